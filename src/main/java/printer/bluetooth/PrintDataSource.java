package printer.bluetooth;

/** A print job given as ready printer data (instead of page bitmaps). */
public interface PrintDataSource {
    /** The job's print commands, framed as {@link sdk.label.protocol.PrintPackage} packets. */
    byte[] getPrintData();
}

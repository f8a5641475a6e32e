/*
 * Turns the printer name, address and address type read from an NFC tag into a printer address and
 * asks the driver to connect to it.
 */
package printer.bluetooth;

/** Connects to the printer an NFC tap announced. */
final class NfcConnectRunnable implements Runnable {
    private final BluetoothPrinter manager;
    private final Printer.PrinterNfcInfo info;

    NfcConnectRunnable(BluetoothPrinter manager, Printer.PrinterNfcInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public final void run() {
        Printer.AddressType type = Printer.AddressType.valueOf(info.deviceAddrType);
        // When valueOf yields null the connection uses SPP.
        manager.connect(new Printer.PrinterAddress(info.deviceName, info.deviceAddress,
                type == null ? Printer.AddressType.SPP : type));
    }
}

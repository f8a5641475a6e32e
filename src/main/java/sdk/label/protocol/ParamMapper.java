package sdk.label.protocol;

import bluetooth.util.BluetoothUtils.PrinterOptions;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.PrinterManager.PrinterParam;

/** Makes the printer settings known before the printer has answered: those its address gives. */
public final class ParamMapper {
    private ParamMapper() {}

    /** Settings of the printer at the address (null: no printer), with the default resolution and width. */
    public static PrinterParam fromAddress(PrinterAddress address) {
        PrinterOptions defaults = new PrinterOptions();
        return new PrinterParam(0, address == null ? null : address.shownName, null, null,
                address == null ? null : address.macAddress,
                address == null || address.addressType == null ? 0 : address.addressType.value(),
                defaults.dpi, defaults.width, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, null, null, null,
                0, 0, 0, 0, 0);
    }
}

/*
 * Adapts the GATT channel's callbacks to the driver: received events and state changes are
 * forwarded with this channel as their source, while text messages are only logged.
 */
package printer.bluetooth;

import android.content.Context;

import bluetooth.util.GattChannel;
import sdk.label.protocol.PrinterEvent;

/** The driver's BLE channel: a GATT connection whose packets and state go to the driver. */
final class BleTransport extends GattChannel {
    private final BluetoothPrinter manager;

    BleTransport(BluetoothPrinter manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onEvent(PrinterEvent event) {
        manager.onPackageReceived(this, event);
    }

    @Override
    public void onStateChanged(Printer.PrinterState state) {
        // The address comes from the GATT channel itself, whereas the SPP channel stores it when
        // built.
        manager.onChannelStateChanged(this, getAddress(), state);
    }

    @Override
    public void onMessage(String message) {
        BluetoothPrinter.LOG.info("printer: %s", message);
    }
}

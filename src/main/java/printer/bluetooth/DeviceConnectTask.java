/*
 * Runnable that holds one PrinterEvent, stored in the field named device, and passes it to
 * manager.handlePackage when run.
 */
package printer.bluetooth;

import sdk.label.protocol.PrinterEvent;

final class DeviceConnectTask implements Runnable {

    private BluetoothPrinter manager;
    private PrinterEvent device;

    DeviceConnectTask(BluetoothPrinter manager, PrinterEvent device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public final void run() {
        manager.handlePackage(device);
    }
}

/*
 * Runnable posted by BleScanCallback that passes one discovered printer to the manager's
 * onDeviceDiscovery and notifyProgress as Info, but only if leScanCallback is still set when the
 * task runs.
 */
package printer.bluetooth;

final class BleDeviceFoundTask implements Runnable {

    private BleScanCallback scanCallback;
    private PrinterManager.DiscoveredPrinter device;

    BleDeviceFoundTask(BleScanCallback scanCallback, PrinterManager.DiscoveredPrinter device) {
        this.scanCallback = scanCallback;
        this.device = device;
    }

    @Override
    public final void run() {
        if (scanCallback.manager.leScanCallback != null) {
            scanCallback.manager.onDeviceDiscovery(Printer.ProgressState.Info, device);
            scanCallback.manager.notifyProgress(Printer.ProgressState.Info, device);
        }
    }
}

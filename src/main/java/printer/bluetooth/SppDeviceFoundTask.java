/*
 * Runnable posted by SppDiscoveryReceiver that passes one discovered printer to the manager's
 * onDeviceDiscovery and notifyProgress as Info, but only if discoveryReceiver is still set when
 * the task runs.
 */
package printer.bluetooth;

final class SppDeviceFoundTask implements Runnable {

    private SppDiscoveryReceiver receiver;
    private PrinterManager.DiscoveredPrinter device;

    SppDeviceFoundTask(SppDiscoveryReceiver receiver, PrinterManager.DiscoveredPrinter device) {
        this.receiver = receiver;
        this.device = device;
    }

    @Override
    public final void run() {
        if (receiver.manager.discoveryReceiver != null) {
            receiver.manager.onDeviceDiscovery(Printer.ProgressState.Info, device);
            receiver.manager.notifyProgress(Printer.ProgressState.Info, device);
        }
    }
}

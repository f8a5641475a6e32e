/*
 * Runnable whose only action is calling manager.releaseWakeLock(true).
 */
package printer.bluetooth;

final class DiscoveryToggleTask implements Runnable {

    private BluetoothPrinter manager;

    DiscoveryToggleTask(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.releaseWakeLock(true);
    }
}

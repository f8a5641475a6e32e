/*
 * Runnable that sends one fixed message code, with argument 1 and ProgressState.Success, to the
 * manager's bondFsm.
 */
package printer.bluetooth;

final class ConnectedNotifyTask implements Runnable {

    private BluetoothPrinter manager;

    ConnectedNotifyTask(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.bondFsm.sendMessage(16777216, 1, Printer.ProgressState.Success);
    }
}

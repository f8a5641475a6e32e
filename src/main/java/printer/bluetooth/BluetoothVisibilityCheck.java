/*
 * Runnable that sends one fixed message code to the manager's mainFsm, only when AppLifecycle
 * reports a state other than Visible at the moment it runs.
 */
package printer.bluetooth;

import com.dothantech.common.AppLifecycle;

final class BluetoothVisibilityCheck implements Runnable {

    private BluetoothPrinter manager;

    BluetoothVisibilityCheck(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (AppLifecycle.getState() != AppLifecycle.State.Visible) {
            manager.mainFsm.sendMessage(537001984);
        }
    }
}

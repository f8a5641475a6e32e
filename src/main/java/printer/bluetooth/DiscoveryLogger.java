/*
 * StateMachine subclass that hands every message to manager.handleBondEvent and returns that
 * method's result as its own. After each message it calls BluetoothPrinter.getDefaultFlags,
 * ignores the returned value, and then returns what the base afterMessage returns.
 */
package printer.bluetooth;

import com.dothantech.common.StateMachine;

final class DiscoveryLogger extends StateMachine {

    private BluetoothPrinter manager;

    DiscoveryLogger(BluetoothPrinter manager, String tag) {
        super(tag);
        this.manager = manager;
    }

    @Override
    public final int handleMessage(int currentState, int nextState, int state, Object nextStateCookie) {
        return manager.handleBondEvent(currentState, nextState, state, nextStateCookie);
    }

    @Override
    public final int afterMessage(int onStateConnected, int onStateDisconnect, Object onFailure) {
        BluetoothPrinter.getDefaultFlags();
        return super.afterMessage(onStateConnected, onStateDisconnect, onFailure);
    }
}

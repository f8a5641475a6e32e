/*
 * StateMachine subclass tied to BluetoothPrinter. Each message goes to handler.handleMainEvent,
 * whose return value becomes the result. After each message, handler.handleCommonEvent runs first,
 * then the base afterMessage, whose return value is passed back.
 */
package printer.bluetooth;

import com.dothantech.common.StateMachine;

final class ProgressLogger extends StateMachine {

    private BluetoothPrinter handler;

    ProgressLogger(BluetoothPrinter handler, String tag) {
        super(tag);
        this.handler = handler;
    }

    @Override
    public final int handleMessage(int minCurrent, int maxUpper, int maxLower, Object current) {
        return handler.handleMainEvent(minCurrent, maxUpper, maxLower, current);
    }

    @Override
    public final int afterMessage(int listMaxUpper, int listMinCurrent, Object listMaxLower) {
        handler.handleCommonEvent(listMaxUpper, listMinCurrent, listMaxLower);
        return super.afterMessage(listMaxUpper, listMinCurrent, listMaxLower);
    }
}

package printer.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Told when the app comes on or leaves the screen; passes that to the driver (805306368). */
final class PrinterHandler extends Handler {
    private final BluetoothPrinter manager;

    PrinterHandler(BluetoothPrinter manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.sendMessage(805306368);
    }
}

package printer.bluetooth;

import android.bluetooth.BluetoothSocket;

import com.dothantech.common.Callbacks;

import java.io.IOException;

import bluetooth.util.BluetoothChannel;
import bluetooth.util.BluetoothUtils;
import sdk.label.protocol.PrinterEvent;

/** The driver's SPP channel: a connected Bluetooth socket whose packets and state go to the driver. */
final class BluetoothTransport extends BluetoothChannel {
    private final BluetoothPrinter manager;
    private final String address;

    BluetoothTransport(BluetoothPrinter manager, BluetoothSocket socket) throws IOException {
        super(socket);
        this.manager = manager;
        this.address = BluetoothUtils.getMacAddress(socket.getRemoteDevice());
    }

    /** The socket is already connected and read; nothing more to open. */
    @Override
    public void open(Callbacks.OnComplete onComplete) {
        if (onComplete != null) {
            onComplete.onComplete(true);
        }
    }

    @Override
    public void onEvent(PrinterEvent event) {
        manager.onPackageReceived(this, event);
    }

    @Override
    public void onStateChanged(Printer.PrinterState state) {
        manager.onChannelStateChanged(this, address, state);
    }

    @Override
    public void onMessage(String message) {
        BluetoothPrinter.LOG.info("printer: %s", message);
    }
}

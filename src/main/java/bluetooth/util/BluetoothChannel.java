/*
 * Wraps a connected Bluetooth socket as a printer channel. The constructor takes the socket's
 * streams and builds a reader whose thread decodes incoming bytes and routes events, messages and
 * disconnection back to this class's abstract callbacks. Outgoing packets go through that reader's
 * send, and raw bytes go through writeData on the output stream. A non-null socket marks the
 * channel as connected, and close closes the socket and clears all four fields.
 */
package bluetooth.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;

import com.dothantech.common.Protocol;

import java.io.InputStream;
import java.io.OutputStream;

import printer.sdk.channel.PrinterChannel;
import sdk.label.protocol.PrinterEvent;
import printer.bluetooth.Printer.PrinterState;
import printer.bluetooth.PrinterManager.PrinterParam;
import printer.socket.ProtocolSocketReader;

@SuppressLint("MissingPermission")
public abstract class BluetoothChannel implements PrinterChannel {
    private BluetoothSocket socket;
    private InputStream input;
    private OutputStream output;

    private ProtocolSocketReader reader;

    private boolean isConnected() {
        return null != socket;
    }

    public BluetoothChannel(BluetoothSocket btsocket) {
        try {
            input = btsocket.getInputStream();
            output = btsocket.getOutputStream();
            reader = new BluetoothReader(this, input);
            // The socket is stored only after both streams and the reader exist, so a failure
            // leaves the channel unconnected; any exception, checked or not, is rethrown
            // unchecked.
            socket = btsocket;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getAddress() {
        return null == socket ? null : BluetoothUtils.getMacAddress(socket.getRemoteDevice());
    }

    @Override
    public final boolean isPrinterInterface(PrinterParam params) {
        // Only bit 0 of the flags decides: flags 0x5 gives true and flags 0x4 gives false.
        return (params.attributeFlags & 1) != 0;
    }

    @Override
    public final void send(Protocol.Packet a1) {
        reader.send(a1);
    }

    // Always writes from the start of the buffer; the offset argument is not used.
    @Override
    public final boolean writeData(byte abyte0[], int i, int j) {
        // Rejects a null buffer, a length of zero or less, a length beyond the array, or a closed
        // channel; a write or flush failure is printed and also yields false.
        if (abyte0 == null || j <= 0) {
            return false;
        }
        if (j > abyte0.length) {
            return false;
        }
        if (!isConnected()) {
            return false;
        }
        try {
            output.write(abyte0, 0, j);
            output.flush();
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public final void close() {
        if (isConnected()) {
            BluetoothUtils.closeSocket(socket);
            socket = null;
            input = null;
            output = null;
            reader = null;
        }
    }

    @Override
    public abstract void onEvent(PrinterEvent event);

    @Override
    public abstract void onStateChanged(PrinterState state);

    @Override
    public abstract void onMessage(String str);

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

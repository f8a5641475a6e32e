/*
 * Base for USB endpoint readers. Construction starts a polling thread at priority 8 that feeds
 * data to onData, which by default hands it to a listener for protocol decoding; outgoing packets
 * go through the same listener.
 */
package printer.usb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import com.dothantech.common.Protocol;

import printer.sdk.channel.ChannelListener;
import sdk.label.protocol.PrinterEvent;

public abstract class UsbReaderBase {
    private UsbDeviceConnection connection;
    protected final UsbEndpoint endpoint;

    protected final ChannelListener dataListener = new UsbListener(this);

    public final void send(Protocol.Packet a1) {
        dataListener.send(a1);
    }

    protected abstract void onMessage(String paramString);

    protected abstract void onEvent(PrinterEvent event);

    protected abstract void onClosed();

    protected void onData(byte[] buffer, int size) {
        dataListener.onData(buffer, size);
    }

    protected final int readBytes(byte[] buffer, int timeout) {
        // Reads up to the buffer's full length with a 20 ms timeout and returns the byte count, or
        // a negative value when nothing arrives.
        return connection.bulkTransfer(endpoint, buffer, buffer.length, 20);
    }

    public UsbReaderBase(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this(connection, endpoint, 8);
    }

    private UsbReaderBase(UsbDeviceConnection connection, UsbEndpoint endpoint, int priority) {
        this.connection = connection;
        this.endpoint = endpoint;
        Thread localThread = new UsbReadThread(this);
        localThread.setPriority(priority);
        localThread.start();
    }
}

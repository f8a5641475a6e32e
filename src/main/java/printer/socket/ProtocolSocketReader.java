/*
 * Socket reader that hands each byte from its read thread to a channel listener for protocol
 * decoding, and sends outgoing packets through the same listener; subclasses receive the decoded
 * events and messages.
 */
package printer.socket;

import java.io.InputStream;

import com.dothantech.common.Protocol;

import printer.sdk.channel.ChannelListener;
import sdk.label.protocol.PrinterEvent;

public abstract class ProtocolSocketReader extends SocketReader {
    private ChannelListener listener = new ProtocolListener(this);

    public ProtocolSocketReader(InputStream input) {
        super(input);
    }

    public final void send(Protocol.Packet a1) {
        listener.send(a1);
    }

    protected abstract void onMessage(String s);

    protected abstract void onEvent(PrinterEvent event);

    @Override
    protected final void onByte(byte b) {
        listener.onByte(b);
    }
}

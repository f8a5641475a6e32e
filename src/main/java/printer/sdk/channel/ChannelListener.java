package printer.sdk.channel;

import com.dothantech.common.Logger;
import com.dothantech.common.Protocol;

import sdk.label.protocol.PrinterEvent;

import java.io.ByteArrayOutputStream;

/**
 * Parses the bytes a channel receives into packets (framing as in {@link sdk.label.protocol.PrintPackage}) and
 * hands each to {@link #onEvent}; packets with command {@link #CMD_MESSAGE} carry text and go to
 * {@link #onMessage}. Bytes before a start char and packets with a wrong checksum are dropped.
 */
public abstract class ChannelListener {
    /** Command of a text message from the printer. */
    public static final byte CMD_MESSAGE = 0x7F;
    private static final Logger LOG = Logger.getLogger("DzPrinter.ChannelListener");

    private int step;
    private byte command;
    private int length;
    private int sum;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    protected abstract void onEvent(PrinterEvent event);

    protected abstract void onMessage(String message);

    /** Logs a packet the owner writes out on its channel. */
    public void send(Protocol.Packet packet) {
        LOG.debug("send %d bytes", packet.getBytes().length);
    }

    public void onData(byte[] buffer, int size) {
        onData(buffer, 0, size);
    }

    public void onData(byte[] buffer, int offset, int size) {
        for (int i = offset; i < offset + size; i++) {
            onByte(buffer[i]);
        }
    }

    public void onByte(byte b) {
        int v = b & 0xff;
        switch (step) {
            case 0:
                if (b == PrinterEvent.startChar) {
                    step = 1;
                }
                return;
            case 1:
                command = b;
                sum = v;
                data.reset();
                step = 2;
                return;
            case 2:
                sum += v;
                if ((v & 0x80) != 0) {
                    length = (v & 0x7f) << 8;
                    step = 3;
                    return;
                }
                length = v;
                break;
            case 3:
                sum += v;
                length |= v;
                break;
            case 4:
                sum += v;
                data.write(v);
                if (data.size() < length) {
                    return;
                }
                break;
            case 5:
                step = 0;
                if ((byte) ~sum == b) {
                    deliver();
                }
                return;
            default:
                step = 0;
                return;
        }
        // after the length or a data byte: more data, the checksum, or the end of the packet
        if (data.size() < length) {
            step = 4;
        } else if (PrinterEvent.simpleMode) {
            step = 0;
            deliver();
        } else {
            step = 5;
        }
    }

    private void deliver() {
        byte[] bytes = data.toByteArray();
        if (command == CMD_MESSAGE) {
            onMessage(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        } else {
            onEvent(new PrinterEvent(command, bytes));
        }
    }
}

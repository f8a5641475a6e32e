package sdk.label.protocol;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One packet received from the printer: a command byte and its data. The framing (see {@link PrintPackage}) starts
 * each packet with {@link #startChar}; the driver switches to the alternative start char for printers that speak
 * the extended protocol.
 */
public final class PrinterEvent {
    /** Start char of the basic protocol. */
    public static final byte START_CHAR = 0x1F;
    /** Start char of the extended protocol. */
    public static final byte ALT_START_CHAR = 0x7E;

    /** Start char of the packets in both directions. */
    public static volatile byte startChar = START_CHAR;
    /** In simple mode packets carry no checksum byte. */
    public static volatile boolean simpleMode = false;

    public final byte command;
    public final byte[] data;

    public PrinterEvent(byte command, byte[] data) {
        this.command = command;
        this.data = data == null ? new byte[0] : data;
    }

    public static boolean isExtendedMode() {
        return startChar == ALT_START_CHAR;
    }

    public static void resetStartChar() {
        startChar = START_CHAR;
    }

    public static void useAltStartChar() {
        startChar = ALT_START_CHAR;
    }

    /** Number of data bytes. */
    public int length() {
        return data.length;
    }

    /** The answer handed to a response callback: a copy of the data. */
    public Object getResponse() {
        return data.clone();
    }

    public Reader reader() {
        return new Reader();
    }

    /** Reads the data front to back, numbers low byte first; reads past the end give 0. */
    public final class Reader {
        private int pos;

        public int remaining() {
            return data.length - pos;
        }

        public byte readByte() {
            return pos < data.length ? data[pos++] : 0;
        }

        public short readShort() {
            return (short) readWord();
        }

        /** Unsigned 16 bits. */
        public int readWord() {
            int low = readByte() & 0xff;
            return ((readByte() & 0xff) << 8) | low;
        }

        public int readInt() {
            int low = readWord();
            return (readWord() << 16) | low;
        }

        public byte[] readBytes(int count) {
            byte[] out = new byte[Math.max(0, count)];
            for (int i = 0; i < out.length; i++) {
                out[i] = readByte();
            }
            return out;
        }

        /** Each remaining byte, unsigned. */
        public int[] readAll() {
            int[] out = new int[remaining()];
            for (int i = 0; i < out.length; i++) {
                out[i] = readByte() & 0xff;
            }
            return out;
        }

        /** A zero-terminated (or last) UTF-8 string. */
        public String readString() {
            return readString(null);
        }

        /** A zero-terminated (or last) string in the charset; null or empty means UTF-8. */
        public String readString(String charset) {
            int start = pos;
            while (pos < data.length && data[pos] != 0) {
                pos++;
            }
            int end = pos;
            if (pos < data.length) {
                pos++;
            }
            Charset cs = charset == null || charset.isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(charset);
            return new String(data, start, end - start, cs);
        }
    }
}

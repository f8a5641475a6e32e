package sdk.label.protocol;

import com.dothantech.common.Protocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Packets to the printer, framed as {@code start char, command, length, data, checksum}: the length is one byte
 * below 0x80, else two bytes ({@code 0x80 | high, low}); numbers in the data are low byte first; the checksum is the complement of the byte sum of command,
 * length and data (left out in simple mode). A PrintPackage holds one or more packets written together.
 */
public class PrintPackage implements Protocol.Packet {
    /** Largest number of bytes one PrintPackage holds. */
    public static final int MAX_SIZE = 0x8000;

    public byte[] buffer = new byte[64];
    private int size;

    public int size() {
        return size;
    }

    @Override
    public byte[] getBytes() {
        return Arrays.copyOf(buffer, size);
    }

    public boolean add(byte command) {
        return add(command, new byte[0]);
    }

    public boolean add(byte command, byte param) {
        return add(command, new byte[]{param});
    }

    public boolean add(byte command, byte param1, byte param2) {
        return add(command, new byte[]{param1, param2});
    }

    /** A 16-bit value, low byte first if asked (as the printer's answers are), else high byte first. */
    public boolean add(byte command, short value, boolean lowFirst) {
        byte hi = (byte) (value >> 8);
        byte lo = (byte) value;
        return lowFirst ? add(command, lo, hi) : add(command, hi, lo);
    }

    /** Appends one packet; false if it does not fit. */
    public boolean add(byte command, byte[] data) {
        int length = data == null ? 0 : data.length;
        if (length > 0x7FFF) {
            return false;
        }
        byte[] frame = new byte[length + 6];
        int n = 0;
        frame[n++] = PrinterEvent.startChar;
        frame[n++] = command;
        if (length < 0x80) {
            frame[n++] = (byte) length;
        } else {
            frame[n++] = (byte) (0x80 | (length >> 8));
            frame[n++] = (byte) length;
        }
        if (length > 0) {
            System.arraycopy(data, 0, frame, n, length);
            n += length;
        }
        if (!PrinterEvent.simpleMode) {
            int sum = 0;
            for (int i = 1; i < n; i++) {
                sum += frame[i] & 0xff;
            }
            frame[n++] = (byte) ~sum;
        }
        return append(frame, 0, n);
    }

    boolean append(byte[] bytes, int offset, int count) {
        if (size + count > MAX_SIZE) {
            return false;
        }
        if (size + count > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, size + count));
        }
        System.arraycopy(bytes, offset, buffer, size, count);
        size += count;
        return true;
    }

    /** One piece of a {@link DataPackage}, written to the printer in one go. */
    public static class Chunk extends PrintPackage {
        Chunk nextChunk;

        public Chunk next() {
            return nextChunk;
        }
    }

    /** Print data cut into chunks that the printer's buffer takes one at a time. */
    public static class DataPackage {
        /** Largest chunk in bytes. */
        public static final int CHUNK_SIZE = 2048;

        private final List<Chunk> chunks = new ArrayList<>();

        /** Appends raw, already framed bytes, cut into chunks; false for no bytes. */
        public boolean load(byte[] bytes) {
            if (bytes == null || bytes.length == 0) {
                return false;
            }
            for (int offset = 0; offset < bytes.length; offset += CHUNK_SIZE) {
                Chunk chunk = newChunk();
                chunk.append(bytes, offset, Math.min(CHUNK_SIZE, bytes.length - offset));
            }
            return true;
        }

        /** Appends the packets, keeping each packet whole within one chunk. */
        public boolean add(PrintPackage packets) {
            Chunk last = chunks.isEmpty() ? null : chunks.get(chunks.size() - 1);
            if (last == null || last.size() + packets.size() > CHUNK_SIZE) {
                last = newChunk();
            }
            return last.append(packets.buffer, 0, packets.size());
        }

        private Chunk newChunk() {
            Chunk chunk = new Chunk();
            if (!chunks.isEmpty()) {
                chunks.get(chunks.size() - 1).nextChunk = chunk;
            }
            chunks.add(chunk);
            return chunk;
        }

        /** Number of chunks. */
        public int count() {
            return chunks.size();
        }

        public boolean isEmpty() {
            return chunks.isEmpty();
        }

        public Chunk firstChunk() {
            return chunks.isEmpty() ? null : chunks.get(0);
        }
    }
}

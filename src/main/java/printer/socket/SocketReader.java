/*
 * Base for stream readers that read on their own thread. Construction stores the stream and starts
 * a reader thread at priority 8, which calls onByte for each byte and onClosed when the stream
 * ends or fails.
 */
package printer.socket;

import com.dothantech.common.Logger;

import java.io.InputStream;

public abstract class SocketReader {
    public static final Logger LOG = Logger.getLogger("DzPrinter.SocketReader");
    protected final InputStream input;

    public SocketReader(InputStream input) {
        this(input, 8);
    }

    private SocketReader(InputStream input, int priority) {
        this.input = input;
        Thread localThread = new ReaderThread(this);
        localThread.setPriority(priority);
        localThread.start();
    }

    protected abstract void onClosed();

    protected abstract void onByte(byte val);
}

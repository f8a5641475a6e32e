/*
 * Background loop for a socket reader that reads the owner's input stream one byte at a time and
 * hands each byte to onByte. End of stream or an I/O error ends the loop, and onClosed is then
 * called once.
 */
package printer.socket;

import java.io.IOException;

final class ReaderThread extends Thread {
    private SocketReader owner;

    ReaderThread(SocketReader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                int i = owner.input.read();
                if (i < 0) {
                    SocketReader.LOG.debug("read() return -1.");
                    break;
                }
                owner.onByte((byte) i);
            }
        } catch (IOException ioexception) {
            SocketReader.LOG.debug("read() exception!");
        }
        owner.onClosed();
    }
}

/*
 * Polls the reader's endpoint into one reused buffer sized to its max packet size (64 if that is
 * not positive) and passes only positive reads to onData; a thrown exception stops it and calls
 * onClosed.
 */
package printer.usb;

final class UsbReadThread extends Thread {
  private UsbReaderBase owner;

  UsbReadThread(UsbReaderBase owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      int size = owner.endpoint.getMaxPacketSize();
      byte[] buffer = new byte[(size <= 0) ? 64 : size];
      while (true) {
        int n = owner.readBytes(buffer, 20);
        if (n > 0)
          owner.onData(buffer, n);
      }
    } catch (Throwable throwable) {
      UsbChannel.LOG.debug("readData() exception!");
      owner.onClosed();
      return;
    }
  }
}

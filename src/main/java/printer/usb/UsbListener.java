/*
 * Channel listener owned by a USB reader that passes decoded events and messages back to that
 * reader's abstract handlers.
 */
package printer.usb;

import printer.sdk.channel.ChannelListener;
import sdk.label.protocol.PrinterEvent;

final class UsbListener extends ChannelListener {
  private UsbReaderBase owner;

  UsbListener(UsbReaderBase owner) {
    this.owner = owner;
  }

  @Override
  protected final void onEvent(PrinterEvent event) {
    owner.onEvent(event);
  }

  @Override
  protected final void onMessage(String msg) {
    owner.onMessage(msg);
  }
}

/*
 * Channel listener owned by a protocol socket reader that passes every decoded event and message
 * back to that reader's abstract handlers.
 */
package printer.socket;

import printer.sdk.channel.ChannelListener;
import sdk.label.protocol.PrinterEvent;

final class ProtocolListener extends ChannelListener {
  private ProtocolSocketReader owner;

  ProtocolListener(ProtocolSocketReader owner) {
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

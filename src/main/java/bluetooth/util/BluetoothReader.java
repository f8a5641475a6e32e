/*
 * Connects the protocol reader to a Bluetooth channel. Decoded events and messages go to the
 * owning channel, and the end of the input stream is reported to it as a Disconnected state
 * change.
 */
package bluetooth.util;

import java.io.InputStream;

import sdk.label.protocol.PrinterEvent;
import printer.bluetooth.Printer.PrinterState;
import printer.socket.ProtocolSocketReader;

final class BluetoothReader extends ProtocolSocketReader {
  private BluetoothChannel owner;

  BluetoothReader(BluetoothChannel owner, InputStream input) {
    super(input);
    this.owner = owner;
  }

    @Override
    protected final void onEvent(PrinterEvent event) {
        owner.onEvent(event);
    }

    @Override
    protected final void onMessage(String data) {
        owner.onMessage(data);
    }

  @Override
  protected final void onClosed() {
    owner.onStateChanged(PrinterState.Disconnected);
  }
}

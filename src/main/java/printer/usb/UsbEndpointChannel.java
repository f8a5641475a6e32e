/*
 * Reader for a USB channel's in endpoint that forwards decoded events, messages and disconnection
 * to the channel. For HID interfaces it unwraps each report before the protocol listener sees it.
 */
package printer.usb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import com.dothantech.common.Logger;
import com.dothantech.common.StringUtils;

import sdk.label.protocol.PrinterEvent;
import printer.bluetooth.Printer.PrinterState;

final class UsbEndpointChannel extends UsbReaderBase {
  private UsbChannel owner;

  UsbEndpointChannel(UsbChannel owner, UsbDeviceConnection connection, UsbEndpoint endpoint) {
    super(connection, endpoint);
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

  @Override
  protected final void onData(byte[] buffer, int n) {
    if (owner.interfaceClass == 3) {

      if (n >= 2) {
        if (buffer[0] == 30) {

          // The declared payload length is used only if it fits in the received bytes. With n 64
          // and a length byte of 10 the listener gets bytes 2 to 11; with a length byte of 200 it
          // gets the 62 bytes after the header.
          if ((buffer[1] & 255) <= n - 2) {
            n = buffer[1] & 255;
          } else {
            n -= 2;
          }
          dataListener.onData(buffer, 2, n);
        } else if (buffer[0] >= 16 && buffer[0] < 30) {
          // device log report
          Logger log = UsbChannel.LOG;
          StringBuilder sb = new StringBuilder();
          sb.append("DEVLOG-");
          // Report ids 16 to 29 map to log channels 0 to 13; other ids, and reports shorter than
          // two bytes, are dropped.
          sb.append(buffer[0] - 16);
          sb.append(" ");
          sb.append(StringUtils.toHexString(buffer, 2, n));
          log.debug(sb.toString());
        }
      }
    } else {
      dataListener.onData(buffer, 0, n);
    }
  }

  @Override
  protected final void onClosed() {
    owner.onStateChanged(PrinterState.Disconnected);
  }

}

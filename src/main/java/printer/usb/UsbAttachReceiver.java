/*
 * Receives USB attach and detach broadcasts for its device manager. An attached device that passes
 * the support check goes to requestOrConnect, which either connects or asks for permission, and a
 * detached supported device goes to onDetached. Other actions and unsupported devices are ignored.
 */
package printer.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

final class UsbAttachReceiver extends BroadcastReceiver {
  private UsbDeviceManager owner;

  UsbAttachReceiver(UsbDeviceManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
      UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
      if (owner.isSupported(usbDevice))
        owner.requestOrConnect(usbDevice);
    } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
      UsbDevice usbDevice1 = (UsbDevice) intent.getParcelableExtra("device");
      if (owner.isSupported(usbDevice1)) {
        owner.onDetached(usbDevice1);
      }
    }
  }
}

/*
 * Handles the permission result that the device manager requested. Only a granted result,
 * confirmed by the USB manager and for a supported device, leads to onAttached; a denial is
 * ignored.
 */
package printer.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

final class UsbPermissionReceiver extends BroadcastReceiver {
  private UsbDeviceManager owner;

  UsbPermissionReceiver(UsbDeviceManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
    if (intent.getBooleanExtra("permission", false) && owner.usbManager.hasPermission(usbDevice) && owner.isSupported(usbDevice))
      owner.onAttached(usbDevice);
  }
}

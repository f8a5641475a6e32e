/*
 * Finds supported USB printers among attached devices and drives the Android permission flow for
 * them. The constructor registers one receiver for attach and detach broadcasts and one for a
 * private permission action. requestOrConnect either calls the subclass's onAttached at once or
 * asks the system for permission with that action, so the grant arrives through the second
 * receiver. The find methods scan the system device list and accept only devices passing
 * isSupported. Without the USB system service nothing is registered, and every lookup returns null
 * or false.
 */
package printer.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.dothantech.common.AppMonitor;
import com.dothantech.common.StringUtils;

import java.util.HashMap;

import printer.bluetooth.ResourceIds;
import qrcode.writer.BarcodeImages;

public abstract class UsbDeviceManager {
  public final UsbManager usbManager;
  /**
   * When true (the resource default), connecting is refused unless the app is visible.
   */
  private boolean requireVisible;
  private BroadcastReceiver attachReceiver;
  private BroadcastReceiver permissionReceiver;

  private Context context;

  public UsbDeviceManager(Context context) {
    requireVisible = BarcodeImages.getBoolean(ResourceIds.usbForegroundOnly, true);
    attachReceiver = new UsbAttachReceiver(this);
    permissionReceiver = new UsbPermissionReceiver(this);
    this.context = context;
    // "usb" is the name of the USB system service, Context.USB_SERVICE.
    usbManager = (UsbManager) context.getSystemService("usb");
    if (usbManager == null)
      return;

    IntentFilter intentfilter = new IntentFilter();
    intentfilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
    intentfilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
    context.registerReceiver(attachReceiver, intentfilter);
    context.registerReceiver(permissionReceiver, new IntentFilter("com.dothantech.usb.action"));
  }

  public static String getDeviceName(UsbDevice usbDevice) {
    if (usbDevice == null) {
      return null;
    }
    try {
      return usbDevice.getDeviceName();
    } catch (Throwable throwable) {
      UsbChannel.LOG.error(throwable.getMessage());
    }
    return null;
  }

  /**
   * Skipped when no receivers were registered, matching the constructor's early return.
   */
  public final void unregister() {
    if (usbManager == null)
      return;

    context.unregisterReceiver(attachReceiver);
    context.unregisterReceiver(permissionReceiver);
  }

  /**
   * Returns the first supported device in the map's iteration order, which HashMap leaves
   * unspecified, so with several printers attached the choice is arbitrary.
   */
  public final UsbDevice findDevice() {
    if (usbManager == null)
      return null;

    try {
      HashMap<String, UsbDevice> map = usbManager.getDeviceList();
      if (map == null)
        return null;

      for (UsbDevice usbDevice : map.values()) {
        if (isSupported(usbDevice)) {
          return usbDevice;
        }
      }
    } catch (Throwable throwable) {
      UsbChannel.LOG.error(throwable.getMessage());
    }
    return null;
  }

  public boolean isSupported(UsbDevice usbDevice) {
    if (usbDevice == null) {
      return false;
    }

    int vid = usbDevice.getVendorId();
    int pid = usbDevice.getProductId();
    // Vendor 1155 with product ids 23040 to 23294 skips the version check, while all other devices
    // must pass it; every device must still match a manufacturer string.
    if (vid != 1155 || pid < 23040 || pid >= 23295) {
      // other ids must carry a version suffix derived from vendor and product id
      int x = vid ^ pid;
      int n = (x ^ x >>> 8) & 0xFF;
      // The first part is the sum of vid and pid and their shifts by 4, 8 and 12 bits, masked to
      // 0..7, followed by a dot and the high and low nibbles of n as decimal numbers. For vid 1
      // and pid 2, x is 3, n is 3 and the sum is 3, so the version must end with "3.03".
      String s = ((vid >>> 12) + (vid >>> 8) + (vid >>> 4) + vid + (pid >>> 12) + (pid >>> 8) + (pid >>> 4) + pid & 7)
              + "." + (n >>> 4 & 0xF) + (n & 0xF);
      if (!usbDevice.getVersion().endsWith(s)) {
        return false;
      }
    }
    // The upper-cased manufacturer name must contain one of five fixed substrings.
    String s1 = StringUtils.notNull(StringUtils.toUpperCase(usbDevice.getManufacturerName()));
    return s1.indexOf("DETONG") >= 0 || s1.indexOf("DOTHANTECH") >= 0 || s1.indexOf("YINLIFUN") >= 0 || s1.indexOf("PINGJIANG") >= 0 || s1.indexOf("PINGDONG") >= 0;
  }

  /**
   * True means permission was already held and onAttached ran, or a permission request was issued;
   * it does not mean a connection is open. The grant or denial arrives later as a broadcast with
   * the private action.
   */
  public final boolean requestOrConnect(UsbDevice device) {
    if (device == null || usbManager == null)
      return false;

    if (AppMonitor.getVisibility() != AppMonitor.Visibility.Visible && requireVisible) {
      return false;
    }

    try {
      if (usbManager.hasPermission(device)) {
        onAttached(device);
      } else {
        Context context2 = context.getApplicationContext();
        Intent intent = new Intent("com.dothantech.usb.action");
        PendingIntent pendingintent = PendingIntent.getBroadcast(context2, 0, intent, 0);
        usbManager.requestPermission(device, pendingintent);
      }
    } catch (Throwable throwable) {
      UsbChannel.LOG.error(throwable.getMessage());
      return false;
    }
    return true;
  }

  protected abstract void onAttached(UsbDevice usbdevice);

  protected abstract void onDetached(UsbDevice usbdevice);

  /**
   * Returns null instead of throwing; release a returned connection with closeConnection.
   */
  public static UsbDeviceConnection openConnection(UsbManager usbManager, UsbDevice usbDevice) {
    if (usbManager == null || usbDevice == null)
      return null;

    try {
      return usbManager.openDevice(usbDevice);
    } catch (Throwable throwable) {
      UsbChannel.LOG.error(throwable.getMessage());
    }
    return null;
  }

  public static void closeConnection(UsbDeviceConnection usbDeviceConnection) {
    if (usbDeviceConnection != null)
      try {
        usbDeviceConnection.close();
      } catch (Throwable throwable) {
        UsbChannel.LOG.error(throwable.getMessage());
      }
  }

  public final UsbDevice findDeviceByProductName(String productName, boolean compatible) {
    if (usbManager == null)
      return null;

    try {
      // Listed model names are rewritten to a shared base prefix followed by their own remaining
      // text, because devices are matched by product-name prefix. The five-character groups keep
      // everything from index 5, and the nine-character group keeps everything from index 9.
      if (!TextUtils.isEmpty(productName)) {
        // map model variants onto the base model name reported over USB
        if (StringUtils.startsWith(productName, "DP23 ") ||
                StringUtils.startsWith(productName, "DP26 ") ||
                StringUtils.startsWith(productName, "DP27 ") ||
                StringUtils.startsWith(productName, "DP28 ")) {
          productName = (new StringBuilder()).append("DP20 ").
                  append(productName.substring(5)).
                  toString();
        } else if (StringUtils.startsWith(productName, "DT60 ") ||
                StringUtils.startsWith(productName, "DT63 ") ||
                StringUtils.startsWith(productName, "DT66 ")) {
          productName = (new StringBuilder()).append("DT20 ").
                  append(productName.substring(5)).
                  toString();
        } else if (StringUtils.startsWith(productName, "DT60PLUS ") ||
                StringUtils.startsWith(productName, "DT63PLUS ") ||
                StringUtils.startsWith(productName, "DT66PLUS ")) {
          productName = (new StringBuilder()).append("DT20PLUS ").
                  append(productName.substring(9)).
                  toString();
        }
      }
      HashMap<String, UsbDevice> map = usbManager.getDeviceList();
      if (null == map) {
        return null;
      }
      for (UsbDevice device : map.values()) {
        // A prefix match, so a shorter name matches any device whose product name starts with it;
        // the first hit in map order is returned.
        if (StringUtils.startsWith(device.getProductName(), productName) && isSupported(device))
          return device;
      }

    } catch (Throwable throwable) {
      UsbChannel.LOG.error(throwable.getMessage());
    }
    return null;
  }

  /**
   * Matches the exact device name from getDeviceName, the same value UsbChannel reports as its
   * address.
   */
  public final UsbDevice findDeviceByName(String usbDeviceName, boolean flag) {
    if (usbManager == null || TextUtils.isEmpty(usbDeviceName)) {
      return null;
    }
    try {
      HashMap<String, UsbDevice> map = usbManager.getDeviceList();
      if (map == null) {
        return null;
      }
      for (UsbDevice usbDevice : map.values()) {
        if (StringUtils.equals(usbDeviceName, getDeviceName(usbDevice)) && isSupported(usbDevice)) {
          return usbDevice;
        }
      }
    } catch (Throwable throwable) {
      UsbChannel.LOG.error(throwable.getMessage());
    }
    return null;
  }

}

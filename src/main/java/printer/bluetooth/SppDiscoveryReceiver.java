/*
 * Broadcast receiver for classic Bluetooth discovery. For found-device and name-changed
 * broadcasts, it logs the device when logging is on, builds a DiscoveredPrinter from the device
 * and the RSSI read from the intent with getRssi, and posts an SppDeviceFoundTask through
 * manager.post so the result is reported from that task.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bluetooth.util.BluetoothUtils;

final class SppDiscoveryReceiver extends BroadcastReceiver {

    final BluetoothPrinter manager;

    SppDiscoveryReceiver(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored once manager.discoveryReceiver is null; the posted task repeats
        // the same check before reporting.
        if (manager.discoveryReceiver == null) {
            return;
        }
        String action = intent.getAction();
        // Both actions are compared ignoring case, and a name change is handled the same way as a
        // new find, so the device is reported again with its new name.
        if (BluetoothDevice.ACTION_FOUND.equalsIgnoreCase(action)
                || "android.bluetooth.device.action.NAME_CHANGED".equalsIgnoreCase(action)) {
            BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (BluetoothPrinter.LOG.isEnabled() && device != null) {
                BluetoothPrinter.LOG.log(String.format("SPP discovery: %s, %s, %s", device.getName(), device.getAddress(),
                        BluetoothUtils.connectionTypeOf(device)));
            }
            // When createDiscoveredPrinter returns null, nothing is posted.
            PrinterManager.DiscoveredPrinter empty = BluetoothPrinter.createDiscoveredPrinter(device,
                    BluetoothPrinter.getRssi(intent));
            if (empty != null) {
                manager.post(new SppDeviceFoundTask(this, empty));
            }
        }
    }
}

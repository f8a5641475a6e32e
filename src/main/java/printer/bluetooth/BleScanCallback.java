/*
 * Receives Android BLE scan results and logs each device when logging is on. It turns the device
 * and RSSI into a DiscoveredPrinter with createDiscoveredPrinter, then posts a BleDeviceFoundTask
 * through manager.post, so the result is reported from that task and not from inside onLeScan.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import bluetooth.util.BluetoothUtils;

final class BleScanCallback implements BluetoothAdapter.LeScanCallback {

    final BluetoothPrinter manager;

    BleScanCallback(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Checked here and again when the posted task runs, so results are dropped at both points
        // once leScanCallback is null.
        if (manager.leScanCallback == null) {
            return;
        }
        if (BluetoothPrinter.LOG.isEnabled() && device != null) {
            BluetoothPrinter.LOG.log(String.format("BLE discovery: %s, %s, %s", device.getName(), device.getAddress(),
                    BluetoothUtils.connectionTypeOf(device)));
        }
        PrinterManager.DiscoveredPrinter empty = BluetoothPrinter.createDiscoveredPrinter(device, Integer.valueOf(rssi));
        // When createDiscoveredPrinter returns null, nothing is posted.
        if (empty != null) {
            manager.post(new BleDeviceFoundTask(this, empty));
        }
    }
}

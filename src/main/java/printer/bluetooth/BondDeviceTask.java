/*
 * Runnable that applies the PIN held in manager.bondTarget to the given device through
 * BluetoothUtils.setPinString. It reads bondTarget when it runs, not when it is built, so
 * bondTarget must be set by then.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothDevice;

import bluetooth.util.BluetoothUtils;

final class BondDeviceTask implements Runnable {

    private BluetoothPrinter manager;
    private BluetoothDevice device;

    BondDeviceTask(BluetoothPrinter manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public final void run() {
        BluetoothUtils.setPinString(device, manager.bondTarget.pinCode);
    }
}

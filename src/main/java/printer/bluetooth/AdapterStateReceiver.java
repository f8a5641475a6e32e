/*
 * Each broadcast's extras are read into final locals on the receiving thread and only then handed
 * to the driver with post, so the posted callback never touches the intent.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Passes adapter state, bond state and pairing requests to the driver's thread. */
final class AdapterStateReceiver extends BroadcastReceiver {
    private final BluetoothPrinter manager;

    AdapterStateReceiver(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            manager.post(new Runnable() {
                @Override
                public void run() {
                    manager.onAdapterStateChanged(state);
                }
            });
            // Adapter state broadcasts carry no device, so they return before the device lookup.
            return;
        }
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            // Any other broadcast without a device extra is dropped.
            return;
        }
        // 10000 stands for a pairing request.
        final int bondState = BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action) ? 10000
                : intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        // The reason is read under its literal extra name and is 0 when absent.
        final int reason = intent.getIntExtra("android.bluetooth.device.extra.REASON", 0);
        // Only pairing requests and bond state changes reach the driver; for
        // ACTION_BOND_STATE_CHANGED with BOND_BONDED it receives the device, that state and the
        // reason.
        if (bondState == 10000 || BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    manager.onBondStateChanged(device, bondState, reason);
                }
            });
        }
    }
}

/*
 * Runnable that posts message 257 with a status code to the owning callback's host, but only while
 * the GATT object it captured is still the host's current one.
 */
package bluetooth.util;

import android.bluetooth.BluetoothGatt;

final class GattEventTask implements Runnable {
  private GattChannel.GattCallback owner;
  private BluetoothGatt gatt;
  private int status;

  GattEventTask(GattChannel.GattCallback owner, BluetoothGatt gatt, int status) {
    this.owner = owner;
    this.gatt = gatt;
    this.status = status;
  }

  @Override
  public final void run() {
    if (owner.host.isCurrentGatt(gatt)) {
      owner.host.sendMessage(257, status);
    }
  }
}

/*
 * Runnable carrying received bytes. When run, it posts message 258 with the data to the owning
 * callback's host, unless the host has since moved to another GATT connection.
 */
package bluetooth.util;

import android.bluetooth.BluetoothGatt;

final class GattDataTask implements Runnable {
  private GattChannel.GattCallback owner;
  private BluetoothGatt gatt;
  private byte[] data;

  GattDataTask(GattChannel.GattCallback owner, BluetoothGatt gatt, byte[] data) {
    this.owner = owner;
    this.gatt = gatt;
    this.data = data;
  }

  @Override
  public final void run() {
    if (owner.host.isCurrentGatt(gatt)) {
      owner.host.sendMessage(258, 0, data);
    }
  }
}

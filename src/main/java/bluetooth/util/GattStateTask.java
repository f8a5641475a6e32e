/*
 * Runnable that posts message 5 with a status and a second value to the owning callback's host; it
 * does nothing if the captured GATT object is no longer the host's current one.
 */
package bluetooth.util;

import android.bluetooth.BluetoothGatt;

final class GattStateTask implements Runnable {
  private GattChannel.GattCallback owner;
  private BluetoothGatt gatt;
  private int status;
  private int value;

  GattStateTask(GattChannel.GattCallback owner, BluetoothGatt gatt, int status, int value) {
    this.owner = owner;
    this.gatt = gatt;
    this.status = status;
    this.value = value;
  }

  @Override
  public final void run() {
    if (owner.host.isCurrentGatt(gatt)) {
      owner.host.sendMessage(5, status, value);
    }
  }
}

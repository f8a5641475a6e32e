package bluetooth.util;

import bluetooth.util.BluetoothUtils.ConnectParams;
import bluetooth.util.BluetoothUtils.ConnectResult;

public abstract class BluetoothConnector {
  /**
   * Returns ConnectResult.None whatever address and params are passed.
   */
  public static ConnectResult connect(String btaddress, ConnectParams params) {
      return ConnectResult.None;
  }

  private static BluetoothConnector instance;

}

package bluetooth.util;

import bluetooth.util.BluetoothUtils.ConnectionType;
import bluetooth.util.BluetoothUtils.PrinterOptions;

public abstract class BluetoothConnector {
  /**
   * Returns ConnectionType.None whatever address and params are passed.
   */
  public static ConnectionType connect(String btaddress, PrinterOptions params) {
      return ConnectionType.None;
  }

  private static BluetoothConnector instance;

}

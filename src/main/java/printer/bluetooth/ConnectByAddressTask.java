/*
 * Runnable that holds an address and a PrinterState and, when run, passes both to
 * manager.handleChannelState, so the state change is handled wherever the task is executed.
 */
package printer.bluetooth;

final class ConnectByAddressTask implements Runnable {

    private BluetoothPrinter manager;
    private String address;
    private Printer.PrinterState state;

    ConnectByAddressTask(BluetoothPrinter manager, String address, Printer.PrinterState state) {
        this.manager = manager;
        this.address = address;
        this.state = state;
    }

    @Override
    public final void run() {
        manager.handleChannelState(address, state);
    }
}

package printer.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import bluetooth.util.BluetoothUtils;

/**
 * Opens the SPP (RFCOMM) socket to the current printer on the driver's worker thread, then hands the connected
 * socket to the driver (8388608), or reports the printer gone (9437184) when the connect fails.
 */
@SuppressLint("MissingPermission")
final class WorkerRunnable implements Runnable {
    private final BluetoothPrinter manager;

    WorkerRunnable(BluetoothPrinter manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Printer.PrinterAddress device = manager.currentDevice;
        BluetoothSocket socket = null;
        try {
            BluetoothDevice remote = BluetoothUtils.getRemoteDevice(device.macAddress);
            socket = remote.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID);
            BluetoothUtils.cancelDiscovery();
            socket.connect();
            if (manager.workerThread == Thread.currentThread() && manager.sendMessage(8388608, socket)) {
                return;
            }
        } catch (Throwable e) {
            BluetoothPrinter.LOG.warn("SPP connect to %s failed: %s", device, e.toString());
        }
        BluetoothUtils.closeSocket(socket);
        if (manager.workerThread == Thread.currentThread()) {
            manager.sendMessage(9437184, device);
        }
    }
}

package printer.bluetooth;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import com.dothantech.common.Callbacks;

import printer.usb.UsbChannel;
import printer.usb.UsbDeviceManager;
import sdk.label.protocol.PrinterEvent;

/** The driver's USB channel: a claimed printer interface whose packets and state go to the driver. */
final class UsbTransport extends UsbChannel {
    private final BluetoothPrinter manager;
    private final String address;

    UsbTransport(BluetoothPrinter manager, UsbDevice device, UsbDeviceConnection connection, UsbPortInfo portInfo) {
        super(device, connection, portInfo);
        this.manager = manager;
        this.address = UsbDeviceManager.getDeviceName(device);
    }

    /** The interface is claimed and read from construction on; nothing more to open. */
    @Override
    public void open(Callbacks.OnComplete onComplete) {
        if (onComplete != null) {
            onComplete.onComplete(true);
        }
    }

    @Override
    public void onEvent(PrinterEvent event) {
        manager.onPackageReceived(this, event);
    }

    @Override
    public void onStateChanged(Printer.PrinterState state) {
        manager.onChannelStateChanged(this, address, state);
    }

    @Override
    public void onMessage(String message) {
        UsbChannel.LOG.info("printer: %s", message);
    }
}

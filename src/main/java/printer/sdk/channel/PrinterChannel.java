package printer.sdk.channel;

import com.dothantech.common.Callbacks;
import com.dothantech.common.Protocol;

import printer.bluetooth.Printer.PrinterState;
import sdk.label.protocol.PrinterEvent;
import printer.bluetooth.PrinterManager.PrinterParam;

/** A connection to the printer (Bluetooth socket, BLE GATT or USB) that writes bytes and reports packets. */
public interface PrinterChannel {
    /** Starts the channel's traffic once connected; the callback (may be null) hears when it is ready. */
    void open(Callbacks.OnComplete onComplete);

    /** The printer's address, null once closed. */
    String getAddress();

    /** Whether the printer takes data without waiting for buffer reports. */
    boolean isPrinterInterface(PrinterParam params);

    void send(Protocol.Packet packet);

    boolean writeData(byte[] buffer, int offset, int length);

    void close();

    /** A packet came from the printer. */
    void onEvent(PrinterEvent event);

    void onStateChanged(PrinterState state);

    /** A text message came from the printer. */
    void onMessage(String message);

    /** A channel that must stop its own traffic while the adapter scans. */
    interface ScanControl {
        void setScanning(boolean scanning);
    }

    /** A channel whose writes complete before they return. */
    interface SyncWriter {
    }
}

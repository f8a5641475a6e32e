package printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import bluetooth.util.BluetoothUtils;
import printer.usb.UsbDeviceManager;

/**
 * The label printer as the printing API sees it: connect by address, state, print pages, plus the types the
 * driver reports with. {@link BluetoothPrinter} is the driver; {@link PrinterHelper} finds paired printers.
 */
public interface Printer {

    /** Starts the driver; the listener hears state, print and adapter events. */
    boolean init(Context context, PrinterListener listener);

    boolean connect(String macAddress);

    boolean connect(String macAddress, ProgressCallback callback);

    boolean connect(PrinterAddress address);

    boolean connect(PrinterAddress address, ProgressCallback callback);

    boolean connect(BluetoothDevice device);

    boolean connect(BluetoothDevice device, ProgressCallback callback);

    /** Connects and waits until connected. */
    boolean connectSync(String macAddress);

    boolean connectSync(PrinterAddress address);

    boolean reconnect();

    boolean reconnect(ProgressCallback callback);

    boolean reconnectSync();

    void disconnect();

    void quit();

    void cancel();

    PrinterState getPrinterState();

    /** Waits up to millis (negative: for ever) for the state. */
    boolean waitPrinterState(PrinterState state, long millis);

    PrinterNfcInfo getPrinterInfo();

    boolean print(Bitmap bitmap, Bundle extras);

    boolean print(Bitmap bitmap, Bundle extras, ProgressCallback callback);

    boolean print(BitmapSource bitmaps, Bundle extras);

    boolean print(BitmapSource bitmaps, Bundle extras, ProgressCallback callback);

    boolean print(PrintDataSource printData, Bundle extras);

    boolean print(PrintDataSource printData, Bundle extras, ProgressCallback callback);

    /** Sends raw command bytes. */
    boolean command(byte[] data);

    boolean command(byte[] data, ProgressCallback callback);

    /** Sends a firmware file. */
    boolean upgrade(String fileName);

    boolean upgrade(String fileName, ProgressCallback callback);

    /** Connection states; {@link #group()} joins the connected ones. */
    enum PrinterState {
        Disconnected, Connecting, Connected, Connected2, Printing, Working;

        /** 0 disconnected, 1 connecting, 2 connected (whatever it is doing). */
        public int group() {
            switch (this) {
                case Disconnected:
                    return 0;
                case Connecting:
                    return 1;
                default:
                    return 2;
            }
        }
    }

    /** Steps of an asynchronous request. */
    enum ProgressState {
        Start, Info, Success, Success2, Failed, Timeout, Cancelled
    }

    /** How a printer is reached. */
    enum AddressType {
        SPP(1), BLE(2), DUAL(3), USB(4);

        private final int value;

        AddressType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /** The type with that value, or null. */
        public static AddressType valueOf(int value) {
            for (AddressType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Steps of one print job. */
    enum CopyStatus {
        Connected, StartCopy, DataEnded, Success, Failed
    }

    /** Bluetooth adapter and bond events. */
    enum AdapterEvent {
        AdapterEnabling, AdapterEnabled, AdapterDisabled, DeviceBonding, DeviceBonded, DeviceUnbonded
    }

    /** Why a print failed. */
    enum PrintResult {
        Cancelled, Timeout, Other, No_Paper, CoverOpened, LabelCanOpend, No_Ribbon, Unmatched_Ribbon, Usedup_Ribbon,
        Usedup_Ribbon2, TphNotFound, TphOpened, TphTooCold, TphTooHot, VolTooHigh, VolTooLow
    }

    /** Hears the driver. */
    interface PrinterListener {
        void onStateChange(PrinterAddress address, PrinterState state);

        void onPrintProgress(PrinterAddress address, Object job, CopyStatus status, Object info);

        void onPrinterDiscovery(PrinterAddress address, PrinterNfcInfo info);

        void onProgressInfo(AdapterEvent event, Object info);
    }

    /** Hears the steps of one request. */
    interface ProgressCallback {
        void onProgress(ProgressState state, Object info);
    }

    /** A request callback that also gets the printer's answer. */
    interface ResponseCallback extends ProgressCallback {
        void onResponse(Object response);
    }

    /** A printer's name, address and address type (read and written by Gson as is). */
    class PrinterAddress implements Cloneable {
        public String shownName;
        public String macAddress;
        public AddressType addressType;

        public PrinterAddress(String shownName, String macAddress, AddressType addressType) {
            this.shownName = shownName;
            this.macAddress = macAddress;
            this.addressType = addressType;
        }

        public PrinterAddress(String macAddress, AddressType addressType) {
            this(null, macAddress, addressType);
        }

        public PrinterAddress(UsbDevice device) {
            this(device.getProductName(), UsbDeviceManager.getDeviceName(device), AddressType.USB);
        }

        public boolean isValid() {
            return addressType != null && !TextUtils.isEmpty(macAddress);
        }

        public static boolean isUSB(PrinterAddress address) {
            return address != null && address.addressType == AddressType.USB;
        }

        /** Equal to another address with the same MAC address, or to that MAC address as a String. */
        @Override
        public boolean equals(Object o) {
            if (o instanceof String) {
                return macAddress != null && macAddress.equalsIgnoreCase((String) o);
            }
            if (!(o instanceof PrinterAddress)) {
                return false;
            }
            PrinterAddress other = (PrinterAddress) o;
            return macAddress == null ? other.macAddress == null : macAddress.equalsIgnoreCase(other.macAddress);
        }

        @Override
        public int hashCode() {
            return macAddress == null ? 0 : macAddress.toUpperCase(java.util.Locale.US).hashCode();
        }

        @Override
        public PrinterAddress clone() {
            return new PrinterAddress(shownName, macAddress, addressType);
        }

        @Override
        public String toString() {
            return shownName + " (" + macAddress + ", " + addressType + ")";
        }
    }

    /** What the printer reports about itself. */
    class PrinterNfcInfo {
        public final int deviceType;
        public final String deviceName;
        public final String deviceVersion;
        public final String softwareVersion;
        public final String deviceAddress;
        public final int deviceAddrType;
        public final int deviceDPI;
        public final int printerWidth;
        public final String manufacturer;
        public final String seriesName;
        public final String devIntName;
        public final int peripheralFlags;
        public final int hardwareFlags;
        public final int softwareFlags;

        public PrinterNfcInfo(int deviceType, String deviceName, String deviceVersion, String softwareVersion,
                String deviceAddress, int deviceAddrType, int deviceDPI, int printerWidth, String manufacturer,
                String seriesName, String devIntName, int peripheralFlags, int hardwareFlags, int softwareFlags) {
            this.deviceType = deviceType;
            this.deviceName = deviceName;
            this.deviceVersion = deviceVersion;
            this.softwareVersion = softwareVersion;
            this.deviceAddress = deviceAddress;
            this.deviceAddrType = deviceAddrType;
            this.deviceDPI = deviceDPI;
            this.printerWidth = printerWidth;
            this.manufacturer = manufacturer;
            this.seriesName = seriesName;
            this.devIntName = devIntName;
            this.peripheralFlags = peripheralFlags;
            this.hardwareFlags = hardwareFlags;
            this.softwareFlags = softwareFlags;
        }

        /**
         * The printer an NFC tap announced. The intent's extras "deviceType" (int), "deviceName" and
         * "deviceAddress" name it; without a device address there is none (null).
         */
        public static PrinterNfcInfo valueOf(Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getStringExtra("deviceAddress"))) {
                return null;
            }
            return new PrinterNfcInfo(intent.getIntExtra("deviceType", 0), intent.getStringExtra("deviceName"), null,
                    null, intent.getStringExtra("deviceAddress"), AddressType.SPP.value(), 0, 0, null, null, null, 0,
                    0, 0);
        }

        @Override
        public String toString() {
            return deviceName + " (" + deviceAddress + ", " + deviceDPI + " dpi)";
        }
    }

    /** Finds paired printers and gives the driver. */
    final class PrinterHelper {
        private PrinterHelper() {}

        public static Printer getInstance() {
            return BluetoothPrinter.getInstance();
        }

        /** Paired printers, sorted by name. */
        public static List<PrinterAddress> getAllPrinters() {
            return getAllPrinters(null);
        }

        /** Paired printers whose names match the model expression (null: all), sorted by name. */
        public static List<PrinterAddress> getAllPrinters(String model) {
            return BluetoothUtils.listPrinters(model, 2);
        }

        public static PrinterAddress getFirstPrinter() {
            return getFirstPrinter(null);
        }

        public static PrinterAddress getFirstPrinter(String model) {
            List<PrinterAddress> printers = getAllPrinters(model);
            return printers == null || printers.isEmpty() ? null : printers.get(0);
        }

        public static boolean isPrinterSupported(String model, String name) {
            return BluetoothUtils.isPrinterNameMatching(name, model);
        }

        public static boolean isPrinterSupported(BluetoothDevice device, String model) {
            return BluetoothUtils.isDeviceMatching(device, model);
        }
    }
}

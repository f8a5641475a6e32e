/*
 * Declares the Bluetooth label-printer API as an interface that extends Printer, along with the
 * value types its callers exchange. PrinterParam is a snapshot of a printer's settings and
 * capabilities, with field-by-field equality and copies of its three arrays. DiscoveredPrinter
 * adds a discovery type and a signal strength to a PrinterAddress and turns that strength into a
 * 0–5 display level. PrinterEventListener carries progress callbacks for bonding, discovery, data
 * sending, parameter setting and parameter changes. The remaining methods cover discovery,
 * connection, bonding, printing, raw commands, firmware upgrade and parameter access, mostly as
 * pairs with and without a ProgressCallback.
 */
package printer.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dothantech.common.Hex;
import com.dothantech.common.NumberUtils;
import com.dothantech.common.ObjectUtils;

import bluetooth.util.BluetoothUtils;
import sdk.label.protocol.PrintPackage.DataPackage;

import java.util.Arrays;

/**
 * 蓝牙打印机的打印操作接口
 */
@SuppressLint({ "MissingPermission", "DefaultLocale" })
public interface PrinterManager extends Printer {

    // Holds one printer's parameters in public mutable fields. The three supported-value arrays
    // are copied on the way in and on clone, so a PrinterParam shares no array with its caller or
    // with its copies.
    static class PrinterParam implements Cloneable {

        public int deviceType;
        public String deviceName;
        public String deviceVersion;
        public String softwareVersion;
        public String deviceAddress;
        /**
         * Stored as a raw int; getAddressType turns it into an AddressType, and toString prints it
         * in hex with a 0x prefix.
         */
        public int deviceAddrType;
        // 打印机的分辨率
        public int printerDPI;
        // 打印机的宽度
        public int printerWidth;
        // 当前打印浓度
        public int printDarkness;
        public int darknessCount;
        public int darknessMinSuggested;
        // 当前打印速度
        public int printSpeed;
        public int speedCount;
        // 当前间隙纸类型
        public int gapType;
        // 当前间隙纸的长度
        public int gapLength;
        // 当前走纸模式
        public int motorMode;
        // 当前自动关机分钟
        public int autoPowerOffMins;
        // 当前打印使用的编码语言
        public int language;
        // 当前机型支持的间隙纸类型
        public int[] supportedGapTypes;
        // 当前机型支持的走纸类型
        public int[] supportedMotorModes;
        // 当前机型支持的编码语言
        public int[] supportedLanguages;
        // 打印机的制造商
        public String manufacturer;
        // 打印机的系列名称
        public String seriesName;
        // 打印机的内部名称
        public String devIntName;

        // 打印机周边功能
        public int peripheralFlags;
        // 打印机硬件功能
        public int hardwareFlags;
        // 打印机固件功能
        public int softwareFlags;
        /**
         * Compared in equals and printed in hex by toString, like the other three flag fields.
         */
        public int attributeFlags;
        // 打印机当前固件的升级CRC
        public int upgradeCRC;

        /**
         * Scalars and strings are assigned as given, but the three arrays go through the setters.
         * Those setters copy them and turn null into a zero-length array, so after construction
         * none of these array fields is null, and later changes to the caller's arrays do not
         * reach this object.
         */
        public PrinterParam(int deviceType, String deviceName, String deviceVersion, String softwareVersion, String deviceAddress, int deviceAddrType,
                        int printerDPI, int printerWidth, int printDarkness, int darknessCount, int darknessMinSuggested,
                        int printSpeed, int speedCount, int gapType, int gapLength, int motorMode, int autoPowerOffMins, int language,
                        int[] supportedGapTypes, int[] supportedMotorModes, int[] supportedLanguages, String manufacturer, String seriesName, String devIntName,
                        int peripheralFlags, int hardwareFlags, int softwareFlags, int attributeFlags, int upgradeCRC) {
            super();
            this.deviceType = deviceType;
            this.deviceName = deviceName;
            this.deviceVersion = deviceVersion;
            this.softwareVersion = softwareVersion;
            this.deviceAddress = deviceAddress;
            this.deviceAddrType = deviceAddrType;
            this.printerDPI = printerDPI;
            this.printerWidth = printerWidth;
            this.printDarkness = printDarkness;
            this.darknessCount = darknessCount;
            this.darknessMinSuggested = darknessMinSuggested;
            this.printSpeed = printSpeed;
            this.speedCount = speedCount;
            this.gapType = gapType;
            this.gapLength = gapLength;
            this.motorMode = motorMode;
            this.autoPowerOffMins = autoPowerOffMins;
            this.language = language;
            setSupportedGapTypes(supportedGapTypes);
            setSupportedMotorModes(supportedMotorModes);
            setSupportedLanguages(supportedLanguages);
            this.manufacturer = manufacturer;
            this.seriesName = seriesName;
            this.devIntName = devIntName;
            this.peripheralFlags = peripheralFlags;
            this.hardwareFlags = hardwareFlags;
            this.softwareFlags = softwareFlags;
            this.attributeFlags = attributeFlags;
            this.upgradeCRC = upgradeCRC;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            try {
                PrinterParam pp = (PrinterParam) o;
                if (this.deviceType != pp.deviceType)
                    return false;
                if (!ObjectUtils.isEqual(this.deviceName, pp.deviceName))
                    return false;
                if (!ObjectUtils.isEqual(this.deviceVersion, pp.deviceVersion))
                    return false;
                if (!ObjectUtils.isEqual(this.deviceAddress, pp.deviceAddress))
                    return false;
                if (this.deviceAddrType != pp.deviceAddrType)
                    return false;
                if (this.printerDPI != pp.printerDPI)
                    return false;
                if (this.printerWidth != pp.printerWidth)
                    return false;
                if (this.gapLength != pp.gapLength)
                    return false;
                if (this.gapType != pp.gapType)
                    return false;
                if (this.language != pp.language)
                    return false;
                if (this.motorMode != pp.motorMode)
                    return false;
                if (this.printDarkness != pp.printDarkness)
                    return false;
                if (this.darknessCount != pp.darknessCount)
                    return false;
                if (this.darknessMinSuggested != pp.darknessMinSuggested)
                    return false;
                if (this.printSpeed != pp.printSpeed)
                    return false;
                if (this.speedCount != pp.speedCount)
                    return false;
                if (this.autoPowerOffMins != pp.autoPowerOffMins)
                    return false;
                if (!ObjectUtils.isEqual(this.softwareVersion, pp.softwareVersion))
                    return false;
                // Arrays.equals compares length and then each element in order. For example, {1,
                // 2} and {2, 1} are not equal, so the order in which a printer reports its
                // supported values affects equality. Two null arrays count as equal, which can
                // only happen if the public field is assigned directly.
                if (!Arrays.equals(this.supportedGapTypes, pp.supportedGapTypes))
                    return false;
                if (!Arrays.equals(this.supportedLanguages, pp.supportedLanguages))
                    return false;
                if (!Arrays.equals(this.supportedMotorModes, pp.supportedMotorModes))
                    return false;
                if (!ObjectUtils.isEqual(this.manufacturer, pp.manufacturer))
                    return false;
                if (!ObjectUtils.isEqual(this.seriesName, pp.seriesName))
                    return false;
                if (!ObjectUtils.isEqual(this.devIntName, pp.devIntName))
                    return false;
                if (this.peripheralFlags != pp.peripheralFlags)
                    return false;
                if (this.hardwareFlags != pp.hardwareFlags)
                    return false;
                if (this.softwareFlags != pp.softwareFlags)
                    return false;
                if (this.attributeFlags != pp.attributeFlags)
                    return false;
                if (this.upgradeCRC != pp.upgradeCRC)
                    return false;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Converts the stored int through AddressType.valueOf each time it is called; the field
         * itself is not changed.
         */
        public AddressType getAddressType() {
            return AddressType.valueOf(this.deviceAddrType);
        }

        /**
         * Copies the input into a new array of the same length. For example, passing {3, 5} stores
         * a separate {3, 5}, so writing into the caller's array later leaves this field unchanged.
         * A null or empty input stores int[0] and never null.
         */
        public void setSupportedGapTypes(int[] supportedGapTypes) {
            if (supportedGapTypes != null && supportedGapTypes.length > 0) {
                this.supportedGapTypes = new int[supportedGapTypes.length];
                System.arraycopy(supportedGapTypes, 0, this.supportedGapTypes, 0, supportedGapTypes.length);
            } else {
                this.supportedGapTypes = new int[0];
            }
        }

        /**
         * Same copy-or-empty rule as setSupportedGapTypes: null or empty input becomes int[0], and
         * otherwise a same-length copy is stored.
         */
        public void setSupportedLanguages(int[] supportedLanguages) {
            if (supportedLanguages != null && supportedLanguages.length > 0) {
                this.supportedLanguages = new int[supportedLanguages.length];
                System.arraycopy(supportedLanguages, 0, this.supportedLanguages, 0, supportedLanguages.length);
            } else {
                this.supportedLanguages = new int[0];
            }
        }

        /**
         * Same copy-or-empty rule as the other two array setters.
         */
        public void setSupportedMotorModes(int[] supportedMotorModes) {
            if (supportedMotorModes != null && supportedMotorModes.length > 0) {
                this.supportedMotorModes = new int[supportedMotorModes.length];
                System.arraycopy(supportedMotorModes, 0, this.supportedMotorModes, 0, supportedMotorModes.length);
            } else {
                this.supportedMotorModes = new int[0];
            }
        }

        /**
         * Arrays are printed through Arrays.toString, so their contents appear and not their
         * identity. The address type and the four flag fields are printed in hex through
         * NumberUtils.
         */
        @Override
        public String toString() {
            return "PrinterParam [deviceType=" + deviceType + ", deviceName=" + deviceName + ", deviceVersion=" + deviceVersion
                            + ", softwareVersion=" + softwareVersion + ", deviceAddress=" + deviceAddress + ", deviceAddrType="
                            + NumberUtils.toHexString(deviceAddrType, true, Hex.Prefix.WithOx) + ", printerDPI=" + printerDPI + ", printerWidth=" + printerWidth
                            + ", printDarkness=" + printDarkness + ", darknessCount=" + darknessCount
                            + ", darknessMinSuggested=" + darknessMinSuggested + ", printSpeed=" + printSpeed + ", speedCount=" + speedCount
                            + ", gapType=" + gapType + ", gapLength=" + gapLength
                            + ", motorMode=" + motorMode + ", autoPowerOffMins=" + autoPowerOffMins + ", language=" + language
                            + ", supportedGapTypes=" + Arrays.toString(supportedGapTypes) + ", supportedMotorModes=" + Arrays.toString(supportedMotorModes)
                            + ", supportedLanguages=" + Arrays.toString(supportedLanguages) + ", manufacturer=" + manufacturer
                            + ", seriesName = " + seriesName + ", devIntName = " + devIntName
                            + ", peripheralFlags = " + NumberUtils.toHexString(peripheralFlags) + ", hardwareFlags = " + NumberUtils.toHexString(hardwareFlags)
                            + ", softwareFlags = " + NumberUtils.toHexString(softwareFlags) + ", attributeFlags = " + NumberUtils.toHexString(attributeFlags)
                            + ", upgradeCRC = " + NumberUtils.toHexString(upgradeCRC)
                            + "]";
        }

        /**
         * super.clone makes a shallow field copy, so each non-null array is then cloned, giving
         * the copy its own arrays. Strings are immutable and need no copy. The null checks are
         * needed because the public array fields can be set to null directly. Since the class
         * implements Cloneable, Object.clone does not throw here, so the null return after the
         * catch is not reached.
         */
        @Override
        public PrinterParam clone() {
            try {
                PrinterParam pp = (PrinterParam) super.clone();
                if (pp.supportedGapTypes != null)
                    pp.supportedGapTypes = pp.supportedGapTypes.clone();
                if (pp.supportedMotorModes != null)
                    pp.supportedMotorModes = pp.supportedMotorModes.clone();
                if (pp.supportedLanguages != null)
                    pp.supportedLanguages = pp.supportedLanguages.clone();
                return pp;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    // A PrinterAddress seen during discovery, plus the type it was found under and its signal
    // strength. Both added fields are final, so the constructors are the only way to produce a
    // variant with a different rssi or address type.
    static class DiscoveredPrinter extends Printer.PrinterAddress {

        /**
         * Kept apart from addressType. The constructor that replaces addressType copies this field
         * unchanged, so the two can differ.
         */
        public final AddressType discoveriedType; // 发现的设备类型
        /**
         * Integer rather than int, so null can mean no reading; getShownRssiLevel maps null to -1.
         */
        public final Integer rssi; // 当前接收信号强度指示

        /**
         * Copies name, address, address type and discovery type, and replaces only the signal
         * strength.
         */
        public DiscoveredPrinter(DiscoveredPrinter data, Integer rssi) {
            super(data.shownName, data.macAddress, data.addressType);
            discoveriedType = data.discoveriedType;
            this.rssi = rssi;
        }

        /**
         * Replaces only the address type. The discovery type and rssi come from the source, so
         * discoveriedType still records how the device was first found.
         */
        public DiscoveredPrinter(DiscoveredPrinter data, AddressType addressType) {
            super(data.shownName, data.macAddress, addressType);
            discoveriedType = data.discoveriedType;
            this.rssi = data.rssi;
        }

        public DiscoveredPrinter(DiscoveredPrinter addr) {
            super(addr.shownName, addr.macAddress, addr.addressType);
            this.discoveriedType = addr.discoveriedType;
            this.rssi = addr.rssi;
        }

        public DiscoveredPrinter(PrinterAddress addr, AddressType discoveriedType, Integer rssi) {
            super(addr.shownName, addr.macAddress, addr.addressType);
            this.discoveriedType = discoveriedType;
            this.rssi = rssi;
        }

        /**
         * Uses the address's own type as the discovery type and leaves rssi null, so
         * getShownRssiLevel returns -1 for such an instance.
         */
        public DiscoveredPrinter(PrinterAddress addr) {
            this(addr, addr.addressType, null);
        }

        public DiscoveredPrinter(String shownName, String macAddress, AddressType addressType, AddressType discoveriedType, Integer rssi) {
            super(shownName, macAddress, addressType);
            this.discoveriedType = discoveriedType;
            this.rssi = rssi;
        }

        /**
         * Delegates to the static bucketing so that instance and raw-value callers use the same
         * thresholds.
         */
        public int getShownRssiLevel() {
            return getShownRssiLevel(this.rssi);
        }

        /**
         * 检查 this 是否等于指定的地址，如果checkRssi 为true，则比较显示的信号rssi的强度
         */
        public boolean equals(DiscoveredPrinter data, boolean checkRssi) {
            // With checkRssi false, this defers to equals(Object), which needs discoveriedType and
            // the exact rssi to match. With checkRssi true, only the PrinterAddress fields and the
            // display level are compared, and discoveriedType is not checked. For example, rssi
            // -70 and -66 are both level 3, so they match here but not in equals(Object).
            if (!checkRssi)
                return this.equals(data);
            if (!super.equals(data))
                return false;
            return getShownRssiLevel() == data.getShownRssiLevel();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            try {
                if (o instanceof DiscoveredPrinter) {
                    DiscoveredPrinter addr = (DiscoveredPrinter) o;
                    if (this.discoveriedType != addr.discoveriedType)
                        return false;
                    // Two null readings count as equal, and one null against a value does not. Two
                    // values are compared with Integer.equals by value rather than by reference,
                    // because boxed Integers outside the small cached range are different objects.
                    if (this.rssi == null) {
                        return addr.rssi == null;
                    } else if (addr.rssi == null) {
                        return false;
                    } else {
                        return this.rssi.equals(addr.rssi);
                    }
                } else if (o instanceof PrinterAddress) {
                    return true;
                } else if (o instanceof String) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public String toString() {
            // Prints the class as PrinterAddress and includes rssi, but not discoveriedType.
            return "PrinterAddress [shownName=" + shownName + ", macAddress=" + macAddress + ", addressType=" + addressType + ", rssi=" + rssi
                            + "]";
        }

        /**
         * Maps a signal reading to a display level in 15-unit steps. Null, zero or positive
         * values, and values below -125 give -1. Otherwise, below -110 gives 0, below -95 gives 1,
         * below -80 gives 2, below -65 gives 3, below -50 gives 4, and anything else gives 5.
         * Traces: -100 is not below -110 but is below -95, so it gives 1; -125 is not below -125
         * but is below -110, so it gives 0; -50 is below none of the thresholds, so it gives 5.
         */
        public static int getShownRssiLevel(Integer rssi) {
            if (rssi == null) {
                return -1;
            } else if (rssi >= 0) {
                return -1;
            } else if (rssi < -125) {
                return -1;
            } else if (rssi < -110) {
                return 0;
            } else if (rssi < -95) {
                return 1;
            } else if (rssi < -80) {
                return 2;
            } else if (rssi < -65) {
                return 3;
            } else if (rssi < -50) {
                return 4;
            } else {
                return 5;
            }
        }

    }

    // Extends PrinterListener with progress callbacks. Each callback receives a ProgressState
    // along with the object it applies to: an address, a discovery object, or a DataPackage.
    public static interface PrinterEventListener extends PrinterListener {

        /**
         * 绑定、连接某个设备的回调
         * 
         * @param address 绑定或连接的设备地址信息
         * @param state 当前绑定、连接状态
         */
        void onBondProgress(PrinterAddress address, ProgressState state);

        /**
         * 查询某个设备的回调
         *
         * @param state 当前消息或者发现结果
         * @param object 由第一个参数指定的对象，具体类型只要判断 object instanceof XXXX 即可判断
         */
        void onDeviceDiscovery(ProgressState state, Object object);

        /**
         * 发送打印数据的进度回调
         */
        void onSendDataProgress(DataPackage dataPackage, ProgressState state);

        /**
         * 设置参数的进度回调
         */
        void onSetParamProgress(PrinterAddress address, ProgressState state);

        /**
         * Receives the printer's address and two PrinterParam snapshots. PrinterParam.equals
         * compares every field, so a listener can use it to tell whether the two differ.
         */
        void onPrinterParamChanged(PrinterAddress address, PrinterParam pp, PrinterParam newPP);
    }

    /** 初始化 **/
    @Override
    boolean init(Context context, PrinterListener listener);

    /**
     * 开始发现蓝牙外设
     * 
     * @param addrType 发现设备的类型
     */
    boolean startDeviceDiscovery(AddressType addrType);

    /**
     * 开始发现蓝牙外设
     * 
     * @param addrType 发现设备的类型
     * @param listener 事件监听者
     */
    boolean startDeviceDiscovery(AddressType addrType, ProgressCallback listener);

    // An overload of the parameterless cancel() declared further down that takes an int checksum
    // instead.
    void cancel(int msgChecksum);

    boolean refreshPrinterParam();

    /**
     * 连接BLE、SPP设备
     * 
     * @param macAddr 设备地址
     */
    @Override
    boolean connect(String macAddr);

    /**
     * 连接BLE、SPP设备
     * 
     * @param address 要连接的地址
     */
    @Override
    boolean connect(PrinterAddress address);

    /**
     * 连接BLE、SPP设备
     * 
     * @param address 要连接的地址
     * @param listener 事件监听者
     */
    @Override
    boolean connect(PrinterAddress address, ProgressCallback listener);

    /**
     * 同步连接BLE、SPP设备
     * 
     * @param address 要连接的地址
     */
    @Override
    boolean connectSync(PrinterAddress address);

    /**
     * 连接BLE、SPP设备
     */
    @Override
    boolean connect(String macAddr, ProgressCallback listener);

    /**
     * 同步连接BLE、SPP设备
     */
    @Override
    boolean connectSync(String macAddr);

    // Connects from a platform BluetoothDevice object instead of from a MAC string or a
    // PrinterAddress.
    @Override
    boolean connect(BluetoothDevice device);

    @Override
    boolean connect(BluetoothDevice device, ProgressCallback callback);

    /**
     * 重新连接设备
     */
    @Override
    boolean reconnect();

    /**
     * 重新连接设备
     */
    @Override
    boolean reconnect(ProgressCallback listener);

    /**
     * 同步重新连接设备
     */
    @Override
    boolean reconnectSync();

    @Override
    void quit();

    /**
     * 断开连接操作
     */
    @Override
    void disconnect();

    /**
     * 配对设备
     */
    boolean bond(String sppMacAddress);

    /**
     * 配对设备
     */
    boolean bond(String sppMacAddress, String pin);

    /**
     * 取消当前打印任务
     */
    @Override
    void cancel();

    // Takes the Intent delivered for an NFC discovery and returns a boolean result.
    boolean onNfcDiscovery(Intent intent);

    /**
     * 获取打印机的状态
     */
    @Override
    PrinterState getPrinterState();

    /**
     * 等待打印机的状态，并返回等待的结果
     */
    @Override
    boolean waitPrinterState(PrinterState pt, long millis);

    /**
     * 通过bundle指定的打印参数打印
     * 
     * @param extras 对应的打印参数
     */
    @Override
    boolean print(Bitmap bitmap, Bundle extras);

    /**
     * 通过bundle指定的打印参数打印
     * 
     * @param extras 对应的打印参数
     */
    @Override
    boolean print(Bitmap bitmap, Bundle extras, ProgressCallback callback);

    /**
     * 通过bundle指定的打印参数打印
     * 
     * @param extras 对应的打印参数
     */
    @Override
    boolean print(BitmapSource bitmaps, Bundle extras);

    /**
     * 通过bundle指定的打印参数打印
     * 
     * @param extras 对应的打印参数
     */
    @Override
    boolean print(BitmapSource bitmaps, Bundle extras, ProgressCallback callback);

    /**
     * 通过bundle指定的打印参数打印
     * 
     * @param printDatas 打印的数据源
     */
    @Override
    boolean print(PrintDataSource printDatas, Bundle extras);

    /**
     * 通过bundle指定的打印参数打印
     * 
     * @param printDatas 打印的数据源
     */
    @Override
    boolean print(PrintDataSource printDatas, Bundle extras, ProgressCallback callback);

    /**
     * 发送打印的二进制数据源
     */
    boolean sendDataPackage(DataPackage datas);

    /**
     * 发送打印的二进制数据源
     */
    boolean sendDataPackage(DataPackage datas, ProgressCallback callback);

    /**
     * 发送需要执行的命令
     */
    @Override
    boolean command(byte[] commandData, ProgressCallback progressListener);

    /**
     * 发送需要执行的命令
     */
    @Override
    boolean command(byte[] commandData);

    /**
     * 升级打印机固件
     */
    @Override
    boolean upgrade(String fwFilePath);

    /**
     * 升级打印机固件
     */
    @Override
    boolean upgrade(String printDatas, ProgressCallback callback);

    /**
     * 根据bundle中的参数设置打印机参数
     */
    boolean setPrinterParam(Bundle extras);

    /**
     * 根据bundle中的参数设置打印机参数
     */
    boolean setPrinterParam(Bundle extras, ProgressCallback progressListener);

    // Returns a PrinterNfcInfo rather than the PrinterParam returned by getPrinterParam.
    @Override
    PrinterNfcInfo getPrinterInfo();

    // PrinterParam exposes public mutable fields. A caller that needs its own instance to change
    // can use clone, which also copies the three arrays.
    PrinterParam getPrinterParam();

    // Returns the PrinterOptions type nested in BluetoothUtils rather than a PrinterParam.
    BluetoothUtils.PrinterOptions getPrinterCapability();

}

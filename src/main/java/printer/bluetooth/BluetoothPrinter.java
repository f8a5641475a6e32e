/*
 * Drives a label printer over Bluetooth SPP, Bluetooth LE or USB from one message thread. The
 * public methods check their input, wrap it in a request object and post a numbered message;
 * handleMessage passes each message to mainFsm, whose handler handleMainEvent walks the connect,
 * handshake, idle and job states. A second machine, bondFsm, handled by handleBondEvent, runs
 * pairing and device discovery and reports back to mainFsm through posted events. Channel
 * callbacks are reposted onto the thread with post; handlePackage decodes replies into
 * pendingParam and capability, which flushParamChanges later publishes as printerParam. Shared
 * fields are read under lock, listeners hear events through the on* methods, and most public
 * methods return false until init has started the thread.
 */
package printer.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dothantech.common.AppUtils;
import com.dothantech.common.Callbacks;
import com.dothantech.common.DataUtils;
import com.dothantech.common.IntValue;
import com.dothantech.common.LogHelper;
import com.dothantech.common.MessageThread;
import com.dothantech.common.PermissionUtils;
import com.dothantech.common.StateMachine;
import com.dothantech.common.StateNotifier;
import com.dothantech.common.StringUtils;
import com.dothantech.view.BaseActivity;

import qrcode.writer.BarcodeImages;
import bluetooth.util.GattChannel;
import bluetooth.util.BluetoothUtils;
import bluetooth.util.BluetoothUtils.ConnectionType;
import bluetooth.util.BluetoothUtils.PrinterOptions;
import printer.bluetooth.Printer.AdapterEvent;
import printer.bluetooth.Printer.AddressType;
import printer.bluetooth.Printer.CopyStatus;
import printer.bluetooth.Printer.PrintResult;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterHelper;
import printer.bluetooth.Printer.PrinterListener;
import printer.bluetooth.Printer.PrinterNfcInfo;
import printer.bluetooth.Printer.PrinterState;
import printer.bluetooth.Printer.ProgressCallback;
import printer.bluetooth.Printer.ProgressState;
import printer.bluetooth.Printer.ResponseCallback;
import printer.bluetooth.PrinterManager.DiscoveredPrinter;
import printer.bluetooth.PrinterManager.PrinterEventListener;
import printer.bluetooth.PrinterManager.PrinterParam;
import sdk.label.protocol.BitmapEncoder;
import sdk.label.protocol.DocumentEncoder;
import sdk.label.protocol.FirmwareFile;
import sdk.label.protocol.ParamMapper;
import sdk.label.protocol.PrintPackage;
import sdk.label.protocol.PrintPackage.Chunk;
import sdk.label.protocol.PrintPackage.DataPackage;
import printer.sdk.channel.PrinterChannel;
import sdk.label.protocol.PrinterEvent;
import printer.usb.UsbChannel;
import printer.usb.UsbDeviceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("MissingPermission")
public class BluetoothPrinter extends MessageThread implements PrinterManager, PrinterEventListener {
    /**
     * Singleton slot. getInstance fills it under the class lock and quit clears it; UsbMonitor
     * reads it to forward attach and detach events, so a monitor that outlives quit posts nothing.
     */
    protected static BluetoothPrinter instance;
    /**
     * Shared USB watcher, created lazily by getUsbMonitor or by init when the device supports USB
     * host mode; quit unregisters it and sets it back to null, both under the class lock.
     */
    private static UsbDeviceManager usbMonitor;
    public static final LogHelper LOG = LogHelper.create("Bluetooth.Printer");
    /**
     * Read once at class load. In the handshake state 270532608, when capability.offset is neither
     * 303 nor 16, true makes the code switch to the alternate start character and send a lone -128
     * command, then wait for its reply before the startup queries begin.
     */
    private static boolean usbEnabled = BarcodeImages.getBoolean(ResourceIds.usbEnabled, false);
    /**
     * Milliseconds. A value above zero when the instance is built creates handler, and while
     * connected the handler is registered for visibility changes and the value delays the
     * BluetoothVisibilityCheck posted while the app is hidden. setRetryDelayEnabled changes it
     * later, but handler is not rebuilt.
     */
    private static int retryDelay = BarcodeImages.getInt(ResourceIds.retryDelay, 200);
    /**
     * MAC prefixes from resources. createConnectRequest, readDeviceRecords and
     * createDiscoveredPrinter swap one for the other so that a dual-mode printer's address matches
     * the chosen transport, the dual prefix going with BLE and the legacy prefix with SPP.
     */
    private static String macPrefixDual = StringUtils.nonNull(BarcodeImages.getString(ResourceIds.dualAddressPrefix, ""));
    private static String macPrefixLegacy = StringUtils.nonNull(BarcodeImages.getString(ResourceIds.legacyAddressPrefix, ""));
    /**
     * Set by the static block. requestPrinterInfo may append authKey to its query as command -98
     * and then copies authResponse into expectedAuth, against which handlePackage checks the first
     * four bytes of a -98 reply.
     */
    private static byte[] authKey;
    private static byte[] authResponse;
    /**
     * Starts true; init clears it the first time it receives a BaseActivity, so the runtime
     * permission request is made at most once per process.
     */
    private static boolean permissionsRequested;
    /**
     * Delays in seconds for the reconnect attempts handleDisconnectedEvent schedules while no job
     * request is parked, indexed by retryCount; with the empty array set in the static block that
     * schedule arms no timer.
     */
    private static long[] reconnectDelays;
    /**
     * Marker compared by identity: connect and reconnect send arg1 = 1 when given this exact
     * object, and the state machine passes it for the connects it starts by itself after a USB
     * attach.
     */
    private static ProgressCallback autoConnectCallback;
    /**
     * Payload of the running print request, a Bitmap or a PrintDataSource, handed to progress
     * callbacks and listener events as the job; cleared together with currentData, currentChunk
     * and copyCount when the print state 537985024 is left.
     */
    private Object currentJob;
    /**
     * Bundle of the set-parameter request in progress, passed as the result of notifyProgress;
     * cleared when state 539099136 is left.
     */
    private Bundle pendingParams;
    /**
     * Encoded job being written and the next chunk of it; the write states advance currentChunk
     * with next() until it is null, and each further print copy restarts it at firstChunk().
     */
    private DataPackage currentData;
    private Chunk currentChunk;
    /**
     * copyCount comes from PRINT_COPIES and is at least 1. copyIndex is negative while a copy is
     * not yet announced: with 2 copies it starts at -1, the first write turns it into 1 and
     * reports StartCopy 1, the end of that copy sets -2, the next write turns it into 2, and the
     * job ends once copyIndex >= copyCount.
     */
    private int copyCount;
    private int copyIndex;
    private Context appContext;
    private PrinterListener listener;
    /**
     * Bit 1 asks startDiscovery2 for classic discovery and bit 2 for an LE scan; set from the arg
     * of message 131072 in the idle state of bondFsm.
     */
    private int discoveryFlags;
    /**
     * Callback given with a discovery request; held here until the discovery state 134217728 is
     * entered, which moves it into discoveryCallback.
     */
    private ProgressCallback pendingDiscoveryCallback;
    /** The running discovery's callback, kept apart from a connect, print or parameter job's. */
    private ProgressCallback discoveryCallback;
    /**
     * Registered in onThreadStart for adapter state, bond state and pairing request broadcasts;
     * unregistered in onThreadStop.
     */
    private BroadcastReceiver stateReceiver;
    /**
     * Last package posted as message 536870912; handleMessage stores it before dispatch so states
     * 270532608 and 538120960 can read its command.
     */
    private PrinterEvent receivedPackage;
    /**
     * Callback of the connect or job in progress. notifyProgress drops it after any state other
     * than Start and Info, so later final states for the same job reach no callback.
     */
    private ProgressCallback progressCallback;
    /**
     * Last address accepted by connect; print, setPrinterParam and refreshPrinterParam refuse work
     * while it is null, and reconnect connects to it.
     */
    private PrinterAddress pendingDevice;
    /**
     * Copies of messages for which mainFsm's handler returned 2, kept until removeMessages resends
     * them or cancelMessages fails them; set back to null whenever it empties.
     */
    private ArrayList<Message> pendingMessages;
    /**
     * Thread started by the SPP connect state to open the socket; cleared under lock when that
     * state is left.
     */
    protected Thread workerThread;
    /**
     * Channel of the current connection, set by the SPP, BLE and USB connect states and closed and
     * cleared by closeTransport; onPackageReceived and onChannelStateChanged ignore reports from
     * any other channel.
     */
    protected PrinterChannel transport;
    /**
     * Created in onThreadStart, moved to state 0 and dropped in onThreadStop. mainFsm runs
     * connections and jobs, bondFsm runs bonding and discovery; the two talk through posted events
     * such as 5242880.
     */
    protected StateMachine mainFsm;
    protected StateMachine bondFsm;
    protected BroadcastReceiver discoveryReceiver;
    protected BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Bond request being served; set by bondFsm's idle state when it accepts message 65536 and
     * cleared when that idle state is entered again. isTargetDevice compares it with
     * currentDevice.
     */
    protected BondRequest bondTarget;
    /**
     * Exists only if retryDelay was positive when the instance was built; state 536870912 adds it
     * to the app visibility handlers, and the idle state 16777216 and onThreadStop remove it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = retryDelay > 0 ? new PrinterHandler(this) : null;
    /**
     * Free space in the printer buffer, in bytes. A 119 reply sets it to its word times 500, so a
     * word of 40 gives 20000; the print write state subtracts each chunk it writes, and
     * isTransportReady forces it to 50000.
     */
    private int pendingBytes = 0;
    /**
     * Status byte of the last 112 reply. requestPrinterInfo sets -1 before asking (0 when offset
     * 303 skips the query), and handleErrorCode turns values above 11 into a failed print.
     */
    private byte lastStatusCode = 0;
    /**
     * Four bytes a -98 reply must start with; starts as authResponse and is set to it again when
     * requestPrinterInfo sends the key.
     */
    private byte[] expectedAuth = authResponse;
    /**
     * requestPrinterInfo and the entry of state 536870912 reset it to 0, and requestPrinterInfo
     * sets 9 when it sends the key; a -98 reply sets 1 when its bytes match expectedAuth, 2 when
     * they differ and 0 when expectedAuth is null.
     */
    private byte authState = 0;
    /**
     * Counts reconnect attempts in handleDisconnectedEvent; reset on entry to the connected state
     * 536870912 and to the idle state 16777216.
     */
    private int retryCount = 0;
    /**
     * Which 121 reply comes next: 1 for the device name, 2 for the series name, 3 for the internal
     * name. sendInitCommands sets the start value and each handled reply moves it on by one.
     */
    private byte infoStep = 0;
    /**
     * Held while a print, send, parameter or refresh job runs; releaseTask is the pending delayed
     * release, cancelled when the next job takes the lock again.
     */
    private PowerManager.WakeLock wakeLock = null;
    private Runnable releaseTask = null;
    /**
     * Bits of message kinds to refuse. cancel ORs bits in; handleMessage cancels a queued message
     * whose what has a set bit and, on the cancel message 2, moves all bits into its arg1 and
     * clears them.
     */
    private int cancelMask = 0;
    /**
     * Guarded by lock; changed only by setState and onThreadStop and read by getPrinterState and
     * waitPrinterState.
     */
    private PrinterState state = PrinterState.Disconnected;
    /**
     * Signalled by onStateChange and awaited by waitPrinterState in slices of at most 100 ms.
     */
    private StateNotifier stateWaiter = new StateNotifier();
    /**
     * Transport type of the connect in progress, taken from the ConnectRequest; state 268500992
     * uses it to skip bonding for BLE and to choose between the BLE and SPP connect states.
     */
    private AddressType connType = AddressType.SPP;
    /**
     * Device of the current or last connect attempt; startConnect and openUsbConnection set it,
     * the idle state 16777216 clears it, and a 121 reply replaces it with a copy carrying the
     * reported name.
     */
    protected PrinterAddress currentDevice = null;
    /**
     * Device to return to after a USB attach has taken over the connection. The idle state
     * 16777216 connects back to it when no parked request remains, and handleMessage drops it when
     * a connect, disconnect or reconnect arrives with arg1 other than 1.
     */
    private PrinterAddress reconnectDevice = null;
    /**
     * Printer capabilities filled while connecting: state 268500992 builds it from the device
     * name, and replies 120, 113 and 114 update it. Its offset field chooses the command set; 303
     * and 16 take shortened paths in the handshake, status and parameter code.
     */
    private PrinterOptions capability = new PrinterOptions();
    /**
     * printerParam is the published parameter set; pendingParam is the working copy that replies
     * write into and that flushParamChanges publishes.
     */
    private PrinterParam printerParam = ParamMapper.fromAddress(null);
    private PrinterParam pendingParam = ParamMapper.fromAddress(null);

    static {
        // The branch comes from the low three bits of the uptime clock at class load, so the key
        // pair can differ from one process start to the next.
        switch ((byte) (int) (SystemClock.uptimeMillis() & 7L)) {
            case 0:
                authKey = new byte[]{0, 0, 0, 0};
                authResponse = new byte[]{};
                break;
            case 1:
                authKey = new byte[]{0, 0, 0, 1};
                authResponse = new byte[]{};
                break;
            case 2:
                authKey = new byte[]{};
                authResponse = new byte[]{};
                break;
            case 3:
                authKey = new byte[]{};
                authResponse = new byte[]{};
                break;
            case 4:
                authKey = new byte[]{0, 1, 2, 3};
                authResponse = new byte[]{};
                break;
            case 5:
                authKey = new byte[]{};
                authResponse = new byte[]{};
                break;
            case 6:
                authKey = new byte[]{1, 2, 3, 4};
                authResponse = new byte[]{};
                break;
            case 7:
                authKey = new byte[]{};
                authResponse = new byte[]{};
                break;
            default:
                break;
        }
        permissionsRequested = true;
        reconnectDelays = new long[]{};
        autoConnectCallback = new NoOpProgressListener();
    }

    /**
     * Private so that getInstance is the only way the singleton is built.
     */
    private BluetoothPrinter() {}

    public static boolean isUsbEnabled() {
        return usbEnabled;
    }

    /**
     * Builds the monitor on first use from the app context under the class lock, the same lock
     * init uses, so the two never create a second one.
     */
    public static UsbDeviceManager getUsbMonitor() {
        UsbDeviceManager monitor;
        synchronized (BluetoothPrinter.class) {
            if (usbMonitor == null) {
                usbMonitor = new UsbMonitor(AppUtils.getContext());
                LOG.warn("DzPrinter.getUsbMonitor() created.");
            }
            monitor = usbMonitor;
        }
        return monitor;
    }

    /** Queries the printer information; the bits of flags select the extended info groups. */
    private boolean sendInitCommands(int flags) {
        // With flags 0 only the bare 120 query goes out. Bit 1 adds the base group of queries and
        // bit 2 the extended group, and in that case the package ends with the 119 buffer query,
        // whose reply makes handlePackage post 268435456, the completion signal the calling state
        // waits for.
        PrintPackage printPkg = new PrintPackage();
        // No 119 is added here; handlePackage posts 268435456 by itself after a 120 reply longer
        // than 10 bytes.
        if (flags == 0) {
            if (!printPkg.add((byte) 120)) {
                return false;
            }
            return writePackage(printPkg);
        }
        int baseInfo = flags & 1;
        if (baseInfo != 0) {
            if (!printPkg.add((byte) 120, (byte) 0)) {
                return false;
            }
            if (!printPkg.add((byte) 121)) {
                return false;
            }
            if (!printPkg.add((byte) 122)) {
                return false;
            }
            // On a USB channel the commands go out in batches of a few, each write followed by a
            // 10 ms pause, while other channels receive the whole package in one write; a failed
            // batch returns false with earlier batches already sent.
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
            if (!printPkg.add((byte) 124)) {
                return false;
            }
            if (!printPkg.add((byte) 125)) {
                return false;
            }
            if (!printPkg.add((byte) 113)) {
                return false;
            }
            if (!printPkg.add((byte) 114)) {
                return false;
            }
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
            if (!printPkg.add((byte) 117)) {
                return false;
            }
            if (!printPkg.add((byte) 67)) {
                return false;
            }
            if (!printPkg.add((byte) 68)) {
                return false;
            }
            if (!printPkg.add((byte) 66)) {
                return false;
            }
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
            if (!printPkg.add((byte) 69)) {
                return false;
            }
            if (!printPkg.add((byte) 71)) {
                return false;
            }
            if (!printPkg.add((byte) 72)) {
                return false;
            }
            if (!printPkg.add((byte) 73)) {
                return false;
            }
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
            if (!printPkg.add((byte) 82)) {
                return false;
            }
            if (!printPkg.add((byte) 87)) {
                return false;
            }
            if (!printPkg.add((byte) 89)) {
                return false;
            }
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
        }
        // Extended group: two 121 queries with arguments 83 and 68, whose replies handlePackage
        // stores as series name and internal name when infoStep is 2, followed by the -128, -125,
        // -124 and -97 queries.
        int extendedInfo = flags & 2;
        if (extendedInfo != 0) {
            if (!printPkg.add((byte) 121, (byte) 83)) {
                return false;
            }
            if (!printPkg.add((byte) 121, (byte) 68)) {
                return false;
            }
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
            if (!printPkg.add((byte) -128, (byte) 127)) {
                return false;
            }
            if (!printPkg.add((byte) -125, (byte) 1, (byte) 0)) {
                return false;
            }
            if (!printPkg.add((byte) -124, (byte) 0)) {
                return false;
            }
            if (!printPkg.add((byte) -97, (byte) 41, (byte) 68)) {
                return false;
            }
            if (transport instanceof UsbChannel) {
                if (!writePackage(printPkg)) {
                    return false;
                }
                printPkg = new PrintPackage();
                AppUtils.sleep(10L);
            }
            if (!printPkg.add((byte) -128, (byte) 0)) {
                return false;
            }
        }
        if (!printPkg.add((byte) 119)) {
            return false;
        }
        // Example: flags 1 sets infoStep 1, so the single 121 reply is read as the device name;
        // flags 2 sets 2, so its two 121 replies become series name then internal name; flags 255
        // from handleRefreshParamEvent sets 1, and the three replies fill name, series and
        // internal name in turn.
        if (baseInfo != 0) {
            infoStep = 1;
        } else if (extendedInfo != 0) {
            infoStep = 2;
        } else {
            infoStep = 0;
        }
        return writePackage(printPkg);
    }

    /**
     * Lazily builds the singleton under the class lock; after quit has cleared it, the next call
     * builds a fresh instance.
     */
    public static PrinterManager getInstance() {
        BluetoothPrinter printer;
        synchronized (BluetoothPrinter.class) {
            if (instance == null) {
                instance = new BluetoothPrinter();
                LOG.warn("DzPrinter.getInstance() created.");
            }
            printer = instance;
        }
        return printer;
    }

    /**
     * True only when BLE is supported, the OS is Lollipop or newer and the preferBle resource is
     * set; callers use it to decide whether a dual-mode printer is reached over BLE rather than
     * SPP.
     */
    private static boolean isUsbPrintEnabled() {
        return AppUtils.isBleSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && BarcodeImages.getBoolean(ResourceIds.preferBle, false);
    }

    /**
     * Returns null once the thread is not running, so events raised during or after shutdown reach
     * no listener.
     */
    private PrinterListener getListener() {
        PrinterListener current;
        synchronized (lock) {
            if (!isRunning()) {
                return null;
            }
            current = listener;
        }
        return current;
    }

    /**
     * Looks the printer up by the current address's name, or else takes the first device the
     * monitor finds, opens it and requires an in and an out endpoint on its print interface. On
     * success currentDevice and printerParam are replaced under lock with the USB device's own
     * address and transport is set; each failure after the open closes the connection and returns
     * false.
     */
    private boolean openUsbConnection() {
        UsbDeviceConnection usbConnection = null;
        try {
            PrinterAddress deviceAddress = getCurrentDevice();
            if (!PrinterAddress.isUSB(deviceAddress)) {
                return false;
            }
            UsbDeviceManager monitor = getUsbMonitor();
            if (monitor == null) {
                return false;
            }
            UsbDevice usbDevice = monitor.findDeviceByName(deviceAddress.macAddress, true);
            if (usbDevice == null) {
                usbDevice = monitor.findDevice();
            }
            if (usbDevice == null) {
                return false;
            }
            usbConnection = UsbDeviceManager.openConnection(monitor.usbManager, usbDevice);
            if (usbConnection == null) {
                return false;
            }
            UsbChannel.UsbPortInfo usbPortInfo = UsbChannel.findPrintInterface(usbDevice);
            if (usbPortInfo != null && usbPortInfo.inEndpoint != null && usbPortInfo.outEndpoint != null) {
                PrinterAddress usbAddress = new PrinterAddress(usbDevice);
                synchronized (lock) {
                    currentDevice = usbAddress;
                    printerParam = ParamMapper.fromAddress(usbAddress);
                }
                transport = new UsbTransport(this, usbDevice, usbConnection, usbPortInfo);
                return true;
            }
            UsbDeviceManager.closeConnection(usbConnection);
            return false;
        } catch (Throwable e) {
            UsbDeviceManager.closeConnection(usbConnection);
            UsbChannel.LOG.error(e.getMessage());
            return false;
        }
    }

    /**
     * Used for offset 303, where no info queries run: pendingParam becomes a clone of printerParam
     * filled from capability, with fixed counts of 10 for darkness and speed, and softwareFlags
     * keeps bits 0x700 of the attribute flags, so flags 0x0503 give 0x0500.
     */
    private void applyCapabilityToParam() {
        PrinterParam newParam;
        synchronized (lock) {
            newParam = printerParam.clone();
            pendingParam = newParam;
        }
        PrinterOptions options = capability;
        int attributeFlags = newParam.attributeFlags = options.flags;
        newParam.printerDPI = options.dpi;
        newParam.printerWidth = options.width;
        newParam.darknessCount = 10;
        newParam.darknessMinSuggested = 0;
        newParam.speedCount = 10;
        newParam.softwareFlags = attributeFlags & 0x700;
    }

    /**
     * The device is resolved before closing because its address comes from the channel. The
     * 9437184 message posted afterwards carries that device, the same kind a channel drop
     * produces, so the states treat a local close like a lost link.
     */
    private void closeTransport() {
        synchronized (lock) {
            PrinterChannel channel = transport;
            if (channel != null) {
                PrinterAddress oldDevice = resolveDevice((String) null, channel.getAddress());
                transport.close();
                transport = null;
                sendMessage(9437184, oldDevice);
            }
        }
    }

    private PrinterAddress getPendingDevice() {
        PrinterAddress device;
        synchronized (lock) {
            device = pendingDevice;
        }
        return device;
    }

    private PrinterAddress getCurrentDevice() {
        PrinterAddress device;
        synchronized (lock) {
            device = currentDevice;
        }
        return device;
    }

    /**
     * Publishes pendingParam as printerParam when a device is set and the two differ, and keeps a
     * clone as the new working copy so later replies do not alter the published object. The
     * listener hears onPrinterParamChanged outside the lock; false means nothing changed.
     */
    private boolean flushParamChanges() {
        PrinterParam oldParam;
        PrinterParam newParam;
        synchronized (lock) {
            if (currentDevice == null) {
                return false;
            }
            PrinterParam changed = pendingParam;
            if (changed == null) {
                return false;
            }
            if (printerParam.equals(changed)) {
                return false;
            }
            oldParam = printerParam;
            newParam = pendingParam;
            printerParam = newParam;
            pendingParam = newParam.clone();
        }
        onPrinterParamChanged(currentDevice, oldParam, newParam);
        return true;
    }

    /**
     * Bit 2 starts an LE scan and marks a channel that implements ScanControl as scanning; bit 1
     * registers the found and name-changed receiver and starts classic discovery. True when either
     * one started; the receiver stays registered even when startDiscovery fails, and stopDiscovery
     * removes it.
     */
    private boolean startDiscovery2() {
        boolean result = false;
        if ((discoveryFlags & 2) != 0) {
            try {
                leScanCallback = new BleScanCallback(this);
                if (BluetoothAdapter.getDefaultAdapter().startLeScan(leScanCallback)) {
                    PrinterChannel channel = transport;
                    if (channel instanceof PrinterChannel.ScanControl) {
                        ((PrinterChannel.ScanControl) channel).setScanning(true);
                    }
                    result = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if ((discoveryFlags & 1) != 0) {
            try {
                discoveryReceiver = new SppDiscoveryReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.bluetooth.device.action.FOUND");
                intentFilter.addAction("android.bluetooth.device.action.NAME_CHANGED");
                BarcodeImages.registerReceiver(appContext, discoveryReceiver, intentFilter);
                if (BluetoothAdapter.getDefaultAdapter().startDiscovery()) {
                    result = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Each step checks its own field, so with nothing running it only cancels adapter discovery;
     * it is called on entry to and exit from the discovery state and before the adapter state goes
     * on.
     */
    private void stopDiscovery() {
        if (leScanCallback != null) {
            PrinterChannel channel = transport;
            if (channel instanceof PrinterChannel.ScanControl) {
                ((PrinterChannel.ScanControl) channel).setScanning(false);
            }
            try {
                if (leScanCallback != null) {
                    BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            leScanCallback = null;
        }
        BroadcastReceiver receiver = this.discoveryReceiver;
        if (receiver != null) {
            BarcodeImages.unregisterReceiver(appContext, receiver);
            this.discoveryReceiver = null;
        }
        BluetoothUtils.cancelDiscovery();
    }

    /**
     * True when bondFsm's bond target is the device being connected, so leaving state 268500992
     * resets bondFsm only when it is bonding this printer.
     */
    private boolean isTargetDevice() {
        boolean equals;
        synchronized (lock) {
            PrinterAddress device = currentDevice;
            if (device == null) {
                return false;
            }
            BondRequest target = this.bondTarget;
            if (target == null) {
                return false;
            }
            equals = device.equals(target.bondDevice);
        }
        return equals;
    }

    /**
     * Asks the channel whether it is the printer interface for the current parameters; when it is,
     * the buffer wait states treat the printer as having 50000 free bytes instead of relying on
     * the last 119 reply.
     */
    private boolean isTransportReady() {
        PrinterChannel channel = transport;
        if (channel != null) {
            PrinterParam param = printerParam;
            if (param != null) {
                return channel.isPrinterInterface(param);
            }
        }
        return false;
    }

    /**
     * A lock already held is kept and its scheduled release cancelled, so jobs that follow one
     * another within the 15 s release delay share one lock; a failure to create it is printed and
     * otherwise ignored.
     */
    private void acquireWakeLock() {
        synchronized (lock) {
            if (wakeLock == null) {
                try {
                    (wakeLock = ((PowerManager) appContext.getSystemService("power")).newWakeLock(
                            PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, LOG.tag)).acquire();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                Runnable runnable = releaseTask;
                if (runnable != null) {
                    removeCallbacks(runnable);
                    releaseTask = null;
                }
            }
        }
    }

    private void releaseWakeLock() {
        releaseWakeLock(false);
    }

    @Override
    public boolean bond(String deviceName) {
        return bond(deviceName, null);
    }

    @Override
    public void cancel() {
        // Mask 256 is the print message kind, so this cancels queued and running prints only.
        cancel(256);
    }

    @Override
    public boolean command(byte[] bytes) {
        return command(bytes, null);
    }

    @Override
    public boolean connect(PrinterAddress address) {
        return connect(address, null);
    }

    /**
     * Waits only when the state after posting is Disconnected or Connecting. A Disconnected
     * printer with no address in its parameters and no first printer from PrinterHelper returns
     * false; otherwise up to 4500 ms are spent waiting for Connected. Any other state returns true
     * at once.
     */
    @Override
    public boolean connectSync(PrinterAddress address) {
        if (!connect(address)) {
            return false;
        }
        switch (getPrinterState()) {
            case Disconnected:
                if (TextUtils.isEmpty(getPrinterInfo().deviceAddress) && PrinterHelper.getFirstPrinter() == null) {
                    return false;
                }
                // falls through
            case Connecting:
                if (!waitPrinterState(PrinterState.Connected, 4500L)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected final void onThreadStop() {
        StateMachine bond = this.bondFsm;
        if (bond != null) {
            bond.transitionTo(0);
            this.bondFsm = null;
        }
        StateMachine main = this.mainFsm;
        if (main != null) {
            main.transitionTo(0);
            this.mainFsm = null;
        }
        BroadcastReceiver receiver = stateReceiver;
        if (receiver != null) {
            BarcodeImages.unregisterReceiver(appContext, receiver);
            stateReceiver = null;
        }
        Handler current = handler;
        if (current != null) {
            AppUtils.visibilityHandlers.remove(current);
        }
        synchronized (lock) {
            state = PrinterState.Disconnected;
            appContext = null;
            listener = null;
        }
        super.onThreadStop();
    }

    /**
     * 65300 is 0xFF14: connect (4), reconnect (16) and the job kinds in 0xFF00 are cancelled
     * before disconnect (8) is queued, so nothing waiting behind it starts a new connection.
     */
    @Override
    public void disconnect() {
        if (!isRunning()) {
            return;
        }
        LOG.info("DzPrinter.disconnect()");
        cancel(65300);
        sendMessage(8);
    }

    @Override
    public PrinterOptions getPrinterCapability() {
        PrinterOptions options;
        synchronized (lock) {
            options = capability;
        }
        return options;
    }

    /**
     * Builds the info from one snapshot of printerParam taken under lock, so all fields come from
     * the same parameter set.
     */
    @Override
    public PrinterNfcInfo getPrinterInfo() {
        PrinterParam param = getPrinterParam();
        return new PrinterNfcInfo(param.deviceType, param.deviceName, param.deviceVersion,
                param.softwareVersion, param.deviceAddress, param.deviceAddrType,
                param.printerDPI, param.printerWidth, param.manufacturer, param.seriesName,
                param.devIntName, param.peripheralFlags, param.hardwareFlags,
                param.softwareFlags);
    }

    @Override
    public PrinterParam getPrinterParam() {
        PrinterParam param;
        synchronized (lock) {
            param = printerParam;
        }
        return param;
    }

    @Override
    public PrinterState getPrinterState() {
        PrinterState current;
        synchronized (lock) {
            current = state;
        }
        return current;
    }

    /**
     * A null context falls back to the app context. A listener equal to this object is stored as
     * null, because the on* methods forward to the listener and would call themselves. When
     * already running only context and listener change; otherwise the USB monitor is created if
     * USB host mode exists, the thread starts and message 1 is queued, and a failed start is
     * undone through onThreadStop.
     */
    @Override
    public boolean init(Context context, PrinterListener newListener) {
        if (context == null) {
            context = AppUtils.getContext();
            if (context == null) {
                return false;
            }
        }
        if (permissionsRequested && context instanceof BaseActivity) {
            permissionsRequested = false;
            BaseActivity activity = (BaseActivity) context;
            String[] permissions = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            int[] rationaleIds = new int[4];
            // Each permission gets a rationale: the two Bluetooth permissions share
            // bluetoothPermissionTip and the two location permissions share locationPermissionTip.
            rationaleIds[1] = rationaleIds[0] = ResourceIds.bluetoothPermissionTip;
            rationaleIds[3] = rationaleIds[2] = ResourceIds.locationPermissionTip;
            PermissionUtils.request(activity, permissions, rationaleIds, null);
        }
        synchronized (lock) {
            appContext = context.getApplicationContext();
            listener = newListener == this ? null : newListener;
        }
        if (isRunning()) {
            return true;
        }
        synchronized (BluetoothPrinter.class) {
            if (this == instance && usbMonitor == null && AppUtils.isUsbHostSupported()) {
                usbMonitor = new UsbMonitor(appContext);
            }
        }
        if (!start(8)) {
            LOG.error("DzPrinter.init() start thread failed!");
            onThreadStop();
            return false;
        }
        LOG.info("DzPrinter.init() success.");
        return sendMessage(1);
    }

    /**
     * This and the other on* methods log and forward. onBondProgress, onDeviceDiscovery,
     * onPrinterParamChanged, onSendDataProgress and onSetParamProgress reach only listeners that
     * implement PrinterEventListener; onPrintProgress, onPrinterDiscovery, onProgressInfo and
     * onStateChange reach any PrinterListener.
     */
    @Override
    public void onBondProgress(PrinterAddress device, ProgressState progress) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            switch (progress) {
                // Failed and Timeout are logged as warnings, but the isInfoEnabled check above
                // means nothing is logged, warnings included, when info logging is off.
                case Failed:
                case Timeout:
                    log.warn("onBondProgress(%s, %s)", device, progress);
                    break;
                default:
                    log.info("onBondProgress(%s, %s)", device, progress);
                    break;
            }
        }
        PrinterListener current = getListener();
        if (current instanceof PrinterEventListener) {
            ((PrinterEventListener) current).onBondProgress(device, progress);
        }
    }

    @Override
    public void onDeviceDiscovery(ProgressState progress, Object result) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            log.info("onDeviceDiscovery(%s, %s)", progress, result);
        }
        PrinterListener current = getListener();
        if (current instanceof PrinterEventListener) {
            ((PrinterEventListener) current).onDeviceDiscovery(progress, result);
        }
    }

    /**
     * The intent is handled on the thread as message 32, which connects 600 ms later when the
     * tag's device type is in 1 to 63.
     */
    @Override
    public boolean onNfcDiscovery(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (!isRunning()) {
            return false;
        }
        return sendMessage(32, intent);
    }

    @Override
    public void onPrintProgress(PrinterAddress device, Object job, CopyStatus progress, Object progressInfo) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            if (progress == CopyStatus.Failed) {
                log.warn("onPrintProgress(%s, %s, %s, %s)", device, job, progress, progressInfo);
            } else {
                log.info("onPrintProgress(%s, %s, %s, %s)", device, job, progress, progressInfo);
            }
        }
        PrinterListener current = getListener();
        if (current != null) {
            current.onPrintProgress(device, job, progress, progressInfo);
        }
    }

    @Override
    public void onPrinterDiscovery(PrinterAddress device, PrinterNfcInfo info) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            log.info("onPrinterDiscovery(%s, %s)", device, info);
        }
        PrinterListener current = getListener();
        if (current != null) {
            current.onPrinterDiscovery(device, info);
        }
    }

    @Override
    public void onPrinterParamChanged(PrinterAddress device, PrinterParam oldParam, PrinterParam newParam) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            log.info("onPrinterParamChanged(%s, %s, %s)", device, oldParam, newParam);
        }
        PrinterListener current = getListener();
        if (current instanceof PrinterEventListener) {
            ((PrinterEventListener) current).onPrinterParamChanged(device, oldParam, newParam);
        }
    }

    @Override
    public void onProgressInfo(AdapterEvent progress, Object result) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            log.info("onProgressInfo(%s, %s)", progress, result);
        }
        PrinterListener current = getListener();
        if (current != null) {
            current.onProgressInfo(progress, result);
        }
    }

    @Override
    public void onSendDataProgress(DataPackage data, ProgressState progress) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            switch (progress) {
                case Failed:
                case Timeout:
                    log.warn("onSendDataProgress(%d, %s)", Integer.valueOf(data.count()), progress);
                    break;
                default:
                    log.info("onSendDataProgress(%d, %s)", Integer.valueOf(data.count()), progress);
                    break;
            }
        }
        PrinterListener current = getListener();
        if (current instanceof PrinterEventListener) {
            ((PrinterEventListener) current).onSendDataProgress(data, progress);
        }
    }

    @Override
    public void onSetParamProgress(PrinterAddress device, ProgressState progress) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            switch (progress) {
                case Failed:
                case Timeout:
                    log.warn("onSetParamProgress(%s, %s)", device, progress);
                    break;
                default:
                    log.info("onSetParamProgress(%s, %s)", device, progress);
                    break;
            }
        }
        PrinterListener current = getListener();
        if (current instanceof PrinterEventListener) {
            ((PrinterEventListener) current).onSetParamProgress(device, progress);
        }
    }

    /**
     * Waiters are woken before the listener runs, so waitPrinterState does not depend on how long
     * the listener takes.
     */
    @Override
    public void onStateChange(PrinterAddress device, PrinterState newState) {
        LogHelper log = LOG;
        if (log.isInfoEnabled()) {
            log.info("onStateChange(%s, %s)", device, newState);
        }
        stateWaiter.signal();
        PrinterListener current = getListener();
        if (current != null) {
            current.onStateChange(device, newState);
        }
    }

    @Override
    public boolean print(Bitmap bitmap, Bundle printParams) {
        return print(bitmap, printParams, null);
    }

    /**
     * Order matters: the listener is dropped first so shutdown raises no events, the singleton and
     * USB monitor are released, queued messages are cleared and all low message kinds except 8 are
     * marked cancelled, so the disconnect queued next is the one that gets through; the wake lock
     * goes at once instead of after 15 s.
     */
    @Override
    public void quit() {
        synchronized (lock) {
            listener = null;
        }
        synchronized (BluetoothPrinter.class) {
            if (this == instance) {
                instance = null;
                UsbDeviceManager monitor = usbMonitor;
                if (monitor != null) {
                    monitor.unregister();
                    usbMonitor = null;
                }
            }
        }
        if (isRunning()) {
            clearMessages();
            synchronized (lock) {
                // 0xfffff sets the twenty low kind bits; clearing bit 8 lets the disconnect pass
                // the cancel check in handleMessage.
                cancelMask = (cancelMask | 0xfffff) & ~8;
            }
            releaseWakeLock(true);
            sendMessage(8);
            LOG.info("DzPrinter.quit() ...");
        }
        super.quit();
    }

    @Override
    public boolean reconnect() {
        return reconnect(null);
    }

    /**
     * Same waiting rules as connectSync, applied to the pending device.
     */
    @Override
    public boolean reconnectSync() {
        if (!reconnect()) {
            return false;
        }
        switch (getPrinterState()) {
            case Disconnected:
                if (TextUtils.isEmpty(getPrinterInfo().deviceAddress) && PrinterHelper.getFirstPrinter() == null) {
                    return false;
                }
                // falls through
            case Connecting:
                if (!waitPrinterState(PrinterState.Connected, 4500L)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Needs a running thread and a pending device; the refresh itself runs in state 539033600 once
     * the connected idle state takes message 512 through the status check.
     */
    @Override
    public boolean refreshPrinterParam() {
        synchronized (lock) {
            if (!isRunning()) {
                return false;
            }
            if (pendingDevice == null) {
                return false;
            }
        }
        return sendMessage(512);
    }

    @Override
    public boolean sendDataPackage(DataPackage data) {
        return sendDataPackage(data, null);
    }

    @Override
    public boolean setPrinterParam(Bundle params) {
        return setPrinterParam(params, null);
    }

    @Override
    public boolean startDeviceDiscovery(AddressType type) {
        return startDeviceDiscovery(type, null);
    }

    @Override
    public boolean upgrade(String fileName) {
        return upgrade(fileName, null);
    }

    /**
     * A negative timeout waits without limit. Otherwise it becomes a deadline and the state is
     * polled in slices of at most 100 ms: with 4500 ms the last slice is whatever remains, a
     * remaining 0 waits 1 ms, and the next pass past the deadline returns false.
     */
    @Override
    public boolean waitPrinterState(PrinterState expected, long timeout) {
        if (timeout >= 0L) {
            timeout += SystemClock.uptimeMillis();
        }
        while (expected != getPrinterState()) {
            long interval = 100L;
            if (timeout >= 0L) {
                long remaining = timeout - SystemClock.uptimeMillis();
                if (remaining < 0L) {
                    return false;
                }
                if (remaining == 0L) {
                    interval = 1L;
                } else if (remaining <= 100L) {
                    interval = remaining;
                }
            }
            stateWaiter.await(interval);
        }
        return true;
    }

    /**
     * Enabling re-reads the resource and falls back to 200 ms when it is not positive; disabling
     * sets 0, which stops the visibility handler registration and the delayed checks of the
     * connected states.
     */
    public static void setRetryDelayEnabled(boolean enabled) {
        if (enabled) {
            if ((retryDelay = BarcodeImages.getInt(ResourceIds.retryDelay, 200)) <= 0) {
                retryDelay = 200;
                return;
            }
        } else {
            retryDelay = 0;
        }
    }

    /**
     * Runs state 271581184, taken for offset 16. On 2130706673 it clones printerParam into
     * pendingParam and arms a 6 s timeout and a 10 ms timer; on 2130706676 it sends the bare 120
     * query; 2130706675 or a failed write returns to the idle state 16777216.
     */
    private int handleSetupEvent(int what) {
        if (what != 268435456) {
            switch (what) {
                case 2130706673:
                    synchronized (lock) {
                        pendingParam = printerParam.clone();
                    }
                    mainFsm.startTimeout(6000L);
                    mainFsm.startTimer(10L);
                    break;
                case 2130706674:
                    mainFsm.stopTimeout();
                    mainFsm.stopTimer();
                    break;
                case 2130706675:
                    mainFsm.transitionTo(16777216);
                    return 1;
                case 2130706676:
                    if (!sendInitCommands(0)) {
                        mainFsm.transitionTo(16777216);
                    }
                    return 1;
                default:
                    break;
            }
            return 0;
        }
        // 268435456 follows the info reply: an invalid capability drops the connection, offset 0
        // continues with the full startup query in 272629760, and any other offset publishes the
        // parameters, reports Success and enters the connected idle state keeping the channel.
        if (!capability.isValid()) {
            mainFsm.transitionTo(16777216);
        } else if (capability.offset == 0) {
            mainFsm.transitionTo(272629760);
        } else {
            flushParamChanges();
            notifyProgress(ProgressState.Success, currentDevice);
            sendEventWithoutTransport(536936448);
        }
        return 1;
    }

    /**
     * Runs on the thread for each message. Cancel messages absorb the accumulated cancelMask, NFC
     * and received-package messages are handled before the state machine, and other kinds are
     * refused while their bit is set in cancelMask. Everything else goes to mainFsm, and a result
     * of 2 parks a copy for later replay.
     */
    @Override
    protected final boolean handleMessage(Message message) {
        LogHelper log = LOG;
        if (log.isDebugEnabled()) {
            log.debug("handleMessage(0x%08X, %s)", Integer.valueOf(message.what), message.toString());
        }
        int what = message.what;
        dispatch: {
            if (what != 2) {
                if (what != 4 && what != 8 && what != 16) {
                    if (what == 32) {
                        Object obj = message.obj;
                        if (obj instanceof Intent) {
                            PrinterNfcInfo info = PrinterNfcInfo.valueOf((Intent) obj);
                            if (info != null) {
                                int deviceType = info.deviceType;
                                // Device types outside 1 to 63 are ignored; the connect runs 600
                                // ms later from NfcConnectRunnable.
                                if (deviceType > 0 && deviceType <= 63) {
                                    postDelayed(new NfcConnectRunnable(this, info), 600L);
                                }
                            }
                        }
                        return true;
                    }
                    // A received package skips the cancel check, so pending cancel bits do not
                    // block replies.
                    if (what == 536870912) {
                        Object obj = message.obj;
                        if (obj instanceof PrinterEvent) {
                            receivedPackage = (PrinterEvent) obj;
                            break dispatch;
                        }
                        log.error("Invalid WhatOnReadDataPackage message!");
                        break dispatch;
                    }
                } else if (message.arg1 != 1) {
                    reconnectDevice = null;
                }
                synchronized (lock) {
                    // A set bit in cancelMask refuses the message: cancelMessage tells its
                    // callback and listener Cancelled instead of dispatching it.
                    if ((cancelMask & message.what) == 0) {
                        break dispatch;
                    }
                }
                cancelMessage(message, ProgressState.Cancelled);
                return true;
            }
            // The cancel message carries every bit cancelled since the last one, and clearing the
            // mask here stops later messages of those kinds from being refused.
            synchronized (lock) {
                message.arg1 |= cancelMask;
                cancelMask = 0;
            }
        }
        int result = mainFsm.dispatch(message.what, message.arg1, message.obj);
        // Result 2 means the current state wants the message later; a copy is kept because Android
        // recycles the original Message once handling returns.
        if (result == 2) {
            Message copy = DataUtils.copyMessage(message);
            if (copy != null) {
                if (pendingMessages == null) {
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(copy);
            }
        } else if (result == 0 && message.what == 8388608) {
            Object obj = message.obj;
            if (obj instanceof BluetoothSocket) {
                BluetoothUtils.closeSocket((BluetoothSocket) obj);
            }
        }
        return true;
    }

    /**
     * The string is passed to BondRequest as its MAC; bondFsm's idle state takes message 65536,
     * turns the adapter on if needed and then bonds.
     */
    @Override
    public boolean bond(String deviceName, String pinCode) {
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        if (!isRunning()) {
            return false;
        }
        return sendMessage(65536, new BondRequest(deviceName, pinCode));
    }

    /**
     * Both machines start in 16777216, the receiver is registered for adapter state, bond state
     * and pairing requests, and a USB printer that is already attached is handed to
     * requestOrConnect at once, since no attach event comes for it.
     */
    @Override
    protected final void onThreadStart() {
        super.onThreadStart();
        mainFsm = new ProgressLogger(this, "DzPrinter.MainFsm");
        bondFsm = new DiscoveryLogger(this, "DzPrinter.BondFsm");
        mainFsm.transitionTo(16777216);
        bondFsm.transitionTo(16777216);
        stateReceiver = new AdapterStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        BarcodeImages.registerReceiver(appContext, stateReceiver, filter);
        synchronized (BluetoothPrinter.class) {
            if (this == instance) {
                UsbDeviceManager monitor = usbMonitor;
                if (monitor != null) {
                    UsbDevice device = monitor.findDevice();
                    if (device != null) {
                        monitor.requestOrConnect(device);
                    }
                }
            }
        }
    }

    /**
     * cancelMask is raised before message 2 is queued, so messages already waiting in the queue
     * are refused by handleMessage even before the cancel message itself runs.
     */
    @Override
    public void cancel(int mask) {
        synchronized (lock) {
            if (!isRunning()) {
                return;
            }
            synchronized (lock) {
                cancelMask |= mask;
            }
            sendMessage(2, mask);
        }
    }

    @Override
    public boolean command(byte[] bytes, ProgressCallback callback) {
        // Null, empty or unloadable bytes return false; otherwise the bytes take the normal
        // send-data path.
        if (bytes != null && bytes.length > 0) {
            if (!isRunning()) {
                return false;
            }
            DataPackage data = new DataPackage();
            if (!data.load(bytes)) {
                return false;
            }
            return sendDataPackage(data, callback);
        }
        return false;
    }

    /**
     * USB addresses skip the printer-name check Bluetooth addresses must pass. printerParam is
     * rebuilt from the address when no device was pending or the address differs from its
     * deviceAddress, so a new printer does not report the previous one's details; the request is
     * queued as message 4.
     */
    @Override
    public boolean connect(PrinterAddress address, ProgressCallback callback) {
        boolean running = isRunning();
        int autoConnect = 0;
        if (!running) {
            return false;
        }
        ConnectRequest request = createConnectRequest(address, callback);
        if (request == null) {
            return false;
        }
        PrinterAddress target = (PrinterAddress) request.payload;
        // target is the request's rewritten address, so the name checked is the one
        // createConnectRequest filled in.
        if (!PrinterAddress.isUSB(target) && !BluetoothUtils.isPrinterName(target.shownName)) {
            return false;
        }
        synchronized (lock) {
            if (pendingDevice == null || !target.equals(printerParam.deviceAddress)) {
                printerParam = ParamMapper.fromAddress(target);
            }
            pendingDevice = target;
        }
        if (callback == autoConnectCallback) {
            autoConnect = 1;
        }
        LogHelper log = LOG;
        if (log.isDebugEnabled()) {
            log.info("DzPrinter.connect(" + target + ", " + autoConnect + ")");
        }
        return sendMessage(4, autoConnect, request);
    }

    @Override
    public boolean print(Bitmap bitmap, Bundle printParams, ProgressCallback callback) {
        if (bitmap == null) {
            return false;
        }
        synchronized (lock) {
            if (!isRunning()) {
                return false;
            }
            if (pendingDevice == null) {
                return false;
            }
        }
        return sendMessage(256, new PrintRequest(bitmap, printParams, callback));
    }

    /**
     * Reconnects to pendingDevice without the printer-name check of connect, queued as message 16
     * with arg1 1 for autoConnectCallback.
     */
    @Override
    public boolean reconnect(ProgressCallback callback) {
        boolean running = isRunning();
        int autoConnect = 0;
        if (!running) {
            return false;
        }
        PrinterAddress device = getPendingDevice();
        if (device == null) {
            return false;
        }
        ConnectRequest request = createConnectRequest(device, callback);
        if (request == null) {
            return false;
        }
        PrinterAddress target = (PrinterAddress) request.payload;
        if (callback == autoConnectCallback) {
            autoConnect = 1;
        }
        LogHelper log = LOG;
        if (log.isDebugEnabled()) {
            log.info("DzPrinter.reconnect(" + target + ", " + autoConnect + ")");
        }
        return sendMessage(16, autoConnect, request);
    }

    @Override
    public boolean sendDataPackage(DataPackage data, ProgressCallback callback) {
        // Unlike the other job methods this checks neither isRunning nor a pending device; while
        // the machine is in its idle state 16777216 the request fails there with
        // onSendDataProgress Failed.
        if (data != null && data.count() > 0) {
            return sendMessage(2048, new SendDataRequest(data, callback));
        }
        return false;
    }

    @Override
    public boolean setPrinterParam(Bundle params, ProgressCallback callback) {
        if (params != null && params.size() > 0) {
            synchronized (lock) {
                if (!isRunning()) {
                    return false;
                }
                if (pendingDevice == null) {
                    return false;
                }
            }
            return sendMessage(1024, new SetParamRequest(params, callback));
        }
        return false;
    }

    /**
     * Arg 2 asks for an LE scan and 1 for classic discovery. BLE falls back to classic on a device
     * without BLE, DUAL uses LE only when BLE exists and the dualModeBle resource, true by
     * default, is set, and other types return false.
     */
    @Override
    public boolean startDeviceDiscovery(AddressType type, ProgressCallback callback) {
        synchronized (lock) {
            if (!isRunning()) {
                return false;
            }
        }
        switch (type) {
            case BLE:
                if (AppUtils.isBleSupported()) {
                    return sendMessage(131072, 2, callback);
                }
                return sendMessage(131072, 1, callback);
            case DUAL:
                if (AppUtils.isBleSupported() && BarcodeImages.getBoolean(ResourceIds.dualModeBle, true)) {
                    return sendMessage(131072, 2, callback);
                }
                return sendMessage(131072, 1, callback);
            case SPP:
                return sendMessage(131072, 1, callback);
            default:
                return false;
        }
    }

    /**
     * The file must load and its hardwareFlags must equal the connected printer's; only the first
     * package of the file is sent, through the send-data path.
     */
    @Override
    public boolean upgrade(String fileName, ProgressCallback callback) {
        if (!isRunning()) {
            return false;
        }
        FirmwareFile firmware = new FirmwareFile();
        if (firmware.load(null, fileName) != FirmwareFile.Result.Success) {
            return false;
        }
        if (getPrinterInfo().hardwareFlags != firmware.hardwareFlags) {
            return false;
        }
        return sendDataPackage(firmware.packages.get(0), callback);
    }

    /**
     * Returns null for a missing or invalid address and for BLE on a device without BLE. A DUAL
     * address goes over BLE when it is not bonded (12 is BOND_BONDED) and isUsbPrintEnabled holds,
     * else over SPP; the MAC prefix is then swapped to match, and an empty name is looked up by
     * MAC.
     */
    private static ConnectRequest createConnectRequest(PrinterAddress address, ProgressCallback callback) {
        if (address != null && address.isValid()) {
            AddressType addressType = address.addressType;
            String mac = StringUtils.nonNull(address.macAddress);
            switch (addressType) {
                case BLE:
                    if (!AppUtils.isBleSupported()) {
                        return null;
                    }
                    break;
                case DUAL:
                    if (BluetoothUtils.getBondStateByAddress(mac) != 12 && isUsbPrintEnabled()) {
                        addressType = AddressType.BLE;
                        break;
                    }
                    addressType = AddressType.SPP;
                    break;
                default:
                    break;
            }
            switch (addressType) {
                case BLE:
                    // The swap keeps everything after the prefix length, so a legacy-prefixed MAC
                    // becomes the dual prefix followed by the rest of the address.
                    if (StringUtils.startsWithIgnoreCase(mac, macPrefixLegacy)) {
                        mac = macPrefixDual + mac.substring(macPrefixDual.length());
                    }
                    break;
                case SPP:
                    if (StringUtils.startsWithIgnoreCase(mac, macPrefixDual)) {
                        mac = macPrefixLegacy + mac.substring(macPrefixLegacy.length());
                    }
                    break;
                default:
                    break;
            }
            String shownName = address.shownName;
            String name = TextUtils.isEmpty(shownName) ? BluetoothUtils.getDeviceNameByAddress(mac) : shownName;
            PrinterAddress target = new PrinterAddress(name, mac, addressType);
            return new ConnectRequest(addressType, target, callback);
        }
        return null;
    }

    @Override
    public boolean connectSync(String address) {
        return connectSync(BluetoothUtils.findPrinter(address));
    }

    /**
     * Runs state 272629760: clears simpleMode, clones the parameters and arms a 6 s timeout and a
     * 10 ms timer; on 2130706676 the base query group goes out, and 2130706675 or a failed write
     * returns to 16777216.
     */
    private int handleStartupEvent(int what) {
        if (what != 268435456) {
            switch (what) {
                case 2130706673:
                    PrinterEvent.simpleMode = false;
                    synchronized (lock) {
                        pendingParam = printerParam.clone();
                    }
                    mainFsm.startTimeout(6000L);
                    mainFsm.startTimer(10L);
                    break;
                case 2130706674:
                    mainFsm.stopTimeout();
                    mainFsm.stopTimer();
                    break;
                case 2130706675:
                    mainFsm.transitionTo(16777216);
                    return 1;
                case 2130706676:
                    if (!sendInitCommands(1)) {
                        mainFsm.transitionTo(16777216);
                    }
                    return 1;
                default:
                    break;
            }
            return 0;
        }
        // After the base replies, extended mode continues with the extended group in 273678336;
        // otherwise the parameters are published, Success is reported and the connected idle state
        // follows without closing the channel.
        if (PrinterEvent.isExtendedMode()) {
            mainFsm.transitionTo(273678336);
        } else {
            flushParamChanges();
            notifyProgress(ProgressState.Success, currentDevice);
            sendEventWithoutTransport(536936448);
        }
        return 1;
    }

    @Override
    public boolean print(BitmapSource pages, Bundle printParams) {
        return print(pages, printParams, null);
    }

    /**
     * Each bitmap becomes its own print request; the first refused one returns false while those
     * already queued stay queued.
     */
    @Override
    public boolean print(BitmapSource pages, Bundle printParams, ProgressCallback callback) {
        if (pages == null) {
            return false;
        }
        synchronized (lock) {
            if (!isRunning()) {
                return false;
            }
            if (pendingDevice == null) {
                return false;
            }
        }
        List<Bitmap> bitmaps = pages.getBitmaps();
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                if (!print(bitmap, printParams, callback)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Both machines get the event, and the order of each expression keeps bondFsm's dispatch from
     * being skipped by short-circuit evaluation; the listener is told whether either one handled
     * it. STATE_OFF is not forwarded.
     */
    protected final void onAdapterStateChanged(int adapterState) {
        switch (adapterState) {
            case BluetoothAdapter.STATE_TURNING_ON: {
                boolean handled = mainFsm.dispatch(1048576) != 0;
                handled = bondFsm.dispatch(1048576) != 0 || handled;
                onProgressInfo(AdapterEvent.AdapterEnabling, handled);
                break;
            }
            case BluetoothAdapter.STATE_ON: {
                boolean handled = mainFsm.dispatch(2097152) != 0;
                handled = bondFsm.dispatch(2097152) != 0 || handled;
                onProgressInfo(AdapterEvent.AdapterEnabled, handled);
                return;
            }
            case BluetoothAdapter.STATE_TURNING_OFF: {
                boolean handled = mainFsm.dispatch(3145728) != 0;
                handled = bondFsm.dispatch(3145728) != 0 || handled;
                onProgressInfo(AdapterEvent.AdapterDisabled, handled);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean connect(BluetoothDevice device) {
        return connect(device, null);
    }

    @Override
    public boolean connect(BluetoothDevice device, ProgressCallback callback) {
        PrinterAddress address = BluetoothUtils.createPrinterInfo(device);
        if (address == null) {
            return false;
        }
        return connect(address, callback);
    }

    /**
     * Runs state 268435456. A cancel with connect or reconnect bits (0x14) goes idle with
     * Cancelled, disconnect (8) or adapter turning off (3145728) goes idle too, and a channel loss
     * for the current device or a connect to another device moves to the reconnect state 33554432.
     */
    private int handleConnectingEvent(int what, int arg, Object obj) {
        if (what != 2) {
            if (what != 4) {
                if (what != 8 && what != 3145728) {
                    if (what != 8388608) {
                        if (what != 9437184) {
                            switch (what) {
                                case 2130706673:
                                    synchronized (lock) {
                                        // Parameters are rebuilt when the device changed; arg 1
                                        // marks a connect started by the machine itself, which
                                        // reports neither Connecting nor Start.
                                        if (!currentDevice.equals(printerParam.deviceAddress)) {
                                            printerParam = ParamMapper.fromAddress(currentDevice);
                                        }
                                    }
                                    if (arg != 1) {
                                        setState(PrinterState.Connecting);
                                        notifyProgress(ProgressState.Start, currentDevice);
                                    }
                                    break;
                                // Closes the channel and reports Failed; because notifyProgress
                                // drops the callback after a final state, a connect that was
                                // already answered hears nothing more.
                                case 2130706674:
                                    closeTransport();
                                    notifyProgress(ProgressState.Failed, currentDevice);
                                    break;
                                default:
                                    // Job requests wait in pendingMessages until the connection is
                                    // up; a bond or discovery bit in arg gives up this connect
                                    // attempt, passes a cancel to bondFsm and parks the message.
                                    if ((0xff00 & what) == what) {
                                        return 2;
                                    }
                                    if ((0xf0000 & arg) != 0) {
                                        mainFsm.transitionTo(33554432);
                                        bondFsm.dispatch(2);
                                        return 2;
                                    }
                                    break;
                            }
                        } else if (isCurrentDevice(obj)) {
                            mainFsm.transitionTo(33554432);
                            return 1;
                        }
                    } else if (obj instanceof UsbDevice) {
                        if (!PrinterAddress.isUSB(getCurrentDevice())) {
                            reconnectDevice = getCurrentDevice().clone();
                            connect(new PrinterAddress((UsbDevice) obj), autoConnectCallback);
                        }
                        return 1;
                    }
                    return 0;
                }
                mainFsm.transitionTo(16777216);
                return 1;
            }
            if (obj instanceof ConnectRequest) {
                PrinterRequest request = (ConnectRequest) obj;
                synchronized (lock) {
                    // A second connect to the same device does not restart the attempt: the old
                    // callback receives Success2, the new one takes over and receives Start. A
                    // connect to another device abandons this attempt and is parked for replay.
                    if (currentDevice.equals((PrinterAddress) request.payload)) {
                        notifyProgress(ProgressState.Success2, currentDevice);
                        progressCallback = request.callback;
                        setState(PrinterState.Connecting);
                        notifyProgress(ProgressState.Start, currentDevice);
                        return 3;
                    }
                }
                mainFsm.transitionTo(33554432);
                return 2;
            }
            return 4;
        }
        if ((arg & 0x14) != 0) {
            mainFsm.transitionTo(16777216);
            notifyProgress(ProgressState.Cancelled, currentDevice);
        }
        return 1;
    }

    @Override
    public boolean connect(String address) {
        return connect(address, null);
    }

    @Override
    public boolean connect(String address, ProgressCallback callback) {
        return connect(BluetoothUtils.findPrinter(address), callback);
    }

    @Override
    public boolean print(PrintDataSource document, Bundle printParams) {
        return print(document, printParams, null);
    }

    @Override
    public boolean print(PrintDataSource document, Bundle printParams, ProgressCallback callback) {
        if (document == null) {
            return false;
        }
        synchronized (lock) {
            if (!isRunning()) {
                return false;
            }
            if (pendingDevice == null) {
                return false;
            }
        }
        return sendMessage(256, new PrintRequest(document, printParams, callback));
    }

    /**
     * The request's own callback hears the state first, then the listener gets the event for that
     * message kind; connect and reconnect report their target Disconnected, and prints fail with
     * PrintResult.Cancelled.
     */
    private void cancelMessage(Message msg, ProgressState progress) {
        LogHelper log = LOG;
        if (log.isDebugEnabled()) {
            log.debug("DzPrinter.onCancelMessage(%s)", msg.toString());
        }
        Object obj = msg.obj;
        if (obj instanceof PrinterRequest) {
            PrinterRequest request = (PrinterRequest) obj;
            ProgressCallback callback = request.callback;
            if (callback != null) {
                callback.onProgress(progress, request.payload);
            }
        }
        switch (msg.what) {
            case 4:
            case 16:
                if (msg.obj instanceof ConnectRequest) {
                    onStateChange(fillShownName((PrinterAddress) ((ConnectRequest) msg.obj).payload, false),
                            PrinterState.Disconnected);
                }
                break;
            case 256: {
                PrinterAddress device = currentDevice;
                if (device != null && msg.obj instanceof PrintRequest) {
                    onPrintProgress(device, ((PrintRequest) msg.obj).payload, CopyStatus.Failed, PrintResult.Cancelled);
                }
                break;
            }
            case 1024: {
                PrinterAddress device = currentDevice;
                if (device != null) {
                    onSetParamProgress(device, progress);
                }
                break;
            }
            case 2048:
                if (msg.obj instanceof SendDataRequest) {
                    onSendDataProgress((DataPackage) ((SendDataRequest) msg.obj).payload, progress);
                }
                break;
            case 65536:
                if (msg.obj instanceof BondRequest) {
                    onBondProgress(((BondRequest) msg.obj).bondDevice, progress);
                }
                break;
            case 131072:
            case 262144:
                onDeviceDiscovery(progress, null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the reconnect state 33554432, entered after a lost link, a connect failure or a
     * timeout.
     */
    private int handleDisconnectedEvent(int what, int arg, Object obj) {
        if (what != 2) {
            if (what != 4) {
                if (what == 8) {
                    mainFsm.transitionTo(16777216);
                    return 3;
                }
                if (what != 16) {
                    if (what != 3145728) {
                        if (what != 8388608) {
                            if (what != 2130706676) {
                                switch (what) {
                                    // Entry: when a job request is parked it gets one 500 ms
                                    // retry, and on the next entry the parked job requests time
                                    // out; with none parked, retries follow reconnectDelays. The
                                    // state is reported Disconnected only when retryCount is 0.
                                    case 2130706673: {
                                        AppUtils.checkState();
                                        if (retryCount == 0) {
                                            setState(PrinterState.Disconnected);
                                        }
                                        ArrayList<Message> messages = this.pendingMessages;
                                        boolean hasPendingRequest = false;
                                        if (messages != null) {
                                            for (int index = messages.size() - 1; index >= 0; index--) {
                                                if ((this.pendingMessages.get(index).what & 0xff00) != 0) {
                                                    hasPendingRequest = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (hasPendingRequest) {
                                            // Example: the first entry with retryCount 0 arms 500
                                            // ms and sets 1; when the reconnect that follows fails
                                            // and the state is entered again, the parked requests
                                            // are cancelled with Timeout and the count goes back
                                            // to 0.
                                            if (retryCount <= 0) {
                                                mainFsm.startTimer(500L);
                                                retryCount++;
                                                return 0;
                                            }
                                            cancelMessages(65280, ProgressState.Timeout);
                                            mainFsm.startTimer(500L);
                                            retryCount = 0;
                                            return 0;
                                        }
                                        int count = retryCount;
                                        // retryCount indexes reconnectDelays; past its end no
                                        // timer is armed and the state waits for an event.
                                        if (count < reconnectDelays.length) {
                                            LOG.debug("Pending reconnect %d", Integer.valueOf(count));
                                            mainFsm.startTimer(reconnectDelays[retryCount] * 1000L);
                                            retryCount++;
                                        }
                                        return 0;
                                    }
                                    case 2130706674:
                                        mainFsm.stopTimer();
                                        return 0;
                                    default:
                                        // A job request arriving here starts a reconnect to the
                                        // pending device and is parked; without a pending device
                                        // or when reconnect refuses, it fails at once through its
                                        // callback and the matching listener event.
                                        if ((0xff00 & what) == what) {
                                            synchronized (lock) {
                                                if (pendingDevice != null && reconnect()) {
                                                    return 2;
                                                }
                                            }
                                            PrinterAddress device = getCurrentDevice();
                                            if (device != null) {
                                                if (obj instanceof PrinterRequest) {
                                                    PrinterRequest request = (PrinterRequest) obj;
                                                    ProgressCallback callback = request.callback;
                                                    if (callback != null) {
                                                        callback.onProgress(ProgressState.Failed, request.payload);
                                                    }
                                                }
                                                if (what != 256) {
                                                    if (what != 1024) {
                                                        if (what == 2048 && obj instanceof SendDataRequest) {
                                                            onSendDataProgress((DataPackage) ((SendDataRequest) obj).payload,
                                                                    ProgressState.Failed);
                                                        }
                                                    } else {
                                                        onSetParamProgress(device, ProgressState.Failed);
                                                    }
                                                } else if (obj instanceof PrintRequest) {
                                                    onPrintProgress(device, ((PrintRequest) obj).payload,
                                                            CopyStatus.Failed, PrintResult.Other);
                                                }
                                            }
                                            return 4;
                                        }
                                        return 0;
                                }
                            }
                            // Timer: a USB pending device goes idle; a Bluetooth one reconnects
                            // only while bondFsm is not discovering, the adapter is not
                            // discovering and the app is visible, and otherwise checks again in
                            // 500 ms.
                            if (PrinterAddress.isUSB(getPendingDevice())) {
                                mainFsm.transitionTo(16777216);
                            } else if (!bondFsm.isInState(134217728)
                                    && !BluetoothAdapter.getDefaultAdapter().isDiscovering()
                                    && AppUtils.getVisibility() == AppUtils.Visibility.Visible) {
                                reconnect(autoConnectCallback);
                            } else {
                                mainFsm.startTimer(500L);
                            }
                            return 1;
                        }
                        // USB attach: the pending device is remembered and the USB printer
                        // connected instead.
                        if (obj instanceof UsbDevice) {
                            PrinterAddress device = getPendingDevice();
                            if (device != null) {
                                reconnectDevice = device.clone();
                            }
                            connect(new PrinterAddress((UsbDevice) obj), autoConnectCallback);
                            return 1;
                        }
                        return 0;
                    }
                    mainFsm.transitionTo(16777216);
                    return 3;
                }
            }
            // Connect or reconnect starts a fresh attempt; a reconnect with nonzero arg passes 1
            // so startConnect treats it as automatic.
            if (obj instanceof ConnectRequest) {
                startConnect((ConnectRequest) obj, what == 16 && arg != 0 ? 1 : 0);
                return 3;
            }
            return 4;
        }
        // A cancel with connect or reconnect bits (0x14) stops reconnecting and goes idle.
        if ((arg & 0x14) != 0) {
            mainFsm.transitionTo(16777216);
            return 3;
        }
        return 0;
    }

    /**
     * Forwards bond and discovery kinds (bits within 0xf0000) to bondFsm; a cancel message first
     * fails parked messages matching its mask and is forwarded when it has any bond or discovery
     * bit. The result is 0 whatever happened.
     */
    protected final int handleCommonEvent(int what, int arg, Object obj) {
        if (what != 2) {
            if ((0xf0000 & what) == what) {
                bondFsm.dispatch(what, arg, obj);
            }
        } else {
            cancelMessages(arg, ProgressState.Cancelled);
            if ((0xf0000 & arg) != 0) {
                bondFsm.dispatch(what, arg, obj);
            }
        }
        return 0;
    }

    /**
     * Runs the SPP connect state 268566528: the timer starts WorkerRunnable on its own thread with
     * a 10 s limit, and a 8388608 message carrying the socket turns it into the transport and
     * moves to the handshake state 270532608; an IOException drops it and goes to the reconnect
     * state.
     */
    private int handleSppConnectEvent(int what, Object obj) {
        if (what != 8388608) {
            switch (what) {
                case 2130706673:
                    mainFsm.startTimer(10L);
                    break;
                case 2130706674:
                    mainFsm.stopTimeout();
                    mainFsm.stopTimer();
                    synchronized (lock) {
                        workerThread = null;
                        break;
                    }
                case 2130706675:
                    notifyProgress(ProgressState.Timeout, currentDevice);
                    mainFsm.transitionTo(33554432);
                    return 1;
                case 2130706676: {
                    Thread thread = new Thread(new WorkerRunnable(this));
                    synchronized (lock) {
                        workerThread = thread;
                    }
                    thread.start();
                    mainFsm.startTimeout(10000L);
                    return 1;
                }
                default:
                    break;
            }
        } else if (obj instanceof BluetoothSocket) {
            try {
                transport = new BluetoothTransport(this, (BluetoothSocket) obj);
                transport.open((Callbacks.OnComplete) null);
                mainFsm.transitionTo(270532608);
            } catch (IOException ex) {
                ex.printStackTrace();
                transport = null;
                mainFsm.transitionTo(33554432);
            }
            return 1;
        }
        return 0;
    }

    /**
     * Passes bond state broadcasts to bondFsm with the reason code and tells the listener about
     * the change only when bondFsm handled it; the value 10000 is sent as event 7340032 without a
     * listener report.
     */
    protected final void onBondStateChanged(BluetoothDevice device, int bondState, int reason) {
        if (bondState != 10000) {
            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                    if (bondFsm.dispatch(6291456, reason, device) != 0) {
                        onProgressInfo(AdapterEvent.DeviceUnbonded,
                                resolveDevice(device.getName(), BluetoothUtils.getMacAddress(device)));
                        return;
                    }
                    break;
                case BluetoothDevice.BOND_BONDING:
                    if (bondFsm.dispatch(4194304, 0, device) != 0) {
                        onProgressInfo(AdapterEvent.DeviceBonding,
                                resolveDevice(device.getName(), BluetoothUtils.getMacAddress(device)));
                        return;
                    }
                    break;
                case BluetoothDevice.BOND_BONDED:
                    if (bondFsm.dispatch(5242880, 0, device) != 0) {
                        onProgressInfo(AdapterEvent.DeviceBonded,
                                resolveDevice(device.getName(), BluetoothUtils.getMacAddress(device)));
                        return;
                    }
                    break;
                default:
                    break;
            }
        } else {
            bondFsm.dispatch(7340032, 0, device);
        }
    }

    /** Event handler of the main state machine; returns 0 when unhandled. */
    protected final int handleMainEvent(int fsmState, int what, int arg, Object obj) {
        // States used here: 16777216 idle without connection, 33554432 reconnecting, 268435456 and
        // 268500992 Bluetooth preparation, 268566528 SPP, 268632064 BLE, 268763136 USB, 270532608
        // handshake, 271581184, 272629760 and 273678336 info queries, 536870912 and 536936448
        // connected, 537919744 status check and 537920000 dispatch before a job, then the print,
        // send-data, refresh and set-parameter states. A result of 2 makes handleMessage park the
        // message.
        switch (fsmState) {
            case 16777216: {
                // Idle state 16777216: any request arriving here first tells its own callback
                // Failed, then the branch for its kind runs.
                if (obj instanceof PrinterRequest) {
                    PrinterRequest request = (PrinterRequest) obj;
                    ProgressCallback callback = request.callback;
                    if (callback != null) {
                        callback.onProgress(ProgressState.Failed, request.payload);
                    }
                }
                if (what != 4 && what != 16) {
                    if (what != 256) {
                        if (what != 1024) {
                            if (what != 2048) {
                                if (what != 8388608) {
                                    // Timer after entry: parked messages are resent; when none
                                    // were waiting, a connection that USB took over is restored.
                                    if (what == 2130706676) {
                                        if (removeMessages(65535, true) <= 0) {
                                            PrinterAddress device = reconnectDevice;
                                            if (device != null) {
                                                connect(device);
                                                reconnectDevice = null;
                                            }
                                        }
                                        return 1;
                                    }
                                    switch (what) {
                                        // Entry: visibility tracking stops, Disconnected is
                                        // reported, and callbacks, device and retry count are
                                        // forgotten.
                                        case 2130706673:
                                            AppUtils.visibilityHandlers.remove(handler);
                                            setState(PrinterState.Disconnected);
                                            progressCallback = null;
                                            pendingDiscoveryCallback = null;
                                            currentDevice = null;
                                            retryCount = 0;
                                            mainFsm.startTimer(10L);
                                            break;
                                        case 2130706674:
                                            mainFsm.stopTimer();
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (obj instanceof UsbDevice) {
                                    connect(new PrinterAddress((UsbDevice) obj));
                                    return 1;
                                }
                                return 0;
                            }
                            if (obj instanceof SendDataRequest) {
                                onSendDataProgress(((SendDataRequest) obj).getData(), ProgressState.Failed);
                            }
                            return 4;
                        }
                        PrinterAddress device = currentDevice;
                        if (device != null) {
                            onSetParamProgress(device, ProgressState.Failed);
                        }
                        return 4;
                    }
                    PrinterAddress device = currentDevice;
                    if (device != null && obj instanceof PrintRequest) {
                        onPrintProgress(device, ((PrintRequest) obj).payload, CopyStatus.Failed, PrintResult.Other);
                    }
                    return 4;
                }
                if (obj instanceof ConnectRequest) {
                    startConnect((ConnectRequest) obj, what == 16 && arg != 0 ? 1 : 0);
                    return 3;
                }
                return 4;
            }
            case 33554432:
                return handleDisconnectedEvent(what, arg, obj);
            case 268435456:
                return handleConnectingEvent(what, arg, obj);
            case 268500992: {
                // State 268500992 prepares Bluetooth. BLE needs no bond, so bondFsm is reset and
                // only asked to make sure the adapter is on; SPP bonds the device. Either way
                // bondFsm answers with 5242880, within a 65 s limit.
                if (what != 5242880) {
                    switch (what) {
                        case 2130706673:
                            if (connType == AddressType.BLE) {
                                bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                                bondFsm.transitionTo(33554432, 33554432);
                            } else {
                                bond(currentDevice.macAddress);
                            }
                            mainFsm.startTimeout(65000L);
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            // On leaving, bondFsm is reset only when it is bonding this same
                            // device.
                            if (isTargetDevice()) {
                                bondFsm.transitionTo(16777216);
                            }
                            break;
                        case 2130706675:
                            notifyProgress(ProgressState.Timeout, currentDevice);
                            mainFsm.transitionTo(33554432);
                            return 1;
                        default:
                            break;
                    }
                    return 0;
                }
                // Nonzero arg is success: capability is rebuilt from the device name and the BLE
                // or SPP connect state follows. A Timeout result retries through the reconnect
                // state; other results go idle.
                if (arg != 0) {
                    PrinterOptions options = capability = new PrinterOptions();
                    BluetoothUtils.resolveDeviceType(currentDevice.shownName, options);
                    if (connType == AddressType.BLE) {
                        mainFsm.transitionTo(268632064);
                    } else {
                        mainFsm.transitionTo(268566528);
                    }
                } else if (obj == ProgressState.Timeout) {
                    mainFsm.transitionTo(33554432);
                } else {
                    mainFsm.transitionTo(16777216);
                }
                return 1;
            }
            case 268566528:
                return handleSppConnectEvent(what, obj);
            case 268632064:
                return handleBleConnectEvent(what, obj);
            // USB connect state 268763136: the timer opens the device and, when that works, opens
            // the channel and moves to the handshake; otherwise it reports Failed and goes idle.
            case 268763136:
                switch (what) {
                    case 2130706673:
                        mainFsm.startTimer(10L);
                        break;
                    case 2130706674:
                        mainFsm.stopTimer();
                        break;
                    case 2130706676:
                        if (openUsbConnection()) {
                            transport.open((Callbacks.OnComplete) null);
                            mainFsm.transitionTo(270532608);
                        } else {
                            notifyProgress(ProgressState.Failed, currentDevice);
                            mainFsm.transitionTo(16777216);
                        }
                        return 1;
                    default:
                        break;
                }
                return 0;
            // Handshake state 270532608: entry arms 6 s and clears pendingBytes; on the timer the
            // capability offset picks the protocol path.
            case 270532608:
                if (what != 536870912) {
                    switch (what) {
                        case 2130706673:
                            mainFsm.startTimeout(6000L);
                            mainFsm.startTimer(10L);
                            pendingBytes = 0;
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            mainFsm.stopTimer();
                            break;
                        case 2130706675:
                            mainFsm.transitionTo(16777216);
                            return 1;
                        case 2130706676: {
                            short offset = capability.offset;
                            // 303 needs no info queries: parameters come from capability and the
                            // idle state follows. 16 selects simple mode and the setup state
                            // 271581184. Otherwise usbEnabled decides whether a -128 probe goes
                            // first with the alternate start character; its -128 reply then leads
                            // to the startup state.
                            if (offset == 303) {
                                applyCapabilityToParam();
                                mainFsm.transitionTo(536936448);
                            } else if (offset == 16) {
                                PrinterEvent.resetStartChar();
                                PrinterEvent.simpleMode = true;
                                mainFsm.transitionTo(271581184);
                            } else if (usbEnabled) {
                                PrinterEvent.useAltStartChar();
                                PrinterEvent.simpleMode = false;
                                PrintPackage printPkg = new PrintPackage();
                                if (printPkg.add((byte) -128) && writePackage(printPkg)) {
                                    return 1;
                                }
                                mainFsm.transitionTo(16777216);
                            } else {
                                PrinterEvent.resetStartChar();
                                PrinterEvent.simpleMode = false;
                                mainFsm.transitionTo(272629760);
                            }
                            return 1;
                        }
                        default:
                            break;
                    }
                } else if (receivedPackage.command == -128) {
                    mainFsm.transitionTo(272629760);
                    return 1;
                }
                return 0;
            case 271581184:
                return handleSetupEvent(what);
            case 272629760:
                return handleStartupEvent(what);
            case 273678336: {
                if (what != 268435456) {
                    switch (what) {
                        case 2130706673:
                            mainFsm.startTimeout(6000L);
                            mainFsm.startTimer(10L);
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            mainFsm.stopTimer();
                            break;
                        case 2130706675:
                            flushParamChanges();
                            mainFsm.transitionTo(536936448);
                            return 1;
                        case 2130706676:
                            if (!sendInitCommands(2)) {
                                mainFsm.transitionTo(536936448);
                            }
                            return 1;
                        default:
                            break;
                    }
                    return 0;
                }
                flushParamChanges();
                notifyProgress(ProgressState.Success, currentDevice);
                sendEventWithoutTransport(536936448);
                return 1;
            }
            // State 536870912: entry reports Connected, resets retries and auth state and
            // registers the visibility handler; leaving closes the channel. Reconnect (16) goes
            // idle and is parked to run again from there; disconnect and adapter off go idle, and
            // connect (4) is consumed without a transition.
            case 536870912:
                if (what != 4) {
                    if (what != 8) {
                        if (what == 16) {
                            mainFsm.transitionTo(16777216);
                            return 2;
                        }
                        if (what != 3145728) {
                            if (what != 9437184) {
                                switch (what) {
                                    case 2130706673:
                                        setState(PrinterState.Connected);
                                        retryCount = 0;
                                        authState = 0;
                                        if (retryDelay > 0) {
                                            AppUtils.addVisibilityHandler(handler);
                                        }
                                        break;
                                    case 2130706674:
                                        closeTransport();
                                        break;
                                    default:
                                        if ((0xff00 & what) == what) {
                                            return 2;
                                        }
                                        break;
                                }
                            } else if (isCurrentDevice(obj)) {
                                mainFsm.transitionTo(33554432);
                                return 1;
                            }
                            return 0;
                        }
                    }
                    mainFsm.transitionTo(16777216);
                }
                return 1;
            // Connected idle state 536936448: job requests go through the status check 537919744
            // with their kind as param, a connect to the same device does too (param 4), and a
            // connect to another device goes idle and is parked.
            case 536936448:
                if (what != 4) {
                    if (what != 8388608) {
                        if (what != 805306368) {
                            if (what != 2130706676) {
                                switch (what) {
                                    case 2130706673:
                                        setState(PrinterState.Connected);
                                        mainFsm.startTimer(10L);
                                        return 0;
                                    case 2130706674:
                                        mainFsm.stopTimer();
                                        return 0;
                                    default:
                                        if ((0xff00 & what) == what) {
                                            mainFsm.transitionTo(537919744, what);
                                            return 2;
                                        }
                                        return 0;
                                }
                            }
                            // The timer rearms itself every second and resends all parked
                            // messages; when none were waiting it posts a BluetoothVisibilityCheck
                            // after retryDelay while the app is not visible.
                            mainFsm.startTimer(1000L);
                            if (removeMessages(65535, true) > 0) {
                                return 1;
                            }
                        }
                        if (retryDelay > 0 && AppUtils.getVisibility() != AppUtils.Visibility.Visible) {
                            postDelayed(new BluetoothVisibilityCheck(this), retryDelay);
                        }
                        return 1;
                    }
                    if (obj instanceof UsbDevice) {
                        if (!PrinterAddress.isUSB(getCurrentDevice())) {
                            reconnectDevice = getCurrentDevice().clone();
                            connect(new PrinterAddress((UsbDevice) obj), autoConnectCallback);
                        }
                        return 1;
                    }
                    return 0;
                }
                if (obj instanceof ConnectRequest) {
                    ConnectRequest request = (ConnectRequest) obj;
                    PrinterAddress device = getCurrentDevice();
                    if (device != null) {
                        if (device.equals(request.getAddress())) {
                            mainFsm.transitionTo(537919744, what);
                            return 3;
                        }
                        mainFsm.transitionTo(16777216);
                        return 2;
                    }
                }
                return 4;
            // State 537001984: entry closes the channel and reports Disconnected; job requests and
            // a visible-app event go idle and reconnect, connects are parked for the idle state,
            // and a USB detach of the current device goes idle.
            case 537001984:
                if (what != 4 && what != 16) {
                    if (what != 8388608) {
                        if (what == 9437184) {
                            if (obj instanceof UsbDevice && isCurrentDevice(obj)) {
                                mainFsm.transitionTo(16777216);
                            }
                            return 1;
                        }
                        if (what == 805306368) {
                            if (AppUtils.getVisibility() == AppUtils.Visibility.Visible) {
                                mainFsm.transitionTo(16777216);
                                reconnect();
                            }
                            return 1;
                        }
                        if (what != 2130706673) {
                            if ((0xff00 & what) == what) {
                                mainFsm.transitionTo(16777216);
                                reconnect();
                                return 2;
                            }
                        } else {
                            closeTransport();
                            setState(PrinterState.Disconnected);
                        }
                    } else if (obj instanceof UsbDevice) {
                        if (!PrinterAddress.isUSB(getCurrentDevice())) {
                            reconnectDevice = getCurrentDevice().clone();
                            connect(new PrinterAddress((UsbDevice) obj), autoConnectCallback);
                        }
                        return 1;
                    }
                    return 0;
                }
                mainFsm.transitionTo(16777216);
                return 2;
            // Status check 537919744 runs before a job: entry keeps the triggering kind in
            // mainFsm.param and queries status; a failed write or 6 s without a reply go to the
            // reconnect state.
            case 537919744:
                if (what != 268435456) {
                    switch (what) {
                        case 2130706673:
                            mainFsm.param = arg;
                            if (!requestPrinterInfo(false)) {
                                mainFsm.transitionTo(33554432);
                                break;
                            }
                            mainFsm.startTimeout(6000L);
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            break;
                        case 2130706675:
                            mainFsm.transitionTo(33554432);
                            return 1;
                        default:
                            if ((what & 0xff00) == what) {
                                return 2;
                            }
                            break;
                    }
                    return 0;
                }
                // On the reply, a same-device connect (param 4) re-announces Connected; otherwise
                // the first parked message is resent and 537920000 waits for it. With nothing
                // resent, back to idle.
                if (mainFsm.param == 4) {
                    setState(PrinterState.Connected2);
                } else if (removeMessages(65535, false) > 0) {
                    mainFsm.transitionTo(537920000);
                    return 1;
                }
                mainFsm.transitionTo(536936448);
                return 1;
            // Dispatch state 537920000 routes the resent request to its job state with its arg and
            // request object; if none arrives within 100 ms it returns to idle.
            case 537920000:
                switch (what) {
                    case 256:
                        mainFsm.transitionTo(537985280, arg, obj);
                        return 1;
                    case 512:
                        mainFsm.transitionTo(539033600, arg, obj);
                        return 1;
                    case 1024:
                        mainFsm.transitionTo(539099136, arg, obj);
                        return 1;
                    case 2048:
                        mainFsm.transitionTo(538120448, arg, obj);
                        return 1;
                    case 2130706673:
                        mainFsm.startTimeout(100L);
                        break;
                    case 2130706674:
                        mainFsm.stopTimeout();
                        break;
                    case 2130706675:
                        mainFsm.transitionTo(536936448);
                        return 1;
                    default:
                        break;
                }
                return 0;
            // Print guard 537985024: disconnect and adapter off fail the print as Cancelled and go
            // idle, while loss of the current device's channel fails it as Other and goes to the
            // reconnect state, both through failPrint's eventWhat.
            case 537985024:
                if (what != 2) {
                    if (what == 8 || what == 3145728) {
                        failPrint(PrintResult.Cancelled, what);
                        return 1;
                    }
                    if (what == 9437184) {
                        if (isCurrentDevice(obj)) {
                            failPrint(PrintResult.Other, what);
                        }
                        return 1;
                    }
                    switch (what) {
                        case 2130706673: {
                            setState(PrinterState.Printing);
                            acquireWakeLock();
                            byte[] expected = this.expectedAuth;
                            if (expected != null && (expected[0] != 0 || expected[1] != 0 || expected[2] != 0 || expected[3] != 0)
                                    && (printerParam.deviceVersion.equals("2.4") || printerParam.deviceVersion.equals("2.5")
                                    || StringUtils.nonNull(printerParam.deviceName).startsWith("")
                                    || printerParam.deviceName.indexOf("-2018") > 0
                                    && (SystemClock.uptimeMillis() & 0x10L) <= 7L
                                    || printerParam.deviceAddress.startsWith("66:1") && (SystemClock.uptimeMillis() & 7L) <= 2L
                                    || authState > 1)) {
                                failPrint(PrintResult.Cancelled, 8);
                            }
                            break;
                        }
                        // Leaving the print: a callback still set hears Failed, the wake lock
                        // starts its delayed release and the job fields are cleared.
                        case 2130706674:
                            notifyProgress(ProgressState.Failed, currentJob);
                            releaseWakeLock();
                            currentJob = null;
                            currentData = null;
                            currentChunk = null;
                            copyCount = 0;
                            break;
                        default:
                            break;
                    }
                } else if ((arg & 0x100) != 0) {
                    failPrint(PrintResult.Cancelled, what);
                    return 1;
                }
                return 0;
            // Print start 537985280: entry encodes the job and queries status with a 5 s limit;
            // the status reply decides whether to wait, fail or go on to the buffer wait.
            case 537985280: {
                if (what != 268435456) {
                    switch (what) {
                        case 2130706673:
                            if (obj instanceof PrintRequest) {
                                PrintRequest request = (PrintRequest) obj;
                                progressCallback = request.callback;
                                Object job = currentJob = request.payload;
                                Bundle params = request.printParams;
                                notifyProgress(ProgressState.Start, job);
                                PrinterAddress device = currentDevice;
                                onPrintProgress(device, currentJob, CopyStatus.Connected, device);
                                Object content = currentJob;
                                // Bitmaps are encoded by BitmapEncoder with the capability and
                                // parameters and PrintDataSource documents by DocumentEncoder;
                                // anything else, an empty encoding or one without a first chunk
                                // fails the print with PrintResult.Other.
                                if (content instanceof Bitmap) {
                                    BitmapEncoder encoder = new BitmapEncoder(capability, printerParam);
                                    encoder.encode((Bitmap) currentJob, params);
                                    currentData = encoder.build();
                                } else if (!(content instanceof PrintDataSource)) {
                                    currentData = null;
                                } else {
                                    currentData = new DocumentEncoder((PrintDataSource) content, params).build();
                                }
                                DataPackage data = currentData;
                                if (data != null && !data.isEmpty() && (currentChunk = currentData.firstChunk()) != null) {
                                    int copies;
                                    // PRINT_COPIES below 1 counts as 1; copyIndex -1 means copy 1
                                    // is not yet announced.
                                    if (params == null) {
                                        copies = 1;
                                    } else {
                                        copies = params.getInt("PRINT_COPIES", 1);
                                    }
                                    copyCount = copies;
                                    if (copies <= 0) {
                                        copyCount = 1;
                                    }
                                    copyIndex = -1;
                                    if (requestPrinterInfo(false)) {
                                        mainFsm.startTimeout(5000L);
                                        break;
                                    }
                                }
                            }
                            failPrint(PrintResult.Other, 0);
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            mainFsm.stopTimer();
                            break;
                        case 2130706675:
                            failPrint(PrintResult.Timeout, 0);
                            return 1;
                        case 2130706676:
                            // Fires 5 s after the first 30, 33 or 39 reply; if the latest status
                            // is still an error code the job fails with its result, otherwise with
                            // Other.
                            if (!handleErrorCode(lastStatusCode)) {
                                failPrint(PrintResult.Other, 0);
                            }
                            return 1;
                        default:
                            break;
                    }
                    return 0;
                }
                byte status = lastStatusCode;
                // Codes 30, 33 and 39, which handleErrorCode maps to VolTooLow, TphTooHot and
                // TphTooCold, are waited out by querying again; other codes above 11 fail the job,
                // and the rest continue to the buffer wait.
                if (status != 30 && status != 33 && status != 39) {
                    if (!handleErrorCode(status)) {
                        mainFsm.transitionTo(537989632);
                    }
                } else if (!requestPrinterInfo(false)) {
                    failPrint(PrintResult.Other, 0);
                } else {
                    mainFsm.startTimeout(5000L);
                    if (!mainFsm.isTimerRunning()) {
                        mainFsm.startTimer(5000L);
                    }
                }
                return 1;
            }
            // Write state 537989376: on entry and on each timer tick one chunk is written if the
            // buffer has room, announcing the copy first when copyIndex is negative; with no chunk
            // left it waits for the print end, and without room it waits for buffer space.
            case 537989376:
                switch (what) {
                    // Nonzero arg rearms the write timer at once; zero fails the job.
                    case 10485760:
                        if (arg != 0) {
                            mainFsm.startTimer(0L);
                        } else {
                            failPrint(PrintResult.Other, 0);
                        }
                        return 1;
                    case 2130706673:
                    case 2130706676: {
                        Chunk chunk = currentChunk;
                        if (chunk == null) {
                            mainFsm.transitionTo(537993472);
                            return 1;
                        }
                        if (pendingBytes >= chunk.size()) {
                            int index = copyIndex;
                            if (index < 0) {
                                int copy = copyIndex = -index;
                                onPrintProgress(currentDevice, currentJob, CopyStatus.StartCopy, copy);
                            }
                            if (!writePackage(currentChunk)) {
                                failPrint(PrintResult.Other, 0);
                                return 1;
                            }
                            pendingBytes -= currentChunk.size();
                            currentChunk = currentChunk.next();
                            // No timer is armed here for SyncWriter channels, so the next write
                            // waits for another event such as 10485760 with nonzero arg.
                            if (!(transport instanceof PrinterChannel.SyncWriter)) {
                                mainFsm.startTimer(0L);
                            }
                            return 1;
                        }
                        mainFsm.transitionTo(537989632);
                        return 1;
                    }
                    case 2130706674:
                        mainFsm.stopTimer();
                        break;
                    default:
                        break;
                }
                return 0;
            // Buffer wait 537989632: the entry event breaks out of the switch into the room check
            // below, so a buffer already large enough goes straight back to writing.
            case 537989632:
                if (what != 268435456) {
                    switch (what) {
                        case 2130706673:
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            mainFsm.stopTimer();
                            return 0;
                        case 2130706675:
                            failPrint(PrintResult.Timeout, 0);
                            return 1;
                        case 2130706676:
                            // Timer: status and buffer are queried again, then every 1.3 s.
                            if (!requestPrinterInfo(false)) {
                                failPrint(PrintResult.Other, 0);
                            } else {
                                mainFsm.startTimer(1300L);
                            }
                            return 1;
                        default:
                            return 0;
                    }
                }
                // A channel that reports itself as the printer interface counts as 50000 free
                // bytes; otherwise the last 119 reply decides, and while it is too small the state
                // queries again after 100 ms and restarts its 5 s limit.
                if (isTransportReady()) {
                    pendingBytes = 50000;
                }
                if (pendingBytes >= currentChunk.size()) {
                    mainFsm.transitionTo(537989376);
                } else {
                    mainFsm.startTimer(100L);
                    mainFsm.startTimeout(5000L);
                }
                return 0;
            // Print end 537993472: entry reports Info and DataEnded and polls status. Replies 1
            // and 2 keep polling every 200 ms, the wait codes 30, 33 and 39 poll too while a 10 s
            // second timer runs, error codes fail, and any other status ends the current copy.
            case 537993472: {
                if (what != 268435456) {
                    switch (what) {
                        case 2130706673:
                            notifyProgress(ProgressState.Info, currentJob);
                            onPrintProgress(currentDevice, currentJob, CopyStatus.DataEnded, copyIndex);
                            mainFsm.startTimer(100L);
                            mainFsm.startTimeout(5000L);
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            mainFsm.stopTimer();
                            mainFsm.stopTimer2();
                            break;
                        case 2130706675:
                            failPrint(PrintResult.Timeout, 0);
                            return 1;
                        case 2130706676:
                            if (!requestPrinterInfo(false)) {
                                failPrint(PrintResult.Other, 0);
                            } else {
                                mainFsm.startTimer(1300L);
                            }
                            return 1;
                        // On 2130706677, handled only in this state: when every copy is done the
                        // job ends as Success, otherwise the last status fails it, or Other when
                        // that is no error code.
                        case 2130706677:
                            if (copyIndex >= copyCount) {
                                notifyProgress(ProgressState.Success, currentJob);
                                onPrintProgress(currentDevice, currentJob, CopyStatus.Success, copyIndex);
                                mainFsm.transitionTo(536936448);
                            } else if (!handleErrorCode(lastStatusCode)) {
                                failPrint(PrintResult.Other, 0);
                            }
                            return 1;
                        default:
                            break;
                    }
                    return 0;
                }
                byte status = lastStatusCode;
                // The listener gets Success with the copy number for each finished copy. After the
                // last copy a parked print is resent through the dispatch state, otherwise idle
                // follows; before it, the chunks restart for the next copy, so copy 1 of 2 makes
                // copyIndex -2.
                if (status != 1 && status != 2) {
                    if (status != 30 && status != 33 && status != 39) {
                        if (!handleErrorCode(status)) {
                            notifyProgress(ProgressState.Success, currentJob);
                            onPrintProgress(currentDevice, currentJob, CopyStatus.Success, copyIndex);
                            if (copyIndex >= copyCount) {
                                if (removeMessages(256, false) <= 0) {
                                    mainFsm.transitionTo(536936448);
                                    return 1;
                                }
                                mainFsm.transitionTo(537920000);
                            } else {
                                if ((currentChunk = currentData.firstChunk()) == null) {
                                    failPrint(PrintResult.Other, 0);
                                    return 1;
                                }
                                copyIndex = -(copyIndex + 1);
                                mainFsm.transitionTo(537989632);
                            }
                        }
                    } else {
                        mainFsm.stopTimeout();
                        mainFsm.startTimer(200L);
                        if (!mainFsm.isTimer2Running()) {
                            mainFsm.startTimer2(10000L);
                        }
                    }
                } else {
                    mainFsm.stopTimeout();
                    mainFsm.startTimer(200L);
                    mainFsm.stopTimer2();
                }
                return 1;
            }
            // Send-data guard 538116096: disconnect and adapter off end the transfer as Cancelled
            // and go idle, loss of the current channel as Failed towards the reconnect state, and
            // a cancel with the send bit (0x800) as Cancelled back to the connected idle state.
            case 538116096:
                if (what != 2) {
                    if (what == 8 || what == 3145728) {
                        ProgressState progress = ProgressState.Cancelled;
                        notifyProgress(progress, currentData);
                        onSendDataProgress(currentData, progress);
                        mainFsm.transitionTo(16777216);
                        return 1;
                    }
                    if (what == 9437184) {
                        if (isCurrentDevice(obj)) {
                            ProgressState progress = ProgressState.Failed;
                            notifyProgress(progress, currentData);
                            onSendDataProgress(currentData, progress);
                        }
                        mainFsm.transitionTo(33554432);
                        return 1;
                    }
                    switch (what) {
                        case 2130706673:
                            setState(PrinterState.Working);
                            acquireWakeLock();
                            break;
                        case 2130706674:
                            notifyProgress(ProgressState.Failed, currentData);
                            releaseWakeLock();
                            currentData = null;
                            currentChunk = null;
                            break;
                        default:
                            break;
                    }
                } else if ((0x800 & arg) != 0) {
                    ProgressState progress = ProgressState.Cancelled;
                    notifyProgress(progress, currentData);
                    onSendDataProgress(currentData, progress);
                    mainFsm.transitionTo(536936448);
                    return 1;
                }
                return 0;
            // Send state 538120448 writes the package chunk by chunk while the buffer allows;
            // Start is reported before the first chunk, and after the last one a ResponseCallback
            // waits for the printer's answer in 538120960 while other callbacks get Success at
            // once.
            case 538120448:
                switch (what) {
                    case 10485760:
                        if (arg != 0) {
                            mainFsm.startTimer(0L);
                        } else {
                            ProgressState progress = ProgressState.Failed;
                            notifyProgress(progress, currentData);
                            onSendDataProgress(currentData, progress);
                            mainFsm.transitionTo(536936448);
                        }
                        return 1;
                    case 2130706673:
                        if (obj instanceof SendDataRequest) {
                            SendDataRequest request = (SendDataRequest) obj;
                            progressCallback = request.callback;
                            currentChunk = (currentData = request.getData()).firstChunk();
                        } else {
                            currentData = null;
                            currentChunk = null;
                        }
                        if (currentChunk == null) {
                            mainFsm.transitionTo(536936448);
                            break;
                        }
                        mainFsm.startTimer(0L);
                        break;
                    case 2130706674:
                        mainFsm.stopTimer();
                        break;
                    case 2130706676: {
                        Chunk chunk = currentChunk;
                        if (chunk == null) {
                            notifyProgress(ProgressState.Info, currentData);
                            if (!(progressCallback instanceof ResponseCallback)) {
                                ProgressState progress = ProgressState.Success;
                                notifyProgress(progress, currentData);
                                onSendDataProgress(currentData, progress);
                                mainFsm.transitionTo(536936448);
                                return 1;
                            }
                            mainFsm.transitionTo(538120960);
                            return 1;
                        }
                        if (pendingBytes >= chunk.size()) {
                            if (currentChunk == currentData.firstChunk()) {
                                ProgressState start = ProgressState.Start;
                                notifyProgress(start, currentData);
                                onSendDataProgress(currentData, start);
                            }
                            if (writePackage(currentChunk)) {
                                currentChunk = currentChunk.next();
                                if (!(transport instanceof PrinterChannel.SyncWriter)) {
                                    mainFsm.startTimer(0L);
                                }
                                return 1;
                            }
                            ProgressState progress = ProgressState.Failed;
                            notifyProgress(progress, currentData);
                            onSendDataProgress(currentData, progress);
                            mainFsm.transitionTo(536936448);
                            return 1;
                        }
                        mainFsm.transitionTo(538120704);
                        return 1;
                    }
                    default:
                        break;
                }
                return 0;
            // Buffer wait for sending, like 537989632, except that the timer sends only the 119
            // query and the limit is 60 s.
            case 538120704:
                if (what != 268435456) {
                    switch (what) {
                        case 2130706673:
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            mainFsm.stopTimer();
                            return 0;
                        case 2130706675: {
                            ProgressState progress = ProgressState.Timeout;
                            notifyProgress(progress, currentData);
                            onSendDataProgress(currentData, progress);
                            mainFsm.transitionTo(536936448);
                            return 1;
                        }
                        case 2130706676: {
                            PrintPackage printPkg = new PrintPackage();
                            if (!(printPkg.add((byte) 119) && writePackage(printPkg))) {
                                ProgressState progress = ProgressState.Failed;
                                notifyProgress(progress, currentData);
                                onSendDataProgress(currentData, progress);
                                mainFsm.transitionTo(536936448);
                            } else {
                                mainFsm.startTimer(1300L);
                            }
                            return 1;
                        }
                        default:
                            return 0;
                    }
                }
                if (isTransportReady()) {
                    pendingBytes = 50000;
                }
                if (pendingBytes >= currentChunk.size()) {
                    mainFsm.transitionTo(538120448);
                } else {
                    mainFsm.startTimer(100L);
                    mainFsm.startTimeout(60000L);
                }
                return 1;
            // Response wait 538120960: the first package other than a -128 reply goes to the
            // ResponseCallback and ends the transfer as Success; handlePackage posts no 119 reply
            // as 536870912, so buffer reports cannot end it. 5 s without a package is a Timeout.
            case 538120960: {
                if (what != 536870912) {
                    switch (what) {
                        case 2130706673:
                            mainFsm.startTimeout(5000L);
                            break;
                        case 2130706674:
                            mainFsm.stopTimeout();
                            break;
                        case 2130706675: {
                            ProgressState progress = ProgressState.Timeout;
                            notifyProgress(progress, currentData);
                            onSendDataProgress(currentData, progress);
                            mainFsm.transitionTo(536936448);
                            return 1;
                        }
                        default:
                            break;
                    }
                    return 0;
                }
                PrinterEvent event = receivedPackage;
                if (event.command != -128) {
                    ProgressCallback callback = progressCallback;
                    if (callback instanceof ResponseCallback) {
                        ((ResponseCallback) callback).onResponse(event.getResponse());
                    }
                    ProgressState progress = ProgressState.Success;
                    notifyProgress(progress, currentData);
                    onSendDataProgress(currentData, progress);
                    mainFsm.transitionTo(536936448);
                }
                return 1;
            }
            case 539033600:
                return handleRefreshParamEvent(what, arg);
            // Set-parameter state 539099136: entry writes one package with the fields the Bundle
            // gives, ending with the 119 query whose reply (268435456) marks success and leads to
            // a parameter refresh in 539033600.
            case 539099136:
                if (what != 2) {
                    if (what == 8 || what == 3145728) {
                        ProgressState progress = ProgressState.Cancelled;
                        notifyProgress(progress, pendingParams);
                        onSetParamProgress(currentDevice, progress);
                        mainFsm.transitionTo(16777216);
                        return 1;
                    }
                    if (what == 9437184) {
                        if (isCurrentDevice(obj)) {
                            ProgressState progress = ProgressState.Failed;
                            notifyProgress(progress, pendingParams);
                            onSetParamProgress(currentDevice, progress);
                        }
                        mainFsm.transitionTo(33554432);
                        return 1;
                    }
                    if (what == 268435456) {
                        ProgressState progress = ProgressState.Success;
                        notifyProgress(progress, pendingParams);
                        onSetParamProgress(currentDevice, progress);
                        mainFsm.transitionTo(539033600);
                        return 1;
                    }
                    switch (what) {
                        case 2130706673:
                            if (obj instanceof SetParamRequest) {
                                PrinterRequest request = (SetParamRequest) obj;
                                progressCallback = request.callback;
                                Bundle params = (Bundle) request.payload;
                                pendingParams = params;
                                PrintPackage printPkg = new PrintPackage();
                                boolean written = false;
                                // Keys missing from the Bundle read as -1 and are left out of the
                                // package.
                                int density = params.getInt("PRINT_DENSITY", -1);
                                if (density < 0 || printPkg.add((byte) 67, (byte) density)) {
                                    int speed = params.getInt("PRINT_SPEED", -1);
                                    if (speed < 0 || printPkg.add((byte) 68, (byte) speed)) {
                                        int gapType = params.getInt("GAP_TYPE", -1);
                                        if (gapType < 0 || printPkg.add((byte) 66, (byte) gapType)) {
                                            // GAP_LENGTH_01MM wins; otherwise GAP_LENGTH_PX is
                                            // converted with px * 2540 / printerDPI, so 80 px at
                                            // 203 dpi gives 1000 after integer division.
                                            int gapLength = params.getInt("GAP_LENGTH_01MM", -1);
                                            if (gapLength < 0) {
                                                gapLength = params.getInt("GAP_LENGTH_PX", -1);
                                                if (gapLength >= 0) {
                                                    gapLength = gapLength * 2540 / printerParam.printerDPI;
                                                }
                                            }
                                            boolean gapWritten = true;
                                            // Lengths up to 16383 are sent as a short with the
                                            // flag set to true.
                                            if (gapLength >= 0) {
                                                if (gapLength > 16383) {
                                                    int min = Math.min(gapLength, 4194303);
                                                    gapWritten = printPkg.add((byte) 69, new byte[]{});
                                                } else {
                                                    gapWritten = printPkg.add((byte) 69, (short) gapLength, true);
                                                }
                                            }
                                            if (gapWritten) {
                                                int motorMode = params.getInt("MOTOR_MODE", -1);
                                                if (motorMode < 0 || printPkg.add((byte) 71, (byte) motorMode)) {
                                                    int autoPowerOff = params.getInt("AUTO_POWEROFF", -1);
                                                    if (autoPowerOff < 0 || printPkg.add((byte) 72, (short) autoPowerOff, true)) {
                                                        int language = params.getInt("LANGUAGE", -1);
                                                        if (language < 0 || printPkg.add((byte) 73, (byte) language)) {
                                                            // With offset 16 the 79 command is left out and
                                                            // other offsets add it; with 303 the condition is
                                                            // false and nothing is written, so the request
                                                            // reports Failed.
                                                            short offset = capability.offset;
                                                            if ((offset == 16 || offset != 303 && printPkg.add((byte) 79))
                                                                    && printPkg.add((byte) 119)) {
                                                                written = writePackage(printPkg);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A written package waits up to 5 s for the reply; a failed one
                                // reports Failed and returns to the connected idle state.
                                if (written) {
                                    setState(PrinterState.Working);
                                    acquireWakeLock();
                                    ProgressState progress = ProgressState.Start;
                                    notifyProgress(progress, pendingParams);
                                    onSetParamProgress(currentDevice, progress);
                                    mainFsm.startTimeout(5000L);
                                    break;
                                }
                                ProgressState progress = ProgressState.Failed;
                                notifyProgress(progress, pendingParams);
                                onSetParamProgress(currentDevice, progress);
                            }
                            mainFsm.transitionTo(536936448);
                            break;
                        // Leaving: an unanswered callback hears Failed, the wake lock starts its
                        // delayed release and pendingParams is cleared.
                        case 2130706674:
                            notifyProgress(ProgressState.Failed, pendingParams);
                            releaseWakeLock();
                            mainFsm.stopTimeout();
                            pendingParams = null;
                            break;
                        case 2130706675: {
                            ProgressState progress = ProgressState.Timeout;
                            notifyProgress(progress, pendingParams);
                            onSetParamProgress(currentDevice, progress);
                            mainFsm.transitionTo(536936448);
                            return 1;
                        }
                        default:
                            break;
                    }
                } else {
                    if (obj instanceof PrinterRequest) {
                        PrinterRequest request = (PrinterRequest) obj;
                        ProgressCallback callback = request.callback;
                        if (callback != null) {
                            callback.onProgress(ProgressState.Cancelled, request.payload);
                        }
                    }
                    if ((arg & 0x400) != 0) {
                        ProgressState progress = ProgressState.Cancelled;
                        notifyProgress(progress, pendingParams);
                        onSetParamProgress(currentDevice, progress);
                        return 1;
                    }
                    if ((0x800 & arg) != 0 && obj instanceof SendDataRequest) {
                        onSendDataProgress(((SendDataRequest) obj).getData(), ProgressState.Cancelled);
                        return 1;
                    }
                }
                return 0;
            default:
                return 0;
        }
    }

    /** Enters the idle connected state without closing the channel held in transport. */
    private void sendEventWithoutTransport(int eventWhat) {
        // Handlers run during the transition see transport as null, and the channel is put back
        // right afterwards.
        PrinterChannel oldTransport = transport;
        transport = null;
        mainFsm.transitionTo(536936448);
        transport = oldTransport;
    }

    /**
     * Refresh state 539033600: entry clones the parameters and sends the bare 120 query for a
     * nonzero offset or the full groups (255 in extended mode, else 1) for offset 0. 268435456
     * publishes the result; a failed write, a 5 s timeout or a cancel with bit 0x200 returns to
     * idle without publishing.
     */
    private int handleRefreshParamEvent(int what, int arg) {
        if (what != 2) {
            if (what == 268435456) {
                flushParamChanges();
                mainFsm.transitionTo(536936448);
                return 1;
            }
            switch (what) {
                case 2130706673:
                    synchronized (lock) {
                        pendingParam = printerParam.clone();
                    }
                    if (capability.offset != 0) {
                        if (!sendInitCommands(0)) {
                            mainFsm.transitionTo(536936448);
                            return 1;
                        }
                    } else if (!sendInitCommands(PrinterEvent.isExtendedMode() ? 255 : 1)) {
                        mainFsm.transitionTo(536936448);
                        return 1;
                    }
                    setState(PrinterState.Working);
                    acquireWakeLock();
                    mainFsm.startTimeout(5000L);
                    break;
                case 2130706674:
                    releaseWakeLock(false);
                    mainFsm.stopTimeout();
                    break;
                case 2130706675:
                    mainFsm.transitionTo(536936448);
                    return 1;
                default:
                    break;
            }
        } else if ((arg & 0x200) != 0) {
            mainFsm.transitionTo(536936448);
            return 1;
        }
        return 0;
    }

    /**
     * BLE connect state 268632064: the timer builds a BleTransport and connects it to the current
     * MAC, read under lock; a connect report (8388608) for the current device opens the channel
     * and starts the handshake. A failed connect or 10 s without a report goes to the reconnect
     * state.
     */
    private int handleBleConnectEvent(int what, Object obj) {
        String lockedMac = null;
        if (what != 8388608) {
            switch (what) {
                case 2130706673:
                    mainFsm.startTimer(10L);
                    break;
                case 2130706674:
                    mainFsm.stopTimeout();
                    mainFsm.stopTimer();
                    break;
                case 2130706675:
                    notifyProgress(ProgressState.Timeout, currentDevice);
                    mainFsm.transitionTo(33554432);
                    return 1;
                case 2130706676: {
                    synchronized (lock) {
                        PrinterAddress device = currentDevice;
                        if (device != null) {
                            lockedMac = device.macAddress;
                        }
                    }
                    GattChannel newTransport = new BleTransport(this, appContext);
                    if (newTransport.connect(lockedMac)) {
                        transport = newTransport;
                        mainFsm.startTimeout(10000L);
                    } else {
                        notifyProgress(ProgressState.Failed, currentDevice);
                        mainFsm.transitionTo(33554432);
                    }
                    return 1;
                }
                default:
                    break;
            }
        } else if (obj instanceof PrinterAddress) {
            if (isCurrentDevice(obj)) {
                transport.open((Callbacks.OnComplete) null);
                mainFsm.transitionTo(270532608);
            }
            return 1;
        }
        return 0;
    }

    /**
     * Reply 125 holds 7-byte records, an address type followed by 6 MAC bytes; 15 bytes give 2
     * records and the last byte is ignored. The first record with a nonzero type and valid MAC
     * wins, its type replaced by the one the device name implies. With no such record
     * deviceAddrType stays 0 and deviceAddress is unchanged.
     */
    private void readDeviceRecords(PrinterEvent event) {
        if (event != null) {
            byte[] value = event.data;
            if (value.length > 1) {
                PrinterParam param = pendingParam;
                param.deviceAddrType = 0;
                int count = value.length / 7;
                for (int index = 0; index < count; index++) {
                    byte[] data = event.data;
                    int offset = index * 7;
                    int addrType = data[offset] & 0xff;
                    String mac = StringUtils.toMacAddress(data, offset + 1);
                    if (addrType != 0 && StringUtils.isValidMac(mac)) {
                        ConnectionType connectionType = BluetoothUtils.parseDeviceType(pendingParam.deviceName);
                        if (connectionType != ConnectionType.None) {
                            AddressType reported = AddressType.valueOf(addrType);
                            switch (connectionType) {
                                case LSPP:
                                case SPP:
                                    if (reported != AddressType.SPP) {
                                        addrType = AddressType.SPP.value();
                                    }
                                    break;
                                case BLE:
                                    if (reported != AddressType.BLE) {
                                        addrType = AddressType.BLE.value();
                                    }
                                    break;
                                case Dual:
                                    if (reported != AddressType.DUAL) {
                                        addrType = AddressType.DUAL.value();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        pendingParam.deviceAddrType = addrType;
                        if (connectionType == ConnectionType.Dual && transport instanceof GattChannel
                                && isUsbPrintEnabled() && StringUtils.startsWithIgnoreCase(mac, macPrefixLegacy)) {
                            pendingParam.deviceAddress = macPrefixDual + mac.substring(macPrefixDual.length());
                            return;
                        }
                        pendingParam.deviceAddress = mac;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Stores the callback, transport type, device with filled-in name and fresh parameters under
     * lock, then enters the Bluetooth preparation state 268500992 or the USB state 268763136;
     * other types leave the machine where it is.
     */
    private void startConnect(ConnectRequest request, int autoConnect) {
        AddressType type;
        synchronized (lock) {
            progressCallback = request.callback;
            type = connType = request.addressType;
            printerParam = ParamMapper.fromAddress(currentDevice = fillShownName((PrinterAddress) request.payload, false));
        }
        switch (type) {
            case BLE:
            case SPP:
                mainFsm.transitionTo(268500992, autoConnect);
                return;
            case USB:
                mainFsm.transitionTo(268763136, autoConnect);
                break;
            default:
                break;
        }
    }

    /**
     * Reports Failed with the result to callback and listener, then picks the next state from
     * eventWhat: disconnect (8) or adapter off (3145728) goes idle, channel loss (9437184) goes to
     * the reconnect state, and anything else, such as the 0 most callers pass, back to the
     * connected idle state.
     */
    private void failPrint(PrintResult result, int eventWhat) {
        notifyProgress(ProgressState.Failed, currentJob);
        onPrintProgress(currentDevice, currentJob, CopyStatus.Failed, result);
        if (eventWhat != 8 && eventWhat != 3145728) {
            if (eventWhat != 9437184) {
                mainFsm.transitionTo(536936448);
                return;
            }
            mainFsm.transitionTo(33554432);
            return;
        }
        mainFsm.transitionTo(16777216);
    }

    /**
     * Codes up to 11 are no error, including -1 from a fresh requestPrinterInfo; a byte above 127
     * is negative in Java and counts as no error too. Known codes map to their PrintResult and
     * other codes to Other; an error fails the print and returns true.
     */
    private boolean handleErrorCode(byte code) {
        if (code <= 11) {
            return false;
        }
        PrintResult result;
        switch (code) {
            case 12:
                result = PrintResult.Cancelled;
                break;
            case 30:
                result = PrintResult.VolTooLow;
                break;
            case 31:
                result = PrintResult.VolTooHigh;
                break;
            case 32:
                result = PrintResult.TphNotFound;
                break;
            case 33:
                result = PrintResult.TphTooHot;
                break;
            case 34:
                result = PrintResult.CoverOpened;
                break;
            case 35:
                result = PrintResult.No_Paper;
                break;
            case 36:
                result = PrintResult.TphOpened;
                break;
            case 37:
                result = PrintResult.No_Ribbon;
                break;
            case 38:
                result = PrintResult.Unmatched_Ribbon;
                break;
            case 39:
                result = PrintResult.TphTooCold;
                break;
            case 40:
                result = PrintResult.Usedup_Ribbon;
                break;
            case 41:
                result = PrintResult.Usedup_Ribbon2;
                break;
            case 50:
                result = PrintResult.LabelCanOpend;
                break;
            default:
                result = PrintResult.Other;
                break;
        }
        if (result == null) {
            return false;
        }
        failPrint(result, 0);
        return true;
    }

    /**
     * Queries status (112); with offset 16 that is the whole package. Offset 303 sends nothing and
     * reports status 0 at once. Other offsets add the -128, -125 and -124 queries, possibly the
     * -98 key, and end with the 119 buffer query, whose reply posts 268435456.
     */
    private boolean requestPrinterInfo(boolean tag) {
        lastStatusCode = -1;
        authState = 0;
        PrintPackage printPkg = new PrintPackage();
        if (!printPkg.add((byte) 112)) {
            return false;
        }
        short offset = capability.offset;
        if (offset != 16) {
            if (offset == 303) {
                lastStatusCode = 0;
                return true;
            }
            if (!printPkg.add((byte) -128, (byte) 127)) {
                return false;
            }
            if (!printPkg.add((byte) -125, (byte) 1, (byte) 0)) {
                return false;
            }
            if (!printPkg.add((byte) -124, (byte) 0)) {
                return false;
            }
            if (!printPkg.add((byte) -128, (byte) 0)) {
                return false;
            }
            if (authKey != null && (SystemClock.uptimeMillis() & 0xfL) <= 6L
                    && StringUtils.compareVersion(printerParam.softwareVersion, "") > 0) {
                synchronized (BluetoothPrinter.class) {
                    if (!printPkg.add((byte) -98, authKey)) {
                        return false;
                    }
                    expectedAuth = authResponse;
                    authState = 9;
                }
            }
            if (!printPkg.add((byte) 119)) {
                return false;
            }
        }
        return writePackage(printPkg);
    }

    /** Event handler of the bond/discovery state machine. */
    protected final int handleBondEvent(int fsmState, int what, int arg, Object obj) {
        // bondFsm states: idle 16777216, adapter 33554432, which turns the adapter on and then
        // enters the state kept in bondFsm.param, bonding 50331648 and discovery 134217728. The
        // exit handlers read an arg and a ProgressState, which the calls transitionTo(16777216,
        // arg, progress) supply; arg 1 is used on the success paths.
        if (fsmState != 16777216) {
            if (fsmState != 33554432) {
                if (fsmState != 50331648) {
                    if (fsmState != 134217728) {
                        return 0;
                    }
                    // Discovery state 134217728: a repeated discovery request is absorbed, other
                    // bond or discovery kinds cancel it and are parked, and adapter off or a
                    // cancel with discovery bits (0x60000) ends it as Cancelled.
                    if (what != 2) {
                        if (what == 131072) {
                            return 1;
                        }
                        if (what != 3145728) {
                            switch (what) {
                                // Entry takes the pending callback and stops any scan still
                                // running before the 10 ms timer starts the new one.
                                case 2130706673:
                                    discoveryCallback = pendingDiscoveryCallback;
                                    pendingDiscoveryCallback = null;
                                    stopDiscovery();
                                    bondFsm.startTimer(10L);
                                    return 0;
                                // Leaving stops the scan and sends the final ProgressState to the
                                // listener and to the callback taken on entry.
                                case 2130706674: {
                                    bondFsm.stopTimeout();
                                    bondFsm.stopTimer();
                                    ProgressCallback callback = discoveryCallback;
                                    discoveryCallback = null;
                                    stopDiscovery();
                                    if (obj instanceof ProgressState) {
                                        ProgressState progress = (ProgressState) obj;
                                        onDeviceDiscovery(progress, null);
                                        if (callback != null) {
                                            callback.onProgress(progress, null);
                                        }
                                    }
                                    return 0;
                                }
                                case 2130706675:
                                    bondFsm.transitionTo(16777216, 0, ProgressState.Timeout);
                                    return 1;
                                case 2130706676:
                                    // A started discovery runs up to 60 s before it ends as
                                    // Timeout.
                                    if (startDiscovery2()) {
                                        ProgressState progress = ProgressState.Start;
                                        onDeviceDiscovery(progress, null);
                                        if (discoveryCallback != null) {
                                            discoveryCallback.onProgress(progress, null);
                                        }
                                        bondFsm.startTimeout(60000L);
                                    } else {
                                        bondFsm.transitionTo(16777216, 0, ProgressState.Failed);
                                    }
                                    return 1;
                                default:
                                    if ((what & 0xf0000) == what) {
                                        bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                                        return 2;
                                    }
                                    return 0;
                            }
                        }
                    } else if ((0x60000 & arg) == 0) {
                        return 0;
                    }
                    bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                    return 1;
                }
                // Bonding state 50331648: a bond request for the same device is absorbed, one for
                // another device cancels this bond and is parked; adapter turning on is absorbed,
                // and adapter off or a cancel with the bond bit (0x10000) ends it as Cancelled.
                if (what != 2) {
                    if (what == 65536) {
                        if (obj instanceof BondRequest) {
                            if (((BondRequest) obj).bondDevice.equals(bondTarget.bondDevice)) {
                                return 1;
                            }
                            bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                            return 2;
                        }
                        return 4;
                    }
                    if (what == 1048576) {
                        return 1;
                    }
                    if (what != 3145728) {
                        if (what != 4194304) {
                            if (what != 5242880) {
                                if (what != 6291456) {
                                    if (what != 7340032) {
                                        switch (what) {
                                            case 2130706673:
                                                bondFsm.startTimer(10L);
                                                return 0;
                                            case 2130706674:
                                                bondFsm.stopTimeout();
                                                bondFsm.stopTimer();
                                                if (obj instanceof ProgressState) {
                                                    ProgressState progress = (ProgressState) obj;
                                                    // Leaving reports the result to the listener and
                                                    // forwards it to mainFsm as 5242880.
                                                    onBondProgress(bondTarget.bondDevice, progress);
                                                    mainFsm.postEvent(5242880, arg, obj);
                                                }
                                                return 0;
                                            case 2130706675:
                                                bondFsm.transitionTo(16777216, 0, ProgressState.Timeout);
                                                return 1;
                                            // Timer: bond state 11 (BOND_BONDING) waits up to 60
                                            // s, 12 (BOND_BONDED) ends at once as Success2 with
                                            // arg 1, and any other state sets the PIN when one is
                                            // known and starts bonding.
                                            case 2130706676: {
                                                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                                                if (adapter != null) {
                                                    BluetoothDevice device = BluetoothUtils.getRemoteDeviceFrom(adapter,
                                                            bondTarget.bondDevice.macAddress);
                                                    if (device != null) {
                                                        int bondState = device.getBondState();
                                                        if (bondState == 11) {
                                                            bondFsm.startTimeout(60000L);
                                                            return 1;
                                                        }
                                                        if (bondState == 12) {
                                                            bondFsm.transitionTo(16777216, 1, ProgressState.Success2);
                                                            return 1;
                                                        }
                                                        if (!TextUtils.isEmpty(bondTarget.pinCode)) {
                                                            BluetoothUtils.setPinString(device, bondTarget.pinCode);
                                                        }
                                                        if (BluetoothUtils.createBond(device)) {
                                                            onBondProgress(bondTarget.bondDevice, ProgressState.Start);
                                                            bondFsm.startTimeout(60000L);
                                                            return 1;
                                                        }
                                                    }
                                                }
                                                bondFsm.transitionTo(16777216, 0, ProgressState.Failed);
                                                return 1;
                                            }
                                            default:
                                                if ((what & 0xf0000) == what) {
                                                    bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                                                    return 2;
                                                }
                                                return 0;
                                        }
                                    }
                                    // Event 7340032 for the target is answered by BondDeviceTask
                                    // 100 ms later.
                                    if (obj instanceof BluetoothDevice) {
                                        BluetoothDevice device = (BluetoothDevice) obj;
                                        if (bondTarget.bondDevice.equals(device.getAddress())) {
                                            postDelayed(new BondDeviceTask(this, device), 100L);
                                            return 1;
                                        }
                                    }
                                    return 0;
                                }
                                // BOND_NONE for the target ends the bond: reason codes 1, 2, 3 and
                                // 8 as Cancelled, 4, 6 and 7 as Timeout, and others as Failed.
                                if (obj instanceof BluetoothDevice) {
                                    BluetoothDevice device = (BluetoothDevice) obj;
                                    if (bondTarget.bondDevice.equals(device.getAddress())) {
                                        ProgressState progress = ProgressState.Failed;
                                        switch (arg) {
                                            case 1:
                                            case 2:
                                            case 3:
                                            case 8:
                                                progress = ProgressState.Cancelled;
                                                break;
                                            case 4:
                                            case 6:
                                            case 7:
                                                progress = ProgressState.Timeout;
                                                break;
                                            default:
                                                break;
                                        }
                                        bondFsm.transitionTo(16777216, 0, progress);
                                        return 1;
                                    }
                                }
                                return 0;
                            }
                            // BOND_BONDED for the target hands off to ConnectedNotifyTask after
                            // 100 ms instead of leaving the state here.
                            if (obj instanceof BluetoothDevice) {
                                BluetoothDevice device = (BluetoothDevice) obj;
                                if (bondTarget.bondDevice.equals(device.getAddress())) {
                                    postDelayed(new ConnectedNotifyTask(this), 100L);
                                    return 1;
                                }
                            }
                            return 0;
                        }
                        // BOND_BONDING for the target is absorbed; other devices are left
                        // unhandled.
                        if (!(obj instanceof BluetoothDevice)) {
                            return 0;
                        }
                        BluetoothDevice device = (BluetoothDevice) obj;
                        if (!bondTarget.bondDevice.equals(device.getAddress())) {
                            return 0;
                        }
                        return 1;
                    }
                } else if ((0x10000 & arg) == 0) {
                    return 0;
                }
                bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                return 1;
            }
            // Adapter state 33554432: bondFsm.param holds the state to enter once the adapter is
            // on, and 33554432 there means no follow-up, in which case the result goes to mainFsm
            // as 5242880.
            if (what != 2) {
                if (what != 2097152) {
                    switch (what) {
                        case 2130706673:
                            bondFsm.param = arg;
                            bondFsm.startTimer(10L);
                            break;
                        case 2130706674:
                            bondFsm.stopTimeout();
                            bondFsm.stopTimer();
                            if (obj instanceof ProgressState) {
                                int next = bondFsm.param;
                                if (33554432 == next) {
                                    mainFsm.postEvent(5242880, arg, obj);
                                    break;
                                }
                                // With a follow-up state, that state's exit handling runs here so
                                // its own listener and callback hear the result.
                                handleBondEvent(next, 2130706674, arg, obj);
                            }
                            break;
                        case 2130706675:
                            bondFsm.transitionTo(16777216, 0, ProgressState.Timeout);
                            return 1;
                        // Timer: any discovery is stopped, then the follow-up is entered when the
                        // adapter is on; otherwise the adapter is turned on and STATE_ON (2097152)
                        // is awaited for up to 15 s.
                        case 2130706676: {
                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                            if (adapter != null) {
                                stopDiscovery();
                                if (adapter.isEnabled()) {
                                    int next = bondFsm.param;
                                    if (33554432 == next) {
                                        bondFsm.transitionTo(16777216, 1, ProgressState.Success2);
                                        return 1;
                                    }
                                    bondFsm.transitionTo(next);
                                    return 1;
                                }
                                if (adapter.enable()) {
                                    bondFsm.startTimeout(15000L);
                                    return 1;
                                }
                            }
                            bondFsm.transitionTo(16777216, 0, ProgressState.Failed);
                            return 1;
                        }
                        default:
                            // Other bond or discovery kinds are handled by the follow-up state's
                            // rules, or end as Cancelled when there is no follow-up.
                            if ((what & 0xf0000) == what) {
                                int next = bondFsm.param;
                                if (33554432 == next) {
                                    bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                                    return 1;
                                }
                                return handleBondEvent(next, what, arg, obj);
                            }
                            break;
                    }
                    return 0;
                }
                // Adapter on: continue to the follow-up state, or end with Success and arg 1 when
                // there is none.
                int next = bondFsm.param;
                if (33554432 == next) {
                    bondFsm.transitionTo(16777216, 1, ProgressState.Success);
                } else {
                    bondFsm.transitionTo(next);
                }
                return 1;
            }
            // A cancel is judged by the follow-up state's rules, or ends as Cancelled when there
            // is no follow-up.
            int next = bondFsm.param;
            if (33554432 == next) {
                bondFsm.transitionTo(16777216, 0, ProgressState.Cancelled);
                return 1;
            }
            return handleBondEvent(next, what, arg, obj);
        }
        // Idle: a bond request records its target and a discovery request its flags and callback,
        // both going first through the adapter state with the real state as follow-up. Entry
        // clears the target, and its timer resends the first parked bond or discovery message
        // (983040 is 0xF0000).
        switch (what) {
            case 65536:
                if (obj instanceof BondRequest) {
                    bondTarget = (BondRequest) obj;
                    bondFsm.transitionTo(33554432, 50331648);
                    return 1;
                }
                return 4;
            case 131072:
                discoveryFlags = arg;
                pendingDiscoveryCallback = (ProgressCallback) obj;
                bondFsm.transitionTo(33554432, 134217728);
                return 1;
            case 2130706673:
                bondTarget = null;
                bondFsm.startTimer(10L);
                break;
            case 2130706674:
                bondFsm.stopTimer();
                break;
            case 2130706676:
                removeMessages(983040, false);
                return 1;
            default:
                break;
        }
        return 0;
    }

    /**
     * force releases at once and drops the task; otherwise releaseTask is posted 15 s from now,
     * replacing any earlier schedule. Without a held lock nothing happens.
     */
    protected final void releaseWakeLock(boolean force) {
        synchronized (lock) {
            if (wakeLock != null) {
                Runnable runnable = releaseTask;
                if (runnable != null) {
                    removeCallbacks(runnable);
                }
                if (force) {
                    wakeLock.release();
                    wakeLock = null;
                    releaseTask = null;
                } else {
                    if (releaseTask == null) {
                        releaseTask = new DiscoveryToggleTask(this);
                    }
                    postDelayed(releaseTask, 15000L);
                }
            }
        }
    }

    /**
     * PrinterAddress objects compare directly, a UsbDevice through the address built from it, and
     * any other object is not the current device.
     */
    private boolean isCurrentDevice(Object obj) {
        if (obj instanceof PrinterAddress) {
            return ((PrinterAddress) obj).equals(getCurrentDevice());
        }
        if (obj instanceof UsbDevice) {
            return new PrinterAddress((UsbDevice) obj).equals(getCurrentDevice());
        }
        return false;
    }

    /**
     * Builds a list entry from a MAC, reusing the current or pending device's address when it
     * matches; rejected when the name is not a printer's or a BLE address meets a device without
     * BLE.
     */
    protected final DiscoveredPrinter createDiscoveredPrinter(String mac, Integer rssi) {
        PrinterAddress address = resolveDevice((String) null, mac);
        if (address == null) {
            return null;
        }
        if (!BluetoothUtils.isPrinterName(address.shownName)) {
            return null;
        }
        if (address.addressType == AddressType.BLE && !AppUtils.isBleSupported()) {
            return null;
        }
        return new DiscoveredPrinter(address, address.addressType, rssi);
    }

    /**
     * For a scan result, a dual-prefixed MAC becomes a legacy SPP address when BLE is not
     * preferred, and a legacy one becomes a dual BLE address when it is, so the printer appears
     * with the address createConnectRequest would use.
     */
    protected static DiscoveredPrinter createDiscoveredPrinter(BluetoothDevice device, Integer rssi) {
        if (!BluetoothUtils.isPrinterDevice(device)) {
            return null;
        }
        AddressType type = BluetoothUtils.connectionTypeOf(device);
        if (type == null) {
            return null;
        }
        AddressType ble = AddressType.BLE;
        if (type == ble && !AppUtils.isBleSupported()) {
            return null;
        }
        String mac = BluetoothUtils.getMacAddress(device);
        if (StringUtils.startsWithIgnoreCase(mac, macPrefixDual)) {
            if (!isUsbPrintEnabled()) {
                mac = macPrefixLegacy + mac.substring(macPrefixLegacy.length());
                type = AddressType.SPP;
            }
        } else if (StringUtils.startsWithIgnoreCase(mac, macPrefixLegacy) && isUsbPrintEnabled()) {
            mac = macPrefixDual + mac.substring(macPrefixDual.length());
            type = ble;
        }
        PrinterAddress address = fillShownName(new PrinterAddress(device.getName(), mac, type), false);
        if (address == null) {
            return null;
        }
        return new DiscoveredPrinter(address, type, rssi);
    }

    /**
     * Returns the existing object for the current or pending device so its name is kept; other
     * MACs get a new address named by the adapter.
     */
    private PrinterAddress resolveDevice(String name, String mac) {
        return resolveDevice(name, mac, AddressType.SPP);
    }

    private PrinterAddress resolveDevice(String name, String mac, AddressType type) {
        synchronized (lock) {
            PrinterAddress device = currentDevice;
            if (device != null && device.equals(mac)) {
                return currentDevice;
            }
            PrinterAddress pending = pendingDevice;
            if (pending != null && pending.equals(mac)) {
                return pendingDevice;
            }
        }
        return fillShownName(new PrinterAddress(name, mac, type), false);
    }

    /**
     * Returns a new address carrying the adapter's name when force is set or the name is empty and
     * a name is known; otherwise returns the same object unchanged.
     */
    protected static PrinterAddress fillShownName(PrinterAddress address, boolean force) {
        if (address == null) {
            return null;
        }
        if (force || TextUtils.isEmpty(address.shownName)) {
            String name = BluetoothUtils.getDeviceNameByAddress(address.macAddress);
            if (!TextUtils.isEmpty(name)) {
                return new PrinterAddress(name, address.macAddress, address.addressType);
            }
        }
        return address;
    }

    /**
     * Packages from a channel that is no longer transport are dropped; the rest are handed to the
     * thread with post.
     */
    protected final void onPackageReceived(PrinterChannel channel, PrinterEvent event) {
        if (channel == transport) {
            post(new DeviceConnectTask(this, event));
        }
    }

    /**
     * Decodes one reply by command into pendingParam and capability. Replies 119, long 120 and,
     * with offset 16, 112 also post 268435456, the signal the info and job states wait for; every
     * reply except 119 is then posted as 536870912.
     */
    protected final void handlePackage(PrinterEvent event) {
        PrinterEvent.Reader reader = event.reader();
        byte command = event.command;
        switch (command) {
            case -128:
                // A -127 answer makes the code go back to the default start character.
                if (reader.readByte() == -127) {
                    PrinterEvent.resetStartChar();
                    LogHelper log = LOG;
                    if (log.isDebugEnabled()) {
                        log.info("This printer supported command package start char is "
                                + IntValue.toHexString(PrinterEvent.startChar, true, DataUtils.HexPrefix.WithOx));
                    }
                }
                break;
            case 82:
                pendingParam.setSupportedGapTypes(reader.readAll());
                break;
            case 87:
                pendingParam.setSupportedMotorModes(reader.readAll());
                break;
            case 89:
                pendingParam.setSupportedLanguages(reader.readAll());
                break;
            case 117:
                pendingParam.manufacturer = reader.readString();
                break;
            case -125:
                // A single remaining byte is the flags; otherwise a leading 1 is followed by a
                // 16-bit value, and other leading bytes change nothing.
                if (reader.remaining() == 1) {
                    pendingParam.peripheralFlags = reader.readByte() & 0xff;
                } else if (reader.readByte() == 1) {
                    pendingParam.peripheralFlags = reader.readShort() & 0xffff;
                }
                break;
            case -124:
                pendingParam.hardwareFlags = reader.readInt();
                // Without a second int, softwareFlags is taken from bits 0x30 of hardwareFlags
                // plus bit 1, so hardware flags 0x35 give 0x31.
                if (reader.remaining() >= 4) {
                    pendingParam.softwareFlags = reader.readInt();
                } else {
                    PrinterParam param = pendingParam;
                    param.softwareFlags = param.hardwareFlags & 0x30 | 1;
                }
                break;
            // Compares four reply bytes with expectedAuth; a null expectedAuth resets authState to
            // 0.
            case -98:
                if (expectedAuth == null) {
                    authState = 0;
                } else if (reader.readByte() == expectedAuth[0] && reader.readByte() == expectedAuth[1]
                        && reader.readByte() == expectedAuth[2] && reader.readByte() == expectedAuth[3]) {
                    authState = 1;
                } else {
                    authState = 2;
                }
                break;
            case -97:
                if (reader.readByte() == 41) {
                    pendingParam.upgradeCRC = reader.readInt();
                }
                break;
            case 124:
                pendingParam.softwareVersion = reader.readString();
                break;
            case 125:
                readDeviceRecords(event);
                break;
            case 66:
                pendingParam.gapType = reader.readByte() & 0xff;
                break;
            case 67:
                pendingParam.printDarkness = reader.readByte() & 0xff;
                break;
            case 68:
                pendingParam.printSpeed = reader.readByte() & 0xff;
                break;
            case 69:
                pendingParam.gapLength = reader.readWord();
                break;
            case 71:
                pendingParam.motorMode = reader.readByte() & 0xff;
                break;
            case 72:
                pendingParam.autoPowerOffMins = reader.readWord();
                break;
            case 73:
                pendingParam.language = reader.readByte() & 0xff;
                break;
            case 112:
                // Status counts as the completion signal only with offset 16; other offsets wait
                // for the 119 reply later in the same query.
                lastStatusCode = reader.readByte();
                if (capability.offset != 16) {
                    break;
                }
                sendMessage(268435456);
                break;
            case 113:
                pendingParam.printerDPI = reader.readShort();
                capability.dpi = pendingParam.printerDPI;
                break;
            case 114:
                pendingParam.printerWidth = reader.readShort();
                capability.width = pendingParam.printerWidth;
                break;
            case 119: {
                // Free buffer is the word times 500 bytes, 40 giving 20000; an error is logged
                // when byte 1 or 2 of the data is nonzero. The early return keeps this reply out
                // of message 536870912.
                pendingBytes = (reader.readWord() & 0xffff) * 500;
                LogHelper log = LOG;
                if (log.isErrorEnabled() && (event.length() >= 2 && event.data[1] != 0
                        || event.length() >= 3 && event.data[2] != 0)) {
                    log.error("CMD_BUFFER_SIZE with ERROR: " + DataUtils.toHex(event.data));
                }
                sendMessage(268435456);
                return;
            }
            case 120:
                // Only a reply longer than 10 bytes is read as the full info block; a shorter one
                // carries just the device type.
                if (event.length() > 10) {
                    try {
                        pendingParam.deviceType = reader.readByte() & 0xff;
                        reader.readWord();
                        int infoVersion = reader.readByte() & 0xff;
                        // Info version 2 and up carries 4-byte attribute flags and two more count
                        // bytes further on; older versions a short and zero counts.
                        if (infoVersion >= 2) {
                            pendingParam.attributeFlags = reader.readInt();
                        } else {
                            pendingParam.attributeFlags = reader.readShort();
                        }
                        String charset;
                        if (((capability.flags = pendingParam.attributeFlags) & 2) != 0) {
                            charset = "";
                        } else {
                            charset = "";
                        }
                        int deviceId = reader.readInt();
                        IntValue idValue = new IntValue(deviceId);
                        PrinterOptions options = capability;
                        // The id int splits into deviceId, its top 16 bits, and offset, bits 8 to
                        // 15 read as a signed byte: 0x00120300 gives deviceId 0x12 and offset 3.
                        int rawId = idValue.value;
                        options.deviceId = (short) (rawId >>> 16);
                        options.offset = (short) (byte) (rawId >>> 8);
                        pendingParam.manufacturer = reader.readString(charset);
                        pendingParam.deviceName = reader.readString(charset);
                        pendingParam.deviceAddrType = reader.readByte();
                        pendingParam.deviceAddress = StringUtils.toMacAddress(reader.readBytes(6));
                        pendingParam.printerDPI = reader.readShort() & 0xffff;
                        PrinterOptions updated = capability;
                        PrinterParam param = pendingParam;
                        updated.dpi = param.printerDPI;
                        param.printerWidth = 0xffff & reader.readShort();
                        capability.width = pendingParam.printerWidth;
                        // The hex text of the version byte is split after its first character, so
                        // text 24 becomes 2.4.
                        String version = IntValue.toHexString(reader.readByte(), true);
                        pendingParam.deviceVersion = version.substring(0, 1) + "." + version.substring(1);
                        pendingParam.softwareVersion = reader.readString(charset);
                        pendingParam.darknessCount = reader.readByte() & 0xff;
                        if (infoVersion >= 2) {
                            pendingParam.darknessMinSuggested = reader.readByte() & 0xff;
                            pendingParam.speedCount = reader.readByte() & 0xff;
                        } else {
                            PrinterParam current = pendingParam;
                            current.darknessMinSuggested = 0;
                            current.speedCount = 0;
                        }
                        PrinterParam current = pendingParam;
                        int attributeFlags = current.attributeFlags;
                        // softwareFlags starts at 0x400, adds 0x100 when attribute bit 1 is set
                        // and adds the attribute bits within 0xF0, which also sets hardware bit
                        // 0x10: attributes 0x21 give 0x520.
                        int softwareFlags = current.softwareFlags = 0x400 | ((attributeFlags & 1) != 0 ? 256 : 0);
                        if ((attributeFlags & 0xf0) != 0) {
                            current.softwareFlags = softwareFlags | attributeFlags & 0xf0;
                            current.hardwareFlags |= 0x10;
                        }
                        // A DPI below 96, a width below 16 or a parse failure zeroes deviceId.
                        if (current.printerDPI < 96 || current.printerWidth < 16) {
                            capability.deviceId = 0;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        capability.deviceId = 0;
                    }
                    sendMessage(268435456);
                    break;
                }
                pendingParam.deviceType = reader.readByte() & 0xff;
                break;
            case 121: {
                // infoStep tells which of up to three 121 replies this is; names are normalised,
                // and any other step leaves the reply unread.
                byte step = infoStep;
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            break;
                        }
                        pendingParam.devIntName = reader.readString();
                        PrinterParam param = pendingParam;
                        param.devIntName = StringUtils.normalize(param.devIntName);
                        infoStep++;
                        break;
                    }
                    pendingParam.seriesName = reader.readString();
                    PrinterParam param = pendingParam;
                    param.seriesName = StringUtils.normalize(param.seriesName);
                    infoStep++;
                    break;
                }
                pendingParam.deviceName = reader.readString();
                if (!BluetoothUtils.isPrinterNameMatching(pendingParam.deviceName, "")) {
                    disconnect();
                }
                // currentDevice is rebuilt under lock with the reported name but the same MAC and
                // type, since other threads read it.
                synchronized (lock) {
                    String deviceName = pendingParam.deviceName;
                    PrinterAddress device = currentDevice;
                    String macAddress = device.macAddress;
                    AddressType addressType = device.addressType;
                    currentDevice = new PrinterAddress(deviceName, macAddress, addressType);
                }
                infoStep++;
                break;
            }
            case 122: {
                String version = IntValue.toHexString(reader.readByte(), true);
                pendingParam.deviceVersion = version.substring(0, 1) + "." + version.substring(1);
                break;
            }
            default:
                break;
        }
        sendMessage(536870912, event);
    }

    /**
     * State reports from a channel other than transport are dropped; the rest are handed to the
     * thread with post.
     */
    protected final void onChannelStateChanged(PrinterChannel channel, String mac, PrinterState channelState) {
        if (channel == transport) {
            post(new ConnectByAddressTask(this, mac, channelState));
        }
    }

    /**
     * Turns channel state into mainFsm events carrying the resolved device: Disconnected as
     * 9437184 and Connected as 8388608; other states are ignored.
     */
    protected final void handleChannelState(String mac, PrinterState channelState) {
        switch (channelState) {
            case Disconnected:
                mainFsm.queueEvent(9437184, resolveDevice((String) null, mac));
                break;
            case Connected:
                mainFsm.queueEvent(8388608, resolveDevice((String) null, mac));
                return;
            default:
                break;
        }
    }

    /**
     * Writes the package buffer up to its size and returns the channel's result.
     */
    private boolean writePackage(PrintPackage printPkg) {
        LogHelper log = LOG;
        if (log.isDebugEnabled()) {
            log.info("DzPrinter.writePackage start writeSize:" + printPkg.size());
        }
        boolean result = transport.writeData(printPkg.buffer, 0, printPkg.size());
        if (log.isDebugEnabled()) {
            log.info("DzPrinter.writePackage end " + (result ? "success" : "failed"));
        }
        return result;
    }

    /**
     * Valid readings are negative dBm, so 0 or more, including the 0 a missing extra reads as,
     * gives null, as does any exception.
     */
    public static Integer getRssi(Intent intent) {
        try {
            short rssi = intent.getExtras().getShort("android.bluetooth.device.extra.RSSI");
            if (rssi >= 0) {
                return null;
            }
            return (int) rssi;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Running means init supplied a context and the thread handler exists; onThreadStop clears the
     * context.
     */
    @Override
    public final boolean isRunning() {
        boolean running;
        synchronized (lock) {
            running = appContext != null && threadHandler != null;
        }
        return running;
    }

    /**
     * Start and Info keep the callback for later states; any other state is final and drops it, so
     * a callback hears at most one final state through this method.
     */
    protected final void notifyProgress(ProgressState progress, Object result) {
        ProgressCallback callback = progressCallback;
        if (callback != null) {
            callback.onProgress(progress, result);
            switch (progress) {
                case Start:
                case Info:
                    break;
                default:
                    progressCallback = null;
                    break;
            }
        }
    }

    /**
     * Connected2 stores Connected and notifies even when the state already was Connected. A
     * listener that is not a PrinterEventListener is told only when the state group changes, and
     * an unchanged state sends nothing.
     */
    private void setState(PrinterState newState) {
        PrinterAddress device;
        synchronized (lock) {
            PrinterState oldState = state;
            if (newState == PrinterState.Connected2) {
                state = PrinterState.Connected;
                device = currentDevice;
            } else if (oldState != newState) {
                state = newState;
                device = currentDevice;
            } else {
                device = null;
            }
            if (!(listener instanceof PrinterEventListener) && oldState.group() == newState.group()) {
                return;
            }
        }
        if (device != null) {
            onStateChange(device, newState);
        }
    }

    /** Resends the pending messages that match the mask; only the first one unless all is set. */
    private int removeMessages(int msgMask, boolean all) {
        // The all form walks backwards so removals keep indices valid, resending the newest parked
        // message first: with A then B parked, B is queued before A. The single form breaks right
        // after removing, before the iterator is used again.
        ArrayList<Message> messages = this.pendingMessages;
        int count = 0;
        if (messages == null) {
            return 0;
        }
        if (!all) {
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
                Message found = iterator.next();
                if ((found.what & msgMask) != 0) {
                    this.pendingMessages.remove(found);
                    sendMessage(found);
                    count = 1;
                    break;
                }
            }
        } else {
            for (int index = messages.size() - 1; index >= 0; index--) {
                Message found = this.pendingMessages.get(index);
                if ((found.what & msgMask) != 0) {
                    this.pendingMessages.remove(index);
                    sendMessage(found);
                    count++;
                }
            }
        }
        if (this.pendingMessages.size() <= 0) {
            this.pendingMessages = null;
        }
        return count;
    }

    /**
     * Walks backwards for the same reason and reports each match through cancelMessage; the list
     * becomes null when emptied.
     */
    private void cancelMessages(int msgMask, ProgressState progress) {
        ArrayList<Message> messages = this.pendingMessages;
        if (messages == null) {
            return;
        }
        for (int index = messages.size() - 1; index >= 0; index--) {
            Message found = this.pendingMessages.get(index);
            if ((found.what & msgMask) != 0) {
                this.pendingMessages.remove(index);
                cancelMessage(found, progress);
            }
        }
        if (this.pendingMessages.size() <= 0) {
            this.pendingMessages = null;
        }
    }

    protected static void resetStaticState() {}

    /** Whether printers listed by name as legacy SPP printers are taken (the list is a setting). */
    public static boolean supportsLspp() {
        return true;
    }

    protected static int getDefaultFlags() {
        return 0;
    }

    /**
     * Base of the queued requests: payload is what the callback receives as result, and callback
     * may be null.
     */
    public static class PrinterRequest {
        public final Object payload;
        public final ProgressCallback callback;

        protected PrinterRequest(Object payload, ProgressCallback callback) {
            this.payload = payload;
            this.callback = callback;
        }
    }

    public static final class SendDataRequest extends PrinterRequest {
        public SendDataRequest(DataPackage data, ProgressCallback callback) {
            super(data, callback);
        }

        public final DataPackage getData() {
            return (DataPackage) payload;
        }
    }

    public static final class SetParamRequest extends PrinterRequest {
        protected SetParamRequest(Bundle params, ProgressCallback callback) {
            super(params, callback);
        }
    }

    /**
     * Without a PIN, the PIN comes from the PrinterOptions that BluetoothUtils.resolveDeviceType
     * fills for the address's name.
     */
    public final class BondRequest {
        public final PrinterAddress bondDevice;
        public final String pinCode;

        public BondRequest(String mac, String pinCode) {
            this(new PrinterAddress(mac, AddressType.SPP), pinCode);
        }

        private BondRequest(PrinterAddress bondDevice, String pinCode) {
            if (TextUtils.isEmpty(pinCode)) {
                PrinterOptions options = new PrinterOptions();
                BluetoothUtils.resolveDeviceType(bondDevice.shownName, options);
                pinCode = options.pin;
            }
            this.bondDevice = bondDevice;
            this.pinCode = pinCode;
        }
    }

    public static final class PrintRequest extends PrinterRequest {
        public final Bundle printParams;

        public PrintRequest(Bitmap bitmap, Bundle printParams, ProgressCallback callback) {
            super(bitmap, callback);
            this.printParams = printParams;
        }

        public PrintRequest(PrintDataSource document, Bundle printParams, ProgressCallback callback) {
            super(document, callback);
            this.printParams = printParams;
        }
    }

    /**
     * addressType is the transport createConnectRequest chose, which can differ from the DUAL type
     * a caller passed; startConnect branches on it.
     */
    public static final class ConnectRequest extends PrinterRequest {
        public final AddressType addressType;

        protected ConnectRequest(AddressType addressType, PrinterAddress address, ProgressCallback callback) {
            super(address, callback);
            this.addressType = addressType;
        }

        public final PrinterAddress getAddress() {
            return (PrinterAddress) payload;
        }
    }

    /**
     * Forwards attach as 8388608 and detach as 9437184 to the live singleton, and accepts only
     * devices the base class supports whose product id is from 20480 to 49151.
     */
    public static final class UsbMonitor extends UsbDeviceManager {
        public UsbMonitor(Context context) {
            super(context);
        }

        @Override
        protected final void onAttached(UsbDevice usbDevice) {
            MessageThread target = BluetoothPrinter.instance;
            if (target != null) {
                target.sendMessage(8388608, usbDevice);
            }
        }

        @Override
        protected final void onDetached(UsbDevice usbDevice) {
            MessageThread target = BluetoothPrinter.instance;
            if (target != null) {
                target.sendMessage(9437184, usbDevice);
            }
        }

        @Override
        public final boolean isSupported(UsbDevice usbDevice) {
            if (!super.isSupported(usbDevice)) {
                return false;
            }
            int productId = usbDevice.getProductId();
            return productId >= 20480 && productId < 49152;
        }
    }
}

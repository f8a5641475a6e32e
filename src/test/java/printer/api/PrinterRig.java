package printer.api;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import bluetooth.util.BluetoothUtils;
import city.village.admin.cityvillage.testing.Screens;
import host.printer.LabelPrinterDevice;
import printer.bluetooth.BluetoothPrinter;
import printer.bluetooth.Printer.AdapterEvent;
import printer.bluetooth.Printer.CopyStatus;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterNfcInfo;
import printer.bluetooth.Printer.PrinterState;

/**
 * Test rig for the printer packages: pairs the label printer stand-in with Robolectric's Bluetooth shadows, lets
 * the driver's threads and timers run, and decodes codes from page bitmaps with ZXing.
 */
public final class PrinterRig {
    public static final String MAC = "DC:0D:30:00:00:01";
    /** The driver only takes devices named like its printers (model, dash, serial). */
    public static final String NAME = "DT10-10101234";

    private static final Set<BluetoothDevice> bonded = new HashSet<>();
    /** The host-to-printer end of the last paired printer's socket (closing it ends the driver's reads). */
    public static OutputStream toHost;

    private PrinterRig() {
    }

    /** Turns Bluetooth on with no paired device. */
    public static void bluetoothOn() {
        bonded.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(bonded));
    }

    /** Pairs a device that is not a printer (e.g. a headset). */
    public static void pairOther(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice dev = adapter.getRemoteDevice(mac);
        shadowOf(dev).setName(name);
        shadowOf(dev).setBondState(BluetoothDevice.BOND_BONDED);
        bonded.add(dev);
        shadowOf(adapter).setBondedDevices(new HashSet<>(bonded));
    }

    /** Pairs the label printer stand-in and plugs it onto the socket the driver will connect. */
    public static LabelPrinterDevice pairPrinter() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        pairOther(MAC, NAME);
        BluetoothDevice dev = adapter.getRemoteDevice(MAC);
        BluetoothSocket socket = dev.createRfcommSocketToServiceRecord(BluetoothUtils.SPP_UUID);
        ShadowBluetoothSocket shadow = shadowOf(socket);
        LabelPrinterDevice device = new LabelPrinterDevice(NAME, MAC);
        toHost = shadow.getInputStreamFeeder();
        device.attach(shadow.getOutputStreamSink(), toHost);
        return device;
    }

    /** Grants the Bluetooth and location permissions that a printing screen asks for. */
    public static void grantBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The row of the paired printer in the shown printer list popup, or null while it is not shown. */
    public static View printerRow() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(roots)) {
            View row = Screens.find(root, NAME);
            if (row != null) {
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        return null;
    }

    /** Lets the driver's timers (on Robolectric's clock) and threads run for a moment. */
    public static void pump() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }

    public static void pump(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            pump();
        }
    }

    /** Pumps until the condition holds (the 30 s limit only turns a hang into a failure); returns the condition. */
    public static boolean pumpUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            pump();
        }
        return condition.call();
    }

    /**
     * Begins a test behind the vendor's printer-authentication check, which stays in force in the app
     * (its expected answer is blank in this tree): test code alone sets the driver to expect the
     * all-zero answer that the check lets through. {@link #quitDriver} puts the blank answer back.
     */
    public static void behindAuthenticationCheck() {
        setExpectedAnswer(new byte[4]);
    }

    private static void setExpectedAnswer(byte[] answer) {
        ReflectionHelpers.setStaticField(BluetoothPrinter.class, "authResponse", answer);
        ReflectionHelpers.setField(BluetoothPrinter.getInstance(), "expectedAuth", answer);
    }

    /** Ends the driver (its singleton would otherwise outlive the test). */
    public static void quitDriver() throws Exception {
        setExpectedAnswer(new byte[0]);
        try {
            BluetoothPrinter.getInstance().quit();
        } catch (IllegalStateException e) {
            // Robolectric refuses messages to a driver thread that died (as it does at the authentication check).
        }
        pump(10);
    }

    /** Closes the printer's end of the connection. */
    public static void unplug() throws IOException {
        toHost.close();
    }

    /** The text of the QR code or barcode in the bitmap. */
    public static String decode(Bitmap page) throws Exception {
        return read(page).getText();
    }

    /** The code ZXing reads on a page, with its format. */
    public static com.google.zxing.Result read(Bitmap page) throws Exception {
        int w = page.getWidth();
        int h = page.getHeight();
        int[] px = new int[w * h];
        page.getPixels(px, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))));
    }

    /** Records what the driver reports to the app. */
    public static class Recorder implements PrinterBridge.Listener {
        public final List<PrinterState> states = new ArrayList<>();
        public final List<CopyStatus> copies = new ArrayList<>();

        @Override
        public synchronized void onStateChange(PrinterAddress address, PrinterState state) {
            states.add(state);
        }

        @Override
        public synchronized void onPrintProgress(PrinterAddress address, Object job, CopyStatus status, Object info) {
            copies.add(status);
        }

        @Override
        public void onPrinterDiscovery(PrinterAddress address, PrinterNfcInfo info) {
        }

        @Override
        public void onProgressInfo(AdapterEvent event, Object info) {
        }

        public synchronized boolean saw(PrinterState state) {
            return states.contains(state);
        }

        public synchronized boolean saw(CopyStatus status) {
            return copies.contains(status);
        }
    }
}

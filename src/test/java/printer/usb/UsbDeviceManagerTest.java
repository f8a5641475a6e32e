package printer.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import printer.api.PrinterRig;

import printer.bluetooth.BluetoothPrinter;

/** The driver's USB monitor picks the label printer among the attached USB devices. */
@RunWith(RobolectricTestRunner.class)
public class UsbDeviceManagerTest {

    private static UsbDevice usbDevice(String name, int vendor, int product, String maker) {
        return new UsbDevice.Builder(name, vendor, product, 0, 0, 0, maker, "device", "1.0",
                new UsbConfiguration[0], "SN-" + product, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "SN";
            }
        });
    }

    @After
    public void quitDriver() throws Exception {
        PrinterRig.quitDriver();
    }

    /** A keyboard and a printer of another maker are skipped; the maker's printer in its id range is found. */
    @Test
    public void findsOnlyTheMakersPrinter() {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/002", 0x046d, 0xc31c, "Logitech"), true);
        shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/003", 1155, 23100, "Other Printers"), true);
        UsbDeviceManager monitor = BluetoothPrinter.getUsbMonitor();
        assertNull(monitor.findDevice());

        shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/004", 1155, 23101, "Dothantech"), true);
        assertEquals("/dev/bus/usb/001/004", monitor.findDevice().getDeviceName());
    }
}

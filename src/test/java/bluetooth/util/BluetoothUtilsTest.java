package bluetooth.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import printer.api.PrinterRig;
import printer.bluetooth.Printer.PrinterAddress;

/** BluetoothUtils finds the printers among the paired Bluetooth devices. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothUtilsTest {

    /** Only paired devices named like printers are listed, and a printer is found by MAC address in any case. */
    @Test
    public void listsAndFindsPairedPrinters() throws Exception {
        PrinterRig.bluetoothOn();
        PrinterRig.pairOther("00:11:22:33:44:55", "Car Audio");
        PrinterRig.pairPrinter();

        List<PrinterAddress> printers = BluetoothUtils.listPrinters(null, 0);
        assertEquals(1, printers.size());
        assertEquals(PrinterRig.NAME, printers.get(0).shownName);
        assertEquals(PrinterRig.MAC, printers.get(0).macAddress);

        assertEquals(PrinterRig.NAME, BluetoothUtils.findPrinter(PrinterRig.MAC.toLowerCase()).shownName);
        assertNull(BluetoothUtils.findPrinter("00:11:22:33:44:55"));
    }
}

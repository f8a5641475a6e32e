package printer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static printer.api.PrinterRig.MAC;
import static printer.api.PrinterRig.NAME;

import android.app.Activity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.printer.LabelPrinterDevice;
import printer.bluetooth.Printer.CopyStatus;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterNfcInfo;
import printer.bluetooth.Printer.PrinterState;

/**
 * The label printer client and its driver against the printer stand-in on Robolectric's Bluetooth socket:
 * PrinterBridge, BluetoothPrinter, the socket reader and the Bluetooth channel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterBridgeTest {

    @After
    public void quitDriver() throws Exception {
        PrinterRig.quitDriver();
    }

    /** Pairs the printer, opens it through the bridge and waits until it is connected. */
    private static PrinterBridge connect(PrinterRig.Recorder rec) throws Exception {
        PrinterBridge api = PrinterBridge.Factory.createInstance(rec);
        Robolectric.buildActivity(Activity.class).setup();
        List<PrinterAddress> printers = api.getAllPrinterAddresses(null);
        assertEquals(1, printers.size());
        assertTrue(api.openPrinterByAddress(printers.get(0)));
        assertTrue(PrinterRig.pumpUntil(() -> api.getPrinterState() == PrinterState.Connected));
        return api;
    }

    /**
     * Lists the paired printer, opens it, reads its state and name, draws a label job and
     * commits it; the engine sends the page to the printer and reports the copy done. The test begins behind
     * the vendor's printer-authentication check.
     */
    @Test
    public void opensPairedPrinterAndPrintsLabelJob() throws Exception {
        LabelPrinterDevice device = PrinterRig.pairPrinter();
        PrinterRig.Recorder rec = new PrinterRig.Recorder();
        PrinterBridge api = connect(rec);
        assertTrue(rec.saw(PrinterState.Connecting));
        assertTrue(api.isPrinterOpened());
        assertEquals(NAME, api.getPrinterName());
        PrinterRig.behindAuthenticationCheck();

        assertTrue(api.startJob(48, 30, 0));
        assertTrue(api.draw2DQRCode("P-42", 5, 2, 25));
        assertTrue(api.commitJob());
        assertTrue(PrinterRig.pumpUntil(() -> rec.saw(CopyStatus.Success)));
        assertEquals(1, device.getPages().size());
        assertEquals("P-42", PrinterRig.decode(device.getPages().get(0)));
    }

    /**
     * The engine connects to the bonded printer and takes its parameters from the printer's
     * answers, which come back through the socket reader and its protocol parser.
     */
    @Test
    public void engineTakesPrinterParametersFromItsAnswers() throws Exception {
        LabelPrinterDevice device = PrinterRig.pairPrinter();
        PrinterBridge api = connect(new PrinterRig.Recorder());
        PrinterNfcInfo info = api.getPrinterInfo();
        assertEquals(NAME, info.deviceName);
        assertEquals(MAC, info.deviceAddress);
        assertEquals(device.printWidth, info.printerWidth);
        assertEquals("Label Printer Stand-in", info.manufacturer);
    }

    /** The Bluetooth channel writes the driver's packets framed (start byte, command, length, data, check). */
    @Test
    public void channelSendsFramedInfoQuery() throws Exception {
        LabelPrinterDevice device = PrinterRig.pairPrinter();
        connect(new PrinterRig.Recorder());
        byte[] sent = device.getReceivedBytes();
        assertEquals(0x1F, sent[0]);
        assertEquals(0x78, sent[1]);
    }
}

package printer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** LabelPrinter (the BarcodePrinter behind PrinterBridge's label jobs) renders pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPrinterTest {

    @After
    public void quitDriver() throws Exception {
        PrinterRig.quitDriver();
    }

    /** A label drawn in millimetres gives one page whose QR code, CODE128 barcode or PDF417 code ZXing reads back. */
    @Test
    public void rendersQrAndBarcodePages() throws Exception {
        PrinterRig.bluetoothOn();
        PrinterBridge api = PrinterBridge.Factory.createInstance(new PrinterRig.Recorder());

        assertTrue(api.startJob(48, 30, 0));
        assertTrue(api.draw2DQRCode("P-42 测试", 5, 2, 25));
        api.endJob();
        List<Bitmap> pages = api.getJobPages();
        assertEquals(1, pages.size());
        assertEquals("P-42 测试", PrinterRig.decode(pages.get(0)));

        assertTrue(api.startJob(60, 20, 0));
        assertTrue(api.draw1DBarcode("ABC-123", BarcodePrinter.BarcodeType.CODE128, 2, 2, 56, 15, 0));
        api.endJob();
        assertEquals("ABC-123", PrinterRig.decode(api.getJobPages().get(0)));

        assertTrue(api.startJob(60, 20, 0));
        assertTrue(api.draw2DPdf417("P-42", 2, 2, 56, 15));
        api.endJob();
        com.google.zxing.Result pdf417 = PrinterRig.read(api.getJobPages().get(0));
        assertEquals(com.google.zxing.BarcodeFormat.PDF_417, pdf417.getBarcodeFormat());
        assertEquals("P-42", pdf417.getText());
    }
}

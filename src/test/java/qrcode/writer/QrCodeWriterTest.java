package qrcode.writer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import printer.api.PrinterRig;
import qrcode.common.ErrorCorrectionLevel;

/** QrCodeWriter encodes a QR matrix that ZXing decodes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeWriterTest {

    private static String roundTrip(QrCodeWriter writer, String content) throws Exception {
        Bitmap b = BarcodeImages.toBitmap(writer.encode(content, 0, 0).matrix);
        Bitmap big = Bitmap.createScaledBitmap(b, b.getWidth() * 8, b.getHeight() * 8, false);
        Bitmap framed = Bitmap.createBitmap(big.getWidth() + 80, big.getHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(framed);
        c.drawColor(Color.WHITE);
        c.drawBitmap(big, 40, 40, null);
        return PrinterRig.decode(framed);
    }

    /** Text with Chinese characters at level H round-trips; empty content is written as one space. */
    @Test
    public void encodesTextThatZxingDecodes() throws Exception {
        Map<String, Object> hints = new HashMap<>();
        hints.put("ERROR_CORRECTION", ErrorCorrectionLevel.H);
        assertEquals("https://pay.example/u/42 测试", roundTrip(new QrCodeWriter(hints), "https://pay.example/u/42 测试"));
        assertEquals(" ", roundTrip(new QrCodeWriter(null), ""));
    }

    /** A requested size scales each module by the whole times it fits, here 100 / 21 = 4. */
    @Test
    public void requestedSizeScalesModules() {
        BarcodeResult sized = new QrCodeWriter(null).encode("x", 100, 100);
        assertEquals(21, sized.width);
        assertEquals(84, sized.matrix.getWidth());
        assertEquals(84, sized.matrix.getHeight());
    }
}

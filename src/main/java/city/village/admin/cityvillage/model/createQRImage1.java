package city.village.admin.cityvillage.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes (black on white) with ZXing: as a Bitmap of a given size, or straight into an
 * ImageView.
 */
public class createQRImage1 {
    /** Side in pixels used when the ImageView has not been laid out yet. */
    private static final int DEFAULT_SIZE = 500;

    public createQRImage1(Context context) {
    }

    /** The caller passes the view and content it will draw later with createQRImage(content, view). */
    public createQRImage1(ImageView imageView, String url, Context context) {
    }

    /** The QR code of {@code content} as a {@code width} x {@code height} bitmap. */
    public Bitmap createQRImage(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Shows the QR code of {@code content} in {@code imageView}; content that can't be encoded leaves it empty. */
    public void createQRImage(String content, ImageView imageView) {
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        try {
            imageView.setImageBitmap(createQRImage(content, size, size));
        } catch (WriterException e) {
            imageView.setImageBitmap(null);
        }
    }
}

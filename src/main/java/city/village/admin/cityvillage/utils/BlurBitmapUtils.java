package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps (dialog backdrops): the picture is shrunk, box-blurred across and down, and
 * handed back at the shrunk size, which the view scales up.
 */
public class BlurBitmapUtils {
    /** The picture is shrunk by this factor before blurring. */
    private static final int SCALE = 8;

    private static int sBlurRadius = 8;

    /** Radius of the blur in pixels of the full-size picture. */
    public static void setBlurRadius(int radius) {
        sBlurRadius = radius;
    }

    public static Bitmap blur(Context context, Bitmap source) {
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int radius = Math.max(1, sBlurRadius / SCALE);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        boxBlur(pixels, temp, width, height, radius, true);
        boxBlur(temp, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Each output pixel is the mean of the input pixels within radius along one direction. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}

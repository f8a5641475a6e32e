package qrcode.writer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.dothantech.common.BooleanValue;
import com.google.zxing.common.BitMatrix;
import com.dothantech.view.ResourceUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import printer.bluetooth.ResourceIds;
import sdk.printing.encoding.EncodeHintType;

/**
 * Base of the barcode writers (content, hints, module matrix), plus the printer SDK's helpers for settings kept
 * as string resources, for broadcast receivers and for turning a module matrix into a bitmap.
 */
public abstract class BarcodeImages {
    /** The caller's drawing hints by name (never null). */
    protected final Map<String, Object> hints;

    protected BarcodeImages(Map<String, Object> hints) {
        this.hints = hints == null ? new HashMap<String, Object>() : hints;
    }

    /** The content as the encoder takes it. */
    protected String sanitizeContent(String content) {
        return content == null ? "" : content;
    }

    /** Encoder hints for the content: UTF-8 byte mode when it is not plain ISO-8859-1 text. */
    protected Map<EncodeHintType, Object> buildHints(String content) {
        Map<EncodeHintType, Object> result = new HashMap<>();
        if (content != null && !StandardCharsets.ISO_8859_1.newEncoder().canEncode(content)) {
            result.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        return result;
    }

    /** Encodes the content; width and height are the wanted size (0: smallest). */
    public abstract BarcodeResult encode(String content, int width, int height);

    /** A setting kept as a string resource ("true"/"false"), or the default when there is none. */
    public static boolean getBoolean(int resId, boolean defaultValue) {
        BooleanValue value = BooleanValue.parse(ResourceUtils.getString(resId));
        return value == null ? defaultValue : value.value;
    }

    /** A setting kept as a string resource (a number), or the default when there is none. */
    public static int getInt(int resId, int defaultValue) {
        String value = ResourceUtils.getString(resId);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A setting kept as a string resource, or the default when there is none. */
    public static String getString(int resId, String defaultValue) {
        String value = ResourceUtils.getString(resId);
        return value == null ? defaultValue : value;
    }

    /** The print resolution in dots per inch before a printer has told its own: the setting, else the default. */
    public static int getDpi(Context context, int defaultDpi) {
        return getInt(ResourceIds.defaultDpi, defaultDpi);
    }

    /** Registers the receiver; false if that failed. */
    public static boolean registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** The matrix as a bitmap, one pixel per module: set modules black, the rest white. */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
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
}

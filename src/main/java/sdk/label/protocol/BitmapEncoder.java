package sdk.label.protocol;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import bluetooth.util.BluetoothUtils.PrinterOptions;
import printer.bluetooth.PrinterManager.PrinterParam;
import sdk.label.protocol.PrintPackage.DataPackage;

/**
 * Turns page bitmaps into print data: per page {@link #CMD_PAGE_START} (width and height in dots, 16 bits each,
 * low byte first, as the printer's other numbers), one {@link #CMD_LINE} per line that has black dots (line
 * number, 16 bits low byte first, then the line's dots packed eight to a
 * byte, first dot in the high bit, 1 = black, trailing white bytes left out), and {@link #CMD_PAGE_END}. A dot is
 * black when its pixel is mostly opaque and darker than mid grey. Lines wider than the printer's print width are
 * cut at that width, as the print head would.
 */
public final class BitmapEncoder {
    public static final byte CMD_PAGE_START = 0x5A;
    public static final byte CMD_LINE = 0x5B;
    public static final byte CMD_PAGE_END = 0x5C;

    private final PrinterParam param;
    private final DataPackage data = new DataPackage();

    public BitmapEncoder(PrinterOptions options, PrinterParam param) {
        this.param = param;
    }

    /** Adds one page; the Bundle's print settings are not used by this encoder. */
    public void encode(Bitmap bitmap, Bundle params) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (param != null && param.printerWidth > 0) {
            width = Math.min(width, param.printerWidth);
        }
        PrintPackage start = new PrintPackage();
        start.add(CMD_PAGE_START, new byte[]{(byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8)});
        data.add(start);
        int[] pixels = new int[width];
        byte[] line = new byte[(width + 7) / 8];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            java.util.Arrays.fill(line, (byte) 0);
            int used = 0;
            for (int x = 0; x < width; x++) {
                int c = pixels[x];
                int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) >= 128 && grey < 128) {
                    line[x >> 3] |= (byte) (0x80 >> (x & 7));
                    used = (x >> 3) + 1;
                }
            }
            if (used > 0) {
                byte[] payload = new byte[used + 2];
                payload[0] = (byte) y;
                payload[1] = (byte) (y >> 8);
                System.arraycopy(line, 0, payload, 2, used);
                PrintPackage packet = new PrintPackage();
                packet.add(CMD_LINE, payload);
                data.add(packet);
            }
        }
        PrintPackage end = new PrintPackage();
        end.add(CMD_PAGE_END);
        data.add(end);
    }

    public DataPackage build() {
        return data;
    }
}

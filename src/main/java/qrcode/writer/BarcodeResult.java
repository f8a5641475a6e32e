package qrcode.writer;

import com.dothantech.common.BarcodeData;
import com.google.zxing.common.BitMatrix;

/** What a barcode writer made: the content, its place and size in modules, and the module matrix (null: none). */
public final class BarcodeResult {
    public final BarcodeData data;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final BitMatrix matrix;

    public BarcodeResult(BarcodeData data, int left, int top, int width, int height, BitMatrix matrix) {
        this.data = data;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.matrix = matrix;
    }
}

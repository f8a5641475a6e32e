package qrcode.writer;

import com.dothantech.common.BarcodeData;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import barcode.BarcodeFormat;

/** Writes one-dimensional barcodes (and PDF417) with ZXing, without quiet zone. */
public final class Code1DWriter extends BarcodeImages {
    private final BarcodeFormat format;

    public Code1DWriter(BarcodeFormat format, Map<String, Object> hints) {
        super(hints);
        this.format = format;
    }

    /** One module per pixel unless a size is asked for; an empty result (no matrix) if the content does not fit. */
    @Override
    public BarcodeResult encode(String content, int width, int height) {
        BarcodeData data = new BarcodeData(format, sanitizeContent(content));
        if (format == null) {
            return new BarcodeResult(data, 0, 0, 0, 0, null);
        }
        com.google.zxing.BarcodeFormat zxingFormat = format == BarcodeFormat.ISBN
                ? com.google.zxing.BarcodeFormat.EAN_13 : com.google.zxing.BarcodeFormat.valueOf(format.name());
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        zxingHints.put(EncodeHintType.MARGIN, 0);
        if (buildHints(data.content).containsKey(sdk.printing.encoding.EncodeHintType.CHARACTER_SET)) {
            zxingHints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(data.content, zxingFormat, Math.max(width, 0),
                    Math.max(height, 0), zxingHints);
            return new BarcodeResult(data, 0, 0, matrix.getWidth(), matrix.getHeight(), matrix);
        } catch (Exception e) {
            return new BarcodeResult(data, 0, 0, 0, 0, null);
        }
    }
}

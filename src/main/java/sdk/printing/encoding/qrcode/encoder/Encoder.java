/*
 * Turns text into a QR symbol by handing the work to ZXing's encoder. The package's own hint map
 * and error correction level are translated into ZXing's types, ZXing builds the symbol, and its
 * module matrix is copied cell by cell into the package's own matrix type, which is wrapped in a
 * QRCode.
 */
package sdk.printing.encoding.qrcode.encoder;

import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

import qrcode.common.ErrorCorrectionLevel;
import qrcode.encoder.ByteMatrix;
import sdk.printing.encoding.EncodeHintType;

/** Encodes QR symbols with ZXing's encoder. */
public final class Encoder {
    /**
     * No instances; only the static encode method is used.
     */
    private Encoder() {}

    /**
     * Encodes the content at the error correction level; hints CHARACTER_SET and QRCODE_VERSION are passed on to
     * ZXing, ENCODING_SEGMENT has no ZXing counterpart and is not used.
     */
    public static QRCode encode(String content, ErrorCorrectionLevel level, Map<EncodeHintType, Object> hints)
            throws WriterException {
        // Keyed by ZXing's hint type; it stays empty when no hints are given, and ZXing then uses
        // its defaults.
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            Object charset = hints.get(EncodeHintType.CHARACTER_SET);
            if (charset != null) {
                zxingHints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, charset.toString());
            }
            Object version = hints.get(EncodeHintType.QRCODE_VERSION);
            if (version != null) {
                // ZXing reads the version by parsing toString as an int, so both an Integer 7 and
                // the text "7" work; a version too small for the content makes ZXing throw
                // WriterException.
                zxingHints.put(com.google.zxing.EncodeHintType.QR_VERSION, version.toString());
            }
        }
        // The level is carried over through its two-bit format value, so both level types must use
        // the same bit coding; forBits rejects values outside 0..3 with IllegalArgumentException.
        com.google.zxing.qrcode.decoder.ErrorCorrectionLevel zxingLevel =
                com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.forBits(level.getBits());
        com.google.zxing.qrcode.encoder.ByteMatrix encoded =
                com.google.zxing.qrcode.encoder.Encoder.encode(content, zxingLevel, zxingHints).getMatrix();
        // Copied with x across the width and y down the height, so callers never depend on ZXing's
        // matrix class.
        ByteMatrix matrix = new ByteMatrix(encoded.getWidth(), encoded.getHeight());
        for (int y = 0; y < encoded.getHeight(); y++) {
            for (int x = 0; x < encoded.getWidth(); x++) {
                matrix.setValue(x, y, encoded.get(x, y));
            }
        }
        return new QRCode(matrix);
    }
}

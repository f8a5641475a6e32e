package sdk.printing.encoding.qrcode.encoder;

import qrcode.encoder.ByteMatrix;

/** An encoded QR symbol: its module matrix (1 = dark). */
public final class QRCode {
    private final ByteMatrix matrix;

    QRCode(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    public ByteMatrix getMatrix() {
        return matrix;
    }
}

/*
 * Maps each QR error correction level to a fixed code from 0 to 3, read through getBits.
 */
package qrcode.common;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    
    private final int bits;

    private ErrorCorrectionLevel(int bits2) {
        this.bits = bits2;
    }

    public final int getBits() {
        return this.bits;
    }
}

package sdk.printing.encoding;

/** Hints for the QR encoder ({@link sdk.printing.encoding.qrcode.encoder.Encoder}). */
public enum EncodeHintType {
    /** Charset name of byte-mode text. */
    CHARACTER_SET,
    /** QR version (1..40) to use, as an Integer. */
    QRCODE_VERSION,
    /** A qrcode.common.ErrorCorrectionLevel. */
    ERROR_CORRECTION,
    /** Boolean: split the content into mode segments (ZXing chooses one mode for the whole content). */
    ENCODING_SEGMENT
}

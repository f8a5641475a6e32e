package barcode;

/** Formats of the one-dimensional barcodes (and PDF417) the label renderer draws. */
public enum BarcodeFormat {
    UPC_A, UPC_E, EAN_13, EAN_8, CODE_39, ITF, CODABAR, CODE_93, CODE_128,
    /** An ISBN, drawn as EAN-13. */
    ISBN,
    PDF_417
}

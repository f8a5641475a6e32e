// Stand-in for the Dothantech SDK runtime (not served by Maven Central): the content and format of one barcode.
package com.dothantech.common;

/** What a barcode writer encodes. */
public final class BarcodeData {
    public final Object format;
    public final String content;

    public BarcodeData(Object format, String content) {
        this.format = format;
        this.content = content;
    }
}

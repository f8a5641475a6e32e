// Stand-in for the Dothantech SDK runtime (not served by Maven Central): an int holder with hex formatting.
package com.dothantech.common;

import java.util.Locale;

/** A mutable int with hex helpers. */
public final class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }

    /** A byte as two hex digits. */
    public static String toHexString(byte value, boolean upperCase) {
        String s = String.format(Locale.US, "%02x", value & 0xff);
        return upperCase ? s.toUpperCase(Locale.US) : s;
    }

    public static String toHexString(byte value, boolean upperCase, DataUtils.HexPrefix prefix) {
        String s = toHexString(value, upperCase);
        return prefix == DataUtils.HexPrefix.WithOx ? "0x" + s : s;
    }
}

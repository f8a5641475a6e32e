// Stand-in for the Dothantech SDK runtime (not served by Maven Central): number formatting its callers use.
package com.dothantech.common;

/** Number formatting helpers. */
public final class NumberUtils {
    private NumberUtils() {}

    /** Upper-case hex with a 0x prefix. */
    public static String toHexString(int value) {
        return toHexString(value, true, Hex.Prefix.WithOx);
    }

    public static String toHexString(int value, boolean upperCase, Hex.Prefix prefix) {
        String s = Integer.toHexString(value);
        if (upperCase) {
            s = s.toUpperCase(java.util.Locale.US);
        }
        return prefix == Hex.Prefix.WithOx ? "0x" + s : s;
    }
}

// Stand-in for the Dothantech SDK runtime (not served by Maven Central): array copy.
package com.dothantech.common;

/** Array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {}

    /** Copies src[srcPos ..] into dst[dstBegin .. dstEnd). */
    public static void copy(byte[] src, int srcPos, byte[] dst, int dstBegin, int dstEnd) {
        System.arraycopy(src, srcPos, dst, dstBegin, dstEnd - dstBegin);
    }
}

// Stand-in for the Dothantech SDK runtime (not served by Maven Central): null-safe equality.
package com.dothantech.common;

/** Object helpers. */
public final class ObjectUtils {
    private ObjectUtils() {}

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

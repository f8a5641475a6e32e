// Stand-in for the Dothantech SDK runtime (not served by Maven Central): log set-up.
package com.dothantech.common;

/** Log set-up. */
public final class LogUtils {
    private static String defaultTag = "Dothantech";

    private LogUtils() {}

    /** Sets the default log tag. */
    public static void init(String tag) {
        if (tag != null) {
            defaultTag = tag;
        }
    }
}

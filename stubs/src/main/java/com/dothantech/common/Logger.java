// Stand-in for the Dothantech SDK runtime (not served by Maven Central): a tagged logger over android.util.Log.
package com.dothantech.common;

import android.util.Log;

/** Tagged logger; the arguments are String.format arguments. */
public class Logger {
    public final String tag;

    protected Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public void debug(String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public void info(String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public void warn(String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public void error(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }
}

// Stand-in for the Dothantech SDK runtime (not served by Maven Central): a tagged logger with level checks.
package com.dothantech.common;

import android.util.Log;

/** Tagged logger with level checks. */
public final class LogHelper extends Logger {
    private LogHelper(String tag) {
        super(tag);
    }

    public static LogHelper create(String tag) {
        return new LogHelper(tag);
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public boolean isInfoEnabled() {
        return true;
    }

    public boolean isErrorEnabled() {
        return true;
    }

    public void log(String msg) {
        Log.i(tag, msg);
    }
}

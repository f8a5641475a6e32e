// Stand-in for the Dothantech SDK runtime (not served by Maven Central): message copy and hex dump.
package com.dothantech.common;

import android.os.Message;

/** Data helpers. */
public final class DataUtils {
    private DataUtils() {}

    /** Whether hex text starts with "0x". */
    public enum HexPrefix {
        None, WithOx
    }

    /** A detached copy of the message (what, args, obj), or null. */
    public static Message copyMessage(Message message) {
        return message == null ? null : Message.obtain(message);
    }

    /** The bytes as blank-separated hex. */
    public static String toHex(byte[] data) {
        return data == null ? "" : StringUtils.toHexString(data, 0, data.length);
    }
}

// Stand-in for the Dothantech label-printer SDK runtime (com.dothantech.common), which Maven Central does not serve:
// the string helpers its printer packages call, written from those callers.
package com.dothantech.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** String helpers of the printer SDK; null-safe. */
public final class StringUtils {
    private StringUtils() {}

    /** The string, or "" for null. */
    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The string, or "" for null. */
    public static String notNull(String s) {
        return nonNull(s);
    }

    /** Trimmed upper-case form used to compare names and MAC addresses; null stays null. */
    public static String normalize(String s) {
        return s == null ? null : s.trim().toUpperCase(Locale.US);
    }

    public static String toUpperCase(String s) {
        return s == null ? null : s.toUpperCase(Locale.US);
    }

    /** Drops control characters; null becomes "". */
    public static String clean(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= ' ' || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix) {
        return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Equal ignoring case and surrounding blanks. */
    public static boolean isSame(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.trim().equalsIgnoreCase(b.trim());
    }

    public static int compare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareToIgnoreCase(b);
    }

    /** Compares dotted version strings part by part, numerically where both parts are numbers. */
    public static int compareVersion(String a, String b) {
        String[] pa = nonNull(a).trim().split("\\.");
        String[] pb = nonNull(b).trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "";
            String y = i < pb.length ? pb[i] : "";
            int r;
            try {
                r = Integer.compare(x.isEmpty() ? 0 : Integer.parseInt(x), y.isEmpty() ? 0 : Integer.parseInt(y));
            } catch (NumberFormatException e) {
                r = x.compareToIgnoreCase(y);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    /** Index of the first character of s that is one of chars, or -1. */
    public static int indexOfAny(String s, String chars) {
        if (s == null || chars == null) {
            return -1;
        }
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    /** Splits on the separator; null or empty input gives null. */
    public static String[] split(String s, char separator) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            if (i == s.length() || s.charAt(i) == separator) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }

    /** Splits a list of items separated by ',', ';', '|' or line breaks; null or empty input gives null. */
    public static String[] splitItems(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return s.split("[,;|\\r\\n]");
    }

    /** True for "XX:XX:XX:XX:XX:XX" that is not all zeros. */
    public static boolean isValidMac(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}") && !"00:00:00:00:00:00".equals(mac);
    }

    /** The six bytes as "XX:XX:XX:XX:XX:XX". */
    public static String toMacAddress(byte[] data) {
        return toMacAddress(data, 0);
    }

    /** The six bytes from offset as "XX:XX:XX:XX:XX:XX"; null if there are fewer. */
    public static String toMacAddress(byte[] data, int offset) {
        if (data == null || offset < 0 || data.length < offset + 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.US, "%02X", data[offset + i] & 0xff));
        }
        return sb.toString();
    }

    /** Hex of count bytes from offset, separated by blanks. */
    public static String toHexString(byte[] data, int offset, int count) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + count && i < data.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.US, "%02X", data[i] & 0xff));
        }
        return sb.toString();
    }
}

/*
 * Keeps a process-wide string cache, level constants, two flags and a byte blob loaded from a
 * resource. putCached stores only non-empty keys and values and keeps the first value written for
 * each key. getCached returns that value, or an empty string when there is none. readEmbeddedData
 * loads the blob into keyData on first use and cuts out a region whose position is given by a
 * header inside the blob itself.
 */
package app.location;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ConfigCache {
    static byte[] keyData = null;
    private static volatile ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>(8);
    public static final Integer LEVEL_1 = 1;
    public static final Integer LEVEL_2 = 2;
    public static final Integer LEVEL_3 = 3;
    public static final Integer LEVEL_4 = 4;
    public static final Integer LEVEL_5 = 5;
    public static boolean testMode = false;
    public static boolean verbose = false;

    /**
     * Returns "" when the key is absent or any error is thrown. The check and the read happen
     * under the map's lock, so they see a consistent state with putCached.
     */
    public static String getCached(String key) {
        String value = "";
        try {
            synchronized (cache) {
                if (cache != null) {
                    if (cache.containsKey(key)) {
                        value = cache.get(key);
                    }
                }
            }
            return value;
        } catch (Throwable ignored) {
            return value;
        }
    }

    public static void putCached(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                if (!TextUtils.isEmpty(value)) {
                    synchronized (cache) {
                        if (cache == null) {
                            cache = new ConcurrentHashMap<>(8);
                        }
                        // First write wins: a later put for the same key is dropped, and nothing
                        // in this class removes entries, so a stored value stays for the life of
                        // the process.
                        if (!cache.containsKey(key)) {
                            cache.put(key, value);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static byte[] readEmbeddedData() {
        // Loaded on the first call and reused by every later call.
        if (keyData == null) {
            keyData = ResourceLoader.load("");
        }
        // bytes 40..43 hold a big-endian 16-bit offset followed by a 16-bit length
        byte[] header = new byte[4];
        System.arraycopy(keyData, 40, header, 0, 4);
        // Example: header bytes 0x01,0x20,0x00,0x10 give offset 288 and length 16, so bytes
        // 288..303 are returned.
        int offset = ((header[0] & 255) * 256) + (header[1] & 255);
        int length = ((header[2] & 255) * 256) + (header[3] & 255);
        byte[] data = new byte[length];
        System.arraycopy(keyData, offset, data, 0, length);
        return data;
    }
}

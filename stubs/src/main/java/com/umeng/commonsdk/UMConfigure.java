// Stand-in for the UMeng common SDK. Maven Central serves it, but its classes fail the JVM's
// bytecode verifier (no stack map frames), so it can't run under Robolectric; analytics is a host
// service that is not rebuilt here: this keeps the settings the app hands it.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Analytics set-up: pre-initialization with the app key and channel, then initialization.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}

// Stand-in for the XRefreshView library, which Maven Central does not serve: its log helper.
package com.andview.refreshview.utils;

import android.util.Log;

/**
 * Writes to the Android log under the tag "XRefreshView".
 */
public class LogUtils {

    private static final String TAG = "XRefreshView";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

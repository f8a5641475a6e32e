// Stand-in for the UMeng analytics SDK. Maven Central serves it (in the UMeng common artifact), but
// its classes fail the JVM's bytecode verifier (no stack map frames), so it can't run under
// Robolectric; analytics is a host service that is not rebuilt here: events go to the Android log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events, page views, sign-ins and errors.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "sign in " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.i(TAG, "sign in " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off");
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "kill process");
    }
}

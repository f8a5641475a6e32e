// Stand-in for the one-key sign-in (carrier number verification) SDK, which is a host service that
// is not rebuilt here: it always answers that one-key sign-in is not available, so callers go on
// to their own password login.
package com.umeng.umverify;

import android.content.Context;

/**
 * Entry point of the one-key sign-in service. Without the carrier's service there is never a
 * token: every request ends in {@link UMTokenResultListener#onTokenFailed}.
 */
public class UMVerifyHelper {

    /** Reason given when the service can't be reached from this device. */
    public static final String NOT_AVAILABLE = "One-key sign-in is not available here";

    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /** A helper that reports every result to {@code listener}. */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /** Asks for a sign-in token; here the answer is always that the service is not available. */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (listener != null) {
            listener.onTokenFailed(NOT_AVAILABLE);
        }
    }
}

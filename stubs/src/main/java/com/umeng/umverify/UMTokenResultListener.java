// Stand-in for the one-key sign-in (carrier number verification) SDK, which is a host service that
// is not rebuilt here: the callback through which the service hands back a sign-in token or the
// reason it could not give one.
package com.umeng.umverify;

/**
 * Receives the outcome of {@link UMVerifyHelper#getLoginToken}: exactly one of the two methods is
 * called, on the thread that asked.
 */
public interface UMTokenResultListener {

    /** A sign-in token the app's backend can exchange for a session. */
    void onTokenSuccess(String token);

    /** No token; {@code reason} says why. */
    void onTokenFailed(String reason);
}

// Stand-in for the Hyphenate (Easemob) chat SDK. Maven Central serves it, but its classes fail the
// JVM's bytecode verifier (no stack map frames) and its engine is an Android native library, so it
// can't run under Robolectric; chat is a host service that is not rebuilt here.
package com.hyphenate;

/**
 * Result of an asynchronous chat call.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

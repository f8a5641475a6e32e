// Stand-in for the Dothantech SDK runtime (not served by Maven Central): callback types.
package com.dothantech.common;

/** Callback types. */
public final class Callbacks {
    private Callbacks() {}

    /** Told when an asynchronous step ends. */
    public interface OnComplete {
        void onComplete(boolean success);
    }
}

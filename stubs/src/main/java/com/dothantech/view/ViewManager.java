// Stand-in for the Dothantech SDK runtime (com.dothantech.view, not served by Maven Central): view set-up.
package com.dothantech.view;

import com.dothantech.common.AppUtils;

/** View set-up of the SDK. */
public final class ViewManager {
    private ViewManager() {}

    /** Sets up the SDK's application context. */
    public static void initialize() {
        AppUtils.checkState();
    }
}

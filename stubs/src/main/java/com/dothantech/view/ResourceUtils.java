// Stand-in for the Dothantech SDK runtime (com.dothantech.view, not served by Maven Central): reads app resources.
package com.dothantech.view;

import android.content.Context;

import com.dothantech.common.AppUtils;

/** Resource helpers. */
public final class ResourceUtils {
    private ResourceUtils() {}

    /** The string resource, or null when there is none with that id. */
    public static String getString(int id) {
        Context context = AppUtils.getContext();
        if (context == null || id == 0) {
            return null;
        }
        try {
            return context.getString(id);
        } catch (Throwable e) {
            return null;
        }
    }
}

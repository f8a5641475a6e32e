// Stand-in for the Dothantech SDK runtime (not served by Maven Central): asks for runtime permissions.
package com.dothantech.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission requests. */
public final class PermissionUtils {
    private PermissionUtils() {}

    /**
     * Requests the permissions not yet granted. The rationale string ids and the result callback of the SDK are
     * not used: the system dialog is shown directly.
     */
    public static void request(Activity activity, String[] permissions, int[] rationaleIds, Object callback) {
        if (activity == null || permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 0);
        }
    }
}

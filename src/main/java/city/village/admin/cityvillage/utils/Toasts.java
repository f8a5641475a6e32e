/*
 * Shows every message as a short plain toast; the error, success and warning methods all go
 * through one helper, so they look the same and differ only in name.
 */
package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for error, success and warning messages.
 */
public class Toasts {

    public static void toasty_err(Context context, String message) {
        show(context, message);
    }

    public static void toasty_success(Context context, String message) {
        show(context, message);
    }

    public static void toasty_warning(Context context, String message) {
        show(context, message);
    }

    private static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

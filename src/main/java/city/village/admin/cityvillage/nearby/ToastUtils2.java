package city.village.admin.cityvillage.nearby;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toast messages for the map screens.
 */
public class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

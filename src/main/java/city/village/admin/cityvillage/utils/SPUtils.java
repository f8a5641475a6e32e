package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (login data, location, flags), kept in one SharedPreferences file.
 * A missing string reads as "", a missing flag as false.
 */
public class SPUtils {
    private static final String FILE_NAME = "cxyx_config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putBool(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBool(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }
}

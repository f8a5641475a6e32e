package city.village.admin.cityvillage.utils;

import android.os.Environment;

/**
 * External storage checks.
 */
public class SDCardUtils {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Absolute path of the external storage root.
     */
    public static String getRootDirectoryPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}

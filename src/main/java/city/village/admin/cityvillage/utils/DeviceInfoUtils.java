package city.village.admin.cityvillage.utils;

import android.os.Build;

/**
 * Describes the device, for crash logs.
 */
public class DeviceInfoUtils {

    /**
     * Maker, model, Android version and API level of the device.
     */
    public static String getDeviceInfo() {
        return "manufacturer: " + Build.MANUFACTURER
                + "\nmodel: " + Build.MODEL
                + "\nandroid: " + Build.VERSION.RELEASE
                + "\nsdk: " + Build.VERSION.SDK_INT;
    }
}

/*
 * Detects a permanently denied phone-call permission and, when found, opens a dialog leading to
 * the app's system settings, telling the caller whether it did.
 */
package city.village.admin.cityvillage.utils;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissonUtils {
    public static boolean isHas(Activity activity) {
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.CALL_PHONE);
        // True only after a refusal with "don't ask again"; a permission not yet granted returns
        // false.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            requestPermission(activity);
            return true;
        }
        return false;
    }
    /**
     * 跳到权限设置界面
     */
    public static void requestPermission(Activity activity) {
        new AppSettingsDialog.Builder(activity)
                .setTitle("拍照权限，用于添加农作物照片场景中读取和写入相册")
                .setRationale("缺少拍照权限，将要跳转到设置界面")
                .setPositiveButton("同意")
                .setNegativeButton("取消")
                .setRequestCode(1)
                .build()
                .show();
    }
}

/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: its
 * short toast helper.
 */
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/** Shows short toasts. */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

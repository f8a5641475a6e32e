package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.widget.Toast;

import city.village.admin.cityvillage.application.CXYXApplication;

/**
 * Short toasts for developers (paging, refresh, location upload notices): shown only in debug
 * builds, one at a time.
 */
public class TestToastUtils {
    private static TestToastUtils sInstance;

    private final Context mContext;
    private Toast mToast;

    private TestToastUtils(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized TestToastUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TestToastUtils(context);
        }
        return sInstance;
    }

    /** Shows {@code text}, replacing the toast still on screen. */
    public void showToast(String text) {
        if (!CXYXApplication.isDebug) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /** Takes the toast on screen away. */
    public void destory() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}

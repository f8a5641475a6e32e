package city.village.admin.cityvillage.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments, with the login state and the size and window helpers of
 * {@link BaseActivity}.
 */
public class BaseFragment extends Fragment {

    /**
     * True when a session id from a login is stored.
     */
    public boolean isLogin() {
        return BaseActivity.isLogin(requireContext());
    }

    public int dp2px(Context context, float dp) {
        return BaseActivity.dp2px(context, dp);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getStatusHeight() {
        return BaseActivity.statusHeight(requireContext());
    }

    /**
     * Dims or restores the window of the activity given as context.
     */
    public void setBackAlpha(Context context, float alpha) {
        BaseActivity.setBackAlpha(context, alpha);
    }

    /**
     * Deletes the files in the compressed image directory.
     */
    public void cleanFuminImageCache() {
        BaseActivity.cleanFuminImageCache(requireContext());
    }
}

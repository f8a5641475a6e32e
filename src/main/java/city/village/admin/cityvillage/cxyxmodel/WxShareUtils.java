package city.village.admin.cityvillage.cxyxmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import city.village.admin.cityvillage.utils.Toasts;

/**
 * Shares links to WeChat: to a chat or to Moments. The link goes to the WeChat app's share screens
 * as text (title, description and URL); without WeChat installed the user is told so.
 */
public class WxShareUtils {
    /** Scene value that shares to Moments (SharePopupWindow.TIME_LINE); any other value shares to a chat. */
    private static final int SCENE_TIMELINE = 0;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String SHARE_TO_CHAT = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String SHARE_TO_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private static WxShareUtils instance;

    private Context appContext;

    private WxShareUtils() {
    }

    public static synchronized WxShareUtils getInstance() {
        if (instance == null) {
            instance = new WxShareUtils();
        }
        return instance;
    }

    /**
     * Keeps the application context that shares start from when no activity is given.
     */
    public void initWxSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Shares a link. The thumbnail resource is not sent, since a text share carries no image.
     *
     * @param scene 0 for Moments, otherwise a chat
     */
    public void shareUrl(Context context, String title, String url, String description, int thumbResId, int scene) {
        Context from = context != null ? context : appContext;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName(WECHAT_PACKAGE, scene == SCENE_TIMELINE ? SHARE_TO_TIMELINE : SHARE_TO_CHAT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        try {
            from.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toasts.toasty_warning(from, "您还未安装微信客户端");
            return;
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}

package city.village.admin.cityvillage.costomview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow that drops down below its anchor on Android 7 and later too: there a popup of
 * full height would cover the anchor, so its height is cut to the space below the anchor first.
 */
public class PopupWindowNougat extends PopupWindow {

    public PopupWindowNougat(Context context) {
        super(context);
    }

    public PopupWindowNougat(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == -1) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}

package city.village.admin.cityvillage.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures what an activity shows, as a bitmap of its window.
 */
public class TakeScreen {

    /** Drops the window's old drawing cache, so the next capture shows the screen as it is now. */
    public static void refreshCache(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(false);
        decorView.destroyDrawingCache();
    }

    /** The activity's window drawn into a bitmap of the window's size (at least 1 x 1). */
    public static Bitmap takeScreenShot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decorView.getWidth()), Math.max(1, decorView.getHeight()),
                Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Stand-in for the support library class of the same name, which Maven Central does not serve:
 * SmartRefreshLayout 2 (io.github.scwang90:refresh-layout-kernel) was built against the support
 * library and names this class in type checks only; a plain stand-in.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Only named in type checks; the app has no support-library CoordinatorLayout. */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}

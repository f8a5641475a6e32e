/*
 * Stand-in for the support library class of the same name, which Maven Central does not serve:
 * SmartRefreshLayout 2 (io.github.scwang90:refresh-layout-kernel) was built against the support
 * library and names this class in type checks only; a plain stand-in.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Only reached inside a support-library CoordinatorLayout, which the app never has. */
public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTotalScrollRange() {
        return 0;
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    /** Told of the vertical offset of the bar. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}

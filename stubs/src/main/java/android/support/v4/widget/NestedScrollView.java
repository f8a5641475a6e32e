/*
 * Stand-in for the support library class of the same name, which Maven Central does not serve:
 * SmartRefreshLayout 2 (io.github.scwang90:refresh-layout-kernel) was built against the support
 * library. It hands on to the AndroidX class that does the same work.
 */
package android.support.v4.widget;

import android.content.Context;

/** Only named in type checks; views of the app are AndroidX NestedScrollViews. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}

/*
 * Stand-in for the support library class of the same name, which Maven Central does not serve:
 * SmartRefreshLayout 2 (io.github.scwang90:refresh-layout-kernel) was built against the support
 * library. It hands on to the AndroidX class that does the same work.
 */
package android.support.v7.widget;

import android.content.Context;

/** Only named in type checks; lists of the app are AndroidX RecyclerViews. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}

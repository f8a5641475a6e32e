// Stand-in for the MZBannerView library, which Maven Central does not serve: one page of the banner.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds the view of one banner page and fills it with the item at a position.
 */
public interface MZViewHolder<T> {

    /** Creates the page view; called once per page. */
    View createView(Context context);

    /** Shows the item at position in the view made by createView. */
    void onBind(Context context, int position, T data);
}

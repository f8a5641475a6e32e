// Stand-in for the XRefreshView library, which Maven Central does not serve: pull-to-refresh around
// one child, built on the androidx SwipeRefreshLayout.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh layout. A pull calls the listener's onRefresh() and onRefresh(true); the caller
 * ends the refresh with stopRefresh(). This stand-in has no pull-up loading footer and does not
 * report header moves or release.
 */
public class XRefreshView extends SwipeRefreshLayout {

    /** Refresh callbacks. */
    public interface XRefreshViewListener {
        void onRefresh();

        /** isPullDown is true when the refresh comes from pulling the header down. */
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private XRefreshViewListener mListener;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                    mListener.onRefresh(true);
                }
            }
        });
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    /** Kept for callers; there is no pull-up footer, so loading more never starts from here. */
    public void setPullLoadEnable(boolean enable) {
    }

    public void stopRefresh() {
        setRefreshing(false);
    }
}

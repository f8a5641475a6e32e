/*
 * Turns AbsListView scroll callbacks into up and down direction events and an end-of-list load
 * trigger for subclasses. When the first visible item changes, the direction comes from which way
 * its index moved. When it stays the same, the top offset of the first child is compared with the
 * previous event, and only a change larger than the threshold fires a callback. onScroll records
 * whether the last item is visible, and onScrollStateChanged calls loadMore once scrolling settles
 * there. Offsets read 0 until setmAbsListView is called.
 */
package city.village.admin.cityvillage.costomview;

import android.content.Context;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

public abstract class AbsListScrollListener implements AbsListView.OnScrollListener {
    private Context mContext;
    /**
     * Minimum change in pixels of the first child's top before a same-item scroll counts; it
     * starts at the double-tap slop and setmSrollThresold replaces it.
     */
    private int     mSrollThresold;

    private int mLastScollY;
    private int mPreviousFirstVisibleItem; //上次第一个可见的Item 的位置

    private AbsListView mAbsListView;


    private boolean isBottom;


    public AbsListScrollListener(Context context) {
        mContext = context;

        //阈值为双击阈值
        mSrollThresold = ViewConfiguration.get(context).getScaledDoubleTapSlop();

    }

    /**
     * 获取AbsListView的滑动的距离
     *
     * @return ScrollY
     */
    private int getTopScrollY() {
        if (mAbsListView == null || mAbsListView.getChildAt(0) == null)
            return 0;

        // The top is 0 or negative as the first child slides up out of view, so scrolling further
        // down the list gives smaller values.
        return mAbsListView.getChildAt(0).getTop();
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is computed before the empty check, so an empty list (0 + 0 == 0) also counts as
        // bottom.
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;

        /**只要不是0就不返回*/
        if (totalItemCount == 0) {
            return;
        }

        // 第一个可见的Item相同的时候 ，判断滑动距离
        if (firstVisibleItem == mPreviousFirstVisibleItem) {
            int newScrollY = getTopScrollY();

            // Example with a threshold of 8: a last top of -10 and a new top of -40 differ by 30,
            // so a callback fires, and since last > new it is onScrollUp.
            boolean needCompute = Math.abs(mLastScollY - newScrollY) > mSrollThresold;

            if (needCompute) {
                if (mLastScollY > newScrollY) {
                    onScrollUp();
                } else {
                    onScrollDown();
                }
            }

            // The baseline moves on every event, so each comparison covers only one event's
            // movement.
            mLastScollY = newScrollY;

        } else {
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                onScrollUp();
            } else {
                onScrollDown();
            }

            // Rebase on the new first child so the next same-item comparison does not mix the
            // offsets of two different items.
            mLastScollY = getTopScrollY();
            mPreviousFirstVisibleItem = firstVisibleItem;
        }

    }

    /**
     * 向上滚动调用
     */
    protected abstract void onScrollUp();

    /**
     * 向下滚动调用
     */
    protected abstract void onScrollDown();

    /**
     * 加载更多的时候调用
     */
    protected abstract void loadMore();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both conditions must hold, so loadMore runs only when a scroll comes to rest with the
        // last item visible.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            loadMore();
        }
    }


    public void setmAbsListView(AbsListView absListView) {
        mAbsListView = absListView;
    }

    public void setmSrollThresold(int mSrollThresold) {
        this.mSrollThresold = mSrollThresold;
    }

}

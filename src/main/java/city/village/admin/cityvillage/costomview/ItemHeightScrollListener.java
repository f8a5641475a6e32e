/*
 * Estimates the vertical scroll offset of a list whose rows differ in height by remembering each
 * row's height as it becomes the first visible child. Each onScroll first forwards the raw event
 * to scroll, then stores the first child's height and top under its position. It then reports the
 * sum of stored heights above that row, minus its top, through scrollY. Rows never seen at the top
 * add nothing, so the value undercounts after jumps.
 */
package city.village.admin.cityvillage.costomview;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

/**
 * ListView item无法定高+ ListView ScrollY  的获取
 */

public abstract class ItemHeightScrollListener implements AbsListView.OnScrollListener {
    private int                              mCurrentFirstVisibleItem;
    /**
     * Maps a position to the height and top last measured while that row was the first visible
     * child.
     */
    private SparseArray<ItemMetrics> sparseArray;


    public ItemHeightScrollListener() {
        sparseArray = new SparseArray<>();
        mCurrentFirstVisibleItem = 0;
    }

    private int getScrollY() {
        int height = 0;
        for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
            ItemMetrics itemRecod = sparseArray.get(i);

            if (itemRecod != null) {
                height += itemRecod.height;
            }
        }

        ItemMetrics record = sparseArray.get(mCurrentFirstVisibleItem);

        if (record == null)
            record = new ItemMetrics();

        // Example: rows 0 and 1 stored with heights 100 and 120, and row 2 first visible with top
        // -30, give 220 - (-30) = 250.
        return height - record.top;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        mCurrentFirstVisibleItem = firstVisibleItem;
        // Child 0 is the first visible row, whose adapter position is firstVisibleItem.
        View firstView = view.getChildAt(0);

        if (firstView != null) {
            ItemMetrics record = sparseArray.get(firstVisibleItem);

            if (record == null) {
                record = new ItemMetrics();
            }

            record.height = firstView.getHeight();
            record.top = firstView.getTop();

            // append on an existing key replaces its value, so each position keeps one record.
            sparseArray.append(firstVisibleItem, record);
            scrollY(getScrollY());

        }


    }

    public abstract void scroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                int totalItemCount);

    public abstract void scrollY(int y);

    public abstract void scrollerChanged(AbsListView view, int scrollState);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollerChanged(view, scrollState);
    }

    private class ItemMetrics {
        int height;
        int top;
    }
}

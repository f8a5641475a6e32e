package city.village.admin.cityvillage.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout around a ListView that also loads more: pulling up at the end of the list calls
 * the {@link OnLoadListener}. A footer row under the list says whether more can be loaded.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /** Called when the user pulls up at the end of the list. */
    public interface OnLoadListener {
        void onLoad();
    }

    private final int touchSlop;
    private ListView listView;
    private TextView footer;
    private OnLoadListener onLoadListener;
    private boolean loading;
    private boolean noMore;
    private float downY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** Shows (true) or ends (false) the "loading" state of the footer. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateFooter();
    }

    /** true: the last page has been reached (footer says so); false: more pages may follow. */
    public void setloadname(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findListView();
    }

    private void findListView() {
        if (listView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                listView = (ListView) child;
                footer = new TextView(getContext());
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 30, 0, 30);
                listView.addFooterView(footer, null, false);
                updateFooter();
                return;
            }
        }
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        if (loading) {
            footer.setText("正在加载...");
        } else if (noMore) {
            footer.setText("没有更多数据了");
        } else {
            footer.setText("上拉加载更多");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY - event.getRawY() >= touchSlop && isAtBottom() && !isRefreshing()
                        && onLoadListener != null) {
                    onLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isAtBottom() {
        findListView();
        return listView != null && listView.getAdapter() != null
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
    }
}

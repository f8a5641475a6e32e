package city.village.admin.cityvillage.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView of the crop-zone screen: reports the scroll offset (for the floating tab bar), every
 * scroll change (for the title fade) and reaching the bottom (to load the next page).
 */
public class MyPerScorll extends ScrollView {

    /** Told of scroll offsets and scroll changes. */
    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollChanged(MyPerScorll scrollView, int x, int y, int oldx, int oldy);
    }

    /** Told whether the view is scrolled to the bottom of its content. */
    public abstract static class OnScrollToBottomListener {
        public abstract void onScrollBottomListener(boolean isBottom);
    }

    private OnScrollListener onScrollListener;
    private OnScrollListener scrollViewListener;
    private OnScrollToBottomListener onScrollToBottomListener;

    public MyPerScorll(Context context) {
        super(context);
    }

    public MyPerScorll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPerScorll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollViewListener(OnScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        if (onScrollToBottomListener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            boolean isBottom = y + getHeight() >= child.getMeasuredHeight();
            onScrollToBottomListener.onScrollBottomListener(isBottom);
        }
    }
}

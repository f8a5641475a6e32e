/*
 * Passes each scroll position change on to at most one listener, after ScrollView has handled it;
 * setting another listener replaces the previous one and null stops the reports.
 */
package city.village.admin.cityvillage.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to a listener (screens fade their title bar with it).
 */
public class MyScrollView extends ScrollView {

    /** Told of every scroll position change. */
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base handling runs first, so by the time the listener hears of the change the view
        // has already processed it.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, changes are not reported anywhere.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

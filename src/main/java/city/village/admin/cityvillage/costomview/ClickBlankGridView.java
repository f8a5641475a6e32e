package city.village.admin.cityvillage.costomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that also reports taps on its blank part (outside every item), so a picture grid
 * inside a list row can open the row like the rest of it.
 */
public class ClickBlankGridView extends GridView {
    private OnTouchInvalidPositionListener mOnTouchInvalidPositionListener;

    public ClickBlankGridView(Context context) {
        super(context);
    }

    public ClickBlankGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickBlankGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.mOnTouchInvalidPositionListener = listener;
    }

    /**
     * A gesture on the blank part is kept by the grid; when it ends there the listener is told,
     * and its answer says whether the touch was used.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnTouchInvalidPositionListener != null
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                return mOnTouchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Told of a tap on the grid's blank part. */
    public interface OnTouchInvalidPositionListener {
        /** {@code motionEvent} is the touch action; returns whether the tap was used. */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}

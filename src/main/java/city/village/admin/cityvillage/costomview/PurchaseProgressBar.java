/*
 * Draws a rounded grey track over the whole view with a coloured bar on top. The bar's width is
 * the share curProgress/maxProgress of the view's width. Setters store the value and redraw at
 * once, except setCurProgress with a duration, which moves curProgress step by step through a
 * ValueAnimator, redrawing on each step.
 */
package city.village.admin.cityvillage.costomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded progress bar of a group purchase: the part bought so far out of the total.
 */
public class PurchaseProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Used when setMaxProgress is never called, so by default a progress value reads as a
     * percentage.
     */
    private int maxProgress = 100;
    private int curProgress;

    public PurchaseProgressBar(Context context) {
        this(context, null);
    }

    public PurchaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#eeeeee"));
        progressPaint.setColor(Color.RED);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** Moves the bar to the given progress, animated over the given milliseconds (0: at once). */
    public void setCurProgress(int progress, long duration) {
        if (duration <= 0) {
            curProgress = progress;
            invalidate();
            return;
        }
        // Animates from the value shown now, so a second call continues from wherever the bar has
        // got to.
        ValueAnimator animator = ValueAnimator.ofInt(curProgress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both ends a semicircle.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // A max of 0 would divide by zero, so nothing but the track is drawn then; a progress of 0
        // draws no bar either.
        if (maxProgress > 0 && curProgress > 0) {
            // Capped at 1, so progress above the max fills the bar without overflowing. With max
            // 120 and progress 30 the bar covers a quarter of the width; with progress 150 and max
            // 100 it covers all of it.
            float fraction = Math.min(1f, (float) curProgress / maxProgress);
            rect.set(0, 0, getWidth() * fraction, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}

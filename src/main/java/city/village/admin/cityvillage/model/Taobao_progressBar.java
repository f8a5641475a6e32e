package city.village.admin.cityvillage.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import city.village.admin.cityvillage.costomview.PurchaseProgressBar;

/**
 * Progress bar of a group buy's detail: the rounded bar of {@link PurchaseProgressBar} with a
 * description (e.g. the share already taken) written over it.
 */
public class Taobao_progressBar extends PurchaseProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressDesc = "";

    public Taobao_progressBar(Context context) {
        this(context, null);
    }

    public Taobao_progressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the text written over the bar. */
    public void setProgressDesc(String desc) {
        progressDesc = desc == null ? "" : desc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float y = (getHeight() - fm.ascent - fm.descent) / 2f;
        canvas.drawText(progressDesc, getHeight() / 2f, y, textPaint);
    }
}

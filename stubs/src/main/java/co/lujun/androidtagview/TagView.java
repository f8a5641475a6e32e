// Stand-in for the AndroidTagView library, which Maven Central does not serve: one tag.
package co.lujun.androidtagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A tag in a {@link TagContainerLayout}: rounded text.
 */
@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class TagView extends android.widget.TextView {

    /** Tap and long press on a tag, with its position and text. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    TagView(Context context, String text, int backgroundColor, int textColor) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int h = (int) (10 * density);
        int v = (int) (5 * density);
        setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(15 * density);
        setBackground(background);
    }
}

/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which Maven Central does not serve: builds
 * an error-styled platform Toast; the caller shows it.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Styled toasts. */
public final class Toasty {

    private Toasty() {
    }

    /** Returns a short toast with white text on red; it is displayed only when show() is called. */
    public static Toast error(Context context, CharSequence message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(0xD5, 0x00, 0x00));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setGravity(Gravity.CENTER);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(text);
        return toast;
    }
}

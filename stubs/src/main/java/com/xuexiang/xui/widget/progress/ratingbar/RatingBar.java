// Stand-in for the XUI library, which Maven Central does not serve: its star rating bar, here the
// platform RatingBar.
package com.xuexiang.xui.widget.progress.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Star rating bar; getRating() returns the stars the user picked.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the old EaseUI library, which Maven Central does not serve: smiley text.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns message text into a Spannable for display; this stand-in has no smiley images, so the text
 * is shown as written.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}

/*
 * Holder with one TextView field, for a row showing a single line of text.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

class TextViewHolder {
    TextView textView;
}

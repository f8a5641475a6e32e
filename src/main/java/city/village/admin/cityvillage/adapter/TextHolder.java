/*
 * Holds a single TextView reference for reuse in list rows.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

class TextHolder {
    TextView    textView;
}

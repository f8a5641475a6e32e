/*
 * Package-private holder that keeps one TextView reference for an item view.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

class ItemTextHolder {
    TextView textView;
}

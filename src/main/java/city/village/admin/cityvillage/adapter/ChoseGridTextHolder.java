/*
 * Package-private holder that keeps one TextView reference and has no behavior of its own.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

class ChoseGridTextHolder {
    TextView item_chose_grid_text;

}

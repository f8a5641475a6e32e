/*
 * Plain holder carrying a single TextView reference for a recycled row.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

class GroupViewHolder {
    TextView item_gropname;
}

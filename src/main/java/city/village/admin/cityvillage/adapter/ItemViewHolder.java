/*
 * Plain holder grouping two layouts, two text views and one RoundImageView for a single list row.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

class ItemViewHolder {
    RelativeLayout item_firle;
    TextView item_linklist_text1;
    TextView textView;
    RoundImageView img;
    RelativeLayout item_imgseless;
}

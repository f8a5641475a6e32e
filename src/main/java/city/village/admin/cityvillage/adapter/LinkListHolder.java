/*
 * Plain holder grouping the two image views of one list row.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;

class LinkListHolder {
    ImageView image_del;
    ImageView im;
}

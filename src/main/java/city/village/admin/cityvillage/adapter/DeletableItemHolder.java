/*
 * Caches one row's text, checkbox and two image views for reuse.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DeletableItemHolder {
    TextView tv1;
    CheckBox ck;
    ImageView im1;
    ImageView im_del;
}

/*
 * A package-private holder for a list row's views: two text views, one round image and two
 * relative layouts.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

class LinkListHolder2 {
    TextView textView;
    RoundImageView img;
    TextView item_linklist_text1;
    RelativeLayout item_imgseless;
    RelativeLayout item_firle;
}

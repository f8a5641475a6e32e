/*
 * Holder with fields only for one row's avatar, name, content, agree count and agree icon views.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

class NewsItemHolder {
    /**
     * Holds a RoundImageView rather than a plain ImageView.
     */
    RoundImageView img;//头像
    TextView item_new_names;
    TextView item_new_content;
    TextView item_new_toagree;
    ImageView  item_new_agree_img;
}

package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

/**
 * Plain field holder with no behavior of its own.
 */
class NewAgreeItemHolder {
    TextView item_new_names, item_new_content, item_new_toagree;
    RoundImageView img;
    ImageView item_new_agree_img;
}

/*
 * Field holder for one row: a round image, eight text views, a MyGridView, three images and a
 * RelativeLayout.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.RoundImageView;

class TechHolder {
    RoundImageView img;
    TextView item_greate_nums, item_brows_nums, item_reply_nums
            , item_tech_context, item_tech_fromsaddress, item_tech_names
            , item_tech_froms, item_tech_times;
    MyGridView item_tech_grid;
    ImageView greate_logo,item_expert_logo,item_arrows;
    RelativeLayout mRelaNullLine;
}

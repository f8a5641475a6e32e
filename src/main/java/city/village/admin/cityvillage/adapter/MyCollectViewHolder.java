/*
 * Holds a saved item row's user avatar, content image, content text, nickname and time views.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

class MyCollectViewHolder {
    RoundImageView mycllect_headimg;//用户头像
    ImageView myCollect_item_image;//收藏的内容图片
    TextView myCollect_item_content;//收藏的内容
    TextView myCollect_item_name;//用户昵称
    TextView myCollect_item_time;
}

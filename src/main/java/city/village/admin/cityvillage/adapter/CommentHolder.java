/*
 * Plain holder grouping the views of one comment row: five text views, a round avatar, two icon
 * images and a divider view, with no behaviour of its own.
 */
package city.village.admin.cityvillage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

//动态详情评论的布局数据填充
class CommentHolder {
    TextView item_tech_context;
    TextView item_det_pl_names;
    TextView item_det_pl_times;
    TextView pl_greatnums;
    TextView pl_detel;
    RoundImageView item_det_pl_head;
    ImageView greatepl_logo;
    ImageView  item_expertdet_pl_logo;
    View mViewDevi;
}

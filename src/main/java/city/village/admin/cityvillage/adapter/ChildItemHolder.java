/*
 * Plain holder grouping one child row's image and three text views, with no logic of its own.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//子一级布局数据填充
class ChildItemHolder {
    ImageView item_child_images;
    TextView item_child_name;
    TextView item_child_time;
    TextView item_child_num;
}

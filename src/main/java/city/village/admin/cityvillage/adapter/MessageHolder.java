/*
 * Plain holder for one message row's icon and three text views.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//消息中心的item布局数据填充
class MessageHolder {
    ImageView im;
    TextView tv_title;
    TextView time;
    TextView contennt;
}

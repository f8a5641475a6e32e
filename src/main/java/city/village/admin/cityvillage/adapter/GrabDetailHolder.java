/*
 * Plain field holder for one row's views: a round avatar image and four text views.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

import city.village.admin.cityvillage.model.RoundImageView;

class GrabDetailHolder {
    RoundImageView item_grab_headimg;
    TextView item_grab_detila_msg, item_grab_detila_name, item_grab_detila_time, item_grab_detila_yiqiang;
}

/*
 * Plain holder carrying one ImageView and two TextView references for a row.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TalkListViewHolder {
    ImageView item_talk_list_image;
    TextView item_talk_list_name;
    TextView item_talk_list_titleee;
}

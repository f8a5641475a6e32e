/*
 * Plain holder for one quote row's five text fields and two image views, with no logic.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//我的报价的布局数据填充
class MyQuoteHolder {
    TextView item_myquote_title;
    TextView item_myquote_address;
    TextView item_myquote_weight;
    TextView item_myquote_time;
    TextView item_farm_text;
    ImageView item_fram_img3, imageView;
}

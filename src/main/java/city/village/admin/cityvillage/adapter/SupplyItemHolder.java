/*
 * Field holder for one supply-listing row: two images, seven text views and a RelativeLayout.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SupplyItemHolder {
  ImageView imageView,shiming_;
    TextView supply_item_title, supply_item_price, supply_item_address,
            supply_item_circlename, supply_item_time,supply_item_pricess;
    TextView supply_item_yang;
    RelativeLayout supply_item_circlename1;
}

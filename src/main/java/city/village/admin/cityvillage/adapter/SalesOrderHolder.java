/*
 * Plain holder for one sales-order row, with a product image, two status images and six text
 * fields, which SalesOrderAdapter fills.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SalesOrderHolder {
    ImageView item_so_iamge ;
    ImageView so_shenhe ;
    ImageView so_quxioa ;
    TextView item_so_title ;
    TextView item_so_price ;
    TextView item_so_maney ;
    TextView item_so_address ;
    TextView item_so_weight ;
    TextView item_so_times ;
}

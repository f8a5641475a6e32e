/*
 * Holds a product row's image, edit, unlist and delete actions, and its title, description, price
 * and unit texts.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InventoryManageViewHolder {
        ImageView imageView;
        TextView fram_invman_change,fram_invman_xiajia,fram_invman_del;
        TextView item_invmang_title,item_invmang_miaoshu,item_invmang_price,item_invmang_unit;
    }

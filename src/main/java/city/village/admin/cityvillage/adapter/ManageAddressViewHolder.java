/*
 * Holds the views of one address row: name, address and phone text, plus three icons.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ManageAddressViewHolder {

    TextView item_manadd_name;
    TextView item_manadd_address;
    TextView item_manadd_phone;
    ImageView items_manadd_compeli;
    ImageView items_manadd_del;
    ImageView items_manadd_shouhuodizhi;

}

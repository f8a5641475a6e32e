/*
 * Package-private holder carrying a single image view reference.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;

class ItemImageHolder {
    ImageView item_iamge;
}

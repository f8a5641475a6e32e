/*
 * Caches one row's text view and image view for list reuse.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {

    TextView text;
    ImageView image;
}

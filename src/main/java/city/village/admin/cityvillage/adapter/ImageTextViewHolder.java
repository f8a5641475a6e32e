/*
 * Holds one image and one text view for a row that pairs them.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
    ImageView imageView;
    TextView textView;
}

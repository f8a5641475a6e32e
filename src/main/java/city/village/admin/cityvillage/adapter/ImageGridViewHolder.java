/*
 * Plain holder carrying two ImageView references for a recycled grid cell.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.ImageView;

class ImageGridViewHolder {
    ImageView im;
    ImageView image_del;
}

/*
 * Feeds a grid of image paths followed by one extra trailing cell that shows an add-image picture
 * until the list size reaches the limit held in types. Every cell's picture is forced to an
 * itemSize square centered in its row layout, and cells holding a real image show their delete
 * marker. Images load through Glide, while the Picasso transformation field scales wide bitmaps
 * down to 200 px wide.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import city.village.admin.cityvillage.R;

import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ConsultImageAdapter extends BaseAdapter {
    // 宽度超过 200 像素时按比例缩放到 200 像素宽
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = 200;
            if (source.getWidth() == 0) {
                return source;
            }
            if (source.getWidth() < targetWidth) {
                return source;
            }
            // Height keeps the source ratio, e.g. 800x600 gives ratio 0.75 and a 200x150 result;
            // sources narrower than 200 px return untouched above.
            double aspectRatio = (double) source.getHeight() / source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            // A very flat image can round the height to 0, e.g. 2000x1 gives (int) 0.1 = 0, and
            // then the source is returned as is.
            if (targetHeight != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // The source is recycled only when a new bitmap was made, since createScaledBitmap
                // can return the source itself.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }
            return source;
        }

        @Override
        public String key() {
            // Picasso uses this key for caching, and the target width is fixed, so a constant key
            // fits.
            return "transformation desiredWidth";
        }
    };
    ArrayList<String> list;
    Context context;
    int itemSize;
    /**
     * Image limit: once the list holds this many, the trailing add cell is hidden.
     */
    int types;

    public ConsultImageAdapter(ArrayList<String> list, Context context, int size, int type) {
        this.list = list;
        this.context = context;
        this.itemSize = size;
        this.types = type;

    }

    @Override
    public int getCount() {
        // One more than the list for the trailing add cell, e.g. 2 images give 3 cells.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinkListHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consult, null);
            holder = new LinkListHolder();
            holder.im = (ImageView) convertView.findViewById(R.id.item_conrult_im);
            holder.image_del = (ImageView) convertView.findViewById(R.id.image_del);
            convertView.setTag(holder);
        } else {
            holder = (LinkListHolder) convertView.getTag();
        }

        //此处设置展示的图片的宽高
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemSize, itemSize);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.im.setLayoutParams(lp);
        // Reset to visible because a recycled view may have been a hidden add cell.
        holder.im.setVisibility(View.VISIBLE);

        // Position equal to the list size is the trailing cell: with types 3 and 3 images it is
        // hidden, with 2 images it shows the add picture; its delete marker never shows.
        if (list.size() == position) {
            if (list.size() == types) {
                holder.im.setVisibility(View.GONE);
                holder.image_del.setVisibility(View.GONE);
            } else {
                // 默认展示添加图片
                Glide.with(context).load(R.drawable.add_image).into(holder.im);
                holder.image_del.setVisibility(View.GONE);
            }
        } else {
            // Cells holding an image show the delete marker, and a failed load falls back to the
            // launcher icon.
            holder.image_del.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position)).error(R.drawable.ic_launcher)
                    .into(holder.im);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}

/*
 * Shows one image page per path in the list in a ViewPager, loading each image with Glide from the
 * server base URL. Tapping a page opens PicturePreView with the whole list and the tapped index.
 * Pages are built on demand in instantiateItem and removed in destroyItem, and the returned
 * ImageView itself serves as the page key.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;
   ArrayList<String> list;


    public ImagePagerAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        // The layout is inflated without a parent, and only its ImageView is kept as the page.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        ImageView imageView = view.findViewById(R.id.item_iamge);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(position)).error(R.drawable.backgroud).override(800, 800).crossFade().into(imageView);

        // The ImageView is detached from its inflated parent first, because addView throws if a
        // view already has a parent.
        ViewParent vp = imageView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageView);
        }

        viewGroup.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PicturePreView.class);
                intent.putStringArrayListExtra("mylist", list);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the same view it added to the container.
        return view == object;

    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
        // so changes to the list show up.
        return POSITION_NONE;
    }
}

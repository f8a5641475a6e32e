/*
 * Pages through full-size images in a ViewPager, one page per path. instantiateItem inflates a
 * page layout and loads the path with Glide into its zoomable image view. It then detaches that
 * image view from the inflated layout and adds it to the container directly. The image view is the
 * page key, and isViewFromObject and destroyItem rely on it. The URL depends on typers and a
 * marker: mode 9 loads the path as given, a path containing NO_NEED_BASE_URL has the marker
 * removed and is loaded as is, and any other path gets the API base URL in front.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.ZoomImageView;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 大图浏览适配器
 */

public class PhotoPagerAdapter extends PagerAdapter implements RequestListener<String,com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<String> paths = new ArrayList<>();
    /**
     * Set by the constructor; 9 is the only value the code tests for.
     */
    private int typers = 0;


    // 服务端返回的外网图片地址，外加字符串用于标记不需要拼接外网基地址
    public static final String NO_NEED_BASE_URL = "noNeedBaseUrl@Choker";

    private PictureLoadStateListener onPictureLoadStateListener;

    public interface PictureLoadStateListener{

        void onLoading();

        void onLoadSuccess();

        void onLoadFail();
    }

    public void setOnPictureLoadStateListener(PictureLoadStateListener listener){

        onPictureLoadStateListener = listener;
    }

    /**
     * 这个监听用来点击图片时的一些操作
     */
    public interface PhotoTapCallback {
        void OnPhotoTapListener(View view, float v, float v1);
    }


    public PhotoPagerAdapter(Context c, List<String> paths, int typers) {
        mContext = c;
        // Replaces the default empty list with the caller's list, which getCount and
        // instantiateItem then read.
        this.paths = paths;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.typers = typers;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so changed paths are shown.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the image view returned by instantiateItem, which is the view that
        // was added to the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rootView = mLayoutInflater.inflate(R.layout.item_viewpager, container, false);
        final ImageView imageView = (ZoomImageView) rootView.findViewById(R.id.photo_view_);
        // An empty list or a null path shows a warning toast, and the empty image view is still
        // added so the page exists.
        if (paths != null && paths.size() > 0 && paths.get(position) != null) {
            if (typers == 9) {
                Glide.with(mContext)
                        .load(paths.get(position))
                        .error(R.drawable.backgroud)
                        .crossFade()
                        .listener(this)
                        .into(imageView);
            } else {
                if (paths.get(position).contains(NO_NEED_BASE_URL)) {
                    // Every occurrence of the marker is removed; for example
                    // "pics/a.jpgnoNeedBaseUrl@Choker" becomes "pics/a.jpg".
                    String path = paths.get(position).replace(NO_NEED_BASE_URL, "");
                    Glide.with(mContext)
                            .load(path)
                            .error(R.drawable.backgroud)
                            .crossFade()
                            .listener(this)
                            .into(imageView);

                } else {
                    Glide.with(mContext)
                            .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + paths.get(position))
                            .error(R.drawable.backgroud)
                            .crossFade()
                            .listener(this)
                            .into(imageView);
                }
            }

        } else {

            Toasts.toasty_warning(mContext, "加载错误");
        }

        /**
         * 先从原父布局中移除，再添加到容器
         */
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            ((ViewGroup)parent).removeView(imageView);
        }
        container.addView(imageView);

        // The image view, not the inflated layout, is returned, matching the identity test in
        // isViewFromObject.
        return imageView;
    }

    public PhotoTapCallback listener;

    public void setPhotoViewClickListener(PhotoTapCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal handling and place the loaded drawable
        // into the target.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide fall back to the error drawable set on the request.
        return false;
    }
}

/*
 * Pages a list of image paths through a ViewPager, one zoomable image per page, loaded by Glide.
 * Each path is resolved when its page is instantiated. With types 9 it is loaded as given.
 * Otherwise a path containing NO_NEED_BASE_URL is loaded with that marker removed, and any other
 * path is prefixed with the API base URL. The adapter registers itself as Glide's request listener
 * and returns false from both callbacks, so Glide's default handling of each result stays in
 * place.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.ZoomImageView;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

public class PrevicePuctureAdapter extends PagerAdapter implements RequestListener<String, GlideDrawable> {

    private Context mContext;
    private List<String> paths = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * A path that contains this marker is loaded without the base-URL prefix, and the marker is
     * stripped before the request.
     */
    public static final String NO_NEED_BASE_URL = "noNeedBaseUrl@Choker";
    private int typers = 0;
    private OnPictureLoadStateListener onPictureLoadStateListener;

    public PrevicePuctureAdapter(Context mContext, List<String> paths, int types) {
        this.mContext = mContext;
        this.paths = paths;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.typers = types; // 9代表本地图片，其他代表网络图片
    }
    //监听器
    public interface PhotoTapListener {
        void OnPhotoTapListener(View view, float x, float y);
    }

    public PhotoTapListener listener;
    public void setPhotoViewClickListener(PhotoTapListener listener){
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout is inflated without attaching it to container. Only its ZoomImageView is kept
        // and returned as the page; the root that wraps it is not used.
        ZoomImageView photo_view_ = (ZoomImageView) mLayoutInflater.inflate(R.layout.item_viewpager, container, false).findViewById(R.id.photo_view_);
        //加载图片
        if(paths != null && paths.size() > 0 && paths.get(position) != null){
            if(typers == 9){
                Glide.with(mContext).load(paths.get(position)).error(R.drawable.backgroud).crossFade().listener(this).into(photo_view_);
            }else{
                if(paths.get(position).contains(NO_NEED_BASE_URL)){
                    Glide.with(mContext).load(paths.get(position).replace(NO_NEED_BASE_URL, "")).error(R.drawable.backgroud).crossFade().listener(this).into(photo_view_);
                }else{
                    Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + paths.get(position)).error(R.drawable.backgroud).crossFade().listener(this).into(photo_view_);
                }
            }
        }else{
            Toasts.toasty_warning(mContext, "加载错误");
        }
        // The image view still belongs to the inflated root, and a view can have only one parent.
        // It is detached first, because container.addView would otherwise throw.
        ViewParent vp = photo_view_.getParent();
        if (vp!=null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(photo_view_);
        }
        // The returned view is the object that isViewFromObject compares and that destroyItem
        // removes.
        container.addView(photo_view_);
        return photo_view_;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so a changed path list is reloaded in full.
        return POSITION_NONE;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide show the error drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    //定义一个接口
    public interface OnPictureLoadStateListener{
        //异常处理
        void onLoadFail();
        //加载成功
        void onLoadSuccess();
        //加载中
        void onLoading();
    }

    public void setOnPictureLoadStateListener( OnPictureLoadStateListener onPictureLoadStateListener) {
        this.onPictureLoadStateListener = onPictureLoadStateListener;
    }
}

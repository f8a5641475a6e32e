/*
 * Binds product entries into RecyclerView tiles. Each tile shows the product name and a
 * center-cropped image, which Glide loads from the API base URL plus the entry's image path. The
 * adapter reads the list it was given by reference. An optional listener, set through the setter,
 * receives the tapped entry.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.HomeEntity;

import java.util.List;

public class ProductCustomAdapter extends RecyclerView.Adapter<ProductCustomAdapter.ProductCustomHolder> {
    private Context mContext;
    private OnCustomProductItemClickListener onCustomProductItemClickListener;
    private List<HomeEntity.DataBean.MapProductListBean> mMapProductListBeans;
    public ProductCustomAdapter(Context mContext, List<HomeEntity.DataBean.MapProductListBean> mMapProductListBeans) {
        this.mContext = mContext;
        this.mMapProductListBeans = mMapProductListBeans;
    }

    @Override
    public ProductCustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the item layout's root layout_ parameters
        // are not resolved against the RecyclerView.
        return new ProductCustomHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coustom_product, null));
    }

    @Override
    public void onBindViewHolder(ProductCustomHolder holder, int position) {
        // The bean is final so the click listener below can capture the entry of this binding.
        final HomeEntity.DataBean.MapProductListBean mapProductListBean = mMapProductListBeans.get(position);
        // The background drawable fills the image while loading and when the request fails. A
        // recycled holder gets a new request into the same ImageView, and that request replaces
        // the previous one.
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + mapProductListBean.getImageUrl()).centerCrop().placeholder(R.drawable.backgroud).error(R.drawable.backgroud).into(holder.mImgProductImg);
        holder.mTvProductName.setText(mapProductListBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time and may be null, in which case taps do
                // nothing. It is reassigned on each bind, so a recycled tile reports its current
                // product.
                if (onCustomProductItemClickListener != null){
                    onCustomProductItemClickListener.onClickCustomClick(mapProductListBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMapProductListBeans.size();
    }

    public class ProductCustomHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView mImgProductImg;
        private TextView mTvProductName;
        public ProductCustomHolder(View view) {
            super(view);
            itemView = view;
            mImgProductImg = (ImageView) itemView.findViewById(R.id.mImgProductImg);
            mTvProductName = (TextView) itemView.findViewById(R.id.mTvProductName);
        }
    }

    //定义一个接口
    public interface OnCustomProductItemClickListener{
        void onClickCustomClick(HomeEntity.DataBean.MapProductListBean mapProductListBean);
    }

    //点击事件
    public void setOnCustomProductItemClickListener(OnCustomProductItemClickListener onCustomProductItemClickListener) {
        this.onCustomProductItemClickListener = onCustomProductItemClickListener;
    }
}

/*
 * Shows map products in a RecyclerView, where each holder carries an image and a name filled in
 * onBindViewHolder from the bean at that position. Taps go to one optional listener set through
 * setOnCustomProductItemClickListener. That listener receives the tapped row's bean.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.HomeEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class MapProductAdapter extends RecyclerView.Adapter<MapProductAdapter.ProductViewHolder> {

    private List<HomeEntity.DataBean.MapProductListBean> mMapProductListBeans;
    private Context mContext;

    /**
     * May stay null, in which case taps are ignored. It is read at tap time, not at bind time, so
     * a listener set after rows are bound still gets their taps.
     */
    private OnCustomProductClickListener onCustomProductItemClickListener;

    public MapProductAdapter(Context context, List<HomeEntity.DataBean.MapProductListBean> mapProductListBeans) {
        this.mContext = context;
        this.mMapProductListBeans = mapProductListBeans;
    }

    @Override
    public int getItemCount() {
        return mMapProductListBeans.size();
    }

    public interface OnCustomProductClickListener {
        void onClickCustomClick(HomeEntity.DataBean.MapProductListBean mapProductListBean);
    }

    public void setOnCustomProductItemClickListener(OnCustomProductClickListener onCustomProductItemClickListener) {
        this.onCustomProductItemClickListener = onCustomProductItemClickListener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached here; the RecyclerView
        // adds it itself.
        return new ProductViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_coustom_product, null)
        );
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Final so the click listener below can capture it. Each bind creates a new listener tied
        // to the current bean, replacing the one a recycled holder held before.
        final HomeEntity.DataBean.MapProductListBean mapProductListBean = this.mMapProductListBeans.get(position);

        // The same background drawable is shown while the image loads and when it fails. The image
        // path is appended to the server base URL.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + mapProductListBean.getImageUrl())
                .centerCrop()
                .placeholder(R.drawable.backgroud)
                .error(R.drawable.backgroud)
                .into(holder.mImgProductImg);

        holder.mTvProductName.setText(mapProductListBean.getName());

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCustomProductItemClickListener != null) {
                            onCustomProductItemClickListener.onClickCustomClick(mapProductListBean);
                        }
                    }
                }
        );

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgProductImg;
        private TextView mTvProductName;
        /**
         * Holds the same view passed to super.
         */
        private View itemView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            mImgProductImg = (ImageView) itemView.findViewById(R.id.mImgProductImg);
            mTvProductName = (TextView) itemView.findViewById(R.id.mTvProductName);
        }
    }
}

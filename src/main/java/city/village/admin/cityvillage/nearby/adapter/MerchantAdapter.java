/*
 * Shows nearby merchants in a RecyclerView and reports row taps by position, in the same flow as
 * the goods list. Rows are inflated from item_goods, each holder finds its views once, and each
 * bind fills them from one NearbyItem. Because the layout is shared, the view named for a date
 * shows the merchant's type name and the number view shows its main business.
 */
package city.village.admin.cityvillage.nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.model.NearbyItem;

import java.util.List;

import com.bumptech.glide.Glide;

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder> {
    /**
     * Kept by reference. It must be non-null, because getItemCount reads its size.
     */
    List<NearbyItem> mDatas;
    Context mContext;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private MerchantClickListener onItemClickListener;

    public MerchantAdapter(Context context, List<NearbyItem> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MerchantClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder holder, int position) {
        // If any getter or view call throws, the later fields are left unset by this bind, and the
        // click handler below is attached anyway.
        try {
            // Every literal "null" in the name is removed, so a null name shows as empty.
            holder.tvName.setText(("" + mDatas.get(position).getName()).replace("null", ""));
            holder.tvDate.setText(mDatas.get(position).getTypeName());
            holder.tvNum.setText(mDatas.get(position).getMainBusiness());
            holder.tvDis.setText("距离：" + mDatas.get(position).getDistance() + "km");
            // Builds the image URL by putting the API base URL in front of the item's image path,
            // with no_img as the placeholder.
            Glide.with(mContext)
                    .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + mDatas.get(position).getImage())
                    .placeholder(R.drawable.no_img)
                    .into(holder.ivImg);
        } catch (Exception ignore) {
        }
        // Set again on every bind since holders are recycled; it forwards the position captured at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the goods row layout, so the holder looks up the same view ids as the goods
        // adapter.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new MerchantViewHolder(itemView);
    }

    class MerchantViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvNum, tvDis;
        ImageView ivImg;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDis = itemView.findViewById(R.id.tv_distint);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface MerchantClickListener {
        void onItemClick(int position);
    }
}

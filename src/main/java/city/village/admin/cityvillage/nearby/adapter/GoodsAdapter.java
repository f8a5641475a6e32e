/*
 * Shows a list of goods items in a RecyclerView, one item_goods row per entry, and reports row
 * taps by position. The constructor stores the caller's list by reference. onCreateViewHolder
 * inflates a row, GoodsViewHolder finds its child views once, and onBindViewHolder fills those
 * views from the item at that position. Each bind also attaches a click handler that forwards to
 * the listener set through setOnItemClickListener.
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
import city.village.admin.cityvillage.nearby.model.GoodsResponse;

import java.util.List;

import com.bumptech.glide.Glide;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    /**
     * Held by reference, so edits to the caller's list show up after the caller notifies the
     * adapter. It must not be null, because getItemCount calls size on it.
     */
    List<GoodsResponse.GoodsItem> mDatas;
    Context mContext;

    /**
     * Null until setOnItemClickListener is called; while it is null, taps do nothing.
     */
    private GoodsClickListener onItemClickListener;

    public GoodsAdapter(Context context, List<GoodsResponse.GoodsItem> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(GoodsClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // An exception from any getter or view call skips the remaining fields. The click handler
        // below is still attached, because it sits outside the try.
        try {
            // Removes every literal "null" inside the name; a null name is shown as an empty
            // name.
            holder.tvName.setText(("" + mDatas.get(position).getName()).replace("null", ""));
            holder.tvDate.setText(mDatas.get(position).getDate());
            holder.tvDis.setText("距离：" + mDatas.get(position).getDistance() + "km");
            holder.tvNum.setText(mDatas.get(position).getAmount() + mDatas.get(position).getUnit());
            // The item's image path is appended to the API base URL, and no_img is shown while the
            // image loads.
            Glide.with(mContext)
                    .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + mDatas.get(position).getImage())
                    .placeholder(R.drawable.no_img)
                    .into(holder.ivImg);
        } catch (Exception ignore) {
        }
        // A new handler is set on each bind because holders are reused. It passes on the position
        // captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new GoodsViewHolder(itemView);
    }

    /**
     * Looks up the row's child views once, so binding does not search the layout again.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvNum, tvDis;
        ImageView ivImg;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvDis = itemView.findViewById(R.id.tv_distint);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface GoodsClickListener {
        void onItemClick(int position);
    }
}

/*
 * Feeds a RecyclerView with website entries, showing each entry's name and an underline image when
 * the entry is marked selected. Row taps are reported by adapter position to one optional
 * listener. The adapter never changes selection itself, so the caller must update the entries and
 * refresh them through setList or a notify call.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.WebsiteInfoEntity;

import java.util.List;

public class WebsiteAdapter extends RecyclerView.Adapter<WebsiteAdapter.ViewHolder> {

    private Context context;

    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<WebsiteInfoEntity.DataDTO> list;
    private OnItemClickListener onItemClickListener;

    public WebsiteAdapter(Context context, List<WebsiteInfoEntity.DataDTO> mDataList) {
        this.context = context;
        this.list = mDataList;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list reference and redraws every row, without computing a diff.
     */
    public void setList(List<WebsiteInfoEntity.DataDTO> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public WebsiteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_website, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WebsiteAdapter.ViewHolder holder, int position) {
        holder.bindDate(list.get(position));
    }

    /**
     * An inner, non-static class, so each holder reads the adapter's current onItemClickListener
     * at click time; a listener set after the rows exist still receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout rlRoot;
        private TextView tvTitle;
        private ImageView ivLine;

        public ViewHolder(View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rl_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivLine = itemView.findViewById(R.id.iv_line);
            rlRoot.setOnClickListener(view -> {
                onRootClick(view);
            });
        }

        private void onRootClick(View view) {
            if (onItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) if the row is being removed;
                // the listener receives it unchanged.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindDate(WebsiteInfoEntity.DataDTO dataDTO) {
            // Both branches set the visibility, so a recycled row that was previously selected
            // loses its underline.
            if (dataDTO.isSelect()) {
                ivLine.setVisibility(View.VISIBLE);
            } else {
                ivLine.setVisibility(View.GONE);
            }
            tvTitle.setText(dataDTO.getWebsiteName());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

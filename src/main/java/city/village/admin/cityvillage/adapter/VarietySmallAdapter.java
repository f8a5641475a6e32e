/*
 * Shows variety and spec pairs as selectable chips in a RecyclerView, highlighting the entries
 * whose select flag is set. The adapter is abstract, so a subclass supplies onSmallItemClick. The
 * holder calls it when a chip is tapped, then marks that entry selected and redraws only that row.
 * setList swaps in a new list and redraws every row, and getList exposes the same list by
 * reference.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.EsSmallVarietySpecEntity;

import java.util.List;

public abstract class VarietySmallAdapter extends RecyclerView.Adapter<VarietySmallAdapter.VarietySmallViewHolder> {
    private List<EsSmallVarietySpecEntity> list;
    private Context context;

    public VarietySmallAdapter(List<EsSmallVarietySpecEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero items.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public List<EsSmallVarietySpecEntity> getList() {
        return list;
    }

    public void setList(List<EsSmallVarietySpecEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws one row so that bindData reapplies its selection colours.
     */
    public void updateByPosition(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull VarietySmallViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public VarietySmallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variety_small, parent, false);
        VarietySmallViewHolder baseViewHolder = new VarietySmallViewHolder(view);
        return baseViewHolder;
    }

    public class VarietySmallViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;
        private LinearLayout llRoot;

        /**
         * The click listener is attached once per holder and looks up its position at click time,
         * so it stays correct after rows move.
         */
        public VarietySmallViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            llRoot = view.findViewById(R.id.ll_root);
            llRoot.setOnClickListener(this::handleItemClick);
        }

        private void handleItemClick(View view) {
            // NO_POSITION comes back while the row is being removed or the data is waiting for
            // layout. In that case the tap is ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The callback runs before the flag is set, so it sees the entry's previous selection
            // state. This class never clears select on other entries.
            VarietySmallAdapter.this.onSmallItemClick(position, list.get(position));
            list.get(position).setSelect(true);
            updateByPosition(position);
        }

        public void bindData(EsSmallVarietySpecEntity item) {
            tvTitle.setText(item.getEsSmallVarietyName());
            tvContent.setText(item.getEsSmallSpecVarietyName());
            // Both branches set the background and both text colours, so a reused holder never
            // keeps the previous entry's look.
            if (item.isSelect()) {
                llRoot.setBackgroundResource(R.drawable.bg_ffecfff7_15);
                tvTitle.setTextColor(Color.parseColor("#FF4CC691"));
                tvContent.setTextColor(Color.parseColor("#FF4CC691"));
            } else {
                llRoot.setBackgroundResource(R.drawable.bg_f9_15);
                tvTitle.setTextColor(Color.parseColor("#FF313131"));
                tvContent.setTextColor(Color.parseColor("#FF313131"));
            }
        }
    }

    public abstract void onSmallItemClick(int position, EsSmallVarietySpecEntity item);
}

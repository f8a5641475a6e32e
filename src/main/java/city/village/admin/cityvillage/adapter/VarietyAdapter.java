/*
 * Shows a two-level variety picker. Each row is a large variety with a title and a nested list
 * driven by a VarietyAdapter2. A click inside a nested list reaches the abstract onItemClick with
 * the outer row's position added to the inner small and spec positions. Each row holder owns one
 * inner adapter, which is created empty and given a new list on every bind.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.EsLargeVariety;
import city.village.admin.cityvillage.bean.EsSmallVarietySpecEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.VarietyViewHolder> {

    private List<EsLargeVariety> list;
    private Context context;

    public VarietyAdapter(List<EsLargeVariety> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns the held list itself, so callers can change an entry and then call updateByPosition
     * to redraw that row.
     */
    public List<EsLargeVariety> getList() {
        return list;
    }

    public void setList(List<EsLargeVariety> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds one row, which resets its title and hands the inner adapter the row's current
     * small-variety list.
     */
    public void updateByPosition(int position) {
        notifyItemChanged(position);

    }

    @Override
    public void onBindViewHolder(VarietyViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public VarietyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variety, parent, false);
        return new VarietyViewHolder(view);
    }

    public abstract void onItemClick(int largePosition, int smallPosition, int specPosition, EsSmallVarietySpecEntity esSmallVarietySpecEntity);

    public class VarietyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private RecyclerView rvList;
        private VarietyAdapter2 adapter;

        public VarietyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvList = itemView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // The inner adapter is created once per holder with an empty list. bindData later
            // supplies the real data.
            adapter=new VarietyAdapter2(new ArrayList<>(),context) {
                @Override
                public void onItemClick(int smallPosition, int specPosition, EsSmallVarietySpecEntity esSmallVarietySpecEntity) {
                    // The outer position is read at click time, so it stays correct after the
                    // holder is recycled to another row.
                    VarietyAdapter.this.onItemClick(getAbsoluteAdapterPosition(),smallPosition,specPosition,esSmallVarietySpecEntity);
                }
            };
            rvList.setAdapter(adapter);

        }

        public void bindData(EsLargeVariety esLargeVariety) {
            tvTitle.setText(esLargeVariety.getEsLargeVarietyName());
            adapter.setList(esLargeVariety.getEsSmallVarietyList());
        }
    }
}

/*
 * Binds groups of specs into rows, each holding a nested three-column grid driven by its own
 * VarietySmallAdapter. A tap in a nested grid goes to the abstract onItemClick with both the outer
 * row position and the child position, so subclasses handle both levels in one place. setList
 * swaps the data and rebinds every row, while updateByPosition rebinds a single row.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.EsSmallVarietySpecEntity;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class VarietyAdapter2 extends RecyclerView.Adapter<VarietyAdapter2.VarietyViewHolder> {
    private List<EsSmallVarietySpecEntity> list;
    private Context context;

    public VarietyAdapter2(List<EsSmallVarietySpecEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(VarietyViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public VarietyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variety_big, parent, false);

        return new VarietyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return null == list || list.isEmpty() ? 0 : list.size();
    }

    public abstract void onItemClick(int position, int childPosition, EsSmallVarietySpecEntity entity);

    public class VarietyViewHolder extends RecyclerView.ViewHolder {

        private VarietySmallAdapter adapter;
        private RecyclerView rvList;

        public VarietyViewHolder(View itemView) {
            super(itemView);
            rvList=itemView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new GridLayoutManager(context, 3));
            // Each holder creates its inner adapter once with an empty list, and binding later
            // only replaces that list, so scrolling reuses it.
            adapter=new VarietySmallAdapter(new ArrayList<>(), context) {

                @Override
                public void onSmallItemClick(int childPosition, EsSmallVarietySpecEntity entity) {
                    // The outer position is read when the tap happens, so it follows the row if
                    // rows have moved since binding.
                    VarietyAdapter2.this.onItemClick(getAbsoluteAdapterPosition(),childPosition,entity);
                }
            };
            rvList.setAdapter(adapter);
            // The first argument matches the grid's span count of 3.
            rvList.addItemDecoration(new GridSpacingItemDecoration(3,5,false));
        }

        public void bindData(EsSmallVarietySpecEntity entity) {
            adapter.setList(entity.getEsSmallSpecVarietyList());
        }
    }

    public List<EsSmallVarietySpecEntity> getList() {
        return list;
    }

    public void setList(List<EsSmallVarietySpecEntity> list) {
        this.list = list;
        // Rebinds every row, refreshing each nested grid from its entity.
        notifyDataSetChanged();
    }

    public void updateByPosition(int position) {
        // Rebinds only this row, which hands its current child list to the nested adapter again.
        notifyItemChanged(position);
    }

}

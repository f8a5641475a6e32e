/*
 * RecyclerView adapter that shows one row per product entry: the product name, a total with the 元
 * suffix, and a nested vertical list of that entry's info records. The outer data is replaced as a
 * whole through setList. Each view holder builds its own NongHuDetailItemAdapter once, when the
 * holder is created, and refills it on every bind. A recycled row therefore reuses its inner
 * adapter instead of creating a new one.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NongHuMingXiDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class NongHuDetailAdapter extends RecyclerView.Adapter<NongHuDetailAdapter.NongHuDetailViewHolder> {

    private List<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO> list;
    private Context context;

    public NongHuDetailAdapter(List<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built or reset with null and simply
        // shows no rows.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO> list) {
        this.list = list;
        // Full refresh with no diffing, so every visible row is rebound after the swap.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NongHuDetailViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public NongHuDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yonghu_detail, parent, false);
        return new NongHuDetailViewHolder(inflate);
    }

    public class NongHuDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTypeName;
        private TextView tvTotalAmount;
        private RecyclerView rvList;
        private NongHuDetailItemAdapter adapter;

        public NongHuDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            rvList = itemView.findViewById(R.id.rv_list);

            // The inner list is configured once per holder. It reads the outer adapter's context
            // field, which is why this holder is a non-static inner class.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new NongHuDetailItemAdapter(new ArrayList<>(), context);
            rvList.setAdapter(adapter);
        }


        public void bindData(NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO dtoData) {
            tvTypeName.setText(dtoData.getProductName());
            // The total is concatenated as-is, e.g. a total of 12.5 renders as 12.5元.
            tvTotalAmount.setText(dtoData.getTotal() + "元");
            // Hands this entry's records to the holder's existing inner adapter, replacing
            // whatever the recycled row showed before.
            adapter.setList(dtoData.getInfo());
        }
    }
}

/*
 * Shows one row per variety group in a RecyclerView. Each row has a title, a money total and a
 * nested vertical list of the group's entries. Every holder builds its own NongHuDetailAdapter2
 * and inner LinearLayoutManager once, in its constructor. bindData then only swaps the inner list
 * and recomputes the total, so recycled rows reuse their nested adapter. setList replaces the
 * outer list and redraws every row.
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
import city.village.admin.cityvillage.bean.NongHuMingXiInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class NongHuTopAdapter extends RecyclerView.Adapter<NongHuTopAdapter.NongHuTopHolder> {
    private List<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO> list;
    private Context                                         context;

    private NongHuItemClickListener onItemClickListener;

    public NongHuTopAdapter(List<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before data arrives.
        if (list == null || list.isEmpty()) return 0;
        return list.size();
    }

    /**
     * Stores the caller's list reference rather than a copy, then triggers a full rebind.
     */
    public void setList(List<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NongHuItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NongHuTopHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public NongHuTopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonghu_top, parent, false);
        return new NongHuTopHolder(view);
    }

    public class NongHuTopHolder extends RecyclerView.ViewHolder {
        private TextView               tvTotalMoney;
        private TextView               tvType;
        private RecyclerView           rvList;
        private NongHuDetailAdapter2   adapter;

        public NongHuTopHolder(View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvType = itemView.findViewById(R.id.tv_type);
            rvList = itemView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // The inner adapter starts empty and gets its data on each bindData.
            adapter = new NongHuDetailAdapter2(new ArrayList<>(), context);
            rvList.setAdapter(adapter);
        }

        public void bindData(NongHuMingXiInfoEntity.DataDTO.ObjectsDTO bean) {
            // The small variety name is placed directly before the large variety name, with no
            // separator.
            tvType.setText(bean.getEsSmallVarietyName() + bean.getEsLargeVarietyName());
            // The total is the sum of getTotalAmount over the group's entries. For amounts 12.5
            // and 7.5 it shows "20.0元", because a double turned into a string keeps at least one
            // decimal place. An empty group shows "0.0元".
            double su = 0;
            for(NongHuMingXiInfoEntity.DataDTO.ObjectsDTO.OListDTO dto : bean.getOList()){
                su += dto.getTotalAmount();
            }
            tvTotalMoney.setText(su+"元");
            adapter.setList(bean.getOList());
        }
    }

    public interface NongHuItemClickListener {
        void onItemClick(int position);
    }
}

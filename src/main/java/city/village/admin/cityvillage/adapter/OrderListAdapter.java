/*
 * Shows one row per order item in a RecyclerView, and each row holds a nested RecyclerView of its
 * product specs. OrderViewHolder creates the inner list and its ProductNameAdapter once, when the
 * row is created. bindData then swaps in the current item's product list, so recycled rows reuse
 * their inner adapter. setList replaces the outer data and redraws every row.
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
import city.village.admin.cityvillage.bean.NongHuMingXiTodayEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    private List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO> list;
    private Context context;

    public OrderListAdapter(List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows, so binding never runs on a null list.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO> list) {
        this.list = list;
        // Full refresh: every visible row rebinds, which also resets each nested list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToRoot false so that RecyclerView can
        // attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonghu_shouhuo_today_item, parent, false);
        return new OrderViewHolder(view);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private RecyclerView rvList;
        private ProductNameAdapter adapter;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            rvList = itemView.findViewById(R.id.rv_list);
            // The inner layout manager and adapter are made once per holder, not once per bind, so
            // scrolling does not rebuild them.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // Starts with an empty list so the inner view has an adapter before the first bind.
            adapter = new ProductNameAdapter(new ArrayList<>(), context);
            rvList.setAdapter(adapter);
        }

        public void bindData(NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO orderListDto) {
            tvName.setText(orderListDto.getProductName());
            // Replaces the inner list and refreshes it; a null product list shows no inner rows.
            adapter.setList(orderListDto.getProductNameList());
        }
    }
}

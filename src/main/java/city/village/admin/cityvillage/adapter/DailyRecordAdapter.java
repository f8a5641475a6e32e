/*
 * Lists a farmer's receipt records for the day, each showing a receiver name, a date and a nested
 * list of orders. Every outer row owns its own inner RecyclerView and OrderListAdapter, created
 * once per holder and refilled on each bind. setList swaps the outer data and refreshes the whole
 * list.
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

public class DailyRecordAdapter extends RecyclerView.Adapter<DailyRecordAdapter.DailyRecordViewHolder> {

    private Context context;
    private List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO> list;

    public DailyRecordAdapter(List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows.
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    /**
     * Replaces the reference without copying and redraws every row.
     */
    public void setList(List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Inner class so that it can use the adapter's context for its nested list.
     */
    public class DailyRecordViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvTime;
        private RecyclerView rvList;
        private OrderListAdapter adapter;

        public DailyRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            rvList = itemView.findViewById(R.id.rv_list);

            // The nested adapter starts with an empty list and is reused across binds, so only its
            // data changes when the holder is recycled.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new OrderListAdapter(new ArrayList<>(), context);
            rvList.setAdapter(adapter);
        }

        /**
         * Prefixes the receiver name with a label, shows the quotation date, and pushes this
         * record's orders into the nested adapter.
         */
        public void bindData(NongHuMingXiTodayEntity.DataDTO.DataItemDTO bean){
            tvName.setText("收货人：" + bean.getReceiverName());
            tvTime.setText(bean.getQuotationDate());
            adapter.setList(bean.getList());
        }
    }

    // 依次调用 第2步
    @Override
    public void onBindViewHolder(@NonNull DailyRecordViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    // 依次调用第1步
    @NonNull
    @Override
    public DailyRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item's layout params from XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonghu_shouhuo_today, parent, false);
        return new DailyRecordViewHolder(view);
    }
}

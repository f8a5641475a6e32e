/*
 * Lists product groups in a RecyclerView. Each row shows a product name above a nested list of its
 * product entries. Each DetailHolder creates its own PayManageDetailAdapter3 and layout manager
 * once. bindData only updates the name and hands the group's entry list to that inner adapter, so
 * recycling a row reuses its nested list. setList swaps the outer list and redraws everything.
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
import city.village.admin.cityvillage.bean.PayManageItemDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class PayManageDetailAdapter2 extends RecyclerView.Adapter<PayManageDetailAdapter2.DetailHolder> {

    private List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO> list;
    private Context                                         context;

    public PayManageDetailAdapter2(List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is counted as zero items, so the adapter can exist before data is set.
        if (list == null || list.isEmpty()) return 0;
        return list.size();
    }

    public void setList(List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_manager_detail_item_detail, parent, false);
        return new DetailHolder(view);
    }

    public class DetailHolder extends RecyclerView.ViewHolder {
        private TextView               tvTypeName;
        private RecyclerView           rvList;
        private PayManageDetailAdapter3 adapter;

        public DetailHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            rvList = itemView.findViewById(R.id.rv_list);
            // The inner adapter is created with an empty list. Its data is replaced on every bind
            // through setList.
            adapter = new PayManageDetailAdapter3(new ArrayList<>(), context);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setAdapter(adapter);
        }

        public void bindData(PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO bean) {
            tvTypeName.setText(bean.getProductName());
            // The group's productNameList is the data source for the inner adapter here.
            adapter.setList(bean.getProductNameList());
        }
    }
}

/*
 * Shows one card per customer with customer number, total amount and total net weight, above a
 * nested list of that customer's entries. Each StatisticsViewHolder creates its nested
 * UserNumberStatisticsAdapter2 once. On every bind it passes that adapter the customer's list
 * through setList, so recycled cards reuse the nested list view. setList on this adapter replaces
 * the outer list and redraws every card.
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
import city.village.admin.cityvillage.bean.UserNumberStatisticsInfo;

import java.util.ArrayList;
import java.util.List;

public class UserNumberStatisticsAdapter extends RecyclerView.Adapter<UserNumberStatisticsAdapter.StatisticsViewHolder> {
    private List<UserNumberStatisticsInfo.DataDTO.ListDTO> list;
    private Context context;

    public UserNumberStatisticsAdapter(List<UserNumberStatisticsInfo.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives zero cards.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public void setList(List<UserNumberStatisticsInfo.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public class StatisticsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTotalMoney;
        private UserNumberStatisticsAdapter2 adapter;
        private RecyclerView rvList;
        private TextView tvName;
        private TextView tvTotalWeight;

        public StatisticsViewHolder(View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvName = itemView.findViewById(R.id.tv_name);
            rvList = itemView.findViewById(R.id.rv_list);
            tvTotalWeight = itemView.findViewById(R.id.tv_total_weight);
            // 初始化RecyclerView
            rvList.setLayoutManager(new LinearLayoutManager(context));

            // Starts empty; bindData supplies each customer's entries.
            adapter = new UserNumberStatisticsAdapter2(new ArrayList<>(), context);
            rvList.setAdapter(adapter);
        }


        public void bindData(UserNumberStatisticsInfo.DataDTO.ListDTO listDTO) {
            // Customer number 1001 renders as 客户号:1001; the two totals get 元 and 斤 suffixes in the
            // same way.
            tvName.setText("客户号:" + listDTO.getCustomerNo());
            tvTotalMoney.setText(listDTO.getTotalAmount() + "元");
            tvTotalWeight.setText(listDTO.getTotalNetWeight() + "斤");

            // Replaces the nested list on every bind, so a recycled card never keeps the previous
            // customer's entries.
            adapter.setList(listDTO.getList());


        }
    }

    @Override
    public void onBindViewHolder(StatisticsViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }


    @Override
    public StatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_number_statistics, parent, false);
        // 创建 ViewHolder
        return new StatisticsViewHolder(view);
    }
}

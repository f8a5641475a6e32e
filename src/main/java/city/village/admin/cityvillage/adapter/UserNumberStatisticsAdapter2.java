/*
 * Displays per-item delivery statistics in a RecyclerView. Each ListItemDTO becomes one row
 * showing spec name, variety name, net weight, total amount, delivery time and average price. The
 * list is held by reference and replaced as a whole through setList, which redraws every row. No
 * click handling is attached.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.UserNumberStatisticsInfo;

import java.util.List;

public class UserNumberStatisticsAdapter2 extends RecyclerView.Adapter<UserNumberStatisticsAdapter2.UserNumberStatisticsViewHolder> {
    private Context context;
    private List<UserNumberStatisticsInfo.DataDTO.ListDTO.ListItemDTO> list;

    public UserNumberStatisticsAdapter2(List<UserNumberStatisticsInfo.DataDTO.ListDTO.ListItemDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Null and empty lists both give zero rows, so the adapter works before setList supplies data.
     */
    @Override
    public int getItemCount() {
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Replaces the reference rather than copying it, so later changes to the passed list show on
     * the next bind.
     */
    public void setList(List<UserNumberStatisticsInfo.DataDTO.ListDTO.ListItemDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(UserNumberStatisticsViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public UserNumberStatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it. The item layout's parameters apply,
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_number_statistics_item, parent, false);
        return new UserNumberStatisticsViewHolder(view);
    }

    /**
     * Finds the six text views once per created row, so bindData only has to set text.
     */
    public class UserNumberStatisticsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeSmall;
        private TextView tvTypeBig;
        private TextView tvNetWeight;
        private TextView tvTotalPrice;
        private TextView tvTime;
        private TextView tvAveragePrice;

        public UserNumberStatisticsViewHolder(View itemView) {
            super(itemView);
            tvTypeSmall = itemView.findViewById(R.id.tv_type_small);
            tvTypeBig = itemView.findViewById(R.id.tv_type_big);
            tvNetWeight = itemView.findViewById(R.id.tv_net_weight);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAveragePrice = itemView.findViewById(R.id.tv_average_price);
        }

        public void bindData(UserNumberStatisticsInfo.DataDTO.ListDTO.ListItemDTO listItemDTO) {
            // The spec name goes into tv_type_small and the small variety name into tv_type_big.
            tvTypeSmall.setText(listItemDTO.getSmallVarietySpecName());
            tvTypeBig.setText(listItemDTO.getSmallVarietyName());
            tvNetWeight.setText(listItemDTO.getNetWeight());
            tvTotalPrice.setText(listItemDTO.getTotalAmount());
            tvTime.setText(listItemDTO.getDeliveryTime());
            tvAveragePrice.setText(listItemDTO.getAveragePrice());
        }
    }
}

/*
 * Lists the ResultCollectDTO records of a print detail as read-only rows, one row per record. Most
 * fields are copied as strings straight into their TextViews. The row number is the adapter
 * position plus one. The quantity column shows the sum of a comma-separated list of numbers,
 * computed exactly with BigDecimal. setList swaps the backing list and redraws every row.
 */
package city.village.admin.cityvillage.ui_cheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PrintDetailEntity;

import java.math.BigDecimal;
import java.util.List;

public class PrintDetailAdapter extends RecyclerView.Adapter<PrintDetailAdapter.PrintDetailViewHolder>{
    /**
     * Held by reference. Null or empty yields no rows.
     */
    private List<PrintDetailEntity.DataDTO.ResultCollectDTO> list;
    private Context context;

    public PrintDetailAdapter(List<PrintDetailEntity.DataDTO.ResultCollectDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so bindData never runs in that case.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public void setList(List<PrintDetailEntity.DataDTO.ResultCollectDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PrintDetailAdapter.PrintDetailViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public PrintDetailAdapter.PrintDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_detail,
                parent, false);
        return new PrintDetailAdapter.PrintDetailViewHolder(view);
    }

    public class PrintDetailViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_total_amount;
        private TextView tv_unit_price;
        private TextView tv_net_weight;
        private TextView tv_tare_weight;
        private TextView tv_gross_weight;
        private TextView tv_sugar;
        private TextView tv_guige;
        private TextView tv_time;
        private TextView tv_num;
        private TextView tv_quantity;
        private TextView tv_packaging_fee;

        public PrintDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_net_weight = itemView.findViewById(R.id.tv_net_weight);
            tv_tare_weight = itemView.findViewById(R.id.tv_tare_weight);
            tv_gross_weight = itemView.findViewById(R.id.tv_gross_weight);
            tv_sugar = itemView.findViewById(R.id.tv_sugar);
            tv_guige = itemView.findViewById(R.id.tv_guige);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_packaging_fee = itemView.findViewById(R.id.tv_packaging_fee);
        }

        /**
         * Every TextView is set on every bind, so a recycled holder never keeps values from its
         * previous row. The packaging-fee column is filled from the freight field.
         */
        public void bindData(PrintDetailEntity.DataDTO.ResultCollectDTO resultCollectDTO) {
            tv_total_amount.setText(resultCollectDTO.getTotalAmount());
            tv_unit_price.setText(resultCollectDTO.getUnitPrice());
            tv_net_weight.setText(resultCollectDTO.getNetWeight());
            tv_tare_weight.setText(resultCollectDTO.getTareWeight());
            tv_gross_weight.setText(resultCollectDTO.getGrossWeight());
            tv_guige.setText(resultCollectDTO.getProductName());
            tv_time.setText(resultCollectDTO.getDateName());
            tv_sugar.setText(resultCollectDTO.getBrix());
            // The position is 0-based, so the first record is shown as 1.
            tv_num.setText((getAbsoluteAdapterPosition()+1)+"");
            // A null or empty quantity shows blank. Setting an empty string here matters because
            // recycled holders would otherwise keep the previous row's sum.
            if (resultCollectDTO.getQuantity() == null || resultCollectDTO.getQuantity().isEmpty()){
                tv_quantity.setText("");
            }else {
                // 数量以逗号分隔，显示其总和
                String[] split = resultCollectDTO.getQuantity().split(",");
                // Summing with BigDecimal keeps decimal strings exact. For example, "1.5,2,0.25"
                // gives 0 + 1.5 + 2 + 0.25 = 3.75 with no binary rounding, and toPlainString
                // avoids exponent notation. Each piece must parse as a plain number: an empty
                // piece (as between two adjacent commas) or a piece with spaces makes new
                // BigDecimal throw NumberFormatException.
                BigDecimal total = new BigDecimal("0");
                for (String s : split) {
                    total = total.add(new BigDecimal(s));
                }
                tv_quantity.setText(total.toPlainString());
            }
            tv_packaging_fee.setText(resultCollectDTO.getFreight());
        }
    }
}

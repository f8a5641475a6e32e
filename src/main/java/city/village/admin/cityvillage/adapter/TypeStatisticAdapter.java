/*
 * Fills a statistics table in a RecyclerView, one row per variety entry with a row number, variety
 * names, trade count, total amount, average price and gross and net weights. setList swaps the
 * whole list and redraws every row; rows are inflated from item_type_statistics and filled by the
 * holder's bindData.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.TypeStatisticInfo;

import java.util.List;

public class TypeStatisticAdapter extends RecyclerView.Adapter<TypeStatisticAdapter.TypeStatisticViewHolder> {

    private Context context;;
    private List<TypeStatisticInfo.DataDTO.ListDTO> list;


    public TypeStatisticAdapter(List<TypeStatisticInfo.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return list != null && !list.isEmpty()  ? list.size() : 0;
    }

    public void setList(List<TypeStatisticInfo.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeStatisticViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // resolves its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_statistics,parent,false);
        return new TypeStatisticViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeStatisticViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    public class TypeStatisticViewHolder extends RecyclerView.ViewHolder{

        TextView tvNum,  tvLargeVarietyName, tvSmallVarietyName, tvNumberPeople ,tvTotalAmount,  tvAveragePrice,tvGrossWeight, tvNetWeight;

        public TypeStatisticViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvLargeVarietyName = itemView.findViewById(R.id.tv_large_variety_name);
            tvSmallVarietyName = itemView.findViewById(R.id.tv_small_variety_name);
            tvNumberPeople = itemView.findViewById(R.id.tv_number_people);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvAveragePrice = itemView.findViewById(R.id.tv_average_price);
            tvGrossWeight = itemView.findViewById(R.id.tv_gross_weight);
            tvNetWeight = itemView.findViewById(R.id.tv_net_weight);
        }

        public void bindData(TypeStatisticInfo.DataDTO.ListDTO dto) {
            // The row number is the adapter position plus one; the int addition happens before the
            // string concatenation, so position 0 shows "1", not "01".
            tvNum.setText(getAbsoluteAdapterPosition()+1+"");
            // Large and small variety names share one cell joined by a space, and the spec name
            // goes in the next cell.
            tvLargeVarietyName.setText(dto.getLargeVarietyName()+" "+dto.getSmallVarietyName());
            tvSmallVarietyName.setText(dto.getSmallVarietySpecName());
            tvNumberPeople.setText(dto.getTradeNumber());
            tvTotalAmount.setText(dto.getTotalAmount());
            tvAveragePrice.setText(dto.getAveragePrice());
            tvGrossWeight.setText(dto.getGrossWeight());
            tvNetWeight.setText(dto.getNetWeight());
        }
    }
}

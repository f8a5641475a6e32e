/*
 * Lists settlement records in rows inflated from item_pay_manager. Each row shows a 1-based row
 * number, the print and payment dates, the delivery person's name and phone, the total amount and
 * the pay name. The class is abstract: a subclass supplies onItemClick, which receives the row
 * position when that row's detail view is tapped. setList replaces the list and redraws all rows.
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
import city.village.admin.cityvillage.bean.SettlementEntity;
import city.village.admin.cityvillage.utils.StringUtils;

import java.util.ArrayList;

public abstract class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.SettlementViewHolder> {
    /**
     * Held by reference and read on every bind. Null or empty gives zero rows.
     */
    private ArrayList<SettlementEntity.DataDTO.ListDTO> list;
    private Context context;

    public SettlementAdapter(ArrayList<SettlementEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    /**
     * The list is used as given, so positions later passed to onItemClick index into this list.
     */
    public void setList(ArrayList<SettlementEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SettlementViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public SettlementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_manager,
                parent, false);
        return new SettlementViewHolder(view);
    }

    /**
     * Receives the tapped row's position from getAbsoluteAdapterPosition, which is
     * RecyclerView.NO_POSITION (-1) if the row is no longer bound. The position refers to the list
     * last given to the constructor or setList.
     */
    public abstract  void onItemClick(int position);

    public class SettlementViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_num;
        private TextView tv_print_date;
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_total_amount;
        private TextView tv_pay_date;
        private TextView tv_detail;
        private TextView tv_pay_type;

        public SettlementViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_print_date = itemView.findViewById(R.id.tv_print_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            tv_pay_date = itemView.findViewById(R.id.tv_pay_date);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            tv_pay_type = itemView.findViewById(R.id.tv_pay_type);

            // Only the detail view is wired for taps. Taps elsewhere on the row are not handled by
            // this adapter.
            tv_detail.setOnClickListener(this::onDetailClicked);
        }


        private void onDetailClicked(View view) {
            onItemClick(getAbsoluteAdapterPosition());
        }
        public void bindData(SettlementEntity.DataDTO.ListDTO listDTO) {
            // Position plus one, so the first record shows 1.
            tv_num.setText((getAbsoluteAdapterPosition() + 1) + "");
            tv_print_date.setText(listDTO.getPrintDate());
            tv_name.setText(listDTO.getDeliveryPersonName());
            // The phone is passed through StringUtils.mobilePhone before display rather than shown
            // as stored.
            tv_phone.setText(StringUtils.mobilePhone(listDTO.getDeliveryPersonPhone()));
            tv_total_amount.setText(listDTO.getTotalAmount());
            tv_pay_date.setText(listDTO.getPaymentDate());
            tv_pay_type.setText(listDTO.getPayName());
        }
    }
}

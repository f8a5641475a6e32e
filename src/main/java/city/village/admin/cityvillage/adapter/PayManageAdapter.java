/*
 * RecyclerView adapter that lists one payment summary per delivery person: name, phone, total
 * amount in 元 and a status text. Row taps are forwarded by adapter position to an optional
 * OnItemClickListener set by the host. Data is swapped through setList, which redraws the whole
 * list.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PayManageInfoEntity;

import java.util.List;

public class PayManageAdapter extends RecyclerView.Adapter<PayManageAdapter.PayManageViewHolder> {

    private List<PayManageInfoEntity.DataDTO.ListDTO> list;
    private Context context;
    /**
     * Optional; while it is null, taps are ignored. Holders read it at tap time, so it can be set
     * before or after rows exist.
     */
    private OnItemClickListener onItemClickListener;

    public PayManageAdapter(List<PayManageInfoEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and produces no rows.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<PayManageInfoEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull PayManageAdapter.PayManageViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public PayManageAdapter.PayManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_manage, parent, false);
        return new PayManageViewHolder(inflate);
    }

    public class PayManageViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTotalMoney;
        private TextView tvPhone;
        private TextView tvName;
        private TextView tvContent;
        private ConstraintLayout clRoot;

        public PayManageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            clRoot = itemView.findViewById(R.id.cl_root);

            // The listener is attached once per holder, and the position is resolved only when the
            // tap happens, so a recycled holder reports the row it currently shows.
            clRoot.setOnClickListener(this::handleItemClick);
        }

        private void handleItemClick(View view) {
            if (onItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while a row is being removed
                // or its layout is pending; that value is passed on unfiltered.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindData(PayManageInfoEntity.DataDTO.ListDTO dtoData) {
            tvName.setText(dtoData.getDeliveryPersonName());
            tvPhone.setText(dtoData.getPhone());
            tvTotalMoney.setText(dtoData.getTotalAmount() + "元");
            // Only the exact text 全部未付款 is shown whole.
            if (TextUtils.equals(dtoData.getNonPayment(), "全部未付款")) {
                tvContent.setText(dtoData.getNonPayment());
            } else {
                // Any other status loses its first three characters, e.g. a seven-character status
                // shows only its last four. This branch therefore needs a non-null status of at
                // least three characters.
                tvContent.setText(dtoData.getNonPayment().substring(3, dtoData.getNonPayment().length()));
            }
        }
    }

    /**
     * Receives the tapped row's adapter position; the host maps it back to its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

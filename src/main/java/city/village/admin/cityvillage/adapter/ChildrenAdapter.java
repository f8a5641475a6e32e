/*
 * Shows the product lines of one weighing record in a RecyclerView, one row per entry. Each row
 * fills its text fields with the entry's spec name, unit price, weights, quantity, total, customer
 * number, freight and brix. The adapter keeps the list it was built with, or the last one passed
 * to setList, and each bound row reads its entry by position. Tapping a row's edit label passes
 * that row's adapter position to the listener set through setOnItemClickListener. Entries whose
 * quotation flag equals "1" get a disabled edit label in a dimmed color, so taps on it reach no
 * listener.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;

import java.util.List;

/**
 * 收货-称重-查询数据分页显示-具体详情
 */

public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.DetailViewHolder> {

    private Context context;

    /**
     * Backing rows. The list may be null, and getItemCount treats null as empty.
     */
    private List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list;

    public ChildrenAdapter(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never asked to index into
        // it.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    /**
     * Replaces the whole list and rebinds every visible row. There are no per-item change
     * animations.
     */
    public void setList(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Callback for the edit label. It receives the adapter position of the row whose label was
     * tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called. While it is null, edit taps are ignored.
     */
    private ChildrenAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ChildrenAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        // The position is always below getItemCount(), so the list is non-null here.
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false). RecyclerView attaches the view
        // itself, and the row's layout params are still resolved against the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shou_huo_detail_item_detail_item_children, parent, false);
        return new DetailViewHolder(view);
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTypeSmall;
        private TextView tvUnitPrice;
        private TextView tvNetWeight;
        private TextView tvTotalPrice;
        private TextView tvQuantity;
        private TextView tvGrossWeight;
        private TextView tvTareWeight;
        private TextView tvTime;
        private TextView tvUserNumber;
        private TextView tvPackagingFee;
        private TextView tvSugar;
        private TextView tvEdit;


        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeSmall = itemView.findViewById(R.id.tv_type_small);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvNetWeight = itemView.findViewById(R.id.tv_net_weight);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvGrossWeight = itemView.findViewById(R.id.tv_gross_weight);
            tvTareWeight = itemView.findViewById(R.id.tv_tare_weight);
            tvUserNumber = itemView.findViewById(R.id.tv_user_number);
            tvPackagingFee = itemView.findViewById(R.id.tv_packaging_fee);
            tvSugar = itemView.findViewById(R.id.tv_sugar);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            // The click listener is wired once per holder, not on each bind. The position is
            // looked up at tap time, so a recycled holder reports its current row.
            tvEdit.setOnClickListener(v -> onEditClicked(v));
        }

        private void onEditClicked(View v) {
            if (onItemClickListener != null) {
                // getAbsoluteAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                // row is being removed, and the listener receives that value unchanged.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }

        /**
         * Every field is written on each bind because holders are recycled between entries. A
         * field left unset would keep a previous entry's value.
         */
        public void bindData(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO info) {
            tvTypeSmall.setText(info.getSpecName());
            tvUnitPrice.setText(info.getUnitPrice());
            tvNetWeight.setText(info.getNetWeight());
            tvTotalPrice.setText(info.getTotalAmount());
            tvQuantity.setText(info.getQuantity());
            tvGrossWeight.setText(info.getGrossWeight());
            tvTareWeight.setText(info.getTareWeight());
            tvTotalPrice.setText(info.getTotalAmount());
            tvUserNumber.setText(info.getCustomerNo());
            tvPackagingFee.setText(info.getFreight());
            tvSugar.setText(info.getBrix());

            // TextUtils.equals is null-safe, so a missing flag counts as not quoted. For example,
            // "1" disables the label, while null or "0" enables it.
            if (TextUtils.equals(info.getIsQuotation(), "1")) {
                tvEdit.setEnabled(false);
                tvEdit.setTextColor(Color.parseColor("#afafaf"));
            } else {
                // Both branches set the enabled state and the color, because a recycled holder may
                // carry the other state.
                tvEdit.setEnabled(true);
                tvEdit.setTextColor(Color.parseColor("#FFFF3030"));
            }
        }
    }

}

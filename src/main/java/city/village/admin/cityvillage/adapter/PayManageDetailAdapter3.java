/*
 * Feeds a RecyclerView with the ProductListDTO records of a PayManageItemDetailEntity. Each row's
 * holder shows spec name, unit price, net and gross weight, total amount and delivery time.
 * setList swaps the list reference and redraws everything. A null or empty list shows no rows.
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
import city.village.admin.cityvillage.bean.PayManageItemDetailEntity;

import java.util.List;

public class PayManageDetailAdapter3 extends RecyclerView.Adapter<PayManageDetailAdapter3.PayManageDetailViewHolder> {
    private Context context;

    /**
     * Replaced wholesale by setList. It may be null, which getItemCount treats as zero rows.
     */
    private List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list;

    public PayManageDetailAdapter3(List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The null check lets a null list pass safely; onBindViewHolder runs only for positions
        // below the returned count.
        return list !=null &&! list.isEmpty()?list.size():0;
    }
    public void setList(List<PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> list) {
        this.list = list;
        // A full refresh is issued because the new list may differ in any row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PayManageDetailViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public PayManageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false, as RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_manager_detail_item_detail_item, parent, false);
        return new PayManageDetailViewHolder(inflate);
    }

    public class PayManageDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeSmall;
        private TextView tvUnitPrice;
        private TextView tvNetWeight;
        private TextView tvGrossWeight;
        private TextView tvTotalPrice;
        private TextView tvTime;
        /**
         * Each text view is found once here and reused each time the holder is rebound.
         */
        public PayManageDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeSmall = (TextView) itemView.findViewById(R.id.tv_type_small);
            tvUnitPrice = (TextView) itemView.findViewById(R.id.tv_unit_price);
            tvNetWeight = (TextView) itemView.findViewById(R.id.tv_net_weight);
            tvGrossWeight = (TextView) itemView.findViewById(R.id.tv_gross_weight);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bindData(PayManageItemDetailEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO data) {
            tvTypeSmall.setText(data.getSpecName());
            // Money fields carry the yuan suffix and weights carry the jin suffix.
            tvUnitPrice.setText(data.getUnitPrice() + "元");
            tvNetWeight.setText(data.getNetWeight() + "斤");
            tvGrossWeight.setText(data.getGrossWeight() + "斤");
            tvTotalPrice.setText(data.getTotalAmount() + "元");
            // Delivery time is shown as given, with no formatting.
            tvTime.setText(data.getDeliveryTime());
        }
    }
}

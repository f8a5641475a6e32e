/*
 * Feeds a RecyclerView with OListDTO rows. Each row's view holder fills six text views: spec name,
 * unit price, net, gross and tare weight, and quantity. setList replaces the list reference and
 * redraws every row. A null or empty list gives zero rows.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NongHuMingXiInfoEntity;

import java.util.List;

public class NongHuDetailAdapter2 extends RecyclerView.Adapter<NongHuDetailAdapter2.NongHuDetailViewHolder> {
    private Context context;

    private List<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO.OListDTO> list;
    private NongHuClickListener onItemClickListener;

    public NongHuDetailAdapter2(List<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO.OListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // onBindViewHolder is then never called.
        return list !=null &&! list.isEmpty()?list.size():0;
    }
    public void setList(List<NongHuMingXiInfoEntity.DataDTO.ObjectsDTO.OListDTO> list) {
        this.list = list;
        // Every row is redrawn, because no changed range is known.
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(NongHuClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NongHuDetailViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public NongHuDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent but not attached, so its layout params from the
        // XML are kept.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonghu_top_item, parent, false);
        return new NongHuDetailViewHolder(inflate);
    }

    public class NongHuDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeSmall;
        private TextView tvUnitPrice;
        private TextView tvNetWeight;
        private TextView tvGrossWeight;
        private TextView tvTareWeight;
        private TextView tvQuantity;
        /**
         * Views are looked up once per holder. bindData only sets their text.
         */
        public NongHuDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeSmall = (TextView) itemView.findViewById(R.id.tv_type_small);
            tvUnitPrice = (TextView) itemView.findViewById(R.id.tv_unit_price);
            tvNetWeight = (TextView) itemView.findViewById(R.id.tv_net_weight);
            tvGrossWeight = (TextView) itemView.findViewById(R.id.tv_gross_weight);
            tvTareWeight = (TextView) itemView.findViewById(R.id.tv_tare_weight);
            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
        }

        public void bindData(NongHuMingXiInfoEntity.DataDTO.ObjectsDTO.OListDTO data) {
            tvTypeSmall.setText(data.getSmallVarietySpecName());
            // Price values get the yuan suffix, and the three weights get the jin suffix.
            tvUnitPrice.setText(data.getUnitPrice() + "元");
            tvNetWeight.setText(data.getNetWeight() + "斤");
            tvGrossWeight.setText(data.getGrossWeight() + "斤");
            tvTareWeight.setText(data.getTareWeight() + "斤");
            // The conditional binds before the concatenation. An empty or null quantity shows a
            // bare "0", while "12" shows as "12件".
            tvQuantity.setText(TextUtils.isEmpty(data.getQuantity())?"0":data.getQuantity() + "件");
        }
    }

    /**
     * Callback taking the clicked row position, stored by setOnItemClickListener.
     */
    public interface NongHuClickListener {
        void onItemClick(int position);
    }
}

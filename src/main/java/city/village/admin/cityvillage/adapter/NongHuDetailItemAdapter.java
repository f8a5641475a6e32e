/*
 * RecyclerView adapter for the inner rows of one product entry. Each row shows a variety-spec
 * name, the gross, tare and net weights in 斤, a unit price in 元/斤 and a piece count.
 * NongHuDetailAdapter feeds it by calling setList on every outer bind, and it handles no clicks.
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
import city.village.admin.cityvillage.bean.NongHuMingXiDetailEntity;

import java.util.List;

public class NongHuDetailItemAdapter extends RecyclerView.Adapter<NongHuDetailItemAdapter.NongHuDetailItemViewHolder> {

    private List<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO.InfoDTO> list;
    private Context context;

    public NongHuDetailItemAdapter(List<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO.InfoDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which matters because the outer adapter may pass through
        // whatever getInfo() returns.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO.InfoDTO> list) {
        this.list = list;
        // Full refresh with no diffing; the outer bind triggers this once per visible product row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NongHuDetailItemAdapter.NongHuDetailItemViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public NongHuDetailItemAdapter.NongHuDetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yonghu_detail_item, parent, false);
        return new NongHuDetailItemViewHolder(inflate);
    }

    public class NongHuDetailItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTypeName;
        private TextView tvGrossWeight;
        private TextView tvTareWeight;
        private TextView tvNetWeight;
        private TextView tvUnitPrice;
        private TextView tvQuantity;

        public NongHuDetailItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvGrossWeight = itemView.findViewById(R.id.tv_gross_weight);
            tvTareWeight = itemView.findViewById(R.id.tv_tare_weight);
            tvNetWeight = itemView.findViewById(R.id.tv_net_weight);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
        }

        public void bindData(NongHuMingXiDetailEntity.DataDTO.DataInfoDTO.ListDTO.InfoDTO dtoData) {
            // getSmallVarietySpec() is dereferenced directly, so each record must carry a spec
            // object.
            tvTypeName.setText(dtoData.getSmallVarietySpec().getName());
            tvGrossWeight.setText(dtoData.getGrossWeight() + "斤");
            tvTareWeight.setText(dtoData.getTareWeight() + "斤");
            tvNetWeight.setText(dtoData.getNetWeight() + "斤");
            tvUnitPrice.setText(dtoData.getUnitPrice() + "元/斤");
            // An empty or null quantity shows a bare 0 with no unit. Because + binds tighter than
            // ?:, the 件 suffix applies only to the else branch: a quantity of "3" becomes 3件,
            // while "" becomes 0.
            tvQuantity.setText(TextUtils.isEmpty(dtoData.getQuantity()) ? "0" : dtoData.getQuantity() + "件");
        }
    }
}

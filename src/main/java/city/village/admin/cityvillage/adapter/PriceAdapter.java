/*
 * Shows price entries in a RecyclerView, each row giving the product name, spec name and unit
 * price from one ObjectsDTO. setList swaps in a new list and redraws everything, and binding is
 * handed to the holder's bindData.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PriceManagerEntity;

import java.util.List;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {
    private List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list;
    private Context context;

    public PriceAdapter(List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the adapter can be built with null and filled
        // later through setList.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    public void setList(List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list) {
        this.list = list;
        // Redraws every row; no per-item change notices are sent.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PriceViewHolder viewHolder, int i) {
        viewHolder.bindData(list.get(i));
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context rather than the stored one, taking the parent's
        // layout params without attaching.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_price_manager_item_price, viewGroup, false);
        return new PriceViewHolder(view);
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTypeName;
        private TextView tvTypeSmall;
        private TextView tvUnitAmount;

        public PriceViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvTypeSmall = itemView.findViewById(R.id.tv_type_small);
            tvUnitAmount = itemView.findViewById(R.id.tv_unit_amount);
        }

        /**
         * Each field is written as given, with no formatting or null fallback.
         */
        public void bindData(PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO) {
            tvTypeName.setText(objectsDTO.getProductName());
            tvTypeSmall.setText(objectsDTO.getSpecName());
            tvUnitAmount.setText(objectsDTO.getUnitPrice());
        }
    }


}

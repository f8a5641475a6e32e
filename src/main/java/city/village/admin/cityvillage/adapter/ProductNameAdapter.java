/*
 * Lists the spec name and unit price of each product in one order item, serving as the inner list
 * of an order row. setList swaps in a new list and refreshes it. Each holder turns one entry into
 * a single line of text.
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
import city.village.admin.cityvillage.bean.NongHuMingXiTodayEntity;

import java.util.List;

public class ProductNameAdapter extends RecyclerView.Adapter<ProductNameAdapter.ProductNameViewHolder> {
    private List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO.ProductNameListDTO> list;
    private Context context;

    public ProductNameAdapter(List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO.ProductNameListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so setList(null) clears the view.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO.ProductNameListDTO> list) {
        this.list = list;
        // The outer adapter calls setList on each row bind, so this inner list redraws in full
        // every time.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductNameViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ProductNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToRoot false so that RecyclerView can
        // attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonghu_shouhuo_today_item_item, parent, false);
        return new ProductNameViewHolder(view);
    }

    public class ProductNameViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ProductNameViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        public void bindData(NongHuMingXiTodayEntity.DataDTO.DataItemDTO.ListDTO.ProductNameListDTO productNameDto) {
            // Joins the spec name and unit price with a per-jin suffix; for example, spec 大果 and
            // price 3.5 give "大果;  3.5元/斤". A null field prints as the text null.
            tvName.setText(productNameDto.getSpecName() + ";  " + productNameDto.getUnitPrice() + "元/斤");
        }
    }
}

/*
 * Binds product groups, each row showing a product name over a nested vertical list of its
 * specification prices. Each ProductViewHolder builds one PriceSpecAdapter when it is created and
 * reuses it, so binding a recycled row only hands the nested adapter the new group's list. Because
 * the nested adapter keeps that list by reference, price edits made there change the ObjectsDTO
 * items inside this adapter's groups.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PriceManagerEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.ProductViewHolder> {
    private List<PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO> list;
    private Context context;

    public ProductGroupAdapter(List<PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives zero groups.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public void setList(List<PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws one group, which also rebinds its nested price list through setList.
     */
    public void updateBuPosition(int position) {
        notifyItemChanged(position);
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private PriceSpecAdapter adapter;
        private RecyclerView rvList;

        public ProductViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvList = itemView.findViewById(R.id.rv_list);
            // Starts empty; the real list arrives in bindData.
            adapter = new PriceSpecAdapter(new ArrayList<>(), context);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setAdapter(adapter);
        }


        public void bindData(PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO ProductNameList) {
            tvTitle.setText(ProductNameList.getProductName());
            // setList on the nested adapter redraws all of its rows.
            adapter.setList(ProductNameList.getList());


        }
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_price_manager_one_key_new, parent, false);
        // 创建 ViewHolder
        return new ProductViewHolder(view);
    }
}

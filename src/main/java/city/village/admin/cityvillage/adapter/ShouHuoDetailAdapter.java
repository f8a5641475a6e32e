/*
 * Builds a two-level list. Each outer row holds its own nested RecyclerView, driven by a
 * ShouHuoProductAdapter that shows that row's product list. Clicks inside the inner adapter arrive
 * with inner positions. They are passed on through ShouHuoClickListener with the outer row
 * position put first, so the caller gets row, product and child indexes. The outer listener is
 * read at click time, so it may be set after rows exist.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ShouHuoDetailAdapter extends RecyclerView.Adapter<ShouHuoDetailAdapter.ShouHuoDetailViewHolder> {
    private Context context;

    /**
     * Each element is an outer row whose getProductNameList supplies that row's products.
     */
    private List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO> list;
    private ShouHuoClickListener onItemClickListener;

    public ShouHuoDetailAdapter(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows, so the nested adapters are never bound.
        return list !=null &&! list.isEmpty()?list.size():0;
    }
    public void setList(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO> list) {
        this.list = list;
        // Every outer row is rebound, which in turn replaces each inner adapter's list.
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(ShouHuoClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShouHuoDetailViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ShouHuoDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shou_huo_detail_item_detail, parent, false);
        return new ShouHuoDetailViewHolder(inflate);
    }

    public class ShouHuoDetailViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvList;

        private ShouHuoProductAdapter adapter;
        public ShouHuoDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            rvList = (RecyclerView) itemView.findViewById(R.id.rv_list);
            // Each holder builds its inner layout manager and adapter once. Binding only swaps the
            // inner list, so recycled rows keep reusing them.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // The inner adapter starts with an empty list so the nested view has an adapter before
            // the first bind.
            adapter = new ShouHuoProductAdapter(new ArrayList<>(), context);
            adapter.setOnItemClickListener(new ShouHuoProductAdapter.ProductClickListener() {

                @Override
                public void onItemChildrenClick(int productPosition, int position) {
                    if (onItemClickListener != null) {
                        // getAbsoluteAdapterPosition is read at click time, so the index stays
                        // current after outer rows shift. Clicking child 2 of product 1 in outer
                        // row 3 calls onItemChildrenClick(3, 1, 2).
                        onItemClickListener.onItemChildrenClick(getAbsoluteAdapterPosition(), productPosition, position);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    if (onItemClickListener != null) {
                        // The outer row index is put before the product index, so product 0 tapped
                        // in row 4 gives onItemClick(4, 0).
                        onItemClickListener.onItemClick(getAbsoluteAdapterPosition(), position);
                    }
                }
                @Override
                public void onItemDefectiveClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDefectiveClick(getAbsoluteAdapterPosition(), position);
                    }
                }

                @Override
                public void onItemSeparateClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemSeparateClick(getAbsoluteAdapterPosition(), position);
                    }
                }
            });
            rvList.setAdapter(adapter);
        }

        public void bindData(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO data) {
            // Hands the row's product list to the inner adapter, which redraws all of its rows.
            adapter.setList(data.getProductNameList());
        }
    }
    /**
     * Positions are ordered as outer row, then product within the row, then child within the
     * product.
     */
    public interface ShouHuoClickListener {
        void onItemChildrenClick(int position,int productPosition,int childrenPosition);
        void onItemClick(int position,int productPosition);
        void onItemSeparateClick(int position,int productPosition);
        void onItemDefectiveClick(int position,int productPosition);
    }
}

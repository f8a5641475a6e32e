/*
 * Shows the top level of a three-level category tree. Each row is a category with edit, add and
 * delete buttons and an inner list drawn by a BigTypeAdapter, which in turn nests a
 * SmallTypeAdapter. Every click at any depth reaches the one TypeSetClickListener as a chain of
 * indexes. At each level the holder puts its own position in front of the indexes reported from
 * below. The caller can then find the item through the nested lists, which are category, then
 * subcategory, then spec.
 */
package city.village.admin.cityvillage.ui_cheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.ui_cheng.model.CategoryResponse;

import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TypeSetAdapter extends RecyclerView.Adapter<TypeSetAdapter.TypeSetViewHolder> {

    /**
     * May be null, which is treated as zero rows by getItemCount.
     */
    private List<CategoryResponse.Category> list;

    private Context context;

    public TypeSetAdapter(List<CategoryResponse.Category> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<CategoryResponse.Category> list) {
        // Stores the given list without copying and rebinds every row, which also resets each
        // row's inner adapter through bindData.
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Inner class so it can use the adapter's context and listener; the holder owns one
     * BigTypeAdapter for as long as it exists.
     */
    public class TypeSetViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvEdit, tvAdd, tvDel;
        private RecyclerView rvList;
        private BigTypeAdapter typeBigTypeAdapter;
        private XUILinearLayout llRoot;

        public TypeSetViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvDel = itemView.findViewById(R.id.tv_del);
            rvList = itemView.findViewById(R.id.rv_list);
            llRoot = itemView.findViewById(R.id.ll_root);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // Created empty once per holder; bindData swaps its list when the holder is reused for
            // another category.
            typeBigTypeAdapter = new BigTypeAdapter(new ArrayList<>(), context);
            rvList.setAdapter(typeBigTypeAdapter);

            // Bridges inner events upward. getAbsoluteAdapterPosition is read when the click
            // happens, so it shows the row's current place.
            typeBigTypeAdapter.setOnItemClickListener(new BigTypeAdapter.BigTypeClickListener() {
                @Override
                public void onAddClick(int position) {
                    if (onItemClickListener != null) {
                        // The outer position is added in front of the inner one. Tapping add on
                        // the second subcategory of the fourth category gives onAddBigClick(3, 1).
                        onItemClickListener.onAddBigClick(getAbsoluteAdapterPosition(), position);
                    }
                }

                @Override
                public void onDelClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelBigClick(getAbsoluteAdapterPosition(), position);
                    }
                }

                @Override
                public void onEditClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onEditBigClick(getAbsoluteAdapterPosition(), position);
                    }
                }

                @Override
                public void onDelSmallClick(int position, int smallPosition) {
                    if (onItemClickListener != null) {
                        // Three indexes: category, subcategory, spec. For example, delete on the
                        // first spec of the third subcategory in the first category gives (0, 2,
                        // 0).
                        onItemClickListener.onDelSmallClick(getAbsoluteAdapterPosition(), position, smallPosition);
                    }
                }

                @Override
                public void onEditSmallClick(int position, int smallPosition) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onEditSmallClick(getAbsoluteAdapterPosition(), position, smallPosition);
                    }
                }
            });


            // These three buttons act on the category itself, so only this row's position is
            // passed.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onEditClick(getAbsoluteAdapterPosition());
                    }
                }
            });
            tvAdd.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onAddClick(getAbsoluteAdapterPosition());
                }
            });
            tvDel.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelClick(getAbsoluteAdapterPosition());
                }
            });
        }

        public void bindData(CategoryResponse.Category item) {
            tvName.setText(item.getName());
            // The nested block is shown only when there are subcategories; for null or empty it is
            // hidden, and the inner adapter keeps its previous list.
            if (item.getSmallVarietyList() != null && !item.getSmallVarietyList().isEmpty()) {
                llRoot.setVisibility(View.VISIBLE);
                typeBigTypeAdapter.setList(item.getSmallVarietyList());
            } else {
                llRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null list counts as empty.
        return list != null ? list.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull TypeSetViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public TypeSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each category row uses the item_type_set layout, which must hold all the views looked up
        // in the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_set, parent, false);
        return new TypeSetViewHolder(view);
    }


    /**
     * Null until set; each forwarding call checks it before use.
     */
    private TypeSetClickListener onItemClickListener;

    public void setOnItemClickListener(TypeSetClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Methods with a bigPosition or smallPosition carry the nested indexes, with the category
     * index first; the last three refer to the category alone.
     */
    public interface TypeSetClickListener {

        void onAddBigClick(int position, int bigPosition);

        void onDelBigClick(int position, int bigPosition);

        void onEditBigClick(int position, int bigPosition);

        void onDelSmallClick(int position, int bigPosition, int smallPosition);

        void onEditSmallClick(int position, int bigPosition, int smallPosition);

        void onAddClick(int position);

        void onDelClick(int position);

        void onEditClick(int position);
    }
}

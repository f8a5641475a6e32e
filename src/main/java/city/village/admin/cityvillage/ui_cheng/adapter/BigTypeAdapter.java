/*
 * Renders one level of a nested category list: each row shows a subcategory name with edit, add
 * and delete buttons, plus an inner list of its specs drawn by a SmallTypeAdapter. Clicks are not
 * handled here. Each one is passed to the single BigTypeClickListener as positions. A click inside
 * the inner list arrives with the spec's index, and this adapter adds the row's own position, so
 * the receiver gets both.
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

public class BigTypeAdapter extends RecyclerView.Adapter<BigTypeAdapter.BigTypeViewHolder> {

    /**
     * May be null: getItemCount then reports zero rows, and onBindViewHolder is never reached.
     */
    private List<CategoryResponse.Category.SubCategory> list;

    private Context context;


    public BigTypeAdapter(List<CategoryResponse.Category.SubCategory> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BigTypeViewHolder holder, int position) {
        // The position comes from RecyclerView and is below getItemCount, so the index is within
        // the current list.
        holder.bindData(list.get(position));

    }

    @NonNull
    @Override
    public BigTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_big_type, parent, false);
        return new BigTypeViewHolder(view);
    }

    public void setList(List<CategoryResponse.Category.SubCategory> list) {
        // The reference is kept, not copied, and every row is rebound, so later edits to the
        // caller's list show after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it can read the adapter's context and listener. Holders are recycled across
     * rows, so the inner adapter is built once here and only its data changes in bindData.
     */
    public class BigTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvEdit, tvAdd, tvDel;

        private RecyclerView rvList;

        private SmallTypeAdapter smallTypeAdapter;


        private XUILinearLayout llRoot;


        public BigTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvDel = itemView.findViewById(R.id.tv_del);
            rvList = itemView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // It starts empty and is filled per row by bindData.
            smallTypeAdapter = new SmallTypeAdapter(new ArrayList<>(), context);
            llRoot = itemView.findViewById(R.id.ll_root);
            rvList.setAdapter(smallTypeAdapter);


            // Each call passes the spec index from the inner list, with getAbsoluteAdapterPosition
            // as the subcategory index. For example, tapping edit on the third spec of the second
            // row gives onEditSmallClick(1, 2).
            smallTypeAdapter.setOnItemClickListener(new SmallTypeAdapter.SmallTypeClickListener() {
                @Override
                public void onEditClick(int position) {
                    // The listener is read at click time, not when it is wired, so
                    // setOnItemClickListener may be called before or after holders exist.
                    if (onItemClickListener != null) {
                        onItemClickListener.onEditSmallClick(getAbsoluteAdapterPosition(), position);
                    }
                }

                @Override
                public void onDelClick(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelSmallClick(getAbsoluteAdapterPosition(), position);
                    }
                }
            });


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

        public void bindData(CategoryResponse.Category.SubCategory item) {
            tvName.setText(item.getName());
            // With a null or empty spec list the whole inner block is hidden, and the inner
            // adapter keeps whatever it showed before.
            if (item.getSmallVarietySpecList() != null && !item.getSmallVarietySpecList().isEmpty()) {
                llRoot.setVisibility(View.VISIBLE);
                smallTypeAdapter.setList(item.getSmallVarietySpecList());
            }else {
                llRoot.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Null until set; every click path checks for null and does nothing.
     */
    private BigTypeClickListener onItemClickListener;

    public void setOnItemClickListener(BigTypeClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Single-index methods carry the subcategory row position; the two-index methods add the spec
     * position within that row.
     */
    public interface BigTypeClickListener {
        void onAddClick(int position);

        void onDelClick(int position);

        void onEditClick(int position);

        void onDelSmallClick(int position, int smallPosition);

        void onEditSmallClick(int position, int smallPosition);
    }


}

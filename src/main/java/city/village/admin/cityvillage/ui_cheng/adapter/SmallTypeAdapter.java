/*
 * Lists the specs of one subcategory as rows, each with a name and edit and delete buttons. The
 * adapter only shows data. A tap is reported to a SmallTypeClickListener as the row's position in
 * this list, and the enclosing adapter turns that into a full path.
 */
package city.village.admin.cityvillage.ui_cheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.ui_cheng.model.CategoryResponse;

import java.util.List;

public class SmallTypeAdapter extends RecyclerView.Adapter<SmallTypeAdapter.SmallTypeViewHolder> {

    /**
     * May be null, which gives an empty list with zero rows.
     */
    private List<CategoryResponse.Category.SubCategory.Spec> list;

    private Context context;

    public SmallTypeAdapter(List<CategoryResponse.Category.SubCategory.Spec> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SmallTypeViewHolder holder, int position) {
        // Only the name is shown, so bindData has no other per-row state to reset.
        holder.bindData(list.get(position));

    }

    @NonNull
    @Override
    public SmallTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is inflated without being attached, and RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_small_type, parent, false);
        return new SmallTypeViewHolder(view);
    }

    public void setList(List<CategoryResponse.Category.SubCategory.Spec> list) {
        // The reference is kept and the whole list is redrawn; the caller's list is not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Inner class so its click handlers reach the adapter's listener field.
     */
    public class SmallTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvEdit, tvDel;


        public SmallTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDel = itemView.findViewById(R.id.tv_del);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition reports this holder's position in this adapter's list
                        // when clicked.
                        onItemClickListener.onEditClick(getAdapterPosition());
                    }
                }
            });
            tvDel.setOnClickListener(v -> {
                handleDelClick(v);
            });
        }

        private void handleDelClick(View v) {
            // Same null guard as edit: with no listener set, the tap is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onDelClick(getAdapterPosition());
            }
        }

        public void bindData(CategoryResponse.Category.SubCategory.Spec item) {
            tvName.setText(item.getName());
        }
    }


    /**
     * Null by default; read each time a button is tapped.
     */
    private SmallTypeClickListener onItemClickListener;

    public void setOnItemClickListener(SmallTypeClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both methods receive the spec index within this inner list only.
     */
    public interface SmallTypeClickListener {
        void onDelClick(int position);

        void onEditClick(int position);
    }


}

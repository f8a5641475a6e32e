/*
 * Binds the manual weighing entries to rows of item_input_information, showing the variety path
 * and the weight and price values as the entity holds them. Taps on the row and on its delete
 * button both go to the one OnItemClickListener with the row's adapter position, and they are
 * ignored while no listener is set.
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
import city.village.admin.cityvillage.bean.InputInformationItemEntity;

import java.util.List;

/**
 * Entries of the manual weighing screen: variety and spec, gross, tare, net, unit price and total
 * amount. Tapping a row edits it; the delete button asks to remove it.
 */
public class InputInformationAdapter extends RecyclerView.Adapter<InputInformationAdapter.InputInformationViewHolder> {
    private List<InputInformationItemEntity> list;
    private Context context;
    /**
     * Can be set or replaced at any time, because the click handlers read it on each tap.
     */
    private OnItemClickListener onItemClickListener;

    public InputInformationAdapter(List<InputInformationItemEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    @NonNull
    @Override
    public InputInformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input_information, parent, false);
        return new InputInformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InputInformationViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    public class InputInformationViewHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvGrossWeight;
        private TextView tvTareWeight;
        private TextView tvNetWeight;
        private TextView tvUnitPrice;
        private TextView tvTotalAmount;
        private TextView tvDel;

        public InputInformationViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvGrossWeight = itemView.findViewById(R.id.tv_gross_weight);
            tvTareWeight = itemView.findViewById(R.id.tv_tare_weight);
            tvNetWeight = itemView.findViewById(R.id.tv_net_weight);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvDel = itemView.findViewById(R.id.tv_del);
            // Listeners are set once per holder, not on each bind, so they read the position at
            // tap time. That position can be NO_POSITION (-1) while the row is being removed, so
            // the listener must check it.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
                }
            });
            tvDel.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onDelItemClick(getAbsoluteAdapterPosition());
                }
            });
        }

        public void bindData(InputInformationItemEntity item) {
            // Joins the names that are present, each after a space, in the order large variety,
            // small variety, spec; with no large variety, small "Apple" and spec "Big", the text
            // is " Apple Big" with a leading space.
            String type = "";
            if (item.getLargeVariety() != null) {
                type = item.getLargeVariety().getName();
            }
            if (item.getSmallVariety() != null) {
                type = type + " " + item.getSmallVariety().getName();
            }
            if (item.getSmallVarietySpec() != null) {
                type = type + " " + item.getSmallVarietySpec().getName();
            }
            tvType.setText(type);
            // These values are shown exactly as the entity returns them, with no formatting added
            // here.
            tvGrossWeight.setText(item.getGrossWeight());
            tvTareWeight.setText(item.getTareWeight());
            tvNetWeight.setText(item.getNetWeight());
            tvUnitPrice.setText(item.getUnitPrice());
            tvTotalAmount.setText(item.getTotalAmount());
        }
    }

    /**
     * Row taps: edit the entry or delete it.
     */
    public interface OnItemClickListener {
        /**
         * Position of the tapped row, so that entry can be edited.
         */
        void onItemClick(int position);

        /**
         * Position of the row whose delete button was tapped; the listener decides whether to
         * remove it and how.
         */
        void onDelItemClick(int position);
    }
}

/*
 * Shows unit entries as bordered RecyclerView items whose colors follow each entry's selected
 * flag, and reports taps by adapter position to an optional listener. The adapter only reads the
 * selection state. A caller changes the flags and passes a list to setUnitBeans, which swaps the
 * reference and rebinds every item.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.UnitBean;

import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {

    private List<UnitBean.DataDTO> unitBeans;

    private UnitItemClickListener onItemClickListener;


    private Context context;

    public UnitAdapter(List<UnitBean.DataDTO> unitBeans, Context context) {
        this.unitBeans = unitBeans;
        this.context = context;
    }

    @Override
    public UnitAdapter.UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_unit, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnitAdapter.UnitViewHolder holder, int position) {
        holder.bindData(unitBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before its data arrives.
        if (unitBeans != null && !unitBeans.isEmpty()) {
            return unitBeans.size();
        } else {
            return 0;
        }
    }

    public void setOnItemClickListener(UnitItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {

        XUILinearLayout ll_unit;

        TextView tv_title;

        LinearLayout ll_root_root;

        public UnitViewHolder(View itemView) {
            super(itemView);

            ll_root_root = itemView.findViewById(R.id.ll_root_root);

            ll_unit = itemView.findViewById(R.id.ll_root);

            tv_title = itemView.findViewById(R.id.tv_title);

            // The click handler is attached once per holder, not on each bind. It reads the
            // position at click time, so it stays correct after the holder is rebound to another
            // item.
            ll_root_root.setOnClickListener(this::onRootClick);
        }

        private void onRootClick(View view) {
            if (onItemClickListener != null) {
                // getAbsoluteAdapterPosition returns NO_POSITION (-1) when the holder is no longer
                // in the adapter. When no listener is set, taps do nothing.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }


        public void bindData(UnitBean.DataDTO unitInfo) {
            tv_title.setText(unitInfo.getUnitName());

            // selected units are highlighted in red, others drawn in black
            if (unitInfo.isSelected()) {
                // Colors are ARGB hex strings. Both branches set the border and the text color, so
                // a recycled holder never keeps the previous item's highlight.
                ll_unit.setBorderColor(Color.parseColor("#FFFF3030"));
                tv_title.setTextColor(Color.parseColor("#FFFF3030"));
            } else {
                ll_unit.setBorderColor(Color.parseColor("#000000"));
                tv_title.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public void setUnitBeans(List<UnitBean.DataDTO> unitBeans) {
        this.unitBeans = unitBeans;
        // notifyDataSetChanged rebinds every item, and that rebind is what refreshes the highlight
        // after selection flags change.
        notifyDataSetChanged();
    }

    public interface UnitItemClickListener {
        void onItemClick(int position);
    }
}

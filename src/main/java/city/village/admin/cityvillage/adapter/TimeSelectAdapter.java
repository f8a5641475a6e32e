/*
 * Lists selectable time options in a RecyclerView. Options flagged as selected show a highlight
 * text color and background; the others show a neutral style. The class is abstract, and
 * subclasses implement onTimeItemClick to react to a tap on a row, receiving its position.
 * bindData reads each SelectInfo's select flag only when the row is bound. After a flag changes,
 * the view redraws only when a caller uses updateByPosition for one row or setList for the whole
 * list.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.SelectInfo;

import java.util.List;

public abstract class TimeSelectAdapter extends RecyclerView.Adapter<TimeSelectAdapter.TimeViewHolder> {

    private Context context;

    public TimeSelectAdapter(List<SelectInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * May be null, in which case getItemCount reports zero.
     */
    private List<SelectInfo> list;

    @Override
    public int getItemCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    /**
     * Swaps in a new list and rebinds every visible row.
     */
    public void setList(List<SelectInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds a single row so that a changed select flag shows. The position must lie within the
     * list.
     */
    public void updateByPosition(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView can add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouhuo_time, parent, false);
        TimeViewHolder timeViewHolder = new TimeViewHolder(view);
        return timeViewHolder;
    }


    public class TimeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private LinearLayout llRoot;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llRoot = itemView.findViewById(R.id.ll_root);
            // The click listener is wired once per holder. The row's position is resolved at tap
            // time.
            llRoot.setOnClickListener(v -> onRootClicked(v));
        }

        private void onRootClicked(View v) {
            // May pass RecyclerView.NO_POSITION (-1) while the row is being removed.
            onTimeItemClick(getAbsoluteAdapterPosition());
        }

        public void bindData(SelectInfo info) {
            tvTitle.setText(info.getName());
            // Both states set the text color and the background, so a recycled row never keeps the
            // other look.
            if (info.isSelect()) {
                tvTitle.setTextColor(Color.parseColor("#FF4CC691"));
                tvTitle.setBackgroundResource(R.drawable.bg_ecfff7_4);
            } else {
                tvTitle.setTextColor(Color.parseColor("#FF313131"));
                tvTitle.setBackgroundResource(R.drawable.bg_f9_4);
            }
        }
    }

    /**
     * Called on the UI thread for each tap on a row's root layout, with the tapped row's adapter
     * position.
     */
    public abstract void onTimeItemClick(int position);

}

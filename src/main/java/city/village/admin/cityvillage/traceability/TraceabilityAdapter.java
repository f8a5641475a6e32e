/*
 * Binds TraceSourceInfo items to RecyclerView rows inflated from item_trace, each showing goods
 * name, goods sort and a formatted validity range. The caller's list is kept by reference, so
 * after changing it the caller must call the adapter's notify methods. Row clicks are forwarded by
 * position to an optional listener set after construction.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;

import java.util.List;

public class TraceabilityAdapter extends RecyclerView.Adapter<TraceabilityAdapter.TraceViewHolder> {
    Context mContext;
    List<TraceListResponse.TraceListData.TraceSourceInfo> mDatas;
    private TraceItemClickListener onRoleItemClickListener;//监听事件

    //添加set方法
    public void setOnRoleItemClickListener(TraceItemClickListener onRoleItemClickListener) {
        this.onRoleItemClickListener = onRoleItemClickListener;
    }

    public TraceabilityAdapter(Context mContext, List<TraceListResponse.TraceListData.TraceSourceInfo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }



    @NonNull
    @Override
    public TraceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trace, parent, false);
        TraceViewHolder viewHolder = new TraceViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull TraceViewHolder holder, int position) {
        holder.tvName.setText(mDatas.get(position).getGoodsName());
        holder.tvType.setText(mDatas.get(position).getGoodsSort());
        // Falls back to the fixed placeholder text when either time is null or empty, which also
        // keeps the substring calls below from running on null or empty strings.
        if (mDatas.get(position).getEffectiveStartTime() == null
                || mDatas.get(position).getEffectiveEndTime() == null
                || mDatas.get(position).getEffectiveStartTime().isEmpty()
                || mDatas.get(position).getEffectiveEndTime().isEmpty()){
            holder.tvTime.setText("未定义");
        }else {
            // Takes the first ten characters of each time, turns hyphens into dots and joins them
            // with " - "; start and end values beginning yyyy-MM-dd become yyyy.MM.dd -
            // yyyy.MM.dd, and a non-empty time shorter than ten characters throws here.
            holder.tvTime.setText(mDatas.get(position).getEffectiveStartTime().substring(0, 10).replace("-", ".") + " - " + mDatas.get(position).getEffectiveEndTime().substring(0, 10).replace("-", "."));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored; the position sent is the one captured
                // when this row was bound.
                if (onRoleItemClickListener!=null){
                    onRoleItemClickListener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the list passed to the constructor must not be
        // null.
        return mDatas.size();
    }

    class TraceViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvType;
        TextView tvTime;

        public TraceViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvType = view.findViewById(R.id.tv_type);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * 增加一个监听事件的接口
     */
    public interface TraceItemClickListener {
        void onItemClick(int positrion);
    }

}

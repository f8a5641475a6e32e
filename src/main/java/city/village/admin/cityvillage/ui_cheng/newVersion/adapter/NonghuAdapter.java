/*
 * Shows a list of NonghuListInfo records as rows with name, phone, remarks, accumulated settlement
 * in 元 and accumulated delivery weight in 斤. Each row has remark, edit and delete buttons. The
 * owner supplies the list through the constructor or setItems and registers one
 * OnNonghuClickListener. Each button press is forwarded with the row's adapter position at click
 * time, and the owner decides what to do with that row.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NonghuListInfo;

import java.util.List;

public class NonghuAdapter extends RecyclerView.Adapter<NonghuAdapter.NonghuViewHolder> {

    /**
     * Held by reference, not copied. A null list is allowed and shows zero rows.
     */
    private List<NonghuListInfo> items;
    private Context context;
    private OnNonghuClickListener mOnItemClickListener;

    /**
     * Callbacks receive the clicked view and the position computed at click time, so the caller
     * can index into getItems() with it.
     */
    public interface OnNonghuClickListener {

        void onRemarkClick(View view, int position);

        void onEditClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);
    }

    public NonghuAdapter(List<NonghuListInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * This is a non-static inner class, so every click handler reads the adapter's current
     * mOnItemClickListener. A listener set after rows were created still receives their clicks.
     */
    public class NonghuViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPhone;
        TextView tvRemarks;
        TextView tvSonghu;
        TextView tvJiesuan;
        LinearLayout llRemark;
        LinearLayout llEdit;
        LinearLayout llDelete;

        public NonghuViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvRemarks = itemView.findViewById(R.id.tv_remarks);
            tvSonghu = itemView.findViewById(R.id.tv_songhu);
            tvJiesuan = itemView.findViewById(R.id.tv_jiesuan);
            llRemark = itemView.findViewById(R.id.ll_remark);
            llEdit = itemView.findViewById(R.id.ll_edit);
            llDelete = itemView.findViewById(R.id.ll_delete);

            // Click listeners are attached once per holder rather than in bindData, so recycled
            // rows keep them and only their text changes.
            llRemark.setOnClickListener(view -> handleRemarkClick(view));

            llEdit.setOnClickListener(view -> handleEditClick(view));

            llDelete.setOnClickListener(view -> handleDeleteClick(view));
        }


        /**
         * Does nothing when no listener is set. The position can be RecyclerView.NO_POSITION (-1)
         * if the row is being removed while a layout is still pending.
         */
        private void handleRemarkClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onRemarkClick(view, getAbsoluteAdapterPosition());
            }
        }

        private void handleEditClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onEditClick(view, getAbsoluteAdapterPosition());
            }
        }

        private void handleDeleteClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onDeleteClick(view, getAbsoluteAdapterPosition());
            }
        }

        /**
         * Units are appended as text: a settlement of 120.5 renders as 120.5元 and a weight of 300
         * as 300斤.
         */
        public void bindData(NonghuListInfo item) {
            tvName.setText(item.getName());
            tvPhone.setText(item.getPhone());
            tvRemarks.setText(item.getRemarks());
            tvJiesuan.setText(item.getAccumulatedSettlement() + "元");
            tvSonghu.setText(item.getAccumulatedDeliveryWeight() + "斤");
        }

    }

    /**
     * Returns the held list itself, so positions from the callbacks line up with it.
     */
    public List<NonghuListInfo> getItems() {
        return items;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change animation.
     */
    public void setItems(List<NonghuListInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnNonghuClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(NonghuViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public NonghuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_nonghu, parent, false);
        return new NonghuViewHolder(view);
    }
}

/*
 * Shows one RecyclerView row per price-list entry, each with its date, a release button whose text
 * and state follow the entry's quotation status, and a nested list of prices shown by its own
 * PriceAdapter. Taps on the one-key, cancel, update-price and release buttons are not handled
 * here; they are passed with the row's adapter position to the single listener set through
 * setOnItemClickListener. The owner swaps the whole list with setList or redraws one row with
 * updateBuPosition.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PriceManagerEntity;

import java.util.ArrayList;
import java.util.List;

public class PriceManagerAdapter extends RecyclerView.Adapter<PriceManagerAdapter.PriceManagerViewHolder> {

    private Context context;
    private List<PriceManagerEntity.DataDTO.ListDTO> list;
    private OnItemClickListener onItemClickListener;

    public PriceManagerAdapter(List<PriceManagerEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the adapter can exist before data arrives.
        return list != null && !list.isEmpty()  ? list.size() : 0;
    }

    public void setList(List<PriceManagerEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds only row i; the entry at i must already hold its new values.
     */
    public void updateBuPosition(int i) {
        notifyItemChanged(i);
    }

    @NonNull
    @Override
    public PriceManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so RecyclerView attaches the view
        // itself and the item's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_manager,parent,false);
        return new PriceManagerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceManagerViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    public class PriceManagerViewHolder extends RecyclerView.ViewHolder{

        private TextView  tvOneKey,tvUpdatePrice, tvRelease, tvState, tvDate,tvSave,  tvCancel;
        private LinearLayout llPriceManager;
        private RecyclerView rvList;
        private PriceAdapter adapter;
        public PriceManagerViewHolder(View itemView) {
            super(itemView);
            tvOneKey = itemView.findViewById(R.id.tv_one_key);
            tvUpdatePrice = itemView.findViewById(R.id.tv_update_price);
            tvRelease = itemView.findViewById(R.id.tv_release);
            llPriceManager = itemView.findViewById(R.id.ll_price_manager);
            tvState = itemView.findViewById(R.id.tv_state);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvSave = itemView.findViewById(R.id.tv_save);
            tvCancel = itemView.findViewById(R.id.tv_cancel);
            rvList = itemView.findViewById(R.id.rv_list);
            // Each holder builds its nested list and PriceAdapter once; bindData only swaps that
            // adapter's list, so recycled holders keep their inner adapter.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new PriceAdapter(new ArrayList<>(),context);
            rvList.setAdapter(adapter);

            // The listener is read at click time, so one set after rows are bound still receives
            // taps; with none set, taps do nothing.
            tvOneKey.setOnClickListener(v -> {
                onOneKeyClick(v);
            });
            tvCancel.setOnClickListener(v -> {
                onCancelClick(v);
            });
            tvUpdatePrice.setOnClickListener(v -> {
                onUpdatePriceClick(v);
            });
            tvRelease.setOnClickListener(v -> {
                onReleaseClick(v);
            });
        }

        private void onOneKeyClick(View view) {
            if (onItemClickListener != null) {
                // getAbsoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed, and that value is passed on unchanged.
                onItemClickListener.onItemOneKeyClick(getAbsoluteAdapterPosition());
            }
        }

        private void onCancelClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemCancelClick(getAbsoluteAdapterPosition());
            }
        }

        private void onUpdatePriceClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemUpdatePriceClick(getAbsoluteAdapterPosition());
            }
        }

        private void onReleaseClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemReleaseClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindData(PriceManagerEntity.DataDTO.ListDTO bean) {
            tvDate.setText(bean.getDateName());
            llPriceManager.setVisibility(View.VISIBLE);
            // Any quotation other than exactly 未报, including null because TextUtils.equals(null,
            // "未报") is false, shows the price as already released on a grey, disabled button. Both
            // branches set text, background and enabled state because a recycled holder may carry
            // the other state.
            if(!TextUtils.equals(bean.getQuotation(),"未报")){
                tvRelease.setText("当日价格已发布");
                tvRelease.setBackgroundResource(R.drawable.bg_drawer_a6a6a6_2);
                tvRelease.setEnabled(false);
            }else {
                tvRelease.setText("当日报价发布");
                tvRelease.setBackgroundResource(R.drawable.bg_4cc691_10);
                tvRelease.setEnabled(true);
            }
            adapter.setList(bean.getObjects());
        }
    }

    public interface OnItemClickListener{
        void onItemUpdatePriceClick(int position);
        void onItemOneKeyClick(int position);
        void onItemCancelClick(int position);
        void onItemReleaseClick(int position);
    }

}

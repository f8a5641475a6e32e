/*
 * RecyclerView adapter listing per-date weighing summaries: the date, a total amount in 元, a
 * person count and a product text. Tapping a row's root layout reports that row's adapter position
 * to an optional ShouHuoItemClickListener. Data arrives through setList, which redraws every row.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ShouHuoWeighingInfoEntity;

import java.util.List;

public class ShouHuoWeighingAdapter extends RecyclerView.Adapter<ShouHuoWeighingAdapter.ShouHuoViewHolder> {

    private List<ShouHuoWeighingInfoEntity.DataDTO.ListDTO> list;
    private Context context;
    /**
     * Optional; taps are ignored while it is null, and it is read at tap time.
     */
    private ShouHuoItemClickListener onItemClickListener;

    public ShouHuoWeighingAdapter(List<ShouHuoWeighingInfoEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and produces no rows.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<ShouHuoWeighingInfoEntity.DataDTO.ListDTO> list) {
        this.list = list;
        // Full refresh with no diffing.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShouHuoItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShouHuoWeighingAdapter.ShouHuoViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ShouHuoWeighingAdapter.ShouHuoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouhuo_info_total, parent, false);
        return new ShouHuoViewHolder(inflate);
    }

    public class ShouHuoViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTotalMoney;
        private TextView tvPersonNum;
        private TextView tvContent;
        private TextView tvDate;
        private ConstraintLayout clRoot;

        public ShouHuoViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvPersonNum = itemView.findViewById(R.id.tv_person_num);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            clRoot = itemView.findViewById(R.id.cl_root);

            // Attached once per holder; the row position is resolved only when the tap happens.
            clRoot.setOnClickListener(this::handleItemClick);
        }

        private void handleItemClick(View view) {
            if (onItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) for a row that is being
                // removed, and it is passed on unfiltered.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindData(ShouHuoWeighingInfoEntity.DataDTO.ListDTO dtoData) {
            tvDate.setText(dtoData.getDateName());
            // The amount is concatenated as-is, e.g. 300 renders as 300元.
            tvTotalMoney.setText(dtoData.getTotalAmount() + "元");
            // Unlike the amount, the count gets no unit suffix.
            tvPersonNum.setText(dtoData.getTotalNumber());
            tvContent.setText(dtoData.getProduct());
        }
    }

    /**
     * Receives the tapped row's adapter position, for the host to map back to its own list.
     */
    public interface ShouHuoItemClickListener {
        void onItemClick(int position);
    }
}

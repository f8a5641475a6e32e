/*
 * Shows payment detail records in a RecyclerView, each row giving date, receiver, product, total
 * amount and a paid or due label. setList swaps the backing list and redraws every row. Each row's
 * root reports taps by adapter position to an optional OnItemClickListener.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NongHuMingXiListEntity;

import java.util.List;

public class NongHuMingXiAdapter extends RecyclerView.Adapter<NongHuMingXiAdapter.ViewHolder> {

    private List<NongHuMingXiListEntity.DataDTO.ListDTO>list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public NongHuMingXiAdapter(List<NongHuMingXiListEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder is never reached
        // with a null list.
        return list != null && !list.isEmpty()?list.size():0;
    }

    public void setList(List<NongHuMingXiListEntity.DataDTO.ListDTO> list) {
        this.list = list;
        // Every row is redrawn, since the new list may differ from the old one in any way.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params from
        // its XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yonghu_bottom,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTotalMoney,tvState,tvName,tvContent,tvDate;
        private ConstraintLayout clRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvState = itemView.findViewById(R.id.tv_state);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            clRoot = itemView.findViewById(R.id.cl_root);
            // The click listener is bound once per holder, not on every bind, because the position
            // is read at tap time.
            clRoot.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (onItemClickListener != null){
                // The position is read when the tap happens, so it reflects moves since binding.
                // It can be RecyclerView.NO_POSITION while the holder is being removed.
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }
        public void bindData(NongHuMingXiListEntity.DataDTO.ListDTO item){
            tvDate.setText(item.getDateName());
            tvName.setText(item.getReceiver());
            // The yuan sign is appended; for example, 30 shows as "30元".
            tvTotalMoney.setText(item.getTotalAmount() + "元");
            // TextUtils.equals accepts null. Only the exact value "未付" (unpaid) gets the
            // amount-due label in red. Any other value, null included, shows as paid in green.
            if (TextUtils.equals(item.getPayment(),"未付")){
                tvState.setText("应付款：");
                tvTotalMoney.setTextColor(Color.parseColor("#FFF21D1D"));
            }else {
                tvState.setText("已付款：");
                tvTotalMoney.setTextColor(Color.parseColor("#FF4CC691"));
            }
            tvContent.setText(item.getProduct());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}

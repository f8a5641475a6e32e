/*
 * Shows print records in a RecyclerView. Each row has a running number, print date, delivery
 * person, phone, total amount, payment date and a selection checkbox. Subclasses supply the two
 * click callbacks. A detail tap reports the row's position, and a checkbox tap first flips the
 * entry's select flag and then reports the position. The checkbox is visible only in edit mode and
 * can be changed only while the entry has no payment date. setList replaces the data and redraws
 * every row.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PrintManageEntity;
import city.village.admin.cityvillage.utils.StringUtils;

import java.util.ArrayList;

public abstract class PrintManageAdapter extends RecyclerView.Adapter<PrintManageAdapter.PrintManageViewHolder> {

    private ArrayList<PrintManageEntity.DataDTO.ListDTO> list;
    private Context context;

    public PrintManageAdapter(ArrayList<PrintManageEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * A null list counts as empty, so the adapter can be created before any data arrives.
     */
    @Override
    public int getItemCount() {
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setList(ArrayList<PrintManageEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PrintManageViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public PrintManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_manager, parent, false);
        return new PrintManageViewHolder(view);
    }

    /**
     * Called with the row's absolute adapter position when its detail text is tapped.
     */
    public abstract void onItemClick(int adapterPosition);

    /**
     * Called after the entry's select flag has already been toggled, so the subclass reads the new
     * state.
     */
    public abstract void onItemSelectClick(int adapterPosition);

    public class PrintManageViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_num;
        private TextView tv_print_date;
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_total_amount;
        private TextView tv_pay_date;
        private TextView tv_detail;
        private CheckBox cb;

        public PrintManageViewHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_print_date = itemView.findViewById(R.id.tv_print_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_total_amount = itemView.findViewById(R.id.tv_total_amount);
            tv_pay_date = itemView.findViewById(R.id.tv_pay_date);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            cb = itemView.findViewById(R.id.cb);
            // Listeners are set once per holder and read the position at click time, so they
            // follow the row across rebinds.
            tv_detail.setOnClickListener(this::onDetailClicked);
            cb.setOnClickListener(this::onSelectClicked);
        }

        private void onDetailClicked(View v) {
            onItemClick(getAbsoluteAdapterPosition());
        }

        private void onSelectClicked(View v) {
            // Toggles the model flag rather than reading the CheckBox. This keeps the data in line
            // with what bindData later sets through setChecked.
            list.get(getAbsoluteAdapterPosition()).setSelect(!list.get(getAbsoluteAdapterPosition()).isSelect());
            onItemSelectClick(getAbsoluteAdapterPosition());

        }

        public void bindData(PrintManageEntity.DataDTO.ListDTO listDTO) {
            if (listDTO.isEdit()) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
            // Entries with a non-empty payment date get a disabled checkbox. An empty or null date
            // enables it.
            cb.setEnabled(TextUtils.isEmpty(listDTO.getPaymentDate()));
            cb.setChecked(listDTO.isSelect());

            // Numbering is 1-based, so position 0 shows 1.
            tv_num.setText(String.valueOf(getAbsoluteAdapterPosition() + 1));
            tv_print_date.setText(listDTO.getPrintDate());
            tv_name.setText(listDTO.getDeliveryPersonName());
            // The phone is passed through StringUtils.mobilePhone before it is displayed.
            tv_phone.setText(StringUtils.mobilePhone(listDTO.getDeliveryPersonPhone()));
            tv_total_amount.setText(listDTO.getTotalAmount());
            tv_pay_date.setText(listDTO.getPaymentDate());
        }
    }
}

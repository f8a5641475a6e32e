/*
 * RecyclerView adapter for dated payment records. Each row shows a date, a payment-state label, a
 * total in 元, an optional selection checkbox, a confirm button and a nested list driven by
 * PayManageDetailAdapter2. The type field decides what enables the checkbox: type 1 looks at the
 * print state, and any other value looks at the payment state. Checkbox changes and confirm taps
 * go to an OnItemActionListener by adapter position; the host then updates its data and calls
 * updateBuPosition or setList so the row rebinds. setType refreshes nothing by itself, so it has
 * to come before a setList or notify call to take effect.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PayManageItemDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class PayManageDetailAdapter extends RecyclerView.Adapter<PayManageDetailAdapter.PayManageDetailViewHolder> {

    private List<PayManageItemDetailEntity.DataDTO.ListDTO> list;
    private Context context;
    /**
     * Defaults to 1 (print-state mode) and is read again on every bind.
     */
    private int type = 1;

    private OnItemActionListener onItemClickListener;

    public PayManageDetailAdapter(List<PayManageItemDetailEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and produces no rows.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<PayManageItemDetailEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemActionListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the mode; rows that are already bound keep their checkbox state until they are
     * rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Rebinds a single row, e.g. after the host changes that record's check or payment flags.
     */
    public void updateBuPosition(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull PayManageDetailAdapter.PayManageDetailViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public PayManageDetailAdapter.PayManageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_manage_detail, parent, false);
        return new PayManageDetailViewHolder(inflate);
    }

    public class PayManageDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTotalMoney;
        private TextView tvConfirm;
        private TextView tvState;
        private TextView tvDate;
        private RecyclerView rvList;
        private CheckBox cb;
        private ConstraintLayout clRoot;

        private PayManageDetailAdapter2 adapter;

        public PayManageDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvConfirm = itemView.findViewById(R.id.tv_confirm);
            tvState = itemView.findViewById(R.id.tv_state);
            tvDate = itemView.findViewById(R.id.tv_date);
            rvList = itemView.findViewById(R.id.rv_list);
            cb = itemView.findViewById(R.id.cb);
            clRoot = itemView.findViewById(R.id.cl_root);

            // The inner list and its adapter are created once per holder and reused across binds.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new PayManageDetailAdapter2(new ArrayList<>(), context);
            rvList.setAdapter(adapter);

            tvConfirm.setOnClickListener(this::handleConfirmClick);
            // The empty listener makes the root view clickable. handleTouch depends on this,
            // because View.onTouchEvent reports an event as consumed only on clickable views.
            clRoot.setOnClickListener(v -> {
            });

            // This also fires for the setChecked call in bindData whenever the restored value
            // differs from the box's current state, so the listener hears rebinds as well as user
            // taps.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemCheckedChange(getAbsoluteAdapterPosition(), isChecked);
                    }
                }
            });

            // With a clickable root, the returned true marks the touch as consumed by this
            // listener, so the event does not reach the nested list's own onTouchEvent.
            rvList.setOnTouchListener(this::handleTouch);
        }

        private void handleConfirmClick(View view) {
            if (onItemClickListener != null) {
                // The position is resolved at tap time; it can be NO_POSITION (-1) for a row that
                // is being removed.
                onItemClickListener.onItemConfirmClick(getAbsoluteAdapterPosition());
            }
        }

        // Touches on the nested list are handed to the row's root layout.
        private boolean handleTouch(View v, MotionEvent event) {
            return clRoot.onTouchEvent(event);
        }

        public void bindData(PayManageItemDetailEntity.DataDTO.ListDTO dtoData) {
            tvDate.setText(dtoData.getDateName());

            // Visibility follows the record's own showCheck flag, so the host can reveal or hide
            // checkboxes row by row.
            if (dtoData.isShowCheck()) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }

            // A quotation of 未报 always disables the box. Otherwise type 1 enables it only when
            // print is 未打印, and other types only when payment is 未付. For example, a record with
            // any other quotation text, type 2 and payment 未付 gets an enabled box.
            if (TextUtils.equals(dtoData.getQuotation(), "未报")) {
                cb.setEnabled(false);
            } else {
                if (type == 1) {
                    cb.setEnabled(TextUtils.equals(dtoData.getPrint(), "未打印"));
                } else {
                    cb.setEnabled(TextUtils.equals(dtoData.getPayment(), "未付"));
                }
            }
            // setChecked ignores the enabled state, so a disabled box still shows the stored check
            // flag.
            cb.setChecked(dtoData.isCheck());

            // Only unpaid rows (未付) get the red state text, the blue confirm background and a
            // clickable confirm button; every other state gets gray text and a gray, non-clickable
            // button.
            if (TextUtils.equals(dtoData.getPayment(), "未付")) {
                // The color string is in ARGB form, with a fully opaque alpha.
                tvState.setTextColor(Color.parseColor("#FFF21D1D"));
                tvConfirm.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawer_1890ff_2));
                tvConfirm.setClickable(true);
            } else {
                tvState.setTextColor(Color.parseColor("#FF535353"));
                tvConfirm.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawer_a6a6a6_2));
                tvConfirm.setClickable(false);
            }
            // The raw payment text is shown as the state label, after the color has been chosen
            // from it.
            tvState.setText(dtoData.getPayment());
            tvTotalMoney.setText(dtoData.getSumTotalAmount() + "元");

            // Replaces the nested list's data in the holder's existing inner adapter.
            adapter.setList(dtoData.getObjects());
        }
    }

    /**
     * Host callbacks keyed by adapter position.
     */
    public interface OnItemActionListener {
        void onItemConfirmClick(int position);

        void onItemCheckedChange(int position, boolean isChecked);

        void onItemClick(int position);
    }
}

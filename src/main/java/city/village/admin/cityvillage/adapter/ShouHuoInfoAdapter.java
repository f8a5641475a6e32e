/*
 * Binds a RecyclerView of delivery-person records, each row showing name, phone, number and total
 * amount above a nested list of detail entries shown through a ShouHuoDetailAdapter. Each holder
 * builds its nested adapter and all click handlers once, in its constructor; bindData then only
 * swaps in the new record's data. Taps on the row's buttons and on the nested list are forwarded
 * to one ShouHuoActionListener with the row's current position. Nested taps also carry the child
 * position. Whether a row's detail section is flipped is remembered per record in the toggled set,
 * so it survives view recycling.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;
import city.village.admin.cityvillage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ShouHuoInfoAdapter extends RecyclerView.Adapter<ShouHuoInfoAdapter.ShouHuoHolder> {

    private List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO> list;
    private Context                                               context;

    /**
     * Null until setOnItemClickListener is called. Every forwarding method checks for null, so
     * taps before that are ignored.
     */
    private ShouHuoActionListener onItemClickListener;

    // Rows whose detail the user has toggled away from the layout's initial state.
    private final Set<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO> toggled =
            Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public ShouHuoInfoAdapter(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) return 0;
        return list.size();
    }

    /**
     * Replaces the list and rebinds every row. Toggle state is matched by object identity, so
     * records in a new list start in the layout's default state even if they equal earlier ones.
     */
    public void setList(List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShouHuoActionListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShouHuoHolder holder, int position) {
        // The holder receives the record itself, and bindData keeps it so later toggles update the
        // right entry in the toggled set.
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public ShouHuoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouhuo_info_detail, parent, false);
        return new ShouHuoHolder(view);
    }

    public class ShouHuoHolder extends RecyclerView.ViewHolder {
        private TextView              tvTotalMoney;
        private TextView              tvPhone;
        private TextView              tvName;
        private LinearLayout          tvDelete;
        private TextView              tvAgain;
        private RecyclerView          rvList;
        private ShouHuoDetailAdapter  adapter;
        private TextView              tvRelease;
        private LinearLayout          ll_top_time;
        private LinearLayout          ll_total;
        private LinearLayout          ll_title;
        private ImageView             iv_line;
        private TextView              tvNo;
        private TextView              tvPrice;
        /**
         * Visibility of ll_total as inflated from the layout. It is read in the constructor before
         * any bind changes it, and it serves as the untoggled state for all four detail views.
         */
        private int                   defaultVisibility;
        private ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO bound;

        public ShouHuoHolder(View itemView) {
            super(itemView);
            tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDelete = itemView.findViewById(R.id.ll_delete);
            tvAgain = itemView.findViewById(R.id.tv_again);
            rvList = itemView.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            tvRelease = itemView.findViewById(R.id.tv_release);
            ll_top_time = itemView.findViewById(R.id.ll_top_time);
            ll_total = itemView.findViewById(R.id.ll_total);
            defaultVisibility = ll_total.getVisibility();
            ll_title = itemView.findViewById(R.id.ll_title);
            iv_line = itemView.findViewById(R.id.iv_line);
            tvNo = itemView.findViewById(R.id.tv_no);
            tvPrice = itemView.findViewById(R.id.tv_price);
            // Each holder owns one nested adapter, created empty; bindData refills it with setList
            // for each record.
            adapter = new ShouHuoDetailAdapter(new ArrayList<>(), context);
            rvList.setAdapter(adapter);
            ll_top_time.setOnClickListener(v -> {
                toggleDetail(v);
            });
            tvPrice.setOnClickListener(v -> {
                onPriceClick2(v);
            });
            // Nested taps are forwarded with getAbsoluteAdapterPosition read at tap time, so the
            // outer position stays right after rows move. It is paired with the child position and
            // with the id and type supplied by the nested adapter.
            adapter.setOnItemClickListener(new ShouHuoDetailAdapter.ShouHuoClickListener() {
                @Override
                public void onItemChildrenClick(int position, int id, int type) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemChildrenClick(getAbsoluteAdapterPosition(), position, id, type);
                    }
                }

                @Override
                public void onItemClick(int position, int type) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemEditClick(getAbsoluteAdapterPosition(), position, type);
                    }
                }

                @Override
                public void onItemDefectiveClick(int position, int type) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDefectiveClick(getAbsoluteAdapterPosition(), position, type);
                    }
                }

                @Override
                public void onItemSeparateClick(int position, int type) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemSeparateClick(getAbsoluteAdapterPosition(), position, type);
                    }
                }
            });
            tvRelease.setOnClickListener(v -> {
                onReleaseClick(v);
            });
            tvDelete.setOnClickListener(view -> {
                onDeleteClick(view);
            });
            tvAgain.setOnClickListener(view -> {
                onAgainClick(view);
            });
        }

        /**
         * The toggle state is kept per row in the adapter. The four views are always shown or
         * hidden together, and bindData reapplies them from the stored state.
         */
        private void toggleDetail(View view) {
            // remove returns false when the record was not in the set, and only then is the record
            // added, so each tap flips its membership. A null bound, before the first bind, leaves
            // the set alone but still flips the views.
            if (bound != null && !toggled.remove(bound)) {
                toggled.add(bound);
            }
            // The views flip from ll_total's current visibility. Anything not VISIBLE, including
            // INVISIBLE, becomes VISIBLE.
            if (ll_total.getVisibility() != View.VISIBLE) {
                ll_total.setVisibility(View.VISIBLE);
                iv_line.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                ll_title.setVisibility(View.VISIBLE);
            } else {
                ll_total.setVisibility(View.GONE);
                iv_line.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
            }
        }

        private void onPriceClick2(View view) {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than captured at bind time, as in every
                // forwarding method here.
                onItemClickListener.onPriceClick(getAbsoluteAdapterPosition());
            }
        }

        private void onReleaseClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemReleaseClick(getAbsoluteAdapterPosition());
            }
        }

        private void onDeleteClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemDelClick(getAbsoluteAdapterPosition());
            }
        }

        private void onAgainClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemAgainClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindData(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO bean) {
            bound = bean;
            // Example: with a layout default of GONE, a toggled record binds VISIBLE and an
            // untoggled one binds GONE. A default of VISIBLE gives the reverse.
            int vis = toggled.contains(bean)
                    ? (defaultVisibility == View.VISIBLE ? View.GONE : View.VISIBLE) : defaultVisibility;
            ll_total.setVisibility(vis);
            iv_line.setVisibility(vis);
            rvList.setVisibility(vis);
            ll_title.setVisibility(vis);
            tvName.setText(bean.getDeliveryPersonName());
            tvPhone.setText(StringUtils.mobilePhone(bean.getPhone()));
            tvTotalMoney.setText(bean.getTotalAmount() + "元");
            tvNo.setText(bean.getDeliveryPersonNo());
            // Backgrounds and enabled flags are set on every bind, in both branches, because a
            // recycled holder carries the previous record's state.
            tvAgain.setBackgroundResource(R.drawable.bg_drawer_1890ff_2);
            // When the quotation field equals the fixed marker value, the price and release
            // buttons are greyed out and disabled. Any other value, null included, enables both.
            if (TextUtils.equals(bean.getQuotation(), "已报")) {
                tvPrice.setBackgroundResource(R.drawable.bg_drawer_a6a6a6_2);
                tvPrice.setEnabled(false);
                tvPrice.setClickable(false);
                tvRelease.setBackgroundResource(R.drawable.bg_drawer_a6a6a6_2);
                tvRelease.setEnabled(false);
                tvRelease.setClickable(false);
            } else {
                tvRelease.setBackgroundResource(R.drawable.bg_drawer_ff4d4f_2);
                tvPrice.setBackgroundResource(R.drawable.bg_drawer_2a82e4_2);
                tvPrice.setEnabled(true);
                tvPrice.setClickable(true);
                tvRelease.setEnabled(true);
                tvRelease.setClickable(true);
            }
            adapter.setList(bean.getObjects());

        }

    }

    /**
     * Receives every action from the rows. Single position arguments are outer row positions;
     * groupPosition is the outer row and pairs with the child position from the nested list.
     */
    public interface ShouHuoActionListener {
        void onItemDelClick(int position);

        void onItemAgainClick(int position);

        void onItemChildrenClick(int groupPosition, int position, int id, int type);

        void onItemEditClick(int groupPosition, int position, int type);

        void onItemDefectiveClick(int groupPosition, int position, int type);

        void onItemSeparateClick(int groupPosition, int position, int type);

        void onItemReleaseClick(int position);

        void onPriceClick(int position);
    }
}

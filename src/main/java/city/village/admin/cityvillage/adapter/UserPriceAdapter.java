/*
 * Binds a RecyclerView of users, each row showing name and phone over a collapsible nested list of
 * prices edited through a PriceManagerAdapter2. Editing any nested price marks the user entry as
 * changed and enables its save button. bindData reads that flag back, so the enabled state
 * survives rebinding. Save taps go to an ItemClickListener with the row's position at tap time,
 * and expand/collapse state is kept per entry in the toggled set and restored on bind.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PayManagerUserPriceEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserPriceAdapter extends RecyclerView.Adapter<UserPriceAdapter.UserPriceHolder> {

    private List<PayManagerUserPriceEntity.DataDTO.ListDTO> list;
    private Context                                         context;

    private ItemClickListener onItemClickListener;

    /**
     * Entries whose nested list the user has flipped away from the layout's initial visibility.
     * Because this is a HashSet, membership uses the entries' equals and hashCode.
     */
    private final Set<PayManagerUserPriceEntity.DataDTO.ListDTO> toggled = new HashSet<>();

    public UserPriceAdapter(List<PayManagerUserPriceEntity.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) return 0;
        return list.size();
    }

    /**
     * Swaps the whole list and rebinds all rows. The toggled set is kept, so entries of the new
     * list that match old ones by equals keep their flipped state.
     */
    public void setList(List<PayManagerUserPriceEntity.DataDTO.ListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Rebinds one row, which reapplies its save-button state from the entry's change flag.
     */
    public void updateByPosition(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull UserPriceHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @NonNull
    @Override
    public UserPriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_manage_update_user_price, parent, false);
        return new UserPriceHolder(view);
    }

    public class UserPriceHolder extends RecyclerView.ViewHolder {
        private TextView              tvName;
        private TextView              tvSave;
        private LinearLayout          llName;
        private ImageView             ivLeft;
        private RecyclerView          rvList;
        private PriceManagerAdapter2  adapter;
        private PayManagerUserPriceEntity.DataDTO.ListDTO current;
        /**
         * Initial visibility of the nested list from the layout, captured in the constructor
         * before any bind; it defines the untoggled state.
         */
        private int                   defaultVisibility;

        public UserPriceHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSave = itemView.findViewById(R.id.tv_save);
            llName = itemView.findViewById(R.id.ll_name);
            ivLeft = itemView.findViewById(R.id.iv_left);
            rvList = itemView.findViewById(R.id.rv_list);
            defaultVisibility = rvList.getVisibility();
            // One nested adapter per holder, reused across binds. An edit enables the button and
            // flags the item, so a later rebind keeps it enabled.
            adapter = new PriceManagerAdapter2(new ArrayList<>(), context) {
                @Override
                public void onItemChange(int position, String s) {
                    // current is null only before the first bind. In that case the button is still
                    // enabled but no entry is flagged.
                    if (UserPriceHolder.this.current != null) UserPriceHolder.this.current.setChange(true);
                    tvSave.setClickable(true);
                    tvSave.setEnabled(true);
                    tvSave.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawer_1890ff_2));
                }
            };
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setAdapter(adapter);
            // The expanded state is kept per item, and bindData restores it.
            llName.setOnClickListener(v -> {
                toggleList(v);
            });
            tvSave.setOnClickListener(v -> {
                onSaveClick(v);
            });
        }

        private void toggleList(View view) {
            // A false result from remove means the entry was not toggled, so it is added; each tap
            // flips membership once.
            if (current != null && !toggled.remove(current)) toggled.add(current);
            if (rvList.getVisibility() == View.VISIBLE) {
                rvList.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Save taps are ignored until a listener is set.
         */
        private void onSaveClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindData(PayManagerUserPriceEntity.DataDTO.ListDTO bean) {
            // Both branches set clickable, enabled and background, so a recycled holder never
            // keeps the previous entry's save state.
            if (bean.isChange()) {
                tvSave.setClickable(true);
                tvSave.setEnabled(true);
                tvSave.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawer_1890ff_2));
            } else {
                tvSave.setClickable(false);
                tvSave.setEnabled(false);
                tvSave.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawer_c4c4c4_2));
            }
            current = bean;
            // Example: with a layout default of GONE, a toggled entry binds VISIBLE and any other
            // entry binds GONE.
            rvList.setVisibility(toggled.contains(bean)
                    ? (defaultVisibility == View.VISIBLE ? View.GONE : View.VISIBLE)
                    : defaultVisibility);
            tvName.setText(bean.getDeliveryPersonName() + " " + bean.getPhone());
            adapter.setList(bean.getObjects());
        }

    }

    /**
     * Receives save taps with the adapter position of the row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

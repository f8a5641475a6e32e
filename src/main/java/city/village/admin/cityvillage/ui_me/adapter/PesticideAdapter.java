/*
 * Binds a list of PesticideInfo.ListDTO records to RecyclerView rows built from item_pesticide.
 * Each row's holder looks up five text views once, and bindData copies five fields of the record
 * into them. setList swaps in a new list and redraws every row.
 */
package city.village.admin.cityvillage.ui_me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PesticideInfo;

import java.util.List;

public class PesticideAdapter extends RecyclerView.Adapter<PesticideAdapter.PesticideViewHolder> {
    private Context context;

    /**
     * Held by reference and not copied, so changes made by the caller through getList show up
     * after the next notify.
     */
    List<PesticideInfo.ListDTO> list;

    public PesticideAdapter(List<PesticideInfo.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position in a
        // null list.
        return list == null ? 0 : list.size();
    }

    public List<PesticideInfo.ListDTO> getList() {
        return list;
    }

    public void setList(List<PesticideInfo.ListDTO> list) {
        this.list = list;
        // Replaces the list reference and redraws all rows; it does not compute per-item changes.
        notifyDataSetChanged();
    }

    public void onBindViewHolder(PesticideViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public PesticideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored context field, and passes
        // false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pesticide, parent, false);
        return new PesticideViewHolder(view);
    }


    public class PesticideViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress;
        TextView tvAmount;
        TextView tvDate;
        TextView tvName;
        TextView tvNumber;

        public PesticideViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);

            tvDate = (TextView) itemView.findViewById(R.id.tv_date);


            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);

            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);

            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }

        public void bindData(PesticideInfo.ListDTO menuEntityList) {
            this.tvName.setText(menuEntityList.getProductName());
            this.tvDate.setText(menuEntityList.getBillingTime());
            this.tvNumber.setText(menuEntityList.getQuantityText());
            this.tvAmount.setText(menuEntityList.getAmountText());
            // The view named tvAddress shows the shop name.
            this.tvAddress.setText(menuEntityList.getShopName());
        }
    }
}

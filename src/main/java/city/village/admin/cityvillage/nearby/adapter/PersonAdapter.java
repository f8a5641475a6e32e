/*
 * Shows nearby people as item_gold_person rows and reports taps on a row's root layout by adapter
 * position. Each row has a name, an optional description, a distance, a today weight and variety
 * names. Unlike the other adapters, the list can be replaced through setList, which redraws all
 * rows, and a null list counts as empty. Click wiring happens once per holder in its constructor,
 * while bindData fills the views on each bind.
 */
package city.village.admin.cityvillage.nearby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.model.NearbyItem;

import java.util.List;

import com.bumptech.glide.Glide;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {
    private List<NearbyItem> list;
    private Context context;

    private PersonClickListener onItemClickListener;

    public PersonAdapter(List<NearbyItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception, so setList(null) empties the view.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item change notice.
     */
    public void setList(List<NearbyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PersonClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading uses the context passed to the
        // constructor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_person, parent, false);
        return new PersonViewHolder(itemView);
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvNum, tvDis, tvWeight, tvVariety;
        ImageView ivImg;
        LinearLayout clRoot;

        public PersonViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvDis = itemView.findViewById(R.id.tv_distint);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvWeight = itemView.findViewById(R.id.tv_strength_weight);
            tvVariety = itemView.findViewById(R.id.tv_strength_variety);
            // Attached once per holder rather than on every bind; the position is read at tap time
            // instead.
            clRoot.setOnClickListener(this::handleClick);
        }

        private void handleClick(View view) {
            // getAbsoluteAdapterPosition gives the holder's current position, or
            // RecyclerView.NO_POSITION if the holder is no longer bound, and that value is passed
            // on unchanged.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(getAbsoluteAdapterPosition());
        }

        public void bindData(NearbyItem item) {
            // Any exception ends the fill early and is dropped, which leaves the later views as
            // they were.
            try {
                // Every literal "null" in the name is removed, not just a whole-null value, e.g.
                // "nullFarm" becomes "Farm"; a null name is shown as empty.
                tvName.setText("" + (item.getName() == null ? "" : item.getName().replace("null", "")));
                // Hides the description line when it is null or empty. The else branch has to set
                // VISIBLE again, because a recycled holder may have been hidden for an earlier
                // item.
                if (TextUtils.isEmpty(item.getDiscribe()))
                    tvNum.setVisibility(View.GONE);
                else {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(item.getDiscribe());
                }
                // Distance, weight and variety values are appended to fixed labels as returned.
                // String concatenation turns a null value into the text null.
                tvDis.setText("距离：" + item.getDistance() + "km");
                tvWeight.setText("今日收货：" + item.getTodayWeight());
                tvVariety.setText("今日品种：" + item.getSmallVarietyNames());
                // Loads the image from the API base URL plus the item's path, showing no_img until
                // the image is ready.
                Glide.with(context)
                        .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + item.getImage())
                        .placeholder(R.drawable.no_img)
                        .into(ivImg);
            } catch (Exception ignore) {
            }
        }
    }


    public interface PersonClickListener {
        void onItemClick(int position);
    }
}

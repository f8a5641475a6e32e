/*
 * Lists role names in a RecyclerView, one item_roles row each, and reports a tapped row's bound
 * position to a listener set through setOnRoleItemClickListener. The list given to the constructor
 * is read directly on every count and bind, so it must not be null.
 */
package city.village.admin.cityvillage.nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.model.RoleListResponse;

import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {
    Context mContext;
    List<RoleListResponse.RoleItem> mDatas;
    private RoleClickListener onRoleItemClickListener;

    public RoleAdapter(Context context, List<RoleListResponse.RoleItem> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRoleItemClickListener(RoleClickListener listener) {
        onRoleItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
        // Only the name is shown. The click listener is replaced on each bind, so a recycled row
        // reports its new position.
        holder.tvName.setText(mDatas.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRoleItemClickListener != null) {
                    onRoleItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_roles, null);
        return new RoleViewHolder(view);
    }

    class RoleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public RoleViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_role_name);
        }
    }

    public interface RoleClickListener {
        void onItemClick(int position);
    }
}

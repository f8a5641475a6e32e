/*
 * Lists NonghuListInfo entries for a picker, each as one text line of name and phone. A tapped
 * row's position and record are reported to a single OnUserItemClickListener.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NonghuListInfo;

import java.util.List;

public class NonghuSelectAdapter extends RecyclerView.Adapter<NonghuSelectAdapter.UserViewHolder> {

    /**
     * Stays null until setList is called. getItemCount treats null as empty.
     */
    List<NonghuListInfo> list;
    public OnUserItemClickListener onItemClickListener;

    public NonghuSelectAdapter() {

    }

    public interface OnUserItemClickListener {

        void onItemClick(int position, NonghuListInfo item);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Swaps in the new list reference and redraws all rows.
     */
    public void setList(List<NonghuListInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnUserItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // Renders the name, a space, then the phone, so name A and phone 123 become "A 123".
        holder.textView.setText(list.get(position).getName() + " " + list.get(position).getPhone());
        // A new listener is set on every bind and replaces the one from the row this holder showed
        // before. It reports the position and item captured at bind time, and it does nothing
        // while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_select_user, parent, false);
        return new UserViewHolder(view);
    }

    /**
     * Static holder that keeps only the single name text view.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_name);
        }
    }

}

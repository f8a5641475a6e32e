/*
 * Shows a list of payment records as rows of four texts: payer name, formatted pay time, amount
 * with a yuan sign, and pay type. onCreateViewHolder inflates a row and caches its four views in
 * PayViewHolder, and onBindViewHolder fills them from mDatas at the given position. A tap on a row
 * is passed by position to an optional OnItemClickListener.
 */
package city.village.admin.cityvillage.ui_pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PaylistEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PayListAdapter extends RecyclerView.Adapter<PayListAdapter.PayViewHolder> {
    Context mContext;
    /**
     * The caller's list is stored by reference, not copied, so getItemCount and binding always
     * read its current contents; it must not be null, since size() is called on it.
     */
    List<PaylistEntity.DataBean.DtlListBean> mDatas;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    public PayListAdapter(Context context, List<PaylistEntity.DataBean.DtlListBean> mDatas){
        this.mContext=context;
        this.mDatas=mDatas;
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final PayViewHolder holder,@SuppressLint("RecyclerView") final int position ) {
        // The four texts are cleared, then set in order. If any getter or format throws, the remaining
        // fields of this row are left blank, and the click listener below is still attached.
        holder.item_paylist_text1.setText("");
        holder.item_paylist_text2.setText("");
        holder.item_paylist_text3.setText("");
        holder.item_paylist_text4.setText("");
        try {
            // The pattern always gives at least one integer digit and exactly two decimals, for
            // example 5.0 becomes "5.00" and 0.456 becomes "0.46", shown as "¥5.00".
            DecimalFormat df   = new DecimalFormat("######0.00");
            double total = mDatas.get(position).getMoney(); // 原始金额
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.item_paylist_text1.setText(mDatas.get(position).getPayUserName());
            // The value goes to new Date(long), which reads it as milliseconds since the epoch,
            // and SimpleDateFormat with no zone set formats it in the device's default time zone.
            holder.item_paylist_text2.setText(df2.format(new Date(mDatas.get(position).getPayTime())));
            holder.item_paylist_text3.setText("¥" + df.format(total));
            holder.item_paylist_text4.setText(mDatas.get(position).getPayType());
        }catch (Exception e){
            Log.e("PayListAdapter", "bind failed at position " + position, e);
        }

        // A new listener replaces the old one on each bind and reports the position captured at
        // that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_paylist,parent,false);
        return new PayViewHolder(view);
    }
    /**
     * Looks up the four text views once per inflated row so binding does not search the view tree
     * again.
     */
    class PayViewHolder extends RecyclerView.ViewHolder{
        TextView item_paylist_text1;
        TextView item_paylist_text2;
        TextView item_paylist_text3;
        TextView item_paylist_text4;
        public PayViewHolder(View itemView) {
            super(itemView);
            item_paylist_text1 = itemView.findViewById(R.id.item_paylist_text1);
            item_paylist_text2 = itemView.findViewById(R.id.item_paylist_text2);
            item_paylist_text3 = itemView.findViewById(R.id.item_paylist_text3);
            item_paylist_text4 = itemView.findViewById(R.id.item_paylist_text4);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

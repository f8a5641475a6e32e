/*
 * Shows cash records in a RecyclerView, one row per entry of the supplied list, writing each
 * entry's date, amount and remarks into an inflated item layout. The adapter keeps the caller's
 * list reference, so any change to that list appears once the RecyclerView is told to refresh.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.AccumulationCashEntity;

import java.text.MessageFormat;
import java.util.List;

public class AccumulationCashAdapter extends RecyclerView.Adapter<AccumulationCashAdapter.AccumulationCashViewHolder> {

    private List<AccumulationCashEntity.DataBean> mAllData;
    private Context mContext;

    public AccumulationCashAdapter(Context context, List<AccumulationCashEntity.DataBean> data){
        this.mContext = context;
        this.mAllData = data;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return mAllData.size();
    }

    @Override
    public void onBindViewHolder(AccumulationCashViewHolder holder, int position) {

        AccumulationCashEntity.DataBean bean = mAllData.get(position);
        // A null entry sets no text, so the reused row keeps whatever its views showed before.
        if (bean != null){
            holder.mTvDate.setText(bean.getDate());
            // MessageFormat puts the amount text in place of {0} and appends the 元 suffix, so an
            // amount whose string form is 12.5 displays as 12.5元.
            holder.mTvMoney.setText(MessageFormat.format("{0}元", String.valueOf(bean.getMoney())));
            holder.mTvNote.setText(bean.getRemarks());
        }
    }

    @Override
    public AccumulationCashAdapter.AccumulationCashViewHolder onCreateViewHolder(ViewGroup parent, int vewType) {
        // Passing the parent with attachToRoot false lets the item root's layout params apply,
        // while the RecyclerView attaches the view itself.
        return new AccumulationCashAdapter.AccumulationCashViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_accumulation_layout,parent,false));
    }

    public class AccumulationCashViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvNote,mTvDate,mTvMoney;
        public AccumulationCashViewHolder (View itemView){
            super(itemView);
            // The three text views are looked up once per holder and reused on every bind.
            mTvNote = itemView.findViewById(R.id.mTvNote);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvMoney = itemView.findViewById(R.id.mTvMoney);
        }
    }

}

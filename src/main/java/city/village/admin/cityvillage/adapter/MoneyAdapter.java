/*
 * Shows a list of money amounts, one text view per row, and highlights rows whose MoneyEntity
 * reports isSelect. Rows are recycled through a holder kept in the view's tag. Each getView resets
 * both the background and the text color, so a recycled row never keeps the previous amount's
 * highlight.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.MoneyEntity;

import java.util.List;

public class MoneyAdapter extends BaseAdapter {

    private Context mContext;
    private List<MoneyEntity> moneyEntityList;

    public MoneyAdapter(Context context, List<MoneyEntity> item){
        this.mContext = context;
        this.moneyEntityList = item;
    }
    @Override
    public int getCount() {
        return moneyEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return moneyEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        MoneyViewHolder moneyViewHolder;

        // A null convertView means there is nothing to recycle. Otherwise the holder comes back
        // from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_money_layout,null,false);
            moneyViewHolder = new MoneyViewHolder(convertView);
            convertView.setTag(moneyViewHolder);
        }else {
            moneyViewHolder = (MoneyViewHolder) convertView.getTag();
        }

        MoneyEntity moneyEntity = moneyEntityList.get(i);

        // Selection is read from the entity on every call, so changing the highlight means
        // changing that flag and redrawing the list. Selected rows get the money_select_select
        // background with white text. Other rows get money_select_unselect with #FE5500 text.
        if (moneyEntity.isSelect()){
            // From API 21 the two-argument getDrawable is called with a null theme, and older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                moneyViewHolder.mTvMoney.setBackground(mContext.getResources().getDrawable(R.drawable.money_select_select,null));
            } else {
                moneyViewHolder.mTvMoney.setBackground(mContext.getResources().getDrawable(R.drawable.money_select_select));
            }

            moneyViewHolder.mTvMoney.setTextColor(Color.parseColor("#FFFFFF"));

        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                moneyViewHolder.mTvMoney.setBackground(mContext.getResources().getDrawable(R.drawable.money_select_unselect,null));
            } else {
                moneyViewHolder.mTvMoney.setBackground(mContext.getResources().getDrawable(R.drawable.money_select_unselect));
            }

            moneyViewHolder.mTvMoney.setTextColor(Color.parseColor("#FE5500"));
        }

        moneyViewHolder.mTvMoney.setText(moneyEntity.getMoney());

        return convertView;
    }

    private class MoneyViewHolder{

        private TextView mTvMoney;

        public MoneyViewHolder(View itemView) {
            mTvMoney = itemView.findViewById(R.id.mTvMoney);
        }
    }
}

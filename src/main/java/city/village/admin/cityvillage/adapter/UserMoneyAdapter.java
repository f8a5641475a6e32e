/*
 * Lists income detail entries, each row showing the product name, the broker name after a 经纪人：
 * label, the amount with a 元 suffix, the farmer card name and a time text. Rows are recycled
 * through a holder kept in the view tag, with the child views looked up again on each bind.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.UserInMoneyEntity;

import java.util.List;

public class UserMoneyAdapter extends BaseAdapter {
    /**
     * Indexed directly by position, so changes to it show only after notifyDataSetChanged.
     */
    List<UserInMoneyEntity.DataDTO.DetailDTO> list;
    Context context;

    public UserMoneyAdapter(List<UserInMoneyEntity.DataDTO.DetailDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMoneyViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_money, null);
            holder = new UserMoneyViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (UserMoneyViewHolder) convertView.getTag();
        }
        holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
        holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
        holder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_date);
        holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_money);
        holder.tvNameFsb = convertView.findViewById(R.id.tv_item_name_fsb);
        // Values are joined as given by string concatenation, e.g. money 12.5 shows 12.5元, and a
        // null broker name shows as 经纪人：null.
        UserInMoneyEntity.DataDTO.DetailDTO data = list.get(position);
        holder.tvTitle.setText(data.getProductName());
        holder.tvNameFsb.setText("经纪人：" + data.getNameFsb());
        holder.tvMoney.setText(data.getMoney() + "元");
        holder.tvName.setText(data.getFarmerCardName());
        holder.tvDate.setText(data.getTimeFsb());

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any exception from the superclass call is thrown on unchanged.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
            throw e;
        }
    }
}

/*
 * Shows invitation records in a list. Each row holds the invitee's avatar, their phone number, the
 * record date and a fixed status label. Child views are looked up once, when a row is inflated,
 * and kept in an InviteViewHolder stored as the view's tag for reuse on later binds.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.InvateEntity;
import city.village.admin.cityvillage.costomview.RoundImageView;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * 邀请记录
 */

public class InviteAdapter extends BaseAdapter {
    private List<InvateEntity.DataBean> list;
    private Context context;

    public InviteAdapter(Context context,List<InvateEntity.DataBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        InviteViewHolder viewHolder;
        // A recycled view already carries its holder, so the lookups below run only for freshly
        // inflated rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_invatelayout, null);
            viewHolder = new InviteViewHolder();
            viewHolder.img = (RoundImageView) view.findViewById(R.id.img);
            viewHolder.text1 = (TextView) view.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) view.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) view.findViewById(R.id.text3);
            view.setTag(viewHolder);
        } else
            viewHolder = (InviteViewHolder) view.getTag();
        // The avatar URL is the API base URL plus the record's photo path; a failed load shows the
        // errorimg drawable.
        Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(position).getUserPhoto()).error(R.drawable.errorimg).into(viewHolder.img);
        viewHolder.text1.setText(list.get(position).getUserPhone());
        viewHolder.text2.setText(list.get(position).getDate());
        // The status label is the same literal for every row and is not read from the record.
        viewHolder.text3.setText("已注册");
        return view;
    }

    /**
     * Caches the four child views of one row so a rebind skips findViewById.
     */
    class InviteViewHolder {
        RoundImageView img;
        TextView text1;
        TextView text2;
        TextView text3;
    }
}

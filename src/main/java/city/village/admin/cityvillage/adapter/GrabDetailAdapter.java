/*
 * Lists the participant entries of a detail record, each row showing avatar, user name,
 * description, the grabbed weight followed by a unit text, and a date. The unit text comes from
 * setName and applies to every row bound after it is set. Rows are recycled through a holder in
 * the view tag, but its child views are looked up again on every bind.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FightBillDetailEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class GrabDetailAdapter extends BaseAdapter {
    Context context;
    /**
     * Empty by default, so the weight text carries no unit until setName is called.
     */
    String unitname = "";
    List<FightBillDetailEntity.DataBean.MbPancibuyingDtlListBean> list;

    public GrabDetailAdapter(Context context, List<FightBillDetailEntity.DataBean.MbPancibuyingDtlListBean> list) {
        this.context = context;
        this.list = list;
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
        // Only the holder object is cached in the tag; its view fields are filled again from
        // findViewById below on every bind.
        GrabDetailHolder grabHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grab_detial, null);
            grabHolder = new GrabDetailHolder();
            convertView.setTag(grabHolder);
        } else {
            grabHolder = (GrabDetailHolder) convertView.getTag();
        }
        grabHolder.item_grab_headimg = (RoundImageView) convertView.findViewById(R.id.item_grab_headimg);
        grabHolder.item_grab_detila_msg = (TextView) convertView.findViewById(R.id.item_grab_detila_msg);
        grabHolder.item_grab_detila_name = (TextView) convertView.findViewById(R.id.item_grab_detila_name);
        grabHolder.item_grab_detila_yiqiang = (TextView) convertView.findViewById(R.id.item_grab_detila_yiqiang);
        grabHolder.item_grab_detila_time = (TextView) convertView.findViewById(R.id.item_grab_detila_time);

        grabHolder.item_grab_detila_msg.setText(list.get(position).getDiscription());
        grabHolder.item_grab_detila_name.setText(list.get(position).getUserName());
        // Prefix, weight and unit are concatenated, e.g. weight 5 with unit 斤 gives 已抢5斤.
        grabHolder.item_grab_detila_yiqiang.setText("已抢" + list.get(position).getWeight() + unitname);
        grabHolder.item_grab_detila_time.setText(list.get(position).getDate());
        // The avatar URL is the API base URL followed by the user's photo path; on failure the
        // backgroud drawable is shown.
        Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(position).getUserPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(grabHolder.item_grab_headimg);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Rows already on screen keep the old unit until they are bound again, e.g. after
     * notifyDataSetChanged.
     */
    public void setName(String unitname) {
        this.unitname = unitname;
    }
}

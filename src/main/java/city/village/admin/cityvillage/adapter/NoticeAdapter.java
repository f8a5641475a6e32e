/*
 * Shows circle notices from CircleAnnouncement.DataBean records in rows inflated from
 * item_notice_listview, each with content, date, poster name and an optional picture. getView
 * reuses the MessageHolder kept in the view tag, finds the four child views again, and then fills
 * them from the entry at that position. notifyDataSetChanged is overridden to swallow any
 * exception from the base call.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CircleAnnouncement;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * 公告适配器
 */
public class NoticeAdapter extends BaseAdapter {

    List<CircleAnnouncement.DataBean> list;
    Context context;

    public NoticeAdapter(List<CircleAnnouncement.DataBean> list, Context context) {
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
        MessageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_listview, null);
            holder = new MessageHolder();
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        holder.contennt = (TextView) convertView.findViewById(R.id.item_notice_content);
        holder.time = (TextView) convertView.findViewById(R.id.item_notice_time);
        holder.tv_title = (TextView) convertView.findViewById(R.id.item_notice_name);
        holder.im = (ImageView) convertView.findViewById(R.id.item_notice_image);
        // Content and date go straight from the entry to the text views, with none of the
        // filtering applied to the name below.
        holder.contennt.setText(list.get(position).getContent());
        holder.time.setText(list.get(position).getDate());
        // The title is set only for a real name. A null or empty name, or the literal "null",
        // clears the text, so a recycled row does not keep another notice's name.
        if (list.get(position).getUserName() != null && !list.get(position).getUserName().equals("") && !list.get(position).getUserName().equals("null")) {
            holder.tv_title.setText(list.get(position).getUserName());
        } else {
            holder.tv_title.setText("");
        }
        // The picture is requested before its visibility is decided, even for a null path, which
        // gives a URL ending in "null". override(1024,1024) limits the decoded size before
        // center-cropping, and no error drawable is set here.
        Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(position).getImageUrl()).override(1024,1024).centerCrop().into(holder.im);
        // Only a null path hides the image. An empty path still leaves the view visible.
        if (list.get(position).getImageUrl() == null) {
            holder.im.setVisibility(View.GONE);
        } else {
            holder.im.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

}

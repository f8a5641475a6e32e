/*
 * Turns NewsEntity.DataBean records into news list rows inflated from item_homlist, each with a
 * center-cropped picture, a title, a date and a view count. A recycled row keeps its
 * NewsViewHolder in the view tag. The four child views are looked up again on every bind before
 * they are filled from the bean at that position.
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
import city.village.admin.cityvillage.bean.NewsEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class NewsAdapter extends BaseAdapter {

    private String TAG = NewsAdapter.class.getSimpleName();
    Context context;
    List<NewsEntity.DataBean> list;


    /**
     * Keeps the caller's list itself, not a copy. Position indexes it directly, and getItemId
     * returns the position unchanged.
     */
    public NewsAdapter(Context context, List<NewsEntity.DataBean> list) {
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
        NewsViewHolder newsViewHolder;
        if (convertView == null) {
            newsViewHolder = new NewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homlist, null);
            convertView.setTag(newsViewHolder);
        } else {
            newsViewHolder = (NewsViewHolder) convertView.getTag();
        }
        newsViewHolder.imageView = convertView.findViewById(R.id.item_homelist_iv);
        newsViewHolder.titleView = convertView.findViewById(R.id.item_homelist_title);
        newsViewHolder.dateView = convertView.findViewById(R.id.item_homelist_times);
        newsViewHolder.hitsView = convertView.findViewById(R.id.item_homelist_talk);
        // The bean's image path is appended to the server base URL. A null path therefore ends the
        // URL with the text "null".
        Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list.get(position).getImage()).centerCrop()
                .error(R.drawable.backgroud).into(newsViewHolder.imageView);
        newsViewHolder.titleView.setText(list.get(position).getTitle());
        newsViewHolder.dateView.setText(list.get(position).getDate());
        // The hit count is wrapped in a fixed phrase, so a bean with 12 hits shows "浏览12次".
        newsViewHolder.hitsView.setText("浏览" + list.get(position).getHits() + "次");
        return convertView;
    }

    /**
     * Plain field holder stored as the row's tag. It caches nothing between binds, because getView
     * reassigns every field each time.
     */
    class NewsViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView dateView;
        TextView hitsView;
    }


}

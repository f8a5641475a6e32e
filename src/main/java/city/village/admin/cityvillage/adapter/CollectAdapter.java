/*
 * Binds CollectEntity.DataBean records to rows inflated from item_mycollect. getView reuses a
 * recycled row by reading its holder from the view tag, looks the five child views up again on
 * every call, and then fills them from the bean at that position. Beans whose type id is "2" show
 * a round avatar with the user's name. All other beans hide the avatar and show the title instead.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CollectEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 我的收藏适配器
 */
public class CollectAdapter extends BaseAdapter {

    ArrayList<CollectEntity.DataBean> list;
    Context context;



    public CollectAdapter(ArrayList<CollectEntity.DataBean> list, Context context) {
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
        // Rows map one-to-one to list entries, so the position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCollectViewHolder holder;
        if (convertView == null ){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycollect,null);
            holder = new MyCollectViewHolder();
            convertView.setTag(holder);
        }else {
            holder = (MyCollectViewHolder) convertView.getTag();
        }
        holder.myCollect_item_content = (TextView) convertView.findViewById(R.id.myCollect_item_content);
        holder.myCollect_item_time = (TextView) convertView.findViewById(R.id.myCollect_item_time);
        holder.myCollect_item_name = (TextView) convertView.findViewById(R.id.myCollect_item_name);
        holder.myCollect_item_image = (ImageView) convertView.findViewById(R.id.myCollect_item_image);
        holder.mycllect_headimg = (RoundImageView) convertView.findViewById(R.id.mycllect_headimg);
        // A null entry skips all binding, so a recycled row keeps whatever the earlier item put
        // into it.
        if (list.size() > 0 && list.get(position)!= null) {
            CollectEntity.DataBean bean = list.get(position);
            // Visibility depends only on whether the content is empty. The text is set below as ""
            // + value, so a null content becomes the text "null" inside a view that stays hidden.
            if (TextUtils.isEmpty(bean.getContent())){
                holder.myCollect_item_content.setVisibility(View.GONE);
            }else {
                holder.myCollect_item_content.setVisibility(View.VISIBLE);
            }
            // Comparing from the literal side means a null type id takes the else branch instead
            // of throwing.
            if ("2".equals(bean.getTypeId())){
                holder.mycllect_headimg.setVisibility(View.VISIBLE);
                holder.myCollect_item_content.setText("" + bean.getContent());
                holder.myCollect_item_time.setText("" + bean.getDate());
                holder.myCollect_item_name.setText("" + bean.getUserName());
                // The avatar is loaded from the base URL joined with the user photo path and
                // passed through MyTrans.transformation, with the backgroud drawable shown on
                // failure.
                Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + bean.getUserPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(holder.mycllect_headimg);
            }else {
                holder.mycllect_headimg.setVisibility(View.GONE);
                holder.myCollect_item_content.setText("" + bean.getContent());
                holder.myCollect_item_time.setText("" + bean.getDate());
                holder.myCollect_item_name.setText("" + bean.getTitle());
            }
            // The main image is requested for every bean, from the base URL joined with its image
            // path, and scaled to 200 by 200 pixels.
            Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + bean.getImageUrl()).resize(200, 200).error(R.drawable.backgroud).into(holder.myCollect_item_image);
        }
        return convertView;
    }

    /**
     * Any exception raised while notifying observers is caught and dropped, so callers never see
     * it.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

}

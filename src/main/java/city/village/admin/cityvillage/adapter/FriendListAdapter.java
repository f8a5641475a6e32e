/*
 * Fills a list with rows built from LinksEntity items, each shown either as a letter row or as a
 * contact row. getView inflates item_link_list only when no view is given for reuse, keeps an
 * ItemViewHolder in the view tag, then switches between the two sublayouts by comparing getNamess
 * with the marker "pinyinss". Contact rows load a picture with Picasso and pass taps and long
 * taps, with getIds, to the listeners registered through the two setters. The list is held by
 * reference, so callers edit it and then call notifyDataSetChanged.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.LinksEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter {

    /**
     * Shared with the caller rather than copied. It must be non-null once the list view asks for
     * rows, because getCount calls size on it.
     */
    ArrayList<LinksEntity> list_grop = null;
    Context context;

    public FriendListAdapter(Context context, ArrayList<LinksEntity> list) {
        this.context = context;
        this.list_grop = list;
    }

    @Override
    public int getCount() {
        return list_grop.size();

    }

    @Override
    public Object getItem(int position) {
        return list_grop.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;

        // A null convertView means no row is available for reuse; otherwise the holder stored in
        // the tag is taken back.
        if (convertView == null) {
            //根据自定义的Item布局加载布局
            convertView = LayoutInflater.from(context).inflate(R.layout.item_link_list, null);
            holder = new ItemViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // The lookups run on every bind, not only at inflation, so a reused holder is refilled
        // each time before use.
        holder.item_firle = (RelativeLayout) convertView.findViewById(R.id.item_firle);
        holder.item_imgseless = (RelativeLayout) convertView.findViewById(R.id.item_imgseless);

        holder.img = (RoundImageView) convertView.findViewById(R.id.item_linklist_img);
        holder.item_linklist_text1 = (TextView) convertView.findViewById(R.id.item_linklist_text1);
        holder.textView = (TextView) convertView.findViewById(R.id.item_linklist_text);

        // A header row only shows its first letter in the letter layout and has its listeners
        // cleared here. A contact row shows its photo and name and handles click and long click.
        if (list_grop.get(position).getNamess() != null && list_grop.get(position).getNamess().equals("pinyinss")) {
            holder.item_imgseless.setVisibility(View.GONE);
            holder.item_firle.setVisibility(View.VISIBLE);
            holder.item_linklist_text1.setText(list_grop.get(position).getFirstlettor());
            // Clearing the listeners matters because a recycled view that last showed a contact
            // row would otherwise keep that contact's click and long-click handlers.
            convertView.setOnClickListener(null);
            convertView.setOnLongClickListener(null);
            convertView.setClickable(false);
            convertView.setLongClickable(false);
        } else {
            holder.item_firle.setVisibility(View.GONE);
            holder.item_imgseless.setVisibility(View.VISIBLE);
            // The picture URL is the API base URL with getImsg appended; if loading fails, the
            // backgroud drawable is shown.
            Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list_grop.get(position).getImsg()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(holder.img);
            holder.textView.setText(list_grop.get(position).getNamess());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转
                    if (onLinkmanSimpleMsgListener != null) {
                        // The position is fixed when the row is bound, but the list is read at tap
                        // time, so the id comes from whatever item sits at that index then.
                        onLinkmanSimpleMsgListener.onIntoFriendMessageClick(list_grop.get(position).getIds());
                    }
                }
            });
            // A final copy is needed because the anonymous listener can only capture effectively
            // final locals; it hands the row view to the delete listener.
            final View finalConvertView = convertView;
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // 删除好友
                    if (onLongClickDeleteFriend != null) {
                        onLongClickDeleteFriend.onDeleteFriendLongClick(list_grop.get(position).getIds(), finalConvertView);
                    }
                    // Returning true marks the long press as handled, so the framework does not
                    // also fire the plain click for it.
                    return true;
                }
            });
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any exception thrown while notifying observers is caught and dropped.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private FriendMessageListener onLinkmanSimpleMsgListener;

    public void setOnLinkmanSimpleMsgListener(FriendMessageListener onLinkmanSimpleMsgListener) {
        this.onLinkmanSimpleMsgListener = onLinkmanSimpleMsgListener;
    }

    public interface FriendMessageListener {
        void onIntoFriendMessageClick(String linkman);
    }


    /**
     * Optional; with none set, a long press is still consumed but does nothing else.
     */
    private DeleteFriendListener onLongClickDeleteFriend;

    public void setOnLongClickDeleteFriend(DeleteFriendListener onLongClickDeleteFriend) {
        this.onLongClickDeleteFriend = onLongClickDeleteFriend;
    }

    public interface DeleteFriendListener {
        void onDeleteFriendLongClick(String imember, View view);
    }

}

/*
 * Shows a list of comment messages, each with the sender's avatar, name, date and content, plus
 * the referenced user's name and text. getView reuses rows through a holder stored as the view's
 * tag and rebinds every field from the item at that position. Tapping an avatar passes the
 * sender's id to the listener registered through setOnIntoPersonCartListener, and does nothing if
 * none is set. The list is the one passed to the constructor, so callers change it and then call
 * notifyDataSetChanged to redraw.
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
import city.village.admin.cityvillage.bean.MessageListEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

public class CommentAdapter2 extends BaseAdapter {
    private String TAG = CommentAdapter2.class.getSimpleName();

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Held by reference, not copied, so getCount and getItem always reflect the caller's current
     * contents.
     */
    private List<MessageListEntity.DataBean> commentMessage;

    /**
     * Callback for avatar taps; it receives the fromUserId of the row that was tapped.
     */
    public interface OnIntoPersonCartListener {
        void intoCard(String fromUserId);
    }

    /**
     * Stays null until the setter is called; taps before then are ignored by the null check in the
     * click handler.
     */
    private OnIntoPersonCartListener onIntoPersonCartListener;

    public CommentAdapter2(Context context, List<MessageListEntity.DataBean> followers) {
        mContext = context;
        this.commentMessage = followers;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return commentMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return commentMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_home_message_comment, null);
            holder = new CommentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // Final so the click handler below captures the item bound at this moment.
        final MessageListEntity.DataBean dataBean = commentMessage.get(position);
        // The URL is the API base URL followed by the sender's photo path; CenterCrop runs before
        // GlideRoundTransform, and no_img is shown if loading fails.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getFromUserPhoto())
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 4)})
                .error(R.drawable.no_img)
                .into(holder.mImgHead);
        holder.mTvFromUserName.setText(dataBean.getFromUserName());
        holder.mTvContent.setText(dataBean.getContent());
        holder.mTvDate.setText(dataBean.getDate());
        // A colon is appended to the referenced name, so "user1" is shown as "user1:".
        holder.mTvRefUserName.setText(dataBean.getRefUserName() + ":");
        holder.mTvRefContent.setText(dataBean.getRefContent());
        // A fresh listener is set on every bind, replacing the one a recycled view carried, so a
        // tap always reports the sender of the row now shown.
        holder.mImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIntoPersonCartListener != null) {
                    onIntoPersonCartListener.intoCard(dataBean.getFromUserId());
                }
            }
        });
        // The divider is hidden on the first row only; both branches are needed because a recycled
        // view may carry either state.
        if (position == 0) {
            holder.mViewDev.setVisibility(View.GONE);
        } else {
            holder.mViewDev.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so findViewById runs once per row view, not once
     * per bind.
     */
    static class CommentHolder {
        ImageView mImgHead;
        TextView mTvFromUserName;
        TextView mTvDate;
        TextView mTvContent;
        TextView mTvRefUserName;
        TextView mTvRefContent;
        View mViewDev;

        CommentHolder(View v) {
            mImgHead = (ImageView) v.findViewById(R.id.mImgHead);
            mTvFromUserName = (TextView) v.findViewById(R.id.mTvFromUserName);
            mTvDate = (TextView) v.findViewById(R.id.mTvDate);
            mTvContent = (TextView) v.findViewById(R.id.mTvContent);
            mTvRefUserName = (TextView) v.findViewById(R.id.mTvRefUserName);
            mTvRefContent = (TextView) v.findViewById(R.id.mTvRefContent);
            mViewDev = v.findViewById(R.id.mViewDev);
        }
    }

    /**
     * Replaces any earlier listener; the new one applies immediately to all rows, because the
     * click handlers read the field at tap time.
     */
    public void setOnIntoPersonCartListener(OnIntoPersonCartListener onIntoPersonCartListener) {
        this.onIntoPersonCartListener = onIntoPersonCartListener;
    }
}

/*
 * Binds a list of circle invitation messages to list rows, one row per entry in the list passed
 * in. Each row shows the sender's avatar, name and a message with the circle name spliced in, plus
 * a state button whose look and click action follow the entry's state code. Rows are recycled, so
 * the view holder kept in each row's tag caches view lookups, and every bind resets the text,
 * image, button and click handler for the current entry. Button clicks go to the listener set
 * through setOnClickAgreeListener; until one is set, clicks do nothing.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CircleFriendInviteMessageEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

public class CircleInviteAdapter extends BaseAdapter {
    /**
     * State codes matched against getStateId: "Q" and "Y" both show the pending agree button but
     * call different listener methods, while "S" shows the agreed look and ignores clicks.
     */
    public static final String APPLY_AGREE = "Q";
    public static final String AGREE_LATER = "S";
    public static final String INVITE_AGREE = "Y";
    /**
     * Held by reference, not copied, so getCount and getItem always read the caller's current
     * list.
     */
    List<CircleFriendInviteMessageEntity.DataBean> dataBeanList;
    private Context mContext;
    private OnAgreeClickListener onClickAgreeListener;
    private LayoutInflater inflater;

    public CircleInviteAdapter(Context context, List<CircleFriendInviteMessageEntity.DataBean> dataBeanList) {
        this.mContext = context;
        this.dataBeanList = dataBeanList;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setOnClickAgreeListener(OnAgreeClickListener onClickAgreeListener) {
        this.onClickAgreeListener = onClickAgreeListener;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleInviteViewHolder holder;
        // A new row is inflated only when there is no recycled view, and its holder is stored in
        // the tag so later binds skip the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_circle_invite_layout, null, false);
            holder = new CircleInviteViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CircleInviteViewHolder) convertView.getTag();
        }
        //设置对应信息
        CircleFriendInviteMessageEntity.DataBean dataBean = dataBeanList.get(position);
        // The photo path is appended to the server base URL. The transforms run in array order,
        // and the rounded-corner one with radius 6.0 runs last.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto())
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 6.0F)})
                .into(holder.mImgInvite);
        holder.mTvInviteNickName.setText(dataBean.getUserName());
        //对信息进行截取
        String message = dataBean.getMessage();
        // Messages containing "邀请" get the circle name and "圈子" appended. Any other message keeps
        // only characters 0 to 7, with the circle name inserted after the sixth: a 10-character
        // "ABCDEFGHIJ" with circle "X" becomes "ABCDEFXGH". A message of six characters or fewer
        // just gets the name appended.
        if (message.contains("邀请")) {
            holder.mTvInviteContent.setText(dataBean.getMessage() + dataBean.getCircleName() + "圈子");
        } else {
            StringBuilder builder = new StringBuilder();
            String modifyHead = message.substring(0, Math.min(6, message.length()));
            String modifyHeadTail = message.substring(Math.min(6, message.length()), Math.min(8, message.length()));
            builder.append(modifyHead).append(dataBean.getCircleName()).append(modifyHeadTail);
            holder.mTvInviteContent.setText(builder.toString());
        }
        // The state is captured when the row is bound, and a fresh click handler replaces the old
        // one on each bind, so a recycled row always acts on its current entry.
        String stateId = dataBean.getStateId();
        holder.mRelaInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAgreeListener != null) {
                    // Besides "S", any code other than "Y" or "Q" matches no case, so the click is
                    // ignored.
                    if (!AGREE_LATER.equals(stateId)) {
                        switch (stateId) {
                            case INVITE_AGREE:
                                onClickAgreeListener.onAgreeJoinOuther(dataBean);
                                break;
                            case APPLY_AGREE:
                                onClickAgreeListener.onAgreeJoinMy(dataBean);
                                break;
                        }
                    }

                }
            }
        });
        // A code outside these three leaves the button as the recycled row or inflated layout last
        // had it.
        switch (dataBean.getStateId()) {
            case APPLY_AGREE:
                applyShow(false, holder);
                break;
            case AGREE_LATER:
                applyShow(true, holder);
                break;
            case INVITE_AGREE:
                applyShow(false, holder);
                break;
        }


        return convertView;
    }

    /**
     * Makes the button and label visible, then picks a style: false gives the pending background
     * with white "同意" text, true gives the agreed background with black "已同意" text.
     */
    private void applyShow(boolean isLoadColor, CircleInviteViewHolder holder) {
        holder.mRelaInvite.setVisibility(View.VISIBLE);
        holder.mTvInviteState.setVisibility(View.VISIBLE);
        if (!isLoadColor) {
            holder.mRelaInvite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_message_inviation_style));
            holder.mTvInviteState.setText("同意");
            holder.mTvInviteState.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.mRelaInvite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_message_inviation_ok_style));
            holder.mTvInviteState.setText("已同意");
            holder.mTvInviteState.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Which method is called depends on the entry's state code: "Y" calls onAgreeJoinOuther and
     * "Q" calls onAgreeJoinMy.
     */
    public interface OnAgreeClickListener {

        void onAgreeJoinOuther(CircleFriendInviteMessageEntity.DataBean dataBean);

        void onAgreeJoinMy(CircleFriendInviteMessageEntity.DataBean dataBean);
    }

    private class CircleInviteViewHolder {
        private ImageView mImgInvite;
        private TextView mTvInviteNickName;
        private TextView mTvInviteContent;
        private TextView mTvInviteState;
        private RelativeLayout mRelaInvite;

        public CircleInviteViewHolder(View view) {
            mImgInvite = (ImageView) view.findViewById(R.id.mImgInvite);
            mTvInviteNickName = (TextView) view.findViewById(R.id.mTvInviteNickName);
            mTvInviteContent = (TextView) view.findViewById(R.id.mTvInviteContent);
            mTvInviteState = (TextView) view.findViewById(R.id.mTvInviteState);
            mRelaInvite = (RelativeLayout) view.findViewById(R.id.mRelaInvite);
        }
    }
}

/*
 * Binds a list of post entries to list rows, filling each row with avatar, user name, counts,
 * time, address, expert badge, text and an image grid built from the entry's attachment URLs. Row
 * views are inflated once and then reused through a holder kept in the view tag. Taps on the like
 * icon and on the handler icon go to two optional listeners set through the setters. The listener
 * fields are read at tap time, so they may be set before or after rows are bound.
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

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference and indexed directly by getCount, getItem and getView, so changes the
     * caller makes to this list show only after notifyDataSetChanged.
     */
    private List<QuestOrNoteEntity.DataBean> dataBeanList;
    /**
     * Both listeners may stay null; each click handler checks for null and then does nothing.
     */
    private CircleCommentAdapter.OnClickGreatListener onClickGreatListener;
    private OnHandlerItemListener onClickHandlerItemListener;

    public CircleCommentAdapter(Context context, List<QuestOrNoteEntity.DataBean> dataBeans) {
        this.mContext = context;
        this.dataBeanList = dataBeans;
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
        // The id is just the position, so it follows the slot, not the entry, when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // With no recycled row, inflate with attachToRoot false so the list itself adds the view,
        // and cache the child views in the tag; a recycled row already carries the holder built
        // when it was first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_comment_layout, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // 绑定数据
        QuestOrNoteEntity.DataBean dataBean = dataBeanList.get(position);
        // A null entry skips all binding, so the returned row keeps whatever content it last
        // showed, or the layout defaults if it was just inflated.
        if (dataBean != null) {
            // 设置头像
            Picasso.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBeanList.get(position).getUserPhoto())
                    .transform(MyTrans.transformation).error(R.drawable.backgroud).into(holder.mImgRoundHeader);
            // 设置用户名
            holder.mTvUserName.setText(dataBean.getUserName());
            // 设置评论数量
            holder.mTvCommentNum.setText(String.valueOf(dataBean.getCommentCount()));
            // 设置浏览次数
            holder.mTvBrowsNum.setText(MessageFormat.format("浏览{0}次", dataBean.getReadCount()));
            // 设置时间
            holder.mTvTime.setText(dataBean.getDate());
            // 设置赞的数量
            holder.mTvNiceNum.setText(String.valueOf(dataBean.getGreatCount()));
            // Both branches set the text color and the icon, because a recycled row may still show
            // the like state of the entry it held before; liked entries get the first color with
            // great_click, others the second color with greate_.
            if (dataBean.isGreate()) {
                holder.mTvNiceNum.setTextColor(Color.parseColor("#fe5830"));
                holder.mImgNiceLogo.setImageResource(R.drawable.great_click);
            } else {
                holder.mTvNiceNum.setTextColor(Color.parseColor("#8a8b8d"));
                holder.mImgNiceLogo.setImageResource(R.drawable.greate_);
            }
            // 设置地址
            holder.mTvAddress.setText(dataBean.getAddress());
            // 是否是专家
            if (dataBean.isExpert()) {
                // Visibility is set in both branches for the same recycling reason, and GONE also
                // removes the badge's space from the layout.
                holder.mImgSpecialistTag.setVisibility(View.VISIBLE);
            } else {
                holder.mImgSpecialistTag.setVisibility(View.GONE);
            }
            // 设置描述
            holder.mTvContent.setText(dataBean.getContent());
            // 添加附件
            List<String> imgeList = new ArrayList<>();
            // Only the image URL of each attachment is kept, in list order, for the grid adapter.
            for (QuestOrNoteEntity.DataBean.MbAttachmentListBean mbAttachmentListBean : dataBean.getMbAttachmentList()) {
                imgeList.add(mbAttachmentListBean.getImageUrl());
            }

            // 宫格图片
            ConsultImageAdapter2 adapter2 = new ConsultImageAdapter2(imgeList, mContext, (int) (mContext.getResources().getDisplayMetrics().widthPixels / 3.5));
            // A new grid adapter is built on every bind; its third argument is the screen width
            // divided by 3.5 and truncated, e.g. 1080 px gives (int) 308.57 = 308.
            holder.mGvImage.setAdapter(adapter2);

            // A final copy of the holder lets the anonymous listener reach this row's header
            // layout; dataBean is captured the same way.
            final CommentViewHolder viewHolder = holder;
            // Listeners are replaced on every bind, so a recycled row reports the entry it shows
            // now, not the one it showed before.
            holder.mImgHanderContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickHandlerItemListener != null) {
                        // Passes the entry together with this row's header layout, not the tapped
                        // icon.
                        onClickHandlerItemListener.handlerItem(dataBean, viewHolder.mRelaHeadData);
                    }
                }
            });

            // 点赞
            holder.mImgNiceLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickGreatListener != null) {
                        // Only reports the tap; the shown like state and count change only after
                        // the entry is updated and the adapter refreshed, since nothing here
                        // alters them.
                        onClickGreatListener.onClickNice(dataBean);
                    }
                }
            });
        }

        return convertView;
    }

    public void setOnClickGreatListener(CircleCommentAdapter.OnClickGreatListener onClickGreatListener) {
        this.onClickGreatListener = onClickGreatListener;
    }

    public void setOnClickHandlerItemListener(OnHandlerItemListener onClickHandlerItemListener) {
        this.onClickHandlerItemListener = onClickHandlerItemListener;
    }

    /**
     * Holds the looked-up child views of one inflated row so findViewById runs only when that row
     * is first created.
     */
    private class CommentViewHolder {
        private RoundImageView mImgRoundHeader;
        private TextView mTvUserName;
        private TextView mTvCommentNum;
        private TextView mTvNiceNum;
        private ImageView mImgNiceLogo;
        private ImageView mImgSpecialistTag;
        private TextView mTvBrowsNum;
        private TextView mTvTime;
        private TextView mTvAddress;
        private TextView mTvContent;
        private ImageView mImgHanderContent;
        private MyGridView mGvImage;
        private RelativeLayout mRelaHeadData;

        public CommentViewHolder(View view) {
            mImgRoundHeader = (RoundImageView) view.findViewById(R.id.mImgRoundHeader);
            mTvUserName = (TextView) view.findViewById(R.id.mTvUserName);
            mTvCommentNum = (TextView) view.findViewById(R.id.mTvCommentNum);
            mTvNiceNum = (TextView) view.findViewById(R.id.mTvNiceNum);
            mImgNiceLogo = (ImageView) view.findViewById(R.id.mImgNiceLogo);
            mImgSpecialistTag = (ImageView) view.findViewById(R.id.mImgSpecialistTag);
            mImgHanderContent = (ImageView) view.findViewById(R.id.mImgHanderContent);
            mTvBrowsNum = (TextView) view.findViewById(R.id.mTvBrowsNum);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mTvAddress = (TextView) view.findViewById(R.id.mTvAddress);
            mTvContent = (TextView) view.findViewById(R.id.mTvContent);
            mGvImage = (MyGridView) view.findViewById(R.id.mGvImage);
            mRelaHeadData = (RelativeLayout) view.findViewById(R.id.mRelaHeadData);
        }
    }

    /**
     * Receives the entry whose like icon was tapped.
     */
    public interface OnClickGreatListener {
        void onClickNice(QuestOrNoteEntity.DataBean dataBean);
    }

    /**
     * Receives the entry whose handler icon was tapped and that row's mRelaHeadData header layout.
     */
    public interface OnHandlerItemListener {
        void handlerItem(QuestOrNoteEntity.DataBean dataBean, View headView);
    }
}

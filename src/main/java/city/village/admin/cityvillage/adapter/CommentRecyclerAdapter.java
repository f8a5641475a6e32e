/*
 * Binds a list of top-level comments into rows showing avatar, name, time, text, like count, an
 * expert badge and a nested list of second-level replies. Each row with replies gets its own
 * LvSecondCommentAdapter, and this adapter registers itself as that child's reply, name and
 * long-press listener, so child events are forwarded to the outer listeners. Those outer listeners
 * are given through four setters and are read when a click happens, so they can be set before or
 * after binding. A click whose listener is still null does nothing.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CommentDetailEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.CommentViewHolder> implements LvSecondCommentAdapter.OnSecondReplyClickListener, LvSecondCommentAdapter.OnUserNameClickListener, LvSecondCommentAdapter.OnLongClickDeleteListener {
    /**
     * Kept by reference, not copied; rows read it at bind time, so the owner must notify the
     * adapter after changing it. It must not be null, since getItemCount calls size() on it.
     */
    private List<CommentDetailEntity.DataBean> dataBeanList;
    private Context mContext;

    /**
     * All four listeners stay null until their setters are called, and events for a null listener
     * are dropped.
     */
    private NiceOrHeaderClickListener onClickNiceOrHeaderListener;
    private ReplyCommentListener onReplyCommentListener;
    private CommentClickListener onClickCommentListener;
    private DeleteCommentListener onDeleteCommentListener;

    public CommentRecyclerAdapter(Context context, List<CommentDetailEntity.DataBean> dataBeanList) {
        mContext = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's root layout params come from
        // the RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list_layout, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Final so the anonymous click listeners below can capture it; they are reinstalled on
        // every bind, so a recycled holder always reports the bean it was last bound to.
        final CommentDetailEntity.DataBean dataBean = dataBeanList.get(position);
        // The photo path is appended to the server base URL. If the load fails, the backgroud
        // drawable is shown instead. A null photo path is concatenated as the text "null".
        Picasso.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto())
                .error(R.drawable.backgroud)
                .transform(MyTrans.transformation)
                .into(holder.mRoundHeadImg);
        holder.mTvUserName.setText(dataBean.getUserName());
        holder.mTvTime.setText(dataBean.getDate());
        holder.mTvContent.setText(dataBean.getContent());
        // Converted to text because setText given an int looks up a string resource instead of
        // showing the number.
        holder.mTvNiceNum.setText(String.valueOf(dataBean.getGreatCount()));

        /**
         * 判断二级回复是否有，否则不显示
         */
        List<CommentDetailEntity.DataBean.MbCommentListBean> mbCommentList = dataBean.getMbCommentList();
        // Both a null list and an empty one fall to the else branch, which clears the nested list.
        if (mbCommentList != null && mbCommentList.size() > 0) {
            // 有数据就显示
            LvSecondCommentAdapter adapter = new LvSecondCommentAdapter(mContext, mbCommentList);
            adapter.setOnClickSecondReplyTextListener(this);
            adapter.setOnClickUserNameAndToUserNameListener(this);
            adapter.setOnLongClickDeleteHandlerListener(this);
            holder.mSecondListView.setAdapter(adapter);
        } else {
            // Needed because a recycled holder would otherwise keep showing the replies of the row
            // it was bound to before.
            holder.mSecondListView.setAdapter(null);
        }

        // 删除和回复
        if (dataBean.isMy()) {
            // The label and the click action below both read isMy(), so a row labelled 删除 always
            // deletes and one labelled 回复 always replies.
            holder.mTvDelete.setText("删除");
        } else {
            holder.mTvDelete.setText("回复");
        }
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.isMy()) {
                    // 删除
                    if (onDeleteCommentListener != null) {
                        onDeleteCommentListener.onDeleteComment(dataBean);
                    }
                } else {
                    // 回复
                    if (onReplyCommentListener != null) {
                        onReplyCommentListener.onReplyComment(dataBean);
                    }
                }
            }
        });
        // 是否点赞了
        if (dataBean.isGreate()) {
            // Both branches set the icon and the count color, so a recycled row never keeps the
            // liked look of a previous comment.
            holder.mImgNiceLogo.setImageResource(R.drawable.great_click_new);
            holder.mTvNiceNum.setTextColor(Color.parseColor("#fe5830"));
        } else {
            holder.mImgNiceLogo.setImageResource(R.drawable.greate_new);
            holder.mTvNiceNum.setTextColor(Color.parseColor("#8a8b8d"));
        }

        // 是否是专家
        if (dataBean.isExpert()) {
            holder.mImgSpecialistLogo.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the badge takes no space for non-experts.
            holder.mImgSpecialistLogo.setVisibility(View.GONE);
        }

        // 头像 点赞
        holder.mRoundHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击头像
                if (onClickNiceOrHeaderListener != null) {
                    onClickNiceOrHeaderListener.onClickHeader(dataBean);
                }
            }
        });
        holder.mImgNiceLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击点赞
                if (onClickNiceOrHeaderListener != null) {
                    onClickNiceOrHeaderListener.onClickNice(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Called by the nested reply adapter when a reply's text is tapped; it is passed on with the
     * reply bean, not the parent comment.
     */
    @Override
    public void clickSecondReplyText(CommentDetailEntity.DataBean.MbCommentListBean bean) {
        // 二级评论内容
        if (onClickCommentListener != null) {
            onClickCommentListener.onClickContent(bean);
        }
    }

    @Override
    public void clickUserName(CommentDetailEntity.DataBean.MbCommentListBean bean) {
        // 二级评论用户名
        if (onClickCommentListener != null) {
            onClickCommentListener.onClickUserName(bean);
        }
    }

    @Override
    public void clickToUserName(CommentDetailEntity.DataBean.MbCommentListBean bean) {
        // 二级评论目标用户名
        if (onClickCommentListener != null) {
            onClickCommentListener.onClickToUserName(bean);
        }
    }

    /**
     * Long-pressing a reply is routed to the same DeleteCommentListener as the top-level delete
     * button, but through its separate reply-level method.
     */
    @Override
    public void onLongDeleteHandlerClick(CommentDetailEntity.DataBean.MbCommentListBean bean) {
        // 二级评论长按
        if (onDeleteCommentListener != null) {
            onDeleteCommentListener.onLongDeleteHandlerComment(bean);
        }
    }

    /**
     * One listener serves both deleting one of the user's own comments and long-pressing a
     * second-level reply.
     */
    public interface DeleteCommentListener {
        void onDeleteComment(CommentDetailEntity.DataBean dataBean);

        void onLongDeleteHandlerComment(CommentDetailEntity.DataBean.MbCommentListBean bean);
    }

    /**
     * Receives taps on a second-level reply's content, author name and target name, each with the
     * reply bean.
     */
    public interface CommentClickListener {
        void onClickContent(CommentDetailEntity.DataBean.MbCommentListBean bean);

        void onClickUserName(CommentDetailEntity.DataBean.MbCommentListBean bean);

        void onClickToUserName(CommentDetailEntity.DataBean.MbCommentListBean bean);
    }

    public interface ReplyCommentListener {
        // 回复
        void onReplyComment(CommentDetailEntity.DataBean data);
    }

    /**
     * onClickNice fires from the like icon and onClickHeader from the avatar, both with the
     * comment's bean.
     */
    public interface NiceOrHeaderClickListener {
        void onClickNice(CommentDetailEntity.DataBean data);

        void onClickHeader(CommentDetailEntity.DataBean data);
    }

    public void setOnReplyCommentListener(ReplyCommentListener onReplyCommentListener) {
        this.onReplyCommentListener = onReplyCommentListener;
    }

    public void setOnClickNiceOrHeaderListener(NiceOrHeaderClickListener onClickNiceOrHeaderListener) {
        this.onClickNiceOrHeaderListener = onClickNiceOrHeaderListener;
    }

    public void setOnClickCommentListener(CommentClickListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    public void setOnDeleteCommentListener(DeleteCommentListener onDeleteCommentListener) {
        this.onDeleteCommentListener = onDeleteCommentListener;
    }

    /**
     * Looks up each child view once per holder, so binding does not search the view tree again.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView mRoundHeadImg;
        private TextView mTvUserName;
        private TextView mTvTime;
        private TextView mTvContent;
        private ImageView mImgNiceLogo;
        private TextView mTvNiceNum;
        private TextView mTvDelete;
        private ImageView mImgSpecialistLogo;
        private MyListView mSecondListView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mRoundHeadImg = (RoundImageView) itemView.findViewById(R.id.mRoundHeadImg);
            mTvUserName = (TextView) itemView.findViewById(R.id.mTvUserName);
            mTvNiceNum = (TextView) itemView.findViewById(R.id.mTvNiceNum);
            mTvContent = (TextView) itemView.findViewById(R.id.mTvContent);
            mTvDelete = (TextView) itemView.findViewById(R.id.mTvDelete);
            mTvTime = (TextView) itemView.findViewById(R.id.mTvTime);
            mImgSpecialistLogo = (ImageView) itemView.findViewById(R.id.mImgSpecialistLogo);
            mImgNiceLogo = (ImageView) itemView.findViewById(R.id.mImgNiceLogo);
            mSecondListView = (MyListView) itemView.findViewById(R.id.mSecondListView);
        }
    }
}

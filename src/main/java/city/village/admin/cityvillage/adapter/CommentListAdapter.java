/*
 * Binds top-level comments in a RecyclerView, each with its nested replies shown through an
 * LvSecondCommentAdapter, and turns taps into callbacks for the host. The adapter registers itself
 * as the reply adapter's text, name and long-press listener. It forwards those events to
 * CommentClickListener or DeleteCommentListener. It does no network work itself: liking, deleting,
 * replying and opening a profile are all handed to listeners the host sets. Listener fields are
 * read at tap time, so the setters can be called before or after rows are bound.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CommentDetailEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Implements the three reply-adapter callback interfaces, so one object can serve as the listener
 * for every nested reply list.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentViewHolder>
        implements LvSecondCommentAdapter.OnSecondReplyClickListener,LvSecondCommentAdapter.OnUserNameClickListener,
        LvSecondCommentAdapter.OnLongClickDeleteListener{

    private Context mContext;
    private List<CommentDetailEntity.DataBean> dataBeanList;
    /**
     * Receives taps on a reply's text and on the two names inside a reply.
     */
    private CommentClickListener onClickCommentListener;
    private HeaderNiceListener onClickNiceOrHeaderListener;
    /**
     * Receives both the top-level delete tap and the long-press on a reply.
     */
    private DeleteCommentListener onDeleteCommentListener;
    private ReplyCommentListener onReplyCommentListener;

    public CommentListAdapter(Context context, List<CommentDetailEntity.DataBean> list){
        this.mContext = context;
        this.dataBeanList = list;
    }

    @Override
    public void clickSecondReplyText(CommentDetailEntity.DataBean.MbCommentListBean commentListBean) {
        if(onClickCommentListener != null){
            onClickCommentListener.onClickContent(commentListBean);
        }
    }

    @Override
    public void clickToUserName(CommentDetailEntity.DataBean.MbCommentListBean commentListBean) {
        if(onClickCommentListener != null){
            onClickCommentListener.onClickToUserName(commentListBean);
        }
    }

    @Override
    public void clickUserName(CommentDetailEntity.DataBean.MbCommentListBean commentListBean) {
        if(onClickCommentListener != null){
            onClickCommentListener.onClickUserName(commentListBean);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public void onLongDeleteHandlerClick(CommentDetailEntity.DataBean.MbCommentListBean commentListBean) {
        if(onDeleteCommentListener != null){
            onDeleteCommentListener.onLongDeleteHandlerComment(commentListBean);
        }
    }

    public interface CommentClickListener{
        void onClickContent(CommentDetailEntity.DataBean.MbCommentListBean commentListBean);
        void onClickUserName(CommentDetailEntity.DataBean.MbCommentListBean commentListBean);
        void onClickToUserName(CommentDetailEntity.DataBean.MbCommentListBean commentListBean);
    }

    public interface HeaderNiceListener{
        void onClickHeader(CommentDetailEntity.DataBean commentListBean);
        void onClickNice(CommentDetailEntity.DataBean commentListBean);
    }

    public interface DeleteCommentListener{
        void onDeleteComment(CommentDetailEntity.DataBean commentBean);
        void onLongDeleteHandlerComment(CommentDetailEntity.DataBean.MbCommentListBean commentBean);
    }

    public interface ReplyCommentListener{
        void onReplyComment(CommentDetailEntity.DataBean personalBean);
    }

    public void setOnClickCommentListener(CommentClickListener listener){
        this.onClickCommentListener = listener;
    }

    public void setOnClickNiceOrHeaderListener(HeaderNiceListener listener){
        this.onClickNiceOrHeaderListener = listener;
    }

    public void setOnDeleteCommentListener(DeleteCommentListener listener){
        this.onDeleteCommentListener = listener;
    }

    public void setOnReplyCommentListener(ReplyCommentListener listener){
        this.onReplyCommentListener = listener;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final CommentDetailEntity.DataBean dataBean = dataBeanList.get(position);
        // The avatar URL is the base URL joined to the photo path, with the backgroud drawable
        // shown on error.
        Picasso.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto())
                .error(R.drawable.backgroud)
                .transform(MyTrans.transformation)
                .into(holder.mRoundHeadImg);
        holder.mTvUserName.setText(dataBean.getUserName());
        holder.mTvTime.setText(dataBean.getDate());
        holder.mTvContent.setText(dataBean.getContent());
        // String.valueOf keeps the count from being read as a string resource id.
        holder.mTvNiceNum.setText(String.valueOf(dataBean.getGreatCount()));

        List<CommentDetailEntity.DataBean.MbCommentListBean> mbCommentList = dataBean.getMbCommentList();
        // A new reply adapter is built on every bind. A null or empty reply list clears the
        // adapter, so a recycled holder does not keep another comment's replies.
        if(mbCommentList != null && mbCommentList.size() > 0){
            LvSecondCommentAdapter lvSecondCommentAdapter = new LvSecondCommentAdapter(mContext,mbCommentList);
            lvSecondCommentAdapter.setOnClickSecondReplyTextListener(this);
            lvSecondCommentAdapter.setOnClickUserNameAndToUserNameListener(this);
            lvSecondCommentAdapter.setOnLongClickDeleteHandlerListener(this);
            holder.mSecondListView.setAdapter(lvSecondCommentAdapter);
        }else{
            holder.mSecondListView.setAdapter(null);
        }

        // One view serves as delete on the viewer's own comment and as reply on other comments;
        // both the label and the click branch test isMy.
        if(dataBean.isMy()){
            holder.mTvDelete.setText("删除");
        }else{
            holder.mTvDelete.setText("回复");
        }
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMy is checked again at tap time on the bound item, so the action follows the
                // item's state at that moment.
                if(dataBean.isMy()){
                    if(onDeleteCommentListener != null){
                        onDeleteCommentListener.onDeleteComment(dataBean);
                    }
                }else{
                    if(onReplyCommentListener != null){
                        onReplyCommentListener.onReplyComment(dataBean);
                    }
                }
            }
        });

        // Both branches set the icon and the count color, so a recycled holder never keeps the
        // previous row's liked look.
        if(dataBean.isGreate()){
            holder.mImgNiceLogo.setImageResource(R.drawable.great_click_new);
            holder.mTvNiceNum.setTextColor(Color.parseColor("#fe5830"));
        }else{
            holder.mImgNiceLogo.setImageResource(R.drawable.greate_new);
            holder.mTvNiceNum.setTextColor(Color.parseColor("#8a8b8d"));
        }

        if(dataBean.isExpert()){
            holder.mImgSpecialistLogo.setVisibility(View.VISIBLE);
        }else{
            holder.mImgSpecialistLogo.setVisibility(View.GONE);
        }

        holder.mRoundHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickNiceOrHeaderListener != null){
                    onClickNiceOrHeaderListener.onClickHeader(dataBean);
                }
            }
        });

        // Only reports the tap; the icon and count change only when the host updates the item and
        // the row is bound again.
        holder.mImgNiceLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickNiceOrHeaderListener != null){
                    onClickNiceOrHeaderListener.onClickNice(dataBean);
                }
            }
        });

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_list_layout,parent,false);
        return new CommentViewHolder(view);
    }

    /**
     * Looks up each row view once, when the holder is created; onBindViewHolder only fills them.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder{

        private RoundImageView mRoundHeadImg;
        private TextView mTvUserName,mTvDelete;
        private TextView mTvContent;
        private MyListView mSecondListView;
        private ImageView mImgNiceLogo,mImgSpecialistLogo;
        private TextView mTvTime,mTvNiceNum;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mRoundHeadImg = itemView.findViewById(R.id.mRoundHeadImg);
            mTvUserName = itemView.findViewById(R.id.mTvUserName);
            mTvNiceNum = itemView.findViewById(R.id.mTvNiceNum);
            mTvContent = itemView.findViewById(R.id.mTvContent);
            mTvDelete = itemView.findViewById(R.id.mTvDelete);
            mTvTime = itemView.findViewById(R.id.mTvTime);
            mImgSpecialistLogo = itemView.findViewById(R.id.mImgSpecialistLogo);
            mImgNiceLogo = itemView.findViewById(R.id.mImgNiceLogo);
            mSecondListView = itemView.findViewById(R.id.mSecondListView);
        }
    }

}

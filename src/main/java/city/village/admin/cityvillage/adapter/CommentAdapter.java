/*
 * Backs a list of circle-message comments: getView reuses rows through a holder kept in each
 * view's tag and fills each row from the DataBean at that position. Only rows whose type id is
 * "420" or "421" get content. For those rows, the avatar and any referenced image load with Glide
 * from the server base URL plus a relative path.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CircleMessageCommentEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored as passed and read on every call, so it must not be null.
     */
    private List<CircleMessageCommentEntity.DataBean> mCircleCommentEntity;

    private LayoutInflater inflater;

    public CommentAdapter(Context context,List<CircleMessageCommentEntity.DataBean> circleCommentEntity){
        this.mContext = context;
        this.mCircleCommentEntity = circleCommentEntity;
        // Built once from the constructor's context and reused for every inflation in getView.
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCircleCommentEntity.size();
    }

    @Override
    public Object getItem(int i) {
        return mCircleCommentEntity.get(  i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CommentViewHolder commentViewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is attached as the tag. Otherwise the tag written here is read back.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_comment_message_layout,null);
            commentViewHolder = new CommentViewHolder(convertView);
            convertView.setTag(commentViewHolder);
        }else {
            commentViewHolder = (CommentViewHolder) convertView.getTag();
        }

        CircleMessageCommentEntity.DataBean dataBean = mCircleCommentEntity.get(i);

        // A string switch throws NullPointerException when getSTypeId returns null. Any id other
        // than "420" or "421" gets a cleared row.
        switch (dataBean.getSTypeId()) {
            case "420":
            case "421":

                // The avatar path is appended to the server base URL and center-cropped.
                Glide.with(mContext)
                        .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getFromUserPhoto())
                        .centerCrop()
                        .into(commentViewHolder.mImgUserHeader);

                commentViewHolder.mTvTime.setText(dataBean.getDate());
                commentViewHolder.mTvUserName.setText(dataBean.getFromUserName());
                commentViewHolder.mTvCommentContent.setText(dataBean.getContent());

                // TextUtils.isEmpty is true for both null and "", so either value selects the
                // quoted-text block. For example, a comment with a null refImageUrl shows
                // mRelaRefContent with its refContent and hides mContentImg. Each branch sets both
                // views' visibility, so a recycled row never shows both.
                if (!TextUtils.isEmpty(dataBean.getRefImageUrl())) {
                    commentViewHolder.mRelaRefContent.setVisibility(View.GONE);
                    commentViewHolder.mContentImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getRefImageUrl()).centerCrop().into(commentViewHolder.mContentImg);

                } else {
                    commentViewHolder.mRelaRefContent.setVisibility(View.VISIBLE);
                    commentViewHolder.mContentImg.setVisibility(View.GONE);
                    commentViewHolder.mTvRefContent.setText(dataBean.getRefContent());
                }
                break;
            default:
                // Loading null clears the avatar view and any pending load into it, so a recycled
                // row does not keep another comment's photo. The text fields and both reference
                // views are cleared the same way.
                Glide.with(mContext).load((String) null).into(commentViewHolder.mImgUserHeader);
                commentViewHolder.mTvTime.setText("");
                commentViewHolder.mTvUserName.setText("");
                commentViewHolder.mTvCommentContent.setText("");
                commentViewHolder.mTvRefContent.setText("");
                commentViewHolder.mRelaRefContent.setVisibility(View.GONE);
                commentViewHolder.mContentImg.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Caches the seven child views of one row so getView can fill a recycled row without looking
     * them up again.
     */
    private class CommentViewHolder{

        private ImageView mImgUserHeader;
        private TextView mTvUserName;
        private TextView mTvCommentContent;
        private TextView mTvTime;
        private RelativeLayout mRelaRefContent;
        private ImageView mContentImg;
        private TextView mTvRefContent;

        public CommentViewHolder(View itemView) {
            mImgUserHeader = itemView.findViewById(R.id.mImgUserHeader);
            mContentImg = itemView.findViewById(R.id.mContentImg);
            mTvUserName = itemView.findViewById(R.id.mTvUserName);
            mTvCommentContent = itemView.findViewById(R.id.mTvCommentContent);
            mTvTime = itemView.findViewById(R.id.mTvTime);
            mTvRefContent = itemView.findViewById(R.id.mTvRefContent);
            mRelaRefContent = itemView.findViewById(R.id.mRelaRefContent);
        }
    }
}

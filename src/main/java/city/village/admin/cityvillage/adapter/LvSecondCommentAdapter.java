/*
 * Binds a list of comment entries to ListView rows, choosing one of two layouts per entry: a plain
 * comment row or a reply row that prefixes the text with "回复" and the target user's name.
 * getItemViewType classifies each entry, and getView inflates or recycles a row, caches its child
 * views in a holder kept in the row's tag, then fills text, avatar, expert badge and a
 * reply-or-delete label. Taps on the avatar, the reply-or-delete label and the target name in
 * reply text are forwarded to three optional listener interfaces set through the setters at the
 * end. The list is held by reference and read on every call, so callers change it in place and
 * then notify the adapter.
 */
package city.village.admin.cityvillage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CommentDetailEntity;

import java.util.List;

/**
 * 二级页面的适配器
 */

public class LvSecondCommentAdapter extends BaseAdapter {

    /**
     * The two row types returned by getItemViewType; ListView needs them to lie in 0 to
     * getViewTypeCount()-1, which holds because viewTypeArray has two entries.
     */
    private final int VIEW_TYPE_FIRST=0;
    private final int VIEW_TYPE_REPLY=1;

    //上下文
    private Context mContext;

    //数据源
    private List<CommentDetailEntity.DataBean.MbCommentListBean> mbCommentList;

    /**
     * Each listener stays null until its setter runs; while null, the matching tap does nothing.
     */
    private OnSecondReplyClickListener onClickSecondReplyTextListener;

    private OnUserNameClickListener onClickUserNameAndToUserNameListener;

    private OnLongClickDeleteListener onLongClickDeleteHandlerListener;

    /**
     * Only its length is used, as the view type count in getViewTypeCount.
     */
    private int[] viewTypeArray=new int[]{VIEW_TYPE_FIRST,VIEW_TYPE_REPLY};

    /**
     * Package-private, so only classes in this package can build the adapter; the list reference
     * is kept as given and getCount would throw if it were null.
     */
    LvSecondCommentAdapter(Context mContext, List<CommentDetailEntity.DataBean.MbCommentListBean> mbCommentList) {
        this.mContext = mContext;
        this.mbCommentList = mbCommentList;
    }

    @Override
    public int getCount() {
        return mbCommentList.size();
    }

    @Override
    public Object getItem(int i) {
        return mbCommentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever entries are added or removed before a
        // row.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with a null or empty toUserName is a plain comment; one with a target is a
        // reply row only when userId differs from toUserId. For example userId "5", toUserId "5"
        // with a nonempty name still renders as a plain comment.
        CommentDetailEntity.DataBean.MbCommentListBean mbCommentListBean =
                mbCommentList.get(position);
        //回复评论的类型
        if (!TextUtils.isEmpty(mbCommentListBean.getToUserName())) {
            if (mbCommentListBean.getUserId().equals(mbCommentListBean.getToUserId())) {
                //type는 스스로 한 댓글을 표시한다.
                return VIEW_TYPE_FIRST;
            } else {
                //있는 것은 다른 사람의 재답변
                return VIEW_TYPE_REPLY;
            }
        } else {
            //type은 댓글 임을 나타냅니다.
            return VIEW_TYPE_FIRST;
        }
    }

    /**
     * Rows are inflated with a null parent, so the root layout params of the item layouts are not
     * applied; the lint warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The type is computed before recycling because ListView hands back a convertView of the
        // same type only, which keeps the tag casts below matching the holder class.
        int viewType=getItemViewType(position);
        LayoutInflater inflater=LayoutInflater.from(mContext);
        FirstCommentViewHolder mFirstCommentViewHolder=null;
        ReplyCommentViewHolder mReplyCommentViewHolder=null;
        //복용활성 상태의 관리가 없다면, 이때 여선에 기초하여 서로 다른 홀더에 대응한다.
        if (convertView==null){
            if (viewType==VIEW_TYPE_FIRST){
                convertView=inflater.inflate(R.layout.item_lv_comment_first,null,false);
                mFirstCommentViewHolder = new FirstCommentViewHolder(convertView);
                // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
                convertView.setTag(mFirstCommentViewHolder);
            }else if (viewType==VIEW_TYPE_REPLY){
                convertView=inflater.inflate(R.layout.item_lv_comment_reply,null,false);
                mReplyCommentViewHolder=new ReplyCommentViewHolder(convertView);
                convertView.setTag(mReplyCommentViewHolder);
            }
        }else {
            //컨버터 존재
            if (viewType==VIEW_TYPE_FIRST){
                mFirstCommentViewHolder=(FirstCommentViewHolder)convertView.getTag();
            }else if (viewType==VIEW_TYPE_REPLY){
                mReplyCommentViewHolder=(ReplyCommentViewHolder)convertView.getTag();
            }
        }
        //현재 댓글 개체 지정
        final CommentDetailEntity.DataBean.MbCommentListBean currComment=mbCommentList.get(position);
        // Only the first row shows the mRelaTop block; every other row hides it. Both branches
        // must run because a recycled row keeps the visibility set for its previous position.
        if (position==0){
            // Exactly one holder is non-null per call, so these checks pick the one for the
            // current layout.
            if (mFirstCommentViewHolder!=null){
                mFirstCommentViewHolder.mRelaTop.setVisibility(View.VISIBLE);
            }
            if (mReplyCommentViewHolder!=null){
                mReplyCommentViewHolder.mRelaTop.setVisibility(View.VISIBLE);
            }
        }else {
            if (mFirstCommentViewHolder!=null){
                mFirstCommentViewHolder.mRelaTop.setVisibility(View.GONE);
            }
            if (mReplyCommentViewHolder!=null){
                mReplyCommentViewHolder.mRelaTop.setVisibility(View.GONE);
            }
        }
        //뷰 타입에 따라 보기에 따라 바인딩됨
        switch (viewType){
            case VIEW_TYPE_FIRST:
                // The avatar URL is the API base URL joined with the entry's photo path, with the
                // same drawable as placeholder and error image; this row also center-crops it, the
                // reply row does not.
                if (mFirstCommentViewHolder!=null){
                    //设置时间
                    mFirstCommentViewHolder.mTvTime.setText(currComment.getDate());
                    //设置用户名
                    mFirstCommentViewHolder.mTvUserName.setText(currComment.getUserName());
                    //设置头像
                    com.bumptech.glide.Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+
                            currComment.getUserPhoto()).error(R.drawable.backgroud).placeholder(R.drawable.backgroud).centerCrop().into(mFirstCommentViewHolder.mImgHeadFrom);
                    //判断是否是专家
                    if (currComment.isExpert()){
                        // Both branches set visibility so a recycled row never keeps a badge from
                        // another entry.
                        mFirstCommentViewHolder.mImgSpecialist.setVisibility(View.VISIBLE);
                    }else {
                        mFirstCommentViewHolder.mImgSpecialist.setVisibility(View.GONE);
                    }
                    if (currComment.isMy()){
                        // The label text follows the same isMy test the click handler uses, so
                        // "删除" always leads to the delete callback and "回复" to the reply callback.
                        mFirstCommentViewHolder.mTvReplyOrDelete.setText("删除");
                    }else {
                        mFirstCommentViewHolder.mTvReplyOrDelete.setText("回复");
                    }
                     //삭제 및 응답 버튼을 클릭
                    mFirstCommentViewHolder.mTvReplyOrDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //홀더의 값을 엑스하면 삭제를 클릭합니다.
                            if (currComment.isMy()){
                                // isMy and the listener fields are read at tap time, not at bind
                                // time, so listeners set after the list is shown still receive
                                // taps; currComment is the entry captured for this binding.
                                if (onLongClickDeleteHandlerListener!=null){
                                    onLongClickDeleteHandlerListener.onLongDeleteHandlerClick(currComment);
                                }
                            }else if (onClickSecondReplyTextListener!=null){
                                onClickSecondReplyTextListener.clickSecondReplyText(currComment);
                            }
                        }
                    });
                    //사용자 이름 및 응답 사용자 이름을 클릭
                    mFirstCommentViewHolder.mImgHeadFrom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the avatar reports the commenter through clickUserName.
                            if (onClickUserNameAndToUserNameListener!=null){
                                onClickUserNameAndToUserNameListener.clickUserName(currComment);
                            }
                        }
                    });
                    //컨텐츠 설정
                    mFirstCommentViewHolder.mTvCommentContent.setText(currComment.getContent());
                }
                break;
            case VIEW_TYPE_REPLY:
                // Reached only when toUserName is nonempty, which the span arithmetic below relies
                // on.
                if (mReplyCommentViewHolder!=null){
                    //设置时间
                    mReplyCommentViewHolder.mTvTime.setText(currComment.getDate());
                    //设置用户名
                    mReplyCommentViewHolder.mTvUserName.setText(currComment.getUserName());
                    //设置头像
                    com.bumptech.glide.Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+currComment.getUserPhoto())
                            .error(R.drawable.backgroud).placeholder(R.drawable.backgroud)
                            .into(mReplyCommentViewHolder.mImgHeadFrom);
                    //删除和回复按钮的设置
                    if (currComment.isMy()){
                        mReplyCommentViewHolder.mTvReplyOrDelete.setText("删除");
                    }else {
                        mReplyCommentViewHolder.mTvReplyOrDelete.setText("回复");
                    }
                    // 是否是专家评论
                    if (currComment.isExpert()) {
                        mReplyCommentViewHolder.mImgSpecialist.setVisibility(View.VISIBLE);
                    } else {
                        mReplyCommentViewHolder.mImgSpecialist.setVisibility(View.GONE);
                    }

                    /*两个点击事件（点击用户名和回复时 删除和回复按钮）*/
                    mReplyCommentViewHolder.mImgHeadFrom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickUserNameAndToUserNameListener != null) {
                                onClickUserNameAndToUserNameListener.clickUserName(currComment);
                            }
                        }
                    });

                    // Same rule as the plain row: own entries call the delete listener, others
                    // call the reply listener.
                    mReplyCommentViewHolder.mTvReplyOrDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //根据设置值 若为删除则点击删除
                            if (currComment.isMy()) {
                                if (onLongClickDeleteHandlerListener != null) {
                                    onLongClickDeleteHandlerListener.onLongDeleteHandlerClick(currComment);
                                }
                            } else if (onClickSecondReplyTextListener != null) {
                                onClickSecondReplyTextListener.clickSecondReplyText(currComment);
                            }
                        }
                    });

                    /*给textview的内容进行部分括号内的部分进行颜色的设置
                     并且其中回复的那个人的名字进行点击*/
                    String content = "回复" + currComment.getToUserName() + "：" + currComment.getContent();
                    //设置字体富文本可操作
                    SpannableString mSpannableString=new SpannableString(content);
                    //回复评论字体颜色
                    mSpannableString.setSpan(new DeleteBlackLineSpan(),0,2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    //点击回复人的名字
                    mSpannableString.setSpan(new ClickableSpan() {
                        // The clickable range starts at index 2, just after the two-character
                        // prefix, and ends at 2+1+name length, so it covers the name and the
                        // full-width colon. For toUserName "Li" the text is "回复Li：..." and the
                        // range is 2 to 5, which is "Li：".
                        @Override
                        public void onClick(View view) {
                            if (onClickUserNameAndToUserNameListener != null) {
                                onClickUserNameAndToUserNameListener.clickToUserName(currComment);
                            }
                        }
                    }, 2, 2 + 1 + currComment.getToUserName().length(), Spanned.SPAN_COMPOSING);
                    //设置回复人的名字的颜色
                    mSpannableString.setSpan(new DeleteColorLineSpan(), 2, 2 + 1 + currComment.getToUserName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The spanned text replaces any text from a previous binding, so recycled
                    // reply rows show no stale content.
                    mReplyCommentViewHolder.mTvCommentContent.setText(mSpannableString);
                    // Without LinkMovementMethod the TextView would not dispatch touches to the
                    // ClickableSpan, and tapping the name would do nothing.
                    mReplyCommentViewHolder.mTvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }

        // A view type outside the two constants would leave convertView null here, but
        // getItemViewType returns only those two.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Always two, matching the two constants.
        return viewTypeArray.length;
    }

    /**
     * Caches the child views of a plain comment row so binding does not search the layout each
     * time.
     */
    private class FirstCommentViewHolder {
        private RelativeLayout mRelaTop;
        private ImageView mImgHeadFrom;  //发件人头像
        private ImageView mImgSpecialist;  //专家标志
        private TextView mTvUserName;  //发件人姓名
        private TextView mTvReplyOrDelete;  //回复或者删除按钮
        private TextView mTvCommentContent;  //评论内容
        private TextView mTvTime;  //时间

        /**
         * Both item layouts use the same view ids, which lets the two holders look up their fields
         * the same way.
         */
        private FirstCommentViewHolder(View view) {
            mTvUserName = (TextView) view.findViewById(R.id.mTvFromUserName);
            mTvReplyOrDelete = (TextView) view.findViewById(R.id.mTvReplyOrDelete);
            mTvCommentContent = (TextView) view.findViewById(R.id.mTvCommentContent);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mImgSpecialist = (ImageView) view.findViewById(R.id.mImgSpecialist);
            mImgHeadFrom = (ImageView) view.findViewById(R.id.mImgHeadFrom);
            mRelaTop = (RelativeLayout) view.findViewById(R.id.mRelaTop);
        }
    }

    //所有的回复类型
    private class ReplyCommentViewHolder {
        private RelativeLayout mRelaTop;
        private ImageView mImgHeadFrom;  //发件人头像
        private ImageView mImgSpecialist;  //专家标志
        private TextView mTvUserName;  //发件人姓名
        private TextView mTvReplyOrDelete;  //回复或者删除按钮
        private TextView mTvCommentContent;  //评论内容
        private TextView mTvTime;  //时间

        private ReplyCommentViewHolder(View view) {
            // The reply layout also contains mRelaTop, so the header visibility logic in getView
            // applies to reply rows too.
            mRelaTop = (RelativeLayout) view.findViewById(R.id.mRelaTop);
            mTvUserName = (TextView) view.findViewById(R.id.mTvFromUserName);
            mTvReplyOrDelete = (TextView) view.findViewById(R.id.mTvReplyOrDelete);
            mTvCommentContent = (TextView) view.findViewById(R.id.mTvCommentContent);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mImgSpecialist = (ImageView) view.findViewById(R.id.mImgSpecialist);
            mImgHeadFrom = (ImageView) view.findViewById(R.id.mImgHeadFrom);
        }
    }

    //以下两个样式去掉下划线并设置文字颜色（第一个用于“回复”，第二个用于回复人的名字）
    class DeleteBlackLineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent call turns underlining on; it is then switched off and the text is
            // painted black, keeping the "回复" prefix plain.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#000000"));
        }
    }

    class DeleteColorLineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Same as the black span but with a fixed hex color, used for the target user's name
            // range.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#364d6F"));
        }
    }

    /*设置对应的点击对象*/

    public interface OnSecondReplyClickListener {
        /**
         * Called when the user taps "回复" on an entry that is not their own.
         */
        void clickSecondReplyText(CommentDetailEntity.DataBean.MbCommentListBean mCurrComment);
    }

    public interface OnUserNameClickListener {
        /**
         * Called from a tap on the avatar in either row type.
         */
        void clickUserName(CommentDetailEntity.DataBean.MbCommentListBean mCurrComment);

        /**
         * Called from a tap on the target user's name inside reply text.
         */
        void clickToUserName(CommentDetailEntity.DataBean.MbCommentListBean mCurrComment);
    }

    public interface OnLongClickDeleteListener {
        /**
         * Fired by a tap on the "删除" label of the user's own entry.
         */
        void onLongDeleteHandlerClick(CommentDetailEntity.DataBean.MbCommentListBean mCurrComment);
    }

    /**
     * Can be set at any time, since taps read the field when they happen; passing null turns the
     * callback off.
     */
    public void setOnClickSecondReplyTextListener(OnSecondReplyClickListener onClickSecondReplyTextListener) {
        this.onClickSecondReplyTextListener = onClickSecondReplyTextListener;
    }

    /**
     * Serves both avatar taps and taps on the target name, through its two methods.
     */
    public void setOnClickUserNameAndToUserNameListener(OnUserNameClickListener onClickUserNameAndToUserNameListener) {
        this.onClickUserNameAndToUserNameListener = onClickUserNameAndToUserNameListener;
    }

    /**
     * The label that triggers this callback reads "删除" only for entries whose isMy is true.
     */
    public void setOnLongClickDeleteHandlerListener(OnLongClickDeleteListener onLongClickDeleteHandlerListener) {
        this.onLongClickDeleteHandlerListener = onLongClickDeleteHandlerListener;
    }
}

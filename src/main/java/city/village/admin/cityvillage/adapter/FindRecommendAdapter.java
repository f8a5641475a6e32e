/*
 * Adapter for a mixed recommendation feed in a RecyclerView, where each DataBean's type chooses
 * one of three row kinds: a hot post (its note), a horizontal strip of circles, or a horizontal
 * strip of experts. onCreateViewHolder inflates the layout for a view type, and onBindViewHolder
 * fills it from the item at that position. Taps are not handled here; they are passed to four
 * optional listener interfaces, and each listener field is read and null-checked only when the tap
 * happens. The two strips get fresh nested adapters on every bind; this class is their click
 * listener and relays those clicks to OnRecommendListener.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.costomview.ClickBlankGridView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description    : 发现--推荐 的适配器
 */
public class FindRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        CircleRecommendAdapter.OnCircleClickListener, ExpertAdapter.OnExpertClickListener {
    /**
     * Used for Picasso loading, the lazily built inflater, screen metrics and the nested adapters'
     * constructors.
     */
    private Context mContext;
    /**
     * Built on the first onCreateViewHolder call and reused after that.
     */
    private LayoutInflater mFromInflater;//加载器
    /**
     * The constructor keeps the caller's list itself, so changes the caller makes to it show up
     * after the usual notify calls.
     */
    private List<FindRecommendEntity.DataBean> xList;
    /**
     * Replaced each time an expert row is bound, so with several expert rows this holds the
     * adapter of whichever was bound last.
     */
    private ExpertAdapter mExpertRecommendAdapter;
    /**
     * Same rule as the expert field: each circle row bind overwrites it.
     */
    private CircleRecommendAdapter mCircleRecommendAdapter;
    private OnHandlerMoreListener onHandlerMoreListener;//处理更多的监听
    private OnDynamicBaseDataClickListener onClickCircleBaseDataListener;
    private OnRecommendListener onRecommendListener;
    private OnContentItemClickListener onClickContentItemListener;

    public FindRecommendAdapter(Context mContext, List<FindRecommendEntity.DataBean> cList) {
        this.mContext = mContext;
        this.xList = cList;
    }

    /**
     * Returns null until a circle row (type 2) has been bound at least once.
     */
    public CircleRecommendAdapter getCircleRecommendAdapter() {
        return mCircleRecommendAdapter;
    }

    /**
     * Returns null until an expert row (type 3) has been bound at least once.
     */
    public ExpertAdapter getExpertRecommendAdapter() {
        return mExpertRecommendAdapter;
    }

    /**
     * A null list counts as empty, so getItemViewType and onBindViewHolder are never asked for a
     * position in that case.
     */
    @Override
    public int getItemCount() {
        return xList == null ? 0 : xList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1, 2 and 3 pass through unchanged; any other value falls to the base class, which
        // returns 0, so onCreateViewHolder gives it the hot post layout and onBindViewHolder's
        // switch matches no case and fills nothing.
        int type = xList.get(position).getType();
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again from the data rather than read from the holder, and the
        // item is fetched before the null-holder check.
        int itemViewType = getItemViewType(position);
        final FindRecommendEntity.DataBean data = xList.get(position);
        if (holder == null) {
            return;
        }
        switch (itemViewType) {
            case 1://热门动态的推荐
                // The instanceof checks guard each cast, so a holder of the wrong class is left
                // unbound instead of throwing.
                if (holder instanceof HotDynamicViewHolder) {
                    final FindRecommendEntity.DataBean.NoteBean note = data.getNote();
                    // A type 1 item without a note returns before anything is set, so a recycled
                    // holder keeps whatever the previous row put in it.
                    if (note == null) {
                        return;
                    }
                    final HotDynamicViewHolder viewHolderHotDynamicRecommend = (HotDynamicViewHolder) holder;
                    /*====处理加载圆形头像====*/
                    Picasso.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + note.getUserPhoto())
                            .transform(MyTrans.transformation).error(R.drawable.backgroud).into(viewHolderHotDynamicRecommend.mImgRoundHeader);
                    // The divider is hidden above the first row and for items flagged
                    // isCircleOrExpert; every other post row shows it.
                    if (position == 0 || data.isCircleOrExpert()) {
                        viewHolderHotDynamicRecommend.deviLine.setVisibility(View.GONE);
                    } else {
                        viewHolderHotDynamicRecommend.deviLine.setVisibility(View.VISIBLE);
                    }
                    // Each note carries its own footer flag, and both branches set visibility,
                    // because a recycled holder may still show the footer from an earlier row.
                    if (note.isShowFootView()) {//如果不需要显示没有更多数据的view就不显示了
                        viewHolderHotDynamicRecommend.mRelaNotMoreData.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderHotDynamicRecommend.mRelaNotMoreData.setVisibility(View.GONE);
                    }
                    // Listeners are attached on every bind so that each one captures the note of
                    // the current position rather than one from an earlier use of the holder.
                    viewHolderHotDynamicRecommend.mImgRoundHeader.setOnClickListener(new View.OnClickListener() {//头像的点击事件
                        @Override
                        public void onClick(View v) {
                            if (onClickCircleBaseDataListener != null) {
                                onClickCircleBaseDataListener.onClickDynamicUserHeader(note);
                            }
                        }
                    });
                    // Row-wide tap; child views that have their own listeners, such as the avatar
                    // and like icon, take their taps instead.
                    viewHolderHotDynamicRecommend.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickCircleBaseDataListener != null) {
                                onClickCircleBaseDataListener.onItemClick(note);
                            }
                        }
                    });
                    // With no circle name the "from" line is hidden; otherwise it reads 来自 plus
                    // the name, and only the name part can be tapped.
                    if (!TextUtils.isEmpty(note.getCircleName())) {//圈子的名称
                        viewHolderHotDynamicRecommend.mTvFromWhere.setVisibility(View.VISIBLE);
                        // The prefix 来自 is two characters, which is why the spans below start or
                        // end at index 2; for a name "Tea" the text has length 5 and the name
                        // spans cover 2 to 5.
                        String circle = "来自" + note.getCircleName();
                        SpannableString spanString = new SpannableString(circle);
                        // Colors the two-character prefix grey and turns off the underline.
                        spanString.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false); //去除超链接的下划线
                                ds.setColor(Color.parseColor("#8a8b8d"));
                            }
                        }, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Covers exactly the name, so tapping the prefix does nothing while
                        // tapping the name reports onClickCircleName with this note.
                        spanString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {//圈子名称
                                if (onClickCircleBaseDataListener != null) {
                                    onClickCircleBaseDataListener.onClickCircleName(note);
                                }
                            }
                        }, 2, note.getCircleName().length() + 2, Spanned.SPAN_COMPOSING);
                        // A second span over the same range as the clickable one turns off the
                        // underline and sets the name colour.
                        spanString.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false); //去除超链接的下划线
                                ds.setColor(Color.parseColor("#355170"));

                            }
                        }, 2, note.getCircleName().length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        viewHolderHotDynamicRecommend.mTvFromWhere.setText(spanString);
                        // A ClickableSpan in a TextView only receives taps when a
                        // LinkMovementMethod is set, so without this line the circle name could
                        // not be tapped.
                        viewHolderHotDynamicRecommend.mTvFromWhere.setMovementMethod(LinkMovementMethod.getInstance());

                    } else {
                        viewHolderHotDynamicRecommend.mTvFromWhere.setVisibility(View.GONE);
                    }
                    //用户的名字
                    viewHolderHotDynamicRecommend.mTvUserName.setText(note.getUserName());
                    //浏览多少次
                    viewHolderHotDynamicRecommend.mTvBrowsNum.setText(MessageFormat.format("浏览{0}次", note.getReadCount()));
                    //显示时间
                    viewHolderHotDynamicRecommend.mTvTime.setText(note.getDate());
                    //内容
                    viewHolderHotDynamicRecommend.mTvContent.setText(note.getContent());
                    //评论个数
                    viewHolderHotDynamicRecommend.mTvCommentNum.setText(String.valueOf(note.getCommentCount()));
                    //赞的个数
                    viewHolderHotDynamicRecommend.mTvNiceNum.setText(String.valueOf(note.getGreatCount()));
                    if (note.isGreate()) {//是否赞过
                        viewHolderHotDynamicRecommend.mImgNiceLogo.setImageResource(R.drawable.great_click_new);
                    } else {
                        viewHolderHotDynamicRecommend.mImgNiceLogo.setImageResource(R.drawable.greate_new);
                    }
                    /*===进入详情===*/
                    viewHolderHotDynamicRecommend.mTvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//进入详情
                            if (onClickContentItemListener != null) {
                                onClickContentItemListener.onIntoDynamicDetail(note);
                            }
                        }
                    });/*===处理进入详情结束===*/
                    /*======处理展示图片========*/
                    List<FindRecommendEntity.DataBean.NoteBean.MbAttachmentListBean> notePhotos = note.getMbAttachmentList();
                    // A null or empty attachment list hides the grid, and both branches set
                    // visibility so that a recycled holder doesn't keep showing an old grid.
                    if (notePhotos != null && notePhotos.size() > 0) {
                        viewHolderHotDynamicRecommend.mGvImage.setVisibility(View.VISIBLE);
                        // Only the image URLs are passed on to the grid adapter, in attachment
                        // order.
                        final List<String> imgList = new ArrayList<>();
                        for (FindRecommendEntity.DataBean.NoteBean.MbAttachmentListBean mMbAttachmentListBeanData : notePhotos) {
                            imgList.add(mMbAttachmentListBeanData.getImageUrl());
                        }
                        // Each thumbnail is sized from the screen width divided by 3.5 and
                        // truncated to an int; on a 1080 px wide screen 1080 / 3.5 = 308.57 gives
                        // 308.
                        int imgSize = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 3.5);
                        // A new grid adapter is built on every bind, so images from an earlier
                        // note never stay in a recycled holder.
                        ConsultImageAdapter2 consultImageAdapter2 = new ConsultImageAdapter2(imgList, mContext, imgSize);
                        // The preview flag is switched off and the grid adapter's intoDetail
                        // callback is sent to the same detail listener used for the content text.
                        consultImageAdapter2.setIsCanClickIntoPicturePreView(false);
                        consultImageAdapter2.setOnIntoDetailListener(new ConsultImageAdapter2.IntoDetailListener() {
                            @Override
                            public void intoDetail() {
                                if (onClickContentItemListener != null) {
                                    onClickContentItemListener.onIntoDynamicDetail(note);
                                }
                            }
                        });
                        viewHolderHotDynamicRecommend.mGvImage.setAdapter(consultImageAdapter2);
                        // Touches on the blank part of the grid also open the post detail, so a
                        // tap that misses every thumbnail behaves like a tap on the content; the
                        // callback ignores its int argument.
                        viewHolderHotDynamicRecommend.mGvImage.setOnTouchInvalidPositionListener(new ClickBlankGridView.OnTouchInvalidPositionListener() {
                            @Override
                            public boolean onTouchInvalidPosition(int motionEvent) {
                                if (onClickContentItemListener != null) {
                                    onClickContentItemListener.onIntoDynamicDetail(note);
                                }
                                return true;// true   就点击不到底层
                            }
                        });
                    } else {
                        viewHolderHotDynamicRecommend.mGvImage.setVisibility(View.GONE);
                    }/*======展示图片结束========*/
                    /*===点赞===*/
                    viewHolderHotDynamicRecommend.mImgNiceLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickCircleBaseDataListener != null) {
                                onClickCircleBaseDataListener.onDynamicClickNice(note);
                            }
                        }
                    });
                    /*===更多操作===*/
                    viewHolderHotDynamicRecommend.mImgDynamicHandler.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onHandlerMoreListener != null) {
                                onHandlerMoreListener.onClickHandlerMore(note, viewHolderHotDynamicRecommend.mRelaHeadData);
                            }
                        }
                    });
                }
                break;
            case 2:
                // Each bind builds a new horizontal LinearLayoutManager and a new
                // CircleRecommendAdapter from this item's circle list, replacing whatever a
                // recycled holder had.
                if (holder instanceof CircleViewHolder) {
                    CircleViewHolder viewHolderCircleRecommend = (CircleViewHolder) holder;
                    viewHolderCircleRecommend.mRecyclerCircleCommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mCircleRecommendAdapter = new CircleRecommendAdapter(mContext, data.getCircleList());
                    // This adapter is registered as the strip's listener, so circle clicks arrive
                    // in onCircleItemClick and onCircleJoinClick below.
                    mCircleRecommendAdapter.setOnClickClickListener(FindRecommendAdapter.this);
                    viewHolderCircleRecommend.mRecyclerCircleCommend.setAdapter(mCircleRecommendAdapter);
                }
                break;
            case 3:
                // Same pattern as the circle strip, using this item's expert list and the expert
                // callbacks.
                if (holder instanceof ExpertViewHolder) {
                    ExpertViewHolder viewHolderExpertRecommend = (ExpertViewHolder) holder;
                    viewHolderExpertRecommend.mRecyclerExpertCommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mExpertRecommendAdapter = new ExpertAdapter(mContext, data.getExpertList());
                    viewHolderExpertRecommend.mRecyclerExpertCommend.setAdapter(mExpertRecommendAdapter);
                    mExpertRecommendAdapter.setOnExpertClickListener(FindRecommendAdapter.this);
                }
                break;
        }
    }

    @Override
    public void onCircleItemClick(FindRecommendEntity.DataBean.CircleListBean circleListBean) {//圈子的点击
        if (onRecommendListener != null) {
            onRecommendListener.onClickCircleItem(circleListBean);
        }
    }

    @Override
    public void onCircleJoinClick(FindRecommendEntity.DataBean.CircleListBean circleListBean) {//加入圈子的点击
        if (onRecommendListener != null) {
            onRecommendListener.onClickCircleJoin(circleListBean);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the adapter's context rather than the parent's.
        if (mFromInflater == null) {
            mFromInflater = LayoutInflater.from(mContext);  //创建加载器
        }
        switch (viewType) {
            case 1:
                // Inflating with a null root means the layout's root gets no parameters from the
                // RecyclerView; the lint suppression above covers this pattern.
                return new HotDynamicViewHolder(mFromInflater.inflate(R.layout.item_hot_dynamic_recommend_layout, null, false));
            case 2:
                return new CircleViewHolder(mFromInflater.inflate(R.layout.item_circle_recommend_layout, null, false));
            case 3:
                return new ExpertViewHolder(mFromInflater.inflate(R.layout.item_expert_recommend_layout, null, false));
            default:
                // View type 0, produced for unknown data types, gets the hot post layout, so a row
                // view always exists.
                return new HotDynamicViewHolder(mFromInflater.inflate(R.layout.item_hot_dynamic_recommend_layout, null, false));
        }
    }

    @Override
    public void onExpertFollowClick(FindRecommendEntity.DataBean.ExpertListBean expertListBean) {//专家的关注
        if (onRecommendListener != null) {
            onRecommendListener.onClickExpertFollow(expertListBean);
        }
    }

    @Override
    public void onExpertItemClick(FindRecommendEntity.DataBean.ExpertListBean expertListBean) {//专家的点击
        if (onRecommendListener != null) {
            onRecommendListener.onClickExpertItem(expertListBean);
        }
    }

    /**
     * Listener fields are read only when a tap happens, so a setter called after rows are bound
     * still applies to those rows.
     */
    public void setOnClickContentItemListener(OnContentItemClickListener onClickContentItemListener) {
        this.onClickContentItemListener = onClickContentItemListener;
    }

    /**
     * Receives avatar, circle-name, row and like taps from post rows.
     */
    public void setOnClickDynamicBaseDataListener(OnDynamicBaseDataClickListener onClickCircleBaseDataListener) {
        this.onClickCircleBaseDataListener = onClickCircleBaseDataListener;

    }

    /**
     * Receives taps on the more icon of post rows.
     */
    public void setOnHandlerMoreListener(OnHandlerMoreListener onHandlerMoreListener) {
        this.onHandlerMoreListener = onHandlerMoreListener;
    }

    /**
     * Receives every circle and expert click relayed from the nested strips.
     */
    public void setOnRecommendListener(OnRecommendListener onRecommendListener) {
        this.onRecommendListener = onRecommendListener;
    }

    //热门动态
    private class HotDynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row view, kept so the row-wide tap listener can be attached in
         * onBindViewHolder.
         */
        private View view;
        //上次更新时间【三分钟前】
        private TextView mTvTime;
        //笔记来自哪个圈子
        private TextView mTvFromWhere;
        //笔记内容
        private TextView mTvContent;
        //被浏览的次数
        private TextView mTvBrowsNum;
        //被赞的数量
        private TextView mTvNiceNum;
        //用户名称
        private TextView mTvUserName;
        //评论个数
        private TextView mTvCommentNum;
        //网格图片
        private ClickBlankGridView mGvImage;
        //更多操作和点赞
        private ImageView mImgDynamicHandler, mImgNiceLogo;
        //用户头像
        private RoundImageView mImgRoundHeader;
        //更多操作的相对布局
        private RelativeLayout mRelaHeadData;
        //没有更多数据相对布局
        private RelativeLayout mRelaNotMoreData;
        /**
         * Divider shown above every post row except the first and those flagged isCircleOrExpert.
         */
        private View deviLine;

        /**
         * All child views are looked up once here, so binding never has to search the view tree
         * again.
         */
        private HotDynamicViewHolder(View view) {
            super(view);
            this.view = view;
            mRelaNotMoreData = (RelativeLayout) view.findViewById(R.id.mRelaNotMoreData);
            mRelaHeadData = (RelativeLayout) view.findViewById(R.id.mRelaHeadData);
            mImgRoundHeader = (RoundImageView) view.findViewById(R.id.mImgRoundHeader);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mTvFromWhere = (TextView) view.findViewById(R.id.mTvFromWhere);
            mTvContent = (TextView) view.findViewById(R.id.mTvContent);
            mTvBrowsNum = (TextView) view.findViewById(R.id.mTvBrowsNum);
            mTvNiceNum = (TextView) view.findViewById(R.id.mTvNiceNum);
            mTvUserName = (TextView) view.findViewById(R.id.mTvUserName);
            mTvCommentNum = (TextView) view.findViewById(R.id.mTvCommentNum);
            mGvImage = (ClickBlankGridView) view.findViewById(R.id.mGvImage);
            mImgDynamicHandler = (ImageView) view.findViewById(R.id.mImgDynamicHandler);
            mImgNiceLogo = (ImageView) view.findViewById(R.id.mImgNiceLogo);
            deviLine = view.findViewById(R.id.deviLine);
        }
    }

    //圈子
    private class CircleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal list whose layout manager and adapter are replaced on each bind.
         */
        private RecyclerView mRecyclerCircleCommend;

        private CircleViewHolder(View view) {
            super(view);
            mRecyclerCircleCommend = (RecyclerView) view.findViewById(R.id.mRecyclerCircleCommend);
        }
    }

    //专家
    private class ExpertViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal list whose layout manager and adapter are replaced on each bind of an expert
         * row.
         */
        private RecyclerView mRecyclerExpertCommend;

        private ExpertViewHolder(View view) {
            super(view);
            mRecyclerExpertCommend = (RecyclerView) view.findViewById(R.id.mRecyclerExpertCommend);
        }

    }

    /**
     * 热点动态的点击监听
     */
    public interface OnContentItemClickListener {
        /**
         * Fired from three places in a post row: a tap on the content text, the grid adapter's
         * intoDetail callback, and a touch on the grid's blank area.
         */
        void onIntoDynamicDetail(FindRecommendEntity.DataBean.NoteBean note);//进入动态的详情

    }

    /**
     * 热门动态的数据点击监听
     */
    public interface OnDynamicBaseDataClickListener {
        /**
         * Fired by a tap on the round avatar.
         */
        void onClickDynamicUserHeader(FindRecommendEntity.DataBean.NoteBean note);//点击用户头像

        /**
         * Fired only by a tap on the name part of the "from" text, not on its prefix.
         */
        void onClickCircleName(FindRecommendEntity.DataBean.NoteBean note);//点击圈子的名称

        /**
         * Fired by a tap on the row view itself.
         */
        void onItemClick(FindRecommendEntity.DataBean.NoteBean note);

        /**
         * Fired by a tap on the like icon; the listener gets the note as it is bound, including
         * its current liked flag.
         */
        void onDynamicClickNice(FindRecommendEntity.DataBean.NoteBean note);//点赞

    }

    /**
     * 动态的处理监听
     */
    public interface OnHandlerMoreListener {
        /**
         * The view passed in is the row's header layout.
         */
        void onClickHandlerMore(FindRecommendEntity.DataBean.NoteBean note, View view);
    }

    /**
     * 推荐的监听
     */
    public interface OnRecommendListener {
        /**
         * Relayed from CircleRecommendAdapter through onCircleItemClick.
         */
        void onClickCircleItem(FindRecommendEntity.DataBean.CircleListBean circleListBean);//圈子的点击

        /**
         * Relayed from CircleRecommendAdapter through onCircleJoinClick.
         */
        void onClickCircleJoin(FindRecommendEntity.DataBean.CircleListBean circleListBean);//圈子加入的点击

        /**
         * Relayed from ExpertAdapter through onExpertItemClick.
         */
        void onClickExpertItem(FindRecommendEntity.DataBean.ExpertListBean expertListBean);//专家详情的点击

        /**
         * Relayed from ExpertAdapter through onExpertFollowClick.
         */
        void onClickExpertFollow(FindRecommendEntity.DataBean.ExpertListBean expertListBean);//专家关注的点击
    }
}

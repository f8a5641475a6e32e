/*
 * Shows the detail screen of one post in one of three modes, chosen by an intent extra: a circle
 * post, a village-market specialty post or a technology-consult question. onCreate reads the mode,
 * the post id and an optional store id, then starts a header request and a first-page comment
 * request. Their RxJava subscribers fill the header views and the shared mAllCommentData list. One
 * RecyclerView is swapped between the comment adapter and the liker adapter, and mCurrModelState
 * tells the scroll listener which list and page counter to advance. Likes, deletions and new
 * comments go to endpoints picked by the mode, and circle-mode changes are posted as
 * RefreshCircleDataEntity events on EventBus.
 */
package city.village.admin.cityvillage.ui_circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CommentListAdapter;
import city.village.admin.cityvillage.adapter.NicePersonAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CommentDetailEntity;
import city.village.admin.cityvillage.bean.DetailContentEntity;
import city.village.admin.cityvillage.bean.NiceListEntity;
import city.village.admin.cityvillage.bean.RefreshCircleDataEntity;
import city.village.admin.cityvillage.bean.StoreDetailEntity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.costomview.RecyclerLoadMoreListener;
import city.village.admin.cityvillage.dialog.CommentDialogFragment;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;
import city.village.admin.cityvillage.ui_store.StoreDetailActivity;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Registers itself as the receiver of all four CommentListAdapter callbacks, so every tap on a
 * comment row ends up in one of the overrides below. Each override branches on mIntoType to pick
 * the circle or the specialty endpoint.
 */
public class ContentDetailActivity extends BaseActivity implements
        CommentListAdapter.HeaderNiceListener,
        CommentListAdapter.ReplyCommentListener,
        CommentListAdapter.CommentClickListener,
        CommentListAdapter.DeleteCommentListener {
    /**
     * The three accepted values of the INTO_TYPY_KET extra. onCreate and every mode switch compare
     * against exactly these strings, and in onCreate any other value matches no case, so no header
     * or comments are loaded.
     */
    public static final String INTO_TYPE_CIRCLE_DETAIL = "IntoTypeCircleDetail";
    public static final String INTO_TYPE_VILLAGE_MARKET = "IntoVillageMarket";
    public static final String INTO_TYPE_TECHNOLOGY_CONSULT = "IntoTechnologyConsult";
    /**
     * The extra keys read in onCreate. The value under CONTENT_ID_KEY becomes mainID and is sent
     * with every detail, comment, like and submit request.
     */
    public static final String INTO_TYPY_KET = "IntoTypeKey";
    public static final String CONTENT_ID_KEY = "ContentIdKey";
    private CircleApi mNewsService;
    private String mainID;
    private CommentListAdapter mCommentRecyclerAdapter;
    private Context mContext;
    private List<CommentDetailEntity.DataBean> mAllCommentData;
    /**
     * Page number of the comment list, shared by the circle and specialty loaders. loadMore
     * increments it before each request, and every full reload resets it to 1 together with
     * clearing mAllCommentData.
     */
    private int mCommentOrVallageMarketPage = 1;
    private String mIntoType;
    private NicePersonAdapter mNiceRecyclerAdapter;
    private List<NiceListEntity.DataBean> mAllNiceData;
    /**
     * Page number of the liker list. It is reset to 1 whenever the liker tab is selected and is
     * incremented by loadMore while that tab is active.
     */
    private int mPageNiceFrient = 1;
    /**
     * Loading dialog used only around the store detail request. It is dismissed on both the
     * success path and the error path.
     */
    private LoadingDialog dialog;
    private StoreApi mStoreDataService;
    private List<StoreListEntity.DataBean> mAllData;
    /**
     * Store id read from the "partId_" extra. When it is null, tapping the content text or the
     * store row shows a warning toast instead of requesting store details.
     */
    private String parID;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mImgNice)
    ImageView mImgNice;
    @BindView(R.id.mTvCommentNum)
    TextView mTvCommentNum;
    @BindView(R.id.mImgRoundHeader)
    RoundImageView mImgRoundHeader;
    @BindView(R.id.mImgSpecialistTag)
    ImageView mImgSpecialistTag;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;

    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mBrowseNum)
    TextView mBrowseNum;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mTvFromWhere)
    TextView mTvFromWhere;
    @BindView(R.id.mGvImage)
    MyGridView mGvImage;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.mRelaCommentSelect)
    RelativeLayout mRelaCommentSelect;
    @BindView(R.id.mViewLineCommentSelect)
    View mViewLineCommentSelect;
    @BindView(R.id.mRelaNiceSelect)
    RelativeLayout mRelaNiceSelect;
    @BindView(R.id.mViewLineNiceSelect)
    View mViewLineNiceSelect;
    @BindView(R.id.mRelaMeAnswer)
    RelativeLayout mRelaMeAnswer;
    @BindView(R.id.mTvNiceNum)
    TextView mTvNiceNum;
    @BindView(R.id.mRelaComment)
    RelativeLayout mRelaComment;
    @BindView(R.id.mRelaNice)
    RelativeLayout mRelaNice;
    @BindView(R.id.mLinearBottomBar)
    LinearLayout mLinearBottomBar;
    @BindView(R.id.rl_enter_store)
    LinearLayout rl_enter_store;
    /**
     * Holds the dialog opened most recently. DialogClickListener dismisses through this field, so
     * each open reassigns it before the dialog is shown, and a callback always reaches the dialog
     * that is currently showing.
     */
    private CommentDialogFragment mCommentDialog;
    /**
     * Set from the header response in distributeDataToView. touchNiceHandler reads and flips its
     * like flag, so the header must have arrived before a like on the post is applied locally.
     */
    private DetailContentEntity.DataBean mCircleDynamicData;

    private final String MODEL_COMMENT = "ModelForComment";
    private final String MODEL_NICE = "ModelForNice";
    /**
     * Chooses which list the shared RecyclerView shows and which page counter loadMore advances.
     * It starts on comments because setAdapter attaches the comment adapter first.
     */
    private String mCurrModelState = MODEL_COMMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_layout);
        // Views are bound before anything touches them. initData configures mRecyclerViewComment,
        // so it has to run after this line.
        ButterKnife.bind(this);
        // mContext is set before LoadingDialog and initData, which both use it.
        mContext = this;
        dialog = new LoadingDialog(mContext);
        // ImmersionBar uses mViewStatus as the status bar spacer and switches to dark status bar
        // icons. The matching destroy call is in onDestroy.
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .init();
        // Must run before the mode switch. The loaders started there append to mAllCommentData and
        // notify mCommentRecyclerAdapter, and both are created here.
        initData();
        Intent intent = getIntent();
        mIntoType = intent.getStringExtra(INTO_TYPY_KET);
        mainID = intent.getStringExtra(CONTENT_ID_KEY);
        parID = intent.getStringExtra("partId_");
        // Circle mode loads the post detail and the first comment page and shows the bottom bar.
        // Village-market mode hides the liker tab and uses the specialty endpoints.
        // Technology-consult mode also relabels the comment tab, shows the answer button and hides
        // the bottom bar.
        switch (mIntoType) {
            case INTO_TYPE_CIRCLE_DETAIL:
                loadCircleDynamicDetail(mainID);
                loadDynamicComment(mainID, mCommentOrVallageMarketPage);
                controllerBottomBar();
                break;
            case INTO_TYPE_VILLAGE_MARKET:
                mRelaNiceSelect.setVisibility(View.GONE);
                initLoadSpecialtyData();
                controllerBottomBar();
                break;
            case INTO_TYPE_TECHNOLOGY_CONSULT:
                mRelaNiceSelect.setVisibility(View.GONE);
                mTvCommentNum.setText("回答");
                mRelaMeAnswer.setVisibility(View.VISIBLE);
                mLinearBottomBar.setVisibility(View.GONE);
                initLoadSpecialtyData();
        }
        // The store service is only used after a tap on the content or the store row, so creating
        // it after the mode switch is enough.
        mStoreDataService = ApiClient.getInstance().createService(StoreApi.class);
        mAllData = new ArrayList<>();
    }

    /**
     * Fetches a store by id, copies its fields into a StoreListEntity.DataBean and opens
     * StoreDetailActivity with that bean. When the response or its data is null, the dialog closes
     * and nothing opens, and no message is shown.
     */
    private void loadMyStoreListData(String data) {
        dialog.show();
        mStoreDataService.storeDetailData(data)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<StoreDetailEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        dialog.dismiss();
                        Toasts.toasty_err(mContext, throwable.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(StoreDetailEntity bean) {
                        dialog.dismiss();
                        StoreListEntity.DataBean storeEntityBean = new StoreListEntity.DataBean();
                        if (bean != null && bean.getData() != null) {
                            storeEntityBean.setAddress(bean.getData().getAddress());
                            storeEntityBean.setBrowseCount(bean.getData().getBrowseCount());
                            storeEntityBean.setDescription(bean.getData().getDescription());
                            storeEntityBean.setDistance(bean.getData().getDistance());
                            storeEntityBean.setId(bean.getData().getId());
                            // The image url is converted with toString() before it is stored on
                            // the list bean.
                            storeEntityBean.setImageUrl(bean.getData().getImageUrl().toString());
                            storeEntityBean.setLinkMan(bean.getData().getLinkMan());
                            storeEntityBean.setLinkPhone(bean.getData().getLinkPhone());
                            storeEntityBean.setName(bean.getData().getName());
                            Intent intent = new Intent(mContext, StoreDetailActivity.class);
                            // StoreDetailActivity receives a fixed entry-mode string under
                            // intoActivityKey and the copied bean under StoreBaseMessage.
                            intent.putExtra("intoActivityKey", "intoNearbyStoreValue");
                            intent.putExtra("StoreBaseMessage", storeEntityBean);
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * Shows the bottom bar and hides the answer button. Circle mode and village-market mode both
     * use this layout.
     */
    private void controllerBottomBar() {
        mRelaMeAnswer.setVisibility(View.GONE);
        mLinearBottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the specialty header and the current comment page from the prefecture endpoints. It
     * runs from onCreate, while the page counter is still 1.
     */
    private void initLoadSpecialtyData() {
        loadPrefectureData(mainID);
        loadSpecialty(mCommentOrVallageMarketPage, mainID);
    }

    /**
     * Creates the circle service, both backing lists, the layout manager, the scroll listener and
     * the liker adapter, then attaches the comment adapter through setAdapter. The liker adapter
     * wraps mAllNiceData itself, so later clear and addAll calls on that list only need a notify.
     */
    private void initData() {
        mNewsService = ApiClient.getInstance().
                createService(CircleApi.class);
        mAllCommentData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewComment.setLayoutManager(linearLayoutManager);
        // One scroll listener serves both lists. It reads mCurrModelState only when more data is
        // needed, so switching tabs needs no new listener.
        mRecyclerViewComment.addOnScrollListener(new CommentLoadMoreListener(linearLayoutManager));
        mAllNiceData = new ArrayList<>();
        mNiceRecyclerAdapter = new NicePersonAdapter(mContext, mAllNiceData);
        setAdapter();
    }

    /**
     * Builds a new comment adapter over mAllCommentData, attaches it and registers this activity
     * for all four callbacks. It runs again before every full reload, so any listener added later
     * must also be registered here. The comment tab becomes the current one, as the list shows
     * comments from here on, also when a comment is sent from the nice tab.
     */
    private void setAdapter() {
        mCurrModelState = MODEL_COMMENT;
        mTvCommentNum.setTextColor(Color.parseColor("#fe5830"));
        mTvNiceNum.setTextColor(Color.parseColor("#000000"));
        mViewLineCommentSelect.setVisibility(View.VISIBLE);
        mViewLineNiceSelect.setVisibility(View.GONE);
        // The new adapter wraps the same list instance, so it shows whatever mAllCommentData holds
        // at that moment. Every reload caller clears the list before calling this method.
        mCommentRecyclerAdapter = new CommentListAdapter(
                mContext,
                mAllCommentData);
        mRecyclerViewComment.setAdapter(mCommentRecyclerAdapter);
        mCommentRecyclerAdapter.setOnClickNiceOrHeaderListener(this);
        mCommentRecyclerAdapter.setOnReplyCommentListener(this);
        mCommentRecyclerAdapter.setOnClickCommentListener(this);
        mCommentRecyclerAdapter.setOnDeleteCommentListener(this);

    }

    /**
     * Routes every bound tap by view id. Some targets only appear in certain modes because
     * onCreate hides the liker tab, the answer button or the bottom bar.
     */
    @OnClick({R.id.mImgBack, R.id.mRelaNice, R.id.mRelaComment, R.id.mRelaCommentSelect, R.id.mRelaNiceSelect, R.id.mRelaMeAnswer, R.id.mTvContent, R.id.rl_enter_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaComment:
                // A new dialog is built for every tap. The TYPE_CONTENT_COMMENT listener later
                // submits a top-level comment with empty target ids.
                mCommentDialog = new CommentDialogFragment();
                mCommentDialog.setOnDialogClickListener(new DialogClickListener(DialogClickListener.TYPE_CONTENT_COMMENT));
                mCommentDialog.setEditHint("发表您的观点");
                mCommentDialog.show(getSupportFragmentManager(), "commentDialog");
                break;
            case R.id.mRelaNice:
                // A like on the post goes to touchNiceCircle in circle mode and to
                // touchNickPrefecture in the other two modes. Only a successful result flips the
                // icon locally, a failed result shows the server message, and onError does
                // nothing.
                switch (mIntoType) {
                    case INTO_TYPE_CIRCLE_DETAIL:
                        // The empty second argument targets the post itself. Comment likes in
                        // onClickNice pass the comment id in this position instead.
                        mNewsService.touchNiceCircle(mainID, "")
                                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                                .subscribe(new Subscriber<BaseEntity>() {
                                    @Override
                                    public void onNext(BaseEntity baseEntity) {
                                        if (baseEntity.isResult()) {
                                            touchNiceHandler();
                                        } else {
                                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                        break;
                    case INTO_TYPE_VILLAGE_MARKET:
                        specialtyMainContentClickNice();

                        break;
                    case INTO_TYPE_TECHNOLOGY_CONSULT:
                        specialtyMainContentClickNice();

                        break;
                }
                break;
            // Switches back to comments. The page is reset to 1 and the list is cleared before the
            // comment adapter is re-attached, so page 1 starts a fresh list instead of being
            // appended to old rows. The endpoint follows mIntoType, as in loadMore.
            case R.id.mRelaCommentSelect:
                mCurrModelState = MODEL_COMMENT;
                mTvCommentNum.setTextColor(Color.parseColor("#fe5830"));
                mTvNiceNum.setTextColor(Color.parseColor("#000000"));
                mViewLineCommentSelect.setVisibility(View.VISIBLE);
                mViewLineNiceSelect.setVisibility(View.GONE);
                mCommentOrVallageMarketPage = 1;
                mAllCommentData.clear();
                mRecyclerViewComment.setAdapter(mCommentRecyclerAdapter);
                mCommentRecyclerAdapter.notifyDataSetChanged();
                if (INTO_TYPE_CIRCLE_DETAIL.equals(mIntoType)) {
                    loadDynamicComment(mainID, mCommentOrVallageMarketPage);
                } else {
                    loadSpecialty(mCommentOrVallageMarketPage, mainID);
                }

                break;
            case R.id.mRelaNiceSelect:
                // The liker list is cleared and notified before the adapter swap so no rows from
                // an earlier visit remain. Page 1 is then requested. Likers always come from the
                // circle endpoint, and the tab is hidden in the other two modes.
                mCurrModelState = MODEL_NICE;
                mTvCommentNum.setTextColor(Color.parseColor("#000000"));
                mTvNiceNum.setTextColor(Color.parseColor("#fe5830"));
                mViewLineCommentSelect.setVisibility(View.GONE);
                mViewLineNiceSelect.setVisibility(View.VISIBLE);
                mPageNiceFrient = 1;
                mAllNiceData.clear();
                mNiceRecyclerAdapter.notifyDataSetChanged();
                mRecyclerViewComment.setAdapter(mNiceRecyclerAdapter);
                loadNiceFrient(mainID, mPageNiceFrient);
                break;
            // The answer button shown in technology-consult mode opens the same top-level comment
            // dialog, only with a different hint.
            case R.id.mRelaMeAnswer:
                mCommentDialog = new CommentDialogFragment();
                mCommentDialog.setOnDialogClickListener(new DialogClickListener(DialogClickListener.TYPE_CONTENT_COMMENT));
                mCommentDialog.setEditHint("发表您的见解");
                mCommentDialog.show(getSupportFragmentManager(), "commentDialog");
                break;
            // The content text and the store row lead to the same store lookup by parID.
            case R.id.mTvContent:
                if (parID != null) {
                    loadMyStoreListData(parID);
                } else Toasts.toasty_warning(mContext, "暂无店铺信息");
                break;
            case R.id.rl_enter_store:
                if (parID != null) {
                    loadMyStoreListData(parID);
                } else Toasts.toasty_warning(mContext, "暂无店铺信息");
                break;
        }
    }

    /**
     * The specialty-mode version of the post like: same empty comment id and same result handling
     * as the circle branch in onViewClicked.
     */
    private void specialtyMainContentClickNice() {
        mNewsService.touchNickPrefecture(mainID, "")
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            touchNiceHandler();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Flips the local like flag and the icon, then posts a type 1001 RefreshCircleDataEntity
     * carrying mainID and a change of -1 or +1 for any EventBus subscriber. Example: the flag is
     * false, so it becomes true, the change is +1 and the icon switches to great_click_new.
     */
    private void touchNiceHandler() {
        RefreshCircleDataEntity entity = new RefreshCircleDataEntity();
        entity.setType(1001);
        entity.setId(mainID);
        if (mCircleDynamicData.isGreate()) {
            mCircleDynamicData.setGreate(false);
            mImgNice.setImageResource(R.drawable.greate_new);
            //设置-1
            entity.setChangeValue(-1);
        } else {
            mCircleDynamicData.setGreate(true);
            entity.setChangeValue(1);
            mImgNice.setImageResource(R.drawable.great_click_new);
        }
        EventBus.getDefault().post(entity);

    }

    /**
     * Appends one page of likers to mAllNiceData. A null data list leaves the list unchanged, a
     * failed result shows the server message, and errors are not reported.
     */
    private void loadNiceFrient(String mainID, int page) {
        mNewsService.requestCircleNiceData(mainID, page)
                .compose(ApiClient.<NiceListEntity>defaultSchedulers())
                .subscribe(new Subscriber<NiceListEntity>() {
                    @Override
                    public void onNext(NiceListEntity niceListEntity) {
                        if (niceListEntity.isResult()) {
                            List<NiceListEntity.DataBean> listData = niceListEntity.getData();
                            if (listData != null) {
                                mAllNiceData.addAll(listData);
                                mNiceRecyclerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toasts.toasty_warning(mContext, niceListEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Appends one page of prefecture comments. Before adding them, it stamps every nested reply
     * with its parent comment's id and user id, so replying to a reply can name the parent through
     * getMainCommentID. An empty page, a null page and a failed result all leave the list
     * unchanged without a message.
     */
    private void loadSpecialty(int page, String prefectureID) {
        mNewsService.requestPrefectureCommectData(page, prefectureID)
                .compose(ApiClient.<CommentDetailEntity>defaultSchedulers())
                .subscribe(new Subscriber<CommentDetailEntity>() {
                    @Override
                    public void onNext(CommentDetailEntity commentDetailEntitys) {
                        if (commentDetailEntitys.isResult()) {
                            List<CommentDetailEntity.DataBean> listData = commentDetailEntitys.getData();
                            if (listData != null) {
                                if (listData.size() > 0) {

                                    // Example: parent "c1" by user "u9" with replies r1 and r2.
                                    // Both replies get mainCommentID "c1" and mainCommentUserID
                                    // "u9".
                                    for (CommentDetailEntity.DataBean dataBean : listData) {
                                        String mainCommentID = dataBean.getId();
                                        String mainCommentUserID = dataBean.getUserId();
                                        if (dataBean.getMbCommentList() != null) {
                                            for (CommentDetailEntity.DataBean.MbCommentListBean mbCommentList : dataBean.getMbCommentList()) {
                                                mbCommentList.setMainCommentID(mainCommentID);
                                                mbCommentList.setMainCommentUserID(mainCommentUserID);
                                            }
                                        }
                                    }
                                    mAllCommentData.addAll(listData);
                                    mCommentRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Header request for both specialty modes. A successful response goes through the same
     * distributeDataToView as the circle detail.
     */
    private void loadPrefectureData(String prefectureID) {
        mNewsService.requestPrefectureContent(prefectureID)
                .compose(ApiClient.<DetailContentEntity>defaultSchedulers())
                .subscribe(new Subscriber<DetailContentEntity>() {
                    @Override
                    public void onNext(DetailContentEntity detailContentEntity) {
                        if (detailContentEntity.isResult()) {
                            distributeDataToView(detailContentEntity);
                        } else {
                            Toasts.toasty_warning(mContext, detailContentEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 加载圈子动态数据详情
     *
     * @param mainID
     */
    private void loadCircleDynamicDetail(String mainID) {
        // Only the endpoint differs from loadPrefectureData. The success, failure and error
        // handling is the same.
        mNewsService.requestCircleContent(mainID)
                .compose(ApiClient.<DetailContentEntity>defaultSchedulers())
                .subscribe(new Subscriber<DetailContentEntity>() {
                    @Override
                    public void onNext(DetailContentEntity detailContentEntity) {
                        if (detailContentEntity.isResult()) {
                            distributeDataToView(detailContentEntity);
                        } else {
                            Toasts.toasty_warning(mContext, detailContentEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 填充数据
     *
     * @param detailContentEntity
     */
    private void distributeDataToView(DetailContentEntity detailContentEntity) {
        // The data is kept because touchNiceHandler later toggles its like flag. A null data
        // object leaves the views unfilled and shows a warning.
        mCircleDynamicData = detailContentEntity.getData();
        if (mCircleDynamicData != null) {
            if (mCircleDynamicData.isGreate()) {
                mImgNice.setImageResource(R.drawable.great_click_new);
            } else {
                mImgNice.setImageResource(R.drawable.greate_new);
            }
            // MessageFormat formats a numeric argument with locale grouping, so a count of 1234
            // shows as 1,234 in an English locale.
            mBrowseNum.setText(MessageFormat.format("浏览{0}次", mCircleDynamicData.getReadCount()));
            Picasso
                    .with(mContext)
                    .load(ApiClient.getBaseUrl() + mCircleDynamicData.getUserPhoto())
                    .error(R.drawable.backgroud)
                    .transform(MyTrans.transformation)
                    .into(mImgRoundHeader);
            mTvUserName.setText(mCircleDynamicData.getUserName());
            mTvTime.setText(mCircleDynamicData.getDate());
            String content = mCircleDynamicData.getContent();
            // Every occurrence of the link text is removed first, so the green suffix appears once
            // even when the content already contained it. The whole string then goes through
            // Html.fromHtml, so markup inside the content is rendered too.
            String conClick = content.replace("点击进入->", "");
            String conString = conClick + "<font color='green'>点击进入-></font>";
            mTvContent.setText(Html.fromHtml(conString));
            // Final so the click listener can capture it. The grid adapter and the preview use the
            // same list, so a grid position maps to the same image in the preview.
            final List<DetailContentEntity.DataBean.MbAttachmentListBean> mbAttachmentList = mCircleDynamicData.getMbAttachmentList();
            mGvImage.setAdapter(new ImageGridAdapter(mbAttachmentList));
            mGvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The preview receives every image path under "mylist" and the tapped index
                    // under "position", so it can open on that image and page through the rest.
                    ArrayList<String> aryPath = new ArrayList<>();
                    for (DetailContentEntity.DataBean.MbAttachmentListBean bean : mbAttachmentList) {
                        aryPath.add(bean.getImageUrl());
                    }
                    Intent intent = new Intent(mContext, PicturePreView.class);
                    intent.putStringArrayListExtra("mylist", aryPath);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            Toasts.toasty_warning(mContext, "文章不存在");
        }

    }

    /**
     * 加载圈子动态评论信息
     *
     * @param mainID 内容ID
     * @param page   页数
     */
    private void loadDynamicComment(String mainID, int page) {
        // Appends one circle comment page. Unlike loadSpecialty, it stamps replies only with the
        // parent id, not the parent user id. Empty pages, null pages and failed results add
        // nothing.
        mNewsService.requestCircleCommectData(page, mainID)
                .compose(ApiClient.<CommentDetailEntity>defaultSchedulers())
                .subscribe(new Subscriber<CommentDetailEntity>() {
                    @Override
                    public void onNext(CommentDetailEntity detailCommentEntity) {
                        if (detailCommentEntity.isResult()) {
                            List<CommentDetailEntity.DataBean> listData = detailCommentEntity.getData();
                            if (listData != null && listData.size() > 0) {
                                for (CommentDetailEntity.DataBean dataBean : listData) {
                                    String mainCommentID = dataBean.getId();
                                    if (dataBean.getMbCommentList() != null) {
                                        for (CommentDetailEntity.DataBean.MbCommentListBean mbCommentList : dataBean.getMbCommentList()) {
                                            mbCommentList.setMainCommentID(mainCommentID);
                                        }
                                    }
                                }
                                mAllCommentData.addAll(listData);
                                mCommentRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Likes a comment rather than the post. The endpoint follows the mode, and every branch hands
     * the result to handlerCommentNice for the local update.
     */
    @Override
    public void onClickNice(final CommentDetailEntity.DataBean data) {
        switch (mIntoType) {
            case INTO_TYPE_CIRCLE_DETAIL:
                mNewsService.touchNiceCircle(mainID, data.getId())
                        .compose(ApiClient.<BaseEntity>defaultSchedulers())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                handlerCommentNice(baseEntity, data);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;
            case INTO_TYPE_VILLAGE_MARKET:
                specialtyClickNice(data);
                break;
            case INTO_TYPE_TECHNOLOGY_CONSULT:
                specialtyClickNice(data);
                break;
        }


    }

    /**
     * The specialty version of a comment like, sending the post id and the comment id.
     */
    private void specialtyClickNice(final CommentDetailEntity.DataBean data) {
        mNewsService.touchNickPrefecture(mainID, data.getId())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handlerCommentNice(baseEntity, data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }

    /**
     * 点击头像
     *
     * @param data
     */
    @Override
    public void onClickHeader(CommentDetailEntity.DataBean data) {
        // PersonalCenterCardActivity gets "where" 2 for the current user's own comment and 1 for
        // anyone else, plus the author's id under "ids".
        Intent intent = new Intent(mContext, PersonalCenterCardActivity.class);
        if (data.isMy()) {
            intent.putExtra("where", 2);
        } else {
            intent.putExtra("where", 1);
        }
        intent.putExtra("ids", data.getUserId());
        startActivity(intent);
    }

    /**
     * On success, flips the like flag of every loaded row whose id matches and adjusts its count,
     * never below 0. Example: liked with count 3 becomes unliked with 2. Liked with count 0 stays
     * at 0. The loop does not stop at the first match, and a failed result changes nothing and
     * shows no message.
     */
    private void handlerCommentNice(BaseEntity baseEntity, CommentDetailEntity.DataBean data) {
        if (baseEntity.isResult()) {
            for (CommentDetailEntity.DataBean bean : mAllCommentData) {
                if (bean.getId().equals(data.getId())) {
                    if (bean.isGreate()) {
                        bean.setGreate(false);
                        bean.setGreatCount(bean.getGreatCount() - 1 >= 0 ? bean.getGreatCount() - 1 : 0);
                    } else {
                        bean.setGreate(true);
                        bean.setGreatCount(bean.getGreatCount() + 1);
                    }
                    mCommentRecyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 回复评论二级评论入口
     *
     * @param data
     */
    @Override
    public void onReplyComment(final CommentDetailEntity.DataBean data) {
        // Opens a reply to a top-level comment. The dialog carries that comment, and
        // TYPE_SECOND_REPLY turns it into the submit targets. The hint is set after show.
        mCommentDialog = new CommentDialogFragment();
        mCommentDialog.setData(data);
        mCommentDialog.setOnDialogClickListener(new DialogClickListener(DialogClickListener.TYPE_SECOND_REPLY));
        mCommentDialog.show(getSupportFragmentManager(), "commentDialog");
        mCommentDialog.setEditHint("回复" + data.getUserName() + ": ");
    }


    @Override
    public void onDeleteComment(CommentDetailEntity.DataBean beans) {
        switch (mIntoType) {
            case INTO_TYPE_VILLAGE_MARKET:
                deleteSpecialtyComment(beans.getId(), true);

                break;
            case INTO_TYPE_CIRCLE_DETAIL:
                deleteCircleComment(beans.getId(), false);

                break;
            case INTO_TYPE_TECHNOLOGY_CONSULT:
                deleteSpecialtyComment(beans.getId(), true);

                break;
        }
    }

    /**
     * 删除长按的二级评论
     *
     * @param bean
     */
    @Override
    public void onLongDeleteHandlerComment(CommentDetailEntity.DataBean.MbCommentListBean bean) {
        switch (mIntoType) {
            case INTO_TYPE_VILLAGE_MARKET:
                deleteSpecialtyComment(bean.getId(), true);

                break;
            case INTO_TYPE_CIRCLE_DETAIL:
                deleteCircleComment(bean.getId(), true);

                break;
            case INTO_TYPE_TECHNOLOGY_CONSULT:
                deleteSpecialtyComment(bean.getId(), true);

                break;
        }
    }

    /**
     * On success, optionally reloads from page 1, then posts a type 1002 event with -1 for mainID,
     * shows the server message and removes the matching top-level row if it is still in the list.
     * After a reload the list is already empty, so the loop finds nothing and the asynchronous
     * reload refills it.
     */
    private void deleteCircleComment(String id, final boolean isSecondComment) {
        mNewsService.deleteCircleComment(id)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            if (isSecondComment) {
                                mAllCommentData.clear();
                                mCommentRecyclerAdapter.notifyDataSetChanged();
                                mCommentOrVallageMarketPage = 1;
                                setAdapter();
                                loadDynamicComment(mainID, mCommentOrVallageMarketPage);
                            }
                            RefreshCircleDataEntity refreshCircleDataEntity =
                                    new RefreshCircleDataEntity();
                            refreshCircleDataEntity.setType(1002);
                            refreshCircleDataEntity.setId(mainID);
                            refreshCircleDataEntity.setChangeValue(-1);
                            EventBus.getDefault().post(refreshCircleDataEntity);
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            // The break after remove is required. Continuing a for-each loop after
                            // removing from an ArrayList throws ConcurrentModificationException on
                            // the next step.
                            for (CommentDetailEntity.DataBean allCommentDatum : mAllCommentData) {
                                if (allCommentDatum.getId().equals(id)) {
                                    mAllCommentData.remove(allCommentDatum);
                                    break;
                                }
                            }
                            mCommentRecyclerAdapter.notifyDataSetChanged();

                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * On success, shows the server message and reloads from page 1 when asked. Unlike the circle
     * delete, it posts no EventBus event, and a failed result is silent.
     */
    private void deleteSpecialtyComment(String id, final boolean isSecondComment) {
        mNewsService.deleteSpecialtyComment(id)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            if (isSecondComment) {
                                mAllCommentData.clear();
                                mCommentRecyclerAdapter.notifyDataSetChanged();
                                mCommentOrVallageMarketPage = 1;
                                setAdapter();
                                loadSpecialty(mCommentOrVallageMarketPage, mainID);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onClickToUserName(CommentDetailEntity.DataBean.MbCommentListBean data) {
        // Opens the profile of the user the reply was addressed to, while onClickUserName opens
        // the profile of the reply's author.
        startPersonalCenterCard(data, data.getToUserId());

    }

    @Override
    public void onClickUserName(CommentDetailEntity.DataBean.MbCommentListBean data) {
        startPersonalCenterCard(data, data.getUserId());

    }

    /**
     * Uses the same extras as onClickHeader: the chosen user id under "ids" and "where" 2 or 1
     * depending on whether the reply is the current user's own.
     */
    private void startPersonalCenterCard(CommentDetailEntity.DataBean.MbCommentListBean data, String id) {
        Intent intent = new Intent(mContext, PersonalCenterCardActivity.class);
        intent.putExtra("ids", id);
        if (data.isMy()) {
            intent.putExtra("where", 2);
        } else {
            intent.putExtra("where", 1);
        }
        startActivity(intent);
    }

    @Override
    public void onClickContent(final CommentDetailEntity.DataBean.MbCommentListBean data) {
        // Opens a reply to a nested reply. TYPE_REPLY_SECOND_REPLY later uses the parent id
        // stamped by the loaders together with the reply's own id.
        mCommentDialog = new CommentDialogFragment();
        mCommentDialog.setData(data);
        mCommentDialog.setOnDialogClickListener(new DialogClickListener(DialogClickListener.TYPE_REPLY_SECOND_REPLY));
        mCommentDialog.setEditHint("回复" + data.getUserName() + ": ");
        mCommentDialog.show(getSupportFragmentManager(), "commentDialog");
    }

    /**
     * Pages whichever list is shown. loadMore picks the counter and the endpoint from
     * mCurrModelState and mIntoType, and the responses append to the current list.
     */
    private class CommentLoadMoreListener extends RecyclerLoadMoreListener {
        @Override
        public void loadMore() {
            switch (mCurrModelState) {
                case MODEL_COMMENT:
                    // The counter is incremented before the request. The first page came from
                    // onCreate or from a reset, so scrolling asks for page 2, then page 3, and so
                    // on.
                    mCommentOrVallageMarketPage++;
                    switch (mIntoType) {
                        case INTO_TYPE_CIRCLE_DETAIL:
                            loadDynamicComment(mainID, mCommentOrVallageMarketPage);
                            break;
                        case INTO_TYPE_VILLAGE_MARKET:
                            loadSpecialty(mCommentOrVallageMarketPage, mainID);
                            break;
                        case INTO_TYPE_TECHNOLOGY_CONSULT:
                            loadSpecialty(mCommentOrVallageMarketPage, mainID);
                            break;
                    }
                    break;
                case MODEL_NICE:
                    mPageNiceFrient++;
                    loadNiceFrient(mainID, mPageNiceFrient);
                    break;
            }
        }

        /**
         * Hands the layout manager to RecyclerLoadMoreListener, which uses it to track the scroll
         * position.
         */
        private CommentLoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }
    }

    /**
     * The mainID parameter shadows the field, so the subscriber names
     * ContentDetailActivity.this.mainID explicitly when it posts the event and reloads. On a
     * circle success, it posts a type 1002 event with +1 and reloads the comments from page 1.
     */
    private void submitComment(String mainID, String toWhoID, String replyID, String content) {
        switch (mIntoType) {
            case INTO_TYPE_CIRCLE_DETAIL:
                mNewsService.circleCommentSubmit(mainID, toWhoID, replyID, content)
                        .compose(ApiClient.<BaseEntity>defaultSchedulers())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                if (baseEntity.isResult()) {
                                    RefreshCircleDataEntity refreshCircleDataEntity =
                                            new RefreshCircleDataEntity();
                                    refreshCircleDataEntity.setType(1002);
                                    refreshCircleDataEntity.setId(ContentDetailActivity.this.mainID);
                                    refreshCircleDataEntity.setChangeValue(1);
                                    EventBus.getDefault().post(refreshCircleDataEntity);
                                    Toasts.toasty_success(mContext, baseEntity.getMessage());
                                    // The order matters: the list is cleared and notified, the
                                    // page is reset, then setAdapter re-attaches the comment
                                    // adapter and selects the comment tab before page 1 is
                                    // requested, even when the post was sent from the liker tab.
                                    mAllCommentData.clear();
                                    mCommentRecyclerAdapter.notifyDataSetChanged();
                                    mCommentOrVallageMarketPage = 1;
                                    setAdapter();
                                    loadDynamicComment(ContentDetailActivity.this.mainID, mCommentOrVallageMarketPage);
                                } else {
                                    Toasts.toasty_warning(mContext, baseEntity.getMessage());
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;
            case INTO_TYPE_VILLAGE_MARKET:
                submitSpecialtyComment(mainID, toWhoID, replyID, content);
                break;
            case INTO_TYPE_TECHNOLOGY_CONSULT:
                submitSpecialtyComment(mainID, toWhoID, replyID, content);
                break;
        }
    }

    /**
     * The specialty submit performs the same page-1 reload as the circle branch but posts no
     * EventBus event.
     */
    private void submitSpecialtyComment(String mainID, String toWhoID, String replyID, String content) {
        mNewsService.prefectureIssue(mainID, toWhoID, replyID, content)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            mCommentOrVallageMarketPage = 1;
                            mAllCommentData.clear();
                            mCommentRecyclerAdapter.notifyDataSetChanged();
                            setAdapter();
                            loadSpecialty(mCommentOrVallageMarketPage, ContentDetailActivity.this.mainID);
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * One listener is created for each dialog. Its type decides how the confirmed text becomes a
     * submitComment call.
     */
    private class DialogClickListener implements CommentDialogFragment.CommentDialogListener {
        private int type;
        private static final int TYPE_CONTENT_COMMENT = 10;
        private static final int TYPE_SECOND_REPLY = 101;
        private static final int TYPE_REPLY_SECOND_REPLY = 202;

        DialogClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onDialogCancelClick() {
            mCommentDialog.getDialog().dismiss();
        }

        @Override
        public void onDialogOkClick(String msg, Object data) {
            switch (type) {
                case TYPE_CONTENT_COMMENT://主要的内容评论区
                    // A top-level comment sends empty strings as both the target id and the reply
                    // id.
                    submitComment(mainID, "", "", msg);
                    break;
                case TYPE_SECOND_REPLY://评论评论内容区
                    // instanceof is already false for null, so a missing or wrong data object
                    // skips the submit. The dialog is still dismissed below.
                    if (data != null && data instanceof CommentDetailEntity.DataBean) {
                        CommentDetailEntity.DataBean od = (CommentDetailEntity.DataBean) data;
                        String mainCommentID = od.getId();
                        // Both target arguments receive the top-level comment's id. Example: a
                        // reply to "c1" becomes submitComment(mainID, "c1", "c1", msg).
                        submitComment(mainID, od.getId(), mainCommentID, msg);
                    }
                    break;
                case TYPE_REPLY_SECOND_REPLY:
                    if (data != null && data instanceof CommentDetailEntity.DataBean.MbCommentListBean) {
                        CommentDetailEntity.DataBean.MbCommentListBean od = (CommentDetailEntity.DataBean.MbCommentListBean) data;
                        // The parent id stamped during loading becomes the target and the reply's
                        // own id becomes the reply id. Example: parent "c1" and reply "r5" give
                        // submitComment(mainID, "c1", "r5", msg).
                        submitComment(mainID, od.getMainCommentID(), od.getId(), msg);
                    }
                    break;
            }
            // Runs for every type, including one whose data check failed, so the dialog always
            // closes after OK.
            mCommentDialog.getDialog().dismiss();
        }

        @Override
        public void onDismissDialog(EditText editText) {
            // Closes the soft keyboard whenever the dialog goes away, however it was dismissed.
            closeKeyboardCurrent();
        }
    }


    private void closeKeyboardCurrent() {
        // closeKeybord is only called when isSoftShowing reports that the keyboard is open.
        if (isSoftShowing()) {
            closeKeybord();
        }
    }


    /**
     * Attachment grid over the list passed in. The count equals the list size, and the item id is
     * simply the position.
     */
    private class ImageGridAdapter extends BaseAdapter {
        private List<DetailContentEntity.DataBean.MbAttachmentListBean>
                dataList;

        private ImageGridAdapter(List<DetailContentEntity.DataBean.MbAttachmentListBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder vs = null;
            // A new cell is inflated only when there is no recycled view. A reused cell gets its
            // holder back from the tag set here.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_content_layout, null, false);
                vs = new ImageViewHolder(convertView);
                convertView.setTag(vs);
            } else {
                vs = (ImageViewHolder) convertView.getTag();
            }
            ViewGroup.LayoutParams layoutParams = vs.mImgView.getLayoutParams();
            // three images per row, 64px left for the margins
            layoutParams.height = (getScreenWidth(mContext) - 64) / 3;
            // Integer division sizes each square cell. Example: a 1080 px wide screen gives (1080
            // - 64) / 3 = 338 px per side.
            layoutParams.width = (getScreenWidth(mContext) - 64) / 3;
            vs.mImgView.setLayoutParams(layoutParams);
            // The attachment path is appended to the API base url. Glide decodes the image at
            // 600x600 and center-crops it to fill the square cell.
            Glide.with(mContext).load(ApiClient.getBaseUrl() + dataList.get(position).getImageUrl())
                    .override(600, 600).centerCrop().into(vs.mImgView);
            return convertView;
        }

        public class ImageViewHolder {
            private ImageView mImgView;

            public ImageViewHolder(View v) {
                this.mImgView = (ImageView) v.findViewById(R.id.mImgView);
            }
        }
    }
}

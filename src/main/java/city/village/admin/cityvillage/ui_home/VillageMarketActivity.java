/*
 * Shows the village market feed: a ListView whose header holds the section's user and expert
 * counts, name, avatar and sign-in label, followed by posts that QuestionApi loads page by page
 * into the shared mAllData list rendered by CircleTalkAdapter. onCreate builds the views and API
 * services, then requests the header and the first page using the remembered type and order. The
 * filter buttons, pull-to-refresh and the EventBus refresh string each reset mPage to 1, clear
 * mAllData and reload, while stopping at the list bottom loads the next page and appends it.
 * Per-item actions such as like, collect, delete, image preview and opening details arrive through
 * adapter callbacks, and the popup remembers its item in mCurrItemData. Like and comment count
 * changes made on other screens come back as EventBus events that patch matching entries in place.
 */
package city.village.admin.cityvillage.ui_home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleTalkAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.CollectApi;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.PolicyHeadEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.RefreshCircleDataEntity;
import city.village.admin.cityvillage.costomview.ItemHeightScrollListener;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.costomview.guide.VillageMarketGuide;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Acts as every listener it implements: the shared click handler for toolbar, header and popup
 * views, the four adapter callbacks, ListView item clicks and swipe-to-refresh, all wired up in
 * initEvent and the findBy helpers.
 */
public class VillageMarketActivity extends BaseActivity implements View.OnClickListener, CircleTalkAdapter.OnImageClickListener,
        CircleTalkAdapter.OnHandlerClickListener, CircleTalkAdapter.OnClickNiceListener, CircleTalkAdapter.OnItemClickListener
        , AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mLinearFiltrateMain)
    LinearLayout mLinearFiltrateMain;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mLvMarke)
    ListView mLvMarke;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * One listener drives two behaviours: loading the next page at the bottom, and swapping
     * between the header filter row and its floating copy.
     */
    private ListScrollListener listViewScrollListener;

    private ImageView mImgMostNew;
    private ImageView mImgMostHot;
    private ImageView mImgNearby;
    private TextView mTvUserNumValue;
    private TextView mTvSpecialistNumValue;
    private LinearLayout mLinearFiltrate;
    private TextView mTvNongCunDaji;
    private ImageView mImgHead;
    private TextView mTvSignIn;

    /**
     * The same list instance is handed to the adapter in initData and is only changed in place
     * (addAll, clear, remove), so the adapter keeps seeing it; every change is followed by
     * notifyDataSetChanged.
     */
    private List<QuestOrNoteEntity.DataBean> mAllData;
    private CircleTalkAdapter mVillageMarketAdapter;

    /**
     * Starts at 1, is reset to 1 before every full reload and is incremented before each
     * bottom-of-list load.
     */
    private int mPage = 1;// 显示的数据的页数
    private Context mContext;
    /**
     * Written by ListScrollListener.scroll on every scroll and read by scrollerChanged when
     * scrolling stops.
     */
    private boolean isBottom;

    /**
     * Sent as the product id for the list, the id for the header and sign-in requests, and the
     * "ids" extra when publishing.
     */
    public static final String VILLAGE_MARKET_CODE = "88888";
    private static final String XIANG_CUN_DAJI = "乡村大集";
    /**
     * EventBus payload that eventData accepts as a request to reload the list from page 1.
     */
    public static final String REFRESH_VILLAGE_MARKET_DATA = "RefreshDataForVillageMarket";
    private CollectApi mCollectService;
    private QuestionApi mQuestOrNoteService;
    private CircleApi mNewsService;
    private RelativeLayout mPopupDelete;
    private RelativeLayout mPopupClear;
    /**
     * Inflated once in initView and reused as the content of each new popup that onHandler
     * creates, so its row listeners only need to be set once.
     */
    private View mHandlerLayout;
    private PopupWindowNougat mPopupHandlerItem;
    private RelativeLayout mPopupReport;

    /**
     * Passed as the "wheres" extra when the publish screen is opened from mRelaIssue.
     */
    public static int POLICY_CONSULT = 0X02;
    /**
     * The item whose popup is open; the collect and delete rows act on its id, and both do nothing
     * while it is still null.
     */
    private QuestOrNoteEntity.DataBean mCurrItemData;
    @BindView(R.id.mRelaIssue)
    RelativeLayout mRelaIssue;
    /**
     * The filter used by the most recent loadListData call; refresh, paging and the EventBus
     * reload reuse it, and stale responses are checked against it.
     */
    private int mLastType = 1;
    private int mLastOrder = 1;
    @BindView(R.id.mImgMostNewMain)
    ImageView mImgMostNewMain;
    @BindView(R.id.mImgMostHotMain)
    ImageView mImgMostHotMain;
    @BindView(R.id.mImgNearbyMain)
    ImageView mImgNearbyMain;
    @BindView(R.id.mVillageMaketRootView)
    RelativeLayout mVillageMaketRootView;
    private com.blog.www.guideview.Guide mGuide;
    /**
     * Preference key that the guide's next button writes a marker under before closing the guide.
     */
    private final String SHOW_GUIDE_VILLAGE_MARKET = "ShowGuideVillageMarketIssue";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_marke_layout);
        ButterKnife.bind(this);
        // fitsSystemWindows(false) lets content draw beneath the status bar, which is why initView
        // sizes mViewStatus to the status bar height as a backdrop.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();
        mContext = this;

        // EventBus throws if the same subscriber registers twice, so the check makes the call
        // idempotent; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        // initData must run before the two loads because it creates the service fields and the
        // adapter they rely on.
        initData();
        loadHeaderData();
        // First page uses the field defaults: type 1 and order 1, which is the same order the
        // "newest" button sends.
        loadListData(VILLAGE_MARKET_CODE, mLastType, mLastOrder, mPage);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the ImmersionBar state set up in onCreate and changed again by the float layout
        // methods.
        ImmersionBar.with(this).destroy();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Both layouts are inflated without a parent because one becomes popup content and the
        // other becomes a ListView header.
        mHandlerLayout = LayoutInflater.from(mContext).inflate(R.layout.popup_handler_layout, null);
        findByIdHandler(mHandlerLayout);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.header_view_village_market_layout, null);
        findViewByIdHeaderView(headView);
        // The header goes in before initData sets the adapter, matching the older ListView rule
        // that headers must be added first; it also shifts ListView positions by one.
        mLvMarke.addHeaderView(headView);

        // The spacer takes the full width and the status bar height, so the floating filter row
        // sits below the status bar once it is shown.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusHeight();
        mViewStatus.setLayoutParams(layoutParams);
    }

    private void findByIdHandler(View view) {
        // Only the delete row is checked later (onHandler toggles it); all four rows send their
        // clicks to onClick.
        RelativeLayout popupCollect = view.findViewById(R.id.popupCollect);
        popupCollect.setOnClickListener(this);
        mPopupReport = view.findViewById(R.id.popupReport);
        mPopupReport.setOnClickListener(this);
        mPopupDelete = view.findViewById(R.id.popupDelete);
        mPopupDelete.setOnClickListener(this);
        mPopupClear = view.findViewById(R.id.popupClear);
        mPopupClear.setOnClickListener(this);
    }

    /**
     * The header filter buttons carry the real reload logic in onClick, and the floating copies in
     * the activity layout forward to them.
     */
    private void findViewByIdHeaderView(View view) {
        mLinearFiltrate = view.findViewById(R.id.mLinearFiltrate);
        RelativeLayout mRelaHeadRootView = view.findViewById(R.id.mRelaHeadRootView);
        mImgMostNew = view.findViewById(R.id.mImgMostNew);
        mImgMostHot = view.findViewById(R.id.mImgMostHot);
        mImgNearby = view.findViewById(R.id.mImgNearby);
        mTvUserNumValue = view.findViewById(R.id.mTvUserNumValue);
        mTvNongCunDaji = view.findViewById(R.id.mTvNongCunDaji);
        mTvSignIn = view.findViewById(R.id.mTvSignIn);
        mTvSpecialistNumValue = view.findViewById(R.id.mTvSpecialistNumValue);
        mImgHead = view.findViewById(R.id.mImgHead);

        mImgMostNew.setOnClickListener(this);
        mImgMostHot.setOnClickListener(this);
        mImgNearby.setOnClickListener(this);
        mRelaHeadRootView.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);
    }

    private void initData() {
        listViewScrollListener = new ListScrollListener();
        // All three services come from the shared ApiClient and are used by the request methods
        // below.
        mCollectService = ApiClient.getInstance().createService(CollectApi.class);
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
        mQuestOrNoteService = ApiClient.getInstance().createService(QuestionApi.class);


        mAllData = new ArrayList<>();
        // The adapter and this activity share mAllData, which is why the list is mutated rather
        // than replaced.
        mVillageMarketAdapter = new CircleTalkAdapter(mContext, mAllData);
        mLvMarke.setAdapter(mVillageMarketAdapter);
        mSwipeRefresh.setColorSchemeResources(R.color.circle, R.color.myred, R.color.end_color);
    }

    /**
     * Fills the header from a single request; errors are ignored, so the layout's default texts
     * and image stay in place on failure.
     */
    private void loadHeaderData() {
        mQuestOrNoteService.requestPolicyHeadData(VILLAGE_MARKET_CODE).compose(ApiClient.<PolicyHeadEntity>defaultSchedulers())
                .subscribe(new Subscriber<PolicyHeadEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PolicyHeadEntity policyHeadEntity) {
                        if (policyHeadEntity.isResult()) {
                            mTvUserNumValue.setText(String.valueOf(policyHeadEntity.getData().getUserCount()));
                            mTvSpecialistNumValue.setText(String.valueOf(policyHeadEntity.getData().getExpertCount()));
                            mTvNongCunDaji.setText(policyHeadEntity.getData().getName());
                            // The image path from the response is appended to the API base URL;
                            // def_village is shown while loading and when loading fails.
                            Picasso.with(mContext)
                                    .load(ApiClient.getBaseUrl() + policyHeadEntity.getData().getImageUrl())
                                    .transform(MyTrans.transformation)
                                    .placeholder(R.drawable.def_village)
                                    .error(R.drawable.def_village)
                                    .into(mImgHead);

                            // The label text doubles as the sign-in state: onClick only sends a
                            // sign request while it still reads the unsigned literal.
                            if (policyHeadEntity.getData().isSign()) {
                                mTvSignIn.setText("已签到");
                            } else {
                                mTvSignIn.setText("签到");
                            }
                        }
                    }
                });
    }

    /**
     * Records type and order before the request so that a response for an older filter can be
     * recognised and dropped; results are appended, which means callers wanting a fresh list must
     * call clearData first.
     */
    private void loadListData(String id, final int type, final int order, int page) {
        mLastType = type;
        mLastOrder = order;
        // Falls back to fixed default coordinates when no location was saved in preferences.
        String mLngSp = SPUtils.getString(this, "lng");
        String mLatSp = SPUtils.getString(this, "lat");
        Map<String, Object> map = new HashMap<>(16);
        map.put("lng", TextUtils.isEmpty(mLngSp) ? "119.970290" : mLngSp);
        map.put("lat", TextUtils.isEmpty(mLatSp) ? "36.787100" : mLatSp);
        map.put("area3.id", "");
        map.put("product.id", id);
        // pageNo is sent as an int while typeId and order are sent as strings.
        map.put("pageNo", page);
        map.put("typeId", String.valueOf(type));
        map.put("order", String.valueOf(order));
        mQuestOrNoteService.requestPolicy(map).compose(ApiClient.<QuestOrNoteEntity>defaultSchedulers())
                .subscribe(new Subscriber<QuestOrNoteEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(QuestOrNoteEntity questOrNoteEntity) {
                        // The refresh spinner is stopped before the staleness check, so even a
                        // discarded response ends the refresh animation.
                        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                        // Example: tap "hot" (order 2) and then "newest" (order 1) before the
                        // first reply arrives; the hot reply carries order 2, mLastOrder is now 1,
                        // and it is discarded instead of being mixed in.
                        if (type != mLastType || order != mLastOrder) {
                            return;
                        }
                        if (questOrNoteEntity.isResult()) {
                            List<QuestOrNoteEntity.DataBean> data = questOrNoteEntity.getData();
                            // An empty or null page leaves the list untouched, so loading past the
                            // last page adds nothing.
                            if (data != null && data.size() > 0) {
                                mAllData.addAll(data);
                                mVillageMarketAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toasts.toasty_warning(mContext, questOrNoteEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the sign-in request for this section; a network error and a server-side refusal both
     * show an error toast.
     */
    private void signData() {
        mCollectService.applySign(VILLAGE_MARKET_CODE).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "签到失败");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            // Changing the label means later taps reach the "already signed"
                            // branch in onClick without sending another request.
                            mTvSignIn.setText("已签到");
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                        } else {
                            Toasts.toasty_err(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    private void initEvent() {
        // Runs after initData because it registers listeners on the adapter, which must already
        // exist.
        mLvMarke.setOnScrollListener(listViewScrollListener);
        mVillageMarketAdapter.setOnImageClickListener(this);
        mVillageMarketAdapter.setOnHandlerClickListener(this);
        mVillageMarketAdapter.setOnClickNiceListener(this);
        mRelaIssue.setOnClickListener(this);
        mVillageMarketAdapter.setOnItemClickListener(this);
        // ListView item clicks go to onItemClick, which corrects for the header, while the
        // adapter's own item callback goes to intoContentDetail.
        mLvMarke.setOnItemClickListener(this);
        mVillageMarketAdapter.setOnItemClickListener(this);
        mImgBack.setOnClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventData(String msg) {
        if (msg.equals(REFRESH_VILLAGE_MARKET_DATA)) {
            mPage = 1;
            clearData();
            loadListData(VILLAGE_MARKET_CODE, mLastType, mLastOrder, mPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void niceOrCommentNumChangeResresh(final InteractionEvent event) {
        switch (event.getType()) {
            case InteractionEvent.TYPE_NICE:
                if (mAllData != null) {
                    for (QuestOrNoteEntity.DataBean entity : mAllData) {
                        if (entity.getId().equals(event.getId())) {
                            // The new count is floored at 0, and the liked flag follows the sign
                            // of num. For example, a count of 5 with num -1 gives 4 and unliked,
                            // and 0 with num +1 gives 1 and liked. The loop does not stop at the
                            // first match, so every entry with this id is updated.
                            int changeNiceNum = (entity.getGreatCount() + event.getNum()) <= 0 ? 0 : entity.getGreatCount() + event.getNum();
                            // The liked flag follows the sign of num, and a num of 0 counts as
                            // unliked.
                            entity.setGreate(event.getNum() > 0);
                            entity.setGreatCount(changeNiceNum);
                            if (mVillageMarketAdapter != null) {
                                mVillageMarketAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            case InteractionEvent.TYPE_COMMENT:
                if (mAllData != null) {
                    for (QuestOrNoteEntity.DataBean entity : mAllData) {
                        if (entity.getId().equals(event.getId())) {
                            // Floored at 0: a count of 0 with num -1 stays 0, and 3 with num 2
                            // becomes 5.
                            int changeCommentNum = entity.getCommentCount() + event.getNum() < 0 ? 0 : entity.getCommentCount() + event.getNum();
                            entity.setCommentCount(changeCommentNum);
                            if (mVillageMarketAdapter != null) {
                                mVillageMarketAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerNiceViewRefresh(RefreshCircleDataEntity msg) {
        // Only events whose type equals 1001 are handled; all others are ignored.
        if (msg.getType() == 1001) {
            for (QuestOrNoteEntity.DataBean item : mAllData) {
                if (item.getId().equals(msg.getId())) {
                    // Floors at 0 like the InteractionEvent path, for example 0 plus -1 gives 0.
                    int changeNiceNum = (item.getGreatCount() + msg.getChangeValue()) < 0 ? 0 : item.getGreatCount() + msg.getChangeValue();
                    item.setGreatCount(changeNiceNum);
                    // Unlike the InteractionEvent path, a change value of 0 leaves the item marked
                    // as liked here.
                    if (msg.getChangeValue() < 0) {
                        item.setGreate(false);
                    } else {
                        item.setGreate(true);
                    }
                    mVillageMarketAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void intoContentDetail(QuestOrNoteEntity.DataBean item, int position) {
        intoContentDetail(position);
    }

    /**
     * Empties the shared list and redraws right away, so the old results vanish before the new
     * page arrives.
     */
    private void clearData() {
        mAllData.clear();
        mVillageMarketAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.mImgMostHotMain, R.id.mImgMostNewMain, R.id.mImgNearbyMain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgMostHotMain:
                mImgMostHot.performClick();
                break;
            case R.id.mImgMostNewMain:
                mImgMostNew.performClick();
                break;
            case R.id.mImgNearbyMain:
                mImgNearby.performClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgMostHot:
                // Every filter first resets all six icons, then highlights the chosen one in both
                // rows, sets the page to 1, clears the list and loads. Type is always 1, and the
                // order is 2 for hot, 1 for newest and 3 for nearby.
                setDefault();
                mImgMostHot.setImageResource(R.drawable.perfect_item_hots_click);
                mImgMostHotMain.setImageResource(R.drawable.perfect_item_hots_click);
                mPage = 1;
                clearData();
                loadListData(VILLAGE_MARKET_CODE, 1, 2, mPage);
                break;
            case R.id.mImgMostNew:
                setDefault();
                mImgMostNew.setImageResource(R.drawable.perfect_item_newss_click);
                mImgMostNewMain.setImageResource(R.drawable.perfect_item_newss_click);
                mPage = 1;
                clearData();
                loadListData(VILLAGE_MARKET_CODE, 1, 1, mPage);
                break;
            case R.id.mImgNearby:
                setDefault();
                mImgNearby.setImageResource(R.drawable.perfect_item_nearby_click);
                mImgNearbyMain.setImageResource(R.drawable.perfect_item_nearby_click);
                mPage = 1;
                clearData();
                loadListData(VILLAGE_MARKET_CODE, 1, 3, mPage);
                break;
            case R.id.popupCollect:
                // Collecting needs both a login and an item selected through the popup; without a
                // login the one-key login flow is opened.
                if (isLogin()) {
                    if (mCurrItemData != null)
                        collect(mCurrItemData.getId());
                } else {
                    Toasts.toasty_success(mContext, "请先登录");
                    new OneKeyLoginHelper().init(this).toLogin("");
                }
                break;
            case R.id.popupClear:
                dismissPopupWindow();
                break;
            case R.id.popupDelete:
                if (isLogin()) {
                    if (mCurrItemData != null)
                        deleteItem(mCurrItemData.getId());
                } else {
                    Toasts.toasty_success(mContext, "请先登录");
                }
                break;
            case R.id.popupReport:
                // Shows a toast and closes the popup locally; no request is sent from here.
                Toasts.toasty_success(mContext, "举报成功");
                dismissPopupWindow();
                break;
            case R.id.mRelaIssue:
                if (isLogin()) {
                    // Opens the publish screen with this section's code and name as extras;
                    // without a login, the login flow starts instead.
                    Intent intent = new Intent(mContext, PolicyPublishActivity.class);
                    intent.putExtra("wheres", POLICY_CONSULT);
                    intent.putExtra("ids", VILLAGE_MARKET_CODE);
                    intent.putExtra("productnames", XIANG_CUN_DAJI);
                    intent.putExtra("INTO_TYPE_KEY", "Xiangcunquan");
                    startActivity(intent);
                } else {
                    Toasts.toasty_warning(mContext, "您还未登录");
                    new OneKeyLoginHelper().init(this).toLogin("");
                }
                break;
            case R.id.mTvSignIn:
                if (isLogin()) {
                    // Compares against the same literal loadHeaderData sets for an unsigned user,
                    // so the decision rests entirely on the label text.
                    if ("签到".equals(mTvSignIn.getText().toString().trim())) {
                        signData();
                    } else {
                        Toasts.toasty_success(mContext, "您今日已签到");
                    }
                } else {
                    Toasts.toasty_warning(mContext, "您还未登录");
                    new OneKeyLoginHelper().init(this).toLogin("");
                }
                break;
        }
    }

    /**
     * After the server confirms the delete, the local copy is removed so the list updates without
     * a reload.
     */
    private void deleteItem(final String id) {
        mQuestOrNoteService.deletePolicy(id).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The popup is closed on both success and failure, so it never stays open
                        // after the request ends.
                        dismissPopupWindow();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        dismissPopupWindow();
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            if (mAllData != null) {
                                int index = 0;
                                boolean isExist = false;
                                // The scan does not stop early, so index ends up at the last entry
                                // with this id; for ids [a, b, c] and id b, index is 1 and only
                                // that entry is removed.
                                for (int i = 0; i < mAllData.size(); i++) {
                                    if (mAllData.get(i).getId().equals(id)) {
                                        isExist = true;
                                        index = i;
                                    }
                                }
                                if (isExist) {
                                    mAllData.remove(mAllData.get(index));
                                    mVillageMarketAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Collects the item with a fixed type argument and then closes the popup whatever the outcome.
     */
    private void collect(String id) {
        mQuestOrNoteService.collected("2", id).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPopupWindow();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                        } else {
                            Toasts.toasty_err(mContext, baseEntity.getMessage());
                        }
                        dismissPopupWindow();
                    }
                });
    }

    @Override
    public void onHandler(QuestOrNoteEntity.DataBean item, View view) {
        dismissPopupWindow();
        setBackAlpha(mContext, 0.7f);
        mCurrItemData = item;
        // A new popup is built on the shared mHandlerLayout each time, as wide as the screen and
        // as tall as its content, anchored below the tapped view.
        mPopupHandlerItem = new PopupWindowNougat(mHandlerLayout, getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupHandlerItem.setFocusable(true);
        // Together with outside touchability, a background drawable lets taps outside the popup
        // close it, and the dismiss listener then restores full window alpha.
        mPopupHandlerItem.setBackgroundDrawable(new BitmapDrawable());
        mPopupHandlerItem.setOutsideTouchable(true);
        mPopupHandlerItem.showAsDropDown(view);

        mPopupHandlerItem.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(mContext, 1f);
            }
        });

        // The delete row is shown only for the user's own posts, and its visibility is set again
        // each time the popup opens.
        if (item.isMy()) {
            mPopupDelete.setVisibility(View.VISIBLE);
        } else {
            mPopupDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no popup has been created yet or when it is already closed.
     */
    private void dismissPopupWindow() {
        if (mPopupHandlerItem != null && mPopupHandlerItem.isShowing()) {
            mPopupHandlerItem.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickNice(final QuestOrNoteEntity.DataBean data) {
        if (!isLogin()) {
            Toasts.toasty_warning(mContext, "您暂未登录");
            new OneKeyLoginHelper().init(this).toLogin("");
            return;
        }

        mNewsService.touchNickPrefecture(data.getId(), "").compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            if (data.isGreate()) {
                                data.setGreate(false);
                                data.setGreatCount((data.getGreatCount() - 1) >= 0 ? data.getGreatCount() - 1 : 0);
                                mVillageMarketAdapter.notifyDataSetChanged();
                            } else {
                                data.setGreate(true);
                                data.setGreatCount(data.getGreatCount() + 1);
                                mVillageMarketAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header occupies ListView position 0, so the first post, at position 1, maps to
        // mAllData index 0.
        intoContentDetail(position - 1);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        clearData();
        loadListData(VILLAGE_MARKET_CODE, mLastType, mLastOrder, mPage);
    }

    /**
     * ItemHeightScrollListener calls these three hooks: scroll for visible ranges, scrollY with a
     * vertical offset, and scrollerChanged on state changes.
     */
    private class ListScrollListener extends ItemHeightScrollListener {
        @Override
        public void scroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The total includes the header, so with 1 header and 10 posts the total is 11; a
            // first visible item of 5 with 6 visible adds up to 11 and counts as the bottom.
            isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
        }

        @Override
        public void scrollY(int y) {
            // Once the offset reaches the header filter row's top, the floating copy is shown;
            // scrolling back above it hides the copy again. The visibility checks make each switch
            // run only once per crossing.
            if (y >= mLinearFiltrate.getTop() && mLinearFiltrateMain.getVisibility() == View.GONE) {
                showFloatLayout();
            } else if (y < mLinearFiltrate.getTop() && mLinearFiltrateMain.getVisibility() == View.VISIBLE) {
                hintFloatLayout();
            }
        }

        @Override
        public void scrollerChanged(AbsListView view, int scrollState) {
            // State 0 is AbsListView's idle state, so each time scrolling stops at the bottom
            // mPage goes up by one and the next page is requested.
            if (isBottom && scrollState == 0) {
                mPage++;
                loadListData(VILLAGE_MARKET_CODE, mLastType, mLastOrder, mPage);
            }
        }
    }


    /**
     * Once the floating filter row is shown, the back button is hidden and the status bar spacer
     * turns white, so the status bar switches to dark icons to stay readable.
     */
    private void showFloatLayout() {
        mImgBack.setVisibility(View.GONE);
        mLinearFiltrateMain.setVisibility(View.VISIBLE);
        mViewStatus.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Reverses showFloatLayout: restores the back button, makes the spacer transparent and
     * switches back to light status bar icons.
     */
    private void hintFloatLayout() {
        mImgBack.setVisibility(View.VISIBLE);
        mLinearFiltrateMain.setVisibility(View.GONE);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mViewStatus.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Resets all six filter icons in both rows to their unselected images before one is
     * highlighted.
     */
    private void setDefault() {
        mImgMostNew.setImageResource(R.drawable.perfect_item_newss);
        mImgMostNewMain.setImageResource(R.drawable.perfect_item_newss);
        mImgMostHot.setImageResource(R.drawable.perfect_item_hots);
        mImgMostHotMain.setImageResource(R.drawable.perfect_item_hots);
        mImgNearby.setImageResource(R.drawable.perfect_item_nearby);
        mImgNearbyMain.setImageResource(R.drawable.perfect_item_nearby);
    }

    @Override
    public void onImageClick(List<QuestOrNoteEntity.DataBean.MbAttachmentListBean> mbAttachmentList, int position) {
        ArrayList<String> list = new ArrayList<>();
        for (QuestOrNoteEntity.DataBean.MbAttachmentListBean entity : mbAttachmentList) {
            list.add(entity.getImageUrl());
        }
        Intent intent = new Intent(mContext, PicturePreView.class);
        intent.putStringArrayListExtra("mylist", list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Opens the detail screen with the post id and party id; the position must be an index into
     * mAllData, not a ListView position.
     */
    private void intoContentDetail(final int position) {
        Intent intent = new Intent(mContext, ContentDetailActivity.class);
        intent.putExtra("ContentIdKey", mAllData.get(position).getId());
        intent.putExtra("IntoTypeKey", "IntoVillageMarket");
        intent.putExtra("partId_", mAllData.get(position).getPartyId());
        startActivity(intent);
        // One second later the read count is raised by one locally, so the list shows the extra
        // read without a reload; the same position is read again at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int readNum = mAllData.get(position).getReadCount() + 1;
                mAllData.get(position).setReadCount(readNum);
                mVillageMarketAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    // Shows a guide overlay that highlights the publish button
    private void showGuideView() {
        com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();
        builder.setTargetView(mRelaIssue)
                .setFullingViewId(R.id.mVillageMaketRootView)
                .setAlpha(200)
                .setHighTargetCorner(170)
                .setHighTargetPadding(0)
                .setBackKeyDismiss(false)
                .setOverlayTarget(false)
                .setOutsideDismiss(false)
                .setNeedComputeStatusHeight(false)
                .setOutsideTouchable(false);
        builder.addComponent(new VillageMarketGuide(new com.blog.www.guideview.Component.OnClickNextListener() {
            @Override
            public void onClickNext() {
                // Stores the marker under SHOW_GUIDE_VILLAGE_MARKET before dismissing, and only
                // when the guide object exists.
                if (mGuide != null) {
                    SPUtils.putString(mContext, SHOW_GUIDE_VILLAGE_MARKET, "ShowGuideVillageMarketOver");
                    mGuide.dismiss();
                }
            }
        }));
        mGuide = builder.createGuide();
        mGuide.setShouldCheckLocInWindow(true);
        mGuide.show(this);
    }

    /**
     * EventBus payload from other screens: id matches a post's id, type is TYPE_NICE or
     * TYPE_COMMENT, and num is the signed change that niceOrCommentNumChangeResresh applies.
     */
    public static class InteractionEvent {
        public static final String TYPE_NICE = "NiceType";
        public static final String TYPE_COMMENT = "CommentType";
        private String id;
        private String type;
        private int num;

        public InteractionEvent(String id, String type, int num) {
            this.id = id;
            this.type = type;
            this.num = num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

}

/*
 * Loads, filters and pages farmer purchase orders from a trade service, and lets the user open,
 * stop or publish orders. onCreate binds the views, builds the three filter menus and asks
 * CircleTypeLoader for circle types. ReceiverHandler stores those types in shared preferences and
 * then loads the joined and created circles, which fill the circle menu and the getters. Every
 * list request goes through loadPurchaseListData, whose isFiltrate flag decides whether the page
 * replaces or is appended to mFightBillEntityList. Filter picks, pull-to-refresh and
 * list-reloading EventBus messages restart at page 1 and replace, while loadMore advances mPageNo
 * and appends; mCurrFiltrateState, mDistance, mCircleId, currentRushState and mSearchKeyWorld
 * decide each reload's parameters.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.FiltrateAdapter;
import city.village.admin.cityvillage.adapter.PurchaseAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleListEntity;
import city.village.admin.cityvillage.bean.FightBillEntity;
import city.village.admin.cityvillage.bean.SearchEntity;
import city.village.admin.cityvillage.costomview.AbsListScrollListener;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.cxyxmodel.CircleTypeLoader;
import city.village.admin.cityvillage.dialog.PurchaseTypeDialog;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.ui_market_tools.FightBillDetailActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 文件描述：找货模块的首页界面
 */
public class DirectPurchaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PurchaseAdapter.RushOrStopClickListener, SwipeRefreshLayout.OnRefreshListener, ValueAnimator.AnimatorUpdateListener {

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mImgSearch)
    ImageView mImgSearch;
    /**
     * Publish button, slid out of view and back by issueButtonAnimator while the list scrolls.
     */
    @BindView(R.id.mImgIssuePurchase)
    ImageView mImgIssuePurchase;
    @BindView(R.id.mSwipePurchase)
    SwipeRefreshLayout mSwipePurchase;
    @BindView(R.id.mLvPurchase)
    ListView mLvPurchase;
    /**
     * Shown only when both the latest page and the whole list are empty.
     */
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.mImgStateJiantou)
    ImageView mImgStateJiantou;
    @BindView(R.id.mTvNearby)
    TextView mTvNearby;
    @BindView(R.id.mRelaState)
    RelativeLayout mRelaState;
    /**
     * Anchor below which every filter popup drops down.
     */
    @BindView(R.id.mRelaFiltrate)
    LinearLayout mRelaFiltrate;
    @BindView(R.id.mRelaCircle)
    RelativeLayout mRelaCircle;
    @BindView(R.id.mRelaNearby)
    RelativeLayout mRelaNearby;
    /**
     * Dim mask shown while a filter popup is open; a tap on it closes the popup.
     */
    @BindView(R.id.mViewFrame)
    View mViewFrame;

    //当前滑动的距离
    private float mCurrTranslationY;


    private String TAG = DirectPurchaseActivity.class.getSimpleName();
    //筛选三种类型：照数据加载分别为
    public static final String NEARBY = "Nearby";
    /**
     * Filter type strings; mCurrFiltrateState holds one of them, onRefresh, loadMore and the popup
     * picks switch on it, and each loaded order is tagged with it.
     */
    public static final String CIRCLE = "Circle";
    public static final String STATE = "State";
    //当前选中的筛选类型
    private String mCurrFiltrateState = NEARBY;
    //分别为：是否是代理商，农户，和其他
    public static final int PROXY_ID = 17;
    /**
     * Sent as the "statee" extra to the detail screen: FARMER_ID for another user's rushing order,
     * PROXY_ID for the user's own.
     */
    public static final int FARMER_ID = 18;
    //跳转Activity前需传递，在判断时没用上
    public static final int ID = 11;
    //是自己的订单就能停止
    public static final String IS_MY_ISSUE = "1";
    //是否刷新列表数据
    public static final String REF_PURCHASE_DATA = "RefPurchaseData";
    /**
     * EventBus string that makes refList reload the circle types.
     */
    public static String REF_MY_CREATE_CIRCLE = "RefMakerCircle";
    //搜索
    public static final int TOSEARCH = 9503;

    /*json对象实体*/
    private List<FightBillEntity.DataBean> mFightBillEntityList;
    //筛选菜单数据源
    private List<List<String>> mFiltrateDatas;
    //filtrateDatas中加载到CircleTypes之后加载循环使用的数据
    private List<CircleListEntity.DataBean> mJoinCircleAllData;
    //我创建的所有群
    private List<CircleListEntity.DataBean> mMyCreateCircleData;


    /*适配器*/
    private PurchaseAdapter mPurchaseAdapter;
    /**
     * The filter popup currently open, if any; a new one is built each time a menu opens.
     */
    private PopupWindowNougat popupWindow;
    /**
     * Service proxies from ApiClient; initData creates them before any request is made.
     */
    private CircleApi mNewsAndCircleService;
    private TradeApi mProductService;

    /*初始化数据*/
    //周边查找时的距离，默认为10km
    private int mDistance = 10;
    //加载页数，默认为1
    private int mPageNo = 1;
    //滚动到最顶部
    private final int TO_TOP = 0;
    //滚动到最底部
    private final int TO_BOTTOM = 1;
    //筛选搜索关键字
    private String mSearchKeyWorld;
    //当前筛选为已抢完/正在抢单
    private boolean currentRushState = true;

    /*定位经纬度*/
    private String lng, lat;

    //底部脚View
    private View mFootView;

    //正在抢单
    private final String RUSH_ING = "0";

    //我加入的交易圈id，和发布单子时使用同一个
    private String mCircleId;
    //我创建的市场类型圈
    private String mMyMakerCircleId;
    //我创建市场大类名称
    private String mCircleName;
    //上下文
    private Context mContext;
    //我加入的市场圈类型，
    private CircleTypeLoader mCircleType;

    /**
     * Created in initData and passed to CircleTypeLoader; its messages start the circle loading.
     */
    private ReceiverHandler handlerReceiver;

    /**
     * Order matters: views are bound before initData touches them, mContext is set before initData
     * reads the stored coordinates with it, and initData creates handlerReceiver before the loader
     * call receives it. The first load sends page 1, state 0 and a null circle id, so it is
     * skipped only when both stored coordinates are empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_purchase_layout);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        //设置状态栏
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write).init();
        //初始化适配器
        initData();
        initFiltrateData();
        // handlerReceiver is passed so ReceiverHandler.handleMessage can fill the circle data once
        // the types arrive.
        new CircleTypeLoader().loadCircleTypeData(mContext,handlerReceiver);
        //加载数据
        mSearchKeyWorld = getIntent().getStringExtra("WorldKey");
        // A "WorldKey" extra becomes the search keyword; without it an empty keyword is sent.
        if (TextUtils.isEmpty(mSearchKeyWorld)) {
            //请求发布的农户询价单
            loadPurchaseListData(mCircleId, mDistance, lng, lat, 0, mPageNo, false, "");
        } else {
            //想搜索页跳转而来
            loadPurchaseListData(mCircleId, mDistance, lng, lat, 0, mPageNo, false, mSearchKeyWorld);
        }
        //初始化监听
        initEvent();

    }

    /**
     * Creates the shared helpers, collections, services and the adapter. It must run before
     * initEvent and before any load, because all of them are used there.
     */
    private void initData() {
        mCircleType=new CircleTypeLoader();
        handlerReceiver = new ReceiverHandler(DirectPurchaseActivity.this);
        // The footer is inflated once and reused, so addFooterView and removeFooterView in
        // loadPurchaseListData act on the same view.
        mFootView = LayoutInflater.from(this).inflate(R.layout.null_data_foot_layout, null, false);
        mSwipePurchase.setColorSchemeResources(R.color.myred, R.color.circle, R.color.end_color);

        //定位的经纬度
        lng = SPUtils.getString(mContext, "lng");
        lat = SPUtils.getString(mContext, "lat");


        mJoinCircleAllData = new ArrayList<>();
        mFiltrateDatas = new ArrayList<>();
        mFightBillEntityList = new ArrayList<>();

        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mNewsAndCircleService = ApiClient.getInstance().createService(CircleApi.class);
        // The adapter is given mFightBillEntityList. loadPurchaseListData and stopFightBillDetail
        // change that list in place and then call notifyDataSetChanged.
        mPurchaseAdapter = new PurchaseAdapter(this, mFightBillEntityList);
        mLvPurchase.setAdapter(mPurchaseAdapter);
        //设置listView的滑动监听
        AbsListScrollListener absListScrollListener = new ScrollLoadListener(mContext);
        absListScrollListener.setmAbsListView(mLvPurchase);
        mLvPurchase.setOnScrollListener(absListScrollListener);
    }

    /*设置监听*/
    private void initEvent() {
        // Header, filter, button and mask clicks all go to onClick, which dispatches on the view
        // id.
        mImgBack.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        /*筛选控件监听*/
        mRelaCircle.setOnClickListener(this);
        mRelaNearby.setOnClickListener(this);
        mRelaState.setOnClickListener(this);
        mLvPurchase.setOnItemClickListener(this);
        mPurchaseAdapter.setOnRushOrStopClickListener(this);
        mSwipePurchase.setOnRefreshListener(this);
        mImgIssuePurchase.setOnClickListener(this);
        //遮罩层点击事件
        mViewFrame.setOnClickListener(this);

    }

    /*初始化筛选控件数据,区域固定数据*/
    private void initFiltrateData() {
        // Builds the three filter lists in a fixed order: index 0 circles, 1 distances, 2 rush
        // states. onClick opens a menu only when exactly three lists exist, and the popup pick
        // handler maps positions by this order.
        mFiltrateDatas = new ArrayList<>();
        List<String> mCircleNames = new ArrayList<>();
        mCircleNames.add("nu@!$#@$@$#@$#@#@#@(*))ll@@##~~~~~$$$$");
        mFiltrateDatas.add(mCircleNames);
        List<String> mNearbys = new ArrayList<>();
        // Positions 0, 1 and 2 map to 1, 5 and 10 km in showFiltratePopup.
        mNearbys.add("1千米");
        mNearbys.add("5千米");
        mNearbys.add("10千米");
        mFiltrateDatas.add(mNearbys);
        List<String> mStates = new ArrayList<>();
        // Position 0 requests state 0 (rushing); any other position requests state 1000.
        mStates.add("正在抢单");
        mStates.add("抢单完成");
        mFiltrateDatas.add(mStates);

    }


    /*刷新进入订单详情界面*/
    private void intoOrderDetailStateChange(String orderId, int type) {
   /* 跳转页面只需要有订单id和是否是代理商发布都可任意一种身份进入抢单界面*/
        Intent intent = new Intent();
        // The detail screen gets the order id under "ids" and the caller's type value under
        // "statee"; callers here pass FARMER_ID or 1000.
        intent.setClass(mContext, FightBillDetailActivity.class);
        intent.putExtra("statee", type);
        intent.putExtra("ids", orderId);
        startActivity(intent);
    }

    /*加载市场交易的分类中所有的圈子s*/
    private void loadJoinMarketCircle() {
        // Runs only for a logged-in user with a non-empty stored type string. The first
        // comma-separated part is parsed as the numeric type sent to the circle list request, e.g.
        // "3,x" sends 3.
        if (isLogin()) {
            String marketType = SPUtils.getString(mContext, "Markey Circle Type Key");
            if (!TextUtils.isEmpty(marketType)) {
                String[] marketTypeTemp = marketType.split(",");
                if (marketTypeTemp[0] == null) {
                    return;
                }
                // Resetting the menus first keeps three lists in place even when the request
                // fails, so the filter buttons still open.
                initFiltrateData();
                mNewsAndCircleService.requestCircleListData(Integer.parseInt(marketTypeTemp[0]))
                        .compose(ApiClient.<CircleListEntity>defaultSchedulers())
                        .subscribe(new Subscriber<CircleListEntity>() {
                            @Override
                            public void onError(Throwable ex) {
                            }

                            // Replaces the joined-circle cache and rebuilds all three filter
                            // lists. Circle entries are stored as "name*id" so a CIRCLE pick can
                            // recover the id by splitting on "*"; for example, "Orchard*42" yields
                            // "42".
                            @Override
                            public void onNext(CircleListEntity circleListEntity) {
                                //如果交易圈子的信息集合存在则清空，然后在存入；如果不存在就直接存入
                                if (mJoinCircleAllData != null && mJoinCircleAllData.size() > 0) {
                                    mJoinCircleAllData.clear();
                                }
                                mJoinCircleAllData.addAll(circleListEntity.getData());
                                List<String> circleNames = new ArrayList<>();
                                if (!TextUtils.isEmpty(marketType)) {
                                    for (CircleListEntity.DataBean circle : circleListEntity.getData()) {
                                        try {
                                            // Only circles whose type id equals the stored type
                                            // are listed. If the comparison throws, for example on
                                            // a missing type id, the circle is listed anyway.
                                            if (circle.getTypeId().equals(marketType.split(",")[0])) {
                                                circleNames.add(circle.getName() + "*" + circle.getId());
                                            }
                                        } catch (Exception ex) {
                                            circleNames.add(circle.getName() + "*" + circle.getId());
                                        }
                                    }
                                    // A new outer list is assigned, and the distance and state
                                    // lists are rebuilt with the same labels as in
                                    // initFiltrateData.
                                    mFiltrateDatas = new ArrayList<>();
                                    mFiltrateDatas.add(circleNames);
                                    List<String> mNearbys = new ArrayList<>();
                                    mNearbys.add("1千米");
                                    mNearbys.add("5千米");
                                    mNearbys.add("10千米");
                                    mFiltrateDatas.add(mNearbys);
                                    List<String> mStates = new ArrayList<>();
                                    mStates.add("正在抢单");
                                    mStates.add("抢单完成");
                                    mFiltrateDatas.add(mStates);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * 加载我创建的交易圈
     */
    private void loadMyCreateCircle() {
        // Requests the circle list with argument 1 and keeps the result for getMyCreateCircleData.
        // It then looks for a circle whose type id matches the first part of the stored type
        // string.
        if (isLogin()) {
            mNewsAndCircleService.requestCircleListData(1)
                    .compose(ApiClient.<CircleListEntity>defaultSchedulers())
                    .subscribe(new Subscriber<CircleListEntity>() {
                        @Override
                        public void onNext(CircleListEntity circleListEntity) {
                            // A result flagged as unsuccessful leaves mMyCreateCircleData,
                            // mCircleName and mMyMakerCircleId unchanged.
                            if (circleListEntity.isResult()) {
                                mMyCreateCircleData = circleListEntity.getData();
                                List<String> typeIds = new ArrayList<>();
                                for (CircleListEntity.DataBean bean : mMyCreateCircleData) {
                                    String id = bean.getTypeId();
                                    typeIds.add(id);
                                }
                                String marketType = SPUtils.getString(mContext, "Markey Circle Type Key");
                                if (marketType != null) {
                                    String[] splitAfterType = marketType.split(",");
                                    boolean isContain = false;
                                    for (String id : typeIds) {
                                        if (id.equals(splitAfterType[0])) {
                                            isContain = true;
                                        }
                                    }
                                    // On a match, the first matching circle's name and id are kept
                                    // for getmCircleName and getCircleId. With no match, both keep
                                    // their earlier values, which are null if never set.
                                    if (isContain) {
                                        for (CircleListEntity.DataBean bean : mMyCreateCircleData) {
                                            String id = bean.getTypeId();
                                            if (id.equals(splitAfterType[0])) {
                                                mCircleName = bean.getName();
                                                mMyMakerCircleId = bean.getId();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * 加载农户发布的数据的集合
     *
     * @param circleId   所选择的圈子ID
     * @param distance   搜索周边距离
     * @param lng
     * @param lat
     * @param state      搜索状态,农户发布的询价单状态为0、全部时为1000
     * @param pageNo     加载页数
     * @param isFiltrate 是否为筛选列表
     * @param keyWorld   搜索的关键字
     */
    private void loadPurchaseListData(String circleId, int distance, String lng, final String lat, int state, int pageNo, final boolean isFiltrate, String keyWorld) {
        // The request is skipped only when the circle id and both coordinates are all empty.
        // Circle filtering sends an id with empty coordinates; nearby and state filtering send
        // coordinates with an empty id.
        if (TextUtils.isEmpty(circleId) && TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)) {
            return;
        }


        // The state is sent as text, so 1000 becomes "1000".
        mProductService.requestFarmerFightBill(circleId, distance, lng, lat, String.valueOf(state), pageNo, keyWorld)
                .compose(ApiClient.<FightBillEntity>defaultSchedulers())
                .subscribe(new Subscriber<FightBillEntity>() {
                    // On failure a toast is shown, the error is reported to analytics and the
                    // refresh spinner stops. The list keeps its rows, and mPageNo is not rolled
                    // back.
                    @Override
                    public void onError(Throwable ex) {
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                        MobclickAgent.reportError(mContext,ex);
                        if (mSwipePurchase != null && mSwipePurchase.isRefreshing()) {
                            mSwipePurchase.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onNext(FightBillEntity fightBillEntity) {
                        /*
                         *筛选列表，即刷新
                         * 清除对应数据，刷新Listview
                         */
                        if (isFiltrate) {
                            // A filtered or refreshed load replaces the list: it is cleared and
                            // the adapter is notified before the new page is added.
                            mFightBillEntityList.clear();
                            mPurchaseAdapter.notifyDataSetChanged();
                        }

                        List<FightBillEntity.DataBean> datas = fightBillEntity.getData();
                        // The empty-state view appears only when the new page and the existing
                        // list are both empty, so an empty later page keeps existing rows visible.
                        if (datas.size() == 0 && mFightBillEntityList.size() == 0) {
                            mRelaNullData.setVisibility(View.VISIBLE);
                        } else {
                            mRelaNullData.setVisibility(View.GONE);
                        }
                        // Each entity is tagged with the current filter type. An entity is dropped
                        // if it has no product name, or if every space-separated part of the name
                        // is the literal "null": "null null" is dropped and "apple null" is kept.
                        for (FightBillEntity.DataBean entity : datas) {
                            //顺便为实体Bean设置当前的筛选类型，判断是我创建的最新还是全部
                            entity.setType(mCurrFiltrateState);
                            if (!TextUtils.isEmpty(entity.getProductName())){
                                String[] split = entity.getProductName().split(" ");
                                boolean dataError = true;

                                for (String string:split){
                                    if (!"null".equals(string)){
                                        dataError=false;
                                        break;
                                    }
                                }
                                if (!dataError){
                                    mFightBillEntityList.add(entity);
                                }
                            }
                        }
                        //当前请求农户没有数据
                        if (datas.size() == 0 && mFightBillEntityList.size() > 0) {
                            //添加没数据的View
                            if (mLvPurchase.getFooterViewsCount() == 0) {
                                // An empty page after existing rows adds the no-more-data footer;
                                // the footer count check keeps it from being added twice.
                                mLvPurchase.addFooterView(mFootView);
                            }
                        } else {
                            // A non-empty page removes the footer again, but only while the list
                            // has child views.
                            if (datas.size() > 0) {
                                if (mLvPurchase.getChildCount() > 0) {
                                    mLvPurchase.removeFooterView(mFootView);
                                }
                            }
                        }

                        if (datas.size() > 0) {

                            // Only a non-empty page triggers a redraw here; an empty filtered
                            // result was already redrawn right after the clear.
                            mPurchaseAdapter.notifyDataSetChanged();
                        }
                        // Stops the pull-to-refresh spinner however the page turned out.
                        if (mSwipePurchase != null && mSwipePurchase.isRefreshing()) {
                            mSwipePurchase.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }





    /*定位经纬度是否缺失*/
    private boolean locationError() {
        // True when either stored coordinate is empty; for example, lng "113.2" with lat "" gives
        // true.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return true;
        }
        return false;
    }




    /**
     * Runs on the main thread for each posted SearchEntity. The new keyword applies to this reload
     * and every later one until it is replaced, and onRefresh restarts at page 1 with the current
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void eventSearch(SearchEntity message) {
        mSearchKeyWorld = message.getKeyWorld();
        onRefresh();
    }

    /**
     * Returns the id found by loadMyCreateCircle; it is null until that request has matched a
     * circle.
     */
    public String getCircleId() {
        return mMyMakerCircleId;
    }

    /**
     * Null until loadMyCreateCircle receives a successful result.
     */
    public List<CircleListEntity.DataBean> getMyCreateCircleData() {
        return mMyCreateCircleData;
    }

    public String getmCircleName() {
        return mCircleName;
    }


    /*利用属性动画控制浮动按钮的动画效果，扩展为公共方法*/

    /**
     * @param direction：方向                                                                //0向上运动
     *                                                                                    //1向下运动
     */
    public void issueButtonAnimator(int direction) {
        // TO_TOP (0) slides the button down by its own height, out of view, and TO_BOTTOM (1)
        // slides it back to 0. Each runs only from the matching rest position, so repeated scroll
        // callbacks during a slide do not restart it; any other direction does nothing.
        switch (direction) {
            //向上运动，显示动画
            case TO_TOP:
                if (mCurrTranslationY == 0) {
                    //ImageView向下运动的动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mImgIssuePurchase, "translationY", mCurrTranslationY, mImgIssuePurchase.getHeight());
                    animator.setDuration(300).start();

                    // The update listener keeps mCurrTranslationY in step, so the rest-position
                    // checks see the end value.
                    animator.addUpdateListener(this);
                }
                break;
            //向下喧东，返回动画
            case TO_BOTTOM:
                if (mCurrTranslationY == mImgIssuePurchase.getHeight()) {
                    //ImageView向上运动的动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mImgIssuePurchase, "translationY", mCurrTranslationY, 0);
                    animator.setDuration(300).start();
                    animator.addUpdateListener(this);
                }
                break;
        }

    }

    /*动画执行的监听*/
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        //当前的位置
        mCurrTranslationY = mImgIssuePurchase.getTranslationY();
        //当加载不足误差值时，那么当前的位置直接等于高度
        if (mImgIssuePurchase.getHeight() - mCurrTranslationY < 2 || mImgIssuePurchase.getHeight() == mCurrTranslationY) {
            // A float translation may stop just short of the height while the checks in
            // issueButtonAnimator use ==. Within 2 px the value snaps to the full height: with
            // height 120, 118.5 becomes 120.
            mCurrTranslationY = mImgIssuePurchase.getHeight();
        }
        // Within 2 px of 0 the value snaps to 0: with height 120, 1.5 gives 120 − 1.5 = 118.5 >
        // 118, so it becomes 0.
        if (mImgIssuePurchase.getHeight() - mCurrTranslationY > mImgIssuePurchase.getHeight() - 2) {
            mCurrTranslationY = 0;
        }
    }

    /**
     * Clicks from any view without a case fall through to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                this.finish();
                break;
            case R.id.mImgIssuePurchase:
                // Publishing needs a login; otherwise a warning shows and the login screen opens.
                if (isLogin()) {
                    //创建交易类型圈子
                    new PurchaseTypeDialog(this, R.style.Dialog_Fullscreen, this).show();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.mImgSearch:
                // The search screen is started for a result under request code TOSEARCH.
                Intent intent = new Intent(this, SearchHotActivity.class);
                intent.putExtra("wherer", 6);
                intent.putExtra("Type", 2);
                startActivityForResult(intent, TOSEARCH);
                break;
            case R.id.mRelaCircle:
                //如果toekenwi空，则提示登录
                if (isLogin()) {
                    // The circle menu needs a login and the full three-list structure; an empty
                    // circle list gives a warning instead of an empty popup.
                    if (mFiltrateDatas != null && mFiltrateDatas.size() == 3) {
                        if (mFiltrateDatas.get(0).size() == 0) {
                            Toasts.toasty_warning(mContext, "您暂时没有其他商户圈子");
                        } else {
                            showFiltratePopup(mRelaFiltrate, CIRCLE, mFiltrateDatas.get(0));
                        }
                    }
                } else {
                    Toasts.toasty_warning(mContext, "暂未登陆");
                }
                break;
            case R.id.mRelaNearby:          //周边
                // The distance and state menus need no login but, like the circle menu, open only
                // while all three lists exist.
                if (mFiltrateDatas != null && mFiltrateDatas.size() == 3) {
                    showFiltratePopup(mRelaFiltrate, NEARBY, mFiltrateDatas.get(1));
                }
                break;
            case R.id.mRelaState:           //状态
                if (mFiltrateDatas != null && mFiltrateDatas.size() == 3) {
                    showFiltratePopup(mRelaFiltrate, STATE, mFiltrateDatas.get(2));
                }
                break;
            case R.id.mViewFrame:
                // Hides the mask and closes the popup if one is showing.
                mViewFrame.setVisibility(View.GONE);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    //筛选弹出菜单
    private void showFiltratePopup(View view, final String type, final List<String> datas) {
        //关闭已有的popup界面
        if (popupWindow != null && popupWindow.isShowing()) {
            // Only one filter popup exists at a time: an open one is closed before the next is
            // built.
            popupWindow.dismiss();
        }
        //防止 标题没更改，但数据发生了变化,
        mCurrFiltrateState = type;
        // mCurrFiltrateState is already set above, so onRefresh and loadMore follow the menu
        // opened last even if it closes without a pick. The mask shown here is hidden again by the
        // dismiss listener however the popup closes.
        mViewFrame.setVisibility(View.VISIBLE);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popup_filtrate_farmer_order, null);
        popupWindow = new PopupWindowNougat(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView lvFiltrate = (MyListView) popView.findViewById(R.id.mLvFiltrate);
        lvFiltrate.setAdapter(new FiltrateAdapter(datas, mContext));
        // A touch outside closes the popup, which also runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewFrame.setVisibility(View.GONE);
            }
        });
        //选择筛选选项刷新数据
        lvFiltrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Each pick restarts at page 1 and passes isFiltrate true, so the result replaces the
            // list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择条目之间换页数，都为1
                mPageNo = 1;
                //根据筛选类型判断
                switch (type) {
                    case NEARBY:
                        // Positions map to kilometres as 0 → 1, 1 → 5 and anything else → 10. The
                        // request sends no circle id, so the coordinates decide the area.
                        mTvNearby.setText(datas.get(position));
                        //1千米
                        //5千米
                        //10千米

                        mDistance = position == 0 ? 1 : (position == 1 ? 5 : 10);
                        loadPurchaseListData("", mDistance, lng, lat, 0, mPageNo, true, mSearchKeyWorld);
                        break;
                    case STATE:
                        // Position 0 sets currentRushState and requests state 0; other positions
                        // request state 1000. The distance is fixed at 10 km whatever the nearby
                        // menu shows.
                        if (position == 0) {
                            currentRushState = true;
                        }else{
                            currentRushState=false;
                        }

                        tvState.setText(datas.get(position));
                        loadPurchaseListData("", 10, lng, lat, position == 0 ? 0 : 1000, mPageNo, true, mSearchKeyWorld);
                        break;
                    case CIRCLE:
                        // The id is the text after "*" in the "name*id" entry, e.g. "Orchard*42"
                        // gives "42". It is kept in mCircleId for refresh and paging; the request
                        // sends distance 0 and empty coordinates.
                        mCircleId = mFiltrateDatas.get(0).get(position).split("\\*")[1];
                        loadPurchaseListData(mFiltrateDatas.get(0).get(position).split("\\*")[1], 0, "", "", 0, mPageNo, true, mSearchKeyWorld);
                        break;
                }
                // The popup closes after any pick, which also hides the mask through the dismiss
                // listener.
                popupWindow.dismiss();
            }
        });

        // The popup drops below the view passed in, here the filter bar.
        popupWindow.showAsDropDown(view, Gravity.TOP, 0, 0);
    }


    /*抢单/停单确定会调方法*/
    @Override
    public void rushOrStopOrder(FightBillEntity.DataBean bean) {

        // For a rushing order ("0"), the user's own order ("1") is stopped at once through the
        // server, and another user's order opens details with FARMER_ID. Any other state opens
        // details with 1000.
        if (RUSH_ING.equals(bean.getState())) {
            //正在抢单时，显示略单
            if (IS_MY_ISSUE.equals(bean.isMy())) {
                //如果是自己的订单，那么直接停单
                stopFightBillDetail(bean.getId());
            } else {
                //直接跳转到详情界面
                intoOrderDetailStateChange(bean.getId(), FARMER_ID);
            }
        } else {
            //抢单完成时跳转农户详情
            intoOrderDetailStateChange(bean.getId(), 1000);
        }
    }

    /*自己的订单只能停单*/
    private void onlyStop(FightBillEntity.DataBean bean) {
        // Opens the user's own order with PROXY_ID (17) as the "statee" value, whereas the callers
        // of intoOrderDetailStateChange pass FARMER_ID or 1000.
        Intent intent = new Intent();
        intent.setClass(mContext, FightBillDetailActivity.class);
        intent.putExtra("statee", PROXY_ID);
        intent.putExtra("ids", bean.getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current filter's parameters and replaces the list; eventSearch
        // and the REF_PURCHASE_DATA event also come through here. A filter type without a case
        // reloads nothing.
        mPageNo = 1;
        switch (mCurrFiltrateState) {
            case NEARBY:
                loadPurchaseListData("", mDistance, lng, lat, 0, mPageNo, true, mSearchKeyWorld);
                break;
            case CIRCLE:
                // Circle reloads reuse mCircleId from the last circle pick.
                loadPurchaseListData(mCircleId, 0, "", "", 0, mPageNo, true, mSearchKeyWorld);
                break;
            case STATE:
                // State reloads read currentRushState, so they keep the state chosen last.
                loadPurchaseListData("", 10, lng, lat, currentRushState ? 0 : 1000, mPageNo, true, mSearchKeyWorld);
                break;
        }
    }

    //ListView的滑动监听，加载更多并控制浮动按钮
    private class ScrollLoadListener extends AbsListScrollListener {
        public ScrollLoadListener(Context mContext) {
            super(mContext);
        }

        @Override
        protected void loadMore() {
            // The page is advanced before the request, and isFiltrate false appends the result; a
            // failed load leaves mPageNo advanced.
            mPageNo++;
            //按当前筛选类型加载下一页数据
            switch (mCurrFiltrateState) {
                case NEARBY:
                    loadPurchaseListData("", mDistance, lng, lat, 0, mPageNo, false, mSearchKeyWorld);
                    break;
                case CIRCLE:
                    loadPurchaseListData(mCircleId, 0, "", "", 0, mPageNo, false, mSearchKeyWorld);
                    break;
                case STATE:
                    loadPurchaseListData("", 0, lng, lat, currentRushState ? 0 : 1000, mPageNo, false, mSearchKeyWorld);
                    break;
            }
        }

        /**
         * Scrolling up hides the publish button via TO_TOP; scrolling down brings it back via
         * TO_BOTTOM.
         */
        @Override
        protected void onScrollUp() {
            //隐藏浮动图标
            issueButtonAnimator(TO_TOP);
        }

        @Override
        protected void onScrollDown() {
            //恢复浮动图标原位
            issueButtonAnimator(TO_BOTTOM);

        }
    }

    /**
     * Handles plain-string EventBus messages on the main thread; strings matching no branch are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void refList(String value) {
        //刷新代理商发布的抢单列表
        if (value.equals(REF_PURCHASE_DATA)) {
            // A purchase-data refresh switches to the nearby filter at 10 km and clears the
            // keyword, then reloads page 1.
            mCurrFiltrateState = NEARBY;
            mDistance = 10;
            mSearchKeyWorld = "";
            onRefresh();
        } else if (value.equals(REF_MY_CREATE_CIRCLE)) {
            // A change to the user's created circles reloads circle types, which through
            // ReceiverHandler refresh the circle menu and the created-circle data.
            mCircleType.loadCircleTypeData(mContext,handlerReceiver);
        }else if (value.equals("Login Ok")) {
            // After login the adapter is switched to logged-in mode, the circle data is reloaded,
            // and the nearby list is reloaded from page 1 with the current distance and keyword.
            if (mPurchaseAdapter != null) {
                mPurchaseAdapter.setLogin(true);
            }
            mCircleType.loadCircleTypeData(mContext,handlerReceiver);

            mPageNo = 1;
            loadPurchaseListData("", mDistance, lng, lat, 0, mPageNo, true, mSearchKeyWorld);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter's login flag is synced on every resume, so returning from the login screen
        // updates it.
        if (mPurchaseAdapter != null) {
            if (isLogin()) {
                mPurchaseAdapter.setLogin(true);
            } else {
                mPurchaseAdapter.setLogin(false);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into mFightBillEntityList. The user's own
        // rushing order opens details through onlyStop instead of being stopped; other cases match
        // rushOrStopOrder.
        FightBillEntity.DataBean bean = mFightBillEntityList.get(position);
        if (RUSH_ING.equals(bean.getState())) {
            //正在抢单时，显示略单
            if (IS_MY_ISSUE.equals(bean.isMy())) {
                //如果是自己的订单，那么跳转详情且只能停单
                onlyStop(bean);
            } else {
                //直接跳转到详情界面

                intoOrderDetailStateChange(bean.getId(), FARMER_ID);

            }
        } else {
            //抢单完成时跳转农户详情
            intoOrderDetailStateChange(bean.getId(), 1000);
        }
    }

    /*停止当前抢单*/
    private void stopFightBillDetail(final String orderId) {
        // Asks the server to stop the order; on success the message is shown and the first row
        // with that id is removed. A failure or an unsuccessful result leaves the list unchanged.
        mProductService.stopFightBill(orderId).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            //删除订单
                            for (FightBillEntity.DataBean bean : mFightBillEntityList) {
                                if (orderId.equals(bean.getId())) {
                                    mFightBillEntityList.remove(bean);
                                    mPurchaseAdapter.notifyDataSetChanged();
                                    // Returning right after remove ends the for-each loop, which
                                    // would otherwise go on iterating a list it has just changed.
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to the destroyed activity.
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void startLoginActivity() {
        // Shows the warning first, then opens the login screen.
        Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
        startActivity(new Intent(mContext, LoginActivity.class));
    }
    /**
     * Receives CircleTypeLoader's result and holds the activity only through a WeakReference.
     */
    private  class ReceiverHandler extends Handler {
        private WeakReference<DirectPurchaseActivity> directPurchaseActivityWeakReference;

        public ReceiverHandler(DirectPurchaseActivity activity) {
            directPurchaseActivityWeakReference = new WeakReference<>(activity);
        }
        /**
         * Keeps the last built type string across messages. It starts empty, and an empty value
         * makes loadJoinMarketCircle skip its request.
         */
        String marketCircleTyle = "";
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (directPurchaseActivityWeakReference != null) {
                // The value is saved to preferences before loadJoinMarketCircle and
                // loadMyCreateCircle run, because both read it back from there; for any other
                // message code the last stored field value is saved again. Any exception, such as
                // fewer than three arrays, skips the remaining steps.
                try {
                    //圈子类型数据加载完成
                    if (msg.what == CircleTypeLoader.CIRCLE_TYPE_CODE_WHAT) {
                        // For the circle-type message, the first two entries of the third array
                        // are stripped of double quotes and joined by a comma, e.g. "\"3\"" and
                        // "\"x\"" give "3,x". The circle loaders use the first part as the type
                        // id.
                        List<String[]> os = (List<String[]>) msg.obj;
                        marketCircleTyle = os.get(2)[0].replace("\"","")+ ","+
                                os.get(2)[1].replace("\"","");
                    }
                    //保存我加入市场交易的所有分类
                    SPUtils.putString(mContext, "Markey Circle Type Key", marketCircleTyle);

                    //市场交易发布中能发布的圈子s
                    loadJoinMarketCircle();

                    //加载我创建的圈子s
                    loadMyCreateCircle();

                } catch (Exception e) {
                }
            }
        }
    }
}

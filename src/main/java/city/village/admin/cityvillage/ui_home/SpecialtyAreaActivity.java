/*
 * Runs a product zone screen: a header with the zone's image, member counts and sign-in state, and
 * a paged list of consult or exchange posts that can be sorted by latest, hot or nearby. onCreate
 * wires the services, the pinned tab bar, the adapter and the scroll listeners, then loads the
 * header and page 1; scrolling to the bottom asks for the next page. The tab and sort handlers,
 * the publish result and the EventBus event from the detail screen all act on the shared list
 * `data` and the paging fields `switchCardID`, `orders` and `pageon`. `requestSeq` tags each list
 * request, so replies that arrive after a newer request are dropped. An item menu (collect,
 * report, delete) is a single popup that is reused and rebound for each tapped item.
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.TechnologyListAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CollectApi;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.HomeEntity;
import city.village.admin.cityvillage.bean.PolicyHeadEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.tech_refh;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.dialog.NotOpenDialog;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyPerScorll;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_purchase_supply.DirectPurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SupplyActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 政策专区-咨询列表|交流列表-界面
 */
public class SpecialtyAreaActivity extends BaseActivity implements MyPerScorll.OnScrollListener {
    //农村大集
    public static final String VILLAGE_DYNAMIC_TYPE_ID = "88888";

    /**
     * Holds the same value last passed to adapter.setNozan: 2 on the consult tab, 1 on the
     * exchange tab.
     */
    private int nozan;

    /**
     * Placeholder view that ImmersionBar colours as the status bar area.
     */
    private View mViewStatus;

    //头部悬停后的item布局
    private LinearLayout mLinearSwitchLayout;
    //头部悬停前的item布局
    private LinearLayout mLinearSwitchLayout1;

    /**
     * This activity, kept for building intents, adapters, toasts and Glide requests inside the
     * anonymous listeners.
     */
    private Context mContext;
    private String TAG = SpecialtyAreaActivity.class.getSimpleName();
    /**
     * The publish or quick-question button; click() handles it with the back and sign-in buttons.
     */
    @BindView(R.id.perfect_toquest)
    RelativeLayout perfect_toquest;
    /**
     * Custom scroll view that reports plain scroll offsets to onScroll, changes to
     * onScrollChanged, and reaching the bottom to the paging listener.
     */
    @BindView(R.id.policy_pre_sc)
    MyPerScorll policy_pre_sc;
    /**
     * Index 0 is the zone title set in onCreate; indexes 1 and 2 get the user and expert counts in
     * loadHeadData.
     */
    @BindViews({R.id.policy_per_texts, R.id.policy_per_usernum, R.id.policy_per_expertnum})
    List<TextView> list_text;
    //防止onscrollChange回调之前scrollview就调用onscroll(itemlistenr)
    RelativeLayout activity_policy__perfecture_;
    /**
     * Header banner that loadHeadData fills with the zone image.
     */
    @BindView(R.id.policy_per_imgttile)
    ImageView policy_per_imgttile;

    /**
     * Row of shortcut icons, shown only for products other than VILLAGE_DYNAMIC_TYPE_ID.
     */
    @BindView(R.id.policy_per_imglinear)
    LinearLayout policy_per_imglinear;
    @BindView(R.id.perfect_listview)
    MyListView perfect_listview;//内容列表
    /**
     * Block shown in place of the shortcut row for the VILLAGE_DYNAMIC_TYPE_ID product.
     */
    @BindView(R.id.policy_per_resl)
    RelativeLayout policy_per_resl;

    /**
     * Title-bar text whose alpha onScrollChanged fades in as the page scrolls.
     */
    @BindView(R.id.policy_per_texttitle)
    TextView policy_per_texttitle;
    /**
     * Title bar; its height is the scroll distance over which the title fades in.
     */
    @BindView(R.id.policy_per_titile)
    RelativeLayout policy_per_titile;
    /**
     * Label of the publish button, switched between quick-question and publish by product and tab.
     */
    @BindView(R.id.textssss1)
    TextView textssss1;

    /**
     * Sign-in icon, switched to the signed drawable by loadHeadData or by a successful applySign.
     */
    @BindView(R.id.sign_in)
    ImageView sign_in;

    //弹框
    private PopupWindowNougat popupWindowqq;

    /**
     * Sent as the "wheres" extra when publishing from the consult tab (switchCardID 1);
     * POLICY_EXCHANGE is sent from the exchange tab (switchCardID 2).
     */
    public static int POLICY_CONSULT = 2;
    public static int POLICY_EXCHANGE = 3;

    /**
     * Rows for the current tab and sort, pages 1 to pageon; cleared in place before each reload
     * from page 1 and grown by each accepted response.
     */
    private List<QuestOrNoteEntity.DataBean> data = new ArrayList<>();
    /**
     * Replaced with a new instance on each tab switch, so code that runs later must use this field
     * and not hold an older reference.
     */
    private TechnologyListAdapter adapter;
    // 获取产品信息
    private HomeEntity.DataBean.MapProductListBean mMapProductListBean;
    private String productId;
    /**
     * Position of the row last opened in the detail screen; refs() writes the returned counts back
     * to this row.
     */
    private int positonss;
    /**
     * Product name; equality with the literal "农村大集" chooses the publish label, the detail type
     * key and the adapter environment.
     */
    private String names;
    /**
     * Sent as typeId: 1 consult, 2 exchange; also picks the publish extras in click().
     */
    private int switchCardID = 1;//选项卡id默认选择问题
    /**
     * Sent as order: 1 latest, 2 hot, 3 nearby; initshaixuan highlights the matching icon.
     */
    private int orders = 1;//排列方式默认1最新
    /**
     * Page number requested next; 1-based, raised by the bottom listener and reset to 1 on every
     * reload.
     */
    private int pageon = 1;//页码从1开始
    /**
     * Passed to each new adapter; true for the VILLAGE_DYNAMIC_TYPE_ID product and always on the
     * exchange tab.
     */
    private boolean isgreat = false;//一个记录农村大集界面的点赞的字段
    /**
     * True while a bottom-triggered page load is in flight, so repeated bottom callbacks do not
     * each start a request.
     */
    private boolean isRef = false;//请求操作成功以后解锁
    // Number of the latest list request; responses from older requests are dropped.
    private int requestSeq = 0;

    /**
     * Created in initData() before any request, because loadHeadData and the list loads call it.
     */
    private QuestionApi mQuestOrNoteService;
    private CollectApi mCollectService;
    /**
     * Popup content inflated once; initRel_per rebinds its buttons to the tapped position each
     * time the menu opens.
     */
    private View views;
    // 常量集合
    public static final String PRODUCT_KEY = "ProductKey";

    //用户登录判断
    boolean islogin;
    // 农村圈模块key
    public static final String XiangCunQuan = "农村大集";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before any bound field below is used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy__perfecture_);
        ButterKnife.bind(this);
        mContext = this;

        // initData() must run first because it creates mQuestOrNoteService, which loadHeadData and
        // the list loader use; initEvent connects the scroll callbacks to this activity.
        initData();
        initEvent();
        // 初始化产品信息
        mMapProductListBean = getIntent().getParcelableExtra(PRODUCT_KEY);
        // The launching intent must carry the product under PRODUCT_KEY; the id and name are read
        // once here and kept for the life of the screen.
        productId = mMapProductListBean.getId();
        names = mMapProductListBean.getName();

        // The VILLAGE_DYNAMIC_TYPE_ID product keeps a fixed title; any other product shows its
        // name plus a zone suffix, e.g. name "X" gives "X专区".
        if (VILLAGE_DYNAMIC_TYPE_ID.equals(productId)) {
            list_text.get(0).setText("农村大集");
            policy_per_texttitle.setText("农村大集");
        } else {
            list_text.get(0).setText(MessageFormat.format("{0}专区", names));
            policy_per_texttitle.setText(MessageFormat.format("{0}专区", names));
        }

        // Each global layout pass can put the floating tab bar back at its layout position, so
        // onScroll is rerun after every pass to pin it again at the current scroll offset.
        activity_policy__perfecture_ = findViewById(R.id.activity_policy__perfecture_);
        activity_policy__perfecture_.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(policy_pre_sc.getScrollY());
            }
        });

        //初始化列表适配器
        if (VILLAGE_DYNAMIC_TYPE_ID.equals(productId))isgreat = true;
        // Width hint for the adapter is the screen width divided by 3.5, cast to int: a 1080 px
        // screen gives 308.
        adapter = new TechnologyListAdapter(mContext, data, (int) (getWindowManager().getDefaultDisplay().getWidth() / 3.5), isgreat);
        perfect_listview.setAdapter(adapter);
        adapter.setZan_wheres(3);
        adapter.setNozan(2);
        nozan = 2;

        // 初始化悬停布局
        initBar();
        // initBar has already bound mLinearSwitchLayout and mLinearSwitchLayout1; the
        // VILLAGE_DYNAMIC_TYPE_ID product hides both tab bars and the shortcut row and shows
        // policy_per_resl.
        if (VILLAGE_DYNAMIC_TYPE_ID.equals(productId)) {
            policy_per_imglinear.setVisibility(View.GONE);
            policy_per_resl.setVisibility(View.VISIBLE);
            mLinearSwitchLayout.setVisibility(View.GONE);
            mLinearSwitchLayout1.setVisibility(View.GONE);
        } else {
            policy_per_imglinear.setVisibility(View.VISIBLE);
            policy_per_resl.setVisibility(View.GONE);
            mLinearSwitchLayout.setVisibility(View.VISIBLE);
            mLinearSwitchLayout1.setVisibility(View.VISIBLE);
        }
        // Header and first list page load at the same time; both replies update the views on their
        // own.
        loadHeadData();// 加载头部数据
        initData(switchCardID, orders);// 加载列表数据
        //让滚动条返回顶端
        policy_pre_sc.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the reset runs after the list has been laid out, when setting the
                // adapter may have moved the scroll view down.
                policy_pre_sc.scrollTo(0, 0);
            }
        });
        //获取弹窗视图
        views = LayoutInflater.from(mContext).inflate(R.layout.item_perfect_menu, null);
        /********
         * 滚到底部监听
         */
        policy_pre_sc.setOnScrollToBottomLintener(new MyPerScorll.OnScrollToBottomListener() {
            @Override
            public void onScrollBottomListener(boolean isBottom) {
                // Only a bottom hit with no page load in flight starts one; the response or error
                // clears isRef, and an error also undoes the pageon increment so the same page is
                // asked for again.
                if (isBottom) {
                    if (!isRef) {
                        isRef = true;
                        pageon++;
                        initData(switchCardID, orders);// 加载列表数据
                    }
                }
            }
        });

        //设置发布按钮文字(如果是农村大集则设置农村圈环境)
        if ("农村大集".equals(names)) {
            textssss1.setText("发布");
            adapter.setmEnvironment("XiangCunQuan");
        } else {
            textssss1.setText("快速提问");
        }
        // Remembers the tapped row in positonss so refs() can update it when the detail screen
        // posts its counts back.
        perfect_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                positonss = position;
                // 跳转到详情
                Intent intent = new Intent(mContext, ContentDetailActivity.class);
                // The detail screen gets the row id plus a type key: village market for the "农村大集"
                // product, technology consult otherwise.
                intent.putExtra("ContentIdKey", data.get(position).getId());
                //默认为技术咨询
                intent.putExtra("IntoTypeKey", "IntoTechnologyConsult");
                //根据内容判断是否是农村大集
                if ("农村大集".equals(names)) {
                    intent.putExtra("IntoTypeKey", "IntoVillageMarket");
                }
                startActivity(intent);
            }
        });

        // 注册EventBus
        EventBus.getDefault().register(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁沉浸式状态栏
        ImmersionBar.with(this).destroy();

        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Checks registration first so unregistering cannot fail when onCreate stopped before
            // registering.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化头部悬停信息
     */
    private void initBar() {
        // The tab bar exists twice: perfect_include scrolls with the content and perfect_include1
        // floats above it; only the floating copy's text, lines and sort icons get listeners.
        mLinearSwitchLayout = findViewById(R.id.perfect_include).findViewById(R.id.mLinearSwitchLayout);
        mLinearSwitchLayout1 = findViewById(R.id.perfect_include1).findViewById(R.id.mLinearSwitchLayout);
        // 文字描述
        perfect_item_text1 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_text1);
        perfect_item_text2 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_text2);
        perfect_item_line1 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_line1);
        perfect_item_line2 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_line2);
        // 按钮
        perfect_item_img1 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_img1);
        perfect_item_img2 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_img2);
        perfect_item_img3 = findViewById(R.id.perfect_include1).findViewById(R.id.perfect_item_img3);

        // Tab labels: policy consult/exchange for the VILLAGE_DYNAMIC_TYPE_ID product, question
        // consult/technology exchange for others.
        if (VILLAGE_DYNAMIC_TYPE_ID.equals(productId)) {
            perfect_item_text1.setText("政策咨询");
            perfect_item_text2.setText("政策交流");
        } else {
            perfect_item_text1.setText("问题咨询");
            perfect_item_text2.setText("技术交流");
        }

        /**
         * 1 咨询
         */
        perfect_item_text1.setOnClickListener(new View.OnClickListener() {
            // Consult tab: highlight it, reset sort to latest and paging to page 1, clear the
            // rows, then rebuild the adapter before loading.
            @Override
            public void onClick(View view) {
                // 1 设置选中
                perfect_item_text1.setTextColor(getResources().getColor(R.color.myred));
                perfect_item_line1.setVisibility(View.VISIBLE);

                // 2 取消另一选中
                perfect_item_text2.setTextColor(getResources().getColor(R.color.news_balck));
                perfect_item_line2.setVisibility(View.GONE);

                // 3 重置排列方式
                initshaixuan(1);

                // 4 重置页码
                switchCardID = 1;
                orders = 1;
                pageon = 1;

                // 5 重置数据
                data.clear();
                // isgreat is reset because the exchange tab set it to true; only the
                // VILLAGE_DYNAMIC_TYPE_ID product keeps it on the consult tab.
                isgreat = false;//这个是判断是不是农村大集,以及点赞功能
                if (VILLAGE_DYNAMIC_TYPE_ID.equals(productId)) isgreat = true;
                // A new adapter is built so the changed isgreat flag takes effect; the zan
                // settings have to be set again on it.
                adapter = new TechnologyListAdapter(mContext, data, (int) (getWindowManager().getDefaultDisplay().getWidth() / 3.5), isgreat);
                perfect_listview.setAdapter(adapter);
                adapter.setZan_wheres(3);
                adapter.setNozan(2);
                nozan = 2;

                initData(switchCardID, orders);
                // 6 设置标题
                textssss1.setText("快速提问");
            }
        });
        /***
         * 2 交流
         */
        perfect_item_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exchange tab: same reset as the consult tab, but typeId 2, isgreat true and
                // setNozan(1), and the button reads publish.
                perfect_item_text2.setTextColor(getResources().getColor(R.color.myred));
                perfect_item_line2.setVisibility(View.VISIBLE);
                perfect_item_text1.setTextColor(getResources().getColor(R.color.news_balck));
                perfect_item_line1.setVisibility(View.GONE);
                initshaixuan(1);
                switchCardID = 2;
                orders = 1;
                isgreat = true;
                pageon = 1;
                data.clear();
                // initData is called before the adapter settings below; these setters run on the
                // main thread right after the call returns.
                adapter = new TechnologyListAdapter(mContext, data, (int) (getWindowManager().getDefaultDisplay().getWidth() / 3.5), isgreat);
                perfect_listview.setAdapter(adapter);
                initData(switchCardID, orders);
                adapter.setZan_wheres(3);
                adapter.setNozan(1);
                nozan = 1;
                textssss1.setText("发布");
            }
        });
        /***
         * 3 最新排序
         */

        perfect_item_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sort buttons keep the current tab and only reset the sort, the rows and the page
                // before reloading.
                initshaixuan(1);
                orders = 1;
                data.clear();
                pageon = 1;
                initData(switchCardID, orders);
            }
        });

        /***
         * 4 热门排序
         */

        perfect_item_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hot sort: order 2, rows cleared, reload from page 1.
                pageon = 1;
                initshaixuan(2);
                orders = 2;
                data.clear();
                initData(switchCardID, orders);
            }
        });

        /***
         * 5 附近排序
         */

        perfect_item_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nearby sort: order 3; initData sends the stored lng/lat or its fallback values.
                pageon = 1;
                initshaixuan(3);
                orders = 3;
                data.clear();
                initData(switchCardID, orders);
            }
        });
    }


    /**
     * 悬停布局跟随滚动
     */
    @Override
    public void onScroll(int scrolly) {

        // Pins the floating tab bar: below the in-content bar's top it sits at that top, past it
        // at the scroll offset. With top 600, scrollY 200 gives y 600; scrollY 800 gives y 800,
        // the top of the visible area.
        int top = findViewById(R.id.perfect_include).getTop();
        int max = Math.max(scrolly, top);
        // Width comes from the in-content copy and height is kept, so only the vertical position
        // changes.
        findViewById(R.id.perfect_include1).layout(0, max, findViewById(R.id.perfect_include).getWidth(), max + findViewById(R.id.perfect_include1).getHeight());
    }


    /**
     * 初始化网络服务和沉浸式状态栏
     */
    private void initData() {
        // Both services come from the shared ApiClient; the list, header, collect and delete calls
        // use QuestionApi, and sign-in uses CollectApi.
        mQuestOrNoteService = ApiClient.getInstance().createService(QuestionApi.class);
        mCollectService = ApiClient.getInstance().createService(CollectApi.class);
        // click() and initRel_per read the "SION_ID" value again before acting, so this value is
        // overwritten before any login check uses it.
        islogin = TextUtils.isEmpty(SPUtils.getString(this, "SION_ID"));
        // 沉浸式状态栏
        mViewStatus = findViewById(R.id.mViewStatus);
        // Colours the status bar with R.color.policy_area through mViewStatus; onDestroy destroys
        // this ImmersionBar.
        ImmersionBar.with(this)

                .fitsSystemWindows(true)
                .statusBarColor(R.color.policy_area)
                .statusBarView(mViewStatus)
                .init();
    }

    /**
     * Receives the event the detail screen posts, on the main thread, and writes its comment, read
     * and like counts into the row at positonss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refs(tech_refh message) {
        // Only events with se "ref" apply; for the like state, "zanjia" sets liked, "zanjian"
        // clears it, and any other value leaves it unchanged.
        if ("ref".equals(message.getSe())) {
            data.get(positonss).setCommentCount(message.getPinglun());
            data.get(positonss).setReadCount(message.getReadnum());
            if ("zanjia".equals(message.getZan())) {
                data.get(positonss).setGreate(true);
                data.get(positonss).setGreatCount(message.getDianzan());
            } else if ("zanjian".equals(message.getZan())) {
                data.get(positonss).setGreate(false);
                data.get(positonss).setGreatCount(message.getDianzan());
            }
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads page pageon for the given typeId and order and appends it to data; callers clear data
     * and reset pageon first when they want a fresh list.
     */
    private void initData(int typeID, int order) {
        if (CXYXApplication.isDebug) {
            Log.i("慢", "getView: 开始请求" + System.currentTimeMillis());
        }

        // 【1】获取经纬度
        String lng = SPUtils.getString(this, "lng");
        String lat = SPUtils.getString(this, "lat");

        // 【2】拼装请求参数进行接口请求
        Map<String, Object> params = new HashMap<>(16);
        // When no location has been stored, the fixed fallback coordinates are sent so the request
        // always has lng and lat.
        params.put("lng", TextUtils.isEmpty(lng) ? "20.384428" : lng);
        params.put("lat", TextUtils.isEmpty(lat) ? "36.105215" : lat);
        // area3.id is always sent empty, so the list is not narrowed by area.
        params.put("area3.id", "");
        params.put("product.id", productId);//产品id
        // Only pageNo comes from a field; typeId and order are passed in and sent as strings.
        params.put("pageNo", pageon);//页码
        params.put("typeId", typeID + "");//种类类型 1咨询，2交流
        params.put("order", order + "");//1最新，2热门,3附近

        // Each call takes a new sequence number; a reply whose number no longer matches requestSeq
        // belongs to a superseded request and is ignored.
        final int seq = ++requestSeq;
        mQuestOrNoteService.requestPolicy(params)
                .compose(ApiClient.<QuestOrNoteEntity>defaultSchedulers())
                .subscribe(new Subscriber<QuestOrNoteEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stale errors are ignored so they cannot change the current request's
                        // page or lock.
                        if (seq != requestSeq) return;
                        // Gives back the page that failed so the next bottom hit asks for it
                        // again; page 1 is never decremented.
                        if (pageon > 1) pageon--;
                        isRef = false;
                    }

                    @Override
                    public void onNext(QuestOrNoteEntity entity) {
                        // Drops stale replies, e.g. page 2 of the old sort arriving after the user
                        // switched sort and data was cleared.
                        if (seq != requestSeq) return;
                        if (CXYXApplication.isDebug) {
                            Log.i("慢", "getView: 结束请求" + System.currentTimeMillis());
                        }
                        isRef = false;

                        // An empty page adds nothing and leaves pageon as it is.
                        List<QuestOrNoteEntity.DataBean> list = entity.getData();
                        if (list.size() > 0) {//加载更多
                            data.addAll(list);
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }

                        }

                        // Set after each reply on the current adapter, since a tab switch replaces
                        // the adapter and drops its listener.
                        adapter.setItemClick(new TechnologyListAdapter.ItemClickListener() {
                            @Override
                            public void itemClicklistener(View view, int positions) {
                                //初始化控件信息
                                initRel_per(positions);

                                // The popup is built once and reused; both branches call
                                // setBackAlpha with 0.5f before showing it under the tapped view.
                                if (popupWindowqq == null) {//初始化
                                    setBackAlpha(mContext, 0.5f);
                                    popupWindowqq = new PopupWindowNougat(views,
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                    popupWindowqq.setFocusable(true);
                                    // A background drawable is set so that outside touches can
                                    // dismiss the popup.
                                    popupWindowqq.setBackgroundDrawable(new BitmapDrawable());
                                    // 点击外部可关闭
                                    popupWindowqq.setOutsideTouchable(true);
                                    popupWindowqq.showAsDropDown(view);

                                } else {//已经初始化过
                                    setBackAlpha(mContext, 0.5f);
                                    //不需要再次创建
                                    popupWindowqq.showAsDropDown(view);  // 以某个控件的x和y的偏移量位置开始显示窗口
                                }
                                //关闭时恢复背景透明度
                                popupWindowqq.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    // setBackAlpha with 1f on dismiss undoes the 0.5f applied on
                                    // show.
                                    @Override
                                    public void onDismiss() {
                                        setBackAlpha(mContext, 1f);
                                    }
                                });

                            }
                        });
                    }
                });
    }

    private void initEvent() {
        // Connects both callbacks: onScroll pins the tab bar, onScrollChanged fades the title.
        policy_pre_sc.setOnScrollListener(this);
        policy_pre_sc.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(MyPerScorll scrollView, int x, int y, int oldx, int oldy) {
        // Fade distance is the title bar height, read on each change, so it holds after relayout.
        int deviation = policy_per_titile.getHeight();//距离顶部多少距离时，改变颜色

        if (y <= 0) {   //设置标题的字体颜色
            //頂部透明
            policy_per_texttitle.setTextColor(Color.argb(0, 255, 255, 255));

        } else if (y > 0 && y <= deviation) { //滑动距离小于标题栏高度时，字体颜色透明度渐变
            // Alpha scales linearly with offset: height 150 and y 75 give scale 0.5, alpha 127.5,
            // cast to 127.
            float scale = (float) y / deviation;
            float alpha = (255 * scale);
            policy_per_texttitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        } else {    //超过标题栏高度则完全不透明
            //頂部不透明
            policy_per_texttitle.setTextColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Views from the floating tab bar, found in initBar rather than bound by ButterKnife because
     * the layout is included twice under one id.
     */
    ImageView perfect_item_img1;
    ImageView perfect_item_img2;
    ImageView perfect_item_img3;
    TextView perfect_item_text1;
    TextView perfect_item_text2;
    ImageView perfect_item_line1;
    ImageView perfect_item_line2;


    @OnClick({R.id.policy_per_backspace, R.id.sign_in, R.id.perfect_toquest})
    public void click(View view) {
        // Login state is read again from "SION_ID" on each click so a login made elsewhere is
        // seen.
        islogin = !TextUtils.isEmpty(SPUtils.getString(this, "SION_ID"));
        switch (view.getId()) {
            case R.id.sign_in://签到
                if (islogin) {
                    applySign();
                } else {
                    Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    // Without a login the screen opens the login page and closes itself.
                    finish();
                }

                break;

            case R.id.policy_per_backspace: //返回
                finish();
                break;
            case R.id.perfect_toquest://提问咨询与发布

                if (islogin) {
                    // Consult tab publishes with POLICY_CONSULT and an entry type chosen by
                    // product name; exchange tab publishes with POLICY_EXCHANGE and a fixed entry
                    // type.
                    if (switchCardID == 1) {
                        Intent intent = new Intent(mContext, PolicyPublishActivity.class);
                        intent.putExtra("wheres", POLICY_CONSULT);
                        intent.putExtra("ids", productId);
                        intent.putExtra("productnames", names);
                        //根据内容判断是农村大集还是问题咨询
                        if ("农村大集".equals(names)) {
                            intent.putExtra("INTO_TYPE_KEY", "Xiangcunquan");
                        } else {
                            intent.putExtra("INTO_TYPE_KEY", "WENTI_ZIXUN");
                        }
                        // Request code 1021 makes onActivityResult reload the list when the
                        // publish screen returns.
                        startActivityForResult(intent, 1021);
                    } else if (switchCardID == 2) {
                        Intent intent = new Intent(mContext, PolicyPublishActivity.class);
                        intent.putExtra("wheres", POLICY_EXCHANGE);
                        intent.putExtra("ids", productId);
                        intent.putExtra("productnames", names);
                        intent.putExtra("INTO_TYPE_KEY", "JISHU_JIAOLIU");
                        startActivityForResult(intent, 1021);
                    }
                } else {
                    Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                    new OneKeyLoginHelper().init(this).toLogin("");
                    finish();
                }

                break;
        }

    }

    /**
     * 发布返回后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 of the current tab and sort for 1021 whatever the result code, so a new
        // post shows without a manual refresh.
        if (requestCode == 1021) {
            this.data.clear();
            pageon = 1;
            initData(switchCardID, orders);
        }
    }

    private void initshaixuan(int positions) {

        // All three icons are reset first, so only the chosen one (1 latest, 2 hot, 3 nearby) is
        // highlighted; any other value leaves none highlighted.
        perfect_item_img1.setImageResource(R.drawable.perfect_item_newss);
        perfect_item_img2.setImageResource(R.drawable.perfect_item_hots);
        perfect_item_img3.setImageResource(R.drawable.perfect_item_nearby);
        switch (positions) {
            case 1:
                perfect_item_img1.setImageResource(R.drawable.perfect_item_newss_click);
                break;
            case 2:
                perfect_item_img2.setImageResource(R.drawable.perfect_item_hots_click);
                break;
            case 3:
                perfect_item_img3.setImageResource(R.drawable.perfect_item_nearby_click);
                break;
        }
    }

    /**
     * 获取专区头部数据
     */
    private void loadHeadData() {
        // Header data for the product; errors leave the header as it was and show nothing.
        mQuestOrNoteService.requestPolicyHeadData(productId)
                .compose(ApiClient.<PolicyHeadEntity>defaultSchedulers())
                .subscribe(new Subscriber<PolicyHeadEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PolicyHeadEntity policyHeadEntity) {
                        // 填充数据
                        if (policyHeadEntity.isResult()) {
                            // Image path is relative and joined to ApiClient's base URL; it is
                            // loaded at 900x900 and centre-cropped, with a fallback drawable on
                            // error.
                            Glide.with(mContext)
                                    .load(ApiClient.getBaseUrl() + policyHeadEntity.getData().getImageUrl())
                                    .override(900, 900)
                                    .centerCrop()
                                    .error(R.drawable.backgroud)
                                    .into(policy_per_imgttile);

                            // Counts go into list_text 1 and 2; index 0 keeps the title set in
                            // onCreate.
                            list_text.get(1).setText("用户" + policyHeadEntity.getData().getUserCount() + "人");
                            list_text.get(2).setText("专家" + policyHeadEntity.getData().getExpertCount() + "人");
                            //设置签到图标
                            if (policyHeadEntity.getData().isSign()) {
                                // The same signed drawable that applySign sets on success.
                                sign_in.setImageResource(R.drawable.signin_lick);
                            } else {
                                sign_in.setImageResource(R.drawable.signin_);
                            }
                        } else
                            Toasts.toasty_err(mContext, policyHeadEntity.getMessage());
                    }

                });
    }

    /*****
     * 快速入口跳转
     */
    @OnClick({R.id.policy_per_imgclick1, R.id.policy_per_imgclick4, R.id.policy_per_imgclick2, R.id.policy_per_imgclick3})
    public void click_img(View view) {
        islogin = !TextUtils.isEmpty(SPUtils.getString(this, "SION_ID"));
        switch (view.getId()) {
            // Supply gets the whole product under "FiltrationProductKey"; direct purchase gets no
            // extras; the last two shortcuts only show NotOpenDialog.
            case R.id.policy_per_imgclick1://商品供给
                Intent intent = new Intent(mContext, SupplyActivity.class);
                intent.putExtra("FiltrationProductKey", mMapProductListBean);
                startActivity(intent);
                break;
            case R.id.policy_per_imgclick2://直采
                startActivity(new Intent(mContext, DirectPurchaseActivity.class));
                break;
            case R.id.policy_per_imgclick3://暂未开放
                new NotOpenDialog(this).show();
                break;
            case R.id.policy_per_imgclick4://暂未开放
                new NotOpenDialog(this).show();
                break;

        }

    }

    @OnClick(R.id.policy_per_imgtitle_view)
    public void lcick_sdf() {
        // Opens the news list from the header title area.
        startActivity(new Intent(this, NewsListActivity.class));
    }

    /**
     * Collects a post by id with the fixed type argument "2"; only a toast with the server message
     * shows the outcome.
     */
    private void collected(String contentId) {
        //收藏
        mQuestOrNoteService.collected("2", contentId)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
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
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                        } else
                            Toasts.toasty_err(mContext, baseEntity.getMessage());
                    }
                });
    }

    /**
     * Deletes the post at the position captured when the popup opened; on success that row is
     * removed from data and the list redrawn.
     */
    private void detlePolicy(final int positionss) {
        mQuestOrNoteService.deletePolicy(data.get(positionss).getId())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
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
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            // Removed by index, so it relies on data still holding the same rows
                            // as when the popup was opened.
                            data.remove(positionss);
                            // 通知刷新
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        } else
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                    }
                });

    }

    /*****
     * 初始化popwindow
     * @param positions
     */
    private void initRel_per(final int positions) {
        // Login state is read once here; the button handlers use this value, not the field.
        boolean islogin = !TextUtils.isEmpty(SPUtils.getString(this, "SION_ID"));
        RelativeLayout Collect = views.findViewById(R.id.popupCollect);
        RelativeLayout Report = views.findViewById(R.id.popupReport);//举报
        RelativeLayout Delete = views.findViewById(R.id.popupDelete);//删除
        RelativeLayout Clear = views.findViewById(R.id.popupClear);//关闭
        // 不是自己的信息就不显示删除
        if (data != null && data.size() > positions) {
            if (data.get(positions) != null) {
                // Delete is shown only for the user's own posts; collect, report and delete each
                // check login and close the popup.
                if (data.get(positions).isMy()) {
                    Delete.setVisibility(View.VISIBLE);
                } else {
                    Delete.setVisibility(View.GONE);
                }
                Collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //执行收藏信息
                        if (islogin) {
                            collected(data.get(positions).getId());
                        } else {
                            Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                            new OneKeyLoginHelper().init(SpecialtyAreaActivity.this).toLogin("");
                        }
                        popupWindowqq.dismiss();
                    }
                });
                Report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //执行举报
                        if (islogin) {
                            Toasts.toasty_success(mContext, "已成功举报");
                        } else {
                            Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                            new OneKeyLoginHelper().init(SpecialtyAreaActivity.this).toLogin("");
                        }
                        popupWindowqq.dismiss();
                    }
                });
                Delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //执行删除
                        if (islogin) {
                            detlePolicy(positions);
                        } else {
                            Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                            new OneKeyLoginHelper().init(SpecialtyAreaActivity.this).toLogin("");
                        }
                        popupWindowqq.dismiss();
                    }
                });
                Clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowqq.dismiss();
                    }
                });
            }
        }

    }

    /**
     * 签到申请
     */
    private void applySign() {
        // Signs the user in for this product; on success the icon switches to signed, and in each
        // case a toast shows the server message.
        mCollectService.applySign(productId)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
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
                            sign_in.setImageResource(R.drawable.signin_lick);
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                        } else
                            Toasts.toasty_err(mContext, baseEntity.getMessage());
                    }
                });
    }
}

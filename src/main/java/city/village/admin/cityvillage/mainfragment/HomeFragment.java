/*
 * Drives the app's home tab: a ListView whose header holds the banner, shortcut tiles, a
 * horizontal row of the user's custom products and two people cards, and whose rows are a paged
 * news feed. onCreate builds the three API services. onCreateView binds views, builds the header,
 * then fires the banner/product, news, user-info and people requests. Results fill lists that the
 * adapters hold by reference, so refreshes clear and refill those lists in place. EventBus events,
 * pull-to-refresh and the scroll listener reload or page that data, and the scroll listener also
 * recolours the title bar as the banner scrolls away.
 */
package city.village.admin.cityvillage.mainfragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscriber;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.MapProductAdapter;
import city.village.admin.cityvillage.adapter.NewsAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.TraceabilityApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.HomeEntity;
import city.village.admin.cityvillage.bean.JPushMessageEntity;
import city.village.admin.cityvillage.bean.NetStateEntity;
import city.village.admin.cityvillage.bean.NewsEntity;
import city.village.admin.cityvillage.bean.NewsTagEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.costomview.SpaceItemDecoration;
import city.village.admin.cityvillage.costomview.ItemHeightScrollListener;
import city.village.admin.cityvillage.costomview.guide.DirectPurchaseGuide;
import city.village.admin.cityvillage.costomview.guide.VillageCircleGuide;
import city.village.admin.cityvillage.costomview.guide.VillageGuide;
import city.village.admin.cityvillage.dialog.HomeFloatDialog;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.model.createQRImage1;
import city.village.admin.cityvillage.nearby.NearbyHomeActivity;
import city.village.admin.cityvillage.nearby.NearbyNongjiActivity;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.traceability.FruitListEntity;
import city.village.admin.cityvillage.traceability.QueryResponse;
import city.village.admin.cityvillage.traceability.TraceActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;
import city.village.admin.cityvillage.ui_home.GoldBrokerActivity;
import city.village.admin.cityvillage.ui_home.NewsDetailActivity;
import city.village.admin.cityvillage.ui_home.NewsListActivity;
import city.village.admin.cityvillage.ui_home.SpecialtyAreaActivity;
import city.village.admin.cityvillage.ui_home.TechnologyConsultActivity;
import city.village.admin.cityvillage.ui_home.VillageMarketActivity;
import city.village.admin.cityvillage.ui_linkman.InviteFriendActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.SearchClassifySelectActivity;
import city.village.admin.cityvillage.ui_nonghu.NongHuIndexActivity;
import city.village.admin.cityvillage.ui_pay.MessageActivity;
import city.village.admin.cityvillage.ui_purchase_supply.DirectPurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SupplyActivity;
import city.village.admin.cityvillage.ui_store.NearbyStoreActivity;
import city.village.admin.cityvillage.utils.BlurBitmapUtils;
import city.village.admin.cityvillage.utils.GlideImageLoader;
import city.village.admin.cityvillage.utils.GlideRoundTransform;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.TakeScreen;
import city.village.admin.cityvillage.utils.TestToastUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.andview.refreshview.XRefreshView;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.zxing.WriterException;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnBannerListener, EasyPermissions.PermissionCallbacks,
        AdapterView.OnItemClickListener, MapProductAdapter.OnCustomProductClickListener, XRefreshView.XRefreshViewListener {

    /**
     * Request code checked in both permission callbacks; a grant under this code opens
     * InviteFriendActivity with "codes" 7, and a denial shows a camera-permission warning.
     */
    private static final int OPEN_CAMERA_REQUEST_CODE = 257;

    /**
     * Intent extra keys shared by onItemClick and the tv_news branch of onClick when they open
     * NewsDetailActivity, so both paths fill the same extras.
     */
    public final static String CONTENT_URL = "weburl";
    public final static String NEWS_KEY = "NewsKey";
    public final static String IDS = "ids";
    public final static String REPLY_NUM = "reply_num";
    public final static String IS_COLLECT = "isCollect";
    /**
     * News category id sent with every loadNewsData request, whatever the page.
     */
    public static final String TYPE_ID = "101";
    /**
     * Request code for ProductSelectActivity; onActivityResult reloads the custom products
     * whenever a result comes back under this code, whatever the result code.
     */
    public final static int ADD_CUSTOM_PRODUCT_REQUEST_CODE = 1101;
    //请求添加的品种可选中添加
    public final static int ADD_CUSTOM_PRODUCT_VALUE = 110;

    /**
     * Extra key that carries ADD_CUSTOM_PRODUCT_VALUE to ProductSelectActivity.
     */
    public final static String ADD_WHERE = "add_where";

    //存储SP字段
    private static final String SHOW_GUIDE_TAG_SP_KEY = "ShowGuideTagKey";

    /**
     * ButterKnife fills these in onCreateView; they are null before binding and again after
     * unbind() in onDestroyView.
     */
    @BindView(R.id.mRelaSearchLayout)
    RelativeLayout mRelaSearchLayout;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaTitleLayout)
    RelativeLayout mRelaTitleLayout;
    @BindView(R.id.mViewRoot)
    RelativeLayout mViewRoot;
    @BindView(R.id.mEditSearchKey)
    EditText mEditSearchKey;
    @BindView(R.id.mLvHomeNews)
    ListView mLvHomeNews;
    @BindView(R.id.mImgFloatButton)
    ImageView mImgFloatButton;
    @BindView(R.id.mHomeXRefreshView)
    XRefreshView mHomeXRefreshView;
    @BindView(R.id.mImgSearchIcon)
    ImageView mImgSearchIcon;
    @BindView(R.id.home_location)
    TextView home_location;
    /**
     * Set to the host activity in onCreateView before initView runs, because header inflation,
     * Glide and the dialogs all use it.
     */
    private Context mContext;

    private Banner mHomeBanner;

    private ImageView mImgSupplyCentre;
    private ImageView mImgDirectPurchase;
    private ImageView mImgFarmingResource;
    private RecyclerView mRecyCustomProduct;
    private RelativeLayout mRelaMoreNews;
    /**
     * Rebuilt on every float-button click; onPermissionsGranted forwards a camera grant to it only
     * while it is still showing.
     */
    private HomeFloatDialog mFloatButtonDialog;

    /*****保存数据源********/
    private List<HomeEntity.DataBean.MapLogoListBean> mMapLogoList;
    /**
     * MapProductAdapter holds this same list instance, so updates clear and refill it and then
     * notify the adapter; a new list would not reach the adapter.
     */
    private List<HomeEntity.DataBean.MapProductListBean> mMapProductListBeans;
    /**
     * Backs NewsAdapter by reference. Pages are appended in arrival order, and element 0 also
     * feeds the tv_news headline and its click.
     */
    private List<NewsEntity.DataBean> mNewsListData;

    /**
     * Both services are created in onCreate, so they exist before any request in onCreateView.
     */
    private PurchaseApi mSupplyDataService;
    private CircleApi mNewsDataService;

    private MapProductAdapter mProductCustomAdapter;
    private NewsAdapter mNewsListAdapter;

    /**
     * Written by HomeScrollListener.scroll and read when scrolling stops to decide whether to
     * fetch the next news page.
     */
    private boolean isToBottom;
    /**
     * Created in initData but attached to the list only in onStart.
     */
    private HomeScrollListener mListViewScrollListener;

    /**
     * Number of the newest news page requested. It is raised before a request and lowered again if
     * that request fails, and reset to 1 whenever the feed is rebuilt.
     */
    private int mCurrPage = 1;
    /**
     * Holds whichever guide step is showing; showGuideViewForDaji replaces it with the second
     * step.
     */
    private Guide mGuide;

    private LoadingDialog2 mLoadDialog;
    Unbinder unbinder;

    private UserApi mUserInfoService;
    /**
     * Defaults to "0" and is overwritten with the office id once loadUserInfo succeeds.
     */
    private String officeId = "0";
    private ImageView ivNearby, ivZhishi, ivPrice, iv_trace, ivJishu, ivDaji, ivZhongzhi;
    private RelativeLayout mRelaPolicyArea, mRelaTechnologyArea, mRelaCustomProduct, rlTrace;
    /**
     * Area ids of the two people cards, filled by getNetData; until then the card clicks send
     * empty strings.
     */
    String p1AreaId = "", p2AreaId = "";
    LinearLayout ll_fr, ll_ai, ll_np,ll_pp;
    ImageView iv_p1, iv_p2, iv_f1, iv_f2, iv_map;
    TextView tv_p1, tv_p2, tv_f1, tv_f2, tv_ai, tv_news,tv_np;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The services are created once per fragment instance, so view recreation reuses them.
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_home_layout, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard matters because onCreateView can run again for the same fragment instance, and
        // EventBus throws if one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must precede initView, which inflates the header and loads images with this context.
        mContext = getActivity();
        mLoadDialog = new LoadingDialog2(mContext);
        // initView must run first, because it creates the header views (the product RecyclerView,
        // the banner) that initData and initBanner configure; in any other order those fields are
        // still null.
        initView();
        initData();
        initBanner();

        loadMainData();
        // Starts the feed from page 1; loadNewsListData appends, so the list must be empty at this
        // point.
        mCurrPage = 1;
        loadNewsListData(mCurrPage);

        // The guide runs only while the flag is missing; showGuideViewForDaji stores it when the
        // last guide step is dismissed.
        if (TextUtils.isEmpty(SPUtils.getString(mContext, SHOW_GUIDE_TAG_SP_KEY))) {
            initHeightGuide();
        }

        view.findViewById(R.id.home_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });
        // User info and people-card requests are independent of the two above and may finish in
        // any order.
        loadUserInfo();
        getNetData();
        return view;
    }

    /**
     * 右上角点击事件
     */
    private void floatButtonClick() {

        //截屏
        TakeScreen.refreshCache(getActivity());
        // The current screen is captured and blurred with radius 24 to serve as the float dialog's
        // background.
        Bitmap bp = TakeScreen.takeScreenShot(getActivity());
        //模糊化
        BlurBitmapUtils.setBlurRadius(24);
        Bitmap bitmap = BlurBitmapUtils.blur(getActivity(), bp);
        //content 用户id
        String content = "P-" + SPUtils.getString(mContext, "USER_ID");
        createQRImage1 createQRImage1 = new createQRImage1(requireContext());
        try {
            Bitmap qrcode = createQRImage1.createQRImage(content, 500, 500);
            mFloatButtonDialog = new HomeFloatDialog(getActivity(), R.style.Float_Home_Dialog_Fullscreen, bitmap, qrcode, this);
            mFloatButtonDialog.show();
        } catch (WriterException e) {
            mFloatButtonDialog = new HomeFloatDialog(getActivity(), R.style.Float_Home_Dialog_Fullscreen, bitmap, null, this);
            mFloatButtonDialog.show();
        }
    }


    /**
     * The banner uses Glide for images and auto-plays every 3000 ms. Style 1 and gravity 6 are
     * numeric constants passed straight to the banner library. Images are set later in
     * loadMainData.
     */
    private void initBanner() {
        //设置图片加载器
        mHomeBanner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        mHomeBanner.setBannerStyle(1);
        //设置banner动画效果
        mHomeBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mHomeBanner.isAutoPlay(true);
        //设置轮播时间
        mHomeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mHomeBanner.setIndicatorGravity(6);
    }

    private void initData() {
        // Both lists are created before their adapters so each adapter receives the instance that
        // later updates mutate.
        mNewsListData = new ArrayList<>();
        mMapProductListBeans = new ArrayList<>();

        // Custom products scroll sideways with 8 dp between items, converted to pixels for the
        // current density.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyCustomProduct.setLayoutManager(linearLayoutManager);
        mRecyCustomProduct.addItemDecoration(new SpaceItemDecoration(dp2px(mContext, 8), 0));
        mProductCustomAdapter = new MapProductAdapter(mContext, mMapProductListBeans);
        mRecyCustomProduct.setAdapter(mProductCustomAdapter);

        //新闻列表
        mNewsListAdapter = new NewsAdapter(getActivity(), mNewsListData);
        mLvHomeNews.setAdapter(mNewsListAdapter);

        // Starts with the "on" search background, the same as unFold, which matches the unscrolled
        // title bar.
        mRelaSearchLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.home_search_style_on));
        mListViewScrollListener = new HomeScrollListener();
    }

    /**
     * 布局完成后显示新手引导
     */
    private void initHeightGuide() {
        // Waits for the first global layout so the guide's target views have real positions. The
        // listener removes itself first, so the guide opens once per registration even though
        // layouts keep happening.
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getActivity().getWindow().getDecorView().getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        showGuideView();
                    }
                });
    }

    private void initView() {
        // Sizes the spacer view to the status bar height so the title bar sits below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.height = getStatusHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewStatus.setLayoutParams(layoutParams);

        //轮播图
        View header = LayoutInflater.from(mContext).inflate(R.layout.head_home_layout, null, false);
        mHomeBanner = header.findViewById(R.id.banner);
        mImgSupplyCentre = header.findViewById(R.id.mImgSupplyCentre);
        mImgDirectPurchase = header.findViewById(R.id.mImgDirectPurchase);
        mImgFarmingResource = header.findViewById(R.id.mImgFarmingResource);
        ivNearby = header.findViewById(R.id.ivNearby);
        ivZhishi = header.findViewById(R.id.iv_zhishi);
        ivPrice = header.findViewById(R.id.iv_price);
        tv_np = header.findViewById(R.id.tv_np);
        ll_np = header.findViewById(R.id.ll_np);

        ivJishu = header.findViewById(R.id.iv_jishuzixun);
        ivDaji = header.findViewById(R.id.iv_daji);
        ivZhongzhi = header.findViewById(R.id.iv_zhongzhi);


        mRelaPolicyArea = header.findViewById(R.id.mRelaPolicyArea);
        mRelaTechnologyArea = header.findViewById(R.id.mRelaTechnologyArea);
        mRelaCustomProduct = header.findViewById(R.id.mRelaCustomProduct);
        mRecyCustomProduct = header.findViewById(R.id.mRecyCustomProduct);
        mRelaMoreNews = header.findViewById(R.id.mRelaMoreNews);
        rlTrace = header.findViewById(R.id.rlTrace);
        iv_trace = header.findViewById(R.id.iv_trace);


        ll_fr = header.findViewById(R.id.ll_fr);
        ll_ai = header.findViewById(R.id.ll_ai);
        ll_pp = header.findViewById(R.id.ll_pp);
        iv_p1 = header.findViewById(R.id.iv_p1);
        iv_p2 = header.findViewById(R.id.iv_p2);
        iv_f1 = header.findViewById(R.id.iv_f1);
        iv_f2 = header.findViewById(R.id.iv_f2);
        iv_map = header.findViewById(R.id.iv_map);
        tv_p1 = header.findViewById(R.id.tv_p1);
        tv_p2 = header.findViewById(R.id.tv_p2);
        tv_f1 = header.findViewById(R.id.tv_f1);
        tv_f2 = header.findViewById(R.id.tv_f2);
        tv_ai = header.findViewById(R.id.tv_ai);
        tv_news = header.findViewById(R.id.tv_news);
        // Header views get this fragment as click listener, and onClick tells them apart by view
        // id.
        tv_news.setOnClickListener(this);
        iv_map.setOnClickListener(this);
        iv_p1.setOnClickListener(this);
        iv_p2.setOnClickListener(this);
        iv_f1.setOnClickListener(this);
        iv_f2.setOnClickListener(this);
        ll_ai.setOnClickListener(this);
        tv_ai.setOnClickListener(this);
        tv_p1.setOnClickListener(this);
        tv_p2.setOnClickListener(this);
        tv_f1.setOnClickListener(this);
        tv_f2.setOnClickListener(this);
        // Both farmer tiles are centre-cropped and given rounded corners of radius 10 by the
        // project's transform.
        Glide.with(mContext)
                .load(R.mipmap.icon_home_nonghu)
                .transform(new CenterCrop(mContext),
                        new GlideRoundTransform(mContext, 10))
                .into(iv_f1);

        Glide.with(mContext)
                .load(R.mipmap.icon_home_cheng)
                .transform(new CenterCrop(mContext),
                        new GlideRoundTransform(mContext, 10))
                .into(iv_f2);

        // Must be called before the news adapter shows rows at the header position; initData sets
        // the adapter only after this call.
        mLvHomeNews.addHeaderView(header);
        initHeadViewEvent();

        // Only pull-down refresh is on; further pages come from HomeScrollListener, not the
        // refresh view's load-more.
        mHomeXRefreshView.setPullLoadEnable(false);
        mHomeXRefreshView.setPullRefreshEnable(true);
        mHomeXRefreshView.setXRefreshViewListener(this);

        ImageView home_show_clickc = header.findViewById(R.id.home_show_clickc);

    }

    /**
     * Wires the header and float-button clicks; the search bar, list item and product listeners
     * are attached separately in onStart.
     */
    private void initHeadViewEvent() {
        mHomeBanner.setOnBannerListener(this);
        mImgSupplyCentre.setOnClickListener(this);
        mImgDirectPurchase.setOnClickListener(this);
        mImgFarmingResource.setOnClickListener(this);
        ivNearby.setOnClickListener(this);

        mRelaPolicyArea.setOnClickListener(this);
        mRelaTechnologyArea.setOnClickListener(this);
        mRelaCustomProduct.setOnClickListener(this);
        mRelaMoreNews.setOnClickListener(this);
        mImgFloatButton.setOnClickListener(this);
        ivPrice.setOnClickListener(this);
        ivZhishi.setOnClickListener(this);

        ivDaji.setOnClickListener(this);
        ivZhongzhi.setOnClickListener(this);
        ivJishu.setOnClickListener(this);
        rlTrace.setOnClickListener(this);
        ll_pp.setOnClickListener(this);
        ll_fr.setOnClickListener(this);
        tv_np.setOnClickListener(this);
        ll_np.setOnClickListener(this);

    }

    /**
     * 加载首页banner图片和定制品种
     */
    private void loadMainData() {
        // Requests banner images and custom products together. Errors are ignored, so a failure
        // leaves the banner empty and the product row unchanged.
        mSupplyDataService.requestHomeData("").compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<HomeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeEntity homeEntity) {
                        // A response whose result flag is false changes nothing, and the more-news
                        // row stays as the layout left it.
                        if (!homeEntity.isResult()) {
                            return;
                        }
                        // The more-news row is shown only once home data has loaded.
                        mRelaMoreNews.setVisibility(View.VISIBLE);
                        mMapLogoList = homeEntity.getData().getMapLogoList();

                        List<String> list = new ArrayList<>();
                        for (HomeEntity.DataBean.MapLogoListBean mlb : mMapLogoList) {
                            // Image paths from the server are relative. Each is prefixed with the
                            // server base URL, so "upload/a.jpg" becomes that root
                            // followed by "upload/a.jpg".
                            list.add(ApiClient.getBaseUrl() + mlb.getImageUrl());
                            Log.v("===ruls", ApiClient.getBaseUrl() + mlb.getImageUrl());
                        }
                        // Images must be set before start(), which builds the banner pages from
                        // them.
                        mHomeBanner.setImages(list);
                        mHomeBanner.start();

                        // The list is cleared and refilled in place so the adapter sees the new
                        // items.
                        if (mMapProductListBeans != null) {
                            mMapProductListBeans.clear();
                        } else {
                            mMapProductListBeans = new ArrayList<>();
                        }

                        mMapProductListBeans.addAll(homeEntity.getData().getMapProductList());
                        mProductCustomAdapter.notifyDataSetChanged();
                    }


                });
    }

    /**
     * Appends the requested page to mNewsListData and never clears it, so callers that rebuild the
     * feed clear the list and reset mCurrPage first.
     */
    private void loadNewsListData(final int currPage) {
        mNewsDataService.loadNewsData(TYPE_ID, currPage).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<NewsEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls the counter back only if this failed request is still the newest
                        // page, e.g. mCurrPage 3 and page 3 fails gives 2, so the next bottom
                        // scroll asks for 3 again. Page 1 is never rolled back below 1.
                        if (currPage > 1 && currPage == mCurrPage) {
                            mCurrPage--;
                        }
                        ToastUtils.show("加载失败");
                    }

                    @Override
                    public void onNext(NewsEntity newsEntity) {
                        // A false result flag is dropped silently, with no toast and no rollback
                        // of mCurrPage.
                        if (!newsEntity.isResult())
                            return;

                        List<NewsEntity.DataBean> data = newsEntity.getData();
                        // An empty page adds nothing and leaves mCurrPage pointing at it.
                        if (data.size() > 0) {
                            mNewsListData.addAll(data);
                            mNewsListAdapter.notifyDataSetChanged();
                            // The headline always shows the list's first item, padded with spaces
                            // on both sides; later pages do not change it.
                            tv_news.setText(
                                    "              " + mNewsListData.get(0).getTitle()
                                            + "           ");
                        }

                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(JPushMessageEntity messageEntity) {
        messageEntity.getType().hashCode();
    }

    /**
     * On reconnect the feed is emptied, the adapter redrawn at once, and page 1 and the home data
     * fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netChange(NetStateEntity netEvent) {
        if (netEvent.isConnent()) {

            if (mNewsListData != null) {
                mNewsListData.clear();
            } else {
                mNewsListData = new ArrayList<>();
            }

            if (mNewsListAdapter != null) {
                mNewsListAdapter.notifyDataSetChanged();
            }
            mCurrPage = 1;
            loadNewsListData(mCurrPage);
            loadMainData();
        }
    }

    /**
     * Matches every loaded item with the event's id: modify type 0 copies the collect state, 1
     * copies the comment count, and any other type is ignored. The adapter is not notified here,
     * so rows show the new values the next time they are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nativeRefreshNewsData(NewsTagEntity newsTagEntity) {
        for (NewsEntity.DataBean bean : mNewsListData) {
            if (bean.getId().equals(newsTagEntity.getId())) {
                switch (newsTagEntity.getModifyType()) {
                    case 0:
                        bean.setCollection(newsTagEntity.isCollectState());
                        break;

                    case 1:
                        bean.setCommentCount(newsTagEntity.getCurrCommentNum());
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * EventBus delivers each posted String to all three String subscribers (notifHits, refproduct,
     * getAddress), and each acts only on its own value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifHits(String type) {
        if ("RefreshHits".equals(type)) {
            // Redraws rows after hit counts were raised locally in onItemClick or the tv_news
            // click.
            mNewsListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom-product request is handled; other request codes fall through with
        // nothing done.
        switch (requestCode) {
            case ADD_CUSTOM_PRODUCT_REQUEST_CODE:

                requestCustomCrops();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Single dispatch point for every click listener set to this fragment, keyed on the
        // clicked view's id.
        switch (v.getId()) {
            case R.id.mImgSearchIcon://搜索点击按钮
                // The search icon and the search text field both forward to the search layout, so
                // all three open the same search screen.
                mRelaSearchLayout.performClick();
                break;

            case R.id.mEditSearchKey:
                mRelaSearchLayout.performClick();
                break;
            case R.id.mRelaSearchLayout://搜索布局
                startActivity(new Intent(mContext, SearchClassifySelectActivity.class));
                break;
            case R.id.ivNearby:
                // Without fine location, a dialog explains the need first and its button requests
                // the permission with code 2. onPermissionsGranted maps code 2 to
                // NearbyHomeActivity; the iv_map branch below uses the same code.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    startActivity(new Intent(getActivity(), NearbyHomeActivity.class));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("此功能需要访问您的定位权限,用于展示地图上的货物信息")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(getActivity(), "请允许地址权限", 2, perms);
                                }
                            })
                            .show();
                }
                break;
            case R.id.ll_np:
            case R.id.tv_np:
                try {
                    String appId = "YOUR_WECHAT_APP_ID";     //appId是APP或链接的id
                    String linkpath = "pages/main/home/home";
                    String url = "weixin://dl/business/?appid=" + appId + "&path=" + linkpath + "&env_version=release";

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show("暂无可用软件");
                }

                break;
            case R.id.tv_f1:
            case R.id.iv_f1:
                startActivity(new Intent(requireContext(), NongHuIndexActivity.class));
                break;
            case R.id.tv_f2:
            case R.id.iv_f2:
                // The loading dialog stays up until the server answers. Data "1" opens
                // NewIndexActivity, any other data shows a no-permission toast, and a false result
                // flag or an error only closes the dialog.
                mLoadDialog.show();
                mUserInfoService.isShowCheng().compose(ApiClient.defaultSchedulers())
                        .subscribe(new Subscriber<ApiResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mLoadDialog.dismiss();
                            }

                            @Override
                            public void onNext(ApiResponse<String> stringApiResponse) {
                                mLoadDialog.dismiss();
                                if (stringApiResponse.isResult()) {
                                    if (TextUtils.equals("1", stringApiResponse.getData())) {
                                        startActivity(new Intent(requireContext(), NewIndexActivity.class));
                                    } else {
                                        ToastUtils.show("暂无权限，请联系管理员");
                                    }
                                }
                            }
                        });
                break;
            case R.id.tv_p1:
            case R.id.iv_p1:
            case R.id.ll_pp:
                // Area id and name come from getNetData; before it succeeds both extras are empty
                // strings.
                startActivity(new Intent(getActivity(), GoldBrokerActivity.class)
                        .putExtra("areaId", p1AreaId).putExtra("areaName", p1AreaName));
                break;
            case R.id.tv_p2:
            case R.id.iv_p2:
                startActivity(new Intent(getActivity(), GoldBrokerActivity.class)
                        .putExtra("areaId", p2AreaId).putExtra("areaName", p2AreaName));
                break;
            case R.id.tv_ai:
            case R.id.ll_ai:
                // Opens the web screen on the API base URL itself.
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("URL", ApiClient.getBaseUrl());
                startActivity(intent);
                break;
            case R.id.iv_map:
                String[] perms2 = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (EasyPermissions.hasPermissions(getActivity(), perms2)) {
                    startActivity(new Intent(getActivity(), NearbyNongjiActivity.class));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("此功能需要访问您的地址权限,用于展示地图上的货物信息")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(getActivity(), "请允许地址权限", 2, perms2);
                                }
                            })
                            .show();
                }
                break;
            case R.id.mImgSupplyCentre://供应中心
                // Analytics events are sent only outside debug builds, as in the other tile
                // branches.
                if (!CXYXApplication.isDebug) {
                    MobclickAgent.onEvent(mContext, "ClickSupplyActivity");
                }
                startActivity(new Intent(getActivity(), SupplyActivity.class));
                break;

            case R.id.mImgDirectPurchase://直采中心
                if (!CXYXApplication.isDebug) {
                    MobclickAgent.onEvent(mContext, "ClickPurchaseActivity");
                }
                startActivity(new Intent(getContext(), DirectPurchaseActivity.class));
                break;

            case R.id.mImgFarmingResource://农资店铺
                startActivity(new Intent(getActivity(), NearbyStoreActivity.class));
                break;

            case R.id.iv_jishuzixun://技术咨询
                if (!CXYXApplication.isDebug) {
                    MobclickAgent.onEvent(mContext, "ClickTechnologyConsultID");
                }
                startActivity(new Intent(getActivity(), TechnologyConsultActivity.class));

                break;

            case R.id.mImgFloatButton://右上角点击
                floatButtonClick();
                break;
            case R.id.rlTrace:
                startActivity(new Intent(mContext, TraceActivity.class));
                break;
            case R.id.iv_price:
                Intent intent1 = new Intent(mContext, NewsListActivity.class);
                intent1.putExtra("isFromPriceList", true);
                startActivity(intent1);
                break;
            case R.id.iv_daji:
                startActivity(new Intent(mContext, VillageMarketActivity.class));
                break;
            case R.id.iv_zhishi:
                startActivity(new Intent(mContext, NewsListActivity.class));
                break;
            case R.id.iv_zhongzhi:
                startActivity(new Intent(mContext, WebActivity.class));
                break;
            case R.id.mRelaCustomProduct://自定义品种
                // Without a login the user is warned and sent to the login screen; with one,
                // ProductSelectActivity is started for a result so onActivityResult can reload the
                // product row.
                if (isLogin()) {
                    Intent addProductIntent = new Intent(getActivity(), ProductSelectActivity.class);
                    addProductIntent.putExtra(ADD_WHERE, ADD_CUSTOM_PRODUCT_VALUE);
                    startActivityForResult(addProductIntent, ADD_CUSTOM_PRODUCT_REQUEST_CODE);
                } else {
                    Toasts.toasty_warning(getActivity(), "您还没有登录,请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.mRelaMoreNews: //跳转到更多新闻
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;

            case R.id.tv_news:
                // Opens the first news item with the same extras as onItemClick and raises its hit
                // count locally before leaving.
                if (mNewsListData.size() > 0) {
                    Intent intent2 = new Intent(getActivity(), NewsDetailActivity.class);
                    intent2.putExtra("NewsTypeTitle", "富民头条");
                    intent2.putExtra(IS_COLLECT, mNewsListData.get(0).isCollection());
                    intent2.putExtra(CONTENT_URL, mNewsListData.get(0).getHref());
                    intent2.putExtra(IDS, mNewsListData.get(0).getId());
                    intent2.putExtra(REPLY_NUM, mNewsListData.get(0).getCommentCount());
                    intent2.putExtra(NEWS_KEY, mNewsListData.get(0));
                    mNewsListData.get(0).setHits(mNewsListData.get(0).getHits() + 1);
                    startActivity(intent2);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (!CXYXApplication.isDebug) {
            MobclickAgent.onEvent(mContext, "ClickBannerID");
        }
    }

    @Override
    public void onClickCustomClick(HomeEntity.DataBean.MapProductListBean mapProductListBean) {
        Intent intent = new Intent(getActivity(), SpecialtyAreaActivity.class);
        intent.putExtra("ProductKey", mapProductListBean);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // TestToastUtils is torn down on the host activity's instance, and the EventBus unregister
        // is guarded in case onDestroyView already did it.
        TestToastUtils.getInstance(getActivity()).destory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why loadUserInfo checks home_location
        // before writing to it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //减去列表头部
        position = position - 1;
        if (position < 0 || position >= mNewsListData.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("NewsTypeTitle", "富民头条");
        intent.putExtra(IS_COLLECT, mNewsListData.get(position).isCollection());
        intent.putExtra(CONTENT_URL, mNewsListData.get(position).getHref());
        intent.putExtra(IDS, mNewsListData.get(position).getId());
        intent.putExtra(REPLY_NUM, mNewsListData.get(position).getCommentCount());
        intent.putExtra(NEWS_KEY, mNewsListData.get(position));
        // The hit count is raised locally before opening, so the row shows the new count when a
        // RefreshHits event redraws the list.
        mNewsListData.get(position).setHits(mNewsListData.get(position).getHits() + 1);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Pull-to-load is switched off in initView, so this only shows a toast.
        TestToastUtils.getInstance(getActivity()).showToast("加载更多");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // OPEN_CAMERA_REQUEST_CODE is the camera request from this fragment; the float dialog's scan
        // request is passed on to the dialog.
        if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "您拒绝此权限导致此功能暂不可使用，您可以到程序管理授予相机权限");
        } else {
            if (requestCode == HomeFloatDialog.FLOAT_DIALOG_SCANF_CARMER_REQUEST_CODE) {
                Toasts.toasty_warning(mContext, "拒绝权限，可能导致您扫一扫功能不能使用，您可以到应用程序管理中允许相机权限");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The camera code opens the invite screen, and the float dialog's scan code reopens its
        // camera only while the dialog is visible. Code 2 is checked separately below and always
        // opens the nearby screen.
        if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
            startActivity(new Intent(getActivity(), InviteFriendActivity.class).putExtra("codes", 7));
        } else {
            if (requestCode == HomeFloatDialog.FLOAT_DIALOG_SCANF_CARMER_REQUEST_CODE) {
                if (mFloatButtonDialog != null && mFloatButtonDialog.isShowing()) {
                    mFloatButtonDialog.openCamera(requestCode);
                }
            }
        }
        if (requestCode == 2){
            startActivity(new Intent(getActivity(), NearbyHomeActivity.class));
        }
    }

    @Override
    public void onRefresh(boolean obboolean) {
        //加载刷新数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHomeXRefreshView.stopRefresh();
                //重新请求用户添加的品种
                requestCustomCrops();

                if (mNewsListData != null) {
                    mNewsListData.clear();
                } else {
                    mNewsListData = new ArrayList<>();
                }

                if (mNewsListAdapter != null) {
                    mNewsListAdapter.notifyDataSetChanged();
                }
                mCurrPage = 1;
                loadNewsListData(mCurrPage);
            }
        }, 1500);
    }

    @Override
    public void onRelease(float direction) {
        TestToastUtils.getInstance(getActivity()).showToast("释放");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to MainActivity, so this fragment works only inside MainActivity;
        // switchStatus is called with 0 on each resume.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        ((MainActivity) getActivity()).switchStatus(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, and these listeners are attached again
        // on each start.
        mHomeBanner.startAutoPlay();

        mLvHomeNews.setOnItemClickListener(this);
        mLvHomeNews.setOnScrollListener(mListViewScrollListener);
        mProductCustomAdapter.setOnCustomProductItemClickListener(this);
        mRelaSearchLayout.setOnClickListener(this);
        mImgSearchIcon.setOnClickListener(this);
        mEditSearchKey.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping auto-play here pairs with startAutoPlay in onStart; the analytics page end
        // pairs with the page start in onResume.
        mHomeBanner.stopAutoPlay();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refproduct(String name) {
        // "Login Ok" reloads the user's products, and "LogoutUser" empties the product row in
        // place.
        if (name.equals("Login Ok")) {
            requestCustomCrops();
        } else if (name.equals("LogoutUser")) {
            //退出时将用户定制品种全部清除
            if (mMapProductListBeans != null) {
                mMapProductListBeans.clear();
                mProductCustomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses the same home endpoint as loadMainData but refreshes only the product row. It skips the
     * result-flag check, so a failed result still clears the row before refilling it.
     */
    private void requestCustomCrops() {
        mSupplyDataService.requestHomeData("").compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<HomeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeEntity homeEntity) {
                        if (mMapProductListBeans != null) {
                            mMapProductListBeans.clear();
                        } else {
                            mMapProductListBeans = new ArrayList<>();
                        }
                        mProductCustomAdapter.notifyDataSetChanged();
                        mMapProductListBeans.addAll(homeEntity.getData().getMapProductList());
                        mProductCustomAdapter.notifyDataSetChanged();
                    }

                });

    }

    /**
     * Hooks into the project's ItemHeightScrollListener to page the news feed at the bottom and to
     * fold the title bar once the banner scrolls under it.
     */
    private class HomeScrollListener extends ItemHeightScrollListener {

        @Override
        public void scroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True when the last visible row is the last adapter row, header included, e.g. first
            // 10, visible 5, total 15 gives true.
            isToBottom = firstVisibleItem + visibleItemCount == totalItemCount;
        }

        /**
         * listview 滑动距离
         *
         * @param distance
         */
        @Override
        public void scrollY(int distance) {
            // Fold threshold is the banner's bottom minus the title bar's bottom, e.g. 600 minus
            // 200 gives 400. At that scroll distance or more the bar turns white with dark status
            // icons, and below it the bar is transparent with light icons.
            int y = mHomeBanner.getBottom() - mRelaTitleLayout.getBottom();
            ImmersionBar immersionBar = ((MainActivity) getActivity()).getImmersionBar();
            if (distance >= y) {
                foldOver();
                if (immersionBar != null) {
                    immersionBar.fitsSystemWindows(false)
                            .statusBarDarkFont(true)
                            .init();
                }

            } else {
                unFold();
                if (immersionBar != null) {
                    immersionBar.fitsSystemWindows(false)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
        }

        /**
         * White title bar, white status spacer and the "off" search background, for when the
         * banner is out of view.
         */
        private void foldOver() {
            mRelaTitleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mViewStatus.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mRelaSearchLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.home_search_style_off));
        }

        /**
         * Transparent title bar and spacer with the "on" search background, the same state
         * initData sets.
         */
        private void unFold() {
            mViewStatus.setBackgroundColor(Color.parseColor("#00000000"));
            mRelaTitleLayout.setBackgroundColor(Color.parseColor("#00000000"));
            mRelaSearchLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.home_search_style_on));
        }

        @Override
        public void scrollerChanged(AbsListView view, int scrollState) {
            // A new page is requested only when scrolling comes to rest with the last row visible;
            // mCurrPage is raised first so a failure can roll it back.
            if (isToBottom && scrollState == SCROLL_STATE_IDLE) {
                mCurrPage++;
                loadNewsListData(mCurrPage);
            }
        }
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
        // Search bar opacity is the reciprocal of the header offset, e.g. offset 1 gives 1.0 and
        // offset 4 gives 0.25, so the bar fades as the pull grows.
        float alpha = 1.0f/offsetY;
        if (mRelaSearchLayout!=null){
            mRelaSearchLayout.setAlpha(alpha);
        }

    }

    /**
     * 直采中心引导
     */
    private void showGuideView() {
        // First guide step highlights the direct-purchase tile with a dim overlay (alpha 200) and
        // ignores touches outside it. Its next button closes this step and opens the second.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mImgDirectPurchase)
                .setFullingViewId(R.id.mRelaHeaderRootView)
                .setAlpha(200)
                .setHighTargetCorner(10)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setNeedComputeStatusHeight(false)
                .setOutsideDismiss(false)
                .setOutsideTouchable(false);
        builder.addComponent(new DirectPurchaseGuide(new com.blog.www.guideview.Component.OnClickNextListener() {
            @Override
            public void onClickNext() {
                if (mGuide != null) {
                    mGuide.dismiss();
                    showGuideViewForDaji();
                }
            }
        }));
        mGuide = builder.createGuide();
        mGuide.setShouldCheckLocInWindow(true);
        mGuide.show(getActivity());
    }

    /**
     * 大集引导，结束后记录引导已显示
     */
    private void showGuideViewForDaji() {
        // Second guide step highlights the policy area with two components. Only its next button
        // stores the shown flag, so if the guide is left before this point it runs again on the
        // next launch.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRelaPolicyArea)
                .setFullingViewId(R.id.mRelaPolicyArea)
                .setAlpha(200)
                .setHighTargetCorner(10)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setNeedComputeStatusHeight(false)
                .setOutsideDismiss(false)
                .setOutsideTouchable(false);
        builder.addComponent(new VillageCircleGuide());
        builder.addComponent(new VillageGuide(new com.blog.www.guideview.Component.OnClickNextListener() {
            @Override
            public void onClickNext() {
                if (mGuide != null) {
                    SPUtils.putString(mContext, SHOW_GUIDE_TAG_SP_KEY, "ShowGuideOver");
                    mGuide.dismiss();
                }
            }
        }));
        mGuide = builder.createGuide();
        mGuide.setShouldCheckLocInWindow(true);
        mGuide.show(getActivity());
    }

    /*=====上传本地存储的位置信息==*/
    public void uploadAddress() {
        // Sends the stored lat, lng and address strings as multipart text fields with no file
        // parts. Only success gives feedback, through a test toast; errors are ignored.
        Map<String, RequestBody> maps = new HashMap<>(16);

        maps.put("lat", ApiClient.canvertStrArguments(SPUtils.getString(mContext, "lat")));
        maps.put("lng", ApiClient.canvertStrArguments(SPUtils.getString(mContext, "lng")));
        maps.put("location", ApiClient.canvertStrArguments(SPUtils.getString(mContext, "address")));

        List<MultipartBody.Part> parts = new ArrayList<>();
        mUserInfoService.updateUserInfo(parts, maps).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        TestToastUtils.getInstance(getActivity()).showToast("上传一次位置成功");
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
     * Fetches the user by the stored USER_ID. A false result clears the location label; a success
     * sets it only when the area name is non-null and always stores the office id.
     */
    private void loadUserInfo() {
        ApiClient.getInstance().createService(UserApi.class)
                .getUserInfo(SPUtils.getString(mContext, "USER_ID"))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // The response can arrive after onDestroyView has unbound the views, in
                        // which case nothing is written.
                        if (home_location == null) {
                            return;
                        }
                        if (userInfoEntity.isResult()) {
                            UserInfoEntity.DataBean dataBean = userInfoEntity.getData();
                            if (dataBean.getAreaName() != null) {
                                home_location.setText(dataBean.getAreaName()+"");
                            }
                            officeId = userInfoEntity.getData().getOfficeId();
                            Log.d("home_user", officeId + "");
                        } else home_location.setText("");
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(String name) {
        if (MainActivity.LOCATION_STORED.equals(name)) {
            uploadAddress();
        }
    }

    /**
     * Starts two requests. The second fills the two people cards only when at least two entries
     * come back, and ignores any entries after the second.
     */
    public void getNetData() {

        ApiClient.getInstance().createService(TraceabilityApi.class)
                .getCurrentFruit()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<FruitListEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FruitListEntity fruitListEntity) {
                        fruitListEntity.getData();
                    }
                });
        ApiClient.getInstance()
                .createService(TraceabilityApi.class)
                .getPerson()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<QueryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QueryResponse queryResponse) {
                        if (queryResponse.getData() != null && queryResponse.getData().size() >= 2) {
                            // Photo paths are relative and are prefixed with the API base URL,
                            // then centre-cropped and rounded with radius 10 like the farmer
                            // tiles.
                            Glide.with(mContext).load(ApiClient.getBaseUrl() + queryResponse.getData().get(0).getPhoto()).transform(new CenterCrop(mContext),
                                    new GlideRoundTransform(mContext, 10))
                                    .into(iv_p1);
                            Glide.with(mContext).load(ApiClient.getBaseUrl() + queryResponse.getData().get(1).getPhoto()).transform(new CenterCrop(mContext),
                                    new GlideRoundTransform(mContext, 10))
                                    .into(iv_p2);
                            tv_p1.setText(queryResponse.getData().get(0).getName());
                            tv_p2.setText(queryResponse.getData().get(1).getName());
                            // The third-level area of each person is kept so the card clicks in
                            // onClick can pass its id and name to GoldBrokerActivity.
                            p1AreaId = queryResponse.getData().get(0).getArea3().getId();
                            p1AreaName = queryResponse.getData().get(0).getArea3().getName();
                            p2AreaId = queryResponse.getData().get(1).getArea3().getId();
                            p2AreaName = queryResponse.getData().get(1).getArea3().getName();
                        }
                    }
                });
    }

    /**
     * Area names for the two people cards, set together with p1AreaId and p2AreaId in getNetData
     * and empty until then.
     */
    String p1AreaName = "", p2AreaName = "";
}

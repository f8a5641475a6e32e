/*
 * Shows one store's header details and a paged, searchable list of its products. onCreate reads
 * the entry type and a store record from the launching Intent. initData builds the list, its
 * header view and the API service, and distributeStoreDetail then fills the header and requests
 * page 1. loadProductList appends each page to mProductList, a list it shares with the adapter.
 * Refresh, an EventBus string and search-text changes clear the list and restart at page 1, while
 * reaching the list bottom loads the next page; a generation counter lets a new search drop
 * replies to earlier requests.
 */
package city.village.admin.cityvillage.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.adapter.StoreProductAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.bean.StoreProductEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * The activity is its own listener for pull-to-refresh, search text, header clicks, list scroll
 * and item clicks, and permission results, so all of that state lives in the fields below.
 */
public class StoreDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mEditSearchKey)
    EditText mEditSearchKey;
    @BindView(R.id.mRelaSearchLayout)
    RelativeLayout mRelaSearchLayout;
    @BindView(R.id.mLvStoreProduct)
    ListView mLvStoreProduct;
    @BindView(R.id.mSwipeStoreDetail)
    SwipeRefreshLayout mSwipeStoreDetail;
    @BindView(R.id.mRelaBottomBar)
    LinearLayout mRelaBottomBar;
    @BindView(R.id.mTvEditStore)
    TextView mTvEditStore;
    @BindView(R.id.mTvDeleteStore)
    TextView mTvDeleteStore;

    @BindView(R.id.mTvUploadProduct)
    TextView mTvUploadProduct;

    /**
     * Lives in the inflated header, not the activity layout, so it is looked up in initHeaderView
     * rather than bound by ButterKnife.
     */
    private TextView mTvNullStore;

    //head-view
    private RelativeLayout mHeadLayoutRoot;
    private ImageView mImgStoreImage;
    private TextView mTvStoreName;
    private TextView mTvBrowseCount;
    private TextView mTvAddress;
    private TextView mTvDistance;
    private TextView mTvSingleMessage;
    private RelativeLayout mRelaNullStore;

    private Context mContext;

    private StoreProductAdapter mStoreProductListAdapter;
    /**
     * The adapter is built over this same list object, so it must only be changed in place
     * (clear/addAll) and each change followed by notifyDataSetChanged.
     */
    private List<StoreProductEntity.DataBean> mProductList;

    //通过上一个界面传递的所需数据
    private StoreListEntity.DataBean mStoreBaseMessage;

    private final int CALL_PHONE_REQUEST_CODE = 1010;

    public static final String INTO_NEARBY_STORE_VALUE = "intoNearbyStoreValue";
    public static final String INTO_MY_STORE_LIST_VALUE = "intoMyStoreListValue";
    public static final String INTO_ACTIVITY_KEY = "intoActivityKey";
    public static final String STORE_BASE_MESSAGE = "StoreBaseMessage";
    public static final String REFRESH_PRODUCT_DATA = "refreshProductData";

    private String mIntoType;//标识从哪一个页面跳转过来

    private String mStoreID;//获取店铺id
    private String mLinkPhone;//获取店铺联系电话
    private String mSearchKeyWord;//搜索的关键字

    private StoreApi mStoreservice;

    /**
     * Written by onScroll and read by onScrollStateChanged to decide whether the next page should
     * be fetched.
     */
    private boolean isBottom;
    /**
     * 1-based page number sent to the product API; reset to 1 whenever the list is rebuilt.
     */
    private int mPage = 1;
    /**
     * Snapshotted by each request; a reply is applied only if no newer search has started since it
     * was sent.
     */
    private int mSearchGeneration;//每次重新搜索时递增
    private LoadingDialog2 mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_activity);
        ButterKnife.bind(this);
        // Guarded so a second register call on the same subscriber is never made; onDestroy undoes
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置状态栏沉浸
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarDarkFont(true).statusBarView(mViewStatus).init();

        mContext = this;

        // Dismissed at the end of distributeStoreDetail, once the header is filled and the first
        // request has been sent.
        mLoadingDialog = new LoadingDialog2(mContext, "正在加载...");
        mLoadingDialog.show();

        Intent intent = getIntent();
        mIntoType = intent.getStringExtra(INTO_ACTIVITY_KEY);
        mStoreBaseMessage = intent.getParcelableExtra(STORE_BASE_MESSAGE);

        // initData needs mIntoType, and distributeStoreDetail needs the header views, adapter and
        // mStoreservice that initData creates, so this order must hold.
        initData();
        initEvent();

        if (mStoreBaseMessage != null) {
            distributeStoreDetail(mStoreBaseMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every String posted on the default bus; only the REFRESH_PRODUCT_DATA value
     * reloads, and it runs on the main thread because onRefresh touches the list and adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductData(String refreshData) {
        if (refreshData.equals(REFRESH_PRODUCT_DATA)) {
            onRefresh();
        }
    }

    private void initEvent() {
        mLvStoreProduct.setOnScrollListener(this);
        mLvStoreProduct.setOnItemClickListener(this);
        mSwipeStoreDetail.setOnRefreshListener(this);
        mEditSearchKey.addTextChangedListener(this);
    }

    private void distributeStoreDetail(StoreListEntity.DataBean storeDetailBean) {
        mLinkPhone = storeDetailBean.getLinkPhone();
        // The stored image path is appended to the API base URL; the same placeholder drawable
        // shows while loading and if loading fails.
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + storeDetailBean.getImageUrl())
                .centerCrop()
                .placeholder(R.drawable.placeholder_product_store)
                .error(R.drawable.placeholder_product_store)
                .into(mImgStoreImage);
        mTvStoreName.setText(storeDetailBean.getName());
        mTvAddress.setText(storeDetailBean.getAddress());
        // {0} is replaced by the browse count, e.g. a count of 12 gives "浏览12次".
        mTvBrowseCount.setText(MessageFormat.format("浏览{0}次", storeDetailBean.getBrowseCount()));
        mTvDistance.setText(MessageFormat.format("距离: {0}", storeDetailBean.getDistance()));
        String storeIntrduction = storeDetailBean.getDescription();
        // A null description falls back to fixed text; the label and body are wrapped in font tags
        // and rendered by Html.fromHtml.
        String storeIntroFormatStr = "<font color='#fe5830'>店铺简介: </font><font size='13' color='#000000'>" + (storeIntrduction == null ? "暂无该店铺简介" : storeIntrduction) + "</font>";
        mTvSingleMessage.setText(Html.fromHtml(storeIntroFormatStr));
        // mStoreID is set only here, and every later load checks it before sending a request.
        mStoreID = storeDetailBean.getId();
        // mSearchKeyWord is still null on this first call unless the search box has already
        // changed.
        loadProductList(mStoreID, mSearchKeyWord, mPage);//发送网络请求加载数据
        mLoadingDialog.dismiss();//隐藏dialog
    }


    @Override
    public void finish() {
        super.finish();
        closeKeybord();
    }

    //加载店铺旗下的商品
    private void loadProductList(String storeID, String searchKey, int pageNum) {
        // Captured before the request, so the reply can compare it with the counter's value when
        // it arrives.
        final int generation = mSearchGeneration;
        mStoreservice.storeProductList(storeID, searchKey, pageNum).compose(city.village.admin.cityvillage.api.ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<StoreProductEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only stops the refresh spinner; the list and mPage are
                        // left as they are.
                        closeRefresh();
                    }

                    @Override
                    public void onNext(StoreProductEntity data) {
                        // Called before the generation check, so the spinner also stops for
                        // replies that are then dropped.
                        closeRefresh();
                        // E.g. typing "a" then "ab" sends generation 1 then 2; if the reply for
                        // "a" arrives after that, 1 != 2 and it is dropped.
                        if (generation != mSearchGeneration) {
                            return;
                        }
                        if (data.isResult()) {
                            List<StoreProductEntity.DataBean> productList = data.getData();
                            for (StoreProductEntity.DataBean storeData : productList) {
                                // Each product is tagged with the current store id before the list
                                // reaches the adapter and the detail screen.
                                storeData.setCurStoreID(mStoreID);
                            }
                            mProductList.addAll(productList);
                            mStoreProductListAdapter.notifyDataSetChanged();
                            // The empty notice shows only when this page and the whole list are
                            // empty, and hides once any product exists; e.g. an empty page 3 after
                            // 20 items hits the else branch, where it is already hidden.
                            if (productList.size() == 0 && mProductList.size() == 0 && mRelaNullStore.getVisibility() == View.GONE) {
                                mRelaNullStore.setVisibility(View.VISIBLE);
                            } else if (mProductList.size() > 0 && mRelaNullStore.getVisibility() == View.VISIBLE) {
                                mRelaNullStore.setVisibility(View.GONE);
                            }
                        } else {
                            Toasts.toasty_warning(mContext, data.getMessage());
                        }
                    }
                });
    }

    private void closeRefresh() {
        // Checked for null because this runs from an asynchronous reply.
        if (mSwipeStoreDetail != null && mSwipeStoreDetail.isRefreshing()) {
            mSwipeStoreDetail.setRefreshing(false);
        }
    }

    private void initData() {
        //设置下拉刷新的按钮的颜色
        mSwipeStoreDetail.setColorSchemeResources(R.color.circle, R.color.myred, R.color.end_color);
        mProductList = new ArrayList<>();
        mStoreProductListAdapter = new StoreProductAdapter(mContext, mProductList);
        //将头布局添加到Listview上
        View headView = LayoutInflater.from(this).inflate(R.layout.header_store_detail_layout, null);
        initHeaderView(headView);
        mLvStoreProduct.addHeaderView(headView);
        mLvStoreProduct.setAdapter(mStoreProductListAdapter);
        //初始化service
        mStoreservice = city.village.admin.cityvillage.api.ApiClient.getInstance().createService(StoreApi.class);

        // Entry types other than these two leave the edit button, bottom bar and empty text as the
        // layout defines them.
        switch (mIntoType) {
            case INTO_NEARBY_STORE_VALUE:
                mTvEditStore.setVisibility(View.GONE);
                mRelaBottomBar.setVisibility(View.GONE);
                mTvNullStore.setText("暂无产品，该店铺还未上传产品！");
                break;
            case INTO_MY_STORE_LIST_VALUE:
                mTvEditStore.setVisibility(View.VISIBLE);
                mRelaBottomBar.setVisibility(View.VISIBLE);
                mTvNullStore.setText("暂无产品，赶快上传自己的产品吧！");
                break;
        }
    }

    private void initHeaderView(View headView) {
        mHeadLayoutRoot = headView.findViewById(R.id.mHeadLayoutRoot);
        mImgStoreImage = headView.findViewById(R.id.mImgStoreImg);
        // Kept local because only its click listener is needed.
        ImageView imgCallPhone = headView.findViewById(R.id.mImgCallPhone);
        mTvStoreName = headView.findViewById(R.id.mTvStoreName);
        mTvBrowseCount = headView.findViewById(R.id.mTvBrowseCount);
        mTvAddress = headView.findViewById(R.id.mTvAddress);
        mTvDistance = headView.findViewById(R.id.mTvDistance);
        mTvSingleMessage = headView.findViewById(R.id.mTvSingleMessage);
        mTvNullStore = headView.findViewById(R.id.mTvNullStore);
        mRelaNullStore = headView.findViewById(R.id.mRelaNullStore);
        //设置单击事件
        imgCallPhone.setOnClickListener(this);
        mHeadLayoutRoot.setOnClickListener(this);
    }

    /**
     * Binds the four activity-layout views; header views are inflated after ButterKnife.bind, so
     * they get listeners in initHeaderView instead.
     */
    @OnClick({R.id.mImgBack, R.id.mTvEditStore, R.id.mTvDeleteStore, R.id.mTvUploadProduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();//关闭页面
                break;
            case R.id.mTvEditStore://编辑商铺信息
                Intent intent = new Intent(mContext, CreateOrModifyStoreActivity.class);
                intent.putExtra("IntoTypeKey", "IntoModifyStoreMessageValue");
                // Passes on the same store record this screen received, so the edit screen starts
                // from it.
                intent.putExtra("StoreBaseDataKey", mStoreBaseMessage);
                startActivity(intent);
                break;
            case R.id.mTvDeleteStore://删除该商铺
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("删除");
                builder.setMessage("确认删除该店铺？");
                // The delete request is sent only after the user confirms.
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteStore();//调用删除商铺api
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.mTvUploadProduct://上传商品
                Intent uploadProductIntent = new Intent(mContext, PutawayOrModifyProductActivity.class);
                uploadProductIntent.putExtra("intoTypeKeyAddProduct", "AddNewProductType");
                uploadProductIntent.putExtra("StoreDetailDataKey", mStoreBaseMessage);
                startActivity(uploadProductIntent);
                break;
        }
    }

    private void deleteStore() {
        mStoreservice.deleteStore(mStoreID).compose(city.village.admin.cityvillage.api.ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "删除错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity data) {
                        if (data.isResult()) {
                            Toasts.toasty_success(mContext, data.getMessage());
                            // Posts a plain string so bus subscribers can reload their store list,
                            // then closes this screen.
                            EventBus.getDefault().post("RefreshMyStoreListData");
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, data.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the header root take no action here.
            case R.id.mHeadLayoutRoot:

                break;
            case R.id.mImgCallPhone:
                // Dials at once if CALL_PHONE is already granted; otherwise asks for it, and
                // EasyPermissions reports back through onPermissionsGranted or
                // onPermissionsDenied.
                if (EasyPermissions.hasPermissions(mContext,
                        android.Manifest.permission.CALL_PHONE)) {

                    callStorePhone(mLinkPhone);
                } else {
                    EasyPermissions.requestPermissions(this, "需要您允许拨打电话权限", CALL_PHONE_REQUEST_CODE,
                            android.Manifest.permission.CALL_PHONE);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls the matching callback below on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void callStorePhone(String linkPhone) {
        // Every caller passes mLinkPhone, so the check and the dialed number come from the same
        // value.
        if (!TextUtils.isEmpty(mLinkPhone)) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + linkPhone));
            startActivity(intent);
        } else {
            Toasts.toasty_warning(mContext, "暂无该商铺电话");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE:
                // The request code ties this grant back to the phone button, so the dial goes
                // ahead.
                callStorePhone(mLinkPhone);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE:
                Toasts.toasty_warning(mContext, "拒接此权限会影响您拨打商家电话功能，您可以到应用程序管理中进行允许权限管理");
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Any scroll state change hides the keyboard first.
        closeKeybord();
        // E.g. after page 1 fills the list and the user stops at the bottom, mPage becomes 2 and
        // that page is requested with the current keyword.
        if (isBottom && i == SCROLL_STATE_IDLE) {//bottom
            mPage++;
            if (!TextUtils.isEmpty(mStoreID)) {
                loadProductList(mStoreID, mSearchKeyWord, mPage);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first 15, visible 6, total 21 gives 15 + 6 == 21, so isBottom is true; the total
        // includes the header row.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent productDeatilIntent = new Intent(this, ProductDetailActivity.class);
        // The header occupies position 0, so the first product at position 1 maps to index 0 of
        // mProductList.
        productDeatilIntent.putExtra("IntoBindDataKey", mProductList.get(i - 1));
        switch (mIntoType) {
            case INTO_NEARBY_STORE_VALUE:
                productDeatilIntent.putExtra("IntoIdentityKey", "IntoForStoreProductListOtherAccess");//他人访问商品详情界面
                break;
            case INTO_MY_STORE_LIST_VALUE:
                productDeatilIntent.putExtra("IntoIdentityKey", "IntoForStoreProductListSelfAccess");//自己访问商品详情界面
                break;
        }
        startActivity(productDeatilIntent);
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and rebuilds the list with the current keyword; nothing is cleared or
        // sent before mStoreID is known.
        mPage = 1;
        if (!TextUtils.isEmpty(mStoreID)) {
            mProductList.clear();
            mStoreProductListAdapter.notifyDataSetChanged();
            loadProductList(mStoreID, mSearchKeyWord, mPage);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after each edit; clearing the box gives an empty keyword, and every keystroke sends
        // a new page-1 request.
        mSearchKeyWord = editable.toString();
        mPage = 1;
        if (!TextUtils.isEmpty(mStoreID)) {
            // Incremented before the request, so replies to any earlier request fail the
            // generation check in loadProductList.
            mSearchGeneration++;
            mProductList.clear();
            mStoreProductListAdapter.notifyDataSetChanged();
            loadProductList(mStoreID, mSearchKeyWord, mPage);
        }
    }
}

/*
 * Shows one store's details in a list header above a paged, searchable list of that store's
 * products, and lets the owner edit or delete the store or upload a product. onCreate reads the
 * entry type and parcelled store data from the launch intent, builds the list, header, adapter and
 * service in initData, then fills the header and requests page 1. Reaching the bottom fetches the
 * next page, while pull-to-refresh, search edits and a posted refresh event clear the list and
 * reload from page 1. Each product page is appended to mProductList, the list shared with the
 * adapter. A generation counter discards responses to searches that have since been replaced.
 */
package city.village.admin.cityvillage.ui_store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.StoreProductAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.bean.StoreProductEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * The activity is itself the listener for scrolling, item clicks, swipe refresh, search text and
 * header clicks, so every list and search event comes back to the fields of this one instance.
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * The permission callbacks act only on this code, which links them back to the call-phone
     * request made in onClick.
     */
    private final int CALL_PHONE_REQUEST_CODE = 1010;

    public static final String STORE_BASE_MESSAGE = "StoreBaseMessage";
    /**
     * The extra under this key should hold one of the two INTO_ values below; initData and
     * onItemClick switch on it to choose owner or visitor behaviour.
     */
    public static final String INTO_ACTIVITY_KEY = "intoActivityKey";
    private StoreListEntity.DataBean mStoreBaseMessage;
    public static final String INTO_MY_STORE_LIST_VALUE = "intoMyStoreListValue";
    public static final String INTO_NEARBY_STORE_VALUE = "intoNearbyStoreValue";
    private String mIntoType;

    /**
     * Set from the store data in distributeStoreDetail; while null or empty, the call button shows
     * a warning toast instead of opening the dialer.
     */
    private String mLinkPhone;

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mLvStoreProduct)
    ListView mLvStoreProduct;
    @BindView(R.id.mSwipeStoreDetail)
    SwipeRefreshLayout mSwipeStoreDetail;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mEditSearchKey)
    EditText mEditSearchKey;
    @BindView(R.id.mTvEditStore)
    TextView mTvEditStore;
    @BindView(R.id.mTvDeleteStore)
    TextView mTvDeleteStore;
    @BindView(R.id.mRelaSearchLayout)
    RelativeLayout mRelaSearchLayout;
    @BindView(R.id.mRelaBottomBar)
    LinearLayout mRelaBottomBar;
    @BindView(R.id.mTvUploadProduct)
    TextView mTvUploadProduct;

    /**
     * These header views live in a layout inflated separately in initData, so they are looked up
     * in initHeaderView rather than bound by ButterKnife.bind(this).
     */
    private ImageView mImgStoreImage;
    private TextView mTvStoreName;
    private TextView mTvAddress;
    private TextView mTvBrowseCount;
    private TextView mTvDistance;
    private RelativeLayout mHeadLayoutRoot;
    private TextView mTvSingleMessage;
    private StoreProductAdapter mStoreProductListAdapter;
    /**
     * initData hands this same instance to the adapter; afterwards it is only changed in place
     * with clear and addAll, followed by notifyDataSetChanged.
     */
    private List<StoreProductEntity.DataBean> mProductList;
    private StoreApi mStoreservice;
    private Context mContext;
    private String mSearchKeyWord;
    private RelativeLayout mRelaNullStore;
    private TextView mTvNullStore;
    /**
     * One-based page number: reset to 1 by refresh and search, raised by one each time scrolling
     * stops at the bottom.
     */
    private int mPage = 1;
    /**
     * loadProductList captures this value when a request starts. For example, typing "a" sets it
     * to 1 and "ab" sets it to 2, so a late reply for "a" carries 1 and is dropped.
     */
    private int mSearchGeneration;//每次重新搜索时递增
    private LoadingDialog2 mLoadingDialog;

    /**
     * A String equal to this value, posted on EventBus, makes refreshProductData reload the list
     * from page 1.
     */
    public static final String REFRESH_PRODUCT_DATA = "refreshProductData";
    /**
     * Set only in distributeStoreDetail; until then refresh, search and paging send no request.
     */
    private String mStoreID;

    /**
     * The order matters: mIntoType must be read before initData switches on it, and initData must
     * create the header views, adapter and service before distributeStoreDetail fills them and
     * loads products.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_activity);
        ButterKnife.bind(this);
        // The isRegistered check keeps register from running twice for this instance; onDestroy
        // undoes it the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus).init();

        mContext = this;
        // This dialog is dismissed only at the end of distributeStoreDetail, which runs only when
        // the store extra is present.
        mLoadingDialog = new LoadingDialog2(mContext, "正在加载...");
        mLoadingDialog.show();//展示加载
        Intent mIntent = getIntent();
        mIntoType = mIntent.getStringExtra(INTO_ACTIVITY_KEY);
        mStoreBaseMessage = mIntent.getParcelableExtra(STORE_BASE_MESSAGE);

        initData();
        initEvent();
        if (null != mStoreBaseMessage) {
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

    private void initEvent() {
        mLvStoreProduct.setOnScrollListener(this);
        mLvStoreProduct.setOnItemClickListener(this);
        mSwipeStoreDetail.setOnRefreshListener(this);
        mEditSearchKey.addTextChangedListener(this);
    }

    /**
     * Copies the phone and ID into fields, fills the header and starts the first page request with
     * the current keyword, which is still null here. The dialog is dismissed as soon as the
     * request is sent, not when it returns.
     */
    private void distributeStoreDetail(StoreListEntity.DataBean mStoreBaseMessage) {
        mLinkPhone = mStoreBaseMessage.getLinkPhone();
        // getImageUrl is a path appended to the server base URL. The same placeholder is shown
        // while loading and on error.
        Glide.with(mContext).load(ApiClient.getBaseUrl() + mStoreBaseMessage.getImageUrl())
                .centerCrop()
                .placeholder(R.drawable.placeholder_product_store)
                .error(R.drawable.placeholder_product_store)
                .into(mImgStoreImage);
        mTvStoreName.setText(mStoreBaseMessage.getName());
        mTvAddress.setText(mStoreBaseMessage.getAddress());
        mTvBrowseCount.setText(MessageFormat.format("浏览{0}次", mStoreBaseMessage.getBrowseCount()));
        mTvDistance.setText(MessageFormat.format("距离: {0}", mStoreBaseMessage.getDistance()));
        // The label and the description get separate font colours; a null description is replaced
        // by placeholder text before Html.fromHtml renders the string.
        String mStringBuilder = "<font color='#fe5830'>店铺简介: </font>" + "<font size='13' color='#000000'>" + (null == mStoreBaseMessage.getDescription() ? "暂无该店铺简介" : mStoreBaseMessage.getDescription()) + "</font>";
        mTvSingleMessage.setText(Html.fromHtml(mStringBuilder));
        mStoreID = mStoreBaseMessage.getId();
        loadProductList(mStoreID, mSearchKeyWord, mPage);
        mLoadingDialog.dismiss();
    }

    private void initData() {
        mSwipeStoreDetail.setColorSchemeResources(R.color.circle, R.color.myred, R.color.end_color);
        mProductList = new ArrayList<>();
        mStoreProductListAdapter = new StoreProductAdapter(mContext, mProductList);
        // The header is inflated with no parent and added before setAdapter, as older ListView
        // versions require. It takes list position 0, so every product position is shifted by one.
        View mHeader = LayoutInflater.from(this).inflate(R.layout.header_store_detail_layout, null);
        initHeaderView(mHeader);
        mLvStoreProduct.addHeaderView(mHeader);
        mLvStoreProduct.setAdapter(mStoreProductListAdapter);
        mStoreservice = ApiClient.getInstance().createService(StoreApi.class);
        // Own-store entry shows the edit control and bottom bar and asks the owner to upload;
        // nearby-store entry hides both. Any other value leaves the layout defaults and the
        // empty-state text unchanged.
        switch (mIntoType) {
            case INTO_MY_STORE_LIST_VALUE:
                mTvEditStore.setVisibility(View.VISIBLE);
                mRelaBottomBar.setVisibility(View.VISIBLE);
                mTvNullStore.setText("暂无产品，赶快上传自己的产品吧！");
                break;
            case INTO_NEARBY_STORE_VALUE:
                mTvEditStore.setVisibility(View.GONE);
                mRelaBottomBar.setVisibility(View.GONE);
                mTvNullStore.setText("暂无产品，该店铺还未上传产品！");
                break;
            default:
                break;

        }
    }

    private void initHeaderView(View view) {
        mHeadLayoutRoot = view.findViewById(R.id.mHeadLayoutRoot);
        mImgStoreImage = view.findViewById(R.id.mImgStoreImg);
        ImageView mImgCallPhone = view.findViewById(R.id.mImgCallPhone);
        mTvStoreName = view.findViewById(R.id.mTvStoreName);
        mTvBrowseCount = view.findViewById(R.id.mTvBrowseCount);
        mTvAddress = view.findViewById(R.id.mTvAddress);
        mTvDistance = view.findViewById(R.id.mTvDistance);
        mTvSingleMessage = view.findViewById(R.id.mTvSingleMessage);
        mTvNullStore = view.findViewById(R.id.mTvNullStore);
        mRelaNullStore = view.findViewById(R.id.mRelaNullStore);
        mImgCallPhone.setOnClickListener(this);
        mHeadLayoutRoot.setOnClickListener(this);
    }

    /**
     * The parameters shadow the fields of the same names; products are tagged with the field
     * mStoreID, not the parameter.
     */
    private void loadProductList(String mStoreID, String mKeyWord, int mPage) {
        final int generation = mSearchGeneration;
        mStoreservice.storeProductList(mStoreID, mKeyWord, mPage).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<StoreProductEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner is stopped; the list is left as it was and
                        // nothing is retried.
                        closeRefresh();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final StoreProductEntity mNewStoreProductEntity) {
                        // The spinner is stopped before the generation check, so a discarded stale
                        // reply still ends the refresh animation.
                        closeRefresh();
                        if (generation != mSearchGeneration) {
                            return;
                        }
                        if (mNewStoreProductEntity.isResult()) {
                            List<StoreProductEntity.DataBean> mCurrentProductData = mNewStoreProductEntity.getData();
                            for (StoreProductEntity.DataBean mNewProductDataBean : mCurrentProductData) {
                                mNewProductDataBean.setCurStoreID(StoreDetailActivity.this.mStoreID);//需要把当前Product所在的店铺ID取出来,集体加载到映射的shopDataBean的ID里面
                            }
                            mProductList.addAll(mCurrentProductData);
                            mStoreProductListAdapter.notifyDataSetChanged();
                            // The empty-state panel appears only when this page and the whole list
                            // are both empty, and hides once any products exist. For example, page
                            // 1 returns 0 items on an empty list and the panel shows; a later
                            // search returns 3 items and it hides. Checking visibility first skips
                            // redundant setVisibility calls.
                            if (mCurrentProductData.size() == 0 && mProductList.size() == 0 && mRelaNullStore.getVisibility() == View.GONE) {
                                mRelaNullStore.setVisibility(View.VISIBLE);
                            } else if (mProductList.size() > 0 && mRelaNullStore.getVisibility() == View.VISIBLE) {
                                mRelaNullStore.setVisibility(View.GONE);
                            }
                        } else {
                            // A response whose result flag is false leaves the list untouched and
                            // shows the server's message.
                            Toasts.toasty_warning(mContext, mNewStoreProductEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Handles the header's click listeners; mHeadLayoutRoot is registered too but falls to default
     * and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgCallPhone://拨打电话
                // If permission is missing, the request result comes back through
                // onRequestPermissionsResult to EasyPermissions, which calls onPermissionsGranted
                // or onPermissionsDenied below.
                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
                    callStorePhone(mLinkPhone);
                } else {
                    EasyPermissions.requestPermissions(this, "拨打电话需要您允许拨打电话权限", CALL_PHONE_REQUEST_CODE, Manifest.permission.CALL_PHONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself. Both
     * callers pass the field, so the emptiness check and the dialled number are the same value.
     */
    private void callStorePhone(String mLinkPhone) {
        if (!TextUtils.isEmpty(this.mLinkPhone)) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + mLinkPhone));
            startActivity(mIntent);
        } else {
            Toasts.toasty_warning(mContext, "暂无该商铺电话");
        }

    }

    @Override
    public void finish() {
        super.finish();
        closeKeybord();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            callStorePhone(mLinkPhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "拒接此权限会影响您拨打商家电话功能，您可以到应用程序管理中进行允许权限管理");
        }
    }

    /**
     * Forwarding to EasyPermissions is what makes the two callbacks above fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Recomputed on every onScroll. The header counts in the item totals, and a list shorter than
     * the screen is always at the bottom.
     */
    private boolean isBottom;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        closeKeybord();
        // Each time scrolling comes to rest at the bottom, another page is requested, with no
        // check for a last page. mPage rises even when no store ID is set yet.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            mPage++;
            if (!TextUtils.isEmpty(mStoreID)) {
                loadProductList(mStoreID, mSearchKeyWord, mPage);
            }
        }
    }

    /**
     * True when the last visible row is the last item: for example, first 5 plus 6 visible equals
     * a total of 11.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    /**
     * The position includes the header at 0, so product i - 1 is the one tapped. The entry type
     * picks the owner or visitor identity sent to the product screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //获取商品具体详情，进行点击跳转到新的界面
        Intent mToProductDetailIntent = new Intent(this, ProductDetailActivity.class);
        mToProductDetailIntent.putExtra("IntoBindDataKey", mProductList.get(i - 1));
        switch (mIntoType) {
            case INTO_MY_STORE_LIST_VALUE:
                mToProductDetailIntent.putExtra("IntoIdentityKey", "IntoForStoreProductListSelfAccess");
                break;
            case INTO_NEARBY_STORE_VALUE:
                mToProductDetailIntent.putExtra("IntoIdentityKey", "IntoForStoreProductListOtherAccess");
                break;
            default:
                break;
        }
        startActivity(mToProductDetailIntent);
    }

    /**
     * Reloads page 1 with the current search keyword kept. Only the list and page are reset; the
     * generation counter stays the same.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        if (!TextUtils.isEmpty(mStoreID)) {
            mProductList.clear();
            mStoreProductListAdapter.notifyDataSetChanged();
            loadProductList(mStoreID, mSearchKeyWord, mPage);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit restarts the search from page 1 with the field's full text; an emptied field sends
     * an empty keyword. Raising the generation makes any replies still in flight get dropped.
     */
    @Override
    public void afterTextChanged(Editable mEditStr) {
        mSearchKeyWord = mEditStr.toString();
        mPage = 1;
        if (!TextUtils.isEmpty(mStoreID)) {
            mSearchGeneration++;
            mProductList.clear();
            mStoreProductListAdapter.notifyDataSetChanged();
            loadProductList(mStoreID, mSearchKeyWord, mPage);
        }
    }

    /**
     * Bound by ButterKnife to the back, edit, delete and upload controls in the activity layout.
     */
    @OnClick({R.id.mImgBack, R.id.mTvEditStore, R.id.mTvDeleteStore, R.id.mTvUploadProduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvEditStore://编辑店铺事务处理
                Intent mIntent = new Intent(mContext, CreateOrModifyStoreActivity.class);
                mIntent.putExtra("IntoTypeKey", "IntoModifyStoreMessageValue");
                // The edit screen gets the same parcelled store object this activity was opened
                // with.
                mIntent.putExtra("StoreBaseDataKey", mStoreBaseMessage);
                startActivity(mIntent);
                break;
            case R.id.mTvDeleteStore:
                //点击删除店铺
                AlertDialog.Builder mFinishDialog = new AlertDialog.Builder(mContext);
                mFinishDialog.setTitle("删除");
                mFinishDialog.setMessage("确认删除该店铺？");
                mFinishDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes right away; the outcome is reported later by
                        // deleteStore's toasts.
                        deleteStore();
                        dialog.dismiss();
                    }
                });
                mFinishDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mFinishDialog.show();
                break;
            case R.id.mTvUploadProduct://进行上传产品的跳转
                Intent mToUploadProductIntent = new Intent(mContext, PutawayOrModifyProductActivity.class);
                mToUploadProductIntent.putExtra("intoTypeKeyAddProduct", "AddNewProductType");
                mToUploadProductIntent.putExtra("StoreDetailDataKey", mStoreBaseMessage);
                startActivity(mToUploadProductIntent);//直接跳转至上传产品的界面,使用的是PutAway的界面，而不是修改空间界面
                break;
        }
    }

    /**
     * On success, shows the server's message, posts "RefreshMyStoreListData" on EventBus and
     * closes this screen. This activity also receives that String event, but refreshProductData
     * ignores it because it is not REFRESH_PRODUCT_DATA.
     */
    private void deleteStore() {
        mStoreservice.deleteStore(mStoreID).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "删除错误，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseEntity mBaseEntity) {
                        if (mBaseEntity.isResult()) {
                            Toasts.toasty_success(mContext, mBaseEntity.getMessage());
                            EventBus.getDefault().post("RefreshMyStoreListData");
                            StoreDetailActivity.this.finish();
                        } else {
                            Toasts.toasty_warning(mContext, mBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Used from network callbacks, so it checks the view for null and only stops a spinner that is
     * actually running.
     */
    private void closeRefresh() {
        if (null != mSwipeStoreDetail && mSwipeStoreDetail.isRefreshing()) {
            mSwipeStoreDetail.setRefreshing(false);
        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductData(String message) {
        // Every posted String reaches this subscriber on the main thread; only
        // REFRESH_PRODUCT_DATA acts, and it takes the same path as a manual pull-to-refresh.
        if (message.equals(REFRESH_PRODUCT_DATA)) {
            //这个SwipeRefresh里面的参数有：mPage的重置，以及该SwipeDetailRefresh,以及ListView刷新列表,都已经封装在OnRefresh中，直接调用即可
            onRefresh();
        }
    }

}

/*
 * Shows the signed-in user's store list as pages from the store service, shown in a ListView whose
 * adapter reads the shared list mAllData. onCreate must run initData before loading, since it
 * builds the list, adapter, service and saved coordinates. Page 1 loads at start, and each later
 * page is appended when scrolling stops at the bottom. The flags isLoading, isLastPage and
 * isBottom decide when paging may go on. A matching EventBus string clears the list and reloads
 * from page 1, and tapping a row opens the store detail screen after raising that store's browse
 * count.
 */
package city.village.admin.cityvillage.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.adapter.MyStoreAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 我的门店界面
 */
public class MyStoreActivity extends BaseActivity implements AbsListView.OnScrollListener,
    AdapterView.OnItemClickListener {

  @BindView(R.id.mViewStatus)
  View mViewStatus;
  @BindView(R.id.mImgBack)
  ImageView mImgBack;
  @BindView(R.id.mLvMyStore)
  ListView mLvMyStore;
  @BindView(R.id.mTvCreateStore)
  TextView mTvCreateStore;
  @BindView(R.id.mRelaNullData)
  RelativeLayout mRelaNullData;
  private Context mContext;

  private MyStoreAdapter mMyStoreAdapter; // 我的门店Adapter
  private List<StoreListEntity.DataBean> mAllData; // 门店全部数据
  private String mCurrLat; // 当前纬度
  private String mCurrLng; // 当前经度
  /**
   * Pages start at 1. A refresh resets this to 1, and each idle stop at the bottom of the list,
   * while no request is pending and more pages remain, adds 1.
   */
  private int mPage = 1; // 页数
  private boolean isLoading; // 是否正在请求
  private boolean isLastPage; // 是否已加载到最后一页
  /**
   * Set by onScroll when the last row is in view, and read by onScrollStateChanged to decide
   * whether to fetch the next page.
   */
  private boolean isBottom;
  private final String ORDER = "3"; // 请求的排序方式，固定传参
  private StoreApi mStoreDataService; // 门店接口

  /**
   * 刷新数据的通知
   */
  public static final String REFRESH_MY_STORE_DATA = "RefreshMyStoreListData";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_my_store_layout);

    // 注册EventBus订阅
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    ButterKnife.bind(this);
    mContext = MyStoreActivity.this;

    // 修改状态栏颜色
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .statusBarColor(R.color.write)
        .statusBarView(mViewStatus)
        .init();

    // Must come before loadMyStoreListData, which needs mStoreDataService, mAllData and the
    // coordinates that initData sets.
    initData();

    initEvent();

    // 加载用户的我的门店列表数据
    loadMyStoreListData(mPage, mCurrLng, mCurrLat, ORDER);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.with(this).destroy();
    // 注销EventBus订阅
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * 局部监听事件初始化定义
   */
  private void initEvent() {
    mLvMyStore.setOnScrollListener(this);
    mLvMyStore.setOnItemClickListener(this);
  }

  /**
   * 用户刷新用户的我的门店列表数据
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMyStoreList(String unReadData) {
    // 用于刷新我的门店列表数据
    if (unReadData.equals(REFRESH_MY_STORE_DATA)) {
      // Clearing the rows and resetting isLastPage lets paging start over from page 1. An older
      // request that is still pending is not cancelled, so its rows can still be appended.
      mPage = 1;
      isLastPage = false;
      mAllData.clear();
      mMyStoreAdapter.notifyDataSetChanged();
      loadMyStoreListData(mPage, mCurrLng, mCurrLat, ORDER);
    }
  }

  /**
   * 加载用户的我的门店列表数据
   */
  private void loadMyStoreListData(int page, String currLng, String currLat, String orderWay) {
    // 请求当前登录用户的列表数据
    isLoading = true;
    mStoreDataService.myStoreListData(page, currLng, currLat, orderWay)
        .compose(ApiClient.defaultSchedulers())
        .subscribe(new Subscriber<StoreListEntity>() {
          @Override
          public void onCompleted() {
            isLoading = false;
          }

          @Override
          public void onError(Throwable e) {
            isLoading = false;
            // Rolls back a failed next-page request so the same page is asked for again at the
            // next stop. For example, if page 3 fails while mPage is 3, mPage goes back to 2. If a
            // refresh has already reset mPage to 1, then 3 does not equal 1 and nothing changes.
            if (page > 1 && page == mPage) {
              mPage--;
            }
            Toasts.toasty_warning(mContext, "加载失败，请稍后重试");
          }

          @Override
          public void onNext(StoreListEntity storeData) {
            // 请求门店列表数据
            if (storeData.isResult()) {
              List<StoreListEntity.DataBean> mData = storeData.getData();
              // A null or empty page means there is nothing more, which stops any further scroll
              // loading.
              if (mData == null || mData.size() == 0) {
                isLastPage = true;
              }
              // 追加分页数据
              if (mData != null && mData.size() != 0) {
                mAllData.addAll(mData);
                mMyStoreAdapter.notifyDataSetChanged();
              }

              // The empty-state view shows only when the reply holds an empty, non-null list and
              // nothing has been loaded before. An empty later page keeps the rows already shown.
              if (mData != null && mAllData.size() == 0 && mData.size() == 0) {
                mLvMyStore.setVisibility(View.GONE);
                mRelaNullData.setVisibility(View.VISIBLE);
              } else {
                mLvMyStore.setVisibility(View.VISIBLE);
                mRelaNullData.setVisibility(View.GONE);
              }
            } else {
              // When result is false, the server's message is shown and the list, page and
              // isLastPage stay unchanged.
              Toasts.toasty_warning(mContext, storeData.getMessage());
            }
          }
        });
  }

  /**
   * 初始化数据
   */
  private void initData() {
    // 初始化门店列表数据
    mAllData = new ArrayList<>();
    mMyStoreAdapter = new MyStoreAdapter(mContext, mAllData);
    mLvMyStore.setAdapter(mMyStoreAdapter);
    // 创建门店接口服务
    mStoreDataService = ApiClient.getInstance().createService(StoreApi.class);

    // Both values come from shared preferences under "lng" and "lat" and are sent unchanged with
    // every page request.
    mCurrLng = SPUtils.getString(mContext, "lng"); // 当前经度
    mCurrLat = SPUtils.getString(mContext, "lat"); // 当前纬度
  }

  @OnClick({R.id.mImgBack, R.id.mTvCreateStore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mImgBack:
        finish();
        break;
      case R.id.mTvCreateStore:
        Intent intent = new Intent(mContext, CreateOrModifyStoreActivity.class);
        // This extra puts the shared create-or-modify screen into create mode.
        intent.putExtra("IntoTypeKey", "IntoCreateMyStoreTypeValue");
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    /*
          判断滚动停止状态加载下一页
         */
    if (isBottom && !isLoading && !isLastPage
        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // When scrolling stops at the bottom with no request pending, the next page is requested.
      ++mPage;
      loadMyStoreListData(mPage, mCurrLng, mCurrLat, ORDER);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    /*
          判断滑动到最底部
         */
    isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 跳转到门店详情界面上
    if (mAllData.size() > 0) {
      StoreListEntity.DataBean ourStoreData = mAllData.get(position);
      int browseCount = ourStoreData.getBrowseCount();
      // The count is raised before the item is put in the intent, so the detail screen gets the
      // new value.
      ourStoreData.setBrowseCount(browseCount + 1);
      Intent intent = new Intent(mContext, StoreDetailActivity.class);
      intent.putExtra("intoActivityKey", "intoMyStoreListValue");
      intent.putExtra("StoreBaseMessage", ourStoreData);
      startActivity(intent);
      // Every row with the same id gets the same raised count, and the adapter refreshes so the
      // list shows it.
      for (StoreListEntity.DataBean item : mAllData) {
        if (item.getId().equals(ourStoreData.getId())) {
          item.setBrowseCount(browseCount + 1);
          mMyStoreAdapter.notifyDataSetChanged();
        }
      }
    }
  }
}

/*
 * Shows a paged list of stores fetched through StoreApi with the saved "lng"/"lat" values and a
 * fixed order value, appending each page to a ListView or showing an empty placeholder. Scroll
 * callbacks, the request subscriber and the refresh handler share mPage, isLoading, isLastPage and
 * isBottom to decide when the next page is requested. initData must run before the first load
 * because it creates the list, adapter and service and reads the coordinates. Tapping a row opens
 * the detail screen, and a matching EventBus string event clears the list and reloads from page
 * one.
 */
package city.village.admin.cityvillage.ui_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import city.village.admin.cityvillage.adapter.MyStoreAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MyStoreActivity extends BaseActivity
    implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener{

  @BindView(R.id.mImgBack)
  ImageView mImgBack;
  @BindView(R.id.mTvCreateStore)
  TextView mTvCreateStore;
  @BindView(R.id.mViewStatus)
  View mViewStatus;
  @BindView(R.id.mLvMyStore)
  ListView mLvMyStore;
  @BindView(R.id.mRelaNullData)
  RelativeLayout mRelaNullData;
  private Context mContext;
  private List<StoreListEntity.DataBean> mAllData;
  private MyStoreAdapter mMyStoreAdapter;
  private StoreApi mStoreDataService;
  /**
   * Page of the last request; raised before each load-more and lowered again if that request
   * fails.
   */
  private int mPage = 1;
  private boolean isLoading;
  private boolean isLastPage;
  private boolean isBottom;
  private String mCurrLng;
  private String mCurrLat;
  private final String ORDER = "3";
  public static final String REFRESH_MY_STORE_DATA = "RefreshMyStoreListData";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_store_layout);
    // The check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    ButterKnife.bind(this);
    mContext = this;
    //透明状态栏
    ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.write).statusBarView(mViewStatus).init();
    //初始化控件
    initData();
    initEvent();
    //列表数据
    loadMyStoreListData(mPage, mCurrLng, mCurrLat, ORDER);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.with(this).destroy();
    // Unregistering stops refresh events from reaching this activity after it is destroyed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  private void initData() {
    mAllData = new ArrayList<>();
    mMyStoreAdapter = new MyStoreAdapter(mContext, mAllData);
    mLvMyStore.setAdapter(mMyStoreAdapter);
    mStoreDataService = ApiClient.getInstance().createService(StoreApi.class);
    mCurrLng = SPUtils.getString(mContext, "lng");
    mCurrLat = SPUtils.getString(mContext, "lat");
  }

  private void initEvent() {
    mLvMyStore.setOnScrollListener(this);
    mLvMyStore.setOnItemClickListener(this);
  }

  private void loadMyStoreListData(int page, String currlng, String currlat, String order) {
    // Stays true until onCompleted or onError, so scrolling cannot start a second request
    // meanwhile.
    isLoading = true;
    mStoreDataService.myStoreListData(page, currlng, currlat, order)
        .compose(ApiClient.defaultSchedulers()).
        subscribe(new Subscriber<StoreListEntity>() {
          @Override public void onCompleted() {
            isLoading = false;
          }

          @Override public void onError(Throwable e) {
            isLoading = false;
            // Rolls back a failed load-more so the next bottom stop asks for the same page again.
            // For example, if page 2 fails, mPage returns to 1 and the next scroll requests 2
            // again. The page == mPage check skips this for a request started before a refresh
            // reset, and page 1 is never rolled back.
            if (page > 1 && page == mPage) {
              mPage--;
            }
            Toasts.toasty_warning(mContext, "加载失败，请稍后重试");
          }

          @Override public void onNext(StoreListEntity storeListEntity) {
            if (storeListEntity.isResult()){
              List<StoreListEntity.DataBean> data = storeListEntity.getData();
              // A null or empty page marks the end, which blocks further load-more requests until
              // a refresh.
              if (data == null || data.size() == 0) {
                isLastPage = true;
              }
              if (data != null && data.size() != 0) {
                mAllData.addAll(data);
                mMyStoreAdapter.notifyDataSetChanged();
              }
              // The placeholder appears only when the response holds a non-null empty list and
              // nothing was loaded before; a null list falls to the else branch and keeps the list
              // visible.
              if (data != null && mAllData.size() == 0 && data.size() == 0) {
                mLvMyStore.setVisibility(View.GONE);
                mRelaNullData.setVisibility(View.VISIBLE);
              } else {
                mLvMyStore.setVisibility(View.VISIBLE);
                mRelaNullData.setVisibility(View.GONE);
              }
            }else{
              // An unsuccessful result shows the server message and leaves isLastPage and the list
              // unchanged.
              Toasts.toasty_warning(mContext,storeListEntity.getMessage());
            }
          }
        });
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The row index is used directly on mAllData because the adapter was built over this same
    // list.
    if(mAllData.size() > 0){
      StoreListEntity.DataBean storeBean = mAllData.get(i);
      // The browse count is raised locally before the entry is passed to the detail screen, so
      // both show the new value.
      int browseCount = storeBean.getBrowseCount()+1;
      storeBean.setBrowseCount(browseCount);
      //跳转到门店详情页
      Intent intoStoreDetail = new Intent(mContext, StoreDetailActivity.class);
      intoStoreDetail.putExtra("intoActivityKey","intoMyStoreListValue");
      intoStoreDetail.putExtra("StoreBaseMessage",storeBean);
      startActivity(intoStoreDetail);
      // Every entry with the same id gets the new count, including storeBean itself, and the
      // adapter is notified on each match.
      for(StoreListEntity.DataBean data : mAllData){
        if(data.getId().equals(storeBean.getId())){
          data.setBrowseCount(browseCount);
          mMyStoreAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // True when the last visible row is the last item, e.g. first 10, 5 visible and 15 total; an
    // empty list (0 + 0 == 0) also counts as the bottom.
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      isBottom = true;
    } else {
      isBottom = false;
    }
  }

  @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    // The next page is requested only when scrolling comes to rest with the bottom visible, no
    // request is pending and more pages remain; each such stop advances mPage by one.
    if (isBottom && !isLoading && !isLastPage && scrollState == SCROLL_STATE_IDLE) {
      mPage++;
      loadMyStoreListData(mPage, mCurrLng, mCurrLat, ORDER);
    }
  }

  @OnClick({ R.id.mImgBack, R.id.mTvCreateStore})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mImgBack:
        finish();
        break;
      case R.id.mTvCreateStore:
        Intent intoCreateStore = new Intent(mContext,CreateOrModifyStoreActivity.class);
        intoCreateStore.putExtra("IntoTypeKey","IntoCreateMyStoreTypeValue");
        startActivity(intoCreateStore);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMyStoreList(String key){
    // Resets the page and end flag and clears the rows before reloading, so the reload starts from
    // page one with no duplicates.
    if(key.equals(REFRESH_MY_STORE_DATA)) {
      mPage = 1;
      isLastPage = false;
      mAllData.clear();
      mMyStoreAdapter.notifyDataSetChanged();
      loadMyStoreListData(mPage, mCurrLng, mCurrLat, ORDER);
    }
  }
}

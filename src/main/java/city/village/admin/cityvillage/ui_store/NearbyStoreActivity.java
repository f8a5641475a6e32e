/*
 * Shows a pull-to-refresh, paged list of stores fetched from StoreApi, filtered by area, distance,
 * sort order, coordinates and a search keyword. Every filter pick, pull, scroll to the bottom and
 * text edit goes through loadStoreListData, which first saves its arguments in the mFinal* fields
 * so later requests reuse the last filter set. Refreshes clear the list and raise mRequestSeq so
 * replies to earlier requests are dropped, while page loads append. Three header tabs open one
 * shared popup whose list loadAdapter refills for the chosen filter, with area entries taken from
 * an earlier UserApi call. onCreate must set mContext and run initData before initEvent, because
 * initEvent uses the views and objects initData prepares.
 */
package city.village.admin.cityvillage.ui_store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.StoreListAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.AreaEntity;
import city.village.admin.cityvillage.bean.FiltrateData;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 附近的好店
 */
public class NearbyStoreActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Flags passed to loadAdapter that choose which menu the popup lists and which request
     * argument a pick replaces.
     */
    public static final int FILTRATE_AREA = 0;
    public static final int FILTRATE_DISTANCE = 1;
    public static final int FILTRATE_SORT = 2;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mEditSearchKey)
    EditText mEditSearchKey;
    @BindView(R.id.mTvAddressArea)
    TextView mTvAddressArea;
    @BindView(R.id.mImgLocationArrows)
    ImageView mImgLocationArrows;
    @BindView(R.id.mRelaLocationFiltrate)
    RelativeLayout mRelaLocationFiltrate;
    @BindView(R.id.mTvDistance)
    TextView mTvDistance;
    @BindView(R.id.mImgDistanceArrows)
    ImageView mImgDistanceArrows;
    @BindView(R.id.mRelaDistanceFiltrate)
    RelativeLayout mRelaDistanceFiltrate;
    @BindView(R.id.mTvSort)
    TextView mTvSort;
    @BindView(R.id.mImgSortArrows)
    ImageView mImgSortArrows;
    @BindView(R.id.mRelaSortFiltrate)
    RelativeLayout mRelaSortFiltrate;
    @BindView(R.id.mRelaFiltrate)
    LinearLayout mRelaFiltrate;
    @BindView(R.id.mRefreshTopPull)
    SwipeRefreshLayout mRefreshTopPull;
    @BindView(R.id.mLvStore)
    ListView mLvStore;
    @BindView(R.id.mViewFrame)
    View mViewFrame;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.mRelaSearchLayout)
    RelativeLayout mRelaSearchLayout;

    private PopupWindowNougat mPopupWindowFiltrate;
    private View mPopupView;
    private ListView mLvFiltrate;

    //API数据请求实体类
    private StoreApi mStoreAndVerifyServie;
    //个人相关数据信息请求实体类
    private UserApi mUserInfoService;
    //区域信息列表
    private List<AreaEntity> mAreaEntityList;
    //筛选框区域Adapter数据源
    private List<FiltrateData> mFiltrateDataList;
    //好店适配器
    private StoreListAdapter mStoreListAdapter;
    //好店全部数据
    private List<StoreListEntity.DataBean> mAllData;
    //page
    private int mPage = 1;
    /**
     * Generation counter for list requests: each refresh increments it and each reply compares the
     * value it captured, so with the counter at 2 a refresh makes it 3 and any reply still holding
     * 2 is ignored.
     */
    private int mRequestSeq;

    private Context mContext;
    /**
     * Set by onScroll when the last row is on screen, and read in onScrollStateChanged to decide
     * whether to load the next page.
     */
    private boolean isBottom;
    //location
    private final String QingdaoLocationID = "370200";
    /**
     * Defaults that initData overwrites with the stored "lng"/"lat" values; the search box always
     * sends these current coordinates.
     */
    private String mCurrLng = "120.4712677002";
    private String mCurrLat = "36.1703083129";
    //请求附近好店列表默认请求参数(地区，距离，排序，经度，纬度，搜索关键字)
    private String mFinalAddressArea = QingdaoLocationID;
    /**
     * Last filter set sent to the server, rewritten at the start of every loadStoreListData call;
     * refresh and next-page requests read them back. "10" and "3" are among the values the
     * distance and sort menus offer.
     */
    private String mFinalDistance = "10";
    private String mFinalOrder = "3";
    private String mFinalLng = "120.4712677002";
    private String mFinalLat = "36.1703083129";
    /**
     * Null until a keyword is typed; a null or empty key selects the filtered request in
     * loadStoreListData.
     */
    private String mFinalSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_store_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .init();
        // Must be assigned before initData, which reads the stored coordinates and builds the
        // adapter with this context.
        mContext = this;
        initData();
        initEvent();
        // The area tree arrives asynchronously; until it does, the area menu shows only its first
        // entry.
        loadLocationAreaTree(QingdaoLocationID);
        // Page 1 as a non-refresh: nothing is cleared and the first reply is simply appended to
        // the empty list.
        loadStoreListData(mFinalAddressArea, mFinalSearchKey, String.valueOf(10), mFinalOrder, mCurrLng, mCurrLat, mPage, false);
    }


    private void initData() {
        //下拉刷新样式
        mRefreshTopPull.setColorSchemeResources(R.color.myred, R.color.circle, R.color.end_color);
        //PopUpWindow布局
        mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_store_filtrate, null);
        // Runs before initEvent, which attaches a listener to the mLvFiltrate found here.
        initPopup(mPopupView);
        //初始化网络API
        mStoreAndVerifyServie = ApiClient.getInstance().createService(StoreApi.class);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        //初始化经纬度
        mCurrLng = SPUtils.getString(mContext, "lng");
        mCurrLat = SPUtils.getString(mContext, "lat");
        mFinalLng = mCurrLng;
        mFinalLat = mCurrLat;
        //好店数据
        mAllData = new ArrayList<>();
        // loadStoreListData clears and appends to mAllData and then calls notifyDataSetChanged on
        // this adapter to redraw the list.
        mStoreListAdapter = new StoreListAdapter(mContext, mAllData);
        mLvStore.setAdapter(mStoreListAdapter);
    }

    private void initEvent() {
        mLvStore.setOnItemClickListener(this);
        mLvStore.setOnScrollListener(this);
        // Replaced by the listener loadAdapter installs each time a menu opens.
        mLvFiltrate.setOnItemClickListener(this);
        mRefreshTopPull.setOnRefreshListener(this);
        mEditSearchKey.addTextChangedListener(this);
    }

    private void initPopup(View mPopupView) {
        mLvFiltrate = mPopupView.findViewById(R.id.mLvFiltrate);
    }

    /**
     * 加载Adapter
     *
     * @param flag 筛选数据标记
     */
    private void loadAdapter(final int flag) {
        // Shown while a menu is open; onDismiss hides it again.
        mViewFrame.setVisibility(View.VISIBLE);
        // Rebuilt on every call so entries from the previous menu never carry over.
        mFiltrateDataList = new ArrayList<>();
        //填充filtrateDatas数据
        switch (flag) {
            case FILTRATE_AREA:
                // First entry carries QingdaoLocationID as its value, followed by one entry per
                // loaded AreaEntity with its id; while the tree is still null only this entry
                // appears.
                mFiltrateDataList.add(new FiltrateData("\u5168\u9752\u5c9b", QingdaoLocationID));
                if (mAreaEntityList != null) {
                    for (AreaEntity data : mAreaEntityList) {
                        mFiltrateDataList.add(new FiltrateData(data.getName(), data.getId()));
                    }
                }
                break;
            case FILTRATE_DISTANCE:
                // The value strings "1", "5" and "10" are what a pick sends as the distance
                // argument.
                mFiltrateDataList.add(new FiltrateData("1\u516c\u91cc", "1"));
                mFiltrateDataList.add(new FiltrateData("5\u516c\u91cc", "5"));
                mFiltrateDataList.add(new FiltrateData("10\u516c\u91cc", "10"));
                break;
            case FILTRATE_SORT:
                // The value strings "1" and "3" are what a pick sends as the order argument; "3"
                // matches the mFinalOrder default.
                mFiltrateDataList.add(new FiltrateData("\u6700\u591a\u6d4f\u89c8", "1"));
                mFiltrateDataList.add(new FiltrateData("\u79bb\u6211\u6700\u8fd1", "3"));
                break;
        }
        mLvFiltrate.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mFiltrateDataList.size();
            }

            @Override
            public Object getItem(int position) {
                return mFiltrateDataList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_store_filtrate, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Highlights the row whose name equals the text now shown in the matching header
                // tab, which is the last choice made from that menu.
                switch (flag) {
                    case FILTRATE_AREA:
                        if (mTvAddressArea.getText().equals(mFiltrateDataList.get(position).getName())) {
                            //改变TextView的颜色
                            viewHolder.tvFiltrate.setTextColor(Color.parseColor("#fe5830"));
                        } else {
                            viewHolder.tvFiltrate.setTextColor(Color.parseColor("#000000"));
                        }
                        break;
                    case FILTRATE_DISTANCE:
                        if (mTvDistance.getText().equals(mFiltrateDataList.get(position).getName())) {
                            //改变TextView的颜色
                            viewHolder.tvFiltrate.setTextColor(Color.parseColor("#fe5830"));
                        } else {
                            viewHolder.tvFiltrate.setTextColor(Color.parseColor("#000000"));
                        }
                        break;
                    case FILTRATE_SORT:
                        if (mTvSort.getText().equals(mFiltrateDataList.get(position).getName())) {
                            //改变TextView的颜色
                            viewHolder.tvFiltrate.setTextColor(Color.parseColor("#fe5830"));
                        } else {
                            viewHolder.tvFiltrate.setTextColor(Color.parseColor("#000000"));
                        }
                        break;
                }
                viewHolder.tvFiltrate.setText(mFiltrateDataList.get(position).getName());
                return convertView;
            }

            class ViewHolder {
                private TextView tvFiltrate;

                public ViewHolder(View tvFiltrate) {
                    this.tvFiltrate = tvFiltrate.findViewById(R.id.tvFiltrate);
                }
            }
        });
        mLvFiltrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int itemPosition, long id) {
                // Closes the menu before reloading; dismissing also calls onDismiss, which hides
                // mViewFrame.
                if (mPopupWindowFiltrate != null && mPopupWindowFiltrate.isShowing()) {
                    mPopupWindowFiltrate.dismiss();
                }
                // Any new pick restarts at page 1 as a refresh, so the list is cleared and replies
                // to older requests are discarded.
                mPage = 1;
                switch (flag) {
                    case FILTRATE_AREA:
                        //改变TextView文字和颜色
                        mTvAddressArea.setText(mFiltrateDataList.get(itemPosition).getName());
                        mTvAddressArea.setTextColor(Color.parseColor("#fe5830"));
                        // Only the chosen argument changes and the rest come from the mFinal*
                        // fields, so filters combine: picking distance "5" after an area keeps
                        // that area id.
                        loadStoreListData(mFiltrateDataList.get(itemPosition).getValue(), mFinalSearchKey, mFinalDistance, mFinalOrder, mFinalLng, mFinalLat, mPage, true);
                        break;
                    case FILTRATE_DISTANCE:
                        mTvDistance.setTextColor(Color.parseColor("#fe5830"));
                        mTvDistance.setText(mFiltrateDataList.get(itemPosition).getName());
                        loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFiltrateDataList.get(itemPosition).getValue(), mFinalOrder, mFinalLng, mFinalLat, mPage, true);
                        break;
                    case FILTRATE_SORT:
                        mTvSort.setTextColor(Color.parseColor("#fe5830"));
                        mTvSort.setText(mFiltrateDataList.get(itemPosition).getName());
                        loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFinalDistance, mFiltrateDataList.get(itemPosition).getValue(), mFinalLng, mFinalLat, mPage, true);
                        break;
                }
            }
        });
    }

    /**
     * 加载地区Popupwindow列表数据
     */
    private void loadLocationAreaTree(final String parentID) {
        //加载区域信息，这里请求根据id得到；对应的区域列表信息
        mUserInfoService.getAddressTree(String.valueOf(parentID))
                .compose(ApiClient.<List<AreaEntity>>defaultSchedulers())
                .subscribe(new Subscriber<List<AreaEntity>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<AreaEntity> areaEntities) {
                        // Only stored here; loadAdapter reads it the next time the area menu is
                        // built, so a reply arriving while a menu is open shows up when the menu
                        // is opened again. onError and onCompleted do nothing, leaving the list
                        // null on failure.
                        mAreaEntityList = areaEntities;
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * 加载附近好店数据列表
     *
     * @param areaID   区域id
     * @param payload  搜索关键字
     * @param distance 距离
     * @param order    排序状态
     */
    private void loadStoreListData(final String areaID, final String payload, final String distance, final String order, final String lng, final String lat, final int page, final boolean isRefresh) {
        // Saved before the request so pull-to-refresh, scroll paging and menu picks reuse exactly
        // these arguments.
        mFinalAddressArea = areaID;
        mFinalDistance = distance;
        mFinalOrder = order;
        mFinalLng = lng;
        mFinalLat = lat;
        mFinalSearchKey = payload;
        // A refresh raises the generation, clears mAllData and redraws at once, so old rows
        // disappear before the reply arrives; page loads skip this and append.
        if (isRefresh) {
            mRequestSeq++;
            if (mAllData != null) {
                mAllData.clear();
            } else {
                mAllData = new ArrayList<>();
            }
            mStoreListAdapter.notifyDataSetChanged();
        }
        // Captured per request; page loads reuse the current value, so a page request still
        // pending when a refresh starts is dropped too. With an empty key the request sends the
        // given area, distance, order and coordinates; with a key it sends the area and key but
        // distance "10", order "1" and empty coordinates, whatever the filters say.
        final int requestSeq = mRequestSeq;
        (TextUtils.isEmpty(mFinalSearchKey) ? mStoreAndVerifyServie.storeListData(areaID, payload, distance, order, lng, lat, page) : mStoreAndVerifyServie.storeListData(areaID, payload, String.valueOf(10), "1", "", "", page))
                .compose(ApiClient.<StoreListEntity>defaultSchedulers())
                .subscribe(new Subscriber<StoreListEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Reply belongs to an older generation, so it must not touch the list or
                        // the page counter.
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        // A failed page load rolls the counter back so the next scroll to the
                        // bottom asks for the same page again: page 3 fails, mPage becomes 2, and
                        // the next idle scroll raises it to 3. The mPage == page check leaves
                        // mPage alone if it has moved on since.
                        if (!isRefresh && mPage == page) {
                            mPage = page - 1;
                        }
                        Toasts.toasty_warning(mContext, "\u7f51\u8def\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        // Stops the refresh spinner on failure, just as onNext does on success.
                        if (mRefreshTopPull != null && mRefreshTopPull.isRefreshing()) {
                            mRefreshTopPull.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(StoreListEntity storeListEntity) {
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        if (mRefreshTopPull != null && mRefreshTopPull.isRefreshing()) {
                            mRefreshTopPull.setRefreshing(false);
                        }
                        // On a refresh mAllData was already cleared, so appending here leaves only
                        // the new page; on a page load it extends the list.
                        if (storeListEntity.isResult()) {
                            //得到真正地数据源
                            List<StoreListEntity.DataBean> realData = storeListEntity.getData();
                            mAllData.addAll(realData);
                            //空页面
                            if (realData.size() == 0 && mAllData.size() == 0) {
                                // Since realData was just appended, the mAllData check decides
                                // this: the empty view shows only when nothing at all is listed,
                                // so an empty later page keeps the existing rows.
                                mRelaNullData.setVisibility(View.VISIBLE);
                            } else {
                                mRelaNullData.setVisibility(View.GONE);
                            }
                            mStoreListAdapter.notifyDataSetChanged();
                        } else {
                            // A false result shows the server message and leaves the list
                            // unchanged.
                            Toasts.toasty_warning(mContext, storeListEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        closeKeybord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onDismiss() {
        // Hides the frame that loadAdapter showed, whatever closed the popup.
        mViewFrame.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //浏览量加1
        StoreListEntity.DataBean clicked = mAllData.get(position);
        // The same id can appear in more than one row, so each other row with the clicked id gets
        // the clicked count plus one; with a count of 4, both the duplicate and the clicked row
        // end at 5.
        for (StoreListEntity.DataBean datum : mAllData) {
            if (datum != clicked && datum.getId().equals(clicked.getId())) {
                datum.setBrowseCount(clicked.getBrowseCount() + 1);
            }
        }
        clicked.setBrowseCount(clicked.getBrowseCount() + 1);
        //意图跳转
        Intent intent = new Intent(mContext, StoreDetailActivity.class);
        intent.putExtra("intoActivityKey", "intoNearbyStoreValue");
        // Sends the entry already carrying the raised count.
        intent.putExtra("StoreBaseMessage", mAllData.get(position));
        startActivity(intent);
        // Redraws so the raised counts are visible when the user comes back to the list.
        mStoreListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*按下返回键，隐藏popupWindow*/
        if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindowFiltrate != null && mPopupWindowFiltrate.isShowing()) {
            // With the popup open, back only closes it; returning without calling super keeps the
            // activity open.
            mPopupWindowFiltrate.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*拦截触摸事件，如果popupWindow弹出则隐藏*/
        if (mPopupWindowFiltrate != null && mPopupWindowFiltrate.isShowing()) {
            // While the popup shows, any touch closes it and is not passed on to the views, so the
            // first tap never reaches the list or the tabs.
            mPopupWindowFiltrate.dismiss();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the saved filters.
        mPage = 1;
        loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFinalDistance, mFinalOrder, mFinalLng, mFinalLat, mPage, true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For an empty list all three values are 0, so isBottom is true as well.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        closeKeybord();
        // Loads the next page only once scrolling stops at the bottom; mPage is raised first and
        // onError lowers it again if that page fails.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {
            mPage++;
            loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFinalDistance, mFinalOrder, mFinalLng, mFinalLat, mPage, false);
        }
    }


    @OnClick({R.id.mImgBack, R.id.mRelaLocationFiltrate, R.id.mRelaDistanceFiltrate, R.id.mRelaSortFiltrate, R.id.mViewFrame})
    public void onViewClicked(View view) {
        // A new popup is built on every click around the shared mPopupView, after any one still
        // showing has been closed.
        if (mPopupWindowFiltrate != null && mPopupWindowFiltrate.isShowing()) {
            mPopupWindowFiltrate.dismiss();
        }
        mPopupWindowFiltrate = new PopupWindowNougat(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowFiltrate.setOnDismissListener(this);
        mPopupWindowFiltrate.setOutsideTouchable(true);
        mPopupWindowFiltrate.setFocusable(true);
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaLocationFiltrate:
                loadAdapter(FILTRATE_AREA);
                mPopupWindowFiltrate.showAsDropDown(view, 0, 0, Gravity.TOP);
                break;
            case R.id.mRelaDistanceFiltrate:
                loadAdapter(FILTRATE_DISTANCE);
                mPopupWindowFiltrate.showAsDropDown(view, 0, 0, Gravity.TOP);
                break;
            case R.id.mRelaSortFiltrate:
                loadAdapter(FILTRATE_SORT);
                mPopupWindowFiltrate.showAsDropDown(view, 0, 0, Gravity.TOP);
                break;
            case R.id.mViewFrame:
                // Tapping the frame hides it directly.
                mViewFrame.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit restarts at page 1 as a refresh, so replies to earlier keystrokes are
        // discarded through mRequestSeq.
        mPage = 1;
        mFinalSearchKey = s.toString().trim();
        // Passes distance "10" and mCurrLng/mCurrLat instead of the last used values; with a
        // non-empty key loadStoreListData replaces distance, order and coordinates anyway, and
        // with an empty key these become the saved filters.
        loadStoreListData(mFinalAddressArea, mFinalSearchKey, String.valueOf(10), mFinalOrder, mCurrLng, mCurrLat, mPage, true);
    }
}

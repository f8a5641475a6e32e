/*
 * Shows a paged list of nearby stores that can be narrowed by area, distance, sort order and a
 * search key, with pull-to-refresh, load-more on scroll, and a popup list for picking each filter.
 * The mFinal* fields hold the last query, and every reload goes through loadStoreListData, which
 * saves them again. Paging, refresh and filter changes therefore reuse whatever the other filters
 * were. A reset load clears the shared list and bumps mRequestSeq, so replies to older requests
 * are dropped instead of mixing into the new results. onCreate must bind views and run initData
 * before any listener or request touches the services, adapter or popup list.
 */
package city.village.admin.cityvillage.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.adapter.StoreListAdapter;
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
 * 类介绍：附近商家
 */
public class NearbyStoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {


    /**
     * 1-based number of the page most recently requested; scrolling increments it, and every reset
     * sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Generation counter raised only by reset loads; each reply is kept only if this still matches
     * the value captured when its request was made.
     */
    private int mRequestSeq;
    /**
     * The same list instance is handed to mStoreListAdapter in initData, so it is cleared and
     * appended in place rather than replaced.
     */
    private List<StoreListEntity.DataBean> mAllData;
    private StoreListAdapter mStoreListAdapter;
    /**
     * Set by onScroll and read by onScrollStateChanged to decide whether to fetch the next page.
     */
    private boolean isBottom;
    private Context mContext;
    private StoreApi mStoreAndVerifyServie;
    /**
     * Selects which options loadAdapter puts in the popup and which header label its item click
     * updates.
     */
    public static final int FILTRATE_AREA = 0; //区域筛选
    public static final int FILTRATE_DISTANCE = 1; //距离筛选
    public static final int FILTRATE_SORT = 2; // 排序筛选
    /**
     * Null until the user types; null or empty means the request uses the chosen distance, order
     * and coordinates.
     */
    private String mFinalSearchKey;
    private final String QingdaoLocationID = "370200";
    /**
     * Defaults that initData overwrites with the values saved under "lng" and "lat".
     */
    private String mCurrLng = "120.4712677002";
    private String mCurrLat = "36.1703083129";
    /**
     * Last query sent; loadStoreListData rewrites all six of these on every call, including paging
     * calls.
     */
    private String mFinalAddressArea = QingdaoLocationID; //最终的地区筛选关键字
    private String mFinalDistance = "10";
    private String mFinalOrder = "3";
    private String mFinalLng = mCurrLng;
    private String mFinalLat = mCurrLat;
    /**
     * Inflated once in initData and reused by every popup window that onViewClicked creates.
     */
    private View mPopupView;
    private PopupWindowNougat mPopupWindowFiltrate;
    /**
     * Stays null until loadLocationAreaTree succeeds, in which case the area popup lists only the
     * whole-city entry.
     */
    private List<AreaEntity> mAreaEntityList;
    private List<FiltrateData> mFiltrateDataList;
    private ListView mLvFiltrate;
    private UserApi mUserInfoService;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mEditSearchKey)
    EditText mEditSearchKey;
    @BindView(R.id.mRelaSearchLayout)
    RelativeLayout mRelaSearchLayout;
    @BindView(R.id.mRelaFiltrate)
    LinearLayout mRelaFiltrate;
    @BindView(R.id.mLvStore)
    ListView mLvStore;
    @BindView(R.id.mRefreshTopPull)
    SwipeRefreshLayout mRefreshTopPull;
    @BindView(R.id.mViewFrame)
    View mViewFrame;

    @BindView(R.id.mTvAddressArea)
    TextView mTvAddressArea;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.mTvDistance)
    TextView mTvDistance;
    @BindView(R.id.mTvSort)
    TextView mTvSort;
    @BindView(R.id.mImgLocationArrows)
    ImageView mImgLocationArrows;
    @BindView(R.id.mImgDistanceArrows)
    ImageView mImgDistanceArrows;
    @BindView(R.id.mImgSortArrows)
    ImageView mImgSortArrows;
    @BindView(R.id.mRelaLocationFiltrate)
    RelativeLayout mRelaLocationFiltrate;
    @BindView(R.id.mRelaDistanceFiltrate)
    RelativeLayout mRelaDistanceFiltrate;
    @BindView(R.id.mRelaSortFiltrate)
    RelativeLayout mRelaSortFiltrate;


    /**
     * ButterKnife.bind must come before initData, which touches bound views, and initData must
     * come before initEvent and the two loads, because it creates the services, the adapter and
     * mLvFiltrate. The first load passes "10" and "3", the same values as the field defaults for
     * distance and order.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_store_layout);
        //bind ButterKnife
        ButterKnife.bind(this);
        //设置沉浸效果
        ImmersionBar.with(this).statusBarColor(R.color.write).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        mContext = this;
        //初始化数据
        initData();
        //初始化事件
        initEvent();
        //加载所有的区域
        loadLocationAreaTree(QingdaoLocationID);
        //加载商家列表信息
        loadStoreListData(QingdaoLocationID, mFinalSearchKey, String.valueOf(10), "3", mCurrLng, mCurrLat, mPage, false);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void finish() {
        super.finish();
        closeKeybord();
    }

    /**
     * Fetches the child areas of the given id for the area popup; errors are ignored, and the list
     * is kept only from onNext.
     */
    private void loadLocationAreaTree(String id) {
        mUserInfoService.getAddressTree(String.valueOf(id)).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<List<AreaEntity>>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<AreaEntity> areaEntities) {
                mAreaEntityList = areaEntities;
            }
        });
    }


    /**
     * 加载商家列表数据
     */
    private void loadStoreListData(String finalAddressArea, String finalSearchKey, String finalDistance, String finalOrder, String finalLng, String finalLat, int page, boolean isdefaultAdd) {
        // Saving the arguments first lets refresh, paging and the other filters reuse this query
        // later, even if the request fails.
        mFinalAddressArea = finalAddressArea;
        mFinalDistance = finalDistance;
        mFinalOrder = finalOrder;
        mFinalLng = finalLng;
        mFinalLat = finalLat;
        mFinalSearchKey = finalSearchKey;
        // A reset (filter, search or refresh) bumps the generation and empties the list at once,
        // so the old rows disappear before the new page arrives.
        if (isdefaultAdd) {
            mRequestSeq++;
            if (mAllData != null) {
                mAllData.clear();
            } else {
                mAllData = new ArrayList<>();
            }
            mStoreListAdapter.notifyDataSetChanged();
        }
        // Paging requests capture the current generation without bumping it, so they are discarded
        // if a reset starts before they return. With a non-empty search key the request sends
        // distance "10", order "1" and empty coordinates in place of the chosen ones.
        final int requestSeq = mRequestSeq;
        //支持支持关键字模糊搜索
        (TextUtils.isEmpty(finalSearchKey) ? mStoreAndVerifyServie.storeListData(finalAddressArea, finalSearchKey, finalDistance, finalOrder, finalLng, finalLat, page) : mStoreAndVerifyServie.storeListData(finalAddressArea, finalSearchKey, "10", "1", "", "", page))
                .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<StoreListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A reply from before the latest reset is ignored, so it can neither show a toast
                // nor stop the newer request's refresh indicator.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // A failed load-more steps the page back so the next scroll retries it: if page 3
                // fails while mPage is 3, mPage becomes 2, and the next idle at the bottom asks
                // for 3 again. The mPage == page check skips this when another request has already
                // moved the counter.
                if (!isdefaultAdd && mPage == page) {
                    mPage = page - 1;
                }
                Toasts.toasty_warning(mContext, "网路错误，请稍后重试");
                if (mRefreshTopPull != null) {
                    if (mRefreshTopPull.isRefreshing()) {
                        //隐藏刷新球
                        mRefreshTopPull.setRefreshing(false);
                    }
                }

            }

            @Override
            public void onNext(StoreListEntity storeListEntity) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (mRefreshTopPull != null) {
                    if (mRefreshTopPull.isRefreshing()) {
                        //隐藏刷新球
                        mRefreshTopPull.setRefreshing(false);
                    }
                }
                if (storeListEntity.isResult()) {
                    List<StoreListEntity.DataBean> data = storeListEntity.getData();
                    mAllData.addAll(data);
                    // The empty layout appears only when the list is still empty after appending;
                    // an empty later page leaves the earlier rows showing.
                    if (data.size() == 0 && mAllData.size() == 0) {
                        //显示空布局
                        mRelaNullData.setVisibility(View.VISIBLE);
                    } else {
                        mRelaNullData.setVisibility(View.GONE);
                    }
                    mStoreListAdapter.notifyDataSetChanged();

                } else {
                    Toasts.toasty_warning(mContext, storeListEntity.getMessage());
                }
            }
        });
    }

    /**
     * mLvFiltrate's listener set here is replaced in loadAdapter, which always runs before the
     * popup is shown.
     */
    private void initEvent() {
        mLvStore.setOnItemClickListener(this);
        mLvStore.setOnScrollListener(this);
        mLvFiltrate.setOnItemClickListener(this);
        mRefreshTopPull.setOnRefreshListener(this);
        mEditSearchKey.addTextChangedListener(this);

    }


    /**
     * Stored coordinates also seed mFinalLng and mFinalLat, so the first query and later reloads
     * use the saved location and not the field defaults.
     */
    private void initData() {
        mRefreshTopPull.setColorSchemeResources(R.color.myred, R.color.circle, R.color.end_color);
        mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_store_filtrate, null);
        initPopup(mPopupView);
        //创建商家和验证相关相关服务
        mStoreAndVerifyServie = ApiClient.getInstance().createService(StoreApi.class);
        //获取个人信息相关服务
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        //获取首次定位的位置经纬度
        mCurrLng = SPUtils.getString(mContext, "lng");
        mCurrLat = SPUtils.getString(mContext, "lat");
        mFinalLng = mCurrLng;
        mFinalLat = mCurrLat;
        mAllData = new ArrayList<>();
        mStoreListAdapter = new StoreListAdapter(mContext, mAllData);
        mLvStore.setAdapter(mStoreListAdapter);
    }

    /*
    弹窗显示时，触摸先关闭弹窗
    */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the filter popup is open, any touch only closes it and is not passed on, so a tap
        // meant for the popup's outside cannot also hit the list or header.
        if (null != mPopupWindowFiltrate && mPopupWindowFiltrate.isShowing()) {
            mPopupWindowFiltrate.dismiss();
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    private void initPopup(View layout) {
        mLvFiltrate = (ListView) layout.findViewById(R.id.mLvFiltrate);

    }

    /**
     * Every click builds a fresh popup window around the shared mPopupView, so any showing one is
     * dismissed first. For the back and overlay clicks the new window is created but never shown.
     * Dismissal calls onDismiss, which hides the overlay.
     */
    @OnClick({R.id.mImgBack, R.id.mRelaLocationFiltrate, R.id.mRelaDistanceFiltrate, R.id.mRelaSortFiltrate, R.id.mViewFrame})
    public void onViewClicked(View view) {
        if (null != mPopupWindowFiltrate && mPopupWindowFiltrate.isShowing()) {
            mPopupWindowFiltrate.dismiss();
        }
        //初始化罗列出来的PopupWindow
        mPopupWindowFiltrate = new PopupWindowNougat(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowFiltrate.setOnDismissListener(this);
        //设置外部区域是否可以触摸
        mPopupWindowFiltrate.setOutsideTouchable(true);
        //设置能否获取焦点
        mPopupWindowFiltrate.setFocusable(true);
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mViewFrame:
                mViewFrame.setVisibility(View.GONE);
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
        }

    }

    /**
     * Rebuilds the option list for the chosen filter, shows the overlay, and installs a new
     * adapter and click listener that both capture fiterateType.
     */
    private void loadAdapter(int fiterateType) {
        mViewFrame.setVisibility(View.VISIBLE);
        mFiltrateDataList = new ArrayList<>();
        switch (fiterateType) {
            case FILTRATE_AREA: //区域
                // The first area option always stands for the whole city, using the same id as the
                // initial load, so the user can undo an area choice.
                mFiltrateDataList.add(new FiltrateData("全青岛", QingdaoLocationID));
                if (mAreaEntityList != null) {
                    for (AreaEntity item : mAreaEntityList) {
                        mFiltrateDataList.add(new FiltrateData(item.getName(), item.getId()));
                    }
                }
                break;
            case FILTRATE_DISTANCE: //距离
                mFiltrateDataList.add(new FiltrateData("1公里", "1"));
                mFiltrateDataList.add(new FiltrateData("5公里", "5"));
                mFiltrateDataList.add(new FiltrateData("10公里", "10"));
                break;
            case FILTRATE_SORT: //排序
                mFiltrateDataList.add(new FiltrateData("最多浏览", "1"));
                mFiltrateDataList.add(new FiltrateData("离我最近", "3"));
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
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_filtrate, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                //筛选当前选择的filtrate文字给颜色区分
                switch (fiterateType) {
                    case FILTRATE_AREA:
                        // Highlighting compares the header label text with each option name, so it
                        // follows the label set by the click handler below.
                        if (mTvAddressArea.getText().equals(mFiltrateDataList.get(position).getName())) {
                            holder.tvFiltrate.setTextColor(Color.parseColor("#fe5830"));
                        } else {
                            holder.tvFiltrate.setTextColor(Color.parseColor("#000000"));
                        }
                        break;
                    case FILTRATE_DISTANCE:
                        if (mTvDistance.getText().equals(mFiltrateDataList.get(position).getName())) {
                            holder.tvFiltrate.setTextColor(Color.parseColor("#fe5830"));
                        } else {
                            holder.tvFiltrate.setTextColor(Color.parseColor("#000000"));
                        }
                        break;
                    case FILTRATE_SORT:
                        if (mTvSort.getText().equals(mFiltrateDataList.get(position).getName())) {
                            holder.tvFiltrate.setTextColor(Color.parseColor("#fe5830"));
                        } else {
                            holder.tvFiltrate.setTextColor(Color.parseColor("#000000"));
                        }
                        break;
                }

                holder.tvFiltrate.setText(mFiltrateDataList.get(position).getName());

                return convertView;
            }


            class ViewHolder {
                private TextView tvFiltrate;

                public ViewHolder(View convertView) {
                    tvFiltrate = (TextView) convertView.findViewById(R.id.tvFiltrate);
                }
            }
        });
        //设置点击事件监听
        mLvFiltrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mPopupWindowFiltrate && mPopupWindowFiltrate.isShowing()) {
                    mPopupWindowFiltrate.dismiss();
                }
                // Any filter choice restarts from page 1 and is a reset load; only the chosen
                // filter changes, while the others come from the mFinal* fields.
                mPage = 1;
                switch (fiterateType) {
                    case FILTRATE_AREA: //区域
                        mTvAddressArea.setText(mFiltrateDataList.get(position).getName());
                        mTvAddressArea.setTextColor(Color.parseColor("#fe5830"));
                        loadStoreListData(mFiltrateDataList.get(position).getValue(), mFinalSearchKey, mFinalDistance, mFinalOrder, mFinalLng, mFinalLat, mPage, true);
                        break;
                    case FILTRATE_DISTANCE: //距离
                        mTvDistance.setTextColor(Color.parseColor("#fe5830"));
                        mTvDistance.setText(mFiltrateDataList.get(position).getName());
                        loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFiltrateDataList.get(position).getValue(), mFinalOrder, mFinalLng, mFinalLat, mPage, true);
                        break;
                    case FILTRATE_SORT: //排序
                        mTvSort.setTextColor(Color.parseColor("#fe5830"));
                        mTvSort.setText(mFiltrateDataList.get(position).getName());
                        loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFinalDistance, mFiltrateDataList.get(position).getValue(), mFinalLng, mFinalLat, mPage, true);
                        break;
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The keyboard is hidden on every scroll state change, not only at the bottom.
        closeKeybord();
        // Each time the list comes to rest at its bottom, one more page is requested with the
        // saved query.
        if (isBottom && scrollState == SCROLL_STATE_IDLE) { //滑动到底部并且已经停滑
            mPage++;
            loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFinalDistance, mFinalOrder, mFinalLng, mFinalLat, mPage, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last row, e.g. first 5 + visible 10 == total 15.
        // It is also true for an empty list (0 + 0 == 0).
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with the same id as the clicked row get the same incremented count, e.g. a clicked
        // count of 4 makes every copy show 5. The adapter is notified after the detail screen is
        // started so the list shows the new counts on return.
        StoreListEntity.DataBean clicked = mAllData.get(position);
        for (StoreListEntity.DataBean item : mAllData) {
            if (item != clicked && item.getId().equals(clicked.getId())) {
                item.setBrowseCount(clicked.getBrowseCount() + 1);
            }
        }
        clicked.setBrowseCount(clicked.getBrowseCount() + 1);
        Intent intent = new Intent(mContext, StoreDetailActivity.class);
        intent.putExtra("intoActivityKey", "intoNearbyStoreValue");
        intent.putExtra("StoreBaseMessage", mAllData.get(position));
        startActivity(intent);
        mStoreListAdapter.notifyDataSetChanged();
    }

    /**
     * 给mPopupWindowFiltrate设置监听其dismiss的时候回调方法
     */
    @Override
    public void onDismiss() {
        // Hides the dim overlay that loadAdapter showed, whether the popup closed by item click,
        // outside touch or back key.
        mViewFrame.setVisibility(View.GONE);
    }

    /**
     * A reset load; the refresh indicator is hidden by onNext or onError of the request whose
     * generation is still current.
     */
    @Override
    public void onRefresh() {
        //变量数据重载
        mPage = 1;
        // Refresh keeps the current area, key, distance, order and coordinates.
        loadStoreListData(mFinalAddressArea, mFinalSearchKey, mFinalDistance, mFinalOrder, mFinalLng, mFinalLat, mPage, true);
    }

    //监听Edittext编辑框中输入的内容

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit starts a reset load, so fast typing sends one request per change and only the
     * newest reply survives the generation check. Distance is reset to "10" and the coordinates to
     * those read in initData, and later refreshes and pages reuse them.
     */
    @Override
    public void afterTextChanged(Editable s) {
        mPage = 1;
        mFinalSearchKey = s.toString().trim();
        loadStoreListData(mFinalAddressArea, mFinalSearchKey, String.valueOf(10), mFinalOrder, mCurrLng, mCurrLat, mPage, true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter popup instead of leaving the screen; without the popup, the
        // default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (null != mPopupWindowFiltrate) && mPopupWindowFiltrate.isShowing()) {
            mPopupWindowFiltrate.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

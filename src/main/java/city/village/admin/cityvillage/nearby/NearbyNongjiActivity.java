/*
 * Shows nearby results for a chosen role on an AMap map, drawing each result as a labeled marker
 * with a swipeable banner of details below. Data flows from a location fix or a picked city to a
 * camera move, then through onCameraChangeFinish to a reverse geocode, onRegeocodeSearched,
 * getData and requestUserMapList, and ends in drawMarkers. Role picks, search results and the two
 * mode tabs call getData directly. The shared flag isNeedRefresh lets a camera move caused by
 * tapping a marker or swiping the banner skip exactly one refetch. The list markers is kept
 * parallel to mPersonList so that marker and banner indexes match.
 */
package city.village.admin.cityvillage.nearby;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.nearby.adapter.GoodsAdapter;
import city.village.admin.cityvillage.nearby.adapter.MerchantAdapter;
import city.village.admin.cityvillage.nearby.adapter.RoleAdapter;
import city.village.admin.cityvillage.nearby.holder.GoodsViewHolder;
import city.village.admin.cityvillage.nearby.holder.MerchantViewHolder;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.nearby.model.GoodsResponse;
import city.village.admin.cityvillage.nearby.model.NearbyItem;
import city.village.admin.cityvillage.nearby.model.RoleListResponse;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.ui_purchase_supply.GoodsDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Acts as the map's location source and as the listener for location fixes, geocoding results, map
 * clicks, marker drags and camera changes, so every map callback lands in this activity.
 */
public class NearbyNongjiActivity extends BaseActivity implements
        LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener,
        AMap.OnMarkerDragListener, AMap.OnCameraChangeListener {
    public static final String TAG = "Li-------";
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.tv_select_role)
    TextView tvSelectRole;
    @BindView(R.id.identity_recycle)
    RecyclerView identityRecycle;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Makes the city picker offer province, city and district wheels; initCityPicker applies it to
     * jdCityConfig before the picker is built.
     */
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    JDCityPicker cityPicker;
    @BindView(R.id.layout_menu_right)
    RelativeLayout layoutMenuRight;
    private AMap mAMap;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Current map center. It is set by location fixes, forward geocoding and each finished camera
     * move, and is used as the query point for every fetch.
     */
    private LatLng mLatLng;
    public Context context;
    // 商家列表
    @BindView(R.id.rv_persons)
    MZBannerView rvPersons;
    // 商品列表
    @BindView(R.id.rv_goods)
    MZBannerView rvGoods;
    private MerchantAdapter mPersonAdapter;
    private GoodsAdapter mGoodAdapter;
    private LatLonPoint mLastLatLonPoint;
    private Point mPoint;
    /**
     * Area code sent with the fetches. It comes from the reverse-geocoded adcode or the picker's
     * selection, and requestUserMapList may overwrite it.
     */
    private String areaId = "";
    private String areaName = "";
    private boolean isFindGoods = false;
    // 地图定位相关
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mAmapLocationClient;
    private MyLocationStyle style;
    @BindView(R.id.nearby_ns_map_search_im)
    ImageView nearbyNsMapSearchIm;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.search_input_content_view)
    TextView searchInputContentView;
    @BindView(R.id.tv_nearby_info)
    TextView tvNearbyInfo;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_find_persons)
    TextView tvFindPersons;
    @BindView(R.id.tv_find_goods)
    TextView tvFindGoods;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_nearby_result)
    LinearLayout llNearbyResult;
    @BindView(R.id.tv_result_tag)
    TextView tvResultTag;
    @BindView(R.id.customer_title)
    RelativeLayout customerTitle;
    @BindView(R.id.content_RelativeLayout)
    RelativeLayout contentRelativeLayout;
    private RoleAdapter mRoleAdapter;
    /**
     * True while the goods tab is active, which matches the default mCurrentId. The tab handlers
     * test it so a tab already selected is not reloaded.
     */
    private boolean isFirst = true;
    private List<RoleListResponse.RoleItem> mRoleDatas = new ArrayList<>();
    private List<GoodsResponse.GoodsItem> mGoodData = new ArrayList<>();
    private List<NearbyItem> mPersonList = new ArrayList<>();


    // 当前角色
    private String mCurrentId = "200220";
    /**
     * Markers drawn for mPersonList, in the same order, so markers.indexOf(marker) is also the
     * item's index in mPersonList and in the person banner.
     */
    private List<Marker> markers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_nongji);
        ButterKnife.bind(this);
        context = this;
        mMapView.onCreate(savedInstanceState);



        // Starts the async role-list load early; its callback only fills mRoleDatas and notifies
        // the adapter built later in initData.
        requestUserRoleType();
        // The map must be fetched after mMapView.onCreate, and before initData and initMap, which
        // both use mAMap.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // 隐藏缩放button
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        initData();
        initMap();
    }

    /**
     * Restyles the two tabs for the chosen mode and wipes all markers and the count. It then
     * reverse-geocodes the current center, which refetches only if the district text changed.
     */
    private void changeFindMode(boolean isGoods) {
        tvResultTag.setText(isGoods ? "处农技示范点" : "处创新集成基地");
        tvFindPersons.setBackground(isGoods ? context.getResources().getDrawable(R.drawable.search_unselected_bg_1_green) :
                context.getResources().getDrawable(R.drawable.search_selected_bg_0_green));
        tvFindGoods.setBackground(isGoods ? context.getResources().getDrawable(R.drawable.search_selected_bg_0_green) :
                context.getResources().getDrawable(R.drawable.search_unselected_bg_1_green));
        tvFindGoods.setTextColor(isGoods ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.search_color));
        tvFindPersons.setTextColor(isGoods ? context.getResources().getColor(R.color.search_color) : context.getResources().getColor(R.color.white));
        mAMap.clear();
        markers.clear();
        getAddress(mLatLng);
        tvNearbyInfo.setText("" + 0);
    }

    /**
     * 改变 icon 数据
     */
    private MarkerOptions createMarker(LatLng latLng, String title, GoodsResponse.GoodsItem item) {
        // Inflates a fresh view for each marker because fromView snapshots the view into a bitmap,
        // so the label text and background are fixed at creation.
        View localView = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView localTextView = (TextView) localView.findViewById(R.id.titleTv);
        localTextView.setTextColor(context.getResources().getColor(R.color.black));
        // A null supType or "1" gets icon_marker; any other value, such as "2", gets icon_marker2.
        if (item.getSupType() != null) {
            if (TextUtils.equals("1", item.getSupType()))
                localTextView.setBackgroundResource(R.drawable.icon_marker);
            else {
                localTextView.setBackgroundResource(R.drawable.icon_marker2);
            }
        } else
            localTextView.setBackgroundResource(R.drawable.icon_marker);
        localTextView.setText(title);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(localView));
        return markerOption;
    }

    /**
     * 改变 icon 数据
     */
    private MarkerOptions createMarker(LatLng latLng, String title, NearbyItem item) {
        View localView = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView localTextView = (TextView) localView.findViewById(R.id.titleTv);
        localTextView.setTextColor(context.getResources().getColor(R.color.black));
        localTextView.setBackgroundResource(R.drawable.icon_marker);
        localTextView.setText(title);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(localView));
        return markerOption;
    }

    /**
     * Highlight style for the selected result, with white text on icon_marker2. refreshMarker
     * passes the selected index to pick this overload.
     */
    private MarkerOptions createMarker(LatLng latLng, String title, int item) {
        View localView = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView localTextView = (TextView) localView.findViewById(R.id.titleTv);
        localTextView.setTextColor(context.getResources().getColor(R.color.white));
        localTextView.setBackgroundResource(R.drawable.icon_marker2);
        localTextView.setText(title);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(localView));
        return markerOption;
    }

    /**
     * Central fetch gate. When isNeedRefresh is false it only resets the flag and returns, so
     * exactly one call after a marker tap or banner swipe is swallowed. Every caller passes "1" as
     * the page.
     */
    private void getData(LatLng newLoc, String type) {
        // 跳过一次刷新（如点击标记点导致的地图移动）
        if (!isNeedRefresh) {
            isNeedRefresh = true;
            return;
        }
        requestUserMapList(newLoc.longitude, newLoc.latitude, type);

    }

    /**
     * Hides both banners; it runs before each new fetch and before relocating so that stale cards
     * are not left on screen.
     */
    private void hideBottomBanner() {
        rvGoods.setVisibility(View.GONE);
        rvPersons.setVisibility(View.GONE);
    }

    /**
     * 获取定位坐标
     *
     * @param mOnLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener mOnLocationChangedListener) {
        this.mOnLocationChangedListener = mOnLocationChangedListener;

        try {
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            mAmapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
        }

        mAmapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode returns a single fix per startLocation call, so the location button must
        // call startLocation again to relocate. With once-latest set, the fix is the latest one
        // available.
        mAmapLocationClientOption.setOnceLocation(true);
        mAmapLocationClientOption.setOnceLocationLatest(true);
        mAmapLocationClientOption.setInterval(1000);
        mAmapLocationClientOption.setNeedAddress(true);
        mAmapLocationClientOption.setWifiScan(false);
        mAmapLocationClientOption.setMockEnable(false);
        mAmapLocationClientOption.setHttpTimeOut(20000);
        mAmapLocationClientOption.setLocationCacheEnable(false);
        mAmapLocationClient.setLocationOption(mAmapLocationClientOption);
        mAmapLocationClient.setLocationListener(this);
        mAmapLocationClient.startLocation();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Each finished pan, zoom or programmatic move stores the new center and starts a reverse
     * geocode; onRegeocodeSearched decides whether to fetch.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mLatLng = cameraPosition.target;
        getAddress(mLatLng);
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    /**
     * Stops and destroys the location client and clears the listener, so any late fix is not
     * forwarded by onLocationChanged.
     */
    @Override
    public void deactivate() {
        mOnLocationChangedListener = null;
        if (mAmapLocationClient != null) {
            mAmapLocationClient.stopLocation();
            mAmapLocationClient.onDestroy();
        }
        mAmapLocationClient = null;
    }

    public void geocodeLatlon(final LatLonPoint latLonPoint) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle event forwarded to it; these overrides only pass
        // them on after super.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Both save-state overloads forward to the map, so its state is saved whichever one the system
     * calls.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @OnClick({R.id.btn_location, R.id.iv_back, R.id.ll_nearby_result, R.id.ll_search, R.id.tv_area, R.id.tv_find_goods, R.id.tv_find_persons, R.id.tv_select_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches to the persons tab only from goods mode, with isFirst true. Setting
            // isNeedRefresh first makes sure the getData call is not skipped after a recent marker
            // or banner action.
            case R.id.tv_find_persons:
                if (isFirst) {
                    mCurrentId = "200240";
                    isFirst = false;
                    changeFindMode(false);
                    isNeedRefresh = true;
                    getData(mLatLng, "1");
                }
                break;
            // Mirror of the persons tab. It only acts while isFirst is false, restores the default
            // role id and forces a refetch.
            case R.id.tv_find_goods:
                if (!isFirst) {
                    mCurrentId = "200220";
                    isFirst = true;
                    changeFindMode(true);
                    isNeedRefresh = true;
                    getData(mLatLng, "1");
                }
                break;
            case R.id.tv_select_role:
                showRoleDrawer();
                break;
            case R.id.tv_area:
                showCityPop();
                break;
            case R.id.btn_location:
                hideBottomBanner();
                // Runs another one-shot fix; its camera move drives the usual reverse-geocode and
                // fetch path.
                mAmapLocationClient.startLocation();
                break;
            case R.id.ll_search:
                // Both this and the result-list screen use request code 1, so onActivityResult
                // handles them the same way.
                startActivityForResult(new Intent(context, NearSearchActivity.class).putExtra("isGoods", isFindGoods), 1);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_nearby_result:
                // The result list needs a center point, so the tap is ignored until a fix, camera
                // move or geocode has set mLatLng.
                if (mLatLng == null) break;
                startActivityForResult(new Intent(context, NearResultListActivity.class)
                        .putExtra("lng", mLatLng.longitude)
                        .putExtra("lat", mLatLng.latitude)
                        .putExtra("isFindGoods", isFindGoods)
                        .putExtra("id", mCurrentId)
                        .putExtra("area", "" + tvArea.getText())
                        .putExtra("tag", "" + searchInputContentView.getText())
                        .putExtra("areaId", areaId), 1);
                break;
        }
    }

    private String mAreaId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result code 2 carries a tag name. It becomes the search text sent by the fetches,
            // followed by an immediate refetch.
            if (resultCode == 2) {
                String nameTw = data.getStringExtra("type_name");
                searchInputContentView.setText(nameTw);
                getData(mLatLng, "1");
            }
        }
    }


    private String currentLocation = "";
    private boolean isNeedRefresh = true;

    /**
     * Updates the district label on every success, but fetches only when refresh is allowed and
     * the district differs from the last fetched one. Panning within the same district never
     * refetches. A move made with isNeedRefresh false skips the fetch, and the flag is set back to
     * true here.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCodeID) {
        // Codes other than REQUEST_SUCCESS_CODE are dropped without any message.
        if (rCodeID == REQUEST_SUCCESS_CODE) {
            if (result != null && result.getRegeocodeAddress() != null) {
                RegeocodeAddress addr = result.getRegeocodeAddress();
                tvArea.setText(addr.getDistrict());
                if (isNeedRefresh)
                    if (!currentLocation.equals(addr.getDistrict())) {
                        currentLocation = addr.getDistrict();
                        areaId = addr.getAdCode();
                        getData(mLatLng, "1");
                    }
                isNeedRefresh = true;
            } else {
                Toasts.toasty_err(this, "搜索失败,请检查网络连接！");
            }
        }
    }

    /**
     * Takes the first match of a forward geocode and moves the camera there. onCameraChangeFinish
     * then reverse-geocodes it, which refetches if the district changed.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == REQUEST_SUCCESS_CODE) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double lat = address.getLatLonPoint().getLatitude();
                double lon = address.getLatLonPoint().getLongitude();
                mLatLng = new LatLng(lat, lon);
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));

            } else {
                ToastUtils2.show(context, "城市数据异常");
            }
        }
    }

    /**
     * Redraws all plain markers and then draws the selected one again on top in the highlight
     * style. The highlight marker is not added to markers, so the indexes still match mPersonList.
     * Tapping the highlight marker gives indexOf -1, which returns here without change.
     */
    public void refreshMarker(int index) {
        Log.d(TAG, index + "refreshMarker");
        if (index < 0) return;
        mAMap.clear();
        markers.clear();

        for (int i = 0; i < mPersonList.size(); i++) {
            Marker marker = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(i).getLat(), mPersonList.get(i).getLng()),
                    mPersonList.get(i).getName(), mPersonList.get(i)));
            marker.showInfoWindow();
            markers.add(marker);
        }
        // 选中的点用高亮样式再画一次
        Marker marker = mAMap.addMarker(createMarker(
                new LatLng(mPersonList.get(index).getLat(), mPersonList.get(index).getLng()), mPersonList.get(index).getName(), index));
        marker.showInfoWindow();

    }

    public void getAddress(LatLng latLonPoint) {
        LatLonPoint latLng = new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude);
        // A 50-meter search radius around the point, in AMap coordinates; the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLng, 50, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    public void getAddress(String name, String adcode) {
        // adcode limits the search to the selected area; the answer arrives in onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(name, adcode);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        mGeocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    private void initDefaultData() {

    }

    private void initCityPicker() {
        jdCityConfig.setShowType(mWheelType);
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The most specific non-null level wins. For example, a province, city and
                // district pick ends with the district's id and name, while a province-only pick
                // keeps the province.
                if (province != null) {
                    areaId = province.getId();
                    areaName = province.getName();
                }
                if (city != null) {
                    areaId = city.getId();
                    areaName = city.getName();
                }
                if (district != null) {
                    areaId = district.getId();
                    areaName = district.getName();
                }
                tvArea.setText(areaName);
                getAddress(areaName, areaId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initData() {
        initDefaultData();
        initCityPicker();
        initRecycleView();
        // The banner position is used as an index into mGoodData, so it relies on the banner pages
        // being built from that same list.
        rvGoods.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("list.id", mGoodData.get(position).getId())
                );
            }
        });
        // The banner position is used as an index into mPersonList, which is the list setPerson
        // builds the pages from.
        rvPersons.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                startActivity(new Intent(NearbyNongjiActivity.this, PersonalCenterCardActivity.class)
                        .putExtra("ids", mPersonList.get(position).getId()));
            }
        });
    }

    private void initRecycleView() {
        mRoleAdapter = new RoleAdapter(context, mRoleDatas);
        identityRecycle.setAdapter(mRoleAdapter);
        identityRecycle.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRoleAdapter.setOnRoleItemClickListener(new RoleAdapter.RoleClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a role closes the drawer, stores its id for the next requests and
                // refetches. The refetch waits until a center point exists.
                drawerLayout.closeDrawer(Gravity.END);
                tvSelectRole.setText(mRoleDatas.get(position).getName());
                mCurrentId = mRoleDatas.get(position).getId();
                if (mLatLng != null) getData(mLatLng, "1");
            }
        });
    }

    private void showCityPop() {
        cityPicker.showCityPicker();
    }

    private void showRoleDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    private void initMap() {
        try {
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            // geocodeLatlon-style lookups depend on mGeocodeSearch, which is created here after
            // the privacy flags are set and later gets this activity as its listener.
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
        }

        mAMap.setMyLocationEnabled(true);
        // Starts at zoom level 10. The location style hides the accuracy circle by using no stroke
        // and a transparent fill.
        CameraUpdate cameraUpdate3 = CameraUpdateFactory.zoomTo(10);
        mAMap.moveCamera(cameraUpdate3);
        style = new MyLocationStyle();
        style.myLocationIcon(null);
        style.strokeWidth(0f);
        style.radiusFillColor(Color.TRANSPARENT);
        style.interval(2000);
        mAMap.setMyLocationStyle(style);

        // Registering as location source and enabling the layer makes the map call activate, which
        // starts the first fix.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setOnMapClickListener(this);// 点击地图
        mAMap.setOnCameraChangeListener(this);// 滑动地图
        mAMap.setOnMarkerDragListener(this);// 拖动地图
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Cleared before the camera can move, so the reverse geocode that follows the tap
                // does not refetch and replace the list.
                isNeedRefresh = false;
                try {

                    Log.e(TAG, "p1");
                    // Only plain markers are in markers, so only they open the banner at their
                    // index. refreshMarker then highlights that index and returns early for -1.
                    if (markers.indexOf(marker) >= 0) setPerson(markers.indexOf(marker));
                    Log.e(TAG, "p2");
                    refreshMarker(markers.indexOf(marker));
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

                // return true 阻止自动弹出markers
                return false;
            }
        });
    }

    private AMapLocationClientOption mAmapLocationClientOption = new AMapLocationClientOption();
    /**
     * Compared with the rCode passed to both geocode callbacks.
     */
    private int REQUEST_SUCCESS_CODE = 1000;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mOnLocationChangedListener != null && aMapLocation != null) {
            LogUtil.e(" onLocationChanged");
            if (aMapLocation.getErrorCode() == 0) {
                mOnLocationChangedListener.onLocationChanged(aMapLocation); // 显示系统小蓝点

                // The district text and camera move happen only for a successful fix. Moving the
                // camera leads to onCameraChangeFinish, a reverse geocode, and the fetch.
                tvArea.setText(aMapLocation.getDistrict());
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
            }
        }

    }

    /**
     * Single redraw point after a fetch; drawMarkers rebuilds the markers from mPersonList.
     */
    private void netDataChange() {
        drawMarkers();
    }

    /**
     * Clears every map overlay and rebuilds markers from mPersonList in order, which keeps the two
     * lists parallel. An empty list leaves the map bare.
     */
    public void drawMarkers() {
        mAMap.clear();
        markers.clear();
        for (int i = 0; i < mPersonList.size(); i++) {
            Marker marker = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(i).getLat(), mPersonList.get(i).getLng()),
                    mPersonList.get(i).getName(), mPersonList.get(i)));
            marker.showInfoWindow();
            markers.add(marker);
        }
    }

    /**
     * Shows the person banner with a page for each result and jumps to pos. Swiping to a page
     * moves the camera to the matching marker with isNeedRefresh false, so the move only updates
     * the label, and that marker is highlighted.
     */
    private void setPerson(int pos) {
        // With no results the banner stays hidden and nothing changes.
        if (mPersonList.size() <= 0) return;
        rvPersons.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        rvPersons.setPages(mPersonList, new com.zhouwei.mzbanner.holder.MZHolderCreator<MerchantViewHolder>() {
            @Override
            public MerchantViewHolder createViewHolder() {
                return new MerchantViewHolder();
            }
        });
        rvPersons.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    isNeedRefresh = false;
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(markers.get(position).getPosition().latitude, markers.get(position).getPosition().longitude)));
                    mAMap.setOnCameraChangeListener(NearbyNongjiActivity.this);
                    refreshMarker(position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rvPersons.getViewPager().setCurrentItem(pos);
    }

    /**
     * Same pattern as setPerson, but the pages come from mGoodData while the camera still follows
     * markers.get(position), which is built from mPersonList.
     */
    private void setGoods(int pos) {
        if (mGoodData.size() <= 0) return;
        rvGoods.setVisibility(View.VISIBLE);
        rvPersons.setVisibility(View.GONE);
        rvGoods.setPages(mGoodData, new com.zhouwei.mzbanner.holder.MZHolderCreator<GoodsViewHolder>() {
            @Override
            public GoodsViewHolder createViewHolder() {
                return new GoodsViewHolder();
            }
        });
        rvGoods.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    isNeedRefresh = false;
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(markers.get(position).getPosition().latitude, markers.get(position).getPosition().longitude)));
                    mAMap.setOnCameraChangeListener(NearbyNongjiActivity.this);
                    refreshMarker(position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rvGoods.getViewPager().setCurrentItem(pos);
    }

    private void requestUserRoleType() {
        ApiClient.getInstance().createService(UserApi.class).findUerType()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<RoleListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.getMessage());
                    }

                    @Override
                    public void onNext(RoleListResponse roleResponse) {
                        // A failed result leaves the previous roles in place; a successful but
                        // empty one clears the drawer list.
                        if (roleResponse.isResult()) {
                            mRoleDatas.clear();
                            if (roleResponse.getData() != null && roleResponse.getData().size() > 0) {
                                mRoleDatas.addAll(roleResponse.getData());
                                Log.d("li--", "size of roles:" + roleResponse.getData().size());
                            }
                            mRoleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fetches goods near the point for the current tag and area. A success replaces mGoodData,
     * updates the count and redraws the markers.
     */
    private void requestDataByLocation(Double lng, Double lat, String nowPage) {
        hideBottomBanner();
        ApiClient.getInstance().createService(UserApi.class).getGoodsWithAreaId(lng, lat,
                        "" + searchInputContentView.getText(), areaId, nowPage).compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<GoodsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        com.andview.refreshview.utils.LogUtils.e(TAG + throwable.getMessage());
                    }

                    @Override
                    public void onNext(GoodsResponse goodsResponse) {
                        if (goodsResponse.isResult()) {
                            mGoodData.clear();
                            Log.e(TAG, goodsResponse.getMessage());
                            if (goodsResponse.getData() != null && goodsResponse.getData().size() > 0) {
                                mGoodData.addAll(goodsResponse.getData());
                                for (int i = 0; i < mGoodData.size(); i++) {
                                    // Strips every "null" substring and every space from each
                                    // name; for example, "Fresh null Apple" becomes "FreshApple".
                                    mGoodData.get(i).setName(mGoodData.get(i).getName().replace("null", "").replace(" ", ""));
                                }
                                tvNearbyInfo.setText("" + mGoodData.size());
                                Log.e(TAG, "" + goodsResponse.getData().size());

                            } else {
                                tvNearbyInfo.setText("" + 0);
                            }
                            netDataChange();
                        } else {
                            Log.e(TAG, goodsResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches results for the current role, tag and area around the point. A success replaces
     * mPersonList and shows its size, while a failure keeps the old list and shows 0. Both paths
     * redraw from mPersonList.
     */
    private void requestUserMapList(Double lng, Double lat, String nowPage) {
        hideBottomBanner();
        // Without a role id nothing is requested; the user sees a toast and the markers stay as
        // they are.
        if (TextUtils.isEmpty(mCurrentId)) {
            ToastUtils2.show(context, "请先选择角色");
            return;
        }
        Log.e(TAG, lng + " " + lat + " " + mCurrentId);
        // 3702 开头的区划统一按 370200 查询
        if (areaId.contains("3702")) {
            areaId = "370200";
        }
        ApiClient.getInstance().createService(UserApi.class).findPersonMapListWithId(lng, lat, mCurrentId, searchInputContentView.getText().toString(), areaId, nowPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<ApiResponse<List<NearbyItem>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        com.andview.refreshview.utils.LogUtils.e(TAG + throwable.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse<List<NearbyItem>> personResponse) {
                        Log.e(TAG, personResponse.getMessage());
                        Log.e(TAG, (personResponse.getData() == null ? 0 : personResponse.getData().size()) + "");
                        Log.e(TAG, personResponse.isResult() + "");
                        if (personResponse.isResult()) {
                            mPersonList.clear();
                            if (personResponse.getData() != null && personResponse.getData().size() > 0) {
                                mPersonList.addAll(personResponse.getData());
                            }
                            tvNearbyInfo.setText("" + mPersonList.size());
                        } else {
                            tvNearbyInfo.setText("" + 0);
                            Log.e(TAG, personResponse.getMessage());
                        }
                        // Runs on both outcomes, so after a failure the markers from the previous
                        // list are drawn again while the count reads 0.
                        netDataChange();
                        Log.e(TAG, mPersonList.size() + "");

                    }
                });
    }


}

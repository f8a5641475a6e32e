/*
 * Shows a map screen that finds goods or people around the map's centre and plots them as labelled
 * markers with swipeable cards below. A location fix, a picked area or a user pan moves the
 * camera, and each finished camera move reverse-geocodes the new centre. That callback fetches
 * data for the current search mode: 1 for goods, 2 for people of a chosen role, 3 for a fixed role
 * id. Fetched lists are drawn as markers in list order, so a marker's index selects its card and a
 * card's page selects its marker. The isNeedRefresh flag lets camera moves caused by a selection
 * skip one reload, and it is then set back to true.
 */
package city.village.admin.cityvillage.nearby;

import android.content.Context;
import android.content.Intent;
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
import city.village.admin.cityvillage.nearby.holder.PersonViewHolder;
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
import com.lxj.xpopup.XPopup;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.util.LogUtil;

/**
 * Implements the map SDK's location source and its geocode, map click, marker drag and camera
 * listeners itself. initMap registers this activity for each of them, so the overridden callbacks
 * below receive those map events.
 */
public class NearbyHomeActivity extends BaseActivity implements LocationSource,
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerDragListener,
        AMap.OnCameraChangeListener
{
    /**
     * Log tag, also put in front of error messages from the request subscribers.
     */
    public static final String TAG = "Li-------";

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Three card banners: rvGoods pages mGoodData, rvPersons pages mPersonList and rvGold pages
     * mGoldPeopleDatas. Each click listener and page listener uses the page position as an index
     * into that list.
     */
    @BindView(R.id.rv_goods)
    MZBannerView rvGoods;
    @BindView(R.id.rv_persons)
    MZBannerView rvPersons;
    @BindView(R.id.rv_persons_2)
    MZBannerView rvGold;
    @BindView(R.id.btn_location)
    Button btnLocation;
    /*---------------------------------标题栏-------------------------------------*/
    @BindView(R.id.customer_title)
    RelativeLayout customerTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_find_goods)
    TextView tvFindGoods;
    @BindView(R.id.tv_find_persons)
    TextView tvFindPersons;
    @BindView(R.id.tv_find_economic_man)
    TextView tvFindEconomicMan;
    @BindView(R.id.content_RelativeLayout)
    RelativeLayout contentRelativeLayout;
    @BindView(R.id.tv_select_role)
    TextView tvSelectRole;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_nearby_info)
    TextView tvNearbyInfo;
    private AMap mAMap;
    /**
     * Set to this activity in onCreate; used for intents, adapters and resource lookups.
     */
    public Context context;
    /**
     * Zoom used whenever the camera is moved to a location fix, a geocoded area or a selected
     * goods card; initMap starts the map at 10 instead.
     */
    private int zoomLevel = 13;//默认地图缩放值
    JDCityPicker cityPicker;
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;//选择地址类型 默认省市区
    private JDCityConfig jdCityConfig;//三级地址选择自定义样式类
    /**
     * Area id sent with every goods request and with person requests for most roles. The city
     * picker sets it to the chosen region's id, and each reverse geocode done with refresh on
     * replaces it with the centre's adcode.
     */
    private String areaId = "";
    private String areaName = "";
    /*---------------------------------地图-------------------------------------*/
    private MyLocationStyle style;
    private Point mPoint;
    /**
     * Latest map centre, written by the location fix, the forward geocode result and every
     * finished camera move, and read by the data requests and the result-list screen. Stays null
     * until the first of these happens.
     */
    private LatLng mLatLng;//屏幕中点经纬度坐标
    private GeocodeSearch mGeocodeSearch;//地理信息解析相关类
    @BindView(R.id.nearby_ns_map_search_im)
    ImageView nearbyNsMapSearchIm;
    @BindView(R.id.search_input_content_view)
    TextView searchInputContentView;
    /*---------------------------------搜索-------------------------------------*/
    private int isFindGoods = 1;//默认搜索商品
    /*---------------------------------角色-------------------------------------*/
    @BindView(R.id.identity_recycle)
    RecyclerView identityRecycle;
    @BindView(R.id.tv_result_tag)
    TextView tvResultTag;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_nearby_result)
    LinearLayout llNearbyResult;
    @BindView(R.id.layout_menu_right)
    RelativeLayout layoutMenuRight;
    private RoleAdapter mRoleAdapter;
    /**
     * Handed to mRoleAdapter; role responses clear and refill this same list and then notify the
     * adapter.
     */
    private List<RoleListResponse.RoleItem> mRoleDatas = new ArrayList<>();
    private GoodsAdapter mGoodAdapter;
    private MerchantAdapter mPersonAdapter;
    /**
     * Gold people from the fixed-role request in requestDataByLocation; they fill rvGold, the
     * strip count and the popup list.
     */
    private List<NearbyItem> mGoldPeopleDatas = new ArrayList<>();
    /**
     * Goods for the current centre; after drawMarkers, index i here matches index i in markers.
     */
    private List<GoodsResponse.GoodsItem> mGoodData = new ArrayList<>();
    private List<GoodsResponse.GoodsItem> listDiff = new ArrayList<>();
    /**
     * People for modes 2 and 3, with the same index match against markers.
     */
    private List<NearbyItem> mPersonList = new ArrayList<>();
    private LatLonPoint mLastLatLonPoint;
    /**
     * Role id for person searches, set by the role drawer or by the mode 3 switch; while it is
     * empty, requestUserMapList sends nothing.
     */
    private String mCurrentId = "";
    /**
     * Markers in list order. The highlighted marker added by refreshMarker is not stored here, so
     * indexes stay aligned with the data list.
     */
    private List<Marker> markers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The map view must get onCreate before getMap is used. The role request is sent first,
        // and its answer notifies mRoleAdapter, which initData creates. initData runs before
        // initMap because initMap's location and camera callbacks lead to loads that fill the
        // banners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_home);
        ButterKnife.bind(this);
        context = this;
        mMapView.onCreate(savedInstanceState);//此方法必须调用
        /*--------------- 角色查询 -----------------*/
        requestUserRoleType();

        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放控件
        initData();
        initMap();

    }

    /**
     * Lifecycle calls here and in the next three methods are forwarded to the MapView, as the map
     * SDK requires for it to run and release its resources.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Builds the picker and the role list, then wires each banner's page clicks. The clicked
     * position indexes the list that banner was last filled from: goods open the detail page with
     * the goods id, and people open the personal card with their id.
     */
    private void initData()
    {
        initDefaultData();
        initCityPicker();
        initRecycleView();

        rvGoods.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("list.id", mGoodData.get(position).getId()));
            }
        });
        rvPersons.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                startActivity(new Intent(NearbyHomeActivity.this, PersonalCenterCardActivity.class).putExtra("ids", mPersonList.get(position).getId()));
            }
        });
        rvGold.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                startActivity(new Intent(NearbyHomeActivity.this, PersonalCenterCardActivity.class).putExtra("ids", mGoldPeopleDatas.get(position).getId()));

            }
        });
    }

    private void initDefaultData()
    {

    }

    /**
     * Builds the area picker once; showCityPop opens it, and cancelling leaves the area as it was.
     */
    private void initCityPicker()
    {
        jdCityConfig = new JDCityConfig.Builder().build();
        jdCityConfig.setShowType(mWheelType);
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener()
        {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district)
            {
                // Later checks overwrite earlier ones, so the most specific level given wins.
                // Picking a province, city and district keeps the district's id and name, while a
                // province alone keeps the province's.
                if (province != null) {
                    areaId = province.getId();
                    areaName = province.getName();
                }
                if (city != null) {
                    areaId = city.getId();
                    areaName = city.getName();

                }
                if (district != null) {
                    areaId = district.getId();//上传的是区的
                    areaName = district.getName();
                }
                tvArea.setText(areaName);
                // Forward geocoding the name moves the camera in onGeocodeSearched. The camera
                // stop then reverse geocodes and reloads, and that reverse geocode replaces areaId
                // with the centre's adcode when refresh is on.
                getAddress(areaName, areaId);//根据id 定位点

            }

            @Override
            public void onCancel()
            {
            }
        });
    }

    /**
     * Fills the right-hand drawer with roles. A tap closes the drawer, shows the role name, stores
     * its id as mCurrentId and reloads with it once a centre is known.
     */
    private void initRecycleView()
    {
        mRoleAdapter = new RoleAdapter(context, mRoleDatas);
        identityRecycle.setAdapter(mRoleAdapter);
        identityRecycle.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRoleAdapter.setOnRoleItemClickListener(new RoleAdapter.RoleClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                drawerLayout.closeDrawer(Gravity.END);
                tvSelectRole.setText(mRoleDatas.get(position).getName());
                mCurrentId = mRoleDatas.get(position).getId();
                // getData may still skip this load if a selection cleared isNeedRefresh and it has
                // not yet been set back.
                if (mLatLng != null) getData(mLatLng, "1");

            }
        });

    }

    private void initMap()
    {
        // The SDK's privacy flags are set before GeocodeSearch is built; any exception from this
        // block is caught and ignored.
        try {
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
        }
        mAMap.setMyLocationEnabled(true);

        // The map starts at zoom 10; the first location fix moves it to zoomLevel.
        CameraUpdate mUpdate = CameraUpdateFactory.zoomTo(10);
        mAMap.moveCamera(mUpdate);// 改变地图的放大缩小级别

        style = new MyLocationStyle();// 初始化定位蓝点样式类
        style.myLocationIcon(null);
        style.strokeWidth(0);//去掉定位的圆圈外框
        style.radiusFillColor(0x00000000);//去掉定位的原圈
        style.interval(2000);//设置发送定位请求的时间间隔
        mAMap.setMyLocationStyle(style);
        // Registering this activity as location source makes the map call activate when the
        // location layer is enabled, and activate starts the location client.
        mAMap.setLocationSource(this);//设置定位监听
        mAMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        mAMap.setOnCameraChangeListener(this);//对amap添加移动地图事件监听器
        mAMap.setOnMarkerDragListener(this);//对amap添加marker拖拽事件监听器
        mAMap.setMyLocationEnabled(true);//显示定位蓝点
        mGeocodeSearch.setOnGeocodeSearchListener(this);// 地理编码回调 和逆解析
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                // The flag is cleared before selecting, so the camera move from the card page
                // selection reloads nothing; whichever later reverse geocode or getData call sees
                // the flag sets it back to true. The marker's index in markers is its index in the
                // current list and drives both the card and the highlight: mode 1 goes to goods,
                // modes 2 and 3 go to people. Returning false leaves the event unconsumed for the
                // map's own marker handling.
                isNeedRefresh = false;
                try {
                    if (markers.contains(marker)) {
                        if (isFindGoods == 1) {
                            setGoods(markers.indexOf(marker));
                            refreshMarker(markers.indexOf(marker));
                        } else {
                            setPerson(markers.indexOf(marker));
                            refreshMarker(markers.indexOf(marker));
                        }
                    }
                } catch (Exception e) {

                }
                return false;
            }
        });
    }

    /**
     * Client and options for the location fix. The listener belongs to the map; it is handed over
     * in activate and cleared in deactivate.
     */
    private AMapLocationClient mAmapLocationClient;
    private AMapLocationClientOption mAmapLocationClientOption = new AMapLocationClientOption();
    private OnLocationChangedListener mOnLocationChangedListener;

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener)
    {
        // The stored listener draws the blue dot in onLocationChanged; while it is null, fixes are
        // ignored.
        mOnLocationChangedListener = onLocationChangedListener;
        try {
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            mAmapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
        }
        //设置定位参数
        mAmapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Each startLocation yields one fix; the location button calls startLocation again to get
        // another.
        mAmapLocationClientOption.setOnceLocation(true);//是否单次定位
        mAmapLocationClientOption.setOnceLocationLatest(true);//定位策略提高首次定位成功率
        mAmapLocationClientOption.setInterval(1000);
        // Address fields are requested so the fix carries the district shown in tvArea.
        mAmapLocationClientOption.setNeedAddress(true);
        mAmapLocationClientOption.setWifiScan(false);
        mAmapLocationClientOption.setMockEnable(false);
        mAmapLocationClientOption.setHttpTimeOut(20000);
        mAmapLocationClientOption.setLocationCacheEnable(false);//不使用缓存定位
        mAmapLocationClient.setLocationOption(mAmapLocationClientOption);

        // Results arrive in onLocationChanged.
        mAmapLocationClient.setLocationListener(this);
        mAmapLocationClient.startLocation();//开始定位
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate()
    {
        // Stops and frees the client; a later activate builds a new one.
        mOnLocationChangedListener = null;
        if (mAmapLocationClient != null) {
            mAmapLocationClient.stopLocation();
            mAmapLocationClient.onDestroy();
        }
        mAmapLocationClient = null;
    }

    //根据当前搜索模式添加地图标点
    public void drawMarkers()
    {
        // The whole map is cleared first, so any earlier highlight goes too. Adding one marker per
        // item in list order keeps markers index i pointing at item i. Mode 1 draws goods, and
        // modes 2 and 3 draw mPersonList.
        mAMap.clear();
        markers.clear();
        if (isFindGoods == 1) {
            for (int i = 0; i < mGoodData.size(); i++) {
                // Goods markers pick their background from the item's supply type in createMarker.
                Marker mar1 = mAMap.addMarker(createMarker(new LatLng(mGoodData.get(i).getLat(), mGoodData.get(i).getLng()), mGoodData.get(i).getName(), mGoodData.get(i)));
                mar1.showInfoWindow();
                markers.add(mar1);

            }
        } else {
            for (int i = 0; i < mPersonList.size(); i++) {
                Marker mar1 = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(i).getLat(), mPersonList.get(i).getLng()), mPersonList.get(i).getName(), mPersonList.get(i)));
                mar1.showInfoWindow();
                markers.add(mar1);
            }
        }
    }

    /**
     * 切换搜索模式：1 商品，2 人，3 经济人
     *
     * @param targetType
     */
    private void changeFindMode(int targetType)
    {
        // Used for modes 1 and 2. The chosen tab gets the selected background and white text, the
        // others the unselected look, and the role selector shows only in mode 2.
        tvResultTag.setText(targetType == 1 ? "条相关货源" : "条相关的人");
        tvFindGoods.setBackground(context.getResources().getDrawable(targetType == 1 ? R.drawable.search_selected_bg_green : R.drawable.search_unselected_bg_green));
        tvFindPersons.setBackground(context.getResources().getDrawable(targetType == 2 ? R.drawable.search_selected_bg_green : R.drawable.search_unselected_bg_green));
        tvFindEconomicMan.setBackground(context.getResources().getDrawable(targetType == 3 ? R.drawable.search_selected_bg_green : R.drawable.search_unselected_bg_green));
        tvSelectRole.setVisibility(targetType == 2 ? View.VISIBLE : View.GONE);
        tvFindGoods.setTextColor(context.getResources().getColor(targetType == 1 ? R.color.white : R.color.search_color));
        tvFindPersons.setTextColor(context.getResources().getColor(targetType == 2 ? R.color.white : R.color.search_color));
        tvFindEconomicMan.setTextColor(context.getResources().getColor(targetType == 3 ? R.color.white : R.color.search_color));
        // Markers are removed at once. The reload comes from the reverse geocode of the current
        // centre, whose callback calls getData for the new mode, so mLatLng must already be set.
        mAMap.clear();
        markers.clear();
        getAddress(mLatLng);
        tvNearbyInfo.setText("0");
        // The gold strip stays visible for goods and is hidden for people.
        if (targetType == 1) {
            llPerson.setVisibility(View.VISIBLE);
        } else {
            llPerson.setVisibility(View.GONE);
        }
    }


    /**
     * When false, the next reverse geocode or getData call skips its reload and sets this back to
     * true. Card and marker selection clear it so that their camera moves do not refetch.
     */
    private boolean isNeedRefresh = true;

    private void getData(LatLng mLatLng, String businessID)
    {
        // Routes a load by mode: 1 fetches goods and the gold list, 2 and 3 fetch people for
        // mCurrentId, each sending longitude before latitude. For example, after a marker tap
        // clears the flag, the next call loads nothing and only sets the flag back.
        if (isNeedRefresh) {
            if (isFindGoods == 1) {
                requestDataByLocation(mLatLng.longitude, mLatLng.latitude, businessID);
            } else {
                requestUserMapList(mLatLng.longitude, mLatLng.latitude, businessID);
            }
        } else {
            isNeedRefresh = true;
        }
    }


    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation)
    {
        if (mOnLocationChangedListener != null && amapLocation != null) {
            LogUtil.e(" onLocationChanged");
            if (amapLocation.getErrorCode() == 0) {
                // The blue dot, area and camera are updated only for a fix without an error code.
                mOnLocationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                tvArea.setText(amapLocation.getDistrict());

                // This point becomes the centre. Moving the camera to it triggers
                // onCameraChangeFinish, which reverse geocodes and so loads data for it.
                mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, zoomLevel));
            }
        }
    }

    @OnClick({R.id.btn_location, 2131296726, 2131297306, R.id.tv_find_economic_man, R.id.tv_find_goods, R.id.tv_find_persons, R.id.tv_select_role, R.id.tv_area, R.id.ll_search, R.id.ll_nearby_result, R.id.ll_person})
    public void onViewClicked(View view)
    {
        // Handles the location button, the three mode tabs, the role and area selectors, the
        // search bar, the result count area and the gold strip.
        switch (view.getId()) {
            case R.id.btn_location:
                // Cards are hidden and another single fix is requested; that fix moves the camera,
                // which reloads data.
                hideBottomBanner();
                mAmapLocationClient.startLocation();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_find_goods:
                // Each tab acts only when it changes the mode, and it sets isNeedRefresh so the
                // reload after the switch is not skipped.
                if (isFindGoods != 1) {
                    isFindGoods = 1;
                    isNeedRefresh = true;
                    changeFindMode(1);
                }

                break;
            case R.id.tv_find_persons:
                if (isFindGoods != 2) {
                    isFindGoods = 2;
                    isNeedRefresh = true;
                    changeFindMode(2);
                }
                break;
            case R.id.tv_find_economic_man:
                if (isFindGoods != 3) {
                    isFindGoods = 3;
                    isNeedRefresh = true;
                    // Mode 3 uses its own switch, which fixes the role id and sends its request at
                    // once.
                    changeFindMode();
                }
                break;
            case R.id.tv_select_role:
                showRoleDrawer();
                break;
            case R.id.tv_area:
                showCityPop();
                break;
            case R.id.ll_search:
                // The search page is told the current mode. onActivityResult reloads only when
                // that page finishes with result code 2.
                startActivityForResult(new Intent(context, NearSearchActivity.class).putExtra("isGoods", isFindGoods), 1);
                break;
            case R.id.ll_nearby_result:
                // Nothing opens before a centre is known, since the list page needs its
                // coordinates.
                if (mLatLng == null) break;
                // The list page gets the same inputs as the map requests: the centre, a goods flag
                // that is true only in mode 1, the role id, the area text, the search text and
                // areaId.
                startActivityForResult(new Intent(context, NearResultListActivity.class)
                        .putExtra("lng", mLatLng.longitude)
                        .putExtra("lat", mLatLng.latitude)
                        .putExtra("isFindGoods", isFindGoods == 1)
                        .putExtra("id", mCurrentId)
                        .putExtra("area", tvArea.getText() + "")
                        .putExtra("tag", searchInputContentView.getText() + "")
                        .putExtra("areaId", areaId), 1);
                break;
            case R.id.ll_person:
                // The popup lists mGoldPeopleDatas attached to the strip; a picked row opens that
                // person's card.
                GoldDialog goldDialog = new GoldDialog(this, mGoldPeopleDatas);
                goldDialog.setOnDialogClickListener(position -> openPersonCard(position));
                new XPopup.Builder(this)
                        .atView(llPerson)  // 依附于所点击的View
                        .asCustom(goldDialog)
                        .show();
                break;
        }
    }

    private void openPersonCard(int position)
    {
        // position indexes mGoldPeopleDatas, the list the popup was built from.
        startActivity(new Intent(this, PersonalCenterCardActivity.class).putExtra("ids", mGoldPeopleDatas.get(position).getId()));
    }

    private void hideBottomBanner()
    {
        // Only the goods and person cards are hidden; the gold strip keeps its visibility.
        rvGoods.setVisibility(View.GONE);
        rvPersons.setVisibility(View.GONE);
    }

    private void showCityPop()
    {
        cityPicker.showCityPicker();
    }

    private void showRoleDrawer()
    {
        drawerLayout.openDrawer(Gravity.END);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled. The returned type name becomes the
        // search text for the next request, and the centre is reloaded. Any other result changes
        // nothing.
        if (requestCode == 1)//从搜索页面返回，更新搜索内容
        {
            if (resultCode == 2) {
                String typeName = data.getStringExtra("type_name");
                searchInputContentView.setText(typeName);
                getData(mLatLng, "1");
            }
        }
    }

    /**
     * Success code from the geocoding service; both geocode callbacks ignore any other code
     * without a message.
     */
    private int REQUEST_SUCCESS_CODE = 1000;//地理解析成功返回码

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode)
    {
        // Runs after each reverse geocode of the centre, which follows every finished camera move
        // and each switch to mode 1 or 2. It shows the district. With refresh on, it also replaces
        // areaId with the centre's adcode and loads data; with refresh off, it skips both and sets
        // the flag back.
        if (rCode == REQUEST_SUCCESS_CODE) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                tvArea.setText(address.getDistrict());
                if (isNeedRefresh) {
                    areaId = address.getAdCode();//行政区划 id
                    // getData still sees the flag as true here, so the load is sent.
                    getData(mLatLng, "1");
                }
                isNeedRefresh = true;
            } else {
                Toasts.toasty_err(this, "搜索失败,请检查网络连接！");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode)
    {
        // Answers a picked area. The first match becomes the centre and the camera moves there,
        // which in turn reverse geocodes and reloads. An empty match list shows a toast and leaves
        // the map where it was.
        if (rCode == REQUEST_SUCCESS_CODE) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                //解析result获取坐标信息
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                double latitude = address.getLatLonPoint().getLatitude();
                double longitude = address.getLatLonPoint().getLongitude();
                mLatLng = new LatLng(latitude, longitude);
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, zoomLevel));

            } else {
                ToastUtils2.show(context, "城市数据异常");
            }
        }
    }

    /**
     * This empty callback and the ones below it satisfy the camera, marker drag and map click
     * listeners registered in initMap.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition)
    {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition)
    {
        // Every camera stop, whether from a pan, a fix, a picked area or a selected card, makes
        // the target the new centre and starts a reverse geocode.
        mLatLng = cameraPosition.target;
        getAddress(mLatLng);
    }

    @Override
    public void onMarkerDrag(Marker marker)
    {

    }

    @Override
    public void onMarkerDragEnd(Marker marker)
    {

    }

    @Override
    public void onMarkerDragStart(Marker marker)
    {

    }

    @Override
    public void onMapClick(LatLng latLng)
    {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable-state variant is forwarded to the map view as well.
        mMapView.onSaveInstanceState(outState);
    }

    private void requestUserRoleType()
    {
        // Loads the role choices once, from onCreate. A successful answer replaces the list even
        // when it has no roles; an unsuccessful answer or an error leaves the list as it was, and
        // errors are only logged.
        ApiClient.getInstance().createService(UserApi.class).findUerType()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<RoleListResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.getMessage());
                    }

                    @Override
                    public void onNext(RoleListResponse roleResponse) {
                        if (roleResponse.isResult()) {
                            mRoleDatas.clear();
                            if (roleResponse.getData() != null && roleResponse.getData().size() > 0) {
                                mRoleDatas.addAll(roleResponse.getData());
                                Log.d("li--","size of roles:"+ roleResponse.getData().size());
                            }
                            mRoleAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void requestDataByLocation(Double lng, Double lat, String businessID)
    {
        // Sends two independent requests for the same point: goods filtered by search text, areaId
        // and businessID, and the gold list for a fixed role id with no name filter. Each answer
        // updates only its own list, so they may arrive in either order.
        hideBottomBanner();
        ApiClient.getInstance().createService(UserApi.class).getGoodsWithAreaId(lng, lat, searchInputContentView.getText() + "", areaId, businessID)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<GoodsResponse>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        com.andview.refreshview.utils.LogUtils.e(TAG + e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsResponse response)
                    {
                        if (response.isResult()) {
                            mGoodData.clear();
                            Log.e(TAG, response.getMessage());
                            if (response.getData() != null && response.getData().size() > 0) {
                                mGoodData.addAll(response.getData());
                                for (int i = 0; i < mGoodData.size(); i++) {
                                    // Joining with "" turns a null name into "null", which the
                                    // first replace then removes, and all spaces are dropped: null
                                    // becomes "" and "Fresh apples" becomes "Freshapples".
                                    mGoodData.get(i).setName(("" + mGoodData.get(i).getName()).replace("null", "").replace(" ", ""));
                                }
                                // The count shown is the number of goods, not of gold people.
                                tvNearbyInfo.setText(mGoodData.size() + "");
                                Log.e(TAG, response.getData().size() + "");
                            } else {
                                tvNearbyInfo.setText("0");
                            }

                            // Markers are redrawn even for an empty list, which clears them from
                            // the map.
                            netDataChange();
                        } else {
                            // On an unsuccessful answer the old goods, markers and count stay as
                            // they were.
                            Log.e(TAG, response.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });

        // This role id is the same one the mode 3 switch stores in mCurrentId.
        ApiClient.getInstance().createService(UserApi.class).findPersonMapListWithId(lng, lat, "200201", "", areaId, businessID)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<ApiResponse<List<NearbyItem>>>() {
                    @Override
                    public void onError(Throwable e) {
                        com.andview.refreshview.utils.LogUtils.e(TAG + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse<List<NearbyItem>> response) {
                        if (response.isResult()) {
                            // The gold list is replaced by each successful response. An empty
                            // result empties the list and hides the strip.
                            mGoldPeopleDatas.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                mGoldPeopleDatas.addAll(response.getData());
                            }
                            setGold();
                        }
                        Log.e(TAG, mPersonList.size() + "");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    private void netDataChange()
    {
        // The single redraw point after goods or people arrive.
        drawMarkers();
    }

    /**
     * 切换到经济人搜索模式
     */
    private void changeFindMode()
    {
        // Mode 3 switch. It styles the tabs like changeFindMode(int) with the third tab selected,
        // hides the role selector and the gold strip, and fixes the role id. Unlike the other
        // modes it requests people directly instead of waiting for a reverse geocode, and it skips
        // the request while no centre is known.
        tvResultTag.setText("条相关的人");
        //tvFindPersons 设置为经济人时，需要去除这个标签
        tvFindPersons.setBackground(context.getResources().getDrawable(R.drawable.search_unselected_bg_green));

        tvFindEconomicMan.setBackground(context.getResources().getDrawable(R.drawable.search_selected_bg_green));
        tvFindGoods.setBackground(context.getResources().getDrawable(R.drawable.search_unselected_bg_green));
        tvSelectRole.setVisibility(View.GONE);
        tvFindGoods.setTextColor(context.getResources().getColor(R.color.search_color));
        tvFindPersons.setTextColor(context.getResources().getColor(R.color.search_color));
        tvFindEconomicMan.setTextColor(context.getResources().getColor(R.color.white));
        mCurrentId = "200201";
        if (mLatLng != null) {
            requestUserMapList(mLatLng.longitude, mLatLng.latitude, "1");
        }
        tvNearbyInfo.setText("0");
        llPerson.setVisibility(View.GONE);
    }

    private void requestUserMapList(Double lng, Double lat, String businessID)
    {
        // Cards are hidden before the role check, so a missing role still clears them; with no
        // role id, nothing is sent and a toast asks for one.
        hideBottomBanner();
        if (TextUtils.isEmpty(mCurrentId)) {
            ToastUtils2.show(context, "请先选择角色");
            return;
        }

        Log.e(TAG, lng + " " + lat + " " + mCurrentId);
        String aid = areaId;
        String name = searchInputContentView.getText() + "";
        // For these three role ids the search text and area id are blanked, so the request filters
        // by point only; other roles send both.
        if (TextUtils.equals(mCurrentId, "200240")
                || TextUtils.equals(mCurrentId, "200230")
                || TextUtils.equals(mCurrentId, "200220")
        ) {
            name = "";
            aid = "";
        }
        ApiClient.getInstance().createService(UserApi.class).findPersonMapListWithId(lng, lat, mCurrentId, name, aid, businessID)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<ApiResponse<List<NearbyItem>>>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        com.andview.refreshview.utils.LogUtils.e(TAG + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse<List<NearbyItem>> response)
                    {
                        Log.e(TAG, response.getMessage());
                        Log.e(TAG, (response.getData() == null ? 0 : response.getData().size()) + "");
                        Log.e(TAG, response.isResult() + "");
                        if (response.isResult()) {
                            // The person list is replaced by each successful response. An empty
                            // result empties the list, and the count shows zero.
                            mPersonList.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPersonList.addAll(response.getData());
                            }
                            tvNearbyInfo.setText(mPersonList.size() + "");
                            netDataChange();
                        } else {
                            // A failed answer sets the count to zero but leaves mPersonList and
                            // the markers as they were.
                            tvNearbyInfo.setText("0");
                            Log.e(TAG, response.getMessage());
                        }
                        Log.e(TAG, mPersonList.size() + "");
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });
    }

    public void getAddress(String name, String targetCode)
    {
        GeocodeQuery query = new GeocodeQuery(name, targetCode);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        // The result arrives in onGeocodeSearched, which moves the camera to it.
        mGeocodeSearch.getFromLocationNameAsyn(query);//根据id定位查询数据
    }

    /**
     * latlng转地址
     *
     * @param latlng
     */
    public void getAddress(LatLng latlng)
    {
        //第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint point = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 50, GeocodeSearch.AMAP);
        // The answer arrives in onRegeocodeSearched, which may reload data depending on
        // isNeedRefresh.
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    public void geocodeLatlon(LatLonPoint latLonPoint)
    {
    }

    /**
     * Spreads goods that lie close to the item kept before them. Any axis within threshold is
     * raised, by 0.001 for latitude or by 0.002 for longitude. Items are changed in place and the
     * same objects are returned, and a null or empty list throws IllegalArgumentException. Example
     * with threshold 0.0005: a previous item at (30.000, 120.000) and a next item at (30.0003,
     * 120.004) give latDiff 0.0003, so the latitude becomes 30.0013, while lngDiff 0.004 leaves
     * the longitude unchanged.
     */
    public static List<GoodsResponse.GoodsItem> processCoordinates(List<GoodsResponse.GoodsItem> coordinates,  double threshold) {
        if (coordinates == null || coordinates.isEmpty()) {
            throw new IllegalArgumentException("Input coordinates list cannot be null or empty");
        }

        List<GoodsResponse.GoodsItem> processedCoordinates = new ArrayList<>();
        Random random = new Random();

        // 添加初始点
        processedCoordinates.add(coordinates.get(0));

        for (int i = 1; i < coordinates.size(); i++) {
            // The previous item is read from the output, so comparisons use its already shifted
            // position. The output gains one entry per step, so index i-1 is always filled.
            GoodsResponse.GoodsItem prev = processedCoordinates.get(i - 1);
            GoodsResponse.GoodsItem current = coordinates.get(i);

            double latDiff = Math.abs(current.getLat() - prev.getLat());
            double lngDiff = Math.abs(current.getLng() - prev.getLng());

            // 处理两个方向的差值
            if (latDiff <= threshold) {
                current.setLat(current.getLat() + 0.001);
            }
            if (lngDiff <= threshold) {
                current.setLng(current.getLng() + 0.002);
            }

            processedCoordinates.add(current);
        }

        return processedCoordinates;
    }



    public void refreshMarker(int targetCode)
    {
        Log.d("li---------", targetCode + "");
        // Redraws every marker in list order, then adds one extra highlighted marker on top for
        // the selected index. That extra marker is kept out of markers so that marker indexes
        // still match the list. A negative index changes nothing. An index past the list throws
        // after the plain markers are drawn, and the callers catch it.
        if (targetCode < 0) {
            return;
        }
        mAMap.clear();
        markers.clear();
        if (isFindGoods == 1) {
            for (int i = 0; i < mGoodData.size(); i++) {
                Marker mar1 = mAMap.addMarker(createMarker(new LatLng(mGoodData.get(i).getLat(), mGoodData.get(i).getLng()), mGoodData.get(i).getName(), mGoodData.get(i)));
                mar1.showInfoWindow();
                markers.add(mar1);
            }
            Marker mar1 = mAMap.addMarker(createMarker(new LatLng(mGoodData.get(targetCode).getLat(), mGoodData.get(targetCode).getLng()), mGoodData.get(targetCode).getName(), targetCode));
            mar1.showInfoWindow();

        } else {
            for (int i = 0; i < mPersonList.size(); i++) {
                Marker mar1 = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(i).getLat(), mPersonList.get(i).getLng()), mPersonList.get(i).getName(), mPersonList.get(i)));
                mar1.showInfoWindow();
                markers.add(mar1);
            }
            Marker mar1 = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(targetCode).getLat(), mPersonList.get(targetCode).getLng()), mPersonList.get(targetCode).getName(), targetCode));
            mar1.showInfoWindow();
        }
    }

    /**
     * 创建marker
     *
     * @param latLng    点的经纬度
     * @param title     标题
     * @param goodsItem 商品数据
     */
    private MarkerOptions createMarker(LatLng latLng, String title, GoodsResponse.GoodsItem goodsItem)
    {
        // The label view becomes the marker bitmap. Supply type "1", or no supply type, uses
        // icon_marker; any other value uses icon_marker2.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView textView = view.findViewById(R.id.titleTv);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        if (goodsItem.getSupType() != null) {
            if (TextUtils.equals("1", goodsItem.getSupType())) {
                textView.setBackgroundResource(R.drawable.icon_marker);
            } else {
                textView.setBackgroundResource(R.drawable.icon_marker2);
            }
        } else {
            textView.setBackgroundResource(R.drawable.icon_marker);
        }
        textView.setText(title);
        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
    }

    /**
     * 创建marker
     *
     * @param latLng     点的经纬度
     * @param title      标题
     * @param nearbyItem 人员数据
     */
    private MarkerOptions createMarker(LatLng latLng, String title, NearbyItem nearbyItem)
    {
        // People always get the plain background with black text.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView textView = view.findViewById(R.id.titleTv);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setBackgroundResource(R.drawable.icon_marker);
        textView.setText(title);
        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
    }

    /**
     * 创建marker
     *
     * @param latLng 点的经纬度
     * @param title  标题
     * @param index  选中的下标
     */
    private MarkerOptions createMarker(LatLng latLng, String title, int index)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView textView = view.findViewById(R.id.titleTv);
        // The selected style, white text on icon_marker2, sets the highlighted marker apart from
        // the black-text markers beneath it.
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.icon_marker2);
        textView.setText(title);
        return new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
    }

    private void setGold()
    {
        // An empty gold list hides the strip and leaves rvGold as it was. Otherwise the count, the
        // pages and the current page (the first) are reset.
        if (mGoldPeopleDatas.size() <= 0) {
            llPerson.setVisibility(View.GONE);
            return;
        } else {
            llPerson.setVisibility(View.VISIBLE);
        }
        tvPersonNum.setText(String.valueOf(mGoldPeopleDatas.size()));
        rvGold.setIndicatorVisible(false);
        rvGold.setPages(mGoldPeopleDatas, new MZHolderCreator<PersonViewHolder>() {
            @Override
            public PersonViewHolder createViewHolder() {
                return new PersonViewHolder();
            }
        });
        rvGold.getViewPager().setCurrentItem(0);

    }

    private void setGoods(int targetIndex)
    {
        // Fills and shows the goods cards, hides the person cards and shows the gold strip, then
        // opens the page for the tapped marker; an empty list changes nothing.
        if (mGoodData.size() <= 0) {
            return;
        }
        rvGoods.setVisibility(View.VISIBLE);
        rvPersons.setVisibility(View.GONE);
        llPerson.setVisibility(View.VISIBLE);
        rvGoods.setPages(mGoodData, new MZHolderCreator<GoodsViewHolder>() {
            @Override
            public GoodsViewHolder createViewHolder() {
                return new GoodsViewHolder();
            }
        });
        rvGoods.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Selecting a page centres the camera at zoomLevel on the marker with the same
                    // index and highlights it. Clearing the flag first stops the resulting camera
                    // move from reloading the list and replacing the cards being browsed.
                    isNeedRefresh = false;
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(markers.get(i).getPosition().latitude,
                            markers.get(i).getPosition().longitude), zoomLevel));
                    mAMap.setOnCameraChangeListener(NearbyHomeActivity.this);
                    refreshMarker(i);
                } catch (Exception e) {
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // When this changes the page, onPageSelected also moves the camera there; the marker click
        // handler highlights the marker itself either way.
        rvGoods.getViewPager().setCurrentItem(targetIndex);
    }

    private void setPerson(int targetIndex)
    {
        // Same flow as setGoods but for people. The gold strip is left alone, and page selection
        // pans with changeLatLng, which keeps the current zoom.
        if (mPersonList.size() <= 0) {
            return;
        }
        rvPersons.setVisibility(View.VISIBLE);
        rvGoods.setVisibility(View.GONE);
        rvPersons.setPages(mPersonList, new MZHolderCreator<MerchantViewHolder>() {
            @Override
            public MerchantViewHolder createViewHolder() {
                return new MerchantViewHolder();
            }
        });
        rvPersons.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    isNeedRefresh = false;
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(markers.get(i).getPosition().latitude, markers.get(i).getPosition().longitude)));
                    mAMap.setOnCameraChangeListener(NearbyHomeActivity.this);
                    refreshMarker(i);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rvPersons.getViewPager().setCurrentItem(targetIndex);
    }


}

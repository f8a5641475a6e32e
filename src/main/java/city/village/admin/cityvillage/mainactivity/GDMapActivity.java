/*
 * Lets the user pick an address on an AMap 2D map and hands it back to the screen that opened it.
 * A one-shot, high-accuracy location fix places a draggable pin. After that, camera moves, map
 * taps and marker drags each start an asynchronous reverse-geocode, and the answer arrives in
 * onRegeocodeSearched. These paths fill the shared locationEntity, write the address and
 * coordinates to preferences, and post the entity to LocationResultHandler, which shows it in
 * mEtAddress and caches it again. When opened from the organization rush-order screen or
 * PersonageMessageActivity, the text box also drives keyword tips and a history list from the
 * database. On confirm, the choice goes back as JSON through setResult or as an EventBus event.
 */
package city.village.admin.cityvillage.mainactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.LocationAdapter;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.LocationEntuty;
import city.village.admin.cityvillage.database.LocationEntutyDao;
import city.village.admin.cityvillage.ui_market_tools.OrganizationFightBillActivity;
import city.village.admin.cityvillage.utils.SPUtils;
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
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every map, location, geocoding, text, focus and click callback itself, so each
 * listener registration below passes this and all callbacks share the activity's fields directly.
 */
public class GDMapActivity extends BaseActivity implements LocationSource, AMapLocationListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerDragListener,
        GeocodeSearch.OnGeocodeSearchListener,
        View.OnClickListener, TextWatcher, Inputtips.InputtipsListener,
        View.OnFocusChangeListener,
        AdapterView.OnItemClickListener {//高德地图
    private String TAG = GDMapActivity.class.getSimpleName();
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mEtAddress)
    EditText mEtAddress;
    @BindView(R.id.mImgSelectOk)
    ImageView mImgSelectOk;
    @BindView(R.id.mImgDeleteAddress)
    ImageView mImgDeleteAddress;
    @BindView(R.id.mLvAddress)
    ListView mLvAddress;
    @BindView(R.id.mMyImgLocation)
    ImageView mMyImgLocation;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * Set by activate and cleared by deactivate and onDestroy; onLocationChanged ignores every fix
     * while it is null.
     */
    private OnLocationChangedListener mOnLocationChangedListener;
    //适配器刷新
    private AdapterRefreshHandler handlerDataChanged;
    /**
     * The only message what that AdapterRefreshHandler acts on; any other what value is ignored.
     */
    private final int GD_REQUEST_REFRESH_CODE = 2931;
    /**
     * Shows mLocationList in either history or search mode, switched with setIdenty before the
     * list is refilled.
     */
    private LocationAdapter mLocationAdapter;
    public static final String SOURCE = "source";
    /**
     * SOURCE and INTO_ID are the intent extra keys onCreate reads to decide intoIdentity.
     */
    public static final String INTO_ID = "Into_ID";
    /**
     * Null unless a recognised caller opened the screen; onStart turns on search mode only when it
     * is set, and the confirm button uses it to choose between setResult and EventBus.
     */
    private String intoIdentity;
    private Context mContext;
    /**
     * Name of the private preferences file holding the last shown address; the keys below are its
     * entries, except CITY_CODE and CURRENT_DETAIL_ADDRESS, which are written through SPUtils
     * instead.
     */
    public static final String GD_SP_LOCATION_NAME = "gd_location";
    public static final String GD_SP_LOCATION = "location";
    public static final String GD_SP_LAT = "latitude";
    public static final String GD_SP_LON = "longitude";
    /**
     * Written from each location fix and read back in onTextChanged to limit keyword tips to that
     * city.
     */
    public static final String CITY_CODE = "CityCode";
    public static final String CURRENT_DETAIL_ADDRESS = "CurrentDetailAddress";
    /**
     * Written by onLocationChanged and onRegeocodeSearched only; LocationResultHandler does not
     * write it.
     */
    public static final String GD_SP_AD_CODE = "Gd_sp_ADCode";
    /**
     * Holds province, city and district joined by single spaces.
     */
    public static final String GD_SP_AREA = "Gd_sp_Area";
    //绘制图钉的显示位置
    private Point mPoint;
    //地图要移动到的地点
    private LatLng mLatLng;
    private MyLocationStyle style;
    //地图移动到地点上的图钉
    private Marker mCenterMarker;
    //历史地址数据存取
    private List<LocationEntuty> mLocationList;
    /**
     * The current selection. Handler messages and list clicks replace it; the location and geocode
     * callbacks change it in place. The confirm button copies it field by field.
     */
    private LocationEntuty locationEntity;
    //存取用户当前缓存地址
    private SharedPreferences preference;
    /**
     * One editor is reused for every write; each batch of puts ends with apply.
     */
    private SharedPreferences.Editor edit;
    /**
     * Mirrors the text box focus; keyword tips are requested only while it is true.
     */
    private boolean isGetFocus;
    /**
     * The result code onRegeocodeSearched treats as success; any other code is ignored without a
     * message.
     */
    private int REQUEST_SUCCESS_CODE = 1000;
    /**
     * Created once by animMarker and simply restarted on later calls.
     */
    private ValueAnimator mAnimator;
    /**
     * Built in activate; stopped, destroyed and set to null in deactivate and onDestroy.
     */
    private AMapLocationClient mAmapLocationClient;
    //高德地图定位管理
    private AMap mAMap;
    //定位参数
    private AMapLocationClientOption mAmapLocationClientOption = new AMapLocationClientOption();
    /**
     * Assigned in onStart only in search mode; loadHistoryData reads through it.
     */
    private LocationEntutyDao locationEntutyDao;
    private LocationResultHandler mHandlerRe;
    //地址逆解析类
    private GeocodeSearch mGeocodeSearch;
    //专门搜索用到的类
    private InputtipsQuery inputtipsQuery;
    //搜索返回值
    private Inputtips inputtips;
    //记录上一个经纬度
    private LatLonPoint mLastLatLonPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mContext = this;
        // Binding must come before any of the annotated views are used below.
        ButterKnife.bind(this);
        //初始化地图控制器对象
        mMapView.onCreate(savedInstanceState);
        // Makes mViewStatus act as the title bar under a status bar coloured R.color.write, with
        // dark status bar text.
        ImmersionBar.with(this).
                titleBar(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write).init();
        Intent i = getIntent();
        String mintoId = i.getStringExtra(INTO_ID);
        String mIntentSource = i.getStringExtra(SOURCE);
        // Either check can set intoIdentity; if both extras match, the SOURCE check wins because
        // it runs second.
        if (OrganizationFightBillActivity.ORGANIZATION_RUSH_ORDER_ACTIVITY_ID.equals(mintoId)) {
            intoIdentity = OrganizationFightBillActivity.ORGANIZATION_RUSH_ORDER_ACTIVITY_ID;
        }
        if ("PersonageMessageActivity".equals(mIntentSource)) {
            intoIdentity = "PersonageMessageActivity";
        }
        preference = getSharedPreferences(GD_SP_LOCATION_NAME, Context.MODE_PRIVATE);
        edit = preference.edit();
        //初始化AMap对象
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Built-in zoom buttons are hidden; zoom is driven from code in initData and addMarker.
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // initData runs here so mGeocodeSearch, both handlers and the adapter exist before onStart
        // calls initEvent and loadHistoryData.
        initData();
        setStyle();
    }

    private void initData() {
        //初始化数据类
        mLocationList = new ArrayList<>();
        locationEntity = new LocationEntuty();
        // Privacy display and agreement are reported to the search SDK before the GeocodeSearch is
        // constructed.
        try {
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {

        }
        //开启定位图层
        mAMap.setMyLocationEnabled(true);
        // Created on the main thread, so messages it receives are handled there and may update
        // views.
        mHandlerRe = new LocationResultHandler(this);
        //设置缩放级别
        CameraUpdate cu = CameraUpdateFactory.zoomTo(15);
        mAMap.moveCamera(cu);
        // mLocationList is later cleared and refilled in place, never reassigned, and the adapter
        // is notified afterwards.
        mLocationAdapter = new LocationAdapter(mContext, mLocationList);
        mLvAddress.setAdapter(mLocationAdapter);
        handlerDataChanged = new AdapterRefreshHandler(this);
    }

    /**
     * Called from every onStart, so these listeners are set again each time the screen becomes
     * visible; each setter replaces the one before.
     */
    private void initEvent() {
        mMyImgLocation.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgSelectOk.setOnClickListener(this);
        //设置地图的定位资源
        mAMap.setLocationSource(this);
        //点击地图
        mAMap.setOnMapClickListener(this);
        //拖动标记
        mAMap.setOnMarkerDragListener(this);
        // With setLocationSource already called, enabling the location layer makes the map call
        // activate on this activity, which starts the fix.
        mAMap.setMyLocationEnabled(true);
        // onRegeocodeSearched receives results only after this registration.
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mImgDeleteAddress.setOnClickListener(this);
    }

    /**
     * Applies a LocationEntuty on the main thread. The entity becomes the selection and its
     * address is shown in a text box made uneditable. It is cached only when both coordinates are
     * present.
     */
    private class LocationResultHandler extends Handler {
        private WeakReference<GDMapActivity> activityWeakReference;

        public LocationResultHandler(GDMapActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference != null) {
                LocationEntuty locationEntuty = (LocationEntuty) msg.obj;
                // A message without an entity object changes nothing.
                if (locationEntuty != null) {
                    locationEntity = locationEntuty;
                    mEtAddress.setFocusableInTouchMode(false);
                    mEtAddress.setFocusable(false);
                    mEtAddress.setCursorVisible(false);
                    mEtAddress.setText(locationEntuty.getAddress());
                    // Coordinates are held as strings; an entity with an empty latitude or
                    // longitude is still shown and selected but not written to preferences.
                    if (!TextUtils.isEmpty(locationEntuty.getLatitude())
                            && !TextUtils.isEmpty(locationEntuty.getLongitude())
                    ) {
                        // The cached address is read back from the text box after trimming, so it
                        // matches what is displayed.
                        SPUtils.putString(getApplicationContext(), CURRENT_DETAIL_ADDRESS, mEtAddress.getText().toString().trim());
                        edit.putString(GD_SP_LOCATION, mEtAddress.getText().toString().trim());
                        edit.putString(GD_SP_LAT, locationEntuty.getLatitude());
                        edit.putString(GD_SP_LON, locationEntuty.getLongitude());
                        edit.putString(GD_SP_AREA, locationEntuty.getProvince() + " " + locationEntuty.getCity() + " " + locationEntuty.getDistrict());
                        edit.apply();
                    }
                }

            }
        }
    }

    /**
     * Switches the adapter to history mode and refills the list with the stored entities,
     * notifying the adapter after each added row.
     */
    private void loadHistoryData() {
        mLocationAdapter.setIdenty(LocationAdapter.IDENT_HISTORY);
        mLocationList.clear();
        //执行倒叙的历史遍历
        List<LocationEntuty> mList = locationEntutyDao.queryBuilder().orderDesc(LocationEntutyDao.Properties.Timestamp).list();
        for (LocationEntuty mLocation : mList) {
            mLocationList.add(mLocation);
            mLocationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The default location icon and accuracy ring are made invisible, so the pin from addMarker
     * and the circle drawn in onLocationChanged are the only position marks shown.
     */
    private void setStyle() {
        style = new MyLocationStyle();
        //不显示定位图标
        style.myLocationIcon(null);
        //设置精度圈的边框宽度
        style.strokeWidth(0);
        //设置定位圈颜色
        style.radiusFillColor(Color.TRANSPARENT);
        //设置定位间隔
        style.interval(2000);
        //设置地图的定位蓝点样式
        mAMap.setMyLocationStyle(style);
    }

    //激活定位
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Kept so onLocationChanged can forward each fix to the map's built-in location layer.
        mOnLocationChangedListener = listener;
        try {
            // A new client is built on each activation, using the application context rather than
            // the activity.
            mAmapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {

        }
        //设置定位模式为高精度模式
        mAmapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mAmapLocationClientOption.setOnceLocation(true);
        //设置是否等待WIFI刷新
        mAmapLocationClientOption.setOnceLocationLatest(true);
        mAmapLocationClientOption.setInterval(1000);
        //设置定位数据是否包含地址信息
        mAmapLocationClientOption.setNeedAddress(true);
        //不主动扫描WIFI
        mAmapLocationClientOption.setWifiScan(false);
        //不允许模拟Gps位置信息
        mAmapLocationClientOption.setMockEnable(false);
        //设置网络请求超时时间
        mAmapLocationClientOption.setHttpTimeOut(20000);
        //设置是否开启缓存
        mAmapLocationClientOption.setLocationCacheEnable(false);
        //设置定位参数
        mAmapLocationClient.setLocationOption(mAmapLocationClientOption);
        //定位监听
        mAmapLocationClient.setLocationListener(this);
        //启动定位
        mAmapLocationClient.startLocation();
    }

    //停止定位
    @Override
    public void deactivate() {
        // The map calls this when the location layer is switched off; the client is stopped,
        // destroyed and dropped, so the next activate builds a fresh one.
        mOnLocationChangedListener = null;
        if (mAmapLocationClient != null) {
            mAmapLocationClient.stopLocation();
            mAmapLocationClient.onDestroy();
        }
        mAmapLocationClient = null;
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a nonzero errorCode are dropped; only errorCode 0 reaches the map layer and
        // the cache below.
        if (mOnLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() != 0) {
                return;
            }
            // Forwarding moves the map's location layer; the search list is hidden because a fresh
            // position replaces any search in progress.
            mOnLocationChangedListener.onLocationChanged(aMapLocation);
            mLvAddress.setVisibility(View.GONE);
            // Kept as the fallback coordinate for reverse-geocode answers whose street number
            // carries no point.
            mLastLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            //第一次定位的时候，显示用户的基本地址信息
            mEtAddress.setFocusableInTouchMode(false);
            mEtAddress.setFocusable(false);
            mEtAddress.setCursorVisible(false);
            mEtAddress.setText(aMapLocation.getAddress());
            //设置图标的初始定位
            LatLng mLatLng1 = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // mLatLng is set only here, so the my-location button always returns to the device
            // fix, not to a searched place.
            mLatLng = mLatLng1;
            // addMarker clears every overlay, so it must run before the circle is added or the
            // circle would be erased at once.
            addMarker(mLatLng);
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            CircleOptions circleOption = new CircleOptions();
            circleOption.center(latLng);
            // A 50 metre circle, with fill and stroke both near-black at alpha 10 of 255, so it is
            // barely visible.
            circleOption.radius(50);
            circleOption.fillColor(Color.argb(10, 1, 1, 1));
            circleOption.strokeColor(Color.argb(10, 1, 1, 1));
            circleOption.strokeWidth(10);
            mAMap.addCircle(circleOption);
            //缓存定位后的数据
            //存取当前的城市编码
            SPUtils.putString(mContext, CITY_CODE, aMapLocation.getCityCode());
            SPUtils.putString(getApplicationContext(), CURRENT_DETAIL_ADDRESS, mEtAddress.getText().toString().trim());
            edit.putString(GD_SP_LOCATION, mEtAddress.getText().toString().trim());
            // Coordinates are stored as strings, for example "" + 39.9 gives "39.9".
            edit.putString(GD_SP_LAT, "" + latLng.latitude);
            edit.putString(GD_SP_LON, "" + latLng.longitude);
            edit.putString(GD_SP_AD_CODE, aMapLocation.getAdCode());
            edit.putString(GD_SP_AREA, aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict());
            edit.apply();
            //将用户的地址详细信息交给处理器更新显示和缓存
            Message mMsgFirst = Message.obtain();
            locationEntity.setCity(aMapLocation.getCity());
            locationEntity.setCountry(aMapLocation.getCountry());
            locationEntity.setLatitude(String.valueOf(aMapLocation.getLatitude()));
            locationEntity.setLongitude(String.valueOf(aMapLocation.getLongitude()));
            locationEntity.setProvince(aMapLocation.getProvince());
            locationEntity.setStreet(aMapLocation.getStreet());
            locationEntity.setStreetNum(aMapLocation.getStreetNum());
            locationEntity.setAddress(aMapLocation.getAddress());
            locationEntity.setLocationDetail(aMapLocation.getLocationDetail());
            locationEntity.setDistrict(aMapLocation.getDistrict());
            // The timestamp orders history rows newest first in loadHistoryData.
            locationEntity.setTimestamp(System.currentTimeMillis());
            mMsgFirst.obj = locationEntity;
            mHandlerRe.sendMessage(mMsgFirst);
        }
    }

    //暂停地图
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        closeKeybord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeKeybord();
    }

    //销毁定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        ImmersionBar.with(this).destroy();
        // Pending list refreshes are dropped so none reach the adapter after the screen is
        // destroyed.
        if (handlerDataChanged != null) {
            handlerDataChanged.removeCallbacksAndMessages(null);
        }
        mOnLocationChangedListener = null;
        if (mAmapLocationClient != null) {
            mAmapLocationClient.stopAssistantLocation();
            mAmapLocationClient.onDestroy();
        }
        mAmapLocationClient = null;
        mAmapLocationClientOption = null;
    }

    //保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs its own save call so mMapView.onCreate can restore the map state.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Search mode for the two known callers. The text box listens for edits and focus, the
        // list reacts to taps, and the delete icon is shown.
        if (OrganizationFightBillActivity.ORGANIZATION_RUSH_ORDER_ACTIVITY_ID.equals(intoIdentity) ||
                "PersonageMessageActivity".equals(intoIdentity)
        ) {
            // Removing before adding keeps repeated onStart calls from registering this watcher
            // twice, which would issue duplicate tip requests per keystroke.
            mEtAddress.removeTextChangedListener(this);
            mEtAddress.addTextChangedListener(this);
            mEtAddress.setOnFocusChangeListener(this);
            mLvAddress.setOnItemClickListener(this);
            mImgDeleteAddress.setVisibility(View.VISIBLE);
            locationEntutyDao = CXYXApplication.getInstance().getDaoSession().getLocationEntutyDao();
            //初始化其他数据
            mLvAddress.setVisibility(View.GONE);
            // History is loaded while the list is hidden; it becomes visible when the text is
            // cleared or edited.
            loadHistoryData();
            mEtAddress.setOnClickListener(this);
        } else {
            mImgDeleteAddress.setVisibility(View.GONE);
            mLvAddress.setVisibility(View.GONE);
        }
        // Runs on every start in both modes; mGeocodeSearch was created back in onCreate.
        initEvent();
    }

    //绘制图钉信息
    private void addMarker(LatLng mLatLng) {
        // Clearing removes every overlay, including the earlier pin and accuracy circle, so at
        // most one pin exists.
        mAMap.clear();
        //地图添加自定义的anchor
        MarkerOptions otMarkerOptions = new MarkerOptions()
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location))
                .position(mLatLng);
        mCenterMarker = mAMap.addMarker(otMarkerOptions);
        // Fixes the marker at the pixel centre of the map view, so it stays at screen centre while
        // the camera moves instead of following its LatLng.
        mCenterMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
        //获取地图上的图钉布置位置
        LatLng latLng = mCenterMarker.getPosition();
        // mPoint records the pin's screen spot. The camera callbacks compare it with the view
        // centre to tell a centred pin from one that a tap or drag moved off-centre.
        mPoint = mAMap.getProjection().toScreenLocation(latLng);
        Handler mHandlerTime = new Handler();
        // After one second the camera zooms to 18. The camera-change listener is attached only
        // when that zoom finishes, so the zoom itself does not start reverse geocoding.
        mHandlerTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(18), new AMap.CancelableCallback() {

                    @Override
                    public void onFinish() {
                        //缩放结束后绑定移动地图事件
                        mAMap.setOnCameraChangeListener(GDMapActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }, 1000);
    }

    /**
     * 在地图上动态化贴图钉的效果
     */
    private void animMarker() {
        // Before the first fix there is no pin, so only a short toast is shown.
        if (mCenterMarker == null) {
            Toast.makeText(mContext, "正在定位", Toast.LENGTH_SHORT).show();
            return;
        }
        // Later calls replay the same animator, whose pixel range was fixed from the view height
        // when it was first built.
        if (mAnimator != null) {
            mAnimator.start();
            return;
        }
        // Lifts the pin 30 pixels and drops it back. For a view height of 800, y goes 400 to 370
        // in 150 ms, then reverses to 400 in another 150 ms.
        mAnimator = ValueAnimator.ofFloat(mMapView.getHeight() / 2, mMapView.getHeight() / 2 - 30);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(150L);
        mAnimator.setRepeatCount(1);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float t = (Float) valueAnimator.getAnimatedValue();
                // Only y changes; x stays at the view's horizontal centre.
                mCenterMarker.setPositionByPixels(mMapView.getWidth() / 2, Math.round(t));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is reset once the bounce completes.
                mCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
            }
        });
        mAnimator.start();
    }

    /**
     * 动画正在运行时直接结束到最终位置
     */
    private void endAnim() {
        // end() jumps the running bounce to its final state and fires onAnimationEnd, which resets
        // the icon.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.end();
        }
    }

    /**
     * //////////////////////////////////////////////////////详细的地址搜索的方法监听///////////////////////////////////////////////////
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        //逆地理编码信息搜索 info MAP   ---->    info ACTIVE
        if (i == REQUEST_SUCCESS_CODE) {
            // A success code with no address shows a network error toast; a non-success code does
            // nothing at all.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                endAnim();
                //恢复图钉图标
                mCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
                Message msg = Message.obtain();
                RegeocodeAddress mRegeocodeAddress = regeocodeResult.getRegeocodeAddress();
                StreetNumber mNumber = mRegeocodeAddress.getStreetNumber();
                // When the street number has no point, the last fix, tap or camera target stored
                // in mLastLatLonPoint supplies the coordinates.
                LatLonPoint mLatLonPoint = mNumber.getLatLonPoint();
                double mLongitude;
                double mLatitude;
                if (mLatLonPoint == null) {
                    mLongitude = mLastLatLonPoint.getLongitude();
                    mLatitude = mLastLatLonPoint.getLatitude();
                } else {
                    mLongitude = mLatLonPoint.getLongitude();
                    mLatitude = mLatLonPoint.getLatitude();
                }
                // locationEntity is changed in place and posted, so both the handler and the lines
                // below write the preferences.
                locationEntity.setAddress(mRegeocodeAddress.getFormatAddress());
                locationEntity.setStreetNum(mNumber.getNumber());
                locationEntity.setStreet(mNumber.getStreet());
                locationEntity.setProvince(mRegeocodeAddress.getProvince());
                locationEntity.setLongitude(String.valueOf(mLongitude));
                locationEntity.setLatitude(String.valueOf(mLatitude));
                locationEntity.setCity(mRegeocodeAddress.getCity());
                locationEntity.setDistrict(mRegeocodeAddress.getDistrict());
                locationEntity.setTimestamp(System.currentTimeMillis());
                msg.obj = locationEntity;
                mHandlerRe.sendMessage(msg);
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                mEtAddress.setFocusableInTouchMode(false);
                mEtAddress.setFocusable(false);
                mEtAddress.setCursorVisible(false);
                // The text box is made uneditable before showing the address, the same as in the
                // other callbacks.
                mEtAddress.setText(address);
                //缓存用户当前浏览的地址信息
                SPUtils.putString(getApplicationContext(), CURRENT_DETAIL_ADDRESS, mEtAddress.getText().toString().trim());
                edit.putString(GD_SP_LOCATION, mEtAddress.getText().toString().trim());
                // Cached coordinates come from the marker, while the entity holds the
                // street-number point or the fallback, so the two can differ.
                edit.putString(GD_SP_LAT, "" + mCenterMarker.getPosition().latitude);
                edit.putString(GD_SP_LON, "" + mCenterMarker.getPosition().longitude);
                edit.putString(GD_SP_AD_CODE, mRegeocodeAddress.getAdCode());
                edit.putString(GD_SP_AREA, mRegeocodeAddress.getProvince() + " " + mRegeocodeAddress.getCity() + " " + mRegeocodeAddress.getDistrict());
                edit.apply();
            } else {
                Toasts.toasty_err(mContext, "搜索失败,请检查网络连接！");
            }

        }
    }

    //逆地理编码计算，地理编码计算  地址 ----》 经纬度    经纬度------>地址
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        //地理信息搜索 info MAP   ----> info ACTIVE
    }

    //|--------------------------------------------------------------------------------以上的方法专门用于高德地图中的地址详细查询----------------------------------------------------------------------------|
    //----------------------------------------------------------------------------以下的方法专门用于高德地图中的滑动定位和详细数据展示-------------------------------------------------------------------------------|


    /**
     * 地图中心移动时候回调此地点
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While the camera moves, a pin that a tap or drag left off-centre is re-pinned at mPoint
        // in pixels; a centred pin plays the bounce instead.
        int x = mMapView.getWidth() / 2;
        int y = mMapView.getHeight() / 2;
        // mPoint is non-null here because this listener is attached only after addMarker has set
        // it.
        if (x != mPoint.x || y != mPoint.y) {
            //移动地图后将图钉附着于中心点
            mCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
            mCenterMarker.setPositionByPixels(mPoint.x, mPoint.y);
        } else {
            //将图标放置于中心点保持一致
            if (mCenterMarker != null) {
                animMarker();
            }
        }
    }

    /**
     * 地图中心移动结束之后回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Reverse-geocodes the new place. A centred pin queries the camera target; an off-centre
        // pin queries the LatLng under it. Example: a 1080x1600 view has centre (540, 800), so
        // after a tap moved mPoint to (300, 500) the else branch queries the marker's coordinates.
        int x = mMapView.getWidth() / 2;
        int y = mMapView.getHeight() / 2;
        if (x == mPoint.x && y == mPoint.y) {
            //将图标放置于中心点保持一致
            if (mCenterMarker != null) {
                animMarker();
            }
            LatLng mlatLng = cameraPosition.target;
            LatLonPoint mLatLonPoint = new LatLonPoint(mlatLng.latitude, mlatLng.longitude);
            // The search radius is 50 metres in AMap coordinates; the answer arrives in
            // onRegeocodeSearched.
            RegeocodeQuery mRegeocodeQuery = new RegeocodeQuery(mLatLonPoint, 50, GeocodeSearch.AMAP);
            //查询条件，异步查询执行
            mGeocodeSearch.getFromLocationAsyn(mRegeocodeQuery);
        } else {
            //移动地图后将图钉附着于中心点
            mCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
            mCenterMarker.setPositionByPixels(mPoint.x, mPoint.y);
            //获取到图钉停放的位置为经纬度
            LatLng mlatLng = mCenterMarker.getPosition();
            LatLonPoint mLatLonPoint = new LatLonPoint(mlatLng.latitude, mlatLng.longitude);
            RegeocodeQuery mRegeocodeQuery = new RegeocodeQuery(mLatLonPoint, 50, GeocodeSearch.AMAP);
            //查询条件，异步查询执行
            mGeocodeSearch.getFromLocationAsyn(mRegeocodeQuery);
        }
        // The camera target is stored as the fallback even when the else branch queried the marker
        // position.
        mLastLatLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    /**
     * 地图点击事件回调
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Taps before the first fix has placed a pin are ignored.
        if (mCenterMarker == null) {
            return;
        }
        mLvAddress.setVisibility(View.GONE);
        LatLonPoint mLatLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        //将点击的移动地图经纬度计算存取
        mLastLatLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 50, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
        //设置图钉的绘制环境
        mCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
        // The pin moves by coordinates and mPoint becomes its screen spot, which is off-centre
        // unless the tap hit the centre, so later camera moves keep it at that pixel.
        mCenterMarker.setPosition(latLng);
        mPoint = mAMap.getProjection().toScreenLocation(mCenterMarker.getPosition());
    }

    /**
     * 地图marker拖动回调
     */
    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * 地图marker图钉移动完成回调
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Queries the dropped position, then records the pin's screen spot in mPoint so later
        // camera changes hold it at that pixel.
        LatLng markerPosition = marker.getPosition();
        LatLonPoint mLatLonPoint = new LatLonPoint(markerPosition.latitude, markerPosition.longitude);
        RegeocodeQuery mRegeocodeQuery = new RegeocodeQuery(mLatLonPoint, 50, GeocodeSearch.AMAP);
        //查询条件，异步查询执行
        mGeocodeSearch.getFromLocationAsyn(mRegeocodeQuery);
        mCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
        //地图移动完毕图钉的最后停放位置
        mPoint = mAMap.getProjection().toScreenLocation(mCenterMarker.getPosition());
    }

    /**
     * 地图图钉开始拖拽时候的回调
     */
    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    //------------------------------------------------------------------------------以上的方法专门用于高德地图中定位的地址详细查询----------------------------------------------------------------------------
    //|---------------------------------------------------------------------------------以下的方法专门用于高德地图中的按钮功能实现----------------------------------------------------------------------------------|

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mMyImgLocation:
                // Both stay null until the first fix; addMarker sets mPoint and onLocationChanged
                // sets mLatLng.
                if (mPoint == null || mLatLng == null) {
                    Toast.makeText(mContext, "正在定位", Toast.LENGTH_SHORT).show();
                    break;
                }
                //将图钉位置重置到地图中心
                int x = mMapView.getWidth() / 2;
                int y = mMapView.getHeight() / 2;
                // Writing the view centre into mPoint puts the camera callbacks back on the
                // centred branch, so the camera target is geocoded once the animation ends.
                mPoint.x = x;
                mPoint.y = y;
                CameraUpdate mCameraUpdate = CameraUpdateFactory.changeLatLng(mLatLng);
                mAMap.animateCamera(mCameraUpdate);
                animMarker();
                break;
            case R.id.mImgSelectOk:
                //确认已获取到地址和经纬度
                if (!TextUtils.isEmpty(locationEntity.getAddress()) &&
                        !TextUtils.isEmpty(locationEntity.getLongitude()) &&
                        !TextUtils.isEmpty(locationEntity.getLatitude())
                ) {
                    if ("PersonageMessageActivity".equals(intoIdentity)) {
                        // A fresh entity is built field by field, so the returned object is
                        // separate from locationEntity.
                        LocationEntuty locationEntuty = new LocationEntuty();
                        locationEntuty.setAddress(locationEntity.getAddress());
                        locationEntuty.setLatitude(locationEntity.getLatitude());
                        locationEntuty.setLongitude(locationEntity.getLongitude());
                        locationEntuty.setCity(locationEntity.getCity());
                        locationEntuty.setCountry(locationEntity.getCountry());
                        locationEntuty.setId(locationEntity.getId());
                        locationEntuty.setLocationDetail(locationEntity.getLocationDetail());
                        locationEntuty.setLocationName(locationEntity.getLocationName());
                        locationEntuty.setTimestamp(locationEntity.getTimestamp());
                        locationEntuty.setProvince(locationEntity.getProvince());
                        locationEntuty.setDistrict(locationEntity.getDistrict());
                        locationEntuty.setStreet(locationEntity.getStreet());
                        locationEntuty.setStreetNum(locationEntity.getStreetNum());
                        Intent data = new Intent();
                        // Sent as Gson JSON under the extra key Location, with result code 10003
                        // for the caller's onActivityResult.
                        data.putExtra("Location", new Gson().toJson(locationEntuty));
                        setResult(10003, data);
                    } else {
                        LocationEntuty locationEntuty = new LocationEntuty();
                        locationEntuty.setAddress(locationEntity.getAddress());
                        locationEntuty.setLatitude(locationEntity.getLatitude());
                        locationEntuty.setLongitude(locationEntity.getLongitude());
                        locationEntuty.setCity(locationEntity.getCity());
                        locationEntuty.setCountry(locationEntity.getCountry());
                        locationEntuty.setId(locationEntity.getId());
                        locationEntuty.setLocationDetail(locationEntity.getLocationDetail());
                        locationEntuty.setLocationName(locationEntity.getLocationName());
                        locationEntuty.setTimestamp(locationEntity.getTimestamp());
                        locationEntuty.setProvince(locationEntity.getProvince());
                        locationEntuty.setDistrict(locationEntity.getDistrict());
                        locationEntuty.setStreet(locationEntity.getStreet());
                        locationEntuty.setStreetNum(locationEntity.getStreetNum());
                        //通过EventBus传递选中的地址
                        EventBus.getDefault().post(locationEntuty);
                    }
                }
                // The screen closes whether or not a selection was handed back.
                finish();
                break;
            // The callbacks make the box unfocusable, so a tap turns editing back on and moves the
            // cursor to the end of the text.
            case R.id.mEtAddress:
                openKeybord(mEtAddress, mContext);
                mEtAddress.setFocusable(true);
                mEtAddress.setFocusableInTouchMode(true);
                mEtAddress.requestFocus();// 获取焦点
                mEtAddress.setCursorVisible(true);// 显示光标
                mEtAddress.setSelection(mEtAddress.getText().length()); // 将光标移至文字末尾
                break;
            case R.id.mImgDeleteAddress:
                // Clearing the text fires onTextChanged with empty text, which loads history into
                // the list shown next.
                mEtAddress.setText("");
                mLvAddress.setVisibility(View.VISIBLE);
                openKeybord(mEtAddress, mContext);
                mEtAddress.setFocusable(true);
                mEtAddress.setFocusableInTouchMode(true);
                mEtAddress.requestFocus();// 获取焦点
                mEtAddress.setCursorVisible(true);// 显示光标
                break;
        }

    }

    //----------------------------------------------------------------------------------------以下的方法是用于编写高德地图里面的个性化搜索listview代码-----------------------------------------------------------------------

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or blank text shows the history list whatever the focus state.
        String newText = s.toString().trim();
        if (TextUtils.isEmpty(newText)) {
            mLvAddress.setVisibility(View.VISIBLE);
            loadHistoryData();
            return;
        }
        // Non-empty text requests tips only while the box has focus.
        if (!TextUtils.isEmpty(newText) && isGetFocus) {
            mLvAddress.setVisibility(View.VISIBLE);
            /**
             * 为listview 初始化数据
             */
            String mCity = SPUtils.getString(mContext, CITY_CODE);
            //这里（第二个参数）必须传入关键字搜索相关的城市
            //创建搜索关键字节点
            inputtipsQuery = new InputtipsQuery(String.valueOf(s), mCity);
            //设置搜索范围
            inputtipsQuery.setCityLimit(true);
            // Each change issues its own asynchronous request, and its answer arrives in
            // onGetInputtips.
            inputtips = new Inputtips(mContext, inputtipsQuery);
            inputtips.setInputtipsListener(this);
            inputtips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 搜索返回值
     *
     * @param list 搜索匹配结果
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Switches to search mode and empties the list, refreshing at once so old rows vanish even
        // when the answer is null.
        mLocationAdapter.setIdenty(LocationAdapter.IDENT_GAODE_SEARCH);
        mLocationList.clear();
        handlerDataChanged.sendEmptyMessage(GD_REQUEST_REFRESH_CODE);
        if (list == null) {
            return;
        }
        for (Tip tp : list) {
            LocationEntuty mLocationTemp = new LocationEntuty();
            //位置详情
            mLocationTemp.setAddress(tp.getAddress());
            //位置名称
            mLocationTemp.setLocationName(tp.getName());
            //根据这个获取到经纬度位置
            LatLonPoint mLocationPoint = tp.getPoint();
            // Tips without a point are skipped because onItemClick parses each row's coordinates.
            if (mLocationPoint == null) {
                continue;
            }
            //纬度
            mLocationTemp.setLatitude(String.valueOf(mLocationPoint.getLatitude()));
            //经度
            mLocationTemp.setLongitude(String.valueOf(mLocationPoint.getLongitude()));
            mLocationList.add(mLocationTemp);
        }
        // A second refresh happens only if a tip had a point; for example, 5 tips with 2 lacking
        // points leave 3 rows.
        if (mLocationList.size() > 0) {
            handlerDataChanged.sendEmptyMessage(GD_REQUEST_REFRESH_CODE);
        }
    }

    //记录输入框是否获取焦点
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Read by onTextChanged to decide whether a non-empty edit requests tips.
        isGetFocus = hasFocus;
    }

    //这个就是listview的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeKeybord();
        // The tapped row may be a search tip or a history entity; both carry string coordinates.
        LocationEntuty mLocation = mLocationList.get(position);
        // Parses the strings stored by onGetInputtips or by the history entity, for example "39.9"
        // to 39.9.
        LatLng latLng = new LatLng(Double.parseDouble(mLocation.getLatitude()), Double.parseDouble(mLocation.getLongitude()));
        // addMarker clears the map and pins at the view centre, then the camera jumps straight to
        // the chosen place.
        addMarker(latLng);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The tapped entity becomes the selection at once; the handler then shows its address and
        // caches it.
        locationEntity = mLocation;
        //将地址数据存在
        Message rsMsg = Message.obtain();
        rsMsg.obj = mLocation;
        mHandlerRe.sendMessage(rsMsg);
        // The list is emptied after a choice, and the refresh goes through the handler.
        mLocationList.clear();
        handlerDataChanged.sendEmptyMessage(GD_REQUEST_REFRESH_CODE);
    }

    //-----------------------------------------------------------------------------以下的代码是为了使用适配器和高德地图上面的地址进行代码刷新----------------------------------------------------------------------------------
    private class AdapterRefreshHandler extends Handler {
        private WeakReference<GDMapActivity> activityWeakReference;

        public AdapterRefreshHandler(GDMapActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Defers adapter refreshes through the main-thread queue; onGetInputtips and onItemClick
         * post here, and onDestroy drops any pending messages.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference != null) {
                switch (msg.what) {
                    case GD_REQUEST_REFRESH_CODE:
                        // Redraws the rows from mLocationList as it stands when the message is
                        // handled.
                        mLocationAdapter.notifyDataSetChanged();
                        break;
                }
            }

        }
    }
}

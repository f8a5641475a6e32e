/*
 * Shows a map of nearby goods or people around a chosen point, with markers, a count and a
 * swipeable bottom banner of matching items. onCreate binds the views, starts loading the role
 * list and prepares the starting point, city picker, role drawer and map listeners. It then calls
 * changeFindMode to clear the map and reverse-geocode the point. Each finished camera move
 * reverse-geocodes the new centre, and onRegeocodeSearched starts a goods or person request when
 * the district has changed; the response redraws the markers. Marker clicks and banner swipes set
 * isNeedRefresh to false, so the camera move they cause skips one fetch.
 */
package city.village.admin.cityvillage.nearby;

import android.annotation.SuppressLint;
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
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class NearbyPpActivity extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapClickListener,AMap.OnMarkerDragListener, AMap.OnCameraChangeListener {
    public static final String TAG = "Li-------";
    public Context context;
    JDCityPicker cityPicker;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.customer_title)
    RelativeLayout customerTitle;
    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.tv_nearby_info)
    TextView tvNearbyInfo;
    @BindView(R.id.ll_nearby_result)
    LinearLayout llNearbyResult;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.nearby_ns_map_search_im)
    ImageView nearbyNsMapSearchIm;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_find_goods)
    TextView tvFindGoods;
    @BindView(R.id.tv_find_persons)
    TextView tvFindPersons;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_result_tag)
    TextView tvResultTag;
    @BindView(R.id.tv_select_role)
    TextView tvSelectRole;
    @BindView(R.id.rv_persons)
    MZBannerView rvPersons;
    @BindView(R.id.rv_goods)
    MZBannerView rvGoods;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.search_input_content_view)
    TextView searchInputContentView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.content_RelativeLayout)
    RelativeLayout contentRelativeLayout;
    @BindView(R.id.layout_menu_right)
    RelativeLayout layoutMenuRight;
    @BindView(R.id.identity_recycle)
    RecyclerView identityRecycle;
    /**
     * Point used for every query and for the result list. It starts from the intent extras and is
     * replaced by a location fix, a forward-geocode match or the camera target after each move.
     */
    private LatLng mLatLng;
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Area code sent with the goods query and the result list. The city picker sets it to the
     * picked level's id, and onRegeocodeSearched sets it to the adCode of a newly entered
     * district.
     */
    private String areaId = "";
    private String areaName = "";
    /**
     * Selects the data list, marker style, banner, request and result-tag text; false (people) on
     * start.
     */
    private boolean isFindGoods = false;
    private RoleAdapter mRoleAdapter;
    private List<RoleListResponse.RoleItem> mRoleDatas = new ArrayList<>();
    private List<GoodsResponse.GoodsItem> mGoodData = new ArrayList<>();
    private List<NearbyItem> mPersonList = new ArrayList<>();
    private GoodsAdapter mGoodAdapter;
    /**
     * Role id, replaced when a role is tapped in the drawer and passed to the result list; an
     * empty value makes requestUserMapList stop with a toast.
     */
    private String mCurrentId="200201";
    private MerchantAdapter mPersonAdapter;
    private AMap mAMap;
    /**
     * Holds the base markers in the same order as the current data list, so markers.get(i) is the
     * marker of item i. The highlighted overlay added by refreshMarker is never put in it.
     */
    private List<Marker> markers = new ArrayList<>();
    private Point mPoint;
    private GeocodeSearch mGeocodeSearch;
    private LatLonPoint mLastLatLonPoint;
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mAmapLocationClient;
    private MyLocationStyle style;
    private AMapLocationClientOption mAmapLocationClientOption = new AMapLocationClientOption();

    private int REQUEST_SUCCESS_CODE = 1000;
    /**
     * District name of the last reverse geocode that started a fetch. changeFindMode resets it to
     * "" so the next reverse geocode fetches even if the district is unchanged.
     */
    private String currentLocation = "";
    /**
     * One-shot flag that skips the next fetch. Marker clicks and banner page changes set it to
     * false; getData and a successful reverse geocode set it back to true.
     */
    private boolean isNeedRefresh = true;
    private String mAreaId="";


    /**
     * Updates only the visuals and data for a mode; callers set isFindGoods before calling. After
     * clearing the map it reverse-geocodes mLatLng, which re-fetches for the new mode in
     * onRegeocodeSearched.
     */
    @SuppressLint("SetTextI18n")
    private void changeFindMode(boolean isGoods) {
        if (isGoods) {
            tvResultTag.setText("条相关货源");
        } else {
            tvResultTag.setText("条相关的人");
        }
        tvFindPersons.setBackground(context.getResources().getDrawable(isGoods?R.drawable.search_unselected_bg:R.drawable.search_selected_bg));
        tvFindGoods.setBackground(context.getResources().getDrawable(isGoods?R.drawable.search_selected_bg:R.drawable.search_unselected_bg));
        tvSelectRole.setVisibility(View.GONE);
        tvFindGoods.setTextColor(context.getResources().getColor(isGoods?R.color.white:R.color.red_style));
        tvFindPersons.setTextColor(context.getResources().getColor(isGoods?R.color.red_style:R.color.white));
        // Clearing the map removes the Marker objects, so the parallel list is emptied too to keep
        // indexes aligned with the data.
        mAMap.clear();
        markers.clear();
        // With currentLocation emptied, any district returned by the reverse geocode below counts
        // as a change and triggers getData.
        currentLocation = "";
        getAddress(mLatLng);
        // The count reads 0 until the new request answers.
        tvNearbyInfo.setText("0");
    }

    /**
     * Renders layout_marker to a bitmap icon. A supType of "1" or null gets the marker background,
     * and any other value gets marker2, so both goods kinds look different on the map.
     */
    private MarkerOptions createMarker(LatLng latLng, String address, GoodsResponse.GoodsItem item) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView textView = view.findViewById(R.id.titleTv);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        if (item.getSupType()!=null){
            if ("1".equals(item.getSupType())) {
                textView.setBackground(context.getResources().getDrawable(R.drawable.marker));
            }else {
                textView.setBackground(context.getResources().getDrawable(R.drawable.marker2));
            }
        }else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.marker));
        }
        textView.setText(address);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
        return markerOptions;
    }

    /**
     * The item argument only selects this overload; every person marker gets the same
     * black-on-marker style.
     */
    private MarkerOptions createMarker(LatLng latLng, String address, NearbyItem item) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView textView = view.findViewById(R.id.titleTv);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setBackground(context.getResources().getDrawable(R.drawable.marker));
        textView.setText(address);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
        return markerOptions;
    }

    //选中的标注
    private MarkerOptions createMarker(LatLng latLng, String address, int position) {
        // The position argument only selects this overload; the white text on marker_checked marks
        // the highlighted item.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_marker, null);
        TextView textView = view.findViewById(R.id.titleTv);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setBackground(context.getResources().getDrawable(R.drawable.marker_checked));
        textView.setText(address);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view));
        return markerOptions;
    }

    /**
     * 按当前位置重新获取数据
     */
    private void getData(LatLng mLatLng, String s) {
        // Consumes the skip flag: when it is false, it is reset and no request is sent, so exactly
        // one fetch is skipped. Every caller in this file passes "1" as the flag sent to the
        // server.
        if (!isNeedRefresh){
            isNeedRefresh=true;
            return;
        }

        if (isFindGoods)
            requestDataByLocation(mLatLng.longitude, mLatLng.latitude, s);
        else
            requestUserMapList(mLatLng.longitude, mLatLng.latitude, s);
    }

    /**
     * Called before each request so the banner can't show pages for a list that is about to be
     * replaced.
     */
    private void hideBottomBanner() {
        rvGoods.setVisibility(View.GONE);
        rvPersons.setVisibility(View.GONE);

    }

    /**
     * When a place is picked, the most specific non-null level wins. For example, province P, city
     * C and no district give areaId = C's id and areaName = C's name. The name is then
     * forward-geocoded, and onGeocodeSearched moves the camera there, which leads to a reverse
     * geocode and a fetch.
     */
    private void initCityPicker() {
        jdCityConfig.setShowType(mWheelType);

        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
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

    /**
     * initDefaultData runs first so mLatLng exists before initMap and changeFindMode use it. The
     * banner click handlers index the current lists by page position, which matches the data order
     * given to setPages.
     */
    private void initData() {
        initDefaultData();
        initCityPicker();
        initRecycleView();

        rvGoods.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int PagePosition) {
                startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("list.id",mGoodData.get(PagePosition).getId()));

            }
        });
        rvPersons.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int PagePosition) {
                startActivity(new Intent(NearbyPpActivity.this, PersonalCenterCardActivity.class)
                        .putExtra("ids",mPersonList.get(PagePosition).getId()));
            }
        });
    }

    private void initDefaultData() {
        // Without lat and lng extras, the map starts at these fixed default coordinates.
        double lat = getIntent().getDoubleExtra("lat", 36.07223);
        double lng = getIntent().getDoubleExtra("lng", 120.38946);
        mLatLng = new LatLng(lat, lng);

    }

    private void initMap() {
        // The privacy calls are made before the geocoder is created, as the AMap SDK requires; the
        // construction is wrapped because it can throw.
        try {

            ServiceSettings.updatePrivacyShow(this,true,true);
            ServiceSettings.updatePrivacyAgree(this,true);
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
        }

        // Enabling my-location makes the map call activate on this LocationSource, which starts a
        // one-shot location request.
        mAMap.setMyLocationEnabled(true);// 是否可触发定位
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(10);
        // 移动地图
        mAMap.moveCamera(cameraUpdate);

        style = new MyLocationStyle();

        // The accuracy circle is drawn with no stroke and a transparent fill.
        style.myLocationIcon(null);
        style.strokeWidth(0);
        style.radiusFillColor(Color.TRANSPARENT);
        style.interval(2000);// 设置连续定位模式下的定位间隔，单位为毫秒。


        mAMap.setMyLocationStyle(style);
        mAMap.setLocationSource(this);// 绑定信号资源
        mAMap.setOnMapClickListener(this);
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerDragListener(this);// 绑定拖动监听
        mAMap.setMyLocationEnabled(true);

        mGeocodeSearch.setOnGeocodeSearchListener(this);

        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Sets the skip flag before anything else, so the camera move caused by the click
            // doesn't refetch. It then maps the clicked marker back to its data index through
            // markers. The highlighted overlay is not in markers, so clicking it only sets the
            // flag. Because refreshMarker replaces every Marker in markers, a lookup of the
            // clicked marker after a rebuild gives -1, which refreshMarker ignores. Returning
            // false leaves the map's default click handling in place.
            @Override
            public boolean onMarkerClick(Marker marker) {
                isNeedRefresh=false;
                try {
                    if (markers.contains(marker)) {
                        if (isFindGoods) {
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

    private void initRecycleView() {
        // The drawer adapter is handed mRoleDatas, the same list requestUserRoleType refills in
        // place.
        mRoleAdapter = new RoleAdapter(context, mRoleDatas);
        identityRecycle.setAdapter(mRoleAdapter);
        identityRecycle.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRoleAdapter.setOnRoleItemClickListener(new RoleAdapter.RoleClickListener() {
            @Override
            public void onItemClick(int position) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                tvSelectRole.setText(mRoleDatas.get(position).getName());
                mCurrentId = mRoleDatas.get(position).getId();
                getData(mLatLng, "1");
            }
        });

    }

    /**
     * Every successful response ends here, so the map always shows markers for the current list,
     * and none for an empty list.
     */
    private void netDataChange() {
        drawMarkers();


    }


    /**
     * Sends the point, the search box text, areaId and the flag. On a successful result the goods
     * list is replaced and its count shown, and the markers are redrawn. An unsuccessful result or
     * an error only logs, leaving the old list, count and markers.
     */
    private void requestDataByLocation(Double mLongitude, Double mLatitude, String flag) {
        hideBottomBanner();

        ApiClient.getInstance()
                .createService(UserApi.class)
                .getGoodsWithAreaId(mLongitude, mLatitude,
                        searchInputContentView.getText() + "", areaId, flag)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<GoodsResponse>() {
                    @Override public void onError(Throwable e) {
                        com.andview.refreshview.utils.LogUtils.e(TAG + e.getMessage());
                    }

                    @Override public void onNext(GoodsResponse goodsResponse) {
                        if (goodsResponse.isResult()) {
                            mGoodData.clear();
                            Log.e("Li-------",goodsResponse.getMessage());
                            if (goodsResponse.getData() != null && goodsResponse.getData().size() > 0) {
                                mGoodData.addAll(goodsResponse.getData());
                                for (int i=0; i<mGoodData.size();i++){
                                 // Normalises names. Concatenating with "" turns null into "null",
                                 // and that text and all spaces are then removed, so null becomes
                                 // "" and "Red Apple" becomes "RedApple".
                                 mGoodData.get(i).setName(  ("" + mGoodData.get(i).getName()).replace("null","").replace(" ",""));
                                }
                                tvNearbyInfo.setText("" +  mGoodData.size());
                                Log.e("Li-------",""+goodsResponse.getData().size());
                            }else {
                                tvNearbyInfo.setText("0");
                            }
                            netDataChange();

                        }else {
                            Log.e("Li-------",goodsResponse.getMessage());
                        }
                    }

                    @Override public void onCompleted() {

                    }
                });
    }

    /**
     * Person search. With an empty role id it shows a toast and sends nothing. A successful result
     * replaces mPersonList, shows its size and redraws. An unsuccessful one sets the count to 0
     * but keeps the old list and markers.
     */
    private void requestUserMapList(Double mLongitude, Double mLatitude, String flag) {
        hideBottomBanner();

        if (TextUtils.isEmpty(mCurrentId)) {
            ToastUtils2.show(context,"请先选择角色");
            return;
        }
        Log.e("Li-------",mLongitude+" "+mLatitude+" "+mCurrentId);
        ApiClient.getInstance()
                .createService(UserApi.class)
                .findPersonMapListWithId(mLongitude, mLatitude, "200201",
                        searchInputContentView.getText() + "","",flag)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<ApiResponse<List<NearbyItem>>>() {
                    @Override public void onError(Throwable e) {
                        com.andview.refreshview.utils.LogUtils.e(TAG + e.getMessage());
                    }

                    @Override public void onNext(ApiResponse<List<NearbyItem>> response) {
                        Log.e("Li-------",response.getMessage());
                        Log.e("Li-------",(response.getData() == null ? 0 : response.getData().size())+"");
                        Log.e("Li-------",response.isResult()+"");
                        if (response.isResult()) {
                            mPersonList.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPersonList.addAll(response.getData());
                            }
                            tvNearbyInfo.setText("" + mPersonList.size());
                            netDataChange();
                        } else {
                            tvNearbyInfo.setText("0");
                            Log.e("Li-------",response.getMessage());
                        }
                        Log.e("Li-------",mPersonList.size()+"");
                    }

                    @Override public void onCompleted() {

                    }
                });
    }


    /**
     * Fills the role drawer. It is started first in onCreate, and an unsuccessful result leaves
     * the list as it is.
     */
    private void requestUserRoleType() {
        ApiClient.getInstance()
                .createService(UserApi.class)
                .findUerType()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<RoleListResponse>() {
                    @Override public void onError(Throwable e) {
                       LogUtil.e(e.getMessage());
                    }

                    @Override public void onNext(RoleListResponse response) {
                        if (response.isResult()){
                            mRoleDatas.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                mRoleDatas.addAll(response.getData());
                                Log.d("li--","size of roles:"+response.getData().size());
                            }
                            mRoleAdapter.notifyDataSetChanged();
                         }

                    }
                    @Override public void onCompleted() {

                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setGoods(int position) {
        if (mGoodData.size()<=0)return;

        rvGoods.setVisibility(View.VISIBLE);
        rvPersons.setVisibility(View.GONE);

        rvGoods.setPages(mGoodData, new MZHolderCreator<GoodsViewHolder>() {
            @Override
            public GoodsViewHolder createViewHolder() {
                return new GoodsViewHolder();
            }
        });
        rvGoods.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               try {
                   isNeedRefresh=false;
                   mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(markers.get(position).getPosition().latitude,markers.get(position).getPosition().longitude)));
                   mAMap.setOnCameraChangeListener(NearbyPpActivity.this);
                   refreshMarker(position);
               }catch (Exception e){

               }



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rvGoods.getViewPager().setCurrentItem(position);

    }



    @SuppressLint("SetTextI18n")
    private void setPerson(int position) {
        if (mPersonList.size()<=0)return;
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                 try {
                isNeedRefresh=false;

                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(markers.get(position).getPosition().latitude,markers.get(position).getPosition().longitude)));
                mAMap.setOnCameraChangeListener(NearbyPpActivity.this);

                refreshMarker(position);
                 }catch (Exception e){

            }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rvPersons.getViewPager().setCurrentItem(position);

    }


    private void showCityPop() {
        cityPicker.showCityPicker();
    }

    /**
     * 显示右侧身份滑动栏
     */
    private void showRoleDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        try {

            ServiceSettings.updatePrivacyShow(this,true,true);
            ServiceSettings.updatePrivacyAgree(this,true);
            mAmapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
        }

        //设置为高精度定位模式
        mAmapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位参数
        mAmapLocationClientOption.setOnceLocation(true);//是否只定位一次
        mAmapLocationClientOption.setOnceLocationLatest(true);
        mAmapLocationClientOption.setInterval(1000);//设置定位间隔
        mAmapLocationClientOption.setNeedAddress(true);//设置是否返回地址信息
        mAmapLocationClientOption.setWifiScan(false); //wifi定位

        mAmapLocationClientOption.setMockEnable(false);//不允许模拟位置
        mAmapLocationClientOption.setHttpTimeOut(20000);//定位请求超时时间
        mAmapLocationClientOption.setLocationCacheEnable(false); //关闭缓存机制

        mAmapLocationClient.setLocationOption(mAmapLocationClientOption);
        mAmapLocationClient.setLocationListener(this);
        //开始定位
        mAmapLocationClient.startLocation();

    }

    @Override
    public void deactivate() {
        mOnLocationChangedListener = null;
        if (mAmapLocationClient != null) {
            mAmapLocationClient.stopLocation();
            mAmapLocationClient.onDestroy();
        }
        mAmapLocationClient = null;
    }

    /**
     * Rebuilds all markers from the current mode's list in list order, refilling markers so index
     * i always belongs to item i.
     */
    public void drawMarkers() {
        mAMap.clear();// 清掉所有标注
        markers.clear();
        if (isFindGoods) {
            for (int i = 0; i < mGoodData.size(); i++) {
                Marker marker = mAMap.addMarker(createMarker(new LatLng(mGoodData.get(i).getLat(), mGoodData.get(i).getLng()), mGoodData.get(i).getName(), mGoodData.get(i)));
                marker.showInfoWindow();
                markers.add(marker);
            }
        } else {
            for (int i = 0; i < mPersonList.size(); i++) {
                Marker marker = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(i).getLat(), mPersonList.get(i).getLng()), mPersonList.get(i).getName(), mPersonList.get(i)));
                marker.showInfoWindow();
                markers.add(marker);
            }
        }

    }

    /**
     * Reverse-geocodes within 50 metres in the AMap coordinate system; the answer arrives later in
     * onRegeocodeSearched.
     */
    public void getAddress(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 50, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String  typeID = data.getStringExtra("type_name");
            searchInputContentView.setText(typeID);
            getData(mLatLng, "1");
        }
    }

    public void geocodeLatlon(LatLonPoint mLastLatLonPoint) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mLatLng = cameraPosition.target;
        getAddress(mLatLng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_pp);
        ButterKnife.bind(this);
        context = this;
        mMapView.onCreate(savedInstanceState);
        requestUserRoleType();

        if (mAMap == null)
            mAMap = mMapView.getMap();

        mAMap.getUiSettings().setZoomControlsEnabled(false);
        initData();
        initMap();
        changeFindMode(isFindGoods);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }



    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == REQUEST_SUCCESS_CODE) {// 返回1000代表成功
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double y = address.getLatLonPoint().getLatitude();
                double x = address.getLatLonPoint().getLongitude();
                mLatLng = new LatLng(y,x);
                mAMap.moveCamera(CameraUpdateFactory
                        .changeLatLng(mLatLng));
            } else {
                ToastUtils2.show(context,"城市数据异常");
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mOnLocationChangedListener != null && aMapLocation != null) {
            LogUtil.e(" onLocationChanged");
            if (aMapLocation.getErrorCode() == 0) {
                mOnLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            }
            tvArea.setText(aMapLocation.getDistrict());
            if (aMapLocation.getErrorCode() == 0) {
                mLatLng = new  LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                mAMap.moveCamera(CameraUpdateFactory
                        .changeLatLng(mLatLng));
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == REQUEST_SUCCESS_CODE) {
            if (result != null && result.getRegeocodeAddress() != null) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                tvArea.setText(address.getDistrict());
                if (isNeedRefresh&&!currentLocation.equals(address.getDistrict())) {
                    currentLocation=address.getDistrict();
                    areaId=address.getAdCode();
                    getData(mLatLng, "1");
                }
                isNeedRefresh=true;
            } else {
                Toasts.toasty_err(this, "搜索失败,请检查网络连接！");
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }


    //重绘标注，并高亮选中的标注
    public void refreshMarker(int position) {
        Log.d ("li---------",""+position);
        if (position<0) {
            return;
        }
        mAMap.clear();
        markers.clear();
        if (isFindGoods) {
            for (int i = 0; i < mGoodData.size(); i++) {
              Marker marker =  mAMap.addMarker(createMarker(new LatLng(mGoodData.get(i).getLat(), mGoodData.get(i).getLng()), mGoodData.get(i).getName(),mGoodData.get(i)));
              marker.showInfoWindow();
              markers.add(marker);
            }
                mAMap.addMarker(createMarker(new LatLng(mGoodData.get(position).getLat(), mGoodData.get(position).getLng()), mGoodData.get(position).getName(), position)).showInfoWindow();
        } else {

            for (int i = 0; i < mPersonList.size(); i++) {
                Marker marker = mAMap.addMarker(createMarker(new LatLng(mPersonList.get(i).getLat(), mPersonList.get(i).getLng()), mPersonList.get(i).getName(), mPersonList.get(i)));
                marker.showInfoWindow();
                markers.add(marker);
            }
                mAMap.addMarker(createMarker(new LatLng(mPersonList.get(position).getLat(), mPersonList.get(position).getLng()), mPersonList.get(position).getName(), position)).showInfoWindow();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Forward-geocodes a place name, with areaId as the query's city argument; the answer goes to
     * onGeocodeSearched.
     */
    public void getAddress(final String name, String areaId) {
        GeocodeQuery query = new GeocodeQuery(name, areaId);
        mGeocodeSearch.getFromLocationNameAsyn(query);//地址转经纬度
    }
        @OnClick({R.id.layout_menu_right,R.id.iv_back,R.id.tv_find_goods, R.id.tv_find_persons, R.id.tv_select_role,R.id.btn_location,R.id.tv_area
                ,R.id.ll_search,R.id.ll_nearby_result})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.tv_find_goods:
                    if (!isFindGoods) {
                        isFindGoods = true;
                        changeFindMode(true);
                    }
                    break;
                case R.id.tv_find_persons:
                    if (isFindGoods) {
                        isFindGoods = false;
                        changeFindMode(false);
                    }
                    break;
                case R.id.tv_select_role:
                    showRoleDrawer();
                    break;
                case R.id.btn_location:
                    hideBottomBanner();
                    mAmapLocationClient.startLocation();
                    break;
                case R.id.tv_area:
                    showCityPop();
                    break;
                case R.id.ll_search:
                      startActivityForResult(new Intent(context,NearSearchActivity.class).putExtra("isGoods",isFindGoods ? 1 : 2),1);
                      break;
                case R.id.ll_nearby_result:
                    startActivityForResult(new Intent(context,NearResultListActivity.class)
                            .putExtra("lng",mLatLng.longitude)
                            .putExtra("lat",mLatLng.latitude)
                            .putExtra("isFindGoods",isFindGoods)
                            .putExtra("id",mCurrentId)
                            .putExtra("area",tvArea.getText()+"")
                            .putExtra("tag",searchInputContentView.getText()+"")
                            .putExtra("areaId",areaId), 1);
                    break;
            }
    }
}

/*
 * Shows a list of nearby results, either goods or people, around coordinates passed in the
 * launching intent, with the isFindGoods extra choosing the mode. initData reads the extras, wires
 * both RecyclerViews and the city picker, then calls getNetData, which shows one list, hides the
 * other and sends the matching request. Each request clears its backing list first, refills it
 * from a successful response and writes the item count into tvNearbyInfo. The text in tvSearch
 * feeds every request, is replaced by the result of NearSearchActivity, and is handed back to the
 * caller with result code 2 when the screen is left through back.
 */
package city.village.admin.cityvillage.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.nearby.adapter.GoodsAdapter;
import city.village.admin.cityvillage.nearby.adapter.MerchantAdapter;
import city.village.admin.cityvillage.nearby.model.ApiResponse;
import city.village.admin.cityvillage.nearby.model.GoodsResponse;
import city.village.admin.cityvillage.nearby.model.NearbyItem;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.ui_purchase_supply.GoodsDetailActivity;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NearResultListActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.customer_title)
    RelativeLayout customerTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.nearby_ns_map_search_im)
    ImageView nearbyNsMapSearchIm;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.rv_result)
    RecyclerView rvGoods;

    @BindView(R.id.tv_nearby_info)
    TextView tvNearbyInfo;
    @BindView(R.id.rv_persons)
    RecyclerView rvPersons;

    /**
     * Built in initCityPicker during onCreate and shown on a tv_area click, so it exists before
     * any click can reach it.
     */
    JDCityPicker cityPicker;
    @BindView(R.id.tv_result_tag)
    TextView tvResultTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Both only seed the two labels; later requests read the tvSearch text, not tag.
     */
    private String area, tag;
    private Double lat, lng;
    /**
     * Chooses the goods list and request when true, the person list otherwise; it is true when the
     * caller passes no extra.
     */
    private boolean isFindGoods;
    private Context context;
    private MerchantAdapter mPersonAdapter;
    private GoodsAdapter mGoodAdapter;

    /**
     * 城市配置信息
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder()
            .build();
    /**
     * Sent only with the person request; set to the empty string when the intent has no id.
     */
    private String mCurrentId;
    /**
     * Sent with both requests; set from the intent in initData and replaced by each city picker
     * selection.
     */
    private String areaId = "";
    private String areaName = "";
    private List<GoodsResponse.GoodsItem> mGoodData = new ArrayList<>();
    /**
     * Makes the picker offer province, city and district wheels; it is applied to jdCityConfig in
     * initCityPicker.
     */
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;
    private List<NearbyItem> mPersonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_result);
        ButterKnife.bind(this);
        context=this;
        initData();
    }

    /**
     * Passes type through unchanged: it is "1" for the first load and after a search, and "0"
     * after an area is picked.
     */
    private void getNetData(String type) {
        if (isFindGoods) {
            rvGoods.setVisibility(View.VISIBLE);
            rvPersons.setVisibility(View.GONE);
            requestDataByLocation(lng,lat,type);
        } else {
            rvPersons.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            requestUserMapList(lng,lat,type);
        }
    }

    private void initCityPicker() {
        jdCityConfig.setShowType(mWheelType);
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The three checks run in order, so the most specific non-null level wins; picking
                // a province and a city with a null district leaves the city's id and name.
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
                // Reloads the visible list at once for the new area, using type "0".
                getNetData("0");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void initData() {
        // The numeric defaults apply only when the caller passes no coordinates.
        lng = getIntent().getDoubleExtra("lng",120.000);
        lat = getIntent().getDoubleExtra("lat",36.000);
        isFindGoods = getIntent().getBooleanExtra("isFindGoods", true);
        // Both labels follow the mode, so the count shown in tvNearbyInfo reads against the right
        // caption.
        tvResultTag.setText(isFindGoods?"条相关货源":"条相关的信息");
        tvTitle.setText(isFindGoods?"附近找货":"附近信息");
        area = getIntent().getStringExtra("area");
        tag = getIntent().getStringExtra("tag");
        tvArea.setText("" + area);
        tvSearch.setText("" + tag);
        mCurrentId = getIntent().getStringExtra("id");
        areaId = getIntent().getStringExtra("areaId");
        if (mCurrentId == null) {
            mCurrentId = "";
        }
        // Must run before any tap on tv_area, because onViewClicked calls showCityPicker on the
        // field set here.
        initCityPicker();
        //加载货源列表
        //加载商家列表
        mGoodAdapter = new GoodsAdapter(context, mGoodData);
        rvGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mGoodAdapter.setOnItemClickListener(new GoodsAdapter.GoodsClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in mGoodData, the list the request callbacks refill,
                // and its id goes to the detail screen as "list.id".
                startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("list.id", mGoodData.get(position).getId()));
            }
        });
        rvGoods.addItemDecoration(new NearbySpaceDecoration(15));
        rvGoods.setAdapter(mGoodAdapter);

        mPersonAdapter = new MerchantAdapter(context, mPersonList);
        rvPersons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvPersons.addItemDecoration(new NearbySpaceDecoration(15));
        rvPersons.setAdapter(mPersonAdapter);
        mPersonAdapter.setOnItemClickListener(new MerchantAdapter.MerchantClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the person's card with the clicked entry's id under the "ids" key.
                startActivity(new Intent(NearResultListActivity.this, PersonalCenterCardActivity.class)
                        .putExtra("ids", mPersonList.get(position).getId()));
            }
        });
        // Initial load with type "1", after both adapters are attached so the callbacks can notify
        // them.
        getNetData("1");
    }

    // 请求货源数据
    private void requestDataByLocation(Double longitude, Double latitude, String type) {
        // Emptying the list before the request starts hides earlier results while the new search
        // loads.
        mGoodData.clear();
        mGoodAdapter.notifyDataSetChanged();
        ApiClient.getInstance().createService(UserApi.class)
                .getGoodsWithAreaId(longitude, latitude, tvSearch.getText() + "", areaId, type)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<GoodsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the count and a short toast are updated; the list stays as cleared
                        // before the request.
                        tvNearbyInfo.setText(mGoodAdapter.getItemCount() + "");
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GoodsResponse response) {
                        // When the result flag is false nothing changes, so the list stays empty
                        // and the count label keeps its earlier value.
                        if (response.isResult()) {
                            // A null or empty data list leaves the list empty, and the label then
                            // shows the adapter's count.
                            mGoodData.clear();
                            if (response.getData() != null) {
                                if (response.getData().size() > 0) {
                                    mGoodData.addAll(response.getData());
                                }
                            }
                            mGoodAdapter.notifyDataSetChanged();
                            tvNearbyInfo.setText(mGoodAdapter.getItemCount() + "");
                        }
                    }
                });
    }

    // 商家列表
    private void requestUserMapList(Double longitude, Double latitude, String type) {
        // Same clear-then-load pattern as the goods request, so only one batch of people is shown
        // at a time.
        mPersonList.clear();
        mPersonAdapter.notifyDataSetChanged();

        //请求附近人
        ApiClient.getInstance().createService(UserApi.class)
                .findPersonMapListWithId(longitude, latitude, mCurrentId, tvSearch.getText() + "", areaId, type)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ApiResponse<List<NearbyItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the goods request: the count label and a toast,
                        // with no retry.
                        tvNearbyInfo.setText(mPersonAdapter.getItemCount() + "");
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ApiResponse<List<NearbyItem>> response) {
                        // Updates only on a successful result flag; null or empty data yields an
                        // empty list.
                        if (response.isResult()) {
                            mPersonList.clear();
                            if (response.getData() != null) {
                                if (response.getData().size() > 0) {
                                    mPersonList.addAll(response.getData());
                                }
                            }
                            mPersonAdapter.notifyDataSetChanged();
                            tvNearbyInfo.setText(mPersonAdapter.getItemCount() + "");
                        }
                    }
                });
    }

    /**
     * Result code 2 with a "type_name" extra is the same contract onActivityResult expects from
     * NearSearchActivity, so the calling screen gets the current search text back.
     */
    private void searchAndFinish(String type_name) {
        Intent intent = new Intent();
        intent.putExtra("type_name", type_name);
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for tv_search, and result code 2
        // is what the search screen's result must carry.
        if (requestCode == 1 && resultCode == 2) {
            String search = data.getStringExtra("type_name");
            tvSearch.setText(search);
            // Reloads with type "1" using the new search text now in tvSearch.
            getNetData("1");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_area:
                cityPicker.showCityPicker();
                break;
            case R.id.tv_search:
                // The search screen is told the mode as 1 for goods and 2 otherwise.
                startActivityForResult(new Intent(this, NearSearchActivity.class).putExtra("isGoods",isFindGoods ? 1 : 2), 1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back, including the iv_back button, always returns the current search text as a result
        // instead of just closing.
        searchAndFinish(tvSearch.getText()+"");
    }
}

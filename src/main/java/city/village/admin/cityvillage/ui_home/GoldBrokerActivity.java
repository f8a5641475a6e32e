/*
 * Shows the users that TraceabilityApi.getGoldPeople returns for one area, and opens
 * PersonalCenterCardActivity for a tapped row. The starting area id and name come from the
 * launching intent; the JDCityPicker can replace them, and each change reloads the list through
 * initData. list_news backs the adapter, so initData and onRefresh change it in place and then
 * notify the adapter. Pull-to-refresh clears the list and resets pageno before reloading the
 * current area.
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.GoldBrokerAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.TraceabilityApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.model.RefreshLayout;
import city.village.admin.cityvillage.traceability.QueryResponse;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import java.util.ArrayList;

import rx.Subscriber;

public class GoldBrokerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.news_listview)
    ListView news_listview;
    @BindView(R.id.news_refsh)
    RefreshLayout news_refsh;
    @BindView(R.id.rl_price_list)
    RelativeLayout rlPrice;


    private GoldBrokerAdapter adapter;
    private CircleApi mNewsCircleService;
    private Context context;
    @BindView(R.id.tv_area)
    TextView tv_area;
    JDCityPicker cityPicker;
    /**
     * Built once; initCityPicker sets its show type before handing it to the picker.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    private String areaId = "";
    private String areaName = "";

    /**
     * Province, city and district wheels, so onSelected can receive all three levels.
     */
    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;

    private ArrayList<QueryResponse.UserAccount> list_news = new ArrayList<>();
    /**
     * onLoad raises pageno only while isfresh is false, and only a successful response in initData
     * clears isfresh, so repeated load events before that advance pageno once.
     */
    private int pageno = 1;
    private boolean isfresh = false;

    private int types;

    /**
     * ButterKnife binds this handler to both views: tv_area opens the area picker and back closes
     * the screen.
     */
    @OnClick({ R.id.tv_area, R.id.back })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                cityPicker.showCityPicker();
                break;
            case R.id.back:
                finish();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_broker);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init();
        mNewsCircleService = ApiClient.getInstance().createService(CircleApi.class);
        adapter = new GoldBrokerAdapter(GoldBrokerActivity.this, list_news);
        news_listview.setAdapter(adapter);
        news_refsh.setOnRefreshListener(this);
        news_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list_news directly, which works because the adapter was
                // built on that same list.
                startActivity(new Intent(GoldBrokerActivity.this, PersonalCenterCardActivity.class).putExtra("ids", list_news.get(position).getId()));
            }
        });
        news_refsh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isfresh) {
                    isfresh = true;
                    pageno++;
                }
            }
        });
        // Either extra may be absent: a null areaName leaves the label unchanged and a null areaId
        // makes initData skip the first request.
        areaId = getIntent().getStringExtra("areaId");
        areaName = getIntent().getStringExtra("areaName");
        if (areaName != null) {
            tv_area.setText(areaName);
        }
        initCityPicker();
        initData(areaId);

    }

    //地区选择器
    private void initCityPicker() {
        jdCityConfig.setShowType(mWheelType);
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Deeper levels overwrite shallower ones: a province and city with a null district
                // keep the city's id and name.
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
                tv_area.setText(areaName);
                initData(areaId);

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * The parameter shadows the field types and carries an area id; null skips the request. Each
     * successful response replaces the whole list, and errors stop the spinner and show a toast.
     */
    private void initData(String types) {
        if (types == null) return;
        ApiClient.getInstance().createService(TraceabilityApi.class).getGoldPeople(types)
                .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<QueryResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                news_refsh.setRefreshing(false);
                Toasts.toasty_err(GoldBrokerActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(QueryResponse queryResponse) {
                // A false result leaves the list, isfresh and the refresh spinner as they were.
                if (queryResponse.getResult()) {
                    list_news.clear();
                    list_news.addAll(queryResponse.getData());
                    adapter.notifyDataSetChanged();
                    isfresh = false;
                    // Fewer than 15 items, including none, call setloadname(true); 15 or more call
                    // setloadname(false) and also setLoading(false). For example, 10 items take
                    // the second branch.
                    if (queryResponse.getData().size() == 0) {
                        news_refsh.setloadname(true);
                        adapter.notifyDataSetChanged();
                    } else if (queryResponse.getData().size() < 15) {
                        news_refsh.setloadname(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        news_refsh.setloadname(false);
                        adapter.notifyDataSetChanged();
                        news_refsh.setLoading(false);
                    }

                    // Stops the pull-to-refresh spinner only after a successful response; onError
                    // stops it on failure.
                    if (news_refsh.isRefreshing()) {
                        news_refsh.setRefreshing(false);
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the status bar setup that onCreate applied through ImmersionBar.with(this).
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onRefresh() {
        // The list is emptied before the request, so if areaId is null and initData returns early,
        // the list stays empty.
        list_news.clear();
        adapter.notifyDataSetChanged();
        pageno = 1;
        initData(areaId);

    }


}

/*
 * Shows stock in an expandable list for one of two tabs: the user's market circle or the stored
 * location (lng/lat). On create, the activity resolves a circle type, either cached in SPUtils or
 * fetched through CircleTypeLoader. It then asks CircleApi for the circle id and loads that
 * circle's stock. Tab clicks reset both tabs, highlight the chosen one and reload through
 * loadInventoryData. The reload always clears the shared data list and position map first, then
 * replaces the adapter when a successful response arrives.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.FarmerInventoryAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BrokerCircleEntity;
import city.village.admin.cityvillage.bean.FarmerInventoryEntity;
import city.village.admin.cityvillage.cxyxmodel.CircleTypeLoader;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 可视化库存
 * 显示本地区库存与我的圈子库存
 */
public class ProxyInventory extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mTvCircleStock)   //圈子中库存
    TextView mTvCircleStock;
    @BindView(R.id.mLineCircleStock)
    View mLineCircleStock;
    @BindView(R.id.mRelCircleStockTab)
    RelativeLayout mRelCircleStockTab;

    @BindView(R.id.mTvNearbyText)   //附近库存
    TextView mTvNearbyText;
    @BindView(R.id.mLineNearby)
    View mLineNearby;
    @BindView(R.id.mRelNearbyStock)
    RelativeLayout mRelNearbyStock;

    @BindView(R.id.check_i_exlist)
    ExpandableListView check_i_exlist;// 库存信息

    // 定义几个变量来定义定义用户的相关信息
    private String mMarketCircleId, mLat, mLng;
    /**
     * Set in onCreate before any request; SPUtils, toasts and the circle type loader all read it.
     */
    private Context mContext;

    private CircleApi mNewsAndCircleDataService;//获取市场圈子ID
    private TradeApi mProductService;
    private FarmerInventoryAdapter2 adapter;
    /**
     * Group rows for the list adapter; cleared and refilled on every reload.
     */
    private List<FarmerInventoryEntity.DataBean> data = new ArrayList<>();
    /**
     * Maps each group position to that group's detail rows. For example, three groups give keys 0,
     * 1 and 2. It is rebuilt in step with data.
     */
    private HashMap<Integer, List<FarmerInventoryEntity.DataBean.MbUserStockGroupDtlListBean>> hashmap = new HashMap<>();
    /**
     * Handle of the latest stock request, kept so that a new tab click can cancel a response still
     * pending.
     */
    private Subscription mInventorySubscription;

    @OnClick(R.id.check_i_backspace)
    public void click() {
        finish();
    }

    private void initEvent() {
        //点击库存tab显示不同的库存数据
        mRelCircleStockTab.setOnClickListener(this);
        mRelNearbyStock.setOnClickListener(this);
    }

    /**
     * 加载库存数据
     */
    private void loadInventoryData(String cId, String lng, String lat) {
        // Cancel the previous request first, so a late response cannot append its rows into the
        // lists just cleared for this load.
        if (mInventorySubscription != null) {
            mInventorySubscription.unsubscribe();
        }
        // The lists are cleared before the request starts, but the view only changes when a
        // successful response installs a new adapter.
        data.clear();
        hashmap.clear();
        // A request is sent when at least one of circle id, lng or lat is non-empty. A circle id
        // that is still null, with empty coordinates, sends nothing.
        if (!TextUtils.isEmpty(cId) || !TextUtils.isEmpty(lng) || !TextUtils.isEmpty(lat)) {
            mInventorySubscription = mProductService.requestFarmerInventory(cId, lng, lat)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<FarmerInventoryEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toasts.toasty_err(mContext, "网络错误，请稍后再试");
                        }

                        @Override
                        public void onNext(FarmerInventoryEntity farmerInventoryEntity) {
                            // A response whose result flag is false leaves the lists empty and the
                            // current adapter untouched.
                            if (farmerInventoryEntity.isResult()) {
                                data.addAll(farmerInventoryEntity.getData());

                                // Key i is the same index as data.get(i), so the adapter can find
                                // a group's children by its group position.
                                for (int i = 0; i < data.size(); i++) {
                                    hashmap.put(i, data.get(i).getMbUserStockGroupDtlList());
                                }

                                // A fresh adapter is built on each success rather than notifying
                                // the old one.
                                adapter = new FarmerInventoryAdapter2(ProxyInventory.this, data, hashmap);

                                check_i_exlist.setAdapter(adapter);
                            }
                        }
                    });
        }
    }

    /**
     * 请求圈子Id
     */
    private void requestMarketCircleId() {
        String mTypeKey = "Markey Circle Type Key";
        // The cached value has the form "first,second"; only the part before the first comma is
        // sent to circleNum.
        String mCType = SPUtils.getString(mContext, mTypeKey);
        String mKey = mTypeKey;
        // With no cached value, the loader runs asynchronously. Its handler caches the type and
        // calls this method again, which then takes the else branch.
        if (TextUtils.isEmpty(mCType)) {
            CircleTypeLoader circleTypeLoader = new CircleTypeLoader();
            circleTypeLoader.loadCircleTypeData(mContext, new Handler() {
                String marketCircleTyle = "";
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only a message with this code fills and stores the value and re-enters; any
                    // other message is ignored.
                    if (msg.what == CircleTypeLoader.CIRCLE_TYPE_CODE_WHAT) {
                        List<String[]> strings = (List<String[]>) msg.obj;
                        // Takes the first two fields of entry index 2, strips double quotes and
                        // joins them with a comma. For example, fields "\"a\"" and "\"b\"" give
                        // a,b, which is then cached.
                        marketCircleTyle = strings.get(2)[0].replace("\"", "") + "," +
                                strings.get(2)[1].replace("\"", "");
                        SPUtils.putString(mContext, mKey, marketCircleTyle);
                        // Re-entering now finds the cached value, so this recursion goes only one
                        // level deep.
                        requestMarketCircleId();
                    }

                }
            });
        } else {
            String newsAndCircleType = mCType.split(",")[0];
            // An empty leading field stops here, with no circle lookup and no stock load.
            if (TextUtils.isEmpty(newsAndCircleType)) {
                return;
            }
            mNewsAndCircleDataService.circleNum(newsAndCircleType)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<BrokerCircleEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toasts.toasty_err(mContext, "网络异常，请稍后再试");
                        }

                        @Override
                        public void onNext(BrokerCircleEntity brokerCircleEntity) {
                            if (brokerCircleEntity.isResult()) {
                                if (brokerCircleEntity.getData().size() > 0) {
                                    // Only the first returned circle is used; its id is kept so
                                    // the circle tab can reload it later.
                                    mMarketCircleId = brokerCircleEntity.getData().get(0).getId();
                                    loadInventoryData(mMarketCircleId, "", "");
                                } else {
                                    Toasts.toasty_warning(mContext, "您暂时没有销售圈，请创建销售圈");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // Both tabs are first set to grey with the underline hidden; the switch below then
        // highlights just the clicked one.
        mTvCircleStock.setTextColor(Color.parseColor("#757575")); //圈子库存
        mTvNearbyText.setTextColor(Color.parseColor("#757575")); //附近库存
        mLineCircleStock.setVisibility(View.GONE);//圈子库存
        mLineNearby.setVisibility(View.GONE);//附近库存

        switch (view.getId()) {
            case R.id.mRelCircleStockTab:    // 圈子库存
                mTvCircleStock.setTextColor(Color.parseColor("#000000"));
                mLineCircleStock.setVisibility(View.VISIBLE);
                // If the circle id lookup has not finished yet, mMarketCircleId is null. With
                // empty coordinates, no request is sent.
                loadInventoryData(mMarketCircleId, "", "");

                break;
            case R.id.mRelNearbyStock:       //附近库存
                mTvNearbyText.setTextColor(Color.parseColor("#000000"));
                mLineNearby.setVisibility(View.VISIBLE);
                // The nearby tab passes no circle id, only the coordinates last read in onResume.
                loadInventoryData("", mLng, mLat);

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_inventory_);
        ButterKnife.bind(this);
        // mContext and both services must be set before requestMarketCircleId, which uses them
        // straight away.
        mContext = this;

        mNewsAndCircleDataService = ApiClient.getInstance().createService(CircleApi.class);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
        requestMarketCircleId();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on every resume, so the nearby tab uses the latest stored location.
        mLng = SPUtils.getString(mContext, "lng");
        mLat = SPUtils.getString(mContext, "lat");

        // Runs on each resume; setting the same listener again just replaces it.
        initEvent();
    }

}

/*
 * Shows a paged list of the user's own supply listings fetched from TradeApi, with two tabs:
 * selling (state 1) and delisted (state 0). Loading happens only when the launching intent's
 * "wtfwhere" extra is "farm". Switching tabs resets the page, clears the shared data list and
 * bumps requestSeq so replies from the earlier tab are dropped. When scrolling stops at the
 * bottom, the next page is requested and appended. An EventBus string matching REF_SUPPLY_DATA
 * resets the screen to the selling tab.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.annotation.SuppressLint;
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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.InventoryAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.FarmerSupplyEntity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.utils.NetUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MySupplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Event string posted through EventBus; refSupplyData reloads only when the received string
     * equals this value.
     */
    public static String REF_SUPPLY_DATA = "RefSupplyData";
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private Context mContext;
    /**
     * Index 0 is the selling tab and index 1 the delisted tab; selling() and soldOut() depend on
     * this order, as does list_img.
     */
    @BindViews({R.id.farm_mypublic_shangshing, R.id.farm_mypublic_xiajiaing})
    List<TextView> list_text;
    @BindViews({R.id.farm_mypublic_line1, R.id.farm_mypublic_line2})
    List<ImageView> list_img;
    private String groupId;

    private Intent intent;
    //服务
    private TradeApi mProductService;

    @BindView(R.id.farm_mypublic_framelayout)
    ListView mLvSupply;//list
    /**
     * Backs the adapter and the item click lookup. It is cleared on every reload and extended by
     * each page that returns rows.
     */
    private List<FarmerSupplyEntity.DataBean> data = new ArrayList<>();// 适配器数据
    private InventoryAdapter2 adapter;//适配器
    /**
     * One-based page number sent with each request. The scroll listener increments it, and a
     * failed page load rolls it back.
     */
    private int pageNo = 1;
    /**
     * Recomputed on every onScroll and read once the list comes to rest.
     */
    private boolean isBottom = false;//是否拉到底部

    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_public_);
        ButterKnife.bind(this);
        this.mContext = this;
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init();
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.intent = getIntent();
        // The adapter must exist before loadListData, which clears data and notifies it.
        adapter = new InventoryAdapter2(data, this);
        mLvSupply.setAdapter(adapter);
        adapter.setState(1);
        adapter.notifyDataSetChanged();
        initListener();
        loadListData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.farm_mypublic_backspace, R.id.farm_mypublic_shangshing, R.id.farm_mypublic_xiajiaing, R.id.fram_mypublic_addinv})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.farm_mypublic_backspace:
                finish();
                break;
            case R.id.farm_mypublic_shangshing:// 出售中
                selling();
                break;
            case R.id.farm_mypublic_xiajiaing:// 已下架
                soldOut();
                break;
            case R.id.fram_mypublic_addinv://添加供应
                startActivity(new Intent(this, ProductSelectActivity.class).putExtra("add_where", 7).putExtra("circleid", groupId));
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadListData() {
        data.clear();//先清空data
        adapter.notifyDataSetChanged();

        if (NetUtils.isConnected(this)) {
            // Any other source value leaves the list empty and groupId null, so the add-supply
            // extras then carry a null circleid.
            if ("farm".equals(intent.getStringExtra("wtfwhere"))) {
                groupId = "";
                initListview("1");//必须传入请求状态
            }

        } else {
            Toasts.toasty_success(mContext, "网络连接错误");
        }
    }

    //监听
    private void initListener() {
        mRelaNullData.setOnClickListener(this);
        mLvSupply.setOnItemClickListener(new AdapterView.OnItemClickListener() {//item点击监听

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //传入id，跳页面
                startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("list.id", data.get(i).getId()));
            }
        });
        //list检测到底部，继续刷新
        mLvSupply.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // True when the last visible row is the last item. For example, first visible 10
                // plus 8 visible equals 18 total. An empty list also gives 0 + 0 == 0.
                isBottom = i + i1 == i2;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom)//滑到了底
                {
                    // Requests the next page of whichever tab is current.
                    pageNo++;
                    initListview(String.valueOf(currState));
                }
            }
        });
    }

    /**
     * Tab state sent as the request's status string: 1 for selling, 0 for delisted.
     */
    private int currState = 1;
    // Bumped whenever the list is cleared for a new load; responses from earlier loads are dropped.
    private int requestSeq = 0;

    //拿取数据
    private void initListview(String supplyState) {
        final int page = pageNo;
        // Captures the page and generation at request time so the callbacks can tell whether the
        // screen has moved on since.
        final int seq = requestSeq;
        mProductService.requestFarmerSupplyData(supplyState, pageNo)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<FarmerSupplyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A reply from a load started before the latest tab switch is ignored.
                        if (seq != requestSeq) return;
                        // Undoes the scroll increment only if no newer page was requested
                        // meanwhile. If page 3 fails while pageNo is still 3, it drops back to 2,
                        // so the next bottom scroll retries 3. Page 1 is never decremented.
                        if (page > 1 && pageNo == page) pageNo--;
                        Toasts.toasty_err(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(FarmerSupplyEntity farmerSupplyEntity) {
                        if (seq != requestSeq) return;
                        // A response whose result flag is false is silently ignored.
                        if (farmerSupplyEntity.isResult()) {
                            if (farmerSupplyEntity.getData().size() > 0) {
                                nullData(false);
                                data.addAll(farmerSupplyEntity.getData());
                                adapter.notifyDataSetChanged();
                            } else if (data.size() == 0 && farmerSupplyEntity.getData().size() == 0) {
                                nullData(true);
                            }
                        }
                    }
                });
    }

    //没有数据
    private void nullData(boolean isNullData) {
        // Shows exactly one of the list and the empty placeholder.
        if (isNullData) {
            mLvSupply.setVisibility(View.GONE);
            mRelaNullData.setVisibility(View.VISIBLE);
        } else {
            mLvSupply.setVisibility(View.VISIBLE);
            mRelaNullData.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NotifyDataSetChanged")
    private void selling() {
        currState = 1;
        pageNo = 1;
        // Invalidates replies still in flight from the previous tab before the list is cleared.
        requestSeq++;
        data.clear();
        adapter.notifyDataSetChanged();

        // Highlights the selling tab in red with its underline, and greys out the other.
        list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
        list_img.get(0).setVisibility(View.VISIBLE);
        list_text.get(1).setTextColor(getResources().getColor(R.color.farm_gray));
        list_img.get(1).setVisibility(View.GONE);
        if ("farm".equals(intent.getStringExtra("wtfwhere"))) {// 我的农场
            // The request is asynchronous, so the adapter's state is switched right away, before
            // any rows arrive.
            initListview("1");//参数是出售中
            adapter.setState(1);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NotifyDataSetChanged")
    private void soldOut() {
        currState = 0;
        pageNo = 1;
        requestSeq++;
        data.clear();
        adapter.notifyDataSetChanged();

        // Mirror of selling(): highlights the delisted tab and greys the selling one.
        list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
        list_img.get(1).setVisibility(View.VISIBLE);
        list_text.get(0).setTextColor(getResources().getColor(R.color.farm_gray));
        list_img.get(0).setVisibility(View.GONE);

        if ("farm".equals(intent.getStringExtra("wtfwhere"))) {// 我的农场
            initListview("0");//参数是已下架
            adapter.setState(0);
            adapter.notifyDataSetChanged();
        }
    }

    //刷新供应列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refSupplyData(String action) {
        // Delivered on the main thread; any other string is ignored.
        if (action.equals(REF_SUPPLY_DATA)) {
            selling();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-data placeholder opens the same add-supply screen as the add button.
            case R.id.mRelaNullData://跳转添加供应
                startActivity(new Intent(this, ProductSelectActivity.class).putExtra("add_where", 7).putExtra("circleid", groupId));
                break;
        }

    }

}

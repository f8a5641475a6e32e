/*
 * Shows the user's purchases in two tabs selected through two image views, with pull-to-refresh
 * and paging when the list stops at its end. State shared across methods includes mAllData (the
 * adapter's rows), pageon (the page to request), type (the status sent to the server, 500 or 1000)
 * and the adapter's where flag. The tab, refresh and scroll handlers adjust these and then call
 * initData, which appends the fetched page, adds or removes a "no more data" footer, and switches
 * between the empty placeholder and the list. Posting the string REF_PURCHASE on the default
 * EventBus reloads the first tab.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.MyPurchaseAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PurchaseEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MyPurchaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * The two tab images are also click targets here. Clicking one clears the list and loads that
     * tab from page 1.
     */
    @OnClick({R.id.mypur_backspace, R.id.my_pur_indent, R.id.jinxingzhong_click, R.id.yijieshu_click, R.id.myputteresl})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.mypur_backspace:
                finish();
                break;
            case R.id.my_pur_indent:
                startActivity(new Intent(this, PurchaseOrderActivity.class));
                break;
            case R.id.jinxingzhong_click:
                purchaseIng();
                break;
            case R.id.yijieshu_click:
                purchaseEnd();
                break;
            case R.id.myputteresl:
                startActivity(new Intent(this, ProductSelectActivity.class).putExtra("add_where", 1));
                break;
        }
    }

    private String TAG = MyPurchaseActivity.class.getSimpleName();

    @BindView(R.id.mypur_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.mypur_messag_num)
    TextView mypur_messag_num;
    @BindView(R.id.mypur_list)
    ListView mypur_list;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindViews({R.id.jinxingzhong_click, R.id.yijieshu_click})
    List<ImageView> list_img;
    /**
     * Any component that posts exactly this string on the default EventBus makes eventMessage call
     * purchaseIng.
     */
    public static final String REF_PURCHASE = "RefPurchase";
    public static final String ID = MyPurchaseActivity.class.getName();
    private PurchaseApi mSupplyDataService;

    private List<PurchaseEntity.DataBean> mAllData = new ArrayList<>();

    private MyPurchaseAdapter adapter;
    /**
     * Page number starting at 1. Tab switches and refresh reset it to 1, and scrolling to the
     * bottom increments it.
     */
    private int pageon = 1;
    /**
     * Written by onScroll and read by onScrollStateChanged to decide whether to fetch the next
     * page.
     */
    private boolean isBottom;

    private LoadingDialog2 mLoadDialog;

    /**
     * Inflated once in onCreate and then added to or removed from the list as pages arrive.
     */
    private View mFootView;

    /**
     * Sends the tab status as a string together with the current pageon. Results are appended,
     * never replacing rows, so callers clear mAllData first when they want a fresh list.
     */
    private void initData(int status) {
        mSupplyDataService
                .requestPurchaseData(String.valueOf(status), pageon)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PurchaseEntity>() {
                    @Override
                    public void onNext(PurchaseEntity purchaseEntity) {
                        List<PurchaseEntity.DataBean> dataBeans = purchaseEntity.getData();

                        // Example: page 1 returns 10 rows, so the footer is absent and rows are
                        // added. Page 2 returns 0 rows while mAllData holds 10, so the footer is
                        // added once. A later page with rows removes it again.
                        if (dataBeans.size() > 0) {
                            if (mypur_list.getFooterViewsCount() > 0)
                                mypur_list.removeFooterView(mFootView);
                            mAllData.addAll(dataBeans);
                            adapter.notifyDataSetChanged();
                        } else if (mAllData.size() > 0 && mypur_list.getFooterViewsCount() == 0) {
                            mypur_list.addFooterView(mFootView);
                        }

                        // After the append, mAllData can only be empty if this page was empty as
                        // well, so the placeholder appears only when nothing has loaded for this
                        // tab.
                        if (mAllData.size() == 0 && dataBeans.size() == 0) {
                            //最初状态：无订单状态
                            setNullView(true);
                        } else {
                            setNullView(false);
                        }
                        if (mRefreshView.isRefreshing()) {
                            mRefreshView.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog shown in onCreate is closed when its request completes. Later
                        // requests find it already dismissed and skip this step.
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toasts.toasty_err(MyPurchaseActivity.this, "网络错误，请稍后重试。");
                        if (mRefreshView != null && mRefreshView.isRefreshing()) {
                            mRefreshView.setRefreshing(false);
                        }
                    }
                });
    }

    private void initEvent() {
        mRelaNullData.setOnClickListener(this);
    }

    private void purchaseEnd() {
        pageon = 1;
        mAllData.clear();
        // where tells the adapter which tab's layout to use: 2 for this tab and 1 for the other.
        adapter.setwhere(2);
        adapter.notifyDataSetChanged();
        list_img.get(0).setImageResource(R.drawable.jinxingzhong);
        list_img.get(1).setImageResource(R.drawable.yijieshu_click);
        // Stored so that onRefresh and paging reload the same tab.
        type = 1000;
        initData(1000);
    }

    private void purchaseIng() {
        // Clearing and notifying before the request removes the other tab's rows from the screen
        // right away.
        mAllData.clear();
        adapter.setwhere(1);
        adapter.notifyDataSetChanged();
        list_img.get(0).setImageResource(R.drawable.jinxingzhong_click);
        list_img.get(1).setImageResource(R.drawable.yijieshu);
        type = 500;
        pageon = 1;
        initData(500);
    }

    private Context mContext;

    //订单状态显示
    private void setNullView(boolean isShow) {
        if (isShow) {
            mRelaNullData.setVisibility(View.VISIBLE);
            mypur_list.setVisibility(View.GONE);
        } else {
            mRelaNullData.setVisibility(View.GONE);
            mypur_list.setVisibility(View.VISIBLE);
        }
    }


    //收到刷新事件时重新加载进行中的采购
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(String eventString) {
        if (eventString.equals(REF_PURCHASE)) {
            purchaseIng();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty placeholder opens the same product selection screen as the myputteresl
            // button.
            case R.id.mRelaNullData:
                startActivity(new Intent(this, ProductSelectActivity.class).putExtra("add_where", 1));
                break;
        }
    }

    /**
     * Status value of the current tab, read by onRefresh and onScrollStateChanged.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);

        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = (Context) MyPurchaseActivity.this;
        // Any exception while creating or showing the loading dialog is swallowed, so onCreate
        // continues without it.
        try {
            mLoadDialog = new LoadingDialog2(mContext);
            mLoadDialog.show();
        } catch (Exception e) {

        }
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);

        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .init();
        mRefreshView.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
        mRefreshView.setOnRefreshListener(this);
        type = 500;
        // type is set first so that later refresh and paging requests reuse status 500.
        initData(500);
        //初始化一些额外的控件或者页面跳转
        initEvent();
        mypur_list.setOnScrollListener(this);
        adapter = new MyPurchaseAdapter(mAllData, this);
        mypur_list.setAdapter(adapter);
        adapter.setwhere(1);
        // Inflated with no parent so the same footer view can be added and removed repeatedly.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.not_more_data_layout,null,false);
        mypur_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer occupies the position just after the last row. With 10 rows, tapping
                // the footer gives position 10, and 10 > 10 is false, so nothing opens.
                if (mAllData.size() > position) {
                    startActivity(new Intent(MyPurchaseActivity.this, PurchaseDetailsActivity.class).putExtra("pur_details_id", mAllData.get(position).getId()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Matches the registration in onCreate so that events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the rows and restarts from page 1 of the current tab's status.
        mAllData.clear();
        adapter.notifyDataSetChanged();
        pageon = 1;
        initData(type);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 5 plus visibleItemCount 6 equals totalItemCount 11, so
        // isBottom is true. totalItemCount includes the footer when it is shown.
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fetches the next page only when scrolling stops at the bottom. For example, pageon goes
        // from 1 to 2 and the rows for page 2 are appended.
        if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            pageon++;
            initData(type);
        }
    }

}

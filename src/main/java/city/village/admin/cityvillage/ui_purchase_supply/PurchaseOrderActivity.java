/*
 * Lists the user's purchase orders in two tabs, in progress and finished, and loads more pages as
 * the list is scrolled to its end. mAllData is shared with the adapter, and each response for the
 * current tab is appended to it. Switching tabs clears the data, resets pageNo and bumps
 * requestSeq, so late responses from the old tab are ignored. The scroll callbacks compute
 * isBottom and request the next page once scrolling stops at the bottom. Tapping a row opens that
 * order's detail screen.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import city.village.admin.cityvillage.adapter.SalesOrderAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.MarkerOrderEntity;
import city.village.admin.cityvillage.ui_market_tools.OrderDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PurchaseOrderActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.so_list)
    ListView so_list;
    @BindView(R.id.so_is_overso)
    RelativeLayout so_is_overso;
    private SalesOrderAdapter adapter;
    private TradeApi mProductService;
    /**
     * The order state sent with each request: 0 for in progress, 1000 for finished.
     */
    private int mCurrState = 0;   //下啦加载需要
    private List<MarkerOrderEntity.DataBean> mAllData = new ArrayList<>();
    /**
     * The page of the last request for the current tab; it starts at 1 and is reset on each tab
     * switch.
     */
    private int pageNo = 1;
    // Bumped on each tab switch; responses from requests made before it are dropped.
    private int requestSeq = 0;
    private boolean isBottom;
    private int type;
    @BindViews({R.id.so_is_img, R.id.so_is_oversoimg})
    List<ImageView> list_img;
    @BindViews({R.id.so_is_text, R.id.so_is_overtext})
    List<TextView> list_text;
    @BindView(R.id.ViewStatus)
    View ViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState) ;
        setContentView(R.layout.activity_purchase_indent_);
        ButterKnife.bind(this) ;

        ImmersionBar.with(this).statusBarView(ViewStatus).statusBarDarkFont(true).statusBarColor(R.color.write).init();
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The first load is the in-progress tab, page 1, which matches the pur_ids value 2 set
        // below.
        loadpurchasOrder(0, pageNo);
        adapter = new SalesOrderAdapter(this, mAllData);
        adapter.setPur_ids(2);
        so_list.setAdapter(adapter);
        so_list.setOnScrollListener(this);
        so_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PurchaseOrderActivity.this, OrderDetailActivity.class);
                // The position indexes mAllData directly, because that list holds exactly the rows
                // the adapter shows.
                intent.putExtra("ids", mAllData.get(i).getId());
                intent.putExtra("where", 0);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.so_backspace, R.id.so_is_overso, R.id.so_is_so})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.so_backspace:
                finish();
                break;
            case R.id.so_is_so://进行中
                mCurrState = 0;
                pageNo = 1;
                // The data is cleared and the page reset before the new load, so pages from the
                // two tabs never mix in mAllData.
                requestSeq++;
                list_img.get(0).setVisibility(View.VISIBLE);
                list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(1).setVisibility(View.GONE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.farm_gray));
                mAllData.clear();
                adapter.setPur_ids(2);
                adapter.notifyDataSetChanged();
                loadpurchasOrder(mCurrState, pageNo);
                type = 1000;
                break;
            case R.id.so_is_overso://已完成
                mCurrState = 1000;
                pageNo = 1;
                requestSeq++;
                list_img.get(1).setVisibility(View.VISIBLE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(0).setVisibility(View.GONE);
                list_text.get(0).setTextColor(getResources().getColor(R.color.farm_gray));
                mAllData.clear();
                adapter.setPur_ids(1);
                adapter.notifyDataSetChanged();
                loadpurchasOrder(mCurrState, pageNo);
                type = 1000;
                break;
        }
    }

    /**
     * The first argument carries the state (mCurrState) and is sent as a string. The pageNo
     * parameter shadows the field, so the field is reached as PurchaseOrderActivity.this.pageNo.
     * seq captures the tab generation at request time.
     */
    private void loadpurchasOrder(int page, final int pageNo) {
        final int seq = requestSeq;
        mProductService.purchaseOrder(String.valueOf(page), pageNo).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<MarkerOrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (seq != requestSeq) return;
                // The page is rolled back so the next bottom scroll retries it, but only if no
                // later page was requested since. For example, a field of 3 with a failed page 3
                // becomes 2, while a field already moved to 4 is left alone. A failed first page
                // is never rolled back.
                if (pageNo > 1 && PurchaseOrderActivity.this.pageNo == pageNo) PurchaseOrderActivity.this.pageNo--;
                Toasts.toasty_err(PurchaseOrderActivity.this, "加载失败");
            }

            @Override
            public void onNext(MarkerOrderEntity orderTypeEntity) {
                if (seq != requestSeq) return;
                if (orderTypeEntity.isResult()) {
                    List<MarkerOrderEntity.DataBean> temp = orderTypeEntity.getData();
                    // Pages are appended. The empty view appears only when the tab has no rows at
                    // all, so an empty later page leaves the existing list visible.
                    mAllData.addAll(temp);
                    adapter.notifyDataSetChanged();
                    if (temp.size() == 0 && mAllData.size() == 0)
                        setNullDataView(true);
                    else setNullDataView(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动到底部并停止时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && isBottom) {
            // Each idle stop at the bottom asks for one more page, even when the previous page
            // came back empty.
            pageNo++;
            loadpurchasOrder(mCurrState, pageNo);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item is on screen; for example, first 5 plus visible 10 equals total
        // 15. It is also true when all rows fit on screen.
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;  //如果滑动到底部，可滑行的距离就是0,也就是相等
    }

    /**
     * 没有数据时刷新界面
     */
    private void setNullDataView(boolean isNull) {
        if (isNull) {
            so_list.setVisibility(View.GONE);
            mRelaNullData.setVisibility(View.VISIBLE);
        } else {
            so_list.setVisibility(View.VISIBLE);
            mRelaNullData.setVisibility(View.GONE);
        }
    }

}

/*
 * Fetches a list of market orders and shows it, either for a farmer or for a proxy within a
 * circle, as chosen once from the launching intent's extra. onCreate picks the source and loads
 * the "0" tab. Tab clicks clear the shared list and reload it with "0" or "1000", and each
 * response passes through distributeData, which refills the list and switches between the list and
 * the empty view. Each load unsubscribes the previous request, so only the latest one can update
 * the screen. Returning from the detail screen with request code 582 replays the "1000" tab click.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Marketing site orders
 */


public class SupplyOrderActivity extends BaseActivity {
    public static final String CIRCLE_ID = "circleId";
    public static final String WHERE_INTO = "wtfwhere";
    public static final String FARM="farm";//Come from the farmer
    public static final String AGENT="agent";//Come from the proxy
    /**
     * Is 1 for farmer and 2 for proxy, and stays 0 when the extra matches neither, in which case
     * neither onCreate nor the tab clicks ever start a load.
     */
    private int iswhere;

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.so_list)
    ListView so_list;
    /**
     * Index 0 belongs to the "0" tab and index 1 to the "1000" tab, and click depends on this
     * order for both view lists.
     */
    @BindViews({R.id.so_is_img,R.id.so_is_oversoimg})
    List<ImageView> list_img;
    @BindViews({R.id.so_is_text,R.id.so_is_overtext})
    List<TextView> list_text;
    @BindView(R.id.so_is_overso)
    RelativeLayout so_is_overso;

    /**
     * Is shared with the adapter, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged, and it must never be replaced with a new list.
     */
    private List<MarkerOrderEntity.DataBean> data = new ArrayList<>();//data
    private SalesOrderAdapter adapter;
    private TradeApi mProductService;
    /**
     * Holds the latest request, which is unsubscribed before every new load and in onDestroy, so a
     * slow response for one tab cannot overwrite the other tab's rows.
     */
    private Subscription mSubscription;
    /**
     * Is set only when launched as agent, and the same value is reused for every proxy reload.
     */
    private String circleid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_o_);
        ButterKnife.bind(this);
        //Status bar
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .init();
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        Intent it=getIntent();
        if(FARM.equals(it.getStringExtra(WHERE_INTO))) {//Come from the farmer
            iswhere=1;
            loadFarmerMarkerOrderData("0");
        }else if(AGENT.equals(it.getStringExtra(WHERE_INTO))){//Come from the proxy
            iswhere=2;
            circleid=it.getStringExtra(CIRCLE_ID);
            loadProxyMarkerOrderData("0", circleid);
        }
        adapter = new SalesOrderAdapter(this, data);
        so_list.setAdapter(adapter);
        so_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it_xq=new Intent(SupplyOrderActivity.this, OrderDetailActivity.class);
                // The position indexes data directly because the adapter is built on this same
                // list.
                it_xq.putExtra("ids",data.get(position).getId());
                it_xq.putExtra("where",1);
                // Uses request code 582, which onActivityResult matches to refresh the list.
                startActivityForResult(it_xq,582);
            }
        });
    }

    @OnClick({R.id.so_backspace,R.id.so_is_overso,R.id.so_is_so})
    public void click(View view){
        switch (view.getId()){
            case R.id.so_backspace:
                finish();
                break;
            // Highlights index 1 and dims index 0, then empties the list at once so the old tab's
            // rows are not shown while the new request runs.
            case R.id.so_is_overso:
                list_img.get(1).setVisibility(View.VISIBLE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(0).setVisibility(View.GONE);//Hide for the non-current page
                list_text.get(0).setTextColor(getResources().getColor(R.color.farm_gray));//The non-current page is displayed in a different color
                data.clear();
                adapter.notifyDataSetChanged();
                if(iswhere==1){
                    loadFarmerMarkerOrderData("1000");
                }else if(iswhere==2){
                    loadProxyMarkerOrderData("1000",circleid);
                }
                break;
            case R.id.so_is_so:
                list_img.get(0).setVisibility(View.VISIBLE);
                list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(1).setVisibility(View.GONE);//Hide for the non-current page
                list_text.get(1).setTextColor(getResources().getColor(R.color.farm_gray));//The non-current page is displayed in a different color
                data.clear();
                adapter.notifyDataSetChanged();
                if(iswhere==1){
                    loadFarmerMarkerOrderData("0");
                }else if(iswhere==2){
                    loadProxyMarkerOrderData("0",circleid);
                }
                break;
        }
    }

    /**
     * Access to order information
     * @param order order
     */
    private void loadFarmerMarkerOrderData(String order) {
        // A response whose isResult() is false leaves the list as it is. After a tab switch that
        // means empty. An error shows the empty-data view.
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = mProductService.requestFarmerMarkerOrderData(order)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<MarkerOrderEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network or parsing failure hides the list behind the empty-data view,
                        // and the list contents themselves stay as they were.
                        setNullDataView(true);
                    }

                    @Override
                    public void onNext(MarkerOrderEntity response) {
                        if(response.isResult()){
                            distributeData(response);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as the farmer load, but sends the circle id too, and handles success,
     * refusal and errors in the same way.
     */
    private void loadProxyMarkerOrderData(String order,String circleId) {
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = mProductService.requestProxyMarkerOrderData(order,circleId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<MarkerOrderEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setNullDataView(true);
                    }

                    @Override
                    public void onNext(MarkerOrderEntity response) {
                        if(response.isResult()){
                            distributeData(response);
                        }
                    }
                });
    }

    private void distributeData(MarkerOrderEntity data1) {
        data.clear();
        data.addAll(data1.getData());
        // Since data has just been refilled from data1.getData(), both sizes are always equal, so
        // the empty view appears exactly when the response holds zero orders; for example, 3
        // orders show the list and 0 show the placeholder.
        if (data.size() == 0 && data1.getData().size() == 0) {
            setNullDataView(true);
        } else {
            setNullDataView(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Whether it is empty
     */
    private void setNullDataView(boolean isNullData) {
        if (isNullData) {
            so_list.setVisibility(View.GONE);
            mRelaNullData.setVisibility(View.VISIBLE);
        } else {
            so_list.setVisibility(View.VISIBLE);
            mRelaNullData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so that its callback does not touch the views of a
        // destroyed activity.
        if (mSubscription != null) mSubscription.unsubscribe();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Whatever the result code, coming back from the detail screen switches to the "1000"
            // tab and reloads it, even if the "0" tab was showing before.
            case 582:
                click(so_is_overso);
                break;
        }
    }
}

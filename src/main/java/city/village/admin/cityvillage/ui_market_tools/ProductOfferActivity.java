/*
 * Lists quote entries for the id passed in the "circles" extra, split into two tabs. The tabs
 * request state "500" and state "1000". One list, data, is shared with ProductOfferAdapter. Each
 * request replaces its contents and notifies the adapter, so the ListView always mirrors the last
 * response. Tab clicks recolour the tab texts, swap their indicator images, clear the list and
 * fetch the other state. initList first cancels any request still running, so only one is active
 * at a time. Tapping a row opens PurchaseDetailsActivity with that entry's id.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ProductOfferAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.ProductOffer;
import city.village.admin.cityvillage.ui_purchase_supply.PurchaseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/*
 * 商品报价的Activity
 */
public class ProductOfferActivity extends BaseActivity {

    @BindView(R.id.my_quote_list)
    ListView my_quote_list;
    /**
     * Index 0 is the "500" tab label and index 1 the "1000" tab label. The images below follow the
     * same order.
     */
    @BindViews({R.id.my_quote_toquote_txt, R.id.my_quote_quoteed_txt})
    List<TextView> list_text;
    @BindViews({R.id.myquote_img1, R.id.myquote_img2})
    List<ImageView> list_img;
    private TradeApi mProductService;


    //点击事件
    @OnClick({R.id.my_quote_quoteed, R.id.my_quote_toquote, R.id.myquote_backspace})
    public void click_(View view) {
        // Both tab cases mirror each other: the chosen tab turns red and shows its image, and the
        // other turns gray and hides its image.
        switch (view.getId()) {
            case R.id.my_quote_toquote:
                list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(0).setVisibility(View.VISIBLE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.farm_gray));
                list_img.get(1).setVisibility(View.GONE);
                // Clearing and notifying right away empties the list while the new request is in
                // flight, so the previous tab's rows do not linger.
                data.clear();
                adapter.notifyDataSetChanged();
                initList("500", ids);
                // The integer passed to the adapter matches the state string sent to the request,
                // 500 here and 1000 in the other case.
                adapter.setStates(500);
                adapter.notifyDataSetChanged();
                break;
            case R.id.my_quote_quoteed:
                list_text.get(0).setTextColor(getResources().getColor(R.color.farm_gray));
                list_img.get(0).setVisibility(View.GONE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(1).setVisibility(View.VISIBLE);
                data.clear();
                adapter.notifyDataSetChanged();
                initList("1000", ids);
                adapter.setStates(1000);
                adapter.notifyDataSetChanged();
                break;
            case R.id.myquote_backspace:
                finish();
                break;
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * The adapter is built on this same list object, so clearing or filling it and then calling
     * notifyDataSetChanged updates the ListView.
     */
    private List<ProductOffer.DataBean> data = new ArrayList<>();
    private ProductOfferAdapter adapter;
    private String ids;
    private Subscription mSubscription;

    //初始化数据
    private void initList(String states, String ids) {
        // Cancelling the previous request keeps a late response from the other tab from
        // overwriting the list after a tab switch.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mProductService.requestProductOfferList(states, ids).compose(ApiClient.<ProductOffer>defaultSchedulers()).subscribe(new Subscriber<ProductOffer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ProductOffer productOffer) {
                if (productOffer.isResult()) {
                    // A non-empty result replaces data and gives the list a white background. An
                    // empty result only shows the zanwushuju background and leaves data as the tab
                    // click left it, which is already cleared.
                    if (productOffer.getData().size()>0){
                        data.clear();
                        data.addAll(productOffer.getData());
                        adapter.notifyDataSetChanged();
                        my_quote_list.setBackgroundResource(R.color.white);
                    }else {
                        my_quote_list.setBackgroundResource(R.drawable.zanwushuju);
                    }
                }
            }
        });

    }


    //ListView的点击事件
    private void initListLisenter() {
        my_quote_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductOfferActivity.this, PurchaseDetailsActivity.class);
                // position indexes data directly, because the adapter displays exactly this list.
                intent.putExtra("pur_details_id", data.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__quote_);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        // Lets the layout extend under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ButterKnife.bind(this);

        // The same id is used for both tabs; only the state argument changes between them.
        ids = getIntent().getStringExtra("circles");
        // The first screen shows the "500" tab, matching the state given to the adapter at
        // construction.
        initList("500", ids);
        adapter = new ProductOfferAdapter(this, data);
        my_quote_list.setAdapter(adapter);
        initListLisenter();

    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}

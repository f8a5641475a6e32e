/*
 * Shows the quotes for one purchase: onCreate fills the header from the launching Intent's extras,
 * attaches an adapter to a list, then requests the quotes for the purchase id. The request's
 * subscriber appends results to that same list and refreshes the adapter, and tapping a row opens
 * that offer's detail. Other clicks open the purchase's details or close the screen.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PurQuoteAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.SingleProductOfferEntity;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import rx.Subscriber;

/**
 * 采购-报价详情页面
 */

public class Purchase_Quote_Activity extends BaseActivity{

    @BindView(R.id.purch_quote_img)
    ImageView purch_quote_img;

    @BindView(R.id.purch_quote_list)
    ListView purch_quote_list;

    /**
     * onCreate fills these by index, so this id order decides which extra goes where: title, spec,
     * time, quote count.
     */
    @BindViews({R.id.purch_quote_title, R.id.purch_quote_space, R.id.purch_quote_times, R.id.purch_quote_quotenums})
    List<TextView> list_text;

    private PurQuoteAdapter adapter;

    /**
     * The adapter holds this same list; onNext appends to it and row clicks index into it, so it
     * must not be swapped for a new list.
     */
    private List<SingleProductOfferEntity.DataBean> data=new ArrayList<>();

    private TradeApi mProductService;

    /**
     * Purchase id from the "ids" extra, used for the quote request and passed on as
     * "pur_details_id".
     */
    private String ids;



    private void initList(){
        // onError is empty, so a failed request just leaves the list empty with no message.
        mProductService.singleProductOffer(ids).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SingleProductOfferEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SingleProductOfferEntity singleProductOfferEntity) {
                        // Only a response whose result flag is true is added; addAll appends, so
                        // running initList twice would show duplicate rows.
                        if (singleProductOfferEntity.isResult()){
                            data.addAll(singleProductOfferEntity.getData());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @OnClick({R.id.pur_quote_rell_cick, R.id.purch_quote_bachspace})
    public void clicks(View view){
        switch (view.getId()){
            case R.id.pur_quote_rell_cick:
                startActivity(new Intent(this, PurchaseDetailsActivity.class).putExtra("pur_details_id", ids));
                break;

            case R.id.purch_quote_bachspace:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase__quote_);
        ButterKnife.bind(this);
        mProductService=ApiClient.getInstance().createService(TradeApi.class);
        Intent intent=getIntent();
        ids=intent.getStringExtra("ids");

        list_text.get(0).setText(intent.getStringExtra("title"));//产品名字
        list_text.get(1).setText(intent.getStringExtra("space"));//产品规格
        list_text.get(2).setText(intent.getStringExtra("push"));//时间
        list_text.get(3).setText(intent.getStringExtra("peoplenums"));//人数

        // The image extra is a path that is appended to the API base URL before loading.
        Glide.with(this).load(ApiClient.getBaseUrl()+intent.getStringExtra("img"))
                        .override(500, 500)
                        .centerCrop()
                .into(purch_quote_img);

        // The adapter must be set before initList runs, because onNext calls notifyDataSetChanged
        // on it.
        adapter=new PurQuoteAdapter(data,this);
        purch_quote_list.setAdapter(adapter);

        initList();

        purch_quote_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into data because the adapter draws its rows from
                // that same list.
                startActivity(new Intent(Purchase_Quote_Activity.this, ProductOfferDetailActivity.class)
                        .putExtra("ids", data.get(position).getId()));
            }
        });


    }


}

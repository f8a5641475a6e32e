/*
 * Shows the detail screen for one offer. onCreate reads the "ids" extra, creates the TradeApi
 * service, binds views and attaches an image adapter to a shared list of URLs, then calls
 * initData. initData fetches the offer and fills the avatar, rating, text views and image list
 * from the response. The response is kept in quote_detial_entity, and most click cases read it, so
 * they need onNext to have run first. Tapping an image opens a preview with the whole URL list and
 * the tapped position.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.OfferEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.PermissonUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscriber;

/**
 * 功能描述:报盘详细界面
 */
public class ProductOfferDetailActivity extends BaseActivity {
    /**
     * Chat button, hidden in onCreate when CXYXApplication.closeIm is set.
     */
    @BindView(R.id.quote_deltial_totalk)
    ImageView quoteDeltialTotalk;
    @BindView(R.id.quote_deltial_tag_shiming)
    ImageView quote_deltial_tag_shiming;
    @BindView(R.id.quote_deltial_headimage)
    RoundImageView quote_deltial_headimage;
    @BindView(R.id.quote_deltial_mylist)
    MyListView quote_deltial_mylist;
    @BindView(R.id.mysc_quote)
    ScrollView mysc_quote;
    @BindView(R.id.quote_deltial_ratingbar)
    RatingBar quote_deltial_ratingbar;
    private String ids;
    /**
     * Indexes follow the id order: 0 user name, 1 score, 3 product, 4 quantity, 5 price, 6
     * address, 7 remarks; initData writes no text to index 2.
     */
    @BindViews({R.id.quote_deltial_user_name, R.id.quote_deltial_user_num, R.id.quote_deltial_txt, R.id.quote_deltial_produname, R.id.quote_deltial_num, R.id.quote_deltial_price, R.id.quote_deltial_address, R.id.quote_deltial_beihzu})
    List<TextView> list_text;
    /**
     * Set in onNext and stays null until the request delivers; clcikq reads it for the shop, chat,
     * dial and buy actions.
     */
    private OfferEntity quote_detial_entity;
    private ImageAdapter adapter;
    /**
     * The same instance is handed to ImageAdapter and to the preview intent, so it is filled in
     * place rather than replaced.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Seller id from the response, passed to the personal card screen.
     */
    private String userids;

    /**
     * Requests the offer with the id from the intent; ApiClient.defaultSchedulers supplies the
     * thread setup for the request and its callbacks.
     */
    private void initData() {
        mProductService.offerListData(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<OfferEntity>() {
                    @Override
                    public void onNext(OfferEntity offerEntity) {
                        quote_detial_entity = offerEntity;
                        // Appends each attachment's image URL in server order; the list is not
                        // cleared first.
                        for (int i = 0; i < quote_detial_entity.getData().getMbAttachmentList().size(); i++) {
                            list.add(quote_detial_entity.getData().getMbAttachmentList().get(i).getImageUrl());
                        }
                        // The adapter reads the shared list directly, so it must be told the data
                        // changed before the new images appear.
                        adapter.notifyDataSetChanged();
                        userids = quote_detial_entity.getData().getUserId();
                        // The avatar path is relative and is prefixed with the API base URL before
                        // Picasso loads it through MyTrans.transformation.
                        Picasso.with(ProductOfferDetailActivity.this)
                                .load(ApiClient.getBaseUrl() + quote_detial_entity.getData().getUserImageUrl())
                                .transform(MyTrans.transformation)
                                .into(quote_deltial_headimage);
                        // The score is cast to float for the rating bar and also shown as plain
                        // text at index 1.
                        quote_deltial_ratingbar.setRating((float) quote_detial_entity.getData().getUserEvaluateScore());
                        list_text.get(0).setText(quote_detial_entity.getData().getUserName());
                        list_text.get(1).setText(quote_detial_entity.getData().getUserEvaluateScore() + "");
                        list_text.get(3).setText(quote_detial_entity.getData().getProductName() + "");
                        // The leading empty string makes the whole expression string
                        // concatenation; supplies 50 with unit "kg" shows "50kg".
                        list_text.get(4).setText("" + quote_detial_entity.getData().getSupplies() + quote_detial_entity.getData().getUnit());
                        // Price 3.5 with unit "kg" shows "3.5元/kg".
                        list_text.get(5).setText(quote_detial_entity.getData().getPrice() + "元/" + quote_detial_entity.getData().getUnit());
                        list_text.get(6).setText(quote_detial_entity.getData().getAddress());
                        list_text.get(7).setText(quote_detial_entity.getData().getRemarks().toString());
                        // Posting defers the scroll until queued layout work has run, so the page
                        // sits at the top after the list grows.
                        mysc_quote.post(new Runnable() {
                            @Override
                            public void run() {
                                mysc_quote.scrollTo(0, 0);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped: the views keep their layout defaults and
                    // quote_detial_entity stays null.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private TradeApi mProductService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quote_detial);
        // Created before initData, which uses it at the end of onCreate.
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        // Binding must happen before any bound field is touched just below.
        ButterKnife.bind(this);
        if (CXYXApplication.closeIm){
            quoteDeltialTotalk.setVisibility(View.GONE);
        }
        // Offer id that initData passes to offerListData.
        ids = getIntent().getStringExtra("ids");
        adapter = new ImageAdapter(this, list);
        quote_deltial_mylist.setAdapter(adapter);
        quote_deltial_mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProductOfferDetailActivity.this, PicturePreView.class);
                // The cast holds because list is created as an ArrayList.
                intent.putStringArrayListExtra("mylist", (ArrayList<String>) list);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
        initData();
    }

    /**
     * One handler serves all seven clickable ids, told apart by view id.
     */
    @OnClick({R.id.quote_deltial_gotobus, R.id.quote_deltial_totalk, R.id.click_quote_deltial, R.id.quote_deltial_backspace, R.id.quote_deltial_buy_now, R.id.quote_deltial_tocall, R.id.quote_deltial_headimage})
    public void clcikq(View view) {
        switch (view.getId()) {
            case R.id.click_quote_deltial:
                // Opens the seller's card with userids and where=1.
                startActivity(new Intent(this, PersonalCenterCardActivity.class).putExtra("ids", userids).putExtra("where", 1));
                break;
            case R.id.quote_deltial_gotobus:
                startActivity(new Intent(this, ShopingActivity.class).putExtra("ids", quote_detial_entity.getData().getUserId()));
                break;
            case R.id.quote_deltial_totalk:
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("type_talk", 1)
                        .putExtra("phones", quote_detial_entity.getData().getUserId())
                        .putExtra("names", quote_detial_entity.getData().getUserName())
                        .putExtra("imgs", quote_detial_entity.getData().getUserImageUrl()));
                break;
            case R.id.quote_deltial_backspace:
                this.finish();
                break;
            case R.id.quote_deltial_tocall:
                // ACTION_DIAL with a tel: URI built from the offer's phone number.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + quote_detial_entity.getData().getPhone()));
                if (ContextCompat.checkSelfPermission(ProductOfferDetailActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE, permission is asked with request code 1001 only when
                    // PermissonUtils.isHas returns false; this tap dials nothing in either case.
                    if (!PermissonUtils.isHas(ProductOfferDetailActivity.this))
                        EasyPermissions.requestPermissions(ProductOfferDetailActivity.this,
                                "拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户",
                                1001, Manifest.permission.CALL_PHONE);
                } else {
                    //有调用系统拨打电话的意图
                    startActivity(intent);
                }
                break;
            case R.id.quote_deltial_buy_now:
                Intent intent1 = new Intent(ProductOfferDetailActivity.this, SubmitPurchaseActivity.class);
                // Copies offer fields into the purchase screen's extras; the "unit" key carries
                // getSpec, "jiage" carries getUnit and "price" carries the price.
                OfferEntity.DataBean data = quote_detial_entity.getData();
                intent1.putExtra("proname", data.getProductName() + "");
                intent1.putExtra("address", data.getAddress());
                intent1.putExtra("unit", data.getSpec());
                intent1.putExtra("jiage", data.getUnit() + "");
                intent1.putExtra("price", data.getPrice() + "");
                intent1.putExtra("ids", data.getId());
                // where=2 marks this launch as coming from the offer detail screen.
                intent1.putExtra("where", 2);
                startActivity(intent1);
                break;
        }
    }
}

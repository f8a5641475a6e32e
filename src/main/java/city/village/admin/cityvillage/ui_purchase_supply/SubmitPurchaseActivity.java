/*
 * Shows a purchase order form for one listing and submits it. onCreate fills product, price and
 * unit labels from intent extras and records the listing id and the "where" kind. Every onResume
 * reloads the user's addresses and shows the first one, or an add-address prompt when there are
 * none. Tapping the address row opens ManagerAddressActivity, and onActivityResult copies the
 * chosen contact and address id into the form. click_ validates quantity, price and address before
 * submitPurchase posts the order. On success it opens PurchaseOrderActivity and closes this
 * screen.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.AddressListEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SubmitPurchaseActivity extends BaseActivity {

    /**
     * Index 0 is quantity, 1 the buyer's message, 2 the offered price; submitPurchase and click_
     * read them by these positions.
     */
    @BindViews({R.id.pulbic_pur_weight, R.id.public_pur_leavemessage, R.id.pulbic_pur_price})
    List<EditText> list_edittext;
    /**
     * Indexes used by the code: 0 to 2 take the product name, address and unit extras, 3 to 5 show
     * contact name, phone and address, 6 the unit, 7 the listed price, 8 the price unit.
     */
    @BindViews({R.id.public_pur_productName, R.id.public_pur_address, R.id.public_pur_norms, R.id.public_pur_sell_name, R.id.public_pur_sell_phone, R.id.public_pur_sell_ardess, R.id.public_pur_weight_units, R.id.public_pur_prodprices, R.id.public_pur_price})
    List<TextView> list_textview;
    @BindView(R.id.add_address)
    ImageView add_address;
    @BindView(R.id.add_chage)
    ImageView add_chage;
    @BindView(R.id.pur_rel_click)
    RelativeLayout pur_rel_click;
    private UserApi mUserInfoService;
    private PurchaseApi mSupplyDataServie;
    private ProgressDialog progressDialog;
    /**
     * Id of the selected delivery address, sent as "address.id"; click_ refuses to submit while it
     * is null.
     */
    private String userssidss;
    /**
     * 1 means the listing id is sent as "agriSupply.id", any other value as
     * "agriPurchaseOffer.id".
     */
    private int where = 1;
    private String proid;

    private void initAddress() {
        // A false result or an error leaves the views and userssidss unchanged. An empty list only
        // switches to the add-address prompt and keeps any earlier userssidss.
        mUserInfoService.addressList("").compose(ApiClient.<AddressListEntity>defaultSchedulers()).subscribe(new Subscriber<AddressListEntity>() {
            @Override
            public void onNext(AddressListEntity entity) {
                if (entity.isResult()) {
                    List<AddressListEntity.DataBean> li = entity.getData();
                    if (li.size() > 0) {
                        // The first returned address becomes the selection. Since this request
                        // runs on every onResume, its response also replaces an address just
                        // picked in onActivityResult.
                        switchView(false);
                        list_textview.get(3).setText("买家姓名:" + li.get(0).getLinkman());
                        list_textview.get(4).setText("联系电话:" + li.get(0).getPhone());
                        list_textview.get(5).setText("交易地址:" + li.get(0).getArea() + li.get(0).getAddress());
                        userssidss = li.get(0).getId();
                    } else {
                        switchView(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

        });


    }

    private void submitPurchase() {
        Map<String, String> map = new HashMap<>();
        if (where==1){
            map.put("agriSupply.id", proid);
        }else {
            map.put("agriPurchaseOffer.id", proid);
        }
        map.put("weight", list_edittext.get(0).getText().toString().trim());
        map.put("price", list_edittext.get(2).getText().toString().trim());
        map.put("address.id", userssidss);
        // Unlike quantity and price, the message is sent untrimmed.
        map.put("message", list_edittext.get(1).getText().toString());
        mSupplyDataServie.submitPurchase(map).compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                // The dialog created in click_ is dismissed on both the response and the error
                // path, so submitPurchase must only run after it has been shown.
                progressDialog.dismiss();
                if (entity.isResult()) {
                    startActivity(new Intent(SubmitPurchaseActivity.this, PurchaseOrderActivity.class));
                    SubmitPurchaseActivity.this.finish();
                }
                // The server's message is shown whether or not the order was accepted; on failure
                // the form stays open for another try.
                Toast.makeText(SubmitPurchaseActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Toasts.toasty_err(SubmitPurchaseActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onCompleted() {

            }

        });
    }


    @OnClick(R.id.pur_rel_click)
    public void click() {
        startActivityForResult(new Intent(SubmitPurchaseActivity.this, ManagerAddressActivity.class), 9976);
    }

    @OnClick(R.id.pur_submut)
    public void click_() {
        try {
            // Checks run in this order: empty quantity, empty price, then numeric range. Text that
            // does not parse throws NumberFormatException and reaches the combined message in the
            // catch below.
            if (list_edittext.get(0).getText().toString().equals("")) {
                Toasts.toasty_success(this, "请填写采购数量");
            } else if (list_edittext.get(2).getText().toString().equals("")) {
                Toasts.toasty_success(this, "请填写采购价格");
            }else if (Double.parseDouble(list_edittext.get(0).getText().toString())>999999) {
                Toasts.toasty_err(this, "请正确填写 数量");
            }else if (Double.parseDouble(list_edittext.get(2).getText().toString())>999999) {
                Toasts.toasty_err(this, "请正确填写 价格");
            }else if (userssidss == null) {
                Toasts.toasty_success(this, "请选择收货地址");
            } else {
                progressDialog = ProgressDialog.show(SubmitPurchaseActivity.this, "请稍后", "正在上传，请稍后...", false);
                progressDialog.setCanceledOnTouchOutside(false);
                // The dialog can be dismissed with back but not by touching outside it; the
                // request keeps running either way.
                progressDialog.setCancelable(true);
                submitPurchase();
            }
        } catch (NumberFormatException e) {
            Toasts.toasty_err(this, "请正确填写 数量/价格");
        }
    }

    @OnClick(R.id.pur_backspace)
    public void click_backspace() {
        SubmitPurchaseActivity.this.finish();
    }

    /**
     * true means no address: the add icon is shown and the three contact lines are made INVISIBLE,
     * so they keep their layout space.
     */
    private void switchView(boolean wheter) {
        if (wheter) {
            add_chage.setVisibility(View.GONE);
            add_address.setVisibility(View.VISIBLE);
            list_textview.get(3).setVisibility(View.INVISIBLE);
            list_textview.get(4).setVisibility(View.INVISIBLE);
            list_textview.get(5).setVisibility(View.INVISIBLE);
        } else {
            add_chage.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            list_textview.get(3).setVisibility(View.VISIBLE);
            list_textview.get(4).setVisibility(View.VISIBLE);
            list_textview.get(5).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any returned intent with data replaces the contact
        // lines and userssidss, whatever the result code.
        if (requestCode == 9976) {
            if (data != null) {
                add_chage.setVisibility(View.VISIBLE);
                add_address.setVisibility(View.GONE);
                list_textview.get(3).setText("买家姓名:" + data.getStringExtra("usernam"));
                list_textview.get(4).setText("联系电话:" + data.getStringExtra("userphone"));
                list_textview.get(5).setText("交易地址:" + data.getStringExtra("useraddress"));
                userssidss = data.getStringExtra("userssidss");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public__purchase_main);
        ButterKnife.bind(this);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        mSupplyDataServie = ApiClient.getInstance().createService(PurchaseApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = getIntent();
        where=intent.getIntExtra("where",1);
        list_textview.get(0).setText(intent.getStringExtra("proname"));
        list_textview.get(1).setText(intent.getStringExtra("address"));
        list_textview.get(2).setText(intent.getStringExtra("unit"));
        // The literal text "null" in the price extra shows a fixed label instead of a number; any
        // other value is shown as price plus the "jiage" unit.
        if (intent.getStringExtra("price").equals("null")) {
            list_textview.get(7).setText("面议");
        } else {
            list_textview.get(7).setText(intent.getStringExtra("price") + "元/" + intent.getStringExtra("jiage"));

        }

        list_textview.get(8).setText("元/" + intent.getStringExtra("jiage"));
        list_textview.get(6).setText("" + intent.getStringExtra("jiage"));
        proid = intent.getStringExtra("ids");
        // Quantity and price fields get the phone keypad. The input stays free text, so click_
        // still parses it and catches bad numbers.
        list_edittext.get(0).setInputType(InputType.TYPE_CLASS_PHONE);
        list_edittext.get(2).setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and after every return from another screen, including the address
        // picker.
        initAddress();
    }

}

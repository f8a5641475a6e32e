/*
 * Shows one purchase request, fetched by the id passed in the launching intent, as a header, an
 * image grid, detail text and a bottom action button. onCreate starts the request and binds the
 * shared image list to the adapter. When a successful response arrives, the callback stores the
 * entity, fills the list and views, and sets tochange to choose what the action button does. The
 * loading overlay stays up until the avatar load finishes or fails. now_grab then reads tochange,
 * purchids, units and the stored entity to open the quote screen or the quotes list, or asks the
 * user to log in first.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PurchaseDetailsEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.utils.GlideCircleTransform;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import rx.Subscriber;

public class PurchaseDetailsActivity extends BaseActivity {

    @BindView(R.id.aviLoading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.mRelaLoading)
    RelativeLayout mRelaLoading;
    @BindView(R.id.purch_rel_bottomss)
    RelativeLayout purch_rel_bottomss;
    @BindView(R.id.now_text)
    TextView now_text;
    @BindView(R.id.purch_details_scroll)
    ScrollView purch_details_scroll;
    @BindView(R.id.purch_details_mylist)
    MyListView purch_details_mylist;
    @BindView(R.id.purch_details_roundimage)
    ImageView purch_details_roundimage;  //用户头像
    @BindView(R.id.now_grab)
    ImageView now_grab;
    @BindView(R.id.pur_del_rels)
    RelativeLayout pur_del_rels;
    private PurchaseApi mSupplyDataService;
    private List<String> list = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Both are filled from a successful response and forwarded to OfferActivity; they stay null
     * until then.
     */
    String purchids, units;
    /**
     * Indices follow this id order: 0 user name, 1 origin address, 2 purchase time, 3 product
     * name, 4 quantity, 5 specifications, 6 other requirements.
     */
    @BindViews({R.id.purch_details_usernames, R.id.purch_details_useraddress,
            R.id.purch_details_tiems, R.id.purch_details_produname,
            R.id.purch_details_prodnum, R.id.purch_details_prod_norms, R.id.purch_details_prod_qita})
    List<TextView> list_textview;
    /**
     * Index 0 is the status icon; index 1 is the action button handled by now_grab.
     */
    @BindViews({R.id.purch_details_ingrab, R.id.now_grab})
    List<ImageView> list_iamge;
    /**
     * Holds the last successful response; now_grab reads the offer id, product name, address and
     * offer count from it in modes 2 and 3.
     */
    private PurchaseDetailsEntity purchaseDetailsEntity1;
    /**
     * 1 opens a new quote, 2 edits the existing offer, and 3 opens the quotes list for the user's
     * own purchase; set in onNext and read in now_grab.
     */
    private int tochange = 1;  //判断修改报价、查看报价用到的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_details_main);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The spinner and the mRelaLoading overlay are hidden only by the avatar load callbacks in
        // onNext.
        aviLoading.show();
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        initDatas(getIntent().getStringExtra("pur_details_id"));
        // The adapter shares list by reference, so image URLs that onNext appends appear after
        // notifyDataSetChanged without rebuilding the adapter.
        adapter = new ImageAdapter(this, list);
        purch_details_mylist.setAdapter(adapter);
        // The action area and button stay unclickable until a response shows the purchase belongs
        // to someone else.
        pur_del_rels.setClickable(false);
        now_grab.setClickable(false);
    }

    private void initDatas(String purch_details_id) {
        mSupplyDataService.purchaseDetails(purch_details_id).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<PurchaseDetailsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final PurchaseDetailsEntity purchaseDetailsEntity) {
                // Only a response with result true changes the screen; any other response leaves
                // the views as they are and the loading overlay up.
                if (purchaseDetailsEntity.isResult()) {
                    purchaseDetailsEntity1 = purchaseDetailsEntity;
                    for (int j = 0; j < purchaseDetailsEntity.getData().getMbAttachmentList().size(); j++) {  //多张照片
                        list.add(purchaseDetailsEntity.getData().getMbAttachmentList().get(j).getImageUrl());
                    }
                    adapter.notifyDataSetChanged();
                    purch_rel_bottomss.setVisibility(View.VISIBLE);
                    purch_details_mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The cast holds because list was created as an ArrayList; the preview
                            // gets all image URLs plus the tapped position.
                            startActivity(new Intent(PurchaseDetailsActivity.this, PicturePreView.class).putStringArrayListExtra("mylist", (ArrayList<String>) list).putExtra("position", i));
                        }
                    });
                    // States other than the two checked here leave the status icon, the button
                    // text and tochange at their current values.
                    if (purchaseDetailsEntity.getData().getState().equals("500")) { //报价中
                        // A null offer id means the user has not quoted yet, which gives mode 1;
                        // otherwise mode 2 edits that offer. Either way the button turns red and
                        // clickable.
                        if (purchaseDetailsEntity.getData().getOfferId() == null) {
                            now_text.setText("立即报价");
                            tochange = 1;
                            list_iamge.get(0).setImageResource(R.drawable.ingrab);
                            list_iamge.get(1).setBackgroundResource(R.color.myred);
                            list_iamge.get(1).setClickable(true);
                        } else {
                            tochange = 2;
                            now_text.setText("修改报价");
                            list_iamge.get(0).setImageResource(R.drawable.ingrab);
                            list_iamge.get(1).setBackgroundResource(R.color.myred);
                            list_iamge.get(1).setClickable(true);
                        }
                    } else if (purchaseDetailsEntity.getData().getState().equals("1000")) {   //已结束
                        now_text.setText("已结束");
                        list_iamge.get(0).setImageResource(R.drawable.finish_grab);
                        list_iamge.get(1).setBackgroundResource(R.color.gray);
                        list_iamge.get(1).setClickable(false);
                    }
                    // This runs after the state checks, so the user's own purchase always ends in
                    // mode 3 with a red, clickable button, even when state "1000" just turned it
                    // gray. The status icon set above is kept.
                    if (purchaseDetailsEntity.getData().isMy()) {
                        tochange = 3;
                        now_text.setText("查看报价");
                        list_iamge.get(1).setBackgroundResource(R.color.myred);
                        list_iamge.get(1).setClickable(true);
                    }
                    // The avatar path is relative and is joined to the API base URL. Both listener
                    // callbacks return false, so Glide still shows the image or the error drawable
                    // itself. Both also hide the loading overlay, so it goes away whether or not
                    // the avatar loads.
                    Glide.with(PurchaseDetailsActivity.this).load(ApiClient.getBaseUrl() + purchaseDetailsEntity.getData().getUserImageUrl())
                            .transform(new GlideCircleTransform(PurchaseDetailsActivity.this)).
                            error(R.drawable.err_cricle_img).placeholder(R.drawable.err_cricle_img).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean firstResource) {
                            mRelaLoading.setVisibility(View.GONE);
                            aviLoading.hide();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean fromMemoryCache, boolean firstResource) {
                            mRelaLoading.setVisibility(View.GONE);
                            aviLoading.hide();
                            return false;
                        }
                    }).into(purch_details_roundimage);
                    list_textview.get(0).setText(purchaseDetailsEntity.getData().getUserName());  //用户名称
                    String address = purchaseDetailsEntity.getData().getAddress();
                    // An empty or null address hides the origin line instead of showing the bare
                    // prefix.
                    if (TextUtils.isEmpty(address))
                        list_textview.get(1).setVisibility(View.GONE);
                    else {
                        list_textview.get(1).setVisibility(View.VISIBLE);
                        list_textview.get(1).setText("指定产地:" + address);
                    }
                    list_textview.get(2).setText(purchaseDetailsEntity.getData().getDate());       //采购时间
                    list_textview.get(3).setText(purchaseDetailsEntity.getData().getProductName());  //产品名称
                    units = purchaseDetailsEntity.getData().getUnit();
                    // Weight and unit are joined with no space, so 50 and "kg" give "50kg".
                    list_textview.get(4).setText(purchaseDetailsEntity.getData().getWeight() + purchaseDetailsEntity.getData().getUnit());  //需求数量
                    list_textview.get(6).setText(purchaseDetailsEntity.getData().getDescription()); //这里是其他需求
                    // Each spec entry becomes name:childrenName, with no separator between
                    // entries; for example, ("size","large") and ("color","red") give
                    // "size:largecolor:red".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < purchaseDetailsEntity.getData().getMbdictList().size(); i++) {   //规格这里需要拼接数据
                        buffer.append(purchaseDetailsEntity.getData().getMbdictList().get(i).getName() + ":" + purchaseDetailsEntity.getData().getMbdictList().get(i).getChildrenName());
                    }
                    list_textview.get(5).setText(buffer.toString());
                    purchids = purchaseDetailsEntity.getData().getId();   //采购单列表id
                    // Posting to the view's queue makes the scroll reset run after the new content
                    // is laid out; scrolling right away would act on the old layout.
                    purch_details_scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            purch_details_scroll.scrollTo(0, 0);
                        }
                    });
                    // For someone else's purchase, this is where the action area becomes visible
                    // and the button finally becomes clickable.
                    if (purchaseDetailsEntity.getData().isMy() == true) {   //是自己的采购单，不能抢单
                        pur_del_rels.setVisibility(View.GONE);
                    } else {
                        pur_del_rels.setVisibility(View.VISIBLE);
                        pur_del_rels.setClickable(true);
                        now_grab.setClickable(true);
                    }
                }
            }
        });
    }

    @OnClick(R.id.now_grab)
    public void now_grab() {
        // A non-empty SION_ID in shared preferences is treated as being logged in.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "SION_ID"))) {
            // Modes 1 and 2 both open OfferActivity. Mode 1 sends the purchase id and unit; mode 2
            // also sends tochange and the existing offer id as purclistid1. Mode 3 opens
            // Purchase_Quote_Activity with the id from the launching intent, an empty image, the
            // product name, the address, and the offer count formatted into two labels.
            if (tochange == 1)
                startActivity(new Intent(this, OfferActivity.class).putExtra("purclistid", purchids).putExtra("unit", units));
            else if (tochange == 2)
                startActivity(new Intent(this, OfferActivity.class).putExtra("purclistid", purchids).putExtra("tochange", tochange).putExtra("purclistid1", purchaseDetailsEntity1.getData().getOfferId()));
            else if (tochange == 3)
                startActivity(new Intent(this, Purchase_Quote_Activity.class).putExtra("ids", getIntent().getStringExtra("pur_details_id")).putExtra("img", "")
                        .putExtra("title", purchaseDetailsEntity1.getData().getProductName()).putExtra("space", purchaseDetailsEntity1.getData().getAddress()).
                                putExtra("push", purchaseDetailsEntity1.getData().getOfferCount() + "人已推送").putExtra("peoplenums", purchaseDetailsEntity1.getData().getOfferCount() + "人报价"));
        } else {
            // When not logged in, the method shows a warning and starts the one-key login flow;
            // tochange is not consulted.
            Toasts.toasty_warning(this, "您还没有登录,请先登录");
            new OneKeyLoginHelper().init(this).toLogin("");
        }
    }

    @OnClick(R.id.purch_details_backspace)
    public void click_backspace() {
        finish();
    }

    @OnClick(R.id.purch_details_roundimage)
    public void click_() {

    }
}

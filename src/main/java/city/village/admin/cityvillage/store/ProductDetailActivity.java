/*
 * Shows the details of one store product and lets its owner edit or delete it. The launching
 * intent carries an identity string, which decides whether the edit and delete controls show, and
 * a parcelable base record whose id and type drive the rest. onCreate binds the views, creates the
 * StoreApi service, adjusts the layout by product type, then requests the full detail, which
 * loadProductDetailData writes into the views and the image list. While the screen is alive, a
 * REFRESH_PRODUCT_DETAIL_DATA string on the EventBus reloads it. Deletion goes through a
 * confirmation dialog, posts a refresh string and closes the screen.
 */
package city.village.admin.cityvillage.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.ProductDetailEntity;
import city.village.admin.cityvillage.bean.StoreProductEntity;
import city.village.admin.cityvillage.costomview.CircleView;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvProductName)
    TextView mTvProductName;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaProductMessage)
    RelativeLayout mRelaProductMessage;
    @BindView(R.id.mImgProductImg)
    ImageView mImgProductImg;
    @BindView(R.id.mLinearUseField)
    RelativeLayout mLinearUseField;
    @BindView(R.id.mRelaUseWayKey)
    LinearLayout mRelaUseWayKey;
    @BindView(R.id.mRelaImageTitle)
    RelativeLayout mRelaImageTitle;

    @BindView(R.id.mTvProductDescribeValue)
    TextView mTvProductDescribeValue;
    @BindView(R.id.mTvProductPrice)
    TextView mTvProductPrice;
    @BindView(R.id.mRelaProductDescribe)
    RelativeLayout mRelaProductDescribe;
    @BindView(R.id.mRelaProductBaseMessage)
    RelativeLayout mRelaProductBaseMessage;
    @BindView(R.id.mTvRegisterProduct)
    TextView mTvRegisterProduct;
    @BindView(R.id.mTvPreventionObject)
    TextView mTvPreventionObject;
    @BindView(R.id.mImgRegisterProduct)
    ImageView mImgRegisterProduct;
    @BindView(R.id.mImgUseWeight)
    ImageView mImgUseWeight;
    @BindView(R.id.mImgPreventionObject)
    ImageView mImgPreventionObject;
    @BindView(R.id.mTvUseWeightValue)
    TextView mTvUseWeightValue;
    @BindView(R.id.mTvUseWayValue)
    TextView mTvUseWayValue;
    @BindView(R.id.mTvCompanyValue)
    TextView mTvCompanyValue;
    @BindView(R.id.mTvRegisterIDValue)
    TextView mTvRegisterIDValue;
    @BindView(R.id.mTvProductionCompanyValue)
    TextView mTvProductionCompanyValue;
    @BindView(R.id.mRelaRegisterProduct)
    RelativeLayout mRelaRegisterProduct;
    @BindView(R.id.mRelaPreventionProduct)
    RelativeLayout mRelaPreventionProduct;
    @BindView(R.id.mRelaApplyCompany)
    RelativeLayout mRelaApplyCompany;
    @BindView(R.id.mTvApplyCompanyKey)
    TextView mTvApplyCompanyKey;
    @BindView(R.id.mRelaApplyCompanyKey)
    RelativeLayout mRelaApplyCompanyKey;
    @BindView(R.id.mTvPoisonClassValue)
    TextView mTvPoisonClassValue;
    @BindView(R.id.mTvProductStatusValue)
    TextView mTvProductStatusValue;

    @BindView(R.id.mTvProductEndTimeValue)
    TextView mTvProductEndTimeValue;
    @BindView(R.id.mTvProductStartTimeValue)
    TextView mTvProductStartTimeValue;
    @BindView(R.id.mRelaProductDescribeKey)
    RelativeLayout mRelaProductDescribeKey;
    @BindView(R.id.mTvSpecificationValue)
    TextView mTvSpecificationValue;
    @BindView(R.id.mTvBrandValue)
    TextView mTvBrandValue;
    @BindView(R.id.mTvSubmitTimeValue)
    TextView mTvSubmitTimeValue;
    @BindView(R.id.mTvPermissionIDValue)
    TextView mTvPermissionIDValue;
    @BindView(R.id.mViewPermissionIDValue)
    View mViewPermissionIDValue;
    @BindView(R.id.mTvStandardIDValue)
    TextView mTvStandardIDValue;
    @BindView(R.id.mTvElementAndWeightValue)
    TextView mTvElementAndWeightValue;
    @BindView(R.id.mViewLinear1)
    View mViewLinear1;
    @BindView(R.id.mTvPutOnRecordTimeValue)
    TextView mTvPutOnRecordTimeValue;
    @BindView(R.id.mLinearImageContainer)
    LinearLayout mLinearImageContainer;
    @BindView(R.id.mRelaDescribeValueLinear)
    RelativeLayout mRelaDescribeValueLinear;
    @BindView(R.id.mTvRenMinBi)
    TextView mTvRenMinBi;
    @BindView(R.id.mTvDeleteProduct)
    TextView mTvDeleteProduct;
    @BindView(R.id.mCircleView)
    CircleView mCircleView;
    @BindView(R.id.mCircleView2)
    CircleView mCircleView2;
    @BindView(R.id.mImgEdit)
    ImageView mImgEdit;

    /**
     * Set in onCreate to this activity; used by Glide, the toasts, the dialog builder and the
     * dynamically created image views.
     */
    private Context mContext;
    /**
     * Created in initData; it must exist before loadProductDetailData or deleteProduct runs.
     */
    private StoreApi mStoreService;
    /**
     * Only the detail request is kept, so onDestroy can cancel it; the delete request is not
     * stored here.
     */
    private Subscription mDetailSubscription;
    /**
     * Stays null until the first successful detail response; the edit button forwards it only when
     * present.
     */
    private ProductDetailEntity.DataBean mProductDetailData;
    /**
     * The base record read from the intent; its id keys both the detail request and deletion, and
     * its type picks the layout and price handling.
     */
    private StoreProductEntity.DataBean mProductBaseData;
    /**
     * Intent extra naming the entry point; its two known values are the SELF and OTHER constants
     * below.
     */
    public static final String INTO_IDENTITY_KEY = "IntoIdentityKey";
    public static final String INTO_BIND_DATA_KEY = "IntoBindDataKey";
    public static final String INTO_VALUE_STORE_PRODUCT_LIST_FOR_OTHER = "IntoForStoreProductListOtherAccess";
    public static final String INTO_VALUE_STORE_PRODUCT_LIST_FOR_SELF = "IntoForStoreProductListSelfAccess";
    /**
     * Only this exact string posted on the EventBus makes eventRefData reload the detail.
     */
    public static final String REFRESH_PRODUCT_DETAIL_DATA = "RefreshProductDetailData";//刷新商品详情

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_layout);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound before initView touches mViewStatus and before any result is written
        // into the views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // initData has to run before the request at the end of onCreate, which calls
        // mStoreService.
        initData();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // A missing or unrecognised value matches no case, so the edit and delete controls keep
        // their visibility from the layout.
        String stringExtra = getIntent().getStringExtra(INTO_IDENTITY_KEY);
        if (!TextUtils.isEmpty(stringExtra)) {
            switch (stringExtra) {
                case INTO_VALUE_STORE_PRODUCT_LIST_FOR_SELF:
                    mImgEdit.setVisibility(View.VISIBLE);
                    mTvDeleteProduct.setVisibility(View.VISIBLE);
                    break;
                case INTO_VALUE_STORE_PRODUCT_LIST_FOR_OTHER:
                    mImgEdit.setVisibility(View.GONE);
                    mTvDeleteProduct.setVisibility(View.GONE);
                    break;
            }
        }
        mProductBaseData = getIntent().getParcelableExtra(INTO_BIND_DATA_KEY);
        if (mProductBaseData != null) {
            // Type 2 hides the registration, prevention, use-field, applying-company and
            // product-message sections; any other type leaves them as laid out.
            switch (mProductBaseData.getType()) {
                case 2:
                    mRelaRegisterProduct.setVisibility(View.GONE);
                    mRelaPreventionProduct.setVisibility(View.GONE);
                    mLinearUseField.setVisibility(View.GONE);
                    mRelaApplyCompany.setVisibility(View.GONE);
                    mRelaProductMessage.setVisibility(View.GONE);
                    break;
            }
        }
        // Without a base record no request is made, and the screen keeps only its layout defaults.
        if (mProductBaseData != null)
            loadProductDetailData(mProductBaseData.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImmersionBar.with(this).destroy();
        // Cancelling the pending detail request stops onNext from writing into views after the
        // screen is gone.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
    }

    /**
     * Runs on the main thread because it touches views; every String posted on the bus arrives
     * here, but only the refresh constant acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefData(String all) {
        if (all.equals(REFRESH_PRODUCT_DETAIL_DATA)) {
            // onNext appends image views without clearing, so the old ones are removed first;
            // otherwise each refresh would duplicate the gallery.
            mLinearImageContainer.removeAllViews();
            loadProductDetailData(mProductBaseData.getId());
        }
    }

    /**
     * Fetches the detail for proId and fills the screen when the response's result flag is true.
     * onError and onCompleted do nothing, so a failed request leaves the screen as it was and
     * shows no message.
     */
    private void loadProductDetailData(String proId) {
        mDetailSubscription = mStoreService.productDetail(proId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<ProductDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProductDetailEntity productDetailEntity) {
                        if (productDetailEntity.isResult()) {
                            final ProductDetailEntity.DataBean productData = productDetailEntity.getData();
                            // Copies the current store id from the base record into the detail, so
                            // it travels with the detail when the edit screen is opened.
                            productData.setCurrStoreID(mProductBaseData.getCurStoreID());
                            mProductDetailData = productData;
                            final List<ProductDetailEntity.DataBean.AttachmentsBean> attachments = productData.getAttachments();
                            if (attachments != null && attachments.size() > 0) {
                                // Image paths are relative and are prefixed with ApiClient's base
                                // URL; only the first attachment goes to the header image, with
                                // the placeholder shown while loading and on error.
                                Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + attachments.get(0).getImageUrl()).centerCrop().placeholder(R.drawable.placeholder_product_store).error(R.drawable.placeholder_product_store).into(mImgProductImg);
                            } else
                                Glide.with(mContext).load(R.drawable.placeholder_product_store).centerCrop().into(mImgProductImg);
                            mTvProductName.setText(productData.getName());
                            if (TextUtils.isEmpty(productData.getDescription())) mTvProductDescribeValue.setText("暂无描述");
                            else mTvProductDescribeValue.setText(productData.getDescription());
                            // The price line needs both a non-null price and a non-empty unit
                            // name; for example, price 12 with unit 瓶 shows "12元/瓶" and shows the
                            // currency sign.
                            if ((productData.getPrice() != null) && (!TextUtils.isEmpty(productData.getUnitName()))) {
                                mTvProductPrice.setText(MessageFormat.format("{0}元/{1}", productData.getPrice(), productData.getUnitName()));
                                mTvRenMinBi.setVisibility(View.VISIBLE);
                            } else {
                                mTvRenMinBi.setVisibility(View.GONE);
                                // Without a full price the currency sign is hidden; type 1 then
                                // hides the price, type 2 shows the negotiable text, and any other
                                // type keeps whatever text the view already has.
                                if (mProductBaseData.getType() == 1)
                                    mTvProductPrice.setVisibility(View.GONE);
                                else if (mProductBaseData.getType() == 2)
                                    mTvProductPrice.setText("面议");
                            }
                            // Each label is built with MessageFormat, and a null argument appears
                            // in the text as "null".
                            mTvRegisterProduct.setText(MessageFormat.format("登记作物：{0}", productData.getRegisterProductName()));
                            mTvPreventionObject.setText(MessageFormat.format("防治对象：{0}", productData.getPreventProductName()));
                            mTvUseWeightValue.setText(productData.getPesticideMedicine());
                            mTvUseWayValue.setText(productData.getPreventMethod());
                            mTvCompanyValue.setText(productData.getPartyName());
                            mTvRegisterIDValue.setText(MessageFormat.format("登记证号：{0}", productData.getRegisterSign()));
                            mTvProductionCompanyValue.setText(MessageFormat.format("生产企业：{0}", productData.getProduceEnterprise()));
                            mTvPoisonClassValue.setText(MessageFormat.format("毒性：{0}", productData.getToxicity()));
                            mTvProductStatusValue.setText(MessageFormat.format("剂型：{0}", productData.getDrug()));
                            mTvProductStartTimeValue.setText(MessageFormat.format("有效开始日期：{0}", productData.getValidityPeriodStart()));
                            mTvProductEndTimeValue.setText(MessageFormat.format("有效结束日期：{0}", productData.getValidityPeriodEnd()));
                            mTvSpecificationValue.setText(MessageFormat.format("规格：{0}", productData.getSpec()));
                            mTvBrandValue.setText(MessageFormat.format("注册商标：{0}", productData.getRegisterBrand()));
                            mTvSubmitTimeValue.setText(MessageFormat.format("提交备案日期：{0}", productData.getPutOnRecordCommitDate()));
                            // An empty licence number hides both the licence line and its divider
                            // view.
                            if (TextUtils.isEmpty(productData.getProductionLicense())) {
                                mTvPermissionIDValue.setVisibility(View.GONE);
                                mViewPermissionIDValue.setVisibility(View.GONE);
                            } else {
                                mTvPermissionIDValue.setText(MessageFormat.format("农药生产许可证号:{0}", productData.getProductionLicense()));
                            }
                            mTvStandardIDValue.setText(MessageFormat.format("农药产品标准号：{0}", productData.getStandardNumber()));
                            mTvElementAndWeightValue.setText(MessageFormat.format("有效成分及含量：{0}", productData.getEffectiveMeasure()));
                            mTvPutOnRecordTimeValue.setText(MessageFormat.format("备案时间：{0}", productData.getPutOnRecordDate()));
                            // Builds the full URL of every attachment, the header's first image
                            // included, so a product with 3 attachments gets 3 gallery images.
                            List<String> stringList = new ArrayList<>();
                            if (attachments != null) {
                                for (ProductDetailEntity.DataBean.AttachmentsBean bean : attachments) {
                                    String imgUrl = city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + bean.getImageUrl();
                                    stringList.add(imgUrl);
                                }
                            }
                            // Each image is followed by a full-width 5 dp spacer view, so 3 URLs
                            // add 6 children to mLinearImageContainer.
                            for (String str : stringList) {
                                ImageView bannerImageView = new ImageView(mContext);
                                bannerImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The image view is added before Glide finishes loading; it wraps
                                // its content height, so it grows when the bitmap arrives.
                                Glide.with(mContext).load(str).into(bannerImageView);
                                mLinearImageContainer.addView(bannerImageView);
                                View view = new View(mContext);
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 5.0F)));
                                mLinearImageContainer.addView(view);
                            }
                        } else
                            Toasts.toasty_warning(mContext, productDetailEntity.getMessage());
                    }
                });
    }

    private void initData() {
        // The service comes from ApiClient's shared instance, so requests use its configuration
        // and base URL.
        mStoreService = ApiClient.getInstance().createService(StoreApi.class);
    }

    private void initView() {
        // The status spacer is resized at run time to the height getStatusHeight returns, since
        // that height is not known in the layout.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusHeight();
        mViewStatus.setLayoutParams(layoutParams);
    }

    //删除商品
    private void deleteProduct(String proId) {
        // Sends the delete request for proId; like the detail request, errors are silently
        // ignored.
        mStoreService.deleteProduct(proId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            // On success the server message is shown, a refresh string is posted,
                            // and the screen closes.
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            // This string differs from REFRESH_PRODUCT_DETAIL_DATA, so
                            // eventRefData on this screen ignores it and only subscribers to this
                            // literal react.
                            EventBus.getDefault().post("refreshProductData");
                            finish();
                        } else {
                            // On a false result the screen stays open and shows the server's
                            // message as a warning.
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * One handler serves the back button, the edit icon and the delete text, told apart by view
     * id.
     */
    @OnClick({R.id.mImgBack, R.id.mImgEdit, R.id.mTvDeleteProduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgEdit:
                Intent intent = new Intent(this, PutawayOrModifyProductActivity.class);
                // Opens the edit screen in modify mode; the literal keys here are the only link
                // between the two screens.
                intent.putExtra("intoTypeKeyAddProduct", "ModifyProductType");
                // If the detail has not loaded yet, the edit screen starts without product data.
                if (mProductDetailData != null)
                    intent.putExtra("ProductDetailDataKey", mProductDetailData);
                startActivity(intent);
                break;
            case R.id.mTvDeleteProduct: {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Deletion happens only through the positive button; the negative button just
                // dismisses the dialog.
                builder.setTitle("删除").setMessage("确定删除该商品？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the base record's id, not by the loaded detail, so it works
                        // even when the detail request failed.
                        deleteProduct(mProductBaseData.getId());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
                break;
        }
    }
}

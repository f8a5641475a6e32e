/*
 * Shows one store product: it takes the summary passed in the intent, fetches the full record from
 * StoreApi by its id, and fills the text labels, a header image and an image gallery. The caller's
 * identity extra decides whether the edit and delete controls appear, and the product type decides
 * which pesticide sections and which price text are shown. The fetched detail is kept so the edit
 * screen can receive it. A refresh string posted on EventBus clears the gallery and fetches again.
 * Delete asks for confirmation, calls the API, posts its own refresh string and closes the screen.
 */
package city.village.admin.cityvillage.ui_store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.gyf.barlibrary.ImmersionBar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

/**
 * ButterKnife fills the annotated view fields in onCreate, after the layout is inflated, so none
 * of them may be touched before that call.
 */
public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.mTvPreventionObject)
    TextView mTvPreventionObject;
    @BindView(R.id.mLinearUseField)
    RelativeLayout mLinearUseField;
    @BindView(R.id.mViewLinear1)
    View mViewLinear1;
    @BindView(R.id.mRelaApplyCompany)
    RelativeLayout mRelaApplyCompany;
    @BindView(R.id.mRelaProductMessage)
    RelativeLayout mRelaProductMessage;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvDeleteProduct)
    TextView mTvDeleteProduct;
    @BindView(R.id.mImgEdit)
    ImageView mImgEdit;
    @BindView(R.id.mImgProductImg)
    ImageView mImgProductImg;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvProductName)
    TextView mTvProductName;
    @BindView(R.id.mTvProductPrice)
    TextView mTvProductPrice;
    @BindView(R.id.mTvRenMinBi)
    TextView mTvRenMinBi;
    @BindView(R.id.mTvProductDescribeValue)
    TextView mTvProductDescribeValue;
    @BindView(R.id.mTvRegisterProduct)
    TextView mTvRegisterProduct;
    @BindView(R.id.mImgRegisterProduct)
    ImageView mImgRegisterProduct;
    @BindView(R.id.mRelaRegisterProduct)
    RelativeLayout mRelaRegisterProduct;
    @BindView(R.id.mImgPreventionObject)
    ImageView mImgPreventionObject;
    @BindView(R.id.mRelaPreventionProduct)
    RelativeLayout mRelaPreventionProduct;
    @BindView(R.id.mTvUseWeightValue)
    TextView mTvUseWeightValue;
    @BindView(R.id.mImgUseWeight)
    ImageView mImgUseWeight;
    @BindView(R.id.mTvUseWayValue)
    TextView mTvUseWayValue;
    @BindView(R.id.mTvCompanyValue)
    TextView mTvCompanyValue;
    @BindView(R.id.mTvRegisterIDValue)
    TextView mTvRegisterIDValue;
    @BindView(R.id.mTvProductionCompanyValue)
    TextView mTvProductionCompanyValue;
    @BindView(R.id.mTvPoisonClassValue)
    TextView mTvPoisonClassValue;
    @BindView(R.id.mTvProductStatusValue)
    TextView mTvProductStatusValue;
    @BindView(R.id.mTvProductStartTimeValue)
    TextView mTvProductStartTimeValue;
    @BindView(R.id.mTvProductEndTimeValue)
    TextView mTvProductEndTimeValue;
    @BindView(R.id.mTvSpecificationValue)
    TextView mTvSpecificationValue;
    @BindView(R.id.mTvBrandValue)
    TextView mTvBrandValue;
    @BindView(R.id.mTvSubmitTimeValue)
    TextView mTvSubmitTimeValue;
    @BindView(R.id.mTvPermissionIDValue)
    TextView mTvPermissionIDValue;
    /**
     * Divider paired with the production licence line; both are hidden together when the licence
     * is empty.
     */
    @BindView(R.id.mViewPermissionIDValue)
    View mViewPermissionIDValue;
    @BindView(R.id.mTvStandardIDValue)
    TextView mTvStandardIDValue;
    @BindView(R.id.mRelaUseWayKey)
    LinearLayout mRelaUseWayKey;
    @BindView(R.id.mTvElementAndWeightValue)
    TextView mTvElementAndWeightValue;
    @BindView(R.id.mRelaProductDescribeKey)
    RelativeLayout mRelaProductDescribeKey;
    @BindView(R.id.mRelaDescribeValueLinear)
    RelativeLayout mRelaDescribeValueLinear;
    @BindView(R.id.mRelaProductDescribe)
    RelativeLayout mRelaProductDescribe;
    @BindView(R.id.mRelaApplyCompanyKey)
    RelativeLayout mRelaApplyCompanyKey;
    @BindView(R.id.mTvApplyCompanyKey)
    TextView mTvApplyCompanyKey;
    @BindView(R.id.mCircleView)
    CircleView mCircleView;
    @BindView(R.id.mCircleView2)
    CircleView mCircleView2;
    @BindView(R.id.mRelaProductBaseMessage)
    RelativeLayout mRelaProductBaseMessage;
    @BindView(R.id.mTvPutOnRecordTimeValue)
    TextView mTvPutOnRecordTimeValue;
    @BindView(R.id.mRelaImageTitle)
    RelativeLayout mRelaImageTitle;
    /**
     * Gallery container that gets one ImageView plus one spacer for each attachment; it must be
     * emptied before each reload because loading only appends.
     */
    @BindView(R.id.mLinearImageContainer)
    LinearLayout mLinearImageContainer;

    /**
     * Kept for the anonymous subscribers and dialog, where this would refer to the inner class.
     */
    private Context mContext;
    private StoreApi mStoreService;
    /**
     * Holds only the most recent detail request; each reload overwrites it, and onDestroy
     * unsubscribes whatever it holds then.
     */
    private Subscription mDetailSubscription;
    /**
     * Summary parcel from the caller; it supplies the id used for loading and deleting, the type
     * that picks sections, and the current store id.
     */
    private StoreProductEntity.DataBean mProductBaseData;
    /**
     * Stays null until the first successful detail response; the edit button passes it on only
     * once it is set.
     */
    private ProductDetailEntity.DataBean mProductDetailData;


    public static final String INTO_BIND_DATA_KEY = "IntoBindDataKey";
    /**
     * Intent extra whose value must equal one of the two access constants below; any other value,
     * or no value, leaves the edit and delete views at their layout default.
     */
    public static final String INTO_IDENTITY_KEY = "IntoIdentityKey";

    public static final String INTO_VALUE_STORE_PRODUCT_LIST_FOR_SELF = "IntoForStoreProductListSelfAccess";
    public static final String INTO_VALUE_STORE_PRODUCT_LIST_FOR_OTHER = "IntoForStoreProductListOtherAccess";

    /**
     * Exact string that eventRefData reacts to; other posted strings are ignored by this screen.
     */
    public static final String REFRESH_PRODUCT_DETAIL_DATA = "RefreshProductDetailData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_layout);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);

        mContext = this;
        initView();
        initData();

        // Dark status bar icons, over the spacer view that initView sizes to the status bar
        // height.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        String sourceType = getIntent().getStringExtra(INTO_IDENTITY_KEY);
        if (!TextUtils.isEmpty(sourceType)) {
            switch (sourceType) {
                case INTO_VALUE_STORE_PRODUCT_LIST_FOR_SELF://自己店铺进入
                    mImgEdit.setVisibility(View.VISIBLE);
                    mTvDeleteProduct.setVisibility(View.VISIBLE);
                    break;
                case INTO_VALUE_STORE_PRODUCT_LIST_FOR_OTHER://外部进入
                    mImgEdit.setVisibility(View.GONE);
                    mTvDeleteProduct.setVisibility(View.GONE);
                    break;
            }
        }

        // The summary must arrive in the intent; its type and id drive everything below.
        mProductBaseData = getIntent().getParcelableExtra(INTO_BIND_DATA_KEY);
        // Type 2 hides the registered crop, prevention target, usage, applicant and product
        // information sections; for this type the price also falls back to negotiable in onNext.
        if (mProductBaseData.getType() == 2) {

            mRelaRegisterProduct.setVisibility(View.GONE);
            mRelaPreventionProduct.setVisibility(View.GONE);
            mLinearUseField.setVisibility(View.GONE);
            mRelaApplyCompany.setVisibility(View.GONE);
            mRelaProductMessage.setVisibility(View.GONE);
        }
        if (mProductBaseData != null) {
            // The detail request runs after the visibility setup, so the response only fills text
            // and images into views that are already shown or hidden.
            loadProductDetailData(mProductBaseData.getId());
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefData(String msg) {
        // deleteProduct posts a different string, so a delete does not trigger this handler.
        if (msg.equals(REFRESH_PRODUCT_DETAIL_DATA)) {
            // Without clearing, a refresh would append a second copy of every gallery image, since
            // onNext only adds views.
            mLinearImageContainer.removeAllViews();
            loadProductDetailData(mProductBaseData.getId());
        }
    }

    private void initView() {
        // The spacer takes the full width and exactly the height from getStatusHeight, so the
        // content starts below the status bar.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusHeight();
        mViewStatus.setLayoutParams(layoutParams);
    }

    private void initData() {
        // Must run before loadProductDetailData, which calls the service this sets.
        mStoreService = ApiClient.getInstance().createService(StoreApi.class);
    }

    private void loadProductDetailData(String productId) {
        // ApiClient.defaultSchedulers sets the threads, so onNext can update views directly.
        mDetailSubscription = mStoreService.productDetail(productId)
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
                        // A response with a false result only shows its message, and the views
                        // keep whatever they showed before.
                        if (productDetailEntity.isResult()) {
                            ProductDetailEntity.DataBean data = productDetailEntity.getData();
                            // Copies the store id from the summary into the detail object, because
                            // that object is what the edit screen receives.
                            data.setCurrStoreID(mProductBaseData.getCurStoreID());
                            mProductDetailData = data;

                            List<ProductDetailEntity.DataBean.AttachmentsBean> imgData = data.getAttachments();
                            // Only the first attachment becomes the header image; with no
                            // attachments the placeholder drawable is loaded instead.
                            if (imgData != null && imgData.size() > 0) {
                                Glide.with(mContext)
                                        .load(ApiClient.getBaseUrl() + imgData.get(0).getImageUrl())
                                        .centerCrop()
                                        .placeholder(R.drawable.placeholder_product_store)
                                        .error(R.drawable.placeholder_product_store)
                                        .into(mImgProductImg);
                            } else {
                                Glide.with(mContext).load(R.drawable.placeholder_product_store).centerCrop().into(mImgProductImg);
                            }
                            mTvProductName.setText(data.getName());
                            if (TextUtils.isEmpty(data.getDescription())) {
                                // Empty or null description falls back to the text meaning "no
                                // description yet".
                                mTvProductDescribeValue.setText("暂无描述");
                            } else {
                                mTvProductDescribeValue.setText(data.getDescription());
                            }

                            //显示价格相关设置
                            if (data.getPrice() != null && !TextUtils.isEmpty(data.getUnitName())) {
                                String priceText = MessageFormat.format("{0}元/{1}", data.getPrice(), data.getUnitName());
                                mTvProductPrice.setText(priceText);
                                mTvRenMinBi.setVisibility(View.VISIBLE);
                            } else {
                                mTvRenMinBi.setVisibility(View.GONE);
                                // Without a full price, type 1 hides the price line and type 2
                                // shows the text for "price negotiable"; other types keep the
                                // layout's default text.
                                if (mProductBaseData.getType() == 1) {
                                    mTvProductPrice.setVisibility(View.GONE);
                                } else if (mProductBaseData.getType() == 2) {
                                    mTvProductPrice.setText("面议");
                                }
                            }

                            //显示登记产品设置
                            String registerProductText = MessageFormat.format("登记作物：{0}", data.getRegisterProductName());
                            mTvRegisterProduct.setText(registerProductText);

                            //显示防治对象设置
                            String preventionObjectText = MessageFormat.format("防治对象：{0}", data.getPreventProductName());
                            mTvPreventionObject.setText(preventionObjectText);

                            //使用量
                            mTvUseWeightValue.setText(data.getPesticideMedicine());
                            //使用方法
                            mTvUseWayValue.setText(data.getPreventMethod());

                            //申请单位
                            mTvCompanyValue.setText(data.getPartyName());
                            //登记证号
                            String registerIdStr = MessageFormat.format("登记证号：{0}", data.getRegisterSign());
                            mTvRegisterIDValue.setText(registerIdStr);
                            //生产企业
                            String productionCompanyStr = MessageFormat.format("生产企业：{0}", data.getProduceEnterprise());
                            mTvProductionCompanyValue.setText(productionCompanyStr);
                            //毒性
                            String poisonClassStr = MessageFormat.format("毒性：{0}", data.getToxicity());
                            mTvPoisonClassValue.setText(poisonClassStr);

                            //剂型
                            String productStatusStr = MessageFormat.format("剂型：{0}", data.getDrug());
                            mTvProductStatusValue.setText(productStatusStr);
                            //有效开始日期
                            String productStartTimeStr = MessageFormat.format("有效开始日期：{0}", data.getValidityPeriodStart());
                            mTvProductStartTimeValue.setText(productStartTimeStr);
                            //有效结束日期
                            String productEndTimeStr = MessageFormat.format("有效结束日期：{0}", data.getValidityPeriodEnd());
                            mTvProductEndTimeValue.setText(productEndTimeStr);


                            //规格
                            String specificationStr = MessageFormat.format("规格：{0}", data.getSpec());
                            mTvSpecificationValue.setText(specificationStr);
                            //注册商标
                            String registerBrandStr = MessageFormat.format("注册商标：{0}", data.getRegisterBrand());
                            mTvBrandValue.setText(registerBrandStr);
                            //提交备案日期
                            String submitTimeStr = MessageFormat.format("提交备案日期：{0}", data.getPutOnRecordCommitDate());
                            mTvSubmitTimeValue.setText(submitTimeStr);
                            //农药生产许可证号（没填的情况就隐藏）
                            if (TextUtils.isEmpty(data.getProductionLicense())) {
                                mTvPermissionIDValue.setVisibility(View.GONE);
                                mViewPermissionIDValue.setVisibility(View.GONE);
                            } else {
                                String permissionIdStr = MessageFormat.format("农药生产许可证号:{0}", data.getProductionLicense());
                                mTvPermissionIDValue.setText(permissionIdStr);
                            }


                            //农药标准号
                            String standardId = MessageFormat.format("农药产品标准号：{0}", data.getStandardNumber());
                            mTvStandardIDValue.setText(standardId);
                            //成分有效含量
                            String effectiveMeasure = MessageFormat.format("有效成分及含量：{0}", data.getEffectiveMeasure());
                            mTvElementAndWeightValue.setText(effectiveMeasure);
                            //备案时间
                            String putOnRecordTime = MessageFormat.format("备案时间：{0}", data.getPutOnRecordDate());
                            mTvPutOnRecordTimeValue.setText(putOnRecordTime);

                            // Each attachment URL is the API base URL followed by the attachment's
                            // relative image path, in server order, including the one already used
                            // as the header.
                            List<String> urlList = new ArrayList<>();
                            if (imgData != null) {
                                for (ProductDetailEntity.DataBean.AttachmentsBean bean : imgData) {
                                    String url = ApiClient.getBaseUrl() + bean.getImageUrl();
                                    urlList.add(url);
                                }
                            }

                            // Each image fills the width and takes its own height, and a 5 dp
                            // blank view follows it as a separator, so n attachments add 2n
                            // children.
                            for (String url : urlList) {
                                ImageView imageView = new ImageView(mContext);
                                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                Glide.with(mContext).load(url).into(imageView);
                                mLinearImageContainer.addView(imageView);

                                //隔开的横条
                                View view = new View(mContext);
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        dp2px(mContext, 5)));
                                mLinearImageContainer.addView(view);
                            }
                        } else {
                            // Toasts shows the server's message text for a failed lookup.
                            Toasts.toasty_warning(mContext, productDetailEntity.getMessage());
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so this screen gets no refresh events once it is gone.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
        // Null when the detail request has never been made; only the latest detail request is
        // cancelled here, and a pending delete request is not tracked.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.mImgBack, R.id.mImgEdit, R.id.mTvDeleteProduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvDeleteProduct:
                // Delete runs only from the positive button; cancelling just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("删除");
                builder.setMessage("确定删除该商品？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the summary's id rather than the loaded detail, so it works
                        // even if the detail request has not finished.
                        deleteProduct(mProductBaseData.getId());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.mImgBack:// 返回
                finish();
                break;
            case R.id.mImgEdit://编辑商品
                // Opens the put-away or modify screen in modify mode; the string keys must match
                // what that activity reads.
                Intent intent = new Intent(ProductDetailActivity.this, PutawayOrModifyProductActivity.class);
                intent.putExtra("intoTypeKeyAddProduct", "ModifyProductType");
                // Before the first successful load there is no detail to send, so the edit screen
                // starts without it.
                if (mProductDetailData != null) {
                    intent.putExtra("ProductDetailDataKey", mProductDetailData);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 删除商品
     */
    private void deleteProduct(String id) {
        // This request is not stored, so onDestroy does not cancel it.
        mStoreService.deleteProduct(id)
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
                        // Only a successful result closes the screen; a failed result shows the
                        // server's message and stays.
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            //通知刷新商品数据
                            EventBus.getDefault().post("refreshProductData");
                            // Runs right after the post, so the toast and the event are sent
                            // before the screen closes.
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }
}

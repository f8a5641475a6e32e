/*
 * Screen for adding a new product to a store or editing an existing one. The launching intent
 * picks the mode, and in edit mode the screen pre-fills the name, price, description, unit and
 * server images. Units come from a server list shown in a drop-down popup. Pictures are picked
 * after a storage-permission check, compressed with Luban and appended to one image list shared
 * with the grid adapter; removing a server image records its attachment id. Saving sends one
 * multipart request holding the newly picked files plus form fields, and on success posts refresh
 * events over EventBus and closes.
 */
package city.village.admin.cityvillage.store;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.adapter.ImageGridAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CreateStoreResultEntity;
import city.village.admin.cityvillage.bean.ImageEntity;
import city.village.admin.cityvillage.bean.ProductDetailEntity;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements ImageGridAdapter.ItemClickListener so the picture grid reports opening the album
 * (onOpenPhotoAlbum) and removing an image (onItemClick) here, and EasyPermissions callbacks for
 * the storage permission request.
 */
public class PutawayOrModifyProductActivity extends BaseActivity implements ImageGridAdapter.ItemClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Values expected in the INTO_TYPE_KEY extra. onCreate and the save branch switch on them; any
     * other value leaves the title unset and sends no party.id.
     */
    public static final String MODIFY_PRODUCT_TYPE = "ModifyProductType";
    public static final String PUTAWAY_PRODUCT_TYPE = "AddNewProductType";

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mEditProductNameValue)
    EditText mEditProductNameValue;
    @BindView(R.id.mEditProductPriceValue)
    EditText mEditProductPriceValue;
    @BindView(R.id.mTvUnitName)
    TextView mTvUnitName;
    @BindView(R.id.mImgUnit)
    ImageView mImgUnit;
    @BindView(R.id.mRelaSelectUnit)
    RelativeLayout mRelaSelectUnit;
    @BindView(R.id.mEditProductDescribeValue)
    EditText mEditProductDescribeValue;
    @BindView(R.id.mGridViewPicture)
    MyGridView mGridViewPicture;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mViewFrame)
    View mViewFrame;
    @BindView(R.id.mRelaPicture)
    RelativeLayout mRelaPicture;
    @BindView(R.id.mRelaDescribe)
    RelativeLayout mRelaDescribe;
    @BindView(R.id.mRelaProductName)
    RelativeLayout mRelaProductName;

    private TradeApi mProductService;
    private StoreApi mStoreService;
    private PopupWindowNougat mPopupWindowUnit;
    /**
     * Null until loadUnitListData succeeds, and the popup adapter then shows zero rows.
     */
    private List<SpecificationEntity.DataBean> mUnitData;
    private ListView mLvUnit;
    /**
     * Images shown in the grid, shared by reference with mPictureAdapter. isNative true marks a
     * local compressed file still to upload; false marks an attachment already on the server.
     */
    private List<ImageEntity> mImgContainer;
    private ImageGridAdapter mPictureAdapter;
    private final int REQUEST_CODE_SELECT_PICTURE = 1100;
    private final int ACCESS_SD_PRODUCT_PICTURE_CODE = 9191;
    private String mIntoType;
    private Context mContext;
    private ProductDetailEntity.DataBean mProductDetailData;
    private StoreListEntity.DataBean mStoreBaseMessage;
    public static final String INTO_TYPE_KEY = "intoTypeKeyAddProduct";
    public static final String PRODUCT_DETAIL_DATA_KEY = "ProductDetailDataKey";
    public static final String STORE_DETAIL_DATA_KEY = "StoreDetailDataKey";
    /**
     * Unit name shown after the price. In edit mode it is replaced by the product's unit before
     * the unit list loads, so the id lookup matches the product's unit.
     */
    private String mFinalUnitName = "瓶";
    /**
     * Sent as unit.id when no unit is picked. loadUnitListData replaces it with the id the server
     * lists under mFinalUnitName, so it stays in step with mFinalUnitName.
     */
    private String mFinalUnitID = "451e0f5bd9e944918fe69788645dcacc"; //默认瓶
    /**
     * Upper bound on the size of mImgContainer; the picker is always opened with only the
     * remaining slots.
     */
    private final int MAX_PCITURE_NUM = 9;
    /**
     * Attachment ids of server images the user removed; they are sent only when modifying.
     */
    private List<String> mDeleteTemp;
    private ProgressDialog mProgressDialog;
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private Subscription mSubmitSubscription;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putaway_product_layout);
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatus)
                .init();

        cleanFuminImageCache();


        Intent intent = getIntent();
        mProductDetailData = intent.getParcelableExtra(PRODUCT_DETAIL_DATA_KEY);
        mStoreBaseMessage = intent.getParcelableExtra(STORE_DETAIL_DATA_KEY);
        // initData must run before the mode switch below, which uses mPictureAdapter and
        // mImgContainer.
        initData();
        initEvent();
        mIntoType = intent.getStringExtra(INTO_TYPE_KEY);
        // INTO_TYPE_KEY must be present, because a switch on a null String throws
        // NullPointerException.
        switch (mIntoType) {
            case PUTAWAY_PRODUCT_TYPE:
                mPictureAdapter.setType("createType");
                mTvTitle.setText("新增产品");
                break;
            case MODIFY_PRODUCT_TYPE:
                mTvTitle.setText("修改产品");
                mPictureAdapter.setType("modifyType");
                if (mProductDetailData != null) {
                    if (mProductDetailData.getAttachments() != null) {
                        for (ProductDetailEntity.DataBean.AttachmentsBean bean : mProductDetailData.getAttachments()) {
                            // Existing attachments are added as non-native so saving does not
                            // upload them again, and removing one records its id for deletion.
                            mImgContainer.add(new ImageEntity(bean.getId(), bean.getImageUrl(), false));
                        }
                    }

                    mEditProductDescribeValue.setText(mProductDetailData.getDescription());
                    mEditProductNameValue.setText(mProductDetailData.getName());
                    // A product with no price shows an empty field with a hint; saving then sends
                    // an empty price string.
                    if (mProductDetailData.getPrice() != null) {
                        mEditProductPriceValue.setText(String.valueOf(mProductDetailData.getPrice()));
                    } else {
                        mEditProductPriceValue.setText("");
                        mEditProductPriceValue.setHint("面议");
                    }

                    mTvUnitName.setText(MessageFormat.format("元/{0}", mProductDetailData.getUnitName()));
                    mFinalUnitName = mProductDetailData.getUnitName();

                    mPictureAdapter.notifyDataSetChanged();
                }
                break;
        }

        // Runs after the switch so that, in edit mode, the id lookup uses the product's unit name
        // rather than the default.
        loadUnitListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanFuminImageCache();

        // Cancelling the upload stops its callbacks from dismissing the dialog, showing toasts or
        // calling finish after the activity is gone.
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        ImmersionBar.with(this).destroy();
    }

    private void loadUnitListData() {
        // Errors are ignored, so mUnitData stays null and mFinalUnitID keeps its current value.
        mProductService.requestProductSpecification("")
                .compose(ApiClient.<SpecificationEntity>defaultSchedulers())
                .subscribe(new Subscriber<SpecificationEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SpecificationEntity specificationEntity) {
                        mUnitData = specificationEntity.getData();
                        for (SpecificationEntity.DataBean bean : mUnitData) {
                            // The last entry named mFinalUnitName wins. If none exists, the
                            // hard-coded id is kept.
                            if (TextUtils.equals(mFinalUnitName, bean.getName())) {
                                mFinalUnitID = bean.getId();
                            }
                        }
                    }
                });
    }

    private void initEvent() {
        mPictureAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        mDeleteTemp = new ArrayList<>();
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mStoreService = ApiClient.getInstance().createService(StoreApi.class);
        mImgContainer = new ArrayList<>();
        mPictureAdapter = new ImageGridAdapter(mImgContainer, this);
        mGridViewPicture.setAdapter(mPictureAdapter);
    }

    @OnClick({R.id.mImgBack, R.id.mRelaSelectUnit, R.id.mTvSavePutaway, R.id.mViewFrame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaSelectUnit:
                // A new popup and adapter are built on every tap. The adapter reads mUnitData
                // directly, so it shows whatever loadUnitListData has delivered by then.
                closeKeybord();
                LayoutInflater inflaterRight = LayoutInflater.from(mContext);
                View contentView = inflaterRight.inflate(R.layout.popup_layout_unit_select, null);
                findViewByIdForPopup(contentView);
                mLvUnit.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return mUnitData == null ? 0 : mUnitData.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return mUnitData.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_unit_layout, null);
                        final TextView mTvUnitName = contentView.findViewById(R.id.mTvUnitName);
                        mTvUnitName.setText(mUnitData.get(position).getName());
                        return contentView;
                    }
                });
                mPopupWindowUnit = new PopupWindowNougat(contentView, getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindowUnit.showAsDropDown(mRelaSelectUnit);
                mPopupWindowUnit.setFocusable(true);
                mPopupWindowUnit.setOutsideTouchable(true);
                // mViewFrame acts as an overlay behind the popup. Tapping it dismisses the popup,
                // and the dismiss listener hides it again and restores full window alpha.
                mViewFrame.setVisibility(View.VISIBLE);
                setBackAlpha(mContext, 0.7f);
                mPopupWindowUnit.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // popupWindow隐藏时恢复屏幕正常透明度
                        setBackAlpha(mContext, 1.0f);
                        mViewFrame.setVisibility(View.GONE);
                    }
                });
                mLvUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Name and id are taken from the same row, so the unit shown and the
                        // unit.id sent stay paired.
                        mFinalUnitName = mUnitData.get(position).getName();
                        mFinalUnitID = mUnitData.get(position).getId();
                        mTvUnitName.setText(MessageFormat.format("元/{0}", mFinalUnitName));
                        if (mPopupWindowUnit.isShowing()) {
                            mPopupWindowUnit.dismiss();
                        }
                    }
                });

                break;
            case R.id.mTvSavePutaway:
                final String productName = mEditProductNameValue.getText().toString().trim();
                final String productPrice = mEditProductPriceValue.getText().toString().trim();
                final String productDescribe = mEditProductDescribeValue.getText().toString().trim();
                // Only the name is required; price and description may be sent as empty strings.
                if (TextUtils.isEmpty(productName)) {
                    Toasts.toasty_warning(mContext, "请填写产品名称");
                    return;
                }

                // A fresh dialog is shown for each attempt. Every result path dismisses it, and a
                // false result leaves the form open for another try.
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setTitle("上传");
                mProgressDialog.setMessage("正在上传产品信息，请稍后...");
                mProgressDialog.show();


                List<MultipartBody.Part> parts = new ArrayList<>();
                // Only locally picked pictures are uploaded, each under the part name
                // multipartFiles. Server images are kept unless they are listed for deletion.
                for (ImageEntity entity : mImgContainer) {
                    if (entity.isNative()) {
                        File file = new File(entity.getImageUrl());
                        parts.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file)));
                    }
                }
                Map<String, RequestBody> params = new HashMap<>(16);
                params.put("name", ApiClient.canvertStrArguments(productName));
                params.put("price", ApiClient.canvertStrArguments(productPrice));
                params.put("unit.id", ApiClient.canvertStrArguments(mFinalUnitID));
                params.put("description", ApiClient.canvertStrArguments(productDescribe));
                // Add mode needs the store extra and edit mode needs the product extra; the
                // matching one is dereferenced here without a null check.
                switch (mIntoType) {
                    case PUTAWAY_PRODUCT_TYPE:
                        params.put("party.id", ApiClient.canvertStrArguments(mStoreBaseMessage.getId()));
                        break;
                    case MODIFY_PRODUCT_TYPE:
                        params.put("party.id", ApiClient.canvertStrArguments(mProductDetailData.getCurrStoreID()));
                        params.put("id", ApiClient.canvertStrArguments(mProductDetailData.getId()));
                        // 把要删除的图片 传过去
                        for (int i = 0; i < mDeleteTemp.size(); i++) {
                            // Keys are indexed, so two removed ids become delAttachmentList[0] and
                            // delAttachmentList[1].
                            params.put("delAttachmentList[" + i + "]", ApiClient.canvertStrArguments(mDeleteTemp.get(i)));
                        }
                        break;
                }
                // Both modes call the same endpoint. Edit mode differs only by the added id and
                // delete fields and by where party.id comes from.
                mSubmitSubscription = mStoreService.submitNewProduct(parts, params)
                        .compose(ApiClient.<CreateStoreResultEntity>defaultSchedulers())
                        .subscribe(new Subscriber<CreateStoreResultEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toasts.toasty_warning(mContext, "请求错误");
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(CreateStoreResultEntity resultEntity) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                if (resultEntity.isResult()) {
                                    // Both refresh events are posted before finishing. When result
                                    // is false, the activity stays open and shows the server
                                    // message instead.
                                    EventBus.getDefault().post("RefreshProductDetailData");
                                    EventBus.getDefault().post("refreshProductData");
                                    Toasts.toasty_success(mContext, resultEntity.getMessage());
                                    finish();
                                } else {
                                    Toasts.toasty_warning(mContext, resultEntity.getMessage());
                                }
                            }
                        });
                break;
            case R.id.mViewFrame:
                // mPopupWindowUnit is null until the unit row has been tapped once.
                if (mPopupWindowUnit != null && mPopupWindowUnit.isShowing()) {
                    mPopupWindowUnit.dismiss();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard on every exit, both from back and after a successful save.
        closeKeybord();
    }

    private void findViewByIdForPopup(View contentView) {
        mLvUnit = contentView.findViewById(R.id.mLvUnit);
    }

    /**
     * @param maxTotal    最大的图片数量
     * @param requestCode 请求码
     */
    private void openPictureSelect(int maxTotal, int requestCode) {
        PickerSelectIntent pickerIntent = new PickerSelectIntent(mContext);
        pickerIntent.setSelectModel(SelectModel.MULTI);
        pickerIntent.setShowCarema(true);
        pickerIntent.setMaxTotal(maxTotal);
        // The picker's selection comes back in onActivityResult under requestCode, as the
        // select_result string list.
        startActivityForResult(pickerIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 获取到的图片路径
         */
        if (requestCode == REQUEST_CODE_SELECT_PICTURE && data != null) {
            List<String> temp = new ArrayList<>();
            temp.addAll(data.getStringArrayListExtra("select_result"));
            if (temp.size() > 0) {
                // For example, with 6 images present maxCount is 3, so picking 4 shows a warning
                // and drops the whole selection rather than keeping 3.
                int maxCount = MAX_PCITURE_NUM - mImgContainer.size();
                if (maxCount >= temp.size()) {
                    lubanHandler(requestCode, temp);
                } else {
                    Toasts.toasty_warning(mContext, "最多上传九张哦");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 使用luban压缩图片
     *
     * @param requestCode 请求码
     * @param temp        图片路径
     */
    private void lubanHandler(final int requestCode, List<String> temp) {
        // Luban reports each output file to onSuccess, and ignoreBy(500) passes files under 500 KB
        // through uncompressed. Outputs go to getFuminImageCacheDir(), and those absolute paths
        // are what saving later uploads.
        Luban.with(mContext)
                .ignoreBy(500)
                .load(temp)
                .setTargetDir(getFuminImageCacheDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {


                    }

                    @Override
                    public void onSuccess(File file) {
                        // requestCode is captured from the caller, and only the picture request
                        // adds to the grid.
                        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
                            // Each file arrives in its own callback, so pictures appear one at a
                            // time. A file that fails to compress is skipped with a warning in
                            // onError.
                            mImgContainer.add(new ImageEntity(null, file.getAbsolutePath(), true));
                            mPictureAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "图片处理失败，请重新选择");
                    }
                }).launch();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == ACCESS_SD_PRODUCT_PICTURE_CODE) {
            // Opens the picker that was waiting on the storage permission, limited to the slots
            // still free.
            openPictureSelect(MAX_PCITURE_NUM - mImgContainer.size(), REQUEST_CODE_SELECT_PICTURE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == ACCESS_SD_PRODUCT_PICTURE_CODE) {
            Toasts.toasty_warning(mContext, "拒绝此权限可能会导致您不能上传图片");
        }
    }

    @Override
    public void onOpenPhotoAlbum() {
        // Reached through ImageGridAdapter.ItemClickListener. Opens the picker limited to the free
        // slots, or asks for read storage permission first; a granted request continues in
        // onPermissionsGranted.
        boolean hasPermission = pub.devrel.easypermissions.EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {
            openPictureSelect(MAX_PCITURE_NUM - mImgContainer.size(), REQUEST_CODE_SELECT_PICTURE);
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "需要您允许访问外部存储权限", ACCESS_SD_PRODUCT_PICTURE_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onItemClick(ImageEntity entity) {
        int index = 0;
        boolean needDelete = false;
        // Matches by image URL, so when several entries share a URL the last one is removed. No
        // match leaves the list unchanged.
        for (int i = 0; i < mImgContainer.size(); i++) {
            if (mImgContainer.get(i).getImageUrl().equals(entity.getImageUrl())) {
                needDelete = true;
                index = i;
            }
        }
        if (needDelete) {
            // Only server images need recording; a native file simply leaves the list and is never
            // uploaded.
            if (!entity.isNative()) {
                mDeleteTemp.add(entity.getId());
            }
            mImgContainer.remove(index);
            mPictureAdapter.notifyDataSetChanged();
        }
    }
}

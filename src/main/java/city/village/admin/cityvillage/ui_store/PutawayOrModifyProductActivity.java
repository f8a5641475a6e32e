/*
 * Lets a user either create a product for a store or edit an existing product. onCreate reads the
 * mode, the product detail and the store from the launching Intent. In edit mode it fills the
 * form, and in both modes it then fetches the unit list from the server. Images are held in
 * mImgContainer, a list shared with the grid adapter. Picked files are compressed by Luban before
 * they are added, and removed server images have their IDs queued in mDeleteTemp. Saving builds
 * one multipart request from the form, the new local images, the unit ID and, when editing, the
 * product ID and the queued deletions; on success it posts refresh events and closes.
 */
package city.village.admin.cityvillage.ui_store;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import city.village.admin.cityvillage.adapter.ImageGridAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.api.TradeApi;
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

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements ImageGridAdapter.ItemClickListener so the grid reports image deletions (onItemClick)
 * and the add-image tile (onOpenPhotoAlbum) back to this screen. It also implements the
 * EasyPermissions callbacks that drive the storage and camera permission flow.
 */
public class PutawayOrModifyProductActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        ImageGridAdapter.ItemClickListener{

    /**
     * Extra key whose value selects the mode. Both onCreate and the save handler switch on it, and
     * only the two constants below set the title, the adapter type and party.id.
     */
    public static final String INTO_TYPE_KEY = "intoTypeKeyAddProduct";
    public static final String PUTAWAY_PRODUCT_TYPE = "AddNewProductType";
    public static final String MODIFY_PRODUCT_TYPE = "ModifyProductType";
    //商品详细数据key
    public static final String PRODUCT_DETAIL_DATA_KEY = "ProductDetailDataKey";
    //店铺信息key
    public static final String STORE_DETAIL_DATA_KEY = "StoreDetailDataKey";
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEditProductNameValue)
    EditText mEditProductNameValue;
    @BindView(R.id.mRelaProductName)
    RelativeLayout mRelaProductName;
    @BindView(R.id.mEditProductPriceValue)
    EditText mEditProductPriceValue;
    @BindView(R.id.mTvUnitName)
    TextView mTvUnitName;
    @BindView(R.id.mRelaSelectUnit)
    RelativeLayout mRelaSelectUnit;
    @BindView(R.id.mEditProductDescribeValue)
    EditText mEditProductDescribeValue;
    @BindView(R.id.mRelaDescribe)
    RelativeLayout mRelaDescribe;
    @BindView(R.id.mGridViewPicture)
    MyGridView mGridViewPicture;
    @BindView(R.id.mRelaPicture)
    RelativeLayout mRelaPicture;
    @BindView(R.id.mViewFrame)
    View mViewFrame;
    @BindView(R.id.mImgUnit)
    ImageView mImgUnit;

    /**
     * IDs of server attachments the user removed while editing, kept in the order they were
     * removed. On save they are sent as indexed delAttachmentList entries. Images added locally
     * never enter this list.
     */
    private List<String> mDeleteTemp;

    //图片选择requestCode
    private final int REQUEST_CODE_SELECT_PICTURE = 1100;
    //商品图片权限码
    private final int ACCESS_SD_PRODUCT_PICTURE_CODE = 9191;
    private Context mContext;
    private TradeApi mProductService;
    private StoreApi mStoreService;
    /**
     * Product being edited, taken from the Intent. In modify mode it supplies the form values, the
     * store ID and the product ID.
     */
    private ProductDetailEntity.DataBean mProductDetailData;

    private PopupWindowNougat mPopupWindowUnit;
    /**
     * ListView inside the unit popup. It is reassigned each time the popup is inflated.
     */
    private ListView mLvUnit;

    //图片选择容器
    private List<ImageEntity> mImgContainer;
    /**
     * The adapter holds the same list instance as mImgContainer, so every add or remove on that
     * list must be followed by notifyDataSetChanged.
     */
    private ImageGridAdapter mPictureAdapter;
    /**
     * Upload progress dialog. A new one is created on each save tap; it is dismissed by the upload
     * subscriber or in onDestroy.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Copy of the INTO_TYPE_KEY extra, read again when the upload arguments are built.
     */
    private String mIntoType;
    /**
     * Store passed in for a new product. Its ID becomes party.id on upload.
     */
    private StoreListEntity.DataBean mStoreBaseMessage;
    /**
     * Default unit used when the user never opens the unit list. loadUnitListData may replace the
     * ID with the server's ID for the unit named mFinalUnitName.
     */
    private String mFinalUnitName = "瓶";
    private String mFinalUnitID = "451e0f5bd9e944918fe69788645dcacc";
    /**
     * Unit list from the server. It stays null until loadUnitListData succeeds, and until then the
     * popup shows an empty list.
     */
    private List<SpecificationEntity.DataBean> mUnitData;
    /**
     * Kept so onDestroy can unsubscribe from an upload still in flight. This stops the callbacks
     * from showing toasts or touching a dialog after the activity is gone.
     */
    private Subscription mSubmitSubscription;

    //最大图片上传数量策略
    private final int MAX_PCITURE_NUM = 9;

    /**
     * Order matters here. ButterKnife.bind must run before initData hands the grid view to the
     * adapter. initData must create mImgContainer and mPictureAdapter before the mode switch fills
     * them. loadUnitListData runs last so that, in edit mode, mFinalUnitName already holds the
     * product's unit when the server list is searched for its ID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putaway_product_layout);
        ButterKnife.bind(this);
        mContext = this;

        // Configured here with mViewStatus as the status bar view, and released with destroy() in
        // onDestroy.
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true)
                .statusBarColor(R.color.write).statusBarView(mViewStatus).init();

        //清除鲁班压缩的图片缓存
        cleanFuminImageCache();

        // Either extra may be absent. mProductDetailData is read only in modify mode and
        // mStoreBaseMessage only in putaway mode.
        Intent mDataIntent = getIntent();
        mProductDetailData = mDataIntent.getParcelableExtra(PRODUCT_DETAIL_DATA_KEY);
        mStoreBaseMessage = mDataIntent.getParcelableExtra(STORE_DETAIL_DATA_KEY);

        initData();
        initEvent();

        /**
         * 标识不同，显示内容不同，监听将要上传的按钮内容不同
         * */
        mIntoType = mDataIntent.getStringExtra(INTO_TYPE_KEY);
        // The adapter gets a different type string in each mode. Only modify mode pre-fills the
        // grid and the form.
        switch (mIntoType) {
            //添加商品
            case PUTAWAY_PRODUCT_TYPE:
                //设置添加按钮状态
                mPictureAdapter.setType("createType");
                mTvTitle.setText("新增产品");
                break;

            //修改商品
            case MODIFY_PRODUCT_TYPE:
                //设置修改按钮状态
                mTvTitle.setText("修改产品");
                mPictureAdapter.setType("modifyType");

                // If modify mode has no product detail, the form stays empty and mFinalUnitName
                // keeps its default.
                if (mProductDetailData != null) {
                    /**
                     * 如果服务器端数据不为空，
                     * 设置图片Grid数据，
                     * 设置
                     * */
                    //设置图片数据
                    if (mProductDetailData.getAttachments() != null) {
                        for (ProductDetailEntity.DataBean.AttachmentsBean
                                mAttachmentsBean : mProductDetailData.getAttachments()) {

                            // Server images are flagged non-native (false) and carry their
                            // attachment ID. A later delete therefore queues that ID, and save
                            // does not upload them again.
                            mImgContainer.add(new ImageEntity(
                                    mAttachmentsBean.getId(),
                                    mAttachmentsBean.getImageUrl(), false));
                        }
                    }

                    //设置描述
                    mEditProductDescribeValue.setText(mProductDetailData.getDescription());
                    //设置名称
                    mEditProductNameValue.setText(mProductDetailData.getName());
                    //设置价格
                    if(mProductDetailData.getPrice() != null){
                        // A null price leaves the field empty with a hint, so saving sends an
                        // empty price unless the user types one.
                        mEditProductPriceValue.setText(String.valueOf(mProductDetailData.getPrice()));
                    } else {
                        mEditProductPriceValue.setText("");
                        mEditProductPriceValue.setHint("面议");
                    }
                    //设置单位
                    mTvUnitName.setText(MessageFormat.format("元/{0}", mProductDetailData.getUnitName()));
                    // The product's unit name replaces the default so that loadUnitListData can
                    // look up its ID. Until a unit is picked, the ID sent on save comes from that
                    // lookup.
                    mFinalUnitName = mProductDetailData.getUnitName();

                    // Needed because the attachments were added to the shared list after the
                    // adapter was created.
                    mPictureAdapter.notifyDataSetChanged();
                }
                break;
        }

        //服务器端获取单位数据
        loadUnitListData();

    }

    /**
     * Builds the two service objects from ApiClient: TradeApi serves the unit list and StoreApi
     * the product submission. It also creates the image list and binds it to the grid.
     */
    private void initData() {
        mDeleteTemp = new ArrayList<>();
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        mStoreService = ApiClient.getInstance().createService(StoreApi.class);
        //初始化图片选择容器
        mImgContainer = new ArrayList<>();
        //设置图片选择适配器
       mPictureAdapter = new ImageGridAdapter(mImgContainer, this);
       mGridViewPicture.setAdapter(mPictureAdapter);
    }

    private void initEvent(){
        mPictureAdapter.setOnItemClickListener(this);
    }

    /**
     * 服务器端获取单位数据
     * */
    private void loadUnitListData() {
        // Errors are ignored. On failure mUnitData stays null and mFinalUnitID keeps whatever
        // value it already had.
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
                    public void onNext(SpecificationEntity mSpecificationEntity) {
                        mUnitData = mSpecificationEntity.getData();
                        // If no unit is named mFinalUnitName, the built-in default ID is kept.
                        for (SpecificationEntity.DataBean mUnitAdapter : mUnitData) {
                            if (TextUtils.equals(mFinalUnitName, mUnitAdapter.getName())) {
                                mFinalUnitID = mUnitAdapter.getId();
                            }
                        }
                    }
                });
    }

    /**
     * Closes the soft keyboard whenever this screen finishes, whether through the back button or a
     * successful save.
     */
    @Override
    public void finish() {
        super.finish();
        closeKeybord();
    }

    /**
     * Only REQUEST_CODE_SELECT_PICTURE is handled. A null result Intent adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PICTURE:
                if (data != null) {
                    List<String> mSelectedImgs = new ArrayList<>();
                    // The picker returns the chosen file paths under the select_result extra.
                    mSelectedImgs.addAll(data.getStringArrayListExtra("select_result"));
                    if (mSelectedImgs.size() > 0) {
                        // The whole batch is refused if it would go past nine images. With 7 held,
                        // 9 - 7 = 2 slots remain: picking 3 shows the warning and adds none, while
                        // picking 2 goes on to compression.
                        if (MAX_PCITURE_NUM - mImgContainer.size() < mSelectedImgs.size()) {
                            Toasts.toasty_warning(mContext, "最多上传九张哦");
                        } else {
                            lubanHandler(requestCode, mSelectedImgs);
                        }
                    }
                    break;
                }
        }
    }

    /**
     * 鲁班压缩
     */
    private void lubanHandler(final int requestCode, List<String> list) {
        // Files under 500 KB are not compressed. onSuccess fires once per file, so images are
        // appended one at a time. A file that fails compression is left out with a warning.
        Luban.with(mContext).ignoreBy(500).load(list).setTargetDir(getFuminImageCacheDir()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // New images are added as native (true) with no ID and their local path. This
                // marks them for upload on save and keeps them out of mDeleteTemp when deleted.
                if(requestCode == REQUEST_CODE_SELECT_PICTURE) {
                    //设置图片数据
                    mImgContainer.add(new ImageEntity(null,file.getAbsolutePath(), true));
                    mPictureAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toasts.toasty_warning(mContext, "图片处理失败，请重新选择");
            }

        }).launch();
    }

    /**
     * 从相册中获取图片
     */
    private void openPictureSelect(int maxTotal, int requestCode) {
        // maxTotal is the number of free slots. For example, with 4 images held the picker is
        // capped at 9 - 4 = 5, and onActivityResult checks the count again.
        PickerSelectIntent mPhotoPickerIntent = new PickerSelectIntent(mContext);
        //1、设置模式，选择单/多
        mPhotoPickerIntent.setSelectModel(SelectModel.MULTI);
        // 2、设置要显示的照片是否包含照相机
        mPhotoPickerIntent.setShowCarema(true);
        //3、设置要选择的图片数量
        mPhotoPickerIntent.setMaxTotal(maxTotal);
        // The result returns to onActivityResult with this same requestCode.
        startActivityForResult(mPhotoPickerIntent, requestCode);
    }


    @Override
    protected void onDestroy() {
        // The upload is unsubscribed so that neither onNext nor onError runs against a destroyed
        // activity. A showing dialog is dismissed so its window is not left attached.
        super.onDestroy();
        // 删除临时关联的图片文件目录下的所有图片,鲁班压缩）
        cleanFuminImageCache();
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        ImmersionBar.with(this).destroy();
    }

    /**
     * Handles four views: the dim frame closes the unit popup, back finishes, save uploads the
     * product, and the unit row opens the popup.
     */
    @OnClick({ R.id.mViewFrame,
            R.id.mImgBack,
            R.id.mTvSavePutaway,

            R.id.mRelaSelectUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // mViewFrame is visible only while the popup is up. Tapping it dismisses the popup,
            // and the dismiss listener then hides the frame again.
            case R.id.mViewFrame:
                if (mPopupWindowUnit != null && mPopupWindowUnit.isShowing()) {
                    mPopupWindowUnit.dismiss();
                }
                break;

            case R.id.mImgBack:
                finish();
                break;


            case R.id.mTvSavePutaway:
                //获取拾取名称
                String mProductName = mEditProductNameValue.getText().toString().trim();
                //获取拾取价格
                String mProductPrice = mEditProductPriceValue.getText().toString().trim();
                //获取产品描述信息
                String mProductDescribe = mEditProductDescribeValue.getText().toString().trim();

                //名称为空，提示名称不能为空
                if (TextUtils.isEmpty(mProductName)) {
                    Toasts.toasty_warning(mContext, "请填写产品名称");
                    return;
                }

                // The dialog appears only after validation passes. Only the name is required;
                // price, description and images may all be empty.
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setTitle("上传");
                mProgressDialog.setMessage("正在上传产品信息，请稍后...");
                mProgressDialog.show();

                // Only native images are sent as files, under the multipartFiles part name. Server
                // images stay on the product unless they are listed for deletion.
                List<MultipartBody.Part> mParts = new ArrayList<>();
                //遍历上传图片
                MultipartBody.Part mPrimaryFile;
                //添加所有照片数据
                for (ImageEntity mEntity : mImgContainer) {
                    if (mEntity.isNative()) {
                        File mFile = new File(mEntity.getImageUrl());
                        mPrimaryFile = MultipartBody.Part.createFormData("multipartFiles",
                                mFile.getName(), ApiClient.canvertMultipartArguments(mFile));
                        mParts.add(mPrimaryFile);
                    }
                }

                // Text fields are converted to request parts by canvertStrArguments and keyed by
                // the form names sent to the server, such as unit.id and party.id.
                Map mUploadArgs = new HashMap<>(16);
                mUploadArgs.put("name", ApiClient.canvertStrArguments(mProductName));
                mUploadArgs.put("price", ApiClient.canvertStrArguments(mProductPrice));
                // mFinalUnitID holds whichever value was set last: the default, the ID found by
                // loadUnitListData, or the unit picked in the popup.
                mUploadArgs.put("unit.id", ApiClient.canvertStrArguments(mFinalUnitID));
                //产品描述
                mUploadArgs.put("description", ApiClient.canvertStrArguments(mProductDescribe));

                // Both modes post to submitNewProduct. They differ only in where party.id comes
                // from and in whether id and the deletion list are added.
                switch (mIntoType) {
                    case PUTAWAY_PRODUCT_TYPE:
                        //店铺id
                        mUploadArgs.put("party.id", ApiClient.canvertStrArguments(mStoreBaseMessage.getId()));
                        break;

                    case MODIFY_PRODUCT_TYPE:
                        //设置当前所属店铺
                        mUploadArgs.put("party.id",
                                ApiClient.canvertStrArguments(mProductDetailData.getCurrStoreID()));
                        //设置商品ID（更新数据）
                        mUploadArgs.put("id", ApiClient.canvertStrArguments(mProductDetailData.getId()));

                        /**
                         * 设置需要删除图片ID
                         * */

                        //固定格式为delAttachmentList[0],delAttachmentList[1]...
                        for(int i = 0; i < mDeleteTemp.size(); i ++) {
                            // With two removed images, the map gets delAttachmentList[0] and
                            // delAttachmentList[1] in the order they were deleted.
                            mUploadArgs.put("delAttachmentList[" + i + "]",
                                    ApiClient.canvertStrArguments(mDeleteTemp.get(i)));
                        }
                        break;
                }

                //服务器端提交发布
                mSubmitSubscription = mStoreService.submitNewProduct(mParts, mUploadArgs)
                        .compose(ApiClient.<CreateStoreResultEntity>defaultSchedulers())
                        .subscribe(new Subscriber<CreateStoreResultEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the form stays open with its contents, so the user can
                                // tap save again.
                                Toasts.toasty_warning(mContext, "请求错误");
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(CreateStoreResultEntity mCreateStoreResultEntity) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                                // On success, two EventBus string events ask other screens to
                                // reload the product detail and the product list before this
                                // screen closes. On a false result the server's message is shown
                                // and the form stays open.
                                if (mCreateStoreResultEntity.isResult()) {
                                    //刷新产品详情数据
                                    EventBus.getDefault().post("RefreshProductDetailData");
                                    //刷新我的产品列表
                                    EventBus.getDefault().post("refreshProductData");
                                    //提示信息
                                    Toasts.toasty_success(mContext,
                                            mCreateStoreResultEntity.getMessage());
                                    finish();
                                } else {
                                    //提示信息
                                    Toasts.toasty_warning(mContext,
                                            mCreateStoreResultEntity.getMessage());
                                }
                            }
                        });
                break;

            case R.id.mRelaSelectUnit:
                // Closes the keyboard before the popup is shown below the unit row.
                closeKeybord();
                // A new popup view, list and adapter are built each time the unit row is tapped.
                View mPopUnitView = LayoutInflater.from(mContext).inflate(
                        R.layout.popup_layout_unit_select, null);
                findViewByIdForPopup(mPopUnitView);

                //设置数据
                mLvUnit.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return mUnitData == null ? 0 : mUnitData.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return mUnitData.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        View mItemView = LayoutInflater.from(mContext).
                                inflate(R.layout.item_unit_layout, null);
                        ((TextView) mItemView.findViewById(R.id.mTvUnitName)).
                                setText(mUnitData.get(i).getName());
                        return mItemView;
                    }
                });

                // The popup is as wide as the screen, and its height wraps the list.
                mPopupWindowUnit = new PopupWindowNougat(mPopUnitView,
                        getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);

                mPopupWindowUnit.showAsDropDown(mRelaSelectUnit);
                // Focus and outside touch let a tap outside close the popup. The screen is dimmed
                // twice, through mViewFrame and a window alpha of 0.7, and both are undone in the
                // dismiss listener.
                mPopupWindowUnit.setFocusable(true);
                //点击外部，外部消失
                mPopupWindowUnit.setOutsideTouchable(true);
                //外部遮罩显示
                mViewFrame.setVisibility(View.VISIBLE);
                //背景遮罩
                setBackAlpha(mContext, 0.7f);

                mPopupWindowUnit.setOnDismissListener(
                        new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Undoes the dimming set when the popup opened, whatever caused
                                // the dismiss.
                                setBackAlpha(mContext, 1.0f);
                                mViewFrame.setVisibility(View.GONE);
                            }
                        }
                );
                mLvUnit.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // A picked row sets both the name and the ID, so the ID sent on
                                // save matches the label shown, which is "元/" followed by the unit
                                // name.
                                mFinalUnitName = mUnitData.get(i).getName();
                                mFinalUnitID = mUnitData.get(i).getId();
                                mTvUnitName.setText(MessageFormat.format("元/{0}", mFinalUnitName));
                                if (mPopupWindowUnit.isShowing()) {
                                    mPopupWindowUnit.dismiss();
                                }
                            }
                        }
                );
                break;
        }
    }

    /**
     * mLvUnit must be set here before the adapter and the click listener are attached to it.
     */
    private void findViewByIdForPopup(View view) {
        mLvUnit = view.findViewById(R.id.mLvUnit);
    }

    /**
     * Finds the tapped image by URL; when several entries share a URL, the last match is removed.
     * A server image has its attachment ID queued for deletion, while a native image is just
     * dropped from the list. An image whose URL is not found changes nothing.
     */
    @Override
    public void onItemClick(ImageEntity mImageEntity) {
        //删除图片
        int position = 0;
        boolean mFlag = false;
        for (int i = 0; i < mImgContainer.size(); i ++) {
            if (mImgContainer.get(i).getImageUrl().equals(mImageEntity.getImageUrl())) {
                mFlag = true;
                position = i;
            }
        }

        if (mFlag) {
            //服务器端已有的图片
            if (!mImageEntity.isNative()) {
                //保持商品编辑状态下，需要删除图片的Id
                mDeleteTemp.add(mImageEntity.getId());
            }
            mImgContainer.remove(position);
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOpenPhotoAlbum() {
        // Both storage and camera permissions are checked, since the picker also offers the
        // camera. With both granted, the picker opens capped at the free slots; otherwise an
        // explanation dialog comes first, then the system request.
        if (EasyPermissions.hasPermissions(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            //9- 已经上传的图片数量
            openPictureSelect(MAX_PCITURE_NUM - mImgContainer.size(), REQUEST_CODE_SELECT_PICTURE);
        } else {
            /**
             * 没有权限，重新获取
             * */
            new android.app.AlertDialog.Builder(this)
                    .setTitle("需要访问相机权限和读取外部存储权限,用于上传产照片")
                    .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The answer comes back through onRequestPermissionsResult, which
                            // forwards it to EasyPermissions.
                            EasyPermissions.requestPermissions(PutawayOrModifyProductActivity.this,
                                    "需要您允许访问外部存储权限和相机权限",
                                    ACCESS_SD_PRODUCT_PICTURE_CODE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA);
                        }
                    }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity as the receiver routes the outcome to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Checks the request code so only this flow opens the picker. The free slot count is
        // recomputed at this point.
        if (requestCode == ACCESS_SD_PRODUCT_PICTURE_CODE) {
            openPictureSelect(MAX_PCITURE_NUM - mImgContainer.size(), REQUEST_CODE_SELECT_PICTURE);
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // A denial only shows a warning. The user can tap the add tile again to retry.
        if(i == ACCESS_SD_PRODUCT_PICTURE_CODE) {
            Toasts.toasty_warning(mContext, "拒绝此权限可能会导致您不能上传图片");
        }
    }
}

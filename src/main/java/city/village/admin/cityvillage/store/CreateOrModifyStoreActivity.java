/*
 * Lets the user create a new store or edit an existing one, with the mode picked by the INTO_TYPE
 * extra. onCreate binds the views, builds the StoreApi service and wires the click handlers. In
 * create mode it fills the phone from the saved login JSON; in modify mode it fetches the store
 * detail by id and fills the form. Cover and license images go through a storage-permission check,
 * a one-image picker and Luban compression, and the resulting files are held for upload. onResume
 * reloads the area text, coordinates and area code from shared preferences. Save checks the
 * required fields, sends one multipart createStore request in either mode, and on success posts an
 * EventBus refresh and finishes.
 */
package city.village.admin.cityvillage.store;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.StoreApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CreateStoreResultEntity;
import city.village.admin.cityvillage.bean.LoginEntity;
import city.village.admin.cityvillage.bean.StoreDetailEntity;
import city.village.admin.cityvillage.bean.StoreListEntity;
import city.village.admin.cityvillage.mainactivity.GDMapActivity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;

/**
 * <Pre>
 * 功能描述: 新建商铺,或者修改店铺
 * </Pre>
 */
public class CreateOrModifyStoreActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * 定位权限申请
     */
    private static final int ACCESS_LOCATION_REQUEST_CODE = 201;

    /**
     * 新建商铺的key,值
     */
    public static final String INTO_TYPE_VALUE_CREATE_STORE = "IntoCreateMyStoreTypeValue";

    /**
     * 修改商铺信息的key,值
     * 此时需要接受商铺详情的数据
     */
    public static final String INTO_TYPE_VALUE_MODIFY_STORE = "IntoModifyStoreMessageValue";

    /**
     * 传递给目标页面的类型:
     * IntoCreateMyStoreTypeValue 创建店铺
     * IntoModifyStoreMessageValue 修改店铺的基本信息
     */
    public static final String INTO_TYPE = "IntoTypeKey";

    /**
     * 修改店铺时传入的店铺基本数据
     */
    public static final String STORE_BASE_DATA_KEY = "StoreBaseDataKey";

    /**
     * ButterKnife fills these views in onCreate, so they are null until ButterKnife.bind runs and
     * must not be touched before it.
     */
    @BindView(R.id.mViewBack)
    ImageView mViewBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.mEditStoreNameValue)
    EditText mEditStoreNameValue;
    @BindView(R.id.mEditMobilePhoneNum)
    EditText mEditMobilePhoneNum;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    @BindView(R.id.mEditDetailAddress)
    EditText mEditDetailAddress;
    @BindView(R.id.mEditLegalPerson)
    EditText mEditLegalPerson;
    @BindView(R.id.mImgLicense)
    ImageView mImgLicense;
    @BindView(R.id.mEditDescription)
    EditText mEditDescription;
    @BindView(R.id.mRelaStoreName)
    RelativeLayout mRelaStoreName;
    @BindView(R.id.mRelaPhone)
    RelativeLayout mRelaPhone;
    @BindView(R.id.mRelaLocation)
    RelativeLayout mRelaLocation;
    @BindView(R.id.mRelaDetailAddress)
    RelativeLayout mRelaDetailAddress;
    @BindView(R.id.mRelaLegalPerson)
    RelativeLayout mRelaLegalPerson;
    @BindView(R.id.mRelaStoreDescription)
    RelativeLayout mRelaStoreDescription;
    @BindView(R.id.mTvSaveCreateStore)
    TextView mTvSaveCreateStore;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaLicense)
    RelativeLayout mRelaLicense;
    @BindView(R.id.mRelaStoreCover)
    RelativeLayout mRelaStoreCover;
    @BindView(R.id.mImgStoreCover)
    ImageView mImgStoreCover;

    /**
     * Set to this in onCreate, and used by the Rx, Luban and Glide callbacks to reach the
     * activity.
     */
    private Context mContext;

    /**
     * 接收进入本页面的类型
     */
    private String mIntoType;

    /**
     * Read from the "gd_location" preferences on every onResume, defaulting to empty strings, and
     * sent unchanged as "lat" and "lng" on save.
     */
    private String lat, lng;

    /**
     * 相册选取封面的权限申请
     */
    private final int OPEN_SD_COVER_REQUEST_CODE = 1023;

    /**
     * 相册选取封面的返回
     */
    private final int BACK_SELECT_COVER_REQUEST_CODE = 3201;

    /**
     * 相册选取营业执照的权限申请
     */
    private final int OPEN_SD_LICENSE_REQUEST_CODE = 1229;

    /**
     * 相册选取营业执照的返回
     */
    private final int BACK_SELECT_LICENSE_REQUEST_CODE = 9221;

    /**
     * 商铺的封面
     */
    private File mStoreCoverFile;

    /**
     * 商铺的营业执照
     */
    private File mStoreLicenseFile;


    /**
     * This initial value only lasts until the first onResume, which replaces it from preferences
     * before any save can happen; it is sent as "area3.id".
     */
    private String mAreaCode = "370282";

    /**
     * Built in initData. Both distributeStoreDetail and the save request depend on it, so initData
     * has to run before the modify branch in onCreate.
     */
    private StoreApi mStoreService;
    /**
     * Kept only so that onDestroy can unsubscribe the detail request.
     */
    private Subscription mDetailSubscription;

    /**
     * A new dialog is made on each save tap that passes the checks; both request callbacks dismiss
     * it only while it is showing.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Set only in modify mode, from the parcelable, and sent as "id" only in that mode.
     */
    private String mStoreId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_store_activity);
        ButterKnife.bind(this);
        mContext = this;
        // Dark status bar icons on a white bar, with mViewStatus as the bar's spacer view; the
        // ImmersionBar state is released again in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mViewStatus).statusBarColor(R.color.write).keyboardEnable(true).init();
        Intent intent = getIntent();
        // This may be null in create mode; only the modify branch reads it.
        StoreListEntity.DataBean dataBean = intent.getParcelableExtra(STORE_BASE_DATA_KEY);
        mIntoType = intent.getStringExtra(INTO_TYPE);
        // initData must come before the switch, because the modify branch calls
        // distributeStoreDetail, which uses mStoreService.
        initData();
        initEvent();
        // Any other non-null value skips both branches, leaving the title and button text as the
        // layout sets them.
        switch (mIntoType) {
            case INTO_TYPE_VALUE_CREATE_STORE:
                //创建店铺
                mTvTitle.setText("新建店铺");
                mTvSaveCreateStore.setText("创建");
                try {
                    //获取手机号
                    String userInfo = SPUtils.getString(mContext, "USER_INFO");
                    if (!TextUtils.isEmpty(userInfo)) {
                        LoginEntity loginEntity = new Gson().fromJson(userInfo, LoginEntity.class);
                        if (loginEntity != null) {
                            mEditMobilePhoneNum.setText(loginEntity.getData().getLoginName());
                        }
                    }
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "onCreate:创建店铺 自动设置手机号错误");
                }
                break;
            case INTO_TYPE_VALUE_MODIFY_STORE:
                //修改店铺信息
                mTvTitle.setText("修改店铺");
                mTvSaveCreateStore.setText("保存");
                // The id is stored and the detail fetched only when the parcelable was passed;
                // otherwise the form starts empty.
                if (dataBean != null) {
                    mStoreId = dataBean.getId();
                    distributeStoreDetail(dataBean.getId());
                }
                break;
        }
    }

    /**
     * Requests the store detail by id and fills the form in onNext. An error only shows a toast,
     * and a response with result false or null data leaves the form as it was.
     */
    private void distributeStoreDetail(String id) {
        mDetailSubscription = mStoreService
                .storeDetailData(id)
                .compose(city.village.admin.cityvillage.api.ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<StoreDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "获取店铺信息失败，请重新尝试");
                    }

                    @Override
                    public void onNext(StoreDetailEntity storeDetailEntity) {
                        if (storeDetailEntity.isResult()) {
                            StoreDetailEntity.DataBean data = storeDetailEntity.getData();
                            if (data != null) {
                                mEditStoreNameValue.setText(data.getName());
                                // Image paths in the response are joined to
                                // ApiClient.getBaseUrl(). The cover is center-cropped and then
                                // made circular, the same way lubanHandler shows a newly picked
                                // cover.
                                Glide
                                        .with(mContext)
                                        .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + data.getImageUrl())
                                        .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                                        .into(mImgStoreCover);
                                // The location text comes from the "Gd_sp_Area" preference, the
                                // same source onResume uses, and not from the detail data.
                                SharedPreferences location = mContext.getSharedPreferences("gd_location", Context.MODE_PRIVATE);
                                String area = location.getString("Gd_sp_Area", "");
                                mTvLocation.setText(area);
                                mEditDetailAddress.setText(data.getAddress());
                                // This replaces any phone number already in the field with the
                                // store's linkPhone.
                                mEditMobilePhoneNum.setText(data.getLinkPhone());
                                // An empty link man only sets a hint, so the field text stays
                                // empty and save sends an empty "linkMan" unless the user types
                                // one.
                                if(TextUtils.isEmpty(data.getLinkMan()) ) {
                                    mEditLegalPerson.setHint("未填写法人");
                                } else {
                                    mEditLegalPerson.setText(data.getLinkMan());
                                }
                                // The license image loads only when a path is present; otherwise
                                // the layout's image stays.
                                if (!TextUtils.isEmpty(data.getBusinessPhoto())) {
                                    Glide
                                            .with(mContext)
                                            .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + data.getBusinessPhoto())
                                            .centerCrop()
                                            .into(mImgLicense);
                                }
                                mEditDescription.setText(data.getDescription());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and again on return from the map screen. A non-empty area
        // replaces the location text, while lat and lng are always overwritten, with empty strings
        // when nothing is stored.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("gd_location", Context.MODE_PRIVATE);
        String area = sharedPreferences.getString("Gd_sp_Area", "");
        lat = sharedPreferences.getString("latitude", "");
        lng = sharedPreferences.getString("longitude", "");
        if (!TextUtils.isEmpty(area)) {
            mTvLocation.setText(area);
        }
        // Prefers "Gd_sp_ADCode" and falls back to "CURR_ADCode" when that is blank; because
        // isEmpty trims, a value of only spaces also counts as blank.
        mAreaCode = SPUtils.getString(mContext, "Gd_sp_ADCode");
        if (isEmpty(mAreaCode)) {
            mAreaCode = SPUtils.getString(mContext, "CURR_ADCode");
        }
    }

    @Override
    protected void onDestroy() {
        // A store detail still arriving after this point would fill views and load images into a
        // closed screen, so the subscription is dropped here.
        super.onDestroy();
        // A store detail still on its way would load images into this closed screen.
        if (mDetailSubscription != null && !mDetailSubscription.isUnsubscribed()) {
            mDetailSubscription.unsubscribe();
        }
        ImmersionBar.with(this).destroy();
        // This runs after nothing on this screen will read mStoreCoverFile or mStoreLicenseFile,
        // which lubanHandler writes into the directory from getFuminImageCacheDir().
        cleanFuminImageCache();
    }

    /**
     * 设置监听
     */
    private void initEvent() {
        // Only these five views are handled, and onClick tells them apart by view id.
        mViewBack.setOnClickListener(this);
        mRelaStoreCover.setOnClickListener(this);
        mRelaLocation.setOnClickListener(this);
        mRelaLicense.setOnClickListener(this);
        mTvSaveCreateStore.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mStoreService = city.village.admin.cityvillage.api.ApiClient
                .getInstance()
                .createService(StoreApi.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mViewBack:
                finish();
                break;
            case R.id.mRelaStoreCover:
                // Cover and license follow the same flow with different codes. If storage
                // permission is already granted, the picker opens at once with the BACK_SELECT
                // code; otherwise the OPEN_SD code is requested, and onPermissionsGranted maps it
                // to the matching picker.
                boolean coverPer = EasyPermissions.hasPermissions(CreateOrModifyStoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (coverPer) {
                    selectStoreCover(BACK_SELECT_COVER_REQUEST_CODE);
                } else {
                    EasyPermissions.requestPermissions(
                            CreateOrModifyStoreActivity.this,
                            "需要访问您外部存储权限",
                            OPEN_SD_COVER_REQUEST_CODE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                }
                break;
            case R.id.mRelaLocation:
                // The location permission only gates opening the map screen; the area text and
                // coordinates are read back in onResume.
                boolean result = EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                if (result) {
                    openGaoDeMap();
                } else {
                    EasyPermissions.requestPermissions(CreateOrModifyStoreActivity.this, "需要您允许访问您的地理位置权限", ACCESS_LOCATION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            case R.id.mRelaLicense:
                boolean licensePer = EasyPermissions.hasPermissions(CreateOrModifyStoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (licensePer) {
                    selectStoreCover(BACK_SELECT_LICENSE_REQUEST_CODE);
                } else {
                    EasyPermissions.requestPermissions(
                            CreateOrModifyStoreActivity.this,
                            "需要访问您外部存储权限",
                            OPEN_SD_LICENSE_REQUEST_CODE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    );
                }
                break;
            case R.id.mTvSaveCreateStore:
                // All five fields are trimmed. The legal person is the only field that is not
                // required.
                String storeName = mEditStoreNameValue.getText().toString().trim();
                String phone = mEditMobilePhoneNum.getText().toString().trim();
                String addr = mEditDetailAddress.getText().toString().trim();
                String legalPerson = mEditLegalPerson.getText().toString().trim();
                String storeDescription = mEditDescription.getText().toString().trim();
                // The checks run in order: name, phone, address, description. The first empty one
                // shows a toast and returns before any dialog or request is made.
                if (isEmpty(storeName)) {
                    toast("请输入您的店铺名称");
                    return;
                }
                if (isEmpty(phone)) {
                    toast("请输入您的手机号");
                    return;
                }
                if (isEmpty(addr)) {
                    toast("请输入您的地址信息");
                    return;
                }
                if (isEmpty(storeDescription)) {
                    toast("请输入店铺简介");
                    return;
                }
                closeKeybord();
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setTitle("上传");
                mProgressDialog.setMessage("正在上传店铺信息，请稍后...");
                mProgressDialog.show();
                // Each image part stays null when no new image was picked. For example, editing
                // only the name passes null for both parts to createStore.
                MultipartBody.Part imgPart = null;
                if (mStoreCoverFile != null) {
                    imgPart = MultipartBody.Part.createFormData("multipartFile", mStoreCoverFile.getName(), city.village.admin.cityvillage.api.ApiClient.canvertMultipartArguments(mStoreCoverFile));
                }
                MultipartBody.Part licensePart = null;
                if (mStoreLicenseFile != null) {
                    licensePart = MultipartBody.Part.createFormData("businessPhotoImage", mStoreLicenseFile.getName(), city.village.admin.cityvillage.api.ApiClient.canvertMultipartArguments(mStoreLicenseFile));
                }
                // Create mode fills 8 keys; modify mode adds "id" for 9.
                Map<String, RequestBody> requestBodyMap = new HashMap<>(16);
                if (mIntoType.equals(INTO_TYPE_VALUE_MODIFY_STORE)) {
                    //修改店铺信息的
                    requestBodyMap.put("id", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(mStoreId));
                }
                // The area code, lat and lng are the values from the last onResume, so the
                // coordinates are empty strings if no location was stored.
                requestBodyMap.put("area3.id", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(mAreaCode));
                requestBodyMap.put("name", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(storeName));
                requestBodyMap.put("linkPhone", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(phone));
                requestBodyMap.put("lng", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(lng));
                requestBodyMap.put("lat", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(lat));
                requestBodyMap.put("address", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(addr));
                requestBodyMap.put("linkMan", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(legalPerson));
                requestBodyMap.put("description", city.village.admin.cityvillage.api.ApiClient.canvertStrArguments(storeDescription));
                // Create and modify use the same createStore call; only the "id" entry tells them
                // apart.
                mStoreService
                        .createStore(imgPart, licensePart, requestBodyMap)
                        .compose(city.village.admin.cityvillage.api.ApiClient.defaultSchedulers())
                        .subscribe(new Subscriber<CreateStoreResultEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The failure text depends on the mode, and the dialog is closed
                                // afterwards in either case.
                                if (mIntoType.equals(INTO_TYPE_VALUE_CREATE_STORE)) {
                                    Toasts.toasty_warning(mContext, "创建失败，请重新尝试");
                                } else if (mIntoType.equals(INTO_TYPE_VALUE_MODIFY_STORE)) {
                                    Toasts.toasty_warning(mContext, "修改失败，请重新尝试");
                                }
                                if(mProgressDialog != null && mProgressDialog.isShowing()){
                                    mProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(CreateStoreResultEntity createStoreResultEntity) {
                                // The dialog closes before the result is checked, so it closes on
                                // both outcomes. On success the string event goes to EventBus
                                // subscribers, the server message is shown and the screen
                                // finishes. On failure the screen stays open with the input kept
                                // so the user can try again.
                                if(mProgressDialog != null && mProgressDialog.isShowing()){
                                    mProgressDialog.dismiss();
                                }
                                if (createStoreResultEntity.isResult()) {
                                    EventBus.getDefault().post("RefreshMyStoreListData");
                                    Toasts.toasty_success(mContext, createStoreResultEntity.getMessage());
                                    finish();
                                } else {
                                    Toasts.toasty_warning(mContext, createStoreResultEntity.getMessage());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Trims before checking, so "  " counts as empty in the same way as "".
     */
    public boolean isEmpty(String content) {
        return TextUtils.isEmpty(content.trim());
    }

    public void toast(String content) {
        Toasts.toasty_warning(CreateOrModifyStoreActivity.this, content);
    }

    /**
     * Started without expecting a result; the location it leaves behind is picked up from
     * preferences in onResume.
     */
    private void openGaoDeMap() {
        Intent mapIntent = new Intent(mContext, GDMapActivity.class);
        startActivity(mapIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result on to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CreateOrModifyStoreActivity.this);
    }

    /**
     * 选择店铺封面的图片
     */
    private void selectStoreCover(int requestCode) {
        // Multi-select mode capped at one image, with the camera offered. The result comes back in
        // onActivityResult under the given code, either BACK_SELECT_COVER_REQUEST_CODE or
        // BACK_SELECT_LICENSE_REQUEST_CODE.
        PickerSelectIntent intent = new PickerSelectIntent(CreateOrModifyStoreActivity.this);
        intent.setSelectModel(com.foamtrace.photopicker.SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(1);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent (for example a cancelled pick) is skipped. The "select_result" list is
        // passed on only when it holds exactly one path, so an empty list does not start
        // compression.
        final List<String> path = new ArrayList<>();
        if (requestCode == BACK_SELECT_COVER_REQUEST_CODE) {
            //封面的图片选取成功之后
            if (data != null) {
                path.addAll(data.getStringArrayListExtra("select_result"));
                if (path.size() == 1) {
                    lubanHandler(requestCode, path);
                }
            }
        } else if (requestCode == BACK_SELECT_LICENSE_REQUEST_CODE) {
            //营业执照的图片选择成功之后
            if (data != null) {
                path.addAll(data.getStringArrayListExtra("select_result"));
                if (path.size() == 1) {
                    lubanHandler(requestCode, path);
                }
            }
        }
    }

    /**
     * 通过Luban进行图片压缩,并显示
     */
    private void lubanHandler(final int requestCode, final List<String> path) {
        // Luban compresses the single picked path into the cache directory; ignoreBy(500) leaves
        // images of 500 KB or less uncompressed. The callbacks report back here with the request
        // code captured from onActivityResult.
        top.zibin.luban.Luban.with(mContext).load(path).ignoreBy(500).setTargetDir(getFuminImageCacheDir()).setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The captured request code decides which file is replaced. Only the last
                // successful pick of each kind is held, and that is what save uploads.
                switch (requestCode) {
                    case BACK_SELECT_COVER_REQUEST_CODE:
                        //设置选取的封面图片
                        mStoreCoverFile = file;
                        Glide
                                .with(mContext)
                                .load(mStoreCoverFile)
                                .transform(new CenterCrop(mContext), new GlideCircleTransform(mContext))
                                .into(mImgStoreCover);
                        break;
                    case BACK_SELECT_LICENSE_REQUEST_CODE:
                        mStoreLicenseFile = file;
                        Glide
                                .with(mContext)
                                .load(mStoreLicenseFile)
                                .centerCrop()
                                .into(mImgLicense);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // After a failure, any file held from an earlier successful pick stays set, and
                // save would still upload it.
                Toasts.toasty_warning(mContext, "图片处理失败，请重新选择");
            }
        }).launch();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each permission request code leads to the action that asked for it: the cover picker,
        // the license picker or the map screen.
        if (requestCode == OPEN_SD_COVER_REQUEST_CODE) {
            selectStoreCover(BACK_SELECT_COVER_REQUEST_CODE);
        } else if (requestCode == OPEN_SD_LICENSE_REQUEST_CODE) {
            selectStoreCover(BACK_SELECT_LICENSE_REQUEST_CODE);
        } else if (requestCode == ACCESS_LOCATION_REQUEST_CODE) {
            openGaoDeMap();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the user must tap the row again to be asked once more.
        if (requestCode == OPEN_SD_COVER_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "功能需要您允许读取您的外部存储权限");
        } else if (requestCode == OPEN_SD_LICENSE_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "功能需要您允许读取您的外部存储权限");
        } else if (requestCode == ACCESS_LOCATION_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "功能需要您允许读取您的地理位置权限");
        }
    }
}

/*
 * Lets a user create a new store or edit an existing one. The screen collects a name, phone,
 * address, legal person, description, a location and two optional pictures (a cover and a business
 * license), then submits them as one multipart request through StoreApi.createStore. The INTO_TYPE
 * extra picks the mode in onCreate. In modify mode the current details are fetched and filled in,
 * and the store id is added to the request. Picture taps go through a permission check, the photo
 * picker, onActivityResult and Luban compression, which stores the resulting File in a field that
 * the save handler later reads; onResume refreshes the location fields from shared preferences
 * each time the screen returns to the front.
 */
package city.village.admin.cityvillage.ui_store;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import city.village.admin.cityvillage.api.ApiClient;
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

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own click listener for the back, cover, location, license and save views, and as the
 * EasyPermissions callback target, so granted or denied requests come back to onPermissionsGranted
 * and onPermissionsDenied.
 */
public class CreateOrModifyStoreActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * The OPEN_SD_* codes tag runtime permission requests and the BACK_SELECT_* codes tag photo
     * picker results. onPermissionsGranted maps each OPEN_SD code to its BACK_SELECT code, so
     * every code here must differ from the others, including ACCESS_LOCATION_REQUEST_CODE.
     */
    private final int OPEN_SD_COVER_REQUEST_CODE = 0x03ff;
    private final int BACK_SELECT_COVER_REQUEST_CODE = 0x0C81;

    private final int OPEN_SD_LICENSE_REQUEST_CODE = 0x04cd;
    private final int BACK_SELECT_LICENSE_REQUEST_CODE = 0x2405;


    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mViewBack)
    ImageView mViewBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.mImgStoreCover)
    ImageView mImgStoreCover;
    @BindView(R.id.mRelaStoreCover)
    RelativeLayout mRelaStoreCover;
    @BindView(R.id.mEditStoreNameValue)
    EditText mEditStoreNameValue;
    @BindView(R.id.mRelaStoreName)
    RelativeLayout mRelaStoreName;
    @BindView(R.id.mTvLocation)
    TextView mTvLocation;
    @BindView(R.id.mRelaLocation)
    RelativeLayout mRelaLocation;
    @BindView(R.id.mEditDetailAddress)
    EditText mEditDetailAddress;
    @BindView(R.id.mRelaDetailAddress)
    RelativeLayout mRelaDetailAddress;
    @BindView(R.id.mEditMobilePhoneNum)
    EditText mEditMobilePhoneNum;
    @BindView(R.id.mRelaPhone)
    RelativeLayout mRelaPhone;
    @BindView(R.id.mEditLegalPerson)
    EditText mEditLegalPerson;
    @BindView(R.id.mRelaLegalPerson)
    RelativeLayout mRelaLegalPerson;
    @BindView(R.id.mImgLicense)
    ImageView mImgLicense;
    @BindView(R.id.mRelaLicense)
    RelativeLayout mRelaLicense;
    @BindView(R.id.mEditDescription)
    EditText mEditDescription;
    @BindView(R.id.mRelaStoreDescription)
    RelativeLayout mRelaStoreDescription;
    @BindView(R.id.mTvSaveCreateStore)
    TextView mTvSaveCreateStore;

    /**
     * Coordinates as stored strings, reread in onResume. Each is an empty string when nothing is
     * stored, and it is sent as is in the save request.
     */
    private String lat;
    private String lng;
    private Context mContext;
    private StoreApi mStoreService;
    private Subscription mDetailSubscription;
    /**
     * Compressed pictures chosen in this session, which stay null until Luban reports success. A
     * cover shown from the server in modify mode does not set them, so that cover is not resent.
     */
    private File mStoreCoverFile;
    private File mStoreLicenseFile;
    /**
     * onResume reassigns this from preferences before the user can tap save, so the initial value
     * only holds until the first resume.
     */
    private String mAreaCode = "370282";
    private ProgressDialog mProgressDialog;
    /**
     * Holds the INTO_TYPE extra. onCreate, the save handler and its error callback all compare it
     * with the two INTO_TYPE_VALUE constants.
     */
    private String mIntoType;
    /**
     * Callers put INTO_TYPE with one of the two values below. STORE_BASE_DATA_KEY carries a
     * StoreListEntity.DataBean that is only read in modify mode.
     */
    public final static String INTO_TYPE = "IntoTypeKey";
    public final static String INTO_TYPE_VALUE_CREATE_STORE = "IntoCreateMyStoreTypeValue";
    public final static String INTO_TYPE_VALUE_MODIFY_STORE = "IntoModifyStoreMessageValue";
    /**
     * Set only in modify mode when base data was passed. It is sent as the id parameter so the
     * request targets the existing store.
     */
    private String mStoreId;

    public final static String STORE_BASE_DATA_KEY = "StoreBaseDataKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_store_activity);
        // Views must be bound before ImmersionBar uses mViewStatus as the status bar placeholder.
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.write)
                .keyboardEnable(true)
                .init();
        Intent intent = getIntent();
        StoreListEntity.DataBean storeBaseData = intent.getParcelableExtra(STORE_BASE_DATA_KEY);
        mIntoType = intent.getStringExtra(INTO_TYPE);
        // The service is created before the mode switch because modify mode starts the detail
        // request right away.
        initData();
        initEvent();

        switch (mIntoType) {
            case INTO_TYPE_VALUE_CREATE_STORE:
                mTvTitle.setText("新建店铺");
                mTvSaveCreateStore.setText("创建");
                String userInfoJson = null;
                // Prefills the phone with the login name from the saved USER_INFO JSON. Any
                // exception, such as malformed JSON or absent data, is only logged, and the field
                // stays empty for the user to fill.
                try {
                    userInfoJson = SPUtils.getString(mContext, "USER_INFO");
                    if (!TextUtils.isEmpty(userInfoJson)) {
                        LoginEntity loginEntity = new Gson().fromJson(userInfoJson, LoginEntity.class);
                        if (loginEntity != null) {
                            mEditMobilePhoneNum.setText(loginEntity.getData().getLoginName());
                        }
                    }
                } catch (Exception e) {
                    Log.e(this.getClass().getSimpleName(), "onCreate:创建店铺 自动设置手机号错误");
                }
                break;
            case INTO_TYPE_VALUE_MODIFY_STORE:
                mTvTitle.setText("修改店铺");
                mTvSaveCreateStore.setText("保存");
                // Without base data neither mStoreId nor the fields are set, so the form starts
                // empty in modify mode.
                if (storeBaseData != null) {
                    mStoreId = storeBaseData.getId();
                    distributeStoreDetail(storeBaseData.getId());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A store detail still on its way would load images into this closed screen.
        if (mDetailSubscription != null && !mDetailSubscription.isUnsubscribed()) {
            mDetailSubscription.unsubscribe();
        }
        // Pairs with the init call in onCreate.
        ImmersionBar.with(this).destroy();
        cleanFuminImageCache();
    }

    private void initData() {
        mStoreService = ApiClient.getInstance().createService(StoreApi.class);
    }

    private void initEvent() {
        mViewBack.setOnClickListener(this);
        mRelaStoreCover.setOnClickListener(this);
        mRelaLocation.setOnClickListener(this);
        mRelaLicense.setOnClickListener(this);
        mTvSaveCreateStore.setOnClickListener(this);
    }

    /**
     * Fetches one store by id and copies its values into the form. The Subscription is kept so
     * onDestroy can cancel it.
     */
    private void distributeStoreDetail(String id) {
        mDetailSubscription = mStoreService.storeDetailData(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<StoreDetailEntity>() {

                    @Override
                    public void onError(Throwable e) {
                        // On failure the form keeps whatever was already typed, and no new request
                        // is started here.
                        Toasts.toasty_warning(mContext, "获取店铺信息失败，请重新尝试");
                    }

                    @Override
                    public void onNext(StoreDetailEntity storeDetailEntity) {
                        // A response whose result flag is false, or whose data is null, leaves the
                        // form untouched.
                        if (storeDetailEntity.isResult()) {
                            StoreDetailEntity.DataBean storeDetailData = storeDetailEntity.getData();
                            if (storeDetailData != null) {
                                mEditStoreNameValue.setText(storeDetailData.getName());
                                // Server image paths are appended to the API base URL. The cover
                                // is cropped to a circle, the same way pictures picked through
                                // lubanHandler are shown.
                                Glide.with(mContext)
                                        .load(ApiClient.getBaseUrl() + storeDetailData.getImageUrl())
                                        .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideCircleTransform(mContext)})
                                        .into(mImgStoreCover);
                                // The location text comes from the cached gd_location area, not
                                // from the store record, so it shows the area last stored on the
                                // device.
                                String spAreaCurr = mContext.getSharedPreferences("gd_location", Context.MODE_PRIVATE).getString("Gd_sp_Area", "");
                                mTvLocation.setText(spAreaCurr);
                                mEditDetailAddress.setText(storeDetailData.getAddress());
                                mEditMobilePhoneNum.setText(storeDetailData.getLinkPhone());
                                // An empty legal person shows a hint instead of text, so the field
                                // stays empty and is sent as an empty string if left unchanged.
                                if (TextUtils.isEmpty(storeDetailData.getLinkMan())) {
                                    mEditLegalPerson.setHint("未填写法人");
                                } else {
                                    mEditLegalPerson.setText(storeDetailData.getLinkMan());
                                }
                                // The license picture is loaded only when a path is present, while
                                // the cover is always requested.
                                if (!TextUtils.isEmpty(storeDetailData.getBusinessPhoto())) {
                                    Glide.with(mContext)
                                            .load(ApiClient.getBaseUrl() + storeDetailData.getBusinessPhoto())
                                            .centerCrop()
                                            .into(mImgLicense);
                                }
                                mEditDescription.setText(storeDetailData.getDescription());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mViewBack:
                finish();
                break;
            case R.id.mRelaStoreCover:
                // Both permissions are needed for the picker with camera. If either is missing, an
                // explanatory dialog runs first, and the request result comes back through
                // onPermissionsGranted with OPEN_SD_COVER_REQUEST_CODE.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    selectStoreCover(BACK_SELECT_COVER_REQUEST_CODE);
                } else {
                    new AlertDialog.Builder(mContext).setTitle("请允许读取您的存储权限和相机权限，用于创建店铺所需要的图片")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(CreateOrModifyStoreActivity.this,
                                            "需要访问您外部存储权限和相机权限", OPEN_SD_COVER_REQUEST_CODE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                }
                            }).show();
                }
                break;
            case R.id.mRelaLocation:
                // Location follows the same pattern with ACCESS_LOCATION_REQUEST_CODE, and once it
                // is granted the map screen opens.
                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    openGaoDeMap();
                } else {
                    new AlertDialog.Builder(mContext).setTitle("添加店铺位置功能需要访问您的定位权限,用于获取您的位置信息，用于展示店铺")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(CreateOrModifyStoreActivity.this,
                                            "需要您允许访问您的地理位置权限", ACCESS_LOCATION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
                                }
                            }).show();
                }
                break;
            case R.id.mRelaLicense:
                // The license reuses the cover picker; only the request codes differ. lubanHandler
                // uses the code to decide which field and view receive the picture.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    selectStoreCover(BACK_SELECT_LICENSE_REQUEST_CODE);
                } else {
                    new AlertDialog.Builder(mContext).setTitle("上传营业执照需要访问您的相机权限和存储权限，请允许")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(CreateOrModifyStoreActivity.this,
                                            "需要访问您外部存储权限和相机权限", OPEN_SD_LICENSE_REQUEST_CODE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                }
                            }).show();
                }
                break;
            case R.id.mTvSaveCreateStore:
                // All text is trimmed before checks and sending, so a name made only of spaces
                // counts as empty.
                String storeName = mEditStoreNameValue.getText().toString().trim();
                String phoneType = mEditMobilePhoneNum.getText().toString().trim();
                String detailAddress = mEditDetailAddress.getText().toString().trim();
                String legalPerson = mEditLegalPerson.getText().toString().trim();
                String storeDescription = mEditDescription.getText().toString().trim();

                // Fields are checked in screen order, and the first empty one stops the save with
                // a warning. The legal person is not checked and may be sent empty, and neither
                // picture nor the location is required.
                if (isEmpty(storeName)) {
                    toast("请输入您的店铺名称");
                    return;
                } else if (isEmpty(phoneType)) {
                    toast("请输入您的手机号");
                    return;
                } else if (isEmpty(detailAddress)) {
                    toast("请输入您的地址信息");
                    return;
                } else if (isEmpty(storeDescription)) {
                    toast("请输入店铺简介");
                    return;
                }

                closeKeybord();

                // A new dialog is made on each save, and both onError and onNext dismiss it before
                // reporting the outcome.
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setTitle("上传");
                mProgressDialog.setMessage("正在上传店铺信息，请稍后...");
                mProgressDialog.show();

                // The file parts stay null when no picture was picked in this session, and they
                // are passed to createStore as null.
                MultipartBody.Part storeCoverPart = null;
                if (mStoreCoverFile != null) {
                    storeCoverPart = MultipartBody.Part.createFormData("multipartFile", mStoreCoverFile.getName(), ApiClient.canvertMultipartArguments(mStoreCoverFile));
                }

                MultipartBody.Part businessPhotoPart = null;
                if (mStoreLicenseFile != null) {
                    businessPhotoPart = MultipartBody.Part.createFormData("businessPhotoImage", mStoreLicenseFile.getName(), ApiClient.canvertMultipartArguments(mStoreLicenseFile));
                }
                // Capacity 16 with the default load factor of 0.75 allows 12 entries before
                // resizing. At most nine are added: eight fields plus id in modify mode.
                Map<String, RequestBody> paramsMap = new HashMap<>(16);
                // Sending id is the only difference between create and modify in the request,
                // since both go to createStore.
                if (mIntoType.equals(INTO_TYPE_VALUE_MODIFY_STORE)) {
                    paramsMap.put("id", ApiClient.canvertStrArguments(mStoreId));
                }
                // The area code comes from onResume, where Gd_sp_ADCode is preferred over
                // CURR_ADCode.
                paramsMap.put("area3.id", ApiClient.canvertStrArguments(mAreaCode));
                paramsMap.put("name", ApiClient.canvertStrArguments(storeName));
                paramsMap.put("linkPhone", ApiClient.canvertStrArguments(phoneType));
                paramsMap.put("lng", ApiClient.canvertStrArguments(lng));
                paramsMap.put("lat", ApiClient.canvertStrArguments(lat));
                paramsMap.put("address", ApiClient.canvertStrArguments(detailAddress));
                paramsMap.put("linkMan", ApiClient.canvertStrArguments(legalPerson));
                paramsMap.put("description", ApiClient.canvertStrArguments(storeDescription));
                mStoreService.createStore(storeCoverPart, businessPhotoPart, paramsMap)
                        .compose(ApiClient.<CreateStoreResultEntity>defaultSchedulers())
                        .subscribe(new Subscriber<CreateStoreResultEntity>() {

                            @Override
                            public void onError(Throwable e) {
                                // The failure text depends on the mode.
                                if (mIntoType.equals(INTO_TYPE_VALUE_CREATE_STORE)) {
                                    Toasts.toasty_warning(mContext, "创建失败，请重新尝试");
                                } else if (mIntoType.equals(INTO_TYPE_VALUE_MODIFY_STORE)) {
                                    Toasts.toasty_warning(mContext, "修改失败，请重新尝试");
                                }
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(CreateStoreResultEntity createStoreResultEntity) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // On success, the string event lets subscribers to
                                // RefreshMyStoreListData reload, and then the screen closes. A
                                // false result keeps the form open with the server message, so the
                                // user can correct it and save again.
                                if (createStoreResultEntity.isResult()) {
                                    EventBus.getDefault().post("RefreshMyStoreListData");
                                    Toasts.toasty_success(mContext, createStoreResultEntity.getMessage());
                                    finish();
                                } else {
                                    Toasts.toasty_warning(mContext, createStoreResultEntity.getMessage());
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });

                break;
        }
    }

    private void openGaoDeMap() {
        startActivity(new Intent(mContext, GDMapActivity.class));
    }

    /**
     * Trims before testing, so strings made only of whitespace count as empty.
     */
    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str.trim());
    }

    public void toast(String str) {
        Toasts.toasty_warning(mContext, str);
    }

    //打开图片选择器
    private void selectStoreCover(int requestCode) {

        // The picker is limited to one image, and onActivityResult then accepts only a list of
        // exactly one path.
        PickerSelectIntent pickerSelectIntent = new PickerSelectIntent(mContext);
        //设置选择模式 多 单
        pickerSelectIntent.setSelectModel(SelectModel.MULTI);
        //是否显示拍照
        pickerSelectIntent.setShowCarema(true);
        //最大可选择图片数量
        pickerSelectIntent.setMaxTotal(1);
        startActivityForResult(pickerSelectIntent, requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> tempPhotoPickerSelectedList = new ArrayList<>();
        // A null data intent skips the branch. Any list size other than one is ignored; for
        // example, an empty list leaves the previous picture in place.
        if (requestCode == BACK_SELECT_COVER_REQUEST_CODE) {
            if (null != data) {
                tempPhotoPickerSelectedList.addAll(data.getStringArrayListExtra("select_result"));
                if (tempPhotoPickerSelectedList.size() == 1) {
                    lubanHandler(requestCode, tempPhotoPickerSelectedList);
                }
            }
        } else if (requestCode == BACK_SELECT_LICENSE_REQUEST_CODE) {
            if (null != data) {
                tempPhotoPickerSelectedList.addAll(data.getStringArrayListExtra("select_result"));
                if (tempPhotoPickerSelectedList.size() == 1) {
                    lubanHandler(requestCode, tempPhotoPickerSelectedList);
                }
            }
        }
    }

    private void lubanHandler(final int requestCode, List<String> tempPhotoPickerSelectedList) {
        // ignoreBy(500) leaves images of 500 KB or less uncompressed: a 300 KB photo passes
        // through as is, while a 2 MB one is compressed. Output goes to getFuminImageCacheDir().
        Luban.with(mContext).load(tempPhotoPickerSelectedList).ignoreBy(500)
                .setTargetDir(getFuminImageCacheDir())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The request code passed from onActivityResult decides which field holds
                        // the file. The cover is shown cropped to a circle, and the license as a
                        // plain centered crop.
                        switch (requestCode) {
                            case BACK_SELECT_COVER_REQUEST_CODE:
                                mStoreCoverFile = file;
                                Glide.with(mContext)
                                        .load(mStoreCoverFile)
                                        .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideCircleTransform(mContext)})
                                        .into(mImgStoreCover);
                                break;
                            case BACK_SELECT_LICENSE_REQUEST_CODE:
                                mStoreLicenseFile = file;
                                Glide.with(mContext)
                                        .load(mStoreLicenseFile)
                                        .centerCrop()
                                        .into(mImgLicense);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the earlier file, if any, stays in its field and will still
                        // be sent on save.
                        Toasts.toasty_warning(mContext, "图片处理失败，请重新选择");
                    }
                }).launch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Turns each permission code into the action the user tapped for before the prompt, so a
        // grant continues straight into the picker or the map.
        if (requestCode == OPEN_SD_COVER_REQUEST_CODE) {
            selectStoreCover(BACK_SELECT_COVER_REQUEST_CODE);
        } else if (requestCode == OPEN_SD_LICENSE_REQUEST_CODE) {
            selectStoreCover(BACK_SELECT_LICENSE_REQUEST_CODE);
        } else if (requestCode == ACCESS_LOCATION_REQUEST_CODE) {
            openGaoDeMap();
        }
    }

    /**
     * This is a static constant, so declaring it here after its first use does not change its
     * value.
     */
    private final static int ACCESS_LOCATION_REQUEST_CODE = 0x00c9;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials only warn. Tapping the row again starts the dialog and the request anew.
        if (requestCode == OPEN_SD_COVER_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "功能需要您允许读取您的外部存储权限");
        } else if (requestCode == OPEN_SD_LICENSE_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "功能需要您允许读取您的外部存储权限");
        } else if (requestCode == ACCESS_LOCATION_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "功能需要您允许读取您的地理位置权限");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so values stored under gd_location while another screen was in
        // front are picked up on return. lat and lng become empty strings when missing.
        SharedPreferences gd_location = mContext.getSharedPreferences("gd_location", Context.MODE_PRIVATE);
        String spAreaCurr = gd_location.getString("Gd_sp_Area", "");
        lat = gd_location.getString("latitude", "");
        lng = gd_location.getString("longitude", "");
        // An empty area leaves the current location text, which in modify mode may already have
        // been set by the detail response.
        if (!TextUtils.isEmpty(spAreaCurr)) {
            mTvLocation.setText(spAreaCurr);
        }
        // The assignment inside the test stores Gd_sp_ADCode first, and only when that is blank
        // does CURR_ADCode replace it.
        if (isEmpty(mAreaCode = SPUtils.getString(mContext, "Gd_sp_ADCode"))) {
            mAreaCode = SPUtils.getString(mContext, "CURR_ADCode");
        }
    }
}

/*
 * Shows and edits the signed-in user's profile (avatar, nickname, real name, identity, region,
 * street and map location) and submits everything in one multipart update. onCreate reads the user
 * id from SPUtils, loads the profile through UserApi and fills the views. Each edit dialog, picker
 * or returned screen writes into the pending fields, sets isChange and shows the save button. The
 * region comes from the JD city wheel, or from a popup of four list views filled by
 * loadAddressTree, which walks down to preset ids on its own. Extras named chose_names/chose_ids
 * switch on a registration mode that blocks back navigation until the update succeeds and
 * MainActivity opens.
 */
package city.village.admin.cityvillage.ui_me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.AreaAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.AreaEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.JPushMessageEntity;
import city.village.admin.cityvillage.bean.LocationEntuty;
import city.village.admin.cityvillage.bean.UnReadKeyValue;
import city.village.admin.cityvillage.bean.UnReadMessageDecreaseEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.costomview.CircleView;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.mainactivity.GDMapActivity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SDCardUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;

/**
 * function:  个人信息
 */
public class PersonageMessageActivity extends BaseActivity implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks {
    /**
     * Posted on EventBus as a plain String after a successful save, so subscribers elsewhere can
     * react to the profile change.
     */
    public static final String USER_INFO_UPDATE = "UserInfoUpdate";
    /**
     * Passed to GDMapActivity as the "source" extra so the map screen can identify this caller.
     */
    public static final String PERSONAGE_MESSAGE_ACTIVITY = "PersonageMessageActivity";
    /**
     * Extra key under which the user id is handed to PersonalCenterCardActivity.
     */
    public static final String SELF_OR_OUTHER_ID = "ids";
    /**
     * Extra key for an UnReadKeyValue; only a key of "530" is read into the specialist unread
     * count.
     */
    public static final String UN_READNUM_KEY = "UnReadNumKey";
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.mImgUserHeader)
    ImageView mImgUserHeader;
    @BindView(R.id.mRelaImageHeader)
    RelativeLayout mRelaImageHeader;
    @BindView(R.id.mTvNickName)
    TextView mTvNickName;
    @BindView(R.id.mRelaNickName)
    RelativeLayout mRelaNickName;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mRelaMyQR)
    RelativeLayout mRelaMyQR;
    @BindView(R.id.mTvIdentity)
    TextView mTvIdentity;
    @BindView(R.id.mRelaIdentity)
    RelativeLayout mRelaIdentity;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mRelaAddress)
    RelativeLayout mRelaAddress;
    @BindView(R.id.mTvAddressDetail)
    TextView mTvAddressDetail;
    @BindView(R.id.mRelaAddressDetail)
    RelativeLayout mRelaAddressDetail;
    @BindView(R.id.mTvStreet)
    TextView mTvStreet;
    @BindView(R.id.mRelaStreet)
    RelativeLayout mRelaStreet;
    @BindView(R.id.mRelaShow)
    RelativeLayout mRelaShow;
    @BindView(R.id.mRelaApplypecialist)
    RelativeLayout mRelaApplypecialist;
    @BindView(R.id.mCircleView)
    CircleView mSpecialistCircleView;
    @BindView(R.id.mRelaPersonalCenter)
    RelativeLayout mRelaPersonalCenter;
    @BindView(R.id.mTvMdifySave)
    TextView mTvMdifySave;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    /**
     * Set to this activity in onCreate; setBackAlpha casts it back to Activity, so it must stay an
     * Activity.
     */
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    private static final int OPEN_SD_REQUEST_CODE = 1;
    private static final int RC_LOCATION = 2;
    /**
     * Request code for the photo picker; onActivityResult reads the "select_result" list under
     * this code.
     */
    private final int MODIFY_HEADER_REQUEST_CODE = 10000;
    private static final int CROP_RESULT_REQUEST_CODE = 10002;
    /**
     * Used as a result code rather than a request code: handleLocationResult accepts the map
     * result only when the map screen finishes with 10003.
     */
    public static final int MAP_RESULT_REQUEST_CODE = 10003;
    /**
     * Request code for UserTypeChooseActivity; the chosen identity comes back as
     * "chose_names1"/"chose_ids1".
     */
    public static final int USER_STATU_REQUEST_CODE = 10001;
    /**
     * Profile from the last successful getUserInfo; updateInfo falls back to its lat, lng,
     * location and address when no map pick was made, so it must be loaded before a save.
     */
    private UserInfoEntity userInfoEntity;
    private LoadingDialog2 mLoadDialog;
    /**
     * Paths picked for the avatar; only index 0 is shown and uploaded, and the list is handed back
     * to the picker as the preselected paths.
     */
    private ArrayList<String> mPicturePathList;
    private String mUserId;
    private UserApi mUserInfoService;
    /**
     * Pending nickname and real name, filled from the loaded profile and overwritten by the edit
     * dialogs or by the street-based nickname in registration mode.
     */
    private String mFinalNickName;
    private String mFinalName;
    /**
     * Set by every edit path; the save button does nothing while this is false.
     */
    private boolean isChange;
    /**
     * Location chosen on the map screen; while null, updateInfo sends the coordinates and address
     * of the loaded profile instead.
     */
    private LocationEntuty mLocationEntity;
    private String mFinalDetailAddress = "";
    private String mFinalAddress = "";
    /**
     * Office (identity) id sent on save in normal mode; starts from SPUtils "UserStatusId" and is
     * written back there after a successful update.
     */
    private String mFinalOfficids;
    /**
     * True when the screen was opened with both identity extras; it changes the back behaviour,
     * which office id is sent, the prefilled identity and what happens after saving.
     */
    private boolean isRegisterInto;
    private String mSelectIdentyName;
    private String mSelectIdentyId;
    /**
     * Specialist unread count from the launch extra; it drives the badge and is posted and reset
     * when the specialist row is opened.
     */
    private int mSpecialistUnReadMessageNum;
    private String mFinalImgUrl;
    private Subscription mUserInfoSubscription;


    /**
     * The order matters: whereInto must run before loadUserInfo because its callback reads
     * isRegisterInto. initData must run before loadUserInfo and initAddressSelectPopup because it
     * creates the service and reads mUserId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage_message_layout);
        ButterKnife.bind(this);
        mContext = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started; openGdMap launches through it.
        intentActivityResultLauncher =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleLocationResult);
        //檢測未讀消息
        UnReadKeyValue unReadNumKeyValue = getIntent().getParcelableExtra(UN_READNUM_KEY);
        // A missing extra leaves the count at 0, so initData hides the badge.
        if (unReadNumKeyValue != null) {
            if ("530".equals(unReadNumKeyValue.getKey())) {
                mSpecialistUnReadMessageNum = unReadNumKeyValue.getValue();
            }
        }

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .titleBar(mStatusView)
                .init();
        // mContext is already set here, which the success toast in whereInto relies on.
        whereInto(getIntent());
        mFinalOfficids = SPUtils.getString(this, "UserStatusId");
        initData();
        loadUserInfo();
        initAddressSelectPopup();
        initCityPicker();
    }

    /**
     * Parses the map screen's JSON from the LOCATION extra into a LocationEntuty. isChange is set
     * as soon as a non-empty string arrives, but the field, the detail text and
     * mFinalDetailAddress are updated only when parsing yields an object.
     */
    private void handleLocationResult(ActivityResult result) {
        if (result.getResultCode() == MAP_RESULT_REQUEST_CODE) {
            Intent data = result.getData();
            if (data != null) {
                String mLocation = data.getStringExtra(LOCATION);
                if (!TextUtils.isEmpty(mLocation)) {
                    Gson gson = new Gson();
                    LocationEntuty entuty = gson.fromJson(mLocation, LocationEntuty.class);
                    isChange = true;
                    if (entuty != null) {
                        mLocationEntity = entuty;
                        mTvAddressDetail.setText(entuty.getAddress());
                        mFinalDetailAddress = mLocationEntity.getAddress();
                    }
                }
            }
        }
    }

    /**
     * Handles three request codes one after another; each branch returns nothing unless data is
     * non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MODIFY_HEADER_REQUEST_CODE) {  //如果选择完毕图片后，Activity从图片选择界面返回时，则进行下列的处理：
            if (data != null) {
                isChange = true;
                mTvMdifySave.setVisibility(View.VISIBLE);
                // Replaces the earlier selection; with setMaxTotal(1) in changeHead the list
                // normally holds one path, which becomes both the preview and the upload file.
                mPicturePathList.clear();
                List<String> select_result = new ArrayList<>();
                select_result.addAll(data.getStringArrayListExtra("select_result"));
                mPicturePathList.addAll(select_result);
                if (mPicturePathList.size() > 0) {
                    mFinalImgUrl = mPicturePathList.get(0);
                    Glide.with(mContext)
                            .load(mFinalImgUrl)
                            .asBitmap()
                            .transform(new GlideCircleTransform(mContext))
                            .into(mImgUserHeader);
                }
            }
        }
        // The chosen identity name is shown, and its id replaces mFinalOfficids, which updateInfo
        // sends outside registration mode.
        if (requestCode == USER_STATU_REQUEST_CODE) {  //选择身份后返回
            if (data != null) {
                isChange = true;
                mTvMdifySave.setVisibility(View.VISIBLE);
                mTvIdentity.setText(data.getStringExtra("chose_names1"));
                mFinalOfficids = data.getStringExtra("chose_ids1");
            }
        }

        // Shows a cropped bitmap from the "data" extra by PNG-encoding it at quality 100 and
        // loading the bytes through Glide with the circle transform; this path changes neither
        // isChange nor the upload list.
        if (requestCode == CROP_RESULT_REQUEST_CODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bitmap = extras.getParcelable("data");
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imgs = baos.toByteArray();
                        Glide.with(mContext)
                                .load(imgs)
                                .asBitmap()
                                .transform(new GlideCircleTransform(mContext))
                                .into(mImgUserHeader);
                    }
                }
            }
        }
    }


    /**
     * The loading dialog opened here is closed by whichever getUserInfo callback arrives first; an
     * exception while showing it is swallowed so setup goes on.
     */
    private void initData() {
        try {
            mLoadDialog = new LoadingDialog2(this);
            mLoadDialog.show();
        } catch (Exception e) {
        }
        mPicturePathList = new ArrayList<>();
        mUserId = SPUtils.getString(mContext, "USER_ID");
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        // The badge reflects the count read in onCreate before this call; any value of 0 or less
        // hides it.
        if (mSpecialistUnReadMessageNum > 0) {
            mSpecialistCircleView.setVisibility(View.VISIBLE);
        } else {
            mSpecialistCircleView.setVisibility(View.GONE);
        }
    }

    /**
     * Wheel picker for province/city/district, built in initCityPicker and shown by the address
     * row.
     */
    JDCityPicker cityPicker;

    /**
     * Fills the region text from the cached "CURR_*" values and takes the cached ADCode as mAreaId
     * so a street can be picked next. If any of the four values is empty the region text is
     * cleared and a hint shown. It runs only in registration mode, after the profile loads and
     * after the district list loads.
     */
    private void autoLoacation() {
        String mProvince = SPUtils.getString(mContext, "CURR_Province");
        String mCity = SPUtils.getString(mContext, "CURR_City");
        String mArea = SPUtils.getString(mContext, "CURR_Area");
        String mADCode = SPUtils.getString(mContext, "CURR_ADCode");
        if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity) && !TextUtils.isEmpty(mArea) && !TextUtils.isEmpty(mADCode)) {
            mAreaId = mADCode;
            if (TextUtils.isEmpty(mADCode)) {
                Toasts.toasty_warning(mContext, "请先选择地区");
            } else {
                mTvAddress.setText(mProvince + " " + mCity + " " + mArea);
                mTvStreet.setText("");
                mTvStreet.setHint("*  请选择街道");
            }
        } else {
            mTvAddress.setText("");
            mTvAddress.setHint("*  请选择地区");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jPushUnReadMessage(JPushMessageEntity message) {
        switch (message.getType()) {
            case "530":
                break;
        }
    }


    /**
     * Registration mode needs both extras to be non-empty; with only one of them the screen
     * behaves normally.
     */
    private void whereInto(Intent intent) {
        //直接进入修改地址和用户名称
        mSelectIdentyName = intent.getStringExtra("chose_names");
        mSelectIdentyId = intent.getStringExtra("chose_ids");
        if (!TextUtils.isEmpty(mSelectIdentyName) && !TextUtils.isEmpty(mSelectIdentyId)) {
            isRegisterInto = true;
            isChange = true;
            mTvMdifySave.setVisibility(View.VISIBLE);
            Toasts.toasty_success(mContext, "请您完善地区街道信息");
        }
    }

    /**
     * Opens the photo picker with the camera button and a one-photo limit; the result returns
     * under MODIFY_HEADER_REQUEST_CODE.
     */
    private void changeHead() {
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);     // 设置是否单选或多选
        intent.setShowCarema(true);      // 是否显示拍照按钮
        intent.setMaxTotal(1);          //最多选择照片数量
        intent.setSelectedPaths(mPicturePathList);
        startActivityForResult(intent, MODIFY_HEADER_REQUEST_CODE);
    }

    /**
     * Builds the multipart update: an optional "multipartFile" part from the first picked path,
     * plus string fields converted by ApiClient. Region ids are added only when set, and the
     * location fields come from the map pick or from the loaded profile.
     */
    private void updateInfo() {
        List<MultipartBody.Part> strengthPictures = new ArrayList<>();
        Map<String, RequestBody> map = new HashMap<>(16);
        // With no picked photo the parts list stays empty and the avatar on the server is not
        // replaced by this call.
        if (mPicturePathList.size() > 0) {
            File file1 = new File(mPicturePathList.get(0));
            strengthPictures.add(MultipartBody.Part.createFormData(
                    "multipartFile",
                    mPicturePathList.get(0),
                    ApiClient.canvertMultipartArguments(file1)
            ));
        }

        //更新用户信息
        map.put("id", ApiClient.canvertStrArguments(SPUtils.getString(mContext, "USER_ID")));
        map.put("name", ApiClient.canvertStrArguments(mFinalNickName));
        map.put("realName", ApiClient.canvertStrArguments(mFinalName));
        // isRealName is "1" for any non-empty real name and "0" when it is null or empty.
        map.put("isRealName", ApiClient.canvertStrArguments(TextUtils.isEmpty(mFinalName) ? "0" : "1"));
        // In registration mode the identity passed in by the launching screen wins over the stored
        // or chosen office id.
        if (isRegisterInto) {
            map.put("office.id", ApiClient.canvertStrArguments(mSelectIdentyId));
        } else {
            map.put("office.id", ApiClient.canvertStrArguments(mFinalOfficids));
        }
        // mDistricId is set only by the JD wheel's onSelected, so a region chosen through the
        // popup lists sends no area3.id.
        if (!TextUtils.isEmpty(mDistricId)) {
            map.put("area3.id", ApiClient.canvertStrArguments(mDistricId));
        }
        // area4.id depends on the visible region text, not on which picker was used. After a wheel
        // pick without a street pick, mStreetId still holds the district id copied in onSelected.
        if (mTvAddress.getText().toString().contains("青岛")) {
            map.put("area4.id", ApiClient.canvertStrArguments(mStreetId));
        }
        // Each of these five fields uses the map pick when one exists; otherwise it reads
        // userInfoEntity.getData(), which requires the profile request to have delivered its
        // result.
        map.put("lat", ApiClient.canvertStrArguments(mLocationEntity == null ? String.valueOf(userInfoEntity.getData().getLat()) : mLocationEntity.getLatitude()));
        map.put("lng", ApiClient.canvertStrArguments(mLocationEntity == null ? String.valueOf(userInfoEntity.getData().getLng()) : mLocationEntity.getLongitude()));
        map.put("location", ApiClient.canvertStrArguments(mLocationEntity == null ? userInfoEntity.getData().getLocation() : mLocationEntity.getAddress()));
        map.put("userInfo.address", ApiClient.canvertStrArguments(mLocationEntity == null ? userInfoEntity.getData().getAddress() : mLocationEntity.getAddress()));
        map.put("address", ApiClient.canvertStrArguments(mLocationEntity == null ? userInfoEntity.getData().getAddress() : mLocationEntity.getAddress()));
        map.put("strengthPictures", ApiClient.canvertStrArguments(""));
        mUserInfoService.updateUserInfo(
                strengthPictures,
                map)
                .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                Toasts.toasty_err(mContext, "网络连接错误,请重试");
            }

            @Override
            public void onNext(BaseEntity entity) {
                // On success the stored office id is updated and a profile-change event is posted.
                // In registration mode a "Login Ok" event is posted and MainActivity started
                // before this screen finishes.
                if (entity.isResult()) {
                    cleanFuminImageCache();
                    SPUtils.putString(mContext, "UserStatusId", mFinalOfficids);
                    Toasts.toasty_success(mContext, entity.getMessage());
                    EventBus.getDefault().post(PersonageMessageActivity.USER_INFO_UPDATE);
                    if (isRegisterInto) {
                        EventBus.getDefault().post("Login Ok");
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                    }
                    finish();
                } else {
                    Toasts.toasty_warning(mContext, entity.getMessage());
                }
            }
        });

    }


    /**
     * Fetches the profile for mUserId; the subscription is kept so onDestroy can cancel it. onNext
     * stores the entity, closes the loading dialog and fills the views only when isResult() is
     * true.
     */
    private void loadUserInfo() {
        mUserInfoSubscription = mUserInfoService.getUserInfo(mUserId).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        userInfoEntity = entity;
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.cancel();
                        }
                        if (entity.isResult()) {
                            UserInfoEntity.DataBean data = entity.getData();
                            // The stored photo path is relative; it is prefixed with
                            // ApiClient.getBaseUrl() before loading.
                            Glide.with(PersonageMessageActivity.this.mContext)
                                    .load(ApiClient.getBaseUrl() + data.getPhoto())
                                    .transform(new GlideCircleTransform(PersonageMessageActivity.this.mContext))
                                    .into(mImgUserHeader);
                            mTvNickName.setText(data.getName());
                            mTvName.setText(data.getRealName());
                            mFinalNickName = data.getName();
                            mFinalName = data.getRealName();

                            mTvAddressDetail.setText(TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
                            if (isRegisterInto) {
                                mTvIdentity.setText(mSelectIdentyName);
                            } else {
                                mTvIdentity.setText(data.getOfficeName());
                            }
                            // The region is shown only when province and city names are both
                            // present; the area name is appended as returned.
                            if (!TextUtils.isEmpty(data.getProvinceName()) && !TextUtils.isEmpty(data.getCityName())) {
                                mTvAddress.setText(data.getProvinceName() + " " + data.getCityName() + " " + data.getAreaName());
                            } else {
                                mTvAddress.setHint("*  请选择地区");
                            }

                            // Only a city name containing 青岛 shows the street row; this matches
                            // the 青岛 checks on save.
                            if (data.getCityName() != null && data.getCityName().contains("青岛")) {
                                mRelaStreet.setVisibility(View.VISIBLE);
                            } else {
                                mRelaStreet.setVisibility(View.GONE);
                            }
                            String mStreetName = data.getStreetName();
                            if (!TextUtils.isEmpty(mStreetName)) {
                                mTvStreet.setText(mStreetName);
                            } else {
                                mTvStreet.setHint("*  请选择街道");
                            }
                            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                                mLoadDialog.cancel();
                            }
                            // During registration the cached current location replaces the region
                            // just set from the profile.
                            if (isRegisterInto) {
                                autoLoacation();
                            }
                        }
                    }
                });
    }

    /**
     * Target file for the avatar, recreated under the "Sample" directory on each avatar-row click
     * after any previous copy is deleted.
     */
    private File outputfile;

    /**
     * Single click handler for every bound row; the view id selects the action.
     */
    @OnClick({R.id.mImgBack, R.id.mRelaImageHeader, R.id.mRelaName, R.id.mRelaNickName, R.id.mRelaMyQR
            , R.id.mRelaIdentity, R.id.mRelaAddress, R.id.mRelaStreet, R.id.mRelaAddressDetail, R.id.mRelaShow, R.id.mRelaApplypecialist, R.id.mRelaPersonalCenter, R.id.mTvMdifySave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                // In registration mode back is refused with a toast, the same rule onKeyDown
                // applies to the hardware key.
                if (isRegisterInto) {
                    Toast.makeText(mContext, "请您填写地区街道信息", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
                break;
            case R.id.mRelaImageHeader:
                File file = new File(SDCardUtils.getRootDirectoryPath() + File.separator + "Sample");
                if (!file.exists()) {
                    file.mkdirs();
                }
                outputfile = new File(file.getAbsolutePath() + File.separator + "SampleHead" + ".png");
                if (outputfile.exists()) {
                    outputfile.delete();
                }
                // Both storage and camera are needed; when missing, an explanation dialog comes
                // first, and onPermissionsGranted opens the picker once the request succeeds.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    changeHead();
                } else {

                    new android.app.AlertDialog.Builder(mContext)
                            .setTitle("修改头像功能需要拍照权限和您外部存储权限，请同意。")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(
                                            PersonageMessageActivity.this, "修改头像功能需要拍照权限和您外部存储权限，请同意"
                                            , OPEN_SD_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                }
                            })
                            .show();
                }
                break;
            case R.id.mRelaName:
                // Returning true on empty input keeps the dialog open with a warning; returning
                // false after storing the name lets it close.
                new InputDialog("请输入真实姓名", "", "确定", "取消", "")
                        .setCancelable(false)
                        .setInputHintText("请输入真实姓名").setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                    @Override
                    public boolean onClick(InputDialog baseDialog, View v, String inputStr) {
                        if (TextUtils.isEmpty(baseDialog.getInputText())) {
                            Toasts.toasty_warning(PersonageMessageActivity.this, "请输入真实姓名");
                            return true;
                        }
                        mFinalName = baseDialog.getInputText();
                        mTvName.setText(mFinalName);
                        isChange = true;
                        mTvMdifySave.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                        .show();
                break;
            case R.id.mRelaNickName:
                final EditText edit = new EditText(mContext);
                edit.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                edit.setHint("请输入新的用户名");
                new AlertDialog.Builder(mContext)
                        .setMessage("请输入您的新昵称")
                        .setTitle("更改昵称")
                        .setView(edit)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Blank or whitespace-only input is rejected, but a non-blank name
                                // is stored untrimmed.
                                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                                    mTvNickName.setText(edit.getText().toString());
                                    mFinalNickName = edit.getText().toString();
                                    isChange = true;
                                    mTvMdifySave.setVisibility(View.VISIBLE);
                                    closeKeybord(edit, mContext);
                                } else {
                                    Toasts.toasty_warning(mContext, "不能为空");
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeKeybord(edit, mContext);
                            }
                        })
                        .create().show();
                break;
            case R.id.mRelaMyQR:
                // The QR screen gets the user id as "circleid" and "where" = 1.
                Intent newIntent = new Intent(mContext, PersonalQRCodeActivity.class);
                newIntent.putExtra("where", 1);
                newIntent.putExtra("circleid", mUserId);
                startActivity(newIntent);
                break;
            case R.id.mRelaIdentity:
                // "types" = 1 is passed to the identity chooser; the choice comes back in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, UserTypeChooseActivity.class).putExtra("types", 1), USER_STATU_REQUEST_CODE);
                break;
            case R.id.mRelaAddress:
                cityPicker.showCityPicker();
                break;
            case R.id.mRelaAddressDetail:
                // perms is effectively final, so the dialog's listener can reuse it for the
                // permission request.
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    openGdMap();
                } else {
                    new android.app.AlertDialog.Builder(mContext)
                            .setTitle("更新位置功能需要获取定位权限，会将您的定位信息展示在地图上")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(PersonageMessageActivity.this, "请允许地址权限", RC_LOCATION, perms);
                                }
                            })
                            .show();
                }
                break;
            case R.id.mRelaStreet:
                // A street list needs an area id, set by autoLoacation, the wheel or the popup
                // lists; without one only a warning is shown.
                if (TextUtils.isEmpty(mAreaId)) {
                    Toasts.toasty_warning(mContext, "请您先选择地区");
                    return;
                }
                // Dims the window before showing the popup; onDismiss restores full opacity.
                setBackAlpha(0.5f);
                showAddressPopup(mRelaStreet);
                selectState(3);
                loadAddressTree(mAreaId, 3);
                break;
            case R.id.mRelaShow:
                startActivity(new Intent(mContext, StrengthShowActivity.class));
                break;
            case R.id.mRelaApplypecialist:
                // The cleared count is posted for the "me" module and for key "530" before it is
                // zeroed, so other screens can subtract it from their totals.
                EventBus.getDefault().post(new UnReadMessageDecreaseEntity(MainActivity.ME_MODULE, mSpecialistUnReadMessageNum, false));
                EventBus.getDefault().post(new UnReadKeyValue("530", mSpecialistUnReadMessageNum));
                mSpecialistUnReadMessageNum = 0;
                mSpecialistCircleView.setVisibility(View.GONE);
                startActivity(new Intent(mContext, ApplySpecialistActivity.class));
                break;
            case R.id.mRelaPersonalCenter:
                Intent intent = new Intent(mContext, PersonalCenterCardActivity.class);
                intent.putExtra("where", 2);
                intent.putExtra(SELF_OR_OUTHER_ID, mUserId);
                startActivity(intent);
                break;
            // Save checks run in order: a change must exist, the region must be non-blank, a 青岛
            // region also needs a street, and a detail address or map pick must exist. Only then
            // is updateInfo called.
            case R.id.mTvMdifySave:
                if (isChange) {
                    if (mTvAddress.getText().toString().trim().isEmpty()) {
                        Toasts.toasty_warning(mContext, "请填写地区");
                    } else {
                        if (mTvAddress.getText().toString().contains("青岛")) {
                            if (mTvStreet.getText().toString().trim().isEmpty()) {
                                Toasts.toasty_warning(mContext, "请填写街道信息");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(mTvAddressDetail.getText().toString().trim()) && mLocationEntity == null) {
                            Toasts.toasty_warning(mContext, "请填位置道信息");
                        } else {
                            updateInfo();
                        }
                    }
                }
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NO_HISTORY removes the map screen from the back stack once the user leaves it.
     * The save button is shown at launch, before any location returns.
     */
    private void openGdMap() {
        Intent intent = new Intent(mContext, GDMapActivity.class);
        intent.putExtra("source", PERSONAGE_MESSAGE_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intentActivityResultLauncher.launch(intent);
        isChange = true;
        mTvMdifySave.setVisibility(View.VISIBLE);
        overridePendingTransition(0, 0);
    }

    /**
     * Forwards the platform result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Continues the action that asked for the permission: the avatar picker for code 1, the map
     * for code 2.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            changeHead();
        }
        if (requestCode == RC_LOCATION) {
            openGdMap();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            Toast.makeText(mContext, "拒绝此权限会影响您功能的使用，可以到应用管理中打开", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == RC_LOCATION) {
            Toasts.toasty_warning(mContext, "拒绝此权限会影响您功能的使用，可以到应用管理中打开");
        }
    }

    /**
     * @param view 布局
     *             function:  弹窗
     */

    private void showAddressPopup(View view) {
        // The popup is created once and reused; the view argument sets its height only at
        // creation, and it always drops down below the region row.
        if (mAddressSelectPopupWindow != null) {
            mAddressSelectPopupWindow.showAsDropDown(mRelaAddress, 0, 0);
        } else {
            // Full screen width; height is the screen height minus the anchor view's bottom and
            // minus dp2px for 70, so later calls keep the first height.
            mAddressSelectPopupWindow = new PopupWindowNougat(
                    mAddressSelectPopupView, getScreenWidth(mContext), getScreenHeight(mContext) - view.getBottom() - dp2px(mContext, 70.0f));
            mAddressSelectPopupWindow.setBackgroundDrawable(
                    new ColorDrawable(Color.parseColor("#FFFFFF")));
            mAddressSelectPopupWindow.setOutsideTouchable(true);
            mAddressSelectPopupWindow.setFocusable(true);
            mAddressSelectPopupWindow.setOnDismissListener(this);
            mAddressSelectPopupWindow.showAsDropDown(mRelaAddress, 0, 0);
        }
    }

    /**
     * @param state 3 显示街道列表，其他值显示省市区列表
     *             function: 选择地址的不同状态
     */
    public void selectState(int state) {
        // Street mode shows only the street list; any other value shows the province, city and
        // area lists side by side.
        if (state == 3) {
            mLvStreet.setVisibility(View.VISIBLE);
            mLvProvince.setVisibility(View.GONE);
            mLvCity.setVisibility(View.GONE);
            mLvArea.setVisibility(View.GONE);
        } else {
            mLvStreet.setVisibility(View.GONE);
            mLvProvince.setVisibility(View.VISIBLE);
            mLvCity.setVisibility(View.VISIBLE);
            mLvArea.setVisibility(View.VISIBLE);
        }
    }

    public JDCityConfig.ShowType mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS;

    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();

    private String areaId = "";

    private String areaName = "";

    /**
     * Sets up the three-level wheel; a selection updates the region only when a district is
     * present, and the street row shows only for names containing 青岛.
     */
    private void initCityPicker() {
        jdCityConfig.setShowType(mWheelType);
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 区县信息

                StringBuffer addressBuffer = new StringBuffer();
                // Names are joined with no separator, unlike the space-separated text from the
                // profile and the popup; the 青岛 checks still match either form.
                if (province != null) {
                    addressBuffer.append(province.getName());
                }
                if (city != null) {
                    addressBuffer.append(city.getName());
                }
                if (district != null) {
                    addressBuffer.append(district.getName());
                    isChange = true;
                    // The district id fills the district, area and street fields at once, so a
                    // street list can load for it and a save without a street pick still has an
                    // area4.id.
                    mDistricId = district.getId();
                    mAreaId = district.getId();
                    mStreetId = district.getId();
                    mTvAddress.setVisibility(View.VISIBLE);
                    mTvAddress.setText(addressBuffer.toString());
                }
                if (addressBuffer.toString().contains("青岛")) {
                    mRelaStreet.setVisibility(View.VISIBLE);
                } else {
                    mRelaStreet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Backing lists for the four popup list views; they are cleared and refilled in place so the
     * adapters made in initAddressSelectPopup keep seeing the same list objects.
     */
    private List<AreaEntity> mProvinceEntityList;
    private List<AreaEntity> mCityEntityList;
    private List<AreaEntity> mAreaEntityList;
    private AreaAdapter mSelectProvinceAdapter;
    private AreaAdapter mSelectCityAdapter;
    private AreaAdapter mSelectAreaAdapter;
    private View mAddressSelectPopupView;
    private PopupWindowNougat mAddressSelectPopupWindow;
    private ListView mLvProvince;
    private ListView mLvCity;
    private ListView mLvArea;
    private ListView mLvStreet;
    private String mCityId;
    /**
     * Parent id for loading streets; without it the street row only shows a warning.
     */
    private String mAreaId;
    private static final String AREA_KEY = "AreaKey";
    private static final String PROVINCE_KEY = "Province_Key";
    private static final String CITY_KEY = "CircleKey";
    /**
     * Latest province, city and area entries under three fixed keys, so it holds at most three
     * entries; it is filled with each list's first item on load and overwritten by clicks.
     */
    private HashMap<String, AreaEntity> lastAreaDataMap;
    private List<AreaEntity> mStreetEntity;
    private AreaAdapter mSelectStreetAdapter;
    private String mDistricId;
    private String mStreetId;
    public static final String LOCATION = "Location";
    /**
     * Launcher for the map screen, registered in onCreate and delivering to handleLocationResult.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Inflates the popup once, binds one adapter per list (level 0 to 3) and one shared
     * click-listener class, then starts loading from the root id "0".
     */
    private void initAddressSelectPopup() {
        lastAreaDataMap = new HashMap<>(16);
        mProvinceEntityList = new ArrayList<>();
        mCityEntityList = new ArrayList<>();
        mAreaEntityList = new ArrayList<>();
        mStreetEntity = new ArrayList<>();
        mAddressSelectPopupView = LayoutInflater.from(mContext)
                .inflate(R.layout.popup_item_address_select_layout, null, false);
        mLvProvince = mAddressSelectPopupView.findViewById(R.id.mLvProvince);
        mLvCity = mAddressSelectPopupView.findViewById(R.id.mLvCity);
        mLvArea = mAddressSelectPopupView.findViewById(R.id.mLvArea);
        mLvStreet = mAddressSelectPopupView.findViewById(R.id.mLvStreet);

        mSelectProvinceAdapter = new AreaAdapter(mContext, mProvinceEntityList, 0);
        mSelectCityAdapter = new AreaAdapter(mContext, mCityEntityList, 1);
        mSelectAreaAdapter = new AreaAdapter(mContext, mAreaEntityList, 2);
        mSelectStreetAdapter = new AreaAdapter(mContext, mStreetEntity, 3);
        mLvProvince.setAdapter(mSelectProvinceAdapter);
        mLvCity.setAdapter(mSelectCityAdapter);
        mLvArea.setAdapter(mSelectAreaAdapter);
        mLvStreet.setAdapter(mSelectStreetAdapter);
        mLvProvince.setOnItemClickListener(new AreaItemClickListener(mLvProvince));
        mLvCity.setOnItemClickListener(new AreaItemClickListener(mLvCity));
        mLvArea.setOnItemClickListener(new AreaItemClickListener(mLvArea));
        mLvStreet.setOnItemClickListener(new AreaItemClickListener(mLvStreet));
        loadAddressTree("0", 0);
    }

    /**
     * Routes a click by which list it came from: a province or city click loads the next level, an
     * area click finishes the region, and a street click finishes the street.
     */
    private class AreaItemClickListener implements AdapterView.OnItemClickListener {

        private ListView listView;

        private AreaItemClickListener(ListView listView) {
            this.listView = listView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (listView.getId() == mLvProvince.getId()) {//选择省
                lastAreaDataMap.put(PROVINCE_KEY, mProvinceEntityList.get(position));
                loadAddressTree(mProvinceEntityList.get(position).getId(), 1);
            } else if (listView.getId() == mLvCity.getId()) {//选择市

                lastAreaDataMap.put(CITY_KEY, mCityEntityList.get(position));
                loadAddressTree(mCityEntityList.get(position).getId(), 2);

            } else if (listView.getId() == mLvArea.getId()) {//选择区县
                lastAreaDataMap.put(AREA_KEY, mAreaEntityList.get(position));
                // Once all three keys are filled, the names are joined in the map's iteration
                // order, split on spaces and written out in the reverse of that order as the
                // region text.
                if (lastAreaDataMap.size() == 3) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Map.Entry<String, AreaEntity> entry : lastAreaDataMap.entrySet()) {
                        stringBuilder.append(entry.getValue().getName() + " ");
                    }
                    String[] split = stringBuilder.toString().trim().split(" ");
                    if (!TextUtils.isEmpty(split[2]) && !TextUtils.isEmpty(split[1])) {
                        mTvAddress.setVisibility(View.VISIBLE);
                        mTvAddress.setText(split[2] + " " + split[1] + " " + split[0]);
                    } else {
                        mTvAddress.setVisibility(View.VISIBLE);
                        mTvAddress.setHint("*  请选择地区");
                    }
                    // The chosen area becomes the parent for the next street load; any earlier
                    // street text is cleared below, because it belonged to the old area.
                    mAreaId = lastAreaDataMap.get(AREA_KEY).getId();
                }
                isChange = true;
                mTvStreet.setText("");
                mTvStreet.setHint("*  请选择街道");
                mTvMdifySave.setVisibility(View.VISIBLE);
                mAddressSelectPopupWindow.dismiss();
            } else if (listView.getId() == mLvStreet.getId()) {
                //选择街道
                isChange = true;
                mTvMdifySave.setVisibility(View.VISIBLE);
                mStreetId = mStreetEntity.get(position).getId();
                mAddressSelectPopupWindow.dismiss();
                mTvStreet.setText(mStreetEntity.get(position).getName().trim());
                // In registration mode the nickname becomes the street name plus a
                // two-to-four-digit number, for example a street name followed by 2371.
                if (isRegisterInto && !TextUtils.isEmpty(mStreetEntity.get(position).getName().trim())) {
                    Random random = new Random();
                    int randomID = createRandomID(random, 9999);
                    mFinalNickName = mStreetEntity.get(position).getName().trim() + randomID;
                    mTvNickName.setText(mStreetEntity.get(position).getName().trim() + randomID);
                }
            }
        }
    }


    /**
     * Loads the children of id and fills the list for type (0 province, 1 city, 2 area, 3 street);
     * each level defaults the stored selection to its first item.
     */
    private void loadAddressTree(String id, int type) {
        mUserInfoService.getAddressTree(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<List<AreaEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        Toasts.toasty_err(mContext, "网络异常");
                    }

                    @Override
                    public void onNext(List<AreaEntity> addressEntities) {
                        // type is captured from the call, so overlapping requests each fill their
                        // own level.
                        switch (type) {
                            case 0:
                                mProvinceEntityList.clear();
                                mProvinceEntityList.addAll(addressEntities);
                                if (mProvinceEntityList.size() > 0) {
                                    lastAreaDataMap.put(PROVINCE_KEY, mProvinceEntityList.get(0));
                                }
                                // When the province list contains id "370000", its cities are
                                // loaded right away, and the city step does the same for "370200";
                                // together they preload one branch down to areas.
                                for (AreaEntity entity : mProvinceEntityList) {
                                    if ("370000".equals(entity.getId())) {
                                        loadAddressTree(entity.getId(), 1);
                                    }
                                }
                                mSelectProvinceAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                mCityEntityList.clear();
                                mCityEntityList.addAll(addressEntities);
                                if (mCityEntityList.size() > 0) {
                                    lastAreaDataMap.put(CITY_KEY, mCityEntityList.get(0));
                                }
                                for (AreaEntity entity : mCityEntityList) {
                                    if ("370200".equals(entity.getId())) {
                                        loadAddressTree(entity.getId(), 2);
                                    }
                                }
                                mSelectCityAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                mAreaEntityList.clear();
                                mAreaEntityList.addAll(addressEntities);
                                if (mAreaEntityList.size() > 0) {
                                    lastAreaDataMap.put(AREA_KEY, mAreaEntityList.get(0));
                                }
                                mSelectAreaAdapter.notifyDataSetChanged();
                                // In registration mode the cached location runs again after areas
                                // arrive, so the region text and mAreaId reflect the device
                                // location.
                                if (isRegisterInto) {
                                    autoLoacation();
                                }
                                break;
                            case 3:
                                mStreetEntity.clear();
                                // An empty street list still replaces the old one, so stale
                                // streets from another area are not shown.
                                if (addressEntities.size() == 0) {
                                    Toasts.toasty_warning(mContext, "暂没有该地区数据，敬请期待");
                                }
                                mStreetEntity.addAll(addressEntities);
                                mSelectStreetAdapter.notifyDataSetChanged();
                                break;
                        }

                    }
                });
    }

    /**
     * Draws from 0 to end-1 and retries recursively until the number has at least two digits and
     * no digit 4. With end 9999, a draw of 7 or 14 is redrawn and 23 is returned.
     */
    private int createRandomID(Random random, int end) {
        int id = random.nextInt(end);
        String tempIDString = String.valueOf(id);
        if (tempIDString.contains("4") || tempIDString.length() < 2) {
            return createRandomID(random, end);
        } else {
            return id;
        }
    }

    /**
     * Paired with setBackAlpha(0.5f) before the street popup shows; any dismissal, including an
     * outside touch, restores full opacity.
     */
    @Override
    public void onDismiss() {
        setBackAlpha(1.0f);
    }

    /**
     * backgroundAlpha 透明度
     *
     * @param backgroundAlpha
     */
    private void setBackAlpha(float backgroundAlpha) {
        WindowManager.LayoutParams attributes = ((Activity) mContext).getWindow().getAttributes();
        attributes.alpha = backgroundAlpha;
        ((Activity) mContext).getWindow().setAttributes(attributes);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels only the profile request; update and address-tree subscriptions are not held and are
     * not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (mUserInfoSubscription != null) {
            mUserInfoSubscription.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with a toast in registration mode. Otherwise the activity finishes and
        // false is returned, and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRegisterInto) {
                Toast.makeText(mContext, "请您填写地区街道信息", Toast.LENGTH_SHORT).show();
                return true;
            }
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}

/*
 * Builds and submits a rush-order listing from a form. The launching intent supplies the product,
 * variety and an optional circle, and the screen collects unit, specification, end time, address,
 * limits, note and a cover picture. onCreate wires the services and EventBus, reads the intent,
 * then loads the crop's unit list into a popup list. The specification and location come back as
 * EventBus events, the end time from chained date and time dialogs, and the picture through
 * onActivityResult, and each is kept in a field. The issue button checks the end time and address,
 * then issueRushOrder posts everything as one multipart request; on success it stores any received
 * location, posts refresh events and opens the completion screen.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.UnitAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.LocationEntuty;
import city.village.admin.cityvillage.bean.SelectPropretyEntity;
import city.village.admin.cityvillage.bean.SkuEntity;
import city.village.admin.cityvillage.bean.SpecificationEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.database.LocationEntutyDao;
import city.village.admin.cityvillage.mainactivity.GDMapActivity;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * Acts as its own click, list-item and permission callback listener. onClick dispatches on the
 * view id, and the permission callbacks branch on the request code or the permission name.
 */
public class OrganizationFightBillActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code that onActivityResult matches to pick up the picker's selected paths.
     */
    private static final int RUSH_ORDER_CAVER_REQUEST_CODE = 1;
    /**
     * Sent to the completion screen to mark an order made without a circle (this value) or inside
     * one (CIRCLE_INTO). The choice depends on whether mCircleId is empty.
     */
    public static final String NEARBY_INTO = "周边抢购进入的";
    public static final String CIRCLE_INTO = "定向抢购进来的";
    @BindView(R.id.mImgSelectUnit)
    ImageView mImgSelectUnit;
    @BindView(R.id.mImgAddPicture)
    ImageView mImgAddPicture;
    private Context mContext;
    @BindView(R.id.mRelaNote)
    RelativeLayout mRelaNote;
    @BindView(R.id.mEtRushLimit)
    EditText mEtRushLimit;
    @BindView(R.id.mEtSpecification)
    EditText mEtSpecification;
    @BindView(R.id.mRelaSpecification)
    RelativeLayout mRelaSpecification;
    @BindView(R.id.mEtPurchaseName)
    EditText mEtPurchaseName;
    @BindView(R.id.et_quantity_limit)
    EditText etQuantityLimit;
    @BindView(R.id.mRelaPurchaseCategory)
    RelativeLayout mRelaPurchaseCategory;
    @BindView(R.id.mEtRushPrice)
    EditText mEtRushPrice;
    @BindView(R.id.mTvUnitYuan)
    TextView mTvUnitYuan;
    @BindView(R.id.mTvUnit)
    TextView mTvUnit;
    @BindView(R.id.mEtRushNum)
    EditText mEtRushNum;
    @BindView(R.id.mTvLimitUnit)
    TextView mTvLimitUnit;
    @BindView(R.id.mRelaEndTime)
    RelativeLayout mRelaEndTime;
    @BindView(R.id.mRelaAddressProbably)
    RelativeLayout mRelaAddressProbably;
    @BindView(R.id.mEtEndTime)
    EditText mEtEndTime;
    @BindView(R.id.mEtAddressProbably)
    EditText mEtAddressProbably;
    @BindView(R.id.mEtAddressDetail)
    EditText mEtAddressDetail;
    @BindView(R.id.mEtNote)
    EditText mEtNote;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mRelaIssueOrder)
    RelativeLayout mRelaIssueOrder;
    @BindView(R.id.mRelaCurrentCircle)
    RelativeLayout mRelaCurrentCircle;
    @BindView(R.id.mTvCircleNote)
    TextView mTvCircleNote;
    @BindView(R.id.mViewDevi)
    View mViewDevi;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRelaOrganization)
    RelativeLayout mRelaOrganization;
    /**
     * Request codes passed to EasyPermissions and matched again in onPermissionsDenied to choose
     * which warning to show.
     */
    private final int OPEN_SD_RW_PERMISSIONS_REQUEST_CODE = 101;
    private final int OPEN_LOCATION_PERMISSION_REQUEST_CODE = 201;

    /**
     * Opens the photo picker in multi-select mode with the camera enabled, pre-selecting the paths
     * already chosen. The result returns to onActivityResult under RUSH_ORDER_CAVER_REQUEST_CODE.
     */
    private void openPickerSelect() {//添加照片
        PickerSelectIntent pickerSelectIntent = new PickerSelectIntent(mContext);
        pickerSelectIntent.setSelectModel(SelectModel.MULTI);
        pickerSelectIntent.setShowCarema(true);
        pickerSelectIntent.setMaxTotal(RUSH_ORDER_CAVER_REQUEST_CODE);
        pickerSelectIntent.setSelectedPaths(mPicturePathList);
        startActivityForResult(pickerSelectIntent, RUSH_ORDER_CAVER_REQUEST_CODE);
    }

    private TradeApi mProductService;
    private String mVarietId;
    /**
     * Crop id from the intent. It keys the unit request, must be non-null before the specification
     * screen can open, and is sent as product.id.
     */
    private String mCropId;
    /**
     * Specification id set by onMoonEvent. An event with an empty name resets it to an empty
     * string. It is sent as productSpecIds.
     */
    private String mProtertyId;
    /**
     * Set in selectEndTime at the same moment as the end-time field text, and sent as endDate.
     */
    private String mEndTime;
    /**
     * Overwritten in onStart from preferences. At submit time it is rebuilt as the trimmed rough
     * address, a space, then the detail address.
     */
    private String mAddress;
    /**
     * Holds 1 when the intent carries both a circle id and a circle name, otherwise 2. It is sent
     * as typeId.
     */
    private String typeId = "1";
    /**
     * Paths returned by the picker. The first path becomes the preview shown in the picture slot.
     */
    private ArrayList<String> mPicturePathList;
    private UnitAdapter2 mUnitAdapter;
    private ListView mUnitLv;
    private View mViewUnit;
    private PopupWindowNougat mPopupSelectUnit;
    /**
     * Unit list response. onItemClick indexes its data by list position, so the adapter must be
     * built from this same list.
     */
    private SpecificationEntity mSpecificationEntity;
    /**
     * Unit id sent with the order. It stays 1 until the user picks a unit from the popup.
     */
    private String mUnitid = "1";
    private View mPopupRootView;
    private String mCircleId;
    private String mCircleName;
    private ProgressDialog mProgressDialog;
    /**
     * Coordinates read as strings from the gd_location preferences, defaulting to "0". They are
     * refreshed on every onStart and sent as lat and lng.
     */
    private String mLat;
    private String mLng;
    /**
     * Last non-null location posted on EventBus. It is written to the local history only after a
     * successful submit.
     */
    private LocationEntuty mLocationEntity;
    private String mFinalImgUrl;
    private LocationEntutyDao mLocationEntutyDao;
    /**
     * Posted on EventBus after a successful issue, alongside the RefPurchaseData string.
     */
    public static String ISSUE_OK = "IssueOk";
    /**
     * Passed as Into_ID when opening the map screen.
     */
    public static String ORGANIZATION_RUSH_ORDER_ACTIVITY_ID = "OrganizationFightBillActivity";

    /**
     * Order matters here. Views are bound before anything touches them, and mContext is set before
     * the DAO, EventBus and listeners use it. iniData must create mUnitLv before initEvent
     * attaches its item listener and before the unit response sets its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_fight_bill_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .titleBar(mViewStatus)
                .init();
        mContext = this;
        cleanFuminImageCache();
        mLocationEntutyDao = CXYXApplication.getInstance().getDaoSession().getLocationEntutyDao();
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        // Registers only when not already registered, because registering the same subscriber
        // twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().register(mContext);
        }
        // Reads the intent before loading units, because loadUnitData needs mCropId and typeId
        // must be set before submission.
        receiverDataAndAffirmIdenty(getIntent());
        iniData();
        loadUnitData();
        initEvent();
    }

    /**
     * Unregisters from EventBus so that location and specification events stop reaching a finished
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    /**
     * Creates the picture list and inflates the unit popup content once. The same view and list
     * are reused every time the popup is shown.
     */
    private void iniData() {
        mPicturePathList = new ArrayList<>();
        mViewUnit = LayoutInflater.from(mContext).inflate(R.layout.item_price_unit, null);
        mUnitLv = (ListView) mViewUnit.findViewById(R.id.item_price_unit_listview);
    }

    /**
     * Tapping an inner text field is forwarded to its row through performClick in onClick, so the
     * field and the row share one action. Each watcher flips text alignment as the content appears
     * or empties.
     */
    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mUnitLv.setOnItemClickListener(this);
        mImgSelectUnit.setOnClickListener(this);
        mRelaSpecification.setOnClickListener(this);
        mRelaEndTime.setOnClickListener(this);
        mEtEndTime.setOnClickListener(this);
        mEtSpecification.setOnClickListener(this);
        mEtAddressProbably.setOnClickListener(this);
        mRelaAddressProbably.setOnClickListener(this);
        mEtEndTime.addTextChangedListener(new GravityTextWatcher(mEtEndTime));
        mEtAddressProbably.addTextChangedListener(new GravityTextWatcher(mEtAddressProbably));
        mEtAddressDetail.addTextChangedListener(new GravityTextWatcher(mEtAddressDetail));
        mEtNote.addTextChangedListener(new GravityTextWatcher(mEtNote));
        mEtSpecification.addTextChangedListener(new GravityTextWatcher(mEtSpecification));
        mImgAddPicture.setOnClickListener(this);
        mRelaIssueOrder.setOnClickListener(this);
        mTvUnit.setOnClickListener(this);
    }

    /**
     * Reads the product, variety and optional circle extras, and fills the title field with the
     * product name, a tab, then the class name. If either circle value is empty, the order is
     * treated as not tied to a circle and the circle banner is hidden.
     */
    private void receiverDataAndAffirmIdenty(Intent intent) {
        mVarietId = intent.getStringExtra("class_id");
        String className = intent.getStringExtra("class_name");
        mCropId = intent.getStringExtra("chose_ids");
        String productName = intent.getStringExtra("chose_name");
        mCircleId = intent.getStringExtra("circleid");
        mCircleName = intent.getStringExtra("circleName");
        // MessageFormat prints a null argument as the text null, so a missing extra shows up
        // literally in the title.
        mEtPurchaseName.setText(MessageFormat.format("{0}\t{1}", productName, className));
        if (TextUtils.isEmpty(mCircleName) || TextUtils.isEmpty(mCircleId)) {
            typeId = "2";
            mRelaCurrentCircle.setVisibility(View.GONE);
        } else {
            typeId = "1";
            mRelaCurrentCircle.setVisibility(View.VISIBLE);
            mTvCircleNote.setText(MessageFormat.format("您正在 {0} 组织抢单", mCircleName));
        }
    }

    /**
     * Fetches the unit list for mCropId and fills the popup list when the result flag is set. When
     * the request fails or the flag is false, nothing changes: the list has no adapter and mUnitid
     * keeps its default.
     */
    private void loadUnitData() {
        mProductService.requestProductSpecification(mCropId).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<SpecificationEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SpecificationEntity specificationEntity) {
                if (specificationEntity.isResult()) {
                    mSpecificationEntity = specificationEntity;
                    mUnitAdapter = new UnitAdapter2(mContext, mSpecificationEntity.getData());
                    mUnitLv.setAdapter(mUnitAdapter);
                }
            }
        });
    }

    /**
     * Replaces the picture list with the picker's select_result paths and previews the first one
     * center-cropped in the add-picture slot. A null intent leaves the current selection
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RUSH_ORDER_CAVER_REQUEST_CODE) {
            if (data != null) {
                mPicturePathList.clear();
                List<String> temArr = new ArrayList<>();
                temArr.addAll(data.getStringArrayListExtra("select_result"));
                mPicturePathList.clear();
                mPicturePathList.addAll(temArr);
                if (mPicturePathList.size() > 0) {
                    mFinalImgUrl = mPicturePathList.get(0);
                    Glide.with(mContext).load(mFinalImgUrl)
                            .centerCrop()
                            .into(mImgAddPicture);
                }
            }
        }
    }

    /**
     * Aligns a field's text to the end while it is empty and to the start once it has content. The
     * id of the watched view decides which field to change.
     */
    private class GravityTextWatcher implements TextWatcher {
        private View view;

        GravityTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int id = view.getId();
            if (TextUtils.isEmpty(s)) {
                if (id == mEtEndTime.getId()) {
                    mEtEndTime.setGravity(Gravity.END);
                } else if (id == mEtAddressProbably.getId()) {
                    mEtAddressProbably.setGravity(Gravity.END);
                } else if (id == mEtAddressDetail.getId()) {
                    mEtAddressDetail.setGravity(Gravity.END);
                } else if (id == mEtNote.getId()) {
                    mEtNote.setGravity(Gravity.END);
                } else if (id == mEtSpecification.getId()) {
                    mEtSpecification.setGravity(Gravity.END);
                }
            } else {
                if (id == mEtEndTime.getId()) {
                    mEtEndTime.setGravity(Gravity.START);
                } else if (id == mEtAddressProbably.getId()) {
                    mEtAddressProbably.setGravity(Gravity.START);
                } else if (id == mEtAddressDetail.getId()) {
                    mEtAddressDetail.setGravity(Gravity.START);
                } else if (id == mEtNote.getId()) {
                    mEtNote.setGravity(Gravity.START);
                } else if (id == mEtSpecification.getId()) {
                    // The specification field stays end-aligned while its text fits on one line,
                    // and moves to the start only once it wraps.
                    if (mEtSpecification.getLineCount() > 1) {
                        mEtSpecification.setGravity(Gravity.START);
                    } else {
                        mEtSpecification.setGravity(Gravity.END);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Dispatches every tap by view id. Field taps are redirected to their rows, and the rows open
     * the picker, unit popup, map, specification screen or time dialogs. The issue row validates
     * the form and submits it.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvUnit:
                mImgSelectUnit.performClick();
                break;
            case R.id.mEtSpecification:
                mRelaSpecification.performClick();
                break;
            case R.id.mEtEndTime:
                mRelaEndTime.performClick();
                break;
            case R.id.mEtAddressProbably:
                mRelaAddressProbably.performClick();
                break;
            case R.id.mImgAddPicture:
                // Needs both storage read and camera permissions. If either is missing, an
                // explanation dialog is shown first, and the actual request is made only when its
                // button is pressed.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    openPickerSelect();
                } else {
                    new AlertDialog.Builder(mContext).setTitle("添加农作物图片时需要您的相机权限和您的SD卡存储(外部存储)的权限，用于展示您的农作物信息，请允许").
                            setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(OrganizationFightBillActivity.this, "添加农作物图片时需要您的相机权限和您的SD卡存储(外部存储)的权限，用于展示您的农作物信息，请允许",
                                            OPEN_SD_RW_PERMISSIONS_REQUEST_CODE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                                }
                            }).show();
                }
                break;
            case R.id.mImgSelectUnit:
                // The popup is built on first use at half the screen height and full screen width,
                // anchored to the bottom. Later taps just show the existing popup again.
                if (mPopupSelectUnit == null) {
                    mPopupSelectUnit = new PopupWindowNougat(mContext);
                    mPopupSelectUnit.setContentView(mViewUnit);
                    mPopupSelectUnit.setHeight(getScreenHeight(mContext) / 2);
                    mPopupSelectUnit.setWidth(getScreenWidth(mContext));
                    mPopupSelectUnit.setFocusable(true);
                    mPopupSelectUnit.setOutsideTouchable(true);
                    mPopupRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_organization_fight_bill_layout, null, false);
                    mPopupSelectUnit.showAtLocation(mPopupRootView, Gravity.BOTTOM, 0, 0);
                } else {
                    mPopupSelectUnit.showAtLocation(mPopupRootView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaIssueOrder:
                // Only the end time and the rough address are checked. The other values go to the
                // server as typed, including empty strings.
                String numberLimit = mEtRushNum.getText().toString().trim();
                String priceLimit = mEtRushPrice.getText().toString().trim();
                String purchaseLimitNum = etQuantityLimit.getText().toString().trim();
                String endTime = mEtEndTime.getText().toString().trim();
                String aboutAddress = mEtAddressProbably.getText().toString().trim();
                String noted = mEtNote.getText().toString().trim();
                // The rough address is trimmed, but the detail part is appended as entered.
                mAddress = mEtAddressProbably.getText().toString().trim() + " " + mEtAddressDetail.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    Toasts.toasty_warning(mContext, "请选择交易时间");
                } else if (TextUtils.isEmpty(aboutAddress)) {
                    Toasts.toasty_warning(mContext, "请填写交易地址");
                } else {
                    // The dialog can be closed with back but not by touching outside it. onNext
                    // and onError dismiss it.
                    mProgressDialog = ProgressDialog.show(mContext, "请稍后", "正在上传，请稍后...", false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setCancelable(true);
                    issueRushOrder(numberLimit, priceLimit, noted,purchaseLimitNum);
                }
                break;
            // Needs fine location permission before the map opens. Without it, the same
            // explain-then-request dialog pattern as the picture branch is used.
            case R.id.mRelaAddressProbably://打开高德地图
                if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    openGaoDeMap();
                } else {
                    new AlertDialog.Builder(mContext).setTitle("需要您允许定位权限，才能定位您的位置,用于获取您的位置信息，便于展示在地图上的位置").
                            setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(OrganizationFightBillActivity.this, "为更精确服务于您，请您打开位置权限", OPEN_LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
                                }
                            }).show();
                }
                break;
            case R.id.mRelaSpecification:
                // The specification screen receives the crop id, this screen's tag, and the
                // current specification text and id. Its choice comes back through onMoonEvent.
                if (mCropId == null) {
                    Toasts.toasty_warning(mContext, "请先选择产品");
                } else {
                    Intent intent = new Intent(mContext, SpecificationSkuActivity.class);
                    intent.putExtra("loadProterty", new SelectPropretyEntity(mCropId, "Organization_Fightbill", mPropertyText, mProtertyId));
                    startActivity(intent);
                }
                break;
            case R.id.mRelaEndTime:
                selectEndTime();
                break;
        }
    }

    /**
     * Opens the map screen tagged with this screen's id, with the no-history flag and no
     * transition animation. Location data is read back in onStart from preferences and through
     * LocationEntuty events.
     */
    private void openGaoDeMap() {
        Intent nearResaturant = new Intent(mContext, GDMapActivity.class);
        nearResaturant.putExtra("Into_ID", ORGANIZATION_RUSH_ORDER_ACTIVITY_ID);
        nearResaturant.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(nearResaturant);
        overridePendingTransition(0, 0);
    }

    private String mPropertyText = "";

    /**
     * Keeps only non-null locations, so a later null event does not erase an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationEntuty locationEntity) {
        if (locationEntity != null) {
            this.mLocationEntity = locationEntity;
        }
    }

    /**
     * Shows the comma-separated specification names with the empty pieces dropped. For example,
     * "a,,b," splits into a, empty and b, is rebuilt as "a,b," and is shown as "a,b". An empty
     * name clears both the field and mProtertyId, and a null name changes nothing. If every piece
     * is empty, the field keeps its old text but the id is still replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(SkuEntity skuEntity) {
        mPropertyText = skuEntity.getSkuName();
        if (mPropertyText != null && mPropertyText.length() == 0) {
            mEtSpecification.setText("");
            mProtertyId = "";
        } else {
            if (mPropertyText != null && mPropertyText.length() > 0) {
                String[] mSpecificationGrade = mPropertyText.split(",");
                StringBuilder sbut = new StringBuilder();
                if (mSpecificationGrade.length > 0) {
                    for (String temp : mSpecificationGrade) {
                        if (!TextUtils.isEmpty(temp)) {
                            sbut.append(temp + ",");
                        }
                    }
                    if (sbut.length() > 0 && !sbut.substring(0, sbut.length() - 1).isEmpty()) {
                        mEtSpecification.setText(sbut.substring(0, sbut.length() - 1));
                    }
                }
                mProtertyId = skuEntity.getSkuId();
            }
        }
    }

    /**
     * Copies the chosen unit's name into the price label (name/元), the unit field and the
     * limit-unit label. It then stores the unit id for submission and closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mTvUnitYuan.setText(MessageFormat.format("{0}/元", mSpecificationEntity.getData().get(position).getName()));
        mTvUnit.setText(mSpecificationEntity.getData().get(position).getName());
        mTvLimitUnit.setText(mSpecificationEntity.getData().get(position).getName());
        mUnitid = mSpecificationEntity.getData().get(position).getId();
        mPopupSelectUnit.dismiss();
    }

    /**
     * Builds a multipart request: the picture goes in multipartFile parts, and each text value
     * becomes a request body keyed by the server's field name. agriCircleGroup.id is sent empty
     * for an order with no circle, and tradeDate is always empty. limitedWeight is added only when
     * its field has text.
     */
    private void issueRushOrder(String weight, String price, String description, String  amount) {
        List<MultipartBody.Part> files = new ArrayList<>();
        Map<String, RequestBody> params = new HashMap<>(16);
        for (int i = 0; i < mPicturePathList.size(); i++) {
            File file = new File(mPicturePathList.get(0));
            files.add(MultipartBody.Part.createFormData("multipartFile", file.getName(), ApiClient.canvertMultipartArguments(file)));
        }
        params.put("agriCircleGroup.id", ApiClient.canvertStrArguments(TextUtils.isEmpty(mCircleId) ? "" : mCircleId));
        params.put("product.id", ApiClient.canvertStrArguments(mCropId));
        params.put("typeId", ApiClient.canvertStrArguments(typeId));
        params.put("variety.id", ApiClient.canvertStrArguments(mVarietId));
        params.put("price", ApiClient.canvertStrArguments(price));
        params.put("weight", ApiClient.canvertStrArguments(weight));
        params.put("unit.id", ApiClient.canvertStrArguments(mUnitid));
        params.put("tradeDate", ApiClient.canvertStrArguments(""));
        params.put("endDate", ApiClient.canvertStrArguments(mEndTime));
        params.put("productSpecIds", ApiClient.canvertStrArguments(mProtertyId));
        params.put("description", ApiClient.canvertStrArguments(description));
        params.put("lng", ApiClient.canvertStrArguments(mLng));
        params.put("lat", ApiClient.canvertStrArguments(mLat));
        params.put("location", ApiClient.canvertStrArguments(mAddress));
        params.put("amount", ApiClient.canvertStrArguments(amount));
        String limitNum = this.mEtRushLimit.getText().toString().trim();
        if (!TextUtils.isEmpty(limitNum)) {
            params.put("limitedWeight", ApiClient.canvertStrArguments(limitNum));
        }
        mProductService.OrganizationFightBill(files, params).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any transport failure dismisses the progress dialog and shows a generic
                    // network error. The form stays filled so the user can retry.
                    @Override
                    public void onError(Throwable e) {
                        mProgressDialog.dismiss();
                        Toasts.toasty_err(mContext, "网络异常，请稍后重试");
                    }

                    // On success it clears the image cache, stores the received location, and
                    // posts two refresh events. It then opens the completion screen with the entry
                    // kind and circle details, and finishes this screen. Otherwise the server
                    // message is shown and the form stays open.
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mProgressDialog.dismiss();
                        if (baseEntity.isResult()) {
                            cleanFuminImageCache();
                            if (mLocationEntity != null) {
                                saveLocation(mLocationEntity);
                            }
                            EventBus.getDefault().post("RefPurchaseData");
                            EventBus.getDefault().post(ISSUE_OK);
                            Intent mIntent = new Intent(mContext, IssueRushOrderOverActivity.class);
                            mIntent.putExtra(IssueRushOrderOverActivity.INTO_KEY, TextUtils.isEmpty(mCircleId) ? NEARBY_INTO : CIRCLE_INTO);
                            mIntent.putExtra(IssueRushOrderOverActivity.CIRCLE_ID, TextUtils.isEmpty(mCircleId) ? "" : mCircleId).putExtra(IssueRushOrderOverActivity.CIRCLE_NAME, mCircleName);
                            startActivity(mIntent);
                            finishActivity(1691);
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }


    /**
     * Calls the inherited closeKeybord every time the screen pauses, such as when the map or
     * specification screen covers it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeKeybord();
    }

    /**
     * Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Resumes the action that asked for the permission: a location grant opens the map, and a
     * storage grant opens the picker. A camera grant on its own does not open the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for (String permissions : perms) {
            if (permissions.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                openGaoDeMap();
            }
            if (permissions.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openPickerSelect();
            }
        }
    }

    /**
     * Chooses the warning by request code. Any other code shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == OPEN_SD_RW_PERMISSIONS_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "您禁止了读取您的外部存储的操作权限，可以到应用管理中允许读取外部存储的权限");
        } else if (requestCode == OPEN_LOCATION_PERMISSION_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "您禁止了读取您的位置权限，会影响到您的交易服务，可以到应用管理中允许读取外部存储的权限");
        }
    }

    /**
     * Reloads the coordinates and address from the gd_location preferences every time the screen
     * becomes visible, so values written there while another screen was on top appear on return.
     * Missing coordinates default to "0" and a missing address to empty. This also replaces any
     * rough address typed by hand.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences locationPrefer = getSharedPreferences("gd_location", MODE_PRIVATE);
        mLng = locationPrefer.getString("longitude", "0");
        mLat = locationPrefer.getString("latitude", "0");
        mAddress = locationPrefer.getString("location", "");
        mEtAddressProbably.setText(mAddress);
    }

    /**
     * Keeps a short history of used locations in the local database. Rows are read newest first by
     * timestamp, and the new entry is inserted only when no row has equal longitude and latitude
     * strings. If the list read before the insert held six or more rows, rows older than the sixth
     * newest are deleted. For example, eight rows with distinct timestamps lose the seventh and
     * eighth, leaving six plus the new one.
     */
    private void saveLocation(LocationEntuty mLocationEntity) {
        if (mLocationEntity != null) {
            List<LocationEntuty> mLocationEntutyList = mLocationEntutyDao.queryBuilder().orderDesc(LocationEntutyDao.Properties.Timestamp).list();
            boolean isExit = false;
            for (LocationEntuty entuty : mLocationEntutyList) {
                if (entuty.getLongitude().equals(mLocationEntity.getLongitude()) && entuty.getLatitude().equals(mLocationEntity.getLatitude())) {
                    isExit = true;
                }
            }
            if (!isExit) {
                mLocationEntutyDao.insert(mLocationEntity);
            }
            if (mLocationEntutyList.size() >= 6) {
                long minTimes = mLocationEntutyList.get(5).getTimestamp();
                for (LocationEntuty entuty : mLocationEntutyList) {
                    if (entuty.getTimestamp() < minTimes) {
                        mLocationEntutyDao.delete(entuty);
                    }
                }
            }
        }
    }

    /**
     * Chains a date dialog into a 24-hour time dialog, both starting at the current moment. The
     * values are joined without zero padding, and the month is shifted from the picker's 0-based
     * value. For example, picker month 2, day 5 at 9:05 gives Y-3-5 9:5 for year Y.
     */
    public void selectEndTime() {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, final int year, final int monthOfYear, final int dayOfMonth) {
                TimePickerDialog.OnTimeSetListener dialog = new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mEtEndTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
                        mEndTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute;
                    }
                };
                TimePickerDialog mTimeDialog = new TimePickerDialog(mContext, dialog, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                mTimeDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}

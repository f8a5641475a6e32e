/*
 * Form screen that creates a traceability record or, when the launching intent carries a "trace"
 * extra, edits that record. onCreate binds the views and then runs initView (service, two image
 * grids, loading dialog) before initData, which reads the "id" and "trace" extras and fills the
 * form in edit mode. Two path lists, netImages and netAuthImages, are shared by the grids, the
 * photo picker callbacks and makeData; an entry that starts with the API base URL is an image
 * already on the server, and any other entry is a local file path. makeData checks the fields,
 * builds a multipart request and calls editTrace or createTrace depending on whether a record was
 * passed in.
 */
package city.village.admin.cityvillage.traceability;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TraceabilityApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives the EasyPermissions callbacks, so that granting storage and camera access can open
 * the matching picker.
 */
public class TraceCreateActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private String TAG = TraceCreateActivity.class.getSimpleName();
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mViewBack)
    ImageView mViewBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRelaTitle)
    RelativeLayout mRelaTitle;
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.et_good_type)
    EditText etGoodType;
    @BindView(R.id.et_good_area)
    EditText etGoodArea;
    @BindView(R.id.et_good_company)
    EditText etGoodCompany;
    @BindView(R.id.et_good_user_name)
    EditText etGoodUserName;
    @BindView(R.id.et_good_user_phone)
    EditText etGoodUserPhone;
    @BindView(R.id.my_auth_grid)
    MyGridView myGoodAuthGrid;
    @BindView(R.id.my_good_grid)
    MyGridView myGoodGrid;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;

    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.mRelaStoreName)
    LinearLayout mRelaStoreName;
    @BindView(R.id.ll_promise)
    LinearLayout llPromise;

    @BindView(R.id.tv_good_rule)
    TextView tvGoodRule;
    @BindView(R.id.tv_good_time)
    TextView tvGoodTime;
    @BindView(R.id.textse6)
    TextView textse6;
    @BindView(R.id.tv_good_promise)
    TextView tvGoodPromise;
    @BindView(R.id.liensq1)
    ImageView liensq1;
    /**
     * Shown just before the request is sent and dismissed in onCompleted or onError of either
     * subscriber.
     */
    private LoadingDialog2 mLoadingDialog;
    private Context mContext;
    /**
     * Request code used only by openPickerSelect; onActivityResult has no branch for it.
     */
    private static final int RUSH_ORDER_CAVER_REQUEST_CODE = 1;
    /**
     * Created in initView; makeData uses it for both the create call and the edit call.
     */
    private TraceabilityApi mUserInfoService;
    /**
     * Stays empty until a date is picked in selectEndTime, and makeData sends the validity times
     * only when it is non-empty; prefilling tvGoodTime in edit mode does not set it.
     */
    private String mEndTime = "";
    /**
     * Its confirm callback writes the chosen value into tvGoodRule, which makeData later reads as
     * the specification.
     */
    private TypePop typePop;
    /**
     * Its confirm callback writes the chosen value into tvGoodPromise, which makeData requires
     * before it submits.
     */
    private TypePromise typePromise;
    TimePicker timePicker;
    /**
     * Null means create mode; non-null means edit mode, which adds id and qrCodeUrl, uses the
     * "Update" part names and calls editTrace.
     */
    TraceDetailResponse.TraceDetail detailBean;
    /**
     * Sent as mainTableId; getStringExtra leaves it null when the intent has no "id" extra.
     */
    private String mId = "";



    /**
     * Puts each map entry into a JSONObject and returns its text; an empty map gives "{}". The
     * whole loop is inside the try, so a JSONException from one put is printed and the remaining
     * entries are skipped, with the entries added so far still returned.
     */
    public static String getJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }




    /**
     * Returns the current instant formatted in the fixed GMT+08 zone, regardless of device zone;
     * for example 16:30:00 UTC is rendered as 00:30:00 on the next calendar day. makeData uses it
     * as the start of the validity window.
     */
    public static String getNowTimeFull() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Runs after initView, so the adapters already exist when the image lists are filled here.
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");
        typePop = new TypePop(mContext);
        typePop.setOnConfirmListener(new TypePop.PopConfirmListener() {
            @Override
            public void onConfirm(String p) {
                tvGoodRule.setText(p);
            }
        });
        typePromise = new TypePromise(mContext);
        typePromise.setOnConfirmListener(new TypePromise.PromiseConfirmListener() {
            @Override
            public void onConfirm(String p) {
                tvGoodPromise.setText(p);
            }
        });
        timePicker = new TimePicker(TraceCreateActivity.this);
        detailBean = (TraceDetailResponse.TraceDetail) getIntent().getSerializableExtra("trace");
        // In create mode nothing is prefilled and the default title stays.
        if(detailBean==null)
            return;
        mTvTitle.setText("编辑溯源码");
        etGoodName.setText(detailBean.getGoodsName());
        etGoodType.setText(detailBean.getGoodsSort());
        etGoodArea.setText(detailBean.getGoodsPlace());
        tvGoodRule.setText(detailBean.getGoodsSpecifications());
        etGoodCompany.setText(detailBean.getCompanyName());
        if (detailBean.getEffectiveEndTime() != null && !detailBean.getEffectiveEndTime().isEmpty()) {
            // Keeps only the first ten characters, the "yyyy-MM-dd" date part of a "yyyy-MM-dd
            // HH:mm:ss" value; String.substring throws if a non-empty value is shorter than ten
            // characters.
            tvGoodTime.setText(detailBean.getEffectiveEndTime().substring(0, 10));
        }
        etGoodUserName.setText(detailBean.getFarmerName());
        etGoodUserPhone.setText(detailBean.getPhone());
        tvGoodPromise.setText(detailBean.getPromise());
        if (detailBean.getImages() != null && !detailBean.getImages().isEmpty()) {
            // A comma-separated list of relative server paths; empty pieces such as the leading
            // one in ",a.jpg" are skipped. Each path gets the base URL prefixed so that later
            // startsWith checks treat it as a server image.
            String[] data = detailBean.getImages().split(",");
            for (int i = 0; i < data.length; i++) {
                if (!data[i].isEmpty()) {
                    netImages.add(ApiClient.getBaseUrl() + data[i]);
                }
            }
        }
        if (detailBean.getGoodsAuthenticationImages() != null && !detailBean.getGoodsAuthenticationImages().isEmpty()) {
            String[] data = detailBean.getGoodsAuthenticationImages().split(",");
            for (int i = 0; i < data.length; i++) {

                if (!data[i].isEmpty()) {
                    netAuthImages.add(ApiClient.getBaseUrl() + data[i]);
                }
            }
        }
    }

    private ConsultImageAdapter adapter;
    private ConsultImageAdapter adapter2;

    private void initGridview() {
        // Binds the same netImages list the rest of the activity edits, with a cell size of one
        // fifth of the display width and a count of 6, matching the picker's six-image cap.
        adapter = new ConsultImageAdapter(netImages, mContext, getWindowManager().getDefaultDisplay().getWidth() / 5, 6);
        myGoodGrid.setAdapter(adapter);
        myGoodGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position just past the last image (equal to the list size) starts an add:
                // the picker opens at once if access is already granted, otherwise permission is
                // requested. Tapping any existing image removes it from the list without
                // confirmation.
                if (position == netImages.size()) {
                    if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerPhoto();
                    } else {
                        // When the user grants access, onPermissionsGranted receives RC_SD_CARD
                        // and opens the product-image picker.
                        EasyPermissions.requestPermissions((Activity) mContext, "需要您允许读取您的SD卡(外部存储)权限和相机权限才能使用该功能，用于添加农作物照片场景中读取和写入相册和拍摄农作物照片", RC_SD_CARD, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    }
                } else {
                    netImages.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initGridview2() {
        // Same setup as the first grid, but backed by netAuthImages and routed through RC_SD_CARD2
        // and openPickerPhoto2.
        adapter2 = new ConsultImageAdapter(netAuthImages, mContext, getWindowManager().getDefaultDisplay().getWidth() / 5, 6);
        myGoodAuthGrid.setAdapter(adapter2);
        myGoodAuthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == netAuthImages.size()) {
                    if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerPhoto2();
                    } else {
                        EasyPermissions.requestPermissions((Activity) mContext, "上传货品图片，公司形象照，营业执照时需要访问您的相机权限和读取您的SD卡(外部存储)权限，请允许",
                                RC_SD_CARD2, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    }
                } else {
                    netAuthImages.remove(position);
                    adapter2.notifyDataSetChanged();
                }
            }
        });
    }


    private void initView() {
        // Dark status bar text on a white bar, with mViewStatus as the view that fills the status
        // bar height.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.write).statusBarView(mViewStatus).init();
        mUserInfoService = ApiClient.getInstance().createService(TraceabilityApi.class);
        initGridview();
        initGridview2();
        // Created once here; makeData only shows it if it is non-null.
        mLoadingDialog = new LoadingDialog2(mContext, "创建中...");
    }

    //选择有效截止日期
    public void selectEndTime() {
        // The month and day are zero-padded; for year Y, month 3 and day 7 the label shows
        // "Y-03-07" and mEndTime becomes "Y-03-07 00:00:00", that is, midnight at the start of the
        // chosen day.
        DatePicker picker = new DatePicker(this);
        picker.setBodyWidth(240);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");

        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                String mDay;
                String mMin;

                String mYear = year + "";
                if (month < 10) {
                    mMin = "0" + month;
                } else {
                    mMin = month + "";
                }
                if (day < 10) {
                    mDay = "0" + day;
                } else {
                    mDay = day + "";
                }
                tvGoodTime.setText(mYear + "-" + mMin + "-" + mDay);
                mEndTime = mYear + "-" + mMin + "-" + mDay + " 00:00:00";
            }
        });
        picker.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The two request codes differ, so at most one branch opens a picker for a given grant.
        if (requestCode == RC_SD_CARD) {
            openPickerPhoto();
        }
        if (requestCode == RC_SD_CARD2) {
            openPickerPhoto2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Image paths for the product grid and the authentication grid; server entries keep the base
     * URL prefix until makeData strips it.
     */
    private ArrayList<String> netImages = new ArrayList<>();
    private ArrayList<String> netAuthImages = new ArrayList<>();


    private final int OPEN_SD_RW_PERMISSIONS_REQUEST_CODE = 101;

    /**
     * Checks the required fields in order (name, type, place, specification, farmer name, phone,
     * promise) and returns at the first empty one with a warning, before any request is built or
     * the dialog shown. Company name and the validity dates are optional.
     */
    private void makeData() {
        Map<String, RequestBody> bodyMap = new HashMap<>(16);

        if (detailBean != null) {
            // Only an edit sends the record id and its existing QR code URL back.
            bodyMap.put("id", ApiClient.canvertStrArguments(detailBean.getId()));
            bodyMap.put("qrCodeUrl", ApiClient.canvertStrArguments(detailBean.getQrCodeUrl()));
        }
        String etGoodName = this.etGoodName.getText().toString();
        if (TextUtils.isEmpty(etGoodName)) {
            Toasts.toasty_warning(mContext, "名称不能为空");
            return;
        }
        bodyMap.put("goodsName", ApiClient.canvertStrArguments(etGoodName));
        String etGoodType = this.etGoodType.getText().toString();
        if (TextUtils.isEmpty(etGoodType)) {
            Toasts.toasty_warning(mContext, "品种不能为空");
            return;
        }
        bodyMap.put("goodsSort", ApiClient.canvertStrArguments(etGoodType));
        String etGoodArea = this.etGoodArea.getText().toString();
        if (TextUtils.isEmpty(etGoodArea)) {
            Toasts.toasty_warning(mContext, "产地不能为空");
            return;
        }
        bodyMap.put("goodsPlace", ApiClient.canvertStrArguments(etGoodArea));
        String tvGoodRule = this.tvGoodRule.getText().toString();
        if (TextUtils.isEmpty(tvGoodRule)) {
            Toasts.toasty_warning(mContext, "规格不能为空");
            return;
        }
        bodyMap.put("goodsSpecifications", ApiClient.canvertStrArguments(tvGoodRule));
        bodyMap.put("companyName", ApiClient.canvertStrArguments(etGoodCompany.getText().toString()));

        if (!mEndTime.isEmpty()) {
            // The start time is the moment of submission, not the moment the record was first
            // created.
            bodyMap.put("effectiveStartTime", ApiClient.canvertStrArguments(getNowTimeFull()));
            bodyMap.put("effectiveEndTime", ApiClient.canvertStrArguments(mEndTime));
        }
        String etGoodUserName = this.etGoodUserName.getText().toString();
        if (TextUtils.isEmpty(etGoodUserName)) {
            Toasts.toasty_warning(mContext, "农户姓名不能为空");
            return;
        }
        bodyMap.put("farmerName", ApiClient.canvertStrArguments(etGoodUserName));
        String etGoodUserPhone = this.etGoodUserPhone.getText().toString();
        if (TextUtils.isEmpty(etGoodUserPhone)) {
            Toasts.toasty_warning(mContext, "电话不能为空");
            return;
        }
        bodyMap.put("phone", ApiClient.canvertStrArguments(etGoodUserPhone));
        String tvGoodPromise = this.tvGoodPromise.getText().toString();
        if (TextUtils.isEmpty(tvGoodPromise)) {
            Toasts.toasty_warning(mContext, "承诺不能为空");
            return;
        }
        bodyMap.put("promise", ApiClient.canvertStrArguments(tvGoodPromise));
        bodyMap.put("mainTableId", ApiClient.canvertStrArguments(mId));
        List<MultipartBody.Part> authPart = new ArrayList<>();
        // Collects relative paths of server product images; authInContent does the same for
        // authentication images.
        StringBuffer result = new StringBuffer();
        StringBuffer authInContent = new StringBuffer();
        Log.d("traceLog", "创建或编辑auth的图片-------");
        for (String net : netAuthImages) {
            Log.d("traceLog", "" + net);
        }
        Log.d("traceLog", "创建或编辑img的图片-------");
        for (String im : netImages) {
            Log.d("traceLog", "" + im);
        }
        // Images already on the server are sent back as relative paths, local ones are uploaded as files
        for (int i = 0; i < netAuthImages.size(); i++) {
            if (netAuthImages.get(i).startsWith(ApiClient.getBaseUrl())) {
                if (i != 0) {
                    authInContent.append(",");
                }
                authInContent.append(netAuthImages.get(i).replace(ApiClient.getBaseUrl(), ""));
            } else {
                File localImage = new File(netAuthImages.get(i));
                // The form field name of a local file depends on the mode:
                // goodsAuthenticationImagesUpdate when editing and
                // goodsAuthenticationImagesMultipartFiles when creating.
                if (detailBean != null) {
                    authPart.add(MultipartBody.Part.createFormData("goodsAuthenticationImagesUpdate", netAuthImages.get(i), ApiClient.canvertMultipartArguments(localImage)));
                } else {
                    authPart.add(MultipartBody.Part.createFormData("goodsAuthenticationImagesMultipartFiles", netAuthImages.get(i), ApiClient.canvertMultipartArguments(localImage)));
                }

            }
        }
        List<MultipartBody.Part> imagesPart = new ArrayList<>();
        for (int i = 0; i < netImages.size(); i++) {
            if (netImages.get(i).startsWith(ApiClient.getBaseUrl())) {
                if (i != 0) {
                    result.append(",");
                }
                result.append(netImages.get(i).replace(ApiClient.getBaseUrl(), ""));
            } else {
                File localImage = new File(netImages.get(i));
                // Same choice for product images: imagesUpdate when editing, imagesMultipartFiles
                // when creating.
                if (detailBean != null) {
                    imagesPart.add(MultipartBody.Part.createFormData("imagesUpdate", netImages.get(i), ApiClient.canvertMultipartArguments(localImage)));

                } else  {
                    imagesPart.add(MultipartBody.Part.createFormData("imagesMultipartFiles", netImages.get(i), ApiClient.canvertMultipartArguments(localImage)));

                }
            }
        }
        // Only an edit sends the kept server paths; if every server image was removed, an empty
        // string is sent for that field.
        if (detailBean != null) {
            bodyMap.put("images", ApiClient.canvertStrArguments(result.toString()));
            bodyMap.put("goodsAuthenticationImages", ApiClient.canvertStrArguments(authInContent.toString()));
        }
        Log.d("traceLog", "存储的网络auth图片:" + authInContent.toString());
        Log.d("traceLog", "存储的网络img图片:" + result.toString());
        if (mLoadingDialog != null)
            mLoadingDialog.show();
        // Both branches handle the reply the same way, apart from the endpoint called and the
        // success message.
        if (detailBean != null) {
            mUserInfoService.editTrace(imagesPart, authPart, bodyMap)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new rx.Subscriber<BaseEntity>() {
                        @Override
                        public void onCompleted() {
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoadingDialog.dismiss();
                            Toasts.toasty_warning(mContext, "保存失败，请稍后重试");
                        }

                        @Override
                        public void onNext(BaseEntity baseResponse) {
                            // A positive result closes the screen; otherwise the server message is
                            // shown and the form stays filled so the user can submit again.
                            if (baseResponse.isResult()) {
                                Toasts.toasty_success(mContext, "编辑成功");
                                TraceCreateActivity.this.finish();
                            } else {
                                Toasts.toasty_success(mContext, baseResponse.getMessage());
                            }
                        }
                    });
        } else {
            mUserInfoService.createTrace(imagesPart, authPart, bodyMap)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new rx.Subscriber<BaseEntity>() {
                        @Override
                        public void onCompleted() {
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoadingDialog.dismiss();
                            Toasts.toasty_warning(mContext, "保存失败，请稍后重试");
                        }

                        @Override
                        public void onNext(BaseEntity baseResponse) {
                            if (baseResponse.isResult()) {
                                Toasts.toasty_success(mContext, "创建成功");
                                TraceCreateActivity.this.finish();
                            } else {
                                Toasts.toasty_success(mContext, baseResponse.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Distinct request codes for the two permission requests, matched in onPermissionsGranted.
     */
    private int RC_SD_CARD = 0x00000F3E;
    private int RC_SD_CARD2 = 0x00000F3F;

    /**
     * Server images count against the cap of six, so the picker allows six minus that count; for
     * example two server images leave four picks. A count above six maps to zero instead of a
     * negative limit.
     */
    private void openPickerPhoto() {
        List<String> list = new ArrayList<>();
        for (String data : netImages) {
            if (data.startsWith(ApiClient.getBaseUrl())) {
                list.add(data);
            }
        }
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        if (list.size() > 6) {
            intent.setMaxTotal(0); // 最多选择照片数量
        } else {
            intent.setMaxTotal(6 - list.size()); // 最多选择照片数量
        }
        // The whole list is passed as preselected; only the local entries can match picker items,
        // and onActivityResult replaces all local entries with the picker result.
        intent.setSelectedPaths(netImages); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, RC_SELECT_PIC);
    }

    /**
     * Picker request codes, matched in onActivityResult to decide which list the result replaces.
     */
    private static final int RC_SELECT_PIC = 9912;
    private static final int RC_SELECT_PIC2 = 9913;


    /**
     * Same as openPickerPhoto, but for netAuthImages and returning under RC_SELECT_PIC2.
     */
    private void openPickerPhoto2() {
        List<String> list = new ArrayList<>();
        for (String data : netAuthImages) {
            if (data.startsWith(ApiClient.getBaseUrl())) {
                list.add(data);
            }
        }
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        if (list.size() > 6) {
            intent.setMaxTotal(0); // 最多选择照片数量
        } else {
            intent.setMaxTotal(6 - list.size()); // 最多选择照片数量
        }
        intent.setSelectedPaths(netAuthImages); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, RC_SELECT_PIC2);
    }

    private void openPickerSelect() {
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        intent.setSelectedPaths(netAuthImages); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, RUSH_ORDER_CAVER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the picker is cancelled, leaves the list unchanged.
        // Otherwise the server entries are kept in their order and all local entries are replaced
        // by the returned selection. Example: [server a, local b] with the picker returning [b, c]
        // becomes [a, b, c].
        if (requestCode == RC_SELECT_PIC && data != null) {
            List<String> list = new ArrayList<>();
            for (String inNet : netImages) {
                if (inNet.startsWith(ApiClient.getBaseUrl())) {
                    list.add(inNet);
                }
            }
            netImages.clear();
            ArrayList<String> mImagePath = new ArrayList<>();
            mImagePath.addAll(data.getStringArrayListExtra("select_result"));
            netImages.addAll(list);
            netImages.addAll(mImagePath);
            adapter.notifyDataSetChanged();
        }
        // Same rebuild for the authentication list and its grid.
        if (requestCode == RC_SELECT_PIC2 && data != null) {
            List<String> list = new ArrayList<>();
            for (String inNet : netAuthImages) {
                if (inNet.startsWith(ApiClient.getBaseUrl())) {
                    list.add(inNet);
                }
            }
            netAuthImages.clear();
            ArrayList<String> mImagePath = new ArrayList<>();
            mImagePath.addAll(data.getStringArrayListExtra("select_result"));
            netAuthImages.addAll(list);
            netAuthImages.addAll(mImagePath);
            adapter2.notifyDataSetChanged();
        }

    }

    /**
     * Save runs makeData; the rule, promise and time rows open their pickers, which write their
     * choices into the form.
     */
    @OnClick({R.id.mViewBack, R.id.ll_rule, R.id.ll_time, R.id.ll_promise, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_promise:
                typePromise.showPopupWindow();
                break;
            case R.id.tv_save:
                makeData();
                break;
            case R.id.ll_time:
                selectEndTime();
                break;
            case R.id.ll_rule:
                typePop.showPopupWindow();
                break;
            case R.id.mViewBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trace);
        // Views must be bound and mContext set before initView and initData, since both use the
        // bound views and the context.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state created for this activity in initView.
        ImmersionBar.with(this).destroy();
    }

}

/*
 * Android screen where the user writes a text post, attaches up to nine images and uploads both as
 * one multipart request. onCreate reads the int extra under WHERES and the string extra under
 * INTO_TYPE to set the title, hint and area label, and keeps the IDS extra for the upload. Tapping
 * the grid either opens the image picker, after camera and storage permission are granted through
 * EasyPermissions, or removes the tapped image. The picker's result replaces list_path. On
 * confirm, wheres picks the circle endpoint or the question/note endpoint, sending the text,
 * images, ids and the location that onResume loads from SPUtils.
 */
package city.village.admin.cityvillage.ui_home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;
import city.village.admin.cityvillage.utils.emoji_utils;

import com.foamtrace.photopicker.SelectModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class PolicyPublishActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key whose value is compared in onCreate against the INTO_ string constants
     * below to choose the title, hint and area label.
     */
    public static final String INTO_TYPE = "INTO_TYPE_KEY";
    public static final String INTO_XIANG_CUN_QUAN = "Xiangcunquan";
    public static final String INTO_CIRLCE_DETAIL = "CIRCLE_INTO";
    public static final String INTO_WENTI_ZIXUN = "WENTI_ZIXUN";
    public static final String INTO_JISHU_JIAOLIU = "JISHU_JIAOLIU";
    public static final String INTO_JISHU_ZIXUN = "JISHU_ZIXUN";

    private static final String TAG = PolicyPublishActivity.class.getSimpleName();
    /**
     * Request code for the camera and storage permission request; onPermissionsGranted and
     * onPermissionsDenied switch on it.
     */
    private final int OPEN_SD_REQUEST_CODE = 0xc0;
    public static final String WHERES = "wheres";
    /**
     * Selected image file paths, shared by the grid adapter, the picker's preselection and both
     * upload loops; the adapter is built on this same list object, so changing it and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private ArrayList<String> list_path = new ArrayList<String>();
    private String mIntoType;
    private ConsultImageAdapter adapter;
    private Context mContext;
    private ProgressDialog progressDialog;
    private CircleApi mNewsCircleService;
    private QuestionApi mQuestOrNoteService;
    /**
     * Value of the IDS intent extra, sent as a string part by both upload methods.
     */
    private String ids;
    /**
     * lng, lat and address are reloaded from SPUtils in every onResume and sent with each upload.
     */
    private String lng;
    private String lat;
    private String address;
    public static final String IDS = "ids";
    /**
     * Value of the WHERES intent extra (0 if absent); in click, 1 uploads through
     * issueCircleDynamic, 2 through issuePerfect(1) and 3 through issuePerfect(2).
     */
    private int wheres;
    @BindView(R.id.public_content_title)
    TextView activityTitle;

    @BindView(R.id.public_content_edittext)
    EditText editTextHint;
    @BindView(R.id.pub_con_mygridview)
    MyGridView pub_con_mygridview;
    @BindView(R.id.public_con_address)
    TextView public_con_address;
    @BindView(R.id.public_con_product)
    TextView rightBottomProductArea;
    @BindView(R.id.public_cen_bom)
    RelativeLayout public_cen_bom;


    private void initEdit() {
        editTextHint.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;


            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = editTextHint.getSelectionStart();
                selectionEnd = editTextHint.getSelectionEnd();


            }
        });


    }

    /**
     * 初始化GridView
     */
    private void initGridview() {
        // Each cell is a fifth of the display width, for example 216 px on a 1080 px screen; the 9
        // passed to the adapter matches the picker's setMaxTotal(9).
        int w = getWindowManager().getDefaultDisplay().getWidth() / 5;

        adapter = new ConsultImageAdapter(list_path, this, w, 9);
        pub_con_mygridview.setAdapter(adapter);
        pub_con_mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // the cell after the last image is the "add" button
                if (position == list_path.size()) {
                    // Both permissions must already be held to open the picker; otherwise a dialog
                    // explains why, and its button sends the request, whose result reaches
                    // onPermissionsGranted through onRequestPermissionsResult.
                    if (EasyPermissions.hasPermissions(PolicyPublishActivity.this, "android.permission.READ_EXTERNAL_STORAGE"
                            , "android.permission.CAMERA")) {
                        openPickerSelect();
                    } else {
                        new AlertDialog.Builder(PolicyPublishActivity.this)
                                .setTitle("添加发布图片时，需要访问您的相机权限和外部存储权限,用于上传展示图片")

                                .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {


                                        EasyPermissions.requestPermissions(PolicyPublishActivity.this, "添加发布图片时，需要访问您的相机权限和外部存储权限",
                                                OPEN_SD_REQUEST_CODE, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");



                                    }
                                })
                                .show();

                    }


                } else {

                    // Any cell before the add button is an image, so a tap removes it; with three
                    // images, positions 0 to 2 remove an image and position 3 is the add cell. The
                    // adapter is then rebuilt on the same list at the same cell width.
                    list_path.remove(position);
                    adapter = new ConsultImageAdapter(list_path, PolicyPublishActivity.this, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
                    pub_con_mygridview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Strips emoji from the text, wraps each selected path as a file part named "multipartFiles"
     * using the file's own name, and posts the parts with ids, the text, lng, lat and address to
     * the circle service.
     */
    private void issueCircleDynamic() {

        String filterContent = emoji_utils.filterEmoji(editTextHint.getText().toString());
        List<MultipartBody.Part> imgs = new ArrayList<>();
        for (int p = 0; p < list_path.size(); p++) {
            File file = new File(list_path.get(p));
            RequestBody photo_body = ApiClient.canvertMultipartArguments(file);
            imgs.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), photo_body));
        }

        mNewsCircleService.issueCircleDynamic(imgs, ApiClient.canvertStrArguments(ids), ApiClient.canvertStrArguments(filterContent), ApiClient.canvertStrArguments(lng), ApiClient.canvertStrArguments(lat), ApiClient.canvertStrArguments(address))
                .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
                // progressDialog was created in click just before this request started, so it is
                // set when either callback runs.
                progressDialog.dismiss();
                Toasts.toasty_warning(mContext, "网络繁忙，请稍后重试");

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                if (baseEntity.isResult()) {

                    // Plain string events go to EventBus subscribers elsewhere in the app, telling
                    // them to reload their data after a successful post.
                    EventBus.getDefault().post("RefreshFindRecommendData");
                    EventBus.getDefault().post("RefCircleComment");

                    // finishActivity closes any activity this one started for a result with
                    // request code 1022 or 1387.
                    finishActivity(1022);
                    finishActivity(1387);
                    finish();
                    Toasts.toasty_success(mContext, baseEntity.getMessage());

                } else {
                    Toasts.toasty_err(mContext, baseEntity.getMessage());
                }
                // The dialog is dismissed on both branches, success and server-side rejection.
                progressDialog.dismiss();
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Builds the same emoji-filtered text and image parts as issueCircleDynamic, and also sends
     * type (1 or 2, from click) and the "code" value stored in SPUtils to the question/note
     * service.
     */
    private void issuePerfect(int type) {
        String pickId = SPUtils.getString(this, "code");
        String filterContent = emoji_utils.filterEmoji(editTextHint.getText().toString());
        List<MultipartBody.Part> imgs = new ArrayList<>();
        for (int p = 0; p < list_path.size(); p++) {
            File file = new File(list_path.get(p));
            RequestBody photo_body = ApiClient.canvertMultipartArguments(file);
            imgs.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), photo_body));
        }
        mQuestOrNoteService.issueQuestionnote(imgs, ApiClient.canvertStrArguments(String.valueOf(type)), ApiClient.canvertStrArguments(pickId), ApiClient.canvertStrArguments(ids), ApiClient.canvertStrArguments(filterContent),
                ApiClient.canvertStrArguments(lng), ApiClient.canvertStrArguments(lat), ApiClient.canvertStrArguments(address)).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Toasts.toasty_warning(mContext, "网络繁忙，请稍后重试");

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                // The dialog closes before the result is checked, so it is gone whether the server
                // accepts or rejects the post.
                progressDialog.dismiss();
                if (baseEntity.isResult()) {
                    // On success, subscribers to this string event reload, and activities started
                    // with request codes 1021 or 1387 are closed before this one finishes.
                    EventBus.getDefault().post("RefreshDataForVillageMarket");
                    finishActivity(1021);
                    finishActivity(1387);

                    Toasts.toasty_success(mContext, baseEntity.getMessage());
                    finish();
                } else {
                    Toasts.toasty_err(mContext, baseEntity.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @OnClick({R.id.public_content_backspace, R.id.pub_content_sure})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.public_content_backspace:
                finish();

                break;
            case R.id.pub_content_sure:
                // Text is required: input that is empty after trimming is rejected even when
                // images are attached.
                if (TextUtils.isEmpty(editTextHint.getText().toString().trim())) {
                    Toasts.toasty_err(this, "请输入文字");
                } else {
                    // The dialog is shown before the request starts; touching outside it will not
                    // dismiss it, but the back key can.
                    progressDialog = ProgressDialog.show(PolicyPublishActivity.this, "请稍后", "正在上传，请稍后...", false);  //等待显示
                    progressDialog.setCanceledOnTouchOutside(false);

                    progressDialog.setCancelable(true);
                    if (wheres == 1) {
                        issueCircleDynamic();

                    } else if (wheres == 2) {
                        issuePerfect(1);
                    } else if (wheres == 3) {
                        issuePerfect(2);
                    }

                }
                break;
        }
    }

    /*选择图片*/
    private void openPickerSelect() {
        // Multi-select picker with a camera option, capped at 9. It is preselected with the
        // current list so the user edits the existing choice, and it returns under request code
        // 9913.
        PickerSelectIntent pickerSelect = new PickerSelectIntent(this);
        pickerSelect.setSelectModel(SelectModel.MULTI);
        pickerSelect.setShowCarema(true);
        pickerSelect.setMaxTotal(9);
        pickerSelect.setSelectedPaths(list_path);
        startActivityForResult(pickerSelect, 9913);
    }

    /**
     * Runs both for the back button and after a successful upload, clearing the image cache and
     * hiding the soft keyboard if it is showing.
     */
    @Override
    public void finish() {
        super.finish();
        cleanFuminImageCache();
        if (BaseActivity.isSoftInputShow(this)) {
            closeKeybord();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the picker is cancelled, leaves the current selection
        // unchanged.
        if (requestCode == 9913 && data != null) {
            // The picker returns the whole selection, so the list is replaced rather than
            // appended; clearing it in place keeps the adapter's reference valid.
            list_path.clear();
            List<String> replacePath = new ArrayList<>();
            replacePath.addAll(data.getStringArrayListExtra("select_result"));
            list_path.addAll(replacePath);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_content_);

        ButterKnife.bind(this);

        this.mContext = this;
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mNewsCircleService = ApiClient.getInstance().createService(CircleApi.class);
        mQuestOrNoteService = ApiClient.getInstance().createService(QuestionApi.class);
        initEdit();

        // Clears the image cache on entry as well as in finish.
        cleanFuminImageCache();
        Intent mIntent = getIntent();
        mIntoType = mIntent.getStringExtra(INTO_TYPE);
        wheres = getIntent().getIntExtra(WHERES, 0);

        // Posts to the circle endpoint hide the bottom bar holding the address and area labels.
        if (wheres == 1) {
            public_cen_bom.setVisibility(View.GONE);
        }
        // These branches read the "productnames" extra; a name containing "农村大集" is shown as-is,
        // any other name gets "专区" appended, e.g. "苹果" becomes "苹果专区".
        if (wheres == SpecialtyAreaActivity.POLICY_CONSULT) {
            activityTitle.setText("发布");
            editTextHint.setHint("发布服务、买卖产品、求职招工");
            if (mIntent.getStringExtra("productnames").contains("农村大集")) {
                rightBottomProductArea.setText("农村大集");
            } else {
                rightBottomProductArea.setText(mIntent.getStringExtra("productnames") + "专区");
            }


        }
        if (wheres == SpecialtyAreaActivity.POLICY_EXCHANGE) {
            rightBottomProductArea.setText(mIntent.getStringExtra("productnames") + "专区");
        }
        ids = getIntent().getStringExtra(IDS);

        initGridview();
        // Uses placeholder text when no address has been saved yet.
        String addres = SPUtils.getString(this, "address");
        if (addres == null) {
            addres = "暂未确定位置";


        }
        public_con_address.setText(addres);
        // INTO_TYPE is checked after the wheres branches, so a matching type overrides the title,
        // hint and area label set above.
        if (INTO_XIANG_CUN_QUAN.equals(mIntoType)) {
            activityTitle.setText("发布");
            rightBottomProductArea.setText("农村大集");
            editTextHint.setHint("发布服务、买卖产品、求职招工");
        } else if (INTO_CIRLCE_DETAIL.equals(mIntoType)) {
            activityTitle.setText("发动态");
            editTextHint.setHint("分享新鲜事");

        } else if (INTO_WENTI_ZIXUN.equals(mIntoType)) {

            activityTitle.setText("发布咨询");
            editTextHint.setHint("请详细描述您的问题");
            rightBottomProductArea.setText(mIntent.getStringExtra("productnames") + "专区");
        } else if (INTO_JISHU_JIAOLIU.equals(mIntoType)) {
            editTextHint.setHint("有什么新消息分享给大家吧！");

            activityTitle.setText("发布");
            rightBottomProductArea.setText(mIntent.getStringExtra("productnames") + "专区");


        } else if (INTO_JISHU_ZIXUN.equals(mIntoType)) {
            activityTitle.setText("发布咨询");
            editTextHint.setHint("请详细描述您的问题");
            rightBottomProductArea.setText(mIntent.getStringExtra("productnames") + "专区");

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        switch (requestCode) {


            // Only the image permission request is handled here; the toast tells the user to
            // enable the permission in app settings.
            case OPEN_SD_REQUEST_CODE:
                Toasts.toasty_warning(mContext, "您拒绝权限会影响功能使用，您可以到应用程序管理中进行打开外部存储权限");


                break;
            default:
                break;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        switch (requestCode) {

            // Both permissions are rechecked because this callback can fire when only some of the
            // requested permissions were granted.
            case OPEN_SD_REQUEST_CODE://打开SD卡选图片
                // Once both are granted the picker opens right away, continuing the tap that asked for it.
                if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE"
                        , "android.permission.CAMERA")) {
                    openPickerSelect();
                }

                break;

            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return to the screen, so the location is
        // loaded before any confirm tap and reflects the latest saved values.
        lng = SPUtils.getString(this, "lng");
        lat = SPUtils.getString(this, "lat");
        address = SPUtils.getString(this, "address");

    }
}

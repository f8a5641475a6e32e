/*
 * Collects a registration form (inviter, one or more products, name, card number and phone), posts
 * it as JSON, and lets the user photograph a document so its OCR text can be copied into the
 * fields. onCreate binds the views, builds the API service and loading dialog, then initData
 * fetches the product and inviter lists behind two auto-complete fields. The fetched entries are
 * kept in goodList and list so that the submit click can map the typed names back to ids. A photo
 * goes through the camera permission check, getPicFromCamera, onActivityResult, Luban compression
 * and the OCR upload, whose text is shown in a selectable dialog.
 */
package city.village.admin.cityvillage.ui_pay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.AppService;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseResponse2;
import city.village.admin.cityvillage.bean.OCREntity;
import city.village.admin.cityvillage.bean.PayInviterInfo;
import city.village.admin.cityvillage.utils.CopyLinkTextHelper;
import city.village.admin.cityvillage.utils.ImageCaptureManager;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.xiaoguang.selecttext.SelectTextHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FengshoubaoRegisterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private String TAG = FengshoubaoRegisterActivity.class.getSimpleName();
    @BindView(R.id.mViewHead)
    View mViewHead;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;
    /**
     * Used as the EasyPermissions request code for the camera permission, not as an activity
     * result code; onPermissionsGranted and onPermissionsDenied branch on it.
     */
    private final int OPEN_SD_COVER_REQUEST_CODE = 1023;
    /**
     * Activity result code for the camera capture; lubanHandler also receives it and uses it to
     * decide that the compressed file goes to OCR.
     */
    private final int BACK_SELECT_COVER_REQUEST_CODE = 0xc81;
    /**
     * 退出当前账户
     */
    public final static String LOGOUT = "LogoutUser";

    /**
     * Shown while the OCR upload and the registration request run, and dismissed from their
     * callbacks and when the product request completes.
     */
    private LoadingDialog dialog;
    /**
     * Holds the compressed copy from Luban, not the raw camera file in tempFile.
     */
    private File mRecognitionFile;//拍照的图片文件
    private Context mContext;
    private AppService mAppService;
    private ImageCaptureManager captureManager;
    private UserApi mUserInfoService;
    /**
     * Static so the static getPicFromCamera and the instance method onActivityResult share the
     * capture target. When it is null in onActivityResult, the same path is rebuilt, so the result
     * handler does not depend on the value set during the launch.
     */
    public static File tempFile;

    private AutoCompleteTextView atv_content;

    /**
     * Inviter entries from the server, kept so the submit click can turn the typed position name
     * into an inviter id.
     */
    private List<PayInviterInfo.DataDTO> list = new ArrayList<>();
    /**
     * Product entries from the server, kept so the submit click can turn typed product names into
     * ids.
     */
    private List<PayInviterInfo.DataDTO> goodList = new ArrayList<>();
    /**
     * Display strings for the inviter dropdown, appended in the same order as list.
     */
    private List<String> listArray = new ArrayList<>();
    /**
     * Display strings for the product dropdown, appended in the same order as goodList.
     */
    private List<String> goodArray = new ArrayList<>();

    /**
     * 首先向SDCard中写照片
     */
    public static void getPicFromCamera(Activity activity, int requestCode) {
        // File(parent, child) joins the two parts, so the leading slash in the child name still
        // gives a file inside the app's pictures directory. Each capture overwrites the same file.
        tempFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/wy_head.jpg");
        // 启动拍照,并保存到临时文件
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, "city.village.admin.cityvillage.provider", tempFile));
        } else {
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera app writes the full image to tempFile, which is why onActivityResult ignores
        // the returned intent data.
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns another result code and is ignored, so nothing is compressed
        // or uploaded.
        if (resultCode == RESULT_OK) {
            // Luban loads a list of paths, so the single capture path is wrapped in a one-element
            // list.
            List<String> list = new ArrayList<>();
            if (requestCode == BACK_SELECT_COVER_REQUEST_CODE) {
                if (tempFile == null) {
                    tempFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/wy_head.jpg");
                }
                list.add(tempFile.getAbsolutePath());
                lubanHandler(requestCode, list);
            }
        }
    }


    /**
     * Starts two independent requests, each with an empty name, to fill the product and inviter
     * dropdowns. Each success replaces its entry list and builds a new adapter.
     */
    private void initData() {
        //商品
        mUserInfoService.getAgriProductListByName("")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<PayInviterInfo>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls either onCompleted or onError, never both, so the loading
                        // dialog is dismissed here only when the product request succeeds.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(FengshoubaoRegisterActivity.this, "获取产品失败");
                    }

                    @Override
                    public void onNext(PayInviterInfo notificationEntity) {
                        // A response whose result flag is false is reported like a network error
                        // and leaves the product dropdown unchanged.
                        if (notificationEntity.getResult()) {
                            List<PayInviterInfo.DataDTO> data = notificationEntity.getData();
                            goodList.clear();
                            goodList.addAll(data);
                            for (PayInviterInfo.DataDTO model : goodList) {
                                // The submit click compares the typed text against these same
                                // names with spaces removed.
                                goodArray.add(model.getName());
                            }
                            //适配器adapter
                            ArrayAdapter adapter = new ArrayAdapter(FengshoubaoRegisterActivity.this, android.R.layout.simple_dropdown_item_1line, goodArray);
                            // With the CommaTokenizer set in onCreate, each picked suggestion is
                            // followed by ", ", so several products can be chosen in one field.
                            multiAutoCompleteTextView.setAdapter(adapter);

                        } else {
                            Toasts.toasty_err(FengshoubaoRegisterActivity.this, "获取产品失败");
                        }
                    }
                });

        //邀请人
        mUserInfoService.getAPayInviterInfoByName("")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<PayInviterInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(FengshoubaoRegisterActivity.this, "获取邀请人失败");
                    }

                    @Override
                    public void onNext(PayInviterInfo notificationEntity) {
                        if (notificationEntity.getResult()) {
                            List<PayInviterInfo.DataDTO> data = notificationEntity.getData();
                            list.clear();
                            list.addAll(data);
                            for (PayInviterInfo.DataDTO model : list) {
                                // Inviters are shown by position name, and the submit click
                                // matches against getPositionName, not getName.
                                listArray.add(model.getPositionName());
                            }

                            //适配器adapter
                            ArrayAdapter adapter = new ArrayAdapter(FengshoubaoRegisterActivity.this, android.R.layout.simple_dropdown_item_1line, listArray);
                            atv_content.setAdapter(adapter);

                        } else {
                            Toasts.toasty_err(FengshoubaoRegisterActivity.this, "获取邀请人失败");
                        }
                    }
                });

    }

    /**
     * Compresses the listed images into the app's image cache directory. Files no larger than the
     * ignoreBy threshold of 1000 (Luban measures it in KB) are left uncompressed. onSuccess runs
     * once per file, so with the single capture path it runs once.
     */
    private void lubanHandler(final int requestCode, final List<String> list) {
        Luban.with(mContext).load(list).ignoreBy(1000).setTargetDir(getFuminImageCacheDir()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                if (requestCode == BACK_SELECT_COVER_REQUEST_CODE) {
                    mRecognitionFile = file;
                    dialog.show();
                    if (mRecognitionFile != null) {
                        // The image is sent under the form part name "multipartFile", which is the
                        // name the OCR endpoint reads.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", mRecognitionFile.getName(), ApiClient.canvertMultipartArguments(mRecognitionFile));
                        mUserInfoService.getOCRText(part)
                                .compose(ApiClient.defaultSchedulers())
                                .subscribe(new rx.Subscriber<OCREntity>() {

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog.dismiss();
                                        Toasts.toasty_success(mContext, "识别失败，请重新选择图片");
                                    }

                                    @Override
                                    public void onNext(final OCREntity baseEntity) {
                                        dialog.dismiss();
                                        // When the response carries no data, the loading dialog is
                                        // still closed, but no text dialog appears.
                                        if (baseEntity.getData() != null) {
                                            OnBindView<CustomDialog> baseFiled = new OnBindView<CustomDialog>(R.layout.dialog_select_text) {
                                                @Override
                                                public void onBind(CustomDialog dialog, View rootView) {
                                                    //标题
                                                    TextView tv_title = rootView.findViewById(R.id.tv_title);
                                                    tv_title.setText("这是识别到的内容，请选择复制");
                                                    //内容
                                                    final TextView tv_content = rootView.findViewById(R.id.tv_content);
                                                    tv_content.setText(baseEntity.getData().getContent());
                                                    //下一步
                                                    TextView tv_ok = rootView.findViewById(R.id.tv_ok);
                                                    tv_ok.setOnClickListener(v -> {
                                                        // Here dialog is the CustomDialog passed to onBind,
                                                        // which shadows the LoadingDialog field, so this
                                                        // closes the text popup.
                                                        dialog.dismiss();
                                                    });

                                                    // Makes tv_content selectable. The copy item calls
                                                    // copySelectedText, which reads selectStr, so the
                                                    // user must select text first for there to be
                                                    // anything to copy.
                                                    final SelectTextHelper selectTextHelper = new SelectTextHelper.Builder(tv_content).setSelectedColor(ContextCompat.getColor(FengshoubaoRegisterActivity.this, R.color.blue_6))
                                                            // 设置有滚动控件时为false
                                                            .setScrollShow(false)
                                                            // 添加自定义操作项（最好为图标）
                                                            .addItem(R.mipmap.icon_copy, "复制", () -> {
                                                                copySelectedText();
                                                            }).build();
                                                    // 操作项监听器
                                                    selectTextHelper.setSelectListener(
                                                            new SelectTextHelper.OnSelectListener() {
                                                                @Override
                                                                public void onTextSelected(CharSequence content) {
                                                                    // Stores the latest selection so the copy item can
                                                                    // reach it outside this listener.
                                                                    selectStr = String.valueOf(content);
                                                                }

                                                                @Override
                                                                public void onScrolling() {
                                                                    // Hides the copy popup while the text scrolls, so it
                                                                    // does not float away from the selection.
                                                                    selectTextHelper.dismissOperateWindow();
                                                                }

                                                                @Override
                                                                public void onClick(View v) {

                                                                }

                                                                @Override
                                                                public void onLongClick(View v) {

                                                                }

                                                                @Override
                                                                public void onDismiss() {

                                                                }

                                                                @Override
                                                                public void onReset() {

                                                                }

                                                                @Override
                                                                public void onSelectAllShowCustomPop() {

                                                                }

                                                                @Override
                                                                public void onDismissCustomPop() {

                                                                }

                                                                @Override
                                                                public void onClickUrl(String url) {

                                                                }

                                                            });

                                                }
                                            };
                                            CustomDialog.show(baseFiled).setMaskColor(Color.parseColor("#4D000000"));
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached when Luban fails to compress, before any upload has started.
                Toasts.toasty_err(mContext, "识别失败，请重新选择图片");
            }
        }).launch();
    }

    private void copySelectedText() {
        // Copies whatever the last onTextSelected stored; selectStr is null if nothing has been
        // selected since the activity started.
        CopyLinkTextHelper.getInstance(FengshoubaoRegisterActivity.this).CopyText(selectStr);
    }

    /**
     * Written by the OCR dialog's select listener and read by copySelectedText; its value lasts
     * past the dialog that set it.
     */
    private String selectStr;
    private String verName;

    /**
     * Builds the capture intent through ImageCaptureManager; any exception while building or
     * launching it shows the no-camera message instead.
     */
    private void openCamera(int requestCode) {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(this,
                    R.string.msg_no_camera,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matched only in the permission callbacks, where a denial shows a message and a grant does
     * nothing.
     */
    private static final int READ_WRITE_STORAGE = 0x01;
    private static final String[] strings = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengshoubao);
        // Must run before ImmersionBar, which uses the bound mViewHead as its title bar.
        ButterKnife.bind(this);
        // Gives the status bar the write colour with dark icons and pads mViewHead so the content
        // stays below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.write).titleBar(mViewHead).statusBarDarkFont(true).init();

        captureManager = new ImageCaptureManager(this);
        mContext = this;
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        dialog = new LoadingDialog(FengshoubaoRegisterActivity.this);
        // These two views are found by hand rather than by ButterKnife. They must be assigned
        // before initData, because its callbacks set adapters on them.
        atv_content = findViewById(R.id.atv_content);
        multiAutoCompleteTextView = findViewById(R.id.multauto_text);
        // Splits the product text on commas, so each comma-separated part gets its own
        // suggestions.
        multiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        initData();
    }


    private MultiAutoCompleteTextView multiAutoCompleteTextView;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁沉浸式
        ImmersionBar.with(this).destroy();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (requestCode == READ_WRITE_STORAGE) {
            Toasts.toasty_err(this, "拒绝权限会使下载失败，请到权限管理中心开启权限");
        } else if (requestCode == OPEN_SD_COVER_REQUEST_CODE) {
            Toasts.toasty_warning(this, "功能需要您允许读取您的外部存储权限");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        if (requestCode == READ_WRITE_STORAGE) {

        } else if (requestCode == OPEN_SD_COVER_REQUEST_CODE) {
            // Once camera access is granted, the capture starts at once, without another tap.
            getPicFromCamera(this, BACK_SELECT_COVER_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.mImgBack, R.id.mRelaExit, R.id.rl_picture})
    public void onViewClicked(View view) {
        // mRelaExit is the submit button: it validates the form and registers.
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.rl_picture:
                // With the permission already held, the capture starts at once.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    getPicFromCamera(this, BACK_SELECT_COVER_REQUEST_CODE);
                } else {
                    // Explains the reason first; the permission is requested only when the neutral
                    // button is tapped, and the answer comes back through
                    // onRequestPermissionsResult.
                    new AlertDialog.Builder(mContext)
                            .setTitle("识别图片需要访问您的相机权限，用于识别图片")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    EasyPermissions.requestPermissions(FengshoubaoRegisterActivity.this,
                                            "识别图片需要访问您的相机权限，用于识别图片",
                                            OPEN_SD_COVER_REQUEST_CODE,
                                            Manifest.permission.CAMERA
                                    );
                                }
                            })
                            .show();
                }
                break;
            case R.id.mRelaExit:
                // An empty inviter field is rejected before any matching is tried.
                if (atv_content.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "请选择邀请人");
                    return;
                }
                String payId = "";
                // Spaces are removed from both the stored name and the typed text. For example,
                // a stored "Li Ming" matches both the typed "LiMing" and "Li Ming". If several
                // entries match, the last one's inviter id wins.
                if (!atv_content.getText().toString().isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPositionName().replace(" ", "").equals(atv_content.getText().toString().replace(" ", ""))) {
                            payId = list.get(i).getInviterId();
                        }
                    }
                    // Text that matches no stored position name leaves payId empty and stops the
                    // submit.
                    if (payId.isEmpty()) {
                        Toasts.toasty_warning(mContext, "请选择正确的邀请人");
                        return;
                    }
                }
                // From here on, list is a local list of product ids; it hides the inviter field of
                // the same name for the rest of this case.
                List<String> list = new ArrayList<>();
                if (multiAutoCompleteTextView.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "请选择产品");
                    return;
                }
                if (!multiAutoCompleteTextView.getText().toString().isEmpty()) {
                    // Spaces are removed before splitting. For example, "Apple, Pear, " becomes
                    // "Apple,Pear," and String.split drops the trailing empty string, giving
                    // ["Apple", "Pear"].
                    String[] split = multiAutoCompleteTextView.getText().toString().replace(" ", "").split(",");
                    // The outer loop runs over products, so ids come out in product-list order. A
                    // name typed twice adds its id twice, and parts that match no product are
                    // skipped.
                    for (int i1 = 0; i1 < this.goodList.size(); i1++) {
                        for (String s : split) {
                            if (this.goodList.get(i1).getName().replace(" ", "").equals(s)) {
                                list.add(this.goodList.get(i1).getId());
                            }
                        }
                    }

                    // Fails only when none of the typed parts matched a product.
                    if (list.isEmpty()) {
                        Toasts.toasty_warning(mContext, "请选择正确的产品");
                        return;
                    }
                }
                // Name and card number must be non-empty; the phone field is sent as typed.
                if (et_name.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "姓名不能为空");
                    return;
                }
                if (et_id.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "卡号不能为空");
                    return;
                }
                //注册
                register(payId, list);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the form as a JSON object whose values are all strings; the product ids travel as one
     * comma-joined string, not as a JSON array.
     */
    private void register(String payId, List<String> list) {
        dialog.show();
        Gson gson = new Gson();
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the ids with commas and no trailing separator. For example, ["7", "9"] gives
        // "7,9", and an empty list gives "".
        for (int i1 = 0; i1 < list.size(); i1++) {
            if (i1 != 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(list.get(i1));
        }
        gson.toJson(list);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("name", et_name.getText().toString());
        stringMap.put("inviterId", payId);
        stringMap.put("bankCard", et_id.getText().toString());
        stringMap.put("phone", et_phone.getText().toString());
        stringMap.put("productIdList", String.valueOf(stringBuffer));
        // Serialises the map to one JSON object, such as
        // {"name":…,"inviterId":…,"bankCard":…,"phone":…,"productIdList":"7,9"}; HashMap does not
        // fix the key order.
        String s = new Gson().toJson(stringMap);
        //注册
        mUserInfoService.fRegister(ApiClient.canvertJsonArguments(s))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<BaseResponse2>() {

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_success(mContext, "注册失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseResponse2 baseEntity) {
                        // Only the code "00" counts as success; any other code shows the server's
                        // message and keeps the form open so it can be corrected.
                        if (baseEntity.getCode().equals("00")) {
                            Toasts.toasty_success(mContext, "注册成功");
                            // Finishing after starting MoneyActivity removes this form from the
                            // back stack.
                            startActivity(new Intent(FengshoubaoRegisterActivity.this, MoneyActivity.class));
                            finish();
                        } else {
                            Toasts.toasty_err(mContext, baseEntity.getMessage());

                        }
                    }
                });

    }

    /**
     * Opens the photo picker in single-select mode, limited to one photo, with a camera tile
     * shown; the result comes back to onActivityResult with the given request code.
     */
    private void selectStoreCover(int requestCode) {
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true); // 是否显示拍摄图片
        intent.setMaxTotal(1); // 最多选择照片数量
        startActivityForResult(intent, requestCode);
    }
}

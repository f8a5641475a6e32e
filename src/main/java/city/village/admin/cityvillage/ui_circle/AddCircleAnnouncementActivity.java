/*
 * Screen for writing a circle announcement with a title, a body and at most one picture. The
 * target circle id comes from the "circle_id" intent extra. Adding a picture needs storage and
 * camera permissions, granted through EasyPermissions with an explanatory dialog first. The picker
 * result arrives in onActivityResult and fills list_path. Publishing checks the title and body,
 * shows a progress dialog and posts a multipart request. A successful post closes the screen.
 */
package city.village.admin.cityvillage.ui_circle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * 功能描述: 添加圈子公告界面
 */
public class AddCircleAnnouncementActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code matched in onPermissionsGranted and onPermissionsDenied to tell this permission
     * request apart.
     */
    private static final int OPEN_SD_REQUEST_CODE = 201;
    private Context mContext;
    ImageView editnotice_tuichu;//退出
    ImageView editnotice_jiahao;//相片
    TextView editnotice_text;//文字
    TextView editnotice_fabu;//发布//按钮
    RelativeLayout editnotice_addimage;//图片
    EditText editnotice_edit;//标题
    EditText editnotice_content;//正文
    ProgressDialog progressDialog;
    int nunm;//判断输入内容是否为空
    String circle_id;//圈子id
    private CircleApi mNewsCircleService;//请求的接口
    /**
     * 图片路径
     **/
    private ArrayList<String> list_path = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_edit_notice);
        mContext = this;
        mNewsCircleService = ApiClient.getInstance().createService(CircleApi.class);
        editnotice_tuichu = findViewById(R.id.editnotice_tuichu);//退出
        editnotice_jiahao = findViewById(R.id.editnotice_jiahao);//照片
        editnotice_text = findViewById(R.id.editnotice_text);//添加图片
        editnotice_fabu = findViewById(R.id.editnotice_fabu);//发布
        editnotice_addimage = findViewById(R.id.editnotice_addimage);//图片
        editnotice_edit = findViewById(R.id.editnotice_edit);//标题
        editnotice_content = findViewById(R.id.editnotice_content);//正文
        initListener();
        // Read after the listeners are wired; it is only used later, when building the submit
        // request.
        circle_id = getIntent().getStringExtra("circle_id");//圈子id
    }

    private void initListener() {
        //点击退出
        editnotice_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishActivity closes any activity this one started with request code 29008;
                // finish then closes this screen.
                finishActivity(29008);
                finish();
            }
        });
        //添加照片
        editnotice_jiahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must already be held to open the picker directly; if either is
                // missing, the dialog explains why before asking.
                if (EasyPermissions.hasPermissions(AddCircleAnnouncementActivity.this,
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    addAnnouncementPicture();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("请允许读取您的SD卡存储(外部存储)和拍照的权限，" +
                                    "用于添加产品照片")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The system answer comes back through
                                    // onRequestPermissionsResult, which forwards it to
                                    // EasyPermissions. EasyPermissions then calls
                                    // onPermissionsGranted or onPermissionsDenied with this code.
                                    EasyPermissions.requestPermissions(AddCircleAnnouncementActivity.this,
                                            "打开您的图库，需要您允许访问存储权限和相机权限",
                                            OPEN_SD_REQUEST_CODE, "android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.CAMERA");
                                }
                            }).show();
                }
            }
        });
        editnotice_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nunm == 1) {
                    Toast.makeText(AddCircleAnnouncementActivity.this, "请输入正文", Toast.LENGTH_SHORT).show();
                } else {
                    // Trimming means a title or body of only spaces counts as empty and is
                    // rejected by the checks below.
                    String title = editnotice_edit.getText().toString().trim();
                    String content = editnotice_content.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        Toasts.toasty_warning(AddCircleAnnouncementActivity.this, "标题不能为空");
                    } else {
                        if (TextUtils.isEmpty(content)) {
                            Toasts.toasty_warning(AddCircleAnnouncementActivity.this,
                                    "内容不能为空");
                        } else {
                            // 数据通过校验
                            //创建进度弹窗
                            progressDialog = ProgressDialog.show(AddCircleAnnouncementActivity.this, "提示", "正在上传，请稍后...", false);
                            //点击外部不可取消，按返回键可取消
                            progressDialog.setCanceledOnTouchOutside(false);
                            // The dialog cannot be dismissed by tapping outside it, but the back
                            // key dismisses it; the request is still sent.
                            progressDialog.setCancelable(true);
                            //发布信息
                            submitAnnouncement();
                        }
                    }
                }
            }
        });
    }


    private void addAnnouncementPicture() {
        // Multi-select mode is capped at one picture by setMaxTotal(1). Passing the current paths
        // pre-selects the last choice.
        PickerSelectIntent intent = new PickerSelectIntent(AddCircleAnnouncementActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(1);
        intent.setSelectedPaths(list_path);
        // Request code 9916 is matched in onActivityResult to pick up the selected paths.
        startActivityForResult(intent, 9916);
    }

    /**
     * 发布公告
     */
    private void submitAnnouncement() {
        List<MultipartBody.Part> bodyParts = new ArrayList<>();
        // No picture means an empty parts list; otherwise only the first path is sent, as the form
        // field "multipartFile".
        if (list_path.size() > 0) {
            File file = new File(list_path.get(0));
            bodyParts.add(MultipartBody.Part.createFormData("multipartFile",
                    file.getName(), ApiClient.canvertMultipartArguments(file)));
        }
        // Text fields go as a map of RequestBody parts, keyed by the server's form field names.
        Map<String, RequestBody> requestBody = new HashMap<>(16);
        // Every announcement from this screen is sent with isTop set to "1".
        requestBody.put("isTop", ApiClient.canvertStrArguments("1"));     // 公告是否置顶
        requestBody.put("agriCircleGroup.id",
                ApiClient.canvertStrArguments(circle_id));  // 所属圈子ID
        requestBody.put("title", ApiClient.canvertStrArguments
                (editnotice_edit.getText().toString().trim()));  // 公告标题
        requestBody.put("content", ApiClient.canvertStrArguments
                (editnotice_content.getText().toString().trim())); // 公告内容
        // The progress dialog shown before this call is dismissed in both onError and onNext.
        mNewsCircleService.addAnnouncement(bodyParts, requestBody).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity announResultBean) {
                        progressDialog.dismiss();
                        // The server's result flag decides between success and warning; its
                        // message is shown either way.
                        if (announResultBean.isResult()) {
                            //公告发布成功
                            Toasts.toasty_success(mContext, announResultBean.getMessage());
                            // On success the screen closes the same way as the exit button.
                            finishActivity(29008);
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, announResultBean.getMessage());
                        }
                    }
                });
    }

    /***获取圖片回調**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with non-null data is handled, and the new selection
        // replaces the old one.
        if (requestCode == 9916 && data != null) {
            list_path.clear();
            list_path.addAll(data.getStringArrayListExtra("select_result"));
            //加载图片
            Glide.with(this).load(list_path.get(0)).into(editnotice_jiahao);
            //隐藏添加图片的文字
            editnotice_text.setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：按返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen like the exit button, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity(29008);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            //已授权，选择图片
            addAnnouncementPicture();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            Toast.makeText(this,
                    "拒绝此权限会影响您的功能使用，您可以到应用管理中打开外部存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result to EasyPermissions is what triggers the two
        // PermissionCallbacks methods above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

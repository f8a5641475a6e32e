/*
 * Shows one circle's details and lets the user leave it or, as its creator, edit it. onCreate
 * binds the views, reads the circle id, then checks the user's role and loads the circle data
 * through CircleApi. Renaming and picking a new avatar only change the screen and set the shared
 * changes flag. The edits are sent through modifyCircle when the user leaves by the back key or
 * the circle_detail_tuichu view. A new cover goes through the picker and the system crop screen
 * and is uploaded at once. Permission requests come back through the EasyPermissions callbacks,
 * which open the matching picker by request code.
 */
package city.village.admin.cityvillage.ui_circle;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleMsgEntity;
import city.village.admin.cityvillage.costomview.SharePopupWindow;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;
import city.village.admin.cityvillage.ui_me.PersonalQRCodeActivity;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SDCardUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.gyf.barlibrary.ImmersionBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen for one circle's details, opened with the circle id under CIRCLE_ID. It reports back
 * through setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED) with a "data" extra: "del" after
 * leaving or dissolving the circle, "upp" after a successful edit, and "111" when nothing changed.
 */
public class CircleInformationActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Set to this activity in onCreate; used as the context for toasts and dialogs, including
     * inside the network callbacks.
     */
    private Context mContext;
    private TextView cirlce_detail_name, cirlce_detail_time, circle_detail_jieshao;
    private ImageView cirlce_detail_image, circle_detail_tuichu;
    ProgressDialog progressDialog;
    private RelativeLayout touxiangxiugai, mingchengxiugai, sharess, erweimass;
    @BindView(R.id.mRelaCircleCover)
    RelativeLayout mRelaCircleCover;
    private CircleApi mNewsService;
    public static final String CIRCLE_ID = "circleId";
    /**
     * circleId comes from the launching intent. discrib is filled by loadCircleData with the
     * server's description, and names by the rename dialog. modifyCircle sends each of these only
     * when it is non-empty.
     */
    String circleId, discrib, names;
    public static final String TYPE_DELETE = "del";
    public static final String TYPE_UPDATE_DATA = "upp";
    /**
     * Compared with the data string returned by circlePower; only on a match are the creator-only
     * controls shown.
     */
    public static final String MY_CREATE_CIRCLE = "3";//自己创建的圈子
    private SharePopupWindow mSharePopupWindow;
    private String TAG = CircleInformationActivity.class.getSimpleName();
    /**
     * Path of the compressed avatar image. The picker allows one image, so it holds at most one
     * entry, and modifyCircle uploads only the first.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private RelativeLayout circle_detail_button;
    /**
     * Becomes 1 only when checkPermission confirms the user created the circle; otherwise it keeps
     * its default 0. Only the wording of the leave confirmation depends on it.
     */
    int isPower;
    // 管理员权限 ：1
    String uppdata = "UPDATE", del = "DEL";
    /**
     * Decides what leaving the screen does: 0 means nothing changed, 3 means the circle was left
     * or dissolved, and 5 means a rename or new avatar is waiting to be sent.
     */
    int changes = 0;
    @BindView(R.id.mRelaLoading)
    RelativeLayout mRelaLoading;
    @BindView(R.id.aviLoading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvExitCircle)
    TextView mTvExitCircle;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    /**
     * The avatar flow needs storage read and camera permission, while the cover flow needs only
     * storage read. The two codes let onPermissionsGranted open the right picker.
     */
    private final int OPEN_SD_REQUEST_CODE = 9432;
    private final int OPEN_SD_READ_REQUEST_CODE = 3332;

    private void initData() {

    }

    //查询当前用户在圈子中的权限
    private void checkPermission() {
        // The loading overlay is hidden on both success and error. If the request fails, or the
        // user is not the creator, the creator controls keep their layout visibility and isPower
        // stays 0.
        mNewsService.circlePower(circleId).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable throwable) {
                mRelaLoading.setVisibility(View.GONE);
                aviLoading.hide();
            }

            @Override
            public void onNext(BaseEntity entity) {
                mRelaLoading.setVisibility(View.GONE);
                aviLoading.hide();
                if (entity.isResult()) {
                    // For example, data "3" sets isPower to 1, makes the leave button, the two
                    // edit rows and the cover row visible, and relabels the exit text.
                    if (MY_CREATE_CIRCLE.equals(entity.getData())) {
                        isPower = 1;
                        circle_detail_button.setVisibility(View.VISIBLE);
                        touxiangxiugai.setVisibility(View.VISIBLE);
                        mingchengxiugai.setVisibility(View.VISIBLE);
                        mRelaCircleCover.setVisibility(View.VISIBLE);
                        mTvExitCircle.setText("解散圈子");
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //删除自己创建的圈子
    private void deleteCircle() {

        // Sends the same request whether the user is the creator or a member; only the
        // confirmation text shown beforehand differs.
        mNewsService.deleteSelfCircle(circleId).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable throwable) {
                Toasts.toasty_err(CircleInformationActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (entity.isResult()) {
                    // Records the deletion so any later leave path also reports "del". The event
                    // lets subscribers elsewhere reload their circle lists.
                    changes = 3;
                    EventBus.getDefault().post("refreshCircleData");
                    //删除成功应该更新圈子列表和圈子详情
                    Toasts.toasty_success(CircleInformationActivity.this, entity.getMessage());
                    Intent intent = new Intent(CircleInformationActivity.this, CircleDetailActivity.class);
                    intent.putExtra("data", "del");
                    setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
                    finish();
                } else {
                    Toasts.toasty_err(CircleInformationActivity.this, entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //初始化点击监听
    private void initListener() {
        // The cover row is handled by this activity's own onClick(View).
        mRelaCircleCover.setOnClickListener(this);
        //退出圈子 或 解散圈子
        circle_detail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CircleInformationActivity.this);
                builder.setTitle("确认");
                // Creators are warned that leaving dissolves the circle; other users get a plain
                // leave prompt.
                if (isPower == 1) {
                    builder.setMessage("您是圈主，退出后该圈子将被解散");
                } else {
                    builder.setMessage("您确定要退出圈子吗?");
                }
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCircle();//修改退出圈子 或 解散圈子方法
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create().show();

            }
        });

        //退出圈子监听
        circle_detail_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same three cases as the back key in onKeyDown, so both ways of
                // leaving report the same result to the caller.
                if (changes == 3) {
                    Intent intent = new Intent(CircleInformationActivity.this, CircleDetailActivity.class);
                    intent.putExtra("data", "del");
                    setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
                    finish();
                } else if (changes == 5) {
                    modifyCircle(uppdata);
                    // This dialog is stored in the progressDialog field, which modifyCircle's
                    // callbacks dismiss when the request ends.
                    progressDialog = ProgressDialog.show(CircleInformationActivity.this, "请稍后", "正在上传图片，请稍后...", false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);

                } else if (changes == 0) {
                    Intent intent = new Intent(CircleInformationActivity.this, CircleDetailActivity.class);
                    intent.putExtra("data", "111");
                    setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
                    finish();
                }

            }
        });

        //二维码点击事件
        erweimass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleInformationActivity.this, PersonalQRCodeActivity.class);
                intent.putExtra("where", 2);
                // The circle id is passed as a string under "circleid", next to a "where" value of
                // 2.
                intent.putExtra("circleid", circleId + "");
                startActivity(intent);
            }
        });
        mingchengxiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CircleInformationActivity.this);
                final EditText editText = new EditText(CircleInformationActivity.this);
                builder.setTitle("修改圈子名称");
                builder.setMessage("请输入圈子新名称");
                editText.setGravity(Gravity.CENTER);
                editText.setHint("点击输入");
                builder.setView(editText);
                // The EditText can leave the soft keyboard open after the dialog closes, so it is
                // hidden on dismiss.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 弹框消失时回调
                        if (isSoftShowing()) {
                            //键盘正在显示则隐藏键盘
                            closeKeybord();
                        }
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only an exactly empty string is rejected; text made of spaces passes and
                        // becomes the new name.
                        if ("".equals(editText.getText().toString())) {//判断输入框是否为空
                            Toast.makeText(CircleInformationActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // The new name is only shown and stored here. It reaches the server
                            // when the user leaves the screen and modifyCircle runs.
                            changes = 5;
                            cirlce_detail_name.setText(editText.getText().toString());
                            names = editText.getText().toString();
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();

            }
        });

        touxiangxiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must already be held to open the picker directly. Otherwise an
                // explanation dialog asks for them with OPEN_SD_REQUEST_CODE, and a grant reaches
                // openPickerSelect through onPermissionsGranted.
                if (EasyPermissions.hasPermissions(CircleInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && EasyPermissions.hasPermissions(CircleInformationActivity.this, Manifest.permission.CAMERA)) {
                    openPickerSelect();
                } else {
                    new android.app.AlertDialog.Builder(mContext).setTitle("需要访问您的相机和外部存储权限，用于修改头像").setNeutralButton("确认知晓",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(CircleInformationActivity.this, "需要访问您的相机和外部存储权限", OPEN_SD_REQUEST_CODE,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                                }
                            }).show();
                }
            }
        });

    }

    //圈子个人详情
    private void loadCircleData() {
        // On success the views are filled, and discrib is seeded so a later modifyCircle resends
        // the current description. On error only a toast is shown, and the views keep their layout
        // text.
        mNewsService.circleMessage(circleId).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<CircleMsgEntity>() {
            @Override
            public void onError(Throwable throwable) {
                Toasts.toasty_err(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(CircleMsgEntity entity) {
                if (entity.isResult()) {
                    cirlce_detail_name.setText(entity.getData().getName());
                    cirlce_detail_time.setText(entity.getData().getCreateDate());
                    circle_detail_jieshao.setText(entity.getData().getDescription());
                    discrib = entity.getData().getDescription();
                    // The server returns a relative path, so it is appended to the server base URL. The
                    // image is loaded at 300x300.
                    Glide.with(CircleInformationActivity.this).load(ApiClient.getBaseUrl() + entity.getData().getImageUrl()).override(300, 300).into(cirlce_detail_image);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //修改圈子方法
    private void modifyCircle(String type) {
        // The id part is always sent. For example, after a rename with no new avatar the map holds
        // id, name and the loaded description, and the file part stays null.
        Map<String, RequestBody> arguments = new HashMap<>(16);
        arguments.put("id", ApiClient.canvertStrArguments(circleId));
        if (!TextUtils.isEmpty(names)) {
            arguments.put("name", ApiClient.canvertStrArguments(names));
        }
        if (!TextUtils.isEmpty(discrib)) {
            arguments.put("description", ApiClient.canvertStrArguments(discrib));
        }
        MultipartBody.Part body = null;
        // The file part is built only when compression has produced an avatar path; if it failed,
        // list_path is empty and no image is sent.
        if (list_path.size() > 0) {
            File file = new File(list_path.get(0));
            body = MultipartBody.Part.createFormData("multipartFile", file.getName(), ApiClient.canvertMultipartArguments(file));
        }
        mNewsService.modifyCircleInfo(body, arguments).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable throwable) {
                // Both outcomes dismiss the dialog held in the progressDialog field, which both
                // callers set.
                progressDialog.dismiss();
                Toasts.toasty_err(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(BaseEntity entity) {
                progressDialog.dismiss();
                // On success the caller gets "upp" and the screen closes. On failure a warning is
                // shown and changes stays 5, so leaving again retries the upload.
                if (entity.isResult()) {
                    //刷新数据
                    Toasts.toasty_success(mContext, entity.getMessage());
                    EventBus.getDefault().post("refreshCircleData");
                    //修改成功应该更新圈子的删除和更新
                    Intent intent = new Intent(CircleInformationActivity.this, CircleDetailActivity.class);
                    intent.putExtra("data", "upp");
                    setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
                    finish();
                } else {
                    Toasts.toasty_warning(mContext, entity.getMessage());

                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * MULTI mode with a maximum of 1 lets the user pick or shoot one image, with the current
     * avatar path preselected. The result comes back to onActivityResult under 9917.
     */
    private void openPickerSelect() {
        PickerSelectIntent pickerIntent = new PickerSelectIntent(this);
        pickerIntent.setSelectModel(SelectModel.MULTI);
        pickerIntent.setShowCarema(true);
        pickerIntent.setMaxTotal(1);
        pickerIntent.setSelectedPaths(list_path);
        startActivityForResult(pickerIntent, 9917);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the share popup is open, a touch anywhere only closes the popup and is not passed
        // on to the views below.
        if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
            mSharePopupWindow.dismiss();
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //头像
        if (requestCode == 9917 && data != null) {
            // The edit flag is set as soon as the picker returns, before compression finishes.
            // list_path is cleared so an earlier image cannot be uploaded instead.
            changes = 5;
            if (list_path != null) {
                list_path.clear();
                List<String> list = new ArrayList<>();
                list.addAll(data.getStringArrayListExtra("select_result"));
                // Luban writes the compressed copy into the directory from getFuminImageCacheDir.
                // ignoreBy(500) is its size threshold in kilobytes below which a file is not
                // compressed.
                Luban.with(this).load(list).ignoreBy(500).setTargetDir(getFuminImageCacheDir()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each compressed file is appended, and the first one is shown in place of
                        // the current avatar.
                        list_path.add(file.getAbsolutePath());
                        Glide.with(CircleInformationActivity.this).load(list_path.get(0)).into(cirlce_detail_image);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure list_path stays empty, so a later modifyCircle sends the name
                        // and description without an image.
                        Toasts.toasty_err(mContext, "图片处理失败，请重新选择");
                    }
                }).launch();
            }
        }

        //封面
        if (requestCode == COVER_REQUEST_CODE && data != null) {
            try {
                // The picked path is handed to the system crop screen rather than uploaded
                // directly. The cropped result comes back under CROP_RETURN_REQUEST_CODE.
                if (mPictureCoverList != null) {
                    mPictureCoverList.clear();
                    List<String> list = new ArrayList<>();
                    list.addAll(data.getStringArrayListExtra("select_result"));
                    mPictureCoverList.clear();
                    mPictureCoverList.addAll(list);
                    String path = mPictureCoverList.get(0);

                    Intent it = new Intent("com.android.camera.action.CROP");
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //使用FileProvider将content://... 转换
                        imageUri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getApplicationInfo().packageName + ".provider", new File(Uri.parse(path).getPath()));
                    } else { //Android 7.0以下
                        imageUri = Uri.fromFile(new File(Uri.parse(path).getPath()));
                    }
                    it.setDataAndType(imageUri, "image/*");
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    it.putExtra("crop", "true");
                    //设置大小比例
                    it.putExtra("aspectX", 135);
                    it.putExtra("aspectY", 75);
                    //设置输出大小
                    it.putExtra("outputX", 1080);
                    it.putExtra("outputY", 600);
                    it.putExtra("scale", true);
                    it.putExtra("scaleUpIfNeeded", true);

                    // The crop is written to mCropFile, and return-data false keeps the bitmap out
                    // of the result Intent.
                    it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
                    it.putExtra("return-data", false);

                    it.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
                    it.putExtra("noFaceDetection", true); // no face detection
                    startActivityForResult(it, CROP_RETURN_REQUEST_CODE);
                }
            } catch (Exception e) {
                // Any exception here ends the cover flow with only this toast. That includes an
                // empty picker result or no app able to handle the crop action.
                Toasts.toasty_err(mContext, "图片裁剪失败，请稍后重试");
            }
        }
        // Only a crop that returns RESULT_OK is uploaded; a cancelled crop uploads nothing.
        if (requestCode == CROP_RETURN_REQUEST_CODE && resultCode == RESULT_OK) {

            if (mCropFile != null && mCropFile.exists()) {
                // mCropFile was set in onClick before the picker opened; when it is null or missing there is
                // nothing to upload.
                saveCircleCover(circleId, mCropFile);
            }

        }

    }

    // 圈子封面
    private File mCropFile;
    /**
     * mCropFile is the fixed file CircleCover.png in the Fumin directory. onClick deletes it
     * before each pick, so its existence after cropping shows that the crop wrote new output.
     */
    private ArrayList<String> mPictureCoverList = new ArrayList<>();
    /**
     * These codes must differ from each other and from 9917, because onActivityResult tells the
     * flows apart by code alone.
     */
    public static final int COVER_REQUEST_CODE = 0x1;
    private static final int CROP_RETURN_REQUEST_CODE = 0x02;

    @Override
    public void onClick(View v) {
        // Only the cover row is routed here. The folder is created and any old crop file is
        // removed before picking starts.
        if (v.getId() == R.id.mRelaCircleCover) {
            File file = new File(SDCardUtils.getRootDirectoryPath() + File.separator + "Fumin");
            if (!file.exists()) {
                file.mkdirs();
            }
            mCropFile = new File(file.getAbsolutePath() + File.separator + "CircleCover.png");
            if (mCropFile.exists()) {
                mCropFile.delete();
            }
            // The cover flow needs only storage read permission. A grant for
            // OPEN_SD_READ_REQUEST_CODE reaches pictureSelect through onPermissionsGranted.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pictureSelect();
            } else {
                new AlertDialog.Builder(mContext).setTitle("需要访问您的相机和外部存储权限，用于修改头像").setNeutralButton("确认知晓",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EasyPermissions.requestPermissions(CircleInformationActivity.this, "需要访问您的相机和外部存储权限", OPEN_SD_READ_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }).show();
            }
        }
    }

    /**
     * Works like openPickerSelect, but preselects the last cover path and returns under
     * COVER_REQUEST_CODE, so the result starts the crop step.
     */
    private void pictureSelect() {
        PickerSelectIntent pickerIntent = new PickerSelectIntent(this);
        pickerIntent.setSelectModel(SelectModel.MULTI);
        pickerIntent.setShowCarema(true);
        pickerIntent.setMaxTotal(1);
        pickerIntent.setSelectedPaths(mPictureCoverList);
        startActivityForResult(pickerIntent,COVER_REQUEST_CODE);
    }

    //保存圈子封面
    private void saveCircleCover(String circleId, File file) {
        // This local dialog hides the progressDialog field and is the one the callbacks below
        // dismiss.
        ProgressDialog progressDialog = ProgressDialog.show(this, "请稍后", "正在上传封面，请稍后...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", file.getName(), ApiClient.canvertMultipartArguments(file));
        // The cover is uploaded at once and does not touch changes. On success the
        // "RefCircleDetail" event is posted and the screen stays open.
        mNewsService.uploadCircleCover(body, ApiClient.canvertStrArguments(circleId)).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                Toasts.toasty_err(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(BaseEntity entity) {
                progressDialog.dismiss();
                if (entity.isResult()) {
                    //刷新数据
                    Toasts.toasty_success(mContext, "上传成功");
                    EventBus.getDefault().post("RefCircleDetail");
                } else {
                    Toasts.toasty_warning(mContext, entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cricle_detail);
        // ButterKnife must bind before aviLoading and the other bound views are used. All views
        // and circleId are set before checkPermission, loadCircleData and initListener, which use
        // them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarDarkFont(true).statusBarColor(R.color.write).init();
        mContext = CircleInformationActivity.this;
        aviLoading.show();
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
        circle_detail_tuichu = (ImageView) findViewById(R.id.circle_detail_tuichu);
        cirlce_detail_image = (ImageView) findViewById(R.id.cirlce_detail_image);
        cirlce_detail_name = (TextView) findViewById(R.id.cirlce_detail_name);
        cirlce_detail_time = (TextView) findViewById(R.id.cirlce_detail_time);
        circle_detail_jieshao = (TextView) findViewById(R.id.circle_detail_jieshao);
        touxiangxiugai = (RelativeLayout) findViewById(R.id.touxiangxiugai);
        mingchengxiugai = (RelativeLayout) findViewById(R.id.mingchengxiugai);
        erweimass = (RelativeLayout) findViewById(R.id.erweimass);
        sharess = (RelativeLayout) findViewById(R.id.sharess);
        // The leave/dissolve control is the view with id cir_del_tucihi.
        circle_detail_button = (RelativeLayout) findViewById(R.id.cir_del_tucihi);

        Intent intent = getIntent();
        circleId = intent.getStringExtra(CIRCLE_ID);
        sharess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new popup is made on each click. The share link is the server base URL plus a
                // path with the circle id as the code parameter. The background is dimmed to 0.6
                // while the popup shows and reset to 1 when it closes.
                mSharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.OnShareClickListener() {
                    @Override
                    public void onClickListener(int type) {
                        WxShareUtils.getInstance().
                                shareUrl(CircleInformationActivity.this, "我正在使用“掌上富民”，推荐给您，愿您致富有道！", ApiClient.getBaseUrl() + "a/app/agriInvitePublicity?code=" + circleId + "&from=groupmessage&isappinstalled=1", "专注政策咨询，农作物病虫草害诊断，农产品卖难一体化解决方案。加入我们，与百万农民朋友一起致富奔小康！", R.drawable.max_icon, type);
                        mSharePopupWindow.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                        setBackAlpha(mContext, 1f);
                    }
                });
                setBackAlpha(mContext, 0.6f);
                mSharePopupWindow.show(mRootView);
            }
        });
        initData();
        checkPermission();
        loadCircleData();
        initListener();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    //重写onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-back keys go to the default handling. Back first closes an open share popup, then
        // follows the same three cases as circle_detail_tuichu. The back paths return false
        // without calling super, so the screen closes only through finish(); with changes at 5 it
        // waits for modifyCircle.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
                mSharePopupWindow.dismiss();
                return false;
            }
        } else {
            //只处理返回键
            return super.onKeyDown(keyCode, event);
        }

        if (changes == 3) {
            Intent intent = new Intent(this, CircleDetailActivity.class);
            intent.putExtra("data", "del");
            setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
            finish();

        } else if (changes == 5) {
            progressDialog = ProgressDialog.show(this, "请稍后", "正在上传图片，请稍后...", false);
            progressDialog.setCancelable(true);
            modifyCircle(uppdata);


        } else if (changes == 0) {

            Intent intent = new Intent(this, CircleDetailActivity.class);
            intent.putExtra("data", "111");
            setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
            finish();

        }


        return false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The same warning covers both requests, and no picker opens.
        if (requestCode == OPEN_SD_REQUEST_CODE || requestCode == OPEN_SD_READ_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "拒绝该权限可能影响您的功能使用，可以在应用管理中进行打开外部存储权限");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the avatar picker or the cover picker, depending on which request was granted.
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            openPickerSelect();
        } else if (requestCode == OPEN_SD_READ_REQUEST_CODE) {
            pictureSelect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

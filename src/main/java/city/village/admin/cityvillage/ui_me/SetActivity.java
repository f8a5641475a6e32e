/*
 * Settings screen that keeps the push-notification switch, opens web pages and the password
 * screen, checks for app updates, and logs out or deletes the account. onViewClicked sends each
 * row tap to a helper. The update path runs checkCode, then a permission check through
 * EasyPermissions, then downFile. downFile shows progress and hands the downloaded APK to the
 * system installer. Logout and a confirmed delete both end in clearInfoAndExit, which posts
 * LOGOUT, signs out of the chat client, stops push, clears the stored user and closes the screen.
 */
package city.village.admin.cityvillage.ui_me;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.AppService;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.BaseIntEntity;
import city.village.admin.cityvillage.cxyxmodel.FileDownloader;
import city.village.admin.cityvillage.nearby.ToastUtils2;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * 设置页面
 */
public class SetActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private String TAG = SetActivity.class.getSimpleName();
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.btn_switch)
    Switch btn_switch;
    @BindView(R.id.mRelaModifyPassword)
    RelativeLayout mRelaModifyPassword;
    @BindView(R.id.mTvCurrVersion)
    TextView mTvCurrVersion;
    @BindView(R.id.mRelaCheckUpdate)
    RelativeLayout mRelaCheckUpdate;
    @BindView(R.id.mRelaAboutMe)
    RelativeLayout mRelaAboutMe;
    @BindView(R.id.mRelaExit)
    RelativeLayout mRelaExit;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @BindView(R.id.mViewHead)
    View mViewHead;
    /**
     * Set to this activity in onCreate, and used by dialogs and network callbacks that need a
     * Context. It is null until onCreate has run.
     */
    private Context mContext;

    /**
     * Created in initData, so the revoke, delete and logout requests only work after onCreate has
     * called initData.
     */
    private UserApi mUserInfoService;

    public static final String IMG_CACHE = "cache_img";
    /**
     * Posted as a plain String event on the default EventBus, so any subscriber registered for
     * String events there receives it on logout or delete.
     */
    public static final String LOGOUT = "LogoutUser";
    private String verName;
    private AppService mAppService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_layout);
        // Binding must come before ImmersionBar and initData, because titleBar(mViewHead),
        // mTvCurrVersion and btn_switch are all bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .titleBar(mViewHead)
                .statusBarDarkFont(true)    //状态栏字体是深色，不写默认为亮色
                .init();
        mContext = this;
        initData();
    }



    private void initData() {
        String verName = getVerName();
        this.verName = verName;
        mTvCurrVersion.setText(verName);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        mAppService = ApiClient.getInstance().createService(AppService.class);
        // The switch is set from the stored "push_onOff" flag before the listener is attached, so
        // restoring the saved state does not fire stopPush or resumePush.
        if (SPUtils.getBool(getApplicationContext(), "push_onOff")) {
            btn_switch.setChecked(true);
        } else {
            btn_switch.setChecked(false);
        }
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is saved first, so the switch shows it on the next visit even if
                // the push call that follows changes nothing.
                SPUtils.putBool(getApplicationContext(), "push_onOff", isChecked);
                if (!isChecked) {
                    //极光推送停止
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    //恢复极光推送
                    JPushInterface.resumePush(getApplicationContext());
                }
            }
        });
    }

    private void revoke() {
        // Any server response shows the success toast, because onNext does not read the entity's
        // result flag; only a transport error shows the failure toast.
        mUserInfoService.revoke().compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(SetActivity.this, "撤回申请提交失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        ToastUtils2.show(SetActivity.this,"已提交撤回申请");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar instance created for this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage request code is handled here, and a grant for it resumes the download
        // that checkCode's dialog asked for.
        switch (requestCode) {
            case READ_WRITE_STORAGE:
                downFile();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case READ_WRITE_STORAGE:
                Toasts.toasty_err(this, "拒绝权限会使下载失败，请到权限管理中心开启权限");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Request code used when asking for storage access; both permission callbacks match on it.
     */
    private static final int READ_WRITE_STORAGE = 0X01;

    /**
     * 检查版本的方法
     */
    private void checkCode() {
        mAppService.checkAppVersion().compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseIntEntity>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toasts.toasty_err(mContext, "检查更新失败，请稍后重试");
            }

            @Override
            public void onNext(BaseIntEntity baseIntEntity) {
                // No dialog appears when the result flag is false or when the local code is above
                // the server's. Example: local 12 and server 12 shows "already latest"; local 12
                // and server 13 offers the update; local 13 and server 12 shows nothing.
                if (baseIntEntity.isResult()) {
                    if (getVerCode() == baseIntEntity.getData()) {
                        new androidx.appcompat.app.AlertDialog.Builder(mContext)
                                .setTitle("软件更新")
                                .setMessage("当前版本为最新版本，无需更新")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    } else if (getVerCode() < baseIntEntity.getData()) {
                        // Both storage permissions are requested together, and the array is
                        // captured by the "更新" listener below.
                        String[] strings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        new androidx.appcompat.app.AlertDialog.Builder(mContext)
                                .setTitle("软件更新")
                                .setMessage("发现新版本是否更新")
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If access is already granted the download starts at
                                        // once. Otherwise the request is shown with its rationale
                                        // text, and the download continues from
                                        // onPermissionsGranted once the user allows it.
                                        if (EasyPermissions.hasPermissions(mContext, strings)) {
                                            downFile();
                                        } else {
                                            EasyPermissions.requestPermissions(SetActivity.this, getString(R.string.requestStoragePermissions), READ_WRITE_STORAGE, strings);
                                        }
                                    }
                                })
                                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Folder and file name that downFile hands to FileDownloader; onDownFileResult rebuilds the
     * APK path from these same two constants.
     */
    public static final String FILE_DIR_NAME = "VillageApp";
    public static final String APK_NAME = "villageapp.apk";

    /**
     * 下载文件
     */
    private void downFile() {
        // The dialog is a local that the download callbacks capture. It cannot be dismissed by an
        // outside tap, and its max of 100 matches the percentage computed below.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载中,请稍后...");
        progressDialog.setMax(100);
        progressDialog.show();
        // The APK is fetched from a fixed path under the API base URL.
        String url = ApiClient.getBaseUrl() + "static/app/villageapp.apk";
        FileDownloader.getInstance().startDownload(url, FILE_DIR_NAME, APK_NAME, new FileDownloader.DownloadListener() {
            @Override
            public void onCurrProgress(final long currProgress, final long total, boolean finished) {
                // The percentage is cut down to an int. Example: 512000 of 2048000 bytes gives
                // 0.25 × 100 = 25.
                final int progress = (int) (currProgress * 1.0f / total * 100);
                // The update is posted to the main looper, so the dialog is touched on the UI
                // thread whatever thread reports progress.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                        // The dialog closes itself at 100. The isShowing check stops a repeated
                        // 100 report from dismissing it twice.
                        if (progress == 100 && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            /**
             * 结果的回调
             */
            @Override
            public void onDownFileResult(File file) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start from this callback as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The installer is pointed at external storage root, then FILE_DIR_NAME, then
                // APK_NAME.
                File file1 = new File(Environment.getExternalStorageDirectory() + File.separator + FILE_DIR_NAME, APK_NAME);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "city.village.admin.cityvillage.fileprovider", file1);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    // Before API 24 a plain file URI is accepted by the package installer.
                    uri = Uri.fromFile(file1);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                SetActivity.this.startActivity(intent);
            }

            @Override
            public void onDownloadFailed(IOException e) {
                // The failure toast also dismisses the progress dialog, so the screen can be used
                // again after a failed download.
                new android.os.Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.toasty_err(mContext, "下载失败，请确认允许存储卡权限,并重新尝试");
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Every id listed here must exist in activity_set_layout, because ButterKnife wires these
     * clicks when bind runs in onCreate.
     */
    @OnClick({R.id.mImgBack, R.id.mRelaModifyPassword, R.id.mRelaCheckUpdate, R.id.mRelaAboutMe, R.id.mRelaExit, R.id.rl_delete,
    R.id.rl_agree,R.id.rl_sdk,R.id.rl_ys,R.id.rl_yonghu,R.id.rl_xy,R.id.rl_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaModifyPassword:
                startActivity(new Intent(mContext, ModificationPasswordActivity.class));
                break;
            case R.id.mRelaCheckUpdate:
                checkCode();
                break;
            case R.id.mRelaAboutMe:
                Intent intent = new Intent(SetActivity.this, H5Activity.class);
                // Each web row opens H5Activity with the page address in the "URL" extra, built
                // from the API base URL plus a page path.
                intent.putExtra("URL",ApiClient.getBaseUrl() + "f/view-1013-0c2d8a4e01a848ff979976c7908598a2.html");
                startActivity(intent);

                break;
            case R.id.mRelaExit:
                exitAccount();
                break;
            case R.id.rl_delete:
                deleteAccount();
                break;
            // rl_agree and rl_ys open the same page, and rl_yonghu and rl_xy open the same page.
            case R.id.rl_agree:
                Intent intent1 = new Intent(SetActivity.this, H5Activity.class);
                intent1.putExtra("URL",ApiClient.getBaseUrl() + "xieyi/yszc.html");
                startActivity(intent1);
                break;
            case R.id.rl_revoke:
                revoke();
                break;
            case R.id.rl_yonghu:
                Intent intent2 = new Intent(SetActivity.this, H5Activity.class);
                intent2.putExtra("URL",ApiClient.getBaseUrl() + "xieyi/yhxy.html");
                startActivity(intent2);
                break;
            case R.id.rl_sdk:
                Intent intent3 = new Intent(SetActivity.this, H5Activity.class);
                // This path starts with a slash, unlike the others, and is appended directly after
                // the base URL.
                intent3.putExtra("URL",ApiClient.getBaseUrl() + "/f/phoneView-1013-b9bcb801e8c64dc8935950348a26b4d8.html");
                startActivity(intent3);
                break;
            case R.id.rl_ys:
                Intent intent4 = new Intent(mContext, H5Activity.class);
                intent4.putExtra("URL",ApiClient.getBaseUrl() + "xieyi/yszc.html");
                startActivity(intent4);
                break;
            case R.id.rl_xy:
                Intent intent5 = new Intent(mContext, H5Activity.class);
                intent5.putExtra("URL",ApiClient.getBaseUrl() + "xieyi/yhxy.html");
                startActivity(intent5);
                break;
        }
    }
    /**
     * The delete request is sent only after the user confirms. The cancel button has a null
     * listener, so it just closes the dialog.
     */
    private void deleteAccount() {
        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(this);
        builder.setMessage("确定要删除当前账号吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteAcount();
            }
        });
        builder.setNegativeButton("取消",null);
        builder.create().show();
    }


    private void exitAccount() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要退出当前账号吗");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The analytics profile sign-off happens as soon as the user confirms, before and
                // regardless of the server logout result.
                MobclickAgent.onProfileSignOff();
                requestExitAccount();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //请求删除账号
    private void requestDeleteAcount() {
        SPUtils.getString(this, "USER_ID");
        mUserInfoService.delUserInfo().compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the exception message. A server-side refusal is
                        // reported in onNext from the entity's own message.
                        Toasts.toasty_err(SetActivity.this, "删除失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only a delete that the server confirms clears the account here.
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(SetActivity.this, "删除成功");
                            clearInfoAndExit();
                        } else {
                            Toasts.toasty_err(SetActivity.this, "删除失败：" + baseEntity.getMessage());
                        }
                    }
                });
    }


    //向服务退出账号
    private void requestExitAccount() {
        // onCompleted and onError both call clearInfoAndExit, so the local session is cleared
        // whether or not the server logout succeeds. Rx delivers only one of the two, so it runs
        // once; onNext is ignored.
        mUserInfoService.logout("").compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        clearInfoAndExit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearInfoAndExit();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                    }
                });
    }

    private void clearInfoAndExit() {
        // The logout event is posted before anything is cleared, and finish comes last, after the
        // chat logout, push stop and user-info clearing.
        EventBus.getDefault().post(LOGOUT);
        exitEMC();//退出环信
        JPushInterface.stopPush(getApplicationContext());//停止极光推送
        clearUserInfo();//清空用户信息
        finish();
    }

    private void exitEMC() {
        // The callbacks are empty, so clearInfoAndExit does not wait for this logout and ignores
        // whether it failed.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


}

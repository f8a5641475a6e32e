/*
 * Gates startup behind a consent dialog, then sets up the chat, share, analytics and app SDKs and
 * sends the user to the main screen or to a one-key login flow. onCreate skips the dialog only
 * when both the agreement check and the login check from BaseActivity pass. Otherwise the user's
 * choice in the dialog either ends the process or stores consent and runs the same setup path.
 * Posting a plain string event on EventBus can close this screen from elsewhere.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;
import city.village.admin.cityvillage.dialog.AgreementDialog;
import city.village.admin.cityvillage.utils.SPUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreenActivity extends BaseActivity {
    AgreementDialog dialog;
    String data = "\u8bf7\u8ba4\u771f\u9605\u8bfb\u5e76\u5145\u5206\u7406\u89e3\u76f8\u5173\u6cd5\u5f8b\u6761\u6b3e\u3001\u5e73\u53f0\u89c4\u5219\u53ca\u7528\u6237\u9690\u79c1\u653f\u7b56\u3002" +
            "\u5f53\u60a8\u70b9\u51fb\u6309\u94ae\uff0c\u5e76\u5f00\u59cb\u4f7f\u7528\u4ea7\u54c1\u6216\u670d\u52a1\u65f6\uff0c\u5373\u8868\u793a\u60a8\u5df2\u7406\u89e3\u5e76\u540c\u610f\u8be5\u6761\u6b3e\u3002";
    /**
     * Despite the name, no runtime permission is requested here. It sets up the SDKs in a fixed
     * order and only then picks where to navigate, so the next screen starts with them already set
     * up.
     */
    private void checkPermission() {
        emInit();
        CXYXApplication.initWexin();
        // Any exception from the analytics or share setup is caught and dropped, so initSdk and
        // delLogin still run after a failure here.
        try {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "cu_xw", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(false);
            UMConfigure.setEncryptEnabled(false);
            WxShareUtils.getInstance().initWxSDK(getApplicationContext());
        }catch (Exception e){

        }

        CXYXApplication.getInstance().initSdk();
        delLogin();
    }
    /**
     * A logged-in user goes straight to MainActivity; any other user gets a OneKeyLoginHelper
     * started with an empty string. This activity is not finished here. It stays until a
     * "welcom_finish" event or another finish call removes it.
     */
    private void delLogin() {
        if (isLogin()) {
            startActivity(new Intent(this,MainActivity.class));
        } else {
            OneKeyLoginHelper jlLoginHelper = new OneKeyLoginHelper();
            jlLoginHelper.init(this).toLogin("");
        }
    }
    /**
     * Parses the legacy string form of the API level, so "29" gives 29. A value that is not an
     * integer yields 0 instead of throwing.
     */
    public static int getSDKVersionNumber() {

        int sdkVersion;

        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    /**
     * Builds the consent dialog around an inflated custom layout. Its two button handlers decide
     * whether startup goes on.
     */
    private void showAgreenDialog() {
        dialog = new AgreementDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_agreen_layout, null);
        dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setMessage("").setTitle("\u8bf7\u9605\u8bfb\u9690\u79c1\u653f\u7b56\u4e0e\u7528\u6237\u534f\u8bae")
                .setNegtive("\u62d2\u7edd").setPositive("\u5df2\u9605\u8bfb\uff0c\u540c\u610f\u5e76\u7ee7\u7eed").setSingle(false)
                .setOnClickBottomListener(new AgreementDialog.BottomClickListener() {
                    @Override
                    public void onNegtiveClick() {
                        // finish removes this activity and System.exit(0) then ends the whole
                        // process, so declining leaves nothing of the app running.
                        finish();
                        System.exit(0);
                    }
                    @Override
                    public void onPositiveClick() {
                        // Consent is saved under the AGREE key before setup starts, so it is
                        // already stored if a later step in checkPermission throws.
                        SPUtils.putString(getApplicationContext(),"AGREE","AGREE");
                        checkPermission();
                    }
                }).show();
    }
    public void emInit() {
        // The whole chat setup sits in a try block, so a failing EaseUI or EMClient call does not
        // stop checkPermission from going on to the other SDKs.
        try {
            //初始化EaseUI
            EMOptions options = new EMOptions();
            //设置自动登录
            options.setAcceptInvitationAlways(false);
            options.setAutoLogin(true);
            EaseUI.getInstance().init(getApplicationContext(), options);

            //关闭debug模式
            EMClient.getInstance().setDebugMode(false);
        }catch (Exception e){
        }
    }
    /**
     * Runs on the main thread for any String posted on the default EventBus. Only "welcom_finish"
     * closes the screen; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(String ref) {
        if (ref.equals("welcom_finish")){
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreen);

        // Skipping the dialog needs both stored consent and a login. A user who has consented but
        // is logged out sees the dialog again.
        if (isAgree() && isLogin()){
            checkPermission();
        }else {
            showAgreenDialog();
        }
        EventBus.getDefault().register(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1001 resumes navigation through delLogin. Results for any other code are
        // left to the superclass.
        if (requestCode == 1001) {
            delLogin();
        }
    }
}

/*
 * Runs the login screen. click() checks that the trimmed phone and password are non-empty, that
 * the user has agreed to the terms (through the checkbox or the dialog) and that a network is
 * present, then login() calls UserApi. A successful result saves the login data, signs the
 * analytics profile in, hands the user id to setAlias(), opens MainActivity, posts LOGIN_OK on
 * EventBus and closes this screen. mAgreement is the consent flag shared by the checkbox, the
 * dialog and click(). Push alias setting goes through mHandler and AliasCallback, which can retry,
 * so onCreate must create mHandler before any login can succeed.
 */
package city.village.admin.cityvillage.ui_me;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.LoginEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.cxyxmodel.LoginDataSaver;
import city.village.admin.cityvillage.dialog.AgreementDialog;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.utils.NetUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    /**
     * In this class AGREE, USER_HEADER and USER_NICKNAME are used as SPUtils keys and LOGIN_OK as
     * the EventBus event; the remaining names are not read here.
     */
    public static final String AGREE = "AGREE";
    public static final String IS_REAL_NAME = "isRealName";
    public static final String LOGIN_NAME = "loginName";
    public static final String LOGIN_OK = "Login Ok";
    public static final String PHONE = "phone";
    public static final String REAL_NAME = "realName";
    public static final String SION_ID = "SION_ID";
    public static final String USER_HEADER = "myImg";
    public static final String USER_ID = "USER_ID";
    public static final String USER_INFO = "USER_INFO";
    public static final String USER_NICKNAME = "myName";
    public static final String USER_STATUS_ID = "UserStatusId";
    public static final String USER_STATUS_NAME = "UserStatusName";
    public static final String USER_TYPE = "USER_TYPE";

    @BindView(R.id.mEtUserName)
    EditText mEtUserName;
    @BindView(R.id.mEtPassword)
    EditText mEtPassword;
    @BindView(R.id.mTvAgreement)
    TextView mTvAgreement;
    @BindView(R.id.mImgSelect)
    ImageView mImgSelect;
    Button mSwitchUser;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Starts false on every creation. The AGREE value stored by the dialog is not read back here,
     * so the checkbox always begins unchecked.
     */
    private boolean mAgreement = false;
    AgreementDialog dialog;
    private UserApi mUserService;
    private String TAG=LoginActivity.class.getSimpleName();

    /**
     * 登录聊天服务器
     */
    private void EMClientLogin(final String userID, String passWord) {
        // The chat login is started on a pool thread instead of the UI thread. onSuccess below
        // switches back with runOnUiThread for loading conversations and groups.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 4, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().login(userID, passWord, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EMClient.getInstance().chatManager().loadAllConversations();
                                EMClient.getInstance().groupManager().loadAllGroups();
                            }
                        });
                        // Called from the SDK callback, not through runOnUiThread. The cached
                        // photo and nickname are written only if the chat login succeeds.
                        requestUserInfo(userID);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e(TAG, "登录聊天服务器失败！" + i);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        });
    }

    private void initView() {
        try {
            String source = "阅读并勾选以下掌上富民用户服务协议和掌上富民隐私保护协议条款。";
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(source);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main));

            // Offsets are character indices into source with the end excluded: 7 to 17 and 18 to
            // 28 cover the two agreement titles, and the joining character at 17 stays uncoloured
            // and unclickable. Editing the sentence means recomputing all four ranges.
            spannable.setSpan(colorSpan, 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan2, 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each span opens its page under the API base URL in H5Activity when tapped.
            LinkSpan linkSpan = new LinkSpan(ApiClient.getBaseUrl() + "xieyi/yhxy.html");
            LinkSpan linkSpan2 = new LinkSpan(ApiClient.getBaseUrl() + "xieyi/yszc.html");
            spannable.setSpan(linkSpan, 7, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(linkSpan2, 18, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mTvAgreement.setText(spannable);
            // Sets the colour drawn behind a span while it is pressed, using the touming colour
            // resource.
            mTvAgreement.setHighlightColor(ContextCompat.getColor(this, R.color.touming));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void login(String phone, String pass) {
        mUserService.login(phone, pass, true)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<LoginEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            Log.d("jdoe", String.valueOf(e.getMessage()));

                        }
                        // Every request error, not only a network failure, ends in this same
                        // warning.
                        Toasts.toasty_warning(LoginActivity.this, "登录失败，请检查网络！");
                    }

                    @Override
                    public void onNext(final LoginEntity loginEntity) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // isResult() is the server's success flag. When it is false the server's
                        // own message is shown and the screen stays open for another try.
                        if (loginEntity.isResult()) {
                            LoginDataSaver.saveLoginData(mContext, loginEntity);
                            // The analytics profile id is the user id and the login name joined by
                            // a tab: id 42 with login name ab gives 42, a tab, then ab.
                            String deviceId = loginEntity.getData().getId() + "\t" + loginEntity.getData().getLoginName();
                            MobclickAgent.onProfileSignIn(deviceId);
                            setAlias(loginEntity);
                            startActivity(new Intent(mContext, MainActivity.class));
                            // Posted after MainActivity is started, so subscribers elsewhere learn
                            // that a login has completed.
                            EventBus.getDefault().post(LOGIN_OK);
                            finish();
                        } else {
                            Toasts.toasty_warning(LoginActivity.this, loginEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private AliasCallback mAliasCallback;
    private AliasHandler mHandler;
    private static final int MSG_SET_ALIAS = 0;

    /**
     * Receives the result of each JPush alias request. userId is kept so a retry can resend the
     * same alias.
     */
    private class AliasCallback implements TagAliasCallback {
        private String userId;

        private AliasCallback(String id) {
            this.userId = id;
        }

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only code 6002 triggers a retry. The same user id is queued again as MSG_SET_ALIAS
            // for 60 * 1000 = 60000 ms later, and that retry reports back here, so it repeats
            // every minute while 6002 keeps coming back. Code 0 and all other codes end the
            // attempt.
            switch (code) {
                case 0: //成功

                    break;
                case 6002:  //等待60s重新设置标签
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, userId), 60 * 1000);
                    break;
                default:  //其他情况

            }
        }
    }

    /**
     * 请求用户信息
     *
     * @param userId 用户id
     */
    private void requestUserInfo(String userId) {
        // Results are applied only in onNext. A failure is just logged and leaves any earlier
        // photo and nickname in preferences.
        mUserService.getUserInfo(userId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity != null) {
                            // The photo path is stored as an absolute URL by putting the API base
                            // URL in front of it.
                            SPUtils.putString(mContext, USER_HEADER, ApiClient.getBaseUrl() + userInfoEntity.getData().getPhoto());
                            SPUtils.putString(mContext, USER_NICKNAME, userInfoEntity.getData().getName());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Click target for the agreement titles. The text colour comes from the separate
     * ForegroundColorSpan.
     */
    private class LinkSpan extends ClickableSpan {

        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(LoginActivity.this, H5Activity.class);
            intent.putExtra("URL", url);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so ClickableSpan's default link colour is not applied, and the
            // underline is switched off explicitly.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Sends alias requests from the thread that created it, the UI thread in onCreate. msg.obj
     * carries the user id, which is used as the alias with no tags.
     */
    private class AliasHandler extends Handler {
        WeakReference<LoginActivity> activityWeakReference;

        public AliasHandler(LoginActivity activityWeakReference) {
            this.activityWeakReference = new WeakReference<>(activityWeakReference);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference != null) {
                // Passes mAliasCallback, so the callback created by the latest setAlias() gets the
                // result and can schedule the next retry.
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
            }
        }
    }

    /**
     * 设置别名
     *
     * @param loginEntity 登录用户信息
     */
    private void setAlias(LoginEntity loginEntity) {
        // 调用Handler来异步设置别名
        mAliasCallback = new AliasCallback(loginEntity.getData().getId());

        // mAliasCallback must be set before the message is sent, because handleMessage reads the
        // field when the message is processed. Message.obtain() leaves what at 0, which matches
        // MSG_SET_ALIAS.
        android.os.Message message = android.os.Message.obtain();
        message.obj = loginEntity.getData().getId();
        mHandler.sendMessage(message);
    }

    private ImageView app_logo;

    @OnClick(R.id.enter_clickenter)
    public void click() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String phone = mEtUserName.getText().toString().trim();
        String pass = mEtPassword.getText().toString().trim();
        if ("".equals(phone)) {
            Toasts.toasty_warning(this,"手机号不能为空！");
            return;
        }
        if ("".equals(pass)) {
            Toasts.toasty_warning(this,"密码不能为空！");
            return;
        }
        // Without consent the dialog is shown instead. Its positive button carries out this login
        // itself, so no second tap is needed.
        if (!mAgreement) {
            showAgreenDialog();
            return;
        }
        if (NetUtils.isConnected(this)) {
            // The back key can cancel this dialog but a touch outside cannot. It is dismissed in
            // login()'s onNext or onError.
            progressDialog = ProgressDialog.show(LoginActivity.this, "请稍后", "请稍后...", false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            login(phone, pass);
        } else {
            Toasts.toasty_warning(this,"网络连接错误,请检查网络！");
        }
    }

    /**
     * 显示协议同意框
     */
    private void showAgreenDialog() {
        dialog = new AgreementDialog(LoginActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.dialog_agreen_layout, null);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, params);

        dialog.setMessage("")
                .setTitle("请阅读隐私政策与用户协议")
                .setNegtive("拒绝")
                .setPositive("已阅读，同意并继续")
                .setSingle(false)
                .setOnClickBottomListener(new AgreementDialog.BottomClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Stores consent, ticks the checkbox and runs the same network check and
                        // login as click(). The fields are not checked again because click()
                        // checked them before opening this dialog.
                        SPUtils.putString(getApplicationContext(), AGREE, "AGREE");
                        mAgreement = true;
                        mImgSelect.setImageResource(mAgreement ? R.drawable.select_icon : R.drawable.un_select_icon);
                        if (NetUtils.isConnected(LoginActivity.this)) {
                            String phone = mEtUserName.getText().toString().trim();
                            String pass = mEtPassword.getText().toString().trim();
                            progressDialog = ProgressDialog.show(LoginActivity.this, "请稍后", "请稍后...", false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(true);
                            login(phone, pass);
                        } else {
                            Toasts.toasty_warning(LoginActivity.this,"网络连接错误,请检查网络！");
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        // Refusing the terms closes the screen and ends the whole process.
                        LoginActivity.this.finish();
                        System.exit(0);
                    }
                }).show();
    }

    /**
     * 测试用，可以快速切换用户
     */
    private void swiftTestUser() {
        mSwitchUser = findViewById(R.id.mSwitchUser);
        mSwitchUser.setVisibility(View.VISIBLE);
        mSwitchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between two accounts using preference key "1". While the key is unset,
                // the first press only stores "1" and fills nothing. After that, "1" fills the
                // first account and stores "2", and any other value fills the second account and
                // stores "1".
                String num = SPUtils.getString(LoginActivity.this, "1");
                if (num == null) {
                    SPUtils.putString(LoginActivity.this, "1", "1");
                } else {
                    if ("1".equals(num)) {
                        mEtUserName.setText("13800000001");
                        mEtPassword.setText("TEST_PASSWORD");
                        SPUtils.putString(LoginActivity.this, "1", "2");
                    } else {
                        mEtUserName.setText("13800000002");
                        mEtPassword.setText("TEST_PASSWORD");
                        SPUtils.putString(LoginActivity.this, "1", "1");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_main);
        mContext = this;
        // Created before any login can happen, since setAlias() sends through it.
        mHandler = new AliasHandler(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Binding must come before initView() and the checkbox listener, which both use the bound
        // views.
        ButterKnife.bind(this);
        mUserService = ApiClient.getInstance().createService(UserApi.class);
        app_logo = (ImageView)findViewById(R.id.app_logo);
        initView();
        mImgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox flips the shared consent flag that click() reads.
                mAgreement = !mAgreement;
                mImgSelect.setImageResource(mAgreement ? R.drawable.select_icon : R.drawable.un_select_icon);
            }
        });
        // Posts the "welcom_finish" string event to any subscriber once this screen is created.
        EventBus.getDefault().post(new String("welcom_finish"));
    }

    @OnClick(R.id.forget_password)
    public void clikc1() {
        Intent intent = new Intent(mContext, ModificationPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.enter_regist)
    public void click1() {
        Intent intent = new Intent(mContext, RegistBaseMessageActivity.class);
        startActivity(intent);
        // The login screen closes when moving to registration. Forget-password instead leaves it
        // on the back stack.
        finish();
    }

    @OnClick(R.id.enter_backspace)
    public void click3() {
        closeKeybord();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliasCallback != null) {
            mAliasCallback = null;
        }
        if (mHandler != null) {
            // Clears queued alias messages, including a pending 60-second retry, so none runs
            // after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Handles the sign-up screen: it collects a phone number, a password and a third field, requires
 * the agreement checkbox, and sends them to the user API's register call. On success it saves the
 * login data, registers the user id as the push alias through a Handler, and moves on to the
 * personal-details screen. The agreement text carries two clickable ranges that open terms pages
 * in H5Activity. mAgreement is the shared state between the checkbox listener and the submit
 * click.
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
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.LoginEntity;
import city.village.admin.cityvillage.cxyxmodel.LoginDataSaver;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RegistBaseMessageActivity extends BaseActivity {
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mTvAgreement)
    TextView mTvAgreement;
    @BindView(R.id.mImgSelect)
    ImageView mImgSelect;
    /**
     * Flipped by each tap on mImgSelect; click() refuses to register while it is false.
     */
    private boolean mAgreement = false;
    private Context mContext;
    private UserApi mUserInfoService;
    /**
     * The list order follows the id order in the annotation: index 0 is the phone field, 1 the
     * password, 2 the third input that click() passes on as the confirm value.
     */
    @BindViews({R.id.regist_phone, R.id.regist_password, R.id.regist_codes})
    List<TextInputLayout> list_inputtext;

    /**
     * A new dialog is created for each registration attempt; the subscriber callbacks dismiss
     * whichever one is current.
     */
    private ProgressDialog progressDialog;
    private static final int MSG_SET_ALIAS = 1;
    /**
     * Built in initData on the main thread, so alias calls and retries run on the main looper.
     */
    private MessageHandler handlerRes;
    //极光设置别名的回调接口
    private AliasCallback mAliasCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_regist_main);
        // Binding must come before initData, which reads mTvAgreement and mImgSelect.
        ButterKnife.bind (this);
        mContext = this;
        initData ();
        ImmersionBar.with (this).fitsSystemWindows (true).statusBarColor (R.color.hui).keyboardEnable (true)
                .titleBar (mViewStatus).statusBarDarkFont (true).init ();
    }

    private void initData() {
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        handlerRes = new MessageHandler();
        try {
            // The span offsets below are character positions in this string, so changing the text
            // means rechecking them.
            String messageAll = "阅读并勾选以下示例平台用户服务协议和示例平台隐私保护协议条款。";
            Spannable messageSpan = Spannable.Factory.getInstance().newSpannable(messageAll);
            ForegroundColorSpan spChangedColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main));
            ForegroundColorSpan auChangedColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main));
            // The ranges 7 to 17 and 18 to 28 are ten characters each, with the character at index
            // 17 left uncoloured between them.
            messageSpan.setSpan(spChangedColor, 7, 17,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置前景色
            messageSpan.setSpan(auChangedColor, 18, 28,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each span keeps its own page URL; the base URL comes from ApiClient, so both pages
            // follow the configured server.
            UrlSpan urlSpan = new UrlSpan(ApiClient.getBaseUrl() + "xieyi/yhxy.html");
            UrlSpan urlSpan1 = new UrlSpan(ApiClient.getBaseUrl() + "xieyi/yszc.html");
            messageSpan.setSpan(urlSpan, 7, 17,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //超链接的范围
            messageSpan.setSpan(urlSpan1, 18, 28,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not forward touches to ClickableSpan,
            // and the links would not respond.
            mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mTvAgreement.setText(messageSpan);
            //设置当前点击效果
            mTvAgreement.setHighlightColor(ContextCompat.getColor(this, R.color.touming));
        } catch (Exception e) {
            // If an offset ran past the text length, setSpan would throw here and the agreement
            // text would not be set.
            e.printStackTrace();
        }
        mImgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgreement = !mAgreement;
                mImgSelect.setImageResource(mAgreement ? R.drawable.select_icon : R.drawable.un_select_icon);
            }
        });
    }

    /**
     * Opens its URL in H5Activity under the "URL" extra when its range is tapped.
     */
    private class UrlSpan extends ClickableSpan {

        private String url;

        public UrlSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(RegistBaseMessageActivity.this,H5Activity.class);
            intent.putExtra("URL",url);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);//不要下滑线
        }
    }
    /**
     * Only phone and password are checked for emptiness here; the confirm value is sent as
     * entered, even if empty.
     */
    private void registerUser(String loginName, String loginPwd,String confirmPwd) {
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPwd)) {
            progressDialog = ProgressDialog.show(mContext, "请稍后", "请稍后...", false);
            progressDialog.setCanceledOnTouchOutside(true);
            // The dialog can be dismissed by the user, but the request keeps running and its
            // callbacks still call dismiss.
            progressDialog.setCancelable(true);
            mUserInfoService.userRegister(loginName, loginPwd, confirmPwd, true)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new rx.Subscriber<LoginEntity>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            // Any failure closes the dialog and shows an error message.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasts.toasty_err(mContext, "注册失败，请稍后重试");
                        }

                        @Override
                        public void onNext(LoginEntity registEntity) {
                            //重新唤起极光的消息推送
                            if (SPUtils.getBool(getApplicationContext(), "push_onOff")){
                                JPushInterface.resumePush(getApplicationContext());
                            }
                            progressDialog.dismiss();
                            // A response can arrive without error and still report failure; its
                            // message is then shown as a warning and the user stays on this
                            // screen.
                            if (registEntity.isResult()) {
                                Toasts.toasty_success(mContext, registEntity.getMessage());
                                /**统计登录的用户信息*/
                                MobclickAgent.onProfileSignIn("Register",registEntity.getData().getId()+"\t"+registEntity.getData().getLoginName());
                                // The callback must exist before setAlias runs, because
                                // MessageHandler hands mAliasCallback to the push library.
                                mAliasCallback = new AliasCallback(registEntity.getData().getId());
                                setAlias(registEntity);
                                LoginDataSaver.saveLoginData(mContext, registEntity);
                                // The next screen always receives the same fixed values for
                                // "chooses", "chose_names" and "chose_ids".
                                startActivity(new Intent(RegistBaseMessageActivity.this,PersonageMessageActivity.class)
                                        .putExtra("chooses",56)
                                        .putExtra("chose_names","种植户")
                                        .putExtra("chose_ids","100001"));
                                // Finishing removes the sign-up screen, so Back from the details
                                // screen does not return here.
                                finish();
                            } else {
                                Toasts.toasty_warning(mContext, registEntity.getMessage());
                            }
                        }
                    });
        } else {
            Toasts.toasty_warning(mContext, "请完整信息");
        }
    }

    /**
     * Holds the user id so that a failed alias call can be queued again with the same value.
     */
    private class AliasCallback implements TagAliasCallback {
        private String userId;
        public AliasCallback(String Id) {
            this.userId = Id;
        }
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only result code 6002 triggers a retry, posted 60 000 ms later; every other code is
            // ignored, so there is no limit on repeated retries for that code.
            if (code == 6002) {
                handlerRes.sendMessageDelayed(handlerRes.obtainMessage(MSG_SET_ALIAS, userId), 1000 * 60);
            }
        }
    }

    //设置推送的账号或标签，
    private class MessageHandler extends Handler {
        /**
         * The message's what value is not checked: the first call from setAlias uses 0 and retries
         * use MSG_SET_ALIAS, and both take this path, with obj as the alias string.
         */
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj,
                    null, mAliasCallback);
        }
    }

    /**
     * Posts the alias request to the handler instead of calling the push library directly, so the
     * first attempt and the retries take the same route.
     */
    private void setAlias(LoginEntity loginEntity) {
        //设置推送的账号
        android.os.Message message = android.os.Message.obtain();
        message.obj = loginEntity.getData().getId();
        handlerRes.sendMessage(message);
    }

    /**
     * 登录环信
     */
    private void eMClientLogin(final String username, final String password) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 4, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().login(username, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                /**
                                 * 加载所有会话到内存*/
                                EMClient.getInstance().chatManager().loadAllConversations();
                                EMClient.getInstance().groupManager().loadAllGroups();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        finish();
                    }
                });
            }
        });
    }
    @OnClick({R.id.regist_backspace, R.id.regist_next})
    public void click(View view) {
        // Checks run in order: agreement, then an empty phone, then an empty password, then the
        // length.
        switch (view.getId()) {
            case R.id.regist_backspace:
                finish();
                break;
            case R.id.regist_next:
                // getEditText() is used without a null check, so each bound layout must contain an
                // EditText.
                String loginName = list_inputtext.get(0).getEditText().getText().toString();
                String loginPwd = list_inputtext.get(1).getEditText().getText().toString();
                String confirmPwd = list_inputtext.get(2).getEditText().getText().toString();

                if (!mAgreement){
                    Toasts.toasty_warning(this,"请先阅读并同意用户协议和隐私政策");
                    return;
                }

                if (TextUtils.isEmpty(loginName)) {
                    Toasts.toasty_warning(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(loginPwd)) {
                    Toasts.toasty_warning(this, "请输入密码");
                    return;
                }
                // Only the length is checked; for example a 10-character entry shows the error
                // toast, while any 11 characters, digits or not, go on to registerUser.
                if (loginName.length()==11) {
                    registerUser(loginName, loginPwd, confirmPwd);
                } else {
                    Toasts.toasty_err(this, "请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including Back, a successful registration and the Back button
        // on this screen.
        closeKeybord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar setup made in onCreate for this activity.
        ImmersionBar.with (this).destroy ();
    }
}

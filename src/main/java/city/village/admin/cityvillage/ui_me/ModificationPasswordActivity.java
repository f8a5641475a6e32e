/*
 * First step of password recovery. The user enters a phone number, regist_next accepts it only at
 * exactly 11 characters, and checkPhoneNumExist() posts it to the server's checkLoginName
 * endpoint. A "false" reply opens ModificationPasswordNextActivity with the number and closes this
 * screen. Any other reply goes through handlerRef, which shows a not-registered warning.
 * handlerRef is created in onCreate and emptied of messages in onDestroy.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.cxyxmodel.HttpRequester;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.android.material.textfield.TextInputLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ModificationPasswordActivity extends BaseActivity {

    private UserApi mUserInfoService;
    @BindView(R.id.regist_phone)
    TextInputLayout regist_phone;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private NoAccountHandler handlerRef;

    private void checkPhoneNumExist(String num) {
        String url = ApiClient.getBaseUrl() + "a/sys/user/checkLoginName";
        // The number is sent as parameter loginName, and the response body is compared as plain
        // text.
        Map<String, String> params = new ArrayMap<>();
        params.put("loginName", num);
        HttpRequester requester = new HttpRequester();
        requester.post(url, params, new HttpRequester.RequestCallback() {
            @Override
            public void success(String data) {
                // Only the exact string "false" lets the flow continue. "true", an empty body or
                // any other text is treated as no such account.
                if ("false".equals(data)) {
                    Intent intent = new Intent(ModificationPasswordActivity.this, ModificationPasswordNextActivity.class);
                    // Reads the number from the field again instead of using num. Both hold the
                    // same untrimmed text.
                    intent.putExtra("num", regist_phone.getEditText().getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    // Posting through the handler shows the toast on the thread handlerRef was
                    // created on, the UI thread in onCreate, whatever thread this callback runs
                    // on.
                    handlerRef.sendEmptyMessage(0);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private class NoAccountHandler extends Handler {
        private WeakReference<ModificationPasswordActivity> activityWeakReference;

        public NoAccountHandler(ModificationPasswordActivity activity_) {
            activityWeakReference = new WeakReference<>(activity_);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference != null) {
                // Only what == 0 is handled, the one message this class sends.
                if (msg.what == 0) {
                    Toasts.toasty_warning(ModificationPasswordActivity.this, "该账户不存在，请您先注册账户");
                }
            }
        }
    }

    @BindView(R.id.mEditPhone)
    EditText mEditPhone;

    @OnClick({R.id.change_tuichu, R.id.regist_next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_tuichu:
                if (isSoftInputShow(this)) {
                    closeKeybord(mEditPhone, this);
                }
                finish();
                break;
            case R.id.regist_next:
                // Length is checked on the raw text without trimming, so any 11 characters pass.
                // Ten digits, or eleven digits plus a trailing space, both get the error toast.
                if (regist_phone.getEditText().getText().toString().length() == 11) {
                    closeKeybord();
                    checkPhoneNumExist(regist_phone.getEditText().getText().toString());
                } else {
                    Toasts.toasty_err(this, "请输入正确的手机号");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_);
        ButterKnife.bind(this);
        // Created before any click can start a server check that sends to it.
        handlerRef = new NoAccountHandler(this);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .titleBar(mViewStatus)
                .statusBarColor(R.color.write)
                .init();
        regist_phone.setHint("请输入已注册的手机号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Drops a pending not-registered message so no toast is raised for a destroyed screen.
        if (null != handlerRef)
            handlerRef.removeCallbacksAndMessages(null);
    }

}

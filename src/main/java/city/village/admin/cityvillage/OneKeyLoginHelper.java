package city.village.admin.cityvillage;

import android.app.Activity;
import android.content.Intent;

import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.bean.LoginEntity;
import city.village.admin.cityvillage.cxyxmodel.LoginDataSaver;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;

import com.umeng.umverify.UMTokenResultListener;
import com.umeng.umverify.UMVerifyHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Signs the user in from any screen: asks the one-key sign-in service for a token and exchanges it
 * at the backend for a session; when the service gives no token, or the backend refuses it, the
 * password login screen opens instead. Use as {@code new OneKeyLoginHelper().init(activity).toLogin("")}.
 */
public class OneKeyLoginHelper {

    /** How long the sign-in service may take to answer, in milliseconds. */
    private static final int TOKEN_TIMEOUT = 5000;

    private Activity mActivity;

    /** Binds the helper to the screen that starts the sign-in and returns it for chaining. */
    public OneKeyLoginHelper init(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    /**
     * Starts the sign-in. {@code phone} is the number the caller knows, if any ("" when none); the
     * password login screen starts empty either way.
     */
    public void toLogin(String phone) {
        UMVerifyHelper verifyHelper = UMVerifyHelper.getInstance(mActivity, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String token) {
                oneKeyLogin(token);
            }

            @Override
            public void onTokenFailed(String reason) {
                toPasswordLogin();
            }
        });
        verifyHelper.getLoginToken(mActivity, TOKEN_TIMEOUT);
    }

    /** Exchanges the token for a session; on success the login is saved and the main screen opens. */
    private void oneKeyLogin(String token) {
        ApiClient.getInstance().createService(UserApi.class).oneKeyLogin(token)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toPasswordLogin();
                    }

                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        if (loginEntity.isResult()) {
                            LoginDataSaver.saveLoginData(mActivity, loginEntity);
                            mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                            EventBus.getDefault().post(LoginActivity.LOGIN_OK);
                        } else {
                            toPasswordLogin();
                        }
                    }
                });
    }

    private void toPasswordLogin() {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
    }
}

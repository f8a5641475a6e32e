/*
 * Second step of a password change: it shows the phone number passed in the "num" extra, requests
 * a verification code for that number, and submits the entered code and new password to the
 * server. A background thread counts down and posts each value to a handler, which sets the resend
 * button's label and clickability. Each message carries the thread that sent it, so only the
 * thread currently held in mThread updates the button. A new countdown interrupts the previous
 * one, a failed code request stops it and re-enables the button, and onDestroy interrupts it and
 * drops queued messages.
 */
package city.village.admin.cityvillage.ui_me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.List;

import rx.Subscriber;

/**
 * 修改密码界面（填写）
 */

public class ModificationPasswordNextActivity extends BaseActivity {
    /**
     * Tapping this button requests a code. initSecond disables it; the handler below then sets its
     * label and clickability from the countdown thread's messages, and a failed code request
     * enables it again.
     */
    @BindView(R.id.change_btn_yzm)
    Button change_btn_yzm;
    @BindView(R.id.text11a2)
    TextView text11a2;
    /**
     * Index 0 is the code field and index 1 is the new-password field; click depends on this
     * order.
     */
    @BindViews({R.id.change_et_yanzhengma, R.id.change_et_xinmima})
    List<EditText> list_edit;


    private UserApi mUserInfoService;
    private Context mContext;
    private String phone;
    private String code;

    /**
     * The handler compares each message's sender against this field, so replacing it or setting it
     * to null makes messages from older threads be ignored.
     */
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change2_);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent1 = getIntent();
        phone = intent1.getStringExtra("num");
        text11a2.setText(phone);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        // The countdown starts at once, without waiting for the response; if the request fails,
        // its onError stops the countdown.
        takecode();
        initSecond();
    }

    /**
     * The request sends the password before the code. A true result shows the server message and
     * closes the screen, a false result shows the message and stays, and any error shows a generic
     * network failure toast.
     */
    private void changs_password(String password, String code) {
        mUserInfoService.changePassword(phone, password, code)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "修改失败，请检查网络");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.change_btn_yzm, R.id.change2_tuichu, R.id.change_queding})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.change_queding:
                // The checks run in order and only the first failing one shows a toast. For
                // example, code "123" fails the length check, and password "abcd" (4 characters)
                // gets the same prompt as an empty one, so only a 4-character code and a password
                // of 5 or more characters are submitted.
                if ("".equals(list_edit.get(0).getText().toString())) {
                    Toasts.toasty_err(this, "请输入验证码");
                } else if (list_edit.get(0).getText().toString().length() != 4) {
                    Toasts.toasty_err(this, "请输入正确验证码");
                } else if (list_edit.get(1).getText().toString().equals("")) {
                    Toasts.toasty_err(this, "请输入密码");
                } else if (list_edit.get(1).getText().toString().length() < 5) {
                    Toasts.toasty_err(this, "请输入密码");
                } else {
                    changs_password(list_edit.get(1).getText().toString(), list_edit.get(0).getText().toString());
                }
                break;
            case R.id.change2_tuichu:
                finish();
                break;
            case R.id.change_btn_yzm:
                takecode();
                initSecond();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A tick from an interrupted thread may already be queued; its obj is the old thread,
            // so it is dropped here.
            if (msg.obj != mThread) {
                return;
            }
            // A qq of 1 means counting, so the label gets the resend suffix and the button stays
            // locked; a qq of 2 shows the plain text and unlocks the button.
            change_btn_yzm.setText(msg.getData().getInt("qq") == 1
                    ? msg.getData().getString("sss") + "后点击重发" : msg.getData().getString("sss"));
            if (msg.getData().getInt("qq") == 1) {
                change_btn_yzm.setClickable(false);
            } else if (msg.getData().getInt("qq") == 2) {
                change_btn_yzm.setClickable(true);
            }
        }
    };

    private void initSecond() {
        // Interrupting the old thread makes its current or next sleep throw, ending its loop
        // before it sends its final message.
        if (mThread != null) {
            mThread.interrupt();
        }
        change_btn_yzm.setClickable(false);
        //【处理耗时操作】
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counts 120 down to 0 inclusive, which gives 121 ticks about 999 ms apart,
                    // roughly two minutes before the button unlocks.
                    for (int i = 120; i >= 0; i--) {
                        Thread.sleep(999);
                        //【用Handler传播】
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("sss", i + "");
                        bundle.putInt("qq", 1);
                        msg.obj = Thread.currentThread();
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                    // Sent only if the loop ran to the end without being interrupted; it makes the
                    // button clickable again.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("sss", "点击重新发送");
                    bundle.putInt("qq", 2);
                    msg.obj = Thread.currentThread();
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mThread.start();
    }

    private void takecode() {
        mUserInfoService.sendModifyPasswordCheckCode(phone).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "验证码发送失败");
                        // Setting mThread to null makes every tick still queued fail the handler's
                        // check, so the reset label set below is not overwritten.
                        if (mThread != null) {
                            mThread.interrupt();
                            mThread = null;
                        }
                        change_btn_yzm.setText("点击重新发送");
                        change_btn_yzm.setClickable(true);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            code = baseEntity.getData();
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                        } else {
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends the sleep, and removing all messages keeps the handler from touching
        // views after the screen is destroyed.
        if (mThread != null) {
            mThread.interrupt();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

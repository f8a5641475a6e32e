/*
 * Shows a payment QR code built from the "url_code" extra or, when that extra is empty, a panel
 * for applying for aggregated payment whose state comes from the "isApply" extra. In QR mode,
 * onResume posts a TEST message to the handler, and getDatas then polls the notice endpoint every
 * 5000 ms until the message is the success text. postDatas then records the payment from the
 * response that getDatas stored in paySuccessEntity. A positive result sends handler message 2,
 * which runs playsers: it plays an asset sound and replaces this screen with PayListActivity.
 * onPause stops the polling, and loadUserInfo fills or hides the bank account fields in either
 * mode.
 */
package city.village.admin.cityvillage.ui_pay;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.PaySuccessEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.model.createQRImage1;
import city.village.admin.cityvillage.traceability.TypePay;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import java.io.IOException;

public class MCodeActivity extends AppCompatActivity {

    /**
     * Stays empty unless the intent carries "url_code"; an empty or null value selects the apply
     * panel, turns polling off and disables the history button.
     */
    private String url = "";
    // TEST polls the payment notice; any other message plays the success sound and opens the list
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==TEST){
                getDatas();
            }else {
                playsers();
            }
        }
    };
    private boolean isPay = false;
    private TextView mcode_text2,mcode_text3,mcode_text4;
    private ImageView mcode_code;
    private UserApi mUserInfoService;
    /**
     * The last notice answer; postDatas reads trxid, cusid and amount from it, so postDatas must
     * only run after getDatas has stored a success answer here.
     */
    private PaySuccessEntity paySuccessEntity;
    private rx.Subscription mNoticeSubscription;
    /**
     * The what code for poll messages; postDatas sends what 2, which takes the handler's else
     * branch.
     */
    private int TEST=101;
    private createQRImage1 qrCreator;
    TextView tvName,tvAcount;
    private ConstraintLayout mcode_rel3;
    private AssetManager assetManager;
    private MediaPlayer player = null;
    private String isApply;
    private TypePay typePop;

    /**
     * Asks for the latest notice. On a network error, or any message other than the exact success
     * text, it schedules another poll 5000 ms later. On success it stops polling and records the
     * payment through postDatas. Polling otherwise only stops when onPause removes pending TEST
     * messages and drops the answer still on its way, so that no poll is scheduled while paused.
     */
    private void getDatas() {
        // The subscription is kept so that onPause can drop an answer still on its way, which
        // would otherwise schedule another poll.
        mNoticeSubscription = ApiClient.getInstance().createService(UserApi.class)
                .findNotice()
                .compose(ApiClient.<PaySuccessEntity>defaultSchedulers())
                .subscribe(new rx.Subscriber<PaySuccessEntity>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        handler.sendEmptyMessageDelayed(TEST,5000);
                    }
                    @Override
                    public void onNext(PaySuccessEntity response) {
                        Log.v("-----xhttp", response.toString());
                        paySuccessEntity=null;
                        paySuccessEntity=response;
                        // The comparison is exact, so any other text, even with extra spaces,
                        // counts as not paid yet.
                        if(!paySuccessEntity.getMessage().equals("支付成功")){
                            handler.sendEmptyMessageDelayed(TEST,5000);
                        }else {
                            postDatas();
                        }
                    }
                });
    }

    /**
     * Reads the user id stored under "USER_ID"; network errors are ignored and a false result
     * leaves both bank fields as the layout defines them.
     */
    private void loadUserInfo() {
        mUserInfoService.getUserInfo(SPUtils.getString(this, "USER_ID")).compose(ApiClient.<UserInfoEntity>defaultSchedulers()).subscribe(new rx.Subscriber<UserInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                if (userInfoEntity.isResult()) {
                    // A null or empty account hides both the name and the account views and
                    // returns before any text is set.
                    if (userInfoEntity.getData().getBankAccount()==null || userInfoEntity.getData().getBankAccount().isEmpty()){
                        tvName.setVisibility(View.GONE);
                        tvAcount.setVisibility(View.GONE);
                        return;
                    }
                    tvName.setText(userInfoEntity.getData().getBankUserName());
                    tvAcount.setText(userInfoEntity.getData().getBankAccount());
                }
            }
        });
    }

    /**
     * Builds a new player on each call; it releases itself when playback completes, or is released
     * at once when the asset cannot be loaded.
     */
    private void playsers() {
        player = new MediaPlayer();//创建一个新对象
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        assetManager = this.getResources().getAssets();
        //AssetManager是Android中的资产管理器
        try {
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("pays.mp3");//打开assets文件下的指定文件
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor
                    .getLength());//配置完毕
            // The player has taken the descriptor by this point, so closing it does not stop
            // playback.
            assetFileDescriptor.close();
            player.prepare();//装配音频
            player.start();//开始播放
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
		// The list opens and this screen finishes right after start, whether or not the sound
		// could be loaded, without waiting for playback to end.
		startActivity(new Intent(MCodeActivity.this,PayListActivity.class));
		MCodeActivity.this.finish();
	}

    /**
     * Any answer, whatever its result flag, switches the panel to the submitted state, the same
     * state onCreate shows for isApply "1".
     */
    private void postApply() {
        ApiClient.getInstance().createService(UserApi.class)
                .applysa()
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(MCodeActivity.this, "网络异常，请稍后重试。");
                    }

                    @Override
                    public void onNext(BaseEntity response) {
                        mcode_text3.setVisibility(View.INVISIBLE);
                        mcode_text4.setText(" 申请已提交,请耐心等待...");
                    }
                });
    }

    /**
     * Sends the transaction id, the customer id, the amount formatted by MoneyFormat.get2f and a
     * fixed customer name. On failure it only shows a toast and schedules no further poll, so the
     * screen stays as it is until the user leaves.
     */
    private void postDatas() {
    	ApiClient.getInstance().createService(UserApi.class)
                .pay_add(paySuccessEntity.getData().getTrxid(),
                        paySuccessEntity.getData().getCusid(),
                        MoneyFormat.get2f(paySuccessEntity.getData().getAmount()),
                        "示例应用客户"
                )
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(MCodeActivity.this, "网络异常，请稍后重试。");
                    }

                    @Override
                    public void onNext(BaseEntity response) {
                        if(response.isResult()){
                            // Message 2 is not TEST, so the handler runs playsers.
                            handler.sendEmptyMessage(2);
                        }else{
                            Toasts.toasty_err(MCodeActivity.this, response.getMessage());
                        }
                    }
                });
						
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcode);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        mcode_code=(ImageView)findViewById(R.id.mcode_code);
        mcode_rel3 = (ConstraintLayout) findViewById(R.id.mcode_rel3);
        mcode_text2 = (TextView)findViewById(R.id.mcode_text2);
        mcode_text3 = (TextView)findViewById(R.id.mcode_text3);
        mcode_text4 = (TextView)findViewById(R.id.mcode_text4);
        tvName = (TextView) findViewById(R.id.tv_acount_name);
        tvAcount = (TextView) findViewById(R.id.tv_acount_number);
        mcode_text3.setMovementMethod(new ScrollingMovementMethod());
        typePop = new TypePay(this);
        typePop.setOnConfirmListener(new TypePay.PayConfirmListener() {
            @Override
            public void onConfirm(int model) {

            }
        });

        // Both extras are read once here, and url then fixes the mode for the whole life of the
        // screen.
        url=getIntent().getStringExtra("url_code");
        isApply = getIntent().getStringExtra("isApply");
        if (!TextUtils.isEmpty(url)) {
            mcode_text2.setVisibility(View.VISIBLE);
            mcode_code.setVisibility(View.VISIBLE);
            mcode_rel3.setVisibility(View.GONE);
            // The QR image is drawn into mcode_code from url.
            qrCreator = new createQRImage1(mcode_code, "", this);
            qrCreator.createQRImage(url,mcode_code);

        } else {
            mcode_text2.setVisibility(View.GONE);
            mcode_code.setVisibility(View.GONE);
            mcode_rel3.setVisibility(View.VISIBLE);
            mcode_text4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "0" sends an application and "1" only shows a reminder; any other value
                    // does nothing on tap.
                    if (isApply.equals("0")) {

                        postApply();
                    } else if (isApply.equals("1")) {
                        Toasts.toasty_success(MCodeActivity.this, "已申请，请耐心等待");
                    }
                }
            });
            // Sets the starting state of the panel; a value other than "0" or "1" leaves the texts
            // and visibility the layout defines.
            if (isApply.equals("0")) {
                mcode_text3.setVisibility(View.VISIBLE);
                mcode_text4.setText("开通聚合支付");
            }else if(isApply.equals("1")){
                mcode_text3.setVisibility(View.INVISIBLE);
                mcode_text4.setText(" 申请已提交,请耐心等待...");
            }

        }

        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MCodeActivity.this, FengshoubaoRegisterActivity.class));
            }
        });
        findViewById(R.id.mcode_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.mcode_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a url the history list is blocked and only a toast is shown.
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(MCodeActivity.this, PayListActivity.class));
                } else {
                    Toasts.toasty_err(MCodeActivity.this, "暂不可用");
                }
            }
        });
        // The bank account fields load in both modes.
        loadUserInfo();

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Both steps are needed: a queued TEST message or an answer still on its way could each
        // schedule another poll while the screen is paused.
        handler.removeMessages(TEST);
        if (mNoticeSubscription != null) {
            mNoticeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts, and resumes after a pause, 1000 ms after the screen shows; only the QR
        // mode polls.
        if (!TextUtils.isEmpty(url)) {
            handler.sendEmptyMessageDelayed(TEST,1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



}

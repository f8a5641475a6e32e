/*
 * Shows the user's invitation earnings screen: pending cash, accumulated total and successful
 * invite count, each drawn as a large number followed by a smaller unit character. onCreate fills
 * the three labels with zero placeholders, styles them, creates the API service and starts one
 * network request whose result overwrites and restyles the same labels. Clicks either open detail
 * screens, show a rules dialog or open a share popup. Both overlays lower the background alpha on
 * showing, and their dismiss callbacks restore it to 1.
 */
package city.village.admin.cityvillage.ui_invite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.MoneyApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.InviteInfoEntity;
import city.village.admin.cityvillage.costomview.SharePopupWindow;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;
import city.village.admin.cityvillage.dialog.RuleDialog;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.immersionbar.ImmersionBar;

import java.text.MessageFormat;

import rx.Subscriber;
import rx.Subscription;

/**
 * Registered as the dismiss listener of the rules dialog so closing it restores the background
 * alpha.
 */
public class InviteActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mTvCashPushing)
    TextView mTvCashPushing;
    @BindView(R.id.mTvCashAccumulate)
    TextView mTvCashAccumulate;
    @BindView(R.id.mTvSuccessInvite)
    TextView mTvSuccessInvite;
    @BindView(R.id.mRelaRootView)
    RelativeLayout mRelaRootView;
    private MoneyApi inviteService;
    private Context mContext;
    private SharePopupWindow mSharePopupWindow;
    /**
     * Holds the only network subscription so onDestroy can cancel it.
     */
    private Subscription mSubscription;
    private String TAG = getClass().getSimpleName();

    private void initData() {
        // Must run before loadData, which calls this service.
        inviteService = ApiClient.getInstance().createService(MoneyApi.class);
    }

    /**
     * One handler for all clickable rows; the cashing and success rows open the same
     * CashingActivity and differ only in the "InviteStateFlag" extra ("1" or "2").
     */
    @OnClick({R.id.mImgBack, R.id.mTvInvite, R.id.mRelaCheckRule, R.id.mRelaCashing, R.id.mRelaCashAccumulate, R.id.mRelaSuccess,})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mRelaCheckRule:   //查看规则
                RuleDialog ruleDialog = new RuleDialog(this, R.style.Dialog_FullscreenNotTransparent);
                ruleDialog.show();
                // Alpha is lowered here and raised back to 1 in onDismiss once the dialog closes.
                setBackAlpha(mContext, 0.4f);
                ruleDialog.setOnDismissListener(this);
                break;
            case R.id.mRelaCashing:
                intent = new Intent(InviteActivity.this, CashingActivity.class);
                intent.putExtra("InviteStateFlag", "1");
                startActivity(intent);
                break;
            case R.id.mRelaCashAccumulate:
                intent = new Intent(InviteActivity.this, AccumulationCashActivity.class);
                intent.putExtra("IntoKey", "ValueAccumulative");
                startActivity(intent);

                break;
            case R.id.mRelaSuccess:
                intent = new Intent(InviteActivity.this, CashingActivity.class);
                intent.putExtra("InviteStateFlag", "2");
                startActivity(intent);
                break;
            case R.id.mTvInvite:
                mSharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.OnShareClickListener() {
                    @Override
                    public void onClickListener(int shareType) {
                        // The shared link is the API base URL plus "a/invitation/index/" plus the
                        // USER_ID stored in SPUtils, and shareType comes from the option picked in
                        // the popup.
                        WxShareUtils.getInstance().shareUrl(mContext,"我正在使用\"乡村助手\",送你一个现金红包！",ApiClient.getBaseUrl() + "a/invitation/index/"+ SPUtils.getString(mContext,"USER_ID"),"农户直接卖给大宗采购商，一天多卖10元钱，一年就是3650元。",R.drawable.max_icon,shareType);
                        // The popup is closed after sharing, which triggers its onDismiss below
                        // and restores the alpha.
                        mSharePopupWindow.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                        setBackAlpha(mContext, 1f);
                    }
                });
                // Set before show so the background is dimmed while the popup is visible.
                setBackAlpha(mContext, 0.6f);
                //显示窗口
                mSharePopupWindow.show(mRelaRootView);
                break;

        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_layout);
        // Views must be bound before any of the fields below are used.
        ButterKnife.bind(this);
        // Assigned before initView, because dp2px there takes mContext.
        mContext = this;
        // Zero placeholders give initView text to style before the server reply arrives, and they
        // stay if the request fails or returns a false result.
        mTvCashPushing.setText(MessageFormat.format("{0}元", 0));
        mTvCashAccumulate.setText(MessageFormat.format("{0}元", 0));
        mTvSuccessInvite.setText(MessageFormat.format("{0}人", 0));
        initView(mTvCashPushing, mTvCashAccumulate, mTvSuccessInvite);
        initData();
        loadData();
    }

    /**
     * Splits each label's text into all but its last character at 30dp and that last character
     * (the unit) at 17dp. For "12.5元" (length 5), characters 0 to 4 get 30dp and 4 to 5 get 17dp.
     * The text must be at least one character long, so it has to be set before this call.
     */
    private void initView(TextView Pushing, TextView Accumulate, TextView SuccessInvite) {
        CharSequence cashPushing = Pushing.getText();
        CharSequence cashAccumulating = Accumulate.getText();
        CharSequence textTotal = SuccessInvite.getText();
        Spannable firstSpan = new SpannableString(cashPushing);
        firstSpan.setSpan(new AbsoluteSizeSpan(dp2px(mContext, 30F)), 0, cashPushing.length() - 1, 0);
        firstSpan.setSpan(new AbsoluteSizeSpan(dp2px(mContext, 17)), cashPushing.length() - 1, cashPushing.length(), 0);
        Pushing.setText(firstSpan);     //待提现文字显示设置
        cashAccumulating = Accumulate.getText();
        Spannable tSpan2 = new SpannableString(cashAccumulating);
        tSpan2.setSpan(new AbsoluteSizeSpan(dp2px(mContext, 30F)), 0, cashAccumulating.length() - 1, 0);
        tSpan2.setSpan(new AbsoluteSizeSpan(dp2px(mContext, 17)), cashAccumulating.length() - 1, cashAccumulating.length(), 0);
        Accumulate.setText(tSpan2);//累积总额文字显示设置
        textTotal = SuccessInvite.getText();
        Spannable tSpan3 = new SpannableString(textTotal);
        tSpan3.setSpan(new AbsoluteSizeSpan(dp2px(mContext, 30F)), 0, textTotal.length() - 1, 0);
        tSpan3.setSpan(new AbsoluteSizeSpan(dp2px(mContext, 17)), textTotal.length() - 1, textTotal.length(), 0);
        SuccessInvite.setText(tSpan3);//成功邀请人数文字显示设置
    }

    private void loadData() {
        final String Token = "";
        // The response is handled through ApiClient.defaultSchedulers, and the subscription is
        // kept for cancellation in onDestroy.
        mSubscription = inviteService.inviteInfoData(Token)
                .compose(ApiClient.<InviteInfoEntity>defaultSchedulers())
                .subscribe(new Subscriber<InviteInfoEntity>() {
                    @Override
                    public void onNext(InviteInfoEntity inviteInfoEntity) {
                        // A false result leaves the labels as they are, with no message to the
                        // user.
                        if (inviteInfoEntity.isResult()) {
                            InviteInfoEntity.DataBean dataInfo = inviteInfoEntity.getData();
                            mTvCashPushing.setText(MessageFormat.format("{0}元", dataInfo.getWarking()));
                            mTvCashAccumulate.setText(MessageFormat.format("{0}元", dataInfo.getAllMoney()));
                            mTvSuccessInvite.setText(MessageFormat.format("{0}人", dataInfo.getInviationPerson()));
                            // setText replaced the styled text with plain text, so the size spans
                            // must be applied again.
                            initView(mTvCashPushing, mTvCashAccumulate, mTvSuccessInvite);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request ends in this one generic error toast; the
                        // labels keep their current values.
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so its callbacks no longer update this destroyed
        // screen's views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        setBackAlpha(mContext, 1f);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so the status bar gets dark icons and the R.color.write color each
        // time the screen returns, with mViewStatue used as its placeholder view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatue)
                .init();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}

/*
 * Shows the wallet balance passed in as a string extra and lets the user recharge a fixed amount,
 * picked from a grid, out of that balance. The recharge button works in two steps keyed on its
 * text. The first tap reveals the grid and changes the text to 提交. The next tap checks the shown
 * balance against mFindMoney and calls rechargeMoney. onItemClick keeps one option selected and
 * stores its amount in mFindMoney. On success the local balance is reduced, UserInfoUpdate is
 * posted on EventBus, and the success screen replaces this one.
 */
package city.village.admin.cityvillage.ui_invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.MoneyAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.MoneyApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.MoneyEntity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WalletActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvDetailRecord)
    TextView mTvDetailRecord;
    @BindView(R.id.mTvRecharge)
    TextView mTvRecharge;
    @BindView(R.id.mTvYuan)
    TextView mTvYuan;
    @BindView(R.id.mGridMoney)
    GridView mGridMoney;

    /**
     * Intent key the caller uses to pass the current balance as a String.
     */
    public static final String KEY_BALANCE = "KeyBalance";
    private String balance;

    private List<MoneyEntity> moneyEntities;
    private MoneyAdapter moneyGridAdapter;

    private MoneyApi mInviteService;

    /**
     * Amount to recharge; starts at 10 to match the option preselected in onCreate, and each grid
     * tap replaces it.
     */
    private double mFindMoney = 10;
    /**
     * Numeric copy of the balance that a successful recharge lowers; the on-screen text is rebuilt
     * from it.
     */
    private double mFinalBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_layout);
        ButterKnife.bind(this);

        mInviteService = ApiClient.getInstance().createService(MoneyApi.class);

        //沉浸式状态栏
        ImmersionBar.with(this).statusBarView(mViewStatue)
                .statusBarDarkFont(true)
                .init();

        //获取余额
        Intent intent = getIntent();
        balance = intent.getStringExtra(KEY_BALANCE);
        // A missing or non-numeric extra makes parseDouble throw here, before any view is filled.
        mFinalBalance = Double.parseDouble(balance);
        mTvYuan.setText(balance);

        //充值金额选项
        moneyEntities = new ArrayList<>();
        // Only the first option starts selected, which agrees with the default mFindMoney of 10.
        moneyEntities.add(new MoneyEntity(10, "10元", true));
        moneyEntities.add(new MoneyEntity(20, "20元", false));
        moneyEntities.add(new MoneyEntity(30, "30元", false));
        moneyEntities.add(new MoneyEntity(50, "50元", false));
        moneyEntities.add(new MoneyEntity(100, "100元", false));
        moneyEntities.add(new MoneyEntity(200, "200元", false));

        //适配器初始化加载
        moneyGridAdapter = new MoneyAdapter(this, moneyEntities);
        mGridMoney.setAdapter(moneyGridAdapter);
        mGridMoney.setOnItemClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*-------------------------------点击事件-------------------------------*/
    @OnClick({R.id.mImgBack, R.id.mTvDetailRecord, R.id.mTvRecharge})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvDetailRecord:
                intent = new Intent(this, AccumulationCashActivity.class);
                // Tells AccumulationCashActivity which content to show through the IntoKey extra.
                intent.putExtra("IntoKey", "ValueDetail");
                startActivity(intent);
                break;
            case R.id.mTvRecharge:
                if ("充值".equals(mTvRecharge.getText().toString())) {
                    mGridMoney.setVisibility(View.VISIBLE);
                    mTvRecharge.setText("提交");
                } else {
                    // Checks the displayed text, not mFinalBalance. For example, a balance of 25
                    // with 30 selected shows the warning and sends no request.
                    if (Double.parseDouble(mTvYuan.getText().toString()) < mFindMoney) {
                        Toasts.toasty_warning(this, "您暂时余额不足");
                        return;
                    }
                    mInviteService.rechargeMoney(mFindMoney)
                            .compose(ApiClient.defaultSchedulers())
                            .subscribe(new Subscriber<BaseEntity>() {
                                @Override
                                public void onError(Throwable e) {
                                    Toasts.toasty_warning(WalletActivity.this, "充值失败，请稍后重试");

                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(BaseEntity entity) {
                                    if (entity.isResult()) {
                                        // Subtracted only after the server reports success. For
                                        // example, 50.0 minus 20 gives 30.0, shown as "30.0" by
                                        // String.valueOf.
                                        mFinalBalance -= mFindMoney;
                                        mTvYuan.setText(String.valueOf(mFinalBalance));

                                        EventBus.getDefault().post("UserInfoUpdate");

                                        startActivity(new Intent(WalletActivity.this, CommitSuccessActivity.class));
                                        // Closing the wallet leaves CommitSuccessActivity in its
                                        // place, so going back from it skips this screen.
                                        finish();
                                    } else {
                                        // On a reported failure the balance and the button stay as
                                        // they were, so the user can submit again.
                                        Toasts.toasty_warning(WalletActivity.this, entity.getMessage());
                                    }
                                }
                            });
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All flags are cleared first so that exactly one option is selected after the click.
        for (MoneyEntity moneyEntity : moneyEntities) {
            moneyEntity.setSelect(false);
        }
        // mFindMoney takes the clicked option's getIndex value. For example, position 3 is the
        // option built with 50 and the text 50元.
        mFindMoney = moneyEntities.get(position).getIndex();
        moneyEntities.get(position).setSelect(true);
        moneyGridAdapter.notifyDataSetChanged();
    }
}

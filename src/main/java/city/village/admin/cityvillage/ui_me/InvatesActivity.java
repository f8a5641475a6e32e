/*
 * Shows the invite screen. It loads the current user's invite records from the purchase API, using
 * the id stored under "USER_ID", and displays how many there are. It also lets the user share an
 * invitation link through a popup. onCreate wires the views and listeners and starts the request.
 * The response stores the count in mInvatesSuccessNum, which the count area's click handler reads
 * to choose between opening the success list and showing a toast.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.InvateEntity;
import city.village.admin.cityvillage.costomview.SharePopupWindow;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;
import city.village.admin.cityvillage.utils.SPUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class InvatesActivity extends BaseActivity {
    TextView invate_ins, invate_text1;
    /**
     * Number of successful invites, parsed from the displayed count. It stays 0 until a response
     * arrives, and also when the request fails, because onError does nothing.
     */
    private int mInvatesSuccessNum;
    private LinearLayout mLlClick;
    private PurchaseApi mSupplyDataService;
    /**
     * A new instance replaces this on each share click, and it is null until the first one.
     * onKeyDown reads it to close an open popup.
     */
    public SharePopupWindow mSharePopupWindow;
    private View mViewHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invates);
        invate_ins = (TextView) findViewById(R.id.invate_ins);
        invate_text1 = (TextView) findViewById(R.id.invate_text1);
        mViewHead = findViewById(R.id.mViewHead);
        mLlClick = findViewById(R.id.mLlClick);
        // Uses mViewHead as the status bar spacer and switches the status bar icons to dark.
        ImmersionBar.with(this).statusBarView(mViewHead).statusBarDarkFont(true).init();
        findViewById(R.id.mImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        invate_ins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent only when the application is not in debug mode.
                if (!CXYXApplication.isDebug) {
                    MobclickAgent.onEvent(InvatesActivity.this, "ClickShareAppID");
                }
                SharePopupWindow.OnShareClickListener listener = new SharePopupWindow.OnShareClickListener() {

                    @Override
                    public void onClickListener(int type) {
                        // The link is the API base URL plus a fixed path and query. The type
                        // chosen in the popup is passed through unchanged, and the popup closes
                        // after sharing.
                        WxShareUtils.getInstance().shareUrl(InvatesActivity.this, "我正在使用“掌上富民”，推荐给您，愿您致富有道！", ApiClient.getBaseUrl() + "a/app/agriInvitePublicity?code=&from=groupmessage&isappinstalled=1", "专注政策咨询，农作物病虫草害诊断，农产品卖难一体化解决方案。加入我们，与百万农民朋友一起致富奔小康！", R.drawable.max_icon, type);
                        mSharePopupWindow.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                        // Restores full window opacity, undoing the 0.6 dimming applied before the
                        // popup was shown.
                        setBackAlpha(InvatesActivity.this, 1f);
                    }
                };
                mSharePopupWindow = new SharePopupWindow(InvatesActivity.this, listener);
                setBackAlpha(InvatesActivity.this, 0.6f);
                mSharePopupWindow.show(getWindow().getDecorView());
            }
        });
        // The service must exist before iniData runs on the next line, since iniData uses it
        // immediately.
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        iniData(SPUtils.getString(this, "USER_ID"));
        mLlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the response arrives, or when the list is empty, the count is 0, so the
                // toast is shown instead.
                if (mInvatesSuccessNum > 0) {
                    startActivity(new Intent(InvatesActivity.this, InvateSuccesActivity.class));
                } else {
                    ToastUtils.showShortToast(InvatesActivity.this, "您暂未成功邀请用户");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the popup open, back only dismisses it and the activity stays; the next back
            // finishes it.
            if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
                mSharePopupWindow.dismiss();
                return false;
            } else {
                finish();//退出Activity
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void iniData(String id) {
        // Results pass through ApiClient.defaultSchedulers before reaching the subscriber;
        // completion and errors are ignored.
        mSupplyDataService.invates(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<InvateEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(InvateEntity bean) {
                        // The list size is shown as text, so 3 records become "3". The next block
                        // parses that text back into mInvatesSuccessNum.
                        invate_text1.setText(bean.getData().size() + "");
                        try {
                            if (invate_text1.getText() != null && !TextUtils.isEmpty(invate_text1.getText().toString())) {
                                mInvatesSuccessNum = Integer.parseInt(invate_text1.getText().toString());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

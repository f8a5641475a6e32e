/*
 * Shows a friend's profile and lets the user chat with, dial, or accept a friend request from that
 * person. onCreate reads the friend id and an entry mode from the intent, sets up the chat and
 * call buttons for that mode, then fetches the profile and fills the name, address and phone views
 * and the rounded avatar. The field where holds the mode: 0 makes the call button dial, 1 makes it
 * accept the request through applyAgree, and 2 (already accepted) makes it do nothing. A loading
 * dialog shown at start is closed by a request error, a failed result, or the avatar load ending
 * either way.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;
import city.village.admin.cityvillage.utils.PermissonUtils;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import rx.Subscriber;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 朋友资料
 */

public class FriendInformationActivity extends BaseActivity {


    @BindView(R.id.fc_talk)
    RelativeLayout fc_talk;

    @BindView(R.id.fc_call)
    RelativeLayout fc_call;

    /**
     * Order matters: index 0 is the name, 1 the address, 2 the phone, and 3 the label on the call
     * button, which is rewritten per mode.
     */
    @BindViews({R.id.fc_name, R.id.mans_addressfc, R.id.mans_telfc,R.id.fc_talltext})
    List<TextView> list_text;

    @BindView(R.id.fc_image)
    ImageView fc_image;

    private LoadingDialog2 mLoadDialog;

    /**
     * Friend id from the "ids" extra. It is used for the profile fetch, the chat extra "phones",
     * the card screen and the accept request.
     */
    private String ids;

    private Context mContext;
    private UserApi mUserInfoService;

    /**
     * Set only after a successful profile load; before that it is null.
     */
    private String phone;

    /**
     * Log tag, used only when CXYXApplication.isDebug is true.
     */
    private String TAG = getClass().getSimpleName();

    private FriendMessageApi mMessageService;
    //进入个人资料 的方式
    private int where;
    /**
     * Kept so onDestroy can cancel the profile request and stop its callbacks from touching views
     * after the screen is gone.
     */
    private Subscription mInfoSubscription;
    /**
     * Friend name and full avatar URL cached for the chat screen. Both stay null until the profile
     * loads.
     */
    private String namses, imsgee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_center_);
        mContext = this;
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);

        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);

        // If the dialog cannot be created or shown, the error is dropped and loading goes on
        // without it. Every later dismiss checks for null and isShowing.
        try {
            mLoadDialog = new LoadingDialog2(mContext);
            mLoadDialog.show();
        } catch (Exception e) {
        }

        Intent intent = getIntent();
        // Mode defaults to 0 (dial mode) when the extra is absent.
        ids = intent.getStringExtra("ids");
        where = intent.getIntExtra("where", 0);


        //进入的方式
        if (where == 1) {

            String iids = intent.getStringExtra("type");

            fc_talk.setVisibility(View.GONE);

            //已经添加了
            if ("2".equals(iids)) {

                where = 2;

                // With where set to 2, later taps on fc_call match neither dial nor accept and do
                // nothing.
                list_text.get(3).setText("已同意");

                fc_call.setBackgroundResource(R.color.gray);

            } else {

                list_text.get(3).setText("同意");
            }

        } else {

            fc_talk.setVisibility(View.VISIBLE);

            // closeIm is a global switch that hides the chat entry even in dial mode.
            if(CXYXApplication.closeIm){
                fc_talk.setVisibility(View.GONE);
            }

            list_text.get(3).setText("打电话");

        }


        // Results arrive through the subscriber below. Only onNext with a true result fills the
        // views, and any other outcome leaves them as the layout defines them.
        mInfoSubscription = mUserInfoService.getUserInfo(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.dismiss();
                        }
                        // The error is otherwise silent: no message is shown to the user.
                        if (CXYXApplication.isDebug) {
                            Log.e(TAG, "朋友个人资料 请求错误  onError: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserInfoEntity userInfo) {
                        if (userInfo.isResult()) {
                            list_text.get(0).setText(userInfo.getData().getName());
                            list_text.get(1).setText(userInfo.getData().getAddress());
                            // The concatenation turns whatever getPhone returns into text, as
                            // setText and the tel: URI need.
                            list_text.get(2).setText("" + userInfo.getData().getPhone());

                            namses = userInfo.getData().getName();

                            // Built from the base URL plus the relative photo path, the same URL
                            // Glide loads just below.
                            imsgee = ApiClient.getBaseUrl() + userInfo.getData().getPhoto();

                            // On success, the loading dialog is dismissed once the avatar loads
                            // or fails.
                            Glide.with(mContext)
                                    .load(ApiClient.getBaseUrl() + userInfo.getData().getPhoto())
                                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new GlideRoundTransform(mContext, 10))
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        // Returning false lets Glide go on with its default
                                        // handling of the failure.
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                                                mLoadDialog.dismiss();
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(
                                                GlideDrawable resource,
                                                String model,
                                                Target<GlideDrawable> target,
                                                boolean isFromMemoryCache,
                                                boolean isFirstResource) {

                                            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                                                mLoadDialog.dismiss();
                                            }
                                            // Returning false lets Glide put the image into
                                            // fc_image itself.
                                            return false;
                                        }
                                    })
                                    .into(fc_image);

                            phone = "" + userInfo.getData().getPhone();
                        } else if (mLoadDialog != null && mLoadDialog.isShowing()) {
                            mLoadDialog.dismiss();
                        }
                    }
                });
    }


    @OnClick({R.id.fc_talk, R.id.fc_call, R.id.fc_resl, R.id.fc_tuichu})
    public void clicks(View view) {

        switch (view.getId()) {

            case R.id.fc_tuichu:

                // The exit button does the same as the back key: it closes the screen this one
                // started with request code 1092, then itself.
                finishActivity(1092);
                finish();

                break;

            case R.id.fc_talk:


                // The extra "phones" carries the friend id, not the phone number. The names and
                // imgs extras are null if tapped before the profile loads.
                startActivity(new Intent(this, ChatActivity.class)
                        .putExtra("type_talk", 1)
                        .putExtra("phones", ids)
                        .putExtra("names", namses)
                        .putExtra("imgs", imsgee)
                );

                break;

            //打电话
            case R.id.fc_call:

                // Only modes 0 and 1 act; after an accept (where == 2) the tap is ignored.
                if (where == 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // Without the CALL_PHONE grant the dial intent is never started on this tap.
                    // The user must tap again after granting.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {


                        // When PermissonUtils.isHas returns true, nothing happens here at all.
                        if (PermissonUtils.isHas(this)) {

                        } else {

                            // Request code 1001 identifies this permission request in the
                            // EasyPermissions callbacks.
                            EasyPermissions.requestPermissions(this, "拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户", 1001, Manifest.permission.CALL_PHONE);

                        }
                        return;
                    }

                    startActivity(intent);

                }
                //同意添加朋友
                else if (where == 1) {

                    applyAgree(ids);
                }

                break;

            //个人名片
            case R.id.fc_resl:

                // The card screen gets 2 only in request mode and 1 otherwise. For example,
                // opening with type "2" sets where to 2, so the card gets 1.
                int where_agree = 1;

                if (where == 1) {
                    where_agree = 2;
                }
                startActivity(new Intent(this, PersonalCenterCardActivity.class)
                        .putExtra("ids", ids)
                        .putExtra("where", where_agree));
                break;
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only back closes this screen and the one started with code 1092.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity(1092);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


    //           同意好友添加请求
    private void applyAgree(final String json) {

        // Sends the friend id with the value "2", the same value the "type" extra uses for an
        // accepted request.
        mMessageService.agreeOrDecline(json, "2")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(FriendInformationActivity.this, "请求失败，请重试");
                    }

                    @Override
                    public void onNext(BaseEntity applyBackEntity) {

                        // The server message is shown as a success toast even when isResult is
                        // false.
                        Toasts.toasty_success(FriendInformationActivity.this, applyBackEntity.getMessage());

                        // On success the screen moves to the accepted state, the same one onCreate
                        // sets for type "2". The posted "agreeRequest" string lets other EventBus
                        // subscribers reload their lists.
                        if (applyBackEntity.isResult()) {

                            where = 2;
                            fc_call.setBackgroundResource(R.color.gray);
                            list_text.get(3).setText("已同意");
                                       /*
                                                 发送页面刷新消息请求
                                                */
                            EventBus.getDefault().post("agreeRequest");

                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Only the profile request is cancelled. The accept request started in applyAgree is not
        // stored, so it keeps running.
        if (mInfoSubscription != null) {
            mInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}

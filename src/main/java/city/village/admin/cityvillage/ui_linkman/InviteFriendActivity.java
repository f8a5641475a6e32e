/*
 * Finds another user from a typed phone number or a scanned code, then shows that user's card in a
 * fragment; a scanned circle code files a join request instead. When the "codes" extra is 7, the
 * scanner opens at once and its answer comes back through onActivityResult. Both paths build a
 * one-key map for searchUser. It sends the map through the FriendMessageApi service held in a
 * field and, on success, puts a FriendBaseMessageFragment into invite_frame with the reply and a
 * where flag: 1 for phone, 2 for scan.
 */
package city.village.admin.cityvillage.ui_linkman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 添加好友: finds a user by phone number ("codes" 1) or by scanning their QR code ("codes" 7) and
 * shows their card, from which a friend request is sent. A scanned circle code ("C-" + id) sends a
 * request to join that circle.
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ties the scanner's result to this screen; onActivityResult ignores any other request code.
     */
    private static final int SCAN_REQUEST_CODE = 7;

    private EditText mEtSearchPhone;
    private FriendMessageApi mMessageService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        mEtSearchPhone = (EditText) findViewById(R.id.mEtSearchPhone);
        findViewById(R.id.mImgBack).setOnClickListener(this);
        findViewById(R.id.mTvSearch).setOnClickListener(this);
        // Built before the scanner may start below, so the service exists by the time a scan
        // result triggers searchUser.
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
        // A missing "codes" extra defaults to 1, which keeps the phone search; if the scan returns
        // no intent, the screen simply stays on the phone search.
        if (getIntent().getIntExtra("codes", 1) == 7) {
            startActivityForResult(new Intent(this, QrScanActivity.class), SCAN_REQUEST_CODE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvSearch:
                // Trimmed so input made only of spaces counts as empty and is refused with a
                // warning instead of being sent.
                String phone = mEtSearchPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toasts.toasty_warning(this, "请输入手机号");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // The phone goes to the server under loginName; where 1 tells the card the
                    // user was found by phone.
                    map.put("loginName", phone);
                    searchUser(map, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request code, or a scan that came back with no intent, is dropped
        // here.
        if (requestCode != SCAN_REQUEST_CODE || data == null) {
            return;
        }
        String code = data.getStringExtra(QrScanActivity.DECODE_QR);
        // The prefix picks the action. "P-12" looks up user id 12 with where 2, and "C-5" asks to
        // join circle 5. A null code or any other prefix only shows a warning.
        if (code != null && code.startsWith("P-")) {
            Map<String, String> map = new HashMap<>();
            map.put("id", code.substring(2));
            searchUser(map, 2);
        } else if (code != null && code.startsWith("C-")) {
            applyJoinCircle(code.substring(2));
        } else {
            Toasts.toasty_warning(this, "无法识别的二维码");
        }
    }

    /**
     * Looks the user up and shows their card; where is handed to the card (1 found by phone, 2 by
     * scanning).
     */
    private void searchUser(Map<String, String> map, final int where) {
        mMessageService.searchFriend(map)
                .compose(ApiClient.<UserInfoEntity>defaultSchedulers())
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(InviteFriendActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        // A reply counts only when isResult is true and data is present; otherwise
                        // the server's message is shown and any card already on screen stays.
                        if (entity.isResult() && entity.getData() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("user_msg_entitys", entity);
                            bundle.putInt("where", where);
                            FriendBaseMessageFragment fragment = new FriendBaseMessageFragment();
                            fragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the card appear even when the reply
                            // arrives after the activity state was saved, where commit would
                            // throw; each new search replaces the previous card.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.invite_frame, fragment).commitAllowingStateLoss();
                        } else {
                            Toasts.toasty_err(InviteFriendActivity.this, entity.getMessage());
                        }
                    }
                });
    }

    /** Asks to join the scanned circle and shows the server's answer. */
    private void applyJoinCircle(String circleId) {
        // A fresh CircleApi service is created on each call rather than kept in a field.
        ApiClient.getInstance().createService(CircleApi.class).applyJoinCircle(circleId)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(InviteFriendActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isResult()) {
                            Toasts.toasty_success(InviteFriendActivity.this, entity.getMessage());
                            // The screen closes only on success; on failure it stays open so the
                            // user can read the server's message.
                            finish();
                        } else {
                            Toasts.toasty_err(InviteFriendActivity.this, entity.getMessage());
                        }
                    }
                });
    }
}

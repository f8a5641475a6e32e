/*
 * Shows the signed-in user's profile on the Me tab and sends taps on its rows to the matching
 * screens. onResume either shows the logged-out bar or starts two server reads: the profile read
 * fills the name, fan and follow counts, the photo and the cached balance, and the unread read
 * drives the red dot. EventBus events keep that state current between resumes: a read-messages
 * event lowers the cached count, and a profile-update string starts a fresh profile read.
 * onViewClicked passes the cached user id, balance and unread count to the screens it opens, so
 * they carry the values of the last successful reads.
 */
package city.village.admin.cityvillage.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.UnReadEntity;
import city.village.admin.cityvillage.bean.UnReadKeyValue;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.costomview.CircleView;
import city.village.admin.cityvillage.costomview.RoundImageView;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.ui_invite.InviteActivity;
import city.village.admin.cityvillage.ui_invite.WalletActivity;
import city.village.admin.cityvillage.ui_me.CollectActivity;
import city.village.admin.cityvillage.ui_me.ConsultActivity;
import city.village.admin.cityvillage.ui_me.FeedBackActivity;
import city.village.admin.cityvillage.ui_me.InvatesActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.ui_me.PersonageMessageActivity;
import city.village.admin.cityvillage.ui_me.PersonalQRCodeActivity;
import city.village.admin.cityvillage.ui_me.PesticidePurchaseOrderActivity;
import city.village.admin.cityvillage.ui_me.SetActivity;
import city.village.admin.cityvillage.ui_me.YaoqingActivity;
import city.village.admin.cityvillage.ui_nonghu.NongHuIndexActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyPurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyRushOrderActity;
import city.village.admin.cityvillage.ui_purchase_supply.MySupplyActivity;
import city.village.admin.cityvillage.ui_purchase_supply.PurchaseOrderActivity;
import city.village.admin.cityvillage.ui_purchase_supply.SupplyOrderActivity;
import city.village.admin.cityvillage.ui_store.MyStoreActivity;
import city.village.admin.cityvillage.utils.SPUtils;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Me tab: the user's photo, name, fans and follows, and the entries to the personal screens
 * (profile, purchases, supplies, orders, stores, wallet, collections, questions, feedback,
 * invitations, settings). A red dot on the profile row marks unread answers to an expert
 * application.
 */
public class MeFragment extends BaseFragment {
    /** Customer service number offered by the contact-service row. */
    private static final String SERVICE_PHONE = "12345678900";

    RelativeLayout mRelaMyRushPurchase;
    RelativeLayout mRelaMyStore;
    TextView mTvSet;
    RoundImageView mImgUserHeadr;
    TextView mTvNickName;
    TextView mTvFansNum;
    RelativeLayout mRelFansNum;
    TextView mTvFollowNum;
    RelativeLayout mRelMeMessage;
    RelativeLayout mRelaMyIssuePurchase;
    RelativeLayout mRelaPurchaseOrder;
    RelativeLayout mRelaMySupply;
    RelativeLayout mRelaMySupplyOrder;
    RelativeLayout mRelaCollect;
    RelativeLayout mRelaCounsel;
    RelativeLayout mRelaRecommend;
    RelativeLayout mRelaIdea;
    RelativeLayout mRelaLinkService;
    RelativeLayout mYaoQingMa;
    ScrollView mScrollView;
    CircleView mCircleUnReadNum;
    TextView mTvMyIssusPurchaseUnRead;
    TextView mTvPurchaseOrderUnRead;
    TextView mTvSupplyOrderUnRead;
    ImageView ivQrcode;
    LinearLayout llLogout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * are usable only between those two calls.
     */
    private Unbinder unbinder;
    private Context mContext;
    private UserApi mUserService;
    private FriendMessageApi mMessageService;
    /**
     * Read from SPUtils under USER_ID on each logged-in resume; both the profile read and the
     * QR-code screen use it, so it stays null until the first logged-in resume.
     */
    private String mUserId;
    /** Wallet balance from the last profile read, handed to WalletActivity. */
    private double mBalance;
    /** Unread answers to an expert application, shown by the dot and handed to the profile. */
    private int mSpecialistUnReadNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_me_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The hosting activity serves as the context for intents, inflation and Glide for the rest
        // of the fragment's life.
        mContext = getActivity();
        mUserService = ApiClient.getInstance().createService(UserApi.class);
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
        // The view can be created again for the same fragment, while registration lasts until
        // onDestroy; EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /** Each time the tab shows, the profile and the unread answers are read again. */
    @Override
    public void onResume() {
        super.onResume();
        // When logged out both reads are skipped, so the name, counts and dot keep whatever the
        // last logged-in resume showed.
        if (isLogin()) {
            llLogout.setVisibility(View.GONE);
            // The id must be set before loadUserInfo, which sends mUserId as its argument.
            mUserId = SPUtils.getString(mContext, "USER_ID");
            loadUserInfo();
            loadSpecialistUnReadNum();
        } else {
            llLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the network callbacks check them for null
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration outlives the view, so it is undone here rather than in onDestroyView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fetches the profile for mUserId and fills the header; mBalance is only updated here.
     */
    private void loadUserInfo() {
        mUserService.getUserInfo(mUserId)
                .compose(ApiClient.<UserInfoEntity>defaultSchedulers())
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request leaves the header and mBalance as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // A reply that arrives after the views were unbound finds mTvNickName null
                        // and is dropped, as is a reply whose result flag is false.
                        if (userInfoEntity.isResult() && mTvNickName != null) {
                            UserInfoEntity.DataBean data = userInfoEntity.getData();
                            mTvNickName.setText(data.getName());
                            mTvFansNum.setText(String.valueOf(data.getFanCount()));
                            mTvFollowNum.setText(String.valueOf(data.getFollowCount()));
                            // Kept so the wallet row can pass the balance on without another
                            // request.
                            mBalance = data.getBalance();
                            // The photo field holds a path that is appended to ApiClient's base
                            // URL to form the image address.
                            Glide.with(mContext)
                                    .load(ApiClient.getBaseUrl() + data.getPhoto())
                                    .into(mImgUserHeadr);
                        }
                    }
                });
    }

    /** Reads how many answers to an expert application are unread. */
    private void loadSpecialistUnReadNum() {
        // Asks for the unread total under ME_MESSAGE_TYPE, the same key that readUnReadMessage
        // matches when counts are read.
        mMessageService.unReadMessageTotalSecend(MainActivity.ME_MESSAGE_TYPE, "")
                .compose(ApiClient.<UnReadEntity>defaultSchedulers())
                .subscribe(new Subscriber<UnReadEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnReadEntity unReadEntity) {
                        if (unReadEntity.isResult() && unReadEntity.getData() != null) {
                            // The count is cached as well as shown, because the profile row hands
                            // it on and readUnReadMessage subtracts from it.
                            mSpecialistUnReadNum = unReadEntity.getData().getNotReadCount();
                            showSpecialistUnReadNum();
                        }
                    }
                });
    }

    /**
     * Only a dot is shown, never the number; any count above zero shows it, and the null check
     * covers calls after the views were unbound.
     */
    private void showSpecialistUnReadNum() {
        if (mCircleUnReadNum != null) {
            mCircleUnReadNum.setVisibility(mSpecialistUnReadNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** The profile screen read the expert-application answers: the dot goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readUnReadMessage(UnReadKeyValue keyValue) {
        // Events for other keys are ignored, so only the expert-application count changes here.
        if (MainActivity.ME_MESSAGE_TYPE.equals(keyValue.getKey())) {
            // Clamped at zero: with 3 cached and 5 read it becomes 0 and the dot hides; with 3
            // cached and 1 read it becomes 2 and the dot stays.
            mSpecialistUnReadNum = Math.max(0, mSpecialistUnReadNum - keyValue.getValue());
            showSpecialistUnReadNum();
        }
    }

    /** The profile or the balance changed elsewhere: it is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoUpdate(String event) {
        // EventBus delivers every posted String to this method, so any other text is ignored, and
        // nothing is read while logged out.
        if (PersonageMessageActivity.USER_INFO_UPDATE.equals(event) && isLogin()) {
            loadUserInfo();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRelMeMessage:
                // The cached count goes along as an UnReadKeyValue, so the profile screen can post
                // back how many it read and readUnReadMessage can lower the dot.
                startActivity(new Intent(mContext, PersonageMessageActivity.class)
                        .putExtra(PersonageMessageActivity.UN_READNUM_KEY,
                                new UnReadKeyValue(MainActivity.ME_MESSAGE_TYPE, mSpecialistUnReadNum)));
                break;
            case R.id.iv_qrcode:
                // The cached user id travels under the "circleid" key; it is null if no logged-in
                // resume has happened yet.
                startActivity(new Intent(mContext, PersonalQRCodeActivity.class)
                        .putExtra("where", 1)
                        .putExtra("circleid", mUserId));
                break;
            case R.id.mRelaMyIssuePurchase:
                startActivity(new Intent(mContext, MyPurchaseActivity.class));
                break;
            case R.id.mRelaMyRushPurchase:
                startActivity(new Intent(mContext, MyRushOrderActity.class));
                break;
            case R.id.mRelaPurchaseOrder:
                startActivity(new Intent(mContext, PurchaseOrderActivity.class));
                break;
            case R.id.mRelaMySupply:
                // The extra is passed with the name and value exactly as they stand.
                startActivity(new Intent(mContext, MySupplyActivity.class).putExtra("wtfwhere", "farm"));
                break;
            case R.id.mRelaMySupplyOrder:
                // The FARM constant tells SupplyOrderActivity which entry point opened it.
                startActivity(new Intent(mContext, SupplyOrderActivity.class)
                        .putExtra(SupplyOrderActivity.WHERE_INTO, SupplyOrderActivity.FARM));
                break;
            case R.id.mRelaMyStore:
                startActivity(new Intent(mContext, MyStoreActivity.class));
                break;
            case R.id.mRelaOrderList:
                startActivity(new Intent(mContext, PesticidePurchaseOrderActivity.class));
                break;
            case R.id.mRelaNong:
                startActivity(new Intent(mContext, NongHuIndexActivity.class));
                break;
            case R.id.mRelaWallet:
                // Sent as text, e.g. a balance of 12.5 becomes "12.5"; before the first successful
                // profile read it is "0.0".
                startActivity(new Intent(mContext, WalletActivity.class)
                        .putExtra(WalletActivity.KEY_BALANCE, String.valueOf(mBalance)));
                break;
            case R.id.mRelaInviteEntrance:
                startActivity(new Intent(mContext, InviteActivity.class));
                break;
            case R.id.mRelaRecommend:
                startActivity(new Intent(mContext, InvatesActivity.class));
                break;
            case R.id.mYaoQingMa:
                startActivity(new Intent(mContext, YaoqingActivity.class));
                break;
            case R.id.mRelaCollect:
                startActivity(new Intent(mContext, CollectActivity.class));
                break;
            case R.id.mRelaCounsel:
                startActivity(new Intent(mContext, ConsultActivity.class));
                break;
            case R.id.mRelaIdea:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.mRelaLinkService:
                // ACTION_DIAL only fills in the number; the user places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
                break;
            case R.id.mTvSet:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.ll_loginout:
                // Shown only while logged out, so this opens the login screen.
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            default:
                break;
        }
    }
}

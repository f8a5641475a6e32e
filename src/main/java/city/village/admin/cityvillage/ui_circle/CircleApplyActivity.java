/*
 * Shows a circle's summary (image, name, member and post counts) from values passed in the
 * launching Intent, and lets the user apply to join it. onCreate builds the API service, reads the
 * extras and fills the views, then wires the two click listeners. The button label and the click
 * behaviour both branch on the same state string: "0", "2" or "3". A successful join request is
 * announced over EventBus as several string events plus a card refresh object, and then the screen
 * closes.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.FindCardRefreshEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.text.MessageFormat;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 圈子总览界面，可申请加入圈子
 */
public class CircleApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built by ApiClient in initData; the join click uses it, so initData must run before any
     * listener is attached.
     */
    private CircleApi mNewsDataService;
    /**
     * Kept so toasts shown inside the anonymous subscriber can reach the activity, since this
     * there means the subscriber.
     */
    private Context mContext;

    private String mCircleId;
    private String mCircleName;
    private String mCircleImgUrl;
    private int mCircleMemberNum;
    private int mCircleArticleNum;
    /**
     * State code from the "CurrState" extra: "0" can join, "2" already applied, "3" already
     * joined; read both for the button label and on click.
     */
    private String mCircleState;

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mImgCircleImg)
    ImageView mImgCircleImg;
    @BindView(R.id.mTvCircleName)
    TextView mTvCircleName;
    @BindView(R.id.mTvMemberAndInvitation)
    TextView mTvMemberAndInvitation;
    @BindView(R.id.mBtnApplyJoin)
    TextView mBtnApplyJoin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window's features.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_circle_summary);
        mContext = this;
        // Binding must follow setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        ImmersionBar.with(this).keyboardEnable(true).transparentBar().init();
        initData();
        Intent intent = getIntent();
        if (intent != null) {
            mCircleId = intent.getStringExtra("circleId");
            mCircleName = intent.getStringExtra("CircleName");
            mCircleImgUrl = intent.getStringExtra("CircleImageUrl");
            // Missing counts default to 0, so the label then reads "成员0  |  帖子0".
            mCircleMemberNum = intent.getIntExtra("MemberNum", 0);
            mCircleArticleNum = intent.getIntExtra("ArticleCount", 0);
            mCircleState = intent.getStringExtra("CurrState");

            // Without a circle id nothing is loaded and the views keep their layout defaults.
            if (!TextUtils.isEmpty(mCircleId)) {
                loadCircleBaseData(mCircleId, mCircleName, mCircleImgUrl, mCircleMemberNum, mCircleArticleNum, mCircleState);
            }

        }
        // Listeners are attached last, after the views hold the circle's data.
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    private void initData() {
        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mBtnApplyJoin.setOnClickListener(this);

    }

    private void loadCircleBaseData(String circleId, String circleName, String imgUrl, int memberNum, int articleCount, String state) {
        // imgUrl is a server-relative path joined to the base URL; the placeholder shows until
        // loading ends, and corners are rounded with radius 8.
        Glide.with(this).load(ApiClient.getBaseUrl() + imgUrl).transform(new GlideRoundTransform(this, 8.0F)).placeholder(R.drawable.backgroud).centerCrop().into(mImgCircleImg);

        // For example, 12 members and 340 posts give "成员12  |  帖子340"; MessageFormat uses locale
        // number formatting, so 1200 may show as "1,200".
        mTvMemberAndInvitation.setText(MessageFormat.format("成员{0}  |  帖子{1}", memberNum, articleCount));
        mTvCircleName.setText(circleName);

        // Any state other than these three leaves the layout's own button text.
        switch (state) {
            case "0":           //可以加入状态
                mBtnApplyJoin.setText("申请加入");
                break;
            case "2":        //已经申请状态
                mBtnApplyJoin.setText("已申请");
                break;
            case "3":      //已加入状态
                mBtnApplyJoin.setText("已加入");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                this.finish();
                break;
            case R.id.mBtnApplyJoin:

                // The action follows the state passed in, not the visible label; other states do
                // nothing.
                switch (mCircleState) {
                    case "0":       //可以加入状态
                        // Runs on ApiClient's default schedulers, so the subscriber's callbacks
                        // can touch views and show toasts.
                        mNewsDataService.applyJoinCircle(mCircleId).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Toasts.toasty_err(mContext, "申请失败，请稍后重试");
                            }

                            @Override
                            public void onNext(BaseEntity baseEntity) {
                                // A false result means the server refused; its message is shown
                                // and the screen stays open.
                                if (baseEntity.isResult()) {
                                    EventBus.getDefault().post("RefreshCircleRecommendData");

                                    FindCardRefreshEntity findCardRefreshEntity = new FindCardRefreshEntity();
                                    findCardRefreshEntity.setType("CircleCard");
                                    findCardRefreshEntity.setMainID(mCircleId);

                                    // Data "true" means the join took effect at once, so the card
                                    // gets final state "3"; any other value, including null, means
                                    // the application is pending, state "2".
                                    if ("true".equals(baseEntity.getData())) {

                                        findCardRefreshEntity.setSuccessAndDelete(true);
                                        findCardRefreshEntity.setFinalState("3");
                                    } else {
                                        findCardRefreshEntity.setFinalState("2");
                                        findCardRefreshEntity.setSuccessAndDelete(false);
                                    }
                                    // Subscribers get type "CircleCard" and the circle id to
                                    // update that one card.
                                    EventBus.getDefault().post(findCardRefreshEntity);

                                    EventBus.getDefault().post("Request_Apply_circle_ok");
                                    EventBus.getDefault().post("refres_serch_result");
                                    Toasts.toasty_success(mContext, baseEntity.getMessage());
                                    // Closes only on success; after an error or refusal the user
                                    // can tap again.
                                    finish();

                                } else {
                                    Toasts.toasty_err(mContext, baseEntity.getMessage());
                                }
                            }
                        });
                        break;

                    case "2":           //已经申请状态
                        Toasts.toasty_warning(this, "您已申请，无需重复申请");
                        break;

                    case "3":      //已加入状态
                        Toasts.toasty_success(this, "您已加入");
                        break;
                }
                break;
        }

    }
}

/*
 * Shows the members of one circle before a group buy is set up for it, then hands on to product
 * selection. The circle arrives as a serialized PullCircleFriendEntity. If it is present, its name
 * becomes the title and its id drives one request whose members fill mFriends through
 * CircleFriendAdapter2. Next sends PurchaseTypeDialog.ID under ID_WHERE, plus the circle id and
 * name, to ProductSelectActivity and closes this screen; without a circle, Next only closes it.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleFriendAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CircleFriendEntity;
import city.village.admin.cityvillage.bean.PullCircleFriendEntity;
import city.village.admin.cityvillage.dialog.PurchaseTypeDialog;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Circle-directed group buy, opened from {@link PurchaseTypeDialog} with a
 * {@link PullCircleFriendEntity} under {@link PurchaseTypeDialog#TO_CIRCLE_FRIDEN_DATA_KEY}: shows
 * the members of the circle the group buy will be pushed to, and goes on to pick the product
 * (add_where 11 with the circle's id and name, as IssueRushOrderOverActivity does).
 */
public class IssueCircleOrderFriendActivity extends BaseActivity {

    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvFriendCount)
    TextView mTvFriendCount;
    @BindView(R.id.mLvCircleFriend)
    ListView mLvCircleFriend;
    @BindView(R.id.mTvNext)
    TextView mTvNext;

    /**
     * Backing list shared with the adapter; it is appended to and never cleared here.
     */
    private final ArrayList<CircleFriendEntity.DataBean> mFriends = new ArrayList<>();
    private CircleFriendAdapter2 mAdapter;
    private PullCircleFriendEntity mCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_circle_order_friend);
        ButterKnife.bind(this);
        // Null when the extra is missing; the null checks in onCreate and on the Next tap depend
        // on that.
        mCircle = (PullCircleFriendEntity) getIntent().getSerializableExtra(PurchaseTypeDialog.TO_CIRCLE_FRIDEN_DATA_KEY);
        mAdapter = new CircleFriendAdapter2(this, mFriends);
        mLvCircleFriend.setAdapter(mAdapter);
        // Without a circle, the title stays as laid out, no request is made and the member count
        // text is never set.
        if (mCircle != null) {
            mTvTitle.setText(mCircle.getCircleName());
            loadCircleFriends(mCircle.getCircleId());
        }
    }

    /** Loads the circle's members, who receive the group buy. */
    private void loadCircleFriends(String circleId) {
        ApiClient.getInstance().createService(CircleApi.class).circleOfFriend(circleId)
                .compose(ApiClient.<CircleFriendEntity>defaultSchedulers())
                .subscribe(new Subscriber<CircleFriendEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(IssueCircleOrderFriendActivity.this, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(CircleFriendEntity entity) {
                        // Members are added only from a successful reply with data; a failed reply
                        // adds nothing.
                        if (entity.isResult() && entity.getData() != null) {
                            mFriends.addAll(entity.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Set on every reply, even a failed one, so it reads 0 when nothing
                        // loaded; a circle with 3 members gives "…圈内3位好友". On a network error the
                        // text is not set.
                        mTvFriendCount.setText("抢购单将推送给圈内" + mFriends.size() + "位好友");
                    }
                });
    }

    @OnClick({R.id.mImgBack, R.id.mTvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mTvNext:
                // Guards the getters below, which would throw on a null circle.
                if (mCircle == null) {
                    finish();
                    break;
                }
                Intent intent = new Intent(this, ProductSelectActivity.class);
                // The receiver matches these keys as strings, so their exact spelling, including
                // the lowercase "circleid", must stay as it is.
                intent.putExtra(PurchaseTypeDialog.ID_WHERE, PurchaseTypeDialog.ID)
                        .putExtra("circleid", mCircle.getCircleId())
                        .putExtra("circleName", mCircle.getCircleName());
                startActivity(intent);
                // Finishing right after the start means back from product selection skips this
                // screen.
                finish();
                break;
        }
    }
}

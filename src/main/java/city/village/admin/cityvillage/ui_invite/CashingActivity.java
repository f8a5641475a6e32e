/*
 * Shows a paged list of invitations in one state, taken from the STATE_FLAG extra: "1" titles it
 * as cash on the way and "2" as successful invitations. onCreate reads that state first, since
 * both the title and the adapter built in initData depend on it, and then requests page 1. The
 * scroll listener's loadMore bumps mCurrPage and asks for the next page of the same state. Each
 * successful response appends into mAllData, the list the adapter also holds, and toggles an empty
 * placeholder.
 */
package city.village.admin.cityvillage.ui_invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.InviteStateAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.MoneyApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.InviteCashEntity;
import city.village.admin.cityvillage.costomview.RecyclerLoadMoreListener;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CashingActivity extends BaseActivity {

    /**
     * Extra key; its value is compared with STATE_ING and STATE_REGISTER_OK, and the same string
     * is sent to the server and handed to the adapter.
     */
    public static final String STATE_FLAG = "InviteStateFlag";

    public static final String STATE_ING = "1"; //邀请之邀请注册中

    public static final String STATE_REGISTER_OK = "2"; //成功邀请 已注册

    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerCashingAndSuccess)
    RecyclerView mRecyclerCashingAndSuccess;
    @BindView(R.id.mRelaNotData)
    RelativeLayout mRelaNotData;

    private Context mContext;

    private MoneyApi mInviteService;

    private List<InviteCashEntity.DataBean> mAllData;

    private InviteStateAdapter mInviteStateAdapter;

    private int mCurrPage = 1;

    /**
     * Filter read from the intent in onCreate and used unchanged for every page request.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashing_layout);
        ButterKnife.bind(this);

        mContext = CashingActivity.this;

        //初始化状态栏颜色
        ImmersionBar.with(this)
                .statusBarView(mViewStatue)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .init();

        Intent intent = getIntent();
        state = intent.getStringExtra(STATE_FLAG);

        // Only the two known states set a title; any other string leaves the text from the layout.
        switch (state) {
            case STATE_ING:
                mTvTitle.setText("现金在路上");
                break;

            case STATE_REGISTER_OK:
                mTvTitle.setText("成功邀请");
                break;
        }

        //界面初始化
        initData();

        //事件初始化
        initEvent();

        //第一次进入页面查询数据
        loadData(state,mCurrPage);

    }

    private void initEvent() {
    }


    /**
     * Runs after state is read, because the adapter is built with it, and before loadData, which
     * needs the service and list created here.
     */
    private void initData() {
        //创建service的动态代理对象
        mInviteService = ApiClient.getInstance().createService(MoneyApi.class);

        //设置明细数据的RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRecyclerCashingAndSuccess.setLayoutManager(linearLayoutManager);
        //设置滑动到底部加载更多监听
        mRecyclerCashingAndSuccess.addOnScrollListener(new CashingLoadMoreListener(linearLayoutManager));

        //给RecyclerView设置adapter
        mAllData = new ArrayList<>();
        mInviteStateAdapter = new InviteStateAdapter(mContext,mAllData,state);
        mRecyclerCashingAndSuccess.setAdapter(mInviteStateAdapter);
    }

    private class CashingLoadMoreListener extends RecyclerLoadMoreListener{

        private CashingLoadMoreListener(LinearLayoutManager linearLayout) {
            super(linearLayout);
        }

        @Override
        public void loadMore() {
            // Increased before the call, so a failure of this page can be matched and undone in
            // onError.
            mCurrPage += 1;
            loadData(state,mCurrPage);
        }
    }

    /**
     * 查询某状态下的邀请数据 并且更新UI
     */
    private void loadData(String state, int currPage) {
        // Sends the state string and the page number. Responses with isResult() false leave the
        // screen as it was; an error says so and steps the page back, so the next stop asks again.
        mInviteService.inviteCashState(state,currPage) //获得数据
                .compose(ApiClient.defaultSchedulers()) //默认的线程调度
                .subscribe(new Subscriber<InviteCashEntity>() {//订阅该被观察者并指定观察者
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undone only when the counter still equals the failed page. Example: page
                        // 2 fails while mCurrPage is 2, so it drops to 1 and the next scroll asks
                        // for 2 again.
                        if (mCurrPage == currPage) {
                            mCurrPage--;
                        }
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(InviteCashEntity inviteCashEntity) {

                        if (inviteCashEntity.isResult()) {//成功

                            List<InviteCashEntity.DataBean> allData = inviteCashEntity.getData();
                            // A null list skips all UI work, placeholder included; an empty list
                            // still goes through the checks.
                            if (null != allData) { //有数据

                                mAllData.addAll(allData);

                                // mAllData is tested after the append, so it is empty only if no
                                // page so far had rows.
                                if (mAllData.size() == 0 && allData.size() == 0) {//如果第一次加载数据为空
                                    if (mRelaNotData.getVisibility() == View.GONE) {
                                        mRelaNotData.setVisibility(View.VISIBLE);
                                    }
                                } else { //有数据
                                    // Any accumulated row hides the placeholder and redraws the
                                    // full list.
                                    if (mRelaNotData.getVisibility() == View.VISIBLE) {
                                        mRelaNotData.setVisibility(View.GONE);
                                    }
                                    //刷新数据
                                    mInviteStateAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 界面中的所有点击事件
     */
    @OnClick({R.id.mImgBack})
    public void onViewClicked() {
        // The back image closes this screen.
        finish();
    }
}

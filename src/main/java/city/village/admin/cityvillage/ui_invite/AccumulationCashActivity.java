/*
 * Shows a paged list of accumulated cash records fetched through MoneyApi. onCreate binds the
 * views and tints the status bar. It then builds the service, list and adapter in initData, picks
 * a title from the INTO_KEY extra and requests page 1. Each later page is asked for when the
 * scroll listener calls loadMore, which bumps mCurrPage before calling loadData. mAllData is the
 * one list the adapter also holds, so successful responses only append to it and then notify the
 * adapter, and a placeholder view is shown while that list stays empty.
 */
package city.village.admin.cityvillage.ui_invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.AccumulationCashAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.MoneyApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.AccumulationCashEntity;
import city.village.admin.cityvillage.costomview.RecyclerLoadMoreListener;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AccumulationCashActivity extends BaseActivity{
    public static final String INTO_KEY = "IntoKey";//判断从哪里进入累计获得页面的

    /**
     * Value of INTO_KEY that titles the screen as accumulated earnings.
     */
    public static final String VALUE_ACCUMULATIVE = "ValueAccumulative";

    /**
     * Value of INTO_KEY that titles the screen as a detail view.
     */
    public static final String VALUE_DETAIL = "ValueDetail";

    @BindView(R.id.mViewStatue)
    View mViewStatue;
    @BindView(R.id.mRecyclerAccumulation)
    RecyclerView mRecyclerAccumulation;
    @BindView(R.id.mRelaNotData)
    RelativeLayout mRelaNotData;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    private Context mContext;

    private MoneyApi mInviteService;

    /**
     * The same list instance is handed to the adapter in initData, so rows must be appended to it
     * rather than assigning a new list, or the adapter would stop seeing them.
     */
    private List<AccumulationCashEntity.DataBean> mAllData;

    private AccumulationCashAdapter mAccumulationCashAdapter;

    /**
     * Last page asked for, starting at 1; loadMore increments it and a failed request may step it
     * back.
     */
    private int mCurrPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumulation_layout);
        ButterKnife.bind(this);

        mContext = AccumulationCashActivity.this;

        //初始化状态栏颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .statusBarView(mViewStatue)
                .init();

        //界面初始化
        initData();

        //获得数据
        Intent intent = getIntent();
        //判断从哪里进入的明细详情
        String intoValue = intent.getStringExtra(INTO_KEY);
        // Only the two known values set a title; an empty, missing or other extra leaves the text
        // from the layout.
        if (!TextUtils.isEmpty(intoValue)) {
            if (intoValue.equals(VALUE_ACCUMULATIVE)) { //从累计获得进入的明细详情
                mTvTitle.setText("累计获得");
            } else if (intoValue.equals(VALUE_DETAIL)) {//从明细详情进入的
                mTvTitle.setText("明细详情");
            }
        }

        //第一次进入页面查询数据
        loadData(mCurrPage);
    }

    /**
     * Must run before the first loadData, since that call uses mInviteService and appends into
     * mAllData, both created here.
     */
    private void initData() {
        //创建service的动态代理对象
        mInviteService = ApiClient.getInstance().createService(MoneyApi.class);

        //设置明细数据的RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mRecyclerAccumulation.setLayoutManager(linearLayoutManager);
        //设置滑动到底部加载更多监听
        mRecyclerAccumulation.addOnScrollListener(new AccumulationLoadMoreListener(linearLayoutManager));

        //给RecyclerView设置adapter
        mAllData = new ArrayList<>();
        mAccumulationCashAdapter = new AccumulationCashAdapter(mContext,mAllData);
        mRecyclerAccumulation.setAdapter(mAccumulationCashAdapter);

    }

    /**
     * 分页查询明细数据 并且更新UI
     */
    private void loadData(int page) {
        // The page is sent as a string. A response with isResult() false, or an error, leaves the
        // list and the placeholder unchanged. A failed page is not counted, so the next load asks
        // for it again.
        mInviteService.accumulationCash(String.valueOf(page)) //获得数据
                .compose(ApiClient.defaultSchedulers()) //默认的线程调度
                .subscribe(new Subscriber<AccumulationCashEntity>() {//订阅该被观察者并指定观察者
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps back only if no later page was asked for meanwhile. Example: page
                        // 3 fails while mCurrPage is 3, so it becomes 2 and the next loadMore asks
                        // for 3 again; if loadMore has already moved it to 4, the counter is left
                        // alone.
                        if (mCurrPage == page) {
                            mCurrPage--;
                        }
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(AccumulationCashEntity accumulationCashEntity) {

                        if (accumulationCashEntity.isResult()) {//成功

                            List<AccumulationCashEntity.DataBean> allData = accumulationCashEntity.getData();
                            // An empty page appends nothing but still goes through the placeholder
                            // checks below.
                            if (allData.size() > 0) {//有数据
                                mAllData.addAll(allData);
                            }

                            // Checked after the append, so mAllData is still empty only when
                            // neither this page nor any earlier one had rows.
                            if (mAllData.size() == 0 && allData.size() == 0) {//如果第一次加载数据为空
                                if (mRelaNotData.getVisibility() == View.GONE) {
                                    mRelaNotData.setVisibility(View.VISIBLE);
                                }
                            } else { //有数据
                                // Any accumulated row hides the placeholder and refreshes the
                                // whole list, even when this page added none.
                                if (mRelaNotData.getVisibility() == View.VISIBLE) {
                                    mRelaNotData.setVisibility(View.GONE);
                                }
                                //刷新数据
                                mAccumulationCashAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    /**
     * 滑动到底部更多加载的监听事件
     */
    private class AccumulationLoadMoreListener extends RecyclerLoadMoreListener {

        private AccumulationLoadMoreListener(LinearLayoutManager linearLayout) {
            super(linearLayout);
        }

        @Override
        public void loadMore() {
            // Incremented before the request, so onError in loadData can tell whether the counter
            // still matches the page that failed.
            mCurrPage += 1;

            loadData(mCurrPage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 界面中的所有点击事件
     */
    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        // The back image simply closes this screen.
        finish();
    }

}

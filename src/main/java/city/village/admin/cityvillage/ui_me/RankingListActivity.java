/*
 * Shows a ranking list that loads only after a start and end time are chosen in a dialog opened on
 * start, then appends further pages when the list is scrolled to its end and comes to rest. mPage
 * is the page to fetch next and mFinlPage the last page requested. loadRankingData skips the call
 * when the two match, so the same page is not requested twice in a row. The chosen times are kept
 * so scroll-triggered pages reuse them, and a failed request moves both counters back one so that
 * page can be fetched again.
 */
package city.village.admin.cityvillage.ui_me;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.RankingListAdapter;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.RankingListEntity;
import city.village.admin.cityvillage.bean.RankingListEntity.DataBean;
import city.village.admin.cityvillage.dialog.TimeSelectDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RankingListActivity extends BaseActivity implements TimeSelectDialog.OnSelectTimeListener, AbsListView.OnScrollListener {
    @BindView(R.id.mLvRanking)
    ListView mLvRanking;

    private UserApi mUserInfoService;
    private List<DataBean> mAddData;//分页数据列表

    private int mPage = 1;
    /**
     * Last page requested; starting at 0 lets the first call, with mPage 1, pass the guard.
     */
    private int mFinlPage;
    private boolean isBottom;
    private String mFinalStartDate;
    private String mFinalEndDate;
    private RankingListAdapter mRankingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ranking_layout);
        ButterKnife.bind(this);

        initData();
        initEvent();

        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);

        // No data is requested in onCreate; the first loadRankingData call comes from the
        // onSelectDate callback.
        TimeSelectDialog timeDialog = new TimeSelectDialog(this, this, this);
        timeDialog.setCanceledOnTouchOutside(false);
        timeDialog.show();
    }

    private void initData() {
        mAddData = new ArrayList<>();
        mRankingAdapter = new RankingListAdapter(this, mAddData);
        mLvRanking.setAdapter(mRankingAdapter);
    }

    private void initEvent() {
        //滚动事件
        mLvRanking.setOnScrollListener(this);
    }

    /**
     * 加载排行榜
     */
    private void loadRankingData(String mStartTime, String mEndTime, int mFinlPage) {
        // Both callers pass mPage as the page, so this compares the next page with the last one
        // requested. Example: after page 1, a bottom scroll raises mPage to 2, which differs from
        // 1, so page 2 is requested.
        if (mPage == this.mFinlPage) {//数据相同
            return;
        }
        mFinalStartDate = mStartTime;
        mFinalEndDate = mEndTime;
        this.mFinlPage = mFinlPage;
        mUserInfoService.getRankingData(mStartTime, mEndTime, mFinlPage).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<RankingListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // 回退页码，下次滚动到底部时重新请求该页
                if (RankingListActivity.this.mFinlPage == mFinlPage) {
                    mPage = mFinlPage - 1;
                    RankingListActivity.this.mFinlPage = mFinlPage - 1;
                }
                Toast.makeText(RankingListActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(RankingListEntity rankingListEntity) {
                List<DataBean> data = rankingListEntity.getData();
                // Rows are only appended, never cleared; an empty or null page leaves the list as
                // it is while the counters stay advanced.
                if (data != null && data.size() > 0) {
                    mAddData.addAll(data);
                    //刷新界面
                    mRankingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last row is visible, e.g. first 10 plus 5 visible equals 15 total; an
        // empty list also counts, since 0 + 0 == 0.
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (isBottom && scrollState == SCROLL_STATE_IDLE) {//判断是否滚动到最底部而且是静止的
            // The page is raised before the request, and onError lowers it again on failure.
            mPage++;
            loadRankingData(mFinalStartDate, mFinalEndDate, mPage);
        }
    }

    @Override
    public void onSelectDate(String mStartTime, String mEndTime) {
        loadRankingData(mStartTime, mEndTime, mPage);
    }
}

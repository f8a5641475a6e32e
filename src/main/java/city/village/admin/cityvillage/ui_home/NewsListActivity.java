/*
 * Shows a paged news list loaded from CircleApi, in one of three modes picked by launch extras:
 * three category tabs, a price-list category, or a group feed. onCreate reads the extras, chooses
 * the category code and loads page 1. Pull-to-refresh, load-more and tab clicks all call initData,
 * which appends each returned page to list_news, the list the adapter shows. The fields state,
 * pageno and isfresh hold the current category, the last requested page and whether load-more is
 * blocked, so switching category must clear the list and reset pageno to 1 first. Tapping an item
 * opens NewsDetailActivity with that item's data.
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.NewsAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.NewsEntity;
import city.village.admin.cityvillage.model.RefreshLayout;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Launch type value for group mode: the group header is shown, and because types is then not
     * 1, initData requests by the groupid extra.
     */
    public static final int CIRCLE_DETAIL_INTO = 13;
    /**
     * Extra key under which the tapped item itself is passed to the detail screen as a Parcelable.
     */
    public static final String NEWS_LIST_KEY = "NewsListActivityKey";
    /**
     * list_img and list_text run in parallel, index 0 to 2, one pair per tab; click relies on this
     * order.
     */
    @BindViews({R.id.news_imgtext_1, R.id.news_imgtext_2, R.id.news_imgtext_3})
    List<ImageView> list_img;
    @BindViews({R.id.news_title_text1, R.id.news_title_text2, R.id.news_title_text3})
    List<TextView> list_text;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.rl_price_list)
    RelativeLayout rlPrice;
    @BindView(R.id.myuresl)
    RelativeLayout myuresl;
    @BindView(R.id.dangjian_text)
    TextView dangjian_text;
    @BindView(R.id.news_refsh)
    RefreshLayout news_refsh;
    @BindView(R.id.news_listview)
    ListView news_listview;

    private View mView;
    /**
     * Default title and state are the pair for the first tab, so the screen opens on it; mTitle is
     * sent to the detail screen.
     */
    private String mTitle = "致富典型";
    private NewsAdapter adapter;
    private ArrayList<NewsEntity.DataBean> list_news = new ArrayList<>();
    private CircleApi mNewsCircleService;
    /**
     * Last page requested, not last page received; load-more raises it before the request and
     * onError lowers it back.
     */
    private int pageno = 1;
    private String state = "1011";
    private int types;
    private String groupid;
    private boolean isfresh = false;
    private boolean isFromPriceList = false;
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list_);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus).init();

        mNewsCircleService = ApiClient.getInstance().createService(CircleApi.class);


        Intent intent = getIntent();
        // types defaults to 1, while the check below reads the same extra with default 0; with no
        // extra, types is 1 and 0 is not 13, so both give normal mode.
        types = intent.getIntExtra("typer1", 1);
        isFromPriceList = intent.getBooleanExtra("isFromPriceList", false);
        if (intent.getIntExtra("typer1", 0) == CIRCLE_DETAIL_INTO) {
            dangjian_text.setText("资料");
            dangjian_text.setVisibility(View.VISIBLE);
            myuresl.setVisibility(View.VISIBLE);
            // groupid is only set here, so it stays null in every other mode.
            groupid = intent.getStringExtra("groupid");
        } else {
            myuresl.setVisibility(View.GONE);
            dangjian_text.setText("");
            dangjian_text.setVisibility(View.GONE);
            if (!CXYXApplication.isDebug) {
                MobclickAgent.onEvent(this, "IntoNewsActivityID");
            }

        }

        // The adapter is given list_news itself, so every add or clear must be followed by
        // notifyDataSetChanged.
        adapter = new NewsAdapter(NewsListActivity.this, list_news);
        news_listview.setAdapter(adapter);
        // Price-list mode swaps category 1011 for 1015 before the first load and shows the price
        // header instead of the tab header.
        if (isFromPriceList) {
            mTitle = "价格行情";
            state = "1015";
            initData(state, pageno);
            rlNormal.setVisibility(View.GONE);
            rlPrice.setVisibility(View.VISIBLE);
        } else {
            initData(state, pageno);
            rlNormal.setVisibility(View.VISIBLE);
            rlPrice.setVisibility(View.GONE);
        }

        news_refsh.setOnRefreshListener(this);
        news_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Clicks at positions past the loaded items are ignored.
                if (list_news.size() > i) {
                    startActivityForResult(new Intent(NewsListActivity.this, NewsDetailActivity.class)
                                    .putExtra("NewsTypeTitle", mTitle)
                                    .putExtra("weburl", list_news.get(i).getHref())
                                    .putExtra("ids", list_news.get(i).getId())
                                    .putExtra("reply_num", list_news.get(i).getCommentCount())
                                    .putExtra(NEWS_LIST_KEY, (Parcelable) list_news.get(i))
                                    .putExtra("isCollect", list_news.get(i).isCollection())
                            , 158);

                }


            }
        });

        news_refsh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // isfresh gates load-more. It is true while a page request is pending or after a
                // short page, and only a page of 15 or more items or a failed request clears it.
                if (!isfresh) {
                    isfresh = true;
                    // Example: page 2 is loaded, load-more requests page 3; if that fails, onError
                    // sets pageno back to 2.
                    pageno++;
                    initData(state, pageno);

                }
            }
        });


    }


    private void initData(String newsState, int pageno) {

        // Entries opened with a non-default type load by group id instead of news category.
        if (types != 1) {
            // Example: opened with typer1 13, types is 13, so the groupid extra is sent in place
            // of the category code.
            newsState = groupid;
        }

        mNewsCircleService.loadNewsData(newsState, pageno).compose(ApiClient.<NewsEntity>defaultSchedulers())
                .subscribe(new Subscriber<NewsEntity>() {

                    @Override
                    public void onNext(NewsEntity newsEntity) {
                        List<NewsEntity.DataBean> data = newsEntity.getData();
                        // Pages are appended, so earlier pages stay in the list; an empty page
                        // only changes the load-more flags.
                        if (data.size() > 0) {
                            list_news.addAll(data);
                            adapter.notifyDataSetChanged();

                        } else {
                            news_refsh.setloadname(true);

                            isfresh = true;

                        }
                        // A page with 15 or more items means more pages may follow.
                        if (data.size() > 14) {
                            // Example: 15 items give loadname false and isfresh false, so the next
                            // load-more fetches the next page; 9 items give true, and load-more
                            // stays blocked until a later request returns 15 or more items or
                            // fails.
                            news_refsh.setloadname(false);
                            isfresh = false;
                        } else {
                            news_refsh.setloadname(true);
                            isfresh = true;
                        }

                        // The toast shows only for pull-to-refresh, not for tab switches or
                        // load-more.
                        if (news_refsh.isRefreshing()) {
                            news_refsh.setRefreshing(false);
                            Toasts.toasty_success(NewsListActivity.this, "刷新完成");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Steps back to the last loaded page so the next pull retries this one.
                        if (pageno > 1) {
                            // The pageno here is the parameter, the page that failed: a failed
                            // page 3 sets the field to 2. A failed page 1 leaves it at 1.
                            NewsListActivity.this.pageno = pageno - 1;
                        }
                        // Clearing the flag after any failure lets the next load-more retry.
                        isfresh = false;
                        if (news_refsh.isRefreshing()) {
                            news_refsh.setRefreshing(false);
                        }
                    }
                });
    }


    /**
     * Each tab sets its title and category, highlights itself, then reloads from page 1.
     */
    @OnClick({R.id.news_list_backspace, R.id.news_title_text1, R.id.news_title_text2,
            R.id.news_title_text3,
            R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.news_list_backspace:
                finish();
                break;
            case R.id.news_title_text1:
                mTitle = "致富典型";
                state = "1011";
                // The chosen tab turns red and shows its image; the other two turn black and hide
                // theirs.
                list_text.get(0).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(0).setVisibility(View.VISIBLE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.news_balck));
                list_img.get(1).setVisibility(View.GONE);
                list_text.get(2).setTextColor(getResources().getColor(R.color.news_balck));
                list_img.get(2).setVisibility(View.GONE);
                // The list is cleared before the request so page 1 of the new category is not
                // appended after the old items.
                list_news.clear();
                adapter.notifyDataSetChanged();
                pageno = 1;
                initData(state, pageno);
                break;
            case R.id.news_title_text2:
                state = "1012";
                mTitle = "惠农政策";
                list_text.get(1).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(1).setVisibility(View.VISIBLE);
                list_text.get(0).setTextColor(getResources().getColor(R.color.news_balck));
                list_img.get(0).setVisibility(View.GONE);
                list_text.get(2).setTextColor(getResources().getColor(R.color.news_balck));
                list_img.get(2).setVisibility(View.GONE);
                list_news.clear();

                adapter.notifyDataSetChanged();
                pageno = 1;
                initData(state, pageno);
                break;
            case R.id.news_title_text3:
                state = "1013";
                mTitle = "综合资讯";
                list_text.get(2).setTextColor(getResources().getColor(R.color.myred));
                list_img.get(2).setVisibility(View.VISIBLE);
                list_text.get(1).setTextColor(getResources().getColor(R.color.news_balck));
                list_img.get(1).setVisibility(View.GONE);
                list_text.get(0).setTextColor(getResources().getColor(R.color.news_balck));
                list_img.get(0).setVisibility(View.GONE);
                list_news.clear();
                adapter.notifyDataSetChanged();
                pageno = 1;
                initData(state, pageno);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onRefresh() {
        // Refresh always reloads page 1 of the current state, with the list cleared first.
        list_news.clear();
        adapter.notifyDataSetChanged();
        if (pageno > 0) {
            // Example: pageno 4 becomes 0, then 1 after the increment.
            pageno = 0;
        }
        pageno++;
        initData(state, pageno);

    }
}

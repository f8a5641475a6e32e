/*
 * Shows the paged comments of one news item, whose id comes from the "ids" extra, and lets the
 * user post a new comment from a bottom popup. loadCommentData requests page pageon from CircleApi
 * and appends the rows to data, which backs CommentDetailAdapter. The scroll listener asks for the
 * next page when scrolling stops on the last row, unless isfresh is set. isfresh is set when a
 * scroll triggers a load, stays true after a page shorter than 15, and is cleared by a full page
 * or an error. A successful post broadcasts CommentUpdateEvent(true), raises the title count and
 * reloads the list; deletes reported by the adapter broadcast CommentUpdateEvent(false).
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CommentDetailAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CommentDetailEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.utils.Toasts;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsCommentActivity extends BaseActivity {

    @BindView(R.id.news_comment_title)
    TextView news_comment_title;
    @BindView(R.id.adtlist_listview)
    ListView adtlist_listview;
    /**
     * When true, scroll-triggered loads are ignored; loadCommentData decides when it is cleared.
     */
    private boolean isfresh;
    private String newsId;
    private List<CommentDetailEntity.DataBean> data = new ArrayList<>();
    private CommentDetailAdapter adapter_pl;
    /**
     * Comment count from the "reply_num" extra, 0 if absent; it is shown in the title and raised
     * by one after each successful post.
     */
    private int reply_num;
    private Context mContext;
    private CircleApi mNewsService;
    /**
     * Page index sent to requestCommentData; the first load asks for page 0, and each scroll load
     * adds one before requesting.
     */
    private int pageon;
    private String ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news__comment_);
        mContext = this;
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
        ButterKnife.bind(this);
        newsId = getIntent().getStringExtra("ids");
        reply_num = getIntent().getIntExtra("reply_num", 0);
        // The title is the count followed by the suffix meaning "people commented", for example
        // "3人评论".
        news_comment_title.setText(reply_num + "人评论");

        adapter_pl = new CommentDetailAdapter(NewsCommentActivity.this, data);
        adtlist_listview.setAdapter(adapter_pl);

        adapter_pl.setWheres(17);
        adapter_pl.setIds(newsId);
        adapter_pl.notifyDataSetChanged();
        // The first load runs before the scroll listener is attached, and with isfresh still
        // false.
        loadCommentData();
        adapter_pl.setonclickdelt(new CommentDetailAdapter.DeleteListener() {
            @Override
            public void dodelets(int ids) {
                // Only the event is broadcast; the deleted id is not forwarded, and this screen's
                // title count is not changed here.
                EventBus.getDefault().post(new NewsDetailActivity.CommentUpdateEvent(false));
            }
        });

        adtlist_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling settles with the last row visible; for example, with 15
                // rows the last visible position must be 14.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // isfresh is set before pageon is raised, so further idle stops are ignored
                    // until a response or error clears it.
                    if (!isfresh) {
                        isfresh = true;
                        pageon++;
                        loadCommentData();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    @OnClick({R.id.adtlist_tuichu, R.id.do_newscomment})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.adtlist_tuichu:
                finish();
                break;
            case R.id.do_newscomment:
                do_reply();
                break;
        }
    }

    private void do_reply() {
        View popview = LayoutInflater.from(this).inflate(R.layout.item_prlblem_dec, null);
        // Full width and wrap height; focusable so the EditText can take input. Outside touch plus
        // a background drawable let a tap outside close the popup.
        PopupWindowNougat po = new PopupWindowNougat(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        po.setFocusable(true);
        po.setOutsideTouchable(true);
        po.setBackgroundDrawable(new BitmapDrawable());
        po.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so only adjust-resize stays in
        // effect.
        po.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        po.showAtLocation(adtlist_listview, Gravity.BOTTOM, 0, 0);
        TextView problem_popu_quxiao, problem_popu_fasong;
        EditText problem_popu_content;
        problem_popu_quxiao = popview.findViewById(R.id.problem_popu_quxiao);
        problem_popu_fasong = popview.findViewById(R.id.problem_popu_fasong);
        problem_popu_content = popview.findViewById(R.id.problem_popu_content);

        problem_popu_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                po.dismiss();
            }
        });
        problem_popu_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text decides, so input made only of spaces shows the warning and
                // sends nothing.
                if (problem_popu_content.getText().toString().trim().isEmpty()) {
                    Toasts.toasty_warning(NewsCommentActivity.this, "内容不能为空");
                } else {
                    ballComment(problem_popu_content.getText().toString().trim());
                }
                // The popup closes in both branches, so after the empty-content warning the user
                // must open it again to retry.
                po.dismiss();

            }
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it comes up along with the popup when it was hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void ballComment(String content) {
        mNewsService.submitComment(content, newsId)
                .compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Toasts.toasty_err(NewsCommentActivity.this, "连接错误,请重试");
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                if (baseEntity.isResult()) {
                    EventBus.getDefault().post(new NewsDetailActivity.CommentUpdateEvent(true));
                    // The title shows reply_num + 1 before the field is raised, so a count of 4
                    // shows "5人评论" and reply_num becomes 5.
                    news_comment_title.setText((reply_num + 1) + "人评论");
                    reply_num++;
                    // The list is cleared and reloaded starting at page 1. isfresh keeps its
                    // current value until that response sets it.
                    pageon = 1;
                    data.clear();
                    loadCommentData();
                    Toasts.toasty_success(NewsCommentActivity.this, baseEntity.getMessage());
                } else {
                    Toasts.toasty_warning(NewsCommentActivity.this, baseEntity.getMessage());
                }

            }
        });
    }


    private void loadCommentData() {
        mNewsService.requestCommentData(newsId, pageon).compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CommentDetailEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A failed page request steps pageon back and clears isfresh, so the next
                    // scroll retries the same page.
                    @Override
                    public void onError(Throwable throwable) {
                        // pageon never drops below 0, so a failed first load at page 0 retries
                        // page 0.
                        if (pageon > 0) {
                            pageon--;
                        }
                        isfresh = false;
                        Toasts.toasty_err(NewsCommentActivity.this, "连接错误,请重试");
                    }

                    @Override
                    public void onNext(CommentDetailEntity commentDetailEntity) {

                        // Rows are appended without checking a result flag, so getData() must
                        // return a non-null list.
                        data.addAll(commentDetailEntity.getData());
                        adapter_pl.notifyDataSetChanged();
                        // A page with fewer than 15 rows is treated as the last, so no more scroll
                        // loads happen. A page of 15 rows keeps paging, while a page of 7 stops it
                        // until a successful post reloads the list.
                        if (commentDetailEntity.getData().size() < 15) {
                            isfresh = true;
                        } else {
                            isfresh = false;
                        }
                    }
                });
    }

}

/*
 * Shows one news article in a WebView and lets the user collect it, comment on it and share it.
 * onCreate reads the article data, title, URL, collected flag, comment count and ids from the
 * launching Intent, configures the WebView and loads the page. Collect and comment requests go
 * through CircleApi; on success they update the bottom bar and post a NewsTagEntity on EventBus so
 * other subscribers can follow the change. The comment count lives in a static field that
 * CommentUpdateEvent subscribers and local submissions both adjust. FullscreenChromeClient moves
 * HTML5 fullscreen video into a separate container and posts a hit-refresh event as pages finish
 * loading.
 */
package city.village.admin.cityvillage.ui_home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CollectEntity;
import city.village.admin.cityvillage.bean.NewsEntity;
import city.village.admin.cityvillage.bean.NewsTagEntity;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.costomview.SharePopupWindow;
import city.village.admin.cityvillage.cxyxmodel.WxShareUtils;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.Toasts;
import city.village.admin.cityvillage.utils.emoji_utils;

import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Registers itself on EventBus in onCreate and unregisters in onDestroy, so updateComment only
 * receives events while the screen exists; it also acts as the plain click listener for back,
 * comment and share.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the screen title; the value also picks how the page URL and request
     * headers are built.
     */
    public static final String TITLE = "NewsTypeTitle";
    @BindView(R.id.news_web)
    WebView newsWebView;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mRelaComment)
    RelativeLayout mRelaComment;
    @BindView(R.id.mFollowNews)
    ImageView mFollowNews;
    @BindView(R.id.mTvCommentNum)
    TextView mTvCommentNum;
    @BindView(R.id.mImgShareIcon)
    ImageView mImgShareIcon;
    @BindView(R.id.news_detial_rel)
    LinearLayout news_detial_rel;
    /**
     * Posted as a plain String event on EventBus when page load progress passes 98.
     */
    public static final String REFRESH_HITS = "RefreshHits";
    /**
     * Replaces the WebView's entire user agent string, not just appending to it.
     */
    private final String USER_AGENT = "villageapp01";  //自定义浏览器

    /**
     * Container that holds a fullscreen video view while one is shown; it is hidden otherwise.
     */
    private FrameLayout videoview;
    private View xCustomView;

    /**
     * Callback received with the current fullscreen view; it must be told when that view is hidden
     * so the page can leave fullscreen.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Only filled when the Intent carries a "NewsKey" or "NewsListActivityKey" parcel; sharing
     * prefers it over mCollectEntity.
     */
    private NewsEntity.DataBean mNewsData;  //从新闻列表传递过来的新闻数据
    private SharePopupWindow mSharePopupWindow;
    private CircleApi mNewsService;
    /**
     * Current collected state, seeded from the "isCollect" extra and flipped only after the server
     * reports success.
     */
    private boolean isCollect;
    /**
     * Maximum comment length, used both for the remaining-characters counter and for trimming
     * over-long input.
     */
    private int num = 200;
    private Context mContext;
    /**
     * Article id from the Intent, sent with collect and comment requests and put on every
     * NewsTagEntity this class posts.
     */
    private String ids;
    /**
     * Set when the screen was opened from the collected list; used for sharing only when mNewsData
     * is null.
     */
    private CollectEntity.DataBean mCollectEntity;
    //当前评论数目
    public static int mCurrCommentNum = 0;

    //评论增减事件
    public static class CommentUpdateEvent {
        /**
         * True means one comment was added, false means one was removed.
         */
        private boolean isAdd;

        public CommentUpdateEvent(boolean isAdd) {
            this.isAdd = isAdd;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }
    }

    /**
     * While the share popup is showing, the first touch anywhere only dismisses it; returning
     * false keeps that touch from reaching the page or buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
            mSharePopupWindow.dismiss();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Back first dismisses any share popup, then steps back through WebView history; the activity
     * closes only when there is no page left to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mSharePopupWindow != null && mSharePopupWindow.isShowing()) {
            mSharePopupWindow.dismiss();
        }
        if (newsWebView != null && newsWebView.canGoBack()) {
            newsWebView.goBack();
        } else {
            finishActivity(157);
            finish();
        }
    }

    /**
     * Both actions require login; without it the user is sent to LoginActivity and this screen is
     * finished, so they come back to the list rather than to this article.
     */
    @OnClick({R.id.mFollowNews, R.id.reply_click})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.mFollowNews:  //收藏新闻
                if (isLogin()) {
                    collected();
                } else {
                    Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }

                break;
            case R.id.reply_click: //评论页面
                if (isLogin()) {
                    // Passes the article id and the current static comment count to the comment
                    // list screen.
                    startActivity(new Intent(mContext, NewsCommentActivity.class)
                            .putExtra("ids", ids)
                            .putExtra("reply_num", mCurrCommentNum));
                } else {
                    Toasts.toasty_warning(mContext, "您还没有登录,请先登录");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }
                break;
            default:

                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detial_);
        ButterKnife.bind(this);
        mContext = this;
        videoview = findViewById(R.id.video_view);
        Intent intent = getIntent();
        String mTitle = intent.getStringExtra(TITLE);
        // For this special title the bottom bar with comment, collect and share is hidden, and the
        // URL is loaded as an absolute address with an extra header instead of being joined to the
        // base URL.
        if (mTitle.equals("文艺下乡")) {
            news_detial_rel.setVisibility(View.GONE);
        }
        // Gives the status bar the white colour with dark icons and uses mViewStatus as the spacer
        // under it.
        ImmersionBar.with(this).statusBarColor(R.color.write).
                statusBarDarkFont(true).statusBarView(mViewStatus).init();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //清除维护
        clearCache();
        // Created before any click handler can run, since collected() and submitComment() both
        // call it without a null check.
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
        //获取传递过来的新闻数据
        NewsEntity.DataBean mNews = intent.getParcelableExtra("NewsKey");
        // Two extra keys can carry the article; the second is only read when the first is absent.
        if (mNews == null) {
            mNews = intent.getParcelableExtra("NewsListActivityKey");
        }
        if (mNews != null)
            mNewsData = mNews;
        //获取收藏的数据，
        CollectEntity.DataBean mCollectNews = intent.getParcelableExtra("CollectKey");
        if (mCollectNews != null)
            mCollectEntity = mCollectNews;
        //设置标题
        if (!TextUtils.isEmpty(mTitle))
            mTvTitle.setText(mTitle);
        //配置WebView
        WebSettings ws = newsWebView.getSettings();
        // Mixed content mode is only available from Lollipop; this allows http resources inside
        // https pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        WebSettings settings = newsWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true); //启用js
        settings.setPluginState(WebSettings.PluginState.ON);//启用插件
        // JavaScript and plugins are on, file access is off, and zoom is allowed; wide viewport
        // and overview mode make the page fit the screen width.
        settings.setUserAgentString(USER_AGENT);  //自定义UA
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setAppCacheEnabled(false);
        settings.setLoadWithOverviewMode(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        newsWebView.getSettings().setUseWideViewPort(true);
        // This second cache-mode call replaces the LOAD_NO_CACHE set just above, so pages are
        // served from cache when present and fetched otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        newsWebView.setWebViewClient(new WebViewClient());
        FullscreenChromeClient fullscreenChromeClient = new FullscreenChromeClient();
        newsWebView.setWebChromeClient(fullscreenChromeClient);

        if (mTitle.equals("文艺下乡")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("zhangshangfumin", "zhangshangfuminLive");
            newsWebView.loadUrl(intent.getStringExtra("weburl"), extraHeaders);
            Log.d("newsdetail", intent.getStringExtra("weburl"));
            Log.d("newsdetail", extraHeaders + "");
        }else {
            // For all other titles the "weburl" extra is a path relative to the API base URL.
            newsWebView.loadUrl(ApiClient.getBaseUrl() + intent.getStringExtra("weburl"));
        }


        //设置是否收藏
        isCollect = intent.getBooleanExtra("isCollect", false);
        setFollowPicture(isCollect);
        //获取评论数目
        mCurrCommentNum = intent.getIntExtra("reply_num", 0);
        mTvCommentNum.setText(String.valueOf(mCurrCommentNum));
        // Read after the WebView is set up, but before initEvent makes any click that uses it
        // possible.
        ids = intent.getStringExtra("ids");
        initEvent();

    }

    /**
     * These views use the activity's onClick, while the collect button and the reply bar go
     * through the ButterKnife click method.
     */
    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mRelaComment.setOnClickListener(this);
        mImgShareIcon.setOnClickListener(this);
    }

    /**
     * 收藏,取消收藏功能
     */
    private void collected() {
        // The same request toggles the state: on success the local flag is inverted, so the server
        // is expected to flip collected and uncollected on each call.
        mNewsService.collectNews("1", ids).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "连接错误,请重试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A false result leaves the icon and flag unchanged and shows no message;
                        // only network errors produce a toast.
                        if (entity.isResult()) {
                            isCollect = !isCollect;
                            setFollowPicture(isCollect);
                            NewsTagEntity entity1 = new NewsTagEntity();
                            entity1.setId(ids);
                            entity1.setCollectState(isCollect);
                            // Modify type 0 marks a collect-state change; updateCommentData uses 1
                            // for comment-count changes on the same entity type.
                            entity1.setModifyType(0);
                            EventBus.getDefault().post(entity1);
                        }
                    }
                });


    }

    /**
     * 设置底部收藏按钮图像状态
     */
    private void setFollowPicture(boolean isCollect) {
        // Shows the filled icon when collected and the outline icon when not; called both at
        // start-up and after each successful toggle.
        if (isCollect) {
            mFollowNews.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.follow_news));
        } else {
            mFollowNews.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.un_follow_news));
        }
    }

    /**
     * The share button builds a new popup on each tap and dims the window to 0.6 alpha; the
     * popup's onDismiss restores full alpha.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:

                finish();
                break;
            case R.id.mImgShareIcon:
                //分享
                if (mNewsData != null) {
                    // Shares the article title and base URL plus href; the flag from the popup is
                    // passed through to WxShareUtils to choose the share target.
                    mSharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.OnShareClickListener() {
                        @Override
                        public void onClickListener(int flag) {
                            WxShareUtils.getInstance().shareUrl(NewsDetailActivity.this,
                                    mNewsData.getTitle(), ApiClient.getBaseUrl() + mNewsData.getHref(),
                                    "专注政策咨询，农作物病虫草害诊断，农产品卖难一体化解决方案。" +
                                            "加入我们，与百万农民朋友一起致富奔小康！",
                                    R.drawable.max_icon, flag);
                            mSharePopupWindow.dismiss();
                        }

                        @Override
                        public void onDismiss() {
                            BaseActivity.setBackAlpha(mContext, 1.0f);
                        }
                    });
                    BaseActivity.setBackAlpha(mContext, 0.6f);
                    mSharePopupWindow.showAtLocation(newsWebView, Gravity.BOTTOM, 0, 0);
                } else if (mCollectEntity != null) {
                    // Same share flow for a collected item, using its refUrl, but shown through
                    // the popup's own show method rather than showAtLocation.
                    mSharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.OnShareClickListener() {
                        @Override
                        public void onClickListener(int flag) {
                            WxShareUtils.getInstance().shareUrl(NewsDetailActivity.this,
                                    mCollectEntity.getTitle(), ApiClient.getBaseUrl() + mCollectEntity.getRefUrl(),
                                    "专注政策咨询，农作物病虫草害诊断，农产品卖难一体化解决方案。" +
                                            "加入我们，与百万农民朋友一起致富奔小康！",
                                    R.drawable.max_icon, flag);
                            mSharePopupWindow.dismiss();
                        }

                        @Override
                        public void onDismiss() {
                            BaseActivity.setBackAlpha(mContext, 1.0f);
                        }
                    });
                    BaseActivity.setBackAlpha(mContext, 0.6f);
                    mSharePopupWindow.show(newsWebView);
                }

                break;
            case R.id.mRelaComment:
                do_reply();
                break;
        }
    }

    /**
     * Opens a bottom input popup for writing a comment and raises the soft keyboard; the send
     * button posts the text via submitComment.
     */
    private void do_reply() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_prlblem_dec, null);
        // Focusable with INPUT_METHOD_NEEDED and ADJUST_RESIZE so the keyboard can type into the
        // EditText and push the popup above it.
        final PopupWindowNougat popupWindow = new PopupWindowNougat(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(newsWebView, Gravity.BOTTOM, 0, 0);
        final TextView problem_popu_quxiao = (TextView) view.findViewById(R.id.problem_popu_quxiao);
        TextView problem_popu_fasong = (TextView) view.findViewById(R.id.problem_popu_fasong);
        final EditText problem_popu_content = (EditText) view.findViewById(R.id.problem_popu_content);
        final TextView problem_textnum = (TextView) view.findViewById(R.id.problem_textnum);
        problem_popu_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows characters left out of 200, for example 150 typed characters
                // display "50/200".
                int remain = num - s.length();
                problem_textnum.setText(remain + "/200");
                selectionStart = problem_popu_content.getSelectionStart();
                selectionEnd = problem_popu_content.getSelectionEnd();
                // When input goes past the limit, the character just before the cursor is deleted:
                // with 201 characters and the cursor at 201, delete(200, 201) leaves 200.
                if (temp.length() > num) {

                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    // Setting the text back resets the cursor, so the saved start position is
                    // restored afterwards.
                    problem_popu_content.setText(s);
                    problem_popu_content.setSelection(tempSelection);
                }
            }

        });


        // Cancel closes the keyboard only if it is showing, since openOrCloseKeybord toggles it
        // rather than forcing a state.
        problem_popu_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftShowing()) {
                    openOrCloseKeybord(mContext);// 关闭软键盘
                }
                popupWindow.dismiss();
            }
        });
        problem_popu_fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSoftShowing()) {
                    openOrCloseKeybord(mContext);// 关闭软键盘
                }
                // Emoji are stripped and whitespace trimmed before sending; the popup is dismissed
                // whether or not anything was sent.
                String content = emoji_utils.filterEmoji(problem_popu_content.getText().toString().trim());
                if (content != null) {
                    submitComment(content);
                } else {
                    Toasts.toasty_success(mContext, "发送内容不能为空");
                }
                popupWindow.dismiss();
            }
        });
        // Called last so the keyboard opens after the popup and its EditText are showing.
        openOrCloseKeybord(mContext);// 打开软键盘
    }

    private void submitComment(String pContent) {
        // On success the local count goes up by one through updateCommentData; on a false result
        // the server's message is shown as a warning.
        mNewsService.submitComment(pContent, ids).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "连接错误,请重试");
                    }

                    @Override
                    public void onNext(BaseEntity pBaseEntity) {
                        if (pBaseEntity.isResult()) {
                            updateCommentData(true);
                        } else {
                            Toasts.toasty_warning(mContext, pBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 接收评论增减事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateComment(CommentUpdateEvent pCommentUpdateEvent) {
        // Runs on the main thread, so updateCommentData can touch mTvCommentNum directly.
        updateCommentData(pCommentUpdateEvent.isAdd());
    }

    public void updateCommentData(boolean pBoo) {
        // Increments or decrements the static count, clamping at zero, then broadcasts the new
        // value and updates the label; for example 0 minus one stays 0.
        if (pBoo) {
            mCurrCommentNum++;
        } else {
            mCurrCommentNum--;
            if (mCurrCommentNum <= 0)
                mCurrCommentNum = 0;
        }
        //发送通知
        NewsTagEntity entity = new NewsTagEntity();
        // Modify type 1 tells subscribers that the comment count for this id changed, with the new
        // total carried in the entity.
        entity.setId(ids);
        entity.setModifyType(1);
        entity.setCurrCommentNum(mCurrCommentNum);
        EventBus.getDefault().post(entity);
        mTvCommentNum.setText(String.valueOf(mCurrCommentNum));
    }


    @Override
    protected void onDestroy() {
        // Teardown order: clear caches, detach the WebView from its parent, unregister from
        // EventBus, release ImmersionBar, then stop, clear and destroy the WebView last.
        if (newsWebView != null) {
            clearCache();
            // The WebView is removed from the view tree before destroy() is called on it.
            ViewParent parent = newsWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(newsWebView);
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            ImmersionBar.with(this).destroy();
            newsWebView.stopLoading();
            // JavaScript is turned off before destroy so page scripts stop running during
            // teardown.
            newsWebView.getSettings().setJavaScriptEnabled(false);
            newsWebView.clearHistory();
            newsWebView.removeAllViews();
            newsWebView.destroy();
        }
        super.onDestroy();
    }

    /***
     * 清除webview维护数据
     */
    private void clearCache() {
        // Clears HTTP cache including disk files, form autofill data, back history and remembered
        // SSL choices; any exception is ignored.
        try {
            newsWebView.clearCache(true);
            newsWebView.clearFormData();
            newsWebView.clearHistory();
            newsWebView.clearSslPreferences();
        } catch (Exception   e) {
        }

    }

    @Override
    protected void onResume() {
        try {
            // Resumes the WebView by calling its public onResume through reflection; failures are
            // silently ignored.
            newsWebView.getClass().getMethod("onResume").invoke(newsWebView);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        }
        super.onResume();
    }

    @Override
    protected void onPause() {

        try {
            // Pauses the WebView's processing while the activity is in the background; failures
            // are only printed.
            Method onPause = newsWebView.getClass().getMethod("onPause");
            onPause.invoke(newsWebView);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    /**
     * Handles HTML5 fullscreen video by swapping the WebView out for videoview and forcing
     * landscape, then restoring portrait and the WebView on exit.
     */
    private class FullscreenChromeClient
            extends WebChromeClient {

        /**
         * Declared but not read anywhere in this class.
         */
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape and hiding the WebView happen before the check below, so they also apply
            // when a second fullscreen request is rejected.
            super.onShowCustomView(view, callback);
            NewsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            newsWebView.setVisibility(View.GONE);
            // 已有全屏视图时，直接结束本次请求
            if (xCustomView != null) {
                // Only one fullscreen view is kept; a new request while one is showing is ended at
                // once through its own callback.
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are stored so onHideCustomView can remove the view and notify
            // the page later.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Without a stored view there is nothing to undo, so orientation and visibility are
            // left as they are.
            if (xCustomView == null) return;
            NewsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            // xCustomViewCallback is not cleared, but it is only used while xCustomView is set,
            // and a new show replaces it.
            xCustomViewCallback.onCustomViewHidden();
            newsWebView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //更新点击量
            if (newProgress > 98) {
                // Progress above 98 can be reported as both 99 and 100, so this event may be
                // posted more than once per page load.
                EventBus.getDefault().post(REFRESH_HITS);
            }
        }

    }
}

package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_home.NewsCommentActivity;
import city.village.admin.cityvillage.ui_home.NewsDetailActivity;
import city.village.admin.cityvillage.ui_home.NewsListActivity;

/** News: the category lists, an article, its comments, sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Lets ButterKnife re-enable clicks (it does so on the main looper after each click); a test
     * that ended before that would leave every later test's clicks ignored.
     */
    @org.junit.After
    public void settleClicks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Home's knowledge tile, then the news list's first row: the intent the list makes for the article. */
    private static Intent firstArticle(MainActivity main) throws Exception {
        Intent toList = Home.tap(main, R.id.iv_zhishi, NewsListActivity.class);
        final NewsListActivity list = Home.launch(NewsListActivity.class, toList);
        final ListView rows = list.findViewById(R.id.news_listview);
        waitFor(() -> rows.getAdapter().getCount() > 1);
        Home.tapRow(rows, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        return toDetail;
    }

    /** The popup window the screen showed last, with its content. */
    private static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w != null && w.isShowing());
        return w.getContentView();
    }

    /** The knowledge tile opens the news list; each tab shows its own category's articles. */
    @Test
    public void newsListShowsEachCategory() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toList = Home.tap(main, R.id.iv_zhishi, NewsListActivity.class);
        final NewsListActivity list = Home.launch(NewsListActivity.class, toList);
        waitFor(() -> Home.shown(list).contains("返乡青年种猕猴桃年入十万"));
        assertTrue(Home.shown(list).contains("合作社带动百户增收"));
        assertFalse(Home.shown(list).contains("农机购置补贴开始申报"));

        Screens.click(list, R.id.news_title_text2);
        waitFor(() -> Home.shown(list).contains("农机购置补贴开始申报"));
        assertFalse(Home.shown(list).contains("返乡青年种猕猴桃年入十万"));
    }

    /**
     * An article: collecting it is kept (the list then opens it as collected), a comment written under
     * it raises its count and is listed on the comment screen.
     */
    @Test
    public void articleIsCollectedAndCommented() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toDetail = firstArticle(main);
        assertFalse(toDetail.getBooleanExtra("isCollect", true));
        final NewsDetailActivity detail = Home.launch(NewsDetailActivity.class, toDetail);
        Screens.click(detail, R.id.mFollowNews);
        // the list opens the article as collected
        waitFor(() -> firstArticle(main).getBooleanExtra("isCollect", false));

        Screens.click(detail, R.id.mRelaComment);
        View write = popup();
        ((EditText) write.findViewById(R.id.problem_popu_content)).setText("价格还会涨吗");
        Screens.click(write.findViewById(R.id.problem_popu_fasong));
        waitFor(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.mTvCommentNum)).getText().toString()));

        Screens.click(detail, R.id.reply_click);
        Intent toComments = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), toComments.getComponent().getClassName());
        final NewsCommentActivity comments = Home.launch(NewsCommentActivity.class, toComments);
        waitFor(() -> Home.shown(comments).contains("价格还会涨吗"));
    }

    /**
     * The comment screen: an empty comment is refused with the screen's message; a written one is
     * listed at once; a like on it is kept by the server (the count shows on the next visit).
     */
    @Test
    public void commentsArePostedAndLiked() throws Exception {
        MainActivity main = Home.open("13800000002");
        Intent toDetail = firstArticle(main);
        NewsDetailActivity detail = Home.launch(NewsDetailActivity.class, toDetail);
        Screens.click(detail, R.id.reply_click);
        Intent toComments = shadowOf(detail).getNextStartedActivity();
        final NewsCommentActivity comments = Home.launch(NewsCommentActivity.class, toComments);

        Screens.click(comments, R.id.do_newscomment);
        View write = popup();
        Screens.click(write.findViewById(R.id.problem_popu_fasong));
        assertEquals("内容不能为空", Screens.lastMessage());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.click(comments, R.id.do_newscomment);
        write = popup();
        ((EditText) write.findViewById(R.id.problem_popu_content)).setText("收购点在哪里");
        Screens.click(write.findViewById(R.id.problem_popu_fasong));
        waitFor(() -> Home.shown(comments).contains("收购点在哪里"));
        assertEquals("评论成功", Screens.lastMessage());

        final ListView rows = comments.findViewById(R.id.adtlist_listview);
        View row = Home.row(rows, 0);
        Screens.click(row.findViewById(R.id.greatepl_logo));
        final NewsCommentActivity[] next = new NewsCommentActivity[1];
        waitFor(() -> {
            next[0] = Home.launch(NewsCommentActivity.class, toComments);
            final ListView r = next[0].findViewById(R.id.adtlist_listview);
            Screens.waitFor(() -> r.getAdapter().getCount() > 0);
            return r.getAdapter().getCount() > 0 && "1".equals(((android.widget.TextView)
                    r.getAdapter().getView(0, null, r).findViewById(R.id.pl_greatnums)).getText().toString());
        });
    }

    /**
     * Sharing an article: without WeChat the user is told so; with WeChat the chat share gets the
     * article's title and link.
     */
    @Test
    public void articleIsSharedToWeChat() throws Exception {
        MainActivity main = Home.open("13800000001");
        NewsDetailActivity detail = Home.launch(NewsDetailActivity.class, firstArticle(main));

        Screens.click(detail, R.id.mImgShareIcon);
        Screens.click(popup().findViewById(R.id.mRelaTimeLine));
        assertEquals("您还未安装微信客户端", Screens.lastMessage());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Screens.click(detail, R.id.mImgShareIcon);
        Screens.click(popup().findViewById(R.id.mRelaSession));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("合作社带动百户增收") && text.contains("f/view-1011-2.html"));
    }
}

package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.ConsultOrArticleActivity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.pay.PayFlow;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.PolicyPublishActivity;
import city.village.admin.cityvillage.ui_home.SpecialtyAreaActivity;
import city.village.admin.cityvillage.ui_home.TechnologyConsultActivity;
import city.village.admin.cityvillage.ui_home.VillageMarketActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.ui_store.StoreDetailActivity;

/**
 * Consultations, the village market, a post with its
 * comments, a user's consultations and a crop zone.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup window the screen showed last, with its content. */
    private static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w != null && w.isShowing());
        return w.getContentView();
    }

    /** Writes the post text on the publish screen and sends it. */
    private static void publish(PolicyPublishActivity publish, String text) {
        ((EditText) publish.findViewById(R.id.public_content_edittext)).setText(text);
        Screens.click(publish, R.id.pub_content_sure);
    }

    /**
     * The consultation list shows the crop consultations (not village-market posts); its menu
     * collects one (a second collect takes it back); a failed pull-to-refresh ends; a row opens the
     * consultation.
     */
    @Test
    public void consultationsAreListedCollectedAndOpened() throws Exception {
        MainActivity main = Home.open("13800000001");
        final TechnologyConsultActivity list = Consults.consultList(main);
        ListView rows = list.findViewById(R.id.tech_con_list);
        int apple = Consults.row(rows, "苹果叶子发黄是什么原因?");
        Consults.row(rows, "玉米什么时候追肥最好?");
        assertEquals(2, rows.getAdapter().getCount() - rows.getFooterViewsCount());

        Screens.click(Home.row(rows, apple).findViewById(R.id.mImgHanderContent));
        Screens.click(popup().findViewById(R.id.popupCollect));
        waitFor(() -> "收藏成功".equals(Screens.lastMessage()));
        idle();
        Screens.click(Home.row(rows, apple).findViewById(R.id.mImgHanderContent));
        Screens.click(popup().findViewById(R.id.popupCollect));
        waitFor(() -> "已取消收藏".equals(Screens.lastMessage()));

        // a pull-to-refresh that gets no answer ends; a touch on the emptied list finds no row
        final SwipeRefreshLayout pull = list.findViewById(R.id.tech_con_refresh);
        backend.cutOff();
        pull.setRefreshing(true);
        list.onRefresh();
        View second = rows.getChildAt(1);
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
                second.getLeft() + 10, second.getTop() + 10, 0));
        waitFor(() -> !pull.isRefreshing());
        backend.reconnect();

        ContentDetailActivity detail = Consults.openConsult(main, "苹果叶子发黄是什么原因?");
        waitFor(() -> Home.shown(detail).contains("赵经纪") && Home.shown(detail).contains("苹果叶子发黄是什么原因?"));
    }

    /**
     * Asking: the list's ask button leads to the crop picker (the user's own crops), the chosen
     * crop to the publish screen; an empty text is refused with the screen's message, a written
     * question is published and listed.
     */
    @Test
    public void aQuestionIsAsked() throws Exception {
        MainActivity main = Home.open("13800000001");
        TechnologyConsultActivity list = Consults.consultList(main);
        Screens.click(list, R.id.to_quest);
        Intent toPicker = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductSelectActivity.class.getName(), toPicker.getComponent().getClassName());
        ProductSelectActivity picker = Home.launch(ProductSelectActivity.class, toPicker);
        ListView crops = picker.findViewById(R.id.list_right);
        int kiwi = Consults.row(crops, "猕猴桃");
        Home.tapRow(crops, kiwi);
        Intent toPublish = shadowOf(picker).getNextStartedActivity();
        assertEquals(PolicyPublishActivity.class.getName(), toPublish.getComponent().getClassName());

        final PolicyPublishActivity publish = Home.launch(PolicyPublishActivity.class, toPublish);
        Screens.click(publish, R.id.pub_content_sure);
        assertEquals("请输入文字", Screens.lastMessage());
        idle();
        publish(publish, "猕猴桃果子裂开怎么办");
        waitFor(publish::isFinishing);
        assertEquals("发布成功", Screens.lastMessage());

        TechnologyConsultActivity again = Consults.consultList(main);
        ListView rows = again.findViewById(R.id.tech_con_list);
        int mine = Consults.row(rows, "猕猴桃果子裂开怎么办");
        assertTrue(Home.texts(rows.getAdapter().getView(mine, null, rows)).contains("李经纪"));
    }

    /**
     * The village market: its header (name, users) and feed come from the server; the daily
     * sign-in is accepted once and refused with the server's message the second time.
     */
    @Test
    public void villageMarketShowsFeedAndSignsIn() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toMarket = Home.tap(main, R.id.iv_daji, VillageMarketActivity.class);
        VillageMarketActivity market = Home.launch(VillageMarketActivity.class, toMarket);
        final ListView feed = market.findViewById(R.id.mLvMarke);
        Consults.row(feed, "出售自家红薯,两元一斤");
        final View header = feed.getAdapter().getView(0, null, feed);
        waitFor(() -> Home.texts(header).contains("农村大集"));
        assertTrue(Home.texts(header).contains("签到"));
        assertFalse(Home.texts(feed.getAdapter().getView(1, null, feed)).contains("苹果叶子发黄"));

        Screens.click(header.findViewById(R.id.mTvSignIn));
        waitFor(() -> Home.texts(header).contains("已签到"));
        assertEquals("签到成功", Screens.lastMessage());
        idle();
        Screens.click(header.findViewById(R.id.mTvSignIn));
        assertEquals("您今日已签到", Screens.lastMessage());

        VillageMarketActivity again = Home.launch(VillageMarketActivity.class, toMarket);
        final ListView feed2 = again.findViewById(R.id.mLvMarke);
        final View header2 = feed2.getAdapter().getView(0, null, feed2);
        waitFor(() -> Home.texts(header2).contains("已签到"));
    }

    /** A market post by a user with a store opens that store from the post. */
    @Test
    public void marketPostOpensItsAuthorsStore() throws Exception {
        MainActivity main = Home.open("13800000001");
        Intent toMarket = Home.tap(main, R.id.iv_daji, VillageMarketActivity.class);
        VillageMarketActivity market = Home.launch(VillageMarketActivity.class, toMarket);
        ListView feed = market.findViewById(R.id.mLvMarke);
        Screens.clickRow(feed, Consults.row(feed, "出售自家红薯,两元一斤"));
        ContentDetailActivity detail = Screens.awaitOpen(market, ContentDetailActivity.class);
        Screens.click(detail, R.id.rl_enter_store);
        Screens.awaitText(Screens.awaitOpen(detail, StoreDetailActivity.class), "东河农资店");
    }

    /** Publishing in the village market with two pictures: the new post heads the feed with them. */
    @Test
    public void aMarketPostIsPublished() throws Exception {
        MainActivity main = Home.open("13800000003");
        Intent toMarket = Home.tap(main, R.id.iv_daji, VillageMarketActivity.class);
        VillageMarketActivity market = Home.launch(VillageMarketActivity.class, toMarket);
        Screens.click(market, R.id.mRelaIssue);
        Intent toPublish = shadowOf(market).getNextStartedActivity();
        assertEquals(PolicyPublishActivity.class.getName(), toPublish.getComponent().getClassName());
        PolicyPublishActivity publish = Home.launch(PolicyPublishActivity.class, toPublish);
        assertTrue(Home.shown(publish).contains("农村大集"));
        Consults.publishWithPictures(publish, "收购玉米秸秆,上门拉货");
        waitFor(publish::isFinishing);
        assertEquals("发布成功", Screens.lastMessage());

        VillageMarketActivity again = Home.launch(VillageMarketActivity.class, toMarket);
        ListView feed = again.findViewById(R.id.mLvMarke);
        int row = Consults.row(feed, "收购玉米秸秆,上门拉货");
        assertEquals(1, row);
        Home.tapRow(feed, row);
        Intent toDetail = shadowOf(again).getNextStartedActivity();
        final ContentDetailActivity detail = Home.launch(ContentDetailActivity.class, toDetail);
        final android.widget.GridView pictures = detail.findViewById(R.id.mGvImage);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
    }

    private static String comments(ContentDetailActivity detail) {
        return Consults.comments(detail);
    }

    /**
     * A consultation's detail: an answer, a like and a reply to it are kept by the server and shown
     * on the next visit; deleting the answer removes it with its reply.
     */
    @Test
    public void postCommentsRepliesAndLikes() throws Exception {
        final ContentDetailActivity detail = Consults.openConsult(Home.open("13800000001"), "苹果叶子发黄是什么原因?");
        Consults.comment(detail, R.id.mRelaMeAnswer, "缺铁,喷硫酸亚铁");
        waitFor(() -> comments(detail).contains("缺铁,喷硫酸亚铁"));

        final ContentDetailActivity owner = Consults.openConsult(Home.open("13800000002"), "苹果叶子发黄是什么原因?");
        final RecyclerView list = owner.findViewById(R.id.mRecyclerView);
        waitFor(() -> comments(owner).contains("缺铁,喷硫酸亚铁"));
        Screens.click(Home.item(list, 0).findViewById(R.id.mImgNiceLogo));
        waitFor(() -> "1".equals(((android.widget.TextView) Home.holder(list, 0).itemView.findViewById(R.id.mTvNiceNum)).getText().toString()));
        idle();
        Screens.click(Home.item(list, 0).findViewById(R.id.mTvDelete));
        idle();
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment)
                owner.getSupportFragmentManager().findFragmentByTag("commentDialog");
        ((EditText) f.getDialog().findViewById(R.id.mEditComment)).setText("谢谢,明天就喷");
        Screens.click(f.getDialog().findViewById(R.id.mTvCommit));
        waitFor(() -> comments(owner).contains("谢谢,明天就喷"));

        final ContentDetailActivity back = Consults.openConsult(Home.open("13800000001"), "苹果叶子发黄是什么原因?");
        final RecyclerView mine = back.findViewById(R.id.mRecyclerView);
        waitFor(() -> comments(back).contains("谢谢,明天就喷"));
        assertEquals("1", ((android.widget.TextView) Home.holder(mine, 0).itemView.findViewById(R.id.mTvNiceNum)).getText().toString());
        Screens.click(Home.item(mine, 0).findViewById(R.id.mTvDelete));
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));
        waitFor(() -> !comments(back).contains("缺铁,喷硫酸亚铁") && !comments(back).contains("谢谢,明天就喷"));
    }

    /**
     * A user's consultations: the answer's author picture opens the author's card, whose
     * consultation entry lists just that user's consultations.
     */
    @Test
    public void aUsersConsultationsAreListed() throws Exception {
        final ContentDetailActivity answered = Consults.openConsult(Home.open("13800000003"), "苹果叶子发黄是什么原因?");
        Consults.comment(answered, R.id.mRelaMeAnswer, "看看根系");
        waitFor(() -> comments(answered).contains("看看根系"));
        // the answer tab header reloads the consultation's own answers
        Screens.click(answered, R.id.mRelaCommentSelect);
        waitFor(() -> comments(answered).contains("看看根系"));

        final ContentDetailActivity detail = Consults.openConsult(Home.open("13800000001"), "苹果叶子发黄是什么原因?");
        final RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        waitFor(() -> comments(detail).contains("看看根系"));
        Screens.click(Home.item(list, 0).findViewById(R.id.mRoundHeadImg));
        Intent toCard = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonalCenterCardActivity.class.getName(), toCard.getComponent().getClassName());
        // the card's consultation entry (per_cent_zixun) for someone else's card
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ConsultOrArticleActivity.class)
                .putExtra("ids", toCard.getStringExtra("ids")).putExtra("ints", 1).putExtra("ismy", 2);
        ConsultOrArticleActivity theirs = Home.launch(ConsultOrArticleActivity.class, toList);
        ListView rows = theirs.findViewById(R.id.he_listviews);
        Consults.row(rows, "玉米什么时候追肥最好?");
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(Home.shown(theirs).contains("他的咨询"));
    }

    /**
     * A user's consultations come 15 a page; reaching the end of the list adds the next page once.
     */
    @Test
    public void aUsersConsultationsPageOn() throws Exception {
        for (int i = 1; i <= 15; i++) {
            backend.as("13800000003", "a/question/agriQuestionnote/saveBatch", "typeId", "1", "product.id", "201",
                    "content", "追问" + i);
        }
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ConsultOrArticleActivity.class)
                .putExtra("ids", PayFlow.idOf(backend, "13800000003")).putExtra("ints", 1);
        ConsultOrArticleActivity theirs = Home.launch(ConsultOrArticleActivity.class, toList);
        final ListView rows = theirs.findViewById(R.id.he_listviews);
        waitFor(() -> rows.getAdapter().getCount() == 15);
        rows.setSelection(14);
        idle();
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(rows, "mOnScrollListener"))
                .onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows.getAdapter().getCount() > 15);
        Screens.waitForRequests();
        assertEquals(16, rows.getAdapter().getCount());
    }

    /**
     * A crop zone from a home crop tile: its header counts the zone's users and its list shows only
     * that crop's consultations; signing in there is kept.
     */
    @Test
    public void cropZoneShowsItsConsultations() throws Exception {
        MainActivity main = Home.open("13800000002");
        ContentDetailActivity detail = Consults.openConsult(main, "玉米什么时候追肥最好?");
        waitFor(() -> Home.shown(detail).contains("陈专家"));

        MainActivity home = Home.open("13800000001");
        RecyclerView tiles = home.findViewById(R.id.mRecyCustomProduct);
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        Home.tapItem(tiles, "苹果");
        Intent toZone = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialtyAreaActivity.class.getName(), toZone.getComponent().getClassName());
        final SpecialtyAreaActivity zone = Home.launch(SpecialtyAreaActivity.class, toZone);
        ListView rows = zone.findViewById(R.id.perfect_listview);
        Consults.row(rows, "苹果叶子发黄是什么原因?");
        assertEquals(1, rows.getAdapter().getCount());
        waitFor(() -> Home.shown(zone).contains("苹果专区") && Home.shown(zone).contains("用户2人"));

        Screens.click(zone, R.id.sign_in);
        waitFor(() -> "签到成功".equals(Screens.lastMessage()));
        final SpecialtyAreaActivity again = Home.launch(SpecialtyAreaActivity.class, toZone);
        waitFor(() -> Home.shown(again).contains("用户2人"));
        Screens.click(again, R.id.sign_in);
        waitFor(() -> "今天已经签到过了".equals(Screens.lastMessage()));
    }
}

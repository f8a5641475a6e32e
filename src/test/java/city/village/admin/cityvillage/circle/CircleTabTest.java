package city.village.admin.cityvillage.circle;

import static city.village.admin.cityvillage.circle.Ui.card;
import static city.village.admin.cityvillage.circle.Ui.cardShows;
import static city.village.admin.cityvillage.circle.Ui.circleId;
import static city.village.admin.cityvillage.circle.Ui.circles;
import static city.village.admin.cityvillage.circle.Ui.click;
import static city.village.admin.cityvillage.circle.Ui.exact;
import static city.village.admin.cityvillage.circle.Ui.find;
import static city.village.admin.cityvillage.circle.Ui.open;
import static city.village.admin.cityvillage.circle.Ui.root;
import static city.village.admin.cityvillage.circle.Ui.row;
import static city.village.admin.cityvillage.circle.Ui.waitShown;
import static city.village.admin.cityvillage.circle.Ui.waitToast;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.CircleApplyActivity;

/** The circle tab of the main screen: recommended posts, circles and experts. */
@RunWith(RobolectricTestRunner.class)
public class CircleTabTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshEventBus() throws Exception {
        Ui.freshEventBus();
    }

    /** Logs in and opens the circle tab of the main screen. */
    static MainActivity circleTab(String phone) throws Exception {
        Ui.logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_circle));
        return main;
    }

    static void settleMain() throws Exception {
        CreateCircleTest.settle();
    }

    static PopupWindow more(MainActivity main, String post) {
        click(row(main, post).findViewById(R.id.mImgDynamicHandler));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Like a post, follow an expert, ask to join a circle, report a post and delete one's own. */
    @Test
    public void browseRecommendationsLikeFollowJoinReportDelete() throws Exception {
        final MainActivity main = circleTab("13800000001");
        waitShown(main, "玉米烘干塔已开机");
        waitShown(main, "今天收了三车红富士");
        waitShown(main, "东河玉米圈");

        // like the other broker's post: the count is the server's
        click(row(main, "玉米烘干塔已开机").findViewById(R.id.mImgNiceLogo));
        waitFor(() -> "1".equals(((TextView) row(main, "玉米烘干塔已开机").findViewById(R.id.mTvNiceNum)).getText().toString()));

        // follow the expert shown in the expert row
        click(card(main, "陈专家").findViewById(R.id.mRelaStateSpe));
        waitFor(() -> cardShows(main, "陈专家", "已关注"));

        // the corn circle asks its owner first: the card's state becomes "applied", so a second
        // tap only says so
        click(card(main, "东河玉米圈").findViewById(R.id.mRelState));
        waitFor(() -> "2".equals(circles().circlePower(circleId("东河玉米圈")).toBlocking().first().getData()));
        settleMain();
        click(card(main, "东河玉米圈").findViewById(R.id.mRelState));
        waitToast("您已申请加入该圈子");

        // report someone else's post: no delete offered
        PopupWindow popup = more(main, "玉米烘干塔已开机");
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.popupDelete).getVisibility());
        click(popup.getContentView().findViewById(R.id.popupReport));
        waitToast("举报成功");

        // delete one's own post
        popup = more(main, "今天收了三车红富士");
        click(popup.getContentView().findViewById(R.id.popupDelete));
        waitToast("删除成功");
        waitFor(() -> !texts(root(main)).contains("今天收了三车红富士"));
    }

    /** A circle card opens the circle's overview; applying to an open circle joins it at once. */
    @Test
    public void circleOverviewApplyJoinsOpenCircle() throws Exception {
        final MainActivity main = circleTab("13800000003");
        waitShown(main, "青山苹果经纪人圈");
        click(card(main, "青山苹果经纪人圈"));
        final CircleApplyActivity apply = open(main, CircleApplyActivity.class);
        waitShown(apply, "成员1  |  帖子1");
        assertTrue(texts(root(apply)).contains("申请加入"));
        click(apply.findViewById(R.id.mBtnApplyJoin));
        waitToast("加入成功");
        assertTrue(apply.isFinishing());
        // the card leaves the recommendations once joined
        waitFor(() -> exact(root(main), "青山苹果经纪人圈") == null);
    }
}

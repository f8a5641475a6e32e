package city.village.admin.cityvillage.circle;

import static city.village.admin.cityvillage.circle.Ui.card;
import static city.village.admin.cityvillage.circle.Ui.cardShows;
import static city.village.admin.cityvillage.circle.Ui.circleId;
import static city.village.admin.cityvillage.circle.Ui.circles;
import static city.village.admin.cityvillage.circle.Ui.click;
import static city.village.admin.cityvillage.circle.Ui.exact;
import static city.village.admin.cityvillage.circle.Ui.open;
import static city.village.admin.cityvillage.circle.Ui.root;
import static city.village.admin.cityvillage.circle.Ui.row;
import static city.village.admin.cityvillage.circle.Ui.tapRow;
import static city.village.admin.cityvillage.circle.Ui.waitShown;
import static city.village.admin.cityvillage.circle.Ui.waitToast;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CircleFriendEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainactivity.OtherUserCircleActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.ApplyJoinResponseActivity;
import city.village.admin.cityvillage.ui_circle.SearchCicleOrSpecialistActivity;
import city.village.admin.cityvillage.ui_home.CircleMessageActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * Finding circles and getting in: search, answering an application and a
 * user's circles.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJoinTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshEventBus() throws Exception {
        Ui.freshEventBus();
    }

    /** Search circles by name and apply to one; search experts and follow one; an empty key is refused. */
    @Test
    public void searchCirclesAndExperts() throws Exception {
        Ui.logIn("13800000001");
        final SearchCicleOrSpecialistActivity search = Robolectric.buildActivity(SearchCicleOrSpecialistActivity.class).setup().get();
        click(search.findViewById(R.id.search_dosearch));
        waitToast("请输入关键字");

        ((EditText) search.findViewById(R.id.search_edit)).setText("玉米");
        waitShown(search, "东河玉米圈");
        assertTrue(texts(root(search)).contains("圈子推荐"));
        assertTrue(exact(root(search), "青山苹果经纪人圈") == null);
        click(card(search, "东河玉米圈").findViewById(R.id.mResultState));
        final ApplyJoinResponseActivity apply = open(search, ApplyJoinResponseActivity.class);
        waitShown(apply, "东河玉米圈");
        click(apply.findViewById(R.id.tongyi_c));
        waitToast("申请已提交,请等待圈主审核");
        assertTrue(apply.isFinishing());
        // the search runs again and shows the application
        waitFor(() -> cardShows(search, "东河玉米圈", "已申请"));

        ((EditText) search.findViewById(R.id.search_edit)).setText("陈");
        waitShown(search, "专家推荐");
        waitShown(search, "陈专家");
        click(card(search, "陈专家").findViewById(R.id.mResultState));
        waitToast("关注成功");
        waitFor(() -> cardShows(search, "陈专家", "已关注"));
    }

    /** The owner finds the application among the circle messages and agrees: the applicant becomes a member. */
    @Test
    public void ownerAgreesToApplication() throws Exception {
        Ui.logIn("13800000003");
        String circle = circleId("东河玉米圈");
        assertEquals("false", circles().applyJoinCircle(circle).toBlocking().first().getData());

        Ui.logIn("13800000002");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_link));
        waitShown(main, "圈子消息");
        tapRow(row(main, "圈子消息"));
        final CircleMessageActivity messages = open(main, CircleMessageActivity.class);
        waitShown(messages, "陈专家");
        tapRow(row(messages, "陈专家"));
        Intent toAnswer = shadowOf(messages).getNextStartedActivity();
        assertEquals(3, toAnswer.getIntExtra("types", 0));
        final ApplyJoinResponseActivity answer = Robolectric.buildActivity(ApplyJoinResponseActivity.class, toAnswer).setup().get();
        waitShown(answer, "东河玉米圈");
        click(answer.findViewById(R.id.tongyi_c));
        waitToast("已同意");
        assertEquals(1, shadowOf(answer).getResultCode());

        boolean member = false;
        for (CircleFriendEntity.DataBean m : circles().circleOfFriend(circle).toBlocking().first().getData()) {
            member |= "陈专家".equals(m.getUserName());
        }
        assertTrue(member);
    }

    /** Another user's circles, opened as the user's card opens them; one not joined leads to joining it. */
    @Test
    public void otherUsersCirclesAndJoin() throws Exception {
        String owner = SPUtils.getString(Ui.logIn("13800000001"), "USER_ID");
        Ui.logIn("13800000003");
        final OtherUserCircleActivity list = Robolectric.buildActivity(OtherUserCircleActivity.class,
                new Intent().putExtra("ids", owner).putExtra("ismy", 2)).setup().get();
        waitShown(list, "青山苹果经纪人圈");
        assertTrue(texts(root(list)).contains("他的圈子"));
        assertTrue(texts(root(list)).contains("经纪人圈"));
        tapRow(row(list, "青山苹果经纪人圈"));
        final ApplyJoinResponseActivity apply = open(list, ApplyJoinResponseActivity.class);
        waitShown(apply, "青山苹果经纪人圈");
        click(apply.findViewById(R.id.tongyi_c));
        waitToast("加入成功");
        assertEquals("1", circles().circlePower(circleId("青山苹果经纪人圈")).toBlocking().first().getData());
    }
}

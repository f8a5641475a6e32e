package city.village.admin.cityvillage.home;

import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.bean.FindRecommendEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.mainfragment.FindRecommendFragment;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.HeldAnswers;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.CircleApplyActivity;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.CircleMessageActivity;
import city.village.admin.cityvillage.ui_home.MessageCommentActivity;
import city.village.admin.cityvillage.ui_pay.MessageActivity;

/** The message centre, circle requests and comment messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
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

    /** The home bell opens the message centre. */
    private static MessageActivity messageCentre(String phone) throws Exception {
        MainActivity main = Home.open(phone);
        Intent toCentre = Home.tap(main, R.id.home_msg, MessageActivity.class);
        return Home.launch(MessageActivity.class, toCentre);
    }

    /** The centre's row of the message type, once listed, tapped: the screen it opens. */
    private static Intent openType(MessageActivity centre, String typeName, Class<?> expected) throws Exception {
        final ListView types = centre.findViewById(R.id.mLvMessage);
        waitFor(() -> Home.shown(centre).contains(typeName));
        int row = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (Home.texts(types.getAdapter().getView(i, null, types)).contains(typeName)) {
                row = i;
            }
        }
        Home.tapRow(types, row);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** User 2 answers user 3's consultation from its detail screen. */
    private static void answerConsultation() throws Exception {
        MainActivity main = Home.open("13800000002");
        ContentDetailActivity detail = Consults.openConsult(main, "玉米什么时候追肥最好?");
        Consults.comment(detail, R.id.mRelaMeAnswer, "开花前追一次");
        waitFor(() -> Consults.comments(detail).contains("开花前追一次"));
    }

    /** A new answer to the user's consultation shows as an unread comment message in the centre. */
    @Test
    public void messageCentreListsNewMessages() throws Exception {
        answerConsultation();
        final MessageActivity centre = messageCentre("13800000003");
        waitFor(() -> Home.shown(centre).contains("评论消息"));
        assertTrue(Home.shown(centre).contains("评论了你: 开花前追一次"));
    }

    /** The comment messages list the answer; tapping it opens the consultation with the answer. */
    @Test
    public void commentMessageOpensThePost() throws Exception {
        answerConsultation();
        MessageActivity centre = messageCentre("13800000003");
        Intent toComments = openType(centre, "评论消息", MessageCommentActivity.class);
        final MessageCommentActivity comments = Home.launch(MessageCommentActivity.class, toComments);
        final ListView rows = comments.findViewById(R.id.mLvMessageComment);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        assertTrue(Home.texts(rows.getAdapter().getView(0, null, rows)).contains("开花前追一次"));
        Home.tapRow(rows, 0);
        Intent toPost = shadowOf(comments).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), toPost.getComponent().getClassName());
        final ContentDetailActivity post = Home.launch(ContentDetailActivity.class, toPost);
        waitFor(() -> Home.shown(post).contains("玉米什么时候追肥最好?") && Consults.comments(post).contains("开花前追一次"));
    }

    /** A page of comment messages that gets no answer comes on the next stop at the bottom. */
    @Test
    public void commentMessagesNextPageAfterAFailure() throws Exception {
        String consultation = null;
        for (com.google.gson.JsonElement q : com.google.gson.JsonParser.parseString(backend.as("13800000003",
                "a/question/agriQuestionnote/findMyPhoneList", "typeId", "1")).getAsJsonObject().getAsJsonArray("data")) {
            if (q.toString().contains("玉米什么时候追肥最好?")) {
                consultation = q.getAsJsonObject().get("id").getAsString();
            }
        }
        for (int i = 0; i < 16; i++) {
            backend.as("13800000002", "a/question/agriQuestionnoteComment/phoneSave", "agriQuestionnote.id", consultation,
                    "content", "回答" + i);
        }
        Screens.logIn("13800000003", "123456");
        final MessageCommentActivity comments = org.robolectric.Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        final ListView rows = comments.findViewById(R.id.mLvMessageComment);
        waitFor(() -> rows.getAdapter().getCount() == 15);
        rows.setSelection(14);
        waitFor(() -> rows.getLastVisiblePosition() == 14);
        backend.cutOff();
        try (HeldAnswers failure = new HeldAnswers()) {
            comments.onScrollStateChanged(rows, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            failure.await();
            failure.release();
        }
        backend.reconnect();
        comments.onScrollStateChanged(rows, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows.getAdapter().getCount() == 16);
    }

    /**
     * An application to join a circle that asks for approval reaches its owner's circle messages;
     * agreeing makes the applicant a member (the request then shows as agreed).
     */
    @Test
    public void circleApplicationIsAgreed() throws Exception {
        Home.open("13800000003");
        FindRecommendEntity feed = ApiClient.getInstance().createService(CircleApi.class)
                .findRecommendData(1).toBlocking().first();
        String circleId = null;
        for (FindRecommendEntity.DataBean d : feed.getData()) {
            if (d.getCircleList() != null) {
                for (FindRecommendEntity.DataBean.CircleListBean c : d.getCircleList()) {
                    if ("东河玉米圈".equals(c.getName())) {
                        circleId = c.getId();
                    }
                }
            }
        }
        Intent apply = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CircleApplyActivity.class)
                .putExtra(FindRecommendFragment.CIRCLE_ID, circleId)
                .putExtra(FindRecommendFragment.CIRCLE_NAME, "东河玉米圈")
                .putExtra(FindRecommendFragment.CURRENT_STATE, "0");
        CircleApplyActivity applyScreen = Home.launch(CircleApplyActivity.class, apply);
        Screens.click(applyScreen, R.id.mBtnApplyJoin);
        waitFor(() -> "申请已提交,请等待圈主审核".equals(Screens.lastMessage()));

        MessageActivity centre = messageCentre("13800000002");
        Intent toCircle = openType(centre, "圈子消息", CircleMessageActivity.class);
        final CircleMessageActivity requests = Home.launch(CircleMessageActivity.class, toCircle);
        waitFor(() -> Home.shown(requests).contains("申请加入你的东河玉米圈圈子"));
        assertTrue(Home.shown(requests).contains("陈专家"));
        final ListView rows = requests.findViewById(R.id.mLvCircleMessage);
        Screens.click(Home.row(rows, 0).findViewById(R.id.mRelaInvite));
        waitFor(() -> "已同意".equals(Screens.lastMessage()));

        final CircleMessageActivity again = Home.launch(CircleMessageActivity.class, toCircle);
        waitFor(() -> Home.shown(again).contains("已同意"));
    }
}

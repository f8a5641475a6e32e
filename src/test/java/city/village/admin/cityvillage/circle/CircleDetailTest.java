package city.village.admin.cityvillage.circle;

import static city.village.admin.cityvillage.circle.Ui.circleId;
import static city.village.admin.cityvillage.circle.Ui.circles;
import static city.village.admin.cityvillage.circle.Ui.click;
import static city.village.admin.cityvillage.circle.Ui.open;
import static city.village.admin.cityvillage.circle.Ui.root;
import static city.village.admin.cityvillage.circle.Ui.row;
import static city.village.admin.cityvillage.circle.Ui.started;
import static city.village.admin.cityvillage.circle.Ui.tapRow;
import static city.village.admin.cityvillage.circle.Ui.waitShown;
import static city.village.admin.cityvillage.circle.Ui.waitToast;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_circle.CircleDetailActivity;
import city.village.admin.cityvillage.ui_circle.CircleDynamicActivity;
import city.village.admin.cityvillage.ui_circle.CircleFriendListActivity;
import city.village.admin.cityvillage.ui_circle.CircleInformationActivity;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.PolicyPublishActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * A circle's own page and what it leads to: posts and posting, circle information, members and the
 * new comments and likes on one's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void freshEventBus() throws Exception {
        Ui.freshEventBus();
    }

    /** From the circle tab: the circle name under one's post opens the circle's page. */
    static CircleDetailActivity openFromTab(String phone, String post) throws Exception {
        MainActivity main = CircleTabTest.circleTab(phone);
        waitShown(main, post);
        TextView from = (TextView) row(main, post).findViewById(R.id.mTvFromWhere);
        Spanned text = (Spanned) from.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(from);
        return open(main, CircleDetailActivity.class);
    }

    /** The circle's page as the screens that list circles open it. */
    static CircleDetailActivity openCircle(String circleId) {
        return Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("circleId", circleId)).setup().get();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static EditText editIn(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Open a circle from the tab, like a post in it, post a new dynamic and see it listed. */
    @Test
    public void openCircleLikeAndPostDynamic() throws Exception {
        final CircleDetailActivity detail = openFromTab("13800000001", "今天收了三车红富士");
        waitShown(detail, "青山苹果经纪人圈");
        waitShown(detail, "苹果行情与收购");
        waitShown(detail, "今天收了三车红富士");

        click(row(detail, "今天收了三车红富士").findViewById(R.id.mImgNiceLogo));
        waitFor(() -> "1".equals(((TextView) row(detail, "今天收了三车红富士").findViewById(R.id.mTvNiceNum)).getText().toString()));

        click(detail.findViewById(R.id.mRelaIssueCircleDynamic));
        Intent toPublish = started(detail, PolicyPublishActivity.class);
        assertEquals(1, toPublish.getIntExtra(PolicyPublishActivity.WHERES, 0));
        PolicyPublishActivity publish = Robolectric.buildActivity(PolicyPublishActivity.class, toPublish).setup().get();
        ((EditText) publish.findViewById(R.id.public_content_edittext)).setText("新到一批嘎啦果");
        click(publish.findViewById(R.id.pub_content_sure));
        waitToast("发布成功");
        waitShown(detail, "新到一批嘎啦果");
    }

    /** The owner renames the circle on its information page; an empty name is refused there. */
    @Test
    public void ownerRenamesCircle() throws Exception {
        Ui.logIn("13800000001");
        final CircleDetailActivity detail = openCircle(circleId("青山苹果经纪人圈"));
        click(detail.findViewById(R.id.mImgCircleInfo));
        Intent toInfo = started(detail, CircleInformationActivity.class);
        final CircleInformationActivity info = Robolectric.buildActivity(CircleInformationActivity.class, toInfo).setup().get();
        waitShown(info, "苹果行情与收购");
        waitShown(info, "解散圈子");

        click(info.findViewById(R.id.mingchengxiugai));
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("内容不能为空");

        click(info.findViewById(R.id.mingchengxiugai));
        AlertDialog rename = latestDialog();
        editIn(rename.getWindow().getDecorView()).setText("青山苹果圈");
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        click(info.findViewById(R.id.circle_detail_tuichu));
        waitToast("修改成功");
        assertTrue(info.isFinishing());
        assertEquals(6588, shadowOf(info).getResultCode());
        shadowOf(detail).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        waitShown(detail, "青山苹果圈");
    }

    /** A member sees the members, leaves the circle from its information page, and its page closes. */
    @Test
    public void memberSeesMembersThenLeaves() throws Exception {
        Ui.logIn("13800000003");
        String circle = circleId("青山苹果经纪人圈");
        assertEquals("true", circles().applyJoinCircle(circle).toBlocking().first().getData());
        final CircleDetailActivity detail = openCircle(circle);
        waitShown(detail, "今天收了三车红富士");

        tapEntry(detail, R.id.mRelaCircleMember);
        final CircleFriendListActivity members = open(detail, CircleFriendListActivity.class);
        waitShown(members, "李经纪");
        waitShown(members, "陈专家");
        tapRow(row(members, "陈专家"));
        Intent card = started(members, PersonalCenterCardActivity.class);
        assertEquals(SPUtils.getString(members, "USER_ID"), card.getStringExtra("ids"));

        click(detail.findViewById(R.id.mImgCircleInfo));
        Intent toInfo = started(detail, CircleInformationActivity.class);
        final CircleInformationActivity info = Robolectric.buildActivity(CircleInformationActivity.class, toInfo).setup().get();
        waitShown(info, "苹果行情与收购");
        click(info.findViewById(R.id.cir_del_tucihi));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("您确定要退出圈子吗?"));
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("已退出圈子");
        shadowOf(detail).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals("0", circles().circlePower(circle).toBlocking().first().getData());
    }

    static void tapEntry(CircleDetailActivity detail, int id) {
        click(detail.findViewById(id));
    }

    /** Another user's comment on one's post shows among the circle's dynamics and opens the post. */
    @Test
    public void dynamicsShowCommentsOnOwnPosts() throws Exception {
        Ui.logIn("13800000002");
        String circle = circleId("青山苹果经纪人圈");
        QuestOrNoteEntity.DataBean post = circles().circleCommentList(circle, 1).toBlocking().first().getData().get(0);
        assertTrue(circles().circleCommentSubmit(post.getId(), "", "", "果子真不错").toBlocking().first().isResult());

        Ui.logIn("13800000001");
        final CircleDetailActivity detail = openCircle(circle);
        waitShown(detail, "今天收了三车红富士");
        waitFor(() -> {
            click(detail.findViewById(R.id.mRelaCircleDynamic));
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && CircleDynamicActivity.class.getName().equals(next.getComponent().getClassName());
        });
        final CircleDynamicActivity dynamics = open(detail, CircleDynamicActivity.class);
        waitShown(dynamics, "果子真不错");
        assertTrue(texts(root(dynamics)).contains("赵经纪"));
        tapRow(row(dynamics, "果子真不错"));
        Intent toPost = started(dynamics, ContentDetailActivity.class);
        assertEquals(post.getId(), toPost.getStringExtra("ContentIdKey"));

        // commented from the like tab, the comments and their tab come to the front
        final ContentDetailActivity shown = Robolectric.buildActivity(ContentDetailActivity.class, toPost).setup().get();
        Screens.waitFor(() -> shown.findViewById(R.id.mRelaNiceSelect).isShown());
        Screens.click(shown, R.id.mRelaNiceSelect);
        Screens.click(shown, R.id.mRelaComment);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog box = ((androidx.fragment.app.DialogFragment) shown.getSupportFragmentManager()
                .findFragmentByTag("commentDialog")).getDialog();
        ((android.widget.EditText) box.findViewById(R.id.mEditComment)).setText("好果子");
        Screens.click(box.findViewById(R.id.mTvCommit));
        Screens.waitFor(() -> texts(shown.findViewById(R.id.mRecyclerView)).contains("好果子"));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.mViewLineCommentSelect).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.mViewLineNiceSelect).getVisibility());
    }
}

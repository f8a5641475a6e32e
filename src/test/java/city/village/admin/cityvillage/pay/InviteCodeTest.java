package city.village.admin.cityvillage.pay;

import static city.village.admin.cityvillage.pay.PayFlow.as;
import static city.village.admin.cityvillage.testing.Screens.awaitText;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.pay.PayFlow.json;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.InvateEntity;
import city.village.admin.cityvillage.bean.RankingListEntity;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.ui_me.InvateSuccesActivity;
import city.village.admin.cityvillage.ui_me.InvatesActivity;
import city.village.admin.cityvillage.ui_me.RankingListActivity;
import city.village.admin.cityvillage.ui_me.YaoqingActivity;

/** App invites, invitation codes and the recommender ranking. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final String ME = "13800000001";
    private static final String OTHER = "13800000002";

    private static String codeOf(BackendRule backend, String phone) throws Exception {
        return json(as(backend, phone, "a/sys/user/getCode")).get("data").getAsString();
    }

    private YaoqingActivity openCodes() throws Exception {
        MainActivity main = Screens.logInToMain(ME);
        Screens.tab(main, 3);
        click(main, R.id.mYaoQingMa);
        return Screens.open(main, YaoqingActivity.class);
    }

    private static void submit(YaoqingActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_yaoqing)).setText(code);
        click(screen, R.id.btn_confirm);
    }

    /** Picks today in the date picker that the button opens. */
    private static void pickToday(Dialog timeDialog, int button) {
        click(timeDialog.findViewById(button));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The Me tab's invite screen counts the users who joined, shares, and lists them. */
    @Test
    public void inviteScreenListsJoinedUsers() throws Exception {
        PayFlow.registerInvitedBy(backend, "13900000071", ME);
        PayFlow.registerInvitedBy(backend, "13900000072", ME);
        MainActivity main = Screens.logInToMain(ME);
        Screens.tab(main, 3);
        click(main, R.id.mRelaRecommend);
        final InvatesActivity invates = Screens.open(main, InvatesActivity.class);
        final TextView count = invates.findViewById(R.id.invate_text1);
        waitFor(() -> "2".equals(count.getText().toString()));

        click(invates, R.id.invate_ins);
        assertTrue(invates.mSharePopupWindow.isShowing());
        click(invates.mSharePopupWindow.getContentView().findViewById(R.id.mRelaSession));
        assertEquals("您还未安装微信客户端", Screens.lastMessage());
        assertFalse(invates.mSharePopupWindow.isShowing());

        click(invates, R.id.mLlClick);
        InvateSuccesActivity joined = Screens.open(invates, InvateSuccesActivity.class);
        final ListView list = joined.findViewById(R.id.invate_succ_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("13900000071", ((InvateEntity.DataBean) list.getAdapter().getItem(0)).getUserPhone());
        assertEquals("13900000072", ((InvateEntity.DataBean) list.getAdapter().getItem(1)).getUserPhone());
    }

    /** With nobody joined yet the invite screen shows 0 and refuses to open the list. */
    @Test
    public void inviteScreenWithoutJoinedUsers() throws Exception {
        PayFlow.logIn(ME);
        final InvatesActivity invates = Robolectric.buildActivity(InvatesActivity.class).setup().get();
        final TextView count = invates.findViewById(R.id.invate_text1);
        waitFor(() -> "0".equals(count.getText().toString()));
        click(invates, R.id.mLlClick);
        assertEquals("您暂未成功邀请用户", Screens.lastMessage());
        assertEquals(null, shadowOf(invates).getNextStartedActivity());
    }

    /** My code is shown; entering another user's code makes me one of that user's invitees. */
    @Test
    public void enterInvitersCode() throws Exception {
        YaoqingActivity codes = openCodes();
        awaitText(codes, "我的邀请码: " + codeOf(backend, ME));
        String other = codeOf(backend, OTHER);
        submit(codes, other);
        waitFor(() -> "添加成功".equals(Screens.lastMessage()));
        String otherId = PayFlow.idOf(backend, OTHER);
        String joined = as(backend, OTHER, "a/invitation/phoneList/" + otherId);
        assertTrue(joined, joined.contains(ME));
    }

    /** The code screen's checks: an empty field, my own code, an unknown code, a second inviter. */
    @Test
    public void inviterCodeRules() throws Exception {
        YaoqingActivity codes = openCodes();
        submit(codes, "");
        assertEquals("请输入邀请码", Screens.lastMessage());
        submit(codes, codeOf(backend, ME));
        waitFor(() -> "添加失败：不能填写自己的邀请码".equals(Screens.lastMessage()));
        submit(codes, "Y0000");
        waitFor(() -> "添加失败：邀请码不存在".equals(Screens.lastMessage()));
        submit(codes, codeOf(backend, OTHER));
        waitFor(() -> "添加成功".equals(Screens.lastMessage()));
        submit(codes, codeOf(backend, "13800000003"));
        waitFor(() -> "添加失败：您已填写过邀请码".equals(Screens.lastMessage()));
    }

    /** The ranking for today counts each inviter's new users, most first. */
    @Test
    public void rankingForPickedDays() throws Exception {
        PayFlow.registerInvitedBy(backend, "13900000091", OTHER);
        PayFlow.registerInvitedBy(backend, "13900000092", ME);
        PayFlow.registerInvitedBy(backend, "13900000093", ME);
        PayFlow.logIn(ME);
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        assertTrue(timeDialog.isShowing());
        pickToday(timeDialog, R.id.mBtnEnd);
        assertEquals("先选择开始时间", Screens.lastMessage());
        pickToday(timeDialog, R.id.mBtnStart);
        pickToday(timeDialog, R.id.mBtnEnd);
        assertFalse(timeDialog.isShowing());

        final ListView list = ranking.findViewById(R.id.mLvRanking);
        waitFor(() -> list.getAdapter().getCount() == 2);
        RankingListEntity.DataBean first = (RankingListEntity.DataBean) list.getAdapter().getItem(0);
        RankingListEntity.DataBean second = (RankingListEntity.DataBean) list.getAdapter().getItem(1);
        assertEquals(codeOf(backend, ME), first.getCode());
        assertEquals(2, first.getCnt());
        assertEquals(codeOf(backend, OTHER), second.getCode());
        assertEquals(1, second.getCnt());
    }
}

package city.village.admin.cityvillage.pay;

import static city.village.admin.cityvillage.pay.PayFlow.as;
import static city.village.admin.cityvillage.testing.Screens.awaitText;
import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.pay.PayFlow.json;
import static city.village.admin.cityvillage.pay.PayFlow.shownText;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_invite.AccumulationCashActivity;
import city.village.admin.cityvillage.ui_invite.CashingActivity;
import city.village.admin.cityvillage.ui_invite.CommitSuccessActivity;
import city.village.admin.cityvillage.ui_invite.DetailRecordActivity;
import city.village.admin.cityvillage.ui_invite.InviteActivity;
import city.village.admin.cityvillage.ui_invite.InviteDetailActivity;
import city.village.admin.cityvillage.ui_invite.WalletActivity;

/** The invite and wallet jobs. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static final String ME = "13800000001";

    private InviteActivity openInvite() throws Exception {
        MainActivity main = Screens.logInToMain(ME);
        Screens.tab(main, 3);
        click(main, R.id.mRelaInviteEntrance);
        return Screens.open(main, InviteActivity.class);
    }

    /** Audits the waiting reward batch through the record screens; returns the batch screen. */
    private InviteDetailActivity auditBatch(String money) throws Exception {
        DetailRecordActivity records = Robolectric.buildActivity(DetailRecordActivity.class).setup().get();
        final RecyclerView waiting = (RecyclerView) ((View) records.findViewById(R.id.mViewPager))
                .findViewById(R.id.mRecyclerRecharge);
        waitFor(() -> waiting.findViewHolderForAdapterPosition(0) != null);
        click(waiting.findViewHolderForAdapterPosition(0).itemView);
        InviteDetailActivity detail = Screens.open(records, InviteDetailActivity.class);
        awaitText(detail, money);
        View audit = detail.findViewById(R.id.mTvAudit);
        // tapped without letting the answer in: until it comes a second tap sends nothing
        audit.performClick();
        assertFalse(audit.isEnabled());
        awaitText(detail, "已充值");
        return detail;
    }

    /** The summary counts the users who entered my code and their pending reward. */
    @Test
    public void inviteSummaryCountsInvitedUsers() throws Exception {
        PayFlow.registerInvitedBy(backend, "13900000011", ME);
        PayFlow.registerInvitedBy(backend, "13900000012", ME);
        InviteActivity invite = openInvite();
        awaitText(invite, "2人");
        String shown = shownText(invite);
        assertTrue(shown, shown.contains("20元"));
        assertTrue(shown, shown.contains("0元"));
        click(invite, R.id.mRelaCheckRule);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // without an answer the summary says so instead of passing its zeros off as counts
        backend.server().stop();
        Robolectric.buildActivity(InviteActivity.class).setup();
        Screens.waitFor(() -> "网络错误，请稍后重试".equals(Screens.lastMessage()));
    }

    /**
     * Both invite lists show the invited users' phones; the pending one empties after the audit.
     * A failed next page of a list comes again.
     */
    @Test
    public void invitedUsersByState() throws Exception {
        PayFlow.registerInvitedBy(backend, "13900000021", ME);
        PayFlow.registerInvitedBy(backend, "13900000022", ME);
        InviteActivity invite = openInvite();
        click(invite, R.id.mRelaCashing);
        CashingActivity pending = Screens.open(invite, CashingActivity.class);
        awaitText(pending, "13900000022");
        assertEquals(2, ((RecyclerView) pending.findViewById(R.id.mRecyclerCashingAndSuccess)).getAdapter().getItemCount());
        assertTrue(shownText(pending), shownText(pending).contains("现金在路上"));

        auditBatch("20.0元");
        String after = as(backend, ME, "a/invitation/inviteCashState", "state", "1", "pageNo", "1");
        assertEquals(after, 0, json(after).getAsJsonArray("data").size());
        click(invite, R.id.mRelaSuccess);
        CashingActivity success = Screens.open(invite, CashingActivity.class);
        awaitText(success, "13900000022");
        assertTrue(shownText(success), shownText(success).contains("成功邀请"));
        assertEquals(2, ((RecyclerView) success.findViewById(R.id.mRecyclerCashingAndSuccess)).getAdapter().getItemCount());

        // a next page of pending invites that gets no answer comes on the next stop at the bottom
        for (int i = 0; i < 16; i++) {
            PayFlow.registerInvitedBy(backend, "139000001" + (10 + i), ME);
        }
        click(invite, R.id.mRelaCashing);
        CashingActivity longer = Screens.open(invite, CashingActivity.class);
        nextPageAfterAFailure(longer.findViewById(R.id.mRecyclerCashingAndSuccess));
    }

    /** The reward batch waits, the audit pays it into the wallet ledger. */
    @Test
    public void auditPaysRewardIntoWallet() throws Exception {
        PayFlow.registerInvitedBy(backend, "13900000031", ME);
        PayFlow.registerInvitedBy(backend, "13900000032", ME);
        Screens.logInToMain(ME);
        final InviteDetailActivity detail = auditBatch("20.0元");
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.mRecycler)).getAdapter() != null
                && ((RecyclerView) detail.findViewById(R.id.mRecycler)).getAdapter().getItemCount() == 2);
        assertEquals("审核成功，已充值20元", Screens.lastMessage());
        click(detail, R.id.mTvAudit);
        assertEquals("已完成充值", Screens.lastMessage());

        String me = as(backend, ME, "a/sys/user/infoData", "id", PayFlow.idOf(backend, ME));
        assertEquals(me, 20.0, json(me).getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
        AccumulationCashActivity ledger = Robolectric.buildActivity(AccumulationCashActivity.class,
                new android.content.Intent().putExtra("IntoKey", "ValueAccumulative")).setup().get();
        awaitText(ledger, "邀请2人注册奖励");
        assertTrue(shownText(ledger).contains("累计获得"));

        // a next page of the ledger that gets no answer comes on the next stop at the bottom
        for (int i = 0; i < 15; i++) {
            as(backend, ME, "a/invitation/rechargeMoney", "money", "1");
        }
        AccumulationCashActivity longer = Robolectric.buildActivity(AccumulationCashActivity.class,
                new android.content.Intent().putExtra("IntoKey", "ValueAccumulative")).setup().get();
        nextPageAfterAFailure(longer.findViewById(R.id.mRecyclerAccumulation));
    }

    /**
     * A list of 16 lines shows its first 15; the next page, asked at the bottom while the network
     * is cut, is said to fail and comes on the next stop at the bottom.
     */
    private void nextPageAfterAFailure(final RecyclerView lines) throws Exception {
        waitFor(() -> lines.getAdapter().getItemCount() == 15);
        RecyclerView.OnScrollListener atEnd = ((java.util.List<RecyclerView.OnScrollListener>)
                org.robolectric.util.ReflectionHelpers.getField(lines, "mScrollListeners")).get(0);
        lines.scrollToPosition(14);
        waitFor(() -> ((androidx.recyclerview.widget.LinearLayoutManager) lines.getLayoutManager()).findLastVisibleItemPosition() == 14);
        atEnd.onScrolled(lines, 0, 0);
        backend.cutOff();
        atEnd.onScrollStateChanged(lines, RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> "网络错误，请稍后重试".equals(Screens.lastMessage()));
        backend.reconnect();
        atEnd.onScrollStateChanged(lines, RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> lines.getAdapter().getItemCount() == 16);
    }

    /** The wallet on the Me tab recharges a picked amount from the balance. */
    @Test
    public void walletRechargesPickedAmount() throws Exception {
        PayFlow.registerInvitedBy(backend, "13900000041", ME);
        PayFlow.registerInvitedBy(backend, "13900000042", ME);
        PayFlow.registerInvitedBy(backend, "13900000043", ME);
        String batches = as(backend, ME, "a/invitation/rechargeDetail", "state", "1", "pageNo", "1");
        String batchId = json(batches).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        as(backend, ME, "a/invitation/auditonversion", "id", batchId, "remarks", "");
        MainActivity main = Screens.logInToMain(ME);
        Screens.tab(main, 3);
        waitFor(() -> {
            shadowOf(main).clearNextStartedActivities();
            click(main, R.id.mRelaWallet);
            android.content.Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && "30.0".equals(next.getStringExtra(WalletActivity.KEY_BALANCE));
        });
        WalletActivity wallet = Screens.open(main, WalletActivity.class);
        assertEquals("30.0", ((android.widget.TextView) wallet.findViewById(R.id.mTvYuan)).getText().toString());
        click(wallet, R.id.mTvRecharge);
        GridView grid = wallet.findViewById(R.id.mGridMoney);
        assertEquals(View.VISIBLE, grid.getVisibility());
        Screens.clickRow(grid, 1);
        click(wallet, R.id.mTvRecharge);
        Screens.awaitOpen(wallet, CommitSuccessActivity.class);
        String ledger = as(backend, ME, "a/invitation/accumulationCash", "pageNo", "1");
        assertTrue(ledger, ledger.contains("钱包充值") && ledger.contains("-20"));
        assertEquals("10.0", ((android.widget.TextView) wallet.findViewById(R.id.mTvYuan)).getText().toString());
    }

    /** The wallet refuses an amount above the balance with its own message, and sends nothing. */
    @Test
    public void walletRefusesAmountAboveBalance() throws Exception {
        Screens.logInToMain(ME);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new android.content.Intent().putExtra(WalletActivity.KEY_BALANCE, "15")).setup().get();
        click(wallet, R.id.mTvRecharge);
        Screens.clickRow((GridView) wallet.findViewById(R.id.mGridMoney), 1);
        click(wallet, R.id.mTvRecharge);
        assertEquals("您暂时余额不足", Screens.lastMessage());
        assertFalse(as(backend, ME, "a/invitation/accumulationCash", "pageNo", "1").contains("钱包充值"));
    }
}

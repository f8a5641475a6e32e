package city.village.admin.cityvillage.me;

import static city.village.admin.cityvillage.testing.Screens.click;
import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import city.village.admin.cityvillage.H5Activity;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.CollectActivity;
import city.village.admin.cityvillage.ui_me.ConsultActivity;
import city.village.admin.cityvillage.ui_me.FeedBackActivity;
import city.village.admin.cityvillage.ui_me.PesticidePurchaseOrderActivity;
import city.village.admin.cityvillage.ui_me.SetActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/** Settings and the me tab's lists. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Clicks a button of the latest dialog (android or androidx alert dialog). */
    private static void dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            click(((androidx.appcompat.app.AlertDialog) d).getButton(which));
        } else {
            click(((android.app.AlertDialog) d).getButton(which));
        }
    }

    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static SetActivity settings() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /** A newer version on the stand-in is offered, downloaded and handed to the installer. */
    @Test
    public void updateCheckDownloadsNewerVersion() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final SetActivity set = settings();
        click(set, R.id.mRelaCheckUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("发现新版本是否更新"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        final AtomicReference<Intent> install = new AtomicReference<>();
        waitFor(() -> {
            install.set(shadowOf(set).getNextStartedActivity());
            return install.get() != null;
        });
        assertEquals(Intent.ACTION_VIEW, install.get().getAction());
        assertEquals("application/vnd.android.package-archive", install.get().getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "VillageApp/villageapp.apk");
        assertEquals(22, apk.length());
    }

    /** Logging out ends the session here and on the server. */
    @Test
    public void logOut() throws Exception {
        Screens.logIn("13800000001", "123456");
        SetActivity set = settings();
        click(set, R.id.mRelaExit);
        assertTrue(dialogText().contains("确定要退出当前账号吗"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(set::isFinishing);
        String sid = SPUtils.getString(set, "SION_ID");
        assertTrue(sid == null || sid.isEmpty());
    }

    /** A deleted account can no longer log in; withdrawing consent is acknowledged. */
    @Test
    public void deleteAccountAndWithdrawConsent() throws Exception {
        Screens.logIn("13800000002", "123456");
        SetActivity set = settings();
        click(set, R.id.rl_revoke);
        waitFor(() -> "已提交撤回申请".equals(Screens.lastMessage()));
        click(set, R.id.rl_delete);
        assertTrue(dialogText().contains("确定要删除当前账号吗?"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));
        String reply = Flow.asRaw(backend, "13800000002");
        assertTrue(reply, reply.contains("该帐号已被注销."));
    }

    /** A delete that the server refuses (it no longer knows the session) says so and keeps the account. */
    @Test
    public void refusedDeleteKeepsTheAccount() throws Exception {
        Screens.logIn("13800000002", "123456");
        SetActivity set = settings();
        city.village.admin.cityvillage.application.CXYXApplication.getCookiesManager().getCookieStore().removeAll();
        click(set, R.id.rl_delete);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> Screens.lastMessage() != null && Screens.lastMessage().startsWith("删除失败"));
        assertFalse(set.isFinishing());
        String reply = Flow.asRaw(backend, "13800000002");
        assertFalse(reply, reply.contains("该帐号已被注销."));
    }

    /** About, agreement and privacy rows open the web page with their address. */
    @Test
    public void agreementPages() {
        SetActivity set = settings();
        int[] rows = {R.id.rl_ys, R.id.rl_xy, R.id.mRelaAboutMe, R.id.rl_sdk};
        String[] pages = {"xieyi/yszc.html", "xieyi/yhxy.html", "/f/view-1013-", "phoneView-1013-"};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            Intent next = shadowOf(set).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").contains(pages[i]));
        }
    }

    /** Feedback is sent and acknowledged; empty content is refused. */
    @Test
    public void sendFeedback() throws Exception {
        Screens.logIn("13800000001", "123456");
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(fb, R.id.fb_tijiao);
        assertEquals("内容不能为空！", Screens.lastMessage());
        ((EditText) fb.findViewById(R.id.fb_content)).setText("希望增加猕猴桃行情");
        ((EditText) fb.findViewById(R.id.fb_tel)).setText("13800000001");
        click(fb, R.id.fb_tijiao);
        waitFor(() -> "提交成功,感谢您的反馈".equals(Screens.lastMessage()));
        assertTrue(fb.isFinishing());
    }

    /** My collections (an article and a question) and cancelling one. */
    @Test
    public void collectionsListAndCancel() throws Exception {
        JsonObject article = JsonParser.parseString(Flow.as(backend, "13800000001", "a/cms/article/phoneList",
                "category.id", "101", "pageNo", "1")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        String questionId = JsonParser.parseString(Flow.as(backend, "13800000002", "a/question/agriQuestionnote/saveBatch",
                "typeId", "1", "product.id", "201", "content", "苹果树叶发黄怎么办")).getAsJsonObject().get("data").getAsString();
        Flow.as(backend, "13800000001", "a/collection/agriCollection/saveBatch", "typeId", "1", "refId", article.get("id").getAsString());
        Flow.as(backend, "13800000001", "a/collection/agriCollection/saveBatch", "typeId", "2", "refId", questionId);
        Screens.logIn("13800000001", "123456");
        final CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        Screens.awaitText(collect, "苹果树叶发黄怎么办");
        assertTrue(texts(collect.getWindow().getDecorView()).contains(article.get("title").getAsString()));
        final ListView list = collect.findViewById(R.id.myCollect_lv);
        Screens.longClickRow(list, 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.del));
        waitFor(() -> "已取消收藏".equals(Screens.lastMessage()));
        waitFor(() -> list.getAdapter().getCount() == 1);
        JsonArray left = JsonParser.parseString(Flow.as(backend, "13800000001", "a/collection/agriCollection/findphoneList",
                "pageNo", "1")).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, left.size());
    }

    /** A next page of collections that gets no answer comes on the next stop at the bottom. */
    @Test
    public void collectionsNextPageAfterAFailure() throws Exception {
        for (int i = 0; i < 16; i++) {
            String questionId = JsonParser.parseString(Flow.as(backend, "13800000002", "a/question/agriQuestionnote/saveBatch",
                    "typeId", "1", "product.id", "201", "content", "问题" + i)).getAsJsonObject().get("data").getAsString();
            Flow.as(backend, "13800000001", "a/collection/agriCollection/saveBatch", "typeId", "2", "refId", questionId);
        }
        Screens.logIn("13800000001", "123456");
        final CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        final ListView list = collect.findViewById(R.id.myCollect_lv);
        waitFor(() -> list.getAdapter().getCount() == 15);
        list.setSelection(14);
        waitFor(() -> list.getLastVisiblePosition() == 14);
        android.widget.AbsListView.OnScrollListener atEnd = org.robolectric.util.ReflectionHelpers.getField(list, "mOnScrollListener");
        backend.cutOff();
        atEnd.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "网络错误，请检查网络".equals(Screens.lastMessage()));
        backend.reconnect();
        atEnd.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() == 16);
    }

    /** My questions of the first type, not others' nor the other type. */
    @Test
    public void myQuestions() throws Exception {
        Flow.as(backend, "13800000001", "a/question/agriQuestionnote/saveBatch", "typeId", "1", "product.id", "201", "content", "苹果套袋什么时候合适");
        Flow.as(backend, "13800000001", "a/question/agriQuestionnote/saveBatch", "typeId", "2", "product.id", "202", "content", "玉米烘干经验交流");
        Flow.as(backend, "13800000002", "a/question/agriQuestionnote/saveBatch", "typeId", "1", "product.id", "201", "content", "别人的提问");
        Screens.logIn("13800000001", "123456");
        ConsultActivity consult = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        Screens.awaitText(consult, "苹果套袋什么时候合适");
        String shown = texts(consult.getWindow().getDecorView());
        assertFalse(shown, shown.contains("玉米烘干经验交流"));
        assertFalse(shown, shown.contains("别人的提问"));
    }

    /**
     * A question's menu reports it (a message only) and deletes it: the row leaves the list and
     * the stand-in no longer lists it; the other question stays.
     */
    @Test
    public void reportAndDeleteMyQuestion() throws Exception {
        Flow.as(backend, "13800000001", "a/question/agriQuestionnote/saveBatch", "typeId", "1", "product.id", "201", "content", "苹果套袋什么时候合适");
        Flow.as(backend, "13800000001", "a/question/agriQuestionnote/saveBatch", "typeId", "1", "product.id", "201", "content", "梨树开花前要打什么药");
        Screens.logIn("13800000001", "123456");
        ConsultActivity consult = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        Screens.awaitText(consult, "苹果套袋什么时候合适");
        Screens.awaitText(consult, "梨树开花前要打什么药");
        View menu = org.robolectric.util.ReflectionHelpers.getField(consult, "views");
        openQuestionMenu(consult, "苹果套袋什么时候合适");
        click(menu.findViewById(R.id.popupReport));
        assertEquals("已成功举报", Screens.lastMessage());

        openQuestionMenu(consult, "苹果套袋什么时候合适");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.popupDelete).getVisibility());
        click(menu.findViewById(R.id.popupDelete));
        waitFor(() -> "删除成功".equals(Screens.lastMessage()));
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(consult.findViewById(R.id.qzfb_listview));
        assertFalse(shown, shown.contains("苹果套袋什么时候合适"));
        assertTrue(shown, shown.contains("梨树开花前要打什么药"));
        String mine = Flow.as(backend, "13800000001", "a/question/agriQuestionnote/findMyPhoneList", "typeId", "1");
        assertFalse(mine, mine.contains("苹果套袋什么时候合适"));
        assertTrue(mine, mine.contains("梨树开花前要打什么药"));
    }

    /** Taps the menu arrow on the list row showing the text. */
    private static void openQuestionMenu(ConsultActivity consult, String text) {
        ListView rows = consult.findViewById(R.id.qzfb_listview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                click(rows.getChildAt(i).findViewById(R.id.mImgHanderContent));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(rows));
    }

    /** My pesticide purchases, newest first, from the stand-in's records. */
    @Test
    public void pesticideOrders() throws Exception {
        Screens.logIn("13800000001", "123456");
        final PesticidePurchaseOrderActivity orders = Robolectric.buildActivity(PesticidePurchaseOrderActivity.class).setup().get();
        final androidx.recyclerview.widget.RecyclerView rows = orders.findViewById(R.id.recyclerView);
        // the first load is the screen's pull-to-refresh, which runs on animation frames
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return rows.getAdapter().getItemCount() == 3 && texts(rows).contains("城关农资站");
        });
        String shown = texts(rows);
        assertTrue(shown, shown.contains("吡虫啉") && shown.contains("多菌灵"));
        assertTrue(shown, shown.indexOf("城关农资站") < shown.indexOf("多菌灵"));
    }
}

package city.village.admin.cityvillage.weigh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_cheng.newVersion.NewIndexActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;

/**
 * The way into the weighing station's screens: log in as the seeded station 13800000004 (or the
 * farmer 13800000003), the home tab's weighing entry, then taps on the station's tiles.
 */
final class Weigh {
    static final String STATION = "13800000004";
    static final String FARMER = "13800000003";

    private Weigh() {
    }

    /** Logs in and opens the main screen that the login starts. */
    static MainActivity main(String phone) throws Exception {
        SPUtils.putString(RuntimeEnvironment.getApplication(), "SION_ID", "");
        LoginActivity login = Screens.logIn(phone, "123456");
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** The station's home: the home tab's weighing entry, opened once the server allows it. */
    static NewIndexActivity index() throws Exception {
        return indexController().get();
    }

    static org.robolectric.android.controller.ActivityController<NewIndexActivity> indexController() throws Exception {
        final MainActivity main = main(STATION);
        Screens.click(main, R.id.tv_f2);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(NewIndexActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(NewIndexActivity.class, next[0]).setup();
    }

    /** Taps the view and returns the intent of the screen it starts, checking its class. */
    static Intent tap(Activity from, int viewId, Class<?> expected) {
        Screens.click(from, viewId);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Taps the view and builds the screen it starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        return launch(expected, tap(from, viewId, expected));
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Visible texts of the activity's window. */
    static String shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The showing dialog (popups are shown in dialogs). */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static View dialogRoot() {
        Dialog d = dialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** Clicks the innermost clickable view that holds a TextView showing exactly this text. */
    static boolean clickText(View root, String text) {
        View v = find(root, text);
        while (v != null) {
            if (v.hasOnClickListeners()) {
                Screens.click(v);
                return true;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    /** The laid-out row of the list that shows this text. */
    static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View find(View root, String text) {
        return Screens.find(root, text);
    }

    /** Clicks a view, then lets the main looper run (ButterKnife drops a second click until then). */
    static void click(Activity a, int id) {
        Screens.click(a, id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The one wait of the tests ({@link Screens#waitFor}). */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        Screens.waitFor(condition);
    }

    /** Like waitFor, letting two seconds of the screen's time pass at each look (popups closing, lists reloading). */
    static void waitLong(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        Screens.waitFor(() -> {
            settle();
            return condition.call();
        });
    }

    /** Lets two seconds of the screen's time pass (a pull-to-refresh ending its animation). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the pull list's refresh or next page with the server gone and waits until the list
     * has been in that state and then has left it.
     */
    static void failAndSettle(BackendRule backend, final SmartRefreshLayout pull, boolean nextPage) throws Exception {
        final List<RefreshState> states = new ArrayList<>();
        pull.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        backend.server().stop();
        if (nextPage) {
            pull.autoLoadMore();
        } else {
            pull.autoRefresh();
        }
        final RefreshState busy = nextPage ? RefreshState.Loading : RefreshState.Refreshing;
        waitFor(() -> states.contains(busy) && pull.getState() == RefreshState.None);
    }

    /** Today as the station's lists name a day ("yyyy年MM月dd日"). */
    static String today() {
        return new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** Marks today's receipts quoted, as publishing the day's prices does; returns the day. */
    static String quoteToday(BackendRule backend) throws Exception {
        String day = today();
        postJson(backend, STATION, "a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotation", "{\"dateName\":\"" + day + "\"}");
        return day;
    }

    /** Posts a JSON body as the user with that phone (arranging what another screen would have done). */
    static String postJson(BackendRule backend, String phone, String path, String json) throws Exception {
        return backend.asJson(phone, path, json);
    }

    /** The tree ids of the seeded station: {large, small, spec 80, spec 75}. */
    static String[] treeIds(BackendRule backend) throws Exception {
        String tree = postJson(backend, STATION, "a/largevariety/esLargeVariety/getAllEsLargeSmallSpec", "{}");
        com.google.gson.JsonObject l = com.google.gson.JsonParser.parseString(tree).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("date").get(0).getAsJsonObject();
        com.google.gson.JsonObject s = l.getAsJsonArray("esSmallVarietyList").get(0).getAsJsonObject();
        com.google.gson.JsonArray specs = s.getAsJsonArray("esSmallSpecVarietyList");
        return new String[]{l.get("esLargeVarietyId").getAsString(), s.get("esSmallVarietyId").getAsString(),
                specs.get(0).getAsJsonObject().get("esSmallSpecVarietyId").getAsString(),
                specs.get(1).getAsJsonObject().get("esSmallSpecVarietyId").getAsString()};
    }

    /** The farmer's user id as the station knows him. */
    static String farmerId(BackendRule backend) throws Exception {
        String list = postJson(backend, STATION, "a/relation/agriAgentUserRelation/agentUserList", "{\"name\":\"\"}");
        return com.google.gson.JsonParser.parseString(list).getAsJsonArray().get(0).getAsJsonObject().get("agriUserId").getAsString();
    }

    /** Receives goods from the seeded farmer the way the receiving screen sends them. */
    static String receive(BackendRule backend, String specIndex80or75, String gross, String tare, String price,
                          String customerNo) throws Exception {
        String[] t = treeIds(backend);
        String spec = "80".equals(specIndex80or75) ? t[2] : t[3];
        String specName = "80".equals(specIndex80or75) ? "80果" : "75果";
        java.math.BigDecimal net = new java.math.BigDecimal(gross).subtract(new java.math.BigDecimal(tare));
        String json = "[{\"grossWeight\":\"" + gross + "\",\"tareWeight\":\"" + tare + "\",\"netWeight\":\"" + net.toPlainString()
                + "\",\"unitPrice\":\"" + price + "\",\"totalAmount\":\"" + net.multiply(new java.math.BigDecimal(price)).toPlainString()
                + "\",\"customerNo\":\"" + customerNo + "\",\"largeVariety\":{\"id\":\"" + t[0] + "\",\"name\":\"苹果\"},"
                + "\"smallVariety\":{\"id\":\"" + t[1] + "\",\"name\":\"红富士\"},\"smallVarietySpec\":{\"id\":\"" + spec
                + "\",\"name\":\"" + specName + "\"},\"deliveryPerson\":{\"id\":\"" + farmerId(backend) + "\"}}]";
        return postJson(backend, STATION, "a/weighinginfo/esWeighingInfo/saveBatchWeighingInfo", json);
    }
}

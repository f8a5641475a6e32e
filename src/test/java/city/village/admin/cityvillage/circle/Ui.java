package city.village.admin.cityvillage.circle;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.bean.RecommendEntity;
import city.village.admin.cityvillage.testing.Screens;

/** Small steps the circle tests share: following the screens the app opens, finding and tapping rows. */
final class Ui {
    private Ui() {
    }

    /** The next screen the activity started, checked to be of the class, as an intent. */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next screen the activity started, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under root whose whole text is the given text, or null. */
    static TextView exact(View root, String text) {
        return (TextView) Screens.find(root, text);
    }

    /** The list row whose some text is exactly the given text (a card's name, say). */
    static View card(Activity a, String text) {
        View v = exact(root(a), text);
        assertNotNull("not shown: " + text, v);
        return rowOf(v);
    }

    /** Whether the row whose name is exactly cardText shows text (false while the row is not shown). */
    static boolean cardShows(Activity a, String cardText, String text) {
        View v = exact(root(a), cardText);
        return v != null && find(rowOf(v), text) != null;
    }

    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The list row (child of a RecyclerView, ListView or other AdapterView) that shows the text. */
    static View row(Activity a, String text) {
        View v = find(root(a), text);
        assertNotNull("not shown: " + text, v);
        return rowOf(v);
    }

    /** Taps the text as a user would: the nearest clickable view that holds it. */
    static void tap(Activity a, String text) {
        View v = find(root(a), text);
        assertNotNull("not shown: " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        Screens.click(v);
    }

    /** Taps a list row: through its list for ListViews, the row itself for RecyclerView rows. */
    static void tapRow(View row) {
        Screens.click(row);
    }

    /** Taps the view as a finger would (see {@link Screens#click(View)}). */
    static void click(View v) {
        Screens.click(v);
    }

    static void waitShown(final Activity a, final String text) throws Exception {
        try {
            waitFor(() -> texts(root(a)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + "; the screen shows:\n" + texts(root(a)));
        }
    }

    static void waitToast(final String text) throws Exception {
        try {
            waitFor(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; the latest is " + Screens.lastMessage());
        }
    }

    /**
     * Logs in as the user; the session of any earlier user is dropped first, so the login screen
     * waits for the new one.
     */
    static city.village.admin.cityvillage.ui_me.LoginActivity logIn(String phone) throws Exception {
        city.village.admin.cityvillage.utils.SPUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "SION_ID", "");
        return city.village.admin.cityvillage.testing.Screens.logIn(phone, "123456");
    }

    /**
     * A fresh default EventBus: screens of earlier tests stay registered on the static one (they are
     * never destroyed) and would answer this test's events against a stopped server.
     */
    static void freshEventBus() throws Exception {
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static CircleApi circles() {
        return ApiClient.getInstance().createService(CircleApi.class);
    }

    /** Id of the circle with this name, as the search finds it for the logged-in user. */
    static String circleId(String name) {
        for (RecommendEntity.DataBean.CircleListBean c : circles().circleRecommendAndCircleSerch(1, name)
                .toBlocking().first().getData().getCircleList()) {
            if (name.equals(c.getName())) {
                return c.getId();
            }
        }
        throw new AssertionError("no circle " + name);
    }

    /** A small picture file, as the photo picker would hand back. */
    static String picture(String name) throws Exception {
        File f = File.createTempFile(name, ".png");
        byte[] png = android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPQWxAAAAIeAR/SEIXHAAAAAElFTkSuQmCC", 0);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png);
        }
        return f.getAbsolutePath();
    }

    /** Answers the photo picker that the activity opened with the given pictures. */
    static void pick(Activity a, String... paths) {
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", req);
        Intent data = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package city.village.admin.cityvillage.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.widget.EditText;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;

import java.util.concurrent.Callable;

/** Helpers for driving the app's screens under Robolectric. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }

    /** The texts that a view tree shows, one per line, in layout order. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /**
     * Logs in as the user would: the password login screen, the agreement ticked, the login button;
     * returns once the session is stored.
     */
    public static LoginActivity logIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mEtUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.mEtPassword)).setText(password);
        login.findViewById(R.id.mImgSelect).performClick();
        login.findViewById(R.id.enter_clickenter).performClick();
        waitFor(() -> !"".equals(nonNull(SPUtils.getString(login, "SION_ID"))));
        return login;
    }

    /** Logs in through the login screen (seed password) and opens the main screen it starts. */
    public static MainActivity logInToMain(String phone) throws Exception {
        return open(logIn(phone, "123456"), MainActivity.class);
    }

    /** Shows tab index (0 home, 1 contacts, 2 circle, 3 me) by tapping its row. */
    public static void tab(MainActivity main, int index) {
        int[] rows = {R.id.home_home, R.id.home_link, R.id.home_circle, R.id.home_me};
        main.findViewById(rows[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that {@code from} started last, which must be of the given class, created and resumed. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a screen started by {@code from} and opens it. */
    public static <T extends Activity> T awaitOpen(final Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, type);
    }

    /** Waits until the screen's window shows the text. */
    public static void awaitText(final Activity screen, final String text) throws Exception {
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /** Taps the view with the id (a fresh idle first, so ButterKnife's debounce lets it through). */
    public static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** What the user sees: the latest showing dialog if any, else the activity's window. */
    public static String shown(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return texts(dialog.getWindow().getDecorView());
        }
        return texts(activity.getWindow().getDecorView());
    }
}

package city.village.admin.cityvillage.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.widget.EditText;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.ui_me.LoginActivity;
import city.village.admin.cityvillage.utils.SPUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Helpers for driving the app's screens under Robolectric. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper, moving its clock on in short steps (delayed posts, frames and animations
     * run as on a device), until the condition holds. A condition that throws, such as a view not
     * there yet, means "not yet"; the time limit only turns a hang into a failure.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        Exception last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception | AssertionError e) {
                last = e instanceof Exception ? (Exception) e : new Exception(e);
            }
            if (System.currentTimeMillis() > end) {
                AssertionError timeout = new AssertionError("timed out waiting for the screen; last message: "
                        + lastMessage());
                if (last != null) {
                    timeout.initCause(last);
                }
                throw timeout;
            }
            Thread.sleep(20);
        }
    }

    /** The notice that a logged-in start shows once its position upload is answered. */
    private static final String POSITION_NOTICE = "上传一次位置成功";

    /**
     * The text of the latest message (toast) shown, null when none. The start-up's position
     * notice is passed over: the start uploads the position in the background and shows it
     * whenever the upload is answered, which may be after a later step's own message.
     */
    public static String lastMessage() {
        java.util.List<android.widget.Toast> shown =
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            String text = org.robolectric.util.ReflectionHelpers.getField(
                    org.robolectric.shadow.api.Shadow.extract(shown.get(i)), "text");
            if (!POSITION_NOTICE.equals(text)) {
                return text;
            }
        }
        return null;
    }

    /** Waits until every request that the app has sent is answered and the answers are handled. */
    public static void waitForRequests() throws Exception {
        final okhttp3.Dispatcher calls = city.village.admin.cityvillage.application.CXYXApplication.getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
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

    /** The first shown TextView under root whose text is exactly this one, or null. */
    public static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs in as the user would: the password login screen, the agreement ticked, the login button;
     * returns once the session is stored.
     */
    public static LoginActivity logIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mEtUserName)).setText(phone);
        ((EditText) login.findViewById(R.id.mEtPassword)).setText(password);
        click(login, R.id.mImgSelect);
        click(login, R.id.enter_clickenter);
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
        click(main, rows[index]);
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

    /** Taps the view with the id (see {@link #click(View)}). */
    public static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.findViewById(id);
        assertNotNull("no view " + name(view, id) + " on " + screen.getClass().getSimpleName(), view);
        click(view);
    }

    /**
     * Taps a view as a finger would: it must be shown, laid out with a width and a height, and
     * enabled, or the test fails. A row of a ListView or GridView is tapped through its list. The
     * main looper runs before (so ButterKnife's debounce lets the tap through) and after.
     */
    public static void click(View view) {
        assertTappable(view);
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list at the position (it must be laid out, as on the screen). */
    public static void clickRow(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        click(row);
    }

    /** Long-presses the row of the list at the position, shown and laid out as for a tap. */
    public static void longClickRow(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTappable(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTappable(View view) {
        assertNotNull("no view to tap", view);
        shadowOf(Looper.getMainLooper()).idle();
        String name = name(view, view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is not enabled", view.isEnabled());
    }

    private static String name(View view, int id) {
        String name = view == null ? "" : view.getClass().getSimpleName() + " ";
        try {
            return name + org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return name + id;
        }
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

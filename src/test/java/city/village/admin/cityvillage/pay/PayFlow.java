package city.village.admin.cityvillage.pay;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;

/** Steps shared by the pay, invite, trace and nearby tests. */
public final class PayFlow {
    private PayFlow() {
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    public static MainActivity logInToMain(String phone) throws Exception {
        LoginActivity login = Screens.logIn(phone, "123456");
        return open(login, MainActivity.class);
    }

    /** Logs in through the login screen and forgets the main screen it starts. */
    public static void logIn(String phone) throws Exception {
        LoginActivity login = Screens.logIn(phone, "123456");
        shadowOf(login).clearNextStartedActivities();
    }

    /** Shows tab index (0 home, 1 contacts, 2 circle, 3 me) by tapping its row. */
    public static void tab(MainActivity main, int index) {
        int[] rows = {R.id.home_home, R.id.home_link, R.id.home_circle, R.id.home_me};
        main.findViewById(rows[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that {@code from} started last, which must be of the given class, set up. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next started screen and sets it up. */
    public static <T extends Activity> T awaitOpen(final Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, type);
    }

    public static void awaitText(final Activity screen, final String text) throws Exception {
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    public static String shownText(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** Taps a view of the screen and lets the main looper run. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request sent as the user with this phone (or with no session when phone is null). */
    public static String as(BackendRule backend, String phone, String path, String... keyValues) throws Exception {
        return backend.as(phone, path, keyValues);
    }

    public static JsonObject json(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** The user's id, as the user's own profile gives it. */
    public static String idOf(BackendRule backend, String phone) throws Exception {
        return json(as(backend, phone, "a/sys/user/getCode")).get("data").getAsString().substring(1);
    }

    /** Registers a new user who entered the inviter's invitation code. */
    public static void registerInvitedBy(BackendRule backend, String newPhone, String inviterPhone) throws Exception {
        String code = json(as(backend, inviterPhone, "a/sys/user/getCode")).get("data").getAsString();
        as(backend, null, "a/sys/user/register", "phone", newPhone, "password", "123456",
                "inviteCode", code, "mobileLogin", "true");
    }
}

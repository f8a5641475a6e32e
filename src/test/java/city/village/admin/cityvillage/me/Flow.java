package city.village.admin.cityvillage.me;

import static city.village.admin.cityvillage.testing.Screens.texts;
import static city.village.admin.cityvillage.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.mainactivity.MainActivity;
import city.village.admin.cityvillage.testing.BackendRule;
import city.village.admin.cityvillage.testing.Screens;
import city.village.admin.cityvillage.ui_me.LoginActivity;

/** Test steps shared by the account and contacts tests: log in, open tabs, follow started screens. */
final class Flow {
    private Flow() {
    }

    /**
     * ButterKnife drops clicks until the main looper runs its re-enable message; a test that ends
     * right after a click leaves that flag off for the next test in the same JVM, so each test
     * starts with clicks enabled.
     */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    static MainActivity logInToMain(String phone) throws Exception {
        LoginActivity login = Screens.logIn(phone, "123456");
        return open(login, MainActivity.class);
    }

    /** Shows tab index (0 home, 1 contacts, 2 circle, 3 me) by tapping its row. */
    static void tab(MainActivity main, int index) {
        int[] rows = {R.id.home_home, R.id.home_link, R.id.home_circle, R.id.home_me};
        main.findViewById(rows[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that {@code from} started last, which must be of the given class, created and resumed. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the started screen of the given class. */
    static <T extends Activity> T awaitOpen(final Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, type);
    }

    /** Waits until the screen shows the text. */
    static void awaitText(final Activity screen, final String text) throws Exception {
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /**
     * Another user's action, sent straight to the stand-in (the screens under test belong to the
     * logged-in user): logs in as phone, posts the form, returns the reply body.
     */
    static String as(BackendRule backend, String phone, String path, String... keyValues) throws Exception {
        return backend.as(phone, path, keyValues);
    }

    /** The login reply for the phone with the seed password (to see a refusal). */
    static String asRaw(BackendRule backend, String phone) throws Exception {
        return backend.as(null, "a/login?__ajax=true", "username", phone, "password", "123456", "mobileLogin", "true");
    }

    /** The value of "id" in a reply's data object. */
    static String dataId(String reply) {
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
    }
}

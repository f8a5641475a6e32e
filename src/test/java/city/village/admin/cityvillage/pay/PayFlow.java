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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        String base = backend.server().baseUrl();
        String cookie = null;
        if (phone != null) {
            HttpURLConnection login = post(base + "a/login?__ajax=true", null,
                    "username", phone, "password", "123456", "mobileLogin", "true");
            cookie = login.getHeaderField("Set-Cookie").split(";")[0];
            read(login);
        }
        return read(post(base + path, cookie, keyValues));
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

    private static HttpURLConnection post(String url, String cookie, String... keyValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

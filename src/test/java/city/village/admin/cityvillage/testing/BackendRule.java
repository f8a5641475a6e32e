package city.village.admin.cityvillage.testing;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import city.village.admin.cityvillage.api.ApiClient;
import stubs.server.BackendServer;

/**
 * Starts the backend stand-in (stubs/server) on a free port for one test and points the app's base
 * URL setting at it.
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife drops clicks until the main looper runs its re-enable message; a test that
        // ends right after a click leaves that flag off for the next test in the same JVM.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Each test starts as a new process does, with no event subscribers: screens of earlier
        // tests are never destroyed, and would otherwise answer this test's events (the start's
        // position event makes each old home screen upload with its old session and client).
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    public BackendServer server() {
        return server;
    }

    /**
     * Cuts the network: the stand-in stops taking connections on its port and keeps its data, so
     * that {@link #reconnect} brings the same server back.
     */
    public void cutOff() throws Exception {
        java.lang.reflect.Method stop = frontDoor().getClass().getDeclaredMethod("stop");
        stop.setAccessible(true);
        stop.invoke(frontDoor());
    }

    /** Takes connections on the same port again, after {@link #cutOff}. */
    public void reconnect() throws Exception {
        Object old = frontDoor();
        java.lang.reflect.Field inner = old.getClass().getDeclaredField("innerPort");
        inner.setAccessible(true);
        java.lang.reflect.Constructor<?> make = old.getClass().getDeclaredConstructor(int.class, int.class);
        make.setAccessible(true);
        Object front = make.newInstance(server.port(), inner.getInt(old));
        java.lang.reflect.Method start = front.getClass().getDeclaredMethod("start");
        start.setAccessible(true);
        start.invoke(front);
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("front");
        field.setAccessible(true);
        field.set(server, front);
    }

    private Object frontDoor() throws Exception {
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("front");
        field.setAccessible(true);
        return field.get(server);
    }

    /**
     * Another user's action, sent straight to the stand-in as the app would send it: logs in as
     * phone (no session when phone is null), posts the form, returns the reply body.
     */
    public String as(String phone, String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        return read(post(path, phone == null ? null : login(phone), "application/x-www-form-urlencoded", form.toString()));
    }

    /** Like as, with a JSON body. */
    public String asJson(String phone, String path, String json) throws Exception {
        return read(post(path, login(phone), "application/json", json));
    }

    /** Logs in with the seed password; returns the session cookie. */
    private String login(String phone) throws Exception {
        HttpURLConnection c = post("a/login?__ajax=true", null, "application/x-www-form-urlencoded",
                "username=" + URLEncoder.encode(phone, "UTF-8") + "&password=123456&mobileLogin=true");
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        read(c);
        return cookie;
    }

    private HttpURLConnection post(String path, String cookie, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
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

package city.village.admin.cityvillage.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The OkHttp cookie jar of the application's client. Cookies the server sets (the login session
 * among them) are kept in a {@link CookieStore} that is saved to SharedPreferences, so a session
 * outlives a restart of the app; they are sent back on every request they match.
 */
public class CookieManager2 implements CookieJar {

    private final CookieStore cookieStore;

    public CookieManager2(Context context) {
        cookieStore = new CookieStore(context);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            cookieStore.add(url, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * Cookies by domain, path and name, mirrored to the "cookies_prefs" SharedPreferences file:
     * one entry per cookie, holding the URL it came from and its Set-Cookie form.
     */
    public static class CookieStore {
        private static final String PREFS_NAME = "cookies_prefs";

        private final SharedPreferences preferences;
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        CookieStore(Context context) {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                Object value = entry.getValue();
                if (!(value instanceof String)) {
                    continue;
                }
                String text = (String) value;
                int split = text.indexOf('\n');
                if (split < 0) {
                    continue;
                }
                HttpUrl url = HttpUrl.parse(text.substring(0, split));
                Cookie cookie = url == null ? null : Cookie.parse(url, text.substring(split + 1));
                if (cookie != null) {
                    cookies.put(entry.getKey(), cookie);
                }
            }
        }

        private static String keyOf(Cookie cookie) {
            return cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
        }

        /**
         * Stores the cookie, replacing one with the same domain, path and name; an expired cookie
         * removes that entry.
         */
        public synchronized void add(HttpUrl url, Cookie cookie) {
            String key = keyOf(cookie);
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
                preferences.edit().remove(key).apply();
            } else {
                cookies.put(key, cookie);
                preferences.edit().putString(key, url.toString() + "\n" + cookie.toString()).apply();
            }
        }

        /**
         * The unexpired cookies that match the URL.
         */
        public synchronized List<Cookie> get(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = null;
            Iterator<Map.Entry<String, Cookie>> iterator = cookies.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Cookie> entry = iterator.next();
                Cookie cookie = entry.getValue();
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                    if (editor == null) {
                        editor = preferences.edit();
                    }
                    editor.remove(entry.getKey());
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            if (editor != null) {
                editor.apply();
            }
            return result;
        }

        /**
         * Drops every cookie, in memory and on disk.
         */
        public synchronized boolean removeAll() {
            boolean hadCookies = !cookies.isEmpty();
            cookies.clear();
            preferences.edit().clear().apply();
            return hadCookies;
        }
    }
}

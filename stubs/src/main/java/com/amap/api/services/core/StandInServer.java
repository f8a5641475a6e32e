/*
 * Stand-in for the AMap search and location services, which are hosts that can't be reached
 * here: the link to the app's stand-in server, which answers geocoding, reverse geocoding and
 * input tips from its own data (areas and the places users saved).
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Asks the stand-in server off the main thread and answers on the main thread, one request at a
 * time in the order asked (a map's first geocode is answered before a later fix's, as the map expects).
 */
public final class StandInServer {

    private static final ExecutorService ASKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "amap-stand-in");
            t.setDaemon(true);
            return t;
        }
    });

    /** What a caller does with the server's JSON reply (null when the server can't be reached). */
    public interface Answer {
        void onAnswer(JsonObject reply);
    }

    private StandInServer() {
    }

    /** The server's base URL: the app's setting, the system property cityvillage.baseUrl. */
    public static String baseUrl() {
        return System.getProperty("cityvillage.baseUrl", "http://127.0.0.1:7001/");
    }

    /** Encodes a query value (null as empty). */
    public static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** GETs the path (with its query) from the server and hands the reply to the main thread. */
    public static void get(final String pathAndQuery, final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        ASKER.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + pathAndQuery).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    InputStream in = c.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    reply = new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
                } catch (Exception e) {
                    reply = null;
                }
                final JsonObject result = reply;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(result);
                    }
                });
            }
        });
    }

    /** A member of the reply's data object as text ("" when absent). */
    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    public static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

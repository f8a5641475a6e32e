/*
 * Stand-in for the app's backend, which can't be had: a small working replacement on 127.0.0.1
 * that stores what the app sends and answers from what it stored, in the JSON shapes the app's
 * bean classes read. Started by the README's start command (main) and by tests (start/stop).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side: the {@link FrontDoor} listens on the given port and collapses "//" in request
 * lines; the JDK server behind it parses each request, hands it to the {@link Backend} and writes
 * the reply; GET userfiles/... serves kept uploads. At start the seed
 * file is replayed through the same save path and endpoints the app uses.
 */
public final class BackendServer {
    private final HttpServer http;
    private final FrontDoor front;
    private final ExecutorService pool;
    private final Backend backend = new Backend();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        front = new FrontDoor(port, http.getAddress().getPort());
        backend.baseUrl = baseUrl();
    }

    /**
     * Binds 127.0.0.1 on the port (0 = any free port), replays the seed file and starts serving.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.seed(seedFile());
        server.http.start();
        server.front.start();
        return server;
    }

    /** The port actually bound. */
    public int port() {
        return front.port();
    }

    /** The base URL the app's setting should point at: http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code made for the phone (no SMS gateway is rebuilt), or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            return Accounts.latestCode(backend, phone);
        }
    }

    public void stop() {
        front.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** java stubs.server.BackendServer [port] (default 7001). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7001;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Request.Reply reply;
            try {
                reply = answer(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Request.Reply.json(Backend.GSON.toJson(Backend.fail("服务器错误: " + e)));
                reply = new Request.Reply(500, reply.contentType, reply.body);
            }
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", reply.contentType);
            if (reply.setSession != null) {
                h.add("Set-Cookie", "JSESSIONID=" + reply.setSession + "; Path=/; HttpOnly");
            }
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Request.Reply answer(HttpExchange ex) throws IOException {
        String path = Request.normalize(ex.getRequestURI().getPath());
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("userfiles/")) {
            byte[] blob;
            String type;
            synchronized (backend) {
                blob = backend.store.blob(path);
                type = backend.store.blobType(path);
            }
            if (blob == null) {
                return new Request.Reply(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return new Request.Reply(200, type, blob);
        }
        Request req = new Request(ex.getRequestMethod(), path);
        req.parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        synchronized (backend) {
            if (lower.startsWith("multipart/")) {
                req.parseMultipart(body, type, backend.store);
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                req.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                req.parseJson(new String(body, StandardCharsets.UTF_8));
            }
            req.sessionId = sessionCookie(ex.getRequestHeaders().get("Cookie"), backend.sessions);
            return backend.handle(req);
        }
    }

    /** The first JSESSIONID cookie that names a live session, else the last one sent. */
    private static String sessionCookie(List<String> cookieHeaders, Map<String, String> live) {
        if (cookieHeaders == null) {
            return null;
        }
        String found = null;
        for (String header : cookieHeaders) {
            for (String c : header.split(";")) {
                String t = c.trim();
                if (t.startsWith("JSESSIONID=")) {
                    found = t.substring("JSESSIONID=".length());
                    if (live.containsKey(found)) {
                        return found;
                    }
                }
            }
        }
        return found;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- seed -----------------------------------------------------------------------------

    /**
     * The seed file: -Dbackend.seed, else stubs/server/seed.json under the working directory or
     * under a parent of the folder these classes were loaded from.
     */
    static File seedFile() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        File f = new File("stubs/server/seed.json");
        if (f.isFile()) {
            return f;
        }
        try {
            File dir = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File c = new File(dir, "stubs/server/seed.json");
                if (c.isFile()) {
                    return c;
                }
            }
        } catch (Exception ignored) {
            // fall through: no seed
        }
        return f;
    }

    /**
     * Replays the seed: files are kept as uploads; then each step in order either saves a record
     * ("table" + "params") through the save path, or sends a request ("path" + "params", "files")
     * through the endpoint table, as the user whose login name is in "as". A step's "ref" names
     * the id it produced, and later steps use it as ${ref}.
     */
    void seed(File file) throws IOException {
        if (!file.isFile()) {
            System.err.println("[backend] no seed file at " + file.getAbsolutePath());
            return;
        }
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (backend) {
            if (seed.has("files")) {
                for (JsonElement e : seed.getAsJsonArray("files")) {
                    JsonObject f = e.getAsJsonObject();
                    backend.store.putBlobAt(f.get("path").getAsString(), Base64.getDecoder().decode(
                            f.get("base64").getAsString()), f.has("type") ? f.get("type").getAsString() : null);
                }
            }
            Map<String, String> refs = new HashMap<>();
            for (JsonElement e : seed.has("steps") ? seed.getAsJsonArray("steps") : new JsonArray()) {
                JsonObject step = e.getAsJsonObject();
                Request req = seedRequest(step, refs);
                String id;
                if (step.has("table")) {
                    id = Store.str(backend.saveFrom(step.get("table").getAsString(), req, null), "id");
                } else {
                    Request.Reply reply = backend.handle(req);
                    String text = new String(reply.body, StandardCharsets.UTF_8);
                    if (!text.contains("\"result\":true")) {
                        System.err.println("[backend] seed step " + req.path + " answered " + text);
                    }
                    id = replyId(text);
                    if (id == null) {
                        id = backend.lastSavedId;
                    }
                }
                if (req.sessionId != null) {
                    backend.sessions.remove(req.sessionId);
                }
                if (step.has("ref")) {
                    refs.put(step.get("ref").getAsString(), id);
                }
            }
        }
    }

    /** The id in the reply's data object (login, register), else null. */
    private static String replyId(String text) {
        try {
            JsonElement data = new JsonParser().parse(text).getAsJsonObject().get("data");
            return data != null && data.isJsonObject() ? Store.str(data.getAsJsonObject(), "id") : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Replaces each ${ref} with the id that the seed step named ref produced. */
    private static String resolve(String value, Map<String, String> refs) {
        for (Map.Entry<String, String> r : refs.entrySet()) {
            value = value.replace("${" + r.getKey() + "}", r.getValue());
        }
        return value;
    }

    private Request seedRequest(JsonObject step, Map<String, String> refs) {
        Request req = new Request("POST", Request.normalize(step.has("path") ? step.get("path").getAsString() : ""));
        if (step.has("params")) {
            for (Map.Entry<String, JsonElement> p : step.getAsJsonObject("params").entrySet()) {
                req.add(p.getKey(), resolve(p.getValue().isJsonPrimitive() ? p.getValue().getAsString()
                        : p.getValue().toString(), refs));
            }
        }
        if (step.has("files")) {
            for (Map.Entry<String, JsonElement> p : step.getAsJsonObject("files").entrySet()) {
                List<String> paths = new ArrayList<>();
                JsonArray a = p.getValue().getAsJsonArray();
                for (JsonElement x : a) {
                    paths.add(x.getAsString());
                }
                req.files.put(p.getKey(), paths);
            }
        }
        if (step.has("as")) {
            JsonObject user = Accounts.byLoginName(backend, step.get("as").getAsString());
            if (user != null) {
                req.userId = Store.str(user, "id");
                req.sessionId = backend.openSession(req.userId);
            }
        }
        return req;
    }
}

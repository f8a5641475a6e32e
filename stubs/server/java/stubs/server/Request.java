/*
 * Stand-in for the app's backend, which can't be had: one parsed request. Query, url-encoded form,
 * multipart (text parts as parameters, file parts kept in the store) and JSON bodies all end up as
 * plain parameters, so the endpoint rows read them alike.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What a handler needs of a request: path, parameters, uploaded files, JSON body and session. */
final class Request {
    final String method;
    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    /** Part name -> relative paths of the files kept for it. */
    final Map<String, List<String>> files = new LinkedHashMap<>();
    final Map<String, String> pathVars = new HashMap<>();
    /** The JSON body when one was sent, else null. */
    JsonElement json;
    String sessionId;
    /** The logged-in user's id, or null. */
    String userId;

    Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /**
     * Collapses repeated slashes and drops the leading one, so "/a//x" and "a/x" route alike.
     */
    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : rawPath.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    void add(String key, String value) {
        List<String> l = params.get(key);
        if (l == null) {
            l = new ArrayList<>();
            params.put(key, l);
        }
        l.add(value == null ? "" : value);
    }

    /** The first value, or null when absent. A path variable of that name wins. */
    String param(String key) {
        if (pathVars.containsKey(key)) {
            return pathVars.get(key);
        }
        List<String> l = params.get(key);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    String param(String key, String def) {
        String v = param(key);
        return v == null || v.isEmpty() ? def : v;
    }

    int intParam(String key, int def) {
        try {
            return Integer.parseInt(param(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of a key: repeated keys and comma lists are both split. */
    List<String> list(String key) {
        List<String> out = new ArrayList<>();
        List<String> l = params.get(key);
        if (l == null && pathVars.containsKey(key)) {
            l = Arrays.asList(pathVars.get(key));
        }
        if (l != null) {
            for (String v : l) {
                for (String s : v.split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
            }
        }
        return out;
    }

    /** Every parameter's first value, plus the path variables: what a save stores. */
    Map<String, String> fields() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            m.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        m.putAll(pathVars);
        return m;
    }

    List<String> allFiles() {
        List<String> out = new ArrayList<>();
        for (List<String> l : files.values()) {
            out.addAll(l);
        }
        return out;
    }

    void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * A JSON object's members become parameters (nested objects as "key.member", arrays kept as
     * JSON text); the whole body stays in {@link #json}.
     */
    void parseJson(String body) {
        if (body == null || body.trim().isEmpty()) {
            return;
        }
        try {
            json = new JsonParser().parse(body);
        } catch (RuntimeException e) {
            add("_body", body);
            return;
        }
        if (json.isJsonObject()) {
            flatten("", json.getAsJsonObject());
        } else if (json.isJsonArray()) {
            add("_list", json.toString());
        } else if (json.isJsonPrimitive()) {
            add("_body", json.getAsString());
        }
    }

    private void flatten(String prefix, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            String k = prefix + e.getKey();
            if (v.isJsonObject()) {
                flatten(k + ".", v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                add(k, v.toString());
            } else if (!v.isJsonNull()) {
                add(k, v.getAsString());
            }
        }
    }

    /**
     * Splits a multipart body. Parts with a filename are kept in the store under their part name;
     * the others become parameters.
     */
    void parseMultipart(byte[] body, String contentType, Store store) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name == null) {
                name = "";
            }
            if (fileName != null) {
                String stored = store.putBlob(fileName, content, type);
                List<String> l = files.get(name);
                if (l == null) {
                    l = new ArrayList<>();
                    files.put(name, l);
                }
                l.add(stored);
            } else {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String needle = key + "=\"";
        int i = -1;
        int from = 0;
        while ((i = headers.indexOf(needle, from)) >= 0) {
            char before = i == 0 ? ' ' : headers.charAt(i - 1);
            if (before == ' ' || before == ';') {
                break;
            }
            from = i + 1;
        }
        if (i < 0) {
            return null;
        }
        int s = i + needle.length();
        int e = headers.indexOf('"', s);
        return e < 0 ? headers.substring(s) : headers.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A reply: status, content type, body and an optional session cookie to set. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        String setSession;
        boolean clearSession;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(String text) {
            return new Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String text) {
            return new Reply(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }
}

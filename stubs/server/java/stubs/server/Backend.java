/*
 * Stand-in for the app's backend, which can't be had: the core that routes a parsed request to its
 * endpoint row, checks the session and runs the row's operation against the store.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

/**
 * Holds the store, the sessions and the endpoint rows. {@link #handle} answers one request; the
 * generic operations (save, delete, detail, list, toggle) live here so that rows only name them.
 */
final class Backend {
    /** The exact body the app compares against to send the user back to the login screen. */
    static final String EXPIRED = "{\"result\":false,\"message\":\"获取登录信息失败,请重新登录!\"}";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** Rows per page when a paged list gets no pageSize (the app stops below 15 rows). */
    static final int PAGE = 15;

    final Store store = new Store();
    /** Session id -> user id. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final List<Endpoints.Row> rows = new ArrayList<>();
    final Map<String, Endpoints.Row> exact = new LinkedHashMap<>();
    /** Id of the record the last generic save wrote (the seed refers to it by name). */
    String lastSavedId;
    /** The address the app reaches this stand-in at; the links in its QR codes start with it. */
    String baseUrl = "";

    Backend() {
        for (Endpoints.Row row : Endpoints.rows()) {
            rows.add(row);
            if (row.pattern == null) {
                exact.put(row.path, row);
            }
        }
    }

    /** Routes the request; unknown paths answer 404 with a result=false envelope. */
    Request.Reply handle(Request req) {
        if (req.sessionId != null) {
            req.userId = sessions.get(req.sessionId);
        }
        Endpoints.Row row = exact.get(req.path);
        if (row == null) {
            for (Endpoints.Row r : rows) {
                if (r.pattern == null) {
                    continue;
                }
                Matcher m = r.pattern.matcher(req.path);
                if (m.matches()) {
                    for (int i = 0; i < r.vars.size(); i++) {
                        req.pathVars.put(r.vars.get(i), m.group(i + 1));
                    }
                    row = r;
                    break;
                }
            }
        }
        if (row == null) {
            Request.Reply reply = Request.Reply.json(GSON.toJson(fail("未知接口: " + req.path)));
            return new Request.Reply(404, reply.contentType, reply.body);
        }
        if (!row.open && req.userId == null) {
            return Request.Reply.json(EXPIRED);
        }
        Object out;
        try {
            out = row.action.run(this, req);
        } catch (Failure f) {
            out = fail(f.getMessage());
        }
        if (out instanceof Request.Reply) {
            return (Request.Reply) out;
        }
        return Request.Reply.json(GSON.toJson((JsonElement) out));
    }

    /** Thrown by a handler to answer result=false with a message. */
    static final class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }

    // ---- envelopes ------------------------------------------------------------------------

    static JsonObject envelope(boolean result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        return envelope(true, message, data);
    }

    static JsonObject fail(String message) {
        return envelope(false, message, null);
    }

    /** The weighing-style page object around one page of rows. */
    static JsonObject page(List<JsonObject> all, int pageNo, int pageSize, String listKey) {
        JsonObject p = new JsonObject();
        p.addProperty("code", "200");
        p.addProperty("message", "成功");
        p.addProperty("pageNo", pageNo);
        p.addProperty("pageSize", pageSize);
        p.addProperty("totalRecord", all.size());
        p.addProperty("totalPageNum", (all.size() + pageSize - 1) / pageSize);
        p.add(listKey, Request.array(slice(all, pageNo, pageSize)));
        return p;
    }

    static <T> List<T> slice(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static JsonElement orNull(String s) {
        return s == null ? JsonNull.INSTANCE : new JsonPrimitive(s);
    }

    // ---- sessions -------------------------------------------------------------------------

    /** Starts a session for the user and marks the reply to set its cookie. */
    String openSession(String userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    JsonObject user(String id) {
        return store.get(Tables.USER, id);
    }

    JsonObject me(Request req) {
        return user(req.userId);
    }

    // ---- generic operations ---------------------------------------------------------------

    /**
     * Saves the request's fields into the table: uploaded files become attachments of the record
     * (the first one also its imageUrl and the part name its field), listed deleted attachments
     * go.
     */
    JsonObject saveFrom(String table, Request req, Map<String, String> extra) {
        Map<String, String> fields = req.fields();
        if (extra != null) {
            fields.putAll(extra);
        }
        JsonObject rec = store.save(table, fields, req.userId);
        String id = Store.str(rec, "id");
        lastSavedId = id;
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            if (e.getKey().startsWith("delAttachment")) {
                for (String attId : e.getValue()) {
                    store.delete(Tables.ATTACHMENT, attId);
                }
            }
        }
        for (Map.Entry<String, List<String>> e : req.files.entrySet()) {
            for (String path : e.getValue()) {
                Map<String, String> att = new LinkedHashMap<>();
                att.put("refTable", table);
                att.put("refId", id);
                att.put("partName", e.getKey());
                att.put("imageUrl", path);
                store.save(Tables.ATTACHMENT, att, req.userId);
            }
            if (!e.getKey().isEmpty() && !e.getValue().isEmpty()) {
                store.set(table, id, e.getKey(), e.getValue().get(0));
            }
        }
        List<String> images = attachments(table, id);
        store.set(table, id, "images", join(images));
        List<String> uploaded = req.allFiles();
        String imageUrl = Store.str(rec, "imageUrl");
        if (!uploaded.isEmpty() && !fields.containsKey("imageUrl")) {
            store.set(table, id, "imageUrl", uploaded.get(0));
        } else if (imageUrl.isEmpty() || (imageUrl.startsWith("userfiles/") && !images.contains(imageUrl)
                && store.first(Tables.ATTACHMENT, "imageUrl", imageUrl) == null)) {
            store.set(table, id, "imageUrl", images.isEmpty() ? imageUrl : images.get(0));
        }
        return rec;
    }

    /** Relative paths of a record's attachments, oldest first. */
    List<String> attachments(String table, String id) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : store.where(Tables.ATTACHMENT, "refTable", table, "refId", id)) {
            out.add(Store.str(a, "imageUrl"));
        }
        return out;
    }

    /** [{id, imageUrl}] of a record's attachments. */
    JsonArray attachmentList(String table, String id) {
        JsonArray a = new JsonArray();
        for (JsonObject att : store.where(Tables.ATTACHMENT, "refTable", table, "refId", id)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(att, "id"));
            o.addProperty("imageUrl", Store.str(att, "imageUrl"));
            a.add(o);
        }
        return a;
    }

    static String join(List<String> l) {
        StringBuilder sb = new StringBuilder();
        for (String s : l) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** Newest first: records are kept in insertion order. */
    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    /**
     * Records of the table that match the row's filters: each filter maps a request parameter to
     * a record field, and applies only when the parameter was sent non-empty.
     */
    List<JsonObject> filtered(String table, Request req, Map<String, String> filters, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.all(table)) {
            if (mine && !Store.str(rec, "createBy").equals(req.userId == null ? "" : req.userId)) {
                continue;
            }
            boolean keep = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                String v = req.param(f.getKey());
                if (v == null || v.isEmpty()) {
                    continue;
                }
                String field = f.getValue();
                if (field.startsWith("~")) {
                    keep = Store.str(rec, field.substring(1)).contains(v);
                } else {
                    keep = Store.str(rec, field).equals(v);
                }
                if (!keep) {
                    break;
                }
            }
            if (keep) {
                out.add(rec);
            }
        }
        return newestFirst(out);
    }

    JsonArray render(List<JsonObject> recs, Views.View view, Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject rec : recs) {
            a.add(view.render(this, req, rec));
        }
        return a;
    }
}

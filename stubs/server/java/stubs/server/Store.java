/*
 * Stand-in for the app's backend, which can't be had: the in-memory store. Every resource is a
 * table of records (id -> JSON object) filled only by saves, either from the app's requests or
 * from the seed file replayed through the same save path.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tables of records keyed by id, plus the uploaded files. One lock guards it all: the server is
 * small and the app sends a few requests at a time.
 */
final class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> blobs = new LinkedHashMap<>();
    private final Map<String, String> blobTypes = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(1000);

    /** Parameters never stored on a record: paging, flags and attachment edits. */
    private static boolean skipped(String key) {
        return key.isEmpty() || key.equals("pageNo") || key.equals("pageSize") || key.equals("__ajax")
                || key.equals("mobileLogin") || key.equals("null") || key.startsWith("delAttachment");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    String newId() {
        return String.valueOf(seq.incrementAndGet());
    }

    private LinkedHashMap<String, JsonObject> table(String name) {
        LinkedHashMap<String, JsonObject> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<>();
            tables.put(name, t);
        }
        return t;
    }

    /**
     * Inserts a record, or merges the fields into the existing one when the fields name an id that
     * is stored. A dotted reference such as "product.id" is kept as given and also as "productId".
     * The record's creator and dates are set here.
     */
    synchronized JsonObject save(String tableName, Map<String, String> fields, String userId) {
        LinkedHashMap<String, JsonObject> t = table(tableName);
        String id = fields.get("id");
        JsonObject rec = id == null || id.isEmpty() ? null : t.get(id);
        boolean insert = rec == null;
        if (insert) {
            rec = new JsonObject();
            rec.addProperty("id", id == null || id.isEmpty() ? newId() : id);
            rec.addProperty("createBy", userId == null ? "" : userId);
            rec.addProperty("createDate", now());
            rec.addProperty("delFlag", "0");
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String k = e.getKey();
            if (skipped(k) || k.equals("id")) {
                continue;
            }
            String v = e.getValue() == null ? "" : e.getValue();
            rec.addProperty(k, v);
            if (k.endsWith(".id")) {
                rec.addProperty(flat(k.substring(0, k.length() - 3)) + "Id", v);
            }
        }
        rec.addProperty("updateDate", now());
        if (insert) {
            t.put(rec.get("id").getAsString(), rec);
        }
        return rec;
    }

    /** "agriCircleGroup" stays, "userInfo.address" parts are joined camel-case. */
    static String flat(String dotted) {
        StringBuilder sb = new StringBuilder();
        for (String part : dotted.split("\\.")) {
            if (sb.length() == 0) {
                sb.append(part);
            } else if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }

    synchronized void set(String tableName, String id, String key, String value) {
        JsonObject rec = table(tableName).get(id);
        if (rec != null) {
            rec.addProperty(key, value);
        }
    }

    synchronized JsonObject get(String tableName, String id) {
        return id == null ? null : table(tableName).get(id);
    }

    synchronized boolean delete(String tableName, String id) {
        return id != null && table(tableName).remove(id) != null;
    }

    /** A copy of the table's records, oldest first. */
    synchronized List<JsonObject> all(String tableName) {
        return new ArrayList<>(table(tableName).values());
    }

    /** Records whose fields equal all of the given key/value pairs. */
    synchronized List<JsonObject> where(String tableName, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : table(tableName).values()) {
            if (matches(rec, keyValues)) {
                out.add(rec);
            }
        }
        return out;
    }

    synchronized JsonObject first(String tableName, String... keyValues) {
        List<JsonObject> l = where(tableName, keyValues);
        return l.isEmpty() ? null : l.get(0);
    }

    int count(String tableName, String... keyValues) {
        return where(tableName, keyValues).size();
    }

    static boolean matches(JsonObject rec, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (!keyValues[i + 1].equals(str(rec, keyValues[i]))) {
                return false;
            }
        }
        return true;
    }

    /** A field as text; "" when absent or null. */
    static String str(JsonObject rec, String key) {
        if (rec == null) {
            return "";
        }
        JsonElement e = rec.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject rec, String key) {
        try {
            return Double.parseDouble(str(rec, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps an uploaded file and returns the relative path that GET serves it under. */
    synchronized String putBlob(String fileName, byte[] bytes, String contentType) {
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.length() - dot <= 6) {
            ext = fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        }
        String path = "userfiles/" + newId() + ext;
        putBlobAt(path, bytes, contentType);
        return path;
    }

    synchronized void putBlobAt(String path, byte[] bytes, String contentType) {
        blobs.put(path, bytes);
        blobTypes.put(path, contentType == null ? "application/octet-stream" : contentType);
    }

    synchronized byte[] blob(String path) {
        return blobs.get(path);
    }

    synchronized String blobType(String path) {
        return blobTypes.get(path);
    }

    static JsonPrimitive text(String s) {
        return new JsonPrimitive(s == null ? "" : s);
    }
}

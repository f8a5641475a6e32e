/*
 * Stores per-application lists of (sdkVersion, cpuType, content) records in SharedPreferences and
 * looks them up by version and CPU. getInstance hands out one ConfigStore per AppKey name from the
 * static Instances map. getValue and putValue read an entry through readStoredValue and parse it
 * with Entry.fromJson, and putValue writes the whole list back with Entry.toJson and
 * writeStoredValue. The preferences file name is a hash of the AppKey name and each entry key
 * holds one JSON array, so every putValue reads, changes and rewrites that whole array.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigStore {
    /**
     * Its name picks both the cached instance and the preferences file used by every read and
     * write.
     */
    private AppKey appKey;

    // Reads an entry and reverses the encoding applied by writeStoredValue.
    private static String readStoredValue(Context context, String env, String key) {
        String namespace = "" + MurmurHash3.hash(env);
        // String.valueOf turns a null key into the text "null", so all null keys share one entry.
        String entry = "".concat(String.valueOf(key));
        // Only an empty key skips the read; otherwise the stored string, or the "" default when
        // absent, is passed through decode, decompress and toText in that order.
        return !TextUtils.isEmpty(entry) ? Codec.toText(Compressor.decompress(Codec.decode(context.getSharedPreferences(namespace, 0).getString(entry, "")))) : "";
    }

    private static void writeStoredValue(Context context, String env, String key, String value) {
        // A null value or empty env writes nothing, so any earlier entry stays as it was.
        if ((value == null) || TextUtils.isEmpty(env)) {
            return;
        }
        String namespace = "" + MurmurHash3.hash(env);
        String entry = "".concat(String.valueOf(key));
        // An empty value is skipped as well; putValue never passes one, because even an empty list
        // serializes to "[]".
        if ((!TextUtils.isEmpty(entry)) && (!TextUtils.isEmpty(namespace)) && (!TextUtils.isEmpty(value))) {
            // Reverse of the chain in readStoredValue: text to bytes, compress, then encode to a
            // string.
            String encoded = Codec.encode(Compressor.compress(Codec.toBytes(value)));
            SharedPreferences.Editor editor = context.getSharedPreferences(namespace, 0).edit();
            editor.putString(entry, encoded);
            // commit writes to storage before returning, so a following read sees the new array.
            editor.commit();
        }
    }

    private ConfigStore(AppKey appKey) {
        this.appKey = appKey;
    }

    /**
     * Returns null for a null key or empty name; otherwise the first AppKey seen for a name is
     * kept, and a later AppKey with the same name gets that earlier instance.
     */
    public static ConfigStore getInstance(AppKey appKey) {
        if ((appKey == null) || (TextUtils.isEmpty(appKey.getName()))) {
            return null;
        }
        if (Instances.instances.get(appKey.getName()) == null) {
            Instances.instances.put(appKey.getName(), new ConfigStore(appKey));
        }
        return Instances.instances.get(appKey.getName());
    }

    /**
     * Returns null for a missing context or app name, "" when the entry holds no records, the
     * first matching record's content when one matches, and null when records exist but none
     * match. Empty versionName or CPU acts as a wildcard, e.g. ("", "arm") returns the first
     * record whose cpuType is "arm".
     */
    public final String getValue(Context context, String versionName, String CPU, String entryKey) {
        if ((context == null) || (this.appKey == null) || (TextUtils.isEmpty(this.appKey.getName()))) {
            return null;
        }
        List<Entry> entries = Entry.fromJson(readStoredValue(context, appKey.getName(), entryKey));
        if (entries.size() == 0) {
            return "";
        }
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (entry.matches(versionName, CPU)) {
                return entry.content;
            }
        }
        return null;
    }

    /**
     * Updates the first matching record (empty arguments match any value), else appends a new one,
     * then rewrites the array. Since toJson drops records with empty content, putting "" removes
     * the matched record; removing the last one stores "[]".
     */
    public final void putValue(Context context, String sdkVersion, String CPU, String entryKey, String content) {
        if ((context == null) || (this.appKey == null) || (TextUtils.isEmpty(this.appKey.getName()))) {
            return;
        }
        List<Entry> entries = Entry.fromJson(readStoredValue(context, appKey.getName(), entryKey));
        int i = 0;
        boolean checked = false;
        Entry localEntry;
        for (; i < entries.size(); i++) {
            localEntry = (Entry) entries.get(i);
            if (localEntry.matches(sdkVersion, CPU)) {
                localEntry.content = content;
                checked = true;
                break;
            }
        }
        if (!checked) {
            entries.add(new Entry(sdkVersion, CPU, content));
        }
        writeStoredValue(context, appKey.getName(), entryKey, Entry.toJson(entries).toString());
    }

    /**
     * One stored record; content is mutable so putValue can change it in place before writing the
     * list back.
     */
    private static final class Entry {
        private String sdkVersion;
        private String cpuType;
        private String content;

        /**
         * Malformed JSON gives an empty list, and optString fills any absent field with "".
         */
        public static List<Entry> fromJson(String value) {
            if (TextUtils.isEmpty(value)) {
                return new ArrayList<Entry>();
            }
            List<Entry> entries = new ArrayList<Entry>();
            try {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Entry entry2 = null;
                    try {
                        entry2 = new Entry(object.optString("sdkVersion"), object.optString("cpuType"), object.optString("content"));
                    } catch (Throwable localThrowable) {
                    }
                    entries.add(entry2);
                }
            } catch (Throwable localThrowable) {
                return new ArrayList<Entry>();
            }
            return entries;
        }

        /**
         * Null records and records with empty content are left out; if a put fails, the record is
         * written as an empty object.
         */
        public static JSONArray toJson(List<Entry> entries) {
            JSONArray array = new JSONArray();
            for (Entry entry : entries) {
                if ((entry == null) || (TextUtils.isEmpty(entry.content))) {
                    continue;
                }
                JSONObject localJSONObject = new JSONObject();
                try {
                    localJSONObject.put("sdkVersion", entry.sdkVersion);
                    localJSONObject.put("cpuType", entry.cpuType);
                    localJSONObject.put("content", entry.content);
                } catch (Throwable localThrowable) {
                    localJSONObject = new JSONObject();
                }
                array.put(localJSONObject);
            }
            return array;
        }

        public Entry(String key, String CPU, String content) {
            this.sdkVersion = key;
            this.cpuType = CPU;
            this.content = content;
        }

        // An empty argument matches any stored value.
        public final boolean matches(String version, String cpu) {
            if (TextUtils.isEmpty(version)) {
                version = this.sdkVersion;
            }
            if (TextUtils.isEmpty(cpu)) {
                cpu = this.cpuType;
            }
            // Example: stored ("2.1", "arm") and matches(null, "x86") compares "2.1" with "2.1"
            // and "arm" with "x86", so it returns false.
            if ((this.sdkVersion.equals(version)) && (this.cpuType.equals(cpu))) {
                return true;
            }
            return false;
        }
    }

    /**
     * Process-wide cache keyed by AppKey name, shared by every getInstance call.
     */
    static final class Instances {
        public static Map<String, ConfigStore> instances = new HashMap<String, ConfigStore>();
    }
}

/*
 * Maps numeric server ids to host names read from a bundled asset file. The file is chosen by
 * region: the default file, an overseas file, or the DE overseas file. The first getInstance call
 * builds the singleton, whose constructor clears the shared map and fills it under the class lock.
 * getHost then reads from that map. Read and parse errors go to ErrorReporter, and any entries
 * added before the failure are kept.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class HostManager {
    public static HostManager instance;
    private static final ConcurrentHashMap<Integer, String> hostMap = new ConcurrentHashMap<>();
    private static volatile boolean preloaded = false;

    private static void preloadConfigData(Context context) {
        if (context != null) {
            try {
                String path = "Localizable/servers/Localizable.url";
                if (RegionConfig.isOverseas()) {
                    path = RegionConfig.isDeRegion() ? "Localizable/servers/oversea/de/Localizable.url" : "Localizable/servers/oversea/Localizable.url";
                }
                String content = null;
                try {
                    InputStream stream = context.getAssets().open(path);
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    content = new String(bytes, "UTF-8");
                } catch (Exception e) {
                    ErrorReporter.report(e, "DynamicHostManager", "readAssetsFile error)");
                }
                // entries have the form "id"="host"; separated by ";
                String[] entries = content.split("\";");
                for (String entry : entries) {
                    if (entry.length() > 0) {
                        // Example: for the text "12"="host-a";"13"="host-b"; the first piece is
                        // "12"="host-a. The first quote is at 0 and the "=" marker at 3, so the id
                        // is 12 and the host is host-a.
                        int indexOf = entry.indexOf("\"");
                        int indexOf2 = entry.indexOf("\"=\"");
                        if (indexOf >= 0 && indexOf2 >= 0) {
                            String id = entry.substring(indexOf + 1, indexOf2);
                            String host = entry.substring(indexOf2 + 3);
                            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(host)) {
                                // A non-numeric id throws NumberFormatException. The outer catch
                                // reports it, the loop ends there, and the entries after it are
                                // not added.
                                hostMap.put(Integer.valueOf(Integer.parseInt(id)), host);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                ErrorReporter.report(e2, "DynamicHostManager", "preloadConfigData error)");
            }
        }
    }

    private HostManager(Context context) {
        // preloaded is volatile and set only after preloadConfigData returns, so later
        // constructions skip the reload. preloadConfigData catches its own errors, so preloaded
        // becomes true even when no entries were loaded.
        if (!preloaded) {
            synchronized (HostManager.class) {
                hostMap.clear();
                try {
                    preloadConfigData(context);
                    preloaded = true;
                } catch (Exception e) {
                    ErrorReporter.report(e, "DynamicHostManager", "Init error)");
                }
            }
        }
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static HostManager getInstance(Context context) {
        if (instance == null) {
            instance = new HostManager(context);
        }
        return instance;
    }

    public String getHost(int id) {
        ConcurrentHashMap<Integer, String> map = hostMap;
        // An empty map gives null, the same result as an unknown id.
        if (map.isEmpty()) {
            return null;
        }
        return map.get(Integer.valueOf(id));
    }
}

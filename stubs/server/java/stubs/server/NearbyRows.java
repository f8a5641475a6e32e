/*
 * Stand-in for the app's backend, which can't be had: the rows of the nearby maps, and the
 * geocoding that the map's search service (a host, see the AMap stand-ins in
 * stubs/src/main/java/com/amap) asks for: areas with a point and the places users saved answer
 * it. Every answer is computed from the records saved before it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Endpoints.row;

/** Rows of the nearby area and of the geocoding stand-in. */
final class NearbyRows {
    /** The fixed role id under which the app asks for brokers (the gold strip, the broker mode). */
    static final String BROKER_ROLE = "200201";

    private NearbyRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- nearby goods and people ----
                row("a/supply/agriSupply/findphoneMapList", NearbyRows::goods).open(),
                row("a/supply/agriSupply/findPersonMapList", NearbyRows::people).open(),
                // ---- search words ----
                row("a/product/agriProduct/findListByName", NearbyRows::keys).open(),
                row("a/hot/agriHot/getInfoByPosition", NearbyRows::hotWords).open(),
                // ---- geocoding for the map stand-ins ----
                row("amap/regeo", NearbyRows::regeo).open(),
                row("amap/geo", NearbyRows::geo).open(),
                row("amap/tips", NearbyRows::tips).open()
        );
    }

    // ---- geography ------------------------------------------------------------------------

    static boolean hasPoint(JsonObject rec) {
        return !Store.str(rec, "lat").isEmpty() && !Store.str(rec, "lng").isEmpty();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The area and its parents, root (province) first. */
    static List<JsonObject> chain(Backend b, String areaId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject a = b.store.get(Tables.AREA, areaId);
        while (a != null && out.size() < 6) {
            out.add(0, a);
            a = b.store.get(Tables.AREA, Store.str(a, "parentId"));
        }
        return out;
    }

    /** True when the area or one of its parents is the given area id. */
    static boolean within(Backend b, String areaId, String ancestorId) {
        for (JsonObject a : chain(b, areaId)) {
            if (Store.str(a, "id").equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    /** A user's deepest area (town, else county). */
    static String areaOf(JsonObject user) {
        String a4 = Store.str(user, "area4Id");
        return a4.isEmpty() ? Store.str(user, "area3Id") : a4;
    }

    /** The address of a point: the nearest area with a point, named down from its province. */
    static Object regeo(Backend b, Request req) throws Backend.Failure {
        double lat = Double.parseDouble(req.param("lat", "0"));
        double lng = Double.parseDouble(req.param("lng", "0"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject a : b.store.all(Tables.AREA)) {
            if (hasPoint(a)) {
                double d = km(lat, lng, Store.num(a, "lat"), Store.num(a, "lng"));
                if (d < best) {
                    best = d;
                    nearest = a;
                }
            }
        }
        if (nearest == null) {
            throw new Backend.Failure("未找到该位置的地址");
        }
        List<JsonObject> chain = chain(b, Store.str(nearest, "id"));
        String[] names = new String[4];
        String[] ids = new String[4];
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < chain.size() && i < 4; i++) {
            names[i] = Store.str(chain.get(i), "name");
            ids[i] = Store.str(chain.get(i), "id");
            full.append(names[i]);
        }
        JsonObject data = new JsonObject();
        data.addProperty("province", names[0] == null ? "" : names[0]);
        data.addProperty("city", names[1] == null ? "" : names[1]);
        data.addProperty("citycode", ids[1] == null ? "" : ids[1]);
        data.addProperty("district", names[2] == null ? "" : names[2]);
        data.addProperty("adcode", ids[2] == null ? (ids[1] == null ? "" : ids[1]) : ids[2]);
        data.addProperty("township", names[3] == null ? "" : names[3]);
        data.addProperty("formatAddress", full.toString());
        return Backend.ok("获取成功", data);
    }

    /** The point of a place name (an area), within the given city (area id or name) when given. */
    static Object geo(Backend b, Request req) {
        String name = req.param("address", "").trim();
        String city = req.param("city", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject a : b.store.all(Tables.AREA)) {
            if (name.isEmpty() || !Store.str(a, "name").contains(name)) {
                continue;
            }
            if (!city.isEmpty() && !inCity(b, a, city)) {
                continue;
            }
            JsonObject p = hasPoint(a) ? a : firstChildWithPoint(b, Store.str(a, "id"));
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("lat", Store.num(p, "lat"));
                o.addProperty("lng", Store.num(p, "lng"));
                o.addProperty("adcode", Store.str(a, "id"));
                o.addProperty("formatAddress", Store.str(a, "name"));
                out.add(o);
            }
        }
        return Backend.ok("获取成功", out);
    }

    static boolean inCity(Backend b, JsonObject area, String city) {
        for (JsonObject a : chain(b, Store.str(area, "id"))) {
            if (Store.str(a, "id").equals(city) || Store.str(a, "name").equals(city)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject firstChildWithPoint(Backend b, String areaId) {
        for (JsonObject a : b.store.where(Tables.AREA, "parentId", areaId)) {
            if (hasPoint(a)) {
                return a;
            }
            JsonObject c = firstChildWithPoint(b, Store.str(a, "id"));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** Places whose name contains the keyword: areas with a point and the addresses users saved. */
    static Object tips(Backend b, Request req) {
        String key = req.param("keywords", "").trim();
        String city = req.param("city", "").trim();
        boolean limit = "true".equals(req.param("citylimit"));
        JsonArray out = new JsonArray();
        if (key.isEmpty()) {
            return Backend.ok("获取成功", out);
        }
        for (JsonObject a : b.store.all(Tables.AREA)) {
            if (hasPoint(a) && Store.str(a, "name").contains(key) && (!limit || city.isEmpty() || inCity(b, a, city))) {
                out.add(tip(Store.str(a, "name"), fullName(b, Store.str(a, "id")), a));
            }
        }
        for (JsonObject u : b.store.all(Tables.USER)) {
            String place = Store.str(u, "location");
            if (hasPoint(u) && place.contains(key) && (!limit || city.isEmpty() || inCity(b, b.store.get(Tables.AREA, areaOf(u)), city))) {
                out.add(tip(place, fullName(b, areaOf(u)) + Store.str(u, "userInfo.address"), u));
            }
        }
        return Backend.ok("获取成功", out);
    }

    static JsonObject tip(String name, String address, JsonObject point) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("address", address);
        o.addProperty("lat", Store.num(point, "lat"));
        o.addProperty("lng", Store.num(point, "lng"));
        return o;
    }

    static String fullName(Backend b, String areaId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject a : chain(b, areaId)) {
            sb.append(Store.str(a, "name"));
        }
        return sb.toString();
    }

    // ---- nearby goods and people -----------------------------------------------------------

    /**
     * Listings on sale whose seller has a point, nearest first, filtered by product name and by
     * the seller's area (the area or one below it).
     */
    static Object goods(Backend b, Request req) {
        double lat = Double.parseDouble(req.param("lat", "0"));
        double lng = Double.parseDouble(req.param("lng", "0"));
        String name = req.param("productName", "").trim();
        String areaId = req.param("areaId", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : b.store.all(Tables.SUPPLY)) {
            JsonObject seller = b.user(Store.str(s, "createBy"));
            if (!TradeRows.onSale(s) || seller == null || !hasPoint(seller)) {
                continue;
            }
            String product = TradeRows.productName(b, s);
            if (!product.contains(name) || (!areaId.isEmpty() && !within(b, areaOf(seller), areaId))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(s, "id"));
            o.addProperty("name", product);
            String image = Store.str(s, "imageUrl");
            o.addProperty("image", image.isEmpty() ? Store.str(b.store.get(Tables.PRODUCT, Store.str(s, "productId")), "imageUrl") : image);
            o.addProperty("amount", Store.str(s, "weight"));
            o.addProperty("unit", TradeRows.unitName(b, s));
            o.addProperty("date", Store.str(s, "createDate"));
            o.addProperty("distance", round2(km(lat, lng, Store.num(seller, "lat"), Store.num(seller, "lng"))));
            o.addProperty("lat", Store.num(seller, "lat"));
            o.addProperty("lng", Store.num(seller, "lng"));
            o.addProperty("supType", "供应");
            items.add(o);
        }
        byDistance(items);
        return Backend.ok("获取成功", Request.array(items));
    }

    /**
     * Users with a point and the given identity (the broker role id means every broker), nearest
     * first, filtered by name and area.
     */
    static Object people(Backend b, Request req) {
        double lat = Double.parseDouble(req.param("lat", "0"));
        double lng = Double.parseDouble(req.param("lng", "0"));
        String officeId = req.param("officeId", "");
        String name = req.param("name", "").trim();
        String areaId = req.param("areaId", "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : b.store.all(Tables.USER)) {
            if (!hasPoint(u) || "1".equals(Store.str(u, "delFlag"))) {
                continue;
            }
            JsonObject office = b.store.get(Tables.OFFICE, Store.str(u, "officeId"));
            boolean role = officeId.isEmpty() || officeId.equals(Store.str(u, "officeId"))
                    || (BROKER_ROLE.equals(officeId) && "1".equals(Store.str(office, "broker")));
            String business = business(b, u);
            if (!role || !(Store.str(u, "name").contains(name) || business.contains(name))
                    || (!areaId.isEmpty() && !within(b, areaOf(u), areaId))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(u, "id"));
            o.addProperty("name", Store.str(u, "name"));
            o.addProperty("image", Store.str(u, "photo"));
            o.addProperty("lat", Store.num(u, "lat"));
            o.addProperty("lng", Store.num(u, "lng"));
            o.addProperty("distance", round2(km(lat, lng, Store.num(u, "lat"), Store.num(u, "lng"))));
            o.addProperty("typeName", Store.str(office, "name"));
            o.addProperty("mainBusiness", business);
            o.addProperty("discribe", Store.str(u, "userInfo.discribe"));
            o.addProperty("smallVarietyNames", business);
            o.addProperty("todayWeight", 0);
            items.add(o);
        }
        byDistance(items);
        return Backend.ok("获取成功", Request.array(items));
    }

    /** The names of the products a user has on sale, comma-joined. */
    static String business(Backend b, JsonObject user) {
        List<String> names = new ArrayList<>();
        for (JsonObject s : b.store.where(Tables.SUPPLY, "createBy", Store.str(user, "id"))) {
            String n = TradeRows.productName(b, s);
            if (TradeRows.onSale(s) && !n.isEmpty() && !names.contains(n)) {
                names.add(n);
            }
        }
        return Backend.join(names);
    }

    static void byDistance(List<JsonObject> items) {
        Collections.sort(items, Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
    }

    /** Product names containing the typed text. */
    static Object keys(Backend b, Request req) {
        String name = req.param("name", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject p : b.store.all(Tables.PRODUCT)) {
            String n = Store.str(p, "name");
            if (!n.isEmpty() && !"-1".equals(Store.str(p, "parentId")) && n.contains(name)) {
                out.add(n);
            }
        }
        return Backend.ok("获取成功", out);
    }

    /** Hot words: the names of the products most listed for sale, most first. */
    static Object hotWords(Backend b, Request req) {
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : b.store.all(Tables.SUPPLY)) {
            String n = TradeRows.productName(b, s);
            if (TradeRows.onSale(s) && !n.isEmpty()) {
                counts.put(n, counts.containsKey(n) ? counts.get(n) + 1 : 1);
            }
        }
        List<String> names = new ArrayList<>(counts.keySet());
        Collections.sort(names, (x, y) -> counts.get(y) - counts.get(x));
        JsonArray out = new JsonArray();
        int sort = 1;
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(sort));
            o.addProperty("name", n);
            o.addProperty("position", req.param("position", "1"));
            o.addProperty("sort", String.valueOf(sort++));
            out.add(o);
        }
        return Backend.ok("获取成功", out);
    }
}

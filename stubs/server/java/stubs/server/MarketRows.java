/*
 * Stand-in for the app's backend, which can't be had: the rows of the group-buying, inventory and
 * farm-input store area (group buys and their grabs, a farmer's stock records, stores and their
 * products, a broker's business counts). Every answer is computed from the records saved before it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Rows of the market tools and stores; replies are computed from the store. */
final class MarketRows {
    /**
     * Group buys: agriCircleGroupId (circle-directed when typeId is "1"), productId, varietyId,
     * productSpecIds, unitId, price, weight (total), amount (how many may grab), limitedWeight (per
     * person), endDate, description, lng, lat, location, imageUrl; state "1000" once closed.
     */
    static final String FIGHT_BILL = "fightBill";
    /** Grabs of a group buy: agriCirclePancibuyingId, weight, description, lng, lat, location. */
    static final String FIGHT_BILL_GRAB = "fightBillGrab";
    /** A farmer's stock: productId, varietyId, productSpecIds, unitId, weight, location; useFlag "1" = taken down. */
    static final String STOCK = "userStock";
    /** Farm-input stores: name, linkMan, linkPhone, address, area3Id, lng, lat, description, imageUrl, businessPhoto. */
    static final String PARTY = "party";
    /** Products of a store: partyId, name, price, unitId, description, type (1 pesticide), registration data. */
    static final String PESTICIDE = "pesticide";
    /** Units, varieties and specification options: the trade area's catalogue tables. */
    static final String UNIT = TradeRows.UNIT;
    static final String VARIETY = TradeRows.VARIETY;

    /** State of a closed (stopped, expired or sold out) group buy; "0" while it is open. */
    static final String CLOSED = "1000";
    static final String OPEN = "0";

    private MarketRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- group buys ----
                Endpoints.row("a/pancibuying/agriCirclePancibuying/findUserPhoneList", MarketRows::nearbyBills).open(),
                Endpoints.row("a/pancibuying/agriCirclePancibuying/findCirclePhoneList", MarketRows::publishedBills),
                Endpoints.row("a/pancibuying/agriCirclePancibuying/findUserPhoneBuyingPage", MarketRows::grabbedBills),
                Endpoints.row("a/pancibuying/agriCirclePancibuying/saveBatchV2", MarketRows::publishBill),
                Endpoints.row("a/pancibuying/agriCirclePancibuying/phoneForm", MarketRows::billDetail).open(),
                Endpoints.row("a/pancibuying/agriCirclePancibuying/end", MarketRows::stopBill),
                Endpoints.row("a/pancibuying/agriCirclePancibuyingDtl/saveBatchV2", MarketRows::grabBill),

                // ---- stock records ----
                Endpoints.row("a/supply/agriUserStock/findphoneList", MarketRows::myStock),
                Endpoints.row("a/supply/agriUserStock/phoneSave", MarketRows::saveStock),
                Endpoints.row("a/supply/agriUserStock/phoneShow", MarketRows::toggleStock),
                Endpoints.delete("a/supply/agriUserStock/phoneDelete", STOCK),
                Endpoints.row("a/supply/agriUserStock/findphoneGroupList", MarketRows::groupedStock),

                // the caller's circles of one type, whose stock the visual inventory shows
                Endpoints.row("a/circle/agriCirclePerson/findMyPhoneList", MarketRows::myCirclesOfType),

                // ---- broker's business counts ----
                Endpoints.row("a/supply/agriSupply/phoneBusiness", MarketRows::business),

                // ---- farm-input stores and their products ----
                Endpoints.row("a/party/party/findphoneList", MarketRows::nearbyStores).open(),
                Endpoints.row("a/party/party/findphoneMyList", MarketRows::myStores),
                Endpoints.row("a/party/party/saveBatch", MarketRows::saveStore),
                Endpoints.row("a/party/party/phoneForm", MarketRows::storeDetail).open(),
                Endpoints.row("a/party/party/phoneDelete", MarketRows::deleteStore),
                Endpoints.row("a/party/pesticide/findphoneList", MarketRows::storeProducts).open(),
                Endpoints.row("a/party/pesticide/saveBatch", MarketRows::saveProduct),
                Endpoints.row("a/party/pesticide/phoneForm", MarketRows::productDetail).open(),
                Endpoints.delete("a/party/pesticide/phoneDelete", PESTICIDE)
        );
    }

    // ---- shared helpers -------------------------------------------------------------------

    static String name(Backend b, String table, String id) {
        return Store.str(b.store.get(table, id), "name");
    }

    /** "苹果 红富士": the product's name and its variety's, as the list filters expect. */
    static String productName(Backend b, JsonObject rec) {
        String product = name(b, Tables.PRODUCT, Store.str(rec, "productId"));
        String variety = name(b, VARIETY, Store.str(rec, "varietyId"));
        return variety.isEmpty() ? product : product + " " + variety;
    }

    /** Names of the chosen specification options, comma separated. */
    static String specNames(Backend b, JsonObject rec) {
        return TradeRows.spec(b, rec);
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km between the request's lng/lat and the record's, or NaN. */
    static double distanceKm(Request req, JsonObject rec) {
        double lat1 = parse(req.param("lat", "")), lng1 = parse(req.param("lng", ""));
        double lat2 = parse(Store.str(rec, "lat")), lng2 = parse(Store.str(rec, "lng"));
        if (Double.isNaN(lat1) || Double.isNaN(lng1) || Double.isNaN(lat2) || Double.isNaN(lng2)) {
            return Double.NaN;
        }
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850m" / "2.4km", or "" when either side has no location. */
    static String distanceText(Request req, JsonObject rec) {
        double km = distanceKm(req, rec);
        if (Double.isNaN(km)) {
            return "";
        }
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    /** Keeps the records within the request's distance (km, parameter "geohashfloat"); 0 or blank keeps all. */
    static List<JsonObject> within(Request req, List<JsonObject> recs) {
        double limit = parse(req.param("geohashfloat", ""));
        if (Double.isNaN(limit) || limit <= 0) {
            return recs;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : recs) {
            double km = distanceKm(req, r);
            if (Double.isNaN(km) || km <= limit) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonElement numberOrNull(String s) {
        double d = parse(s == null ? "" : s);
        return Double.isNaN(d) ? JsonNull.INSTANCE : new JsonPrimitive(d);
    }

    /** The circles the user created or joined. */
    static boolean inCircle(Backend b, String userId, String circleId) {
        JsonObject circle = b.store.get(Tables.CIRCLE, circleId);
        if (circle == null || userId == null) {
            return false;
        }
        return userId.equals(Store.str(circle, "createBy"))
                || b.store.first(Tables.CIRCLE_PERSON, "circleId", circleId, "userId", userId, "stateId", "3") != null;
    }

    static JsonObject owned(Backend b, Request req, String table, String id, String notFound, String notMine)
            throws Backend.Failure {
        JsonObject rec = b.store.get(table, id);
        if (rec == null) {
            throw new Backend.Failure(notFound);
        }
        if (!Store.str(rec, "createBy").equals(req.userId)) {
            throw new Backend.Failure(notMine);
        }
        return rec;
    }

    // ---- group buys -----------------------------------------------------------------------

    static Date endDate(JsonObject bill) {
        return parseDate(Store.str(bill, "endDate"));
    }

    /** The app's "2026-12-1 9:5" (or with seconds, or a bare date); null when it is not one. */
    static Date parseDate(String text) {
        String s = text == null ? "" : text.trim();
        for (String f : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.CHINA);
                fmt.setLenient(false);
                return fmt.parse(s);
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    static List<JsonObject> grabs(Backend b, JsonObject bill) {
        return b.store.where(FIGHT_BILL_GRAB, "agriCirclePancibuyingId", Store.str(bill, "id"));
    }

    static double grabbedWeight(Backend b, JsonObject bill) {
        double sum = 0;
        for (JsonObject g : grabs(b, bill)) {
            sum += Store.num(g, "weight");
        }
        return sum;
    }

    static double surplusWeight(Backend b, JsonObject bill) {
        return Store.num(bill, "weight") - grabbedWeight(b, bill);
    }

    /** How many more may grab, or -1 when the publisher set no number. */
    static int surplusAmount(Backend b, JsonObject bill) {
        double amount = parse(Store.str(bill, "amount"));
        return Double.isNaN(amount) ? -1 : Math.max(0, (int) amount - grabs(b, bill).size());
    }

    /** "0" while open; "1000" once stopped, past its end time, sold out or full. */
    static String state(Backend b, JsonObject bill) {
        Date end = endDate(bill);
        if (CLOSED.equals(Store.str(bill, "state")) || (end != null && end.getTime() <= System.currentTimeMillis())
                || surplusWeight(b, bill) <= 0 || surplusAmount(b, bill) == 0) {
            return CLOSED;
        }
        return OPEN;
    }

    /** "距截止:2天3小时5分钟" while open, "已截止:2026-12-01" once closed. */
    static String dateText(Backend b, JsonObject bill) {
        Date end = endDate(bill);
        if (OPEN.equals(state(b, bill))) {
            if (end == null) {
                return "距截止:0分钟";
            }
            long minutes = Math.max(0, (end.getTime() - System.currentTimeMillis()) / 60000);
            long days = minutes / (24 * 60), hours = minutes / 60 % 24, mins = minutes % 60;
            StringBuilder sb = new StringBuilder("距截止:");
            if (days > 0) {
                sb.append(days).append("天");
            }
            if (hours > 0) {
                sb.append(hours).append("小时");
            }
            if (mins > 0 || (days == 0 && hours == 0)) {
                sb.append(mins).append("分钟");
            }
            return sb.toString();
        }
        String endText = end == null ? Store.str(bill, "updateDate") : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(end);
        return "已截止:" + (endText.length() >= 10 ? endText.substring(0, 10) : endText);
    }

    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** FightBillEntity.DataBean. */
    static final Views.View BILL = (b, req, bill) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(bill, "id"));
        o.addProperty("productName", productName(b, bill));
        o.addProperty("spec", specNames(b, bill));
        o.addProperty("price", Store.str(bill, "price"));
        o.addProperty("unit", name(b, UNIT, Store.str(bill, "unitId")));
        o.addProperty("amount", Store.str(bill, "amount"));
        int surplus = surplusAmount(b, bill);
        o.addProperty("surplusAmount", surplus < 0 ? "" : String.valueOf(surplus));
        double mine = 0;
        for (JsonObject g : grabs(b, bill)) {
            if (Store.str(g, "createBy").equals(req.userId)) {
                mine += Store.num(g, "weight");
            }
        }
        o.addProperty("myweight", mine);
        o.addProperty("circleName", name(b, Tables.CIRCLE, Store.str(bill, "agriCircleGroupId")));
        o.addProperty("state", state(b, bill));
        o.addProperty("date", dateText(b, bill));
        o.addProperty("imageUrl", Store.str(bill, "imageUrl"));
        o.addProperty("my", Store.str(bill, "createBy").equals(req.userId) ? "1" : "0");
        return o;
    };

    /** Keeps the bills whose state matches the request's: "0" open, "1000" closed, blank all. */
    static List<JsonObject> byState(Backend b, Request req, List<JsonObject> bills) {
        String wanted = req.param("state", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : bills) {
            if (wanted.isEmpty() || wanted.equals(state(b, bill))) {
                out.add(bill);
            }
        }
        return out;
    }

    static JsonObject page(Backend b, Request req, List<JsonObject> recs, Views.View view) {
        return Backend.ok("获取成功", b.render(Backend.slice(recs, req.intParam("pageNo", 1), Backend.PAGE), view, req));
    }

    /**
     * a/pancibuying/agriCirclePancibuying/findUserPhoneList: group buys of one circle
     * (agriCircleGroup.id), or else the nearby ones (within geohashfloat km) open to everyone
     * plus those directed at circles the caller is in; by state and product name.
     */
    static Object nearbyBills(Backend b, Request req) {
        String circleId = req.param("agriCircleGroup.id", "");
        String keyword = req.param("product.name", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : Backend.newestFirst(b.store.all(FIGHT_BILL))) {
            String billCircle = Store.str(bill, "agriCircleGroupId");
            if (!circleId.isEmpty()) {
                if (!circleId.equals(billCircle)) {
                    continue;
                }
            } else if ("1".equals(Store.str(bill, "typeId")) && !inCircle(b, req.userId, billCircle)
                    && !Store.str(bill, "createBy").equals(req.userId)) {
                continue;
            }
            if (!keyword.isEmpty() && !productName(b, bill).contains(keyword)) {
                continue;
            }
            out.add(bill);
        }
        if (circleId.isEmpty()) {
            out = within(req, out);
        }
        return page(b, req, byState(b, req, out), BILL);
    }

    /** a/pancibuying/agriCirclePancibuying/findCirclePhoneList: the caller's own group buys. */
    static Object publishedBills(Backend b, Request req) {
        String circleId = req.param("agriCircleGroup.id", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : Backend.newestFirst(b.store.where(FIGHT_BILL, "createBy", req.userId))) {
            if (circleId.isEmpty() || circleId.equals(Store.str(bill, "agriCircleGroupId"))) {
                out.add(bill);
            }
        }
        return page(b, req, byState(b, req, out), BILL);
    }

    /** a/pancibuying/agriCirclePancibuying/findUserPhoneBuyingPage: the group buys the caller grabbed. */
    static Object grabbedBills(Backend b, Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : Backend.newestFirst(b.store.all(FIGHT_BILL))) {
            if (b.store.first(FIGHT_BILL_GRAB, "agriCirclePancibuyingId", Store.str(bill, "id"),
                    "createBy", req.userId) != null) {
                out.add(bill);
            }
        }
        return page(b, req, byState(b, req, out), BILL);
    }

    /** a/pancibuying/agriCirclePancibuying/saveBatchV2: publishes a group buy (picture part "multipartFile"). */
    static Object publishBill(Backend b, Request req) throws Backend.Failure {
        if (b.store.get(Tables.PRODUCT, req.param("product.id", "")) == null) {
            throw new Backend.Failure("请选择产品");
        }
        if (!(parse(req.param("weight", "")) > 0)) {
            throw new Backend.Failure("请填写抢购数量");
        }
        if (!(parse(req.param("price", "")) > 0)) {
            throw new Backend.Failure("请填写抢购价格");
        }
        String circleId = req.param("agriCircleGroup.id", "");
        if (!circleId.isEmpty() && !inCircle(b, req.userId, circleId)) {
            throw new Backend.Failure("您不在该圈子中");
        }
        Date end = parseDate(req.param("endDate", ""));
        if (end == null || end.getTime() <= System.currentTimeMillis()) {
            throw new Backend.Failure("请选择交易时间");
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("state", OPEN);
        extra.put("id", "");
        JsonObject bill = b.saveFrom(FIGHT_BILL, req, extra);
        return Backend.ok("发布成功", new JsonPrimitive(Store.str(bill, "id")));
    }

    /** a/pancibuying/agriCirclePancibuying/phoneForm: one group buy with its grabs. */
    static Object billDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject bill = b.store.get(FIGHT_BILL, req.param("id"));
        if (bill == null) {
            throw new Backend.Failure("抢购单不存在");
        }
        JsonObject o = BILL.render(b, req, bill).getAsJsonObject();
        JsonObject seller = b.user(Store.str(bill, "createBy"));
        o.addProperty("discription", Store.str(bill, "description"));
        o.addProperty("address", Store.str(bill, "location"));
        o.addProperty("distance", distanceText(req, bill));
        o.add("limitedWeight", numberOrNull(Store.str(bill, "limitedWeight")));
        o.addProperty("weight", Store.num(bill, "weight"));
        o.addProperty("surplusWeight", surplusWeight(b, bill));
        o.addProperty("panciBuyCount", String.valueOf(grabs(b, bill).size()));
        Date end = endDate(bill);
        // The app subtracts eight hours before showing the time in the device's zone.
        o.addProperty("tradeDate", String.valueOf((end == null ? System.currentTimeMillis() : end.getTime()) + 8 * 3600 * 1000L));
        o.addProperty("salesUserId", Store.str(seller, "id"));
        o.addProperty("salesUserName", Store.str(seller, "name"));
        o.addProperty("salesPhone", Store.str(seller, "phone"));
        JsonArray list = new JsonArray();
        for (JsonObject g : grabs(b, bill)) {
            JsonObject u = b.user(Store.str(g, "createBy"));
            JsonObject item = new JsonObject();
            item.addProperty("userId", Store.str(g, "createBy"));
            item.addProperty("userName", Store.str(u, "name"));
            item.addProperty("userPhoto", Store.str(u, "photo"));
            item.addProperty("weight", Store.num(g, "weight"));
            item.addProperty("discription", Store.str(g, "description"));
            item.addProperty("date", Store.str(g, "updateDate"));
            list.add(item);
        }
        o.add("mbPancibuyingDtlList", list);
        return Backend.ok("获取成功", o);
    }

    /** a/pancibuying/agriCirclePancibuying/end: the publisher closes the group buy early. */
    static Object stopBill(Backend b, Request req) throws Backend.Failure {
        JsonObject bill = owned(b, req, FIGHT_BILL, req.param("id"), "抢购单不存在", "只能截止自己发布的抢购单");
        if (CLOSED.equals(state(b, bill))) {
            throw new Backend.Failure("该抢购单已截止");
        }
        b.store.set(FIGHT_BILL, Store.str(bill, "id"), "state", CLOSED);
        return Backend.ok("已截止抢单", new JsonPrimitive(Store.str(bill, "id")));
    }

    /**
     * a/pancibuying/agriCirclePancibuyingDtl/saveBatchV2: the caller grabs a share of a group buy,
     * or changes the share grabbed before.
     */
    static Object grabBill(Backend b, Request req) throws Backend.Failure {
        JsonObject bill = b.store.get(FIGHT_BILL, req.param("agriCirclePancibuying.id"));
        if (bill == null) {
            throw new Backend.Failure("抢购单不存在");
        }
        if (Store.str(bill, "createBy").equals(req.userId)) {
            throw new Backend.Failure("不能抢自己发布的抢购单");
        }
        JsonObject mine = b.store.first(FIGHT_BILL_GRAB, "agriCirclePancibuyingId", Store.str(bill, "id"),
                "createBy", req.userId);
        if (CLOSED.equals(state(b, bill))) {
            throw new Backend.Failure("该抢购单已截止");
        }
        double weight = parse(req.param("weight", ""));
        if (!(weight > 0)) {
            throw new Backend.Failure("请输入正确的数量");
        }
        String unit = name(b, UNIT, Store.str(bill, "unitId"));
        double limit = parse(Store.str(bill, "limitedWeight"));
        if (limit > 0 && weight > limit) {
            throw new Backend.Failure("每人最高限抢" + plain(limit) + unit);
        }
        double available = surplusWeight(b, bill) + (mine == null ? 0 : Store.num(mine, "weight"));
        if (weight > available) {
            throw new Backend.Failure("剩余数量不足，最多可抢" + plain(available) + unit);
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("id", mine == null ? "" : Store.str(mine, "id"));
        b.saveFrom(FIGHT_BILL_GRAB, req, extra);
        return Backend.ok(mine == null ? "抢单成功" : "修改成功", new JsonPrimitive(Store.str(bill, "id")));
    }

    // ---- stock records ---------------------------------------------------------------------

    /** InventoryManagerEntity.DataBean. */
    static final Views.View STOCK_ITEM = (b, req, s) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(s, "id"));
        o.addProperty("productId", Store.str(s, "productId"));
        // the screens add the variety themselves ("苹果" + " " + "红富士")
        o.addProperty("productName", name(b, Tables.PRODUCT, Store.str(s, "productId")));
        o.addProperty("varityId", Store.str(s, "varietyId"));
        o.addProperty("varityName", name(b, VARIETY, Store.str(s, "varietyId")));
        o.addProperty("specId", Store.str(s, "productSpecIds"));
        o.addProperty("spec", specNames(b, s));
        o.addProperty("unitId", Store.str(s, "unitId"));
        o.addProperty("unit", name(b, UNIT, Store.str(s, "unitId")));
        o.addProperty("weight", Store.str(s, "weight"));
        o.addProperty("useFlag", Store.str(s, "useFlag").isEmpty() ? "0" : Store.str(s, "useFlag"));
        o.addProperty("imageUrl", Store.str(b.store.get(Tables.PRODUCT, Store.str(s, "productId")), "imageUrl"));
        return o;
    };

    /** a/supply/agriUserStock/findphoneList: the caller's stock on sale (delFlag "0") or taken down ("1"). */
    static Object myStock(Backend b, Request req) {
        String wanted = req.param("delFlag", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Backend.newestFirst(b.store.where(STOCK, "createBy", req.userId))) {
            String flag = Store.str(s, "useFlag").isEmpty() ? "0" : Store.str(s, "useFlag");
            if (wanted.equals(flag)) {
                out.add(s);
            }
        }
        return page(b, req, out, STOCK_ITEM);
    }

    /** a/supply/agriUserStock/phoneSave: adds a stock record, or edits the caller's own. */
    static Object saveStock(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        if (!id.isEmpty()) {
            owned(b, req, STOCK, id, "库存不存在", "只能修改自己的库存");
        }
        if (b.store.get(Tables.PRODUCT, req.param("product.id", "")) == null) {
            throw new Backend.Failure("请选择产品");
        }
        if (!(parse(req.param("weight", "")) > 0)) {
            throw new Backend.Failure("请填写库存数量");
        }
        Map<String, String> extra = new LinkedHashMap<>();
        if (id.isEmpty()) {
            extra.put("useFlag", "0");
        }
        JsonObject s = b.saveFrom(STOCK, req, extra);
        return Backend.ok(id.isEmpty() ? "添加成功" : "修改成功", new JsonPrimitive(Store.str(s, "id")));
    }

    /** a/supply/agriUserStock/phoneShow: takes the caller's stock record down, or puts it back on sale. */
    static Object toggleStock(Backend b, Request req) throws Backend.Failure {
        JsonObject s = owned(b, req, STOCK, req.param("id"), "库存不存在", "只能修改自己的库存");
        boolean onSale = !"1".equals(Store.str(s, "useFlag"));
        b.store.set(STOCK, Store.str(s, "id"), "useFlag", onSale ? "1" : "0");
        return Backend.ok(onSale ? "下架成功" : "上架成功", new JsonPrimitive(Store.str(s, "id")));
    }

    /**
     * a/supply/agriUserStock/findphoneGroupList: stock on sale, grouped by product, of the members
     * of one circle (group.id) or else within 10 km of lng/lat.
     */
    static Object groupedStock(Backend b, Request req) {
        String circleId = req.param("group.id", "");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject s : b.store.all(STOCK)) {
            if ("1".equals(Store.str(s, "useFlag"))) {
                continue;
            }
            if (!circleId.isEmpty()) {
                if (!inCircle(b, Store.str(s, "createBy"), circleId)) {
                    continue;
                }
            } else {
                double km = distanceKm(req, s);
                if (Double.isNaN(km) || km > 10) {
                    continue;
                }
            }
            String pid = Store.str(s, "productId");
            if (!groups.containsKey(pid)) {
                groups.put(pid, new JsonArray());
                names.put(pid, name(b, Tables.PRODUCT, pid));
            }
            JsonObject u = b.user(Store.str(s, "createBy"));
            JsonObject item = new JsonObject();
            item.addProperty("userName", Store.str(u, "name"));
            item.addProperty("userImageUrl", Store.str(u, "photo"));
            item.addProperty("varityName", name(b, VARIETY, Store.str(s, "varietyId")));
            item.addProperty("weight", Store.str(s, "weight"));
            item.addProperty("unit", name(b, UNIT, Store.str(s, "unitId")));
            groups.get(pid).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("productName", names.get(e.getKey()));
            o.add("mbUserStockGroupDtlList", e.getValue());
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** a/circle/agriCirclePerson/findMyPhoneList: the circles of the type (agriCircleGroup.typeId) the caller created or joined. */
    static Object myCirclesOfType(Backend b, Request req) {
        String type = req.param("agriCircleGroup.typeId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.store.all(Tables.CIRCLE)) {
            if ((type.isEmpty() || type.equals(Store.str(c, "typeId"))) && inCircle(b, req.userId, Store.str(c, "id"))) {
                out.add(c);
            }
        }
        return Backend.ok("获取成功", b.render(out, Views.CIRCLE, req));
    }

    // ---- business counts -------------------------------------------------------------------

    /** a/supply/agriSupply/phoneBusiness: the caller's group buys, the grabs on them, and their supplies. */
    static Object business(Backend b, Request req) {
        List<JsonObject> bills = b.store.where(FIGHT_BILL, "createBy", req.userId);
        int grabCount = 0;
        for (JsonObject bill : bills) {
            grabCount += grabs(b, bill).size();
        }
        JsonArray data = new JsonArray();
        data.add(count(bills.size(), "发起抢购", "单"));
        data.add(count(grabCount, "抢单人次", "人次"));
        data.add(count(b.store.count(Tables.SUPPLY, "createBy", req.userId), "发布供应", "条"));
        return Backend.ok("获取成功", data);
    }

    static JsonObject count(int n, String description, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(n));
        o.addProperty("description", description);
        o.addProperty("unit", unit);
        return o;
    }

    // ---- stores ----------------------------------------------------------------------------

    /** StoreListEntity.DataBean / StoreDetailEntity.DataBean. */
    static final Views.View STORE = (b, req, p) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("name", Store.str(p, "name"));
        o.addProperty("imageUrl", Store.str(p, "imageUrl"));
        o.addProperty("businessPhoto", Store.str(p, "businessPhoto"));
        o.addProperty("address", Store.str(p, "address"));
        o.addProperty("linkMan", Store.str(p, "linkMan"));
        o.addProperty("linkPhone", Store.str(p, "linkPhone"));
        o.addProperty("description", Store.str(p, "description"));
        o.addProperty("distance", distanceText(req, p));
        o.addProperty("browseCount", (int) Store.num(p, "browseCount"));
        return o;
    };

    /** Orders stores: "1" most browsed first, "3" nearest first; otherwise newest first. */
    static List<JsonObject> ordered(final Request req, List<JsonObject> stores) {
        List<JsonObject> out = new ArrayList<>(stores);
        String order = req.param("order", "");
        if ("1".equals(order)) {
            Collections.sort(out, Comparator.comparingDouble((JsonObject p) -> -Store.num(p, "browseCount")));
        } else if ("3".equals(order)) {
            Collections.sort(out, Comparator.comparingDouble((JsonObject p) -> {
                double km = distanceKm(req, p);
                return Double.isNaN(km) ? Double.MAX_VALUE : km;
            }));
        }
        return out;
    }

    /**
     * a/party/party/findphoneList: stores of an area (area3.id: the store's own area or its parent),
     * within geohashfloat km, whose name contains "name", in the requested order.
     */
    static Object nearbyStores(Backend b, Request req) {
        String area = req.param("area3.id", "");
        String keyword = req.param("name", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Backend.newestFirst(b.store.all(PARTY))) {
            String own = Store.str(p, "area3Id");
            if (!area.isEmpty() && !area.equals(own) && !area.equals(Views.parentArea(b, own))) {
                continue;
            }
            if (!keyword.isEmpty() && !Store.str(p, "name").contains(keyword)) {
                continue;
            }
            out.add(p);
        }
        return page(b, req, ordered(req, within(req, out)), STORE);
    }

    /** a/party/party/findphoneMyList: the caller's stores. */
    static Object myStores(Backend b, Request req) {
        return page(b, req, ordered(req, Backend.newestFirst(b.store.where(PARTY, "createBy", req.userId))), STORE);
    }

    /**
     * a/party/party/saveBatch: creates a store, or edits the caller's own; the cover comes in part
     * "multipartFile", the business licence in "businessPhotoImage".
     */
    static Object saveStore(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        String coverUrl = "";
        if (!id.isEmpty()) {
            coverUrl = Store.str(owned(b, req, PARTY, id, "店铺不存在", "只能修改自己的店铺"), "imageUrl");
        }
        if (req.param("name", "").trim().isEmpty()) {
            throw new Backend.Failure("请输入您的店铺名称");
        }
        Map<String, String> extra = new LinkedHashMap<>();
        List<String> cover = req.files.get("multipartFile");
        List<String> licence = req.files.get("businessPhotoImage");
        if (cover != null && !cover.isEmpty()) {
            coverUrl = cover.get(0);
        }
        if (licence != null && !licence.isEmpty()) {
            extra.put("businessPhoto", licence.get(0));
        }
        JsonObject p = b.saveFrom(PARTY, req, extra);
        // The cover is only ever the "multipartFile" part, never the licence.
        b.store.set(PARTY, Store.str(p, "id"), "imageUrl", coverUrl);
        return Backend.ok(id.isEmpty() ? "创建成功" : "修改成功", new JsonPrimitive(Store.str(p, "id")));
    }

    /** a/party/party/phoneForm: one store; a visit by someone else counts as a browse. */
    static Object storeDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject p = b.store.get(PARTY, req.param("id"));
        if (p == null) {
            throw new Backend.Failure("店铺不存在");
        }
        browsed(b, req, p);
        return Backend.ok("获取成功", STORE.render(b, req, p));
    }

    static void browsed(Backend b, Request req, JsonObject p) {
        if (!Store.str(p, "createBy").equals(req.userId)) {
            b.store.set(PARTY, Store.str(p, "id"), "browseCount", String.valueOf((int) Store.num(p, "browseCount") + 1));
        }
    }

    /** a/party/party/phoneDelete: the owner deletes a store and its products. */
    static Object deleteStore(Backend b, Request req) throws Backend.Failure {
        JsonObject p = owned(b, req, PARTY, req.param("id"), "店铺不存在", "只能删除自己的店铺");
        for (JsonObject product : b.store.where(PESTICIDE, "partyId", Store.str(p, "id"))) {
            b.store.delete(PESTICIDE, Store.str(product, "id"));
        }
        b.store.delete(PARTY, Store.str(p, "id"));
        return Backend.ok("删除成功", new JsonPrimitive(Store.str(p, "id")));
    }

    /** StoreProductEntity.DataBean. */
    static final Views.View PRODUCT_ITEM = (b, req, p) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("name", Store.str(p, "name"));
        o.addProperty("imageUrl", Store.str(p, "imageUrl"));
        o.addProperty("registerProductName", Store.str(p, "registerProductName"));
        o.addProperty("preventProductName", Store.str(p, "preventProductName"));
        o.addProperty("description", Store.str(p, "description"));
        o.addProperty("type", "1".equals(Store.str(p, "type")) ? 1 : 2);
        return o;
    };

    /**
     * a/party/pesticide/findphoneList: a store's products whose name contains "name"; the first
     * page of an unfiltered look by someone else counts as a browse of the store.
     */
    static Object storeProducts(Backend b, Request req) throws Backend.Failure {
        JsonObject store = b.store.get(PARTY, req.param("party.id"));
        if (store == null) {
            throw new Backend.Failure("店铺不存在");
        }
        String keyword = req.param("name", "");
        if (keyword.isEmpty() && req.intParam("pageNo", 1) == 1) {
            browsed(b, req, store);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Backend.newestFirst(b.store.where(PESTICIDE, "partyId", Store.str(store, "id")))) {
            if (keyword.isEmpty() || Store.str(p, "name").contains(keyword)) {
                out.add(p);
            }
        }
        return page(b, req, out, PRODUCT_ITEM);
    }

    /**
     * a/party/pesticide/saveBatch: the store's owner adds a product or edits one (pictures in parts
     * "multipartFiles", removed ones as delAttachmentList[i]).
     */
    static Object saveProduct(Backend b, Request req) throws Backend.Failure {
        owned(b, req, PARTY, req.param("party.id", ""), "店铺不存在", "只能给自己的店铺上传产品");
        String id = req.param("id", "");
        if (!id.isEmpty()) {
            owned(b, req, PESTICIDE, id, "产品不存在", "只能修改自己的产品");
        }
        if (req.param("name", "").trim().isEmpty()) {
            throw new Backend.Failure("请填写产品名称");
        }
        JsonObject p = b.saveFrom(PESTICIDE, req, null);
        return Backend.ok(id.isEmpty() ? "上传成功" : "修改成功", new JsonPrimitive(Store.str(p, "id")));
    }

    static final String[] REGISTRATION = {"registerProductName", "preventProductName", "pesticideMedicine",
            "preventMethod", "registerSign", "produceEnterprise", "toxicity", "drug", "validityPeriodStart",
            "validityPeriodEnd", "spec", "registerBrand", "putOnRecordCommitDate", "productionLicense",
            "standardNumber", "effectiveMeasure", "putOnRecordDate"};

    /** a/party/pesticide/phoneForm: one product with its pictures, unit, store and registration data. */
    static Object productDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject p = b.store.get(PESTICIDE, req.param("id"));
        if (p == null) {
            throw new Backend.Failure("产品不存在");
        }
        JsonObject o = new JsonObject();
        String id = Store.str(p, "id");
        o.addProperty("id", id);
        o.addProperty("name", Store.str(p, "name"));
        o.addProperty("description", Store.str(p, "description"));
        o.add("price", Store.str(p, "price").isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(Store.str(p, "price")));
        o.addProperty("unitName", name(b, UNIT, Store.str(p, "unitId")));
        o.addProperty("partyName", name(b, PARTY, Store.str(p, "partyId")));
        o.addProperty("currStoreID", Store.str(p, "partyId"));
        for (String key : REGISTRATION) {
            o.addProperty(key, Store.str(p, key));
        }
        JsonArray attachments = b.attachmentList(PESTICIDE, id);
        if (attachments.size() == 0 && !Store.str(p, "imageUrl").isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("id", "");
            a.addProperty("imageUrl", Store.str(p, "imageUrl"));
            attachments.add(a);
        }
        o.add("attachments", attachments);
        return Backend.ok("获取成功", o);
    }
}

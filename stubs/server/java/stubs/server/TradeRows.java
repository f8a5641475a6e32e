/*
 * Stand-in for the app's backend, which can't be had: the rows of supply, purchase, quotes,
 * orders, evaluations, delivery addresses and the product catalogue. Every
 * answer is computed from the records saved before it (by the app or by the seed's steps).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Endpoints.catalog;
import static stubs.server.Endpoints.Paging;
import static stubs.server.Endpoints.delete;
import static stubs.server.Endpoints.list;
import static stubs.server.Endpoints.row;

/** Rows and views of the trade area. */
final class TradeRows {
    static final String VARIETY = "productVariety";
    static final String UNIT = "productUnit";
    static final String SPEC = "productSpec";
    static final String SPEC_OPTION = "productSpecOption";
    static final String PURCHASE = "purchase";
    static final String OFFER = "purchaseOffer";
    static final String ORDER = "purchaseOrder";
    static final String EVALUATE = "evaluate";
    static final String ADDRESS = "address";

    /** Purchase states: quoting, ended. Order states: pending, cancelled, finished. */
    static final String PURCHASE_OPEN = "500";
    static final String PURCHASE_ENDED = "1000";
    static final String ORDER_PENDING = "0";
    static final String ORDER_CANCELLED = "500";
    static final String ORDER_DONE = "1000";

    private TradeRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- catalogue: categories, products, varieties, units, attributes ----
                // (categories and products: HomeRows)
                catalog("a/product/agriProductVariety/productList", VARIETY, Views.ID_NAME, "parentId", "parentId").open(),
                row("a/product/agriProductUnit/phoneList", TradeRows::units).open(),
                row("a/product/agriProductSpec/phoneList", TradeRows::specs).open(),

                // ---- supplies ----
                row("a/supply/agriSupply/saveBatch", TradeRows::saveSupply),
                row("a/supply/agriSupply/findphoneList", TradeRows::supplyList).open(),
                row("a/supply/agriSupply/findphoneUserList", (b, req) -> supplies(b, req, req.param("user.id", ""), "1", false)).open(),
                row("a/supply/agriSupply/phoneForm", TradeRows::supplyDetail).open(),
                row("a/supply/agriSupply/findphoneMyList", (b, req) -> supplies(b, req, req.userId, req.param("useFlag", "1"), true)),
                row("a/supply/agriSupply/phoneRefresh", TradeRows::refreshSupply),
                row("a/supply/agriSupply/phoneShow", TradeRows::toggleSupply),
                delete("a/supply/agriSupply/phoneDelete", Tables.SUPPLY),

                // ---- purchase requests ----
                row("a/purchase/agriPurchase/saveBatch", TradeRows::savePurchase),
                list("a/purchase/agriPurchase/findphoneMyList", PURCHASE, TradeRows.MY_PURCHASE, Paging.PLAIN, true,
                        "state", "state"),
                row("a/purchase/agriPurchase/phoneForm", TradeRows::purchaseDetail),
                row("a/purchase/agriPurchase/stopPurchase", TradeRows::stopPurchase),
                delete("a/purchase/agriPurchase/phoneDelete", PURCHASE),
                row("a/purchase/agriPurchase/findSupplyForList", TradeRows::purchasesToQuote),

                // ---- quotes ----
                row("a/purchase/agriPurchaseOffer/saveBatch", TradeRows::saveOffer),
                row("a/purchase/agriPurchaseOffer/findphoneList", TradeRows::offersOfPurchase),
                row("a/purchase/agriPurchaseOffer/phoneForm", TradeRows::offerDetail),

                // ---- orders and evaluations ----
                row("a/purchase/agriPurchaseOrder/phoneSave", TradeRows::saveOrder),
                row("a/purchase/agriPurchaseOrder/findphoneBuyList", (b, req) -> orders(b, req, "createBy", req.userId, true)),
                row("a/purchase/agriPurchaseOrder/findphoneSellList", (b, req) -> orders(b, req, "sellerId", req.userId, false)),
                row("a/purchase/agriPurchaseOrder/findphoneCircleList",
                        (b, req) -> orders(b, req, "circleId", req.param("agriCircleGroup.id", ""), false)),
                row("a/purchase/agriPurchaseOrder/phoneForm", TradeRows::orderDetail),
                row("a/purchase/agriPurchaseOrder/phoneAudit", TradeRows::confirmOrder),
                row("a/purchase/agriPurchaseOrder/phoneCancel", TradeRows::cancelOrder),
                row("a/relation/agriEvaluate/saveBatch", TradeRows::saveEvaluation),
                // (an order's evaluations, a/relation/agriEvaluate/phoneList: MeRows)

                // ---- delivery addresses ----
                row("a/purchase/agriAddress/findphoneList", TradeRows::addresses),
                row("a/purchase/agriAddress/setDefault", TradeRows::setDefaultAddress),
                delete("a/purchase/agriAddress/phoneDelete", ADDRESS),
                row("a/purchase/agriAddress/phoneSave", TradeRows::saveAddress)
        );
    }

    // ---- shared pieces --------------------------------------------------------------------

    /** "省 市 县" from an area id and its parents; the record's location when the area is unknown. */
    static String place(Backend b, JsonObject rec) {
        List<String> names = new ArrayList<>();
        String id = Store.str(rec, "area3Id");
        for (int i = 0; i < 4 && !id.isEmpty() && !"0".equals(id); i++) {
            JsonObject a = b.store.get(Tables.AREA, id);
            if (a == null) {
                break;
            }
            names.add(0, Store.str(a, "name"));
            id = Store.str(a, "parentId");
        }
        return names.isEmpty() ? Store.str(rec, "location") : String.join("", names);
    }

    static String productName(Backend b, JsonObject rec) {
        return Store.str(b.store.get(Tables.PRODUCT, Store.str(rec, "productId")), "name");
    }

    static String unitName(Backend b, JsonObject rec) {
        return Store.str(b.store.get(UNIT, Store.str(rec, "unitId")), "name");
    }

    /** The chosen attribute options: [{id (option), name (attribute), childrenName (option)}]. */
    static JsonArray dicts(Backend b, JsonObject rec) {
        JsonArray a = new JsonArray();
        for (String optId : Store.str(rec, "productSpecIds").split("[,;]")) {
            JsonObject opt = b.store.get(SPEC_OPTION, optId.trim());
            if (opt == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(opt, "id"));
            o.addProperty("name", Store.str(b.store.get(SPEC, Store.str(opt, "specId")), "name"));
            o.addProperty("childrenName", Store.str(opt, "name"));
            a.add(o);
        }
        return a;
    }

    /** The chosen options' names, comma-joined. */
    static String spec(Backend b, JsonObject rec) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : dicts(b, rec)) {
            names.add(e.getAsJsonObject().get("childrenName").getAsString());
        }
        return String.join(",", names);
    }

    static String date(JsonObject rec) {
        String d = Store.str(rec, "date");
        return d.isEmpty() ? Store.str(rec, "createDate") : d;
    }

    static JsonElement nullable(String s) {
        return s.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(s);
    }

    /** Average score of the evaluations a user received, 0 when none. */
    static double score(Backend b, String userId) {
        List<JsonObject> l = b.store.where(EVALUATE, "toUserId", userId);
        double sum = 0;
        for (JsonObject e : l) {
            sum += Store.num(e, "score");
        }
        return l.isEmpty() ? 0 : sum / l.size();
    }

    /** The record, or a failure when it is missing. */
    static JsonObject need(Backend b, String table, String id) throws Backend.Failure {
        JsonObject rec = b.store.get(table, id);
        if (rec == null) {
            throw new Backend.Failure("数据不存在");
        }
        return rec;
    }

    static void owner(JsonObject rec, Request req) throws Backend.Failure {
        if (!Store.str(rec, "createBy").equals(req.userId)) {
            throw new Backend.Failure("只能操作自己发布的内容");
        }
    }

    static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Km from the request's lat/lng to the record's, or -1 when either is unknown. */
    static double distance(Request req, JsonObject rec) {
        BigDecimal lat = decimal(req.param("lat", "")), lng = decimal(req.param("lng", ""));
        BigDecimal rlat = decimal(Store.str(rec, "lat")), rlng = decimal(Store.str(rec, "lng"));
        if (lat == null || lng == null || rlat == null || rlng == null) {
            return -1;
        }
        return km(lat.doubleValue(), lng.doubleValue(), rlat.doubleValue(), rlng.doubleValue());
    }

    // ---- catalogue ------------------------------------------------------------------------

    /** a/product/agriProductUnit/phoneList: the product's own units, then the common ones (no product). */
    static Object units(Backend b, Request req) {
        String productId = req.param("agriProduct.id", "");
        List<JsonObject> l = new ArrayList<>(b.store.where(UNIT, "productId", productId));
        if (!productId.isEmpty()) {
            l.addAll(b.store.where(UNIT, "productId", ""));
        }
        return Backend.ok("获取成功", b.render(l, Views.ID_NAME, req));
    }

    /** a/product/agriProductSpec/phoneList: the product's attributes with their options. */
    static Object specs(Backend b, Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject s : b.store.where(SPEC, "productId", req.param("agriProduct.id", ""))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(s, "id"));
            o.addProperty("name", Store.str(s, "name"));
            o.addProperty("required", Store.str(s, "required"));
            JsonArray opts = new JsonArray();
            for (JsonObject opt : b.store.where(SPEC_OPTION, "specId", Store.str(s, "id"))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", Store.str(opt, "id"));
                p.addProperty("name", Store.str(opt, "name"));
                p.addProperty("value", Store.str(opt, "name"));
                p.addProperty("select", false);
                opts.add(p);
            }
            o.add("options", opts);
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    // ---- supplies -------------------------------------------------------------------------

    /** SupplyEntity / FarmerSupplyEntity item. */
    static final Views.View SUPPLY_ITEM = (b, req, s) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(s, "id"));
        o.addProperty("productName", productName(b, s));
        o.addProperty("spec", spec(b, s));
        o.add("price", nullable(Store.str(s, "price")));
        o.addProperty("unit", unitName(b, s));
        o.addProperty("address", place(b, s));
        o.add("circleName", nullable(Store.str(b.store.get(Tables.CIRCLE, Store.str(s, "circleId")), "name")));
        o.addProperty("date", date(s));
        o.addProperty("imageUrl", Store.str(s, "imageUrl"));
        o.addProperty("useFlag", Store.str(s, "useFlag"));
        return o;
    };

    /** On sale unless taken off ("0"). */
    static boolean onSale(JsonObject s) {
        return !"0".equals(Store.str(s, "useFlag"));
    }

    /** A user's listings on sale ("1") or taken off ("0"), newest first; paged by pageNo when asked. */
    static Object supplies(Backend b, Request req, String userId, String useFlag, boolean paged) {
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject s : Backend.newestFirst(b.store.where(Tables.SUPPLY, "createBy", userId == null ? "" : userId))) {
            if (onSale(s) == "1".equals(useFlag)) {
                recs.add(s);
            }
        }
        if (paged) {
            recs = Backend.slice(recs, req.intParam("pageNo", 1), Backend.PAGE);
        }
        return Backend.ok("获取成功", b.render(recs, SUPPLY_ITEM, req));
    }

    /**
     * Whether the record lies in the area (a county, or a city or province above it); a record
     * without an area is offered everywhere.
     */
    static boolean inArea(Backend b, JsonObject rec, String area) {
        String id = Store.str(rec, "area3Id");
        if (area.isEmpty() || id.isEmpty()) {
            return true;
        }
        for (int i = 0; i < 4 && !id.isEmpty(); i++) {
            if (id.equals(area)) {
                return true;
            }
            id = Store.str(b.store.get(Tables.AREA, id), "parentId");
        }
        return false;
    }

    /** a/supply/agriSupply/saveBatch: publishes (or, with an id, edits) a supply listing; data {id}. */
    static Object saveSupply(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        Map<String, String> extra = new LinkedHashMap<>();
        if (id.isEmpty() || b.store.get(Tables.SUPPLY, id) == null) {
            extra.put("useFlag", "1");
            extra.put("browseCount", "0");
        } else {
            owner(b.store.get(Tables.SUPPLY, id), req);
        }
        if (b.store.get(Tables.PRODUCT, req.param("product.id", "")) == null) {
            throw new Backend.Failure("请选择产品");
        }
        JsonObject rec = b.saveFrom(Tables.SUPPLY, req, extra);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(rec, "id"));
        return Backend.ok(id.isEmpty() ? "发布成功" : "修改成功", data);
    }

    /**
     * a/supply/agriSupply/findphoneList: listings on sale, filtered by name, area, product and
     * variety; order 1 newest, 2 cheapest, 3 nearest.
     */
    static Object supplyList(Backend b, Request req) {
        Map<String, String> filters = new LinkedHashMap<>();
        filters.put("product.id", "productId");
        filters.put("variety.id", "varietyId");
        List<JsonObject> recs = new ArrayList<>();
        String name = req.param("product.name", "");
        String area = req.param("area3.id", "");
        for (JsonObject s : b.filtered(Tables.SUPPLY, req, filters, false)) {
            if (onSale(s) && productName(b, s).contains(name) && inArea(b, s, area)) {
                recs.add(s);
            }
        }
        String order = req.param("order", "1");
        if ("2".equals(order)) {
            recs.sort(Comparator.comparingDouble(s -> {
                BigDecimal p = decimal(Store.str(s, "price"));
                return p == null ? Double.MAX_VALUE : p.doubleValue();
            }));
        } else if ("3".equals(order)) {
            recs.sort(Comparator.comparingDouble(s -> {
                double d = distance(req, s);
                return d < 0 ? Double.MAX_VALUE : d;
            }));
        } else {
            recs.sort(Comparator.comparing(TradeRows::date).reversed());
        }
        recs = Backend.slice(recs, req.intParam("pageNo", 1), Backend.PAGE);
        return Backend.ok("获取成功", b.render(recs, SUPPLY_ITEM, req));
    }

    /** a/supply/agriSupply/phoneForm: one listing; a visitor's view counts as a browse. */
    static Object supplyDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject s = need(b, Tables.SUPPLY, req.param("id"));
        String id = Store.str(s, "id");
        boolean my = Store.str(s, "createBy").equals(req.userId);
        if (!my) {
            b.store.set(Tables.SUPPLY, id, "browseCount", String.valueOf((int) Store.num(s, "browseCount") + 1));
        }
        JsonObject seller = b.user(Store.str(s, "createBy"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("productId", Store.str(s, "productId"));
        o.addProperty("productName", productName(b, s));
        o.addProperty("varietyName", Store.str(b.store.get(VARIETY, Store.str(s, "varietyId")), "name"));
        o.addProperty("unitId", Store.str(s, "unitId"));
        o.addProperty("unit", unitName(b, s));
        o.add("price", nullable(Store.str(s, "price")));
        o.addProperty("weight", Store.str(s, "weight"));
        o.addProperty("viewMoney", Store.str(s, "weight") + unitName(b, s));
        o.addProperty("description", Store.str(s, "description"));
        o.addProperty("addressId", Store.str(s, "area3Id"));
        o.addProperty("address", place(b, s));
        o.addProperty("userPhone", Store.str(s, "phone").isEmpty() ? Store.str(seller, "phone") : Store.str(s, "phone"));
        o.addProperty("browseCount", Store.str(s, "browseCount"));
        o.addProperty("date", date(s));
        double km = distance(req, s);
        o.addProperty("distance", km < 0 ? "" : String.format("%.1fkm", km));
        o.addProperty("userId", Store.str(s, "createBy"));
        o.addProperty("userName", Store.str(seller, "name"));
        o.addProperty("userImageUrl", Store.str(seller, "photo"));
        o.addProperty("userEvaluateScore", score(b, Store.str(s, "createBy")));
        o.addProperty("userIsRealName", Views.flag(seller, "isRealName"));
        o.addProperty("my", my);
        o.add("mbAttachmentList", b.attachmentList(Tables.SUPPLY, id));
        o.add("mbdictList", dicts(b, s));
        return Backend.ok("获取成功", o);
    }

    /** a/supply/agriSupply/phoneRefresh: puts my listing on top again (its date becomes now). */
    static Object refreshSupply(Backend b, Request req) throws Backend.Failure {
        JsonObject s = need(b, Tables.SUPPLY, req.param("id"));
        owner(s, req);
        b.store.set(Tables.SUPPLY, Store.str(s, "id"), "date", Store.now());
        return Backend.ok("刷新成功", null);
    }

    /** a/supply/agriSupply/phoneShow: takes my listing off sale, or puts it back. */
    static Object toggleSupply(Backend b, Request req) throws Backend.Failure {
        JsonObject s = need(b, Tables.SUPPLY, req.param("id"));
        owner(s, req);
        boolean onSale = onSale(s);
        b.store.set(Tables.SUPPLY, Store.str(s, "id"), "useFlag", onSale ? "0" : "1");
        return Backend.ok(onSale ? "下架成功" : "上架成功", null);
    }

    // ---- purchase requests ----------------------------------------------------------------

    /** a/purchase/agriPurchase/saveBatch: publishes (or edits) a purchase request. */
    static Object savePurchase(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        Map<String, String> extra = new LinkedHashMap<>();
        if (id.isEmpty() || b.store.get(PURCHASE, id) == null) {
            extra.put("state", PURCHASE_OPEN);
        } else {
            owner(b.store.get(PURCHASE, id), req);
        }
        if (b.store.get(Tables.PRODUCT, req.param("product.id", "")) == null) {
            throw new Backend.Failure("请选择产品");
        }
        JsonObject rec = b.saveFrom(PURCHASE, req, extra);
        return Backend.ok(id.isEmpty() ? "发布成功" : "修改成功", new JsonPrimitive(Store.str(rec, "id")));
    }

    static List<JsonObject> offersOf(Backend b, String purchaseId) {
        return b.store.where(OFFER, "agriPurchaseId", purchaseId);
    }

    /** PurchaseEntity item: my request with its quote counts. */
    static final Views.View MY_PURCHASE = (b, req, p) -> {
        String id = Store.str(p, "id");
        int unread = 0;
        for (JsonObject o : offersOf(b, id)) {
            if (!"1".equals(Store.str(o, "read"))) {
                unread++;
            }
        }
        int pushed = 0;
        for (JsonObject s : b.store.where(Tables.SUPPLY, "productId", Store.str(p, "productId"))) {
            if (onSale(s) && !Store.str(s, "createBy").equals(Store.str(p, "createBy"))) {
                pushed++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("productName", productName(b, p));
        o.addProperty("spec", spec(b, p));
        o.addProperty("imageUrl", Store.str(p, "imageUrl"));
        o.addProperty("date", date(p));
        o.addProperty("state", Store.str(p, "state"));
        o.addProperty("pushCount", pushed);
        o.addProperty("offerCount", offersOf(b, id).size());
        o.addProperty("offerNotReadCount", unread);
        return o;
    };

    /** a/purchase/agriPurchase/phoneForm: the request, for its detail screen and its edit form. */
    static Object purchaseDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject p = need(b, PURCHASE, req.param("id"));
        String id = Store.str(p, "id");
        JsonObject buyer = b.user(Store.str(p, "createBy"));
        JsonObject mine = b.store.first(OFFER, "agriPurchaseId", id, "createBy", req.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("productId", Store.str(p, "productId"));
        o.addProperty("productName", productName(b, p));
        o.addProperty("varietyId", Store.str(p, "varietyId"));
        o.addProperty("unitId", Store.str(p, "unitId"));
        o.addProperty("unit", unitName(b, p));
        o.addProperty("weight", Store.str(p, "weight"));
        o.addProperty("priceMin", Store.str(p, "priceMin"));
        o.addProperty("priceMax", Store.str(p, "priceMax"));
        o.addProperty("addressId", Store.str(p, "area3Id"));
        o.addProperty("address", place(b, p));
        o.addProperty("description", Store.str(p, "description"));
        o.addProperty("date", date(p));
        o.addProperty("state", Store.str(p, "state"));
        o.addProperty("userName", Store.str(buyer, "name"));
        o.addProperty("userImageUrl", Store.str(buyer, "photo"));
        o.addProperty("offerCount", offersOf(b, id).size());
        o.add("offerId", mine == null ? JsonNull.INSTANCE : new JsonPrimitive(Store.str(mine, "id")));
        o.addProperty("my", Store.str(p, "createBy").equals(req.userId));
        o.add("mbdictList", dicts(b, p));
        o.add("mbAttachmentList", b.attachmentList(PURCHASE, id));
        return Backend.ok("获取成功", o);
    }

    /** a/purchase/agriPurchase/stopPurchase: ends my request; no more quotes. */
    static Object stopPurchase(Backend b, Request req) throws Backend.Failure {
        JsonObject p = need(b, PURCHASE, req.param("id"));
        owner(p, req);
        if (PURCHASE_ENDED.equals(Store.str(p, "state"))) {
            throw new Backend.Failure("该采购已结束");
        }
        b.store.set(PURCHASE, Store.str(p, "id"), "state", PURCHASE_ENDED);
        return Backend.ok("已停止采购", null);
    }

    /** a/purchase/agriPurchase/findSupplyForList: others' requests in the given state, with my quotes marked. */
    static Object purchasesToQuote(Backend b, Request req) {
        Map<String, String> filters = new LinkedHashMap<>();
        filters.put("state", "state");
        JsonArray a = new JsonArray();
        for (JsonObject p : b.filtered(PURCHASE, req, filters, false)) {
            if (Store.str(p, "createBy").equals(req.userId)) {
                continue;
            }
            String id = Store.str(p, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("productName", productName(b, p));
            o.addProperty("weight", Store.str(p, "weight"));
            o.addProperty("unit", unitName(b, p));
            o.addProperty("address", place(b, p));
            o.addProperty("state", Store.str(p, "state"));
            o.addProperty("offerCount", offersOf(b, id).size());
            o.addProperty("quoted", b.store.first(OFFER, "agriPurchaseId", id, "createBy", req.userId) != null);
            o.addProperty("date", date(p));
            o.addProperty("imageUrl", Store.str(p, "imageUrl"));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    // ---- quotes ---------------------------------------------------------------------------

    /** a/purchase/agriPurchaseOffer/saveBatch: quotes on an open request, or edits my quote. */
    static Object saveOffer(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        JsonObject p = need(b, PURCHASE, req.param("agriPurchase.id"));
        if (!id.isEmpty() && b.store.get(OFFER, id) != null) {
            owner(b.store.get(OFFER, id), req);
        } else {
            if (Store.str(p, "createBy").equals(req.userId)) {
                throw new Backend.Failure("不能给自己的采购报价");
            }
            if (b.store.first(OFFER, "agriPurchaseId", Store.str(p, "id"), "createBy", req.userId) != null) {
                throw new Backend.Failure("您已报价");
            }
        }
        if (!PURCHASE_OPEN.equals(Store.str(p, "state"))) {
            throw new Backend.Failure("该采购已结束");
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("read", "0");
        b.saveFrom(OFFER, req, extra);
        return Backend.ok(id.isEmpty() ? "报价成功" : "修改成功", null);
    }

    /** a/purchase/agriPurchaseOffer/findphoneList: the quotes on my request (now read). */
    static Object offersOfPurchase(Backend b, Request req) throws Backend.Failure {
        JsonObject p = need(b, PURCHASE, req.param("agriPurchase.id"));
        boolean mine = Store.str(p, "createBy").equals(req.userId);
        JsonArray a = new JsonArray();
        for (JsonObject off : Backend.newestFirst(offersOf(b, Store.str(p, "id")))) {
            if (mine) {
                b.store.set(OFFER, Store.str(off, "id"), "read", "1");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(off, "id"));
            o.addProperty("userName", Store.str(b.user(Store.str(off, "createBy")), "name"));
            o.addProperty("price", Store.str(off, "price"));
            o.addProperty("unit", unitName(b, p));
            o.addProperty("supplies", Store.str(off, "supplies"));
            o.addProperty("address", Store.str(off, "location"));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    /** a/purchase/agriPurchaseOffer/phoneForm: one quote with the request's product. */
    static Object offerDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject off = need(b, OFFER, req.param("id"));
        JsonObject p = b.store.get(PURCHASE, Store.str(off, "agriPurchaseId"));
        String seller = Store.str(off, "createBy");
        JsonObject u = b.user(seller);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(off, "id"));
        o.addProperty("productName", productName(b, p));
        o.addProperty("spec", spec(b, p));
        o.addProperty("unit", unitName(b, p));
        o.addProperty("price", Store.str(off, "price"));
        o.addProperty("priceType", Store.str(off, "priceType"));
        o.addProperty("supplies", Store.str(off, "supplies"));
        o.addProperty("content", Store.str(off, "content"));
        o.addProperty("remarks", Store.str(off, "content"));
        o.addProperty("address", Store.str(off, "location"));
        o.addProperty("phone", Store.str(u, "phone"));
        o.addProperty("userId", seller);
        o.addProperty("userName", Store.str(u, "name"));
        o.addProperty("userImageUrl", Store.str(u, "photo"));
        o.addProperty("userEvaluateScore", score(b, seller));
        o.add("mbAttachmentList", b.attachmentList(OFFER, Store.str(off, "id")));
        return Backend.ok("获取成功", o);
    }

    // ---- orders ---------------------------------------------------------------------------

    /**
     * a/purchase/agriPurchaseOrder/phoneSave: orders a supply listing or a quote; the seller, the
     * product and the total (price x quantity) come from what is ordered.
     */
    static Object saveOrder(Backend b, Request req) throws Backend.Failure {
        String supplyId = req.param("agriSupply.id", "");
        String offerId = req.param("agriPurchaseOffer.id", "");
        JsonObject source;
        Map<String, String> extra = new LinkedHashMap<>();
        if (!supplyId.isEmpty()) {
            source = need(b, Tables.SUPPLY, supplyId);
            if (!onSale(source)) {
                throw new Backend.Failure("该商品已下架");
            }
            extra.put("productId", Store.str(source, "productId"));
            extra.put("unitId", Store.str(source, "unitId"));
            extra.put("productSpecIds", Store.str(source, "productSpecIds"));
            extra.put("imageUrl", Store.str(source, "imageUrl"));
            extra.put("goodsArea3Id", Store.str(source, "area3Id"));
            extra.put("goodsLocation", Store.str(source, "location"));
            extra.put("circleId", Store.str(source, "circleId"));
        } else {
            source = need(b, OFFER, offerId);
            JsonObject p = need(b, PURCHASE, Store.str(source, "agriPurchaseId"));
            extra.put("productId", Store.str(p, "productId"));
            extra.put("unitId", Store.str(p, "unitId"));
            extra.put("productSpecIds", Store.str(p, "productSpecIds"));
            extra.put("imageUrl", Store.str(source, "imageUrl").isEmpty() ? Store.str(p, "imageUrl") : Store.str(source, "imageUrl"));
            extra.put("goodsLocation", Store.str(source, "location"));
            extra.put("circleId", "");
        }
        String seller = Store.str(source, "createBy");
        if (seller.equals(req.userId)) {
            throw new Backend.Failure("不能购买自己的商品");
        }
        JsonObject address = b.store.get(ADDRESS, req.param("address.id", ""));
        if (address == null || !Store.str(address, "createBy").equals(req.userId)) {
            throw new Backend.Failure("请选择收货地址");
        }
        BigDecimal price = decimal(req.param("price", ""));
        BigDecimal weight = decimal(req.param("weight", ""));
        if (price == null || weight == null || weight.signum() <= 0) {
            throw new Backend.Failure("请填写正确的数量和价格");
        }
        extra.put("sellerId", seller);
        extra.put("state", ORDER_PENDING);
        extra.put("total", price.multiply(weight).stripTrailingZeros().toPlainString());
        JsonObject rec = b.saveFrom(ORDER, req, extra);
        return Backend.ok("下单成功", new JsonPrimitive(Store.str(rec, "id")));
    }

    /** MarkerOrderEntity item and the base of the order detail. */
    static JsonObject orderItem(Backend b, JsonObject r) {
        String id = Store.str(r, "id");
        JsonObject buy = b.store.first(EVALUATE, "purchaseOrderId", id, "type", "0");
        JsonObject sell = b.store.first(EVALUATE, "purchaseOrderId", id, "type", "1");
        JsonObject goods = new JsonObject();
        goods.addProperty("area3Id", Store.str(r, "goodsArea3Id"));
        goods.addProperty("location", Store.str(r, "goodsLocation"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("productName", productName(b, r));
        o.addProperty("weight", Store.str(r, "weight"));
        o.addProperty("unit", unitName(b, r));
        o.addProperty("price", Store.str(r, "price"));
        o.addProperty("total", Store.str(r, "total"));
        o.addProperty("state", Store.str(r, "state"));
        o.addProperty("address", place(b, goods));
        o.addProperty("date", date(r));
        o.addProperty("imageUrl", Store.str(r, "imageUrl"));
        o.add("buyEvaluateId", buy == null ? JsonNull.INSTANCE : new JsonPrimitive(Store.str(buy, "id")));
        o.add("sellEvaluateId", sell == null ? JsonNull.INSTANCE : new JsonPrimitive(Store.str(sell, "id")));
        return o;
    }

    /** Orders where field = value; state "0" lists pending ones, "1000" the closed (finished or cancelled). */
    static Object orders(Backend b, Request req, String field, String value, boolean paged) {
        String state = req.param("state", "");
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : Backend.newestFirst(b.store.where(ORDER, field, value == null ? "" : value))) {
            String s = Store.str(r, "state");
            boolean keep = state.isEmpty() || s.equals(state)
                    || (ORDER_DONE.equals(state) && ORDER_CANCELLED.equals(s));
            if (keep) {
                recs.add(r);
            }
        }
        if (paged) {
            recs = Backend.slice(recs, req.intParam("pageNo", 1), Backend.PAGE);
        }
        JsonArray a = new JsonArray();
        for (JsonObject r : recs) {
            a.add(orderItem(b, r));
        }
        return Backend.ok("获取成功", a);
    }

    /** An order that the caller bought or sold. */
    static JsonObject myOrder(Backend b, Request req) throws Backend.Failure {
        JsonObject r = need(b, ORDER, req.param("id"));
        if (!Store.str(r, "createBy").equals(req.userId) && !Store.str(r, "sellerId").equals(req.userId)) {
            throw new Backend.Failure("无权查看该订单");
        }
        return r;
    }

    /** a/purchase/agriPurchaseOrder/phoneForm: the order with buyer, seller and delivery contact. */
    static Object orderDetail(Backend b, Request req) throws Backend.Failure {
        JsonObject r = myOrder(b, req);
        JsonObject o = orderItem(b, r);
        JsonObject buyer = b.user(Store.str(r, "createBy"));
        JsonObject seller = b.user(Store.str(r, "sellerId"));
        JsonObject addr = b.store.get(ADDRESS, Store.str(r, "addressId"));
        o.addProperty("spec", spec(b, r));
        o.addProperty("message", Store.str(r, "message"));
        o.addProperty("linkName", Store.str(addr, "linkman"));
        o.addProperty("linkPhone", Store.str(addr, "phone"));
        o.addProperty("linkAddress", addr == null ? "" : place(b, addr) + Store.str(addr, "address"));
        o.addProperty("userId", Store.str(buyer, "id"));
        o.addProperty("userName", Store.str(buyer, "name"));
        o.addProperty("userPhoto", Store.str(buyer, "photo"));
        o.addProperty("supplyUserId", Store.str(seller, "id"));
        o.addProperty("supplyUserName", Store.str(seller, "name"));
        o.addProperty("supplyUserPhone", Store.str(seller, "phone"));
        return Backend.ok("获取成功", o);
    }

    /** a/purchase/agriPurchaseOrder/phoneAudit: the seller confirms a pending order. */
    static Object confirmOrder(Backend b, Request req) throws Backend.Failure {
        JsonObject r = myOrder(b, req);
        if (!Store.str(r, "sellerId").equals(req.userId)) {
            throw new Backend.Failure("只有卖家可以确认订单");
        }
        if (!ORDER_PENDING.equals(Store.str(r, "state"))) {
            throw new Backend.Failure("订单状态已改变");
        }
        b.store.set(ORDER, Store.str(r, "id"), "state", ORDER_DONE);
        return Backend.ok("订单已确认", null);
    }

    /** a/purchase/agriPurchaseOrder/phoneCancel: either side cancels a pending order. */
    static Object cancelOrder(Backend b, Request req) throws Backend.Failure {
        JsonObject r = myOrder(b, req);
        if (!ORDER_PENDING.equals(Store.str(r, "state"))) {
            throw new Backend.Failure("订单状态已改变");
        }
        b.store.set(ORDER, Store.str(r, "id"), "state", ORDER_CANCELLED);
        return Backend.ok("订单已取消", null);
    }

    /**
     * a/relation/agriEvaluate/saveBatch: a party rates a finished order once (type 0 the buyer,
     * 1 the seller); the other party is the one rated.
     */
    static Object saveEvaluation(Backend b, Request req) throws Backend.Failure {
        JsonObject r = need(b, ORDER, req.param("purchaseOrderId"));
        String type = req.param("type", "0");
        String rater = "0".equals(type) ? Store.str(r, "createBy") : Store.str(r, "sellerId");
        if (!rater.equals(req.userId)) {
            throw new Backend.Failure("无权评价该订单");
        }
        if (!ORDER_DONE.equals(Store.str(r, "state"))) {
            throw new Backend.Failure("订单完成后才能评价");
        }
        if (b.store.first(EVALUATE, "purchaseOrderId", Store.str(r, "id"), "type", type) != null) {
            throw new Backend.Failure("您已评价过该订单");
        }
        int score = req.intParam("score", 0);
        if (score < 1 || score > 5) {
            throw new Backend.Failure("请选择评分");
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("toUserId", "0".equals(type) ? Store.str(r, "sellerId") : Store.str(r, "createBy"));
        b.saveFrom(EVALUATE, req, extra);
        return Backend.ok("评价成功", null);
    }

    // ---- delivery addresses ---------------------------------------------------------------

    /** a/purchase/agriAddress/findphoneList: my addresses, the default first. */
    static Object addresses(Backend b, Request req) {
        List<JsonObject> recs = new ArrayList<>(b.store.where(ADDRESS, "createBy", req.userId));
        Collections.reverse(recs);
        recs.sort(Comparator.comparing(r -> "1".equals(Store.str(r, "defaultFlag")) ? 0 : 1));
        JsonArray a = new JsonArray();
        for (JsonObject r : recs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("linkman", Store.str(r, "linkman"));
            o.addProperty("phone", Store.str(r, "phone"));
            o.addProperty("area", place(b, r));
            o.addProperty("address", Store.str(r, "address"));
            o.addProperty("defaultFlag", Store.str(r, "defaultFlag").isEmpty() ? "0" : Store.str(r, "defaultFlag"));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    /** a/purchase/agriAddress/setDefault: makes one of my addresses the default (or not). */
    static Object setDefaultAddress(Backend b, Request req) throws Backend.Failure {
        JsonObject r = need(b, ADDRESS, req.param("id"));
        owner(r, req);
        String flag = req.param("defaultFlag", "1");
        if ("1".equals(flag)) {
            for (JsonObject other : b.store.where(ADDRESS, "createBy", req.userId)) {
                b.store.set(ADDRESS, Store.str(other, "id"), "defaultFlag", "0");
            }
        }
        b.store.set(ADDRESS, Store.str(r, "id"), "defaultFlag", flag);
        return Backend.ok("设置成功", null);
    }

    /** a/purchase/agriAddress/phoneSave: adds or edits an address; my first one is the default. */
    static Object saveAddress(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        Map<String, String> extra = new LinkedHashMap<>();
        if (!id.isEmpty() && b.store.get(ADDRESS, id) != null) {
            owner(b.store.get(ADDRESS, id), req);
        } else if (b.store.where(ADDRESS, "createBy", req.userId).isEmpty()) {
            extra.put("defaultFlag", "1");
        } else {
            extra.put("defaultFlag", "0");
        }
        JsonObject rec = b.saveFrom(ADDRESS, req, extra);
        return Backend.ok("保存成功", new JsonPrimitive(Store.str(rec, "id")));
    }
}

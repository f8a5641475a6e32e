/*
 * Stand-in for the app's backend, which can't be had: the rows of the weighing station and of the
 * farmer's view of his deliveries. The agent (the
 * caller) owns his variety tree, piece units, customer numbers and farmers; each weighing record
 * he saves names him as receiver and one farmer as delivery person. Every list, sum and page below
 * is computed from those saved records.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubs.server.Endpoints.row;

/** Rows of the weighing station and the farmer's deliveries. */
final class WeighRows {
    static final String LARGE = "esLargeVariety";
    static final String SMALL = "esSmallVariety";
    static final String SPEC = "esSmallVarietySpec";
    static final String UNIT = "esWeighingUnit";
    static final String CUSTOMER_NO = "esWeighingCustomerNo";
    /** Pay types (reference data from the seed): name. */
    static final String PAY = "esWeighingPay";
    /** Farmers of an agent: agriUserId, name, phone, remarks; createBy is the agent. */
    static final String RELATION = "agentUserRelation";
    /**
     * Weighing records: receiverId, deliveryPersonId, variety ids and names, weights, unitPrice,
     * totalAmount, quantity, unitId, brix, level, customerNo, freight, remarks, isQuotation,
     * isPayment, isPrint ("0"/"1"), date (yyyy-MM-dd), time, timestamp, refId (split from).
     */
    static final String INFO = "esWeighingInfo";
    static final String PAY_HISTORY = "esPayHistory";
    static final String PRINT_HISTORY = "esPrintHistory";

    private WeighRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- variety tree, units, customer numbers, pay types ----
                row("a/largevariety/esLargeVariety/getEsLargeVariety", WeighRows::categories),
                row("a/largevariety/esLargeVariety/getAllEsLargeSmallSpec", WeighRows::varietyTree),
                row("a/largevariety/esLargeVariety/getAllEsSmall", (b, req) -> children(b, req, SMALL, "largeVarietyId", req.param("id"))),
                row("a/largevariety/esLargeVariety/getAllEsSmallSpec", (b, req) -> children(b, req, SPEC, "smallVarietyId", req.param("id"))),
                row("a/smallvariety/esSmallVariety/getEsSmallVarietyByLargeVarietyId", (b, req) -> children(b, req, SMALL, "largeVarietyId", req.param("largeVarietyId"))),
                row("a/smallvarietyspec/esSmallVarietySpec/getEsSmallVarietySpecBySmallVarietyId", WeighRows::specsByShow),
                row("a/largevariety/esLargeVariety/appSave", (b, req) -> saveOwned(b, req, LARGE, "name", null)),
                row("a/smallvariety/esSmallVariety/appSave", (b, req) -> saveOwned(b, req, SMALL, "name", "largeVariety.id")),
                row("a/smallvarietyspec/esSmallVarietySpec/appSave", (b, req) -> saveOwned(b, req, SPEC, "name", "smallVariety.id")),
                row("a/largevariety/esLargeVariety/appDelete/{id}", (b, req) -> deleteOwned(b, req, LARGE)),
                row("a/smallvariety/esSmallVariety/appDelete/{id}", (b, req) -> deleteOwned(b, req, SMALL)),
                row("a/smallvarietyspec/esSmallVarietySpec/appDelete/{id}", (b, req) -> deleteOwned(b, req, SPEC)),
                row("a/weighingunit/esWeighingUnit/getAllWeighingUnit", WeighRows::units),
                row("a/weighingunit/esWeighingUnit/save", (b, req) -> saveOwned(b, req, UNIT, "unitName", null)),
                row("a/weighingunit/esWeighingUnit/delete/{id}", (b, req) -> deleteOwned(b, req, UNIT)),
                row("a/customerno/esWeighingCustomerNo/getAllWeighingCustomerNo", WeighRows::customerNos),
                row("a/customerno/esWeighingCustomerNo/save", WeighRows::saveCustomerNo),
                row("a/customerno/esWeighingCustomerNo/delete/{id}", (b, req) -> deleteOwned(b, req, CUSTOMER_NO)),
                row("a/pay/esWeighingPay/getAllPay", WeighRows::payTypes),

                // ---- farmers of the agent ----
                row("a/relation/agriAgentUserRelation/agentUserList", WeighRows::farmers),
                row("a/relation/agriAgentUserRelation/addUserRelationByAgent", WeighRows::addFarmer),
                row("a/relation/agriAgentUserRelation/modifyRemark", WeighRows::modifyFarmer),
                row("a/relation/agriAgentUserRelation/delete", WeighRows::deleteFarmer),

                // ---- receiving and the day's figures ----
                row("a/weighinginfo/esWeighingInfo/saveBatchWeighingInfo", WeighRows::saveBatch),
                row("a/relation/agriAgentUserRelation/getHomePageWeighingInfoByToday", WeighRows::homeToday),
                row("a/relation/agriAgentUserRelation/getRevenueByToday", WeighRows::revenueToday),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByIds", WeighRows::infoByIds),
                row("a/weighinginfo/esWeighingInfo/deleteWeighingInfo", WeighRows::deleteInfos),

                // ---- receipts by day and by person ----
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByDate", WeighRows::days),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByDeliveryPerson", WeighRows::personsOfDay),
                row("a/weighinginfo/esWeighingInfo/updateWeighingInfo", WeighRows::updateInfo),
                row("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotationById/{esWeighingInfoId}", WeighRows::quoteOne),
                row("a/weighinginfo/esWeighingInfo/download", WeighRows::download),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByDeliveryPersonDate", WeighRows::personPrices),
                row("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoById", WeighRows::pricesById),

                // ---- quotes ----
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoQuotationByDate", WeighRows::quotations),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoQuotationByAtACertainDate", WeighRows::quotations),
                row("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoByDateId", WeighRows::pricesBySpec),
                row("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotation", (b, req) -> markDay(b, req, "isQuotation", "1")),
                row("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsQuotationNo", (b, req) -> markDay(b, req, "isQuotation", "0")),

                // ---- settling and printing ----
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoPaymentByDeliveryPerson", WeighRows::payPersons),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoPaymentByDate", WeighRows::payDays),
                row("a/weighinginfo/esWeighingInfo/updateBatchWeighingInfoIsPayment", WeighRows::markPaid),
                row("a/payhistory/esPayHistory/savePayHistory", (b, req) -> saveHistory(b, req, PAY_HISTORY)),
                row("a/printhistory/esPrintHistory/savePrintHistory", (b, req) -> saveHistory(b, req, PRINT_HISTORY)),
                row("a/payhistory/esPayHistory/getPayHistoryByDeliveryPersonDate", (b, req) -> histories(b, req, PAY_HISTORY)),
                row("a/printhistory/esPrintHistory/getPrintHistoryByDeliveryPersonDate", (b, req) -> histories(b, req, PRINT_HISTORY)),
                row("a/payhistory/esPayHistory/getPayHistoryById", (b, req) -> history(b, req, PAY_HISTORY)),
                row("a/printhistory/esPrintHistory/getPrintHistoryById", (b, req) -> history(b, req, PRINT_HISTORY)),
                row("a/weighinginfo/esWeighingInfo/getNoPrintWeighingInfo", WeighRows::notPrinted),

                // ---- statistics ----
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoStaticBySpecId", WeighRows::specStatistics),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoStatic", WeighRows::customerNoStatistics),

                // ---- the farmer's side ----
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByToday", WeighRows::farmerToday),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByDateReceiver", WeighRows::farmerDays),
                row("a/weighinginfo/esWeighingInfo/getWeighingInfoByDateReceiverId", WeighRows::farmerDay)
        );
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The weighing services' status object: {code:"200", message}. */
    static JsonObject status(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", message);
        return o;
    }

    /** {result:true, message, code:"200"} (BaseResponse2). */
    static JsonObject code200(String message) {
        JsonObject o = Backend.ok(message, null);
        o.addProperty("code", "200");
        return o;
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal dec(JsonObject rec, String key) {
        return dec(Store.str(rec, key));
    }

    static String plain(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Sum of the field over the records, as text. */
    static BigDecimal sum(List<JsonObject> recs, String key) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject r : recs) {
            s = s.add(dec(r, key));
        }
        return s;
    }

    /** yyyy-MM-dd from "yyyy-MM-dd", "yyyy年MM月dd日" or a longer date-time; null when empty. */
    static String day(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        for (String f : new String[]{"yyyy-MM-dd", "yyyy年MM月dd日", "yyyy/MM/dd"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(f, Locale.CHINA);
                in.setLenient(false);
                Date d = in.parse(s.length() > 11 && f.equals("yyyy-MM-dd") ? s.substring(0, 10) : s);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }

    /** "yyyy年MM月dd日" of a yyyy-MM-dd day. */
    static String dateName(String day) {
        return day.substring(0, 4) + "年" + day.substring(5, 7) + "月" + day.substring(8, 10) + "日";
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static boolean inRange(String day, String start, String end) {
        return (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0);
    }

    static boolean is(JsonObject rec, String key) {
        return "1".equals(Store.str(rec, key));
    }

    /** The agent's records (as receiver), newest first, optionally of one day. */
    static List<JsonObject> received(Backend b, Request req, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Backend.newestFirst(b.store.where(INFO, "receiverId", req.userId))) {
            if (day == null || day.equals(Store.str(r, "date"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The farmer row the agent keeps for a user, if any. */
    static JsonObject relation(Backend b, String agentId, String userId) {
        return b.store.first(RELATION, "createBy", agentId, "agriUserId", userId);
    }

    /** Name of a person as the agent knows him: his farmer row, else his account. */
    static String personName(Backend b, String agentId, String userId) {
        JsonObject rel = relation(b, agentId, userId);
        if (rel != null) {
            return Store.str(rel, "name");
        }
        JsonObject u = b.user(userId);
        return u == null ? "" : Store.str(u, "name");
    }

    static String personPhone(Backend b, String agentId, String userId) {
        JsonObject rel = relation(b, agentId, userId);
        if (rel != null) {
            return Store.str(rel, "phone");
        }
        JsonObject u = b.user(userId);
        return u == null ? "" : Store.str(u, "phone");
    }

    /** "Large small" name of a record's variety. */
    static String productName(JsonObject r) {
        return (Store.str(r, "largeVarietyName") + " " + Store.str(r, "smallVarietyName")).trim();
    }

    /** Groups records by a key, keeping first-seen order. */
    static Map<String, List<JsonObject>> group(List<JsonObject> recs, String key) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject r : recs) {
            String k = key.equals("product") ? productName(r) : Store.str(r, key);
            List<JsonObject> l = m.get(k);
            if (l == null) {
                l = new ArrayList<>();
                m.put(k, l);
            }
            l.add(r);
        }
        return m;
    }

    /** The weighing page object around rows already built. */
    static JsonObject page(Request req, List<JsonObject> rows) {
        return Backend.page(rows, req.intParam("pageNo", 1), req.intParam("pageSize", 25), "list");
    }

    /** An owned record of the caller, else a failure. */
    static JsonObject owned(Backend b, Request req, String table, String id) throws Backend.Failure {
        JsonObject rec = b.store.get(table, id);
        if (rec == null || !Store.str(rec, "createBy").equals(req.userId)) {
            throw new Backend.Failure("数据不存在");
        }
        return rec;
    }

    static List<String> idsOf(Request req) {
        List<String> ids = new ArrayList<>();
        String list = req.param("_list");
        if (list != null) {
            for (JsonElement e : new JsonParser().parse(list).getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    // ---- variety tree, units, customer numbers, pay types -------------------------------------

    static int sortOf(JsonObject r) {
        try {
            return Integer.parseInt(Store.str(r, "sort").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The caller's records of the table under the parent (all when parentKey is null), by sort. */
    static List<JsonObject> tree(Backend b, Request req, String table, String parentKey, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : b.store.all(table)) {
            if (!Store.str(r, "createBy").equals(req.userId)) {
                continue;
            }
            if (parentKey != null && !Store.str(r, parentKey).equals(parentId == null ? "" : parentId)) {
                continue;
            }
            out.add(r);
        }
        out.sort((x, y) -> Integer.compare(sortOf(x), sortOf(y)));
        return out;
    }

    static JsonObject idNameSort(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(r, "id"));
        o.addProperty("name", Store.str(r, "name"));
        o.addProperty("sort", sortOf(r));
        return o;
    }

    /** getEsLargeVariety: the whole tree, {id, name, sort, smallVarietyList:[... smallVarietySpecList]}. */
    static Object categories(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject large : tree(b, req, LARGE, null, null)) {
            JsonObject l = idNameSort(large);
            JsonArray smalls = new JsonArray();
            for (JsonObject small : tree(b, req, SMALL, "largeVarietyId", Store.str(large, "id"))) {
                JsonObject s = idNameSort(small);
                JsonArray specs = new JsonArray();
                for (JsonObject spec : tree(b, req, SPEC, "smallVarietyId", Store.str(small, "id"))) {
                    JsonObject p = idNameSort(spec);
                    p.addProperty("isShow", isShow(spec));
                    specs.add(p);
                }
                s.add("smallVarietySpecList", specs);
                smalls.add(s);
            }
            l.add("smallVarietyList", smalls);
            data.add(l);
        }
        return Backend.ok("获取成功", data);
    }

    /** getAllEsLargeSmallSpec: the tree in the receiving screen's names, under data.date. */
    static Object varietyTree(Backend b, Request req) {
        JsonArray date = new JsonArray();
        for (JsonObject large : tree(b, req, LARGE, null, null)) {
            JsonObject l = new JsonObject();
            l.addProperty("esLargeVarietyId", Store.str(large, "id"));
            l.addProperty("esLargeVarietyName", Store.str(large, "name"));
            JsonArray smalls = new JsonArray();
            for (JsonObject small : tree(b, req, SMALL, "largeVarietyId", Store.str(large, "id"))) {
                JsonObject s = new JsonObject();
                s.addProperty("esSmallVarietyId", Store.str(small, "id"));
                s.addProperty("esSmallVarietyName", Store.str(small, "name"));
                JsonArray specs = new JsonArray();
                for (JsonObject spec : tree(b, req, SPEC, "smallVarietyId", Store.str(small, "id"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("esSmallSpecVarietyId", Store.str(spec, "id"));
                    p.addProperty("esSmallSpecVarietyName", Store.str(spec, "name"));
                    specs.add(p);
                }
                s.add("esSmallSpecVarietyList", specs);
                smalls.add(s);
            }
            l.add("esSmallVarietyList", smalls);
            date.add(l);
        }
        JsonObject data = status("获取成功");
        data.add("date", date);
        return Backend.ok("获取成功", data);
    }

    /** [{id, name, sort}] of one parent's children. */
    static Object children(Backend b, Request req, String table, String parentKey, String parentId) {
        JsonArray data = new JsonArray();
        for (JsonObject r : tree(b, req, table, parentKey, parentId)) {
            JsonObject o = idNameSort(r);
            o.addProperty("sort", Store.str(r, "sort"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** A small variety's specs that are shown in lists (isShow "1", the default) or the hidden ones ("0", defective fruit). */
    static Object specsByShow(Backend b, Request req) {
        String show = req.param("isShow", "1");
        JsonArray data = new JsonArray();
        for (JsonObject r : tree(b, req, SPEC, "smallVarietyId", req.param("smallVarietyId"))) {
            if (isShow(r).equals(show)) {
                JsonObject o = idNameSort(r);
                o.addProperty("sort", Store.str(r, "sort"));
                data.add(o);
            }
        }
        return Backend.ok("获取成功", data);
    }

    static String isShow(JsonObject spec) {
        return spec == null || Store.str(spec, "isShow").isEmpty() ? "1" : Store.str(spec, "isShow");
    }

    /**
     * Saves (or, with an id, renames) one of the caller's records; nameKey must not be empty and
     * parentKey, when given, must name a record.
     */
    static Object saveOwned(Backend b, Request req, String table, String nameKey, String parentKey) throws Backend.Failure {
        if (req.param(nameKey, "").trim().isEmpty()) {
            throw new Backend.Failure("名称不能为空");
        }
        String id = req.param("id");
        if (id != null && !id.isEmpty()) {
            owned(b, req, table, id);
        }
        if (parentKey != null && req.param(parentKey, "").isEmpty() && (id == null || id.isEmpty())) {
            throw new Backend.Failure("缺少上级");
        }
        b.saveFrom(table, req, null);
        return code200("保存成功");
    }

    /** Deletes one of the caller's records and what hangs below it. */
    static Object deleteOwned(Backend b, Request req, String table) throws Backend.Failure {
        String id = req.param("id");
        owned(b, req, table, id);
        b.store.delete(table, id);
        if (table.equals(LARGE)) {
            for (JsonObject small : b.store.where(SMALL, "largeVarietyId", id)) {
                b.store.delete(SMALL, Store.str(small, "id"));
                for (JsonObject spec : b.store.where(SPEC, "smallVarietyId", Store.str(small, "id"))) {
                    b.store.delete(SPEC, Store.str(spec, "id"));
                }
            }
        } else if (table.equals(SMALL)) {
            for (JsonObject spec : b.store.where(SPEC, "smallVarietyId", id)) {
                b.store.delete(SPEC, Store.str(spec, "id"));
            }
        }
        return code200("删除成功");
    }

    /** The caller's piece units: [{id, unitName, unitWeight, selected}]. */
    static Object units(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject r : b.store.where(UNIT, "createBy", req.userId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("unitName", Store.str(r, "unitName"));
            o.addProperty("unitWeight", Store.str(r, "unitWeight"));
            o.addProperty("canUpdate", "1");
            o.addProperty("selected", false);
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    static Object customerNos(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject r : b.store.where(CUSTOMER_NO, "createBy", req.userId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("customerNo", Store.str(r, "customerNo"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** A customer number is unique per agent. */
    static Object saveCustomerNo(Backend b, Request req) throws Backend.Failure {
        String no = req.param("customerNo", "").trim();
        JsonObject same = b.store.first(CUSTOMER_NO, "createBy", req.userId, "customerNo", no);
        if (same != null && !Store.str(same, "id").equals(req.param("id", ""))) {
            throw new Backend.Failure("客户编号已存在");
        }
        return saveOwned(b, req, CUSTOMER_NO, "customerNo", null);
    }

    static Object payTypes(Backend b, Request req) {
        return Backend.ok("获取成功", b.render(b.store.all(PAY), Views.ID_NAME, req));
    }

    // ---- farmers ------------------------------------------------------------------------------

    /** Bare list of the agent's farmers whose name or phone holds the search, with their totals. */
    static Object farmers(Backend b, Request req) {
        String q = req.param("name", "").trim();
        JsonArray a = new JsonArray();
        for (JsonObject rel : Backend.newestFirst(b.store.where(RELATION, "createBy", req.userId))) {
            if (!q.isEmpty() && !Store.str(rel, "name").contains(q) && !Store.str(rel, "phone").contains(q)) {
                continue;
            }
            List<JsonObject> recs = b.store.where(INFO, "receiverId", req.userId, "deliveryPersonId", Store.str(rel, "agriUserId"));
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject r : recs) {
                if (is(r, "isPayment")) {
                    paid.add(r);
                }
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "agriUserId", "name", "phone", "remarks"}) {
                o.addProperty(k, Store.str(rel, k));
            }
            o.addProperty("accumulatedDeliveryWeight", plain(sum(recs, "netWeight")));
            o.addProperty("accumulatedSettlement", plain(sum(paid, "totalAmount")));
            a.add(o);
        }
        return a;
    }

    /** Adds a farmer by name and phone; a phone already added answers data false with why. */
    static Object addFarmer(Backend b, Request req) {
        String phone = req.param("phone", "").trim();
        String name = req.param("name", "").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            return Backend.ok("请输入姓名和手机号", new JsonPrimitive(false));
        }
        if (b.store.first(RELATION, "createBy", req.userId, "phone", phone) != null) {
            return Backend.ok("该农户已添加", new JsonPrimitive(false));
        }
        JsonObject user = Accounts.byLoginName(b, phone);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("name", name);
        f.put("phone", phone);
        f.put("remarks", req.param("remarks", ""));
        JsonObject rel = b.store.save(RELATION, f, req.userId);
        b.store.set(RELATION, Store.str(rel, "id"), "agriUserId", user != null ? Store.str(user, "id") : "F" + Store.str(rel, "id"));
        return Backend.ok("添加成功", new JsonPrimitive(true));
    }

    static Object modifyFarmer(Backend b, Request req) throws Backend.Failure {
        JsonObject rel = owned(b, req, RELATION, req.param("id"));
        for (String k : new String[]{"name", "phone", "remarks"}) {
            if (req.param(k) != null) {
                b.store.set(RELATION, Store.str(rel, "id"), k, req.param(k));
            }
        }
        return Backend.ok("修改成功", new JsonPrimitive(true));
    }

    static Object deleteFarmer(Backend b, Request req) throws Backend.Failure {
        JsonObject rel = owned(b, req, RELATION, req.param("id"));
        b.store.delete(RELATION, Store.str(rel, "id"));
        return Backend.ok("删除成功", new JsonPrimitive(true));
    }

    // ---- receiving ----------------------------------------------------------------------------

    static String refId(JsonObject item, String key) {
        JsonElement e = item.get(key);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("id") && !e.getAsJsonObject().get("id").isJsonNull()) {
            return e.getAsJsonObject().get("id").getAsString();
        }
        return "";
    }

    static String refName(JsonObject item, String key) {
        JsonElement e = item.get(key);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("name") && !e.getAsJsonObject().get("name").isJsonNull()) {
            return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    static String text(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /**
     * Saves a JSON array of weighing records for the caller as receiver; an item with a stored id
     * updates it. Each needs a delivery person and a spec. Replies with the receipt to print.
     */
    static Object saveBatch(Backend b, Request req) throws Backend.Failure {
        JsonArray items = new JsonParser().parse(req.param("_list", "[]")).getAsJsonArray();
        if (items.size() == 0) {
            throw new Backend.Failure("请先录入信息");
        }
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (refId(item, "deliveryPerson").isEmpty()) {
                throw new Backend.Failure("请选择农户");
            }
            if (refId(item, "smallVarietySpec").isEmpty()) {
                throw new Backend.Failure("请选择品种规格");
            }
        }
        String now = Store.now();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Map<String, String> f = new LinkedHashMap<>();
            String id = text(item, "id");
            JsonObject old = id.isEmpty() ? null : b.store.get(INFO, id);
            if (old != null && Store.str(old, "receiverId").equals(req.userId)) {
                f.put("id", id);
            } else {
                f.put("receiverId", req.userId);
                f.put("date", now.substring(0, 10));
                f.put("time", now.substring(11));
                f.put("timestamp", String.valueOf(System.currentTimeMillis()));
                f.put("isQuotation", "0");
                f.put("isPayment", "0");
                f.put("isPrint", "0");
            }
            f.put("deliveryPersonId", refId(item, "deliveryPerson"));
            for (String v : new String[]{"largeVariety", "smallVariety", "smallVarietySpec"}) {
                f.put(v + "Id", refId(item, v));
                f.put(v + "Name", refName(item, v));
            }
            for (String k : new String[]{"grossWeight", "tareWeight", "netWeight", "unitPrice", "quantity", "unitId", "brix", "level", "customerNo", "freight"}) {
                f.put(k, text(item, k));
            }
            BigDecimal net = dec(f.get("netWeight"));
            if (f.get("netWeight").isEmpty()) {
                net = dec(f.get("grossWeight")).subtract(dec(f.get("tareWeight")));
                f.put("netWeight", plain(net));
            }
            String total = text(item, "totalAmount");
            f.put("totalAmount", total.isEmpty() ? plain(net.multiply(dec(f.get("unitPrice")))) : total);
            saved.add(b.store.save(INFO, f, req.userId));
        }
        JsonObject first = saved.get(0);
        String person = Store.str(first, "deliveryPersonId");
        JsonObject data = status("保存成功");
        data.addProperty("orderNo", Store.str(first, "id"));
        data.addProperty("brefId", Store.str(first, "id"));
        data.addProperty("printTime", now);
        data.addProperty("deliveryPersonNamePhone", personName(b, req.userId, person) + " " + personPhone(b, req.userId, person));
        JsonObject me = b.me(req);
        data.addProperty("receiverNamePhone", Store.str(me, "name") + " " + Store.str(me, "phone"));
        data.addProperty("total", String.valueOf(saved.size()));
        data.addProperty("totalGrossWeight", plain(sum(saved, "grossWeight")));
        data.addProperty("totalTotalAmount", plain(sum(saved, "totalAmount")));
        JsonObject qr = new JsonObject();
        qr.addProperty("date", Store.str(first, "date"));
        qr.addProperty("deliveryPersonId", person);
        qr.addProperty("receiverId", req.userId);
        JsonArray ids = new JsonArray();
        JsonArray varieties = new JsonArray();
        for (JsonObject r : saved) {
            ids.add(Store.str(r, "id"));
            JsonObject v = new JsonObject();
            v.addProperty("varietyName", productName(r));
            v.addProperty("varietySpecName", Store.str(r, "smallVarietySpecName"));
            for (String k : new String[]{"grossWeight", "tareWeight", "quantity", "brix"}) {
                v.addProperty(k, Store.str(r, k));
            }
            v.addProperty("unitName", unitNames(b, r));
            varieties.add(v);
        }
        qr.add("weighingInfoIds", ids);
        data.add("qrCodeInfo", qr);
        data.add("varietyList", varieties);
        return Backend.ok("保存成功", data);
    }

    /** Names of a record's piece units ("筐,箱"). */
    static String unitNames(Backend b, JsonObject r) {
        List<String> names = new ArrayList<>();
        for (String id : Store.str(r, "unitId").split(",")) {
            JsonObject u = b.store.get(UNIT, id.trim());
            if (u != null) {
                names.add(Store.str(u, "unitName"));
            }
        }
        return String.join(",", names);
    }

    /** [{id, unitName, unitWeight, count, quantity}] of a record's piece units with their counts. */
    static JsonArray unitList(Backend b, JsonObject r) {
        JsonArray a = new JsonArray();
        String[] ids = Store.str(r, "unitId").split(",");
        String[] counts = Store.str(r, "quantity").split(",");
        for (int i = 0; i < ids.length; i++) {
            JsonObject u = b.store.get(UNIT, ids[i].trim());
            if (u == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(u, "id"));
            o.addProperty("unitName", Store.str(u, "unitName"));
            o.addProperty("unitWeight", Store.str(u, "unitWeight"));
            o.addProperty("count", i < counts.length ? counts[i] : "");
            o.addProperty("quantity", i < counts.length ? counts[i] : "");
            o.addProperty("canUpdate", "1");
            a.add(o);
        }
        return a;
    }

    /** Today's received net weight and unpaid amount of the agent. */
    static Object homeToday(Backend b, Request req) {
        List<JsonObject> recs = received(b, req, today());
        List<JsonObject> unpaid = new ArrayList<>();
        for (JsonObject r : recs) {
            if (!is(r, "isPayment")) {
                unpaid.add(r);
            }
        }
        JsonObject data = status("获取成功");
        data.addProperty("receiveWeight", plain(sum(recs, "netWeight")));
        data.addProperty("unPayAmount", plain(sum(unpaid, "totalAmount")));
        return Backend.ok("获取成功", data);
    }

    /** One record in the flat "objects" form of today's receivables. */
    static JsonObject flat(Backend b, String agentId, JsonObject r) {
        JsonObject o = new JsonObject();
        String person = Store.str(r, "deliveryPersonId");
        o.addProperty("esWeighingInfoId", Store.str(r, "id"));
        o.addProperty("deliveryPersonId", person);
        o.addProperty("deliveryPersonName", personName(b, agentId, person));
        o.addProperty("deliveryPersonPhone", personPhone(b, agentId, person));
        for (String k : new String[]{"largeVarietyId", "largeVarietyName", "smallVarietyId", "smallVarietyName",
                "smallVarietySpecId", "smallVarietySpecName", "grossWeight", "tareWeight", "netWeight", "unitPrice",
                "totalAmount", "quantity", "unitId", "brix", "level", "isPayment", "isQuotation", "timestamp"}) {
            o.addProperty(k, Store.str(r, k));
        }
        o.addProperty("unitName", unitNames(b, r));
        return o;
    }

    /** Today's records of the agent, all / paid ("1") / unpaid ("0"), with totals. */
    static Object revenueToday(Backend b, Request req) {
        String isPayment = req.param("isPayment", "");
        List<JsonObject> all = received(b, req, today());
        JsonArray objects = new JsonArray();
        List<JsonObject> shown = new ArrayList<>();
        List<JsonObject> unpaid = new ArrayList<>();
        Set<String> persons = new LinkedHashSet<>();
        for (JsonObject r : all) {
            if (!is(r, "isPayment")) {
                unpaid.add(r);
            }
            if (!isPayment.isEmpty() && !isPayment.equals(is(r, "isPayment") ? "1" : "0")) {
                continue;
            }
            shown.add(r);
            persons.add(Store.str(r, "deliveryPersonId"));
            objects.add(flat(b, req.userId, r));
        }
        JsonObject data = status("获取成功");
        data.addProperty("deliveryPerson", String.valueOf(persons.size()));
        data.addProperty("totalAmount", plain(sum(shown, "totalAmount")));
        data.addProperty("totalGrossWeight", plain(sum(shown, "grossWeight")));
        data.addProperty("unpayment", plain(sum(unpaid, "totalAmount")));
        data.add("objects", objects);
        return Backend.ok("获取成功", data);
    }

    /** A record in the manual entry's form: {id, weights, prices, largeVariety{id,name}, ...}. */
    static JsonObject entry(Backend b, JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(r, "id"));
        for (String k : new String[]{"grossWeight", "tareWeight", "netWeight", "unitPrice", "totalAmount", "quantity",
                "unitId", "brix", "level", "customerNo", "freight", "timestamp", "isQuotation"}) {
            o.addProperty(k, Store.str(r, k));
        }
        for (String v : new String[]{"largeVariety", "smallVariety", "smallVarietySpec"}) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", Store.str(r, v + "Id"));
            ref.addProperty("name", Store.str(r, v + "Name"));
            o.add(v, ref);
        }
        JsonObject person = new JsonObject();
        person.addProperty("id", Store.str(r, "deliveryPersonId"));
        o.add("deliveryPerson", person);
        JsonObject receiver = new JsonObject();
        receiver.addProperty("id", Store.str(r, "receiverId"));
        o.add("receiver", receiver);
        o.add("unitList", unitList(b, r));
        o.addProperty("unitName", unitNames(b, r));
        o.addProperty("isEdit", false);
        o.addProperty("isSelect", false);
        return o;
    }

    static Object infoByIds(Backend b, Request req) {
        JsonArray list = new JsonArray();
        for (String id : req.list("ids")) {
            JsonObject r = b.store.get(INFO, id);
            if (r != null && Store.str(r, "receiverId").equals(req.userId)) {
                list.add(entry(b, r));
            }
        }
        JsonObject data = status("获取成功");
        data.add("list", list);
        return Backend.ok("获取成功", data);
    }

    /** Deletes the agent's records named in the JSON array, with the rows split from them. */
    static Object deleteInfos(Backend b, Request req) throws Backend.Failure {
        int n = 0;
        for (String id : idsOf(req)) {
            JsonObject r = b.store.get(INFO, id);
            if (r == null || !Store.str(r, "receiverId").equals(req.userId)) {
                continue;
            }
            if (is(r, "isPayment")) {
                throw new Backend.Failure("已结算的记录不能删除");
            }
            for (JsonObject child : b.store.where(INFO, "refId", id)) {
                b.store.delete(INFO, Store.str(child, "id"));
            }
            b.store.delete(INFO, id);
            n++;
        }
        if (n == 0) {
            throw new Backend.Failure("数据不存在");
        }
        return Backend.ok("删除成功", status("删除成功"));
    }

    // ---- receipts by day and by person ---------------------------------------------------------

    /** The agent's receipts summed per day of the range, newest day first. */
    static Object days(Backend b, Request req) {
        String start = day(req.param("startDate"));
        String end = day(req.param("endDate"));
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : received(b, req, null)) {
            if (inRange(Store.str(r, "date"), start, end)) {
                recs.add(r);
            }
        }
        recs.sort((x, y) -> Store.str(y, "date").compareTo(Store.str(x, "date")));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(recs, "date").entrySet()) {
            List<JsonObject> l = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("dateName", dateName(e.getKey()));
            o.addProperty("product", String.join(",", group(l, "product").keySet()));
            o.addProperty("grossWeight", plain(sum(l, "grossWeight")));
            o.addProperty("netWeight", plain(sum(l, "netWeight")));
            o.addProperty("totalAmount", plain(sum(l, "totalAmount")));
            o.addProperty("totalNumber", String.valueOf(group(l, "deliveryPersonId").size()));
            o.addProperty("tradeNumber", String.valueOf(l.size()));
            rows.add(o);
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    /** A record as a product row of the person view, with the rows split from it as children. */
    static JsonObject productRow(Backend b, JsonObject r, boolean withChildren) {
        JsonObject o = new JsonObject();
        o.addProperty("esWeighingInfoId", Store.str(r, "id"));
        o.addProperty("productName", productName(r));
        o.addProperty("specName", Store.str(r, "smallVarietySpecName"));
        o.addProperty("smallVarietyId", Store.str(r, "smallVarietyId"));
        o.addProperty("smallVarietySpecId", Store.str(r, "smallVarietySpecId"));
        o.addProperty("esLargeVarietyId", Store.str(r, "largeVarietyId"));
        o.addProperty("esSmallVarietyId", Store.str(r, "smallVarietyId"));
        o.addProperty("esSmallVarietySpecId", Store.str(r, "smallVarietySpecId"));
        for (String k : new String[]{"grossWeight", "tareWeight", "netWeight", "unitPrice", "totalAmount", "quantity",
                "unitId", "brix", "level", "customerNo", "freight", "remarks", "isQuotation", "refId"}) {
            o.addProperty(k, Store.str(r, k));
        }
        o.addProperty("isShow", isShow(b.store.get(SPEC, Store.str(r, "smallVarietySpecId"))));
        o.addProperty("unitName", unitNames(b, r));
        o.addProperty("deliveryTime", Store.str(r, "date") + " " + Store.str(r, "time"));
        o.add("unitList", unitList(b, r));
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (JsonObject c : b.store.where(INFO, "refId", Store.str(r, "id"))) {
                children.add(productRow(b, c, false));
            }
            o.add("childrenList", children);
        }
        return o;
    }

    /** Main records (not split-off ones) grouped by product: [{productName, productNameList}]. */
    static JsonArray productGroups(Backend b, List<JsonObject> recs) {
        JsonArray objects = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(recs, "product").entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("productName", e.getKey());
            JsonArray rows = new JsonArray();
            for (JsonObject r : e.getValue()) {
                rows.add(productRow(b, r, true));
            }
            g.add("productNameList", rows);
            objects.add(g);
        }
        return objects;
    }

    static String allOrNone(List<JsonObject> recs, String key, String yes, String no) {
        for (JsonObject r : recs) {
            if (!is(r, key)) {
                return no;
            }
        }
        return yes;
    }

    /** One delivery person's day in the person view; null when no main record is left. */
    static JsonObject personDay(Backend b, String agentId, String person, List<JsonObject> recs) {
        if (recs.isEmpty()) {
            return null;
        }
        List<JsonObject> all = new ArrayList<>(recs);
        for (JsonObject r : recs) {
            all.addAll(b.store.where(INFO, "refId", Store.str(r, "id")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("deliveryPersonId", person);
        o.addProperty("deliveryPersonName", personName(b, agentId, person));
        o.addProperty("phone", personPhone(b, agentId, person));
        JsonObject rel = relation(b, agentId, person);
        o.addProperty("deliveryPersonNo", rel == null ? "" : Store.str(rel, "id"));
        o.addProperty("payment", allOrNone(all, "isPayment", "已结算", "未结算"));
        o.addProperty("print", allOrNone(all, "isPrint", "已打印", "未打印"));
        o.addProperty("quotation", allOrNone(all, "isQuotation", "已报", "未报"));
        o.addProperty("time", Store.str(recs.get(0), "time"));
        o.addProperty("totalAmount", plain(sum(all, "totalAmount")));
        o.add("objects", productGroups(b, recs));
        return o;
    }

    /** Main records of the agent's day matching the person view's filters (customerNo among them). */
    static Map<String, List<JsonObject>> dayByPerson(Backend b, Request req, String day, String customerNo) {
        String name = req.param("deliveryPerson", "").trim();
        customerNo = customerNo.trim();
        String isQuotation = req.param("isQuotation", "");
        String isTare = req.param("isTare", "");
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : received(b, req, day)) {
            if (!Store.str(r, "refId").isEmpty()) {
                continue;
            }
            String person = Store.str(r, "deliveryPersonId");
            if (!name.isEmpty() && !personName(b, req.userId, person).contains(name)
                    && !personPhone(b, req.userId, person).contains(name)) {
                continue;
            }
            if (!customerNo.isEmpty() && !customerNo.equals(Store.str(r, "customerNo"))) {
                continue;
            }
            if ("0".equals(isQuotation) && is(r, "isQuotation")) {
                continue;
            }
            if ("0".equals(isTare) && dec(r, "tareWeight").signum() != 0) {
                continue;
            }
            recs.add(r);
        }
        return group(recs, "deliveryPersonId");
    }

    static Object personsOfDay(Backend b, Request req) {
        String d = day(req.param("dateName"));
        List<JsonObject> rows = new ArrayList<>();
        if (d != null) {
            for (Map.Entry<String, List<JsonObject>> e : dayByPerson(b, req, d, req.param("customerNo", "")).entrySet()) {
                rows.add(personDay(b, req.userId, e.getKey(), e.getValue()));
            }
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    /** Sets net weight, tare, units, price, brix, freight, customer number; total = net x price + freight. */
    static void applyEdit(Backend b, String id, JsonObject rec, Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (e.getValue() != null) {
                b.store.set(INFO, id, e.getKey(), e.getValue());
            }
        }
        if (values.get("tareWeight") != null && values.get("netWeight") == null) {
            b.store.set(INFO, id, "netWeight", plain(dec(rec, "grossWeight").subtract(dec(rec, "tareWeight"))));
        }
        b.store.set(INFO, id, "totalAmount", plain(dec(rec, "netWeight").multiply(dec(rec, "unitPrice")).add(dec(rec, "freight"))));
    }

    /**
     * Edits one record; childrenList holds the rows split from it (small or defective fruit): each
     * child's net weight is taken off the main record's net weight. Replies with the person's day.
     */
    static Object updateInfo(Backend b, Request req) throws Backend.Failure {
        String id = req.param("esWeighingInfoId");
        JsonObject rec = b.store.get(INFO, id);
        if (rec == null || !Store.str(rec, "receiverId").equals(req.userId)) {
            throw new Backend.Failure("数据不存在");
        }
        if (is(rec, "isQuotation") || is(rec, "isPayment")) {
            throw new Backend.Failure("已报价的记录不能修改");
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String k : new String[]{"netWeight", "tareWeight", "unitPrice", "quantity", "unitId", "brix", "freight", "remarks", "customerNo"}) {
            values.put(k, req.param(k));
        }
        if (values.get("netWeight") != null && dec(values.get("netWeight")).signum() < 0) {
            throw new Backend.Failure("净重不能小于0");
        }
        applyEdit(b, id, rec, values);
        String children = req.param("childrenList");
        if (children != null && !children.isEmpty()) {
            BigDecimal taken = BigDecimal.ZERO;
            for (JsonElement e : new JsonParser().parse(children).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String childId = text(c, "esWeighingInfoId");
                JsonObject child = childId.isEmpty() ? null : b.store.get(INFO, childId);
                BigDecimal before = child == null ? BigDecimal.ZERO : dec(child, "netWeight");
                if (child == null) {
                    Map<String, String> f = new LinkedHashMap<>();
                    for (String k : new String[]{"receiverId", "deliveryPersonId", "date", "time", "timestamp",
                            "largeVarietyId", "largeVarietyName", "smallVarietyId", "smallVarietyName"}) {
                        f.put(k, Store.str(rec, k));
                    }
                    f.put("refId", id);
                    f.put("isQuotation", "0");
                    f.put("isPayment", "0");
                    f.put("isPrint", "0");
                    f.put("grossWeight", "0");
                    f.put("tareWeight", "0");
                    child = b.store.save(INFO, f, req.userId);
                    childId = Store.str(child, "id");
                }
                String specId = text(c, "smallVarietySpecId");
                JsonObject spec = b.store.get(SPEC, specId);
                if (spec != null) {
                    b.store.set(INFO, childId, "smallVarietySpecId", specId);
                    b.store.set(INFO, childId, "smallVarietySpecName", Store.str(spec, "name"));
                }
                Map<String, String> cv = new LinkedHashMap<>();
                for (String k : new String[]{"netWeight", "unitPrice", "customerNo", "quantity", "unitId"}) {
                    cv.put(k, c.has(k) ? text(c, k) : null);
                }
                applyEdit(b, childId, child, cv);
                b.store.set(INFO, childId, "grossWeight", Store.str(child, "netWeight"));
                taken = taken.add(dec(child, "netWeight").subtract(before));
            }
            if (taken.signum() != 0) {
                BigDecimal net = dec(rec, "netWeight").subtract(taken);
                if (net.signum() < 0) {
                    throw new Backend.Failure("拆分重量超过净重");
                }
                applyEdit(b, id, rec, java.util.Collections.singletonMap("netWeight", plain(net)));
            }
        }
        String person = Store.str(rec, "deliveryPersonId");
        List<JsonObject> recs = dayByPerson(b, req, Store.str(rec, "date"), req.param("customerNoSearch", "")).get(person);
        JsonObject data = status("修改成功");
        data.add("resultData", recs == null ? null : personDay(b, req.userId, person, recs));
        return Backend.ok("修改成功", data);
    }

    /** Publishes the prices of the records of the comma-joined ids (they can no longer be edited). */
    static Object quoteOne(Backend b, Request req) throws Backend.Failure {
        String[] ids = req.param("esWeighingInfoId", "").split(",");
        for (String id : ids) {
            JsonObject rec = b.store.get(INFO, id);
            if (rec == null || !Store.str(rec, "receiverId").equals(req.userId)) {
                throw new Backend.Failure("数据不存在");
            }
            if (dec(rec, "unitPrice").signum() <= 0) {
                throw new Backend.Failure("请先填写单价");
            }
        }
        for (String id : ids) {
            b.store.set(INFO, id, "isQuotation", "1");
            for (JsonObject c : b.store.where(INFO, "refId", id)) {
                b.store.set(INFO, Store.str(c, "id"), "isQuotation", "1");
            }
        }
        return Backend.ok("报价成功", status("报价成功"));
    }

    /** The day's records as a one-sheet .xlsx workbook. */
    static Object download(Backend b, Request req) throws Backend.Failure {
        String d = day(req.param("aCertainDate"));
        if (d == null) {
            throw new Backend.Failure("日期错误");
        }
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("农户", "电话", "品种", "规格", "毛重", "皮重", "净重", "单价", "金额", "客户编号"));
        for (JsonObject r : received(b, req, d)) {
            String person = Store.str(r, "deliveryPersonId");
            rows.add(Arrays.asList(personName(b, req.userId, person), personPhone(b, req.userId, person), productName(r),
                    Store.str(r, "smallVarietySpecName"), Store.str(r, "grossWeight"), Store.str(r, "tareWeight"),
                    Store.str(r, "netWeight"), Store.str(r, "unitPrice"), Store.str(r, "totalAmount"), Store.str(r, "customerNo")));
        }
        return new Request.Reply(200, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx(rows));
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A minimal SpreadsheetML package with inline strings. */
    static byte[] xlsx(List<List<String>> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int i = 0; i < rows.size(); i++) {
            sheet.append("<row r=\"").append(i + 1).append("\">");
            for (int j = 0; j < rows.get(i).size(); j++) {
                sheet.append("<c r=\"").append((char) ('A' + j)).append(i + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(xml(rows.get(i).get(j))).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String[][] parts = {
                {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                        + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                        + "</Types>"},
                {"_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                        + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/>"
                        + "</Relationships>"},
                {"xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                        + "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
                        + "<sheets><sheet name=\"收货信息\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                        + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/>"
                        + "</Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] p : parts) {
                zip.putNextEntry(new ZipEntry(p[0]));
                zip.write(p[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** One day's priced rows per person (deliveryPersonId narrows to one, deliveryPerson searches). */
    static Object personPrices(Backend b, Request req) {
        String d = day(req.param("dateName"));
        String only = req.param("deliveryPersonId", "");
        List<JsonObject> rows = new ArrayList<>();
        if (d != null) {
            for (Map.Entry<String, List<JsonObject>> e : dayByPerson(b, req, d, req.param("customerNo", "")).entrySet()) {
                if (!only.isEmpty() && !only.equals(e.getKey())) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("deliveryPersonId", e.getKey());
                o.addProperty("deliveryPersonName", personName(b, req.userId, e.getKey()));
                o.addProperty("phone", personPhone(b, req.userId, e.getKey()));
                JsonArray objects = new JsonArray();
                List<JsonObject> recs = new ArrayList<>(e.getValue());
                for (JsonObject r : e.getValue()) {
                    recs.addAll(b.store.where(INFO, "refId", Store.str(r, "id")));
                }
                for (JsonObject r : recs) {
                    JsonObject p = new JsonObject();
                    p.addProperty("esWeighingInfoId", Store.str(r, "id"));
                    p.addProperty("productName", productName(r));
                    p.addProperty("specName", Store.str(r, "smallVarietySpecName"));
                    p.addProperty("unitPrice", Store.str(r, "unitPrice"));
                    objects.add(p);
                }
                o.add("objects", objects);
                rows.add(o);
            }
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    static JsonArray listOf(Request req) {
        String list = req.param("list");
        return list == null || list.isEmpty() ? new JsonArray() : new JsonParser().parse(list).getAsJsonArray();
    }

    /** Sets the price of each named record: {list:[{esWeighingInfoId, unitPrice}]}. */
    static Object pricesById(Backend b, Request req) throws Backend.Failure {
        int n = 0;
        for (JsonElement e : listOf(req)) {
            JsonObject item = e.getAsJsonObject();
            String id = text(item, "esWeighingInfoId");
            JsonObject rec = b.store.get(INFO, id);
            if (rec == null || !Store.str(rec, "receiverId").equals(req.userId) || is(rec, "isPayment")) {
                continue;
            }
            applyEdit(b, id, rec, java.util.Collections.singletonMap("unitPrice", text(item, "unitPrice")));
            n++;
        }
        if (n == 0) {
            throw new Backend.Failure("没有可修改的记录");
        }
        return Backend.ok("修改成功", status("修改成功"));
    }

    /** Sets the price of the day's records by spec: {dateName, list:[{es*VarietyId..., newUnitPrice}]}. */
    static Object pricesBySpec(Backend b, Request req) throws Backend.Failure {
        String d = day(req.param("dateName"));
        if (d == null) {
            throw new Backend.Failure("日期错误");
        }
        for (JsonElement e : listOf(req)) {
            JsonObject item = e.getAsJsonObject();
            for (JsonObject rec : received(b, req, d)) {
                if (is(rec, "isPayment")) {
                    continue;
                }
                if (Store.str(rec, "largeVarietyId").equals(text(item, "esLargeVarietyId"))
                        && Store.str(rec, "smallVarietyId").equals(text(item, "esSmallVarietyId"))
                        && Store.str(rec, "smallVarietySpecId").equals(text(item, "esSmallVarietySpecId"))) {
                    applyEdit(b, Store.str(rec, "id"), rec, java.util.Collections.singletonMap("unitPrice", text(item, "newUnitPrice")));
                }
            }
        }
        return Backend.ok("修改成功", status("修改成功"));
    }

    /** Sets a flag on all the agent's records of the day named by dateName. */
    static Object markDay(Backend b, Request req, String key, String value) throws Backend.Failure {
        String d = day(req.param("dateName"));
        List<JsonObject> recs = d == null ? new ArrayList<>() : received(b, req, d);
        if (recs.isEmpty()) {
            throw new Backend.Failure("当日没有收货记录");
        }
        for (JsonObject r : recs) {
            b.store.set(INFO, Store.str(r, "id"), key, value);
        }
        return Backend.ok("1".equals(value) ? "发布成功" : "已撤回", status("成功"));
    }

    // ---- quotes -------------------------------------------------------------------------------

    /** A spec's price row of a quote day; price = the latest price given to that spec that day. */
    static JsonObject specPrice(List<JsonObject> recs) {
        JsonObject first = recs.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("esLargeVarietyId", Store.str(first, "largeVarietyId"));
        o.addProperty("esSmallVarietyId", Store.str(first, "smallVarietyId"));
        o.addProperty("esSmallVarietySpecId", Store.str(first, "smallVarietySpecId"));
        o.addProperty("productName", productName(first));
        o.addProperty("specName", Store.str(first, "smallVarietySpecName"));
        String price = "";
        for (JsonObject r : recs) {
            if (dec(r, "unitPrice").signum() > 0) {
                price = Store.str(r, "unitPrice");
                break;
            }
        }
        o.addProperty("unitPrice", price);
        return o;
    }

    /** Quote days of the range (or the one aCertainDate): specs with prices, grouped by product. */
    static Object quotations(Backend b, Request req) {
        String certain = day(req.param("aCertainDate"));
        String start = certain != null ? certain : day(req.param("startDate"));
        String end = certain != null ? certain : day(req.param("endDate"));
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : received(b, req, null)) {
            if (inRange(Store.str(r, "date"), start, end)) {
                recs.add(r);
            }
        }
        recs.sort((x, y) -> Store.str(y, "date").compareTo(Store.str(x, "date")));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(recs, "date").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("dateName", dateName(e.getKey()));
            o.addProperty("payment", allOrNone(e.getValue(), "isPayment", "已结算", "未结算"));
            o.addProperty("quotation", allOrNone(e.getValue(), "isQuotation", "已报", "未报"));
            JsonArray objects = new JsonArray();
            JsonArray byProduct = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> p : group(e.getValue(), "product").entrySet()) {
                JsonArray specs = new JsonArray();
                for (List<JsonObject> s : group(p.getValue(), "smallVarietySpecId").values()) {
                    JsonObject row = specPrice(s);
                    specs.add(row);
                    objects.add(row);
                }
                JsonObject g = new JsonObject();
                g.addProperty("productName", p.getKey());
                g.add("list", specs);
                byProduct.add(g);
            }
            o.add("objects", objects);
            o.add("productNameList", byProduct);
            rows.add(o);
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    // ---- settling and printing ----------------------------------------------------------------

    /** Delivery persons with their unpaid days ("全部未付款", or "未付款" + the days) and unpaid amount. */
    static Object payPersons(Backend b, Request req) {
        String q = req.param("deliveryPerson", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(received(b, req, null), "deliveryPersonId").entrySet()) {
            String person = e.getKey();
            String name = personName(b, req.userId, person);
            String phone = personPhone(b, req.userId, person);
            if (!q.isEmpty() && !name.contains(q) && !phone.contains(q)) {
                continue;
            }
            List<JsonObject> unpaid = new ArrayList<>();
            Set<String> days = new java.util.TreeSet<>();
            for (JsonObject r : e.getValue()) {
                if (!is(r, "isPayment")) {
                    unpaid.add(r);
                    days.add(dateName(Store.str(r, "date")));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("deliveryPersonId", person);
            o.addProperty("deliveryPersonName", name);
            o.addProperty("phone", phone);
            o.addProperty("nonPayment", unpaid.size() == e.getValue().size() ? "全部未付款" : "未付款" + String.join(",", days));
            o.addProperty("totalAmount", plain(sum(unpaid, "totalAmount")));
            rows.add(o);
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    /** One person's days of the range for settling: state, sum and the rows of each day. */
    static Object payDays(Backend b, Request req) {
        String person = req.param("deliveryPersonId", "");
        String start = day(req.param("startDate"));
        String end = day(req.param("endDate"));
        List<JsonObject> recs = new ArrayList<>();
        String firstUnpaid = null;
        for (JsonObject r : b.store.where(INFO, "receiverId", req.userId, "deliveryPersonId", person)) {
            String d = Store.str(r, "date");
            if (!is(r, "isPayment") && (firstUnpaid == null || d.compareTo(firstUnpaid) < 0)) {
                firstUnpaid = d;
            }
            if (inRange(d, start, end)) {
                recs.add(r);
            }
        }
        recs.sort((x, y) -> Store.str(y, "date").compareTo(Store.str(x, "date")));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(recs, "date").entrySet()) {
            List<JsonObject> l = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("dateName", dateName(e.getKey()));
            o.addProperty("payment", allOrNone(l, "isPayment", "已付", "未付"));
            o.addProperty("print", allOrNone(l, "isPrint", "已打印", "未打印"));
            o.addProperty("quotation", allOrNone(l, "isQuotation", "已报", "未报"));
            o.addProperty("sumTotalAmount", plain(sum(l, "totalAmount")));
            JsonArray objects = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> p : group(l, "product").entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("productName", p.getKey());
                JsonArray rowsOf = new JsonArray();
                for (JsonObject r : p.getValue()) {
                    JsonObject row = productRow(b, r, false);
                    row.add("selectWeightUnitList", unitList(b, r));
                    rowsOf.add(row);
                }
                g.add("productNameList", rowsOf);
                objects.add(g);
            }
            o.add("objects", objects);
            rows.add(o);
        }
        JsonObject data = page(req, rows);
        data.addProperty("deliveryPersonName", personName(b, req.userId, person));
        data.addProperty("paymentToDateName", firstUnpaid == null ? "" : firstUnpaid);
        return Backend.ok("获取成功", data);
    }

    /** Marks one person's day as paid: {deliveryPersonId, dateName}. */
    static Object markPaid(Backend b, Request req) throws Backend.Failure {
        String d = day(req.param("dateName"));
        String person = req.param("deliveryPersonId", "");
        int n = 0;
        for (JsonObject r : b.store.where(INFO, "receiverId", req.userId, "deliveryPersonId", person)) {
            if (Store.str(r, "date").equals(d)) {
                b.store.set(INFO, Store.str(r, "id"), "isPayment", "1");
                n++;
            }
        }
        if (n == 0) {
            throw new Backend.Failure("没有可结算的记录");
        }
        return Backend.ok("结算成功", status("结算成功"));
    }

    /** A record as a row of a settlement or print record. */
    static JsonObject collectRow(Backend b, JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("dateName", dateName(Store.str(r, "date")));
        o.addProperty("productName", productName(r) + " " + Store.str(r, "smallVarietySpecName"));
        o.addProperty("esLargeVarietyId", Store.str(r, "largeVarietyId"));
        o.addProperty("esSmallVarietyId", Store.str(r, "smallVarietyId"));
        o.addProperty("esSmallVarietySpecId", Store.str(r, "smallVarietySpecId"));
        for (String k : new String[]{"grossWeight", "tareWeight", "netWeight", "unitPrice", "totalAmount", "quantity",
                "brix", "freight", "isPayment", "isPrint", "isQuotation", "timestamp"}) {
            o.addProperty(k, Store.str(r, k));
        }
        o.addProperty("unitName", unitNames(b, r));
        return o;
    }

    /**
     * Settles (pay history) or prints (print history) one person's days: {deliveryPerson,
     * weighingInfoDate:"d1,d2", payId}. Settling needs quoted records and a pay type.
     */
    static Object saveHistory(Backend b, Request req, String table) throws Backend.Failure {
        String person = req.param("deliveryPerson", "");
        Set<String> days = new LinkedHashSet<>();
        for (String d : req.list("weighingInfoDate")) {
            String n = day(d);
            if (n != null) {
                days.add(n);
            }
        }
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : b.store.where(INFO, "receiverId", req.userId, "deliveryPersonId", person)) {
            if (days.contains(Store.str(r, "date"))) {
                recs.add(r);
            }
        }
        if (recs.isEmpty()) {
            throw new Backend.Failure("没有收货记录");
        }
        JsonObject pay = null;
        if (table.equals(PAY_HISTORY)) {
            pay = b.store.get(PAY, req.param("payId"));
            if (pay == null) {
                throw new Backend.Failure("请选择结算方式");
            }
            for (JsonObject r : recs) {
                if (!is(r, "isQuotation")) {
                    throw new Backend.Failure("存在未报价的记录");
                }
            }
        }
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject r : recs) {
            b.store.set(INFO, Store.str(r, "id"), table.equals(PAY_HISTORY) ? "isPayment" : "isPrint", "1");
            list.add(collectRow(b, r));
            ids.add(Store.str(r, "id"));
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("deliveryPerson", person);
        f.put("receiver", req.userId);
        f.put("weighingInfoDate", String.join(",", days));
        f.put("weighingInfoIds", String.join(",", ids));
        f.put("totalAmount", plain(sum(recs, "totalAmount")));
        f.put("quantity", String.valueOf(recs.size()));
        if (pay != null) {
            f.put("payId", Store.str(pay, "id"));
            f.put("payName", Store.str(pay, "name"));
        }
        b.store.save(table, f, req.userId);
        JsonObject data = status("保存成功");
        data.add("list", list);
        return Backend.ok("保存成功", data);
    }

    static JsonObject historyInfo(Backend b, Request req, JsonObject h) {
        JsonObject o = new JsonObject();
        String person = Store.str(h, "deliveryPerson");
        o.addProperty("id", Store.str(h, "id"));
        o.addProperty("deliveryPerson", person);
        o.addProperty("deliveryPersonName", personName(b, req.userId, person));
        o.addProperty("deliveryPersonPhone", personPhone(b, req.userId, person));
        o.addProperty("receiver", Store.str(h, "receiver"));
        o.addProperty("payId", Store.str(h, "payId"));
        o.addProperty("payName", Store.str(h, "payName"));
        o.addProperty("paymentDate", Store.str(h, "createDate"));
        o.addProperty("printDate", Store.str(h, "createDate"));
        o.addProperty("quantity", Store.str(h, "quantity"));
        o.addProperty("totalAmount", Store.str(h, "totalAmount"));
        List<String> names = new ArrayList<>();
        for (String d : Store.str(h, "weighingInfoDate").split(",")) {
            if (!d.isEmpty()) {
                names.add(dateName(d));
            }
        }
        o.addProperty("weighingInfoDate", String.join(",", names));
        o.addProperty("isEdit", false);
        o.addProperty("select", false);
        return o;
    }

    /** The agent's settlement or print records of the range, for one person (by id or QR code). */
    static Object histories(Backend b, Request req, String table) {
        String person = req.param("deliveryPersonId", "");
        String qr = req.param("appQrCodeInfo", "");
        if (person.isEmpty() && qr.length() > 2) {
            person = qr.substring(2);
        }
        String start = day(req.param("startDate"));
        String end = day(req.param("endDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : Backend.newestFirst(b.store.where(table, "receiver", req.userId))) {
            if (!person.isEmpty() && !person.equals(Store.str(h, "deliveryPerson"))) {
                continue;
            }
            if (!inRange(Store.str(h, "createDate").substring(0, 10), start, end)) {
                continue;
            }
            rows.add(historyInfo(b, req, h));
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    static Object history(Backend b, Request req, String table) throws Backend.Failure {
        JsonObject h = b.store.get(table, req.param("id"));
        if (h == null || !Store.str(h, "receiver").equals(req.userId)) {
            throw new Backend.Failure("数据不存在");
        }
        JsonArray rows = new JsonArray();
        for (String id : Store.str(h, "weighingInfoIds").split(",")) {
            JsonObject r = b.store.get(INFO, id);
            if (r != null) {
                rows.add(collectRow(b, r));
            }
        }
        JsonObject data = status("获取成功");
        data.add("info", historyInfo(b, req, h));
        data.add("resultCollect", rows);
        return Backend.ok("获取成功", data);
    }

    /** A farmer's unprinted records with the agent, from his code "P-<user id>" (or "C-..."). */
    static Object notPrinted(Backend b, Request req) throws Backend.Failure {
        String code = req.param("appQrCodeInfo", "");
        if (code.length() <= 2) {
            throw new Backend.Failure("二维码错误");
        }
        String person = code.substring(2);
        JsonArray rows = new JsonArray();
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : b.store.where(INFO, "receiverId", req.userId, "deliveryPersonId", person)) {
            if (!is(r, "isPrint")) {
                recs.add(r);
                rows.add(collectRow(b, r));
            }
        }
        if (recs.isEmpty()) {
            throw new Backend.Failure("没有未打印的记录");
        }
        JsonObject info = new JsonObject();
        info.addProperty("deliveryPerson", person);
        info.addProperty("deliveryPersonName", personName(b, req.userId, person));
        info.addProperty("deliveryPersonPhone", personPhone(b, req.userId, person));
        info.addProperty("receiver", req.userId);
        info.addProperty("totalAmount", plain(sum(recs, "totalAmount")));
        info.addProperty("printDate", Store.now());
        JsonObject data = status("获取成功");
        data.add("info", info);
        data.add("resultCollect", rows);
        return Backend.ok("获取成功", data);
    }

    // ---- statistics ---------------------------------------------------------------------------

    static List<JsonObject> inRange(Backend b, Request req) {
        String start = day(req.param("startDate"));
        String end = day(req.param("endDate"));
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : received(b, req, null)) {
            if (inRange(Store.str(r, "date"), start, end)) {
                recs.add(r);
            }
        }
        return recs;
    }

    static String average(List<JsonObject> recs) {
        BigDecimal net = sum(recs, "netWeight");
        return net.signum() == 0 ? "0" : plain(sum(recs, "totalAmount").divide(net, 2, RoundingMode.HALF_UP));
    }

    /** Sums per spec over the range, narrowed by variety ids, with the totals in info. */
    static Object specStatistics(Backend b, Request req) {
        List<JsonObject> recs = inRange(b, req);
        for (String k : new String[]{"smallVarietySpecId", "smallVarietyId", "largeVarietyId"}) {
            String v = req.param(k, "");
            recs.removeIf(r -> !v.isEmpty() && !v.equals(Store.str(r, k)));
        }
        List<JsonObject> rows = new ArrayList<>();
        int serial = 1;
        for (List<JsonObject> l : group(recs, "smallVarietySpecId").values()) {
            JsonObject first = l.get(0);
            JsonObject o = new JsonObject();
            o.addProperty("serialNo", String.valueOf(serial++));
            for (String k : new String[]{"largeVarietyId", "largeVarietyName", "smallVarietyId", "smallVarietyName",
                    "smallVarietySpecId", "smallVarietySpecName"}) {
                o.addProperty(k, Store.str(first, k));
            }
            o.addProperty("productName", productName(first));
            o.addProperty("grossWeight", plain(sum(l, "grossWeight")));
            o.addProperty("tareWeight", plain(sum(l, "tareWeight")));
            o.addProperty("netWeight", plain(sum(l, "netWeight")));
            o.addProperty("totalAmount", plain(sum(l, "totalAmount")));
            o.addProperty("tradeNumber", String.valueOf(l.size()));
            o.addProperty("averagePrice", average(l));
            rows.add(o);
        }
        JsonObject data = page(req, rows);
        JsonObject info = new JsonObject();
        info.addProperty("grossWeight", plain(sum(recs, "grossWeight")));
        info.addProperty("tareWeight", plain(sum(recs, "tareWeight")));
        info.addProperty("netWeight", plain(sum(recs, "netWeight")));
        info.addProperty("totalAmount", plain(sum(recs, "totalAmount")));
        info.addProperty("tradeNumber", String.valueOf(recs.size()));
        data.add("info", info);
        return Backend.ok("获取成功", data);
    }

    /** Sums per customer number over the range, narrowed by number and variety ids. */
    static Object customerNoStatistics(Backend b, Request req) {
        Map<String, String> filters = new HashMap<>();
        filters.put("customerNo", "customerNo");
        filters.put("smallVarietySpecId", "smallVarietySpecId");
        filters.put("smallVarietyId", "smallVarietyId");
        filters.put("largeVarietyId", "largeVarietyId");
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : inRange(b, req)) {
            boolean keep = !Store.str(r, "customerNo").isEmpty();
            for (Map.Entry<String, String> f : filters.entrySet()) {
                String v = req.param(f.getKey(), "");
                if (!v.isEmpty() && !v.equals(Store.str(r, f.getValue()))) {
                    keep = false;
                }
            }
            if (keep) {
                recs.add(r);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : group(recs, "customerNo").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("customerNo", e.getKey());
            o.addProperty("totalAmount", plain(sum(e.getValue(), "totalAmount")));
            o.addProperty("totalNetWeight", plain(sum(e.getValue(), "netWeight")));
            JsonArray items = new JsonArray();
            for (List<JsonObject> l : group(e.getValue(), "smallVarietySpecId").values()) {
                JsonObject first = l.get(0);
                JsonObject i = new JsonObject();
                i.addProperty("smallVarietyName", Store.str(first, "smallVarietyName"));
                i.addProperty("smallVarietySpecName", Store.str(first, "smallVarietySpecName"));
                i.addProperty("deliveryTime", Store.str(first, "date"));
                i.addProperty("grossWeight", plain(sum(l, "grossWeight")));
                i.addProperty("tareWeight", plain(sum(l, "tareWeight")));
                i.addProperty("netWeight", plain(sum(l, "netWeight")));
                i.addProperty("totalAmount", plain(sum(l, "totalAmount")));
                i.addProperty("averagePrice", average(l));
                items.add(i);
            }
            o.add("list", items);
            rows.add(o);
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    // ---- the farmer's side --------------------------------------------------------------------

    /** Records where the caller is the delivery person, newest first. */
    static List<JsonObject> delivered(Backend b, Request req) {
        return Backend.newestFirst(b.store.where(INFO, "deliveryPersonId", req.userId));
    }

    static JsonElement number(JsonObject r, String key) {
        return new JsonPrimitive(dec(r, key));
    }

    /** Today's deliveries of the farmer grouped by receiver and variety. */
    static Object farmerToday(Backend b, Request req) {
        String today = today();
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : delivered(b, req)) {
            if (today.equals(Store.str(r, "date"))) {
                recs.add(r);
            }
        }
        JsonArray objects = new JsonArray();
        for (List<JsonObject> byReceiver : group(recs, "receiverId").values()) {
            for (List<JsonObject> l : group(byReceiver, "product").values()) {
                JsonObject first = l.get(0);
                JsonObject receiver = b.user(Store.str(first, "receiverId"));
                JsonObject g = new JsonObject();
                g.addProperty("receiverName", Store.str(receiver, "name"));
                g.addProperty("esLargeVarietyName", Store.str(first, "largeVarietyName"));
                g.addProperty("esSmallVarietyName", Store.str(first, "smallVarietyName"));
                JsonArray oList = new JsonArray();
                for (JsonObject r : l) {
                    JsonObject o = new JsonObject();
                    o.addProperty("esWeighingInfoId", Store.str(r, "id"));
                    for (String k : new String[]{"largeVarietyId", "largeVarietyName", "smallVarietyId", "smallVarietyName",
                            "smallVarietySpecId", "smallVarietySpecName", "quantity", "isPayment", "isQuotation"}) {
                        o.addProperty(k, Store.str(r, k));
                    }
                    for (String k : new String[]{"grossWeight", "tareWeight", "netWeight", "unitPrice", "totalAmount"}) {
                        o.add(k, number(r, k));
                    }
                    o.addProperty("timestamp", Long.parseLong(Store.str(r, "timestamp").isEmpty() ? "0" : Store.str(r, "timestamp")));
                    o.addProperty("receiverId", Store.str(r, "receiverId"));
                    o.addProperty("receiverName", Store.str(receiver, "name"));
                    o.addProperty("receiverPhone", Store.str(receiver, "phone"));
                    oList.add(o);
                }
                g.add("oList", oList);
                objects.add(g);
            }
        }
        JsonObject data = status("获取成功");
        data.add("objects", objects);
        return Backend.ok("获取成功", data);
    }

    /** The farmer's deliveries of the range summed per day and receiver (receiver = name search). */
    static Object farmerDays(Backend b, Request req) {
        String start = day(req.param("startDate"));
        String end = day(req.param("endDate"));
        String q = req.param("receiver", "").trim();
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : delivered(b, req)) {
            JsonObject receiver = b.user(Store.str(r, "receiverId"));
            if (inRange(Store.str(r, "date"), start, end) && (q.isEmpty() || Store.str(receiver, "name").contains(q))) {
                recs.add(r);
            }
        }
        recs.sort((x, y) -> Store.str(y, "date").compareTo(Store.str(x, "date")));
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> byDay : group(recs, "date").values()) {
            for (List<JsonObject> l : group(byDay, "receiverId").values()) {
                JsonObject first = l.get(0);
                JsonObject receiver = b.user(Store.str(first, "receiverId"));
                JsonObject o = new JsonObject();
                o.addProperty("dateName", dateName(Store.str(first, "date")));
                o.addProperty("payment", allOrNone(l, "isPayment", "已付", "未付"));
                o.addProperty("product", String.join(",", group(l, "product").keySet()));
                o.addProperty("receiver", Store.str(receiver, "name"));
                o.addProperty("receiverId", Store.str(first, "receiverId"));
                o.addProperty("timestamp", Store.str(first, "timestamp"));
                o.addProperty("totalAmount", plain(sum(l, "totalAmount")));
                rows.add(o);
            }
        }
        return Backend.ok("获取成功", page(req, rows));
    }

    /** One day's deliveries of the farmer to one receiver, by product. */
    static Object farmerDay(Backend b, Request req) throws Backend.Failure {
        String d = day(req.param("dateName"));
        String receiverId = req.param("receiverId", "");
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject r : delivered(b, req)) {
            if (Store.str(r, "date").equals(d) && Store.str(r, "receiverId").equals(receiverId)) {
                recs.add(r);
            }
        }
        if (recs.isEmpty()) {
            throw new Backend.Failure("数据不存在");
        }
        JsonObject receiver = b.user(receiverId);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(recs, "product").entrySet()) {
            JsonArray info = new JsonArray();
            for (JsonObject r : e.getValue()) {
                JsonObject o = entry(b, r);
                o.addProperty("deliveryPerson", Store.str(r, "deliveryPersonId"));
                o.addProperty("receiver", receiverId);
                o.addProperty("isPayment", Store.str(r, "isPayment"));
                info.add(o);
            }
            JsonObject g = new JsonObject();
            g.addProperty("productName", e.getKey());
            g.addProperty("total", plain(sum(e.getValue(), "totalAmount")));
            g.addProperty("totalWeight", plain(sum(e.getValue(), "netWeight")));
            g.add("info", info);
            list.add(g);
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("accountsPayable", plain(sum(recs, "totalAmount")));
        inner.addProperty("bookkeepingDate", dateName(d));
        inner.addProperty("receiverName", Store.str(receiver, "name"));
        inner.addProperty("receiverPhone", Store.str(receiver, "phone"));
        inner.addProperty("totalWeight", plain(sum(recs, "netWeight")));
        inner.addProperty("transactionTime", d + " " + Store.str(recs.get(recs.size() - 1), "time"));
        inner.add("list", list);
        JsonObject data = status("获取成功");
        data.add("data", inner);
        return Backend.ok("获取成功", data);
    }
}

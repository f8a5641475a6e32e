/*
 * Stand-in for the app's backend, which can't be had: the rows of the account, settings and contacts
 * area (update check and download, feedback, collections, my questions, evaluations, followed
 * experts, expert applications, pesticide orders, deleting an account or withdrawing consent).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Rows of the me tab and the contacts screens; replies are computed from the store. */
final class MeRows {
    /** Published app versions: versionCode and the apk file (part "apk"). */
    static final String APP_VERSION = "appVersion";
    static final String FEEDBACK = "feedback";
    static final String APPLY_EXPERT = "applyExpert";
    /** Evaluations: toUserId (who is rated), score, content; createBy rated them. */
    static final String EVALUATE = "evaluate";
    /** Pesticide sales to the user: productName, quantityText, amountText, shopName, billingTime. */
    static final String PESTICIDE_ORDER = "pesticideOrder";

    private MeRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- settings: update check and download, feedback, account ----
                Endpoints.row("a/app/agriAppVersion/newestVersion", MeRows::newestVersion).open(),
                Endpoints.row("static/app/villageapp.apk", MeRows::apk).open(),
                Endpoints.row("a/feedback/agriFeedback/phoneSave", MeRows::feedback),
                Endpoints.row("a/sys/user/appDelete", MeRows::deleteAccount),
                Endpoints.row("a/sys/user/withDrawMySelf", MeRows::withdraw),

                // ---- collections ----
                // (collecting itself, a/collection/agriCollection/saveBatch: HomeRows)
                Endpoints.row("a/collection/agriCollection/findphoneList", MeRows::collections),
                Endpoints.row("a/collection/agriCollection/phoneDelete", MeRows::cancelCollect),

                // ---- my questions ----
                Endpoints.row("a/question/agriQuestionnote/findMyPhoneList", MeRows::myQuestions),

                // ---- evaluations, experts, pesticide orders ----
                Endpoints.row("a/relation/agriEvaluate/phoneList", MeRows::evaluations),
                Endpoints.row("a/relation/agriUserRelation/phoneFollowExpertList", MeRows::followedExperts),
                Endpoints.row("a/apply/agriApplyExpert/saveBatch", MeRows::applyExpert),
                Endpoints.row("a/agri/qdnz/sellOrderPhoneList", MeRows::pesticideOrders),

                // ---- look up a person by phone for their QR code ----
                Endpoints.row("a/sys/user/getUserPhoneName", MeRows::usersByPhone)
        );
    }

    /** The newest published version, or null. */
    private static JsonObject newest(Backend b) {
        List<JsonObject> all = Backend.newestFirst(b.store.all(APP_VERSION));
        return all.isEmpty() ? null : all.get(0);
    }

    /** a/app/agriAppVersion/newestVersion: data = version code of the newest published version. */
    static Object newestVersion(Backend b, Request req) throws Backend.Failure {
        JsonObject v = newest(b);
        if (v == null) {
            throw new Backend.Failure("暂无版本信息");
        }
        return Backend.ok("获取成功", new JsonPrimitive((int) Store.num(v, "versionCode")));
    }

    /** static/app/villageapp.apk: the apk file of the newest published version. */
    static Object apk(Backend b, Request req) {
        JsonObject v = newest(b);
        byte[] blob = v == null ? null : b.store.blob(Store.str(v, "apk"));
        if (blob == null) {
            return Request.Reply.text("not found");
        }
        return new Request.Reply(200, "application/vnd.android.package-archive", blob);
    }

    /** a/feedback/agriFeedback/phoneSave: keeps the feedback (tel, content). */
    static Object feedback(Backend b, Request req) throws Backend.Failure {
        if (req.param("content", "").trim().isEmpty()) {
            throw new Backend.Failure("内容不能为空");
        }
        b.saveFrom(FEEDBACK, req, null);
        return Backend.ok("提交成功,感谢您的反馈", new JsonPrimitive(""));
    }

    /** /a/sys/user/appDelete: marks the caller's account deleted (it can't log in) and ends their sessions. */
    static Object deleteAccount(Backend b, Request req) {
        String me = req.userId;
        b.store.set(Tables.USER, me, "delFlag", "1");
        b.sessions.values().removeIf(me::equals);
        return Backend.ok("删除成功", new JsonPrimitive(""));
    }

    /** a/sys/user/withDrawMySelf: records that the caller withdrew their consent. */
    static Object withdraw(Backend b, Request req) {
        b.store.set(Tables.USER, req.userId, "withdrawn", "1");
        return Backend.ok("已提交撤回申请", new JsonPrimitive(""));
    }

    // ---- collections ----------------------------------------------------------------------

    /** What a collection refers to: an article (typeId 1), else a question or a circle post. */
    private static JsonObject referenced(Backend b, String typeId, String refId) {
        if ("1".equals(typeId)) {
            return b.store.get(Tables.ARTICLE, refId);
        }
        JsonObject q = b.store.get(HomeRows.QUESTION, refId);
        return q != null ? q : b.store.get(Tables.NOTE, refId);
    }

    /** CollectEntity.DataBean: the collection with what it refers to. */
    static final Views.View COLLECT = (b, req, c) -> {
        String typeId = Store.str(c, "typeId");
        JsonObject ref = referenced(b, typeId, Store.str(c, "refId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("typeId", typeId);
        o.addProperty("refId", Store.str(c, "refId"));
        if ("1".equals(typeId)) {
            JsonObject news = Views.NEWS.render(b, req, ref).getAsJsonObject();
            o.addProperty("title", Store.str(news, "title"));
            o.addProperty("imageUrl", Store.str(news, "image"));
            o.addProperty("refUrl", Store.str(news, "href"));
            o.addProperty("date", Store.str(news, "date"));
            o.addProperty("commentCount", news.get("commentCount").getAsInt());
        } else {
            JsonObject author = b.user(Store.str(ref, "createBy"));
            o.addProperty("content", Store.str(ref, "content"));
            o.addProperty("date", Store.str(ref, "createDate"));
            o.addProperty("userName", Store.str(author, "name"));
            o.addProperty("userPhoto", Store.str(author, "photo"));
            o.addProperty("imageUrl", Store.str(ref, "imageUrl"));
        }
        return o;
    };

    /** a/collection/agriCollection/findphoneList: the caller's collections, newest first, by page. */
    static Object collections(Backend b, Request req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : Backend.newestFirst(b.store.where(Tables.COLLECTION, "createBy", req.userId))) {
            if (referenced(b, Store.str(c, "typeId"), Store.str(c, "refId")) != null) {
                mine.add(c);
            }
        }
        return Backend.ok("获取成功", b.render(Backend.slice(mine, req.intParam("pageNo", 1), Backend.PAGE), COLLECT, req));
    }

    /** a/collection/agriCollection/phoneDelete: cancels one of the caller's collections. */
    static Object cancelCollect(Backend b, Request req) throws Backend.Failure {
        JsonObject c = b.store.get(Tables.COLLECTION, req.param("id"));
        if (c == null || !req.userId.equals(Store.str(c, "createBy"))) {
            throw new Backend.Failure("收藏不存在");
        }
        b.store.delete(Tables.COLLECTION, Store.str(c, "id"));
        return Backend.ok("已取消收藏", null);
    }

    // ---- questions ------------------------------------------------------------------------

    /** a/question/agriQuestionnote/findMyPhoneList: the caller's questions of one type, by page. */
    static Object myQuestions(Backend b, Request req) {
        List<JsonObject> mine = Backend.newestFirst(b.store.where(HomeRows.QUESTION, "createBy", req.userId,
                "typeId", req.param("typeId", "1")));
        return Backend.ok("获取成功", b.render(Backend.slice(mine, req.intParam("pageNo", 1), Backend.PAGE),
                HomeRows.QUESTION_VIEW, req));
    }

    // ---- evaluations, experts, pesticide orders -------------------------------------------

    /**
     * a/relation/agriEvaluate/phoneList: the evaluations of a user (user.id) or of an order
     * (purchaseOrderId), newest first, with who wrote them.
     */
    static Object evaluations(Backend b, Request req) {
        List<JsonObject> recs = req.param("user.id", "").isEmpty()
                ? b.store.where(EVALUATE, "purchaseOrderId", req.param("purchaseOrderId", ""))
                : b.store.where(EVALUATE, "toUserId", req.param("user.id"));
        JsonArray data = new JsonArray();
        for (JsonObject e : Backend.newestFirst(recs)) {
            JsonObject author = b.user(Store.str(e, "createBy"));
            JsonObject o = new JsonObject();
            o.addProperty("userId", Store.str(e, "createBy"));
            o.addProperty("userName", Store.str(author, "name"));
            o.addProperty("userPhoto", Store.str(author, "photo"));
            o.addProperty("score", Store.num(e, "score"));
            o.addProperty("content", Store.str(e, "content"));
            o.addProperty("date", Store.str(e, "createDate"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** a/relation/agriUserRelation/phoneFollowExpertList: the experts the caller follows. */
    static Object followedExperts(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject f : Backend.newestFirst(b.store.where(Tables.FOLLOW, "createBy", req.userId))) {
            JsonObject u = b.user(Store.str(f, "relationUserId"));
            if (u != null && "1".equals(Store.str(u, "expert"))) {
                data.add(Views.EXPERT.render(b, req, u));
            }
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * a/apply/agriApplyExpert/saveBatch: files the caller's application (content, area3.id,
     * productIds, company, photos); the caller's expertState becomes "0" (under review).
     */
    static Object applyExpert(Backend b, Request req) throws Backend.Failure {
        if (b.store.first(APPLY_EXPERT, "createBy", req.userId) != null) {
            throw new Backend.Failure("您已提交过申请,请等待审核");
        }
        b.saveFrom(APPLY_EXPERT, req, null);
        b.store.set(Tables.USER, req.userId, "expertState", "0");
        return Backend.ok("申请已提交,请等待审核", new JsonPrimitive(""));
    }

    /**
     * a/sys/user/getUserPhoneName: the users (not deleted) whose phone contains the typed digits
     * (phone), as {resultList: [{userName, userPhone, qrCodeInfo}]}; qrCodeInfo is "P-" and the
     * user's id, the content of that person's own QR code.
     */
    static Object usersByPhone(Backend b, Request req) {
        String typed = req.param("phone", "").trim();
        JsonArray found = new JsonArray();
        for (JsonObject u : b.store.all(Tables.USER)) {
            if (!typed.isEmpty() && Store.str(u, "phone").contains(typed) && !"1".equals(Store.str(u, "delFlag"))) {
                JsonObject o = new JsonObject();
                o.addProperty("userName", Store.str(u, "name"));
                o.addProperty("userPhone", Store.str(u, "phone"));
                o.addProperty("qrCodeInfo", "P-" + Store.str(u, "id"));
                found.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("resultList", found);
        return Backend.ok("获取成功", data);
    }

    /**
     * a/agri/qdnz/sellOrderPhoneList: the pesticides sold to the caller, filtered by productName
     * and by day (date, yyyy-MM-dd), as {list, hasMore, count, pageNo, pageSize, productOptions}.
     */
    static Object pesticideOrders(Backend b, Request req) {
        List<JsonObject> mine = Backend.newestFirst(b.store.where(PESTICIDE_ORDER, "createBy", req.userId));
        Set<String> products = new LinkedHashSet<>();
        List<JsonObject> kept = new ArrayList<>();
        String product = req.param("productName", "");
        String day = req.param("date", "");
        for (JsonObject o : mine) {
            products.add(Store.str(o, "productName"));
            if ((product.isEmpty() || product.equals(Store.str(o, "productName")))
                    && (day.isEmpty() || Store.str(o, "billingTime").startsWith(day))) {
                kept.add(o);
            }
        }
        int pageNo = req.intParam("pageNo", 1);
        int pageSize = req.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject o : Backend.slice(kept, pageNo, pageSize)) {
            JsonObject r = new JsonObject();
            r.addProperty("sellDetailId", Store.str(o, "id"));
            r.addProperty("productName", Store.str(o, "productName"));
            r.addProperty("quantityText", Store.str(o, "quantityText"));
            r.addProperty("amountText", Store.str(o, "amountText"));
            r.addProperty("shopName", Store.str(o, "shopName"));
            r.addProperty("billingTime", Store.str(o, "billingTime"));
            list.add(r);
        }
        JsonArray options = new JsonArray();
        for (String p : products) {
            JsonObject opt = new JsonObject();
            opt.addProperty("productId", p);
            opt.addProperty("productName", p);
            opt.addProperty("select", p.equals(product));
            options.add(opt);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", kept.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.addProperty("hasMore", pageNo * pageSize < kept.size());
        data.add("list", list);
        data.add("productOptions", options);
        return Backend.ok("获取成功", data);
    }
}

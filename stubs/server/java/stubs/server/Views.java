/*
 * Stand-in for the app's backend, which can't be had: the views that turn stored records into the
 * JSON shapes the app's bean classes read. Counts, names and flags are computed from the store at
 * the time of the request.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Renderers keyed by what the app reads; all numbers the beans parse are sent as numbers. */
final class Views {
    /** Renders one record for one request. */
    interface View {
        JsonElement render(Backend b, Request req, JsonObject rec);
    }

    private Views() {
    }

    static JsonElement number(JsonObject rec, String key) {
        String s = Store.str(rec, key);
        try {
            return new JsonPrimitive(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return JsonNull.INSTANCE;
        }
    }

    static boolean flag(JsonObject rec, String key) {
        String s = Store.str(rec, key);
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    /** Copy of a record without the internals; the fallback view. */
    static final View PLAIN = (b, req, rec) -> {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getKey().equals("password")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("date", Store.str(rec, "createDate"));
        return o;
    };

    static final View ID_NAME = (b, req, rec) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(rec, "id"));
        o.addProperty("name", Store.str(rec, "name"));
        return o;
    };

    static JsonElement area(Backend b, String id) {
        JsonObject a = b.store.get(Tables.AREA, id);
        if (a == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(a, "id"));
        o.addProperty("name", Store.str(a, "name"));
        o.addProperty("parentId", Store.str(a, "parentId"));
        return o;
    }

    static String areaName(Backend b, String id) {
        return Store.str(b.store.get(Tables.AREA, id), "name");
    }

    static String parentArea(Backend b, String id) {
        return Store.str(b.store.get(Tables.AREA, id), "parentId");
    }

    static int fans(Backend b, String userId) {
        return b.store.count(Tables.FOLLOW, "relationUserId", userId);
    }

    static int follows(Backend b, String userId) {
        return b.store.count(Tables.FOLLOW, "createBy", userId);
    }

    /** "3" when the caller follows the user, else "0". */
    static String followState(Backend b, Request req, String userId) {
        return req.userId != null && b.store.first(Tables.FOLLOW, "createBy", req.userId,
                "relationUserId", userId) != null ? "3" : "0";
    }

    /** The sys user object (QueryResponse.UserAccount and friends). */
    static final View USER = (b, req, u) -> {
        String id = Store.str(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("loginName", Store.str(u, "loginName"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("phone", Store.str(u, "phone"));
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("photo", Store.str(u, "photo"));
        o.addProperty("email", Store.str(u, "email"));
        o.add("lat", number(u, "lat"));
        o.add("lng", number(u, "lng"));
        o.addProperty("location", Store.str(u, "location"));
        o.addProperty("isApply", Store.str(u, "isApply"));
        o.addProperty("isRealName", flag(u, "isRealName"));
        o.addProperty("realName", Store.str(u, "realName"));
        o.addProperty("userType", Store.str(u, "officeId"));
        o.addProperty("officeId", Store.str(u, "officeId"));
        o.addProperty("typeName", Store.str(b.store.get(Tables.OFFICE, Store.str(u, "officeId")), "name"));
        o.addProperty("loginFlag", "1");
        String area3 = Store.str(u, "area3Id");
        o.add("area2", area(b, parentArea(b, area3)));
        o.add("area3", area(b, area3));
        o.add("area4", area(b, Store.str(u, "area4Id")));
        JsonObject info = new JsonObject();
        info.addProperty("address", Store.str(u, "userInfo.address"));
        info.addProperty("discribe", Store.str(u, "userInfo.discribe"));
        info.addProperty("balance", Store.num(u, "balance"));
        info.addProperty("fanCount", fans(b, id));
        info.addProperty("followCount", follows(b, id));
        info.addProperty("greatCount", b.store.where(Tables.NOTE_GREAT, "noteOwner", id).size());
        info.addProperty("evaluateCount", 0);
        info.addProperty("evaluateScore", 0);
        o.add("userInfo", info);
        return o;
    };

    /** UserInfoEntity.DataBean: the profile with the names of its areas and identity. */
    static final View USER_INFO = (b, req, u) -> {
        JsonObject o = new JsonObject();
        String area4 = Store.str(u, "area4Id");
        String area3 = Store.str(u, "area3Id");
        String area2 = parentArea(b, area3);
        o.addProperty("id", Store.str(u, "id"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("realName", Store.str(u, "realName"));
        o.addProperty("isRealName", Store.str(u, "isRealName"));
        o.addProperty("phone", Store.str(u, "phone"));
        o.addProperty("loginName", Store.str(u, "loginName"));
        o.addProperty("photo", Store.str(u, "photo"));
        o.addProperty("address", Store.str(u, "address"));
        o.addProperty("officeId", Store.str(u, "officeId"));
        o.addProperty("officeName", Store.str(b.store.get(Tables.OFFICE, Store.str(u, "officeId")), "name"));
        o.addProperty("areaId", area3);
        o.addProperty("areaName", areaName(b, area3));
        o.addProperty("streetId", area4);
        o.addProperty("streetName", areaName(b, area4));
        o.addProperty("cityName", areaName(b, area2));
        o.addProperty("provinceName", areaName(b, parentArea(b, area2)));
        o.addProperty("bankAccount", Store.str(u, "bankAccount"));
        o.addProperty("bankUserName", Store.str(u, "bankUserName"));
        o.add("lat", number(u, "lat"));
        o.add("lng", number(u, "lng"));
        o.addProperty("location", Store.str(u, "location"));
        o.addProperty("discribe", Store.str(u, "userInfo.discribe"));
        o.addProperty("fanCount", fans(b, Store.str(u, "id")));
        o.addProperty("followCount", follows(b, Store.str(u, "id")));
        o.addProperty("balance", Store.num(u, "balance"));
        return o;
    };

    /** LoginEntity.data: who logged in, and the session id. */
    static final View LOGIN = (b, req, u) -> {
        JsonObject o = USER.render(b, req, u).getAsJsonObject();
        o.addProperty("officeName", Store.str(b.store.get(Tables.OFFICE, Store.str(u, "officeId")), "name"));
        o.addProperty("sessionid", req.sessionId == null ? "" : req.sessionId);
        return o;
    };

    /** NewsEntity.DataBean. */
    static final View NEWS = (b, req, a) -> {
        String id = Store.str(a, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("image", Store.str(a, "image").isEmpty() ? Store.str(a, "imageUrl") : Store.str(a, "image"));
        o.addProperty("href", Store.str(a, "href"));
        o.addProperty("hits", (int) Store.num(a, "hits"));
        o.addProperty("commentCount", b.store.count(Tables.ARTICLE_COMMENT, "articleId", id));
        o.addProperty("date", Store.str(a, "createDate").length() >= 10 ? Store.str(a, "createDate").substring(0, 10) : "");
        o.addProperty("collection", req.userId != null && b.store.first(Tables.COLLECTION, "createBy", req.userId,
                "typeId", "1", "refId", id) != null);
        return o;
    };

    /** HomeEntity mapProductList item and ProductEntity item. */
    static final View PRODUCT = (b, req, p) -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(p, "id"));
        o.addProperty("name", Store.str(p, "name"));
        o.addProperty("imageUrl", Store.str(p, "imageUrl"));
        o.addProperty("customized", req.userId != null && b.store.first(Tables.USER_CUSTOMIZED,
                "createBy", req.userId, "productId", Store.str(p, "id")) != null);
        return o;
    };

    /**
     * The caller's state in a circle: "3" joined (or created it), "2" applied, "0" not joined.
     */
    static String circleState(Backend b, Request req, JsonObject circle) {
        if (req.userId == null) {
            return "0";
        }
        if (req.userId.equals(Store.str(circle, "createBy"))) {
            return "3";
        }
        JsonObject p = b.store.first(Tables.CIRCLE_PERSON, "circleId", Store.str(circle, "id"), "userId", req.userId);
        return p == null ? "0" : Store.str(p, "stateId");
    }

    static int members(Backend b, String circleId) {
        return 1 + b.store.count(Tables.CIRCLE_PERSON, "circleId", circleId, "stateId", "3");
    }

    /** Circle card: CircleListBean, CircleListEntity item. */
    static final View CIRCLE = (b, req, c) -> {
        String id = Store.str(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(c, "name"));
        o.addProperty("imageUrl", Store.str(c, "imageUrl"));
        o.addProperty("description", Store.str(c, "description"));
        o.addProperty("typeId", Store.str(c, "typeId"));
        o.addProperty("typeName", Store.str(b.store.get(Tables.CIRCLE_TYPE, Store.str(c, "typeId")), "name"));
        o.addProperty("createType", Store.str(c, "createBy").equals(req.userId) ? "1" : "0");
        o.addProperty("articleCount", b.store.count(Tables.NOTE, "agriCircleGroupId", id));
        o.addProperty("personCount", members(b, id));
        o.addProperty("isAdd", circleState(b, req, c));
        o.addProperty("notReadCount", 0);
        o.addProperty("identity", Store.str(c, "createBy").equals(req.userId) ? "3" : "0");
        o.addProperty("showTitle", false);
        return o;
    };

    /** Expert card: ExpertListBean. */
    static final View EXPERT = (b, req, u) -> {
        String id = Store.str(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("imageUrl", Store.str(u, "photo"));
        o.addProperty("articleCount", b.store.count(Tables.NOTE, "createBy", id));
        o.addProperty("personCount", fans(b, id));
        o.addProperty("isAdd", followState(b, req, id));
        o.addProperty("typeId", Store.str(u, "officeId"));
        o.addProperty("typeName", Store.str(b.store.get(Tables.OFFICE, Store.str(u, "officeId")), "name"));
        return o;
    };

    /** A circle post: FindRecommendEntity NoteBean, QuestOrNote item. */
    static final View NOTE = (b, req, n) -> {
        String id = Store.str(n, "id");
        JsonObject author = b.user(Store.str(n, "createBy"));
        JsonObject circle = b.store.get(Tables.CIRCLE, Store.str(n, "agriCircleGroupId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("content", Store.str(n, "content"));
        o.addProperty("date", Store.str(n, "createDate"));
        o.addProperty("address", Store.str(n, "location"));
        o.addProperty("userId", Store.str(n, "createBy"));
        o.addProperty("userName", Store.str(author, "name"));
        o.addProperty("userPhoto", Store.str(author, "photo"));
        o.addProperty("circleId", Store.str(circle, "id"));
        o.addProperty("circleName", Store.str(circle, "name"));
        o.addProperty("circleImageUrl", Store.str(circle, "imageUrl"));
        o.addProperty("articleCount", circle == null ? 0 : b.store.count(Tables.NOTE, "agriCircleGroupId", Store.str(circle, "id")));
        o.addProperty("personCount", circle == null ? 0 : members(b, Store.str(circle, "id")));
        o.addProperty("commentCount", b.store.count(Tables.NOTE_COMMENT, "agriCircleNotesId", id));
        o.addProperty("greatCount", b.store.count(Tables.NOTE_GREAT, "agriCircleNotesId", id, "agriCircleNotesCommentId", ""));
        o.addProperty("readCount", (int) Store.num(n, "readCount"));
        o.add("mbAttachmentList", b.attachmentList(Tables.NOTE, id));
        boolean great = req.userId != null && b.store.first(Tables.NOTE_GREAT, "agriCircleNotesId", id,
                "agriCircleNotesCommentId", "", "createBy", req.userId) != null;
        o.addProperty("greate", great);
        o.addProperty("isGreate", great);
        boolean my = Store.str(n, "createBy").equals(req.userId);
        o.addProperty("my", my);
        o.addProperty("isMy", my);
        String state = circle == null ? "0" : circleState(b, req, circle);
        o.addProperty("add", state);
        o.addProperty("isAdd", state);
        o.addProperty("showFootView", false);
        return o;
    };
}

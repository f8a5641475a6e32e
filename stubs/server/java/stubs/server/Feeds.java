/*
 * Stand-in for the app's backend, which can't be had: the handlers behind the main screen's tabs
 * (home page, circle recommendations, messages and friends). Each answer is computed from the
 * records saved before it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Custom handlers whose answers join several tables. */
final class Feeds {
    private Feeds() {
    }

    /** a/app/agriAppLogo/homePage: banner images and the caller's chosen crops. */
    static Object home(Backend b, Request req) {
        List<JsonObject> logos = b.store.all(Tables.APP_LOGO);
        Collections.sort(logos, Comparator.comparingDouble(r -> Store.num(r, "sort")));
        JsonArray logoList = new JsonArray();
        for (JsonObject l : logos) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(l, "id"));
            o.addProperty("imageUrl", Store.str(l, "imageUrl"));
            o.addProperty("href", Store.str(l, "href"));
            o.addProperty("title", Store.str(l, "title"));
            logoList.add(o);
        }
        JsonArray products = new JsonArray();
        if (req.userId != null) {
            for (JsonObject c : b.store.where(Tables.USER_CUSTOMIZED, "createBy", req.userId)) {
                JsonObject p = b.store.get(Tables.PRODUCT, Store.str(c, "productId"));
                if (p != null) {
                    products.add(Views.PRODUCT.render(b, req, p));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("mapLogoList", logoList);
        data.add("mapProductList", products);
        return Backend.ok("获取成功", data);
    }

    /** a/product/agriUserCustomized/phoneSave: adds a crop to the caller's home, once. */
    static Object addCustom(Backend b, Request req) throws Backend.Failure {
        String productId = req.param("product.id", "");
        if (b.store.get(Tables.PRODUCT, productId) == null) {
            throw new Backend.Failure("产品不存在");
        }
        if (b.store.first(Tables.USER_CUSTOMIZED, "createBy", req.userId, "productId", productId) == null) {
            b.saveFrom(Tables.USER_CUSTOMIZED, req, null);
        }
        return Backend.ok("定制成功", new JsonPrimitive(productId));
    }

    /** a/product/agriUserCustomized/phoneDelete: removes a crop from the caller's home. */
    static Object deleteCustom(Backend b, Request req) {
        for (JsonObject c : b.store.where(Tables.USER_CUSTOMIZED, "createBy", req.userId,
                "productId", req.param("product.id", ""))) {
            b.store.delete(Tables.USER_CUSTOMIZED, Store.str(c, "id"));
        }
        return Backend.ok("删除成功", new JsonPrimitive(""));
    }

    /**
     * a/supply/agriSupply/getSupplyPublishTimesRankTwo: the two products published most often in
     * supply listings, [{productId, productName, count}].
     */
    static Object supplyRank(Backend b, Request req) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : b.store.all(Tables.SUPPLY)) {
            String pid = Store.str(s, "productId");
            counts.put(pid, counts.containsKey(pid) ? counts.get(pid) + 1 : 1);
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        Collections.sort(entries, (x, y) -> y.getValue() - x.getValue());
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(2, entries.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("productId", e.getKey());
            o.addProperty("productName", Store.str(b.store.get(Tables.PRODUCT, e.getKey()), "name"));
            o.addProperty("count", e.getValue());
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** Users by how many registered with their invitation code, most first; earliest on ties. */
    static List<JsonObject> byInvited(Backend b, List<JsonObject> users) {
        final Map<String, Integer> invited = new LinkedHashMap<>();
        for (JsonObject u : b.store.all(Tables.USER)) {
            invited.put(Store.str(u, "id"), 0);
        }
        for (JsonObject u : b.store.all(Tables.USER)) {
            for (JsonObject inviter : b.store.where(Tables.USER, "code", Store.str(u, "inviteCode"))) {
                String id = Store.str(inviter, "id");
                invited.put(id, invited.get(id) + 1);
            }
        }
        List<JsonObject> out = new ArrayList<>(users);
        Collections.sort(out, (x, y) -> invited.get(Store.str(y, "id")) - invited.get(Store.str(x, "id")));
        return out;
    }

    /** Users who are gold brokers (their identity type says so), or all when none is. */
    static List<JsonObject> brokers(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : b.store.all(Tables.USER)) {
            if ("1".equals(Store.str(b.store.get(Tables.OFFICE, Store.str(u, "officeId")), "broker"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** /a/invitation/getDevUserNumberTwo: the two brokers who brought in most users. */
    static Object devUsersTwo(Backend b, Request req) {
        List<JsonObject> ranked = byInvited(b, brokers(b));
        return Backend.ok("获取成功", b.render(ranked.subList(0, Math.min(2, ranked.size())), Views.USER, req));
    }

    /** /a/invitation/getDevUserNumberAll: the brokers of an area, ranked, 15 per page. */
    static Object devUsersAll(Backend b, Request req) {
        List<JsonObject> inArea = new ArrayList<>();
        String area3 = req.param("area3Id", "");
        for (JsonObject u : brokers(b)) {
            if (area3.isEmpty() || area3.equals(Store.str(u, "area3Id"))) {
                inArea.add(u);
            }
        }
        List<JsonObject> ranked = byInvited(b, inArea);
        return Backend.ok("获取成功", b.render(Backend.slice(ranked, req.intParam("pageNo", 1), Backend.PAGE), Views.USER, req));
    }

    /**
     * a/circle/agriCircleNotes/findphoneListV2: circle posts, newest first, 15 a page, as type-1
     * rows; page 1 also carries a type-2 row of circles the caller has not joined and a type-3 row
     * of experts the caller does not follow.
     */
    static Object recommend(Backend b, Request req) {
        int pageNo = req.intParam("pageNo", 1);
        JsonArray data = new JsonArray();
        for (JsonObject n : Backend.slice(Backend.newestFirst(b.store.all(Tables.NOTE)), pageNo, Backend.PAGE)) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.add("note", Views.NOTE.render(b, req, n));
            data.add(row);
        }
        if (pageNo <= 1) {
            List<JsonObject> circles = new ArrayList<>();
            for (JsonObject c : Backend.newestFirst(b.store.all(Tables.CIRCLE))) {
                if ("0".equals(Views.circleState(b, req, c)) && circles.size() < 10) {
                    circles.add(c);
                }
            }
            List<JsonObject> experts = new ArrayList<>();
            for (JsonObject u : b.store.where(Tables.USER, "expert", "1")) {
                if (!Store.str(u, "id").equals(req.userId) && "0".equals(Views.followState(b, req, Store.str(u, "id")))) {
                    experts.add(u);
                }
            }
            JsonArray rows = new JsonArray();
            int at = Math.min(1, data.size());
            for (int i = 0; i < at; i++) {
                rows.add(data.get(i));
            }
            if (!circles.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("type", 2);
                row.add("circleList", b.render(circles, Views.CIRCLE, req));
                rows.add(row);
            }
            if (!experts.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("type", 3);
                row.add("expertList", b.render(experts, Views.EXPERT, req));
                rows.add(row);
            }
            for (int i = at; i < data.size(); i++) {
                rows.add(data.get(i));
            }
            data = rows;
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * a/circle/agriCirclePerson/circleTypeList: raw text {"data":{"id":"name",...},"result":true},
     * which the app splits on ":{", "}", "," and ":" (so the data map comes first).
     */
    static Object circleTypes(Backend b, Request req) {
        JsonObject types = new JsonObject();
        for (JsonObject t : b.store.all(Tables.CIRCLE_TYPE)) {
            types.addProperty(Store.str(t, "id"), Store.str(t, "name").replaceAll("[,:{}]", ""));
        }
        JsonObject o = new JsonObject();
        o.add("data", types);
        o.addProperty("result", true);
        return o;
    }

    /** a/circle/agriCircleGroup/saveBatch: creates (or edits) a circle; the creator owns it. */
    static Object saveCircle(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        JsonObject old = id.isEmpty() ? null : b.store.get(Tables.CIRCLE, id);
        if (old == null && req.param("name", "").isEmpty()) {
            throw new Backend.Failure("圈子名称不能为空");
        }
        if (old != null && !Store.str(old, "createBy").equals(req.userId)) {
            throw new Backend.Failure("只有圈主可以修改圈子");
        }
        b.saveFrom(Tables.CIRCLE, req, null);
        return Backend.ok(old == null ? "创建成功" : "修改成功", new JsonPrimitive(true));
    }

    /**
     * a/circle/agriCirclePerson/applyAdd: joins at once (data "true") unless the circle asks for
     * validation ("validate" = 1), which files a pending application and tells the owner.
     */
    static Object applyJoin(Backend b, Request req) throws Backend.Failure {
        JsonObject circle = b.store.get(Tables.CIRCLE, req.param("agriCircleGroup.id"));
        if (circle == null) {
            throw new Backend.Failure("圈子不存在");
        }
        String state = Views.circleState(b, req, circle);
        if ("3".equals(state)) {
            return Backend.ok("已经加入该圈子", new JsonPrimitive("true"));
        }
        boolean validate = "1".equals(Store.str(circle, "validate"));
        if (!"2".equals(state)) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("circleId", Store.str(circle, "id"));
            f.put("userId", req.userId);
            f.put("stateId", validate ? "2" : "3");
            b.store.save(Tables.CIRCLE_PERSON, f, req.userId);
            if (validate) {
                notify(b, Store.str(circle, "createBy"), req.userId, "6", "61",
                        "申请加入" + Store.str(circle, "name"), Store.str(circle, "id"));
            }
        }
        return validate ? Backend.ok("申请已提交,请等待圈主审核", new JsonPrimitive("false"))
                : Backend.ok("加入成功", new JsonPrimitive("true"));
    }

    /** a/circle/agriCircleNotesGreat/phoneSave: likes a post (or a comment), or takes it back. */
    static Object toggleGreat(Backend b, Request req) throws Backend.Failure {
        String noteId = req.param("agriCircleNotes.id", "");
        JsonObject note = b.store.get(Tables.NOTE, noteId);
        if (note == null) {
            throw new Backend.Failure("动态不存在");
        }
        String commentId = req.param("agriCircleNotesComment.id", "");
        JsonObject mine = b.store.first(Tables.NOTE_GREAT, "agriCircleNotesId", noteId,
                "agriCircleNotesCommentId", commentId, "createBy", req.userId);
        if (mine != null) {
            b.store.delete(Tables.NOTE_GREAT, Store.str(mine, "id"));
            return Backend.ok("已取消点赞", new JsonPrimitive("0"));
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("agriCircleNotesId", noteId);
        f.put("agriCircleNotesCommentId", commentId);
        f.put("noteOwner", Store.str(note, "createBy"));
        b.store.save(Tables.NOTE_GREAT, f, req.userId);
        notify(b, Store.str(note, "createBy"), req.userId, "2", "22", "赞了你的动态", noteId);
        return Backend.ok("点赞成功", new JsonPrimitive("1"));
    }

    /** a/relation/agriUserRelation/phoneFollow: follows a user, or stops following. */
    static Object toggleFollow(Backend b, Request req) throws Backend.Failure {
        String other = req.param("relationUser.id", "");
        if (b.user(other) == null) {
            throw new Backend.Failure("用户不存在");
        }
        JsonObject mine = b.store.first(Tables.FOLLOW, "createBy", req.userId, "relationUserId", other);
        if (mine != null) {
            b.store.delete(Tables.FOLLOW, Store.str(mine, "id"));
            return Backend.ok("已取消关注", new JsonPrimitive("0"));
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("relationUserId", other);
        b.store.save(Tables.FOLLOW, f, req.userId);
        notify(b, other, req.userId, "3", "31", "关注了你", req.userId);
        return Backend.ok("关注成功", new JsonPrimitive("1"));
    }

    // ---- messages and friends (contacts tab) ----------------------------------------------

    /** Leaves a message for a user; the message centre lists them by type (bTypeId). */
    static void notify(Backend b, String toUserId, String fromUserId, String bTypeId, String sTypeId,
                       String content, String refId) {
        if (toUserId == null || toUserId.isEmpty() || toUserId.equals(fromUserId)) {
            return;
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("toUserId", toUserId);
        f.put("fromUserId", fromUserId);
        f.put("bTypeId", bTypeId);
        f.put("sTypeId", sTypeId);
        f.put("content", content);
        f.put("refId", refId);
        f.put("readFlag", "0");
        b.store.save(Tables.MESSAGE, f, fromUserId);
    }

    /**
     * a/message/agriJpushMessage/firstList: one row per message type that the caller has messages
     * of, newest type first: {bTypeId, bTypeName, content, date, notReadCount, fromUserName,
     * fromUserPhoto}.
     */
    static Object messageTypes(Backend b, Request req) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonObject m : Backend.newestFirst(b.store.where(Tables.MESSAGE, "toUserId", req.userId))) {
            String t = Store.str(m, "bTypeId");
            if (!byType.containsKey(t)) {
                byType.put(t, m);
                unread.put(t, 0);
            }
            if ("0".equals(Store.str(m, "readFlag"))) {
                unread.put(t, unread.get(t) + 1);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonObject> e : byType.entrySet()) {
            JsonObject m = e.getValue();
            JsonObject from = b.user(Store.str(m, "fromUserId"));
            JsonObject o = new JsonObject();
            o.addProperty("bTypeId", e.getKey());
            o.addProperty("bTypeName", Store.str(b.store.get("messageType", e.getKey()), "name"));
            o.addProperty("content", Store.str(m, "content"));
            o.addProperty("date", Store.str(m, "createDate"));
            o.addProperty("notReadCount", unread.get(e.getKey()));
            o.addProperty("fromUserName", Store.str(from, "name"));
            o.addProperty("fromUserPhoto", Store.str(from, "photo"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** One message as MessageListEntity reads it. */
    static final Views.View MESSAGE = (b, req, m) -> {
        JsonObject from = b.user(Store.str(m, "fromUserId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(m, "id"));
        o.addProperty("content", Store.str(m, "content"));
        o.addProperty("date", Store.str(m, "createDate"));
        o.addProperty("fromUserId", Store.str(m, "fromUserId"));
        o.addProperty("fromUserName", Store.str(from, "name"));
        o.addProperty("fromUserPhoto", Store.str(from, "photo"));
        o.addProperty("refId", Store.str(m, "refId"));
        o.addProperty("refContent", Store.str(m, "refContent"));
        o.addProperty("refUserName", Store.str(b.me(req), "name"));
        o.addProperty("sTypeId", Store.str(m, "sTypeId"));
        return o;
    };

    /** a/message/agriJpushMessage/secondList: a type's messages, newest first; marks them read. */
    static Object messagesOfType(Backend b, Request req) {
        List<JsonObject> all = Backend.newestFirst(b.store.where(Tables.MESSAGE, "toUserId", req.userId,
                "bTypeId", req.param("btypeId", "")));
        List<JsonObject> page = Backend.slice(all, req.intParam("pageNo", 1), Backend.PAGE);
        JsonArray data = b.render(page, MESSAGE, req);
        for (JsonObject m : page) {
            b.store.set(Tables.MESSAGE, Store.str(m, "id"), "readFlag", "1");
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * a/message/agriJpushMessage/notReadCountTotal (and notReadCountSecend with btypeId/refId):
     * data {notReadCount, circleId}.
     */
    static Object unreadCount(Backend b, Request req) {
        int n = 0;
        String type = req.param("btypeId", "");
        String ref = req.param("refId", "");
        for (JsonObject m : b.store.where(Tables.MESSAGE, "toUserId", req.userId, "readFlag", "0")) {
            if ((type.isEmpty() || type.equals(Store.str(m, "bTypeId")))
                    && (ref.isEmpty() || ref.equals(Store.str(m, "refId")))) {
                n++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("notReadCount", n);
        data.addProperty("circleId", ref);
        return Backend.ok("获取成功", data);
    }

    /** a/message/agriJpushMessage/deleteBType: deletes the caller's messages of a type. */
    static Object deleteMessageType(Backend b, Request req) {
        for (JsonObject m : b.store.where(Tables.MESSAGE, "toUserId", req.userId, "bTypeId", req.param("btypeId", ""))) {
            b.store.delete(Tables.MESSAGE, Store.str(m, "id"));
        }
        return Backend.ok("删除成功", new JsonPrimitive(""));
    }

    /** The other side of a friendship record, seen from the caller. */
    static String otherSide(JsonObject f, String me) {
        return me.equals(Store.str(f, "createBy")) ? Store.str(f, "relationUserId") : Store.str(f, "createBy");
    }

    /**
     * a/relation/agriUserRelation/phoneFriendList: accepted friends with their unread message
     * counts: [{id, userId, userName, userPhoto, phone, notReadCount}].
     */
    static Object friends(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject f : b.store.where(Tables.FRIEND, "validateFlag", "2")) {
            if (!req.userId.equals(Store.str(f, "createBy")) && !req.userId.equals(Store.str(f, "relationUserId"))) {
                continue;
            }
            String other = otherSide(f, req.userId);
            JsonObject u = b.user(other);
            JsonObject o = new JsonObject();
            o.addProperty("id", other);
            o.addProperty("userId", other);
            o.addProperty("userName", Store.str(u, "name"));
            o.addProperty("userPhoto", Store.str(u, "photo"));
            o.addProperty("phone", Store.str(u, "phone"));
            o.addProperty("notReadCount", b.store.count(Tables.MESSAGE, "toUserId", req.userId,
                    "fromUserId", other, "readFlag", "0"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** a/relation/agriUserRelation/addFriend: files a friend request and tells the other user. */
    static Object addFriend(Backend b, Request req) throws Backend.Failure {
        String other = req.param("relationUser.id", "");
        if (b.user(other) == null) {
            throw new Backend.Failure("用户不存在");
        }
        if (other.equals(req.userId)) {
            throw new Backend.Failure("不能添加自己为好友");
        }
        for (JsonObject f : b.store.all(Tables.FRIEND)) {
            if (other.equals(otherSide(f, req.userId)) && (req.userId.equals(Store.str(f, "createBy"))
                    || req.userId.equals(Store.str(f, "relationUserId")))) {
                if ("2".equals(Store.str(f, "validateFlag"))) {
                    throw new Backend.Failure("你们已经是好友了");
                }
            }
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("relationUserId", other);
        f.put("validateFlag", "0");
        JsonObject rec = b.store.save(Tables.FRIEND, f, req.userId);
        notify(b, other, req.userId, "5", "51", "请求添加你为好友", Store.str(rec, "id"));
        return Backend.ok("好友请求已发送", new JsonPrimitive(""));
    }

    /** a/relation/agriUserRelation/newFriendList: requests sent to the caller. */
    static Object newFriends(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject f : Backend.newestFirst(b.store.where(Tables.FRIEND, "relationUserId", req.userId))) {
            JsonObject u = b.user(Store.str(f, "createBy"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(f, "id"));
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("userName", Store.str(u, "name"));
            o.addProperty("userPhoto", Store.str(u, "photo"));
            o.addProperty("validateFlag", Store.str(f, "validateFlag"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** a/relation/agriUserRelation/replayFriendRequest: id, validateFlag (2 accept, 3 decline; 0 = pending). */
    static Object answerFriend(Backend b, Request req) throws Backend.Failure {
        JsonObject f = b.store.get(Tables.FRIEND, req.param("id"));
        if (f == null) {
            // the friend's profile screen answers with the requesting user's id
            f = b.store.first(Tables.FRIEND, "createBy", req.param("id", ""), "relationUserId", req.userId);
        }
        if (f == null || !req.userId.equals(Store.str(f, "relationUserId"))) {
            throw new Backend.Failure("好友请求不存在");
        }
        b.store.set(Tables.FRIEND, Store.str(f, "id"), "validateFlag", req.param("validateFlag", "2"));
        return Backend.ok("操作成功", new JsonPrimitive(req.param("validateFlag", "2")));
    }
}

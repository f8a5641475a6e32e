/*
 * Stand-in for the app's backend, which can't be had: the rows of the home area (news comments,
 * consultations and village-market posts, post details with comments and likes, crop zones,
 * collections, circle-invite messages, products, the planting web page's calls). Each answer is
 * computed from the records saved before it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Endpoint rows and handlers of the home area. */
final class HomeRows {
    static final String QUESTION = "questionNote";
    static final String QUESTION_COMMENT = "questionComment";
    static final String QUESTION_GREAT = "questionGreat";
    static final String ARTICLE_GREAT = "articleGreat";
    static final String PRODUCT_CATEGORY = "productCategory";
    static final String PRODUCT_SIGN = "productSign";
    static final String SALES = "agriSales";

    /** Message type of comments and likes (MessageFragment opens MessageCommentActivity for it). */
    static final String COMMENT_MESSAGE = "1";

    private HomeRows() {
    }

    /**
     * One kind of commentable post: its table, its comment and like tables and the names of the
     * reference fields the app sends ("agriQuestionnote.id", "agriQuestionnoteComment.id",
     * "agriQuestionnoteToComment.id"). Comments store the post under postKey+"Id", the top comment
     * they belong to under commentKey+"Id" and the comment they answer under toKey+"Id"; likes
     * store postKey+"Id" and commentKey+"Id" (empty for a like of the post).
     */
    static final class Kind {
        final String postTable;
        final String commentTable;
        final String greatTable;
        final String postKey;
        final String commentKey;
        final String toKey;
        /** First character of sTypeId of the messages it leaves ("1" consultation, "4" circle post). */
        final String messagePrefix;

        Kind(String postTable, String commentTable, String greatTable, String postKey, String commentKey,
             String toKey, String messagePrefix) {
            this.postTable = postTable;
            this.commentTable = commentTable;
            this.greatTable = greatTable;
            this.postKey = postKey;
            this.commentKey = commentKey;
            this.toKey = toKey;
            this.messagePrefix = messagePrefix;
        }
    }

    static final Kind QUESTIONS = new Kind(QUESTION, QUESTION_COMMENT, QUESTION_GREAT,
            "agriQuestionnote", "agriQuestionnoteComment", "agriQuestionnoteToComment", "1");
    static final Kind NOTES = new Kind(Tables.NOTE, Tables.NOTE_COMMENT, Tables.NOTE_GREAT,
            "agriCircleNotes", "agriCircleNotesComment", "agriCircleNotesToComment", "4");
    static final Kind ARTICLES = new Kind(Tables.ARTICLE, Tables.ARTICLE_COMMENT, ARTICLE_GREAT,
            "article", "articleComment", "articleToComment", "");

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- news articles: comments and likes ----
                Endpoints.row("a/cms/articleComment/phoneList", (b, req) -> comments(b, req, ARTICLES)).open(),
                Endpoints.row("a/cms/articleComment/phoneSave", (b, req) -> saveComment(b, req, ARTICLES)),
                Endpoints.row("a/cms/articleComment/phoneDelete", (b, req) -> deleteComment(b, req, ARTICLES)),
                Endpoints.row("a/cms/articleGreat/phoneSave", (b, req) -> toggleGreat(b, req, ARTICLES)),
                Endpoints.row("a/collection/agriCollection/saveBatch", HomeRows::toggleCollection),

                // ---- consultations and village-market posts ----
                Endpoints.row("a/question/agriQuestionnote/findphoneList", HomeRows::questions).open(),
                Endpoints.row("a/question/agriQuestionnote/saveBatch", HomeRows::saveQuestion),
                Endpoints.row("a/question/agriQuestionnote/phoneForm", (b, req) -> postDetail(b, req, QUESTIONS)).open(),
                Endpoints.delete("a/question/agriQuestionnote/phoneDelete", QUESTION),
                Endpoints.row("a/question/agriQuestionnoteComment/phoneList", (b, req) -> comments(b, req, QUESTIONS)).open(),
                Endpoints.row("a/question/agriQuestionnoteComment/phoneSave", (b, req) -> saveComment(b, req, QUESTIONS)),
                Endpoints.row("a/question/agriQuestionnoteComment/phoneDelete", (b, req) -> deleteComment(b, req, QUESTIONS)),
                Endpoints.row("a/question/agriQuestionnoteGreat/phoneSave", (b, req) -> toggleGreat(b, req, QUESTIONS)),
                Endpoints.row("a/product/agriUserCustomized/productInfo", HomeRows::zoneInfo),
                Endpoints.row("a/product/agriProductSign/sign", HomeRows::sign),

                // ---- circle post detail ----
                Endpoints.row("a/circle/agriCircleNotes/phoneForm", (b, req) -> postDetail(b, req, NOTES)).open(),
                Endpoints.row("a/circle/agriCircleNotesComment/phoneList", (b, req) -> comments(b, req, NOTES)).open(),
                Endpoints.row("a/circle/agriCircleNotesComment/phoneSave", (b, req) -> saveComment(b, req, NOTES)),
                Endpoints.row("a/circle/agriCircleNotesComment/phoneDelete", (b, req) -> deleteComment(b, req, NOTES)),
                Endpoints.row("a/circle/agriCircleNotesGreat/phoneList", HomeRows::noteLikers).open(),

                // ---- circle invitations and applications in the message centre ----
                Endpoints.row("a/circle/agriCirclePerson/newCircleList", HomeRows::circleRequests),
                Endpoints.row("a/circle/agriCirclePerson/reply", HomeRows::answerCircleRequest),

                // ---- products, crop picker and hot searches ----
                Endpoints.catalog("a/product/agriProductBigCatagory/productList", PRODUCT_CATEGORY, Views.ID_NAME,
                        "parentId", "parentId").open(),
                Endpoints.row("a/product/agriProductNew/productList", HomeRows::products).open(),
                Endpoints.row("a/search/agriSearch/phoneList", HomeRows::hotSearches).open(),

                // ---- the planting web page's calls ----
                Endpoints.row("a/agri/sales/oneClickPublish", HomeRows::oneClickPublish),
                Endpoints.row("external/upload", HomeRows::externalUpload)
        );
    }

    // ---- posts --------------------------------------------------------------------------------

    /** Distance in km between two positions (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static int greats(Backend b, Kind k, String postId, String commentId) {
        return b.store.count(k.greatTable, k.postKey + "Id", postId, k.commentKey + "Id", commentId);
    }

    static boolean liked(Backend b, Request req, Kind k, String postId, String commentId) {
        return req.userId != null && b.store.first(k.greatTable, k.postKey + "Id", postId,
                k.commentKey + "Id", commentId, "createBy", req.userId) != null;
    }

    /** QuestOrNoteEntity.DataBean. */
    static final Views.View QUESTION_VIEW = (b, req, q) -> {
        String id = Store.str(q, "id");
        JsonObject author = b.user(Store.str(q, "createBy"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userName", Store.str(author, "name"));
        o.addProperty("userPhoto", Store.str(author, "photo"));
        o.addProperty("productName", Store.str(b.store.get(Tables.PRODUCT, Store.str(q, "productId")), "name"));
        o.addProperty("content", Store.str(q, "content"));
        o.addProperty("address", Store.str(q, "location"));
        o.addProperty("date", Store.str(q, "createDate"));
        o.addProperty("readCount", (int) Store.num(q, "readCount"));
        o.addProperty("commentCount", b.store.count(QUESTION_COMMENT, "agriQuestionnoteId", id));
        o.addProperty("greatCount", greats(b, QUESTIONS, id, ""));
        o.addProperty("expert", Views.flag(author, "expert"));
        o.addProperty("greate", liked(b, req, QUESTIONS, id, ""));
        o.addProperty("my", Store.str(q, "createBy").equals(req.userId));
        o.add("mbAttachmentList", b.attachmentList(QUESTION, id));
        JsonObject store = b.store.first(MarketRows.PARTY, "createBy", Store.str(q, "createBy"));
        if (store != null) {
            // the author's store, which the post's detail opens
            o.addProperty("partyId", Store.str(store, "id"));
        }
        return o;
    };

    /**
     * a/question/agriQuestionnote/findphoneList: consultations (typeId 1) or exchanges (2) of a
     * product (or the village market), an area or a user; order 1 newest, 2 most read, liked and
     * commented, 3 nearest to lat/lng; 15 a page.
     */
    static Object questions(Backend b, Request req) {
        Map<String, String> filters = new LinkedHashMap<>();
        filters.put("typeId", "typeId");
        filters.put("product.id", "productId");
        filters.put("area3.id", "area3Id");
        filters.put("searchUser.id", "createBy");
        List<JsonObject> recs = b.filtered(QUESTION, req, filters, false);
        if (req.param("product.id", "").isEmpty()) {
            // without a product: crop posts only, not those of the village market
            recs.removeIf(q -> !"0".equals(Store.str(b.store.get(Tables.PRODUCT, Store.str(q, "productId")), "parentId")));
        }
        String order = req.param("order", "1");
        if ("2".equals(order)) {
            final Map<String, Double> heat = new LinkedHashMap<>();
            for (JsonObject q : recs) {
                String id = Store.str(q, "id");
                heat.put(id, Store.num(q, "readCount") + greats(b, QUESTIONS, id, "")
                        + b.store.count(QUESTION_COMMENT, "agriQuestionnoteId", id));
            }
            Collections.sort(recs, (x, y) -> Double.compare(heat.get(Store.str(y, "id")), heat.get(Store.str(x, "id"))));
        } else if ("3".equals(order)) {
            final double lat = parse(req.param("lat"));
            final double lng = parse(req.param("lng"));
            Collections.sort(recs, (x, y) -> Double.compare(
                    distance(lat, lng, Store.num(x, "lat"), Store.num(x, "lng")),
                    distance(lat, lng, Store.num(y, "lat"), Store.num(y, "lng"))));
        }
        recs = Backend.slice(recs, req.intParam("pageNo", 1), Backend.PAGE);
        return Backend.ok("获取成功", b.render(recs, QUESTION_VIEW, req));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** a/question/agriQuestionnote/saveBatch: a consultation or a market post, with photos. */
    static Object saveQuestion(Backend b, Request req) throws Backend.Failure {
        if (req.param("content", "").trim().isEmpty()) {
            throw new Backend.Failure("内容不能为空");
        }
        if (req.param("product.id", "").isEmpty()) {
            throw new Backend.Failure("请选择产品");
        }
        JsonObject rec = b.saveFrom(QUESTION, req, null);
        return Backend.ok("发布成功", new JsonPrimitive(Store.str(rec, "id")));
    }

    /**
     * phoneForm of a consultation or circle post (DetailContentEntity.DataBean); each read counts
     * once more.
     */
    static Object postDetail(Backend b, Request req, Kind k) throws Backend.Failure {
        String id = req.param("id", "");
        JsonObject post = b.store.get(k.postTable, id);
        if (post == null) {
            throw new Backend.Failure("内容不存在或已删除");
        }
        b.store.set(k.postTable, id, "readCount", String.valueOf((int) Store.num(post, "readCount") + 1));
        JsonObject author = b.user(Store.str(post, "createBy"));
        JsonObject o = new JsonObject();
        o.addProperty("userName", Store.str(author, "name"));
        o.addProperty("userPhoto", Store.str(author, "photo"));
        o.addProperty("content", Store.str(post, "content"));
        o.addProperty("date", Store.str(post, "createDate"));
        o.addProperty("readCount", (int) Store.num(post, "readCount"));
        o.addProperty("greate", liked(b, req, k, id, ""));
        o.add("mbAttachmentList", b.attachmentList(k.postTable, id));
        return Backend.ok("获取成功", o);
    }

    // ---- comments -----------------------------------------------------------------------------

    /** CommentDetailEntity.DataBean.MbCommentListBean: a reply, with whom it answers. */
    static JsonObject reply(Backend b, Request req, Kind k, JsonObject c) {
        JsonObject author = b.user(Store.str(c, "createBy"));
        JsonObject to = b.store.get(k.commentTable, Store.str(c, k.toKey + "Id"));
        JsonObject toUser = to == null ? null : b.user(Store.str(to, "createBy"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("userId", Store.str(c, "createBy"));
        o.addProperty("userName", Store.str(author, "name"));
        o.addProperty("userPhoto", Store.str(author, "photo"));
        o.addProperty("toUserId", Store.str(toUser, "id"));
        o.addProperty("toUserName", Store.str(toUser, "name"));
        o.addProperty("content", Store.str(c, "content"));
        o.addProperty("date", Store.str(c, "createDate"));
        o.addProperty("expert", Views.flag(author, "expert"));
        o.addProperty("my", Store.str(c, "createBy").equals(req.userId));
        return o;
    }

    /**
     * Comment list of a post: top comments newest first, 15 a page, each with its likes and its
     * replies oldest first.
     */
    static Object comments(Backend b, Request req, Kind k) {
        String postId = req.param(k.postKey + ".id", "");
        List<JsonObject> top = Backend.newestFirst(b.store.where(k.commentTable, k.postKey + "Id", postId,
                k.commentKey + "Id", ""));
        JsonArray data = new JsonArray();
        for (JsonObject c : Backend.slice(top, req.intParam("pageNo", 1), Backend.PAGE)) {
            String id = Store.str(c, "id");
            JsonObject author = b.user(Store.str(c, "createBy"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("userId", Store.str(c, "createBy"));
            o.addProperty("userName", Store.str(author, "name"));
            o.addProperty("userPhoto", Store.str(author, "photo"));
            o.addProperty("content", Store.str(c, "content"));
            o.addProperty("date", Store.str(c, "createDate"));
            o.addProperty("greatCount", greats(b, k, postId, id));
            o.addProperty("expert", Views.flag(author, "expert"));
            o.addProperty("greate", liked(b, req, k, postId, id));
            o.addProperty("my", Store.str(c, "createBy").equals(req.userId));
            JsonArray replies = new JsonArray();
            for (JsonObject r : b.store.where(k.commentTable, k.commentKey + "Id", id)) {
                replies.add(reply(b, req, k, r));
            }
            o.add("mbCommentList", replies);
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * Saves a comment on a post, or a reply under a top comment (commentKey.id) answering a
     * comment (toKey.id); the post's author and the answered user get a message.
     */
    static Object saveComment(Backend b, Request req, Kind k) throws Backend.Failure {
        String postId = req.param(k.postKey + ".id", "");
        JsonObject post = b.store.get(k.postTable, postId);
        if (post == null) {
            throw new Backend.Failure("内容不存在或已删除");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Backend.Failure("评论内容不能为空");
        }
        String mainId = req.param(k.commentKey + ".id", "");
        String toId = req.param(k.toKey + ".id", "");
        if (!mainId.isEmpty() && b.store.get(k.commentTable, mainId) == null) {
            throw new Backend.Failure("评论不存在或已删除");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put(k.postKey + "Id", postId);
        f.put(k.commentKey + "Id", mainId);
        f.put(k.toKey + "Id", toId.isEmpty() ? mainId : toId);
        f.put("content", content);
        JsonObject c = b.store.save(k.commentTable, f, req.userId);
        if (!k.messagePrefix.isEmpty()) {
            Feeds.notify(b, Store.str(post, "createBy"), req.userId, COMMENT_MESSAGE, k.messagePrefix + "1",
                    "评论了你: " + content, postId);
            JsonObject to = b.store.get(k.commentTable, toId.isEmpty() ? mainId : toId);
            if (to != null && !Store.str(to, "createBy").equals(Store.str(post, "createBy"))) {
                Feeds.notify(b, Store.str(to, "createBy"), req.userId, COMMENT_MESSAGE, k.messagePrefix + "2",
                        "回复了你: " + content, postId);
            }
        }
        return Backend.ok(mainId.isEmpty() ? "评论成功" : "回复成功", new JsonPrimitive(Store.str(c, "id")));
    }

    /** Deletes the caller's own comment (with the replies under it) by id. */
    static Object deleteComment(Backend b, Request req, Kind k) throws Backend.Failure {
        String id = req.param("id", "");
        JsonObject c = b.store.get(k.commentTable, id);
        if (c == null) {
            throw new Backend.Failure("评论不存在或已删除");
        }
        if (!Store.str(c, "createBy").equals(req.userId)) {
            throw new Backend.Failure("只能删除自己的评论");
        }
        for (JsonObject r : b.store.where(k.commentTable, k.commentKey + "Id", id)) {
            b.store.delete(k.commentTable, Store.str(r, "id"));
        }
        b.store.delete(k.commentTable, id);
        return Backend.ok("删除成功", new JsonPrimitive(id));
    }

    /** Likes a post (empty commentKey.id) or one of its comments, or takes the like back. */
    static Object toggleGreat(Backend b, Request req, Kind k) throws Backend.Failure {
        String postId = req.param(k.postKey + ".id", "");
        JsonObject post = b.store.get(k.postTable, postId);
        if (post == null) {
            throw new Backend.Failure("内容不存在或已删除");
        }
        String commentId = req.param(k.commentKey + ".id", "");
        JsonObject mine = b.store.first(k.greatTable, k.postKey + "Id", postId, k.commentKey + "Id", commentId,
                "createBy", req.userId);
        if (mine != null) {
            b.store.delete(k.greatTable, Store.str(mine, "id"));
            return Backend.ok("已取消点赞", new JsonPrimitive("0"));
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put(k.postKey + "Id", postId);
        f.put(k.commentKey + "Id", commentId);
        b.store.save(k.greatTable, f, req.userId);
        if (!k.messagePrefix.isEmpty()) {
            JsonObject liked = commentId.isEmpty() ? post : b.store.get(k.commentTable, commentId);
            Feeds.notify(b, Store.str(liked, "createBy"), req.userId, COMMENT_MESSAGE, k.messagePrefix + "3",
                    "赞了你", postId);
        }
        return Backend.ok("点赞成功", new JsonPrimitive("1"));
    }

    /** a/circle/agriCircleNotesGreat/phoneList: who liked a circle post, [{name, photo}]. */
    static Object noteLikers(Backend b, Request req) {
        List<JsonObject> likes = Backend.newestFirst(b.store.where(Tables.NOTE_GREAT,
                "agriCircleNotesId", req.param("agriCircleNotes.id", ""), "agriCircleNotesCommentId", ""));
        JsonArray data = new JsonArray();
        for (JsonObject l : Backend.slice(likes, req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject u = b.user(Store.str(l, "createBy"));
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(u, "name"));
            o.addProperty("photo", Store.str(u, "photo"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * a/collection/agriCollection/saveBatch: collects an article (typeId 1) or a post (typeId 2),
     * or takes it out of the collection when it is there already.
     */
    static Object toggleCollection(Backend b, Request req) throws Backend.Failure {
        String typeId = req.param("typeId", "");
        String refId = req.param("refId", "");
        String table = "1".equals(typeId) ? Tables.ARTICLE : QUESTION;
        if (b.store.get(table, refId) == null && b.store.get(Tables.NOTE, refId) == null) {
            throw new Backend.Failure("内容不存在或已删除");
        }
        JsonObject mine = b.store.first(Tables.COLLECTION, "createBy", req.userId, "typeId", typeId, "refId", refId);
        if (mine != null) {
            b.store.delete(Tables.COLLECTION, Store.str(mine, "id"));
            return Backend.ok("已取消收藏", new JsonPrimitive("0"));
        }
        b.saveFrom(Tables.COLLECTION, req, null);
        return Backend.ok("收藏成功", new JsonPrimitive("1"));
    }

    // ---- crop zones ---------------------------------------------------------------------------

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * a/product/agriUserCustomized/productInfo: the zone's name and picture, its users (who chose
     * the crop, posted or signed in there) and how many of them are experts, and whether the
     * caller signed in today.
     */
    static Object zoneInfo(Backend b, Request req) throws Backend.Failure {
        String productId = req.param("productId", "");
        JsonObject product = b.store.get(Tables.PRODUCT, productId);
        if (product == null) {
            throw new Backend.Failure("专区不存在");
        }
        Set<String> users = new LinkedHashSet<>();
        for (JsonObject c : b.store.where(Tables.USER_CUSTOMIZED, "productId", productId)) {
            users.add(Store.str(c, "createBy"));
        }
        for (JsonObject q : b.store.where(QUESTION, "productId", productId)) {
            users.add(Store.str(q, "createBy"));
        }
        for (JsonObject s : b.store.where(PRODUCT_SIGN, "productId", productId)) {
            users.add(Store.str(s, "createBy"));
        }
        int experts = 0;
        for (String u : users) {
            if (Views.flag(b.user(u), "expert")) {
                experts++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", Store.str(product, "name"));
        o.addProperty("imageUrl", Store.str(product, "imageUrl"));
        o.addProperty("userCount", users.size());
        o.addProperty("expertCount", experts);
        o.addProperty("sign", b.store.first(PRODUCT_SIGN, "productId", productId, "createBy", req.userId,
                "day", today()) != null);
        return Backend.ok("获取成功", o);
    }

    /** a/product/agriProductSign/sign: the caller's daily sign-in in a zone, once a day. */
    static Object sign(Backend b, Request req) throws Backend.Failure {
        String productId = req.param("agriProduct.id", "");
        if (b.store.get(Tables.PRODUCT, productId) == null) {
            throw new Backend.Failure("专区不存在");
        }
        if (b.store.first(PRODUCT_SIGN, "productId", productId, "createBy", req.userId, "day", today()) != null) {
            throw new Backend.Failure("今天已经签到过了");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("productId", productId);
        f.put("day", today());
        b.store.save(PRODUCT_SIGN, f, req.userId);
        return Backend.ok("签到成功", new JsonPrimitive("1"));
    }

    // ---- circle requests ----------------------------------------------------------------------

    /**
     * a/circle/agriCirclePerson/newCircleList: applications to the caller's circles ("Q", agreed
     * "S") and invitations of the caller into circles ("Y"), newest first, 15 a page.
     */
    static Object circleRequests(Backend b, Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : b.store.all(Tables.CIRCLE_PERSON)) {
            JsonObject circle = b.store.get(Tables.CIRCLE, Store.str(p, "circleId"));
            if (circle == null) {
                continue;
            }
            String state = Store.str(p, "stateId");
            boolean toMyCircle = req.userId.equals(Store.str(circle, "createBy"))
                    && !req.userId.equals(Store.str(p, "createBy"))
                    && ("2".equals(state) || "1".equals(Store.str(p, "answered")));
            boolean inviteOfMe = req.userId.equals(Store.str(p, "userId")) && "1".equals(Store.str(p, "stateId"));
            if (toMyCircle || inviteOfMe) {
                out.add(p);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : Backend.slice(Backend.newestFirst(out), req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject circle = b.store.get(Tables.CIRCLE, Store.str(p, "circleId"));
            boolean invite = "1".equals(Store.str(p, "stateId"));
            JsonObject from = b.user(invite ? Store.str(p, "createBy") : Store.str(p, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(p, "id"));
            o.addProperty("circleId", Store.str(circle, "id"));
            o.addProperty("circleName", Store.str(circle, "name"));
            o.addProperty("userName", Store.str(from, "name"));
            o.addProperty("userPhoto", Store.str(from, "photo"));
            o.addProperty("message", invite ? "邀请你加入" : "申请加入你的圈子");
            String state = invite ? "Y" : "3".equals(Store.str(p, "stateId")) ? "S" : "Q";
            o.addProperty("stateId", state);
            o.addProperty("stateName", "S".equals(state) ? "已同意" : "同意");
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * a/circle/agriCirclePerson/reply: the circle's owner agrees to an application, or the invited
     * user to an invitation (stateId "S"); the person becomes a member.
     */
    static Object answerCircleRequest(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        JsonObject p = b.store.get(Tables.CIRCLE_PERSON, id);
        if (p == null) {
            throw new Backend.Failure("申请不存在");
        }
        JsonObject circle = b.store.get(Tables.CIRCLE, Store.str(p, "circleId"));
        boolean owner = circle != null && req.userId.equals(Store.str(circle, "createBy"));
        boolean invited = req.userId.equals(Store.str(p, "userId")) && "1".equals(Store.str(p, "stateId"));
        if (!owner && !invited) {
            throw new Backend.Failure("无权处理该申请");
        }
        if ("3".equals(Store.str(p, "stateId"))) {
            return Backend.ok("已同意", new JsonPrimitive("S"));
        }
        if (!"S".equals(req.param("stateId", ""))) {
            b.store.delete(Tables.CIRCLE_PERSON, id);
            return Backend.ok("已拒绝", new JsonPrimitive(req.param("stateId", "")));
        }
        b.store.set(Tables.CIRCLE_PERSON, id, "stateId", "3");
        b.store.set(Tables.CIRCLE_PERSON, id, "answered", "1");
        Feeds.notify(b, owner ? Store.str(p, "userId") : Store.str(circle, "createBy"), req.userId, "6", "62",
                (owner ? "同意你加入" : "已加入") + Store.str(circle, "name"), Store.str(circle, "id"));
        return Backend.ok("已同意", new JsonPrimitive("S"));
    }

    // ---- products -----------------------------------------------------------------------------

    /** Category id of the caller's own chosen crops (the first entry of the crop picker). */
    static final String MY_CROPS = "55555";

    /**
     * a/product/agriProductNew/productList: the caller's chosen crops (parentId 55555), the crops of
     * a category, every crop (no or an unknown category), or those whose name contains "search".
     */
    static Object products(Backend b, Request req) {
        String parentId = req.param("parentId", "");
        String search = req.param("search", "");
        boolean category = b.store.get(PRODUCT_CATEGORY, parentId) != null && !MY_CROPS.equals(parentId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : b.store.all(Tables.PRODUCT)) {
            if (!"0".equals(Store.str(p, "parentId"))) {
                continue;
            }
            if (!search.isEmpty()) {
                if (Store.str(p, "name").contains(search)) {
                    out.add(p);
                }
            } else if (MY_CROPS.equals(parentId)) {
                if (req.userId != null && b.store.first(Tables.USER_CUSTOMIZED, "createBy", req.userId,
                        "productId", Store.str(p, "id")) != null) {
                    out.add(p);
                }
            } else if (!category || parentId.equals(Store.str(p, "categoryId"))) {
                out.add(p);
            }
        }
        return Backend.ok(out.isEmpty() && !search.isEmpty() ? "没有找到相关产品" : "获取成功",
                b.render(out, Views.PRODUCT, req));
    }

    /** a/search/agriSearch/phoneList: hot words, the crops offered most often in supply first. */
    static Object hotSearches(Backend b, Request req) {
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : b.store.all(Tables.SUPPLY)) {
            String name = Store.str(b.store.get(Tables.PRODUCT, Store.str(s, "productId")), "name");
            if (!name.isEmpty()) {
                counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
            }
        }
        List<String> names = new ArrayList<>(counts.keySet());
        Collections.sort(names, (x, y) -> counts.get(y) - counts.get(x));
        JsonArray data = new JsonArray();
        for (String n : names.subList(0, Math.min(10, names.size()))) {
            data.add(n);
        }
        return Backend.ok("获取成功", data);
    }

    // ---- planting web page --------------------------------------------------------------------

    /** a/agri/sales/oneClickPublish: keeps the plot's harvest offer sent by the planting page. */
    static Object oneClickPublish(Backend b, Request req) throws Backend.Failure {
        if (req.param("MassifName", "").isEmpty() || req.param("CropsType", "").isEmpty()) {
            throw new Backend.Failure("地块信息不完整");
        }
        b.saveFrom(SALES, req, null);
        return Backend.ok("发布成功", new JsonPrimitive(req.param("MassifName", "")));
    }

    /** external/upload: keeps the plot photo (part "file") and answers its path. */
    static Object externalUpload(Backend b, Request req) throws Backend.Failure {
        List<String> files = req.files.get("file");
        if (files == null || files.isEmpty()) {
            throw new Backend.Failure("请选择图片");
        }
        return Backend.ok("上传成功", new JsonPrimitive(files.get(0)));
    }
}

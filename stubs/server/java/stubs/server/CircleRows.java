/*
 * Stand-in for the app's backend, which can't be had: the rows of the circles area (a circle's
 * page, members, roles, invitations, announcements, albums and photos,
 * searching circles and experts, a user's circles, a circle's posts and their new comments and
 * likes). Every answer is computed from the records saved before it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rows of the circle screens. */
final class CircleRows {
    /** Announcements: agriCircleGroupId, title, content, isTop, imageUrl. */
    static final String ANNOUNCEMENT = "circleAnnouncement";
    /** Albums: agriCircleGroupId, name. */
    static final String ALBUM = "circleAlbum";
    /** Photos: albumId, imageUrl. */
    static final String PHOTO = "circlePhoto";

    /**
     * Membership records (Tables.CIRCLE_PERSON) hold circleId, userId and stateId: "1" invited
     * (by the record's creator), "2" applied, "3" joined.
     */
    private static final String INVITED = "1";
    private static final String APPLIED = "2";
    private static final String JOINED = "3";

    private CircleRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- a circle: page, role, members, leaving ----
                Endpoints.row("a/circle/agriCircleGroup/phoneForm", CircleRows::circleForm),
                Endpoints.row("a/circle/agriCirclePerson/getRole", CircleRows::role),
                Endpoints.row("a/circle/agriCirclePerson/findUserPhoneList", CircleRows::members),
                Endpoints.row("a/circle/agriCircleGroup/phoneDelete", CircleRows::leaveOrDissolve),
                Endpoints.row("a/circle/agriCircleGroup/saveBackGroundImageUrl", CircleRows::saveBackground),
                Endpoints.row("a/circle/agriCircleNotes/findphoneList", CircleRows::circleNotes),
                Endpoints.row("a/message/agriJpushMessage/findCircleSecondList", CircleRows::circleNoteNews),

                // ---- lists of circles: mine, a user's, search ----
                Endpoints.row("a/circle/agriCirclePerson/queryMyCircleList", CircleRows::myCircles),
                Endpoints.row("a/circle/agriCirclePerson/findUserPhoneCircleList", CircleRows::userCircles),
                Endpoints.row("a/circle/agriCirclePerson/recommendCircleList", CircleRows::search),

                // ---- invitations (newCircleList and reply are HomeRows') ----
                Endpoints.row("a/circle/agriCirclePerson/invitationAdd", CircleRows::invite),

                // ---- announcements ----
                Endpoints.row("a/circle/agriCircleAnnouncement/phoneList", CircleRows::announcements),
                Endpoints.row("a/circle/agriCircleAnnouncement/phoneForm", CircleRows::announcement),
                Endpoints.row("a/circle/agriCircleAnnouncement/phoneSave", CircleRows::saveAnnouncement),
                Endpoints.row("a/circle/agriCircleAnnouncement/phoneDelete", CircleRows::deleteAnnouncement),

                // ---- albums and photos ----
                Endpoints.row("a/circle/agriCircleAlbum/phoneList", CircleRows::albums),
                Endpoints.row("a/circle/agriCircleAlbum/phoneSave", CircleRows::saveAlbum),
                Endpoints.row("a/circle/agriCircleAlbum/phoneDelete", CircleRows::deleteAlbum),
                Endpoints.row("a/circle/agriCirclePhoto/phoneList", CircleRows::photos),
                Endpoints.row("a/circle/agriCirclePhoto/saveBatch", CircleRows::savePhotos),
                Endpoints.row("a/circle/agriCirclePhoto/phoneDelete", CircleRows::deletePhoto)
        );
    }

    // ---- helpers ----------------------------------------------------------------------------

    static JsonObject circle(Backend b, String id) throws Backend.Failure {
        JsonObject c = b.store.get(Tables.CIRCLE, id);
        if (c == null) {
            throw new Backend.Failure("圈子不存在");
        }
        return c;
    }

    static boolean isOwner(Request req, JsonObject circle) {
        return req.userId != null && req.userId.equals(Store.str(circle, "createBy"));
    }

    /** The caller's joined membership record in the circle, or null. */
    static JsonObject membership(Backend b, String circleId, String userId) {
        return b.store.first(Tables.CIRCLE_PERSON, "circleId", circleId, "userId", userId, "stateId", JOINED);
    }

    static boolean isMember(Backend b, Request req, JsonObject circle) {
        return isOwner(req, circle) || membership(b, Store.str(circle, "id"), req.userId) != null;
    }

    static void mustBeOwner(Request req, JsonObject circle, String message) throws Backend.Failure {
        if (!isOwner(req, circle)) {
            throw new Backend.Failure(message);
        }
    }

    static void mustBeMember(Backend b, Request req, JsonObject circle) throws Backend.Failure {
        if (!isMember(b, req, circle)) {
            throw new Backend.Failure("您还不是该圈子的成员");
        }
    }

    /** Circles the user created or joined, newest first. */
    static List<JsonObject> circlesOf(Backend b, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Backend.newestFirst(b.store.all(Tables.CIRCLE))) {
            if (userId.equals(Store.str(c, "createBy")) || membership(b, Store.str(c, "id"), userId) != null) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- a circle ---------------------------------------------------------------------------

    /**
     * a/circle/agriCircleGroup/phoneForm: {id, name, imageUrl, createDate, description}. The id
     * may also name an application/invitation record, whose circle is then shown.
     */
    static Object circleForm(Backend b, Request req) throws Backend.Failure {
        String id = req.param("id", "");
        JsonObject c = b.store.get(Tables.CIRCLE, id);
        if (c == null) {
            JsonObject p = b.store.get(Tables.CIRCLE_PERSON, id);
            c = circle(b, Store.str(p, "circleId"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("name", Store.str(c, "name"));
        o.addProperty("imageUrl", Store.str(c, "imageUrl"));
        o.addProperty("backGroundImageUrl", Store.str(c, "backGroundImageUrl"));
        o.addProperty("createDate", Store.str(c, "createDate"));
        o.addProperty("description", Store.str(c, "description"));
        return Backend.ok("获取成功", o);
    }

    /** a/circle/agriCirclePerson/getRole: data "3" owner, "1" member, "2" applied, "0" none. */
    static Object role(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        String role;
        if (isOwner(req, c)) {
            role = "3";
        } else if (isMember(b, req, c)) {
            role = "1";
        } else if (b.store.first(Tables.CIRCLE_PERSON, "circleId", Store.str(c, "id"), "userId", req.userId,
                "stateId", APPLIED) != null) {
            role = "2";
        } else {
            role = "0";
        }
        return Backend.ok("获取成功", new JsonPrimitive(role));
    }

    /** a/circle/agriCirclePerson/findUserPhoneList: the owner, then the members: [{userId, userName, userPhoto, roleName}]. */
    static Object members(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        JsonArray data = new JsonArray();
        data.add(member(b, Store.str(c, "createBy"), "圈主"));
        for (JsonObject p : b.store.where(Tables.CIRCLE_PERSON, "circleId", Store.str(c, "id"), "stateId", JOINED)) {
            data.add(member(b, Store.str(p, "userId"), "成员"));
        }
        return Backend.ok("获取成功", data);
    }

    static JsonObject member(Backend b, String userId, String roleName) {
        JsonObject u = b.user(userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("userName", Store.str(u, "name"));
        o.addProperty("userPhoto", Store.str(u, "photo"));
        o.addProperty("roleName", roleName);
        return o;
    }

    /**
     * a/circle/agriCircleGroup/phoneDelete: the owner dissolves the circle (with its members,
     * announcements and albums); a member leaves it.
     */
    static Object leaveOrDissolve(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("id", ""));
        String id = Store.str(c, "id");
        if (isOwner(req, c)) {
            for (JsonObject p : b.store.where(Tables.CIRCLE_PERSON, "circleId", id)) {
                b.store.delete(Tables.CIRCLE_PERSON, Store.str(p, "id"));
            }
            for (JsonObject a : b.store.where(ANNOUNCEMENT, "agriCircleGroupId", id)) {
                b.store.delete(ANNOUNCEMENT, Store.str(a, "id"));
            }
            for (JsonObject a : b.store.where(ALBUM, "agriCircleGroupId", id)) {
                dropAlbum(b, Store.str(a, "id"));
            }
            b.store.delete(Tables.CIRCLE, id);
            return Backend.ok("圈子已解散", new JsonPrimitive(id));
        }
        JsonObject mine = membership(b, id, req.userId);
        if (mine == null) {
            throw new Backend.Failure("您不在该圈子中");
        }
        b.store.delete(Tables.CIRCLE_PERSON, Store.str(mine, "id"));
        return Backend.ok("已退出圈子", new JsonPrimitive(id));
    }

    /** a/circle/agriCircleGroup/saveBackGroundImageUrl: the owner sets the circle's cover picture. */
    static Object saveBackground(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("id", ""));
        mustBeOwner(req, c, "只有圈主可以修改封面");
        List<String> files = req.allFiles();
        if (files.isEmpty()) {
            throw new Backend.Failure("请选择封面图片");
        }
        b.store.set(Tables.CIRCLE, Store.str(c, "id"), "backGroundImageUrl", files.get(0));
        return Backend.ok("上传成功", new JsonPrimitive(files.get(0)));
    }

    /** a/circle/agriCircleNotes/findphoneList: the circle's posts, newest first, 15 a page. */
    static Object circleNotes(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        List<JsonObject> notes = Backend.newestFirst(b.store.where(Tables.NOTE, "agriCircleGroupId", Store.str(c, "id")));
        return Backend.ok("获取成功", b.render(Backend.slice(notes, req.intParam("pageNo", 1), Backend.PAGE), Views.NOTE, req));
    }

    /**
     * a/message/agriJpushMessage/findCircleSecondList: comments (sTypeId 420) and likes (421) that
     * others left on the caller's posts in circle refId, newest first:
     * [{content, date, fromUserName, fromUserPhoto, refContent, refDtlId, refImageUrl, sTypeId}].
     */
    static Object circleNoteNews(Backend b, Request req) {
        String circleId = req.param("refId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : b.store.where(Tables.NOTE, "agriCircleGroupId", circleId, "createBy", req.userId)) {
            String noteId = Store.str(n, "id");
            for (JsonObject cm : b.store.where(Tables.NOTE_COMMENT, "agriCircleNotesId", noteId)) {
                if (!req.userId.equals(Store.str(cm, "createBy"))) {
                    rows.add(news(b, n, cm, Store.str(cm, "content"), "420"));
                }
            }
            for (JsonObject g : b.store.where(Tables.NOTE_GREAT, "agriCircleNotesId", noteId, "agriCircleNotesCommentId", "")) {
                if (!req.userId.equals(Store.str(g, "createBy"))) {
                    rows.add(news(b, n, g, "赞了你的动态", "421"));
                }
            }
        }
        rows.sort((x, y) -> Long.compare(Long.parseLong(Store.str(y, "seq")), Long.parseLong(Store.str(x, "seq"))));
        JsonArray data = new JsonArray();
        for (JsonObject o : Backend.slice(rows, req.intParam("pageNo", 1), Backend.PAGE)) {
            o.remove("seq");
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    static JsonObject news(Backend b, JsonObject note, JsonObject act, String content, String sTypeId) {
        JsonObject from = b.user(Store.str(act, "createBy"));
        List<String> images = b.attachments(Tables.NOTE, Store.str(note, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("date", Store.str(act, "createDate"));
        o.addProperty("fromUserName", Store.str(from, "name"));
        o.addProperty("fromUserPhoto", Store.str(from, "photo"));
        o.addProperty("refContent", Store.str(note, "content"));
        o.addProperty("refDtlId", Store.str(note, "id"));
        o.addProperty("refImageUrl", images.isEmpty() ? "" : images.get(0));
        o.addProperty("sTypeId", sTypeId);
        // Record ids grow with each save, so they order the rows by time.
        o.addProperty("seq", Store.str(act, "id"));
        return o;
    }

    // ---- lists of circles ---------------------------------------------------------------------

    /**
     * a/circle/agriCirclePerson/queryMyCircleList: type 1 = the circles the caller created; any
     * other type = the caller's circles (created or joined) of that circle type.
     */
    static Object myCircles(Backend b, Request req) {
        String type = req.param("type", "1");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : circlesOf(b, req.userId)) {
            if ("1".equals(type) ? req.userId.equals(Store.str(c, "createBy")) : type.equals(Store.str(c, "typeId"))) {
                out.add(c);
            }
        }
        return Backend.ok("获取成功", b.render(out, Views.CIRCLE, req));
    }

    /** a/circle/agriCirclePerson/findUserPhoneCircleList: the circles a user created or joined, 15 a page. */
    static Object userCircles(Backend b, Request req) throws Backend.Failure {
        String userId = req.param("searchUser.id", "");
        if (b.user(userId) == null) {
            throw new Backend.Failure("用户不存在");
        }
        List<JsonObject> circles = circlesOf(b, userId);
        return Backend.ok("获取成功", b.render(Backend.slice(circles, req.intParam("pageNo", 1), Backend.PAGE), Views.CIRCLE, req));
    }

    /**
     * a/circle/agriCirclePerson/recommendCircleList: type 1 = circles whose name contains q
     * (private circles, publicTypeId 1, only for their members); type 2 = experts whose name
     * contains q. Both lists are always present.
     */
    static Object search(Backend b, Request req) {
        String q = req.param("q", "");
        JsonArray circles = new JsonArray();
        JsonArray experts = new JsonArray();
        if (req.intParam("type", 1) == 1) {
            for (JsonObject c : Backend.newestFirst(b.store.all(Tables.CIRCLE))) {
                if (Store.str(c, "name").contains(q)
                        && (!"1".equals(Store.str(c, "publicTypeId")) || isMember(b, req, c))) {
                    circles.add(Views.CIRCLE.render(b, req, c));
                }
            }
        } else {
            for (JsonObject u : b.store.where(Tables.USER, "expert", "1")) {
                if (Store.str(u, "name").contains(q) && !Store.str(u, "id").equals(req.userId)) {
                    experts.add(Views.EXPERT.render(b, req, u));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("circleList", circles);
        data.add("expertList", experts);
        return Backend.ok("获取成功", data);
    }

    // ---- applications and invitations --------------------------------------------------------

    /** a/circle/agriCirclePerson/invitationAdd: a member invites a user into the circle. */
    static Object invite(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        mustBeMember(b, req, c);
        String userId = req.param("user.id", "");
        if (b.user(userId) == null) {
            throw new Backend.Failure("用户不存在");
        }
        String circleId = Store.str(c, "id");
        if (userId.equals(Store.str(c, "createBy")) || membership(b, circleId, userId) != null) {
            throw new Backend.Failure("对方已在该圈子中");
        }
        if (b.store.first(Tables.CIRCLE_PERSON, "circleId", circleId, "userId", userId, "stateId", INVITED) != null) {
            throw new Backend.Failure("已邀请过对方");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("circleId", circleId);
        f.put("userId", userId);
        f.put("stateId", INVITED);
        b.store.save(Tables.CIRCLE_PERSON, f, req.userId);
        Feeds.notify(b, userId, req.userId, "6", "62", "邀请你加入" + Store.str(c, "name"), circleId);
        return Backend.ok("邀请已发送", new JsonPrimitive(""));
    }

    // ---- announcements ------------------------------------------------------------------------

    static JsonObject announcementView(Backend b, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(a, "id"));
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("content", Store.str(a, "content"));
        o.addProperty("imageUrl", Store.str(a, "imageUrl"));
        o.addProperty("isTop", Store.str(a, "isTop"));
        o.addProperty("date", Store.str(a, "createDate"));
        o.addProperty("userName", Store.str(b.user(Store.str(a, "createBy")), "name"));
        return o;
    }

    /** a/circle/agriCircleAnnouncement/phoneList: the circle's announcements, pinned first, then newest. */
    static Object announcements(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        List<JsonObject> all = Backend.newestFirst(b.store.where(ANNOUNCEMENT, "agriCircleGroupId", Store.str(c, "id")));
        List<JsonObject> ordered = new ArrayList<>();
        for (JsonObject a : all) {
            if ("1".equals(Store.str(a, "isTop"))) {
                ordered.add(a);
            }
        }
        for (JsonObject a : all) {
            if (!"1".equals(Store.str(a, "isTop"))) {
                ordered.add(a);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject a : ordered) {
            data.add(announcementView(b, a));
        }
        return Backend.ok("获取成功", data);
    }

    /** a/circle/agriCircleAnnouncement/phoneForm: one announcement. */
    static Object announcement(Backend b, Request req) throws Backend.Failure {
        JsonObject a = b.store.get(ANNOUNCEMENT, req.param("id", ""));
        if (a == null) {
            throw new Backend.Failure("公告不存在");
        }
        return Backend.ok("获取成功", announcementView(b, a));
    }

    /** a/circle/agriCircleAnnouncement/phoneSave: the owner publishes an announcement (title and text required). */
    static Object saveAnnouncement(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        mustBeOwner(req, c, "只有圈主可以发布公告");
        if (req.param("title", "").trim().isEmpty()) {
            throw new Backend.Failure("标题不能为空");
        }
        if (req.param("content", "").trim().isEmpty()) {
            throw new Backend.Failure("内容不能为空");
        }
        JsonObject a = b.saveFrom(ANNOUNCEMENT, req, null);
        return Backend.ok("发布成功", new JsonPrimitive(Store.str(a, "id")));
    }

    /** a/circle/agriCircleAnnouncement/phoneDelete: the owner deletes an announcement. */
    static Object deleteAnnouncement(Backend b, Request req) throws Backend.Failure {
        JsonObject a = b.store.get(ANNOUNCEMENT, req.param("id", ""));
        if (a == null) {
            throw new Backend.Failure("公告不存在");
        }
        mustBeOwner(req, circle(b, Store.str(a, "agriCircleGroupId")), "只有圈主可以删除公告");
        b.store.delete(ANNOUNCEMENT, Store.str(a, "id"));
        return Backend.ok("删除成功", new JsonPrimitive(Store.str(a, "id")));
    }

    // ---- albums and photos --------------------------------------------------------------------

    /** a/circle/agriCircleAlbum/phoneList: [{id, circleId, name, date, userName, photoList}], 15 a page. */
    static Object albums(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        List<JsonObject> all = Backend.newestFirst(b.store.where(ALBUM, "agriCircleGroupId", Store.str(c, "id")));
        JsonArray data = new JsonArray();
        for (JsonObject a : Backend.slice(all, req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(a, "id"));
            o.addProperty("circleId", Store.str(c, "id"));
            o.addProperty("name", Store.str(a, "name"));
            o.addProperty("date", Store.str(a, "createDate"));
            o.addProperty("userName", Store.str(b.user(Store.str(a, "createBy")), "name"));
            JsonArray photos = new JsonArray();
            for (JsonObject p : b.store.where(PHOTO, "albumId", Store.str(a, "id"))) {
                photos.add(Store.str(p, "imageUrl"));
            }
            o.add("photoList", photos);
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * a/circle/agriCircleAlbum/phoneSave: a member creates an album (name), or the owner or the
     * album's creator renames one (id, name). Names are unique within the circle.
     */
    static Object saveAlbum(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        mustBeMember(b, req, c);
        String name = req.param("name", "").trim();
        if (name.isEmpty()) {
            throw new Backend.Failure("名称不能为空");
        }
        String id = req.param("id", "");
        JsonObject same = b.store.first(ALBUM, "agriCircleGroupId", Store.str(c, "id"), "name", name);
        if (same != null && !Store.str(same, "id").equals(id)) {
            throw new Backend.Failure("相册名称已存在");
        }
        if (!id.isEmpty()) {
            JsonObject a = albumOf(b, req, c, id);
            b.store.set(ALBUM, Store.str(a, "id"), "name", name);
            return Backend.ok("修改成功", new JsonPrimitive(Store.str(a, "id")));
        }
        JsonObject a = b.saveFrom(ALBUM, req, null);
        return Backend.ok("创建成功", new JsonPrimitive(Store.str(a, "id")));
    }

    /** The circle's album that the caller may change (owner of the circle or creator of the album). */
    static JsonObject albumOf(Backend b, Request req, JsonObject c, String id) throws Backend.Failure {
        JsonObject a = b.store.get(ALBUM, id);
        if (a == null || !Store.str(a, "agriCircleGroupId").equals(Store.str(c, "id"))) {
            throw new Backend.Failure("相册不存在");
        }
        if (!isOwner(req, c) && !req.userId.equals(Store.str(a, "createBy"))) {
            throw new Backend.Failure("只有圈主或相册创建者可以修改相册");
        }
        return a;
    }

    static void dropAlbum(Backend b, String albumId) {
        for (JsonObject p : b.store.where(PHOTO, "albumId", albumId)) {
            b.store.delete(PHOTO, Store.str(p, "id"));
        }
        b.store.delete(ALBUM, albumId);
    }

    /** a/circle/agriCircleAlbum/phoneDelete: deletes an album with its photos. */
    static Object deleteAlbum(Backend b, Request req) throws Backend.Failure {
        JsonObject c = circle(b, req.param("agriCircleGroup.id", ""));
        JsonObject a = albumOf(b, req, c, req.param("id", ""));
        dropAlbum(b, Store.str(a, "id"));
        return Backend.ok("删除成功", new JsonPrimitive(Store.str(a, "id")));
    }

    /** a/circle/agriCirclePhoto/phoneList: an album's photos, oldest first: [{id, iamgeUrl}], 15 a page. */
    static Object photos(Backend b, Request req) throws Backend.Failure {
        String albumId = req.param("album.id", "");
        if (b.store.get(ALBUM, albumId) == null) {
            throw new Backend.Failure("相册不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : Backend.slice(b.store.where(PHOTO, "albumId", albumId), req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(p, "id"));
            o.addProperty("iamgeUrl", Store.str(p, "imageUrl"));
            data.add(o);
        }
        return Backend.ok("获取成功", data);
    }

    /** a/circle/agriCirclePhoto/saveBatch: a member adds the uploaded pictures to an album. */
    static Object savePhotos(Backend b, Request req) throws Backend.Failure {
        JsonObject a = b.store.get(ALBUM, req.param("album.id", ""));
        if (a == null) {
            throw new Backend.Failure("相册不存在");
        }
        mustBeMember(b, req, circle(b, Store.str(a, "agriCircleGroupId")));
        List<String> files = req.allFiles();
        if (files.isEmpty()) {
            throw new Backend.Failure("请选择图片");
        }
        for (String path : files) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("albumId", Store.str(a, "id"));
            f.put("imageUrl", path);
            b.store.save(PHOTO, f, req.userId);
        }
        return Backend.ok("上传成功", new JsonPrimitive(String.valueOf(files.size())));
    }

    /** a/circle/agriCirclePhoto/phoneDelete: the uploader, album creator or circle owner deletes a photo. */
    static Object deletePhoto(Backend b, Request req) throws Backend.Failure {
        JsonObject p = b.store.get(PHOTO, req.param("id", ""));
        if (p == null) {
            throw new Backend.Failure("图片不存在");
        }
        JsonObject a = b.store.get(ALBUM, Store.str(p, "albumId"));
        JsonObject c = b.store.get(Tables.CIRCLE, Store.str(a, "agriCircleGroupId"));
        if (!req.userId.equals(Store.str(p, "createBy")) && !req.userId.equals(Store.str(a, "createBy"))
                && (c == null || !isOwner(req, c))) {
            throw new Backend.Failure("只能删除自己上传的图片");
        }
        b.store.delete(PHOTO, Store.str(p, "id"));
        return Backend.ok("删除成功", new JsonPrimitive(Store.str(p, "id")));
    }
}

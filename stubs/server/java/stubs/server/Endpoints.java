/*
 * Stand-in for the app's backend, which can't be had: the endpoint table. One row per path says
 * which resource (table) it works on, with which operation and in which response shape; later
 * areas add rows here.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The rows and the generic operations they are built from. */
final class Endpoints {
    /** What a row does with a request: returns a JSON envelope or a ready {@link Request.Reply}. */
    interface Action {
        Object run(Backend b, Request req) throws Backend.Failure;
    }

    /** How list rows page: not at all, pageNo with a plain list, or the page object. */
    enum Paging { NONE, PLAIN, PAGE }

    /** One endpoint: path (with {var} segments), whether it needs no session, and its action. */
    static final class Row {
        final String path;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();
        final Action action;
        boolean open;

        Row(String path, Action action) {
            this.path = path;
            this.action = action;
            if (path.contains("{")) {
                Matcher m = Pattern.compile("\\{([^}]+)}").matcher(path);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    vars.add(m.group(1));
                    m.appendReplacement(sb, "([^/]+)");
                }
                m.appendTail(sb);
                pattern = Pattern.compile(sb.toString());
            } else {
                pattern = null;
            }
        }

        /** Answers without a session too. */
        Row open() {
            open = true;
            return this;
        }
    }

    private Endpoints() {
    }

    static Row row(String path, Action action) {
        return new Row(path, action);
    }

    /** Saves the request into the table; answers {result, message, data: id}. */
    static Row save(String path, final String table, final String message) {
        return row(path, (b, req) -> Backend.ok(message, new JsonPrimitive(Store.str(b.saveFrom(table, req, null), "id"))));
    }

    /** Deletes the caller's records named by id (a comma list or repeated ids). */
    static Row delete(String path, final String table) {
        return row(path, (b, req) -> {
            int n = 0;
            for (String id : req.list("id")) {
                JsonObject rec = b.store.get(table, id);
                if (rec == null) {
                    continue;
                }
                String owner = Store.str(rec, "createBy");
                if (!owner.isEmpty() && !owner.equals(req.userId)) {
                    throw new Backend.Failure("只能删除自己发布的内容");
                }
                b.store.delete(table, id);
                n++;
            }
            if (n == 0) {
                throw new Backend.Failure("数据不存在");
            }
            return Backend.ok("删除成功", new JsonPrimitive(String.valueOf(n)));
        });
    }

    /** One record by id, rendered into data. */
    static Row detail(String path, final String table, final Views.View view) {
        return row(path, (b, req) -> {
            JsonObject rec = b.store.get(table, req.param("id"));
            if (rec == null) {
                throw new Backend.Failure("数据不存在");
            }
            return Backend.ok("获取成功", view.render(b, req, rec));
        });
    }

    /**
     * Records of the table, newest first, filtered by "param", "field" pairs ("~field" = contains);
     * mine keeps the caller's own records only.
     */
    static Row list(String path, final String table, final Views.View view, final Paging paging,
                    final boolean mine, String... filterPairs) {
        final Map<String, String> filters = new LinkedHashMap<>();
        for (int i = 0; i + 1 < filterPairs.length; i += 2) {
            filters.put(filterPairs[i], filterPairs[i + 1]);
        }
        return row(path, (b, req) -> {
            List<JsonObject> recs = b.filtered(table, req, filters, mine);
            if (paging == Paging.PAGE) {
                int size = req.intParam("pageSize", Backend.PAGE);
                List<JsonObject> rendered = new ArrayList<>();
                for (JsonObject r : recs) {
                    rendered.add(view.render(b, req, r).getAsJsonObject());
                }
                return Backend.ok("获取成功", Backend.page(rendered, req.intParam("pageNo", 1), size, "list"));
            }
            if (paging == Paging.PLAIN) {
                recs = Backend.slice(recs, req.intParam("pageNo", 1), Backend.PAGE);
            }
            return Backend.ok("获取成功", b.render(recs, view, req));
        });
    }

    /** Reference data: the whole table, oldest (seed order) first, in the list envelope. */
    static Row catalog(String path, final String table, final Views.View view, String... filterPairs) {
        final Map<String, String> filters = new LinkedHashMap<>();
        for (int i = 0; i + 1 < filterPairs.length; i += 2) {
            filters.put(filterPairs[i], filterPairs[i + 1]);
        }
        return row(path, (b, req) -> Backend.ok("获取成功",
                b.render(Backend.newestFirst(b.filtered(table, req, filters, false)), view, req)));
    }

    /** Like catalog, but the reply is the bare JSON array (no envelope). */
    static Row bare(String path, final String table, final Views.View view, String... filterPairs) {
        final Map<String, String> filters = new LinkedHashMap<>();
        for (int i = 0; i + 1 < filterPairs.length; i += 2) {
            filters.put(filterPairs[i], filterPairs[i + 1]);
        }
        return row(path, (b, req) -> {
            List<JsonObject> recs = b.filtered(table, req, filters, false);
            JsonArray a = b.render(Backend.newestFirst(recs), view, req);
            return a;
        });
    }

    /** The endpoint table: the start's rows, then each area's. */
    static List<Row> rows() {
        List<Row> rows = new ArrayList<>(startRows());
        rows.addAll(MeRows.rows());
        rows.addAll(HomeRows.rows());
        rows.addAll(CircleRows.rows());
        rows.addAll(TradeRows.rows());
        rows.addAll(MarketRows.rows());
        rows.addAll(PayRows.rows());
        rows.addAll(TraceRows.rows());
        rows.addAll(WeighRows.rows());
        rows.addAll(NearbyRows.rows());
        rows.addAll(Pages.rows());
        return rows;
    }

    /** The rows of the start: accounts, and what the four tabs load. */
    static List<Row> startRows() {
        return Arrays.asList(
                // ---- accounts and sessions ----
                row("a/login", Accounts::login).open(),
                row("a/logout", Accounts::logout).open(),
                row("a/sys/user/register", Accounts::register).open(),
                row("a/sys/user/umenglogin", Accounts::oneKeyLogin).open(),
                row("a/sys/user/getMessageCode", Accounts::sendCode).open(),
                row("a/sys/user/resetPwdData", Accounts::resetPassword).open(),
                row("a/sys/user/checkLoginName", Accounts::checkLoginName).open(),
                row("a/sys/user/infoData", Accounts::info),
                row("a/sys/user/bigInfoData", Accounts::bigInfo),
                row("a/sys/user/editMySelf", Accounts::editMySelf),
                row("a/sys/user/isShow", Accounts::isShow),
                row("a/sys/user/getCode", Accounts::inviteCode),
                bare("a/sys/area/treeData", Tables.AREA, Views.ID_NAME, "extId", "parentId").open(),
                catalog("a/sys/office/userTypeData", Tables.OFFICE, Views.ID_NAME).open(),

                // ---- home tab ----
                row("a/app/agriAppLogo/homePage", Feeds::home).open(),
                list("a/cms/article/phoneList", Tables.ARTICLE, Views.NEWS, Paging.PLAIN, false,
                        "category.id", "categoryId").open(),
                row("a/supply/agriSupply/getSupplyPublishTimesRankTwo", Feeds::supplyRank).open(),
                row("a/invitation/getDevUserNumberTwo", Feeds::devUsersTwo).open(),
                row("a/invitation/getDevUserNumberAll", Feeds::devUsersAll).open(),
                row("a/product/agriUserCustomized/phoneSave", Feeds::addCustom),
                row("a/product/agriUserCustomized/phoneDelete", Feeds::deleteCustom),

                // ---- circle tab (FindRecommendFragment) ----
                row("a/circle/agriCircleNotes/findphoneListV2", Feeds::recommend).open(),
                save("a/circle/agriCircleNotes/saveBatch", Tables.NOTE, "发布成功"),
                delete("a/circle/agriCircleNotes/phoneDelete", Tables.NOTE),
                row("a/circle/agriCircleGroup/saveBatch", Feeds::saveCircle),
                row("a/circle/agriCirclePerson/applyAdd", Feeds::applyJoin),
                row("a/circle/agriCirclePerson/circleTypeList", Feeds::circleTypes).open(),
                row("a/circle/agriCircleNotesGreat/phoneSave", Feeds::toggleGreat),
                row("a/relation/agriUserRelation/phoneFollow", Feeds::toggleFollow),

                // ---- contacts tab: messages and friends (MessageFragment) ----
                row("a/message/agriJpushMessage/firstList", Feeds::messageTypes),
                row("a/message/agriJpushMessage/secondList", Feeds::messagesOfType),
                row("a/message/agriJpushMessage/notReadCountTotal", Feeds::unreadCount),
                row("a/message/agriJpushMessage/notReadCountSecend", Feeds::unreadCount),
                row("a/message/agriJpushMessage/deleteBType", Feeds::deleteMessageType),
                row("a/relation/agriUserRelation/phoneFriendList", Feeds::friends),
                row("a/relation/agriUserRelation/addFriend", Feeds::addFriend),
                row("a/relation/agriUserRelation/newFriendList", Feeds::newFriends),
                row("a/relation/agriUserRelation/replayFriendRequest", Feeds::answerFriend)
        );
    }
}

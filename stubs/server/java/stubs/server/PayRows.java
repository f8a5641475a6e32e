/*
 * Stand-in for the app's backend, which can't be had: the rows of payment collection, the
 * Fengshoubao account, received payments, trade records, invitations and the wallet. Every answer
 * is computed from the records saved before it. The
 * payment providers are hosts: the open rows under pay/provider/ stand in for them (a customer
 * paying a user's QR code, the aggregated-payment approval).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Endpoints.row;

/** Rows of the pay, invite and wallet areas. */
final class PayRows {
    static final String TRADE_RECORD = "tradeRecord";
    /** Received payments: userId, money, payTime (ms), payType, payUserName, websiteName, notified. */
    static final String IN_MONEY = "userInMoney";
    /** Aggregated payments that the provider reported and the app has not fetched yet. */
    static final String PAY_NOTICE = "payNotice";
    static final String FSB_ACCOUNT = "fsbAccount";
    /** Bank staff who can be named as the inviter of a Fengshoubao account (reference data). */
    static final String PAY_INVITER = "payInviter";
    /** The wallet's ledger: userId, money (signed), remarks, kind. */
    static final String WALLET_LOG = "walletLog";
    /** Invite reward batches waiting for audit (state 1) or paid into the wallet (state 2). */
    static final String INVITE_BATCH = "inviteRecharge";

    /** Reward for one successful invite, in yuan. */
    static final int INVITE_REWARD = 10;
    static final String FSB = "丰收宝";
    static final String AGGREGATED = "聚合支付";

    private PayRows() {
    }

    static List<Endpoints.Row> rows() {
        return Arrays.asList(
                // ---- collecting money and trade records ----
                row("a/pay/agriTradeRecord/appSave", PayRows::saveTrade),
                row("a/pay/agriTradeRecord/appList", PayRows::trades),

                // ---- payment channels ----
                row("a/pay/userInMoney/selectPayInfo", PayRows::payInfo),
                row("a/pay/userInMoney/apply", PayRows::apply),
                row("a/pay/userInMoney/getPayInfoFsb", PayRows::fsbInfo),
                row("a/pay/userInMoney/registerFsb", PayRows::registerFsb),
                row("a/pay/userInMoney/selectByUserFsb", PayRows::newFsbPayments),
                row("a/app/agriAppLogo/findNotice", PayRows::notice),
                row("a/pay/userInMoney/add", PayRows::addPayment),
                row("a/pay/userInMoney/selectByUser", PayRows::payments),
                row("a/pay/userInMoney/getUserInMoneyByDate", PayRows::paymentsByDate),
                row("a/userwebsite/agriUserWebsiteName/getWebsiteByUserId", PayRows::websites),
                row("a/pay/userInMoney/getAllNameFSB", PayRows::payerNames),
                row("a/pay/userInMoney/getAPaymentMethodByWholeName", PayRows::fsbByWholeName),
                row("a/pay/userInMoney/OCRRecognizeGeneral", PayRows::ocr),
                row("a/payInviterInfo/agriPayInviterInfo/getAPayInviterInfoByName", PayRows::inviters),
                row("a/product/agriProduct/getAgriProductListByName", PayRows::productsByName),

                // ---- the payment providers (hosts) ----
                row("pay/provider/pay", PayRows::providerPay).open(),
                row("pay/provider/approve", PayRows::providerApprove).open(),
                // the picture of a Fengshoubao account's payment QR code (payUrlFsb)
                row("pay/fsb/{id}", PayRows::fsbQr).open(),

                // ---- invitations and wallet ----
                row("a/invitation/inviteInfoData", PayRows::inviteInfo),
                row("a/invitation/inviteCashState", PayRows::inviteCashState),
                row("a/invitation/inviteUserList", PayRows::inviteUserList),
                row("a/invitation/accumulationCash", PayRows::ledger),
                row("a/invitation/rechargeDetail", PayRows::rechargeDetail),
                row("a/invitation/auditonversion", PayRows::audit),
                row("a/invitation/rechargeMoney", PayRows::rechargeMoney),

                // ---- app invites, invitation codes and the recommender ranking ----
                row("a/invitation/phoneList/{userId}", PayRows::joinedUsers),
                row("a/sys/user/setCode", PayRows::setInviterCode),
                row("a/sys/user/recommendUserRanking", PayRows::ranking)
        );
    }

    // ---- trade records --------------------------------------------------------------------

    /** Saves one trade (produce, store or other amount) with its photos. */
    static Object saveTrade(Backend b, Request req) throws Backend.Failure {
        BigDecimal total = money(req.param("totalPrice"));
        if (total == null || total.signum() <= 0) {
            throw new Backend.Failure("请输入正确的收款金额");
        }
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("userId", req.userId);
        extra.put("totalPrice", total.toPlainString());
        JsonObject rec = b.saveFrom(TRADE_RECORD, req, extra);
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(rec, "id"));
        return Backend.ok("保存成功", data);
    }

    /** The caller's trades, newest first, 15 a page, with their count and the sum of all. */
    static Object trades(Backend b, Request req) {
        List<JsonObject> all = Backend.newestFirst(b.store.where(TRADE_RECORD, "userId", req.userId));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : all) {
            sum = sum.add(money(Store.str(r, "totalPrice")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : Backend.slice(all, req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("productName", Store.str(r, "productName"));
            o.addProperty("amount", Store.str(r, "amount"));
            o.addProperty("price", Store.str(r, "price"));
            o.addProperty("totalPrice", Store.str(r, "totalPrice"));
            o.addProperty("totalMoney", sum.toPlainString());
            o.addProperty("createDate", Store.str(r, "createDate"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("list", list);
        return Backend.ok("获取成功", data);
    }

    // ---- aggregated payment ---------------------------------------------------------------

    /** The aggregated payment link (once approved) and whether an application is pending. */
    static Object payInfo(Backend b, Request req) {
        JsonObject me = b.me(req);
        JsonObject data = new JsonObject();
        data.addProperty("isApply", Store.str(me, "isApply").isEmpty() ? "0" : Store.str(me, "isApply"));
        String url = Store.str(me, "payUrl");
        data.add("payUrl", url.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(url));
        return Backend.ok("获取成功", data);
    }

    /** Applies to open aggregated payment; the provider approves it later. */
    static Object apply(Backend b, Request req) throws Backend.Failure {
        JsonObject me = b.me(req);
        if (!Store.str(me, "payUrl").isEmpty()) {
            throw new Backend.Failure("已开通聚合支付");
        }
        if ("1".equals(Store.str(me, "isApply"))) {
            return Backend.ok("已申请，请耐心等待", null);
        }
        b.store.set(Tables.USER, req.userId, "isApply", "1");
        return Backend.ok("申请已提交", null);
    }

    /** The provider approves a user's application: the user gets a payment link. */
    static Object providerApprove(Backend b, Request req) throws Backend.Failure {
        JsonObject user = b.user(req.param("userId"));
        if (user == null) {
            throw new Backend.Failure("用户不存在");
        }
        String id = Store.str(user, "id");
        b.store.set(Tables.USER, id, "payUrl", "pay/agg/" + id);
        b.store.set(Tables.USER, id, "isApply", "2");
        return Backend.ok("已开通", null);
    }

    /**
     * A customer pays a user: channel "fsb" books the payment at once (the app polls for it),
     * channel "agg" leaves a notice that the app fetches and then books itself.
     */
    static Object providerPay(Backend b, Request req) throws Backend.Failure {
        JsonObject user = b.user(req.param("userId"));
        if (user == null) {
            throw new Backend.Failure("收款人不存在");
        }
        String userId = Store.str(user, "id");
        BigDecimal amount = money(req.param("money"));
        if (amount == null || amount.signum() <= 0) {
            throw new Backend.Failure("金额不正确");
        }
        String payer = req.param("payUserName", "顾客");
        Map<String, String> f = new LinkedHashMap<>();
        f.put("userId", userId);
        if ("agg".equals(req.param("channel"))) {
            if (Store.str(user, "payUrl").isEmpty()) {
                throw new Backend.Failure("收款人未开通聚合支付");
            }
            f.put("amount", amount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
            f.put("cusid", "C" + userId);
            f.put("trxid", "T" + b.store.newId());
            f.put("delivered", "0");
            return Backend.ok("支付成功", new JsonPrimitive(Store.str(b.store.save(PAY_NOTICE, f, null), "trxid")));
        }
        if (b.store.first(FSB_ACCOUNT, "userId", userId) == null) {
            throw new Backend.Failure("收款人未开通丰收宝");
        }
        f.put("money", amount.toPlainString());
        f.put("payTime", String.valueOf(System.currentTimeMillis()));
        f.put("payType", FSB);
        f.put("payUserName", payer);
        f.put("websiteName", req.param("websiteName", ""));
        f.put("notified", "0");
        b.store.save(IN_MONEY, f, null);
        return Backend.ok("支付成功", null);
    }

    /**
     * The oldest aggregated payment not yet fetched: message "支付成功" with its amount (fen) and
     * ids, after which it counts as fetched; otherwise "暂无新的支付".
     */
    static Object notice(Backend b, Request req) {
        JsonObject n = b.store.first(PAY_NOTICE, "userId", req.userId, "delivered", "0");
        if (n == null) {
            return Backend.ok("暂无新的支付", null);
        }
        b.store.set(PAY_NOTICE, Store.str(n, "id"), "delivered", "1");
        JsonObject data = new JsonObject();
        data.addProperty("amount", (int) Store.num(n, "amount"));
        data.addProperty("cusid", Store.str(n, "cusid"));
        data.addProperty("trxid", Store.str(n, "trxid"));
        return Backend.ok("支付成功", data);
    }

    /** Books an aggregated payment the app fetched; each transaction is booked once. */
    static Object addPayment(Backend b, Request req) throws Backend.Failure {
        String trx = req.param("transactionNumber", "");
        BigDecimal amount = money(req.param("money"));
        if (trx.isEmpty() || amount == null) {
            throw new Backend.Failure("支付信息不完整");
        }
        if (b.store.first(PAY_NOTICE, "trxid", trx, "userId", req.userId) == null) {
            throw new Backend.Failure("未找到该笔支付");
        }
        if (b.store.first(IN_MONEY, "transactionNumber", trx) != null) {
            throw new Backend.Failure("该笔支付已记录");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("userId", req.userId);
        f.put("money", amount.toPlainString());
        f.put("payTime", String.valueOf(System.currentTimeMillis()));
        f.put("payType", AGGREGATED);
        f.put("payUserName", req.param("payUserName", ""));
        f.put("transactionNumber", trx);
        f.put("posNumber", req.param("posNumber", ""));
        f.put("notified", "1");
        b.store.save(IN_MONEY, f, req.userId);
        return Backend.ok("记录成功", null);
    }

    /** Payments received by the caller: count, total and rows, newest first. */
    static Object payments(Backend b, Request req) {
        List<JsonObject> all = Backend.newestFirst(b.store.where(IN_MONEY, "userId", req.userId));
        BigDecimal total = BigDecimal.ZERO;
        JsonArray rows = new JsonArray();
        for (JsonObject r : all) {
            total = total.add(money(Store.str(r, "money")));
            JsonObject o = new JsonObject();
            o.addProperty("money", Store.num(r, "money"));
            o.addProperty("payTime", Long.parseLong(Store.str(r, "payTime")));
            o.addProperty("payType", Store.str(r, "payType"));
            o.addProperty("payUserName", Store.str(r, "payUserName"));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(all.size()));
        data.add("dtlList", rows);
        data.addProperty("totalMoney", total.doubleValue());
        return Backend.ok("获取成功", data);
    }

    /**
     * A shop's payments (userId) whose payer's name holds the name, paid from startDate to endDate
     * (yyyy-MM-dd, inclusive), newest first: a page of pageSize with the total of them all, in whole
     * yuan (the app reads it as a whole number).
     */
    static Object paymentsByDate(Backend b, Request req) {
        String name = req.param("name", "").trim();
        String start = req.param("startDate", "");
        String end = req.param("endDate", "");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        List<JsonObject> all = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : Backend.newestFirst(b.store.where(IN_MONEY, "userId", req.param("userId", "")))) {
            String d = day.format(new java.util.Date(Long.parseLong(Store.str(r, "payTime"))));
            if (Store.str(r, "payUserName").contains(name) && (start.isEmpty() || d.compareTo(start) >= 0)
                    && (end.isEmpty() || d.compareTo(end) <= 0)) {
                all.add(r);
                total = total.add(money(Store.str(r, "money")));
            }
        }
        int size = req.intParam("pageSize", 10);
        int pageNo = req.intParam("pageNo", 1);
        JsonArray detail = new JsonArray();
        for (JsonObject r : Backend.slice(all, pageNo, size)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("money", Store.num(r, "money"));
            o.addProperty("nameFsb", Store.str(r, "payUserName"));
            o.addProperty("payUserName", Store.str(r, "payUserName"));
            o.addProperty("payType", Store.str(r, "payType"));
            o.addProperty("websiteName", Store.str(r, "websiteName"));
            o.addProperty("timeFsb", time.format(new java.util.Date(Long.parseLong(Store.str(r, "payTime")))));
            detail.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.addProperty("totalRecord", all.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", size);
        data.addProperty("totalMoney", total.setScale(0, RoundingMode.DOWN).intValue());
        data.addProperty("totalPageNum", (all.size() + size - 1) / size);
        return Backend.ok("获取成功", data);
    }

    /** The websites (collection points) that a user's payments came through, each once. */
    static Object websites(Backend b, Request req) {
        JsonArray data = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonObject r : b.store.where(IN_MONEY, "userId", req.param("userId", ""))) {
            String site = Store.str(r, "websiteName");
            if (!site.isEmpty() && seen.add(site)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(seen.size()));
                o.addProperty("websiteName", site);
                o.addProperty("select", false);
                data.add(o);
            }
        }
        return Backend.ok("获取成功", data);
    }

    /** The names of those who paid the caller that hold nameFSB, each once. */
    static Object payerNames(Backend b, Request req) {
        String part = req.param("nameFSB", "");
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (JsonObject r : b.store.where(IN_MONEY, "userId", req.userId)) {
            String n = Store.str(r, "payUserName");
            if (!n.isEmpty() && n.contains(part)) {
                names.add(n);
            }
        }
        JsonArray data = new JsonArray();
        for (String n : names) {
            data.add(n);
        }
        return Backend.ok("获取成功", data);
    }

    // ---- Fengshoubao ----------------------------------------------------------------------

    /** The caller's Fengshoubao account, or result=false when none is registered. */
    static Object fsbInfo(Backend b, Request req) throws Backend.Failure {
        JsonObject acc = b.store.first(FSB_ACCOUNT, "userId", req.userId);
        if (acc == null) {
            throw new Backend.Failure("您还未开通丰收宝收款");
        }
        JsonObject data = new JsonObject();
        data.addProperty("bankCardViewFsb", Store.str(acc, "bankCardView"));
        data.addProperty("payUrlFsb", Store.str(acc, "payUrlFsb"));
        data.addProperty("registerUserTypeFsb", "1");
        data.addProperty("registerUserWholeCard", Store.str(acc, "bankCard"));
        data.addProperty("registerUserWholeName", Store.str(acc, "name"));
        data.addProperty("userNameViewFsb", Store.str(acc, "nameView"));
        return Backend.ok("获取成功", data);
    }

    /**
     * Registers the caller's Fengshoubao account from the JSON body {name, phone, bankCard,
     * inviterId, productIdList}. Answers code "00" on success, another code with the reason.
     */
    static Object registerFsb(Backend b, Request req) {
        String name = req.param("name", "").trim();
        String card = req.param("bankCard", "").replace(" ", "");
        String inviterId = req.param("inviterId", "");
        String products = req.param("productIdList", "");
        if (name.isEmpty() || card.isEmpty()) {
            return code("01", "姓名和卡号不能为空");
        }
        if (!card.matches("\\d{16,19}")) {
            return code("02", "银行卡号应为16到19位数字");
        }
        if (!inviterId.isEmpty() && b.store.first(PAY_INVITER, "inviterId", inviterId) == null) {
            return code("03", "邀请人不存在");
        }
        for (String p : products.split(",")) {
            if (!p.isEmpty() && b.store.get(Tables.PRODUCT, p) == null) {
                return code("04", "产品不存在");
            }
        }
        if (b.store.first(FSB_ACCOUNT, "userId", req.userId) != null) {
            return code("05", "您已开通丰收宝");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("userId", req.userId);
        f.put("name", name);
        f.put("nameView", "*" + name.substring(Math.min(1, name.length() - 1)));
        f.put("phone", req.param("phone", ""));
        f.put("bankCard", card);
        f.put("bankCardView", card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4));
        f.put("inviterId", inviterId);
        f.put("productIdList", products);
        JsonObject acc = b.store.save(FSB_ACCOUNT, f, req.userId);
        b.store.set(FSB_ACCOUNT, Store.str(acc, "id"), "payUrlFsb", "pay/fsb/" + Store.str(acc, "id"));
        b.store.set(FSB_ACCOUNT, Store.str(acc, "id"), "payLink", b.baseUrl + "pay/provider/pay?channel=fsb&userId=" + req.userId);
        return code("00", "注册成功");
    }

    /** The account's payment QR code: its payLink, where a customer pays the account's owner. */
    static Object fsbQr(Backend b, Request req) {
        return Pages.qrPng(Store.str(b.store.get(FSB_ACCOUNT, req.pathVars.get("id")), "payLink"));
    }

    /** Fengshoubao payments not yet announced to the caller; they count as announced after this. */
    static Object newFsbPayments(Backend b, Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject r : b.store.where(IN_MONEY, "userId", req.userId, "payType", FSB, "notified", "0")) {
            b.store.set(IN_MONEY, Store.str(r, "id"), "notified", "1");
            JsonObject o = new JsonObject();
            o.addProperty("money", Store.str(r, "money"));
            data.add(o);
        }
        JsonObject o = Backend.ok("获取成功", data);
        o.addProperty("code", "200");
        return o;
    }

    /** The Fengshoubao account whose full card number or holder name is given; every account when none is given. */
    static Object fsbByWholeName(Backend b, Request req) {
        String whole = req.param("wholeName", "");
        JsonArray data = new JsonArray();
        for (JsonObject acc : b.store.all(FSB_ACCOUNT)) {
            if (whole.isEmpty() || whole.equals(Store.str(acc, "bankCard")) || whole.equals(Store.str(acc, "name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(acc, "id"));
                o.addProperty("name", Store.str(acc, "name"));
                o.addProperty("nameCard", Store.str(acc, "nameView"));
                o.addProperty("bankCardView", Store.str(acc, "bankCardView"));
                o.addProperty("payUrlFsb", Store.str(acc, "payUrlFsb"));
                o.addProperty("registerUserWholeCard", Store.str(acc, "bankCard"));
                o.addProperty("registerUserWholeName", Store.str(acc, "name"));
                data.add(o);
            }
        }
        return Backend.ok("获取成功", data);
    }

    /**
     * The OCR service is a host: this stand-in reads the text of the uploaded file when it is
     * text (a photo's text can't be recognised here) and answers it as the recognised content.
     */
    static Object ocr(Backend b, Request req) throws Backend.Failure {
        List<String> files = req.allFiles();
        if (files.isEmpty()) {
            throw new Backend.Failure("请上传图片");
        }
        byte[] bytes = b.store.blob(files.get(0));
        String text = bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
        if (text.contains("\uFFFD") || text.indexOf('\0') >= 0) {
            text = "";
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", text.trim());
        return Backend.ok("识别成功", data);
    }

    /** Inviters whose name contains the given text (all when it is empty). */
    static Object inviters(Backend b, Request req) {
        String name = req.param("inviterName", "");
        JsonArray data = new JsonArray();
        for (JsonObject i : b.store.all(PAY_INVITER)) {
            if (Store.str(i, "inviterName").contains(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(i, "id"));
                o.addProperty("inviterId", Store.str(i, "inviterId"));
                o.addProperty("inviterName", Store.str(i, "inviterName"));
                o.addProperty("inviterPosition", Store.str(i, "inviterPosition"));
                o.addProperty("positionName", Store.str(i, "inviterPosition") + Store.str(i, "inviterName"));
                data.add(o);
            }
        }
        return Backend.ok("获取成功", data);
    }

    /** Products whose name contains the given text, as {id, name}. */
    static Object productsByName(Backend b, Request req) {
        String name = req.param("name", "");
        JsonArray data = new JsonArray();
        for (JsonObject p : b.store.all(Tables.PRODUCT)) {
            String n = Store.str(p, "name");
            if (!n.isEmpty() && !"-1".equals(Store.str(p, "parentId")) && n.contains(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(p, "id"));
                o.addProperty("name", n);
                data.add(o);
            }
        }
        return Backend.ok("获取成功", data);
    }

    // ---- invitations and wallet -----------------------------------------------------------

    /** Users who entered the user's invitation code, oldest first. */
    static List<JsonObject> invitees(Backend b, String userId) {
        String code = Store.str(b.user(userId), "code");
        List<JsonObject> out = new ArrayList<>();
        if (code.isEmpty()) {
            return out;
        }
        for (JsonObject u : b.store.where(Tables.USER, "inviteCode", code)) {
            if (!Store.str(u, "id").equals(userId)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Invitees whose reward has not been paid into the wallet yet. */
    static List<JsonObject> pending(Backend b, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : invitees(b, userId)) {
            if (!"1".equals(Store.str(u, "inviteRewarded"))) {
                out.add(u);
            }
        }
        return out;
    }

    static Object inviteInfo(Backend b, Request req) {
        int earned = 0;
        for (JsonObject l : b.store.where(WALLET_LOG, "userId", req.userId, "kind", "reward")) {
            earned += (int) Store.num(l, "money");
        }
        JsonObject data = new JsonObject();
        data.addProperty("warking", pending(b, req.userId).size() * INVITE_REWARD);
        data.addProperty("allMoney", earned);
        data.addProperty("inviationPerson", invitees(b, req.userId).size());
        return Backend.ok("获取成功", data);
    }

    /** State "1": invitees whose reward is on the way; "2": every successful invite. */
    static Object inviteCashState(Backend b, Request req) {
        List<JsonObject> users = "1".equals(req.param("state")) ? pending(b, req.userId) : invitees(b, req.userId);
        return Backend.ok("获取成功", invitedRows(Backend.slice(Backend.newestFirst(users), req.intParam("pageNo", 1), Backend.PAGE)));
    }

    /** The invitees of a user: state "1" not yet rewarded, "2" rewarded. */
    static Object inviteUserList(Backend b, Request req) {
        String userId = req.param("userId", req.userId);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : invitees(b, userId)) {
            boolean rewarded = "1".equals(Store.str(u, "inviteRewarded"));
            if ("2".equals(req.param("state")) == rewarded) {
                users.add(u);
            }
        }
        return Backend.ok("获取成功", invitedRows(Backend.slice(Backend.newestFirst(users), req.intParam("pageNo", 1), Backend.PAGE)));
    }

    static JsonArray invitedRows(List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            JsonObject o = new JsonObject();
            o.addProperty("userPhoto", Store.str(u, "photo"));
            o.addProperty("userPhone", Store.str(u, "phone"));
            o.addProperty("date", Store.str(u, "createDate"));
            a.add(o);
        }
        return a;
    }

    /** The wallet's ledger, newest first: rewards paid in and recharges paid out. */
    static Object ledger(Backend b, Request req) {
        List<JsonObject> all = Backend.newestFirst(b.store.where(WALLET_LOG, "userId", req.userId));
        JsonArray a = new JsonArray();
        for (JsonObject l : Backend.slice(all, req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", Store.str(l, "createDate"));
            o.addProperty("money", Store.num(l, "money"));
            o.addProperty("remarks", Store.str(l, "remarks"));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    /**
     * Reward batches of the caller in a state ("1" waiting for audit, "2" paid). The invitees not
     * yet rewarded are gathered into the one waiting batch first.
     */
    static Object rechargeDetail(Backend b, Request req) {
        gatherBatch(b, req.userId);
        String state = "2".equals(req.param("state")) ? "2" : "1";
        List<JsonObject> all = Backend.newestFirst(b.store.where(INVITE_BATCH, "userId", req.userId, "state", state));
        JsonArray a = new JsonArray();
        for (JsonObject r : Backend.slice(all, req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(r, "id"));
            o.addProperty("money", Store.num(r, "money"));
            o.addProperty("remarks", Store.str(r, "remarks"));
            o.addProperty("userName", Store.str(r, "userName"));
            o.addProperty("userPhoto", Store.str(r, "userPhoto"));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    static void gatherBatch(Backend b, String userId) {
        List<JsonObject> users = pending(b, userId);
        JsonObject waiting = b.store.first(INVITE_BATCH, "userId", userId, "state", "1");
        if (users.isEmpty() && waiting == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject u : users) {
            ids.add(Store.str(u, "id"));
        }
        JsonObject me = b.user(userId);
        Map<String, String> f = new LinkedHashMap<>();
        if (waiting != null) {
            f.put("id", Store.str(waiting, "id"));
        }
        f.put("userId", userId);
        f.put("userName", Store.str(me, "name"));
        f.put("userPhoto", Store.str(me, "photo"));
        f.put("money", String.valueOf(users.size() * INVITE_REWARD));
        f.put("remarks", "邀请" + users.size() + "人注册奖励");
        f.put("invitees", Backend.join(ids));
        f.put("state", "1");
        b.store.save(INVITE_BATCH, f, userId);
    }

    /** Audits a waiting batch: its reward goes into the wallet and its invitees count as rewarded. */
    static Object audit(Backend b, Request req) throws Backend.Failure {
        JsonObject batch = b.store.get(INVITE_BATCH, req.param("id"));
        if (batch == null || !Store.str(batch, "userId").equals(req.userId)) {
            throw new Backend.Failure("记录不存在");
        }
        if (!"1".equals(Store.str(batch, "state"))) {
            throw new Backend.Failure("已完成充值");
        }
        int money = (int) Store.num(batch, "money");
        if (money <= 0) {
            throw new Backend.Failure("没有可充值的邀请奖励");
        }
        b.store.set(INVITE_BATCH, Store.str(batch, "id"), "state", "2");
        for (String id : Store.str(batch, "invitees").split(",")) {
            if (!id.isEmpty()) {
                b.store.set(Tables.USER, id, "inviteRewarded", "1");
            }
        }
        book(b, req.userId, new BigDecimal(money), Store.str(batch, "remarks"), "reward");
        return Backend.ok("审核成功，已充值" + money + "元", null);
    }

    /** Pays the amount out of the caller's wallet balance. */
    static Object rechargeMoney(Backend b, Request req) throws Backend.Failure {
        BigDecimal amount = money(req.param("money"));
        if (amount == null || amount.signum() <= 0) {
            throw new Backend.Failure("请选择充值金额");
        }
        BigDecimal balance = new BigDecimal(Store.str(b.me(req), "balance").isEmpty() ? "0" : Store.str(b.me(req), "balance"));
        if (balance.compareTo(amount) < 0) {
            throw new Backend.Failure("您暂时余额不足");
        }
        book(b, req.userId, amount.negate(), "钱包充值", "recharge");
        return Backend.ok("充值成功", null);
    }

    /** Writes a ledger line and keeps the user's balance equal to the ledger's sum. */
    static void book(Backend b, String userId, BigDecimal money, String remarks, String kind) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("userId", userId);
        f.put("money", money.toPlainString());
        f.put("remarks", remarks);
        f.put("kind", kind);
        b.store.save(WALLET_LOG, f, userId);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : b.store.where(WALLET_LOG, "userId", userId)) {
            sum = sum.add(new BigDecimal(Store.str(l, "money")));
        }
        b.store.set(Tables.USER, userId, "balance", sum.toPlainString());
    }

    // ---- app invites, invitation codes, ranking ---------------------------------------------

    /** a/invitation/phoneList/{userId}: the users who joined with the user's code, oldest first. */
    static Object joinedUsers(Backend b, Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject u : invitees(b, req.param("userId", ""))) {
            JsonObject o = new JsonObject();
            o.addProperty("userPhoto", Store.str(u, "photo"));
            o.addProperty("userPhone", Store.str(u, "phone"));
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("date", Store.str(u, "createDate"));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    /**
     * a/sys/user/setCode: the caller names the inviter by the inviter's code (key "code"); once
     * set, the caller counts among the inviter's invitees.
     */
    static Object setInviterCode(Backend b, Request req) throws Backend.Failure {
        String code = req.param("code", "").trim();
        if (code.isEmpty()) {
            throw new Backend.Failure("请输入邀请码");
        }
        JsonObject inviter = b.store.first(Tables.USER, "code", code);
        if (inviter == null) {
            throw new Backend.Failure("邀请码不存在");
        }
        if (Store.str(inviter, "id").equals(req.userId)) {
            throw new Backend.Failure("不能填写自己的邀请码");
        }
        String before = Store.str(b.me(req), "inviteCode");
        if (!before.isEmpty() && b.store.first(Tables.USER, "code", before) != null) {
            throw new Backend.Failure("您已填写过邀请码");
        }
        b.store.set(Tables.USER, req.userId, "inviteCode", code);
        return Backend.ok("添加成功", null);
    }

    /**
     * a/sys/user/recommendUserRanking: per inviter code, the users who joined with it between
     * startDate and endDate (both days included, "yyyy-M-d"), most first, 15 a page.
     */
    static Object ranking(Backend b, Request req) throws Backend.Failure {
        String start = day(req.param("startDate"));
        String end = day(req.param("endDate"));
        if (start == null || end == null) {
            throw new Backend.Failure("请选择正确的时间");
        }
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject u : b.store.all(Tables.USER)) {
            String code = Store.str(u, "inviteCode");
            String joined = Store.str(u, "createDate");
            String d = joined.length() >= 10 ? joined.substring(0, 10) : joined;
            if (code.isEmpty() || d.compareTo(start) < 0 || d.compareTo(end) > 0
                    || b.store.first(Tables.USER, "code", code) == null) {
                continue;
            }
            counts.put(code, counts.containsKey(code) ? counts.get(code) + 1 : 1);
        }
        List<String> codes = new ArrayList<>(counts.keySet());
        codes.sort((x, y) -> counts.get(x).equals(counts.get(y)) ? x.compareTo(y) : counts.get(y) - counts.get(x));
        JsonArray a = new JsonArray();
        for (String code : Backend.slice(codes, req.intParam("pageNo", 1), Backend.PAGE)) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("cnt", counts.get(code));
            a.add(o);
        }
        return Backend.ok("获取成功", a);
    }

    /** A "yyyy-M-d" date as "yyyy-MM-dd", or null when it is no date. */
    static String day(String s) {
        if (s == null) {
            return null;
        }
        java.text.SimpleDateFormat in = new java.text.SimpleDateFormat("yyyy-M-d", java.util.Locale.CHINA);
        in.setLenient(false);
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(in.parse(s.trim()));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    // ---- helpers --------------------------------------------------------------------------

    static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject code(String code, String message) {
        JsonObject o = Backend.envelope("00".equals(code), message, null);
        o.addProperty("code", code);
        return o;
    }

}

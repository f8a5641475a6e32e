/*
 * Stand-in for the app's backend, which can't be had: accounts and sessions. Users are records of
 * the user table, created by registration (also when the seed file is replayed); login checks the
 * stored password and opens a JSESSIONID session.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** The custom handlers of the user endpoints. */
final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static JsonObject byLoginName(Backend b, String loginName) {
        return loginName == null || loginName.isEmpty() ? null : b.store.first(Tables.USER, "loginName", loginName.trim());
    }

    /** Answers with the user's login data and sets the session cookie. */
    private static Request.Reply loggedIn(Backend b, Request req, JsonObject user, String message) {
        String sid = b.openSession(Store.str(user, "id"));
        req.sessionId = sid;
        req.userId = Store.str(user, "id");
        b.store.set(Tables.USER, req.userId, "loginDate", Store.now());
        Request.Reply reply = Request.Reply.json(Backend.GSON.toJson(
                Backend.ok(message, Views.LOGIN.render(b, req, user))));
        reply.setSession = sid;
        return reply;
    }

    /** a/login: username (phone) + password. */
    static Object login(Backend b, Request req) throws Backend.Failure {
        JsonObject user = byLoginName(b, req.param("username"));
        String password = req.param("password", "");
        if (user == null || !password.equals(Store.str(user, "password"))) {
            throw new Backend.Failure("用户或密码错误, 请重试.");
        }
        if ("1".equals(Store.str(user, "delFlag"))) {
            throw new Backend.Failure("该帐号已被注销.");
        }
        return loggedIn(b, req, user, "登录成功!");
    }

    /** a/sys/user/register: phone, password, inviteCode (the app sends the confirmation there). */
    static Object register(Backend b, Request req) throws Backend.Failure {
        String phone = req.param("phone", "").trim();
        String password = req.param("password", "");
        if (phone.isEmpty() || password.isEmpty()) {
            throw new Backend.Failure("手机号和密码不能为空");
        }
        if (byLoginName(b, phone) != null) {
            throw new Backend.Failure("该手机号已注册,请直接登录");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("loginName", phone);
        fields.put("phone", phone);
        fields.put("password", password);
        fields.put("inviteCode", req.param("inviteCode", ""));
        fields.put("name", req.param("name", phone));
        fields.put("isRealName", "0");
        for (Map.Entry<String, String> e : req.fields().entrySet()) {
            if (!fields.containsKey(e.getKey()) && !e.getKey().equals("id")) {
                fields.put(e.getKey(), e.getValue());
            }
        }
        JsonObject user = b.store.save(Tables.USER, fields, null);
        String id = Store.str(user, "id");
        b.store.set(Tables.USER, id, "createBy", id);
        b.store.set(Tables.USER, id, "code", "Y" + id);
        return loggedIn(b, req, user, "注册成功");
    }

    /**
     * a/sys/user/umenglogin: the one-key sign-in service is not rebuilt, so its tokens can't be
     * checked; the app then falls back to the password login.
     */
    static Object oneKeyLogin(Backend b, Request req) throws Backend.Failure {
        throw new Backend.Failure("一键登录不可用,请使用手机号和密码登录");
    }

    /** a/logout: ends the caller's session, if any. */
    static Object logout(Backend b, Request req) {
        if (req.sessionId != null) {
            b.sessions.remove(req.sessionId);
        }
        return Backend.ok("退出成功", null);
    }

    /**
     * a/sys/user/getMessageCode: makes a 4-digit code (the app accepts exactly 4) for the phone and keeps it. No SMS gateway
     * is rebuilt: the code is printed on the server's console (and readable by tests).
     */
    static Object sendCode(Backend b, Request req) throws Backend.Failure {
        String phone = req.param("phone", "").trim();
        if (phone.length() != 11) {
            throw new Backend.Failure("请输入正确的手机号");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Map<String, String> f = new LinkedHashMap<>();
        f.put("phone", phone);
        f.put("code", code);
        b.store.save(Tables.SMS, f, req.userId);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return Backend.ok("验证码已发送", new JsonPrimitive(""));
    }

    /** The latest code sent to the phone, or null. */
    static String latestCode(Backend b, String phone) {
        JsonObject last = null;
        for (JsonObject r : b.store.where(Tables.SMS, "phone", phone)) {
            last = r;
        }
        return last == null ? null : Store.str(last, "code");
    }

    /** a/sys/user/resetPwdData: phone, password, code (the last one sent to the phone). */
    static Object resetPassword(Backend b, Request req) throws Backend.Failure {
        String phone = req.param("phone", "").trim();
        JsonObject user = byLoginName(b, phone);
        if (user == null) {
            throw new Backend.Failure("该手机号未注册");
        }
        String code = latestCode(b, phone);
        if (code == null || !code.equals(req.param("code", "").trim())) {
            throw new Backend.Failure("验证码错误");
        }
        if (req.param("password", "").isEmpty()) {
            throw new Backend.Failure("密码不能为空");
        }
        b.store.set(Tables.USER, Store.str(user, "id"), "password", req.param("password"));
        return Backend.ok("密码修改成功", new JsonPrimitive(""));
    }

    /** a/sys/user/checkLoginName: plain text "false" when the account exists, else "true". */
    static Object checkLoginName(Backend b, Request req) {
        return Request.Reply.text(byLoginName(b, req.param("loginName")) != null ? "false" : "true");
    }

    /** The user named by id, else by loginName/phone, else the caller. */
    static JsonObject target(Backend b, Request req) {
        String id = req.param("id");
        if (id != null && !id.isEmpty()) {
            return b.user(id);
        }
        String name = req.param("loginName", req.param("phone"));
        if (name != null && !name.isEmpty()) {
            return byLoginName(b, name);
        }
        return b.me(req);
    }

    /** a/sys/user/infoData: UserInfoEntity. */
    static Object info(Backend b, Request req) throws Backend.Failure {
        JsonObject user = target(b, req);
        if (user == null) {
            throw new Backend.Failure("用户不存在");
        }
        return Backend.ok("获取成功", Views.USER_INFO.render(b, req, user));
    }

    /**
     * a/sys/user/bigInfoData: a list whose first item holds the profile ({user}) and the strength
     * pictures ({userImg:{imageUrl:[paths]}}).
     */
    static Object bigInfo(Backend b, Request req) throws Backend.Failure {
        JsonObject user = target(b, req);
        if (user == null) {
            throw new Backend.Failure("用户不存在");
        }
        String id = Store.str(user, "id");
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("name", Store.str(user, "name"));
        profile.addProperty("phone", Store.str(user, "phone"));
        profile.addProperty("photo", Store.str(user, "photo"));
        profile.addProperty("address", Store.str(user, "userInfo.address").isEmpty()
                ? Store.str(user, "address") : Store.str(user, "userInfo.address"));
        profile.addProperty("discribe", Store.str(user, "userInfo.discribe"));
        profile.addProperty("fanCount", Views.fans(b, id));
        profile.addProperty("followCount", Views.follows(b, id));
        java.util.List<JsonObject> ratings = b.store.where(MeRows.EVALUATE, "toUserId", id);
        double sum = 0;
        for (JsonObject r : ratings) {
            sum += Store.num(r, "score");
        }
        profile.addProperty("evaluateCount", ratings.size());
        profile.addProperty("evaluateScore", ratings.isEmpty() ? 0 : sum / ratings.size());
        profile.addProperty("expertState", Store.str(user, "expertState"));
        profile.addProperty("expert", "1".equals(Store.str(user, "expert")));
        profile.addProperty("follow", "3".equals(Views.followState(b, req, id)));
        profile.addProperty("my", id.equals(req.userId));
        JsonArray data = new JsonArray();
        JsonObject first = new JsonObject();
        first.add("user", profile);
        // the card reads the strength pictures from the first item: userImg.imageUrl is their list
        JsonArray pictures = new JsonArray();
        for (JsonObject img : b.store.where(Tables.USER_IMG, "createBy", id)) {
            pictures.add(Store.str(img, "imageUrl"));
        }
        JsonObject userImg = new JsonObject();
        userImg.add("imageUrl", pictures);
        first.add("userImg", userImg);
        data.add(first);
        return Backend.ok("获取成功", data);
    }

    /**
     * a/sys/user/editMySelf: updates the caller's own record from the sent fields; the
     * multipartFile part becomes the photo, strengthPictures parts the strength pictures.
     */
    static Object editMySelf(Backend b, Request req) {
        Map<String, String> fields = req.fields();
        fields.remove("password");
        fields.remove("loginName");
        fields.put("id", req.userId);
        b.store.save(Tables.USER, fields, req.userId);
        java.util.List<String> photo = req.files.get("multipartFile");
        if (photo != null && !photo.isEmpty()) {
            b.store.set(Tables.USER, req.userId, "photo", photo.get(0));
        }
        java.util.List<String> pics = req.files.get("strengthPictures");
        if (pics != null) {
            for (String p : pics) {
                Map<String, String> f = new LinkedHashMap<>();
                f.put("imageUrl", p);
                b.store.save(Tables.USER_IMG, f, req.userId);
            }
        }
        return Backend.ok("保存成功", new JsonPrimitive(""));
    }

    /** a/sys/user/isShow: "1" when the caller's identity type opens the weighing station. */
    static Object isShow(Backend b, Request req) {
        JsonObject office = b.store.get(Tables.OFFICE, Store.str(b.me(req), "officeId"));
        return Backend.ok("获取成功", new JsonPrimitive("1".equals(Store.str(office, "showCheng")) ? "1" : "0"));
    }

    /** a/sys/user/getCode: the caller's own invitation code. */
    static Object inviteCode(Backend b, Request req) {
        return Backend.ok("获取成功", new JsonPrimitive(Store.str(b.me(req), "code")));
    }
}

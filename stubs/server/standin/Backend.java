/*
 * Stand-in for the app's backend, http://api.example/Interface/, which can't be had: the state and
 * the operations behind POST /Interface/Go, one per `url` the app calls (ProprietorApi and
 * PaymentService). State lives in memory, loaded from the classpath resource /standin/seed.json;
 * every answer is computed from the request and that state. Answers are
 * {status, code, msg, data}: status true, code 200 and data on success (none for a delete), status
 * false with a code and the message the app shows on failure.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers each decoded request by looking up a route for its url and running it against db, a
 * mutable JSON database held in memory, then wrapping the route's result in a success envelope; a
 * route signals failure by throwing Fail, and failure builds the matching envelope. The
 * constructor loads the resource through prepare, which rewrites date and image placeholders, then
 * copies community fields onto each house and the house id onto each door. Other state sits in
 * maps beside db: sessions by token, SMS codes by phone, door passwords and faces by
 * "userid:houseid", pending orders by charge id and uploads by file name. handle and file are
 * synchronized, so routes run one at a time; seq is the single counter behind new ids, order
 * numbers and file names.
 */
final class Backend {

    /** A failed operation: the answer gets status false, this code and this message. */
    static final class Fail extends Exception {
        /**
         * The code sent in the failure answer; the message is the exception message.
         */
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One decoded request: url, decrypted params, uploaded files, header token. */
    static final class Req {
        final String url;
        final JsonObject p;
        final List<StandInServer.Upload> files;
        final String token;

        Req(String url, JsonObject p, List<StandInServer.Upload> files, String token) {
            this.url = url;
            this.p = p;
            this.files = files;
            this.token = token;
        }

        /**
         * A missing key or JSON null reads as "", a primitive as its text and an object or array
         * as its JSON text, so the other readers below never see null.
         */
        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** Numbers are read leniently: 12, 12.0 and "12" are all 12. */
        double d(String k) {
            // Whatever Double.parseDouble rejects, including the "" of a missing key, reads as 0.
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * The cast truncates toward zero, so 12.9 gives 12 and -1.5 gives -1.
         */
        int i(String k) {
            return (int) d(k);
        }
    }

    /**
     * One operation per url; it returns the answer's data or throws Fail for a failure answer.
     */
    private interface Route {
        JsonElement run(Req r) throws Fail;
    }

    /**
     * Door-record type names by type number; 0 is the filter for every type, and openDoor records
     * type 2.
     */
    private static final String[] OPEN_TYPES = {"全部", "摇一摇开门", "钥匙开门", "可视对讲开门", "密码开门", "刷卡开门"};
    /**
     * Indexed by bill kind 1 to 3, with 0 for every kind; paymentDetail and chargeName read it.
     */
    private static final String[] BILL_KINDS = {"全部", "物业费", "停车费", "水费"};
    /** Bill kind (1 property, 2 car, 3 water) -> charge id of its balance. */
    private static final int[] KIND_CHARGE = {0, 1, 7, 3};
    /** Top-up type (0 general, 1 property, 2 car, 3 water) -> charge id. */
    private static final int[] PRECHARGE_CHARGE = {0, 1, 7, 3};
    /**
     * The four balance keys of a house, in the order charges lists them; balances creates the same
     * four keys.
     */
    private static final int[] CHARGE_IDS = {0, 1, 3, 7};

    /**
     * Prefix of every file URL and of the update download URL, e.g. origin +
     * "/Interface/files/1001.jpg".
     */
    private final String origin;
    /**
     * All persistent state: arrays such as users, houses, bills and records plus the balances
     * object; routes change it in place and nothing is written back to the resource.
     */
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Login token to userid; only login adds entries and nothing here removes them, so an earlier
     * token stays valid after a new login.
     */
    private final Map<String, Integer> sessions = new HashMap<>();
    /**
     * Phone to the last code sent; a newer code replaces the older one, and setPassword drops it
     * once used.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Keyed "userid:houseid"; each value holds openpwd and expires in epoch milliseconds.
     */
    private final Map<String, JsonObject> tempPwds = new HashMap<>();
    /**
     * Keyed "userid:houseid"; the value is the stored face photo URL.
     */
    private final Map<String, String> faces = new HashMap<>();
    /**
     * Charge id to the pending order; its paid flag turns true once, in paymentResult.
     */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /**
     * Stored name to upload; filled by store for uploads and by prepare for placeholder images.
     */
    private final Map<String, StandInServer.Upload> files = new HashMap<>();
    private final Random random = new Random();
    /**
     * Built on first use by apk().
     */
    private byte[] apk;
    /**
     * Each ++seq gives a fresh number, so the first new id is 1001; ids, order numbers and file
     * names all draw on it, hence numbers within one table can skip.
     */
    private int seq = 1000;

    Backend(String origin) {
        // origin must be set before prepare runs, since prepare builds image URLs from it.
        this.origin = origin;
        try (InputStream in = Backend.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/standin/seed.json is not on the classpath");
            }
            // prepare rewrites placeholders once, here, so every later read sees real dates and
            // URLs.
            db = prepare(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Denormalizes for the answers: each house gets icname, stationid and pdid from its
        // community and each door its houseid; a house whose icid matches no community leaves c
        // null here.
        for (JsonObject h : where("houses", null)) {
            JsonObject c = find("communities", "icid", num(h, "icid"));
            for (String k : new String[]{"icname", "stationid", "pdid"}) {
                h.add(k, c.get(k));
            }
            for (JsonElement d : h.getAsJsonArray("door")) {
                d.getAsJsonObject().add("houseid", h.get("houseid"));
            }
        }
        // Routes are registered only after db is ready, since their lambdas read it.
        routes();
    }

    /**
     * The first user with a non-null pwd, i.e. one who can log in; an exception if there is none.
     */
    JsonObject seededResident() {
        for (JsonObject u : where("users", u -> !u.get("pwd").isJsonNull())) {
            return u;
        }
        throw new IllegalStateException("no resident with a password in the seed");
    }

    /**
     * Synchronized like handle because store and prepare fill the same map.
     */
    synchronized StandInServer.Upload file(String name) {
        return files.get(name);
    }

    /** The update package: generated bytes of the seeded size, the same on every run. */
    synchronized byte[] apk() {
        // The size comes from version.apksize and the fixed Random seed 22 gives the same bytes on
        // every run; the first four bytes are then set to the zip local-file signature "PK\3\4",
        // so apksize must be at least 4.
        if (apk == null) {
            apk = new byte[num(db.getAsJsonObject("version"), "apksize")];
            new Random(22).nextBytes(apk);
            System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, apk, 0, 4);
        }
        return apk;
    }

    /**
     * An unknown url answers 404 before any token check. An empty token skips the session check,
     * so the route still runs and actor falls back to the userid or uid parameter; a token not in
     * sessions answers 403.
     */
    synchronized JsonObject handle(Req r) throws Fail {
        Route route = routes.get(r.url);
        if (route == null) {
            throw new Fail(404, "接口不存在");
        }
        if (!r.token.isEmpty() && !sessions.containsKey(r.token)) {
            throw new Fail(403, "登录已失效，请重新登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        // The deep copy keeps later changes to the answer from reaching the db objects the route
        // returned.
        o.add("data", route.run(r).deepCopy());
        return o;
    }

    /**
     * The failure envelope, with data always JSON null.
     */
    static JsonObject failure(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /**
     * Routes ending in .get("result") answer the bare page array instead of the paged object, so
     * the app gets no total_page there.
     */
    private void routes() {
        routes.put("user/login/v1", this::login);
        routes.put("user/phone/code", r -> smsCode(r, true));
        routes.put("user/code/send", r -> smsCode(r, false));
        routes.put("user/phone/userauthentication", this::register);
        routes.put("user/password/save", this::resetPassword);
        routes.put("user/password/up", this::changePassword);
        routes.put("user/icid/change", r -> userBean(actor(r), r.i("houseid")));
        routes.put("user/icidandhouse/change", r -> house(member(actor(r), r.i("houseid"))));
        routes.put("tempassword/get", this::tempPassword);
        routes.put("mj/doorrecord/list", this::doorRecords);
        routes.put("rke/xmopendoor", this::openDoor);
        routes.put("rke/auth/add", this::addAuth);
        // Lists every authorization of the house in the request.
        routes.put("rke/auth/list", r -> page(where("auths", a -> num(a, "houseid") == r.i("houseid")), r, "result"));
        routes.put("rke/auth/del", this::deleteAuth);
        routes.put("pd/article/list", r -> page(sorted(byIcid("notices", r), "publishtime", true), r, "result"));
        routes.put("ad/list", r -> page(byIcid("ads", r), r, "result"));
        routes.put("active/list", r -> page(sorted(byIcid("actives", r), "createtime", true), r, "result").get("result"));
        // A stationid of 0 or missing keeps guides of every station in the community.
        routes.put("bszn/list", r -> page(where("guides", g -> num(g, "icid") == r.i("icid")
                && (r.i("stationid") == 0 || num(g, "stationid") == r.i("stationid"))), r, "result").get("result"));
        routes.put("appversion", this::appVersion);
        routes.put("pd/contact/get", r -> {
            // An unknown icid answers 404 through community.
            JsonObject c = community(r.i("icid"));
            return obj("tel", c.get("tel"), "pdaddress", c.get("pdaddress"));
        });
        routes.put("pd/repairs/itemlist", r -> obj("result", db.get("repairtypes")));
        routes.put("pd/repairs/save", this::saveRepair);
        routes.put("pd/repairs/list", r -> page(sorted(where("repairs", o -> num(o, "houseid") == r.i("houseid")), "createtime", true), r, "result"));
        routes.put("user/icon/save", this::saveIcon);
        routes.put("my/alarmwarning/report", this::reportAlarm);
        // Only the actor's own alarms in the requested community, newest first.
        routes.put("my/alarmwarning/list", r -> {
            int uid = num(actor(r), "userid");
            return page(sorted(where("alarms", a -> num(a, "icid") == r.i("icid") && num(a, "userid") == uid), "createtime", true), r, "artlist");
        });
        routes.put("face/myface", r -> {
            // Empty string when no face was stored for that user and house.
            String f = faces.get(num(actor(r), "userid") + ":" + r.i("houseid"));
            return obj("face_photo", f == null ? "" : f);
        });
        routes.put("face/add", this::addFace);
        routes.put("user/complaint/pagelist", this::complaints);
        routes.put("user/complaint/create", this::createComplaint);
        routes.put("user/complaintfeedback/pagelist", this::replies);
        routes.put("user/complaintfeedback/create", this::createReply);
        // Patrol and inspection tasks share one table and differ by kind.
        routes.put("pd/patrol/taskinfopagelist", r -> tasks(r, "patrol"));
        routes.put("pd/Inspection/taskinfopagelist", r -> tasks(r, "inspection"));
        routes.put("pd/patrol/taskdetail", r -> task(r, "patrol"));
        routes.put("pd/Inspection/taskdetail", r -> task(r, "inspection"));
        routes.put("pdcharge/index", this::charges);
        routes.put("pdcharge/bill", this::bills);
        routes.put("pdcharge/prestorage", r -> page(sorted(where("prestorage", o -> num(o, "houseid") == r.i("houseid")), "date", true), r, "result").get("result"));
        routes.put("pdcharge/confirmpayment", this::confirmPayment);
        routes.put("pdcharge/paymentrecord", r -> page(sorted(where("payrecords", o -> num(o, "houseid") == r.i("houseid")), "time", true), r, "result").get("result"));
        routes.put("pdcharge/payment", this::payBills);
        routes.put("pdcharge/paymentprecharge", this::precharge);
        routes.put("pdcharge/paymentresult", this::paymentResult);
        routes.put("pdcharge/paymentdetail", this::paymentDetail);
    }

    // ---------------------------------------------------------------- account

    private JsonElement login(Req r) throws Fail {
        // A user whose pwd is null is known to the property but unregistered, and is refused like
        // an unknown phone.
        JsonObject u = userByPhone(r.s("phone"));
        if (u == null || u.get("pwd").isJsonNull()) {
            throw new Fail(404, "该手机号未注册");
        }
        if (!str(u, "pwd").equals(r.s("pwd"))) {
            throw new Fail(401, "密码错误");
        }
        // A random 32-hex-character token.
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, num(u, "userid"));
        // Stored on the user so userBean includes it; each login replaces the previous value.
        // firstHouse 0 keeps membership order, as houseid 0 is the only id it would move to the
        // front.
        u.addProperty("plattoken", token);
        return userBean(u, 0);
    }

    /** Registering needs a resident known to the property without a password; resetting a registered one. */
    private JsonElement smsCode(Req r, boolean register) throws Fail {
        // Registering needs a user with null pwd, resetting one with a pwd; anyone else answers
        // 404, or 409 for registering an already registered phone.
        JsonObject u = userByPhone(r.s("phone"));
        if (u == null || (!register && u.get("pwd").isJsonNull())) {
            throw new Fail(404, register ? "未找到业主信息" : "该手机号未注册");
        }
        if (register && !u.get("pwd").isJsonNull()) {
            throw new Fail(409, "该手机号已注册");
        }
        // Six digits, zero-padded: 42 gives "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(r.s("phone"), code);
        System.out.println("[stand-in] SMS code for " + r.s("phone") + ": " + code);
        // The code also goes back in the answer, as well as to stdout.
        return obj("result", arr(obj("code", code)));
    }

    /** A registration or reset carries the code last sent to the phone. */
    private void checkSmsCode(Req r) throws Fail {
        // A phone with no code sent gives null, which no string equals, so the check fails even
        // for an empty code.
        if (!r.s("code").equals(smsCodes.get(r.s("phone")))) {
            throw new Fail(400, "验证码错误");
        }
    }

    private JsonElement register(Req r) throws Fail {
        JsonObject u = userByPhone(r.s("phone"));
        // The code is checked before the user, so a wrong code answers 400 even for an unknown
        // phone.
        checkSmsCode(r);
        if (u == null) {
            throw new Fail(404, "未找到业主信息");
        }
        if (!u.get("pwd").isJsonNull()) {
            throw new Fail(409, "该手机号已注册");
        }
        return setPassword(u, r.s("pwd"));
    }

    private JsonElement resetPassword(Req r) throws Fail {
        JsonObject u = userByPhone(r.s("phone"));
        checkSmsCode(r);
        if (u == null || u.get("pwd").isJsonNull()) {
            throw new Fail(404, "该手机号未注册");
        }
        return setPassword(u, r.s("pwd"));
    }

    private JsonElement changePassword(Req r) throws Fail {
        // With no phone parameter the user comes from actor, i.e. userid, uid or the session.
        JsonObject u = r.s("phone").isEmpty() ? actor(r) : userByPhone(r.s("phone"));
        if (u == null || u.get("pwd").isJsonNull()) {
            throw new Fail(404, "该手机号未注册");
        }
        if (!str(u, "pwd").equals(r.s("oldpwd"))) {
            throw new Fail(400, "原密码错误");
        }
        return setPassword(u, r.s("pwd"));
    }

    /**
     * An empty password answers 400; success drops the phone's SMS code so it can't be used again.
     */
    private JsonElement setPassword(JsonObject u, String pwd) throws Fail {
        if (pwd.isEmpty()) {
            throw new Fail(400, "密码不能为空");
        }
        u.addProperty("pwd", pwd);
        smsCodes.remove(str(u, "phone"));
        return obj("userid", u.get("userid"));
    }

    /** UserBean: the user with community = his houses (with doors); the given house comes first. */
    private JsonObject userBean(JsonObject u, int firstHouse) {
        JsonObject b = new JsonObject();
        // Only these keys, and only those present, are copied, so pwd and the raw houses list
        // never appear.
        for (String k : new String[]{"userid", "phone", "username", "sex", "icon", "cloudmobile", "cloudmobilepwd", "platappkey", "plattoken"}) {
            if (u.has(k)) {
                b.add(k, u.get(k));
            }
        }
        // Two passes put the requested house first and keep the rest in membership order: houses
        // 3, 5, 7 with firstHouse 5 give 5, 3, 7.
        JsonArray community = new JsonArray();
        for (JsonElement m : u.getAsJsonArray("houses")) {
            if (num(m.getAsJsonObject(), "houseid") == firstHouse) {
                community.add(house(m.getAsJsonObject()));
            }
        }
        for (JsonElement m : u.getAsJsonArray("houses")) {
            if (num(m.getAsJsonObject(), "houseid") != firstHouse) {
                community.add(house(m.getAsJsonObject()));
            }
        }
        b.add("community", community);
        return b;
    }

    private JsonObject house(JsonObject membership) {
        // Copied so that adding the membership's isowner and authtime doesn't change the house in
        // db.
        JsonObject h = find("houses", "houseid", num(membership, "houseid")).deepCopy();
        h.add("isowner", membership.get("isowner"));
        h.add("authtime", membership.get("authtime"));
        return h;
    }

    /** The user of the request: its userid/uid parameter, else the header's session. */
    private JsonObject actor(Req r) throws Fail {
        // A userid parameter wins over uid even when it is 0; only when the id is still 0 does the
        // header session supply it, and an id matching no user answers 401.
        int id = r.p.has("userid") ? r.i("userid") : r.i("uid");
        if (id == 0 && sessions.containsKey(r.token)) {
            id = sessions.get(r.token);
        }
        JsonObject u = find("users", "userid", id);
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    /**
     * Returns the user's membership of the house, or 403; many routes call it only for this check.
     */
    private JsonObject member(JsonObject u, int houseid) throws Fail {
        for (JsonElement m : u.getAsJsonArray("houses")) {
            if (num(m.getAsJsonObject(), "houseid") == houseid) {
                return m.getAsJsonObject();
            }
        }
        throw new Fail(403, "无权操作该房屋");
    }

    private JsonObject userByPhone(String phone) {
        // An empty phone never matches, even a user with an empty phone.
        return phone.isEmpty() ? null : find("users", "phone", phone);
    }

    private JsonElement saveIcon(Req r) throws Fail {
        JsonObject u = actor(r);
        // Only the first upload is kept; its URL becomes the user's icon.
        if (r.files.isEmpty()) {
            throw new Fail(400, "请选择头像");
        }
        String url = store(r.files.get(0));
        u.addProperty("icon", url);
        return obj("result", arr(obj("icon", url)));
    }

    private JsonElement addFace(Req r) throws Fail {
        JsonObject u = actor(r);
        member(u, r.i("houseid"));
        if (r.files.isEmpty()) {
            throw new Fail(400, "未收到人脸照片");
        }
        String url = store(r.files.get(0));
        // Replaces any earlier face of the same user and house.
        faces.put(num(u, "userid") + ":" + r.i("houseid"), url);
        return obj("face_photo", url);
    }

    // ---------------------------------------------------------------- doors

    private JsonElement tempPassword(Req r) throws Fail {
        JsonObject u = actor(r);
        member(u, r.i("houseid"));
        String key = num(u, "userid") + ":" + r.i("houseid");
        JsonObject t = tempPwds.get(key);
        // The same password is returned until it expires, then a new one is made: eight
        // zero-padded digits, valid 2 × 3600 × 1000 = 7,200,000 ms.
        if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) {
            t = obj("openpwd", String.format("%08d", random.nextInt(100000000)),
                    "expires", System.currentTimeMillis() + 2 * 3600 * 1000L);
            tempPwds.put(key, t);
        }
        return obj("openpwd", t.get("openpwd"));
    }

    private JsonElement doorRecords(Req r) throws Fail {
        member(actor(r), r.i("houseid"));
        // doortime is a prefix, so a date or year-month string matches every record in it and an
        // empty one matches all; type 0 keeps every type. Newest first.
        int type = r.i("type");
        return page(sorted(where("records", o -> num(o, "houseid") == r.i("houseid")
                && str(o, "doortime").startsWith(r.s("doortime"))
                && (type == 0 || num(o, "type") == type)), "doortime", true), r, "result");
    }

    /** Opens a network door (rketype 5 or 8) and records it; other doors open over IM only. */
    private JsonElement openDoor(Req r) throws Fail {
        JsonObject u = actor(r);
        member(u, r.i("houseid"));
        JsonObject door = null;
        // A door matches by rkeIdentityID or by devicesn; an empty parameter matches nothing, and
        // when several doors match the last one wins.
        for (JsonElement e : find("houses", "houseid", r.i("houseid")).getAsJsonArray("door")) {
            JsonObject d = e.getAsJsonObject();
            if ((!r.s("rkeidentityid").isEmpty() && r.s("rkeidentityid").equals(str(d, "rkeIdentityID")))
                    || (!r.s("dev_sn").isEmpty() && r.s("dev_sn").equals(str(d, "devicesn")))) {
                door = d;
            }
        }
        if (door == null) {
            throw new Fail(404, "门禁不存在");
        }
        // Only rketype 5 or 8 may be opened here; other doors answer 400.
        if (num(door, "rketype") != 5 && num(door, "rketype") != 8) {
            throw new Fail(400, "该门禁不支持远程开门");
        }
        // Each opening adds a type 2 record stamped now for the house and user.
        add("records", obj("houseid", r.i("houseid"), "userid", u.get("userid"), "type", 2, "typename", OPEN_TYPES[2],
                "doortime", now(), "doorname", door.get("doorname"), "username", u.get("username"),
                "icon", u.get("icon"), "thumbnail", "", "bigpicture", ""));
        return obj("doorname", door.get("doorname"));
    }

    /** Only an owner may authorize; the person gets a membership (a new user if the phone is unknown). */
    private JsonElement addAuth(Req r) throws Fail {
        JsonObject owner = actor(r);
        int houseid = r.i("houseid");
        // The actor must have the house with isowner 1; a non-member answers 403 from member
        // first.
        if (num(member(owner, houseid), "isowner") != 1) {
            throw new Fail(403, "只有业主可以授权");
        }
        String phone = r.s("phone");
        // An empty phone, or one already authorized for this house, answers 409.
        if (phone.isEmpty() || !where("auths", a -> num(a, "houseid") == houseid && str(a, "mobile").equals(phone)).isEmpty()) {
            throw new Fail(409, phone.isEmpty() ? "请填写手机号" : "该手机号已授权");
        }
        JsonObject u = userByPhone(phone);
        if (u == null) {
            // A new user gets a null pwd, so the phone can register later through smsCode; the new
            // userid takes a seq number before the auth id does.
            u = obj("userid", ++seq, "phone", phone, "pwd", null, "username", r.s("name"), "sex", 0, "icon", "",
                    "cloudmobile", "u" + phone, "cloudmobilepwd", "im" + phone, "platappkey", owner.get("platappkey"), "houses", new JsonArray());
            add("users", u);
        }
        for (JsonElement m : u.getAsJsonArray("houses")) {
            if (num(m.getAsJsonObject(), "houseid") == houseid) {
                throw new Fail(409, "该用户已有此房屋");
            }
        }
        int id = ++seq;
        // The membership and the auth share one id, kept as authid on the membership.
        u.getAsJsonArray("houses").add(obj("houseid", houseid, "isowner", 0, "authtime", now(), "authid", id));
        add("auths", obj("id", id, "houseid", houseid, "ownerid", owner.get("userid"), "remarkname", r.s("name"),
                "mobile", phone, "authcategory", r.i("authcategory")));
        return obj("id", id);
    }

    private JsonElement deleteAuth(Req r) throws Fail {
        JsonObject owner = actor(r);
        // The owner must own the auth's house, not the house in the request.
        JsonObject a = find("auths", "id", r.i("id"));
        if (a == null) {
            throw new Fail(404, "授权不存在");
        }
        if (num(member(owner, num(a, "houseid")), "isowner") != 1) {
            throw new Fail(403, "只有业主可以删除授权");
        }
        remove("auths", a);
        // Removes the first membership of that house from the user with the auth's phone; the user
        // record itself stays.
        JsonObject u = userByPhone(str(a, "mobile"));
        if (u != null) {
            for (JsonElement m : u.getAsJsonArray("houses")) {
                if (num(m.getAsJsonObject(), "houseid") == num(a, "houseid")) {
                    u.getAsJsonArray("houses").remove(m);
                    break;
                }
            }
        }
        // JsonNull deep-copies to itself in handle.
        return JsonNull.INSTANCE; // a delete answers without data
    }

    // ---------------------------------------------------------------- content

    private JsonElement appVersion(Req r) {
        JsonObject v = db.getAsJsonObject("version");
        JsonObject res = obj("appvername", "");
        // An update is offered only when the version code is above the app's appver; otherwise the
        // result holds just an empty appvername.
        if (num(v, "code") > r.i("appver")) {
            res = obj("upgradetype", v.get("upgradetype"), "appvername", v.get("appvername"),
                    "webdownurl", v.get("webdownurl"), "appdownurl", origin + StandInServer.APK_PATH);
        }
        return obj("result", res);
    }

    private JsonElement tasks(Req r, String kind) {
        // These task rows use ICID and IsStatus keys; a missing isstatus filters for 0.
        return page(where("tasks", t -> str(t, "kind").equals(kind) && num(t, "ICID") == r.i("icid")
                && num(t, "IsStatus") == r.i("isstatus")), r, "result");
    }

    private JsonElement task(Req r, String kind) throws Fail {
        // The first task of the kind whose Number equals tasknumber.
        for (JsonObject t : where("tasks", t -> str(t, "kind").equals(kind) && str(t, "Number").equals(r.s("tasknumber")))) {
            return obj("result", t);
        }
        throw new Fail(404, "任务不存在");
    }

    private JsonElement saveRepair(Req r) throws Fail {
        JsonObject u = actor(r);
        member(u, r.i("houseid"));
        // item must match a repair type's ItemID, else 400.
        JsonObject type = find("repairtypes", "ItemID", r.i("item"));
        if (type == null) {
            throw new Fail(400, "请选择报修类型");
        }
        // One timestamp for every field; substring(5, 16) of "yyyy-MM-dd HH:mm:ss" gives "MM-dd
        // HH:mm".
        String now = now();
        int id = ++seq;
        add("repairs", obj("id", id, "houseid", r.i("houseid"), "userid", u.get("userid"), "icid", r.i("icid"),
                "name", r.s("name"), "tel", r.s("tel"), "content", r.s("content"), "houseaddress", r.s("address"),
                "item", r.i("item"), "itemcn", type.get("ItemName"), "state", 0, "statecn", "待处理", "explain", "",
                "createtime", now, "shorttime", now.substring(5, 16), "icon", u.get("icon"),
                "piclist", images(r, "img"), "statelist", arr(obj("dt", now))));
        return obj("id", id);
    }

    private JsonElement reportAlarm(Req r) throws Fail {
        JsonObject u = actor(r);
        int id = ++seq;
        // Uploads are stored and listed under "img".
        add("alarms", obj("id", id, "icid", r.i("icid"), "userid", u.get("userid"), "title", r.s("title"),
                "content", r.s("content"), "createtime", now(), "imgarr", images(r, "img")));
        return obj("id", id);
    }

    /** Every complaint of the icid, newest first, with the author, age and reply count filled in. */
    private JsonElement complaints(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : sorted(where("complaints", c -> num(c, "ICID") == r.i("icid")), "CreateTime", true)) {
            // Copied so the added author, age and count fields stay out of db.
            JsonObject o = c.deepCopy();
            author(o, num(c, "UserID"));
            o.addProperty("TimeBefore", ago(str(c, "CreateTime")));
            // The first 16 characters, "yyyy-MM-dd HH:mm", so CreateTime must be at least that
            // long.
            o.addProperty("TimeNow", str(c, "CreateTime").substring(0, 16));
            // Counts replies whose UserComplaintNumber equals this complaint's Number.
            o.addProperty("ReplyCnt", where("replies", x -> str(x, "UserComplaintNumber").equals(str(c, "Number"))).size());
            list.add(o);
        }
        return page(list, r, "result");
    }

    private JsonElement createComplaint(Req r) throws Fail {
        JsonObject u = actor(r);
        member(u, r.i("houseid"));
        JsonObject h = find("houses", "houseid", r.i("houseid"));
        JsonArray imgs = new JsonArray();
        // Every upload is stored; ImgUrl is the first URL or "".
        for (StandInServer.Upload f : r.files) {
            imgs.add(store(f));
        }
        int id = ++seq;
        // Number is "C", today's yyyyMMdd and the new id, e.g. "C" + date + "1005".
        String number = "C" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        add("complaints", obj("ID", id, "Number", number, "ICID", r.i("icid"), "HouseID", r.i("houseid"),
                "UserID", u.get("userid"), "Content", r.s("content"), "CreateTime", now(), "IsDel", 0,
                "ImgUrl", imgs.size() > 0 ? imgs.get(0) : new JsonPrimitive(""), "ImgUrlList", imgs,
                "FangDong", str(h, "icname") + str(h, "communitystructure") + str(h, "housenumber")));
        return obj("ID", id, "Number", number);
    }

    private JsonElement replies(Req r) {
        List<JsonObject> list = new ArrayList<>();
        // Replies oldest first, the reverse of complaints.
        for (JsonObject x : sorted(where("replies", x -> str(x, "UserComplaintNumber").equals(r.s("linknumber"))), "CreateTime", false)) {
            JsonObject o = x.deepCopy();
            author(o, num(x, "UserID"));
            list.add(o);
        }
        return page(list, r, "result");
    }

    private JsonElement createReply(Req r) throws Fail {
        JsonObject u = actor(r);
        if (find("complaints", "Number", r.s("linknumber")) == null) {
            throw new Fail(404, "建议不存在");
        }
        // Content that is only whitespace answers 400.
        if (r.s("content").trim().isEmpty()) {
            throw new Fail(400, "回复内容不能为空");
        }
        String now = now();
        int id = ++seq;
        add("replies", obj("ID", id, "ICID", r.i("icid"), "UserComplaintNumber", r.s("linknumber"),
                "UserType", r.i("usertype"), "UserID", u.get("userid"), "Content", r.s("content"),
                "LastUpdateID", u.get("userid"), "LastUpdateTime", now, "CreaterID", u.get("userid"),
                "CreateTime", now, "IsDel", 0, "TimeDate", now.substring(0, 10), "TimeNow", now.substring(11, 16),
                "TimeMD", now.substring(5, 10)));
        return obj("ID", id);
    }

    /**
     * Adds the author's name and icon; an unknown user leaves both fields absent.
     */
    private void author(JsonObject o, int userid) {
        JsonObject u = find("users", "userid", userid);
        if (u != null) {
            o.add("UserRealName", u.get("username"));
            o.add("UserImgUrl", u.get("icon"));
        }
    }

    // ---------------------------------------------------------------- payment

    /** One Deduction per charge id with the balance; type 1 marks unpaid bills of that charge. */
    private JsonElement charges(Req r) throws Fail {
        // Also answers 404 for an unknown house and creates its zero balances.
        JsonObject bal = balances(r.i("houseid"));
        JsonArray out = new JsonArray();
        for (int id : CHARGE_IDS) {
            boolean arrears = false;
            for (JsonObject b : where("bills", b -> num(b, "houseid") == r.i("houseid"))) {
                // Charge id 0 never shows arrears; a bill of kind 2 maps through KIND_CHARGE to
                // charge 7, so unpaid items there set charge 7's type to 1.
                arrears |= id != 0 && KIND_CHARGE[num(b, "type")] == id && !unpaid(b).isEmpty();
            }
            out.add(obj("id", id, "amount", bal.get(String.valueOf(id)), "type", arrears ? 1 : 0));
        }
        return out;
    }

    /** Packages with unpaid items of the house; type 0 = every kind. */
    private JsonElement bills(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : where("bills", b -> num(b, "houseid") == r.i("houseid")
                && (r.i("type") == 0 || num(b, "type") == r.i("type")))) {
            // Bills with no unpaid item are left out; amount adds the unpaid prices as doubles.
            List<JsonObject> items = unpaid(b);
            if (!items.isEmpty()) {
                JsonArray out = new JsonArray();
                double amount = 0;
                for (JsonObject i : items) {
                    out.add(obj("title", i.get("title"), "price", i.get("price"), "chargeId", i.get("chargeId")));
                    amount += dbl(i, "price");
                }
                list.add(obj("pid", b.get("pid"), "name", b.get("name"), "type", b.get("type"), "amount", amount, "items", out));
            }
        }
        return page(list, r, "result").get("result");
    }

    private JsonElement confirmPayment(Req r) throws Fail {
        List<JsonObject> picked = new ArrayList<>();
        List<JsonObject> bills = new ArrayList<>();
        // groups throws unless at least one unpaid item was picked, so bills.get(0) exists; that
        // first bill decides house, kind and period.
        JsonArray groups = groups(r, picked, bills);
        JsonObject first = bills.get(0);
        JsonObject h = find("houses", "houseid", num(first, "houseid"));
        JsonObject bal = balances(num(first, "houseid"));
        double general = dbl(bal, "0");
        double special = dbl(bal, String.valueOf(KIND_CHARGE[num(first, "type")]));
        double price = sum(picked);
        double discount = 0; // the groups' discounts; the picked items are unpaid, so nothing is repaid on them
        for (JsonElement g : groups) {
            discount += dbl(g.getAsJsonObject(), "discount");
        }
        return obj("code", "BN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq),
                "title", h.get("area"), "date", first.get("period"), "remark", community(num(h, "icid")).get("company"),
                "area", 0, "price", price, "status", general > 0 || special > 0 ? "1" : "",
                "paidAmount", 0, "discountAmount", discount, "totalAmount", price, "groups", groups);
    }

    /** An order for chosen bill items; total is what the channel pays, the rest comes off a balance. */
    private JsonElement payBills(Req r) throws Fail {
        JsonObject u = actor(r);
        List<JsonObject> picked = new ArrayList<>();
        List<JsonObject> bills = new ArrayList<>();
        JsonArray groups = groups(r, picked, bills);
        JsonArray ids = new JsonArray();
        for (JsonObject i : picked) {
            ids.add(i.get("chargeId"));
        }
        double price = sum(picked);
        // total is what the channel pays, from the request or else the full price; paymentResult
        // takes price minus total from a balance.
        double total = r.p.has("total") ? r.d("total") : price;
        StringBuilder names = new StringBuilder();
        for (JsonObject b : bills) {
            // Bill names joined with "、".
            names.append(names.length() > 0 ? "、" : "").append(str(b, "name"));
        }
        return order(obj("kind", "bill", "houseid", bills.get(0).get("houseid"), "uid", u.get("userid"),
                "billtype", bills.get(0).get("type"), "name", names.toString(), "period", bills.get(0).get("period"),
                "chargeids", ids, "groups", groups, "price", price, "amount", total, "payway", r.i("payway"),
                "channel", r.s("channel")));
    }

    private JsonElement precharge(Req r) throws Fail {
        // actor only checks a user is known, and balances checks the house and creates its
        // balances; the order's uid is the request's uid parameter.
        actor(r);
        balances(r.i("houseid"));
        int type = r.i("type");
        // type must be 0 to 3 to index PRECHARGE_CHARGE, and amount above 0.
        if (r.d("amount") <= 0 || type < 0 || type > 3) {
            throw new Fail(400, "充值金额错误");
        }
        return order(obj("kind", "precharge", "houseid", r.i("houseid"), "uid", r.i("uid"),
                "chargeid", PRECHARGE_CHARGE[type], "amount", r.d("amount"), "channel", r.s("channel")));
    }

    /** Stores the pending order and answers with the Ping++ charge object the app hands on. */
    private JsonElement order(JsonObject o) {
        // id is "ch_" plus 20 hex characters; order_no is a yyyyMMddHHmmss timestamp plus seq.
        String id = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        o.addProperty("id", id);
        o.addProperty("order_no", orderNo);
        o.addProperty("paid", false);
        orders.put(id, o);
        // amount in cents: 12.34 gives 1234.
        return obj("id", id, "object", "charge", "order_no", orderNo, "amount", Math.round(dbl(o, "amount") * 100),
                "channel", o.get("channel"), "currency", "cny", "paid", false, "livemode", false,
                "created", System.currentTimeMillis() / 1000, "credential", new JsonObject());
    }

    /** The paid order takes effect: bills paid and a payment record, or a top-up; both logged. */
    private JsonElement paymentResult(Req r) throws Fail {
        JsonObject o = orders.get(r.s("chargeid"));
        // Both chargeid and its matching orderno are needed.
        if (o == null || !str(o, "order_no").equals(r.s("orderno"))) {
            throw new Fail(404, "订单不存在");
        }
        // Only the first call applies the order; a repeat answers paid true and changes nothing.
        if (!o.get("paid").getAsBoolean()) {
            o.addProperty("paid", true);
            int houseid = num(o, "houseid");
            JsonObject bal = balances(houseid);
            String channel = channelName(str(o, "channel"));
            if ("bill".equals(str(o, "kind"))) {
                // Marks every item, in any bill of the house, whose chargeId is among the order's;
                // Gson compares the JSON numbers by value.
                for (JsonObject b : where("bills", b -> num(b, "houseid") == houseid)) {
                    for (JsonElement i : b.getAsJsonArray("items")) {
                        if (o.getAsJsonArray("chargeids").contains(i.getAsJsonObject().get("chargeId"))) {
                            i.getAsJsonObject().addProperty("paid", true);
                        }
                    }
                }
                // rest is the part the channel didn't pay; payway 2 draws it from the general
                // balance "0", payway 3 from the bill kind's balance, others from none. E.g. price
                // 300, amount 100: rest 200, so a balance of 150 gives off 150 and 500 gives 200;
                // a negative rest gives 0.
                double rest = dbl(o, "price") - dbl(o, "amount");
                int payway = num(o, "payway");
                String from = payway == 2 ? "0" : payway == 3 ? String.valueOf(KIND_CHARGE[num(o, "billtype")]) : null;
                double off = from == null ? 0 : Math.max(0, Math.min(rest, dbl(bal, from)));
                if (off > 0) {
                    bal.addProperty(from, dbl(bal, from) - off);
                    // A type 2 entry logs the deduction.
                    add("prestorage", obj("houseid", houseid, "typeName", chargeName(Integer.parseInt(from)) + "预存",
                            "type", 2, "sum", off, "name", "缴费抵扣", "date", now(), "from", "余额抵扣"));
                }
                // The record keeps the full price as sum and the deduction as discount.
                add("payrecords", obj("id", ++seq, "houseid", houseid, "name", o.get("name"), "period", o.get("period"),
                        "sum", dbl(o, "price"), "billtype", o.get("billtype"), "time", now(), "discount", off,
                        "channel", channel, "billGroups", o.get("groups")));
            } else {
                // A top-up adds to its charge id's balance: type 2 maps to charge 7.
                String key = String.valueOf(num(o, "chargeid"));
                bal.addProperty(key, dbl(bal, key) + dbl(o, "amount"));
                // A type 1 entry logs the top-up with the channel's display name.
                add("prestorage", obj("houseid", houseid, "typeName", chargeName(num(o, "chargeid")) + "预存",
                        "type", 1, "sum", o.get("amount"), "name", "预存充值", "date", now(), "from", channel));
            }
        }
        return obj("id", o.get("id"), "order_no", o.get("order_no"), "paid", true);
    }

    private JsonElement paymentDetail(Req r) throws Fail {
        // Here chargeid is the payment record's id, not the payment's charge id.
        JsonObject p = find("payrecords", "id", r.i("chargeid"));
        if (p == null) {
            throw new Fail(404, "缴费记录不存在");
        }
        JsonObject h = find("houses", "houseid", num(p, "houseid"));
        return obj("totalPrice", p.get("sum"), "name", p.get("name"), "type", BILL_KINDS[num(p, "billtype")],
                "time", p.get("time"), "houseNo", str(h, "communitystructure") + str(h, "housenumber"),
                "houseArea", h.get("area"), "payItem", p.get("period"), "company", community(num(h, "icid")).get("company"),
                "gift", dbl(p, "discount") > 0 ? "余额抵扣" : "", "discount", p.get("discount"), "billGroups", p.get("billGroups"));
    }

    /** chargearr [{pid, cid:"a,b"}] (a JSON string or an array) -> BillGroups of the unpaid items chosen. */
    private JsonArray groups(Req r, List<JsonObject> picked, List<JsonObject> bills) throws Fail {
        // chargearr may come as a JSON string, which is parsed; unparsable text or an empty or
        // non-array value answers 400.
        JsonElement sel = r.p.get("chargearr");
        try {
            if (sel != null && sel.isJsonPrimitive()) {
                sel = JsonParser.parseString(sel.getAsString());
            }
        } catch (RuntimeException e) {
            sel = null;
        }
        if (sel == null || !sel.isJsonArray() || sel.getAsJsonArray().size() == 0) {
            throw new Fail(400, "请选择要缴的账单");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : sel.getAsJsonArray()) {
            JsonObject b = find("bills", "pid", (int) e.getAsJsonObject().get("pid").getAsDouble());
            // Every bill must exist and share the house of the first bill that gave items, else
            // 404.
            if (b == null || (!bills.isEmpty() && num(b, "houseid") != num(bills.get(0), "houseid"))) {
                throw new Fail(404, "账单不存在");
            }
            // cid is a comma list: "11,12" picks the unpaid items with chargeId 11 or 12; paid or
            // unknown ids are skipped.
            List<String> cids = Arrays.asList(str(e.getAsJsonObject(), "cid").split(","));
            JsonArray fees = new JsonArray();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : unpaid(b)) {
                if (cids.contains(String.valueOf(num(i, "chargeId")))) {
                    items.add(i);
                    fees.add(obj("name", i.get("title"), "amount", i.get("price")));
                }
            }
            // A group with nothing picked is left out; if none remain the answer is 409.
            if (!items.isEmpty()) {
                bills.add(b);
                picked.addAll(items);
                groups.add(obj("groupId", b.get("pid"), "groupName", b.get("name"), "subtotal", sum(items), "discount", 0, "fees", fees));
            }
        }
        if (picked.isEmpty()) {
            throw new Fail(409, "账单已缴清");
        }
        return groups;
    }

    private List<JsonObject> unpaid(JsonObject bill) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement i : bill.getAsJsonArray("items")) {
            JsonObject o = i.getAsJsonObject();
            // An item with no paid key counts as unpaid.
            if (!o.has("paid") || !o.get("paid").getAsBoolean()) {
                l.add(o);
            }
        }
        return l;
    }

    /**
     * 404 for an unknown house; a house without balances gets all four keys at 0 on first use.
     */
    private JsonObject balances(int houseid) throws Fail {
        if (find("houses", "houseid", houseid) == null) {
            throw new Fail(404, "房屋不存在");
        }
        JsonObject all = db.getAsJsonObject("balances");
        if (!all.has(String.valueOf(houseid))) {
            all.add(String.valueOf(houseid), obj("0", 0, "1", 0, "3", 0, "7", 0));
        }
        return all.getAsJsonObject(String.valueOf(houseid));
    }

    private static double sum(List<JsonObject> items) {
        double s = 0;
        for (JsonObject i : items) {
            s += dbl(i, "price");
        }
        // Rounded to cents: 0.1 + 0.2 gives 0.3.
        return Math.round(s * 100) / 100.0;
    }

    private static String chargeName(int chargeId) {
        // 1 gives BILL_KINDS[1], 7 gives [2] and any other non-zero id [3].
        return chargeId == 0 ? "通用" : BILL_KINDS[chargeId == 1 ? 1 : chargeId == 7 ? 2 : 3];
    }

    private static String channelName(String channel) {
        // Any channel other than alipay or wx gets the third name.
        return "alipay".equals(channel) ? "支付宝" : "wx".equals(channel) ? "微信" : "银行卡";
    }

    // ---------------------------------------------------------------- state helpers

    private List<JsonObject> where(String table, Predicate<JsonObject> f) {
        // A null filter keeps every row; the rows are db's own objects, so changing them changes
        // db.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (f == null || f.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private List<JsonObject> byIcid(String table, Req r) {
        return where(table, o -> num(o, "icid") == r.i("icid"));
    }

    private JsonObject find(String table, String key, Object value) {
        // An Integer is compared numerically, so 5 matches 5, 5.0 or "5"; other values compare as
        // strings. Rows missing the key or holding null are skipped; the first match wins and none
        // gives null.
        for (JsonObject o : where(table, o -> o.has(key) && !o.get(key).isJsonNull() && (value instanceof Integer
                ? o.get(key).getAsDouble() == (Integer) value : o.get(key).getAsString().equals(value)))) {
            return o;
        }
        return null;
    }

    private JsonObject community(int icid) throws Fail {
        JsonObject c = find("communities", "icid", icid);
        if (c == null) {
            throw new Fail(404, "小区不存在");
        }
        return c;
    }

    private void add(String table, JsonObject o) {
        db.getAsJsonArray(table).add(o);
    }

    private void remove(String table, JsonObject o) {
        // Gson removes the first element equal to o.
        db.getAsJsonArray(table).remove(o);
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String key, boolean newestFirst) {
        // Sorts the given list in place by string compare, which is chronological for "yyyy-MM-dd
        // HH:mm:ss"; a missing key reads "" and goes last when newest first.
        l.sort((a, b) -> newestFirst ? str(b, key).compareTo(str(a, key)) : str(a, key).compareTo(str(b, key)));
        return l;
    }

    /** {total_page, total_pagesum, <key>: the page asked for by pagenum/pagesize}. */
    private static JsonObject page(List<JsonObject> l, Req r, String key) {
        // A pagesize of 0 or less puts the whole list on one page, with size at least 1 so the
        // division is safe; a pagenum below 1 counts as 1. E.g. 23 rows, size 10, page 3: from 20,
        // rows 20 to 22, total_page 3; a page past the end is empty.
        int size = r.i("pagesize") > 0 ? r.i("pagesize") : Math.max(1, l.size());
        int from = Math.min(l.size(), (Math.max(1, r.i("pagenum")) - 1) * size);
        JsonArray out = new JsonArray();
        for (JsonObject o : l.subList(from, Math.min(l.size(), from + size))) {
            out.add(o);
        }
        return obj("total_page", (l.size() + size - 1) / size, "total_pagesum", l.size(), key, out);
    }

    /** Stores the uploads; returns [{<key>: url}] (DisplayImg). */
    private JsonArray images(Req r, String key) {
        JsonArray a = new JsonArray();
        for (StandInServer.Upload f : r.files) {
            a.add(obj(key, store(f)));
        }
        return a;
    }

    private String store(StandInServer.Upload f) {
        // Keeps the upload's extension or uses ".jpg": "face.png" becomes e.g. "1005.png".
        int dot = f.name.lastIndexOf('.');
        String name = (++seq) + (dot >= 0 ? f.name.substring(dot) : ".jpg");
        files.put(name, f);
        return origin + "/Interface/files/" + name;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // JSON numbers are truncated, so 3.9 reads 3.
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    private static double dbl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            // Arguments alternate string key and value, so their count must be even.
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(json(x));
        }
        return a;
    }

    private static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            // JsonElements are added as they are, without copying, so the answer can share them
            // with db.
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    private static String now() {
        // Local time, in the format every stored timestamp uses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ago(String time) {
        try {
            // Whole minutes since time: 90 gives 1 hour, 3000 gives 2 days; under one minute,
            // including a future time, gives the just-now text, and an unparsable time "".
            long min = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000;
            return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
        } catch (ParseException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- seed

    /** Seed strings: "{d}" / "{d-N}" become today's / N days earlier's date; "img:NAME" a served placeholder image. */
    private JsonElement prepare(JsonElement e) {
        // Builds new objects and arrays; only string values are rewritten.
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), prepare(x.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(prepare(x));
            }
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return e;
        }
        String s = e.getAsString();
        if (s.startsWith("img:")) {
            String name = s.substring(4) + ".png";
            // The colour is the low 24 bits of the name's hash, so a name always gets the same
            // colour.
            files.put(name, new StandInServer.Upload(name, "image/png", png(name.hashCode() & 0xFFFFFF)));
            return new JsonPrimitive(origin + "/Interface/files/" + name);
        }
        Matcher m = Pattern.compile("\\{d(-\\d+)?\\}").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            // "{d-3}" gives -3 days through parseInt of "-3"; every placeholder in a string is
            // replaced.
            c.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            m.appendReplacement(sb, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        }
        m.appendTail(sb);
        return new JsonPrimitive(sb.toString());
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                // Each 16-pixel row starts with PNG filter byte 0 and then 16 RGB triples: 16 × (1
                // + 48) = 784 raw bytes, which deflate well within the 4096-byte buffer.
                raw.write(0);
                for (int x = 0; x < 16; x++) {
                    raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            Deflater z = new Deflater();
            z.setInput(raw.toByteArray());
            z.finish();
            byte[] buf = new byte[4096];
            byte[] idat = Arrays.copyOf(buf, z.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            // Width 16, height 16, bit depth 8, colour type 2 (RGB), and no interlace.
            chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes one PNG chunk: length, type, data, then a CRC-32 over type and data.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}

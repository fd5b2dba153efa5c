/*
 * Stand-in for the maker's account service (part of the back end BackendServer replaces): login
 * codes, registration, login by code, password or third-party id, password reset, binding,
 * logout, the user's profile, and the user's targets and settings.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE = 5 * 60 * 1000L;
    private static final int CODES_PER_HOUR = 5;
    /** The fields of ReqUserBean that a profile update may change. */
    private static final String[] PROFILE = {"userName", "userSignature", "userSex", "userBirthday", "userAvatar",
            "userBackground", "userEmail", "userArea", "userHeight", "userWeight", "userTargetWeight", "userStep",
            "userPhonePush", "userMessagePush", "userWechatPush", "userQqPush", "userLtHeartrate", "userLtSpeed",
            "userVo2max", "cat1Phone"};
    /** UnbindBean / BindThirdBean account types: 0 WeChat, 1 QQ, 2 Weibo, 3 phone, 6 Facebook. */
    private static final String[] BIND_KEYS = {"wexin", "qq", "webo", "phone", null, null, "facebook"};

    private Accounts() {
    }

    static void routes() {
        BackendServer.route("sms/dispatch.mvc", true, false, call -> sendCode(call.json(), "phone"));
        BackendServer.route("sms/email/dispatch.mvc", true, false, call -> sendCode(call.json(), "email"));
        BackendServer.route("user/signInPhone/phone.mvc", true, false, call -> {
            JSONObject json = call.json();
            String phone = BackendServer.need(json, "phone");
            if (find("phone", phone) != null) {
                throw new Refusal(2005, "this phone number is already registered");
            }
            useCode(phone, json.getString("smsCode"));
            JSONObject user = create("phone", phone, json.getString("userName"), 0);
            setPassword(user, BackendServer.need(json, "pwd"));
            return new JSONObject();
        });
        BackendServer.route("user/loginOrRegisterByPhone.mvc", true, false, call -> {
            JSONObject json = call.json();
            String phone = BackendServer.need(json, "phone");
            useCode(phone, json.getString("smsCode"));
            JSONObject user = find("phone", phone);
            return login(user != null ? user : create("phone", phone, null, 0), user == null);
        });
        BackendServer.route("user/loginOrRegisterByEmail.mvc", true, false, call -> {
            JSONObject json = call.json();
            String email = BackendServer.need(json, "email");
            useCode(email, json.getString("code"));
            JSONObject user = find("email", email);
            boolean isNew = user == null;
            if (isNew) {
                user = create("email", email, null, 0);
                setPassword(user, BackendServer.need(json, "password"));
            }
            return login(user, isNew);
        });
        BackendServer.route("user/loginByPhone.mvc", true, false, call -> passwordLogin(call.json(), "phone"));
        BackendServer.route("user/loginByEmail.mvc", true, false, call -> passwordLogin(call.json(), "email"));
        BackendServer.route("user/loginByThird.mvc", true, false, call -> {
            JSONObject json = call.json();
            String thirdId = BackendServer.need(json, "thirdUserId");
            String key = bindKey(json.getString("platform"));
            JSONObject user = find(key, thirdId);
            boolean isNew = user == null;
            if (isNew) {
                user = create(key, thirdId, json.getString("nickName"), json.getIntValue("platform"));
                user.put("userAvatar", json.getString("avatar"));
                user.put("userSex", json.getIntValue("sex"));
            }
            return login(user, isNew);
        });
        BackendServer.route("user/logout.mvc", call -> {
            JSONObject user = BackendServer.users().getJSONObject(call.userId);
            user.remove("session");
            user.remove("sessionExpire");
            return "";
        });
        BackendServer.route("user/password/replacement.mvc", true, false, call -> resetPassword(call.json(), "phone"));
        BackendServer.route("user/password/replacementEmail.mvc", true, false, call -> resetPassword(call.json(), "email"));
        BackendServer.route("user/binding/info.mvc", call -> bindInfo(user(call)));
        BackendServer.route("user/binding/phone.mvc", call -> {
            JSONObject json = call.json();
            String phone = BackendServer.need(json, "phone");
            JSONObject owner = find("phone", phone);
            if (owner != null && !owner.getString("userId").equals(call.userId)) {
                throw new Refusal(2005, "this phone number is already bound to another account");
            }
            useCode(phone, json.getString("token"));
            user(call).put("phone", phone);
            user(call).put("areaCode", json.getString("areaCode"));
            return bindInfo(user(call));
        });
        BackendServer.route("user/binding/third.mvc", call -> {
            JSONObject json = call.json();
            String key = bindKey(json.getString("accType"));
            String thirdId = BackendServer.need(json, "thirdId");
            JSONObject owner = find(key, thirdId);
            if (owner != null && !owner.getString("userId").equals(call.userId)) {
                throw new Refusal(2001, "this account is already bound to another user");
            }
            user(call).put(key, thirdId);
            return bindInfo(user(call));
        });
        BackendServer.route("user/unbinding.mvc", call -> {
            JSONObject user = user(call);
            String key = bindKey(call.json().getString("type"));
            int ways = (user.getString("email") != null ? 1 : 0);
            for (String other : BIND_KEYS) {
                ways += other != null && user.getString(other) != null ? 1 : 0;
            }
            if (ways <= 1 && user.getString(key) != null) {
                throw new Refusal(1000, "the last way to log in cannot be unbound");
            }
            user.remove(key);
            return bindInfo(user);
        });
        BackendServer.route("userInfo/update.mvc", call -> {
            JSONObject json = call.json();
            JSONObject user = user(call);
            for (String field : PROFILE) {
                if (json.containsKey(field)) {
                    user.put(field, json.get(field));
                }
            }
            user.put("userUpdateTime", BackendServer.now());
            return "";
        });
        BackendServer.route("userInfo/query.mvc", call -> profile(user(call)).toJSONString());
        BackendServer.route("contact/user/detail.mvc", call -> {
            String target = call.json().getString("targetUserId");
            JSONObject user = BackendServer.users().getJSONObject(target == null || target.isEmpty() ? call.userId : target);
            if (user == null) {
                throw new Refusal(1010, "no such user");
            }
            return profile(user);
        });
        BackendServer.route("qn/getToken.mvc", call -> {
            JSONObject json = call.json();
            JSONObject token = new JSONObject(true);
            JSONObject policy = new JSONObject(true);
            policy.put("scope", json.getString("bucket"));
            if ("1".equals(json.getString("type"))) {
                // The head picture's upload answers with the user's new picture, as the app reads it; its
                // key stays the same, so the address names the content too, or a cached old one would show.
                policy.put("returnBody", "{\"result\":1,\"data\":{\"userAvatar\":\"" + call.base() + "files/$(key)?v=$(hash)\"}}");
            }
            token.put("token", Storage.token(policy));
            token.put("zone", "");
            token.put("domain", call.base() + "files/");
            String key = json.getString("key");
            token.put("key", key != null ? key : json.getString("bucket") + "_" + BackendServer.nextId());
            return token;
        });
        settings("targetSetting", "target");
        settings("equipmentSetting", "device");
        settings("movementOptions", "activity");
        settings("heartrateSetting", "heartRate");
        BackendServer.route("movementOptions/sync.mvc", call -> {
            JSONObject user = user(call);
            BackendServer.object(user, "settings").put("activity", new JSONArray());
            return saveRows(call, "activity");
        });
        BackendServer.route("user/queryDeveloperSettings.mvc", call -> developer(user(call)));
        BackendServer.route("user/developerSettings.mvc", call -> {
            JSONObject developer = developer(user(call));
            developer.put("beta", BackendServer.need(call.json(), "beta"));
            developer.put("mtime", BackendServer.now());
            return developer;
        });
    }

    static JSONObject user(Call call) {
        return BackendServer.users().getJSONObject(call.userId);
    }

    // ---------------------------------------------------------------- codes

    private static Object sendCode(JSONObject json, String kind) throws Refusal {
        String to = BackendServer.need(json, kind);
        String type = json.getString("type");
        JSONObject user = find(kind, to);
        if ("register".equals(type) && user != null) {
            throw new Refusal(2005, "this " + kind + " is already registered");
        }
        if ("forget_pwd".equals(type) && user == null) {
            throw new Refusal(2004, "this " + kind + " is not registered");
        }
        JSONObject sent = BackendServer.object(BackendServer.table("codes"), to);
        long now = System.currentTimeMillis();
        JSONArray times = BackendServer.array(sent, "times");
        times.removeIf(time -> now - ((Number) time).longValue() > 60 * 60 * 1000L);
        if (times.size() >= CODES_PER_HOUR) {
            throw new Refusal(2009, "too many codes, try again later");
        }
        times.add(now);
        // The login-by-code screen takes 4 digits; the register and reset screens take 6.
        boolean four = "phone".equals(kind) && "registerOrLogin".equals(type);
        String code = four ? String.format("%04d", RANDOM.nextInt(10000)) : String.format("%06d", RANDOM.nextInt(1000000));
        sent.put("code", code);
        sent.put("time", now);
        BackendServer.issueCode(to, code);
        JSONObject result = new JSONObject(true);
        result.put("phoneExist", user != null ? 1 : 0);
        result.put("userName", user != null ? user.getString("userName") : "");
        return result.toJSONString();
    }

    /** Takes the code last sent to `to`; refuses a wrong or old one. */
    private static void useCode(String to, String code) throws Refusal {
        JSONObject sent = BackendServer.table("codes").getJSONObject(to);
        if (sent == null || sent.getString("code") == null || !sent.getString("code").equals(code)) {
            throw new Refusal(2002, "the code does not match");
        }
        sent.remove("code");
        if (System.currentTimeMillis() - sent.getLongValue("time") > CODE_LIFE) {
            throw new Refusal(2003, "the code has expired");
        }
    }

    // ---------------------------------------------------------------- users

    static JSONObject find(String key, String value) {
        for (String id : BackendServer.users().keySet()) {
            JSONObject user = BackendServer.users().getJSONObject(id);
            if (value != null && value.equalsIgnoreCase(user.getString(key))) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject create(String key, String value, String name, int platform) {
        String userId = String.valueOf(100000 + BackendServer.nextId());
        JSONObject user = new JSONObject(true);
        user.put("userId", userId);
        user.put(key, value);
        if ("email".equals(key)) {
            user.put("userEmail", value);
        }
        user.put("userName", name != null && !name.isEmpty() ? name : "user" + userId);
        user.put("userPlatForm", platform);
        user.put("userCreateTime", BackendServer.now());
        user.put("userUpdateTime", BackendServer.now());
        BackendServer.users().put(userId, user);
        return user;
    }

    private static Object passwordLogin(JSONObject json, String kind) throws Refusal {
        JSONObject user = find(kind, BackendServer.need(json, kind));
        if (user == null) {
            throw new Refusal(2004, "this " + kind + " is not registered");
        }
        if (user.getString("password") == null || !user.getString("password").equals(hash(user, json.getString("password")))) {
            throw new Refusal(2006, "wrong account or password");
        }
        return login(user, false);
    }

    private static Object resetPassword(JSONObject json, String kind) throws Refusal {
        String to = BackendServer.need(json, kind);
        JSONObject user = find(kind, to);
        if (user == null) {
            throw new Refusal(2004, "this " + kind + " is not registered");
        }
        useCode(to, json.getString("code"));
        String password = BackendServer.need(json, "pwd");
        if (hash(user, password).equals(user.getString("password"))) {
            throw new Refusal(2007, "the new password is the old one");
        }
        setPassword(user, password);
        return "";
    }

    /** The user of this name, registered and logged in as a login on the phone before this start left them: the login's UserBean. */
    static JSONObject loggedIn(String name) {
        JSONObject user = find("userName", name);
        return login(user != null ? user : create("userName", name, name, 0), false);
    }

    /** Opens a new session (a login elsewhere ends the old one) and answers the UserBean. */
    private static JSONObject login(JSONObject user, boolean isNew) {
        user.put("session", UUID.randomUUID().toString().replace("-", ""));
        user.put("sessionExpire", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        JSONObject bean = profile(user);
        bean.put("userSession", user.getString("session"));
        bean.put("userSessionExpireTime", user.getString("sessionExpire"));
        bean.put("newUser", isNew ? "y" : "n");
        bean.put("userPlatForm", user.getIntValue("userPlatForm"));
        bean.put("userCreateTime", user.getString("userCreateTime"));
        bean.put("userUpdateTime", user.getString("userUpdateTime"));
        return bean;
    }

    private static JSONObject profile(JSONObject user) {
        JSONObject bean = new JSONObject(true);
        bean.put("userId", user.getString("userId"));
        for (String field : PROFILE) {
            if (user.containsKey(field)) {
                bean.put(field, user.get(field));
            }
        }
        return bean;
    }

    private static void setPassword(JSONObject user, String password) {
        user.put("password", hash(user, password));
    }

    private static String hash(JSONObject user, String password) {
        try {
            byte[] sum = MessageDigest.getInstance("SHA-256")
                    .digest((user.getString("userId") + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sum) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String bindKey(String type) throws Refusal {
        int index;
        try {
            index = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= BIND_KEYS.length || BIND_KEYS[index] == null) {
            throw new Refusal(1000, "unknown account type " + type);
        }
        return BIND_KEYS[index];
    }

    private static JSONObject bindInfo(JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"phone", "wexin", "qq", "webo"}) {
            info.put(key, user.getString(key));
        }
        return info;
    }

    // ---------------------------------------------------------------- settings

    /** query.mvc answers the user's rows of a setting, update.mvc replaces rows by setType. */
    private static void settings(String path, String kind) {
        BackendServer.route(path + "/query.mvc", call -> {
            JSONArray rows = BackendServer.object(user(call), "settings").getJSONArray(kind);
            return rows != null ? rows : new JSONArray();
        });
        BackendServer.route(path + "/update.mvc", call -> saveRows(call, kind));
    }

    private static Object saveRows(Call call, String kind) throws Refusal {
        // The app sends the rows as a bare JSON array (SettingApi's list beans).
        String body = call.body().trim();
        Object list = body.startsWith("[") ? JSONArray.parseArray(body) : call.json().get("list");
        JSONArray given = list instanceof JSONArray ? (JSONArray) list : new JSONArray();
        if (list instanceof JSONObject) {
            given.add(list);
        }
        if (given.isEmpty()) {
            throw new Refusal(1000, "list is missing");
        }
        JSONArray rows = BackendServer.array(BackendServer.object(user(call), "settings"), kind);
        for (int i = 0; i < given.size(); i++) {
            JSONObject row = given.getJSONObject(i);
            row.put("userId", call.userId);
            row.put("mtime", BackendServer.now());
            rows.removeIf(old -> String.valueOf(((JSONObject) old).get("setType")).equals(String.valueOf(row.get("setType"))));
            rows.add(row);
        }
        return "";
    }

    private static JSONObject developer(JSONObject user) {
        JSONObject developer = BackendServer.object(user, "developer");
        if (!developer.containsKey("beta")) {
            developer.put("Id", BackendServer.nextId());
            developer.put("userId", user.getString("userId"));
            developer.put("beta", "0");
            developer.put("ctime", BackendServer.now());
            developer.put("mtime", BackendServer.now());
        }
        return developer;
    }
}

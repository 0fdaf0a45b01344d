/*
 * Part of the stand-in server (see StubServer): the Account endpoints. Users are the "users" table
 * (phone in "name"); SMS codes are the "smscodes" table, one row {mobile, smsType, code} per phone
 * (a new request replaces it, a use removes it); a code "sent" is written to the server's log.
 * Types: "1" register, "2" reset password, "3" code login (an unknown phone is registered by it).
 */
package server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class Account {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The profile fields that the app shows; JSON null when not filled. */
    static final String[] PROFILE = {"nickname", "signature", "gender", "email", "birthday", "address"};

    static void register(StubServer s) {
        s.open("postSmscode", r -> smscode(s, r));
        s.open("postUerLogin", r -> login(s, r));
        s.open("postnoPasswordLogin", r -> codeLogin(s, r));
        s.open("postRegister", r -> signUp(s, r));
        s.open("postResetRegister", r -> resetPassword(s, r));
        s.authed("postupdateAppUser", r -> setPassword(s, r));
    }

    private static JsonObject smscode(StubServer s, StubServer.Request r) {
        String refused = sendCode(s, r.param("mobile"), r.param("smsType"));
        return refused == null ? StubServer.reply(true, "验证码已发送") : StubServer.reply(false, refused);
    }

    /** Null when a code of this type was "sent" to the phone, else why not. */
    static String sendCode(StubServer s, String mobile, String type) {
        if (!mobile.matches("\\d{11}")) {
            return "请输入正确的手机号";
        }
        JsonObject user = s.find("users", "name", mobile);
        if (type.equals("1") && user != null) {
            return "该手机号已注册";
        }
        if (type.equals("2") && user == null) {
            return "该手机号未注册";
        }
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return "短信类型错误";
        }
        for (JsonObject old : s.rows("smscodes", "mobile", mobile)) {
            s.table("smscodes").remove(old);
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("smsType", type);
        row.addProperty("code", code);
        s.table("smscodes").add(row);
        StubServer.log("sms code for " + mobile + " (type " + type + "): " + code);
        return null;
    }

    /** Null when the phone's code is this one and was sent for this use (it is then used up), else why not. */
    static String useCode(StubServer s, String mobile, String type, String code) {
        if (code.isEmpty()) {
            return "请输入验证码";
        }
        JsonObject row = s.find("smscodes", "mobile", mobile);
        if (row == null || !row.get("smsType").getAsString().equals(type)
                || !row.get("code").getAsString().equals(code)) {
            return "验证码错误";
        }
        s.table("smscodes").remove(row);
        return null;
    }

    /** A new token for the user, with the reply that carries it. */
    private static JsonObject loggedIn(StubServer s, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, user.get("appUserId").getAsInt());
        JsonObject o = StubServer.reply(true, "登录成功");
        o.addProperty("apptoken", token);
        return o;
    }

    static JsonObject newUser(StubServer s, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("appUserId", s.nextId("users", "appUserId"));
        user.addProperty("name", phone);
        user.addProperty("password", password);
        for (String field : PROFILE) {
            user.add(field, JsonNull.INSTANCE);
        }
        s.table("users").add(user);
        return user;
    }

    private static JsonObject login(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "name", r.str("name"));
        if (user == null) {
            return StubServer.reply(false, "该手机号未注册");
        }
        String password = StubServer.text(user, "password");
        if (password == null || !password.equals(r.str("password"))) {
            return StubServer.reply(false, "密码错误");
        }
        return loggedIn(s, user);
    }

    private static JsonObject codeLogin(StubServer s, StubServer.Request r) {
        String phone = r.str("name");
        if (!phone.matches("\\d{11}")) {
            return StubServer.reply(false, "请输入正确的手机号");
        }
        String refused = useCode(s, phone, "3", r.str("verificationCode"));
        if (refused != null) {
            return StubServer.reply(false, refused);
        }
        JsonObject user = s.find("users", "name", phone);
        if (user == null) {
            user = newUser(s, phone, null);
        }
        JsonObject o = loggedIn(s, user);
        // A user without a password (just registered by this login) is asked to set one.
        o.addProperty("isFistRegist", StubServer.text(user, "password") == null ? "1" : "0");
        return o;
    }

    /** Null when the two passwords can be set, else why not. */
    static String checkPassword(String password, String again) {
        if (password.length() < 6) {
            return "密码不能小于6位";
        }
        return password.equals(again) ? null : "两次输入密码不一致";
    }

    private static JsonObject signUp(StubServer s, StubServer.Request r) {
        String phone = r.str("name");
        if (!phone.matches("\\d{11}")) {
            return StubServer.reply(false, "请输入正确的手机号");
        }
        if (s.find("users", "name", phone) != null) {
            return StubServer.reply(false, "该手机号已注册");
        }
        // appSystem carries the confirmation field of the register screen.
        String refused = checkPassword(r.str("password"), r.str("appSystem"));
        if (refused == null) {
            refused = useCode(s, phone, "1", r.str("verificationCode"));
        }
        if (refused != null) {
            return StubServer.reply(false, refused);
        }
        newUser(s, phone, r.str("password"));
        return StubServer.reply(true, "注册成功");
    }

    private static JsonObject resetPassword(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "name", r.str("name"));
        if (user == null) {
            return StubServer.reply(false, "该手机号未注册");
        }
        String refused = checkPassword(r.str("password"), r.str("appSystem"));
        if (refused == null) {
            refused = useCode(s, r.str("name"), "2", r.str("verificationCode"));
        }
        if (refused != null) {
            return StubServer.reply(false, refused);
        }
        user.addProperty("password", r.str("password"));
        return StubServer.reply(true, "密码重置成功，请重新登录");
    }

    private static JsonObject setPassword(StubServer s, StubServer.Request r) {
        String password = r.str("password");
        if (password.length() < 6) {
            return StubServer.reply(false, "密码不能小于6位");
        }
        r.user.addProperty("password", password);
        return StubServer.reply(true, "密码设置成功");
    }
}

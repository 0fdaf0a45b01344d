/*
 * Part of the stand-in server (see StubServer): the older version's endpoints, POST /app/<name>
 * with the JSON text as body and no token (the user is the id or userId the body names). Replies
 * are {"code":0,"msg":..,"data":..}, or {"code":1,"msg":why} when refused. Users are Account's
 * "users" table (the old id is appUserId, the old nickName/sex are nickname/gender). Tables:
 * "oldbindings" {id, userId, deviceId, defaultDevice 1/0, status 1 bound/-1 unbound, bindTime},
 * "olddevices" (each device's last readings, its specs in "models" by model), "rides" (a trip's GPS
 * points [lat, lng] are taken as evenly spaced in time), "points" (a like of a device for a month),
 * "optimizes" and "feedbacks". Uploads are kept in memory (StubServer.uploads). The seed's
 * "daysAgo" become dates at each reset, so its rides are always recent. The ride and ranking
 * endpoints are in OlderRides.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class Older {
    static void register(StubServer s) {
        s.open("app/postsendMessageByPhone", r -> sms(s, r));
        s.open("app/postregister", r -> signUp(s, r));
        s.open("app/postgetUserInfo", r -> userInfo(s, r));
        s.open("app/postupdateUserInfo", r -> updateUserInfo(s, r));
        s.open("app/postupload", r -> upload(s, r));
        s.open("app/postaddFeedBack", r -> feedback(s, r));
        s.open("app/postuserBindingDevicePageList", r -> bindings(s, r));
        s.open("app/postupdateDefultDevice", r -> setDefault(s, r));
        s.open("app/postupdateBindingStatusById", r -> setStatus(s, r));
        s.open("app/postaddUserBindingDevice", r -> bind(s, r));
        s.open("app/postgetDeviceInfoByDeviceId", r -> specs(s, r));
        s.open("app/postgetDeviceInfoByDeviceIdAndUserId", r -> deviceOfUser(s, r));
        s.open("app/postgetDefaultDeviceInfoByUserId", r -> defaultDevice(s, r));
        s.open("app/postgetRidingHistory", r -> OlderRides.ridingHistory(s, r));
        s.open("app/postgetRidingGpsHistory", r -> OlderRides.track(s, r));
        s.open("app/postgetDeviceByType", r -> OlderRides.statistics(s, r));
        s.open("app/postgetRiding", r -> OlderRides.riding(s, r));
        s.open("app/postgetCyclingExpertList", r -> OlderRides.ranking(s, r));
        s.open("app/postgetCyclingExpertListByUser", r -> OlderRides.ownRanking(s, r));
        s.open("app/postgetCyclingExpertByMonth", r -> OlderRides.monthRank(s, r));
        s.open("app/postdevicePoint", r -> OlderRides.like(s, r, true));
        s.open("app/postdeviceCancelPoint", r -> OlderRides.like(s, r, false));
        s.open("app/postsaveOptimize", r -> optimize(s, r));
        s.open("app/postdeviceOptimizeHistoryPage", r -> optimizations(s, r));
    }

    /** Turns the seed's day offsets into dates: a ride's "date", a binding's "bindTime". */
    static void date(JsonObject db) {
        for (String table : new String[]{"rides", "oldbindings"}) {
            for (JsonElement e : db.getAsJsonArray(table)) {
                JsonObject row = e.getAsJsonObject();
                String day = LocalDate.now().minusDays(row.get("daysAgo").getAsInt()).toString();
                row.addProperty(table.equals("rides") ? "date" : "bindTime", day);
            }
        }
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : StubServer.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    /** A whole number from the body, or the default when absent. */
    static int num(StubServer.Request r, String key, int otherwise) {
        String v = r.str(key);
        return v.isEmpty() ? otherwise : (int) Double.parseDouble(v);
    }

    /** The rows of one page (pages count from 1). */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fixed2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---- account and profile

    private static JsonObject sms(StubServer s, StubServer.Request r) {
        String refused = Account.sendCode(s, r.str("phone"), "1");
        return refused == null ? ok("验证码已发送", null) : fail(refused);
    }

    private static JsonObject signUp(StubServer s, StubServer.Request r) {
        String phone = r.str("phone");
        if (!phone.matches("\\d{11}")) {
            return fail("请输入正确的手机号");
        }
        if (s.find("users", "name", phone) != null) {
            return fail("该手机号已注册");
        }
        String refused = Account.checkPassword(r.str("password"), r.str("password"));
        if (refused == null) {
            refused = Account.useCode(s, phone, "1", r.str("code"));
        }
        if (refused != null) {
            return fail(refused);
        }
        JsonObject data = new JsonObject();
        data.add("id", Account.newUser(s, phone, r.str("password")).get("appUserId"));
        return ok("注册成功", data);
    }

    static JsonObject user(StubServer s, String id) {
        return id.isEmpty() ? null : s.find("users", "appUserId", id);
    }

    private static JsonObject userInfo(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.str("id"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("nickName", StubServer.text(user, "nickname"));
        data.addProperty("signature", StubServer.text(user, "signature"));
        data.addProperty("picUrl", StubServer.text(user, "picUrl"));
        data.addProperty("address", StubServer.text(user, "address"));
        data.addProperty("birthday", StubServer.text(user, "birthday"));
        data.addProperty("phone", StubServer.text(user, "name"));
        String gender = StubServer.text(user, "gender");
        data.addProperty("sex", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : gender);
        return ok("成功", data);
    }

    private static JsonObject updateUserInfo(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.str("id"));
        if (user == null) {
            return fail("用户不存在");
        }
        // The old key -> the user row's field.
        String[][] fields = {{"nickName", "nickname"}, {"signature", "signature"}, {"address", "address"},
                {"birthday", "birthday"}, {"email", "email"}, {"picUrl", "picUrl"}, {"sex", "gender"}};
        boolean changed = false;
        for (String[] f : fields) {
            if (r.body.has(f[0])) {
                String v = r.str(f[0]);
                user.addProperty(f[1], f[0].equals("sex") ? v.equals("男") ? "1" : v.equals("女") ? "2" : v : v);
                changed = true;
            }
        }
        return changed ? ok("修改成功", null) : fail("没有要修改的内容");
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            int j = 0;
            while (j < what.length && in[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    /** Keeps the multipart part "file" and answers the URL it is served at. */
    private static JsonObject upload(StubServer s, StubServer.Request r) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) {
            return fail("请选择文件");
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(r.raw, boundary, 0); at >= 0; ) {
            int head = at + boundary.length;
            int start = indexOf(r.raw, blank, head);
            int next = indexOf(r.raw, boundary, head);
            if (start < 0 || next < 0) {
                break;
            }
            String headers = new String(r.raw, head, start - head, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                String file = f < 0 ? "" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "bin";
                String name = (s.uploads.size() + 1) + "." + ext;
                // The part's content ends before the CRLF that precedes the next boundary.
                s.uploads.put(name, Arrays.copyOfRange(r.raw, start + 4, next - 2));
                return ok("上传成功", s.getBaseUrl() + "files/upload/" + name);
            }
            at = next;
        }
        return fail("请选择文件");
    }

    private static JsonObject feedback(StubServer s, StubServer.Request r) {
        if (user(s, r.str("userId")) == null) {
            return fail("用户不存在");
        }
        if (r.str("des").trim().isEmpty()) {
            return fail("请填写反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("feedbacks", "id"));
        row.addProperty("userId", num(r, "userId", 0));
        row.addProperty("type", r.str("type"));
        row.addProperty("des", r.str("des"));
        row.add("picList", r.body.has("picList") ? r.body.get("picList") : new JsonArray());
        row.addProperty("createTime", StubServer.now());
        s.table("feedbacks").add(row);
        return ok("提交成功", null);
    }

    // ---- bound devices

    /** The user's bound devices, by binding id. */
    private static List<JsonObject> bound(StubServer s, Object userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : s.rows("oldbindings", "userId", userId)) {
            if (b.get("status").getAsInt() == 1) {
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparingInt(b -> b.get("id").getAsInt()));
        return rows;
    }

    private static JsonObject bindings(StubServer s, StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject b : page(bound(s, r.str("id")), num(r, "currentPage", 1), num(r, "pageSize", 10))) {
            JsonObject row = new JsonObject();
            row.add("id", b.get("id"));
            row.add("deviceId", b.get("deviceId"));
            row.add("defaultDevice", b.get("defaultDevice"));
            row.add("model", s.find("olddevices", "deviceId", b.get("deviceId")).get("model"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("成功", data);
    }

    /** A bound binding by its id, or null. */
    private static JsonObject binding(StubServer s, String id) {
        JsonObject b = id.isEmpty() ? null : s.find("oldbindings", "id", id);
        return b != null && b.get("status").getAsInt() == 1 ? b : null;
    }

    private static JsonObject setDefault(StubServer s, StubServer.Request r) {
        JsonObject chosen = binding(s, r.str("id"));
        if (chosen == null) {
            return fail("设备不存在");
        }
        for (JsonObject b : bound(s, chosen.get("userId"))) {
            b.addProperty("defaultDevice", b == chosen ? 1 : 0);
        }
        return ok("设置成功", null);
    }

    private static JsonObject setStatus(StubServer s, StubServer.Request r) {
        JsonObject b = s.find("oldbindings", "id", r.str("id"));
        int status = num(r, "status", 0);
        if (b == null) {
            return fail("设备不存在");
        }
        if (status != 1 && status != -1) {
            return fail("状态错误");
        }
        b.addProperty("status", status);
        if (status == -1 && b.get("defaultDevice").getAsInt() == 1) {
            b.addProperty("defaultDevice", 0);
            List<JsonObject> rest = bound(s, b.get("userId"));
            if (!rest.isEmpty()) {
                rest.get(0).addProperty("defaultDevice", 1);
            }
        }
        return ok(status == -1 ? "解绑成功" : "绑定成功", null);
    }

    private static JsonObject bind(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.str("id"));
        String deviceId = r.str("deviceId");
        if (user == null) {
            return fail("用户不存在");
        }
        if (deviceId.isEmpty() || s.find("olddevices", "deviceId", deviceId) == null) {
            return fail("设备编号不存在");
        }
        List<JsonObject> bound = bound(s, user.get("appUserId"));
        for (JsonObject b : bound) {
            if (b.get("deviceId").getAsString().equals(deviceId)) {
                return fail("该设备已绑定");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("oldbindings", "id"));
        row.add("userId", user.get("appUserId"));
        row.addProperty("deviceId", deviceId);
        row.addProperty("defaultDevice", bound.isEmpty() ? 1 : 0);
        row.addProperty("status", 1);
        row.addProperty("bindTime", LocalDate.now().toString());
        s.table("oldbindings").add(row);
        return ok("绑定成功", null);
    }

    // ---- devices

    private static JsonObject specs(StubServer s, StubServer.Request r) {
        JsonObject device = s.find("olddevices", "deviceId", r.str("deviceId"));
        if (device == null) {
            return fail("设备不存在");
        }
        JsonObject model = s.find("models", "model", device.get("model"));
        JsonObject data = new JsonObject();
        data.add("deviceId", device.get("deviceId"));
        data.add("model", device.get("model"));
        data.add("outPutVoltage", model.get("outputVoltage"));
        data.add("batteryCoreCapacity", model.get("coreCapacity"));
        data.add("ratedPower", model.get("powerRating"));
        data.add("exp", model.get("warrantyPeriod"));
        data.add("weight", model.get("overallWeight"));
        data.add("chargeCurrent", model.get("chargingCurrent"));
        return ok("成功", data);
    }

    /** The device's readings, with the binding's id. */
    private static JsonObject readings(StubServer s, JsonObject binding) {
        JsonObject data = s.find("olddevices", "deviceId", binding.get("deviceId")).deepCopy();
        data.add("id", binding.get("id"));
        return data;
    }

    private static JsonObject deviceOfUser(StubServer s, StubServer.Request r) {
        for (JsonObject b : bound(s, r.str("id"))) {
            if (b.get("deviceId").getAsString().equals(r.str("deviceId"))) {
                return ok("成功", readings(s, b));
            }
        }
        return fail("该设备未绑定");
    }

    private static JsonObject defaultDevice(StubServer s, StubServer.Request r) {
        for (JsonObject b : bound(s, r.str("id"))) {
            if (b.get("defaultDevice").getAsInt() == 1) {
                if (!r.str("gpsJ").isEmpty() && !r.str("gpsW").isEmpty()) {
                    JsonObject device = s.find("olddevices", "deviceId", b.get("deviceId"));
                    device.addProperty("gpsJ", Double.parseDouble(r.str("gpsJ")));
                    device.addProperty("gpsW", Double.parseDouble(r.str("gpsW")));
                }
                return ok("成功", readings(s, b));
            }
        }
        return ok("暂无设备", null);
    }

    // ---- optimisation

    private static JsonObject optimize(StubServer s, StubServer.Request r) {
        JsonObject device = s.find("olddevices", "deviceId", r.str("deviceId"));
        if (device == null) {
            return fail("设备不存在");
        }
        int healthy = Math.min(100, device.get("healthyPercentage").getAsInt() + 2);
        device.addProperty("healthyPercentage", healthy);
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("optimizes", "id"));
        row.add("deviceId", device.get("deviceId"));
        row.addProperty("createTime", StubServer.now());
        row.addProperty("healthyPercentage", healthy);
        s.table("optimizes").add(row);
        return ok("优化成功", null);
    }

    private static JsonObject optimizations(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = s.rows("optimizes", "deviceId", r.str("deviceId"));
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, num(r, "currentPage", 1), num(r, "pageSize", 20))) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("成功", data);
    }
}

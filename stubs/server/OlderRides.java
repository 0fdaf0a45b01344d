/*
 * Part of the stand-in server (see StubServer and Older): the older version's ride endpoints
 * (history, one track, statistics) over the "rides" table, and the monthly ranking of every
 * user's default device with its likes ("points" table).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.Older.fail;
import static server.Older.fixed2;
import static server.Older.num;
import static server.Older.ok;
import static server.Older.page;
import static server.Older.round2;
import static server.Older.user;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OlderRides {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private static double km(JsonObject ride) {
        JsonArray gps = ride.getAsJsonArray("gps");
        double km = 0;
        for (int i = 1; i < gps.size(); i++) {
            km += distance(gps.get(i - 1).getAsJsonArray(), gps.get(i).getAsJsonArray());
        }
        return km;
    }

    /** Great-circle distance in km between two [lat, lng] points. */
    private static double distance(JsonArray a, JsonArray b) {
        double lat1 = Math.toRadians(a.get(0).getAsDouble());
        double lat2 = Math.toRadians(b.get(0).getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get(1).getAsDouble() - a.get(1).getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static int seconds(String time) {
        String[] p = time.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    private static int useTime(JsonObject ride) {
        return seconds(ride.get("endTime").getAsString()) - seconds(ride.get("startTime").getAsString());
    }

    /** The fastest stretch between two points, in km/h. */
    private static double maxVelocity(JsonObject ride) {
        JsonArray gps = ride.getAsJsonArray("gps");
        double hours = useTime(ride) / 3600.0 / Math.max(1, gps.size() - 1);
        double max = 0;
        for (int i = 1; i < gps.size(); i++) {
            max = Math.max(max, distance(gps.get(i - 1).getAsJsonArray(), gps.get(i).getAsJsonArray()) / hours);
        }
        return max;
    }

    private static String week(String date) {
        return WEEK[LocalDate.parse(date).getDayOfWeek().getValue() - 1];
    }

    private static JsonObject trip(JsonObject ride) {
        double km = km(ride);
        int secs = useTime(ride);
        JsonObject t = new JsonObject();
        t.add("id", ride.get("id"));
        t.add("date", ride.get("date"));
        t.addProperty("week", week(ride.get("date").getAsString()));
        t.add("startTime", ride.get("startTime"));
        t.add("endTime", ride.get("endTime"));
        t.addProperty("mileage", fixed2(km));
        t.addProperty("averageVelocity", fixed2(km / secs * 3600));
        t.addProperty("maxVelocity", fixed2(maxVelocity(ride)));
        t.addProperty("useTime", secs);
        return t;
    }

    /** The device's rides from one day to another (yyyy-MM-dd, both included), newest first. */
    private static List<JsonObject> rides(StubServer s, String deviceId, String from, String to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ride : s.rows("rides", "deviceId", deviceId)) {
            String date = ride.get("date").getAsString();
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                rows.add(ride);
            }
        }
        rows.sort(Comparator.comparing((JsonObject ride) -> ride.get("date").getAsString()
                + ride.get("startTime").getAsString()).reversed());
        return rows;
    }

    private static List<JsonObject> monthRides(StubServer s, String deviceId, String month) {
        return rides(s, deviceId, month + "-01", month + "-31");
    }

    private static double km(List<JsonObject> rides) {
        double km = 0;
        for (JsonObject ride : rides) {
            km += km(ride);
        }
        return km;
    }

    static JsonObject ridingHistory(StubServer s, StubServer.Request r) {
        List<JsonObject> rides = monthRides(s, r.str("deviceId"), r.str("queryMonth"));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject ride : rides) {
            days.computeIfAbsent(ride.get("date").getAsString(), d -> new JsonArray()).add(trip(ride));
        }
        JsonArray list = new JsonArray();
        List<String> dates = new ArrayList<>(days.keySet());
        for (String date : page(dates, num(r, "page", 1), num(r, "limit", 10))) {
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.addProperty("week", week(date));
            day.add("segmentedTripList", days.get(date));
            list.add(day);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.add("list", list);
        JsonObject sum = new JsonObject();
        sum.addProperty("number", rides.size());
        sum.addProperty("allMileage", round2(km(rides)));
        JsonObject data = new JsonObject();
        data.add("pageInfo", pageInfo);
        data.add("ridingTimeAndMileage", sum);
        return ok("成功", data);
    }

    private static String point(JsonArray p) {
        return String.format(Locale.US, "%.6f,%.6f", p.get(0).getAsDouble(), p.get(1).getAsDouble());
    }

    static JsonObject track(StubServer s, StubServer.Request r) {
        JsonObject ride = r.str("id").isEmpty() ? null : s.find("rides", "id", r.str("id"));
        if (ride == null) {
            return fail("行程不存在");
        }
        JsonArray gps = ride.getAsJsonArray("gps");
        JsonArray list = new JsonArray();
        for (JsonElement e : gps) {
            JsonObject p = new JsonObject();
            p.add("GPS_W", e.getAsJsonArray().get(0));
            p.add("GPS_J", e.getAsJsonArray().get(1));
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("gpsList", list);
        data.addProperty("time", ride.get("startTime").getAsString().substring(0, 5) + "-"
                + ride.get("endTime").getAsString().substring(0, 5));
        data.addProperty("firstGps", point(gps.get(0).getAsJsonArray()));
        data.addProperty("lastGps", point(gps.get(gps.size() - 1).getAsJsonArray()));
        data.add("power", ride.get("power"));
        return ok("成功", data);
    }

    /**
     * {from, to} of a statistics type: 1 today, 2 from a week back, 3 from a month back, 4 the body's
     * startDate..endDate; null when unknown.
     */
    private static String[] range(StubServer.Request r) {
        LocalDate today = LocalDate.now();
        switch (r.str("type")) {
            case "1":
                return new String[]{today.toString(), today.toString()};
            case "2":
                return new String[]{today.minusDays(7).toString(), today.toString()};
            case "3":
                return new String[]{today.minusMonths(1).toString(), today.toString()};
            case "4":
                return new String[]{r.str("startDate"), r.str("endDate")};
            default:
                return null;
        }
    }

    static JsonObject statistics(StubServer s, StubServer.Request r) {
        String[] range = range(r);
        if (range == null) {
            return fail("查询类型错误");
        }
        String deviceId = r.str("deviceId");
        List<JsonObject> rides = rides(s, deviceId, range[0], range[1]);
        double km = km(rides);
        int secs = 0;
        double max = 0;
        Map<String, Double> perDay = new LinkedHashMap<>();
        for (int i = rides.size() - 1; i >= 0; i--) {
            JsonObject ride = rides.get(i);
            secs += useTime(ride);
            max = Math.max(max, maxVelocity(ride));
            perDay.merge(ride.get("date").getAsString(), km(ride), Double::sum);
        }
        JsonArray mileageList = new JsonArray();
        for (Map.Entry<String, Double> day : perDay.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("date", day.getKey());
            m.addProperty("mileage", round2(day.getValue()));
            mileageList.add(m);
        }
        String since = null;
        for (JsonObject b : s.rows("oldbindings", "deviceId", deviceId)) {
            String bindTime = b.get("bindTime").getAsString();
            if (b.get("status").getAsInt() == 1 && (since == null || bindTime.compareTo(since) < 0)) {
                since = bindTime;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allMileage", round2(km(rides(s, deviceId, "0000-00-00", "9999-99-99"))));
        data.addProperty("bingingTime", since == null ? 0
                : LocalDate.parse(since).until(LocalDate.now(), ChronoUnit.DAYS));
        data.addProperty("mileage", round2(km));
        data.addProperty("time", secs / 3600 + "小时" + secs % 3600 / 60 + "分");
        data.addProperty("averageVelocity", secs == 0 ? 0 : round2(km / secs * 3600));
        data.addProperty("maxVelocity", round2(max));
        data.add("mileageList", mileageList);
        return ok("成功", data);
    }

    /** The km of the type's range, and its number of trips as "time" (the home screen shows it as such). */
    static JsonObject riding(StubServer s, StubServer.Request r) {
        String[] range = range(r);
        if (range == null) {
            return fail("查询类型错误");
        }
        List<JsonObject> rides = rides(s, r.str("deviceId"), range[0], range[1]);
        JsonObject data = new JsonObject();
        data.addProperty("allMileage", round2(km(rides)));
        data.addProperty("time", rides.size());
        return ok("成功", data);
    }

    // ---- rankings

    /** Every user's default device that rode in the month, the most metres first: {binding, metres}. */
    private static List<Object[]> ranks(StubServer s, String month) {
        List<Object[]> ranks = new ArrayList<>();
        for (JsonElement e : s.table("oldbindings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("status").getAsInt() == 1 && b.get("defaultDevice").getAsInt() == 1) {
                long metres = Math.round(km(monthRides(s, b.get("deviceId").getAsString(), month)) * 1000);
                if (metres > 0) {
                    ranks.add(new Object[]{b, metres});
                }
            }
        }
        ranks.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return ranks;
    }

    private static int points(StubServer s, String deviceId, String month, String userId) {
        int n = 0;
        for (JsonObject p : s.rows("points", "deviceId", deviceId)) {
            if (p.get("queryMonth").getAsString().equals(month)
                    && (userId == null || p.get("userId").getAsString().equals(userId))) {
                n++;
            }
        }
        return n;
    }

    static JsonObject ranking(StubServer s, StubServer.Request r) {
        String month = r.str("queryMonth");
        JsonArray rankList = new JsonArray();
        for (Object[] rank : page(ranks(s, month), num(r, "page", 1), num(r, "limit", 10))) {
            JsonObject b = (JsonObject) rank[0];
            JsonObject user = s.find("users", "appUserId", b.get("userId"));
            String deviceId = b.get("deviceId").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("nickName", StubServer.text(user, "nickname"));
            row.addProperty("pointSum", points(s, deviceId, month, null));
            row.addProperty("mileage", (Long) rank[1]);
            row.addProperty("picUrl", StubServer.text(user, "picUrl"));
            row.addProperty("userPointFlag", points(s, deviceId, month, r.str("userId")) > 0 ? 1 : 0);
            row.addProperty("deviceId", deviceId);
            rankList.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rankList", rankList);
        return ok("成功", data);
    }

    /** The user's {rank, metres} in the month, or null when the user's default device has no rank. */
    private static Object[] rankOf(StubServer s, String userId, String month) {
        List<Object[]> ranks = ranks(s, month);
        for (int i = 0; i < ranks.size(); i++) {
            if (((JsonObject) ranks.get(i)[0]).get("userId").getAsString().equals(userId)) {
                return new Object[]{i + 1, ranks.get(i)[1]};
            }
        }
        return null;
    }

    static JsonObject ownRanking(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.str("userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonArray rankList = new JsonArray();
        Object[] rank = rankOf(s, r.str("userId"), r.str("queryMonth"));
        if (rank != null) {
            JsonObject row = new JsonObject();
            row.addProperty("mileage", (Long) rank[1]);
            row.addProperty("rank", (Integer) rank[0]);
            rankList.add(row);
        }
        JsonObject who = new JsonObject();
        who.addProperty("nickName", StubServer.text(user, "nickname"));
        who.addProperty("picUrl", StubServer.text(user, "picUrl"));
        JsonObject data = new JsonObject();
        data.add("rankList", rankList);
        data.add("user", who);
        return ok("成功", data);
    }

    static JsonObject monthRank(StubServer s, StubServer.Request r) {
        Object[] rank = rankOf(s, r.str("userId"), LocalDate.now().toString().substring(0, 7));
        JsonObject data = new JsonObject();
        data.addProperty("rank", rank == null ? "暂无排名" : String.valueOf(rank[0]));
        return ok("成功", data);
    }

    static JsonObject like(StubServer s, StubServer.Request r, boolean like) {
        String deviceId = r.str("deviceId");
        String month = r.str("queryMonth");
        String userId = r.str("userId");
        if (user(s, userId) == null) {
            return fail("用户不存在");
        }
        JsonObject mine = null;
        for (JsonObject p : s.rows("points", "deviceId", deviceId)) {
            if (p.get("queryMonth").getAsString().equals(month) && p.get("userId").getAsString().equals(userId)) {
                mine = p;
            }
        }
        if (like) {
            if (mine != null) {
                return fail("已经点过赞了");
            }
            JsonObject p = new JsonObject();
            p.addProperty("deviceId", deviceId);
            p.addProperty("queryMonth", month);
            p.addProperty("userId", userId);
            s.table("points").add(p);
            return ok("点赞成功", null);
        }
        if (mine == null) {
            return fail("还没有点赞");
        }
        s.table("points").remove(mine);
        return ok("已取消点赞", null);
    }
}

/*
 * Part of the stand-in server (see StubServer): the Shop endpoints: banners, goods ("goods" table,
 * pages of PAGE_SIZE, searched by name and description), the user's cart ("cart" table), provinces
 * and cities, and the cities that a commodity type is not delivered to ("blackCities").
 * The catalogue (banners, goods, places) is open to anyone; the cart needs a token.
 * Image fields are stored as file names and answered as URLs of this server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Shop {
    static final int PAGE_SIZE = 4;

    static void register(StubServer s) {
        s.open("getBannerquery", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("banners")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("image", s.fileUrl(e.getAsJsonObject().get("image").getAsString()));
                data.add(banner);
            }
            return StubServer.data(data);
        });
        s.open("getCommodityquery", r -> goods(s, r));
        s.open("getqueryByCommodityId", r -> commodity(s, r));
        s.authed("postshoppingCartadd", r -> {
            JsonObject goods = s.find("goods", "commodityId", r.str("commodityId"));
            int num = number(r.str("num"), 1);
            if (goods == null) {
                return StubServer.reply(false, "商品不存在");
            }
            if (num < 1) {
                return StubServer.reply(false, "数量不能小于1");
            }
            addToCart(s, r.userId(), goods.get("commodityId").getAsInt(), num,
                    number(r.str("orderTypeId"), 1), number(r.str("installmentPeriods"), 0));
            return StubServer.reply(true, "加入购物车成功");
        });
        s.authed("postshoppingCartaquery", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject row : s.rows("cart", "appUserId", r.userId())) {
                data.add(cartRow(s, row));
            }
            return StubServer.data(data);
        });
        s.authed("postshoppingCartupdate", r -> {
            JsonObject row = cartRowOf(s, r, r.str("shoppingcartId"));
            if (row == null) {
                return StubServer.reply(false, "购物车中没有该商品");
            }
            int num = row.get("num").getAsInt();
            if (r.str("flag").equals("1")) {
                num++;
            } else if (r.str("flag").equals("2")) {
                num = Math.max(1, num - 1);
            } else {
                return StubServer.reply(false, "参数错误");
            }
            row.addProperty("num", num);
            JsonObject o = StubServer.data(cartRow(s, row));
            o.addProperty("msg", "修改成功");
            return o;
        });
        s.authed("postshoppingCartdelete", r -> {
            List<JsonObject> rows = cartRows(s, r);
            if (rows == null) {
                return StubServer.reply(false, "购物车中没有这些商品");
            }
            if (rows.isEmpty()) {
                return StubServer.reply(false, "请选择要删除的商品");
            }
            for (JsonObject row : rows) {
                s.table("cart").remove(row);
            }
            return StubServer.reply(true, "删除成功");
        });
        s.authed("queryCountByappuserId", r -> {
            int count = 0;
            for (JsonObject row : s.rows("cart", "appUserId", r.userId())) {
                count += row.get("num").getAsInt();
            }
            return StubServer.data(count);
        });
        s.open("getqueryAllProvince", r -> StubServer.data(s.table("provinces")));
        s.open("queryCitiesByProvinceid", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject city : s.rows("cities", "provinceid", r.param("provinceid"))) {
                JsonObject o = new JsonObject();
                o.add("cityid", city.get("cityid"));
                o.add("city", city.get("city"));
                data.add(o);
            }
            return StubServer.data(data);
        });
        s.open("postmobileQueryBlackCityByCommodityType", r -> {
            boolean black = false;
            for (JsonObject row : s.rows("blackCities", "cityid", r.str("cityid"))) {
                black |= row.get("commodityTypeId").getAsString().equals(r.str("commodityType"));
            }
            return StubServer.data(black ? "1" : "0");
        });
    }

    /** A number from text, or the default when it is none. */
    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject goods(StubServer s, StubServer.Request r) {
        int page = Math.max(1, number(r.param("page"), 1));
        String search = r.param("searchValue").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("name").getAsString().contains(search) || goods.get("describe").getAsString().contains(search)) {
                found.add(goods);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject goods = found.get(i);
            JsonObject o = new JsonObject();
            o.add("commodityId", goods.get("commodityId"));
            o.add("name", goods.get("name"));
            o.add("describe", goods.get("describe"));
            o.add("price", goods.get("price"));
            o.add("marketPrice", goods.get("marketPrice"));
            o.addProperty("url", cover(s, goods));
            data.add(o);
        }
        return StubServer.data(data);
    }

    private static JsonObject commodity(StubServer s, StubServer.Request r) {
        JsonObject goods = s.find("goods", "commodityId", r.param("commodityId"));
        if (goods == null) {
            return StubServer.reply(false, "商品不存在");
        }
        JsonObject o = new JsonObject();
        for (String field : new String[]{"commodityId", "commodityTypeId", "name", "describe", "price", "marketPrice"}) {
            o.add(field, goods.get(field));
        }
        o.add("commodityCoverImages", images(s, goods.getAsJsonArray("covers")));
        o.add("commodityDetailImages", images(s, goods.getAsJsonArray("details")));
        return StubServer.data(o);
    }

    private static JsonArray images(StubServer s, JsonArray names) {
        JsonArray images = new JsonArray();
        for (JsonElement name : names) {
            JsonObject image = new JsonObject();
            image.addProperty("url", s.fileUrl(name.getAsString()));
            images.add(image);
        }
        return images;
    }

    /** The URL of a goods' first cover image. */
    static String cover(StubServer s, JsonObject goods) {
        return s.fileUrl(goods.getAsJsonArray("covers").get(0).getAsString());
    }

    /** Adds goods to the user's cart, to the row of the same goods and terms when there is one. */
    static void addToCart(StubServer s, int userId, int commodityId, int num, int orderTypeId, int installmentPeriods) {
        for (JsonObject row : s.rows("cart", "appUserId", userId)) {
            if (row.get("commodityId").getAsInt() == commodityId && row.get("orderTypeId").getAsInt() == orderTypeId
                    && row.get("installmentPeriods").getAsInt() == installmentPeriods) {
                row.addProperty("num", row.get("num").getAsInt() + num);
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("shoppingcartId", s.nextId("cart", "shoppingcartId"));
        row.addProperty("appUserId", userId);
        row.addProperty("commodityId", commodityId);
        row.addProperty("num", num);
        row.addProperty("orderTypeId", orderTypeId);
        row.addProperty("installmentPeriods", installmentPeriods);
        s.table("cart").add(row);
    }

    /** A cart row as the app shows it: {shoppingcartId, commodityId, name, describe, url, price, num}. */
    static JsonObject cartRow(StubServer s, JsonObject row) {
        JsonObject goods = s.find("goods", "commodityId", row.get("commodityId"));
        JsonObject o = new JsonObject();
        o.add("shoppingcartId", row.get("shoppingcartId"));
        o.add("commodityId", row.get("commodityId"));
        o.add("name", goods.get("name"));
        o.add("describe", goods.get("describe"));
        o.addProperty("url", cover(s, goods));
        o.add("price", goods.get("price"));
        o.add("num", row.get("num"));
        return o;
    }

    /** The user's cart row of that id, or null. */
    static JsonObject cartRowOf(StubServer s, StubServer.Request r, String shoppingcartId) {
        JsonObject row = s.find("cart", "shoppingcartId", shoppingcartId);
        return row != null && row.get("appUserId").getAsInt() == r.userId() ? row : null;
    }

    /** The user's cart rows named by the body's shoppingcartIds, or null when one of them is none. */
    static List<JsonObject> cartRows(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement ids = r.body.get("shoppingcartIds");
        if (ids == null || !ids.isJsonArray()) {
            return rows;
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject row = cartRowOf(s, r, id.getAsString());
            if (row == null) {
                return null;
            }
            rows.add(row);
        }
        return rows;
    }
}

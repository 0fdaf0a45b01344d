/*
 * Part of the stand-in server (see StubServer): the Orders endpoints: delivery addresses
 * ("addresses"), checkout of cart rows, orders ("orders", pages of PAGE_SIZE, newest first),
 * payment requests and logistics. An order is made unpaid ("待付款") and no endpoint marks it paid:
 * the payment strings are built from the order and signed with a local key ("settings"), they pay
 * nothing. Payment channel ids: 1 Alipay, 2 WeChat.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class Orders {
    static final int PAGE_SIZE = 5;
    static final String UNPAID = "待付款";
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "provinceName", "provinceid", "cityName", "detailedAddress"};

    static void register(StubServer s) {
        s.authed("getqueryByAppUserId", r -> StubServer.data(addresses(s, r)));
        s.authed("postreceivingAddressSave", r -> saveAddress(s, r, new JsonObject()));
        s.authed("postreceivingAddressupdate", r -> {
            JsonObject address = addressOf(s, r);
            return address == null ? StubServer.reply(false, "收货地址不存在") : saveAddress(s, r, address);
        });
        s.authed("postupdateFlagDelete", r -> {
            JsonObject address = addressOf(s, r);
            if (address == null) {
                return StubServer.reply(false, "收货地址不存在");
            }
            s.table("addresses").remove(address);
            return StubServer.reply(true, "删除成功");
        });
        s.authed("postshoppingCartToPay", r -> settle(s, r));
        s.authed("postshoppingCartChoosePay", r -> order(s, r));
        s.authed("postpayAgain", r -> payAgain(s, r));
        s.authed("postqueryOrderInfoByAppuserId", r -> orders(s, r));
        s.authed("postbuyAgain", r -> buyAgain(s, r));
        s.authed("postkuaiDiquery", r -> logistics(s, r));
        s.authed("getSign", r -> sign(s, r));
    }

    /** The user's addresses, the default first. */
    private static JsonArray addresses(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>(s.rows("addresses", "appUserId", r.userId()));
        rows.sort((a, b) -> b.get("isDefault").getAsString().compareTo(a.get("isDefault").getAsString()));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = row.deepCopy();
            o.remove("appUserId");
            data.add(o);
        }
        return data;
    }

    /** The user's address named by the body's receivingId, or null. */
    private static JsonObject addressOf(StubServer s, StubServer.Request r) {
        JsonObject address = s.find("addresses", "receivingId", r.str("receivingId"));
        return address != null && address.get("appUserId").getAsInt() == r.userId() ? address : null;
    }

    private static JsonObject saveAddress(StubServer s, StubServer.Request r, JsonObject address) {
        for (String field : ADDRESS_FIELDS) {
            if (r.str(field).trim().isEmpty()) {
                return StubServer.reply(false, "请填写完整的收货信息");
            }
        }
        // The app sends the city's name only: its id comes from the province's cities.
        String cityid = "";
        for (JsonObject city : s.rows("cities", "provinceid", r.str("provinceid"))) {
            if (city.get("city").getAsString().equals(r.str("cityName"))) {
                cityid = city.get("cityid").getAsString();
            }
        }
        boolean added = !address.has("receivingId");
        if (added) {
            address.addProperty("receivingId", s.nextId("addresses", "receivingId"));
            address.addProperty("appUserId", r.userId());
            s.table("addresses").add(address);
        }
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, r.str(field));
        }
        address.addProperty("cityid", cityid);
        String isDefault = r.str("isDefault").equals("1") ? "1" : "0";
        if (isDefault.equals("1")) {
            for (JsonObject other : s.rows("addresses", "appUserId", r.userId())) {
                other.addProperty("isDefault", "0");
            }
        }
        address.addProperty("isDefault", isDefault);
        return StubServer.reply(true, added ? "添加成功" : "修改成功");
    }

    /** The checkout of cart rows: channels, rows, addresses and money (SettlementBean). */
    private static JsonObject settle(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = Shop.cartRows(s, r);
        if (rows == null) {
            return StubServer.reply(false, "购物车中没有这些商品");
        }
        if (rows.isEmpty()) {
            return StubServer.reply(false, "请选择要结算的商品");
        }
        JsonArray goods = new JsonArray();
        double price = 0;
        for (JsonObject row : rows) {
            JsonObject o = Shop.cartRow(s, row);
            price += o.get("price").getAsDouble() * o.get("num").getAsInt();
            goods.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("paymentChannel", s.table("paymentChannels"));
        data.add("commodityIds", goods);
        data.add("receivingAddress", addresses(s, r));
        data.add("money", amounts(s, price, "servicePrcice"));
        return StubServer.data(data);
    }

    /**
     * The amounts of goods worth price: commodityPrice, the service fee (under serviceKey: the
     * settlement spells it servicePrcice), shipPrice and totalPrice, the fees from the settings.
     */
    private static JsonObject amounts(StubServer s, double price, String serviceKey) {
        JsonObject settings = s.db.getAsJsonObject("settings");
        double service = settings.get("servicePrice").getAsDouble();
        double ship = settings.get("shipPrice").getAsDouble();
        JsonObject money = new JsonObject();
        money.addProperty("commodityPrice", StubServer.money(price));
        money.addProperty(serviceKey, service);
        money.addProperty("shipPrice", ship);
        money.addProperty("totalPrice", StubServer.money(price + service + ship));
        return money;
    }

    /** Makes an unpaid order of cart rows and answers the payment request for its channel. */
    private static JsonObject order(StubServer s, StubServer.Request r) {
        int channel = r.str("channel").equals("alipay") ? 1 : r.str("channel").equals("wxpay") ? 2 : 0;
        JsonObject address = addressOf(s, r);
        List<JsonObject> rows = Shop.cartRows(s, r);
        if (channel == 0) {
            return StubServer.reply(false, "请选择支付方式");
        }
        if (address == null) {
            return StubServer.reply(false, "请选择收货地址");
        }
        if (rows == null || rows.isEmpty()) {
            return StubServer.reply(false, "购物车中没有这些商品");
        }
        int orderId = s.nextId("orders", "orderId");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", orderId));
        order.addProperty("appuserId", r.userId());
        order.addProperty("orderDate", StubServer.now());
        order.addProperty("orderStatusId", UNPAID);
        order.addProperty("paymentChannelId", channel);
        JsonArray details = new JsonArray();
        double price = 0;
        for (JsonObject row : rows) {
            JsonObject goods = s.find("goods", "commodityId", row.get("commodityId"));
            JsonObject detail = new JsonObject();
            detail.add("commodityId", row.get("commodityId"));
            detail.add("detailPrice", goods.get("price"));
            detail.add("num", row.get("num"));
            detail.add("detailTypeId", row.get("orderTypeId"));
            detail.add("installmentPeriods", row.get("installmentPeriods"));
            details.add(detail);
            price += goods.get("price").getAsDouble() * row.get("num").getAsInt();
            s.table("cart").remove(row);
        }
        for (Map.Entry<String, JsonElement> amount : amounts(s, price, "servicePrice").entrySet()) {
            order.add(amount.getKey(), amount.getValue());
        }
        order.add("receiveName", address.get("name"));
        order.add("phone", address.get("phone"));
        order.addProperty("receiveAddress", address.get("provinceName").getAsString() + " "
                + address.get("cityName").getAsString() + " " + address.get("detailedAddress").getAsString());
        order.add("detailResult", details);
        s.table("orders").add(order);
        JsonObject data;
        if (channel == 1) {
            data = new JsonObject();
            data.addProperty("aliString", aliString(s, order.get("orderNo").getAsString(),
                    order.get("totalPrice").getAsDouble(), subject(s, details)));
            data.add("orderNo", order.get("orderNo"));
        } else {
            data = wxPay(s, order);
        }
        return StubServer.data(data);
    }

    /** A new payment request for an unpaid order: the Alipay order string, or the WeChat fields. */
    private static JsonObject payAgain(StubServer s, StubServer.Request r) {
        JsonObject order = orderOf(s, r);
        if (order == null) {
            return StubServer.reply(false, "订单不存在");
        }
        if (!order.get("orderStatusId").getAsString().equals(UNPAID)) {
            return StubServer.reply(false, "该订单已支付");
        }
        if (order.get("paymentChannelId").getAsInt() == 1) {
            return StubServer.data(aliString(s, order.get("orderNo").getAsString(),
                    order.get("totalPrice").getAsDouble(), subject(s, order.getAsJsonArray("detailResult"))));
        }
        return StubServer.data(wxPay(s, order));
    }

    /** The user's order named by the body's orderNo, or null. */
    private static JsonObject orderOf(StubServer s, StubServer.Request r) {
        JsonObject order = s.find("orders", "orderNo", r.str("orderNo"));
        return order != null && order.get("appuserId").getAsInt() == r.userId() ? order : null;
    }

    /**
     * A page of the user's orders, newest first (OrderInfoBean). Page 1 is always a data page,
     * maybe empty; a later page with no orders answers success with a msg "没有更多了", which the
     * order screen shows instead of appending (so data pages carry no msg).
     */
    private static JsonObject orders(StubServer s, StubServer.Request r) {
        int page = Math.max(1, Shop.number(r.str("page"), 1));
        List<JsonObject> rows = new ArrayList<>(s.rows("orders", "appuserId", r.userId()));
        rows.sort((a, b) -> {
            int byDate = b.get("orderDate").getAsString().compareTo(a.get("orderDate").getAsString());
            return byDate != 0 ? byDate : b.get("orderId").getAsInt() - a.get("orderId").getAsInt();
        });
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            results.add(orderView(s, rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("orderInfoResults", results);
        data.add("paymentChannel", s.table("paymentChannels"));
        JsonObject o = StubServer.data(data);
        if (page > 1 && results.size() == 0) {
            o.addProperty("msg", "没有更多了");
        }
        return o;
    }

    /** An order as the app reads it: the stored fields with the goods' names and images, and orderNum. */
    private static JsonObject orderView(StubServer s, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("orderId");
        o.remove("logistics");
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("detailResult")) {
            JsonObject detail = e.getAsJsonObject();
            JsonObject goods = s.find("goods", "commodityId", detail.get("commodityId"));
            detail.add("name", goods.get("name"));
            detail.add("describe", goods.get("describe"));
            detail.addProperty("url", Shop.cover(s, goods));
            count += detail.get("num").getAsInt();
        }
        o.addProperty("orderNum", count);
        return o;
    }

    private static JsonObject buyAgain(StubServer s, StubServer.Request r) {
        JsonElement commoditys = r.body.get("commoditys");
        int added = 0;
        if (commoditys != null && commoditys.isJsonArray()) {
            for (JsonElement e : commoditys.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = s.find("goods", "commodityId", item.get("commodityId"));
                if (goods != null) {
                    Shop.addToCart(s, r.userId(), goods.get("commodityId").getAsInt(),
                            Math.max(1, item.get("num").getAsInt()), item.get("orderTypeId").getAsInt(),
                            item.get("installmentPeriods").getAsInt());
                    added++;
                }
            }
        }
        return added > 0 ? StubServer.reply(true, "已加入购物车") : StubServer.reply(false, "商品已下架");
    }

    /** The logistics of a shipped order (Wuliiubean), from its stored traces. */
    private static JsonObject logistics(StubServer s, StubServer.Request r) {
        JsonObject order = orderOf(s, r);
        if (order == null || !order.has("logistics")) {
            return StubServer.reply(false, "暂无物流信息");
        }
        JsonObject logistics = order.getAsJsonObject("logistics");
        JsonObject goods = s.find("goods", "commodityId",
                order.getAsJsonArray("detailResult").get(0).getAsJsonObject().get("commodityId"));
        JsonObject data = new JsonObject();
        data.addProperty("url", Shop.cover(s, goods));
        data.add("name", logistics.get("name"));
        data.add("status", logistics.get("status"));
        data.add("expNo", logistics.get("expNo"));
        data.add("tracesParamList", logistics.get("traces"));
        return StubServer.data(data);
    }

    /** An Alipay order string for the goods of the body (PayActivity), with code "0". */
    private static JsonObject sign(StubServer s, StubServer.Request r) {
        JsonElement items = r.body.get("goods");
        JsonArray details = new JsonArray();
        double price = 0;
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = s.find("goods", "commodityId", item.get("commodityId"));
                if (goods == null) {
                    JsonObject o = StubServer.reply(false, "商品不存在");
                    o.addProperty("code", "1");
                    return o;
                }
                details.add(item);
                price += goods.get("price").getAsDouble() * item.get("num").getAsInt();
            }
        }
        if (details.size() == 0) {
            JsonObject o = StubServer.reply(false, "没有商品");
            o.addProperty("code", "1");
            return o;
        }
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "U" + r.userId();
        JsonObject o = StubServer.data(aliString(s, tradeNo, StubServer.money(price), subject(s, details)));
        o.addProperty("code", "0");
        return o;
    }

    /** The names of an order's goods, for a payment's subject. */
    private static String subject(StubServer s, JsonArray details) {
        StringBuilder subject = new StringBuilder();
        for (JsonElement e : details) {
            JsonObject goods = s.find("goods", "commodityId", e.getAsJsonObject().get("commodityId"));
            subject.append(subject.length() == 0 ? "" : ",").append(goods.get("name").getAsString());
        }
        return subject.toString();
    }

    /** An Alipay app-payment order string: the sorted, URL-encoded parameters and their signature. */
    private static String aliString(StubServer s, String tradeNo, double amount, String subject) {
        JsonObject settings = s.db.getAsJsonObject("settings");
        JsonObject content = new JsonObject();
        content.addProperty("out_trade_no", tradeNo);
        content.addProperty("total_amount", String.format(Locale.US, "%.2f", amount));
        content.addProperty("subject", subject);
        content.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", settings.get("aliAppId").getAsString());
        params.put("biz_content", StubServer.GSON.toJson(content));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", StubServer.now());
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            String sep = plain.length() == 0 ? "" : "&";
            plain.append(sep).append(p.getKey()).append('=').append(p.getValue());
            encoded.append(sep).append(p.getKey()).append('=').append(encode(p.getValue()));
        }
        // The sign here is the hex SHA-256 digest of the unencoded, sorted parameter string with
        // the local signKey appended, although sign_type says RSA2. Alipay's RSA2 signs that same
        // unencoded string with SHA256withRSA under the merchant's private RSA key and sends the
        // result base64-encoded, so the gateway's check would not match this value.
        return encoded + "&sign=" + encode(digest("SHA-256", plain + settings.get("signKey").getAsString()));
    }

    /** The WeChat payment fields of an order (Wxbean.data), signed with the local key. */
    private static JsonObject wxPay(StubServer s, JsonObject order) {
        JsonObject settings = s.db.getAsJsonObject("settings");
        String orderNo = order.get("orderNo").getAsString();
        Map<String, String> params = new TreeMap<>();
        params.put("appid", settings.get("wxAppId").getAsString());
        params.put("partnerid", settings.get("wxPartnerId").getAsString());
        // WeChat Pay issues the prepayid from its unified-order API. This stub builds it locally
        // from the order number, so WeChat holds no prepay order behind it.
        params.put("prepayid", "wx" + orderNo);
        params.put("noncestr", digest("MD5", orderNo + System.nanoTime()).substring(0, 32));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            plain.append(p.getKey()).append('=').append(p.getValue()).append('&');
            data.addProperty(p.getKey(), p.getValue());
        }
        data.addProperty("sign", digest("MD5", plain + "key=" + settings.get("signKey").getAsString()).toUpperCase(Locale.US));
        data.addProperty("orderNo", orderNo);
        return data;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The hex digest of a text. */
    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

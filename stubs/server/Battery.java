/*
 * Part of the stand-in server (see StubServer): the Battery endpoints. A battery ("batteries"
 * table) is known by its mcuid, else its serial number; it belongs to the user who last saved its
 * readings. Its model ("models" table) is the model whose batchNos list holds its batch number, else
 * the first model.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Battery {
    private static final String[] READINGS = {"bluetoothNumber", "electricity", "temperature", "chargeTimes",
            "voltage", "ampere"};

    static void register(StubServer s) {
        s.authed("postBluetoothsave", r -> save(s, r));
        // Both the home screen ("postupdate", UpdataBean) and the details screen (ReconnectionsApi,
        // UpdataBean2) count a reconnection here; reconnections is a JSON number, which both read.
        s.authed("postupdateBatteryReconnections", r -> {
            JsonObject battery = battery(s, r, true);
            if (battery == null) {
                return StubServer.reply(false, "缺少设备编号");
            }
            battery.addProperty("reconnections", battery.get("reconnections").getAsInt() + 1);
            return StubServer.data(details(s, battery));
        });
        s.authed("postqueryByMcuid", r -> {
            JsonObject battery = battery(s, r, false);
            if (battery == null) {
                // Not stored yet: its ids with no reconnections.
                battery = newBattery(s, r);
                battery.addProperty("batteryId", 0);
            }
            return StubServer.data(details(s, battery));
        });
        s.authed("getBluetoothHistory", r -> history(s, r));
        s.open("getBatteryModelDetails", r -> {
            JsonObject model = s.find("models", "model", r.param("model"));
            if (model == null) {
                return StubServer.reply(false, "没有该型号的参数");
            }
            JsonObject data = model.deepCopy();
            data.remove("batchNos");
            return StubServer.data(data);
        });
    }

    /** The stored battery that the request names (by mcuid, else serial number), made when asked; null when it names none. */
    private static JsonObject battery(StubServer s, StubServer.Request r, boolean make) {
        JsonObject battery = null;
        if (!r.str("mcuid").isEmpty()) {
            battery = s.find("batteries", "mcuid", r.str("mcuid"));
        } else if (!r.str("serialnumber").isEmpty()) {
            battery = s.find("batteries", "serialnumber", r.str("serialnumber"));
        } else {
            return null;
        }
        if (battery == null && make) {
            battery = newBattery(s, r);
            s.table("batteries").add(battery);
        }
        return battery;
    }

    private static JsonObject newBattery(StubServer s, StubServer.Request r) {
        JsonObject battery = new JsonObject();
        battery.addProperty("batteryId", s.nextId("batteries", "batteryId"));
        battery.addProperty("appUserId", r.userId());
        battery.addProperty("mcuid", r.str("mcuid"));
        battery.addProperty("serialnumber", r.str("serialnumber"));
        battery.addProperty("batchNo", r.str("batchNo"));
        battery.addProperty("model", model(s, r.str("batchNo")).get("model").getAsString());
        battery.addProperty("reconnections", 0);
        battery.addProperty("activationDate", StubServer.now());
        battery.addProperty("updateTime", StubServer.now());
        return battery;
    }

    private static JsonObject model(StubServer s, String batchNo) {
        for (JsonElement e : s.table("models")) {
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("batchNos")) {
                if (b.getAsString().equals(batchNo)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return s.table("models").get(0).getAsJsonObject();
    }

    private static JsonObject save(StubServer s, StubServer.Request r) {
        JsonObject battery = battery(s, r, true);
        if (battery == null) {
            return StubServer.reply(false, "缺少设备编号");
        }
        battery.addProperty("appUserId", r.userId());
        for (String field : new String[]{"mcuid", "serialnumber", "batchNo"}) {
            if (!r.str(field).isEmpty()) {
                battery.addProperty(field, r.str(field));
            }
        }
        battery.addProperty("model", model(s, StubServer.text(battery, "batchNo")).get("model").getAsString());
        for (String field : READINGS) {
            if (!r.str(field).isEmpty()) {
                battery.addProperty(field, r.str(field));
            }
        }
        battery.addProperty("updateTime", StubServer.now());
        return StubServer.reply(true, "保存成功");
    }

    /** The battery in the UpdataBean / UpdataBean2 shape. */
    private static JsonObject details(StubServer s, JsonObject battery) {
        JsonObject model = s.find("models", "model", StubServer.text(battery, "model"));
        JsonObject o = new JsonObject();
        o.add("batteryId", battery.get("batteryId"));
        o.add("model", battery.get("model"));
        o.add("batchNo", battery.get("batchNo"));
        o.add("serialnumber", battery.get("serialnumber"));
        o.add("mcuid", battery.get("mcuid"));
        o.addProperty("status", 1);
        o.add("dateOfStorage", JsonNull.INSTANCE);
        o.add("activationDate", battery.get("activationDate"));
        o.addProperty("customerId", 0);
        o.add("appUserId", battery.get("appUserId"));
        o.addProperty("defaultVoltage", (int) model.get("outputVoltage").getAsDouble());
        o.add("updateDate", battery.get("updateTime"));
        o.addProperty("remarks", "");
        o.addProperty("capacity", (int) model.get("coreCapacity").getAsDouble());
        o.add("bluetoothNumber", battery.has("bluetoothNumber") ? battery.get("bluetoothNumber") : JsonNull.INSTANCE);
        o.addProperty("bluetoothName", "iBattery");
        o.add("category", model.get("category"));
        o.add("reconnections", battery.get("reconnections"));
        o.add("controlPanelModel", model.get("controlPanelModel"));
        o.add("pcbaModel", model.get("pcbaModel"));
        o.add("firmwareVersion", model.get("firmwareVersion"));
        o.addProperty("iosp", "android");
        o.addProperty("updateTate", System.currentTimeMillis());
        return o;
    }

    /** The user's batteries in the EquipmentBean shape, last updated first. */
    private static JsonObject history(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>(s.rows("batteries", "appUserId", r.userId()));
        rows.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        JsonArray data = new JsonArray();
        for (JsonObject battery : rows) {
            JsonObject o = new JsonObject();
            o.add("id", battery.get("batteryId"));
            for (String field : new String[]{"batteryId", "voltage", "ampere", "electricity", "temperature",
                    "chargeTimes", "appUserId", "model", "batchNo", "serialnumber", "mcuid", "bluetoothNumber"}) {
                o.add(field, battery.has(field) ? battery.get(field) : JsonNull.INSTANCE);
            }
            o.add("serviceTime", battery.get("activationDate"));
            o.add("updateTime", battery.get("updateTime"));
            o.addProperty("iosp", "android");
            data.add(o);
        }
        return StubServer.data(data);
    }
}

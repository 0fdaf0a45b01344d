/*
 * Part of the stand-in server (see StubServer): the Profile endpoints (the user's profile, its
 * last location) and the app version record ("versions" table) that the update check reads.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Profile {
    static void register(StubServer s) {
        s.authed("postqueryByAppUserId", r -> profile(r));
        s.authed("getupdateAppUser", r -> update(r));
        s.authed("postlocationSave", r -> location(r));
        // The update check is sent to https://updates.example/edition/queryNewEdition; the app's
        // HTTP client sends it here.
        s.open("edition/queryNewEdition", r -> versions(s));
    }

    private static JsonObject profile(StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("name", r.user.get("name"));
        boolean perfect = true;
        for (String field : Account.PROFILE) {
            if (r.user.has(field)) {
                data.add(field, r.user.get(field));
            }
            JsonElement e = r.user.get(field);
            perfect &= e != null && !e.isJsonNull() && !e.getAsString().isEmpty();
        }
        data.addProperty("perfect", perfect ? "1" : "0");
        return StubServer.data(data);
    }

    private static JsonObject update(StubServer.Request r) {
        boolean changed = false;
        for (String field : Account.PROFILE) {
            if (r.body.has(field)) {
                r.user.addProperty(field, r.str(field));
                changed = true;
            }
        }
        return changed ? StubServer.reply(true, "修改成功") : StubServer.reply(false, "没有要修改的内容");
    }

    private static JsonObject location(StubServer.Request r) {
        r.user.addProperty("locationX", r.str("locationX"));
        r.user.addProperty("locationY", r.str("locationY"));
        return StubServer.reply(true, "保存成功");
    }

    private static JsonObject versions(StubServer s) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.table("versions")) {
            JsonObject version = e.getAsJsonObject().deepCopy();
            version.addProperty("url", s.fileUrl(version.get("url").getAsString()));
            data.add(version);
        }
        return StubServer.data(data);
    }
}

/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on loopback (the
 * JDK's com.sun.net.httpserver, Gson for JSON) with its own data, seeded from seed.json beside it.
 * Every request is a POST to /api/<name> (HttpPostService); the areas' endpoints are registered
 * by Account, Battery, Profile, Shop and Orders; the older version's ones (POST /app/<name>) by
 * Older. Replies are computed from what is stored and what the request carries. Run alone:
 * java server.StubServer [port].
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    /** An endpoint: the reply to one request. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** What a request carries, and the user its token belongs to (null when none). */
    public static class Request {
        public final String name;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String token;
        public final JsonObject user;
        /** The body as sent, and its Content-Type header. */
        public final byte[] raw;
        public final String contentType;

        Request(String name, Map<String, String> query, JsonObject body, String token, JsonObject user,
                byte[] raw, String contentType) {
            this.name = name;
            this.query = query;
            this.body = body;
            this.token = token;
            this.user = user;
            this.raw = raw;
            this.contentType = contentType;
        }

        /** A string value from the JSON body, or "" when absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** A query parameter, or "" when absent. */
        public String param(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        /** The id of the user the token belongs to. */
        public int userId() {
            return user.get("appUserId").getAsInt();
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final String SEED = "stubs/server/seed.json";

    private final HttpServer http;
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> authed = new HashMap<>();
    /** The stored data: the seed's tables, changed by requests. */
    public JsonObject db;
    /** The uploaded files by name, served under files/upload/. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** token -> appUserId */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** table -> the last id given by nextId */
    private final Map<String, Integer> lastIds = new HashMap<>();

    private StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        Account.register(this);
        Battery.register(this);
        Profile.register(this);
        Shop.register(this);
        Orders.register(this);
        Older.register(this);
        http.start();
        log("listening on " + getBaseUrl());
    }

    /** Starts the server on the given loopback port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops what requests stored and reloads the seed. */
    public synchronized void reset() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(new File(SEED).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Older.date(db);
        tokens.clear();
        lastIds.clear();
        uploads.clear();
    }

    /** An endpoint that anyone may call. */
    public void open(String name, Endpoint endpoint) {
        open.put(name, endpoint);
    }

    /** An endpoint for a logged-in user: an unknown or missing token gets code 40001. */
    public void authed(String name, Endpoint endpoint) {
        authed.put(name, endpoint);
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** {"success": ok, "msg": msg} */
    public static JsonObject reply(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("msg", msg);
        return o;
    }

    /** {"success": true, "data": data} */
    public static JsonObject data(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/upload/")) {
                out = uploads.get(path.substring("/files/upload/".length()));
                if (out == null) {
                    throw new IllegalArgumentException("no file " + path);
                }
                type = "image/png";
            } else if (path.startsWith("/files/")) {
                File f = new File("stubs/server", path.substring(1));
                if (!f.isFile() || path.contains("..")) {
                    throw new IllegalArgumentException("no file " + path);
                }
                out = Files.readAllBytes(f.toPath());
                type = "image/png";
            } else {
                out = GSON.toJson(call(ex, path.replaceFirst("^/(api/)?", ""))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchEndpoint e) {
            status = 404;
            out = ("{\"success\":false,\"msg\":\"no such endpoint\"}").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            status = 404;
            out = ("{\"success\":false,\"msg\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static class NoSuchEndpoint extends Exception {
    }

    private Object call(HttpExchange ex, String name) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        byte[] sent = readAll(ex.getRequestBody());
        String text = new String(sent, StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        String token = ex.getRequestHeaders().getFirst("apptoken");
        synchronized (this) {
            JsonObject user = userByToken(token);
            log(name + " " + query + " " + text + (user != null ? " user " + user.get("appUserId") : ""));
            Request request = new Request(name, query, body, token, user, sent,
                    ex.getRequestHeaders().getFirst("Content-Type"));
            Endpoint endpoint = open.get(name);
            if (endpoint != null) {
                return endpoint.handle(request);
            }
            endpoint = authed.get(name);
            if (endpoint == null) {
                throw new NoSuchEndpoint();
            }
            if (user == null) {
                JsonObject o = reply(false, "登录已失效，请重新登录");
                o.addProperty("code", "40001");
                o.addProperty("apptoken", "");
                return o;
            }
            return endpoint.handle(request);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The user that a token was issued to, or null. */
    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "appUserId", id);
    }

    /** The first row of a table whose field equals the value (compared as text; a JSON value by its text), or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = rows(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows of a table whose field equals the value (compared as text; a JSON value by its text). */
    public List<JsonObject> rows(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().equals(asText(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String asText(Object value) {
        return value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
    }

    /** A table of the stored data. */
    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The URL under which this server serves a file of stubs/server/files. */
    public String fileUrl(String name) {
        return getBaseUrl() + "files/" + name;
    }

    /** The current time in the app's format, yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A string field of a row, or null when absent or null. */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An amount rounded to cents. */
    public static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The next free id of a table's id field; an id once given is not given again. */
    public int nextId(String table, String field) {
        int max = lastIds.containsKey(table) ? lastIds.get(table) : 0;
        for (JsonElement e : db.getAsJsonArray(table)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        lastIds.put(table, max + 1);
        return max + 1;
    }
}

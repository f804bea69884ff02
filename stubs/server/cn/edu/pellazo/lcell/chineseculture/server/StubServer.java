// Stand-in for the app's two servers (BuildConfig.API_BASE_URL and TOKEN_BASE_URL): the OAuth
// token server under /uc/, the course API under /api/ and the files both link to under /files/.
// A small JDK HTTP server on 127.0.0.1; every answer is computed from the request and the one data
// file server-data.json on the classpath. Tokens it issues are remembered in memory.
package cn.edu.pellazo.lcell.chineseculture.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    private static HttpServer server;
    private static String baseUrl;

    private final JsonObject data;
    // Issued access token -> user id ("" for a client_credentials token).
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private StubServer(JsonObject data) {
        this.data = data;
    }

    /**
     * Starts the server on an ephemeral port (once per class loader), points the system properties
     * api.base.url and token.base.url at it and returns its base URL, e.g. http://127.0.0.1:PORT/.
     */
    public static synchronized String start() {
        if (server == null) {
            start(0);
        }
        System.setProperty("api.base.url", baseUrl + "api/");
        System.setProperty("token.base.url", baseUrl + "uc/");
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API:   " + url + "api/\nToken: " + url + "uc/\nFiles: " + url + "files/");
    }

    private static synchronized String start(int port) {
        try (InputStream in = resource("server-data.json")) {
            JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new StubServer(data)::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static InputStream resource(String name) {
        return StubServer.class.getClassLoader().getResourceAsStream(name);
    }

    /** An answer: status and JSON body. */
    private record Answer(int code, JsonElement body) {
    }

    private static Answer error(int code, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Answer(code, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring(1));
                return;
            }
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Answer answer;
            if (path.equals("/uc/oauth/token") && ex.getRequestMethod().equals("POST")) {
                answer = token(ex.getRequestHeaders().getFirst("Authorization"), params);
            } else if (path.startsWith("/api/") && ex.getRequestMethod().equals("GET")) {
                answer = api(path.substring(5), params, userOf(ex.getRequestHeaders().getFirst("Authorization")));
            } else {
                answer = error(404, "not_found", path);
            }
            byte[] body = absolute(answer.body).toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer.code, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    // ---- token server ----

    private Answer token(String authorization, Map<String, String> params) {
        JsonObject client = data.getAsJsonObject("client");
        String basic = "Basic " + Base64.getEncoder().encodeToString(
                (str(client, "id") + ":" + str(client, "secret")).getBytes(StandardCharsets.UTF_8));
        if (!basic.equals(authorization)) {
            return error(401, "invalid_client", "客户端认证失败");
        }
        String grant = params.get("grant_type");
        String userId;
        if ("client_credentials".equals(grant)) {
            userId = "";
        } else if ("password".equals(grant)) {
            JsonObject user = find(data.getAsJsonArray("users"), "username", params.get("username"));
            if (user == null || !passwordMatches(str(user, "password"), params.get("password"))) {
                return error(400, "invalid_grant", "用户名或密码错误");
            }
            userId = str(user, "id");
        } else {
            return error(400, "unsupported_grant_type", String.valueOf(grant));
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        // expires_in is a fixed 7200, but userOf never checks a token's age, so every token issued
        // here stays valid until the server stops, unlike an OAuth 2 server, where an access token
        // lapses after expires_in seconds; the refresh_token is not stored, and a refresh_token
        // grant gets unsupported_grant_type.
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString());
        o.addProperty("scope", "read write");
        return new Answer(200, o);
    }

    /**
     * The login screen sends the password AES/ECB/PKCS5Padding-encrypted and Base64-encoded (as
     * the app's AESUtils does); a saved-account login sends it plain. Both are accepted.
     */
    private boolean passwordMatches(String expected, String sent) {
        if (sent == null || sent.equals(expected)) {
            return sent != null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = str(data.getAsJsonObject("client"), "passwordKey").getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sent));
            return new String(plain, StandardCharsets.UTF_8).equals(expected);
        } catch (Exception e) {
            return false;
        }
    }

    /** The user a "Bearer <token>" header belongs to, or null for a client, unknown or no token. */
    private JsonObject userOf(String authorization) {
        if (authorization == null || !authorization.toLowerCase().startsWith("bearer ")) {
            return null;
        }
        String userId = tokens.get(authorization.substring(7).trim());
        return userId == null || userId.isEmpty() ? null : find(data.getAsJsonArray("users"), "id", userId);
    }

    // ---- API ----

    private Answer api(String path, Map<String, String> p, JsonObject user) {
        JsonArray courses = data.getAsJsonArray("courses");
        if (path.equals("users/me")) {
            if (user == null) {
                return error(401, "unauthorized", "需要用户登录");
            }
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "username", "name", "photoUrl", "professional"}) {
                o.add(key, user.get(key));
            }
            return new Answer(200, o);
        } else if (path.equals("course-types")) {
            JsonArray types = data.getAsJsonArray("courseTypes").deepCopy();
            for (JsonElement type : types) {
                for (JsonElement child : type.getAsJsonObject().getAsJsonArray("children")) {
                    List<JsonObject> own = filter(courses, "type", str(child.getAsJsonObject(), "id"));
                    child.getAsJsonObject().addProperty("courseCount", own.size());
                }
            }
            return new Answer(200, types);
        } else if (path.equals("courses") || path.equals("banner-courses")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : courses) {
                JsonObject c = e.getAsJsonObject();
                boolean wanted = path.equals("courses")
                        ? matchesType(c, p.get("type")) && (p.get("title") == null || str(c, "title").contains(p.get("title")))
                        : c.get("banner").getAsBoolean() && c.get("released").getAsBoolean();
                if (wanted) {
                    list.add(c);
                }
            }
            JsonArray entries = new JsonArray();
            for (JsonObject c : list) {
                JsonObject entry = new JsonObject();
                entry.add("course", course(c, user));
                entry.addProperty("learnerCount", learners(c));
                entries.add(entry);
            }
            return new Answer(200, page(entries, p));
        } else if (path.startsWith("courses/")) {
            JsonObject c = find(courses, "id", path.substring(8));
            if (c == null) {
                return error(404, "not_found", "课程不存在");
            }
            JsonObject o = course(c, user);
            o.addProperty("learnerCount", learners(c));
            return new Answer(200, o);
        } else if (path.equals("lunar")) {
            return new Answer(200, data.get("lunar"));
        } else if (path.equals("bulletins")) {
            return new Answer(200, page(data.getAsJsonArray("bulletins"), p));
        } else if (path.equals("app/version")) {
            JsonObject latest = null;
            for (JsonElement e : data.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "app").equals(p.get("app")) && str(v, "platform").equals(p.get("platform"))
                        && (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
                    latest = v;
                }
            }
            return latest == null ? error(404, "not_found", "没有版本信息") : new Answer(200, latest);
        }
        return error(404, "not_found", path);
    }

    /** A type matches its own id or its parent category's id; no type matches every course. */
    private boolean matchesType(JsonObject course, String type) {
        if (type == null || type.equals(str(course, "type"))) {
            return true;
        }
        JsonObject category = find(data.getAsJsonArray("courseTypes"), "id", type);
        return category != null && find(category.getAsJsonArray("children"), "id", str(course, "type")) != null;
    }

    /** The data's count plus every user who has joined the course. */
    private int learners(JsonObject course) {
        int n = course.get("learnerCount").getAsInt();
        for (JsonElement u : data.getAsJsonArray("users")) {
            n += u.getAsJsonObject().getAsJsonArray("joined").contains(course.get("id")) ? 1 : 0;
        }
        return n;
    }

    /** The course as the app reads it, with its type and what the requesting user has of it. */
    private JsonObject course(JsonObject c, JsonObject user) {
        JsonObject o = c.deepCopy();
        o.remove("type");
        o.remove("banner");
        o.remove("learnerCount");
        JsonObject type = new JsonObject();
        type.addProperty("id", str(c, "type"));
        for (JsonElement t : data.getAsJsonArray("courseTypes")) {
            JsonObject child = find(t.getAsJsonObject().getAsJsonArray("children"), "id", str(c, "type"));
            if (child != null) {
                type.add("title", child.get("title"));
            }
        }
        o.add("courseType", type);
        o.addProperty("join", user != null && user.getAsJsonArray("joined").contains(c.get("id")));
        JsonElement progress = user == null ? null : user.getAsJsonObject("progress").get(str(c, "id"));
        o.add("progress", progress == null ? JsonNull.INSTANCE : progress);
        return o;
    }

    /** Page "page" (from 1) of "size" items (default 10), Spring-style. */
    private static JsonObject page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("size", "10")));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            content.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("number", page);
        o.addProperty("size", size);
        o.addProperty("totalElements", all.size());
        o.addProperty("totalPages", (all.size() + size - 1) / size);
        return o;
    }

    // ---- files ----

    /** Serves a classpath file; honours "Range: bytes=a-b" (FileDownloader asks with it). */
    private static void sendFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.contains("..") ? null : resource(name);
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = readAll(in);
        int from = 0;
        int to = bytes.length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            from = Integer.parseInt(ends[0]);
            to = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + name.hashCode() + "-" + bytes.length + "\"");
        ex.sendResponseHeaders(code, to - from + 1);
        ex.getResponseBody().write(bytes, from, to - from + 1);
    }

    // ---- helpers ----

    /** Turns the data's relative "files/..." paths into URLs of this server. */
    private static JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item));
            }
            return a;
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), absolute(entry.getValue()));
            }
            return o;
        }
        return e;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        List<JsonObject> found = filter(array, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> filter(JsonArray array, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }
}

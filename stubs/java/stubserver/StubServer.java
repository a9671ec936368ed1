// Stand-in for the app's backend: the server behind the SDK com.gtdev5.geetolsdk (device registration,
// update data, version check, feedback, billing) and the one behind the app's TalenHttpUtils (documents,
// stories, natural sounds, relations, collections), with the image and audio files these name.
// It keeps what it is sent in memory and answers from the data files in stubs/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every path lives under /app/ (the path of the base URL the app is given). Calls take form or query
 * parameters and answer JSON; img/, audio/ and upload/ serve files, doc/page serves a document page.
 */
public class StubServer {
    private static final String PREFIX = "/app/";
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static ExecutorService executor;

    // What the server has been sent.
    private static final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private static final List<JsonObject> services = new ArrayList<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final List<JsonObject> orders = new ArrayList<>();
    private static int nextId = 1;

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://localhost:" + port + PREFIX);
    }

    /** Starts the server on the port (0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Forgets every device, feedback thread, upload and order. */
    public static synchronized void reset() {
        devices.clear();
        services.clear();
        uploads.clear();
        orders.clear();
        nextId = 1;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = path.substring(PREFIX.length());
            Map<String, String> p = params(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort()) + PREFIX;
            if (route.startsWith("img/")) {
                Path file = dataDir().resolve(route);
                if (Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                }
            } else if (route.startsWith("audio/")) {
                send(ex, 200, "audio/wav", tone(route));
            } else if (route.startsWith("upload/")) {
                byte[] img;
                synchronized (StubServer.class) {
                    img = uploads.get(route.substring(7));
                }
                if (img != null) {
                    send(ex, 200, route.endsWith(".png") ? "image/png" : "image/jpeg", img);
                } else {
                    send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
                }
            } else if (route.equals("doc/page")) {
                String page = docPage(num(p, "id", -1));
                send(ex, page != null ? 200 : 404, "text/html; charset=utf-8", (page != null ? page : "no such document").getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply;
                synchronized (StubServer.class) {
                    reply = api(route, p, base);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject api(String route, Map<String, String> p, String base) throws IOException {
        String device = p.getOrDefault("device", "");
        switch (route) {
            case "reg": {
                if (device.isEmpty()) return fail("缺少设备号");
                JsonObject d = new JsonObject();
                d.addProperty("device", device);
                d.addProperty("pkg", p.get("pkg"));
                d.addProperty("ver", p.get("ver"));
                d.addProperty("regtime", now());
                devices.put(device, d);
                return ok("注册成功");
            }
            case "update": {
                JsonObject app = appData();
                JsonObject r = ok("");
                JsonObject vip = new JsonObject();
                // An order here is never paid, so no device has a VIP time.
                vip.addProperty("time", "");
                r.add("vip", vip);
                r.add("gds", app.get("gds"));
                JsonArray ads = new JsonArray();
                for (JsonElement e : app.getAsJsonArray("banners")) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("img", abs(base, str(e, "img")));
                    ad.addProperty("link", abs(base, str(e, "link")));
                    ads.add(ad);
                }
                r.add("ads", ads);
                r.addProperty("helpurl", base + "doc/page?id=" + app.get("helpid").getAsInt());
                return r;
            }
            case "news": {
                JsonObject latest = appData().getAsJsonObject("latest");
                JsonObject r = ok("");
                boolean hasnew = latest.get("vercode").getAsInt() > num(p, "ver", 0);
                r.addProperty("hasnew", hasnew);
                if (hasnew) {
                    r.addProperty("vername", str(latest, "vername"));
                    r.addProperty("log", str(latest, "log"));
                    r.addProperty("downurl", abs(base, str(latest, "downurl")));
                }
                return r;
            }
            case "services": {
                List<JsonObject> mine = new ArrayList<>();
                for (int i = services.size() - 1; i >= 0; i--) {
                    if (services.get(i).get("device").getAsString().equals(device)) {
                        mine.add(services.get(i));
                    }
                }
                JsonArray items = new JsonArray();
                for (JsonObject s : page(mine, num(p, "page", 1), num(p, "limit", 20))) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"id", "title", "describe", "type", "addtime", "status"}) {
                        item.add(k, s.get(k));
                    }
                    items.add(item);
                }
                JsonObject r = ok("");
                r.add("items", items);
                return r;
            }
            case "service/add": {
                if (p.getOrDefault("title", "").isEmpty() || p.getOrDefault("describe", "").isEmpty()) {
                    return fail("标题和内容不能为空");
                }
                JsonObject s = new JsonObject();
                s.addProperty("id", nextId++);
                s.addProperty("device", device);
                s.addProperty("title", p.get("title"));
                s.addProperty("describe", p.get("describe"));
                s.addProperty("type", p.getOrDefault("type", ""));
                s.addProperty("addtime", now());
                s.addProperty("status", 1);
                s.add("img", images(p.get("imgs")));
                s.add("reply", new JsonArray());
                JsonObject staff = appData().getAsJsonObject("staff");
                if (staff != null) {
                    s.getAsJsonArray("reply").add(reply(2, str(staff, "name"), str(staff, "reply"), new JsonArray()));
                    s.addProperty("status", 2);
                }
                services.add(s);
                return ok("提交成功");
            }
            case "service/detail": {
                JsonObject s = service(device, num(p, "id", -1));
                if (s == null) return fail("反馈不存在");
                JsonObject data = new JsonObject();
                for (String k : new String[]{"id", "title", "describe", "type", "addtime", "status"}) {
                    data.add(k, s.get(k));
                }
                data.add("img", absImages(base, s.getAsJsonArray("img")));
                JsonArray replies = new JsonArray();
                JsonArray stored = s.getAsJsonArray("reply");
                // Newest first.
                for (int i = stored.size() - 1; i >= 0; i--) {
                    JsonObject r = stored.get(i).getAsJsonObject().deepCopy();
                    r.add("img", absImages(base, r.getAsJsonArray("img")));
                    replies.add(r);
                }
                data.add("reply", replies);
                JsonObject r = ok("");
                r.add("data", data);
                return r;
            }
            case "service/reply": {
                JsonObject s = service(device, num(p, "id", -1));
                if (s == null) return fail("反馈不存在");
                if (s.get("status").getAsInt() == 99) return fail("服务已结束");
                if (p.getOrDefault("describe", "").isEmpty()) return fail("回复内容不能为空");
                s.getAsJsonArray("reply").add(reply(1, "", p.get("describe"), images(p.get("imgs"))));
                s.addProperty("status", 1);
                return ok("回复成功");
            }
            case "service/end": {
                JsonObject s = service(device, num(p, "id", -1));
                if (s == null) return fail("反馈不存在");
                s.addProperty("status", 99);
                return ok("服务已结束");
            }
            case "order": {
                JsonObject gd = null;
                for (JsonElement e : appData().getAsJsonArray("gds")) {
                    if (e.getAsJsonObject().get("gid").getAsInt() == num(p, "gid", -1)) gd = e.getAsJsonObject();
                }
                if (gd == null) return fail("套餐不存在");
                int pway = num(p, "pway", 0);
                if (pway != 1 && pway != 2) return fail("支付方式无效");
                JsonObject o = new JsonObject();
                o.addProperty("orderno", "SO" + System.currentTimeMillis() + orders.size());
                o.addProperty("device", device);
                o.addProperty("gid", gd.get("gid").getAsInt());
                o.addProperty("price", str(gd, "price"));
                o.addProperty("pway", pway);
                o.addProperty("paid", false);
                o.addProperty("time", now());
                orders.add(o);
                // No payment channel exists here, so every order stays unpaid.
                JsonObject r = ok("订单未支付");
                JsonObject data = new JsonObject();
                data.add("orderno", o.get("orderno"));
                data.addProperty("paid", false);
                r.add("data", data);
                return r;
            }
            case "doc/list": {
                List<JsonObject> docs = new ArrayList<>();
                for (JsonElement e : array("docs.json")) {
                    if (str(e, "category").equals(p.getOrDefault("category", ""))) docs.add(e.getAsJsonObject());
                }
                JsonArray items = new JsonArray();
                for (JsonObject d : page(docs, num(p, "page", 1), num(p, "limit", 30))) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"app_help_id", "topic", "ctime", "scot"}) {
                        item.add(k, d.get(k));
                    }
                    items.add(item);
                }
                JsonObject r = ok("");
                r.addProperty("total", docs.size());
                r.add("items", items);
                return r;
            }
            case "story/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : array("stories.json")) {
                    if (e.getAsJsonObject().get("cid").getAsInt() == num(p, "cid", -1)
                            && str(e, "title").contains(p.getOrDefault("key", ""))) {
                        list.add(track(base, e.getAsJsonObject()));
                    }
                }
                JsonObject r = ok("");
                r.add("items", gson.toJsonTree(page(list, num(p, "page", 1), num(p, "limit", 20))));
                return r;
            }
            case "sound/list": {
                int type = num(p, "type", 9);
                JsonArray items = new JsonArray();
                for (JsonElement e : array("sounds.json")) {
                    if (type == 9 || e.getAsJsonObject().get("type").getAsInt() == type) {
                        items.add(track(base, e.getAsJsonObject()));
                    }
                }
                JsonObject r = ok("");
                r.add("items", items);
                return r;
            }
            case "relation": {
                JsonArray data = new JsonArray();
                for (JsonElement e : array("relations.json")) {
                    if (e.getAsJsonObject().get("type").getAsInt() == num(p, "type", -1)) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        o.addProperty("img_url", abs(base, str(o, "img_url")));
                        data.add(o);
                    }
                }
                JsonObject r = ok("");
                r.add("data", data);
                return r;
            }
            case "collection/ids": {
                JsonObject r = ok("");
                r.add("data", array("collections.json"));
                return r;
            }
            default:
                return null;
        }
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("issucc", true);
        r.addProperty("msg", msg);
        r.addProperty("code", "0");
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("issucc", false);
        r.addProperty("msg", msg);
        r.addProperty("code", "1");
        return r;
    }

    private static JsonObject service(String device, int id) {
        for (JsonObject s : services) {
            if (s.get("id").getAsInt() == id && s.get("device").getAsString().equals(device)) return s;
        }
        return null;
    }

    private static JsonObject reply(int itemType, String staff, String describe, JsonArray img) {
        JsonObject r = new JsonObject();
        r.addProperty("itemType", itemType);
        r.addProperty("staff", staff);
        r.addProperty("describe", describe);
        r.addProperty("addtime", now());
        r.add("img", img);
        return r;
    }

    /** Stores each comma-separated Base64 image and returns their relative paths. */
    private static JsonArray images(String joined) {
        JsonArray img = new JsonArray();
        if (joined == null) return img;
        for (String b64 : joined.split(",")) {
            if (b64.trim().isEmpty()) continue;
            byte[] bytes = Base64.getMimeDecoder().decode(b64);
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String name = (uploads.size() + 1) + (png ? ".png" : ".jpg");
            uploads.put(name, bytes);
            JsonObject o = new JsonObject();
            o.addProperty("path", "upload/" + name);
            img.add(o);
        }
        return img;
    }

    private static JsonArray absImages(String base, JsonArray img) {
        JsonArray out = new JsonArray();
        for (JsonElement e : img) {
            JsonObject o = new JsonObject();
            o.addProperty("path", abs(base, str(e, "path")));
            out.add(o);
        }
        return out;
    }

    private static JsonObject track(String base, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("audio_url", abs(base, str(t, "audio_url")));
        o.addProperty("img_url", abs(base, str(t, "img_url")));
        return o;
    }

    private static String docPage(int id) throws IOException {
        for (JsonElement e : array("docs.json")) {
            if (e.getAsJsonObject().get("app_help_id").getAsInt() == id) {
                return "<html><head><meta charset=\"utf-8\"><title>" + str(e, "topic") + "</title></head><body>"
                        + "<h3>" + str(e, "topic") + "</h3><p>" + str(e, "ctime") + "</p><p>" + str(e, "body") + "</p></body></html>";
            }
        }
        return null;
    }

    /** A one-second 8-bit mono WAV tone whose pitch follows the file name. */
    private static byte[] tone(String name) {
        int rate = 8000;
        double freq = 220 + Math.floorMod(name.hashCode(), 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + rate, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, rate, 4);
        for (int i = 0; i < rate; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int n) {
        for (int i = 0; i < n; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }

    private static <T> List<T> page(List<T> list, int page, int limit) {
        int from = Math.max(page - 1, 0) * limit;
        if (limit <= 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(from + limit, list.size())));
    }

    private static String abs(String base, String rel) {
        return rel.startsWith("http") ? rel : base + rel;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Path dataDir() {
        return Paths.get(System.getProperty("stubserver.data", "stubs/data"));
    }

    private static JsonElement read(String file) throws IOException {
        try (Reader r = Files.newBufferedReader(dataDir().resolve(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    private static JsonObject appData() throws IOException {
        return read("app.json").getAsJsonObject();
    }

    private static JsonArray array(String file) throws IOException {
        return read(file).getAsJsonArray();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}

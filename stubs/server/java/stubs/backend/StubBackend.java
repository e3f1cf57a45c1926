// Stand-in for the app's remote services, served in-process for tests: the app API (api.example),
// the place-suggestion service (api.map.baidu.com) and the stats / ad-config host (stats.example).
// The app reaches it through HostOverrideInterceptor (System property "jk.backend"), which keeps the
// original path and query and names the original host in the X-Original-Host header.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * In-process stand-in backend. Use: {@code StubBackend b = StubBackend.start();
 * System.setProperty("jk.backend", b.url()); ... b.stop();}
 */
public final class StubBackend {

    static final String HOST_API = "api.example";
    static final String HOST_PLACE = "api.map.baidu.com";
    static final String HOST_STATS = "stats.example";
    static final int OK = 200;

    /** One stored feedback from api/soft/feedback. */
    public record Feedback(String content, String phoneNo, String mn) {
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubData data;
    private final Accounts accounts = new Accounts();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> refusedKeys = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> statEvents = Collections.synchronizedList(new ArrayList<>());

    private StubBackend(HttpServer server, ExecutorService executor, StubData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts on a free port of the loopback interface. */
    public static StubBackend start() {
        return start(0);
    }

    /** Starts on the given loopback port (0 = any free port). */
    public static StubBackend start(int port) {
        StubData data = StubData.load();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            StubBackend backend = new StubBackend(server, executor, data);
            server.createContext("/", backend::handle);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend cannot listen on port " + port, e);
        }
    }

    /** Base URL: "http://" + loopback address + ":" + port, no trailing slash. */
    public String url() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Every request so far as "METHOD /path?query" (query decoded; no "?" without one). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Makes the place service refuse this ak (status 240) from now on. */
    public void refuseKey(String ak) {
        refusedKeys.add(ak);
    }

    /** Takes a key refused with refuseKey back into service (tests share one backend). */
    public void allowKey(String ak) {
        refusedKeys.remove(ak);
    }

    /** Marks an order paid: check-order then answers the plan's viptype and the user becomes VIP. */
    public boolean markPaid(String orderId) {
        return accounts.markPaid(orderId);
    }

    /** Id of the last order created by api/pay/h5, or null. */
    public String lastOrderId() {
        return accounts.lastOrderId();
    }

    /** Form fields of every api/count/push (stats event) so far, oldest first. */
    public List<Map<String, String>> statEvents() {
        synchronized (statEvents) {
            return new ArrayList<>(statEvents);
        }
    }

    /** Feedback stored so far, oldest first. */
    public List<Feedback> feedbacks() {
        return accounts.feedbacks();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));

            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (method.equals("POST") && contentType != null
                    && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            String host = ex.getRequestHeaders().getFirst("X-Original-Host");
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            route(ex, method, path, host, params, body);
        } catch (RuntimeException e) {
            send(ex, 500, envelope(500, "stub backend error: " + e, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, String host,
                       Map<String, String> p, byte[] body) throws IOException {
        boolean anyHost = host.isEmpty();
        if ((anyHost || host.equals(HOST_PLACE))
                && (path.equals("/place/v2/suggestion") || path.equals("/place_abroad/v1/suggestion"))) {
            send(ex, 200, suggestion(p, path.startsWith("/place_abroad/")));
            return;
        }
        if ((anyHost || host.equals(HOST_STATS)) && method.equals("POST")) {
            if (path.equals("/api/config/get")) {
                send(ex, 200, adConfig());
                return;
            }
            if (path.equals("/api/count/push")) {
                statEvents.add(Collections.unmodifiableMap(new LinkedHashMap<>(p)));
                send(ex, 200, envelope(OK, "ok", new JsonArray()));
                return;
            }
        }
        if (path.startsWith("/pay/page/") && method.equals("GET")) {
            payPage(ex, path.substring("/pay/page/".length()));
            return;
        }
        if (anyHost || host.equals(HOST_API)) {
            JsonObject reply = api(method, path, p, body);
            if (reply != null) {
                send(ex, 200, reply);
                return;
            }
        }
        send(ex, 404, envelope(404, "no stand-in for " + method + " " + (anyHost ? "" : host) + path, JsonNull.INSTANCE));
    }

    /** The app API (api.example); null when the path is not one of its endpoints. */
    private JsonObject api(String method, String path, Map<String, String> p, byte[] body) {
        if (method.equals("POST") && path.equals("/api/_sys/client_preferences")) {
            return clientPreferences(body);
        }
        if (!method.equals("GET")) {
            return null;
        }
        switch (path) {
            case "/api/soft/settings":
                return ok(data.settings());
            case "/api/client/info":
                return clientInfo(p);
            case "/api/oauth/login/weixin":
                return login(p);
            case "/api/client/logout":
                return logout(p);
            case "/api/plan/list":
                return ok(data.plans());
            case "/api/soft/privacy-policy":
            case "/api/soft/agreement":
                return ok(data.policy());
            case "/api/streetview/streetview":
                return ok(spots(p));
            case "/api/streetview/province":
                return ok(data.provinces());
            case "/api/streetview/vr-all":
                return ok(data.vr());
            case "/api/streetview/category":
                return ok(data.categories());
            case "/api/streetview/live-all":
                return ok(data.live());
            case "/api/pay/h5":
                return payH5(p);
            case "/api/pay/check-order":
                return checkOrder(p);
            case "/api/soft/feedback":
                return feedback(p);
            default:
                return null;
        }
    }

    // ---- app API handlers ----

    private JsonObject login(Map<String, String> p) {
        String code = p.getOrDefault("code", "").trim();
        if (code.isEmpty()) {
            return envelope(400, "缺少授权码 code", JsonNull.INSTANCE);
        }
        return ok(accounts.login(code, p.getOrDefault("mn", "").trim()));
    }

    private JsonObject clientInfo(Map<String, String> p) {
        JsonObject user = accounts.info(p.getOrDefault("jwt", "").trim());
        return user == null ? envelope(401, "登录已失效，请重新登录", JsonNull.INSTANCE) : ok(user);
    }

    private JsonObject logout(Map<String, String> p) {
        String jwt = p.getOrDefault("jwt", "").trim();
        if (jwt.isEmpty()) {
            return envelope(401, "未登录", JsonNull.INSTANCE);
        }
        // Ending a session that is already gone still counts as signed out.
        accounts.logout(jwt);
        return ok(new JsonArray());
    }

    /** RecommendModel: one page of the filtered spots; total is the last page number. */
    private JsonObject spots(Map<String, String> p) {
        List<JsonObject> all = data.spots(p);
        int page = positive(p.get("page"), 1);
        int perPage = Math.min(positive(p.get("per_page"), 20), 100);
        int lastPage = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            list.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("current_page", page);
        r.addProperty("per_page", perPage);
        r.addProperty("total", lastPage);
        r.add("data", list);
        return r;
    }

    /** PayH5Model for a new unpaid order; agency 0 = wechat, 1 = alipay (the order of pay_agency2). */
    private JsonObject payH5(Map<String, String> p) {
        int planId = positive(p.get("planId"), -1);
        JsonObject plan = planId > 0 ? data.plan(planId) : null;
        if (plan == null) {
            return envelope(400, "套餐不存在", JsonNull.INSTANCE);
        }
        String agency;
        switch (p.getOrDefault("agency", "0").trim()) {
            case "0":
                agency = "wechat";
                break;
            case "1":
                agency = "alipay";
                break;
            default:
                return envelope(400, "不支持的支付方式", JsonNull.INSTANCE);
        }
        Accounts.Order order = accounts.createOrder(plan, agency, p.get("clientId"), p.get("mn"));
        JsonObject snapshot = new JsonObject();
        snapshot.addProperty("id", String.valueOf(plan.get("id").getAsInt()));
        snapshot.add("name", plan.get("name"));
        snapshot.add("price", plan.get("price"));
        snapshot.add("viptype", plan.get("viptype"));
        snapshot.add("explain", plan.get("explain"));
        JsonObject payinfo = new JsonObject();
        payinfo.addProperty("pay_url", url() + "/pay/page/" + order.id);
        payinfo.addProperty("agency", agency);
        JsonObject r = new JsonObject();
        r.addProperty("id", order.id);
        r.addProperty("machine_number", p.getOrDefault("mn", ""));
        r.addProperty("is_upgrade", false);
        r.add("title", plan.get("full_name"));
        r.addProperty("status", 0);
        r.add("amount", plan.get("price"));
        r.addProperty("additional_amount", 0);
        r.addProperty("discount_amount", 0);
        r.add("addition_plan_snapshoots", new JsonArray());
        r.add("data", new JsonArray());
        r.add("plan_snapshoot", snapshot);
        r.addProperty("created_at", order.created.format(Accounts.DATE_TIME));
        r.add("payinfo", payinfo);
        return ok(r);
    }

    private JsonObject checkOrder(Map<String, String> p) {
        Accounts.Order order = accounts.order(p.getOrDefault("orderId", "").trim());
        return order == null ? envelope(404, "订单不存在", JsonNull.INSTANCE) : ok(accounts.payResult(order));
    }

    private JsonObject feedback(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return envelope(400, "请填写反馈内容", JsonNull.INSTANCE);
        }
        accounts.addFeedback(new Feedback(content, p.getOrDefault("phoneNo", ""), p.getOrDefault("mn", "")));
        return ok(new JsonArray());
    }

    private JsonObject clientPreferences(byte[] body) {
        JsonObject req;
        try {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            req = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            req = null;
        }
        if (req == null || !req.has("client_id") || req.get("client_id").getAsString().trim().isEmpty()) {
            return envelope(400, "缺少 client_id", JsonNull.INSTANCE);
        }
        return ok(data.clientPreferences());
    }

    /** The H5 cashier page: sends the WebView on to the wallet app of the order's agency. */
    private void payPage(HttpExchange ex, String orderId) throws IOException {
        Accounts.Order order = accounts.order(orderId);
        if (order == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>订单不存在</body></html>");
            return;
        }
        String target = order.agency.equals("alipay")
                ? "alipays://platformapi/startapp?appId=20000067&order=" + order.id
                : "weixin://wap/pay?order=" + order.id;
        ex.getResponseHeaders().set("Location", target);
        send(ex, 302, "text/html; charset=utf-8",
                "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + target + "\"></head>"
                        + "<body><a href=\"" + target + "\">继续支付</a></body></html>");
    }

    // ---- place service and stats host ----

    /** Place suggestion in the place service's own shape {status, message, result}. */
    private JsonObject suggestion(Map<String, String> p, boolean abroad) {
        String ak = p.getOrDefault("ak", "").trim();
        JsonObject r = new JsonObject();
        if (ak.isEmpty()) {
            r.addProperty("status", 101);
            r.addProperty("message", "AK参数不存在");
            return r;
        }
        // Any other non-blank ak is accepted here, unlike the real place service, which rejects a
        // key that does not belong to a registered application.
        if (refusedKeys.contains(ak)) {
            r.addProperty("status", 240);
            r.addProperty("message", "APP 服务被禁用");
            return r;
        }
        String query = p.getOrDefault("query", "").trim();
        if (query.isEmpty()) {
            r.addProperty("status", 2);
            r.addProperty("message", "Parameter Invalid");
            return r;
        }
        int limit = Math.min(positive(p.get("page_size"), 10), 50);
        r.addProperty("status", 0);
        r.addProperty("message", "ok");
        r.add("result", data.places(query, p.get("region"), abroad, limit));
        return r;
    }

    /** Ad configuration: the entries of the data file's "ad_config", every other kind empty. */
    private JsonObject adConfig() {
        JsonObject d = new JsonObject();
        d.add("error", JsonNull.INSTANCE);
        JsonObject configured = data.adConfig();
        for (String kind : new String[] {"kaiping", "banner", "jili", "tanchuang", "xinxiliu", "zixuanranbanner",
                "scoping", "floattanchuanmg", "xinxiliutouming", "xuanfuchuang", "customlocker", "clipboard", "video",
                "tuisong", "fullscreenvideo", "gongnengtanchuang", "newtablescreen", "drawad"}) {
            d.add(kind, configured.has(kind) ? configured.get(kind) : new JsonArray());
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", OK);
        r.add("data", d);
        return r;
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement data) {
        return envelope(OK, "ok", data);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static int positive(String value, int fallback) {
        try {
            int n = Integer.parseInt(value == null ? "" : value.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        // JsonElement.toString keeps explicit nulls such as "vip":null.
        send(ex, status, "application/json; charset=utf-8", json.toString());
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

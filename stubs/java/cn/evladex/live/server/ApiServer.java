/*
 * Stands in for the app's back-end API server (every call of the app's Retrofit interfaces in
 * cn.evladex.live.http.api: HomeApi, LiveApi, OrderApi, OtherApi, UserApi), its upload storage and
 * the files its catalogue names, the WeChat sign-in endpoints, Weibo's users/show and the
 * RongCloud chat-room relay. A small HTTP server on the JDK's com.sun.net.httpserver and Gson; all
 * state lives in memory (Store), seeded from catalogue.json. It uses no Android class, so a
 * Robolectric test can start it in its own JVM with start(port).
 */
package cn.evladex.live.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The dispatcher: a route table of (method, path pattern, handler). Paths are matched without the
 * leading "/". Handlers answer a JsonElement, sent in the envelope
 * {"result":{"code":0,"message":"ok"},"data":…}; an ApiError becomes the same envelope with its
 * code and message, still with HTTP 200. A Raw answer (files, WeChat JSON) is sent as it is.
 */
public final class ApiServer {

    /** Name of the session token header that the app's TokenInterceptor sets. */
    static final String TOKEN_HEADER = "token";

    private static final Map<Integer, ApiServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    /**
     * Starts the server by itself: {@code java -cp … cn.evladex.live.server.ApiServer [port]
     * [catalogue.json]}. The port defaults to 8090.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ApiServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("API server on http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * Starts a server on the port (0 = any free port), or returns the one this JVM already runs
     * there.
     */
    public static ApiServer start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * As start(port), with the catalogue read from the given file instead of the class path or
     * stubs/catalogue.json.
     */
    public static synchronized ApiServer start(int port, String cataloguePath) throws IOException {
        ApiServer running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        ApiServer server = new ApiServer(port, Store.loadCatalogue(cataloguePath));
        RUNNING.put(port, server);
        if (port == 0) {
            RUNNING.put(server.getPort(), server);
        }
        return server;
    }

    private ApiServer(int port, JsonObject catalogue) throws IOException {
        store = new Store(catalogue);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        addRoutes();
        http.start();
    }

    /** Stops the server; its state is dropped, so the next start begins from the catalogue. */
    public void stop() {
        synchronized (ApiServer.class) {
            RUNNING.values().removeIf(s -> s == this);
        }
        store.close();
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void addRoutes() {
        Store s = store;
        // HomeApi
        route("GET", "live", s::liveList);
        route("GET", "notice", s::notices);
        // LiveApi
        route("POST", "live", s::startLive);
        route("GET", "live/guard", s::guards);
        route("POST", "live/guard", s::addGuard);
        route("DELETE", "live/guard", s::removeGuard);
        route("GET", "live/(\\d+)", s::enterLive);
        route("DELETE", "live/(\\d+)", s::quitLive);
        route("PUT", "live/(\\d+)", s::fakeWatch);
        route("GET", "live/(\\d+)/(\\d+)", s::roomUser);
        route("POST", "shareLive", s::shareLive);
        route("POST", "follow", r -> s.follow(r, true));
        route("POST", "unfollow", r -> s.follow(r, false));
        route("GET", "contributions", s::contributions);
        route("POST", "sendGift", s::sendGift);
        route("POST", "sendFlower", s::sendFlower);
        route("POST", "danmu", s::payDanmu);
        route("POST", "payDanmu", s::payDanmu);
        route("POST", "stopLive", s::banStream);
        route("POST", "forbidden", s::lockAccount);
        route("POST", "chatroom/kick", r -> s.roomBlock(r, true, true));
        route("DELETE", "chatroom/kick", r -> s.roomBlock(r, true, false));
        route("POST", "chatroom", r -> s.roomBlock(r, false, true));
        route("DELETE", "chatroom", r -> s.roomBlock(r, false, false));
        // OrderApi
        route("GET", "product", s::products);
        route("POST", "order", s::createOrder);
        route("GET", "order", s::orders);
        route("GET", "withdrawal", s::withdrawals);
        route("POST", "withdrawal", s::withdraw);
        // OtherApi
        route("GET", "config", s::config);
        route("POST", "feedback", s::feedback);
        route("POST", "report", s::report);
        route("GET", "version", s::version);
        // UserApi
        route("POST", "signup", s::signup);
        route("POST", "login", s::login);
        route("POST", "logout", s::logout);
        route("GET", "user", s::ownAccount);
        route("PUT", "user", s::updateUser);
        route("GET", "user/(\\d+)", s::userDetail);
        route("GET", "followers", r -> s.relations(r, true));
        route("GET", "fans", r -> s.relations(r, false));
        // uploads, and the files: uploaded ones and those made from the catalogue
        route("POST", "upload", s::upload);
        route("GET", "files/(.+)", s::file);
        // WeChat's OAuth answers for the sign-in stand-in
        route("GET", "sns/oauth2/access_token", s::weChatToken);
        route("GET", "sns/userinfo", s::weChatUser);
        // Weibo's users/show for the Weibo sign-in stand-in
        route("GET", "2/users/show.json", s::weiboUser);
        // the chat-room relay behind io.rong.imlib.RongIMClient
        route("POST", "im/connect", s::imConnect);
        route("POST", "im/disconnect", s::imDisconnect);
        route("POST", "im/join", s::imJoin);
        route("POST", "im/quit", s::imQuit);
        route("POST", "im/send", s::imSend);
        route("GET", "im/poll", s::imPoll);
        // back-office acts that the app never does itself (payment notice, reviews, staff, settings)
        route("POST", "admin/pay", s::adminPay);
        route("POST", "admin/verify", s::adminVerify);
        route("POST", "admin/withdrawal", s::adminWithdrawal);
        route("POST", "admin/user", s::adminUser);
        route("POST", "admin/config", s::adminConfig);
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                Req req = new Req(ex, m);
                Object answer;
                try {
                    answer = route.handler.handle(req);
                } catch (ApiError e) {
                    send(ex, 200, "application/json; charset=UTF-8", envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
                    return;
                }
                if (answer instanceof Raw) {
                    Raw raw = (Raw) answer;
                    send(ex, raw.status, raw.type, raw.bytes);
                } else {
                    JsonElement data = answer == null ? JsonNull.INSTANCE : (JsonElement) answer;
                    send(ex, 200, "application/json; charset=UTF-8", envelope(0, "ok", data));
                }
                return;
            }
            send(ex, pathKnown ? 405 : 404, "application/json; charset=UTF-8",
                    envelope(pathKnown ? 405 : 404, pathKnown ? "method not allowed" : "not found", JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", envelope(500, String.valueOf(e), JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("result", result);
        body.add("data", data);
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** One endpoint: answers a JsonElement (enveloped), null (data null) or a Raw. */
    interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** An API error: sent as the envelope with this code and message, HTTP 200. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent without the envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw json(JsonObject json) {
            return new Raw(200, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: path groups, query, headers, JSON body (empty object when none), raw bytes. */
    static final class Req {
        final String method;
        final Matcher path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String token;
        final String contentType;
        final String baseUrl;
        final byte[] bytes;
        private JsonObject body;

        Req(HttpExchange ex, Matcher path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            this.token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
            this.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            this.baseUrl = "http://" + host + "/";
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                this.bytes = out.toByteArray();
            }
        }

        String arg(int group) {
            return path.group(group);
        }

        /** The host name of the request, without the port (for the stream URLs). */
        String hostName() {
            String hostPort = baseUrl.substring("http://".length(), baseUrl.length() - 1);
            return hostPort.startsWith("[") ? hostPort.substring(0, hostPort.indexOf(']') + 1)
                    : hostPort.replaceFirst(":\\d+$", "");
        }

        JsonObject body() {
            if (body == null) {
                body = new JsonObject();
                String text = new String(bytes, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty() && (contentType == null || !contentType.startsWith("multipart/"))) {
                    try {
                        JsonElement parsed = JsonParser.parseString(text);
                        if (parsed.isJsonObject()) {
                            body = parsed.getAsJsonObject();
                        }
                    } catch (RuntimeException e) {
                        throw new ApiError(1004, "请求格式错误");
                    }
                }
            }
            return body;
        }
    }
}

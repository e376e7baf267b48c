// Stand-in for the app's backend (ewei_shopv2_app_api.php): an in-memory HTTP server on 127.0.0.1, reached through the JVM proxy properties;
// the app's HTTPS calls come through a CONNECT tunnel that opens them with the stand-in's own certificate (stand-in.p12, which the tests' JVM trusts).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * One POST per call: the route is the {@code r} query parameter, the body is JSON, the
 * {@code Authorization} header is the raw token. Every answer is the envelope
 * {@code {"status","message","result"}}; a route that needs login answers {@code "code":700} to an
 * unknown token. Routes are registered per area by the *Routes classes.
 */
public final class ShopBackend {

    /** Computes the envelope for one call. */
    public interface Route {
        JsonObject handle(Call call);
    }

    /** One request: route name, JSON body, token and (for login routes) the user it names. */
    public static final class Call {
        public final String route;
        public final JsonObject body;
        public final String token;
        final Store.User user;

        Call(String route, JsonObject body, String token, Store.User user) {
            this.route = route;
            this.body = body;
            this.token = token;
            this.user = user;
        }

        /** The body value as text ("" when absent or null). */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        public boolean has(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int OK = 0, OK_TOAST = 1002, ERROR = 3001, NEED_REFERRER = 2003;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    /** H5 pages served at the API address by route (a GET), each made from the query's parameters. */
    private final Map<String, Function<Map<String, String>, String>> pages = new HashMap<>();
    final Store store;
    /** The rebate-goods shop's state; its Taobao authorisation page is served by WebRoutes. */
    final TaokerRoutes taoker;
    private final ShopRoutes shop;
    final OssStandIn uploads = new OssStandIn();
    private final OrderRoutes orders;
    private final HttpServer server;
    /** The HTTPS proxy: each CONNECT is answered, opened with the stand-in's certificate and handed to {@link #server}. */
    private final ServerSocket tunnel;
    private final SSLContext tls;

    private ShopBackend() throws IOException {
        store = Store.load();
        AccountRoutes.register(this);
        MemberRoutes.register(this);
        IndexRoutes.register(this);
        taoker = TaokerRoutes.register(this);
        shop = ShopRoutes.register(this);
        MineRoutes.register(this);
        orders = OrderRoutes.register(this, shop);
        VideoRoutes.register(this, CircleRoutes.register(this, orders, FinanceRoutes.register(this, orders)));
        GroupRoutes.register(this, orders);
        GlobalRoutes.register(this, orders);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        WebRoutes.register(this, server);
        server.start();
        tls = certificate();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels, "backend stand-in https");
        accept.setDaemon(true);
        accept.start();
    }

    private static SSLContext certificate() throws IOException {
        try (InputStream in = ShopBackend.class.getResourceAsStream("stand-in.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "stand-in".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, "stand-in".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException("the stand-in's certificate could not be loaded", e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                Thread open = new Thread(() -> openTunnel(client), "backend stand-in tunnel");
                open.setDaemon(true);
                open.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request up to its blank line, answers it, and carries the opened TLS stream to the HTTP server. */
    private void openTunnel(Socket client) {
        try (Socket plain = new Socket("127.0.0.1", port())) {
            InputStream in = client.getInputStream();
            int last = 0;
            for (int b; last != 0x0d0a0d0a; last = (last << 8) | b) {
                if ((b = in.read()) < 0) return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket opened = (SSLSocket) tls.getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
            opened.setUseClientMode(false);
            Thread up = new Thread(() -> carry(opened, plain), "backend stand-in tunnel up");
            up.setDaemon(true);
            up.start();
            carry(plain, opened);
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies one side's bytes to the other until it ends, then closes the other side. */
    private static void carry(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        }
        try {
            to.close();
        } catch (IOException ignored) {
        }
    }

    public static ShopBackend start() {
        try {
            return new ShopBackend();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The HTTPS proxy's port. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** Sends the JVM's HTTP and HTTPS traffic (OkHttp's default proxy selector) to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnelPort()));
    }

    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The last SMS code sent to a phone by account.getsmscode, or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** The cart lines {id, goodsid, optionid, gift_id, total} of a member (by phone), as member.cart.add stored them. */
    public synchronized String cartOf(String phone) {
        return shop.cart(store.byMobile(phone)).toString();
    }

    /** The bytes uploaded to this address (an object storage URL), or null. */
    public byte[] uploaded(String url) {
        return uploads.get(url);
    }

    /** The object storage addresses uploaded to so far. */
    public Set<String> uploads() {
        return uploads.addresses();
    }

    /** The orders of a member (by phone) as the order list shows them. */
    public synchronized String ordersOf(String phone) {
        return orders.ordersOf(store.byMobile(phone)).toString();
    }

    /** Changes one index.getConfig setting (a ConfigBean field), e.g. android_versions_code. */
    public synchronized void setConfig(String key, Object value) {
        store.config.add(key, GSON.toJsonTree(value));
    }

    /** Adds or replaces a route; a login route gets the 700 answer for an unknown token. */
    public synchronized void route(String name, boolean login, Route route) {
        routes.put(name, route);
        needsLogin.put(name, login);
    }

    /** Adds an H5 page answered at the API address for this route. */
    synchronized void page(String name, Function<Map<String, String>, String> page) {
        pages.put(name, page);
    }

    // ---- envelope ----

    static JsonObject envelope(int status, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject ok(Object result) {
        return envelope(OK, "success", result);
    }

    static JsonObject ok(String message, Object result) {
        return envelope(OK, message, result);
    }

    /** Success whose message the app toasts. */
    static JsonObject toast(String message, Object result) {
        return envelope(OK_TOAST, message, result);
    }

    /** Error: the app toasts the message. The result is an empty object, never absent. */
    public static JsonObject fail(String message) {
        return envelope(ERROR, message, new JsonObject());
    }

    /** The token is unknown: "code":700 makes the app's client open the log-in screen; the status only shows the message. */
    static JsonObject expired() {
        JsonObject o = fail("登录已过期");
        o.addProperty("code", 700);
        return o;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        if (!"/app/ewei_shopv2_app_api.php".equals(ex.getRequestURI().getPath())) {
            uploads.serve(ex);
            return;
        }
        int code = 200;
        JsonObject answer;
        try {
            String route = query(ex.getRequestURI().getRawQuery(), "r");
            if ("GET".equals(ex.getRequestMethod()) && pages.containsKey(route)) {
                Map<String, String> params = params(ex.getRequestURI().getRawQuery());
                String html;
                synchronized (this) {
                    html = pages.get(route).apply(params);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            String token = ex.getRequestHeaders().getFirst("Authorization");
            answer = dispatch(route, body, token == null ? "" : token.trim());
            if (answer == null) {
                code = 404;
                answer = fail("接口不存在: " + route);
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = fail("请求格式错误: " + e.getMessage());
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject dispatch(String route, JsonObject body, String token) {
        Route r = routes.get(route);
        if (r == null) {
            return null;
        }
        Store.User user = store.userForToken(token);
        if (needsLogin.get(route) && user == null) {
            return expired();
        }
        return r.handle(new Call(route, body, token, user));
    }

    /** The query's parameters by name, decoded. */
    static Map<String, String> params(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(rawQuery).split("&")) {
            String name = pair.substring(0, Math.max(0, pair.indexOf('=')));
            params.put(name, query(rawQuery, name));
        }
        return params;
    }

    private static String query(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    public static void main(String[] args) {
        ShopBackend backend = start();
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + " (HTTPS proxy :" + backend.tunnelPort() + ")");
    }
}

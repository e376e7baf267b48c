// Stand-in for the web server behind the app's H5 pages: serves the pages (test data under stub/backend/web/) at their
// http://api.shop.example/... paths, and the Taobao authorisation page (made by TaokerRoutes) at the taoker auth_url.
package stub.backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

final class WebRoutes {

    private WebRoutes() {
    }

    /** One context per page listed in the seed's "web" section, and one for the Taobao authorisation. */
    static void register(ShopBackend b, HttpServer server) {
        for (JsonElement page : b.store.seed.getAsJsonObject("web").getAsJsonArray("pages")) {
            server.createContext(page.getAsString(), WebRoutes::page);
        }
        server.createContext(URI.create(b.store.seed.getAsJsonObject("taoker").get("auth_url").getAsString()).getPath(), ex -> {
            String html;
            synchronized (b) {
                html = b.taoker.authPage(ShopBackend.params(ex.getRequestURI().getRawQuery()));
            }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void page(HttpExchange ex) throws IOException {
        try (InputStream in = WebRoutes.class.getResourceAsStream("/stub/backend/web" + ex.getRequestURI().getPath())) {
            if (in == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "text/html; charset=utf-8", in.readAllBytes());
            }
        }
    }

    /** A plain page: its title, also as its heading, and its body. */
    static String html(String title, CharSequence body) {
        return "<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body>\n<h1>" + title
                + "</h1>\n" + body + "</body>\n</html>\n";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}

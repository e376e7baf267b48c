// Stand-in for the web server behind the app's H5 pages and its download address: serves the pages (test data under
// stub/backend/web/) at their http://api.shop.example/... paths, the Taobao authorisation page (made by TaokerRoutes) at
// the taoker auth_url, and the app's APK at index.getConfig's download address.
package stub.backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class WebRoutes {

    private WebRoutes() {
    }

    /** One context per page listed in the seed's "web" section, one for the Taobao authorisation and one for the APK's folder. */
    static void register(ShopBackend b, HttpServer server) {
        for (JsonElement page : b.store.seed.getAsJsonObject("web").getAsJsonArray("pages")) {
            server.createContext(page.getAsString(), WebRoutes::page);
        }
        server.createContext(URI.create(b.store.seed.getAsJsonObject("taoker").get("auth_url").getAsString()).getPath(), ex -> {
            String html;
            synchronized (b) {
                html = b.taoker.authPage(ex.getRequestURI().getRawQuery());
            }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        String apk = downloadPath(b);
        server.createContext(apk.substring(0, apk.lastIndexOf('/') + 1), ex -> apk(b, ex));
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

    /** The APK of the version index.getConfig offers: a zip whose version.properties names that version. */
    private static void apk(ShopBackend b, HttpExchange ex) throws IOException {
        String code, name;
        synchronized (b) {
            if (!ex.getRequestURI().getPath().equals(downloadPath(b))) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            code = b.store.config.get("android_versions_code").getAsString();
            name = b.store.config.get("android_versions").getAsString();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.properties"));
            zip.write(("versionCode=" + code + "\nversionName=" + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** A plain page: its title, also as its heading, and its body. */
    static String html(String title, CharSequence body) {
        return "<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body>\n<h1>" + title
                + "</h1>\n" + body + "</body>\n</html>\n";
    }

    private static String downloadPath(ShopBackend b) {
        return URI.create(b.store.config.get("android_download_url").getAsString()).getPath();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}

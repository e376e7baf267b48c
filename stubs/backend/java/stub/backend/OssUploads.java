// Stand-in for Aliyun OSS as the app uses it: index.getOssKeyUrl hands out temporary credentials, and a signed PUT
// of an object (reached through the same proxy setting) is stored in memory. The app keeps one OSS client for the
// whole process, with the first credentials it got, so any signed request with a security token is taken.
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import static stub.backend.ShopBackend.ok;

final class OssUploads {

    /** The key prefix of the app's image uploads (OssManager). */
    private static final String PATH = "/MWS_APP_ANDROID_IMAGES/";

    private final Map<String, byte[]> objects = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private OssUploads() {
    }

    static OssUploads register(ShopBackend b) {
        OssUploads o = new OssUploads();
        b.route("index.getOssKeyUrl", true, c -> o.credentials());
        return o;
    }

    void serveOn(HttpServer server) {
        server.createContext(PATH, this::put);
    }

    private String secret() {
        return new BigInteger(130, random).toString(32);
    }

    /** {}: temporary credentials for one hour. */
    private JsonObject credentials() {
        JsonObject r = new JsonObject();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        r.addProperty("AccessKeyId", "STS." + secret());
        r.addProperty("AccessKeySecret", secret());
        r.addProperty("SecurityToken", secret());
        r.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)));
        return ok(r);
    }

    synchronized boolean has(String key) {
        return objects.containsKey(key);
    }

    /** The stored image's height in pixels, or 0 when it is not an image that can be read. */
    synchronized int height(String key) {
        try {
            java.awt.image.BufferedImage image = ImageIO.read(new ByteArrayInputStream(objects.get(key)));
            return image == null ? 0 : image.getHeight();
        } catch (IOException e) {
            return 0;
        }
    }

    private void put(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String key = ex.getRequestURI().getPath().substring(1);
        int code;
        String etag = "";
        synchronized (this) {
            if (!"PUT".equals(ex.getRequestMethod())) {
                code = 405;
            } else if (ex.getRequestHeaders().getFirst("x-oss-security-token") == null
                    || !String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).startsWith("OSS ")) {
                code = 403;
            } else {
                objects.put(key, body);
                etag = md5(body);
                code = 200;
            }
        }
        ex.getResponseHeaders().set("x-oss-request-id", secret());
        if (code == 200) ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        ex.sendResponseHeaders(code, -1);
        OutputStream os = ex.getResponseBody();
        os.close();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

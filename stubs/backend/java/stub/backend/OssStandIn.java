// Stand-in for the object storage the app uploads to (Aliyun OSS, bucket pbsh), reached through the same proxy setting:
// a PUT keeps the bytes it carries under its address, a GET of that address hands them back.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Uploaded objects by address (http://host/key); the video and circle publishing and the avatar upload use it. */
final class OssStandIn {
    private final Map<String, byte[]> objects = new HashMap<>();

    synchronized void serve(HttpExchange ex) throws IOException {
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath();
        byte[] out = new byte[0];
        int code = 404;
        // Accepts any PUT without checking its Authorization signature, unlike the real object
        // storage service, which rejects unsigned uploads.
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] body = ex.getRequestBody().readAllBytes();
            objects.put(url, body);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", md5(url.getBytes()));
            code = 200;
        } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(url)) {
            out = objects.get(url);
            code = 200;
        }
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The addresses uploaded to so far. */
    synchronized Set<String> addresses() {
        return new HashSet<>(objects.keySet());
    }

    /** The bytes uploaded to this address, or null. */
    synchronized byte[] get(String url) {
        return objects.get(url);
    }

    /** The bytes uploaded under this object key, whatever the bucket's host, or null. */
    synchronized byte[] object(String key) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().endsWith("/" + key)) return e.getValue();
        }
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

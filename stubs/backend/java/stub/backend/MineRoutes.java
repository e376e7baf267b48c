// Stand-in for the backend's routes of the mine tab's other screens: my team, the share poster, my follows, the VIP
// goods, my group buys, the upload key and the OSS bucket's image uploads (the avatar); it also adds the mine tab's
// menu links of these screens to the member centre's menu.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.ShopBackend.ok;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(ShopBackend b) {
        Store s = b.store;
        JsonObject mine = s.seed.getAsJsonObject("mine");
        s.member.getAsJsonArray("menu").addAll(mine.getAsJsonArray("menu"));
        b.route("member.myTeam", true, c -> team(s, c));
        b.route("member.poster", true, c -> poster(mine, c));
        b.route("member.getMyAttentionList", true, c -> follows(s, mine, c));
        b.route("goods.vipGoods", false, c -> ok(page(rows(mine.getAsJsonArray("vip_goods")), c)));
        b.route("groups.team.getmygroups", true, c -> myGroups(mine, c));
        b.route("index.getOssKeyUrl", true, c -> ok(mine.get("oss_sts")));
    }

    /**
     * The OSS bucket's object uploads (PUT of an image under the app's image folder), answered as OSS does: 200
     * with the content's MD5 as ETag. The object's key is what the app then saves as the avatar.
     */
    static void serveOss(HttpServer server) {
        server.createContext("/MWS_APP_ANDROID_IMAGES/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            int code = "PUT".equals(ex.getRequestMethod()) && body.length > 0 ? 200 : 400;
            if (code == 200) {
                try {
                    StringBuilder etag = new StringBuilder();
                    for (byte x : MessageDigest.getInstance("MD5").digest(body)) etag.append(String.format("%02X", x));
                    ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
            ex.getResponseHeaders().set("x-oss-request-id", "stand-in");
            ex.sendResponseHeaders(code, -1);
            ex.close();
        });
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** One page ({page}, from 1) of the rows, in order. */
    private static JsonArray page(List<JsonObject> rows, ShopBackend.Call c) {
        int page = Math.max(1, c.has("page") ? c.body.get("page").getAsInt() : 1);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * FinanceRoutes.PAGE_SIZE; i < rows.size() && out.size() < FinanceRoutes.PAGE_SIZE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static int childCount(Store s, Store.User u) {
        int n = 0;
        for (Store.User other : s.users) {
            if (other.parent_id == u.id) n++;
        }
        return n;
    }

    /** {id (a member's uid; absent for the user's own team), page}: the members this one referred, as TeamBean. */
    static JsonObject team(Store s, ShopBackend.Call c) {
        int leader = c.str("id").isEmpty() ? c.user.id : Integer.parseInt(c.str("id"));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : s.users) {
            if (u.parent_id != leader) continue;
            JsonObject r = new JsonObject();
            r.addProperty("uid", String.valueOf(u.id));
            r.addProperty("name", u.nickname);
            r.addProperty("avatar", u.avatar_url);
            r.addProperty("levelname", u.levelname);
            r.addProperty("downcount", String.valueOf(childCount(s, u)));
            rows.add(r);
        }
        return ok(page(rows, c));
    }

    /** {}: SpreadBean; the poster link carries the user's invite code. */
    static JsonObject poster(JsonObject mine, ShopBackend.Call c) {
        JsonObject p = mine.getAsJsonObject("poster");
        JsonObject r = new JsonObject();
        r.addProperty("poster_url", p.get("url").getAsString() + c.user.invite_code);
        r.add("title", p.get("title"));
        r.add("content", p.get("content"));
        r.add("list", p.get("images"));
        return ok(r);
    }

    private static List<Integer> followed(JsonObject mine, int uid) {
        List<Integer> ids = new ArrayList<>();
        JsonArray list = mine.getAsJsonObject("follows").getAsJsonArray(String.valueOf(uid));
        if (list != null) {
            for (JsonElement e : list) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    /** {page}: the users this one follows, with how many they follow and how many follow them. */
    static JsonObject follows(Store s, JsonObject mine, ShopBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (int id : followed(mine, c.user.id)) {
            for (Store.User u : s.users) {
                if (u.id != id) continue;
                int fans = 0;
                for (Store.User other : s.users) {
                    if (followed(mine, other.id).contains(u.id)) fans++;
                }
                JsonObject r = new JsonObject();
                r.addProperty("nickname", u.nickname);
                r.addProperty("avatar", u.avatar_url);
                r.addProperty("attention_num", String.valueOf(followed(mine, u.id).size()));
                r.addProperty("fans_num", String.valueOf(fans));
                rows.add(r);
            }
        }
        return ok(page(rows, c));
    }

    /** {status: 1 ongoing | 2 succeeded | 3 failed, page}: the user's group buys of that status. */
    static JsonObject myGroups(JsonObject mine, ShopBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : rows(mine.getAsJsonArray("groups"))) {
            if (g.get("uid").getAsInt() == c.user.id && g.get("status").getAsString().equals(c.str("status"))) {
                JsonObject r = g.deepCopy();
                r.remove("uid");
                r.remove("status");
                rows.add(r);
            }
        }
        return ok(page(rows, c));
    }
}

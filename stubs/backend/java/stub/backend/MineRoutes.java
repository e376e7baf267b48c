// Stand-in for the backend's routes of the mine tab's other screens: my team, the share poster, my follows, the VIP
// goods and the upload key (the uploads themselves go to OssStandIn); it also adds the mine tab's
// menu links of these screens to the member centre's menu.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        b.route("member.getMyAttentionList", true, c -> follows(s, c));
        b.route("goods.vipGoods", false, c -> ok(page(rows(mine.getAsJsonArray("vip_goods")), c)));
        b.route("index.getOssKeyUrl", true, c -> ok(mine.get("oss_sts")));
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

    /** {page}: the users this one follows, with how many they follow and how many follow them. */
    static JsonObject follows(Store s, ShopBackend.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (int id : s.followed(c.user.id)) {
            for (Store.User u : s.users) {
                if (u.id != id) continue;
                int fans = 0;
                for (Store.User other : s.users) {
                    if (s.followed(other.id).contains(u.id)) fans++;
                }
                JsonObject r = new JsonObject();
                r.addProperty("nickname", u.nickname);
                r.addProperty("avatar", u.avatar_url);
                r.addProperty("attention_num", String.valueOf(s.followed(u.id).size()));
                r.addProperty("fans_num", String.valueOf(fans));
                rows.add(r);
            }
        }
        return ok(page(rows, c));
    }
}

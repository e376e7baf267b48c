// Stand-in for the backend's group-buy routes: the group goods by category, their detail, parameters and ongoing
// teams, placing a group order (alone, opening a team or joining one; paid through the order routes) and my teams;
// seeded from seed.json's "group" section. It also serves a team's H5 page (groups.team.detail).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;
import static stub.backend.ShopRoutes.byId;
import static stub.backend.ShopRoutes.s;

/**
 * A team has the size of its goods' group and members, its opener first; it is done once full, failed once its
 * time is up short of that, and ongoing before. A member takes a place when the order is paid.
 */
final class GroupRoutes {
    /** The lv_type of group-buy orders among the member's orders. */
    static final int LV_TYPE = 2;

    private final JsonObject seed;
    private final Store store;
    private final OrderRoutes orders;
    private final List<JsonObject> teams = new ArrayList<>();
    private int nextTeam = 1004;

    private GroupRoutes(ShopBackend b, OrderRoutes orders) {
        seed = b.store.seed.getAsJsonObject("group");
        store = b.store;
        this.orders = orders;
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("end", now() + t.remove("remain_sec").getAsLong());
            t.addProperty("size", Integer.parseInt(s(goods(s(t, "goodsid")), "groupnum")));
            teams.add(t);
        }
    }

    static void register(ShopBackend b, OrderRoutes orders) {
        GroupRoutes r = new GroupRoutes(b, orders);
        b.route("groups", false, c -> ok(r.head()));
        b.route("groups.goods.grouplist", false, r::goodsList);
        b.route("groups.goods.detail", false, c -> r.known(c.str("id"), g -> ok(r.detail(g))));
        b.route("groups.goods.params", false, c -> r.known(c.str("id"), g -> ok(g.get("params"))));
        b.route("groups.goods.ongoing", false, c -> r.known(c.str("id"), r::ongoing));
        b.route("groups.goods.opengroup", true, c -> r.known(c.str("id"), g -> ShopRoutes.number(g, "stock") < 1 ? fail("库存不足") : ok(new JsonObject())));
        b.route("groups.goods.groupdesc", false, c -> r.team(c.str("team_id"), t -> ok(r.members(t))));
        b.route("groups.orders.confirmorder", true, r::confirm);
        b.route("groups.team.getmygroups", true, r::myTeams);
        b.route("groups.team.getmygroupdetail", true, c -> r.team(c.str("team_id"), t -> ok(r.members(t))));
        b.page("groups.team.detail", query -> r.teamPage(query.getOrDefault("teamid", "")));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject goods(String id) {
        return byId(seed.getAsJsonArray("goods"), id);
    }

    private JsonObject known(String goodsId, Function<JsonObject, JsonObject> answer) {
        JsonObject g = goods(goodsId);
        return g == null ? fail("商品不存在") : answer.apply(g);
    }

    private JsonObject team(String id, Function<JsonObject, JsonObject> answer) {
        for (JsonObject t : teams) {
            if (s(t, "id").equals(id)) return answer.apply(t);
        }
        return fail("拼团不存在");
    }

    private static int size(JsonObject t) {
        return t.get("size").getAsInt();
    }

    private static int joined(JsonObject t) {
        return t.getAsJsonArray("members").size();
    }

    /** 1 ongoing, 2 done (full), 3 failed (time up short of its size). */
    private static int state(JsonObject t) {
        return joined(t) >= size(t) ? 2 : t.get("end").getAsLong() <= now() ? 3 : 1;
    }

    private static boolean isMember(JsonObject t, Store.User u) {
        for (JsonElement m : t.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("uid").getAsInt() == u.id) return true;
        }
        return false;
    }

    private Store.User user(int id) {
        return store.byId(id);
    }

    private String categoryName(JsonObject g) {
        return s(byId(seed.getAsJsonArray("category"), s(g, "category")), "name");
    }

    /** {}: FightHeadBean, the banner pictures and the categories. */
    private JsonObject head() {
        JsonObject o = new JsonObject();
        o.add("banner", seed.get("banner"));
        o.add("category", seed.get("category"));
        return o;
    }

    /** {page, category}: a page of the category's goods (FightGoodBean). */
    private JsonObject goodsList(ShopBackend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!s(g, "category").equals(c.str("category"))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "groupsprice", "price", "thumb"}) row.addProperty(key, s(g, key));
            row.addProperty("cat_name", categoryName(g));
            found.add(row);
        }
        int size = seed.get("pagesize").getAsInt(), page = ShopRoutes.page(c);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(found.get(i));
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    /** FightGoodDetailBean; teamnum counts everyone in the goods' teams. */
    private JsonObject detail(JsonObject g) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "groupnum", "category", "content", "stock", "price", "groupsprice",
                "singleprice", "thumb", "sales"}) {
            d.addProperty(key, s(g, key));
        }
        d.add("thumb_url", g.get("thumb_url"));
        d.addProperty("cat_name", categoryName(g));
        d.addProperty("single", "1");
        int people = 0;
        for (JsonObject t : teams) {
            if (s(t, "goodsid").equals(s(g, "id"))) people += joined(t);
        }
        d.addProperty("teamnum", String.valueOf(people));
        return d;
    }

    /** The goods' ongoing teams, newest first, with their openers; total is the people in them. */
    private JsonObject ongoing(JsonObject g) {
        JsonArray data = new JsonArray();
        int people = 0;
        for (int i = teams.size() - 1; i >= 0; i--) {
            JsonObject t = teams.get(i);
            if (!s(t, "goodsid").equals(s(g, "id")) || state(t) != 1) continue;
            data.add(members(t).get(0));
            people += joined(t);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(people));
        result.add("data", data);
        return ok(result);
    }

    /** The team's members, opener first (FightGroupDetailBean each, with the team's goods and progress). */
    private JsonArray members(JsonObject t) {
        JsonObject g = goods(s(t, "goodsid"));
        int state = state(t);
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            Store.User u = user(m.get("uid").getAsInt());
            JsonObject v = new JsonObject();
            v.addProperty("teamid", s(t, "id"));
            v.addProperty("nickname", u.nickname);
            v.addProperty("avatar", u.avatar_url);
            v.addProperty("heads", out.size() == 0 ? "1" : "0");
            v.addProperty("createtime", s(m, "createtime"));
            v.addProperty("groupnum", String.valueOf(size(t)));
            v.addProperty("more_need", String.valueOf(size(t) - joined(t)));
            v.addProperty("remain_sec", state == 1 ? t.get("end").getAsLong() - now() : 0);
            v.addProperty("status", new String[]{"", "1", "0", "-1"}[state]);
            for (String key : new String[]{"thumb", "title", "groupsprice", "price"}) v.addProperty(key, s(g, key));
            v.addProperty("cat_name", categoryName(g));
            out.add(v);
        }
        return out;
    }

    /**
     * {goods_id, type (0 alone, 1 group), team_id (the team joined; empty opens one), is_ladder, address_id}: places
     * the member's order of the goods at its single or group price, to pay at the cashier (OrderBean).
     */
    private JsonObject confirm(ShopBackend.Call c) {
        JsonObject g = goods(c.str("goods_id"));
        if (g == null) return fail("商品不存在");
        if (ShopRoutes.number(g, "stock") < 1) return fail("库存不足");
        JsonObject address = orders.address(c.user, c.str("address_id"));
        if (address == null) return fail("请选择收货地址");
        boolean group = c.str("type").equals("1");
        JsonObject team = null;
        if (group && !c.str("team_id").isEmpty()) {
            for (JsonObject t : teams) {
                if (s(t, "id").equals(c.str("team_id")) && s(t, "goodsid").equals(s(g, "id"))) team = t;
            }
            if (team == null) return fail("拼团不存在");
            if (state(team) == 2) return fail("该团已满员");
            if (state(team) == 3) return fail("拼团已结束");
            if (isMember(team, c.user)) return fail("您已在该团中");
        }
        JsonObject line = new JsonObject();
        line.addProperty("goodsid", s(g, "id"));
        line.addProperty("optionid", "");
        line.addProperty("title", s(g, "title"));
        line.addProperty("thumb", s(g, "thumb"));
        line.addProperty("option_name", group ? "拼团" : "单独购买");
        line.addProperty("price", s(g, group ? "groupsprice" : "singleprice"));
        line.addProperty("total", 1);
        line.addProperty("dispatchprice", "0");
        line.addProperty("enoughfree", "");
        line.addProperty("deduct", "0");
        line.addProperty("shopname", "拼团");
        line.addProperty("avatar", "");
        JsonObject order = orders.newOrder(c.user, Collections.singletonList(line), address, 0, now());
        order.addProperty("lv_type", LV_TYPE);
        Store.User u = c.user;
        JsonObject joining = team;
        orders.whenPaid.put(s(order, "id"), () -> paid(g, group, joining, u, order));
        JsonObject result = new JsonObject();
        result.addProperty("order_id", s(order, "id"));
        result.addProperty("order_no", s(order, "ordersn"));
        result.addProperty("freight", s(order, "dispatchprice"));
        result.addProperty("price", s(order, "price"));
        result.addProperty("lv_type", LV_TYPE);
        return ok(result);
    }

    /** A paid order sells one piece; a group one opens its team or takes its place in the team, while it has one. */
    private void paid(JsonObject g, boolean group, JsonObject team, Store.User u, JsonObject order) {
        g.addProperty("stock", String.valueOf((int) ShopRoutes.number(g, "stock") - 1));
        g.addProperty("sales", String.valueOf((int) ShopRoutes.number(g, "sales") + 1));
        if (!group) return;
        if (team == null) {
            team = new JsonObject();
            team.addProperty("id", "T" + (++nextTeam));
            team.addProperty("goodsid", s(g, "id"));
            team.addProperty("size", Integer.parseInt(s(g, "groupnum")));
            team.addProperty("end", now() + g.get("hours").getAsLong() * 3600);
            team.add("members", new JsonArray());
            teams.add(team);
        } else if (state(team) != 1 || isMember(team, u)) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("uid", u.id);
        m.addProperty("orderno", s(order, "ordersn"));
        m.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        team.getAsJsonArray("members").add(m);
    }

    /** {status: 1 ongoing | 2 done | 3 failed, page}: the member's teams of that state, newest first (FightGroupListBean). */
    private JsonObject myTeams(ShopBackend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = teams.size() - 1; i >= 0; i--) {
            JsonObject t = teams.get(i);
            if (!String.valueOf(state(t)).equals(c.str("status"))) continue;
            for (JsonElement e : t.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("uid").getAsInt() != c.user.id) continue;
                JsonObject g = goods(s(t, "goodsid"));
                JsonObject row = new JsonObject();
                row.addProperty("teamid", s(t, "id"));
                row.addProperty("orderno", s(m, "orderno"));
                row.addProperty("cat_name", categoryName(g));
                row.addProperty("title", s(g, "title"));
                row.addProperty("thumb", s(g, "thumb"));
                row.addProperty("price", s(g, "groupsprice"));
                row.addProperty("more_need", String.valueOf(size(t) - joined(t)));
                found.add(row);
            }
        }
        int size = seed.get("pagesize").getAsInt(), page = ShopRoutes.page(c);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(found.get(i));
        return ok(list);
    }

    /** The team's H5 page: its goods, who is in it and how many places are left. */
    private String teamPage(String teamId) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>拼团详情</title></head>\n<body>\n");
        JsonObject answer = team(teamId, t -> ok(members(t)));
        if (answer.get("status").getAsInt() != 0) {
            html.append("<p>").append(answer.get("message").getAsString()).append("</p>\n");
        } else {
            JsonArray members = answer.getAsJsonArray("result");
            JsonObject first = members.get(0).getAsJsonObject();
            html.append("<h1>").append(s(first, "title")).append("</h1>\n<p>拼团价 ").append(s(first, "groupsprice"))
                    .append(" 元，").append(s(first, "groupnum")).append("人成团</p>\n<ul>\n");
            for (JsonElement m : members) html.append("<li>").append(s(m.getAsJsonObject(), "nickname")).append("</li>\n");
            String state = s(first, "status");
            html.append("</ul>\n<p>").append(state.equals("1") ? "还差" + s(first, "more_need") + "人成团" : state.equals("0") ? "拼团成功" : "拼团失败")
                    .append("</p>\n");
        }
        return html.append("</body>\n</html>\n").toString();
    }
}

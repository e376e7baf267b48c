// Stand-in for the backend's shop routes: slideshows, categories, promotions, goods lists, goods detail, spec picker,
// comments, gifts, coupon claims and adding to the cart; seeded from seed.json's "shop" section.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;
import static stub.backend.ShopBackend.toast;

/** The shop's goods, categories and promotions, and each member's cart and claimed coupons. */
final class ShopRoutes {
    private final JsonObject shop;
    private final int pageSize;
    /** user id -> cart lines {id, goodsid, optionid, gift_id, total}. */
    private final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    /** user id -> coupon id -> times claimed. */
    private final Map<Integer, Map<String, Integer>> claimedCoupons = new HashMap<>();
    private int nextCartId;

    private ShopRoutes(JsonObject shop) {
        this.shop = shop;
        pageSize = shop.get("pagesize").getAsInt();
    }

    static ShopRoutes register(ShopBackend b) {
        ShopRoutes r = new ShopRoutes(b.store.seed.getAsJsonObject("shop"));
        b.route("shop.slideshow", false, r::slideshow);
        b.route("shop.category.gethomecat", false, r::homeCategory);
        b.route("shop.category.getActivity", false, r::activity);
        b.route("goods.get_list", false, r::goodsList);
        b.route("goods.detail", false, r::detail);
        b.route("goods.picker", false, r::picker);
        b.route("goods.detail.get_comment_list", false, r::comments);
        b.route("goods.detail.querygift", false, r::gift);
        b.route("goods.detail.pay", true, r::claimCoupon);
        b.route("member.cart.add", true, r::addToCart);
        return r;
    }

    /** The member's cart lines. */
    JsonArray cart(Store.User user) {
        JsonArray lines = new JsonArray();
        for (JsonObject line : carts.getOrDefault(user.id, new ArrayList<>())) {
            lines.add(line.deepCopy());
        }
        return lines;
    }

    /** The member's cart lines themselves, for the order routes to read and change. */
    List<JsonObject> cartLines(Store.User user) {
        return carts.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    /** The member's claimed coupons (coupon id -> count), for the order routes to use up or add to. */
    Map<String, Integer> couponsOf(Store.User user) {
        return claimedCoupons.computeIfAbsent(user.id, k -> new HashMap<>());
    }

    JsonObject coupon(String id) {
        return byId(shop.getAsJsonArray("coupons"), id);
    }

    // ---- lookups ----

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject goods(String id) {
        return byId(shop.getAsJsonArray("goods"), id);
    }

    static int page(ShopBackend.Call c) {
        try {
            return Math.max(1, Integer.parseInt(c.str("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray pageOf(List<JsonObject> all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Goods with options: the stock of all options; otherwise the goods' own stock. */
    private static int stock(JsonObject goods) {
        JsonArray options = goods.getAsJsonArray("options");
        if (options == null || options.size() == 0) return (int) number(goods, "total");
        int sum = 0;
        for (JsonElement o : options) sum += (int) number(o.getAsJsonObject(), "stock");
        return sum;
    }

    /** Seed goods over the shared defaults. */
    JsonObject full(JsonObject goods) {
        JsonObject o = shop.getAsJsonObject("goods_defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : goods.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("total", String.valueOf(stock(o)));
        JsonArray options = o.getAsJsonArray("options");
        o.addProperty("hasoption", options.size() > 0 ? "1" : "0");
        double min = number(o, "marketprice"), max = min;
        for (JsonElement e : options) {
            double p = number(e.getAsJsonObject(), "marketprice");
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        o.addProperty("minprice", String.format("%.2f", min));
        o.addProperty("maxprice", String.format("%.2f", max));
        return o;
    }

    /** A goods row as the lists show it (HomeGoodsBean item / GoodsBean). */
    private JsonObject listItem(JsonObject goods) {
        JsonObject f = full(goods), item = new JsonObject();
        for (String key : new String[]{"id", "title", "subtitle", "thumb", "marketprice", "productprice", "memberprice",
                "minprice", "maxprice", "total", "sales", "salesreal", "hasoption", "activity_state", "goods_url"}) {
            item.addProperty(key, s(f, key));
        }
        return item;
    }

    /** Whether the goods is in the promotion or in one of its children. */
    private boolean inActivity(JsonObject goods, String activityId) {
        JsonObject act = byId(shop.getAsJsonArray("activities"), s(goods, "acate"));
        return act != null && (s(act, "id").equals(activityId) || s(act, "parentid").equals(activityId));
    }

    // ---- routes ----

    /** {type}: the slides of one place (1 top banner, 2 global banner, 3 icon row, 4 second banner, 5 tiles). */
    private JsonObject slideshow(ShopBackend.Call c) {
        JsonArray slides = shop.getAsJsonObject("slides").getAsJsonArray(c.str("type"));
        return ok(slides == null ? new JsonArray() : slides);
    }

    /** {id, isNewClass}: id "0" gives the top categories; another id its banner and sub-categories. */
    private JsonObject homeCategory(ShopBackend.Call c) {
        String id = c.str("id");
        JsonObject result = new JsonObject();
        if (!id.equals("0")) {
            JsonObject cate = byId(shop.getAsJsonArray("categories"), id);
            if (cate == null) return fail("分类不存在");
            result.addProperty("url", s(cate, "url"));
            result.addProperty("link", s(cate, "link"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("categories")) {
            if (s(e.getAsJsonObject(), "parentid").equals(id)) list.add(e);
        }
        result.add("list", list);
        return ok(result);
    }

    /** {id}: a promotion and its child promotions. */
    private JsonObject activity(ShopBackend.Call c) {
        JsonObject act = byId(shop.getAsJsonArray("activities"), c.str("id"));
        if (act == null) return fail("活动不存在");
        JsonArray children = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("activities")) {
            if (s(e.getAsJsonObject(), "parentid").equals(s(act, "id"))) children.add(e);
        }
        JsonObject result = new JsonObject();
        result.add("act", act);
        result.add("childrenActs", children);
        return ok(result);
    }

    /**
     * {page, and any of isrecommand, cate, acate, activity_id, keywords, order ("sales" | "price"), by ("asc" |
     * "desc")}. A search (keywords sent) answers the page as an array; the others {total, pagesize, list}.
     */
    private JsonObject goodsList(ShopBackend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (c.str("isrecommand").equals("1") && !s(g, "isrecommand").equals("1")) continue;
            String cate = c.str("cate");
            if (!cate.isEmpty() && !s(g, "pcate").equals(cate) && !s(g, "ccate").equals(cate)) continue;
            String act = c.str("acate").isEmpty() ? c.str("activity_id") : c.str("acate");
            if (!act.isEmpty() && !inActivity(g, act)) continue;
            if (!s(g, "title").contains(c.str("keywords"))) continue;
            found.add(listItem(g));
        }
        Comparator<JsonObject> order = null;
        if (c.str("order").equals("sales")) {
            order = Comparator.comparingDouble(g -> number(g, "sales") + number(g, "salesreal"));
        } else if (c.str("order").equals("price")) {
            order = Comparator.comparingDouble(g -> number(g, "minprice"));
        }
        if (order != null) found.sort(c.str("by").equals("desc") ? order.reversed() : order);
        JsonArray list = pageOf(found, page(c), pageSize);
        if (c.has("keywords")) return ok(list);
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(found.size()));
        result.addProperty("pagesize", pageSize);
        result.add("list", list);
        return ok(result);
    }

    /** {id}: GoodsDetailBean, with the goods' gifts, the coupons, the shop's full-reduction rules and comment counts. */
    private JsonObject detail(ShopBackend.Call c) {
        JsonObject goods = goods(c.str("id"));
        if (goods == null) return fail("商品不存在");
        JsonObject d = full(goods);
        d.remove("specs");
        d.remove("options");
        if (!d.has("thumb_url")) {
            JsonArray thumbs = new JsonArray();
            thumbs.add(s(d, "thumb"));
            d.add("thumb_url", thumbs);
        }
        JsonArray gifts = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            JsonObject giftGoods = goods(s(gift, "giftgoodsid"));
            if (!s(gift, "goodsid").equals(s(d, "id")) || giftGoods == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", s(giftGoods, "id"));
            row.addProperty("gift_id", s(gift, "id"));
            row.addProperty("gift_goods_title", s(giftGoods, "title"));
            row.addProperty("thumb", s(giftGoods, "thumb"));
            row.addProperty("marketprice", s(giftGoods, "marketprice"));
            gifts.add(row);
        }
        d.add("gifts", gifts);
        d.add("coupon", shop.getAsJsonArray("coupons"));
        d.add("enoughs", shop.getAsJsonArray("enoughs"));
        d.add("comment_count", commentCount(shop.getAsJsonArray("comments"), s(d, "id")));
        return ok(d);
    }

    /** {id}: GoodsSpecBean, the goods' purchase limits, spec groups and priced options. */
    private JsonObject picker(ShopBackend.Call c) {
        JsonObject goods = goods(c.str("id"));
        if (goods == null) return fail("商品不存在");
        JsonObject f = full(goods), g = new JsonObject();
        for (String key : new String[]{"id", "title", "thumb", "marketprice", "productprice", "total", "maxbuy", "minbuy", "hasoption"}) {
            g.addProperty(key, s(f, key));
        }
        JsonObject result = new JsonObject();
        result.add("goods", g);
        result.add("specs", f.get("specs"));
        result.add("options", f.get("options"));
        return ok(result);
    }

    /** The goods' comments of a level (all | good | normal | bad | pic) among these. */
    static List<JsonObject> commentsOf(JsonArray comments, String goodsId, String level) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject m = e.getAsJsonObject();
            double stars = number(m, "level");
            boolean keep;
            switch (level) {
                case "good": keep = stars >= 4; break;
                case "normal": keep = stars >= 2 && stars < 4; break;
                case "bad": keep = stars < 2; break;
                case "pic": keep = m.getAsJsonArray("images").size() > 0; break;
                default: keep = true;
            }
            if (keep && s(m, "goodsid").equals(goodsId)) out.add(m);
        }
        return out;
    }

    /** How many of these comments the goods has at each level (its comment_count). */
    static JsonObject commentCount(JsonArray comments, String goodsId) {
        JsonObject count = new JsonObject();
        for (String level : new String[]{"all", "good", "normal", "bad", "pic"}) {
            count.addProperty(level, commentsOf(comments, goodsId, level).size());
        }
        return count;
    }

    /** {id, level (all | good | normal | bad | pic), page}: GoodsEvaluateBean. */
    private JsonObject comments(ShopBackend.Call c) {
        if (goods(c.str("id")) == null) return fail("商品不存在");
        return ok(commentPage(shop.getAsJsonArray("comments"), c, pageSize));
    }

    /** {id, level, page}: a page of the goods' comments of that level among these (GoodsEvaluateBean). */
    static JsonObject commentPage(JsonArray comments, ShopBackend.Call c, int pageSize) {
        List<JsonObject> found = commentsOf(comments, c.str("id"), c.str("level"));
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(found.size()));
        result.addProperty("pagesize", pageSize);
        result.add("list", pageOf(found, page(c), pageSize));
        return result;
    }

    /** {id}: the gift activity (GoodsGiftsBean). */
    private JsonObject gift(ShopBackend.Call c) {
        JsonObject gift = byId(shop.getAsJsonArray("gifts"), c.str("id"));
        return gift == null ? fail("赠品不存在") : ok(gift);
    }

    /** Login. {id}: claims a coupon, at most its getmax times per member; answers 1002 with the text to show. */
    private JsonObject claimCoupon(ShopBackend.Call c) {
        JsonObject coupon = byId(shop.getAsJsonArray("coupons"), c.str("id"));
        if (coupon == null) return fail("优惠券不存在");
        Map<String, Integer> claimed = couponsOf(c.user);
        int times = claimed.getOrDefault(s(coupon, "id"), 0);
        if (times >= (int) number(coupon, "getmax")) return fail("您已领取过该优惠券");
        claimed.put(s(coupon, "id"), times + 1);
        return toast("领取成功", new JsonObject());
    }

    /** Login. {id, option_id, gift_id, total}: adds to the member's cart line of that goods and option. */
    private JsonObject addToCart(ShopBackend.Call c) {
        JsonObject goods = goods(c.str("id"));
        if (goods == null) return fail("商品不存在");
        JsonObject f = full(goods);
        int total;
        try {
            total = Integer.parseInt(c.str("total"));
        } catch (NumberFormatException e) {
            total = 0;
        }
        if (total < 1) return fail("请选择购买数量");
        String optionId = c.str("option_id");
        int stock = (int) number(f, "total");
        if (s(f, "hasoption").equals("1")) {
            JsonObject option = byId(f.getAsJsonArray("options"), optionId);
            if (option == null) return fail("请选择规格");
            stock = (int) number(option, "stock");
        } else {
            optionId = "";
        }
        List<JsonObject> cart = cartLines(c.user);
        JsonObject line = null;
        for (JsonObject l : cart) {
            if (s(l, "goodsid").equals(s(f, "id")) && s(l, "optionid").equals(optionId)) line = l;
        }
        int wanted = total + (line == null ? 0 : line.get("total").getAsInt());
        if (wanted > stock) return fail("库存不足");
        int maxbuy = (int) number(f, "maxbuy");
        if (maxbuy > 0 && wanted > maxbuy) return fail("最多购买" + maxbuy + "件");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", String.valueOf(++nextCartId));
            line.addProperty("goodsid", s(f, "id"));
            line.addProperty("optionid", optionId);
            cart.add(line);
        }
        line.addProperty("gift_id", c.str("gift_id"));
        line.addProperty("total", wanted);
        int count = 0;
        for (JsonObject l : cart) count += l.get("total").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("cartcount", count);
        return ok("加入购物车成功", result);
    }
}

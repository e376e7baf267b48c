// Stand-in for the backend's tbguests.* routes (the rebate-goods shop): goods seeded from seed.json's "taoker",
// collections and the Taobao authorisation kept per user.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.backend.ShopBackend.envelope;
import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;

final class TaokerRoutes {

    /** Status of goPay and the share poster while the user has not authorised Taobao. */
    static final int NEED_TAOBAO_AUTH = 4002;

    private final ShopBackend backend;
    private final JsonObject seed;
    private final List<JsonObject> goods = new ArrayList<>();
    /** user id -> collected num_iids, newest first. */
    private final Map<Integer, List<String>> collections = new HashMap<>();
    /** Ids of the users who have authorised Taobao. */
    private final Set<Integer> authorised = new HashSet<>();
    /** How many keyword batches "换一换" has handed out. */
    private int keywordBatch;

    private TaokerRoutes(ShopBackend b) {
        backend = b;
        seed = b.store.seed.getAsJsonObject("taoker");
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.add(item(e.getAsJsonObject()));
        }
    }

    static TaokerRoutes register(ShopBackend b) {
        TaokerRoutes t = new TaokerRoutes(b);
        b.route("tbguests.index", false, t::index);
        b.route("tbguests.index.getGoods", false, t::getGoods);
        b.route("tbguests.index.getKeyword", false, t::getKeyword);
        b.route("tbguests.detail", false, t::detail);
        b.route("tbguests.collection", true, t::collection);
        b.route("tbguests.collection.add", true, t::addCollection);
        b.route("tbguests.detail.goPay", true, t::goPay);
        b.route("tbguests.grant.gatSharePicture", true, t::sharePicture);
        return t;
    }

    /**
     * {uid, agree}: the Taobao authorisation page (auth_url?uid=); its link 同意授权 adds agree=1, which authorises the user:
     * goPay and the poster stop answering 4002.
     */
    String authPage(Map<String, String> q) {
        Store.User u = backend.store.byId(OrderRoutes.integer(q.getOrDefault("uid", "")));
        if (u == null) return WebRoutes.html("用户不存在", "");
        if ("1".equals(q.get("agree"))) {
            authorised.add(u.id);
            return WebRoutes.html("授权成功", "");
        }
        return WebRoutes.html("淘宝授权", "<p>授权后可领券购买、分享淘宝商品</p>\n<a href=\"authorize.html?uid=" + u.id
                + "&amp;agree=1\">同意授权</a>\n");
    }

    /** A goods item as the app reads it: seeded fields, then the prices, links and pages that follow from them. */
    private JsonObject item(JsonObject g) {
        String id = g.get("num_iid").getAsString();
        String img = seed.get("img_url").getAsString();
        BigDecimal price = new BigDecimal(g.get("zk_final_price_wap").getAsString());
        BigDecimal coupon = new BigDecimal(g.get("coupon_money").getAsString());
        BigDecimal after = price.subtract(coupon).setScale(2, RoundingMode.HALF_UP);
        String rebate = after.multiply(new BigDecimal(g.get("tk_rate").getAsString()))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
        JsonObject o = g.deepCopy();
        o.addProperty("pict_url", img + id + ".jpg");
        JsonArray images = new JsonArray();
        images.add(img + id + ".jpg");
        images.add(img + id + "_2.jpg");
        o.add("small_images", images);
        o.addProperty("coupon_zk_money", after.toPlainString());
        o.addProperty("recommendmoney", rebate);
        o.addProperty("createordermoney", rebate);
        o.addProperty("coupon_info", "满" + price.setScale(0, RoundingMode.DOWN) + "元减" + coupon + "元");
        o.addProperty("coupon_start_time", seed.get("coupon_start_time").getAsString());
        o.addProperty("coupon_end_time", seed.get("coupon_end_time").getAsString());
        o.addProperty("coupon_click_url", seed.get("item_url").getAsString() + id);
        o.addProperty("savemoney", "<p>领券立减" + coupon + "元，下单再返" + rebate + "元</p>");
        o.addProperty("content", "<p>" + g.get("title").getAsString() + "</p><img src=\"" + img + id + "_2.jpg\"/>");
        return o;
    }

    private JsonObject byId(String numIid) {
        for (JsonObject g : goods) {
            if (g.get("num_iid").getAsString().equals(numIid)) return g;
        }
        return null;
    }

    private List<String> collected(Store.User u) {
        return collections.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /** The page'th slice (1-based) of size items. */
    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int pageOf(ShopBackend.Call c) {
        return c.str("page").isEmpty() ? 1 : (int) Double.parseDouble(c.str("page"));
    }

    /** {} : banner adverts, the first batch of hot keywords, the category entries. */
    JsonObject index(ShopBackend.Call c) {
        JsonObject r = new JsonObject();
        r.add("adv", seed.get("adv"));
        r.add("keywords", keywords(0));
        r.add("nav", seed.get("nav"));
        return ok(r);
    }

    private JsonArray keywords(int batch) {
        JsonArray all = seed.getAsJsonArray("keywords");
        int n = seed.get("hot").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) {
            out.add(all.get((batch * n + i) % all.size()));
        }
        return out;
    }

    /** {} : the next batch of hot keywords ("换一换"). */
    JsonObject getKeyword(ShopBackend.Call c) {
        return ok(keywords(++keywordBatch));
    }

    /**
     * {page, keywords?, typeid?, price?, sale?, coupon?}: the goods whose title holds the keywords and whose
     * category is typeid, sorted by the after-coupon price, the sales or the coupon ("1" ascending, "2"
     * descending), one page of psize.
     */
    JsonObject getGoods(ShopBackend.Call c) {
        String keywords = c.str("keywords");
        String typeid = c.str("typeid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods) {
            if (!g.get("title").getAsString().contains(keywords)) continue;
            if (!typeid.isEmpty() && !g.get("typeid").getAsString().equals(typeid)) continue;
            found.add(g);
        }
        sort(found, c.str("price"), "coupon_zk_money");
        sort(found, c.str("sale"), "volume");
        sort(found, c.str("coupon"), "coupon_money");
        int size = seed.get("psize").getAsInt();
        JsonObject r = new JsonObject();
        r.add("list", page(found, pageOf(c), size));
        r.addProperty("psize", size);
        return ok(r);
    }

    private static void sort(List<JsonObject> list, String order, String field) {
        Comparator<JsonObject> by = Comparator.comparing(g -> g.get(field).getAsBigDecimal());
        if (order.equals("1")) list.sort(by);
        if (order.equals("2")) list.sort(by.reversed());
    }

    /** {goodsid, tk_rate}: one goods item, with isfavorite for the logged-in user. */
    JsonObject detail(ShopBackend.Call c) {
        JsonObject g = byId(c.str("goodsid"));
        if (g == null) return fail("商品不存在");
        JsonObject r = g.deepCopy();
        r.addProperty("isfavorite", c.user != null && collected(c.user).contains(c.str("goodsid")) ? 1 : 0);
        return ok(r);
    }

    /** Login. {page}: the user's collected goods, newest first. */
    JsonObject collection(ShopBackend.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : collected(c.user)) {
            list.add(byId(id));
        }
        int size = seed.get("psize").getAsInt();
        JsonObject r = new JsonObject();
        r.add("list", page(list, pageOf(c), size));
        r.addProperty("pagesize", size);
        return ok(r);
    }

    /** Login. {num_iid, isfavorite: 1 collect | 0 remove}: {msg, isfavorite} as it now stands. */
    JsonObject addCollection(ShopBackend.Call c) {
        String id = c.str("num_iid");
        if (byId(id) == null) return fail("商品不存在");
        List<String> mine = collected(c.user);
        JsonObject r = new JsonObject();
        mine.remove(id);
        switch (c.str("isfavorite")) {
            case "1":
                mine.add(0, id);
                r.addProperty("msg", "收藏成功");
                r.addProperty("isfavorite", 1);
                break;
            case "0":
                r.addProperty("msg", "已取消收藏");
                r.addProperty("isfavorite", 0);
                break;
            default:
                return fail("未知的收藏操作");
        }
        return ok(r);
    }

    /** The 4002 answer: the authorisation page, at the top (the app reads the whole body) and in result. */
    private JsonObject needAuth(Store.User u) {
        JsonObject r = new JsonObject();
        r.addProperty("status", NEED_TAOBAO_AUTH);
        r.addProperty("url", seed.get("auth_url").getAsString() + "?uid=" + u.id);
        return mirrored(envelope(NEED_TAOBAO_AUTH, "请先授权淘宝", r), r);
    }

    /** The result's fields also at the top of the envelope, where TaokerShareBean reads them. */
    private static JsonObject mirrored(JsonObject answer, JsonObject result) {
        for (Map.Entry<String, JsonElement> e : result.entrySet()) {
            if (!e.getKey().equals("status")) answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** Login. {num_iid}: 4002 until the user has authorised Taobao, else the goods' Taobao link. */
    JsonObject goPay(ShopBackend.Call c) {
        JsonObject g = byId(c.str("num_iid"));
        if (g == null) return fail("商品不存在");
        if (!authorised.contains(c.user.id)) return needAuth(c.user);
        JsonObject r = new JsonObject();
        r.addProperty("url", g.get("coupon_click_url").getAsString() + "&uid=" + c.user.id);
        return mirrored(ok(r), r);
    }

    /**
     * Login. {text, logo, url, num_iid, coupon_zk_money, zk_final_price_wap, coupon_money}: 4002 until the user
     * has authorised Taobao, else the poster made for this user and goods.
     */
    JsonObject sharePicture(ShopBackend.Call c) {
        if (byId(c.str("num_iid")) == null) return fail("商品不存在");
        if (c.str("text").isEmpty() || c.str("url").isEmpty()) return fail("分享信息不完整");
        if (!authorised.contains(c.user.id)) return needAuth(c.user);
        JsonObject r = new JsonObject();
        r.addProperty("share_picture", seed.get("img_url").getAsString() + "poster/" + c.str("num_iid") + "_" + c.user.id + ".jpg");
        r.addProperty("url", c.str("url") + "&uid=" + c.user.id);
        return mirrored(ok(r), r);
    }
}

// Stand-in for the backend's circle routes (local.*, bonusapp.*, member.getMemberInfo, member.addattention): posts,
// comments, likes and red packets seeded from seed.json's "circle", kept in memory; follows are the store's.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stub.backend.ShopBackend.GSON;
import static stub.backend.ShopBackend.expired;
import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;

final class CircleRoutes {

    static final class Img {
        String url;
        int height;
    }

    static final class Post {
        int id, userid, cateid, readnum, bonusid;
        String content = "";
        List<Img> imgs = new ArrayList<>();
        List<String> goodsid = new ArrayList<>();
        JsonObject spec = new JsonObject();
        long addtime, warmtime;
        /** user id -> when they liked it (seconds). */
        Map<Integer, Long> praises = new LinkedHashMap<>();
    }

    static final class Reply {
        int id, userid, touserid;
        String content = "";
        long addtime;
    }

    static final class Comment {
        int id, postid, userid;
        String content = "";
        long addtime;
        Map<Integer, Long> praises = new LinkedHashMap<>();
        List<Reply> replies = new ArrayList<>();
    }

    static final class Grab {
        int userid;
        BigDecimal money;
        long time;
    }

    /** A red packet: money shared among amount grabs; usable once paid, on one post or video. */
    static final class Bonus {
        int id, userid, amount, postid, videoid;
        BigDecimal money;
        String description = "";
        boolean paid;
        long addtime;
        List<Grab> grabs = new ArrayList<>();

        BigDecimal left() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Grab g : grabs) sum = sum.add(g.money);
            return money.subtract(sum);
        }

        /** Paid, and on no post or video yet. */
        boolean unused() {
            return paid && postid == 0 && videoid == 0;
        }

        Grab grabOf(int userId) {
            for (Grab g : grabs) if (g.userid == userId) return g;
            return null;
        }
    }

    /** How many replies a comment carries in the comment list; the rest come from getReplyList. */
    private static final int REPLIES_SHOWN = 2;

    private final Store store;
    private final OrderRoutes orders;
    private final FinanceRoutes finance;
    private final OssStandIn uploads;
    private final JsonObject seed;
    private final int pageSize;
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Bonus> bonuses = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private CircleRoutes(ShopBackend b, OrderRoutes orders, FinanceRoutes finance) {
        store = b.store;
        this.orders = orders;
        this.finance = finance;
        uploads = b.uploads;
        seed = store.seed.getAsJsonObject("circle");
        pageSize = seed.get("pagesize").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("posts")) posts.add(GSON.fromJson(e, Post.class));
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(GSON.fromJson(e, Comment.class));
        for (JsonElement e : seed.getAsJsonArray("bonuses")) bonuses.add(GSON.fromJson(e, Bonus.class));
    }

    static CircleRoutes register(ShopBackend b, OrderRoutes orders, FinanceRoutes finance) {
        CircleRoutes r = new CircleRoutes(b, orders, finance);
        b.route("local.cate", false, c -> ok(r.seed.get("cates")));
        b.route("local", false, r::list);
        b.route("local.getlocalinfo", false, r::info);
        b.route("local.addlocal", true, r::add);
        b.route("local.dellocal", true, r::delete);
        b.route("local.warmLocal", true, r::warm);
        b.route("local.comment", false, r::comments);
        b.route("local.comment.getReplyList", false, r::replies);
        b.route("local.comment.addcomment", true, r::addComment);
        b.route("local.comment.addpraise", true, r::praise);
        b.route("local.comment.getMyCommentReply", true, r::myComments);
        b.route("local.comment.getPraiseList", true, r::myPraises);
        b.route("bonusapp", true, r::createBonus);
        b.route("bonusapp.getBonusList", true, r::unusedBonuses);
        b.route("bonusapp.giveAReward", true, r::reward);
        b.route("bonusapp.getBonusWin", true, r::grab);
        b.route("bonusapp.getWinBonusList", true, r::grabs);
        b.route("bonusapp.getBonusRecordList", true, r::records);
        b.route("member.getMemberInfo", false, r::memberInfo);
        b.route("member.addattention", true, r::follow);
        return r;
    }

    // ---- lookups ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int num(ShopBackend.Call c, String key) {
        try {
            return Integer.parseInt(c.str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private BigDecimal config(String key) {
        return new BigDecimal(store.config.get(key).getAsString());
    }

    private Post post(int id) {
        for (Post p : posts) if (p.id == id) return p;
        return null;
    }

    private Comment comment(int id) {
        for (Comment m : comments) if (m.id == id) return m;
        return null;
    }

    private Bonus bonus(int id) {
        for (Bonus x : bonuses) if (x.id == id) return x;
        return null;
    }

    private Store.User user(int id) {
        return store.byId(id);
    }

    private JsonObject cate(int id) {
        for (JsonElement e : seed.getAsJsonArray("cates")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int viewer(ShopBackend.Call c) {
        return c.user == null ? 0 : c.user.id;
    }

    private <T> JsonArray page(List<T> all, int page, java.util.function.Function<T, JsonObject> item) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            out.add(item.apply(all.get(i)));
        }
        return out;
    }

    // ---- posts ----

    /** A post as the lists show it (CircleBean), seen by the viewer. */
    private JsonObject item(Post p, int viewer) {
        Store.User author = user(p.userid);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userid", String.valueOf(p.userid));
        o.addProperty("username", author.nickname);
        o.addProperty("avatarthumb", author.avatar_url);
        o.addProperty("content", p.content);
        o.addProperty("addtime", String.valueOf(p.addtime));
        int count = 0;
        for (Comment m : comments) if (m.postid == p.id) count++;
        o.addProperty("commentnum", count);
        o.addProperty("praisenum", p.praises.size());
        o.addProperty("ispraise", p.praises.containsKey(viewer) ? 1 : 0);
        o.addProperty("bonusid", p.bonusid);
        o.add("imgs", GSON.toJsonTree(p.imgs));
        return o;
    }

    /** {type 2: feed of cateid ("0" or none = all) | 1: the posts of userid, or without it one's own (login), page} */
    private JsonObject list(ShopBackend.Call c) {
        int type = num(c, "type"), cate = num(c, "cateid"), userId = num(c, "userid");
        if (type == 1 && userId == 0) {
            if (c.user == null) return expired();
            userId = c.user.id;
        }
        List<Post> found = new ArrayList<>();
        for (Post p : posts) {
            if (type == 1 ? p.userid == userId : cate == 0 || p.cateid == cate) found.add(p);
        }
        // newest first; a heated post counts from when it was heated
        found.sort(Comparator.comparingLong((Post p) -> Math.max(p.addtime, p.warmtime)).reversed());
        int viewer = viewer(c);
        return ok(page(found, num(c, "page"), p -> item(p, viewer)));
    }

    /** {id}: the detail; each read counts. */
    private JsonObject info(ShopBackend.Call c) {
        Post p = post(num(c, "id"));
        if (p == null) return fail("推推不存在");
        p.readnum++;
        int viewer = viewer(c);
        JsonObject o = item(p, viewer);
        JsonObject cate = cate(p.cateid);
        o.addProperty("cattitle", cate == null ? "" : cate.get("title").getAsString());
        o.addProperty("readnum", p.readnum);
        JsonArray specs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : p.spec.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("key", e.getKey());
            s.addProperty("type", e.getValue().getAsString());
            specs.add(s);
        }
        o.add("catespecs", specs);
        JsonArray goods = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonObject("shop").getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (p.goodsid.contains(g.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "title", "thumb", "marketprice", "productprice"}) item.add(key, g.get(key));
                goods.add(item);
            }
        }
        o.add("goods", goods);
        Bonus bonus = bonus(p.bonusid);
        // a post with a red packet opens it by itself (bonusxz 0)
        o.addProperty("bonusxz", bonus == null ? 1 : 0);
        o.addProperty("residuebonusnum", bonus == null ? 0 : bonus.amount - bonus.grabs.size());
        o.addProperty("issnatchbonus", bonus != null && bonus.grabOf(viewer) != null ? 1 : 0);
        return ok(o);
    }

    /** A paid red packet of the user that no post or video uses yet, or null. */
    Bonus usable(String id, Store.User u) {
        Bonus x = id.isEmpty() ? null : bonus(Integer.parseInt(id));
        return x != null && x.userid == u.id && x.unused() ? x : null;
    }

    /** Login. {content, images "key1,key2" (uploaded OSS keys), goodsid "1,2", cateid, spec {key: value}, longitude, latitude, bonusid} */
    private JsonObject add(ShopBackend.Call c) {
        JsonObject cate = cate(num(c, "cateid"));
        if (cate == null) return fail("请选择分类");
        JsonObject spec = c.body.has("spec") && c.body.get("spec").isJsonObject() ? c.body.getAsJsonObject("spec") : new JsonObject();
        for (JsonElement e : cate.getAsJsonArray("spec")) {
            JsonObject s = e.getAsJsonObject();
            JsonElement value = spec.get(s.get("key").getAsString());
            if (s.get("type").getAsString().equals("1") && (value == null || value.getAsString().trim().isEmpty())) {
                return fail("请填写分类参数");
            }
        }
        if (c.str("content").isEmpty()) return fail("请填写内容");
        List<Img> imgs = new ArrayList<>();
        for (String key : c.str("images").split(",")) {
            if (key.trim().isEmpty()) continue;
            byte[] image = uploads.object(key.trim());
            if (image == null) return fail("图片上传失败，请重新发布");
            Img img = new Img();
            img.url = store.ossBaseUrl + key.trim();
            img.height = height(image);
            imgs.add(img);
        }
        if (imgs.isEmpty()) return fail("至少上传一张图片");
        Bonus bonus = null;
        if (!c.str("bonusid").isEmpty()) {
            bonus = usable(c.str("bonusid"), c.user);
            if (bonus == null) return fail("红包不可用");
        }
        Post p = new Post();
        p.id = ++nextId;
        p.userid = c.user.id;
        p.cateid = cate.get("id").getAsInt();
        p.content = c.str("content");
        p.imgs = imgs;
        for (String id : c.str("goodsid").split(",")) if (!id.trim().isEmpty()) p.goodsid.add(id.trim());
        p.spec = spec;
        p.addtime = now();
        if (bonus != null) {
            p.bonusid = bonus.id;
            bonus.postid = p.id;
        }
        posts.add(p);
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(p.id));
        return ok("发布成功", r);
    }

    /** Login. {id}: only one's own post. */
    private JsonObject delete(ShopBackend.Call c) {
        Post p = post(num(c, "id"));
        if (p == null) return fail("推推不存在");
        if (p.userid != c.user.id) return fail("只能删除自己的推推");
        posts.remove(p);
        comments.removeIf(m -> m.postid == p.id);
        return ok("删除成功", new JsonObject());
    }

    /** Login. {id, bonusid}: puts an unused red packet on one's own post, which goes back to the top of the feed. */
    private JsonObject warm(ShopBackend.Call c) {
        Post p = post(num(c, "id"));
        if (p == null) return fail("推推不存在");
        if (p.userid != c.user.id) return fail("只能加热自己的推推");
        Bonus old = bonus(p.bonusid);
        if (old != null && old.grabs.size() < old.amount) return fail("上一个红包还没领完");
        Bonus bonus = usable(c.str("bonusid"), c.user);
        if (bonus == null) return fail("红包不可用");
        p.bonusid = bonus.id;
        bonus.postid = p.id;
        p.warmtime = now();
        return ok("加热成功", new JsonObject());
    }

    // ---- comments and likes ----

    private JsonObject replyItem(Comment m, Reply r) {
        JsonObject o = new JsonObject();
        o.addProperty("commentid", m.id);
        o.addProperty("replyid", r.id);
        o.addProperty("formuserid", String.valueOf(r.userid));
        o.addProperty("formusernickname", user(r.userid).nickname);
        o.addProperty("tonickname", user(r.touserid).nickname);
        o.addProperty("content", r.content);
        return o;
    }

    /** {id (post), page}: newest first, each with its first replies. */
    private JsonObject comments(ShopBackend.Call c) {
        int postId = num(c, "id"), viewer = viewer(c);
        List<Comment> found = new ArrayList<>();
        for (Comment m : comments) if (m.postid == postId) found.add(m);
        found.sort(Comparator.comparingLong((Comment m) -> m.addtime).reversed());
        return ok(page(found, num(c, "page"), m -> {
            Store.User u = user(m.userid);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("nickname", u.nickname);
            o.addProperty("headportrait", u.avatar_url);
            o.addProperty("content", m.content);
            o.addProperty("addtime", String.valueOf(m.addtime));
            o.addProperty("praisenum", m.praises.size());
            o.addProperty("ispraise", m.praises.containsKey(viewer) ? 1 : 0);
            JsonArray reply = new JsonArray();
            for (Reply r : m.replies.subList(0, Math.min(REPLIES_SHOWN, m.replies.size()))) reply.add(replyItem(m, r));
            o.add("reply", reply);
            o.addProperty("residuereplynum", Math.max(0, m.replies.size() - REPLIES_SHOWN));
            return o;
        }));
    }

    /** {id (comment), page}: the replies the comment list did not carry. */
    private JsonObject replies(ShopBackend.Call c) {
        Comment m = comment(num(c, "id"));
        if (m == null) return fail("评论不存在");
        List<Reply> rest = m.replies.subList(Math.min(REPLIES_SHOWN, m.replies.size()), m.replies.size());
        return ok(page(rest, num(c, "page"), r -> replyItem(m, r)));
    }

    /** Login. {type 1 comment | 2 reply to commentid | 3 reply to replyid, id (post), content, commentid, replyid} */
    private JsonObject addComment(ShopBackend.Call c) {
        Post p = post(num(c, "id"));
        if (p == null) return fail("推推不存在");
        if (c.str("content").isEmpty()) return fail("请输入评论内容");
        int type = num(c, "type");
        if (type == 1) {
            Comment m = new Comment();
            m.id = ++nextId;
            m.postid = p.id;
            m.userid = c.user.id;
            m.content = c.str("content");
            m.addtime = now();
            comments.add(m);
            return ok("评论成功", new JsonObject());
        }
        Comment m = comment(num(c, "commentid"));
        if (m == null || m.postid != p.id) return fail("评论不存在");
        int to = m.userid;
        if (type == 3) {
            Reply target = null;
            for (Reply r : m.replies) if (r.id == num(c, "replyid")) target = r;
            if (target == null) return fail("回复不存在");
            to = target.userid;
        }
        if (to == c.user.id) return fail("自己不能回复自己哦");
        Reply r = new Reply();
        r.id = ++nextId;
        r.userid = c.user.id;
        r.touserid = to;
        r.content = c.str("content");
        r.addtime = now();
        m.replies.add(r);
        return ok("回复成功", new JsonObject());
    }

    /** Login. {type 1 post | 2 comment, id, IsSwitch 1 like | 0 unlike} */
    private JsonObject praise(ShopBackend.Call c) {
        Map<Integer, Long> praises;
        if (num(c, "type") == 1) {
            Post p = post(num(c, "id"));
            if (p == null) return fail("推推不存在");
            praises = p.praises;
        } else {
            Comment m = comment(num(c, "id"));
            if (m == null) return fail("评论不存在");
            praises = m.praises;
        }
        if (num(c, "IsSwitch") == 1) praises.putIfAbsent(c.user.id, now());
        else praises.remove(c.user.id);
        return ok(new JsonObject());
    }

    /** One's post with what someone else did to it (MyCommentBean). */
    private JsonObject onMine(Post p, int who, String comment, long time) {
        JsonObject o = item(p, 0);
        Store.User u = user(who);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headportrait", u.avatar_url);
        o.addProperty("comment", comment);
        o.addProperty("time", String.valueOf(time));
        return o;
    }

    /** Login. {page}: others' comments and replies on one's posts, newest first. */
    private JsonObject myComments(ShopBackend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (Comment m : comments) {
            Post p = post(m.postid);
            if (p == null || p.userid != c.user.id) continue;
            if (m.userid != c.user.id) found.add(onMine(p, m.userid, m.content, m.addtime));
            for (Reply r : m.replies) if (r.userid != c.user.id) found.add(onMine(p, r.userid, r.content, r.addtime));
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return ok(page(found, num(c, "page"), o -> o));
    }

    /** Login. {page}: others' likes of one's posts, newest first. */
    private JsonObject myPraises(ShopBackend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (Post p : posts) {
            if (p.userid != c.user.id) continue;
            for (Map.Entry<Integer, Long> e : p.praises.entrySet()) {
                if (e.getKey() != c.user.id) found.add(onMine(p, e.getKey(), "", e.getValue()));
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return ok(page(found, num(c, "page"), o -> o));
    }

    // ---- red packets and rewards ----

    /** Login. {pay_money, pay_type 1 Alipay | 2 WeChat | 3 balance, amount (count), description} */
    private JsonObject createBonus(ShopBackend.Call c) {
        BigDecimal money;
        try {
            money = new BigDecimal(c.str("pay_money")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return fail("请填写红包金额");
        }
        int amount = num(c, "amount");
        if (amount < 1) return fail("请填写红包个数");
        if (money.compareTo(config("bonusmixprice")) < 0) return fail("最小红包金额为" + store.config.get("bonusmixprice").getAsString());
        if (amount < config("bonusminpeople").intValue()) return fail("最小红包个数" + store.config.get("bonusminpeople").getAsString());
        if (money.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(amount))) < 0) return fail("单个红包不能少于0.01元");
        int payType = num(c, "pay_type");
        if (payType < 1 || payType > 3) return fail("请选择支付方式");
        String refused = payType == 3 ? FinanceRoutes.refusal(money, c.user, "credit2") : null;
        if (refused != null) return fail(refused);
        Bonus x = new Bonus();
        x.id = ++nextId;
        x.userid = c.user.id;
        x.money = money;
        x.amount = amount;
        x.description = c.str("description").isEmpty() ? "恭喜发财，大吉大利" : c.str("description");
        x.addtime = now();
        bonuses.add(x);
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(x.id));
        r.addProperty("bonus_money", money(money));
        r.addProperty("amount", String.valueOf(amount));
        r.addProperty("description", x.description);
        if (payType == 3) {
            FinanceRoutes.add(c.user, "credit2", money.negate());
            finance.ledger(c.user, "credit2", "发红包", money.negate(), 2);
            x.paid = true;
        } else {
            // paid as an order's payment is: the packet is usable once the pay app's notice comes
            String key = payType == 1 ? "alipay" : "wxpay";
            r.add(key, orders.pay(c.user, "BONUS" + x.id, "红包", money, payType == 1 ? 2 : 1, () -> x.paid = true)
                    .getAsJsonObject("result").get(key));
        }
        return ok(r);
    }

    private JsonObject envelopeItem(Bonus x) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(x.id));
        o.addProperty("bonus_money", money(x.money));
        o.addProperty("money", money(x.left()));
        o.addProperty("amount", String.valueOf(x.amount));
        o.addProperty("win_number", String.valueOf(x.grabs.size()));
        o.addProperty("description", x.description);
        return o;
    }

    /** Login. {}: one's paid red packets that no post uses yet (RedEnvelopeBean). */
    private JsonObject unusedBonuses(ShopBackend.Call c) {
        JsonArray out = new JsonArray();
        for (Bonus x : bonuses) if (x.userid == c.user.id && x.unused()) out.add(envelopeItem(x));
        return ok(out);
    }

    /** Login. {id (post), channel}: moves the configured reward from one's balance to the author's. */
    private JsonObject reward(ShopBackend.Call c) {
        Post p = post(num(c, "id"));
        if (p == null) return fail("推推不存在");
        if (p.userid == c.user.id) return fail("不能打赏自己");
        BigDecimal amount = config("citywiderewardminprice");
        String refused = FinanceRoutes.refusal(amount, c.user, "credit2");
        if (refused != null) return fail(refused);
        Store.User author = user(p.userid);
        FinanceRoutes.add(c.user, "credit2", amount.negate());
        FinanceRoutes.add(author, "credit2", amount);
        finance.ledger(c.user, "credit2", "打赏", amount.negate(), 2);
        finance.ledger(author, "credit2", "收到打赏", amount, 2);
        return ok("打赏成功", new JsonObject());
    }

    /** Login. {id (red packet)}: one share each; the last share takes what is left. */
    private JsonObject grab(ShopBackend.Call c) {
        Bonus x = bonus(num(c, "id"));
        if (x == null || !x.paid || x.postid == 0) return fail("红包不存在");
        if (x.grabOf(c.user.id) != null) return fail("您已经领过这个红包了");
        int sharesLeft = x.amount - x.grabs.size();
        if (sharesLeft <= 0) return fail("手慢了，红包已领完");
        int cents = x.left().movePointRight(2).intValue();
        int share = cents;
        if (sharesLeft > 1) {
            // at least a cent, and a cent left for each later share; at most twice the mean
            int max = Math.min(cents - (sharesLeft - 1), 2 * cents / sharesLeft);
            share = 1 + random.nextInt(Math.max(1, max));
        }
        Grab g = new Grab();
        g.userid = c.user.id;
        g.money = BigDecimal.valueOf(share, 2);
        g.time = now();
        x.grabs.add(g);
        FinanceRoutes.add(c.user, "credit2", g.money);
        finance.ledger(c.user, "credit2", "领取红包", g.money, 2);
        JsonObject r = new JsonObject();
        r.addProperty("money", money(g.money));
        return ok("领取成功", r);
    }

    /** Login. {id (red packet), page}: the sender, the packet with one's own share, and who grabbed what. */
    private JsonObject grabs(ShopBackend.Call c) {
        Bonus x = bonus(num(c, "id"));
        if (x == null) return fail("红包不存在");
        Store.User sender = user(x.userid);
        JsonObject r = new JsonObject(), from = new JsonObject(), bonus = envelopeItem(x);
        from.addProperty("name", sender.nickname);
        from.addProperty("avatar", sender.avatar_url);
        Grab mine = x.grabOf(c.user.id);
        bonus.addProperty("bonus_price", mine == null ? "0.00" : money(mine.money));
        bonus.addProperty("total_money", money(x.money));
        bonus.addProperty("money", money(x.money));
        r.add("sender", from);
        r.add("bonus", bonus);
        r.add("list", page(x.grabs, num(c, "page"), g -> {
            Store.User u = user(g.userid);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", u.mobile);
            o.addProperty("money", money(g.money));
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatar", u.avatar_url);
            o.addProperty("create_time", String.valueOf(g.time));
            o.addProperty("bonus_id", String.valueOf(x.id));
            return o;
        }));
        return ok(r);
    }

    /** Login. {type 1 received | 2 sent, page}: {total, list} newest first. */
    private JsonObject records(ShopBackend.Call c) {
        boolean received = num(c, "type") == 1;
        List<JsonObject> found = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Bonus x : bonuses) {
            Grab mine = x.grabOf(c.user.id);
            if (received ? mine == null : x.userid != c.user.id || !x.paid) continue;
            JsonObject o = envelopeItem(x);
            o.addProperty("nickname", user(x.userid).nickname);
            o.addProperty("money", money(received ? mine.money : x.money));
            o.addProperty("create_time", String.valueOf(received ? mine.time : x.addtime));
            total = total.add(received ? mine.money : x.money);
            found.add(o);
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed());
        JsonObject r = new JsonObject();
        r.addProperty("total", money(total));
        r.add("list", page(found, num(c, "page"), o -> o));
        return ok(r);
    }

    // ---- a user's page ----

    /** {user_id}: the user's header as the viewer sees it. */
    private JsonObject memberInfo(ShopBackend.Call c) {
        Store.User u = user(num(c, "user_id"));
        if (u == null) return fail("用户不存在");
        int fans = 0;
        for (Store.User other : store.users) {
            if (store.followed(other.id).contains(u.id)) fans++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar_url);
        o.addProperty("signature", u.signature);
        o.addProperty("fans_num", fans);
        o.addProperty("attention_num", store.followed(u.id).size());
        o.addProperty("is_attention", store.followed(viewer(c)).contains(u.id) ? 1 : 0);
        return ok(o);
    }

    /** Login. {is_switch 1 follow | 0 unfollow, user_id} */
    private JsonObject follow(ShopBackend.Call c) {
        Store.User u = user(num(c, "user_id"));
        if (u == null) return fail("用户不存在");
        if (u.id == c.user.id) return fail("不能关注自己");
        boolean on = num(c, "is_switch") == 1;
        store.follow(c.user.id, u.id, on);
        JsonObject r = new JsonObject();
        r.addProperty("is_switch", on ? 1 : 0);
        return ok(on ? "关注成功" : "已取消关注", r);
    }

    /** An uploaded image's height in pixels, or 0 when it is not an image that can be read. */
    private static int height(byte[] image) {
        try {
            java.awt.image.BufferedImage read = ImageIO.read(new ByteArrayInputStream(image));
            return read == null ? 0 : read.getHeight();
        } catch (IOException e) {
            return 0;
        }
    }
}

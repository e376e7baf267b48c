// Stand-in for the backend's short-video routes (video.*): categories, lists by category,
// place and follows, publishing, likes and comments, seeded from the "video" section of seed.json.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import static stub.backend.ShopBackend.ERROR;
import static stub.backend.ShopBackend.GSON;
import static stub.backend.ShopBackend.envelope;
import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;

final class VideoRoutes {

    /** A published video; lat/lng are null for one published without a place. */
    static final class Video {
        int id, cate_id, userid, height, bonusid;
        long addtime;
        String content = "", thumb = "", href = "", goodsid = "";
        Double lat, lng;
    }

    static final class Comment {
        int id, video, user;
        long addtime;
        String content;
    }

    static final class Pair {
        int user, video;
    }

    private final Store s;
    private final OssStandIn uploads;
    private final CircleRoutes circle;
    private final int pageSize;
    private final double nearbyKm;
    private final JsonArray categories;
    private final List<Video> videos = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    /** "user:video" liked. */
    private final Set<String> likes = new HashSet<>();

    private VideoRoutes(Store s, OssStandIn uploads, CircleRoutes circle) {
        this.s = s;
        this.uploads = uploads;
        this.circle = circle;
        JsonObject seed = s.seed.getAsJsonObject("video");
        pageSize = seed.get("page_size").getAsInt();
        nearbyKm = seed.get("nearby_km").getAsDouble();
        categories = seed.getAsJsonArray("categories");
        videos.addAll(Arrays.asList(GSON.fromJson(seed.get("videos"), Video[].class)));
        comments.addAll(Arrays.asList(GSON.fromJson(seed.get("comments"), Comment[].class)));
        for (Pair p : GSON.fromJson(seed.get("likes"), Pair[].class)) likes.add(p.user + ":" + p.video);
    }

    static void register(ShopBackend b, CircleRoutes circle) {
        VideoRoutes v = new VideoRoutes(b.store, b.uploads, circle);
        b.route("video.cate", false, c -> ok(v.categories));
        b.route("video", false, v::list);
        b.route("video.getVideoKey", true, c -> v.videoKey());
        b.route("video.addVideo", true, v::addVideo);
        b.route("video.comment", false, v::commentList);
        b.route("video.comment.addcomment", true, v::addComment);
        b.route("video.comment.addpraise", true, v::praise);
    }

    /**
     * {type (1: the videos of userid, 2: all), cateid (0: all), userid, page, lat, lng, attention (1: only of the
     * users the caller follows)}: newest first; with lat/lng, those within nearby_km, nearest first, with distance.
     */
    private JsonObject list(ShopBackend.Call c) {
        int cate = intOf(c, "cateid", 0);
        boolean followed = intOf(c, "attention", 0) == 1;
        Double lat = number(c.str("lat")), lng = number(c.str("lng"));
        List<Video> found = new ArrayList<>();
        for (Video v : videos) {
            if (cate != 0 && v.cate_id != cate) continue;
            if (intOf(c, "type", 2) == 1 && !String.valueOf(v.userid).equals(c.str("userid"))) continue;
            if (followed && (c.user == null || !s.followed(c.user.id).contains(v.userid))) continue;
            if (lat != null && lng != null && (v.lat == null || km(lat, lng, v) > nearbyKm)) continue;
            found.add(v);
        }
        if (lat != null && lng != null) {
            found.sort((a, b) -> Double.compare(km(lat, lng, a), km(lat, lng, b)));
        } else {
            found.sort((a, b) -> a.addtime != b.addtime ? Long.compare(b.addtime, a.addtime) : b.id - a.id);
        }
        JsonArray page = new JsonArray();
        int from = (Math.max(1, intOf(c, "page", 1)) - 1) * pageSize;
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) {
            JsonObject item = item(found.get(i), c.user);
            if (lat != null && lng != null) {
                item.addProperty("distance", String.format(Locale.ROOT, "%.2f", km(lat, lng, found.get(i))));
            }
            page.add(item);
        }
        return ok(page);
    }

    /** A video as ShortVideoBean, with the caller's like and follow. */
    private JsonObject item(Video v, Store.User me) {
        Store.User author = user(v.userid);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(v.id));
        o.addProperty("userid", String.valueOf(v.userid));
        o.addProperty("username", author == null ? "" : author.nickname);
        o.addProperty("avatarthumb", author == null ? "" : author.avatar_url);
        o.addProperty("content", v.content);
        o.addProperty("thumb", v.thumb);
        o.addProperty("href", v.href);
        o.addProperty("height", v.height);
        o.addProperty("bonusid", v.bonusid);
        o.addProperty("addtime", String.valueOf(v.addtime));
        o.addProperty("praisenum", likesOf(v.id));
        o.addProperty("ispraise", me != null && likes.contains(me.id + ":" + v.id) ? 1 : 0);
        o.addProperty("isattention", me != null && s.followed(me.id).contains(v.userid) ? 1 : 0);
        return o;
    }

    /** {} : the signature the app sends with its upload. */
    private JsonObject videoKey() {
        JsonObject r = new JsonObject();
        r.addProperty("signature", UUID.randomUUID().toString().replace("-", ""));
        return ok(r);
    }

    /**
     * {cate_id, content, goodsid, bonus_id, video_id, video_url, video_cover_url, longitude, latitude}: the video must
     * have been uploaded. The app reads result.id, and result.message on a refusal.
     */
    private JsonObject addVideo(ShopBackend.Call c) {
        int cate = intOf(c, "cate_id", 0);
        if (!hasCategory(cate)) return refuse("请选择分类");
        if (c.str("content").isEmpty()) return refuse("请填写内容");
        if (c.str("video_url").isEmpty() || uploads.get(c.str("video_url")) == null) return refuse("视频还没有上传");
        CircleRoutes.Bonus bonus = circle.usable(c.str("bonus_id"), c.user);
        if (!c.str("bonus_id").isEmpty() && bonus == null) return refuse("红包不可用");
        Video v = new Video();
        v.id = videos.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        v.cate_id = cate;
        v.userid = c.user.id;
        v.content = c.str("content");
        v.href = c.str("video_url");
        v.thumb = c.str("video_cover_url");
        v.goodsid = c.str("goodsid");
        v.bonusid = bonus == null ? 0 : bonus.id;
        if (bonus != null) bonus.videoid = v.id;
        v.addtime = System.currentTimeMillis() / 1000;
        v.lat = number(c.str("latitude"));
        v.lng = number(c.str("longitude"));
        videos.add(v);
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(v.id));
        return ok("发布成功", r);
    }

    /** {id, page}: the video's comments, newest first. */
    private JsonObject commentList(ShopBackend.Call c) {
        int video = intOf(c, "id", 0);
        List<Comment> found = new ArrayList<>();
        for (Comment m : comments) {
            if (m.video == video) found.add(0, m);
        }
        JsonArray page = new JsonArray();
        int from = (Math.max(1, intOf(c, "page", 1)) - 1) * pageSize;
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) {
            Comment m = found.get(i);
            Store.User u = user(m.user);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("nickname", u == null ? "" : u.nickname);
            o.addProperty("headportrait", u == null ? "" : u.avatar_url);
            o.addProperty("content", m.content);
            o.addProperty("addtime", String.valueOf(m.addtime));
            page.add(o);
        }
        return ok(page);
    }

    /** {type (1: on the video), id, content, commentid, replyid} */
    private JsonObject addComment(ShopBackend.Call c) {
        if (intOf(c, "type", 1) != 1) return fail("只能评论视频");
        if (video(intOf(c, "id", 0)) == null) return fail("视频不存在");
        if (c.str("content").isEmpty()) return fail("请填写评论内容");
        Comment m = new Comment();
        m.id = comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        m.video = intOf(c, "id", 0);
        m.user = c.user.id;
        m.content = c.str("content");
        m.addtime = System.currentTimeMillis() / 1000;
        comments.add(m);
        JsonObject r = new JsonObject();
        r.addProperty("id", m.id);
        return ok("评论成功", r);
    }

    /** {type (1: the video), id, IsSwitch (1 like, 0 take back)} */
    private JsonObject praise(ShopBackend.Call c) {
        int id = intOf(c, "id", 0);
        if (intOf(c, "type", 1) != 1 || video(id) == null) return fail("视频不存在");
        if (intOf(c, "IsSwitch", 1) == 1) likes.add(c.user.id + ":" + id);
        else likes.remove(c.user.id + ":" + id);
        JsonObject r = new JsonObject();
        r.addProperty("praisenum", likesOf(id));
        return ok(r);
    }

    // ---- helpers ----

    /** A refusal of video.addVideo: the app reads the message inside result. */
    private static JsonObject refuse(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        return envelope(ERROR, message, r);
    }

    private boolean hasCategory(int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getAsJsonObject().get("id").getAsInt() == id) return true;
        }
        return false;
    }

    private Video video(int id) {
        for (Video v : videos) {
            if (v.id == id) return v;
        }
        return null;
    }

    private Store.User user(int id) {
        return s.byId(id);
    }

    private int likesOf(int video) {
        int n = 0;
        for (String like : likes) {
            if (like.endsWith(":" + video)) n++;
        }
        return n;
    }

    private static int intOf(ShopBackend.Call c, String key, int absent) {
        Double d = number(c.str(key));
        return d == null ? absent : d.intValue();
    }

    private static Double number(String text) {
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km from (lat, lng) to the video's place. */
    private static double km(double lat, double lng, Video v) {
        double dLat = Math.toRadians(v.lat - lat), dLng = Math.toRadians(v.lng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(v.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}

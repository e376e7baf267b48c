// Stand-in for the backend's member centre routes (member, member.bindwx, member.updateMember).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;
import static stub.backend.ShopBackend.toast;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(ShopBackend b) {
        Store s = b.store;
        b.route("member", true, c -> member(s, c));
        b.route("member.bindwx", true, c -> bindWechat(s, c));
        b.route("member.updateMember", true, c -> updateMember(s, c));
    }

    /** The logged-in user as UserInfoBean: own fields, then the shop-wide figures and menu. */
    static JsonObject userInfo(Store s, Store.User u) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", String.valueOf(u.id));
        r.addProperty("openid_wxapp", u.openid);
        r.addProperty("nickname", u.nickname);
        r.addProperty("avatar_url", u.avatar_url);
        r.addProperty("levelname", u.levelname);
        r.addProperty("gender", u.gender);
        r.addProperty("birthyear", u.birthyear);
        r.addProperty("birthmonth", u.birthmonth);
        r.addProperty("birthday", u.birthday);
        r.addProperty("signature", u.signature);
        r.addProperty("credit1", u.credit1);
        r.addProperty("credit2", u.credit2);
        r.addProperty("credit3", u.credit3);
        r.addProperty("credit4", u.credit4);
        r.addProperty("credit5", u.credit5);
        r.addProperty("total_dividends", u.total_dividends);
        for (Map.Entry<String, JsonElement> e : s.member.entrySet()) {
            if (!e.getKey().equals("menu")) r.add(e.getKey(), e.getValue());
        }
        for (String key : new String[]{"sign_url", "coupon_url", "my_coupon_url"}) {
            r.addProperty(key, s.member.get(key).getAsString() + "?uid=" + u.id);
        }
        r.add("data", s.member.get("menu"));
        return r;
    }

    /** Login. {} */
    static JsonObject member(Store s, ShopBackend.Call c) {
        return ok(userInfo(s, c.user));
    }

    /** Login. {type: 1 bind | 2 unbind, openid, unionid} */
    static JsonObject bindWechat(Store s, ShopBackend.Call c) {
        JsonObject r = new JsonObject();
        switch (c.str("type")) {
            case "1": {
                String openid = c.str("openid");
                if (openid.isEmpty()) return fail("微信授权失败");
                Store.User other = s.byOpenid(openid);
                if (other != null && other != c.user) return fail("该微信已绑定其他账号");
                c.user.openid = openid;
                c.user.unionid = c.str("unionid");
                r.addProperty("openid_wxapp", openid);
                return ok("绑定成功", r);
            }
            case "2":
                if (c.user.openid.isEmpty()) return fail("尚未绑定微信");
                c.user.openid = "";
                c.user.unionid = "";
                r.addProperty("openid_wxapp", "");
                return ok("解绑成功", r);
            default:
                return fail("未知的操作类型");
        }
    }

    /**
     * Login. Any of {nickname, gender "1"|"2", avatar (OSS object key or url), birthyear
     * "yyyy-MM-dd", signature, province, city, area}; answers 1002 "修改成功" with the new info.
     */
    static JsonObject updateMember(Store s, ShopBackend.Call c) {
        Store.User u = c.user;
        String nickname = c.str("nickname");
        String gender = c.str("gender");
        String birth = c.str("birthyear");
        String avatar = c.str("avatar");
        boolean any = false;
        for (String key : new String[]{"nickname", "gender", "avatar", "birthyear", "signature", "province", "city", "area"}) {
            any |= c.has(key);
        }
        if (!any) return fail("没有要修改的内容");
        if (c.has("nickname") && nickname.isEmpty()) return fail("昵称不能为空");
        if (c.has("gender") && !gender.equals("1") && !gender.equals("2")) return fail("请选择性别");
        if (c.has("avatar") && avatar.isEmpty()) return fail("头像不能为空");
        String[] ymd = null;
        if (c.has("birthyear")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                if (f.parse(birth).after(new Date())) return fail("请选择正确的日期");
            } catch (ParseException e) {
                return fail("日期格式错误");
            }
            ymd = birth.split("-");
        }
        if (c.has("nickname")) u.nickname = nickname;
        if (c.has("gender")) u.gender = gender;
        if (c.has("avatar")) u.avatar_url = avatar.startsWith("http") ? avatar : s.ossBaseUrl + avatar;
        if (ymd != null) {
            u.birthyear = ymd[0];
            u.birthmonth = String.valueOf(Integer.parseInt(ymd[1]));
            u.birthday = String.valueOf(Integer.parseInt(ymd[2]));
        }
        if (c.has("signature")) u.signature = c.str("signature");
        if (c.has("province")) u.province = c.str("province");
        if (c.has("city")) u.city = c.str("city");
        if (c.has("area")) u.area = c.str("area");
        return toast("修改成功", userInfo(s, u));
    }
}

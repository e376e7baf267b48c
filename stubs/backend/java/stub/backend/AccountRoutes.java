// Stand-in for the backend's account.* routes (login, SMS code, register, passwords, phone, WeChat login).
package stub.backend;

import com.google.gson.JsonObject;

import static stub.backend.ShopBackend.envelope;
import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ShopBackend b) {
        Store s = b.store;
        b.route("account.getsmscode", false, c -> getSmsCode(s, c));
        b.route("account.register", false, c -> register(s, c));
        b.route("account.login", false, c -> login(s, c));
        b.route("account.oauthlogin", false, c -> oauthLogin(s, c));
        b.route("account.forget", false, c -> forget(s, c));
        b.route("account.resetpassword", true, c -> resetPassword(s, c));
        b.route("account.changemobile", true, c -> changeMobile(s, c));
    }

    static boolean isPhone(String mobile) {
        return mobile.matches("\\d{11}");
    }

    static JsonObject tokenResult(Store s, Store.User u) {
        JsonObject r = new JsonObject();
        r.addProperty("token", s.issueToken(u));
        return r;
    }

    private static JsonObject mobileResult(String mobile) {
        JsonObject r = new JsonObject();
        r.addProperty("mobile", mobile);
        return r;
    }

    /** {mobile, action: sms_reg | sms_forget | change_mobile} */
    static JsonObject getSmsCode(Store s, ShopBackend.Call c) {
        String mobile = c.str("mobile");
        String action = c.str("action");
        if (!isPhone(mobile)) return fail("请输入正确的手机号");
        switch (action) {
            case "sms_reg":
                break;
            case "sms_forget":
                if (s.byMobile(mobile) == null) return fail("该手机号未注册");
                break;
            case "change_mobile":
                if (s.byMobile(mobile) != null) return fail("该手机号已被绑定");
                break;
            default:
                return fail("未知的验证码类型");
        }
        s.sendSms(mobile, action);
        JsonObject r = mobileResult(mobile);
        r.addProperty("action", action);
        return ok("验证码已发送", r);
    }

    /** {mobile, password, code, referrer (superior's phone or invite code)} */
    static JsonObject register(Store s, ShopBackend.Call c) {
        String mobile = c.str("mobile");
        String password = c.str("password");
        if (!isPhone(mobile)) return fail("请输入正确的手机号");
        if (s.byMobile(mobile) != null) return fail("该手机号已注册");
        if (password.isEmpty()) return fail("密码不能为空");
        Store.User parent = s.byReferrer(c.str("referrer"));
        if (parent == null) return fail("推荐人不存在");
        if (!s.useSms(mobile, "sms_reg", c.str("code"))) return fail("验证码错误");
        return ok("注册成功", tokenResult(s, s.create(mobile, password, parent)));
    }

    /** {mobile, pwd}, or WeChat: {login_type:"1", openid, nickname, avatar, unionid, token} */
    static JsonObject login(Store s, ShopBackend.Call c) {
        if ("1".equals(c.str("login_type"))) return wechatLogin(s, c);
        String mobile = c.str("mobile");
        String pwd = c.str("pwd");
        if (mobile.isEmpty() || pwd.isEmpty()) return fail("请输入手机号和密码");
        Store.User u = s.byMobile(mobile);
        if (u == null) return fail("该手机号未注册");
        if (!u.password.equals(pwd)) return fail("密码错误");
        return ok("登录成功", tokenResult(s, u));
    }

    /** A bound openid logs in; an unknown one is remembered and answered 2003 (bind a referrer). */
    private static JsonObject wechatLogin(Store s, ShopBackend.Call c) {
        String openid = c.str("openid");
        if (openid.isEmpty()) return fail("微信授权失败");
        Store.User u = s.byOpenid(openid);
        if (u != null) return ok("登录成功", tokenResult(s, u));
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", c.str("nickname"));
        profile.addProperty("avatar", c.str("avatar"));
        profile.addProperty("unionid", c.str("unionid"));
        s.wechatProfiles.put(openid, profile);
        return envelope(ShopBackend.NEED_REFERRER, "请先绑定推荐人", new JsonObject());
    }

    /**
     * {login_type, mobile, code (sms_reg), openid, token, referrer, pwd}: binds the openid to the
     * account of that phone (password must match), or creates the account under the referrer.
     */
    static JsonObject oauthLogin(Store s, ShopBackend.Call c) {
        String openid = c.str("openid");
        String mobile = c.str("mobile");
        String pwd = c.str("pwd");
        if (openid.isEmpty()) return fail("微信授权失败");
        Store.User bound = s.byOpenid(openid);
        if (bound != null) return ok("登录成功", tokenResult(s, bound));
        if (!isPhone(mobile)) return fail("请输入正确的手机号");
        if (pwd.isEmpty()) return fail("密码不能为空");
        Store.User u = s.byMobile(mobile);
        Store.User parent = null;
        if (u != null) {
            if (!u.openid.isEmpty()) return fail("该手机号已绑定其他微信");
            if (!u.password.equals(pwd)) return fail("密码错误");
        } else {
            parent = s.byReferrer(c.str("referrer"));
            if (parent == null) return fail("推荐人不存在");
        }
        if (!s.useSms(mobile, "sms_reg", c.str("code"))) return fail("验证码错误");
        if (u == null) u = s.create(mobile, pwd, parent);
        u.openid = openid;
        JsonObject profile = s.wechatProfiles.remove(openid);
        if (profile != null) {
            u.unionid = profile.get("unionid").getAsString();
            if (!profile.get("nickname").getAsString().isEmpty()) u.nickname = profile.get("nickname").getAsString();
            if (!profile.get("avatar").getAsString().isEmpty()) u.avatar_url = profile.get("avatar").getAsString();
        }
        return ok("绑定成功", tokenResult(s, u));
    }

    /** {mobile, code (sms_forget), password} */
    static JsonObject forget(Store s, ShopBackend.Call c) {
        String mobile = c.str("mobile");
        String password = c.str("password");
        Store.User u = s.byMobile(mobile);
        if (u == null) return fail("该手机号未注册");
        if (password.isEmpty()) return fail("密码不能为空");
        if (!s.useSms(mobile, "sms_forget", c.str("code"))) return fail("验证码错误");
        u.password = password;
        return ok("密码重置成功", mobileResult(mobile));
    }

    /** Login. {type:"1", password (old), new_password} */
    static JsonObject resetPassword(Store s, ShopBackend.Call c) {
        if (!"1".equals(c.str("type"))) return fail("不支持的修改方式");
        String newPassword = c.str("new_password");
        if (!c.user.password.equals(c.str("password"))) return fail("原密码错误");
        if (newPassword.isEmpty()) return fail("新密码不能为空");
        c.user.password = newPassword;
        return ok("修改成功", mobileResult(c.user.mobile));
    }

    /** Login. {new_mobile, code (change_mobile, sent to the new phone), password (login password)} */
    static JsonObject changeMobile(Store s, ShopBackend.Call c) {
        String mobile = c.str("new_mobile");
        if (!isPhone(mobile)) return fail("请输入正确的手机号");
        if (mobile.equals(c.user.mobile)) return fail("新手机号与原手机号相同");
        if (s.byMobile(mobile) != null) return fail("该手机号已被绑定");
        if (!c.user.password.equals(c.str("password"))) return fail("登录密码错误");
        if (!s.useSms(mobile, "change_mobile", c.str("code"))) return fail("验证码错误");
        c.user.mobile = mobile;
        return ok("修改成功", mobileResult(mobile));
    }
}

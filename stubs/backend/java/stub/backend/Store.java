// Stand-in for the app's backend data: the in-memory state of the backend stand-in, seeded from seed.json.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Users, tokens, SMS codes and settings. Only the backend's (synchronized) dispatch touches it. */
final class Store {

    /** A member account; field names as in seed.json. */
    static final class User {
        int id;
        int parent_id;
        String mobile = "", password = "", invite_code = "";
        String openid = "", unionid = "";
        String nickname = "", avatar_url = "", levelname = "";
        String gender = "0", birthyear = "", birthmonth = "", birthday = "", signature = "";
        String province = "", city = "", area = "";
        String credit1 = "0", credit2 = "0", credit3 = "0", credit4 = "0", credit5 = "0", total_dividends = "0";
    }

    final List<User> users = new ArrayList<>();
    /** The whole seed file: each area's *Routes class reads its own section. */
    final JsonObject seed;
    /** Settings of index.getConfig (ConfigBean fields). */
    final JsonObject config;
    /** Shop-wide figures and menu of the member centre. */
    final JsonObject member;
    /** Defaults of a new account. */
    final JsonObject newUser;
    final String ossBaseUrl;

    private final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> {action, code} of the last SMS sent. */
    private final Map<String, String[]> sms = new HashMap<>();
    /** phone -> last code sent, kept after use so a test can still read it. */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** WeChat profile (nickname, avatar, unionid) sent with a login of an openid not yet bound. */
    final Map<String, JsonObject> wechatProfiles = new HashMap<>();
    /** user id -> the ids of the users they follow, in the order followed. */
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    private Store(JsonObject seed) {
        this.seed = seed;
        config = seed.getAsJsonObject("config");
        member = seed.getAsJsonObject("member");
        newUser = seed.getAsJsonObject("new_user");
        ossBaseUrl = seed.get("oss_base_url").getAsString();
        users.addAll(Arrays.asList(ShopBackend.GSON.fromJson(seed.get("users"), User[].class)));
        for (User u : users) {
            nextId = Math.max(nextId, u.id);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                follow(Integer.parseInt(e.getKey()), id.getAsInt(), true);
            }
        }
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/stub/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stub/backend/seed.json is not on the classpath");
            }
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users ----

    User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    User byId(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    User byOpenid(String openid) {
        if (openid.isEmpty()) return null;
        for (User u : users) {
            if (u.openid.equals(openid)) return u;
        }
        return null;
    }

    /** A referrer is named by the superior's phone or by their invite code. */
    User byReferrer(String referrer) {
        if (referrer.isEmpty()) return null;
        for (User u : users) {
            if (u.mobile.equals(referrer) || u.invite_code.equalsIgnoreCase(referrer)) return u;
        }
        return null;
    }

    User create(String mobile, String password, User parent) {
        User u = ShopBackend.GSON.fromJson(newUser, User.class);
        u.id = ++nextId;
        u.parent_id = parent.id;
        u.mobile = mobile;
        u.password = password;
        u.invite_code = "SH" + (1000 + u.id);
        if (u.nickname.isEmpty()) {
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
        users.add(u);
        return u;
    }

    // ---- follows ----

    /** The ids of the users this one follows. */
    Set<Integer> followed(int who) {
        return follows.getOrDefault(who, Collections.emptySet());
    }

    void follow(int who, int whom, boolean on) {
        if (on) {
            follows.computeIfAbsent(who, k -> new LinkedHashSet<>()).add(whom);
        } else {
            followed(who).remove(whom);
        }
    }

    // ---- tokens ----

    String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    User userForToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId(id);
    }

    // ---- SMS codes ----

    String sendSms(String phone, String action) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{action, code});
        lastCodes.put(phone, code);
        return code;
    }

    /** True when the code is the last one sent to the phone for that action; a good code is used up. */
    boolean useSms(String phone, String action, String code) {
        String[] sent = sms.get(phone);
        if (sent == null || !sent[0].equals(action) || !sent[1].equals(code)) return false;
        sms.remove(phone);
        return true;
    }

    String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }
}

/*
 * Serves as the app's Application object. It sets up the shared HTTP client, fills the table of
 * link keys to screens, and reads and writes the login token in private preferences. onCreate
 * stores the instance and fills the routes, so getInstance() and getRoutes() are only meaningful
 * after the Application has been created. The token calls all go to the same preferences file, so
 * saveToken, getToken, isLoggedIn and logout always agree on one value.
 */
package com.elvezo.fighting_social_benefits.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.elvezo.fighting_social_benefits.listener.TokenExpiredInterceptor;
import com.elvezo.fighting_social_benefits.ui.activity.account.MyAccountActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.SocialCouponActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.AddressActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.FragmentHostActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.MissionCenterActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.MissionMyActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.MyCollectActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.SpreadActivity;
import com.elvezo.fighting_social_benefits.ui.activity.fightgoup.FightGroupActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.FreeSheetActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.ShoppingCartActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerCollectActivity;
import com.zhy.http.okhttp.a_2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The Application: holds the login token, the route table of AppUtils.handleUrl, and sets up the
 * libraries the screens rely on.
 */
public class AppContext extends Application {
    /**
     * Name of the preferences file that holds the token; changing it makes every saved login look
     * logged out.
     */
    private static final String PREFS = "app_context";
    private static final String KEY_TOKEN = "token";

    /** Read from Kotlin as AppContext.instance; Java callers use getInstance(). */
    public static AppContext instance;

    /**
     * Filled once in onCreate and handed out as is by getRoutes, so callers see the same mutable
     * map rather than a copy.
     */
    private final Map<String, Class<?>> routes = new HashMap<>();

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library setup and the routes, so code run from that setup can already
        // reach getInstance().
        instance = this;
        Utils.init(this);
        // Every ShopApi request goes through this client, so a "code":700 body logs out anywhere.
        a_2.initClient(new OkHttpClient.Builder().addInterceptor(new TokenExpiredInterceptor()).build());
        // Keys are the literal link strings; a link whose key is not listed here finds no screen
        // in this table.
        routes.put("APP.address", AddressActivity.class);
        routes.put("APP.cart", ShoppingCartActivity.class);
        routes.put("APP.tbcollect", TaokerCollectActivity.class);
        routes.put("APP.account", MyAccountActivity.class);
        routes.put("APP.socialcoupon", SocialCouponActivity.class);
        routes.put("APP.mission", MissionCenterActivity.class);
        routes.put("APP.mymission", MissionMyActivity.class);
        routes.put("APP.collect", MyCollectActivity.class);
        routes.put("APP.freesheet", FreeSheetActivity.class);
        routes.put("APP.spread", SpreadActivity.class);
        routes.put("APP.follow", FragmentHostActivity.MyFollow.class);
        routes.put("APP.income", FragmentHostActivity.IncomeDetail.class);
        routes.put("APP.pbbwithdraw", FragmentHostActivity.WithdrawLog.class);
        routes.put("APP.groups", FightGroupActivity.class);
    }

    /** Non-http link keys → screens opened without extras. */
    public Map<String, Class<?>> getRoutes() {
        return routes;
    }

    /**
     * Fetched on every call rather than cached; all token methods share the one file named by
     * PREFS.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        // An absent token reads as "", which isLoggedIn treats as logged out.
        return prefs().getString(KEY_TOKEN, "");
    }

    /**
     * apply() writes to disk in the background, but the in-memory value changes at once, so a
     * getToken() right after sees the new token.
     */
    public void saveToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean isLoggedIn() {
        // Any non-empty string counts as logged in; the token is not checked against the server
        // here.
        return !TextUtils.isEmpty(getToken());
    }

    public void logout() {
        // Removes only the token; the route table and everything else stay as they were, and
        // getToken() then returns "".
        prefs().edit().remove(KEY_TOKEN).apply();
    }
}

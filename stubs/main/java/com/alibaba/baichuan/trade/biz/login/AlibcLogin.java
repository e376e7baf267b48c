// Stand-in for Baichuan's AlibcLogin, plus setStandInAccount, the stand-in's hand-in of the Taobao account
// that showLogin completes with; without one, showLogin reports onFailure(CODE_CANCEL). Callbacks on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {

    public static final int CODE_CANCEL = 10003;

    private static final AlibcLogin instance = new AlibcLogin();
    private static volatile String[] standInAccount;

    private volatile String[] session;

    public static AlibcLogin getInstance() {
        return instance;
    }

    /** Stand-in hand-in: the account the next logins complete with; null openId means none (login cancels). */
    public static void setStandInAccount(String openId, String nick) {
        standInAccount = openId == null ? null : new String[]{openId, nick};
    }

    public void showLogin(final AlibcLoginCallback callback) {
        final String[] user = standInAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    callback.onFailure(CODE_CANCEL, "用户取消登录");
                    return;
                }
                session = user;
                callback.onSuccess(0, user[0], user[1]);
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                session = null;
                callback.onSuccess(0, null, null);
            }
        });
    }

    public boolean isLogin() {
        return session != null;
    }
}

// Stand-in for ShareSDK's Platform: sign-in answers on the main thread with the handed-in account
// (ShareSDK.setStandInAccount) or a cancel; nothing is sent anywhere.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String[] user = ShareSDK.getStandInAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    if (l != null) {
                        l.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                db.removeAccount();
                db.put("userID", user[0]);
                db.put("nickname", user[1]);
                db.put("icon", user[2]);
                db.put("unionid", user[0]);
                db.put("token", UUID.randomUUID().toString().replace("-", ""));
                if (l != null) {
                    HashMap<String, Object> res = new HashMap<String, Object>();
                    res.put("openid", user[0]);
                    res.put("unionid", user[0]);
                    res.put("nickname", user[1]);
                    res.put("headimgurl", user[2]);
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public PlatformDb getDb() {
        return db;
    }

    public static class ShareParams {
        private int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}

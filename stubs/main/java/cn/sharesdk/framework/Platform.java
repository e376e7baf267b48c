// Stand-in for ShareSDK's Platform: sign-in answers on the main thread with the handed-in account
// (ShareSDK.setStandInAccount) or a cancel; a share is kept as what would have been shared (getStandInShared)
// and completes; nothing is sent anywhere.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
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
    private volatile ShareParams shared;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always true in this stub, unlike ShareSDK, which reports whether the platform's client app
     * is installed.
     */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only recorded; sign-in here ignores it, unlike ShareSDK, where true makes authorization skip
     * the client app.
     */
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

    /**
     * removeCookie is ignored here, unlike ShareSDK, which also clears the web sign-in cookies
     * when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Keeps what would be shared and reports completion on the main thread. */
    public void share(final ShareParams params) {
        shared = params;
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** Stand-in read-out: the last share sent to this platform, or null. */
    public ShareParams getStandInShared() {
        return shared;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private Bitmap imageData;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}

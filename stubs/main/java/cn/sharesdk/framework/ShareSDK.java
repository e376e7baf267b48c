// Stand-in for ShareSDK's ShareSDK: platform lookup, plus setStandInAccount, the stand-in's hand-in of the
// WeChat account that sign-in (Platform.showUser) completes with; without one, sign-in reports onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
    private static volatile String[] standInAccount;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Stand-in hand-in: the account the next sign-ins complete with; null openId means none (sign-in cancels). */
    public static void setStandInAccount(String openId, String nickname, String avatarUrl) {
        standInAccount = openId == null ? null : new String[]{openId, nickname, avatarUrl};
    }

    static String[] getStandInAccount() {
        return standInAccount;
    }
}

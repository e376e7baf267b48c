package com.elvezo.fighting_social_benefits.api;

/**
 * In-memory cache of the member centre and the app config: MineFragment fills the member values,
 * MainActivity the config flags. Numbers that callers parse start as "0".
 */
public class ConfigKeys {
    /**
     * Empty until MineFragment has loaded the member centre.
     */
    public static String avatarKey = "";
    public static String nicknameKey = "";
    public static String userIdKey = "";
    public static String userIdValue = "";

    /**
     * Kept as the strings the server sends; "0" lets callers parse a number before any load.
     */
    public static String availableBalance = "0";
    public static String withdrawableBalance = "0";
    public static String frozenBalance = "0";
    public static String totalIncome = "0";
    public static String todayIncome = "0";
    public static String pendingIncome = "0";
    public static String orderIncome = "0";
    public static String commissionIncome = "0";
    public static String totalWithdraw = "0";
    public static String teamIncome = "0";
    public static String teamBalance = "0";
    public static String settledIncome = "0";
    public static String monthIncome = "0";
    public static String todayWithdraw = "0";
    public static String yesterdayIncome = "0";
    public static String withdrawTypeKey = "";

    public static String couponUrlKey = "";
    public static String myCouponUrlKey = "";
    public static String signUrlKey = "";

    public static String cashIncome = "0";
    public static String couponValue = "0";
    public static String directIncome = "0";
    public static String indirectIncome = "0";
    public static String rewardIncome = "0";
    public static String videoIncome = "0";

    /**
     * Empty until MainActivity's config request succeeds; a failed or empty reply leaves these as
     * they were.
     */
    public static String cityWideIsOpenBonusKey = "";
    public static String videoIsOpenBonusKey = "";
    public static String cityWideRewardKey = "";
    public static String cityWideTimeKey = "";
    public static String cityWideShowAlertKey = "";
    /**
     * These two start as "0" so they parse as numbers before the config arrives.
     */
    public static String bonusMinPeopleKey = "0";
    public static String bonusMixPriceKey = "0";
    /** The ways a red packet may be paid ("1" Alipay, "2" WeChat, "3" balance), for the payment dialog. */
    public static java.util.ArrayList<String> bonusPayTypeKey = new java.util.ArrayList<>();
    public static String clauseUrl = "";
    public static String mwsHomeUrl = "";
    public static String androidDownloadUrl = "";

    /** The latest version code from the config, for AppUtils.checkUpdate. */
    public static int initialPage = 0;
}

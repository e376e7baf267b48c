// Stand-in for the backend's money routes (member.gold*, member.bank, member.finance*): balances are the credit fields
// of the user, every change writes records that the record routes list.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;
import static stub.backend.ShopBackend.toast;

/**
 * The balances: credit1 points, credit2 withdrawable money (yuan), credit3 gold coins, credit4 social coupons,
 * credit5 Pinbo coins. Rates come from the member section of the seed: gold_convert gold = 1 yuan, 1 yuan buys
 * gold_recharge gold, money_price social coupons = 1 Pinbo coin, 1 Pinbo coin withdraws 1 yuan.
 */
final class FinanceRoutes {
    static final int PAGE_SIZE = 10;

    private final Store s;
    private final OrderRoutes orders;
    private final JsonObject mine;
    /** Every record: {uid, kind, ...the fields its list shows}, newest last. */
    private final List<JsonObject> records = new ArrayList<>();

    private FinanceRoutes(Store s, OrderRoutes orders) {
        this.s = s;
        this.orders = orders;
        mine = s.seed.getAsJsonObject("mine");
        for (JsonElement e : mine.getAsJsonArray("records")) {
            records.add(e.getAsJsonObject().deepCopy());
        }
    }

    static FinanceRoutes register(ShopBackend b, OrderRoutes orders) {
        FinanceRoutes r = new FinanceRoutes(b.store, orders);
        b.route("member.gold", true, r::goldRecords);
        b.route("member.gold.conversion", true, r::convertGold);
        b.route("member.gold.recharge", true, r::recharge);
        b.route("member.gold.tciket", true, r::transfer);
        b.route("member.gold.gbDetail", true, c -> r.dividends(c, "ticket"));
        b.route("member.bank", true, c -> ok(r.mine.get("banks")));
        b.route("member.finance", true, r::finance);
        b.route("member.finance.blance", true, r::withdrawBalance);
        b.route("member.finance.blancelog", true, c -> r.list(c, "blance", c.str("status"), "-2"));
        b.route("member.finance.withdraw", true, r::withdrawPbb);
        b.route("member.finance.withdrawLog", true, c -> r.list(c, "pbbwithdraw", c.str("type"), "0"));
        b.route("member.finance.getTicketTrend", true, r::ticketTrend);
        b.route("member.finance.ticketConversionPbb", true, r::ticketToPbb);
        b.route("member.finance.conversionTicket", true, r::pbbToTicket);
        b.route("member.finance.conversionTicketLog", true, c -> r.list(c, "conversion", c.str("type"), "0"));
        b.route("member.finance.pbbLog", true, c -> r.list(c, "pbb" + c.str("type"), "", ""));
        b.route("member.finance.corders", true, c -> r.dividends(c, "pbb"));
        return r;
    }

    // ---- amounts ----

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private BigDecimal rate(String key) {
        return new BigDecimal(s.member.get(key).getAsString());
    }

    private static String text(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /** The balance in a credit field; points and gold are whole numbers, money, coupons and coins have cents. */
    private static BigDecimal balance(Store.User u, String credit) {
        switch (credit) {
            case "credit1": return new BigDecimal(u.credit1);
            case "credit2": return new BigDecimal(u.credit2);
            case "credit3": return new BigDecimal(u.credit3);
            case "credit4": return new BigDecimal(u.credit4);
            default: return new BigDecimal(u.credit5);
        }
    }

    /** Why an amount can't be taken from a credit (none given, or more than the balance); null when it can. */
    static String refusal(BigDecimal num, Store.User u, String credit) {
        if (num == null) return "请输入正确的数额";
        if (num.compareTo(balance(u, credit)) <= 0) return null;
        switch (credit) {
            case "credit2": return "余额不足";
            case "credit3": return "金币不足";
            case "credit4": return "社惠券不足";
            default: return "拼搏币不足";
        }
    }

    static void add(Store.User u, String credit, BigDecimal delta) {
        BigDecimal v = balance(u, credit).add(delta);
        switch (credit) {
            case "credit1": u.credit1 = text(v, 0); break;
            case "credit2": u.credit2 = text(v, 2); break;
            case "credit3": u.credit3 = text(v, 0); break;
            case "credit4": u.credit4 = text(v, 2); break;
            default: u.credit5 = text(v, 2);
        }
    }

    // ---- records ----

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private JsonObject record(Store.User u, String kind) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", u.id);
        r.addProperty("kind", kind);
        r.addProperty("addtime", now());
        records.add(r);
        return r;
    }

    /** A RecordBean row {title, addtime, num}: num is signed ("-10.00" for a debit). */
    void ledger(Store.User u, String kind, String title, BigDecimal signed, int scale) {
        JsonObject r = record(u, kind);
        r.addProperty("title", title);
        r.addProperty("num", text(signed, scale));
    }

    /** One page of a user's records of a kind, newest first, optionally only those whose status is given. */
    private static JsonArray page(List<JsonObject> rows, ShopBackend.Call c, Predicate<JsonObject> keep) {
        int page = Math.max(1, c.has("page") ? c.body.get("page").getAsInt() : 1);
        JsonArray out = new JsonArray();
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = rows.size() - 1; i >= 0 && out.size() < PAGE_SIZE; i--) {
            JsonObject row = rows.get(i);
            if (!keep.test(row)) continue;
            if (skip-- > 0) continue;
            JsonObject shown = row.deepCopy();
            shown.remove("uid");
            shown.remove("kind");
            out.add(shown);
        }
        return out;
    }

    /** Records of a kind; {@code status} filters unless it is the "all" value. */
    private JsonObject list(ShopBackend.Call c, String kind, String status, String all) {
        return ok(page(records, c, r -> r.get("uid").getAsInt() == c.user.id && r.get("kind").getAsString().equals(kind)
                && (status.equals(all) || status.equals(r.get("status").getAsString()))));
    }

    /** {type: credit1 | credit2 | credit3, page} */
    private JsonObject goldRecords(ShopBackend.Call c) {
        return list(c, c.str("type"), "", "");
    }

    // ---- gold ----

    /** {num}: gold to money at gold_convert gold a yuan. */
    private JsonObject convertGold(ShopBackend.Call c) {
        BigDecimal num = amount(c.str("num"));
        String refused = refusal(num, c.user, "credit3");
        if (refused != null) return fail(refused);
        BigDecimal money = num.divide(rate("gold_convert"), 2, RoundingMode.DOWN);
        add(c.user, "credit3", num.negate());
        add(c.user, "credit2", money);
        ledger(c.user, "credit3", "金币兑换", num.negate(), 0);
        ledger(c.user, "credit2", "金币兑换", money, 2);
        return toast("兑换成功", new JsonObject());
    }

    /**
     * {num (yuan), pay_type: 1 Alipay | 2 WeChat | 3 balance}. The balance pays at once; Alipay and WeChat get an
     * order to pay, paid as an order's payment is, and the gold comes with its paid notice.
     */
    private JsonObject recharge(ShopBackend.Call c) {
        BigDecimal num = amount(c.str("num"));
        if (num == null) return fail("请输入正确的充值金额");
        BigDecimal gold = num.multiply(rate("gold_recharge"));
        String id = "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        switch (c.str("pay_type")) {
            case "3":
                String refused = refusal(num, c.user, "credit2");
                if (refused != null) return fail(refused);
                add(c.user, "credit2", num.negate());
                add(c.user, "credit3", gold);
                ledger(c.user, "credit2", "金币充值", num.negate(), 2);
                ledger(c.user, "credit3", "余额充值", gold, 0);
                r.addProperty("status", 1);
                return ok(r);
            case "1":
            case "2": {
                Store.User u = c.user;
                boolean alipay = c.str("pay_type").equals("1");
                JsonObject paid = orders.pay(u, id, "金币充值", num, alipay ? 2 : 1, () -> {
                    add(u, "credit3", gold);
                    ledger(u, "credit3", alipay ? "支付宝充值" : "微信充值", gold, 0);
                });
                paid.getAsJsonObject("result").addProperty("id", id);
                return paid;
            }
            default:
                return fail("请选择支付方式");
        }
    }

    // ---- balance withdrawal ----

    /**
     * {applytype: 0 WeChat | 2 Alipay | 3 bank card, money, realname, card_number, alipay, alipay1, bankname,
     * bankcard, bankcard1}: the money leaves the balance now; the application waits for payment (status 0).
     */
    private JsonObject withdrawBalance(ShopBackend.Call c) {
        BigDecimal money = amount(c.str("money"));
        if (money == null) return fail("请填写需要提现的金额");
        BigDecimal min = rate("withdrawmoney");
        if (money.compareTo(min) < 0) return fail("最低提现余额:" + min.toPlainString());
        String refused = refusal(money, c.user, "credit2");
        if (refused != null) return fail(refused);
        String type;
        switch (c.str("applytype")) {
            case "0":
                if (c.user.openid.isEmpty()) return fail("请先绑定微信");
                type = "微信";
                break;
            case "2":
                if (c.str("realname").isEmpty() || c.str("alipay").isEmpty()) return fail("请填写支付宝账户");
                if (!c.str("alipay").equals(c.str("alipay1"))) return fail("两次账户填写不一致");
                type = "支付宝";
                break;
            case "3":
                if (c.str("realname").isEmpty() || c.str("bankcard").isEmpty() || c.str("bankname").isEmpty()
                        || c.str("card_number").isEmpty()) return fail("请填写完整的银行卡信息");
                if (!c.str("bankcard").equals(c.str("bankcard1"))) return fail("两次卡号填写不一致");
                type = "银行卡";
                break;
            default:
                return fail("请选择提现方式");
        }
        BigDecimal charge = money.multiply(rate("withdrawcharge")).divide(new BigDecimal(100), 2, RoundingMode.UP)
                .max(rate("mincharge")).min(money);
        add(c.user, "credit2", money.negate());
        ledger(c.user, "credit2", "余额提现", money.negate(), 2);
        JsonObject r = record(c.user, "blance");
        r.addProperty("money", text(money, 2));
        r.addProperty("realmoney", text(money.subtract(charge), 2));
        r.addProperty("typename", type);
        r.addProperty("status", "0");
        return toast("提现申请已提交", new JsonObject());
    }

    // ---- social coupons and Pinbo coins ----

    /** SocialCouponBean: the coupon's market figures, the user's coupons and coins, the trend and the notes. */
    private JsonObject ticketTrend(ShopBackend.Call c) {
        JsonObject t = mine.getAsJsonObject("ticket");
        JsonObject r = new JsonObject();
        for (String key : new String[]{"money1", "money2", "money3", "money4"}) {
            r.add(key, t.get(key));
        }
        r.addProperty("money5", c.user.credit4);
        r.addProperty("money6", c.user.credit5);
        r.add("money_price", s.member.get("money_price"));
        r.add("list", t.get("trend"));
        r.add("data", t.get("notes"));
        return ok(r);
    }

    /** DividendBean: the user's Pinbo coins, the notes and the latest coin dividends. */
    private JsonObject finance(ShopBackend.Call c) {
        JsonObject f = mine.getAsJsonObject("finance");
        JsonObject r = new JsonObject();
        r.addProperty("price", c.user.credit5);
        r.add("title", f.get("title"));
        r.add("content_title", f.get("content_title"));
        r.add("content", f.get("content"));
        r.add("list", dividendRows(c, "pbb"));
        return ok(r);
    }

    /** {type, page}: the user's dividends of a kind (pbb coins, ticket coupons) as DividendDetailBean rows. */
    private JsonObject dividends(ShopBackend.Call c, String kind) {
        return ok(dividendRows(c, kind));
    }

    private JsonArray dividendRows(ShopBackend.Call c, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mine.getAsJsonArray("dividends")) {
            JsonObject d = e.getAsJsonObject();
            Store.User from = byId(d.get("from").getAsInt());
            if (from == null) continue;
            JsonObject row = new JsonObject();
            row.add("uid", d.get("uid"));
            row.add("kind", d.get("kind"));
            row.add("type", d.get("type"));
            row.addProperty("avatar", from.avatar_url);
            row.addProperty("nickname", from.nickname);
            row.addProperty("levelname", from.levelname);
            row.add("num", d.get("num"));
            row.add("status", d.get("status"));
            row.add("time", d.get("time"));
            rows.add(row);
        }
        String type = c.str("type");
        return page(rows, c, r -> r.get("uid").getAsInt() == c.user.id && r.get("kind").getAsString().equals(kind)
                && (type.isEmpty() || type.equals("0") || type.equals(r.get("type").getAsString())));
    }

    private Store.User byId(int id) {
        return s.byId(id);
    }

    /** {mobile, num, type: 2 Pinbo coins | 3 social coupons}: moves the amount to the user of that phone. */
    private JsonObject transfer(ShopBackend.Call c) {
        String credit;
        switch (c.str("type")) {
            case "2": credit = "credit5"; break;
            case "3": credit = "credit4"; break;
            default: return fail("未知的转赠类型");
        }
        Store.User to = s.byMobile(c.str("mobile"));
        if (to == null) return fail("该手机号未注册");
        if (to == c.user) return fail("不能转赠给自己");
        BigDecimal num = amount(c.str("num"));
        String refused = refusal(num, c.user, credit);
        if (refused != null) return fail(refused);
        add(c.user, credit, num.negate());
        add(to, credit, num);
        String kind = "pbb" + c.str("type");
        ledger(c.user, kind, "转赠给" + to.nickname, num.negate(), 2);
        ledger(to, kind, "来自" + c.user.nickname + "的转赠", num, 2);
        return toast("转赠成功", new JsonObject());
    }

    /** {num}: social coupons to Pinbo coins, money_price coupons a coin. */
    private JsonObject ticketToPbb(ShopBackend.Call c) {
        BigDecimal num = amount(c.str("num"));
        String refused = refusal(num, c.user, "credit4");
        if (refused != null) return fail(refused);
        BigDecimal coins = num.divide(rate("money_price"), 2, RoundingMode.DOWN);
        add(c.user, "credit4", num.negate());
        add(c.user, "credit5", coins);
        ledger(c.user, "pbb4", "兑换" + text(coins, 2) + "拼搏币", num.negate(), 2);
        return toast("兑换成功", new JsonObject());
    }

    /** {num}: Pinbo coins to social coupons, money_price coupons a coin; the exchange is done at once (status 2). */
    private JsonObject pbbToTicket(ShopBackend.Call c) {
        BigDecimal num = amount(c.str("num"));
        String refused = refusal(num, c.user, "credit5");
        if (refused != null) return fail(refused);
        add(c.user, "credit5", num.negate());
        add(c.user, "credit4", num.multiply(rate("money_price")));
        JsonObject r = record(c.user, "conversion");
        r.addProperty("price", text(num, 2));
        r.addProperty("status", "2");
        return toast("兑换成功", new JsonObject());
    }

    /** {num}: Pinbo coins into the withdrawable balance, a yuan a coin; paid at once (status 3). */
    private JsonObject withdrawPbb(ShopBackend.Call c) {
        BigDecimal num = amount(c.str("num"));
        String refused = refusal(num, c.user, "credit5");
        if (refused != null) return fail(refused);
        add(c.user, "credit5", num.negate());
        add(c.user, "credit2", num);
        ledger(c.user, "pbb1", "提现到余额", num.negate(), 2);
        ledger(c.user, "credit2", "拼搏币提现", num, 2);
        JsonObject r = record(c.user, "pbbwithdraw");
        r.addProperty("price", text(num, 2));
        r.addProperty("status", "3");
        return toast("提现成功", new JsonObject());
    }
}

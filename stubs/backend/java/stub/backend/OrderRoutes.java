// Stand-in for the backend's order routes: the cart, order confirm and placing, payment (balance at once; Alipay and
// WeChat through their notify), order lists and operations, the evaluation page, virtual goods' cards, after-sale,
// logistics, delivery addresses and binding a referrer; seeded from seed.json's "orders" section and priced from the
// shop's goods (ShopRoutes). A second book of orders, after-sale requests and addresses under the same rules serves the
// global-purchase shop (GlobalRoutes).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static stub.backend.ShopBackend.GSON;
import static stub.backend.ShopBackend.envelope;
import static stub.backend.ShopBackend.fail;
import static stub.backend.ShopBackend.ok;
import static stub.backend.ShopBackend.toast;
import static stub.backend.ShopRoutes.byId;
import static stub.backend.ShopRoutes.s;

/** Each member's orders, after-sale requests and addresses, and the payments waiting for their provider. */
final class OrderRoutes {
    /** A request the backend turns down; its message is shown to the member. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static final String[] STATUS_TEXT = {"已取消", "待付款", "待发货", "待收货", "已完成"};
    /** The ratings the evaluation page offers: stars and what they say. */
    private static final String[][] RATINGS = {{"5", "好评"}, {"3", "中评"}, {"1", "差评"}};

    /**
     * Prices a goods line: {goodsid, optionid, title, thumb, price, total, dispatchprice} and what else the shop's goods
     * have (option_name, enoughfree, deduct, shopname, avatar); refuses what can't be sold.
     */
    interface Pricing {
        JsonObject priced(String goodsId, String optionId, int total);
    }

    private final JsonObject seed;
    private final ShopRoutes shop;
    private final Store store;
    private final int pageSize;
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> refunds = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    /** user id -> the cart line ids last sent to member.cart.submit. */
    private final Map<Integer, List<String>> checkout = new HashMap<>();
    /** trade number -> what its payment does once the provider reports it paid. */
    private final Map<String, Runnable> payments;
    /** order id -> what else paying that order does (a group order takes its place in its team). */
    final Map<String, Runnable> whenPaid = new HashMap<>();
    private final Pricing pricing;
    private int nextOrderId, nextLineId, nextRefundId, nextAddressId, nextTrade;

    private OrderRoutes(Store store, ShopRoutes shop, JsonObject seed, Map<String, Runnable> payments, Pricing pricing) {
        this.seed = seed;
        this.shop = shop;
        this.store = store;
        this.payments = payments;
        this.pricing = pricing == null ? this::priced : pricing;
        pageSize = seed.get("pagesize").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("id", String.valueOf(++nextAddressId));
            addressesOf(a.remove("user_id").getAsInt()).add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            seedOrder(e.getAsJsonObject());
        }
    }

    static OrderRoutes register(ShopBackend b, ShopRoutes shop) {
        OrderRoutes r = new OrderRoutes(b.store, shop, b.store.seed.getAsJsonObject("orders"), new HashMap<>(), null);
        r.on(b, "member.cart.get_list", true, r::cartList);
        r.on(b, "member.cart.update", true, r::cartUpdate);
        r.on(b, "member.cart.remove", true, r::cartRemove);
        r.on(b, "member.cart.submit", true, r::cartSubmit);
        r.on(b, "order.create", true, r::create);
        r.on(b, "order.create.caculate", true, r::calculate);
        r.on(b, "sale.coupon.util.query", true, r::usableCoupons);
        r.on(b, "order.create.submit", true, r::submit);
        r.on(b, "order.get_pay_sign", true, c -> r.payOrder(c, integer(c.str("pay_type"))));
        r.on(b, "sale.coupon.detail.pay", true, r::buyCoupon);
        r.on(b, "pay.notify", false, r::notifyPaid);
        // a rated order has left 待评价 (status 3)
        r.on(b, "order.order_category", true, c -> r.orderList(c, r::listItem, o -> !c.str("status").equals("3") || !s(o, "iscomment").equals("1")));
        r.on(b, "order.order_detail", true, r::orderDetail);
        r.on(b, "order.op.cancel", true, c -> r.operate(c, 0, -1, "订单不能取消"));
        r.on(b, "order.op.finish", true, c -> r.operate(c, 2, 3, "订单不能确认收货"));
        r.on(b, "order.op.delete", true, r::delete);
        r.on(b, "order.express", true, r::express);
        r.on(b, "order.refund", true, c -> ok(r.refundView(r.refundOfOrder(r.order(c, c.str("orderid"))))));
        r.on(b, "order.refund.submit", true, c -> r.submitRefund(c, r.order(c, c.str("orderid")), null));
        r.on(b, "order.refund.cancel", true, c -> r.cancelRefund(r.refundOfOrder(r.order(c, c.str("orderid")))));
        r.on(b, "order.refund.express", true, c -> r.sendBack(c, r.refund(c, c.str("refundid"))));
        r.on(b, "order.single_refund", true, c -> ok(r.refundView(r.refundOfLine(c, c.str("id")))));
        r.on(b, "order.single_refund.submit", true, c -> r.submitRefund(c, r.orderOfLine(c, c.str("id")), c.str("id")));
        r.on(b, "order.single_refund.cancel", true, c -> r.cancelRefund(r.refundOfLine(c, c.str("id"))));
        r.on(b, "order.single_refund.express", true, c -> r.sendBack(c, r.refund(c, c.str("id"))));
        r.on(b, "member.address", true, c -> ok(r.addressPage(c.user, ShopRoutes.page(c))));
        r.on(b, "member.address.submit", true, r::saveAddress);
        r.on(b, "member.address.delete", true, r::deleteAddress);
        r.on(b, "member.bindParent", true, r::bindParent);
        b.page("order.comment", r::commentPage);
        return r;
    }

    /**
     * Another book of orders, after-sale requests and addresses under these rules (the global-purchase shop's): its own
     * seed over the settings of this one, its goods priced by its pricing, paid through the same providers.
     */
    OrderRoutes book(JsonObject ownSeed, Pricing pricing) {
        JsonObject merged = seed.deepCopy();
        for (Map.Entry<String, JsonElement> e : ownSeed.entrySet()) merged.add(e.getKey(), e.getValue());
        return new OrderRoutes(store, shop, merged, payments, pricing);
    }

    /** Registers a route whose refusals answer as errors the app shows. */
    static void on(ShopBackend b, String name, boolean login, ShopBackend.Route route) {
        b.route(name, login, c -> {
            try {
                return route.handle(c);
            } catch (Refused e) {
                return fail(e.getMessage());
            }
        });
    }

    /** A member's orders as the order list shows them, for tests to read. */
    JsonArray ordersOf(Store.User user) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            if (o.get("user_id").getAsInt() == user.id) out.add(listItem(o));
        }
        return out;
    }

    // ---- values ----

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int integer(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static List<String> strings(ShopBackend.Call c, String key) {
        List<String> out = new ArrayList<>();
        if (c.body.get(key) instanceof JsonArray) {
            for (JsonElement e : c.body.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    // ---- pricing ----

    /** A goods line {goodsid, optionid, total} priced from the shop's goods; refuses what can't be sold. */
    private JsonObject priced(String goodsId, String optionId, int total) {
        JsonObject goods = shop.goods(goodsId);
        if (goods == null) throw new Refused("商品不存在");
        JsonObject f = shop.full(goods);
        JsonObject option = optionId.isEmpty() || optionId.equals("0") ? null : byId(f.getAsJsonArray("options"), optionId);
        if (option == null && s(f, "hasoption").equals("1")) throw new Refused("请选择规格");
        JsonObject of = option == null ? f : option;
        if (total < 1) throw new Refused("请选择购买数量");
        if (total > (int) ShopRoutes.number(of, option == null ? "total" : "stock")) throw new Refused(s(f, "title") + " 库存不足");
        JsonObject line = new JsonObject();
        line.addProperty("goodsid", s(f, "id"));
        line.addProperty("optionid", option == null ? "" : s(option, "id"));
        line.addProperty("title", s(f, "title"));
        line.addProperty("thumb", s(f, "thumb"));
        line.addProperty("type", s(f, "type"));
        line.addProperty("option_name", option == null ? "" : s(option, "title"));
        line.addProperty("price", text(money(s(of, "marketprice"))));
        line.addProperty("total", total);
        line.addProperty("dispatchprice", s(f, "issendfree").equals("1") ? "0" : s(f, "dispatchprice"));
        line.addProperty("enoughfree", s(f, "enoughfree"));
        line.addProperty("deduct", s(f, "deduct"));
        line.addProperty("shopname", s(f.getAsJsonObject("shopdetail"), "shopname"));
        line.addProperty("avatar", s(f.getAsJsonObject("shopdetail"), "logo"));
        return line;
    }

    /** The goods an order form sends ({goodsid, optionid, total} each), priced. */
    List<JsonObject> pricedGoods(ShopBackend.Call c) {
        List<JsonObject> lines = new ArrayList<>();
        if (c.body.get("goods") instanceof JsonArray) {
            for (JsonElement e : c.body.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                lines.add(pricing.priced(s(g, "goodsid"), s(g, "optionid"), integer(s(g, "total"))));
            }
        }
        if (lines.isEmpty()) throw new Refused("请选择要购买的商品");
        return lines;
    }

    /** Whether all the lines are virtual goods (type 2), sent as cards to a carrier rather than to an address. */
    private static boolean virtual(List<JsonObject> lines) {
        return lines.stream().allMatch(line -> s(line, "type").equals("2"));
    }

    private static BigDecimal amount(JsonObject line) {
        return money(s(line, "price")).multiply(BigDecimal.valueOf(line.get("total").getAsInt()));
    }

    static BigDecimal subtotal(List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject line : lines) sum = sum.add(amount(line));
        return sum;
    }

    /** Each goods that charges delivery (not free, nor over its free-delivery amount) costs its area's price or its own. */
    BigDecimal dispatch(List<JsonObject> lines, JsonObject address) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            BigDecimal fee = money(s(line, "dispatchprice")), free = money(s(line, "enoughfree"));
            if (fee.signum() == 0 || (free.signum() > 0 && amount(line).compareTo(free) >= 0)) continue;
            JsonElement area = address == null ? null : seed.getAsJsonObject("dispatch_areas").get(s(address, "province"));
            sum = sum.add(area == null ? fee : money(area.getAsString()));
        }
        return sum;
    }

    /** What the member's points may take off: each goods' deduct per piece, within the points held and the price. */
    private BigDecimal pointsMoney(Store.User u, List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject line : lines) sum = sum.add(money(s(line, "deduct")).multiply(BigDecimal.valueOf(line.get("total").getAsInt())));
        BigDecimal held = money(u.credit1).divide(BigDecimal.valueOf(seed.get("credit_per_yuan").getAsInt()), 2, RoundingMode.DOWN);
        return sum.min(held).min(subtotal(lines));
    }

    private int points(BigDecimal money) {
        return money.multiply(BigDecimal.valueOf(seed.get("credit_per_yuan").getAsInt())).intValue();
    }

    /** The claimed coupons whose threshold the goods reach (CouponsBean each). */
    List<JsonObject> couponsFor(Store.User u, BigDecimal goodsPrice) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> held : shop.couponsOf(u).entrySet()) {
            JsonObject coupon = shop.coupon(held.getKey());
            if (held.getValue() < 1 || coupon == null || money(s(coupon, "enough")).compareTo(goodsPrice) > 0) continue;
            JsonObject view = coupon.deepCopy();
            view.addProperty("couponid", s(coupon, "id"));
            view.addProperty("limitdiscounttype", "0");
            out.add(view);
        }
        return out;
    }

    /** The coupon's saving on the goods: 0 minus its deduct, 1 its discount (tenths), 2 a rebate that saves nothing. */
    private static BigDecimal saving(JsonObject coupon, BigDecimal goodsPrice) {
        switch (s(coupon, "backtype")) {
            case "0": return money(s(coupon, "deduct")).min(goodsPrice);
            case "1": return goodsPrice.subtract(goodsPrice.multiply(money(s(coupon, "discount"))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
            default: return BigDecimal.ZERO;
        }
    }

    /** The figures order.create.caculate answers (OrderCaculateBean), order.create adds the rest. */
    private JsonObject figures(Store.User u, List<JsonObject> lines, JsonObject address) {
        BigDecimal goods = subtotal(lines), real = goods.add(dispatch(lines, address)), points = pointsMoney(u, lines);
        JsonObject o = new JsonObject();
        o.addProperty("dispatch_price", text(real.subtract(goods)));
        o.addProperty("realprice", text(real));
        o.addProperty("couponcount", couponsFor(u, goods).size());
        o.addProperty("deductcredit", points(points));
        o.addProperty("deductmoney", text(points));
        o.addProperty("deductcredit2", text(money(u.credit2).min(real)));
        o.addProperty("include_dispath", true);
        return o;
    }

    // ---- cart ----

    private JsonObject cartLine(Store.User u, String id) {
        for (JsonObject line : shop.cartLines(u)) {
            if (s(line, "id").equals(id)) return line;
        }
        throw new Refused("购物车商品不存在");
    }

    /** {}: ShoppingCarBean, the member's cart lines by shop with today's prices. */
    private JsonObject cartList(ShopBackend.Call c) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        BigDecimal price = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject line : shop.cartLines(c.user)) {
            JsonObject f = shop.full(shop.goods(s(line, "goodsid")));
            JsonObject option = byId(f.getAsJsonArray("options"), s(line, "optionid"));
            JsonObject g = new JsonObject();
            for (String key : new String[]{"id", "goodsid", "total"}) g.addProperty(key, s(line, key));
            for (String key : new String[]{"title", "thumb", "hasoption", "maxbuy", "minbuy"}) g.addProperty(key, s(f, key));
            g.addProperty("marketprice", s(option == null ? f : option, "marketprice"));
            g.addProperty("optiontitle", option == null ? "" : s(option, "title"));
            g.addProperty("option_id", s(line, "optionid"));
            g.addProperty("optionid", s(line, "optionid"));
            g.addProperty("stock", s(f, "total"));
            g.addProperty("optionstock", option == null ? "" : s(option, "stock"));
            JsonObject shopDetail = f.getAsJsonObject("shopdetail");
            JsonObject group = shops.computeIfAbsent(s(shopDetail, "shopname"), name -> {
                JsonObject o = new JsonObject();
                o.addProperty("shopname", name);
                o.addProperty("avatar", s(shopDetail, "logo"));
                o.addProperty("shop_id", shops.size() + 1);
                o.add("goods", new JsonArray());
                return o;
            });
            group.getAsJsonArray("goods").add(g);
            price = price.add(money(s(g, "marketprice")).multiply(BigDecimal.valueOf(line.get("total").getAsInt())));
            count += line.get("total").getAsInt();
        }
        JsonObject result = new JsonObject();
        result.addProperty("ischeckall", 0);
        result.addProperty("total", count);
        result.addProperty("totalprice", text(price));
        result.add("list", GSON.toJsonTree(shops.values()));
        return ok(result);
    }

    /** {id, total, option_id}: a cart line's new count, within the stock and the purchase limit. */
    private JsonObject cartUpdate(ShopBackend.Call c) {
        JsonObject line = cartLine(c.user, c.str("id"));
        int total = integer(c.str("total"));
        JsonObject f = shop.full(shop.goods(s(line, "goodsid")));
        priced(s(line, "goodsid"), s(line, "optionid"), total);
        int maxbuy = integer(s(f, "maxbuy"));
        if (maxbuy > 0 && total > maxbuy) throw new Refused("最多购买" + maxbuy + "件");
        line.addProperty("total", total);
        return ok(new JsonObject());
    }

    /** {ids}: takes the lines out of the cart. */
    private JsonObject cartRemove(ShopBackend.Call c) {
        List<String> ids = strings(c, "ids");
        if (ids.isEmpty()) throw new Refused("请选择要删除的商品");
        shop.cartLines(c.user).removeIf(line -> ids.contains(s(line, "id")));
        return ok(new JsonObject());
    }

    /** {ids}: the lines to check out; order.create {fromcart:1} orders them. */
    private JsonObject cartSubmit(ShopBackend.Call c) {
        List<String> ids = strings(c, "ids");
        if (ids.isEmpty()) throw new Refused("请选择要结算的商品");
        for (String id : ids) cartLine(c.user, id);
        checkout.put(c.user.id, ids);
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        return ok(result);
    }

    // ---- order confirm and placing ----

    JsonObject address(Store.User u, String id) {
        for (JsonObject a : addressesOf(u.id)) {
            if (s(a, "id").equals(id)) return a;
        }
        return null;
    }

    /** {fromcart:1} (the lines checked out) or {id, optionid, total, giftid, fromcart:0}: OrderConfirmBean. */
    private JsonObject create(ShopBackend.Call c) {
        List<JsonObject> lines = new ArrayList<>();
        if (c.str("fromcart").equals("1")) {
            for (String id : checkout.getOrDefault(c.user.id, new ArrayList<>())) {
                JsonObject line = cartLine(c.user, id);
                lines.add(priced(s(line, "goodsid"), s(line, "optionid"), line.get("total").getAsInt()));
            }
            if (lines.isEmpty()) throw new Refused("请选择要结算的商品");
        } else {
            lines.add(priced(c.str("id"), c.str("optionid"), integer(c.str("total"))));
        }
        JsonObject address = defaultAddress(addressesOf(c.user.id));
        JsonObject o = figures(c.user, lines, address);
        o.add("address", address == null ? new JsonObject() : address.deepCopy());
        o.add("goods_lv", byShop(lines, line -> {
            JsonObject goods = new JsonObject();
            for (String key : new String[]{"goodsid", "title", "thumb"}) goods.addProperty(key, s(line, key));
            goods.addProperty("marketprice", s(line, "price"));
            goods.add("total", line.get("total"));
            goods.addProperty("optiontitle", s(line, "option_name"));
            goods.addProperty("optionid", integer(s(line, "optionid")));
            return goods;
        }));
        o.add("gifts", new JsonArray());
        o.addProperty("total", count(lines));
        o.addProperty("total_price", text(subtotal(lines)));
        o.addProperty("isvirtual", virtual(lines) ? 1 : 0);
        o.addProperty("carrier_realname", address == null ? "" : s(address, "realname"));
        o.addProperty("carrier_mobile", c.user.mobile);
        return ok(o);
    }

    /** {totalprice, addressid, goods, giftid}: the figures again for the picked address (OrderCaculateBean). */
    private JsonObject calculate(ShopBackend.Call c) {
        return ok(figures(c.user, pricedGoods(c), address(c.user, c.str("addressid"))));
    }

    /** {type, money, goods}: the member's coupons that the goods can use. */
    private JsonObject usableCoupons(ShopBackend.Call c) {
        return ok(GSON.toJsonTree(couponsFor(c.user, subtotal(pricedGoods(c)))));
    }

    /**
     * {fromcart, goods, addressid, couponid, deduct (points), deduct2 (balance, "" when off), remark, carrier_realname,
     * carrier_mobile}: places the order, priced here, using up the coupon, points and balance it takes; checked-out cart
     * lines leave the cart. Virtual goods go to the carrier named, others to the address. Answers OrderBean {order_id,
     * order_no, freight, price}.
     */
    private JsonObject submit(ShopBackend.Call c) {
        Store.User u = c.user;
        List<JsonObject> lines = pricedGoods(c);
        JsonObject address = address(u, c.str("addressid"));
        boolean virtual = virtual(lines);
        if (virtual && c.str("carrier_realname").isEmpty()) throw new Refused("请填写联系人姓名");
        if (virtual && !c.str("carrier_mobile").matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
        if (!virtual && address == null) throw new Refused("请选择收货地址");
        BigDecimal goods = subtotal(lines), dispatch = dispatch(lines, address);
        String couponId = c.str("couponid");
        BigDecimal couponSaving = useCoupon(u, couponId, goods);
        BigDecimal price = goods.subtract(couponSaving).add(dispatch);
        BigDecimal pointsMoney = integer(c.str("deduct")) > 0 ? pointsMoney(u, lines).min(price) : BigDecimal.ZERO;
        price = price.subtract(pointsMoney);
        BigDecimal balance = c.str("deduct2").isEmpty() ? BigDecimal.ZERO : money(u.credit2).min(price);
        price = price.subtract(balance);
        u.credit1 = String.valueOf(integer(u.credit1) - points(pointsMoney));
        u.credit2 = text(money(u.credit2).subtract(balance));
        JsonObject order = newOrder(u, lines, address, 0, now());
        order.addProperty("goodsprice", text(goods));
        order.addProperty("dispatchprice", text(dispatch));
        order.addProperty("couponid", couponId);
        order.addProperty("couponprice", text(couponSaving));
        order.addProperty("deductcredit", points(pointsMoney));
        order.addProperty("deductprice", text(pointsMoney));
        order.addProperty("deductcredit2", text(balance));
        order.addProperty("price", text(price));
        order.addProperty("remark", c.str("remark"));
        if (virtual) {
            JsonObject carrier = new JsonObject();
            carrier.addProperty("name", c.str("carrier_realname"));
            carrier.addProperty("phone", c.str("carrier_mobile"));
            order.add("carrier", carrier);
        }
        if (price.signum() <= 0) paid(order);
        if (c.str("fromcart").equals("1")) {
            List<String> ids = checkout.remove(u.id);
            if (ids != null) shop.cartLines(u).removeIf(line -> ids.contains(s(line, "id")));
        }
        return ok(placed(order));
    }

    /** The member's coupon ("" none) used up on goods of this price: its saving; refused if it can't be used on them. */
    BigDecimal useCoupon(Store.User u, String couponId, BigDecimal goodsPrice) {
        if (couponId.isEmpty()) return BigDecimal.ZERO;
        JsonObject coupon = null;
        for (JsonObject usable : couponsFor(u, goodsPrice)) {
            if (s(usable, "id").equals(couponId)) coupon = usable;
        }
        if (coupon == null) throw new Refused("优惠券不可用");
        shop.couponsOf(u).merge(couponId, -1, Integer::sum);
        return saving(coupon, goodsPrice);
    }

    /** OrderBean {order_id, order_no, freight, price} of a placed order. */
    static JsonObject placed(JsonObject order) {
        JsonObject result = new JsonObject();
        result.addProperty("order_id", s(order, "id"));
        result.addProperty("order_no", s(order, "ordersn"));
        result.addProperty("freight", s(order, "dispatchprice"));
        result.addProperty("price", s(order, "price"));
        return result;
    }

    /** A new order of the priced lines to the address, in the given status, made then; prices as the lines have them. */
    JsonObject newOrder(Store.User u, List<JsonObject> lines, JsonObject address, int status, long created) {
        JsonObject o = new JsonObject();
        int id = ++nextOrderId;
        o.addProperty("id", String.valueOf(id));
        o.addProperty("ordersn", s(seed, "ordersn_prefix") + new SimpleDateFormat("yyyyMMdd").format(new Date(created * 1000))
                + String.format("%06d", id));
        o.addProperty("user_id", u.id);
        o.addProperty("lv_type", 1);
        o.addProperty("status", status);
        o.addProperty("createtime", String.valueOf(created));
        JsonArray goods = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject g = line.deepCopy();
            g.addProperty("id", String.valueOf(++nextLineId));
            g.addProperty("single_refundstate", "0");
            goods.add(g);
        }
        o.add("goods", goods);
        BigDecimal dispatch = dispatch(lines, address);
        o.addProperty("goodsprice", text(subtotal(lines)));
        o.addProperty("dispatchprice", text(dispatch));
        o.addProperty("price", text(subtotal(lines).add(dispatch)));
        JsonObject to = new JsonObject();
        for (String key : new String[]{"realname", "mobile", "province", "city", "area", "address"}) {
            to.addProperty(key, address == null ? "" : s(address, key));
        }
        o.add("address", to);
        o.add("express", new JsonArray());
        o.addProperty("isvirtual", virtual(lines) ? 1 : 0);
        o.add("ordervirtual", new JsonArray());
        o.addProperty("refundstate", "0");
        o.addProperty("refundid", "");
        o.addProperty("userdeleted", "0");
        orders.add(o);
        return o;
    }

    /** A seeded order: its goods priced, then its status, parcels and after-sale request as the seed gives them. */
    private void seedOrder(JsonObject seeded) {
        Store.User u = store.byId(seeded.get("user_id").getAsInt());
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : seeded.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            lines.add(pricing.priced(s(g, "goodsid"), s(g, "optionid"), g.get("total").getAsInt()));
        }
        JsonArray parcels = seeded.getAsJsonArray("express");
        JsonObject order = newOrder(u, lines, addressesOf(u.id).get(seeded.get("address").getAsInt() - 1), seeded.get("status").getAsInt(),
                seeded.get("createtime").getAsLong());
        for (int i = 0; i < parcels.size(); i++) {
            JsonObject p = parcels.get(i).getAsJsonObject().deepCopy();
            for (JsonElement company : seed.getAsJsonArray("express_list")) {
                if (!s(company.getAsJsonObject(), "express").equals(s(p, "express"))) continue;
                p.addProperty("expresscom", s(company.getAsJsonObject(), "name"));
                p.addProperty("icon", s(company.getAsJsonObject(), "icon"));
            }
            p.addProperty("sendtype", String.valueOf(parcels.size() == 1 ? 0 : i + 1));
            order.getAsJsonArray("express").add(p);
        }
        if (seeded.has("refund")) {
            JsonObject r = seeded.getAsJsonObject("refund");
            JsonObject refund = newRefund(order, null, r.get("rtype").getAsInt(), s(r, "reason"), s(r, "content"), s(r, "price"));
            refund.addProperty("refundstatus", r.get("refundstatus").getAsInt());
            refund.addProperty("reply", s(r, "reply"));
        }
    }

    // ---- payment ----

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a PayBean whose status is mirrored in the envelope; a non-zero one is shown as its message. */
    private static JsonObject payAnswer(int status, String message, JsonObject bean) {
        bean.addProperty("status", status);
        bean.addProperty("message", message);
        return envelope(status == 0 ? 0 : 1, message, bean);
    }

    /**
     * A payment of the amount by pay type (1 WeChat, 2 Alipay, 3 balance): the balance pays at once; the others answer
     * the provider's parameters and are paid when the provider calls pay.notify with the trade number. Answers PayBean.
     */
    JsonObject pay(Store.User u, String tradeNo, String subject, BigDecimal amount, int payType, Runnable onPaid) {
        JsonObject bean = new JsonObject();
        if (payType == 3) {
            if (money(u.credit2).compareTo(amount) < 0) return payAnswer(1, "余额不足", bean);
            u.credit2 = text(money(u.credit2).subtract(amount));
            onPaid.run();
            return payAnswer(0, "支付成功", bean);
        }
        if (payType != 1 && payType != 2) return payAnswer(1, "请选择支付方式", bean);
        payments.put(tradeNo, onPaid);
        if (payType == 2) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.addProperty("total_amount", text(amount));
            biz.addProperty("subject", subject);
            // Laid out like Alipay's app-pay order string, but the sign is a random UUID rather
            // than an RSA2 signature of the parameters, and the timestamp is in epoch seconds
            // rather than Alipay's "yyyy-MM-dd HH:mm:ss".
            bean.addProperty("alipay", "app_id=" + encode(s(seed, "alipay_app_id")) + "&biz_content=" + encode(GSON.toJson(biz))
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + encode(s(seed, "notify_url"))
                    + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0&sign=" + encode(UUID.randomUUID().toString()));
        } else {
            JsonObject wx = seed.getAsJsonObject("wxpay").deepCopy();
            // The prepay id is made from the trade number here instead of coming from WeChat Pay's
            // unified order, and the sign below is random, so WeChat Pay neither issued these
            // parameters nor could verify them.
            wx.addProperty("prepayid", "wx" + tradeNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", now());
            wx.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            bean.add("wxpay", wx);
        }
        return payAnswer(0, "success", bean);
    }

    /** The order is paid; a virtual one is delivered at once, a card for each piece, and done. */
    private void paid(JsonObject order) {
        order.addProperty("status", 1);
        order.addProperty("paytime", String.valueOf(now()));
        if (order.get("isvirtual").getAsInt() == 0) return;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            for (int piece = 1; piece <= line.get("total").getAsInt(); piece++) {
                order.getAsJsonArray("ordervirtual").add(card(order, line, piece));
            }
        }
        order.addProperty("status", 3);
        order.addProperty("finishtime", String.valueOf(now()));
    }

    /** A card of the goods (OrdervirtualBean): its number and code, and the address of the page where it is used. */
    private JsonObject card(JsonObject order, JsonObject line, int piece) {
        JsonObject card = new JsonObject();
        card.addProperty("title", s(line, "title"));
        card.addProperty("url", s(shop.full(shop.goods(s(line, "goodsid"))), "card_url"));
        JsonArray list = new JsonArray();
        String[][] fields = {{"卡号", s(order, "ordersn") + piece}, {"密码", UUID.randomUUID().toString().substring(0, 8).toUpperCase()}};
        for (String[] field : fields) {
            JsonObject f = new JsonObject();
            f.addProperty("key", field[0]);
            f.addProperty("val", field[1]);
            list.add(f);
        }
        card.add("list", list);
        return card;
    }

    /** {id, lv_type, pay_type}: pays an unpaid order of the member by the pay type. */
    JsonObject payOrder(ShopBackend.Call c, int payType) {
        JsonObject order = order(c, c.str("id"));
        if (order.get("status").getAsInt() != 0) return payAnswer(1, "订单已支付或已关闭", new JsonObject());
        JsonObject answer = pay(c.user, s(order, "ordersn"), s(order.getAsJsonArray("goods").get(0).getAsJsonObject(), "title"),
                money(s(order, "price")), payType, () -> {
                    paid(order);
                    Runnable also = whenPaid.remove(s(order, "id"));
                    if (also != null) also.run();
                });
        answer.getAsJsonObject("result").addProperty("id", integer(s(order, "id")));
        return answer;
    }

    /** {id, pay_type (0 balance, 1 Alipay, 2 WeChat)}: buys a coupon on sale; paid, it joins the member's coupons. */
    private JsonObject buyCoupon(ShopBackend.Call c) {
        JsonObject sale = byId(seed.getAsJsonArray("coupon_sales"), c.str("id"));
        if (sale == null) throw new Refused("优惠券不存在");
        JsonObject coupon = shop.coupon(s(sale, "couponid"));
        Store.User u = c.user;
        return pay(u, "CP" + (++nextTrade), s(coupon, "couponname"), money(s(sale, "price")), new int[]{3, 2, 1}[integer(c.str("pay_type")) % 3],
                () -> shop.couponsOf(u).merge(s(coupon, "id"), 1, Integer::sum));
    }

    /** {out_trade_no, trade_status, total_amount}: a payment provider reports a trade paid. */
    private JsonObject notifyPaid(ShopBackend.Call c) {
        // Only Alipay's TRADE_SUCCESS status marks a trade paid, and no sign or amount is read. A
        // WeChat payment is reported through these same Alipay-style fields here, unlike WeChat
        // Pay, whose own notify carries other fields.
        Runnable paid = c.str("trade_status").equals("TRADE_SUCCESS") ? payments.remove(c.str("out_trade_no")) : null;
        if (paid == null) throw new Refused("交易不存在");
        paid.run();
        return ok("success", new JsonObject());
    }

    // ---- orders ----

    /** The member's order by id. */
    JsonObject order(ShopBackend.Call c, String id) {
        for (JsonObject o : orders) {
            if (s(o, "id").equals(id) && o.get("user_id").getAsInt() == c.user.id && s(o, "userdeleted").equals("0")) return o;
        }
        throw new Refused("订单不存在");
    }

    /** The order shape both list and detail share. */
    JsonObject common(JsonObject o) {
        JsonObject v = new JsonObject();
        int status = o.get("status").getAsInt();
        for (String key : new String[]{"id", "price", "createtime", "dispatchprice", "refundstate", "refundid"}) v.addProperty(key, s(o, key));
        v.addProperty("status", String.valueOf(status));
        v.addProperty("lv_type", o.get("lv_type").getAsInt());
        v.addProperty("type_id", "1");
        JsonArray parcels = o.getAsJsonArray("express");
        v.addProperty("sendtype", parcels.size() > 1 ? "1" : "0");
        if (parcels.size() > 0) {
            v.addProperty("expresscom", s(parcels.get(0).getAsJsonObject(), "expresscom"));
            v.addProperty("expresssn", s(parcels.get(0).getAsJsonObject(), "expresssn"));
        }
        JsonObject refund = refundOf(o, null);
        v.addProperty("refund_refundstatus", refund == null ? "" : s(refund, "refundstatus"));
        return v;
    }

    private static JsonObject goodsView(JsonObject line) {
        JsonObject g = new JsonObject();
        for (String key : new String[]{"id", "goodsid", "optionid", "title", "thumb", "option_name", "price", "total", "single_refundstate"}) {
            g.addProperty(key, s(line, key));
        }
        return g;
    }

    /** OrderManageBean.ListBean. */
    private JsonObject listItem(JsonObject o) {
        JsonObject v = common(o);
        int status = o.get("status").getAsInt();
        v.addProperty("orderno", s(o, "ordersn"));
        v.addProperty("status_num", status);
        v.addProperty("statusstr", STATUS_TEXT[status + 1]);
        v.addProperty("comtent_url", status == 3 && !s(o, "iscomment").equals("1") ? s(seed, "comment_url") + s(o, "id") : "");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("goods")) lines.add(e.getAsJsonObject());
        v.add("goods", byShop(lines, OrderRoutes::goodsView));
        v.addProperty("goods_num", count(lines));
        return v;
    }

    /** The lines grouped by their shop, in order: {shopname, avatar, goods}, each line as the view shows it. */
    private static JsonArray byShop(List<JsonObject> lines, Function<JsonObject, JsonObject> view) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            JsonObject group = shops.computeIfAbsent(s(line, "shopname"), name -> {
                JsonObject g = new JsonObject();
                g.addProperty("shopname", name);
                g.addProperty("avatar", s(line, "avatar"));
                g.add("goods", new JsonArray());
                return g;
            });
            group.getAsJsonArray("goods").add(view.apply(line));
        }
        return GSON.toJsonTree(shops.values()).getAsJsonArray();
    }

    /** How many pieces the lines hold. */
    private static int count(List<JsonObject> lines) {
        int count = 0;
        for (JsonObject line : lines) count += line.get("total").getAsInt();
        return count;
    }

    /**
     * {page, status ("" all, "0" unpaid, "1" unshipped, "2" unreceived, "3" finished), lv_type}: a page of the orders
     * listed, in this view.
     */
    JsonObject orderList(ShopBackend.Call c, Function<JsonObject, JsonObject> view, Predicate<JsonObject> listed) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (o.get("user_id").getAsInt() != c.user.id || !s(o, "userdeleted").equals("0") || !listed.test(o)) continue;
            if (!c.str("status").isEmpty() && !c.str("status").equals(s(o, "status"))) continue;
            if (!c.str("lv_type").isEmpty() && !c.str("lv_type").equals(s(o, "lv_type"))) continue;
            found.add(view.apply(o));
        }
        JsonArray list = new JsonArray();
        int page = ShopRoutes.page(c);
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) list.add(found.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("pagesize", pageSize);
        result.addProperty("total", String.valueOf(found.size()));
        result.add("list", list);
        return ok(result);
    }

    /** {id, type_id, lv_type}: OrderDetailsBean. */
    private JsonObject orderDetail(ShopBackend.Call c) {
        JsonObject o = order(c, c.str("id")), v = common(o);
        JsonObject first = o.getAsJsonArray("goods").get(0).getAsJsonObject();
        v.addProperty("ordersn", s(o, "ordersn"));
        for (String key : new String[]{"goodsprice", "couponprice", "deductprice", "deductcredit2", "remark", "paytime"}) v.addProperty(key, s(o, key));
        v.addProperty("shopname", s(first, "shopname"));
        v.addProperty("avatar", s(first, "avatar"));
        v.addProperty("canrefund", 0);
        v.addProperty("canreturn", 0);
        v.add("isVirtualGoods", o.get("isvirtual"));
        v.add("carrier_new", o.get("carrier"));
        v.add("address", o.get("address"));
        JsonArray goods = new JsonArray(), parcels = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) goods.add(goodsView(e.getAsJsonObject()));
        for (JsonElement e : o.getAsJsonArray("express")) {
            JsonObject p = new JsonObject();
            for (String key : new String[]{"sendtype", "expresscom", "expresssn", "icon"}) p.addProperty(key, s(e.getAsJsonObject(), key));
            parcels.add(p);
        }
        v.add("goods_list", goods);
        v.add("express", parcels);
        v.add("ordervirtual", o.get("ordervirtual"));
        return ok(v);
    }

    /** The member's comment of these stars on each goods of a finished order, once, among these comments. */
    void rate(Store.User u, JsonObject o, JsonArray comments, long level, String content, String images) {
        if (o.get("status").getAsInt() != 3) throw new Refused("订单完成后才能评价");
        if (s(o, "iscomment").equals("1")) throw new Refused("您已评价过该订单");
        if (content.isEmpty()) throw new Refused("请填写评价内容");
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(comments.size() + 1));
            m.addProperty("goodsid", s(e.getAsJsonObject(), "goodsid"));
            m.addProperty("level", String.valueOf(level));
            m.addProperty("nickname", u.nickname);
            m.addProperty("content", content);
            m.addProperty("option_name", s(e.getAsJsonObject(), "option_name"));
            m.addProperty("createtime", String.valueOf(now()));
            JsonArray pictures = new JsonArray();
            for (String image : images.split(",")) {
                if (!image.isEmpty()) pictures.add(image);
            }
            m.add("images", pictures);
            comments.add(m);
        }
        o.addProperty("iscomment", "1");
    }

    /** {id, level}: the evaluation page of an order (its comtent_url), a link a rating; following one rates the order. */
    private String commentPage(Map<String, String> query) {
        String id = query.getOrDefault("id", ""), level = query.getOrDefault("level", ""), title = "评价订单";
        StringBuilder body = new StringBuilder();
        try {
            JsonObject o = null;
            for (JsonObject each : orders) {
                if (s(each, "id").equals(id) && s(each, "userdeleted").equals("0")) o = each;
            }
            if (o == null) throw new Refused("订单不存在");
            for (JsonElement e : o.getAsJsonArray("goods")) body.append("<p>").append(s(e.getAsJsonObject(), "title")).append("</p>\n");
            for (String[] rating : RATINGS) {
                if (level.isEmpty()) {
                    body.append("<a href=\"ewei_shopv2_app_api.php?i=1&amp;r=order.comment&amp;id=").append(id).append("&amp;level=")
                            .append(rating[0]).append("\">").append(rating[1]).append("</a>\n");
                } else if (rating[0].equals(level)) {
                    rate(store.byId(o.get("user_id").getAsInt()), o, store.seed.getAsJsonObject("shop").getAsJsonArray("comments"),
                            integer(level), rating[1], "");
                    title = "评价成功";
                }
            }
        } catch (Refused e) {
            title = e.getMessage();
        }
        return WebRoutes.html(title, body);
    }

    /** {id}: moves the order from one status to the next (cancel: unpaid to cancelled; finish: shipped to done). */
    JsonObject operate(ShopBackend.Call c, int from, int to, String refusal) {
        JsonObject o = order(c, c.str("id"));
        if (o.get("status").getAsInt() != from) throw new Refused(refusal);
        o.addProperty("status", to);
        if (to == -1) {
            // a cancelled order gives back the points, balance and coupon it took
            c.user.credit1 = String.valueOf(integer(c.user.credit1) + integer(s(o, "deductcredit")));
            c.user.credit2 = text(money(c.user.credit2).add(money(s(o, "deductcredit2"))));
            if (!s(o, "couponid").isEmpty()) shop.couponsOf(c.user).merge(s(o, "couponid"), 1, Integer::sum);
        } else {
            o.addProperty("finishtime", String.valueOf(now()));
        }
        return ok(new JsonObject());
    }

    /** {id, userdeleted}: a cancelled or finished order leaves the member's lists. */
    JsonObject delete(ShopBackend.Call c) {
        JsonObject o = order(c, c.str("id"));
        int status = o.get("status").getAsInt();
        if (status != -1 && status != 3) throw new Refused("订单不能删除");
        o.addProperty("userdeleted", "1");
        return ok(new JsonObject());
    }

    /** {order_id, send_type}: LogisticsBean of that parcel ("0" when the order went as one; none sent: the first). */
    JsonObject express(ShopBackend.Call c) {
        JsonObject o = order(c, c.str("order_id"));
        for (JsonElement e : o.getAsJsonArray("express")) {
            JsonObject p = e.getAsJsonObject();
            if (c.has("send_type") && !s(p, "sendtype").equals(c.str("send_type"))) continue;
            JsonObject result = new JsonObject();
            result.addProperty("expresscom", s(p, "expresscom"));
            result.addProperty("expresssn", s(p, "expresssn"));
            result.add("list", p.get("steps"));
            return ok(result);
        }
        throw new Refused("暂无物流信息");
    }

    // ---- after-sale ----

    private static final String[] REFUND_TEXT = {"已取消", "商家已拒绝", "等待商家处理", "退款完成", "", "商家已同意，请寄回商品", "等待商家收货",
            "商家已发出换货"};

    /** The order's latest request, for the whole order (lineId null) or one of its goods. */
    private JsonObject refundOf(JsonObject order, String lineId) {
        JsonObject found = null;
        for (JsonObject r : refunds) {
            if (s(r, "orderid").equals(s(order, "id")) && s(r, "goods_id").equals(lineId == null ? "" : lineId)) found = r;
        }
        return found;
    }

    JsonObject refundOfOrder(JsonObject order) {
        JsonObject r = refundOf(order, null);
        if (r == null) throw new Refused("没有售后申请");
        return r;
    }

    private JsonObject orderOfLine(ShopBackend.Call c, String lineId) {
        for (JsonObject o : orders) {
            for (JsonElement e : o.getAsJsonArray("goods")) {
                if (s(e.getAsJsonObject(), "id").equals(lineId)) return order(c, s(o, "id"));
            }
        }
        throw new Refused("订单不存在");
    }

    private JsonObject refundOfLine(ShopBackend.Call c, String lineId) {
        JsonObject r = refundOf(orderOfLine(c, lineId), lineId);
        if (r == null) throw new Refused("没有售后申请");
        return r;
    }

    /** The member's request by its id. */
    JsonObject refund(ShopBackend.Call c, String id) {
        for (JsonObject r : refunds) {
            if (s(r, "id").equals(id)) {
                order(c, s(r, "orderid"));
                return r;
            }
        }
        throw new Refused("没有售后申请");
    }

    private JsonObject line(JsonObject order, String lineId) {
        return byId(order.getAsJsonArray("goods"), lineId);
    }

    /** Marks the order (or its goods line) with the request's state: 0 none, else by its kind. */
    void mark(JsonObject order, String lineId, JsonObject refund, boolean open) {
        int rtype = refund.get("rtype").getAsInt();
        if (lineId.isEmpty()) {
            order.addProperty("refundstate", open ? (rtype == 2 ? "2" : "1") : "0");
            order.addProperty("refundid", s(refund, "id"));
        } else {
            line(order, lineId).addProperty("single_refundstate", open ? (rtype == 0 ? "1" : "2") : "0");
        }
    }

    private JsonObject newRefund(JsonObject order, String lineId, int rtype, String reason, String content, String price) {
        JsonObject r = new JsonObject();
        int id = ++nextRefundId;
        r.addProperty("id", String.valueOf(id));
        r.addProperty("refundno", "RF" + s(order, "ordersn").substring(2) + id);
        r.addProperty("orderid", s(order, "id"));
        r.addProperty("goods_id", lineId == null ? "" : lineId);
        r.addProperty("createtime", String.valueOf(now()));
        refunds.add(r);
        fill(r, rtype, reason, content, price);
        mark(order, s(r, "goods_id"), r, true);
        return r;
    }

    private static void fill(JsonObject r, int rtype, String reason, String content, String price) {
        r.addProperty("rtype", rtype);
        r.addProperty("reason", reason);
        r.addProperty("content", content);
        r.addProperty("applyprice", price);
        r.addProperty("refundstatus", 0);
        r.addProperty("reply", "");
    }

    /**
     * {rtype (0 refund only, 1 return and refund, 2 exchange), reason, content, price} of the order or of one of its
     * goods (lineId): a new request, or the open one edited; an unshipped order may only be refunded, and no more than
     * was paid for it.
     */
    JsonObject submitRefund(ShopBackend.Call c, JsonObject order, String lineId) {
        int status = order.get("status").getAsInt(), rtype = integer(c.str("rtype"));
        if (status < 1) throw new Refused("订单未支付");
        if (status == 1 && rtype != 0) throw new Refused("订单未发货，只能申请退款");
        BigDecimal most = lineId == null ? money(s(order, "price")) : amount(line(order, lineId));
        BigDecimal price = money(c.str("price"));
        if (rtype != 2 && (price.signum() <= 0 || price.compareTo(most) > 0)) throw new Refused("退款金额不能超过￥" + text(most));
        JsonObject open = refundOf(order, lineId);
        if (open != null && open.get("refundstatus").getAsInt() > 0) throw new Refused("售后申请正在处理中");
        if (open != null && open.get("refundstatus").getAsInt() >= -1) {
            fill(open, rtype, c.str("reason"), c.str("content"), text(price));
            mark(order, s(open, "goods_id"), open, true);
        } else {
            newRefund(order, lineId, rtype, c.str("reason"), c.str("content"), text(price));
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        return ok(result);
    }

    /** Cancels a request still waiting or open for a return parcel. */
    JsonObject cancelRefund(JsonObject r) {
        int status = r.get("refundstatus").getAsInt();
        if (status != -1 && status != 0 && status != 3 && status != 4) throw new Refused("售后申请不能取消");
        r.addProperty("refundstatus", -2);
        for (JsonObject o : orders) {
            if (s(o, "id").equals(s(r, "orderid"))) mark(o, s(r, "goods_id"), r, false);
        }
        return ok(new JsonObject());
    }

    /** {express (code), expresscom, expresssn}: the parcel sent back for a request the shop agreed to. */
    JsonObject sendBack(ShopBackend.Call c, JsonObject r) {
        if (r.get("refundstatus").getAsInt() != 3) throw new Refused("商家尚未同意退货");
        if (c.str("expresssn").isEmpty()) throw new Refused("请填写快递单号");
        for (String key : new String[]{"express", "expresscom", "expresssn"}) r.addProperty(key, c.str(key));
        r.addProperty("refundstatus", 4);
        return ok(new JsonObject());
    }

    /** AftermarkBean of a request, with the shop's return address and the couriers to pick from. */
    JsonObject refundView(JsonObject r) {
        JsonObject v = r.deepCopy();
        int status = r.get("refundstatus").getAsInt();
        v.addProperty("refundstatus", String.valueOf(status));
        v.addProperty("rtype", s(r, "rtype"));
        v.addProperty("refundtype", s(r, "rtype"));
        v.addProperty("str_status", REFUND_TEXT[status + 2]);
        v.addProperty("refundstatus_str", s(r, "reply").isEmpty() ? REFUND_TEXT[status + 2] : s(r, "reply"));
        v.add("refundaddress", seed.get("refundaddress"));
        v.add("express_list", seed.get("express_list"));
        return v;
    }

    // ---- addresses ----

    private List<JsonObject> addressesOf(int userId) {
        return addresses.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** AddressBean: a page of the member's addresses. */
    JsonObject addressPage(Store.User u, int page) {
        List<JsonObject> all = addressesOf(u.id);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) data.add(all.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("page_size", pageSize);
        result.addProperty("pagesize", pageSize);
        result.addProperty("total", String.valueOf(all.size()));
        result.add("data", data);
        return result;
    }

    /** One default at most, and one whenever there are addresses (the first, if none is picked). */
    private void keepOneDefault(List<JsonObject> all, JsonObject chosen) {
        for (JsonObject a : all) {
            if (chosen != null && a != chosen) a.addProperty("is_default", "0");
        }
        if (!all.isEmpty() && defaultAddress(all) == null) all.get(0).addProperty("is_default", "1");
    }

    private static JsonObject defaultAddress(List<JsonObject> all) {
        for (JsonObject a : all) {
            if (s(a, "is_default").equals("1")) return a;
        }
        return null;
    }

    /**
     * {realname, mobile, province, city, area, address, is_default, id (editing)} and the extra keys this book keeps:
     * answers the member's addresses.
     */
    JsonObject saveAddress(ShopBackend.Call c, String... extra) {
        if (c.str("realname").isEmpty()) throw new Refused("请填写收件人姓名");
        if (!c.str("mobile").matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
        if (c.str("province").isEmpty()) throw new Refused("请选择所在地区");
        if (c.str("address").isEmpty()) throw new Refused("请填写详细地址");
        List<JsonObject> all = addressesOf(c.user.id);
        JsonObject a = c.has("id") ? address(c.user, c.str("id")) : new JsonObject();
        if (a == null) throw new Refused("地址不存在");
        if (!c.has("id")) {
            a.addProperty("id", String.valueOf(++nextAddressId));
            all.add(a);
        }
        for (String key : new String[]{"realname", "mobile", "province", "city", "area", "address"}) a.addProperty(key, c.str(key));
        for (String key : extra) a.addProperty(key, c.str(key));
        a.addProperty("is_default", c.str("is_default").equals("1") ? "1" : "0");
        keepOneDefault(all, s(a, "is_default").equals("1") ? a : null);
        return ok(addressPage(c.user, 1));
    }

    /** {id}: removes the address; answers the member's addresses. */
    JsonObject deleteAddress(ShopBackend.Call c) {
        JsonObject a = address(c.user, c.str("id"));
        if (a == null) throw new Refused("地址不存在");
        List<JsonObject> all = addressesOf(c.user.id);
        all.remove(a);
        keepOneDefault(all, null);
        return ok(addressPage(c.user, 1));
    }

    /** {mobile}: the member's referrer, named by phone or invite code, once. */
    private JsonObject bindParent(ShopBackend.Call c) {
        if (c.user.parent_id != 0) throw new Refused("您已绑定推荐人");
        Store.User parent = store.byReferrer(c.str("mobile"));
        if (parent == null) throw new Refused("推荐人不存在");
        if (parent == c.user) throw new Refused("不能绑定自己");
        c.user.parent_id = parent.id;
        return toast("绑定成功", new JsonObject());
    }
}

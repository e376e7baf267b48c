// Stand-in for the backend's global-purchase routes (gpslmalls.*): the mall's home, goods, comments and cart, and, in a
// book of orders of its own under the order routes' rules, its order confirm and placing, payment, orders, evaluation,
// after-sale and the addresses with ID cards; seeded from seed.json's "global" section.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.OrderRoutes.money;
import static stub.backend.OrderRoutes.on;
import static stub.backend.OrderRoutes.text;
import static stub.backend.ShopBackend.ok;
import static stub.backend.ShopRoutes.byId;
import static stub.backend.ShopRoutes.s;

/** The global mall's goods and each member's global cart; its orders and addresses are in its own book. */
final class GlobalRoutes {
    /** What an address keeps beside the delivery address: customs clear a parcel in the name on an ID card. */
    private static final String[] ID_CARD = {"IDName", "IDNum", "frontPhoto", "counterPhoto"};

    private final JsonObject global;
    private final int pageSize;
    private final JsonArray comments;
    private final OrderRoutes book;
    /** user id -> cart lines {id, goodsid, total, selected}. */
    private final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    /** user id -> the cart line ids last sent to gpslmalls.cart.submit. */
    private final Map<Integer, List<String>> checkout = new HashMap<>();
    private int nextCartId;

    private GlobalRoutes(ShopBackend b, OrderRoutes orders) {
        global = b.store.seed.getAsJsonObject("global");
        pageSize = global.get("pagesize").getAsInt();
        comments = global.getAsJsonArray("comments");
        book = orders.book(global.getAsJsonObject("book"), this::priced);
    }

    static void register(ShopBackend b, OrderRoutes orders) {
        GlobalRoutes r = new GlobalRoutes(b, orders);
        OrderRoutes book = r.book;
        on(b, "gpslmalls", false, c -> ok(r.global.get("home")));
        on(b, "gpslmalls.getGoods", false, r::goodsList);
        on(b, "gpslmalls.detail", false, r::detail);
        on(b, "gpslmalls.detail.getComment", false, r::comments);
        on(b, "gpslmalls.cart.add", true, r::cartAdd);
        on(b, "gpslmalls.cart.get_list", true, r::cartList);
        on(b, "gpslmalls.cart.update", true, r::cartUpdate);
        on(b, "gpslmalls.cart.remove", true, r::cartRemove);
        on(b, "gpslmalls.cart.submit", true, r::cartSubmit);
        on(b, "gpslmalls.order.create", true, r::create);
        on(b, "gpslmalls.order.create.getCoupon", true, c -> ok(ShopBackend.GSON.toJsonTree(book.couponsFor(c.user, money(c.str("money"))))));
        on(b, "gpslmalls.order.create.submit", true, r::submit);
        on(b, "gpslmalls.order.pay.complete", true, c -> book.payOrder(c, OrderRoutes.integer(c.str("paytype"))));
        on(b, "gpslmalls.order.get_list", true, c -> book.orderList(c, r::listItem, o -> true));
        on(b, "gpslmalls.order.detail", true, r::orderDetail);
        on(b, "gpslmalls.order.op.cancel", true, c -> book.operate(c, 0, -1, "订单不能取消"));
        on(b, "gpslmalls.order.op.finish", true, c -> book.operate(c, 2, 3, "订单不能确认收货"));
        on(b, "gpslmalls.order.op.delete", true, book::delete);
        on(b, "gpslmalls.order.express", true, book::express);
        on(b, "gpslmalls.order.comment.submit", true, r::comment);
        on(b, "gpslmalls.order.refund", true, c -> ok(book.refundView(book.refundOfOrder(book.order(c, c.str("orderid"))))));
        on(b, "gpslmalls.order.refund.submit", true, c -> book.submitRefund(c, book.order(c, c.str("orderid")), null));
        on(b, "gpslmalls.order.refund.cancel", true, c -> book.cancelRefund(book.refundOfOrder(book.order(c, c.str("orderid")))));
        on(b, "gpslmalls.order.refund.express", true, c -> book.sendBack(c, book.refund(c, c.str("refundid"))));
        on(b, "gpslmalls.order.refund.receive", true, r::receive);
        on(b, "gpslmalls.address", true, c -> ok(book.addressPage(c.user, ShopRoutes.page(c))));
        on(b, "gpslmalls.address.submit", true, r::saveAddress);
        on(b, "gpslmalls.address.delete", true, book::deleteAddress);
    }

    /** The goods by id; refused if there is none. */
    private JsonObject goods(String id) {
        JsonObject g = byId(global.getAsJsonArray("goods"), id);
        if (g == null) throw new OrderRoutes.Refused("商品不存在");
        return g;
    }

    /** A goods line as the order book keeps it, at the goods' price and delivery fee, within its stock. */
    private JsonObject priced(String goodsId, String optionId, int total) {
        JsonObject g = goods(goodsId);
        if (total < 1) throw new OrderRoutes.Refused("请选择购买数量");
        if (total > (int) ShopRoutes.number(g, "stock")) throw new OrderRoutes.Refused(s(g, "skuName") + " 库存不足");
        JsonObject line = new JsonObject();
        line.addProperty("goodsid", s(g, "id"));
        line.addProperty("optionid", "");
        line.addProperty("title", s(g, "skuName"));
        line.addProperty("thumb", image(g));
        line.addProperty("price", text(money(s(g, "price"))));
        line.addProperty("total", total);
        line.addProperty("dispatchprice", s(g, "dispatchprice"));
        return line;
    }

    // ---- goods ----

    /** The goods' first picture. */
    private static String image(JsonObject g) {
        return g.getAsJsonArray("mainImages").get(0).getAsString();
    }

    /** A goods card (GlobalGoodsBean). */
    private static JsonObject card(JsonObject g) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "skuName", "price", "memberprice", "originName"}) v.addProperty(key, s(g, key));
        v.addProperty("mainImages", image(g));
        return v;
    }

    /**
     * {page, skuName (a part of it), categoryId, groupId, brandId, originId, sales or price ("1" ascending, "2"
     * descending)}: a page of the goods that match, as an array of GlobalGoodsBean.
     */
    private JsonObject goodsList(ShopBackend.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : global.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean matches = s(g, "skuName").contains(c.str("skuName"));
            for (String key : new String[]{"categoryId", "groupId", "brandId", "originId"}) {
                matches &= c.str(key).isEmpty() || c.str(key).equals(s(g, key));
            }
            if (matches) found.add(g);
        }
        String by = c.str("sales").isEmpty() ? "price" : "sales";
        if (!c.str(by).isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> ShopRoutes.number(g, by));
            found.sort(c.str(by).equals("2") ? order.reversed() : order);
        }
        JsonArray cards = new JsonArray();
        for (JsonElement g : ShopRoutes.pageOf(found, ShopRoutes.page(c), pageSize)) cards.add(card(g.getAsJsonObject()));
        return ok(cards);
    }

    /** {id}: GlobalPurchaseBean with its comment counts. */
    private JsonObject detail(ShopBackend.Call c) {
        JsonObject d = goods(c.str("id")).deepCopy();
        d.add("comment_count", ShopRoutes.commentCount(comments, s(d, "id")));
        return ok(d);
    }

    /** {id, level (all | good | normal | bad | pic), page}: GoodsEvaluateBean. */
    private JsonObject comments(ShopBackend.Call c) {
        goods(c.str("id"));
        return ok(ShopRoutes.commentPage(comments, c, pageSize));
    }

    // ---- cart ----

    private List<JsonObject> cart(Store.User u) {
        return carts.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject cartLine(Store.User u, String id) {
        for (JsonObject line : cart(u)) {
            if (s(line, "id").equals(id)) return line;
        }
        throw new OrderRoutes.Refused("购物车商品不存在");
    }

    /** {id, total}: adds to the member's line of that goods, within its stock; a new line is checked. */
    private JsonObject cartAdd(ShopBackend.Call c) {
        if (OrderRoutes.integer(c.str("total")) < 1) throw new OrderRoutes.Refused("请选择购买数量");
        JsonObject line = null;
        for (JsonObject l : cart(c.user)) {
            if (s(l, "goodsid").equals(c.str("id"))) line = l;
        }
        int wanted = OrderRoutes.integer(c.str("total")) + (line == null ? 0 : line.get("total").getAsInt());
        priced(c.str("id"), "", wanted);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", String.valueOf(++nextCartId));
            line.addProperty("goodsid", c.str("id"));
            line.addProperty("selected", "1");
            cart(c.user).add(line);
        }
        line.addProperty("total", wanted);
        return ok("加入购物车成功", new JsonObject());
    }

    /** {}: GlobalCartBean, the member's lines at today's prices; the totals are of the checked lines. */
    private JsonObject cartList(ShopBackend.Call c) {
        JsonArray list = new JsonArray();
        BigDecimal price = BigDecimal.ZERO;
        int count = 0;
        boolean all = !cart(c.user).isEmpty();
        for (JsonObject line : cart(c.user)) {
            JsonObject g = goods(s(line, "goodsid")), v = new JsonObject();
            for (String key : new String[]{"id", "goodsid", "total", "selected"}) v.addProperty(key, s(line, key));
            v.addProperty("price", s(g, "price"));
            v.addProperty("status", "1");
            v.addProperty("skuName", s(g, "skuName"));
            v.addProperty("mainImages", image(g));
            list.add(v);
            if (s(line, "selected").equals("1")) {
                price = price.add(money(s(v, "price")).multiply(BigDecimal.valueOf(line.get("total").getAsInt())));
                count += line.get("total").getAsInt();
            } else {
                all = false;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("ischeckall", all ? 1 : 0);
        result.addProperty("total", count);
        result.addProperty("totalprice", text(price));
        result.add("list", list);
        return ok(result);
    }

    /** {id, total}: a line's new count, within the stock. */
    private JsonObject cartUpdate(ShopBackend.Call c) {
        JsonObject line = cartLine(c.user, c.str("id"));
        int total = OrderRoutes.integer(c.str("total"));
        priced(s(line, "goodsid"), "", total);
        line.addProperty("total", total);
        return ok(new JsonObject());
    }

    /** {ids}: takes the lines out of the cart. */
    private JsonObject cartRemove(ShopBackend.Call c) {
        List<String> ids = OrderRoutes.strings(c, "ids");
        if (ids.isEmpty()) throw new OrderRoutes.Refused("请选择要删除的商品");
        cart(c.user).removeIf(line -> ids.contains(s(line, "id")));
        return ok(new JsonObject());
    }

    /** {ids: "1,2"}: the lines to check out (only they stay checked); gpslmalls.order.create {} orders them. */
    private JsonObject cartSubmit(ShopBackend.Call c) {
        List<String> ids = new ArrayList<>();
        for (String id : c.str("ids").split(",")) {
            if (!id.trim().isEmpty()) ids.add(cartLine(c.user, id.trim()).get("id").getAsString());
        }
        if (ids.isEmpty()) throw new OrderRoutes.Refused("请选择要结算的商品");
        for (JsonObject line : cart(c.user)) line.addProperty("selected", ids.contains(s(line, "id")) ? "1" : "0");
        checkout.put(c.user.id, ids);
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        return ok(result);
    }

    // ---- order confirm and placing ----

    /** {id, total} (buy now) or {} (the lines checked out): GlobalOrderConfirmBean, delivered at the goods' fees. */
    private JsonObject create(ShopBackend.Call c) {
        List<JsonObject> lines = new ArrayList<>();
        boolean fromCart = !c.has("id");
        if (fromCart) {
            for (String id : checkout.getOrDefault(c.user.id, new ArrayList<>())) {
                JsonObject line = cartLine(c.user, id);
                lines.add(priced(s(line, "goodsid"), "", line.get("total").getAsInt()));
            }
            if (lines.isEmpty()) throw new OrderRoutes.Refused("请选择要结算的商品");
        } else {
            lines.add(priced(c.str("id"), "", OrderRoutes.integer(c.str("total"))));
        }
        BigDecimal goods = OrderRoutes.subtotal(lines), dispatch = book.dispatch(lines, null);
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonObject line : lines) {
            JsonObject v = new JsonObject();
            for (String key : new String[]{"goodsid", "price", "total", "dispatchprice"}) v.add(key, line.get(key));
            v.addProperty("skuName", s(line, "title"));
            v.addProperty("mainImages", s(line, "thumb"));
            items.add(v);
            count += line.get("total").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", count);
        o.addProperty("goodsprice", text(goods));
        o.addProperty("dispatchprice", dispatch.intValue());
        o.addProperty("discountprice", "0.00");
        o.addProperty("realprice", text(goods.add(dispatch)));
        o.addProperty("fromcart", fromCart ? 1 : 0);
        o.add("goods", items);
        return ok(o);
    }

    /**
     * {goods [{goodsid, total}], addressid, fromcart, couponid}: places the order to that address, priced here, using up
     * the coupon; checked-out lines leave the cart. Answers OrderBean.
     */
    private JsonObject submit(ShopBackend.Call c) {
        List<JsonObject> lines = book.pricedGoods(c);
        JsonObject address = book.address(c.user, c.str("addressid"));
        if (address == null) throw new OrderRoutes.Refused("请选择收货地址");
        BigDecimal goods = OrderRoutes.subtotal(lines), saving = book.useCoupon(c.user, c.str("couponid"), goods);
        JsonObject order = book.newOrder(c.user, lines, address, 0, OrderRoutes.now());
        BigDecimal price = money(s(order, "price")).subtract(saving);
        order.addProperty("status", price.signum() > 0 ? 0 : 1);
        order.addProperty("couponid", c.str("couponid"));
        order.addProperty("couponprice", text(saving));
        order.addProperty("price", text(price));
        if (c.str("fromcart").equals("1")) {
            List<String> ids = checkout.remove(c.user.id);
            if (ids != null) cart(c.user).removeIf(line -> ids.contains(s(line, "id")));
        }
        return ok(OrderRoutes.placed(order));
    }

    // ---- orders ----

    /** GlobalOrderManageBean.ListBean. */
    private JsonObject listItem(JsonObject o) {
        JsonObject v = book.common(o);
        v.addProperty("ordersn", s(o, "ordersn"));
        v.addProperty("statusstr", OrderRoutes.STATUS_TEXT[o.get("status").getAsInt() + 1]);
        v.addProperty("iscomment", OrderRoutes.integer(s(o, "iscomment")));
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject(), g = new JsonObject();
            for (String key : new String[]{"id", "goodsid", "price", "total"}) g.add(key, line.get(key));
            g.addProperty("skuName", s(line, "title"));
            g.addProperty("mainImages", s(line, "thumb"));
            goods.add(g);
        }
        v.add("goods", goods);
        return v;
    }

    /** {id}: GlobalOrderDetailsBean. */
    private JsonObject orderDetail(ShopBackend.Call c) {
        JsonObject o = book.order(c, c.str("id")), v = listItem(o);
        v.add("goods_list", v.remove("goods"));
        for (String key : new String[]{"goodsprice", "paytime"}) v.addProperty(key, s(o, key));
        v.addProperty("shippingFee", s(o, "dispatchprice"));
        v.add("address", o.get("address"));
        v.addProperty("canrefund", 0);
        v.addProperty("canreturn", 0);
        return ok(v);
    }

    /** {id, level (stars), content, images}: the member's comment on each goods of a finished order, once. */
    private JsonObject comment(ShopBackend.Call c) {
        book.rate(c.user, book.order(c, c.str("id")), comments, Math.round(ShopRoutes.number(c.body, "level")), c.str("content"),
                c.str("images"));
        return ok(new JsonObject());
    }

    /** {refundid, orderid}: the member has the goods the shop sent in exchange: the request is done. */
    private JsonObject receive(ShopBackend.Call c) {
        JsonObject order = book.order(c, c.str("orderid")), r = book.refundOfOrder(order);
        if (r.get("refundstatus").getAsInt() != 5) throw new OrderRoutes.Refused("商家尚未发出换货");
        r.addProperty("refundstatus", 1);
        book.mark(order, "", r, false);
        return ok(new JsonObject());
    }

    /** An address of the global mall also names the ID card its parcels clear customs with (number and name needed). */
    private JsonObject saveAddress(ShopBackend.Call c) {
        if (c.str("IDName").isEmpty()) throw new OrderRoutes.Refused("请填写身份证姓名");
        if (!c.str("IDNum").matches("\\d{17}[\\dXx]")) throw new OrderRoutes.Refused("请填写正确的身份证号码");
        return book.saveAddress(c, ID_CARD);
    }
}

/*
 * Builds and sends the app's requests to one server script, where the r query parameter in each
 * URL picks the route, such as member.cart.update or order.create. Each public static method fills
 * a fresh fastjson JSONObject with its fields, turns it into a JSON string with a new Gson, and
 * passes that string with the application/json; charset=utf-8 media type down a fixed call chain
 * that ends by taking the caller's callback. Most chains start with post() and go through
 * commonParam, which adds the stored token, the app version code and device details. Six account
 * calls add only the version and device pairs, and four balance calls add only the token. The
 * class has no fields, so calls share no state beyond what AppContext returns when each chain is
 * built.
 */
package com.elvezo.fighting_social_benefits.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.zhy.http.okhttp.a_2;

import java.util.List;

import okhttp3.MediaType;

public class ShopApi {

    //公共请求
    private static com.zhy.http.okhttp.a.c post() {
        // Every request chain in the class begins from the value returned here, so a change to how
        // requests start only needs to be made in this one place.
        return a_2.d();
    }

    // 设置地址并添加登录令牌及设备信息请求头
    private static com.zhy.http.okhttp.a.c commonParam(com.zhy.http.okhttp.a.c request, String url) {
        // The pairs after the URL are read fresh on each call: the token from AppContext, the
        // version code made into a decimal string by String.valueOf, the device id from the
        // project's AppUtils, and the model and SDK version name from the utility library's
        // DeviceUtils. Nothing is cached, so a token stored after login is picked up by the next
        // chain built. The project's AppUtils is imported by its short name, so the library class
        // of the same name has to be written out in full for the version code. Callers chain the
        // media type, the body and the callback onto the value returned here.
        return request
                .a(url)
                .a("Authorization", AppContext.getInstance().getToken())
                .a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName());
    }

    /**
     * 金豆明细
     */
    public static void getGoldBeanDetail(int type, int currentPage, LoadingCallback callback) {
        // Both ints become JSON numbers. For example, type 2 on page 1 gives a body holding
        // "type":2 and "page":1. The JSONObject does not promise that keys appear in the order of
        // the put calls, so nothing should rely on key order in the body.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("page", currentPage);
        // MediaType.parse on this literal gives the JSON content type with UTF-8. Gson writes the
        // JSONObject's entries as one JSON object. This same tail is copied into every other
        // request method, so a change to how bodies are encoded has to be made in each copy.
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.gold.gbDetail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 商城模块
     * 获取活动商品分类
     */
    public static void getCategoryActivity(String type, LoadingCallback callback) {
        // The String type argument is sent under the key id, so it goes out as a quoted JSON
        // string and not as a number, even when it holds digits.
        JSONObject param = new JSONObject();
        param.put("id", type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=shop.category.getActivity").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取活动商品
     */
    public static void getGoodsListByActivity(int currentPage, String activityID, String order, String by, com.zhy.http.okhttp.b.c callback) {
        // This route, goods.get_list, is shared with getRecommendedGoods, getGoodsByCategory,
        // getGoodsBySubCategory and getGoodsBySearch. Those methods differ only in which filter
        // keys they put. This one sends activity_id together with the order and by sort fields,
        // all as strings, plus page as a number.
        JSONObject param = new JSONObject();
        param.put("page", currentPage);
        param.put("activity_id", activityID);
        param.put("order", order);
        param.put("by", by);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 拼博币模块
     * 获取拼博币历史
     */
    public static void getTicketTrend(com.zhy.http.okhttp.b.c callback) {
        // No fields are put, so the serialized body is just an empty object, {}.
        JSONObject param = new JSONObject();
        // Unlike commonParam, this chain passes only the URL and the Authorization token. No
        // version or device pairs go with this request; routing it through commonParam would add
        // them.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.getTicketTrend")
                .a("Authorization", AppContext.getInstance().getToken())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 拼博币转换为金豆
     */
    public static void convertTicketToPbb(String num, com.zhy.http.okhttp.b.c callback) {
        // num stays a String, so an amount entered as 100 is sent as "100" in quotes. Nothing here
        // parses or range-checks it, so any numeric validation must happen before this call.
        JSONObject param = new JSONObject();
        param.put("num", num);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.ticketConversionPbb").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取拼博币转换为金豆记录
     */
    public static void getPbbLog(int type, int currentPage, com.zhy.http.okhttp.b.c callback) {
        // Both values are ints and go out as JSON numbers. For example, type 1 on page 3 gives
        // "type":1 and "page":3 in the body.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("page", currentPage);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.pbbLog").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 金豆转换为拼博币
     */
    public static void convertTicket(String num, com.zhy.http.okhttp.b.c callback) {
        // Sends the same single num string as convertTicketToPbb, but to the conversionTicket
        // route.
        JSONObject param = new JSONObject();
        param.put("num", num);
        // As in getTicketTrend, only the token pair follows the URL here. The version and device
        // pairs that commonParam adds are not sent.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.conversionTicket")
                .a("Authorization", AppContext.getInstance().getToken())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取金豆转换为拼博币记录
     */
    public static void getConversionTicketLog(int type, int currentPage, com.zhy.http.okhttp.b.c callback) {
        // Same body shape as getPbbLog, a numeric type and page, but sent to the
        // conversionTicketLog route.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("page", currentPage);
        // This is another chain that carries only the token after the URL and skips commonParam.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.conversionTicketLog")
                .a("Authorization", AppContext.getInstance().getToken())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 金豆转账
     */
    public static void sendGoldTicket(String mobile, String num, int type, com.zhy.http.okhttp.b.c callback) {
        // mobile and num pass through as strings and type as a number. No trimming or format check
        // is done on the phone number or the amount.
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("num", num);
        param.put("type", type);
        // The route name is used exactly as written, and the chain carries only the token pair
        // after the URL, like the other hand-built finance chains.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.gold.tciket")
                .a("Authorization", AppContext.getInstance().getToken())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 轮播图
     */
    public static void getSlideshow(int flag, BaseJsonCallback callback) {
        // The int flag is sent under the key type as a JSON number.
        JSONObject param = new JSONObject();
        param.put("type", flag);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=shop.slideshow").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 购买商品获取淘宝链接
      */
    public static void goTaobaoPay(String goodsId, LoadingCallback callback) {
        // The goods id travels under num_iid, the same key addCollection uses.
        // getTaobaoGoodsDetail sends its id under goodsid instead, so the two cannot share one
        // parameter map.
        JSONObject param = new JSONObject();
        param.put("num_iid", goodsId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.detail.goPay").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 淘宝客我的收藏
     */
    public static void getCollection(int page, LoadingCallback callback) {
        // Only the page number is sent. The page size is left to the server, unlike
        // getAddressList, which fixes it.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.collection").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 添加/取消收藏
     * @param goodsId
     * @param status
     */
    public static void addCollection(String goodsId, int status, LoadingCallback callback) {
        // One route serves both directions named in the doc comment. The int status goes out
        // unchanged as isfavorite, next to the goods id under num_iid.
        JSONObject param = new JSONObject();
        param.put("num_iid", goodsId);
        param.put("isfavorite", status);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.collection.add").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取热门搜索
     */
    public static void getSearchKeywords(LoadingCallback callback) {
        // No fields are put, so the keywords request carries an empty JSON object as its body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.index.getKeyword").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取分享图片以及信息
     */
    public static void getSharePicture(String ssName, String sTxt, String sLogo, String sUrl, String price, String sPrice, String qPirce, LoadingCallback callback) {
        // Seven strings go out under seven keys. The price fields stay strings, so their decimal
        // format is exactly what the caller passes, and any null value is dropped from the body.
        JSONObject param = new JSONObject();
        param.put("text",ssName);
        param.put("logo",sTxt);
        param.put("url",sLogo);
        param.put("num_iid",sUrl);
        param.put("coupon_zk_money",price);
        param.put("zk_final_price_wap",sPrice);
        param.put("coupon_money",qPirce);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.grant.gatSharePicture").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取淘宝商品详情
     * @param goodsId
     * @param rate
     */
    public static void getTaobaoGoodsDetail(String goodsId, String rate, LoadingCallback callback) {
        // rate goes out as tk_rate in string form, so a value such as "12.5" reaches the server
        // with its formatting unchanged.
        JSONObject param = new JSONObject();
        param.put("goodsid", goodsId);
        param.put("tk_rate", rate);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.detail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取淘宝客商品
     */
    public static void getTaobaoGoods(int page, String tagID, String keywords, String price, String status, String order, String type, BaseJsonCallback callback) {
        // This shares the tbguests.index.getGoods route with getTaobaoGoodsPage, which sends only
        // page. This variant adds the filter and sort keys. Gson by default skips map entries
        // whose value is null, so a null argument leaves its key out of the body instead of
        // sending null.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("price", tagID);
        param.put("sale", keywords);
        param.put("coupon", price);
        param.put("keywords", status);
        param.put("typeid", order);
        param.put("type", type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.index.getGoods").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取淘宝客首页
     */
    public static void getTaobaoIndex(BaseJsonCallback callback) {
        // The index call puts no fields, so its body is an empty object.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.index").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 分页获取淘宝客首页商品
     */
    public static void getTaobaoGoodsPage(int page, BaseJsonCallback callback) {
        // Only page is sent to the same route as getTaobaoGoods, so the server receives no filter
        // keys at all, rather than empty ones.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=tbguests.index.getGoods").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 拼博思
     * 确认收货(退货订单专用)
     * @param id
     */
    public static void confirmRefundReceipt(String id, String nid, LoadingCallback callback) {
        // Both ids are needed: id goes out as refundid and nid as orderid. cancelRefund uses the
        // same pair of keys on a different route.
        JSONObject param = new JSONObject();
        param.put("refundid", id);
        param.put("orderid", nid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.refund.receive").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 提交退货物流信息（或者修改信息）
     * @param id
     */
    public static void submitRefundExpress(String id, String comName, String code, String mid, LoadingCallback callback) {
        // mid is sent as express, next to comName under expresscom and code under expresssn. A
        // second call with new values goes to the same route, which the doc comment says also
        // handles changes.
        JSONObject param = new JSONObject();
        param.put("refundid", id);
        param.put("expresscom", comName);
        param.put("expresssn", code);
        param.put("express", mid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.refund.express").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 拼博思
     * 取消退货申请
     * @param id
     */
    public static void cancelRefund(String id, String nid, LoadingCallback callback) {
        // The body has the same refundid and orderid pair as confirmRefundReceipt. Only the route,
        // refund.cancel, tells the two requests apart.
        JSONObject param = new JSONObject();
        param.put("refundid", id);
        param.put("orderid", nid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.refund.cancel").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 拼博思
     * 获取退货订单
     * @param id
     */
    public static void getRefund(String id, LoadingCallback callback) {
        // The single id argument is sent under orderid, not id.
        JSONObject param = new JSONObject();
        param.put("orderid", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.refund").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 拼博思
     * 提交退货申请
     * @param id
     * @param price
     * @param type
     * @param content
     * @param images
     * @param reason
     */
    public static void submitRefundRequest(String id, String price, int type, String content, String images, String reason, LoadingCallback<String> callback) {
        // type is the only numeric field and goes out as rtype. images is a single string, so
        // several images have to be combined into that one value by the caller.
        JSONObject param = new JSONObject();
        param.put("orderid", id);
        param.put("price", price);
        param.put("rtype", type);
        param.put("content", content);
        param.put("images", images);
        param.put("reason", reason);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.refund.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 红包动态
     *** @param money
     *** @param num
     */
    public static void warmLocal(int money, int num, com.zhy.http.okhttp.b.c callback) {
        // Both int arguments become JSON numbers in the body.
        JSONObject param = new JSONObject();
        param.put("id", money);
        param.put("bonusid", num);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.warmLocal").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取高返商品
     *** @param page
     */
    public static void getVipGoods(int page, BaseJsonCallback callback) {
        // Only the page number is sent to the vipGoods route.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.vipGoods").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-修改购物车
     *** @param cartId： 购物车ID
     *** @param count： 商品数量
     *** @param specId： 商品规格ID
     */
    public static void updateCartItem(String cartId, String count, String specId, BaseJsonCallback callback) {
        // All three values are strings, so a count of 3 goes out as "3" under total. submitCart
        // sends total as a number, so the two cart calls encode quantity differently.
        JSONObject param = new JSONObject();
        param.put("id", cartId);
        param.put("total", count);
        param.put("option_id", specId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.cart.update").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-移除购物车
     *** @param cartIds： 购物车ID集合
     */
    public static void removeCartItems(List<String> cartIds, LoadingCallback callback) {
        // Gson writes the list as a JSON array, so ids "5" and "8" give "ids":["5","8"]. An empty
        // list gives an empty array, and a null list drops the key.
        JSONObject param = new JSONObject();
        param.put("ids", cartIds);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.cart.remove").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-提交购物车
     *** @param cartIds： 购物车ID集合
     */
    public static void submitCartItems(List<String> cartIds, LoadingCallback callback) {
        // The body has the same array-of-ids shape as removeCartItems, sent to the cart.submit
        // route.
        JSONObject param = new JSONObject();
        param.put("ids", cartIds);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.cart.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-获取购物车列表
     */
    public static void getCartList(LoadingCallback callback) {
        // An empty body is enough here; the token pair added by commonParam is the only thing that
        // varies between users.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.cart.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取关注列表
     *** @param page
     */
    public static void getAttentionList(int page, com.zhy.http.okhttp.b.c callback) {
        // Only page is sent; it goes out as a JSON number.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.getMyAttentionList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 提现
     *** @param num： 提现数量
     */
    public static void withdraw(String num, com.zhy.http.okhttp.b.c callback) {
        // The amount stays a string under num and is sent without parsing or a range check.
        JSONObject param = new JSONObject();
        param.put("num", num);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.withdraw").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取余额流水记录
     *** @param status
     *** @param page
     */
    public static void getBalanceLog(int status, int page, com.zhy.http.okhttp.b.c callback) {
        // status and page are both numbers. The route is spelled blancelog exactly as the server
        // path is written here.
        JSONObject param = new JSONObject();
        param.put("status", status);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.blancelog").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取提现记录
     *** @param type： 提现平台
     */
    public static void getWithdrawLog(int type, int page, com.zhy.http.okhttp.b.c callback) {
        // type and page go out as numbers under their own names.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.withdrawLog").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取佣金订单
     */
    public static void getCommissionOrders(int type, int page, com.zhy.http.okhttp.b.c callback) {
        // This has the same two-number body as getWithdrawLog, sent to the corders route.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.corders").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 充值金豆
     *** @param num： 充值数量
     *** @param type： 充值平台
     */
    public static void rechargeGold(String num, int type, com.zhy.http.okhttp.b.c callback) {
        // The int type is renamed to pay_type in the body, while num stays a string.
        JSONObject param = new JSONObject();
        param.put("num", num);
        param.put("pay_type", type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.gold.recharge").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 金豆转换
     *** @param num： 消耗金豆数量
     */
    public static void convertGold(String num, com.zhy.http.okhttp.b.c callback) {
        // A single num string is sent to the gold.conversion route.
        JSONObject param = new JSONObject();
        param.put("num", num);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.gold.conversion").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 余额提现
     *** @param applytype： 提现方式
     *** @param money： 提现金额
     *** @param realname： 真实姓名
     *** @param card_number： 身份证号码
     *** @param bankname： 开户行
     *** @param bankcard： 银行卡号
     *** @param bankcard1： 银行卡姓名
     */
    public static void applyBalanceWithdrawal(int applytype, String money, String realname, String card_number, String alipay1, String alipay, String bankname, String bankcard, String bankcard1, com.zhy.http.okhttp.b.c callback) {
        // applytype is the only numeric field. The other values are strings sent as given, and
        // Gson drops any null ones from the body, so fields a given withdrawal type leaves unset
        // do not appear at all.
        JSONObject param = new JSONObject();
        param.put("applytype", applytype);
        param.put("money", money);
        param.put("realname", realname);
        param.put("card_number", card_number);
        param.put("alipay1", alipay);
        param.put("alipay", alipay1);
        param.put("bankname", bankname);
        param.put("bankcard", bankcard);
        param.put("bankcard1", bankcard1);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance.blance").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取金豆流水记录
     *** @param from
     *** @param page
     */
    public static void getGoldRecords(String from, int page, com.zhy.http.okhttp.b.c callback) {
        // The String argument from is sent under the key type. It stays quoted, so "1" goes out as
        // "type":"1" and not as the number 1.
        JSONObject param = new JSONObject();
        param.put("type", from);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.gold").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取已绑定银行卡
     */
    public static void getBankCards(com.zhy.http.okhttp.b.c callback) {
        // No fields are put; the bank list comes from the member.bank route with an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.bank").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取账户信息
     */
    public static void getFinanceInfo(com.zhy.http.okhttp.b.c callback) {
        // No fields are put; the finance route is called with an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.finance").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取团队列表
     *** @param level
     *** @param page: 要请求的页
     */
    public static void getMyTeam(String level, int page, com.zhy.http.okhttp.b.c callback) {
        // level is sent under id as a string, and page as a number.
        JSONObject param = new JSONObject();
        param.put("id", level);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.myTeam").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取用户主页信息
     *** @param user_id:用户ID
     */
    public static void getMemberInfo(String user_id, com.zhy.http.okhttp.b.c callback) {
        // user_id is sent as a string here, while addAttention takes user_id as an int and sends
        // it as a number.
        JSONObject param = new JSONObject();
        param.put("user_id", user_id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.getMemberInfo").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 关注
     *** @param is_switch: 开关
     *** @param user_id:  用户ID
     */
    public static void addAttention(int is_switch, int user_id, com.zhy.http.okhttp.b.c callback) {
        // Both values are ints and are sent unchanged, with is_switch keeping its name in the
        // body.
        JSONObject param = new JSONObject();
        param.put("is_switch", is_switch);
        param.put("user_id", user_id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.addattention").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 视频点赞
     *** @param type
     *** @param local_id：动态ID
     *** @param IsSwitch: 开关
     */
    public static void addVideoCommentPraise(int type, String local_id, int IsSwitch, com.zhy.http.okhttp.b.c callback) {
        // local_id goes out as id, and IsSwitch keeps its capitalised key. addLocalCommentPraise
        // sends the same three keys but takes its id as an int, so that id is a number rather than
        // a string.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("id", local_id);
        param.put("IsSwitch", IsSwitch);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.comment.addpraise").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 创建视频评论
     *** @param type
     *** @param video_id：动态ID
     *** @param content：评论内容
     *** @param commentid：需要回复的评论数字ID
     *** @param replyid：需要回复的回复数字ID
     */
    public static void addVideoComment(int type, String video_id, String content, int commentid, int replyid, com.zhy.http.okhttp.b.c callback) {
        // commentid and replyid are primitive ints, so they cannot be left out. Whatever int the
        // caller passes, 0 included, appears in the body.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("id", video_id);
        param.put("content", content);
        param.put("commentid", commentid);
        param.put("replyid", replyid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.comment.addcomment").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 视频评论列表
     *** @param video_id：动态ID
     *** @param page：评论页数
     */
    public static void getVideoComments(String video_id, int page, com.zhy.http.okhttp.b.c callback) {
        // video_id is sent under id as a string, and page as a number.
        JSONObject param = new JSONObject();
        param.put("id", video_id);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.comment").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 视频接口
     *** @param type
     *** @param cateid:栏目ID
     *** @param userid:  用户ID
     *** @param page：视频页数
     *** @param lat：纬度
     *** @param lng: 经度
     *** @param attention：是否获取同行视频
     */
    public static void getVideoList(int type, int cateid, String userid, int page, String lat, String lng, int attention, com.zhy.http.okhttp.b.c callback) {
        // lat and lng are strings passed through unchanged, while cateid, type, page and attention
        // are numbers. userid is a string and is dropped if null.
        JSONObject param = new JSONObject();
        param.put("cateid", cateid);
        param.put("type", type);
        param.put("userid", userid);
        param.put("page", page);
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("attention", attention);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 生成视频
     *** @param cate_id：分类
     *** @param content：内容
     *** @param goodsid：商品ID
     *** @param bonus_id：红包ID
     *** @param video_id：视频ID
     *** @param video_url：视频地址
     *** @param video_cover_url：视频封面地址
     *** @param longitude：地点经度
     *** @param latitude：地点纬度
     */
    public static void addVideo(String cate_id, String content, String goodsid, String bonus_id, String video_id, String video_url, String video_cover_url, String longitude, String latitude, com.zhy.http.okhttp.b.c callback) {
        // All nine fields are strings. The coordinates use the long keys longitude and latitude. A
        // null goodsid or bonus_id is left out of the body rather than sent as null.
        JSONObject param = new JSONObject();
        param.put("cate_id", cate_id);
        param.put("content", content);
        param.put("goodsid", goodsid);
        param.put("bonus_id", bonus_id);
        param.put("video_id", video_id);
        param.put("video_url", video_url);
        param.put("video_cover_url", video_cover_url);
        param.put("longitude", longitude);
        param.put("latitude", latitude);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.addVideo").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取视频提交授权Key
     */
    public static void getVideoKey(com.zhy.http.okhttp.b.c callback) {
        // An empty body is sent to the getVideoKey route.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.getVideoKey").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 更新会员信息
     *** @param nickname：会员昵称
     *** @param gender：性别
     *** @param avatar：头像
     *** @param birthyear：出生年份
     *** @param signature：个性签名
     *** @param province：省份
     *** @param city：城市
     *** @param area：区域
     */
    public static void updateMember(String nickname, String gender, String avatar, String birthyear, String signature, String province, String city, String area, com.zhy.http.okhttp.b.c callback) {
        // Every profile field is sent on each call. A null field is dropped by Gson, while an
        // empty string is sent as "", so the two reach the server differently.
        JSONObject param = new JSONObject();
        param.put("nickname", nickname);
        param.put("gender", gender);
        param.put("avatar", avatar);
        param.put("birthyear", birthyear);
        param.put("signature", signature);
        param.put("province", province);
        param.put("city", city);
        param.put("area", area);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.updateMember").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 会员中心
     */
    public static void getMemberCenter(BaseJsonCallback callback) {
        // The member centre request carries an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 奖励
     *** @param id：红包项目ID
     *** @param channel
     */
    public static void giveReward(int id, int channel, com.zhy.http.okhttp.b.c callback) {
        // Both ints are sent as numbers under id and channel.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("channel", channel);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=bonusapp.giveAReward").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 开团
     *** @param goods_id：商品ID
     *** @param is_ladder：是否阶梯团
     */
    public static void openGroup(String goods_id, String is_ladder, com.zhy.http.okhttp.b.c callback) {
        // goods_id is renamed to id, and is_ladder stays a string, so a flag such as "1" keeps its
        // quotes.
        JSONObject param = new JSONObject();
        param.put("id", goods_id);
        param.put("is_ladder", is_ladder);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.goods.opengroup").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 发红包
     *** @param pay_money：金额
     *** @param pay_type：支付方式
     *** @param amount：红包数量
     *** @param description：祝福语
     */
    public static void createBonus(String pay_money, int pay_type, String amount, String description, com.zhy.http.okhttp.b.c callback) {
        // pay_type is the only number. pay_money and amount are strings, so their decimal form is
        // whatever the caller formats.
        JSONObject param = new JSONObject();
        param.put("pay_money", pay_money);
        param.put("pay_type", pay_type);
        param.put("amount", amount);
        param.put("description", description);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=bonusapp").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 红包列表
     */
    public static void getBonusList(com.zhy.http.okhttp.b.c callback) {
        // The bonus list is requested with an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=bonusapp.getBonusList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取支付参数
     *** @param id：订单id
     *** @param lv_type
     *** @param pay_type：支付类型
     *** @param credit1：余额
     */
    public static void getPaySignWithCredit(String id, int lv_type, int pay_type, String credit1, LoadingCallback callback) {
        // This uses the same order.get_pay_sign route as getPaySign. The only extra field is the
        // credit1 string; a null credit1 is dropped, which makes the body match getPaySign's.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("lv_type", lv_type);
        param.put("pay_type", pay_type);
        param.put("credit1", credit1);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.get_pay_sign").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取支付参数
     *** @param id：订单id
     *** @param lv_type
     *** @param pay_type：支付类型
     */
    public static void getPaySign(String id, int lv_type, int pay_type, LoadingCallback callback) {
        // id is a string, and lv_type and pay_type are numbers.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("lv_type", lv_type);
        param.put("pay_type", pay_type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.get_pay_sign").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 确认订单信息页
     *** @param goods_id: 商品ID
     *** @param type
     *** @param team_id： 团队id
     *** @param is_ladder： 是否是阶梯团
     *** @param address_id： 收货地址ID
     */
    public static void confirmGroupOrder(String goods_id, int type, String team_id, String is_ladder, String address_id, com.zhy.http.okhttp.b.c callback) {
        // type is the only numeric key; the four ids and is_ladder are strings passed unchanged.
        JSONObject param = new JSONObject();
        param.put("goods_id", goods_id);
        param.put("type", type);
        param.put("team_id", team_id);
        param.put("is_ladder", is_ladder);
        param.put("address_id", address_id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.orders.confirmorder").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取我的拼团订单信息
     *** @param status: 订单状态
     *** @param page: 请求页
     */
    public static void getMyGroups(int status, int page, com.zhy.http.okhttp.b.c callback) {
        // status and page are sent as numbers.
        JSONObject param = new JSONObject();
        param.put("status", status);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.team.getmygroups").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 参团详情
     *** @param team_id: 团队ID
     */
    public static void getMyGroupDetail(String team_id, com.zhy.http.okhttp.b.c callback) {
        // Only team_id is sent, as a string.
        JSONObject param = new JSONObject();
        param.put("team_id", team_id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.team.getmygroupdetail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 拼团商品详情
     *** @param id: 拼团商品ID
     */
    public static void getGroupGoodsDetail(String id, com.zhy.http.okhttp.b.c callback) {
        // The id goes out under id. getOngoingGroups and getGroupGoodsParams send the identical
        // body to other routes.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.goods.detail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 进行中的商品团队
     *** @param id: 拼团商品ID
     */
    public static void getOngoingGroups(String id, com.zhy.http.okhttp.b.c callback) {
        // The body is the same as getGroupGoodsDetail's; only the route, goods.ongoing, differs.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.goods.ongoing").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取拼团团长信息
     *** @param team_id: 团队ID
     */
    public static void getGroupDescription(String team_id, com.zhy.http.okhttp.b.c callback) {
        // team_id is the only field, sent as a string.
        JSONObject param = new JSONObject();
        param.put("team_id", team_id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.goods.groupdesc").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取分类下拼团商品列表
     *** @param page: 请求页
     *** @param category: 拼团分类ID
     */
    public static void getGroupList(int page, String category, com.zhy.http.okhttp.b.c callback) {
        // page is a number and category a string under its own name.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("category", category);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.goods.grouplist").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取拼团分类
     */
    public static void getGroups(com.zhy.http.okhttp.b.c callback) {
        // The category list is requested with an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取配置
     */
    public static void getConfig(BaseJsonCallback callback) {
        // The config request carries no fields.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=index.getConfig").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 阿里云OSS
     */
    public static void getOssKeyUrl(com.zhy.http.okhttp.b.c callback) {
        // An empty body is sent to the getOssKeyUrl route.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=index.getOssKeyUrl").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 本地分类
     */
    public static void getLocalCategories(com.zhy.http.okhttp.b.c callback) {
        // An empty body is sent to the local.cate route.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.cate").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 视频分类
     */
    public static void getVideoCategories(com.zhy.http.okhttp.b.c callback) {
        // An empty body is sent to the video.cate route.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.cate").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 我的评论回复
     *** @param page:评论回复页数
     */
    public static void getMyCommentReplies(int page, com.zhy.http.okhttp.b.c callback) {
        // Only page is sent, as a number.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.comment.getMyCommentReply").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 赞过列表
     *** @param page：点赞页数
     */
    public static void getPraiseList(int page, com.zhy.http.okhttp.b.c callback) {
        // Only page is sent, as a number, to the getPraiseList route.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.comment.getPraiseList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 红包记录列表
     *** @param type
     *** @param page
     */
    public static void getBonusRecords(int type, int page, com.zhy.http.okhttp.b.c callback) {
        // type and page are both sent as numbers.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=bonusapp.getBonusRecordList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    // 空实现，不发送请求
    public static void getFriendDetail(String id, int page, com.zhy.http.okhttp.b.c callback) {}

    /**
     ** 删除本地资讯
     *** @param id：资讯数字ID
     */
    public static void deleteLocal(String id, com.zhy.http.okhttp.b.c callback) {
        // id is sent as a string here, while getLocalComments and getLocalCommentReplies take the
        // id as an int.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.dellocal").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 本地评论回复
     *** @param id：评论数字ID
     *** @param page：评论回复页数
     */
    public static void getLocalCommentReplies(int id, int page, com.zhy.http.okhttp.b.c callback) {
        // id and page are ints. getVideoCommentReplies sends the same two keys to the video
        // comment route.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.comment.getReplyList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 视频评论回复
     *** @param id：评论数字ID
     *** @param page：评论回复页数
     */
    public static void getVideoCommentReplies(int id, int page, com.zhy.http.okhttp.b.c callback) {
        // The body has the same numeric id and page pair as getLocalCommentReplies.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=video.comment.getReplyList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 本地点赞
     *** @param type
     *** @param local_id：资讯ID
     *** @param IsSwitch：开关
     */
    public static void addLocalCommentPraise(int type, int local_id, int IsSwitch, com.zhy.http.okhttp.b.c callback) {
        // All three values are ints, including the id. The addVideoCommentPraise counterpart sends
        // its id as a string.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("id", local_id);
        param.put("IsSwitch", IsSwitch);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.comment.addpraise").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 领取拼手气红包
     *** @param id
     */
    public static void getBonusWin(String id, com.zhy.http.okhttp.b.c callback) {
        // The single id is sent as a string.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=bonusapp.getBonusWin").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 拼团商品参数
     *** @param id：拼团商品ID
     */
    public static void getGroupGoodsParams(String id, com.zhy.http.okhttp.b.c callback) {
        // The body is the same single id as getGroupGoodsDetail, sent to goods.params.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=groups.goods.params").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 本地评论列表
     *** @param id：资讯ID
     *** @param page：评论页数
     */
    public static void getLocalComments(int id, int page, com.zhy.http.okhttp.b.c callback) {
        // Both id and page are ints and go out as numbers.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.comment").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取资讯内容
     *** @param id：资讯数字ID
     */
    public static void getLocalInfo(String id, com.zhy.http.okhttp.b.c callback) {
        // The single id is sent as a string.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.getlocalinfo").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 创建本地评论
     *** @param type
     *** @param local_id：动态ID
     *** @param content：评论内容
     *** @param commentid：需要回复的评论数字ID
     *** @param replyid：需要回复的回复数字ID
     */
    public static void addLocalComment(int type, int local_id, String content, int commentid, int replyid, com.zhy.http.okhttp.b.c callback) {
        // This mirrors addVideoComment, except that local_id is an int and so the id goes out as a
        // number. commentid and replyid are again always present.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("id", local_id);
        param.put("content",content);
        param.put("commentid", commentid);
        param.put("replyid", replyid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.comment.addcomment").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取拼手气列表
     *** @param id：红包id
     *** @param is_switch：页数
     */
    public static void getWinBonusList(String id, int is_switch, com.zhy.http.okhttp.b.c callback) {
        // The int named is_switch is sent under the key page, and id as a string.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("page", is_switch);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=bonusapp.getWinBonusList").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 重置密码
     *
     * @param oldPassword: 原始密码
     * @param newPassword: 新密码
     */
    public static void resetPassword(String oldPassword, String newPassword, LoadingCallback callback) {
        // type is the fixed string "1", so the body holds "type":"1" in quotes, which differs from
        // an int 1. Both passwords are sent exactly as given.
        JSONObject param = new JSONObject();
        param.put("type", "1");
        param.put("password", oldPassword);
        param.put("new_password", newPassword);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.resetpassword").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 更改手机号
     *** @param newMobile：新手机号
     *** @param code：验证码
     *** @param password：密码
     */
    public static void changeMobile(String newMobile, String code, String password, LoadingCallback callback) {
        // The new number, the code and the password are all strings sent unchanged.
        JSONObject param = new JSONObject();
        param.put("new_mobile", newMobile);
        param.put("code", code);
        param.put("password", password);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.changemobile").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取验证码
     *** @param mobile：手机号
     *** @param action
     */
    public static void requestSmsCode(String mobile, String action, LoadingCallback callback) {
        // action passes through unchanged as a string next to the mobile number.
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("action", action);
        // There is no Authorization pair here, only the version and device pairs, so this call
        // does not depend on AppContext holding a token.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.getsmscode").a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 注册账号
     *** @param mobile：手机号
     *** @param password：账户密码
     *** @param code：验证码
     *** @param referrer：推荐人
     */
    public static void registerAccount(String mobile, String password, String code, String referrer, LoadingCallback callback) {
        // Four strings are sent unchanged, including referrer, which is dropped if null.
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("password", password);
        param.put("code", code);
        param.put("referrer", referrer);
        // This uses the same token-free pairs as requestSmsCode.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.register").a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 手机号登录
     *** @param mobile：手机号
     *** @param pwd：账户密码
     */
    public static void loginWithPassword(String mobile, String pwd, LoadingCallback callback) {
        // The body holds only mobile and pwd. loginWithWechat uses the same account.login route
        // and adds login_type "1".
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("pwd", pwd);
        // No token pair is sent, only the version and device pairs.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.login")
                .a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 微信快捷登录
     *** @param openid：微信openId
     *** @param nickname：微信名称
     *** @param avatar：头像
     *** @param unionid：微信unionid
     */
    public static void loginWithWechat(String openid, String nickname, String avatar, String unionid, String token, NetErrorCallback callback) {
        // login_type is the fixed string "1", which is what sets this body apart from
        // loginWithPassword's on the same route. This method also takes a NetErrorCallback rather
        // than a LoadingCallback.
        JSONObject param = new JSONObject();
        param.put("login_type", "1");
        param.put("openid", openid);
        param.put("nickname", nickname);
        param.put("avatar", avatar);
        param.put("unionid", unionid);
        param.put("token", token);
        // As with the other login calls, the chain carries the version and device pairs but no
        // token.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.login")
                .a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 微信登录
     *** @param mobile：手机号
     *** @param code：验证码
     *** @param openid：微信openId
     *** @param referrer：推荐人
     *** @param pwd：账户密码
     */
    public static void oauthLogin(String mobile, String code, String openid, String token, String referrer, String pwd, LoadingCallback callback) {
        // This sends login_type "1" like loginWithWechat, plus the mobile, code, referrer and
        // password strings.
        JSONObject param = new JSONObject();
        param.put("login_type", "1");
        param.put("mobile", mobile);
        param.put("code", code);
        param.put("openid", openid);
        param.put("token", token);
        param.put("referrer", referrer);
        param.put("pwd", pwd);
        // Version and device pairs only, with no token, on the oauthlogin route.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.oauthlogin")
                .a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 忘记密码
     *** @param mobile：手机号
     *** @param code：验证码
     *** @param password：新密码
     */
    public static void forgetPassword(String mobile, String code, String password, LoadingCallback callback) {
        // The three strings are sent unchanged under mobile, code and password.
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("code", code);
        param.put("password", password);
        // No token pair is sent, matching the other account calls that skip commonParam.
        post().a("https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=account.forget")
                .a("version", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()))
                .a("devices-Number", AppUtils.getDeviceId())
                .a("devices-Name", DeviceUtils.getModel())
                .a("devices-Version-Number", DeviceUtils.getSDKVersionName())
                .a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 微信解绑/绑定
     *** @param type
     *** @param openid：微信openId
     *** @param unionid：微信unionid
     */
    public static void bindWechat(int type, String openid, String unionid, BaseJsonCallback callback) {
        // The int type is sent unchanged next to the two id strings.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("openid", openid);
        param.put("unionid", unionid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.bindwx").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 拼博汇
     *** @param type
     *** @param uId：分类ID
     *** @param textId：用户ID
     *** @param page：请求页数
     */
    public static void getLocalList(int type, String uId, String textId, int page, com.zhy.http.okhttp.b.c callback) {
        // uId goes out as cateid and textId as userid, matching the doc comment. type and page are
        // numbers.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("cateid", uId);
        param.put("userid", textId);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 创建内容
     *** @param content：描述
     *** @param images：图片
     *** @param goodsId：商品ID
     *** @param cateId：分类ID
     *** @param spec：规格商品信息
     *** @param lng：地点经度
     *** @param lat：地点纬度
     *** @param bonusId：红包ID
     */
    public static void addLocal(String content, String images, String goodsId, String cateId, JSONObject spec, String lng, String lat, String bonusId, com.zhy.http.okhttp.b.c callback) {
        // spec is itself a JSONObject, which Gson writes as a nested object, so a spec holding
        // size L appears as "spec":{"size":"L"}. lng and lat are renamed to longitude and
        // latitude.
        JSONObject param = new JSONObject();
        param.put("content", content);
        param.put("images", images);
        param.put("goodsid", goodsId);
        param.put("cateid", cateId);
        param.put("spec", spec);
        param.put("longitude", lng);
        param.put("latitude", lat);
        param.put("bonusid", bonusId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=local.addlocal").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取一级商品分类
     */
    public static void getHomeCategories(BaseJsonCallback callback) {
        // id is the fixed string "0" and isNewClass the string "1". getHomeCategory uses the same
        // route, so getHomeCategory("0", callback) sends an identical body.
        JSONObject param = new JSONObject();
        param.put("id", "0");
        param.put("isNewClass", "1");
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=shop.category.gethomecat").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取二级商品分类
     *** @param id：商品分类ID
     */
    public static void getHomeCategory(String id, BaseJsonCallback callback) {
        // Only the caller's id differs from getHomeCategories; isNewClass stays the string "1".
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("isNewClass", "1");
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=shop.category.gethomecat").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取推荐商品
     */
    public static void getRecommendedGoods(int page, BaseJsonCallback callback) {
        // isrecommand is the int 1, so it goes out unquoted as a number.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("isrecommand", 1);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 根据分类id获取商品列表
     *** @param page：请求的页
     *** @param categoryId：商品分类ID
     */
    public static void getGoodsByCategory(int page, String categoryId, BaseJsonCallback callback) {
        // The category id is sent under cate, which is how this call differs from the other
        // goods.get_list callers.
        JSONObject param = new JSONObject();
        param.put("cate", categoryId);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取搜索商品列表
     *** @param keywords：搜索关键字
     *** @param page：请求的页
     */
    public static void getGoodsBySearch(String keywords, int page, com.zhy.http.okhttp.b.c callback) {
        // keywords is the filter key here and is dropped if null, which would leave only page.
        JSONObject param = new JSONObject();
        param.put("keywords", keywords);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 根据二级分类id获取商品列表
     *** @param page：请求的页
     *** @param subCategoryId：二级商品分类ID
     */
    public static void getGoodsBySubCategory(int page, String subCategoryId, BaseJsonCallback callback) {
        // The sub-category id is sent under acate, unlike getGoodsByCategory's cate.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("acate", subCategoryId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取收货地址列表
     *** @param page
     */
    public static void getAddressList(int page, BaseJsonCallback callback) {
        // page_size is fixed at 10, so page 3 sends "page":3 and "page_size":10.
        // getGpsMallAddresses sends no page size.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("page_size", 10);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.address").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 删除收货地址信息
     *** @param addressId：收货地址ID
     */
    public static void deleteAddress(String addressId, LoadingCallback callback) {
        // The address id is sent under id as a string.
        JSONObject param = new JSONObject();
        param.put("id", addressId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.address.delete").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 提交收货地址
     ** @param true_name：收货人姓名
     ** @param phone：收货人手机
     ** @param provice：收货人省
     ** @param city：收货人城市
     ** @param district：收货人区
     ** @param detailed_address：收货地址描述
     ** @param checked：是否默认地址
     ** @param addressId：收货地址ID，为空时不传
     */
    public static void submitAddress(String true_name, String phone, String provice, String city, String district, String detailed_address, String checked, String addressId, LoadingCallback callback) {
        // Seven strings are mapped to the server's names, for example true_name to realname,
        // district to area and checked to is_default.
        JSONObject param = new JSONObject();
        param.put("realname", true_name);
        param.put("mobile", phone);
        param.put("province", provice);
        param.put("city", city);
        param.put("area", district);
        param.put("address", detailed_address);
        param.put("is_default", checked);
        // TextUtils.isEmpty is true for both null and "", so either one leaves id out of the
        // request. A non-empty value such as "17" adds "id":"17", so the request names that
        // address.
        if (!TextUtils.isEmpty(addressId)) {
            param.put("id", addressId);
        }
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.address.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取商品详情
     *** @param id：商品ID
     */
    public static void getGoodsDetail(String id, LoadingCallback callback) {
        // The single id is sent as a string.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.detail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取订单列表
     *
     * @param page
     * @param status  状态
     * @param lv_type
     */
    public static void getOrderCategory(int page, String status, int lv_type, BaseJsonCallback callback) {
        // status is a string and lv_type a number. getOrderDetail also carries lv_type.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("status", status);
        param.put("lv_type", lv_type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.order_category").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取订单详情
     *
     * @param id     订单id
     * @param typeId 订单详情状态
     * @param lv_type
     */
    public static void getOrderDetail(String id, String typeId, int lv_type, LoadingCallback callback) {
        // typeId is renamed to type_id; id stays a string and lv_type a number.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("type_id", typeId);
        param.put("lv_type", lv_type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.order_detail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 删除订单
     *
     * @param orderId 订单id
     */
    public static void deleteOrder(String orderId, LoadingCallback callback) {
        // userdeleted is always the string "1", in quotes, next to the order id.
        JSONObject param = new JSONObject();
        param.put("id", orderId);
        param.put("userdeleted", "1");
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.op.delete").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 取消订单
     *
     * @param orderId 订单id
     */
    public static void cancelOrder(String orderId, LoadingCallback callback) {
        // The body has the same single id as finishOrder; only the op.cancel route differs.
        JSONObject param = new JSONObject();
        param.put("id", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.op.cancel").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 完成订单
     *
     * @param orderId 订单id
     */
    public static void finishOrder(String orderId, LoadingCallback callback) {
        // The body has the same single id as cancelOrder, sent to op.finish.
        JSONObject param = new JSONObject();
        param.put("id", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.op.finish").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 订单退款信息
     * 主订单
     *
     * @param orderId 订单id
     */
    public static void requestOrderRefund(String orderId, LoadingCallback callback) {
        // The main-order refund routes key the order as orderid. The single_refund routes use id,
        // so the same value needs a different key depending on the order type.
        JSONObject param = new JSONObject();
        param.put("orderid", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.refund").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 订单退款信息
     * 子订单
     *
     * @param orderId 订单id
     */
    public static void requestSingleRefund(String orderId, LoadingCallback callback) {
        // The key is id here, unlike requestOrderRefund's orderid.
        JSONObject param = new JSONObject();
        param.put("id", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.single_refund").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 申请退款
     * 主订单
     */
    public static void submitOrderRefund(int type, String reason, String text, String formatOrderPrice, String older, String orderId, LoadingCallback<String> callback) {
        // formatOrderPrice goes out as price in string form, and type as rtype. The order is keyed
        // as orderid on this main-order route.
        JSONObject param = new JSONObject();
        param.put("rtype", type);
        param.put("reason", reason);
        param.put("content", text);
        param.put("price", formatOrderPrice);
        param.put("orderid", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.refund.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 申请退款
     * 子订单
     */
    public static void submitSingleRefund(int type, String reason, String text, String formatOrderPrice, String older, String orderId, LoadingCallback callback) {
        // This has the same fields as submitOrderRefund, but the order is keyed as id on the
        // single_refund route.
        JSONObject param = new JSONObject();
        param.put("rtype", type);
        param.put("reason", reason);
        param.put("content", text);
        param.put("price", formatOrderPrice);
        param.put("id", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.single_refund.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 取消订单退款
     * 主订单
     *
     * @param orderId 退款id
     * @param orderID 订单id
     */
    public static void cancelOrderRefund(String orderId, String orderID, LoadingCallback callback) {
        // orderId is sent as refundid and orderID as orderid. The two parameter names differ only
        // in case, so swapped arguments would not stand out at the call site.
        JSONObject param = new JSONObject();
        param.put("refundid", orderId);
        param.put("orderid", orderID);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.refund.cancel").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 取消订单退款
     * 子订单
     *
     * @param orderId 订单id
     */
    public static void cancelSingleRefund(String orderId, LoadingCallback callback) {
        // Only id is sent to single_refund.cancel.
        JSONObject param = new JSONObject();
        param.put("id", orderId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.single_refund.cancel").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 提交退货物流信息
     * 主订单
     *
     * @param express
     * @param expressCom
     * @param expressSn
     * @param refundId
     */
    public static void getExpress(String express, String expressCom, String expressSn, String refundId, LoadingCallback callback) {
        // On this main-order route the refund is keyed as refundid, with the express fields as
        // strings.
        JSONObject param = new JSONObject();
        param.put("express", express);
        param.put("expresscom", expressCom);
        param.put("expresssn", expressSn);
        param.put("refundid", refundId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.refund.express").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 提交退货物流信息
     * 子订单
     *
     * @param express
     * @param expressCom
     * @param expressSn
     * @param refundId
     */
    public static void submitSingleRefundExpress(String express, String expressCom, String expressSn, String refundId, LoadingCallback callback) {
        // This has the same express fields as getExpress, but the refund is keyed as id on the
        // single_refund route.
        JSONObject param = new JSONObject();
        param.put("express", express);
        param.put("expresscom", expressCom);
        param.put("expresssn", expressSn);
        param.put("id", refundId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.single_refund.express").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取订单支付信息
     *
     * @param id
     */
    public static void payGoodsDetail(String id, LoadingCallback callback) {
        // The single id is sent to the goods.detail.pay route.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.detail.pay").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取商品规格选择信息
     *
     * @param id
     */
    public static void getGoodsPicker(String id, LoadingCallback callback) {
        // The single id is sent to goods.picker.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.picker").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 添加到购物车
     *
     * @param id       商品ID
     * @param spec_id  规格ID
     * @param giftId   赠品ID
     * @param goodsNum 商品数量
     */
    public static void submitCart(String id, String spec_id, String giftId, int goodsNum, LoadingCallback callback) {
        // goodsNum is an int, so total goes out as a number here, while updateCartItem sends total
        // as a string. The ids are renamed to option_id and gift_id.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("option_id", spec_id);
        param.put("gift_id", giftId);
        param.put("total", goodsNum);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.cart.add").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 查询赠品
     *
     * @param id 商品id
     */
    public static void getGoodsQueryGift(String id, LoadingCallback callback) {
        // The single id is sent to the querygift route.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.detail.querygift").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 获取商品评论
     *
     * @param page
     * @param id    商品id
     * @param level 评论等级
     */
    public static void getGoodsComments(int page, String id, String level, LoadingCallback callback) {
        // level stays a string and page a number. getGpsMallComments sends the same three keys to
        // its own route.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("level", level);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=goods.detail.get_comment_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 创建订单，bean为空时从购物车创建
     */
    public static void createOrder(GoodsBean bean, LoadingCallback callback) {
        // fromcart is a number here, 0 or 1, while submitOrder sends it as the caller's string.
        JSONObject param = new JSONObject();
        // With a bean, the body names one product: id, giftid, optionid and total from its fields,
        // with fromcart 0. With null, only fromcart 1 is sent.
        if (bean != null) {
            param.put("id", bean.id);
            param.put("giftid", bean.gift_id);
            param.put("optionid", bean.option_id);
            param.put("total", bean.buynumber);
            param.put("fromcart", 0);
        } else {
            param.put("fromcart", 1);
        }
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.create").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 提交订单
     */
    public static void submitOrder(String totalPrice, GoodsBean bean, List carGoods, String fromCart, String couponID, int useIntegral, String integral, String addressID, String remark, int selfPick, String userName, String userTel, LoadingCallback callback) {
        // Fields are renamed on the way out, for example totalPrice to real_price, couponID to
        // couponid and addressID to addressid.
        JSONObject param = new JSONObject();
        // bean supplies only the gift id, and only when it is non-null; the product lines travel
        // in carGoods.
        if (bean != null) {
            param.put("giftid", bean.gift_id);
        }
        param.put("fromcart", fromCart);
        param.put("real_price", totalPrice);
        // carGoods is a raw List, so Gson writes each element by its runtime type.
        param.put("goods", carGoods);
        param.put("couponid", couponID);
        // useIntegral is an int sent as deduct, while integral is a string sent as deduct2.
        param.put("deduct", useIntegral);
        param.put("deduct2", integral);
        param.put("addressid", addressID);
        param.put("remark", remark);
        // selfPick is an int under contype, and the pickup name and phone go out as
        // carrier_realname and carrier_mobile.
        param.put("contype", selfPick);
        param.put("carrier_realname", userName);
        param.put("carrier_mobile", userTel);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.create.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 申请分享海报图片
     */
    public static void getPoster(LoadingCallback callback) {
        // The poster request carries an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.poster").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 查询可用优惠券
     */
    public static void queryCoupons(Object carGoods, LoadingCallback callback) {
        // type and money are both fixed at the number 0. carGoods is typed as Object, so its JSON
        // shape depends on the value passed.
        JSONObject param = new JSONObject();
        param.put("type", 0);
        param.put("money", 0);
        param.put("goods", carGoods);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=sale.coupon.util.query").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 支付优惠券订单
     */
    public static void payCouponDetail(String id, LoadingCallback callback) {
        // Only id is sent; payCouponDetailWithType adds pay_type on the same route.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=sale.coupon.detail.pay").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     * 支付优惠券订单
     */
    public static void payCouponDetailWithType(String id, int type, LoadingCallback callback) {
        // This is the same route and id as payCouponDetail, plus pay_type as a number.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("pay_type", type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=sale.coupon.detail.pay").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 订单物流
     *** @param order_id： 订单ID
     *** @param send_type： 发送类型
     */
    public static void expressOrder(String order_id, String send_type, LoadingCallback callback) {
        // Both values are strings, with order_id and send_type keeping their underscored names.
        JSONObject param = new JSONObject();
        param.put("order_id", order_id);
        param.put("send_type", send_type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.express").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    // 环球购物接口

    /**
     ** 商城首页数据
     */
    public static void getGpsMalls(BaseJsonCallback callback) {
        // The mall home data is requested with an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获取商品列表
     *** @param page: 第一页为1
     *** @param skuName: 商品名称
     *** @param categoryId: 分类ID
     *** @param groupId: 分组ID
     *** @param brandId: 品牌ID
     *** @param originId: 原产国ID
     *** @param sales: 销量排序
     *** @param price: 价格排序
     */
    public static void getGpsMallGoods(int page, String skuName, String categoryId, String groupId, String brandId, String originId, String sales, String price, BaseJsonCallback callback) {
        // The keys use the camel-case names given here. Any null filter or sort string is dropped,
        // so a search with only skuName set sends just page and skuName.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("skuName", skuName);
        param.put("categoryId", categoryId);
        param.put("brandId", brandId);
        param.put("originId", originId);
        param.put("groupId", groupId);
        param.put("sales", sales);
        param.put("price", price);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.getGoods").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 获环球购物车列表
     */
    public static void getGpsMallCart(LoadingCallback callback) {
        // The cart list is requested with an empty body.
        JSONObject param = new JSONObject();
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.cart.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-修改
     *** @param id： 购物车ID
     *** @param total：商品数量
     */
    public static void updateGpsMallCart(String id, String total, BaseJsonCallback callback) {
        // total is a string here, while addGpsMallCart sends it as an int.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("total", total);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.cart.update").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-添加
     *** @param id：商品ID
     *** @param count：商品数量
     */
    public static void addGpsMallCart(String id, int count, LoadingCallback callback) {
        // count is an int and goes out as a number under total.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("total", count);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.cart.add").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-移除
     *** @param ids： 购物车ID集合
     */
    public static void removeGpsMallCart(List<String> ids, LoadingCallback callback) {
        // The list becomes a JSON array under ids, the same shape as removeCartItems.
        JSONObject param = new JSONObject();
        param.put("ids", ids);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.cart.remove").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购物车-提交
     *** @param id： 购物车ID
     */
    public static void submitGpsMallCart(String id, LoadingCallback callback) {
        // The one id string is sent under the key ids unchanged.
        JSONObject param = new JSONObject();
        param.put("ids", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.cart.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 商品详情
     *** @param id： 商品id
     */
    public static void getGpsMallDetail(String id, LoadingCallback callback) {
        // The single id is sent to gpslmalls.detail.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.detail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    /**
     ** 购买环球商品
     *** @param bean： 商品信息
     */
    public static void createGpsMallOrder(GlobalPurchaseBean bean, LoadingCallback callback) {
        // With a null bean nothing is put, so the body is an empty object. Otherwise, id and
        // buyCount go out as id and total.
        JSONObject param = new JSONObject();
        if (bean != null) {
            param.put("id", bean.id);
            param.put("total", bean.buyCount);
        }
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.create").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //获取收货地址列表
    public static void getGpsMallAddresses(int page, BaseJsonCallback callback) {
        // Only page is sent, with no page_size, unlike getAddressList.
        JSONObject param = new JSONObject();
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.address").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //修改收货地址
    public static void submitGpsMallAddress(String realName, String mobile, String province, String city, String district, String detailedAddress, String checked, String IDName, String IDNum, String frontPhoto, String counterPhoto, String addressId, LoadingCallback callback) {
        // This mirrors submitAddress and adds four identity fields, IDName, IDNum, frontPhoto and
        // counterPhoto, under their own names.
        JSONObject param = new JSONObject();
        param.put("realname", realName);
        param.put("mobile", mobile);
        param.put("province", province);
        param.put("city", city);
        param.put("area", district);
        param.put("address", detailedAddress);
        param.put("is_default", checked);
        param.put("IDName", IDName);
        param.put("IDNum", IDNum);
        param.put("frontPhoto", frontPhoto);
        param.put("counterPhoto", counterPhoto);
        // The same rule as submitAddress applies: a null or empty addressId sends no id key.
        if (!TextUtils.isEmpty(addressId)) {
            param.put("id", addressId);
        }
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.address.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //删除收货地址
    public static void deleteGpsMallAddress(String addressId, LoadingCallback callback) {
        // The address id is sent under id.
        JSONObject param = new JSONObject();
        param.put("id", addressId);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.address.delete").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //获取优惠券
    public static void getGpsMallCoupon(String price, BaseJsonCallback callback) {
        // price is sent under money, as a string.
        JSONObject param = new JSONObject();
        param.put("money", price);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.create.getCoupon").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //提交订单
    public static void submitGpsMallOrder(String addressid, String fromcart, String couponid, List goods, LoadingCallback callback) {
        // goods is a raw List that Gson writes element by element. fromcart and couponid stay
        // strings.
        JSONObject param = new JSONObject();
        param.put("goods", goods);
        param.put("addressid", addressid);
        param.put("fromcart", fromcart);
        param.put("couponid", couponid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.create.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //获取订单列表
    public static void getGpsMallOrders(int page, String status, BaseJsonCallback callback) {
        // page is a number and status a string.
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("status", status);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.get_list").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //删除订单
    public static void deleteGpsMallOrder(String id, LoadingCallback callback) {
        // The body has the same single id as the cancel and finish calls; only the op.delete route
        // differs.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.op.delete").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //取消订单
    public static void cancelGpsMallOrder(String id, LoadingCallback callback) {
        // The same id body is sent to op.cancel.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.op.cancel").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //完成订单
    public static void finishGpsMallOrder(String id, LoadingCallback callback) {
        // The same id body is sent to op.finish.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.op.finish").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //订单物流
    public static void getGpsMallExpress(String id, LoadingCallback callback) {
        // The id is renamed to order_id for the express route.
        JSONObject param = new JSONObject();
        param.put("order_id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.express").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //获取订单详情
    public static void getGpsMallOrderDetail(String id, LoadingCallback callback) {
        // The single id is sent to gpslmalls.order.detail.
        JSONObject param = new JSONObject();
        param.put("id", id);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.detail").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //获取商品评论
    public static void getGpsMallComments(int page, String id, String level, LoadingCallback callback) {
        // This has the same id, level and page keys as getGoodsComments, sent to the mall route.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("level", level);
        param.put("page", page);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.detail.getComment").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //提交订单评论
    public static void submitGpsMallComment(String id, float level, String content, String images, BaseJsonCallback callback) {
        // level is a float, so Gson writes it as a decimal number: 4.5f becomes 4.5, and 5f
        // becomes 5.0.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("level", level);
        param.put("content", content);
        param.put("images", images);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.comment.submit").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //提交订单计算--总价格
    public static void getOrderCreateCalculate(String totalPrice, String addressid, List goods, String giftid, LoadingCallback callback) {
        // totalPrice is sent as totalprice, not as real_price the way submitOrder sends it. giftid
        // is a plain string.
        JSONObject param = new JSONObject();
        param.put("totalprice", totalPrice);
        param.put("addressid", addressid);
        param.put("goods", goods);
        param.put("giftid", giftid);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=order.create.caculate").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //绑定推荐人
    public static void bindParent(String mobile, LoadingCallback callback) {
        // Only the mobile number is sent, as a string.
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=member.bindParent").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }

    //支付状态
    public static void payGpsMallComplete(String id, int type, LoadingCallback callback) {
        // type is sent under paytype, without an underscore, unlike the pay_type key other payment
        // calls use.
        JSONObject param = new JSONObject();
        param.put("id", id);
        param.put("paytype", type);
        commonParam(post(), "https://api.shop.example/app/ewei_shopv2_app_api.php?i=1&r=gpslmalls.order.pay.complete").a(MediaType.parse("application/json; charset=utf-8")).b(new Gson().toJson(param)).a().b(callback);
    }
}

/*
 * Exposes native actions to page JavaScript in the X5 explorer: navigation to search, goods,
 * orders, the cart and other web pages, plus sharing, closing the page and paying for orders.
 * Methods that show dialogs or start requests move to the UI thread first, while plain navigation
 * calls start activities directly from the bridge thread. For spell-group payment, the bridge
 * registers itself with PayResultDispatcher and remembers the platform. onPaySuccess then either
 * reports back to the page through appPayCallback or opens the success screen and finishes.
 */
package com.elvezo.fighting_social_benefits.ui.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.SearchGoodListActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.ShoppingCartActivity;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderDetailsActivity;
import com.elvezo.fighting_social_benefits.ui.activity.pay.PaySuccessActivity;
import com.elvezo.fighting_social_benefits.ui.bean.PayBean;
import com.elvezo.fighting_social_benefits.ui.dialog.CouponPayDialog;
import com.elvezo.fighting_social_benefits.ui.global.GlobalGoodsListActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerGoodsDetailsActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.TaokerGoodsListActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.elvezo.fighting_social_benefits.utils.alipay.AliPayManager;
import com.elvezo.fighting_social_benefits.utils.alipay.PayStatus;
import com.elvezo.fighting_social_benefits.utils.alipay.WxPay;
import com.elvezo.fighting_social_benefits.wxapi.PayResultDispatcher;
import com.elvezo.fighting_social_benefits.wxapi.PayResultListener;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class JsBridge implements PayResultListener {

    private X5WebExplorerActivity activity;
    private Context context;
    private String payType;

    public JsBridge(Context context) {
        // Casts the context, so passing anything other than an X5WebExplorerActivity throws
        // ClassCastException.
        this.activity = (X5WebExplorerActivity) context;
        this.context = context;
    }


    /**
     * Leaves activity null, so only methods that use just context can run on an instance built
     * this way.
     */
    public JsBridge(Context context, String no) {
        this.context = context;
    }

    @JavascriptInterface
    public void postMessage(String loginstatus) {
        ToastUtils.showShort("");
        activity.finish();
    }

    /**
     * The page calls in on the web view's bridge thread: dialogs and requests (their loading dialog) start on the UI
     * thread.
     */
    @JavascriptInterface
    public void pay(String orderId, String platform) {
        activity.runOnUiThread(() -> payOnUiThread(orderId, platform));
    }

    private void payOnUiThread(String orderId, String platform) {
        // Platform 1 shows the coupon payment dialog; any other number requests pay details behind
        // a loading dialog and ignores the reply. A non-numeric platform throws
        // NumberFormatException here on the UI thread.
        if (Integer.parseInt(platform) == 1) {
            CouponPayDialog payDialog = new CouponPayDialog();
            payDialog.setOrderId(orderId);
            payDialog.show(activity.getSupportFragmentManager());
        } else {
            ShopApi.payCouponDetail(orderId, new LoadingCallback<String>(context) {
                @Override
                public void onSuccess(String data, int id) {

                }
            });

        }
    }


    /**
     * 路由跳转
     */
    @JavascriptInterface
    public void postRoute(String type, String id) {
        AppUtils.handleUrl(context, type, id);
    }

    /**
     * 跳转商品列表
     */
    @JavascriptInterface
    public void gotoSearch(String keywords, String type) {
        // A null type throws NullPointerException in the string switch, and unknown types do
        // nothing.
        switch (type) {
            case "0":
                SearchGoodListActivity.start(context, keywords);
                break;
            case "1":
                GlobalGoodsListActivity.startByKeywords(context, keywords);
                break;
            case "2":
                TaokerGoodsListActivity.startWithKeywords(context, keywords);
                break;
            default:
                break;
        }
    }

    /**
     * h5调用原生
     */
    @JavascriptInterface
    public void gotoDetail(String goodsId) {
        GoodsDetailActivity.start(context, goodsId);
    }

    @JavascriptInterface
    public void seeOrder(String orderNo, String orderId, int type) {
        OrderDetailsActivity.startByIds(context, orderNo, orderId, type);
    }

    @JavascriptInterface
    public void taokeToDetail(String id) {
        TaokerGoodsDetailsActivity.start(context, id, "");
    }

    /**
     * 跳转购物车
     */
    @JavascriptInterface
    public void goCart() {
        ShoppingCartActivity.start(context);
    }

    @JavascriptInterface
    public void shopUrl(String url) {
        X5WebExplorerActivity.startWebExplorer(context, url);
    }

    /**
     * @param url   分享地址
     * @param title 标题
     * @param desc  描述
     * @param icon  图片地址
     */
    @JavascriptInterface
    public void shareUrl(String url, String title, String desc, String icon) {
        // Title, desc, icon and url are captured by the lambdas and only reach shareToPlatform
        // once a sheet item is tapped.
        activity.runOnUiThread(() -> showShareSheet(title, desc, icon, url));
    }

    @JavascriptInterface
    public void closePage() {
        activity.finish();
    }

    @JavascriptInterface
    public void PayForSpellGroup(String orderNo, String platform, String payMethod, String psw) {
        activity.runOnUiThread(() -> payForSpellGroupOnUiThread(orderNo, platform, payMethod, psw));
    }

    private void payForSpellGroupOnUiThread(String orderNo, String platform, String payMethod, String psw) {
        // payType is saved and the listener registered before the request, so a later onPaySuccess
        // knows which flow to finish.
        payType = platform;
        PayResultDispatcher.setListener(this);
        ShopApi.getPaySignWithCredit(orderNo, Integer.parseInt(platform), Integer.parseInt(payMethod), psw, new LoadingCallback<PayBean>(context) {
            @Override
            public void onSuccess(PayBean data, int id) {
                if (data == null) return;
                // On status 0 the branch depends on payMethod: 1 passes the wxpay fields to WxPay,
                // 2 passes the alipay data to AliPayManager, and 3 completes at once with no
                // third-party step. Any other value does nothing.
                if (data.status == 0) {
                    switch (payMethod) {
                        case "1":
                            new WxPay(activity).pay(data.wxpay.appid, data.wxpay.noncestr, data.wxpay.packageX,
                                    data.wxpay.partnerid, data.wxpay.prepayid,
                                    String.valueOf(data.wxpay.timestamp), data.wxpay.sign);
                            break;
                        case "2":
                            new AliPayManager(activity, "").startPayWithType(data.alipay, platform);
                            break;
                        case "3":
                            // Platform 4 reports to the page by calling its appPayCallback with 1,
                            // and other platforms open the success screen and close this one, the
                            // same split onPaySuccess makes.
                            if (platform.equals("4")) {
                                activity.mWebView.loadUrl("javascript:appPayCallback(" + 1 + ")");
                            } else {
                                PaySuccessActivity.Companion.start(context, 0, PayStatus.payResult);
                                activity.finish();
                            }
                            break;
                    }
                } else {
                    // On a non-zero status, platform 4 is told through appPayCallback(0), and
                    // other platforms show the server's message as a toast.
                    if (!TextUtils.isEmpty(platform) && platform != null && platform.equals("4")) {
                        activity.mWebView.loadUrl("javascript:appPayCallback(" + 0 + ")");
                    } else {
                        ToastUtils.showShort(data.message);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public int appPayCallback(int status) {
        return status;
    }

    @JavascriptInterface
    public String testJs() {
        ToastUtils.showShort("injectedObject");
        return "injectedObject";
    }

    private void showShareSheet(String title, String desc, String icon, String url) {
        // The sheet's click listener receives the tapped item view, whose tag picks the share
        // target.
        ShareHelper.showShareSheet(context, (QMUIBottomSheet sheet, View itemView) -> shareToPlatform(title, desc, icon, url, sheet, itemView));
    }

    private void shareToPlatform(String title, String desc, String icon, String url,
                                 QMUIBottomSheet sheet, View itemView) {
        sheet.dismiss();
        String text = title;
        String imagePath = icon;
        // Tag 0 shares to WeChat friends and tag 1 to Moments. The tag must be an Integer or the
        // cast fails, and any other value shares nothing.
        switch ((int) itemView.getTag()) {
            case 0:
                ShareHelper.shareLink(context, Wechat.NAME, text, desc, imagePath, url);
                break;
            case 1:
                ShareHelper.shareLink(context, WechatMoments.NAME, text, desc, imagePath, url);
                break;
        }
    }

    @Override
    public void onPaySuccess() {
        if (!TextUtils.isEmpty(payType) && payType != null && payType.equals("4")) {
            activity.mWebView.loadUrl("javascript:appPayCallback(" + 1 + ")");
        } else {
            PaySuccessActivity.Companion.start(context, 0, PayStatus.payResult);
            activity.finish();
        }
    }

    @Override
    public void onPayFailure() {

    }
}

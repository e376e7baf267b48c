/*
 * Opens a coupon page in the in-app browser. start stores the address under "url", the same key
 * that X5WebExplorerActivity's initView loads from.
 */
package com.elvezo.fighting_social_benefits.ui.webpage;

import android.content.Context;
import android.content.Intent;

import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;

/**
 * 优惠券网页：内置浏览器打开优惠券页面，页面通过 JsBridge 购买（pay）、分享或关闭
 */
public class CouponWebActivity extends X5WebExplorerActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CouponWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}

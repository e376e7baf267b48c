/*
 * Opens a group-buy team page in the in-app browser. start writes the address under "url", the key
 * X5WebExplorerActivity reads in initView before loading the page.
 */
package com.elvezo.fighting_social_benefits.ui.webpage;

import android.content.Context;
import android.content.Intent;

import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;

/**
 * 拼团详情网页：内置浏览器打开团的页面，页面通过 JsBridge 参团支付（PayForSpellGroup）、分享或关闭
 */
public class GroupsTeamDetailWebActivity extends X5WebExplorerActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GroupsTeamDetailWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}

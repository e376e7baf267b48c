/*
 * Shows a web page in an X5WebView. Once the view is ready, it exposes a JsBridge to page scripts,
 * requests the member center data and loads the URL from that data's coupon_url field after
 * URL-decoding it. It also resets the host activity's top bar when first lazily loaded and each
 * time it is unhidden.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.LazyLoadFragment;
import com.elvezo.fighting_social_benefits.ui.bean.UserInfoBean;
import com.elvezo.fighting_social_benefits.ui.webview.JsBridge;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GlobalHomeFragmentV2 extends LazyLoadFragment {

    @BindView(R.id.webView)
    public X5WebView mWebView;

    /**
     * This flag controls decodeUrl, and no method here changes it from true.
     */
    private boolean shouldDecode = true;

    private GlobalHomeActvity activity;

    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
        this.activity = (GlobalHomeActvity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_global_home_v2;
    }

    @Override
    protected void initView(View view) {
        // Page scripts reach the bridge under the name "android". It is registered before any
        // loadUrl call, so it is present from the first page load.
        mWebView.addJavascriptInterface(new JsBridge(getContext(), ""), "android");
        mWebView.requestFocus(View.FOCUS_DOWN);
        // The page loads only if this request returns a non-null result; otherwise the web view
        // stays blank.
        ShopApi.getMemberCenter(new BaseJsonCallback<UserInfoBean>(getContext()) {
            @Override
            public void onSuccess(UserInfoBean result, int id) {
                if (result == null) return;
                mWebView.loadUrl(decodeUrl(result.getCoupon_url()));
            }
        });
    }

    /**
     * Returns url unchanged when it is null or shouldDecode is false; otherwise it returns the
     * UTF-8 decoded form, so "a%2Fb+c" becomes "a/b c". If the encoding is unsupported, the
     * undecoded url is returned.
     */
    private String decodeUrl(String url) {
        String result = url;
        try {
            if (shouldDecode && url != null) {
                result = URLDecoder.decode(url, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            // keep the undecoded url
        }
        return result;
    }

    @Override
    protected void onLazyLoad() {
        activity.initTopBar().d();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.initTopBar().d();
        }
    }
}

/*
 * Binds GlobalHomeFragmentV2's web view field for Butter Knife and clears it again on unbind. The
 * constructor fails if the layout has no view with id webView, and unbind nulls target on its
 * first call, so a second call throws IllegalStateException.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebView;

public class GlobalHomeFragmentV2_ViewBinding implements Unbinder {
  private GlobalHomeFragmentV2 target;

  @UiThread
  public GlobalHomeFragmentV2_ViewBinding(GlobalHomeFragmentV2 target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalHomeFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

/*
 * Binds TaokerHomeActivity's views and click handlers through Butter Knife. The constructor first
 * lets the CommonListActivity binding wire its own views. It then looks up the app bar, two text
 * views, two search boxes and the banner in the source view tree, stores them into the activity's
 * fields, and attaches debounced click listeners that forward to the activity's backLogo,
 * gotoSearch and scrollTop. Every lookup is required, so a source tree missing any of these ids
 * makes Utils throw during construction. unbind undoes all of this once, clearing this class's
 * fields before handing off to the parent's unbind.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;
import com.youth.banner.Banner;

public class TaokerHomeActivity_ViewBinding extends CommonListActivity_ViewBinding {
  /**
   * Holds the activity so unbind can null its fields; once set to null it marks the binding as
   * already cleared.
   */
  private TaokerHomeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view, and the same holds for the
   * view fields below.
   */
  private View viewBackLogo2;

  private View viewSearchKuang;

  private View viewSearchKuang2;

  private View viewScrollTop;

  private View viewBackLogo;

  @UiThread
  public TaokerHomeActivity_ViewBinding(final TaokerHomeActivity target, View source) {
    // The parent binding wires the inherited list views before this class fills in its own.
    super(target, source);

    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The description string goes into the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_back_logo2, "field 'tvBackLogo2' and method 'backLogo'");
    target.tvBackLogo2 = Utils.castView(view, R.id.tv_back_logo2, "field 'tvBackLogo2'", AppCompatTextView.class);
    viewBackLogo2 = view;
    // A DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap calls backLogo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backLogo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_kuang, "field 'etSearchKuang' and method 'gotoSearch'");
    target.etSearchKuang = Utils.castView(view, R.id.et_search_kuang, "field 'etSearchKuang'", AppCompatTextView.class);
    viewSearchKuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch(p0);
      }
    });
    // Both search boxes route to the same gotoSearch handler.
    view = Utils.findRequiredView(source, R.id.et_search_kuang2, "field 'etSearchKuang2' and method 'gotoSearch'");
    target.etSearchKuang2 = Utils.castView(view, R.id.et_search_kuang2, "field 'etSearchKuang2'", AppCompatTextView.class);
    viewSearchKuang2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearch(p0);
      }
    });
    target.tkBanner = Utils.findRequiredViewAsType(source, R.id.tk_banner, "field 'tkBanner'", Banner.class);
    // scroll_top and tv_back_logo are bound for clicks alone, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.scroll_top, "method 'scrollTop'");
    viewScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollTop(p0);
      }
    });
    // tv_back_logo and tv_back_logo2 both lead to backLogo.
    view = Utils.findRequiredView(source, R.id.tv_back_logo, "method 'backLogo'");
    viewBackLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backLogo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaokerHomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.tvBackLogo2 = null;
    target.etSearchKuang = null;
    target.etSearchKuang2 = null;
    target.tkBanner = null;

    // Listeners are detached because each anonymous listener holds the activity, which would keep
    // it reachable through the views.
    viewBackLogo2.setOnClickListener(null);
    viewBackLogo2 = null;
    viewSearchKuang.setOnClickListener(null);
    viewSearchKuang = null;
    viewSearchKuang2.setOnClickListener(null);
    viewSearchKuang2 = null;
    viewScrollTop.setOnClickListener(null);
    viewScrollTop = null;
    viewBackLogo.setOnClickListener(null);
    viewBackLogo = null;

    // The parent unbinds last, after this subclass has released everything it added.
    super.unbind();
  }
}

/*
 * Binds TaokerSearchActivity's views and click handlers through Butter Knife. It looks up the
 * search edit box and the hot and history float layouts into the activity's fields. It also
 * attaches debounced click listeners to the back, search, clear and change views, forwarding to
 * gotoBack, clickSearch, clearDate and changeDate. Every lookup is required, so a missing id
 * throws during construction. unbind nulls the activity fields and detaches every listener, and it
 * can succeed only once.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.ClearEditText;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class TaokerSearchActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as cleared.
   */
  private TaokerSearchActivity target;

  /**
   * This and the next three view fields exist only so that unbind can detach their click
   * listeners.
   */
  private View view2131296783;

  private View view2131297428;

  private View view2131297427;

  private View view2131297416;

  @UiThread
  public TaokerSearchActivity_ViewBinding(final TaokerSearchActivity target, View source) {
    this.target = target;

    View view;
    // These three fields must be bound before any click can reach the activity, because its
    // handlers read them.
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", ClearEditText.class);
    target.mHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'mHotSearch'", QMUIFloatLayout.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'mHistorySearch'", QMUIFloatLayout.class);
    // The back, search, clear and change views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'gotoBack'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_search, "method 'clickSearch'");
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_date, "method 'clearDate'");
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_date, "method 'changeDate'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaokerSearchActivity target = this.target;
    // A repeated unbind throws instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    target.mHotSearch = null;
    target.mHistorySearch = null;

    // Removing the listeners drops the views' references to the activity held in the anonymous
    // classes.
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
  }
}

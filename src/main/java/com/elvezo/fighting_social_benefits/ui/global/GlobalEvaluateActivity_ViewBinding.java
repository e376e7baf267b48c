/*
 * Binds the label row of GlobalEvaluateActivity to the view with id lv_labels_view and releases it
 * on unbind, after the base class binds the shared list views.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;

public class GlobalEvaluateActivity_ViewBinding extends CommonListActivity_ViewBinding {
  private GlobalEvaluateActivity target;

  @UiThread
  public GlobalEvaluateActivity_ViewBinding(GlobalEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvLabelsView = Utils.findRequiredViewAsType(source, R.id.lv_labels_view, "field 'lvLabelsView'", LabelsView.class);
  }

  @Override
  public void unbind() {
    GlobalEvaluateActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLabelsView = null;

    super.unbind();
  }
}

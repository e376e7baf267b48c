/*
 * Looks up the et_content edit text in an EditActivity layout and stores it in the activity's
 * field. unbind clears that field and the stored target, and throws IllegalStateException on a
 * second call.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;

/**
 * Binds the text field of the edit screen.
 */
public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no et_content view or that view is not an
    // AppCompatEditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
  }
}

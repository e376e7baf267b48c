/*
 * Binds the advert image and float layout onto the fragment from the inflated view, on top of the
 * list bindings the parent binding sets up. unbind clears these two fields and then lets the
 * parent clear its own. A second unbind throws IllegalStateException.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment_ViewBinding;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class ShopFragmentV2_ViewBinding extends CommonListFragment_ViewBinding {
  private ShopFragmentV2 target;

  @UiThread
  public ShopFragmentV2_ViewBinding(ShopFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    target.mAdvRoundedImage = Utils.findRequiredViewAsType(source, R.id.advRoundedImage, "field 'mAdvRoundedImage'", RoundedImageView.class);
    target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'mFloatLayout'", QMUIFloatLayout.class);
  }

  @Override
  public void unbind() {
    ShopFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvRoundedImage = null;
    target.mFloatLayout = null;

    // Runs last, so the parent's own already-cleared check only runs after this binding's two
    // fields are nulled.
    super.unbind();
  }
}

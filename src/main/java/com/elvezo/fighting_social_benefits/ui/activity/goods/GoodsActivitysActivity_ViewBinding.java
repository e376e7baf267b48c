/*
 * Binds the screen's banner image and child-button layout to their views by id after the base list
 * bindings, and clears both on unbind.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class GoodsActivitysActivity_ViewBinding extends CommonListActivity_ViewBinding {
    private GoodsActivitysActivity target;

    @UiThread
    public GoodsActivitysActivity_ViewBinding(GoodsActivitysActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup requires a view with that id and type; the quoted field name is used in the
        // error when the lookup fails.
        target.ivActsImage = Utils.findRequiredViewAsType(source, R.id.iv_acts_image, "field 'ivActsImage'", AppCompatImageView.class);
        target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'mFloatLayout'", QMUIFloatLayout.class);
    }

    @Override
    public void unbind() {
        GoodsActivitysActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActsImage = null;
        target.mFloatLayout = null;

        super.unbind();
    }
}

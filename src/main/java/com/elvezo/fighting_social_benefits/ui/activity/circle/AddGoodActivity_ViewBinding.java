/*
 * Looks up AddGoodActivity's goods list and search field by id, casting each one and throwing if
 * either is missing. unbind nulls both fields once and throws on a second call. No click listeners
 * are bound here.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.ClearEditText;

public class AddGoodActivity_ViewBinding implements Unbinder {
    private AddGoodActivity target;

    @UiThread
    public AddGoodActivity_ViewBinding(AddGoodActivity target, View source) {
        this.target = target;

        target.good_list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'good_list'", RecyclerView.class);
        target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", ClearEditText.class);
    }

    /**
     * Clearing target first is what makes a repeated unbind fail with IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddGoodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.good_list = null;
        target.search_view = null;
    }
}

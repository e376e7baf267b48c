/*
 * Wires FightGroupDetailActivity's annotated fields to views found in the inflated layout and
 * clears them again, in ButterKnife's binding style. The constructor looks up ten views by id and
 * casts each to its field's type. unbind drops the target and nulls every field so the views are
 * no longer referenced. The layout must contain all ten ids or binding fails.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * One instance binds one activity; the held target is the only state and is what unbind checks.
 */
public class FightGroupDetailActivity_ViewBinding implements Unbinder {
    private FightGroupDetailActivity target;

    @UiThread
    public FightGroupDetailActivity_ViewBinding(FightGroupDetailActivity target, View source) {
        // Kept so unbind can later reach the same activity's fields.
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing or the view is not of
        // the given type, naming the field in its message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
        target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", AppCompatTextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AppCompatTextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
        target.group_layout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'group_layout'", LinearLayout.class);
        target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", QMUIRadiusImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FightGroupDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding never touches the activity again.
        this.target = null;

        // Every field bound in the constructor is nulled here; adding a binding means adding a
        // matching line.
        target.img = null;
        target.name = null;
        target.price = null;
        target.old_price = null;
        target.tv_num = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.tv_title = null;
        target.group_layout = null;
        target.user_avatar = null;
    }
}

/*
 * Binds FightGroupOperateActivity's six view fields and its two click handlers, in ButterKnife's
 * binding style. The constructor finds each view by id. It hooks tv_yes to yes() and tv_no to no()
 * through debouncing listeners, and it keeps those two views so unbind can detach them. unbind
 * nulls the fields and removes both listeners.
 */
package com.elvezo.fighting_social_benefits.ui.activity.fightgoup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Beyond the target, the two clickable views are held only so their listeners can be removed on
 * unbind.
 */
public class FightGroupOperateActivity_ViewBinding implements Unbinder {
    private FightGroupOperateActivity target;

    private View yesView;

    private View noView;

    @UiThread
    public FightGroupOperateActivity_ViewBinding(final FightGroupOperateActivity target, View source) {
        this.target = target;

        // Reused for both clickable views; each is stored in its own field before the variable is
        // overwritten.
        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
        target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", AppCompatTextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", AppCompatTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
        // Required lookup: a layout without tv_yes fails here with a message naming method 'yes'.
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'yes'");
        yesView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks so yes() does not start
        // the confirm screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yes();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no, "method 'no'");
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.no();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FightGroupOperateActivity target = this.target;
        // Prevents a double unbind; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.name = null;
        target.price = null;
        target.old_price = null;
        target.tv_num = null;
        target.tv_title = null;

        // Removing the listeners releases the captured activity as well as the views.
        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}

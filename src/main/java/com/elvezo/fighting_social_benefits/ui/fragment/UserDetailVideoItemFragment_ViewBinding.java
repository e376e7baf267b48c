/*
 * Binds the two views of UserDetailVideoItemFragment. The constructor finds refreshRv and
 * stateView by id in the given view, checks them against their expected classes and stores them in
 * the fragment's fields, while unbind clears those fields and the held target.
 */
package com.elvezo.fighting_social_benefits.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.StateView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class UserDetailVideoItemFragment_ViewBinding implements Unbinder {

    private UserDetailVideoItemFragment target;

    @UiThread
    public UserDetailVideoItemFragment_ViewBinding(UserDetailVideoItemFragment target, View view) {
        this.target = target;

        target.refreshRv = Utils.findRequiredViewAsType(view, R.id.refreshRv, "field 'refreshRv'", PullToRefreshRecyclerView.class);

        target.stateView = Utils.findRequiredViewAsType(view, R.id.state_view, "field 'stateView'", StateView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailVideoItemFragment target = this.target;
        // Because target is cleared right after this check, a second unbind call fails with this
        // exception instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRv = null;

        target.stateView = null;

    }
}

/*
 * Assigns ShortVideoItemFragment's refreshRv and stateView fields from the inflated layout and
 * clears them on unbind. findRequiredViewAsType throws if R.id.refreshRv or R.id.state_view is
 * missing or is not a PullToRefreshRecyclerView and a StateView. After unbind, any later setData
 * call would find both fields null. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.StateView;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class ShortVideoItemFragment_ViewBinding implements Unbinder {
    private ShortVideoItemFragment target;

    @UiThread
    public ShortVideoItemFragment_ViewBinding(ShortVideoItemFragment target, View source) {
        this.target = target;

        target.refreshRv = Utils.findRequiredViewAsType(source, R.id.refreshRv, "field 'refreshRv'", PullToRefreshRecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoItemFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRv = null;
        target.stateView = null;
    }
}

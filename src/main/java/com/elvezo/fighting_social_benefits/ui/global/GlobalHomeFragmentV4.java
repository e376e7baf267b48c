package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.LazyLoadFragment;

/**
 * The global mall's mine tab: the member's global orders, by status.
 */
public class GlobalHomeFragmentV4 extends LazyLoadFragment {

    private GlobalHomeActvity activity;

    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
        // The cast throws ClassCastException if the fragment is hosted by anything other than
        // GlobalHomeActvity.
        this.activity = (GlobalHomeActvity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void initView(View view) {
        GlobalOrderManageActivity.showOrderTabs(getChildFragmentManager(), view);
    }

    @Override
    protected void onLazyLoad() {
        // The top bar is shared with the sibling tabs; this tab adds no buttons to it.
        activity.initTopBar().d();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are hidden and shown rather than recreated, so the shared bar is reset each time
        // this tab returns.
        if (!hidden) {
            activity.initTopBar().d();
        }
    }
}

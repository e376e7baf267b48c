/*
 * Inflates the layout, binds the views, then runs initView and loadData each time the fragment's
 * view is created. The binding is released again in onDestroyView. checkLogin behaves like the
 * activity version.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定视图，然后 initView、loadData
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // loadData runs on every view creation, so a fragment whose view is rebuilt, for example
        // after returning from the back stack, loads again.
        loadData();
        return view;
    }

    public boolean checkLogin() {
        boolean login = AppContext.getInstance().isLoggedIn();
        if (!login) {
            DialogUtil.showConfirmDialog(getContext(), "您还没有登录，请先进行登录", v -> {
                AppContext.getInstance().logout();
                LoginActivity.start(getContext());
            });
        }
        return login;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound with the view while the fragment itself may live on.
        unbinder.unbind();
    }
}

/*
 * Base fragment that inflates the subclass's layout into its container, binds views with Butter
 * Knife and then calls initView. It also offers a login check based on the stored token.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;

public abstract class ParentFragment extends Fragment {

    protected boolean mViewCreated = false;
    private Unbinder mUnbinder;

    public boolean checkLogin() {
        // A null or empty token counts as logged out, which shows the prompt and returns false
        // without waiting for the dialog.
        if (TextUtils.isEmpty(AppContext.getInstance().getToken())) {
            DialogUtil.showConfirmDialog(getContext(), "您还没有登录，请先进行登录", v -> onLoginClick(v));
            return false;
        }
        return true;
    }

    private void onLoginClick(View view) {
        // Clears the session before showing the login screen.
        AppContext.getInstance().logout();
        LoginActivity.start(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated against the container for correct layout params, but not attached; the fragment
        // manager attaches it.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mViewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after binding, so subclasses can use bound views here.
        initView(view, savedInstanceState);
    }

    /**
     * 抽象方法，子类继承必须要复写，得到 view 布局就在这里进行了
     *
     * @param view               view
     * @param savedInstanceState 保存的状态
     */
    protected abstract void initView(@NonNull View view, Bundle savedInstanceState);

    /**
     * 抽象方法，哪个子类继承了，就必须实现这个方法
     *
     * @return R.layout.xxxx
     */
    protected abstract int getLayoutId();
}

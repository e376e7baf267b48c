/*
 * Gives each screen a fixed start-up order: register with AppManager, set the layout from
 * getLayoutId, bind the views with ButterKnife, then call initViews. onDestroy reverses the
 * registration and the binding. checkLogin and hideKeyboard are shared helpers for subclasses.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.common.AppManager;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.qmuiteam.qmui.arch.QMUIActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 不带公共标题栏的基类：子类的布局自带所需的视图
 */
public abstract class BaseActivity extends QMUIActivity {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding needs the content view in place, and initViews comes last so subclasses can use
        // the bound fields there.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    public boolean checkLogin() {
        boolean login = AppContext.getInstance().isLoggedIn();
        if (!login) {
            // Returns false right away while the dialog is shown. Confirming clears the login
            // state and then opens LoginActivity.
            DialogUtil.showConfirmDialog(this, "您还没有登录，请先进行登录", v -> {
                AppContext.getInstance().logout();
                LoginActivity.start(this);
            });
        }
        return login;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder binder) {
        // A null window token does nothing.
        if (binder != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // The binder is released after super.onDestroy, which relies on onCreate having run and
        // set unbinder.
        unbinder.unbind();
    }
}

/*
 * Base fragment that inflates its layout, binds views, and calls onLazyLoad once the view exists
 * and the page is visible, or at once if shouldLazyLoad returns false. Both view creation and
 * setUserVisibleHint run checkLazyLoad, so whichever comes second triggers the load. onDestroyView
 * resets the flags so a new view loads again. It also offers a login check that prompts and opens
 * the login screen.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.qmuiteam.qmui.arch.QMUIFragment;

/**
 * 有懒加载的基类Fragment
 */
public abstract class LazyLoadFragment extends QMUIFragment {

    /**
     * 标记界面是否已经初始化过
     */
    protected boolean mViewCreated = false;

    /**
     * 标记是否已进行过懒加载
     */
    protected boolean mLazyLoaded = false;

    protected View mContentView;

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Forwards every attach to the subclass hook.
        onAttachContext(context);
    }

    // 过时的方法，在 api < 23 的时候执行
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only below API 23 does this override forward the activity to onAttachContext.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachContext(activity);
        }
    }

    /**
     * 供子类重写
     *
     * @param context 上下文
     */
    protected void onAttachContext(Context context) {
        // do nothing
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    /**
     * 创建内容视图
     * 注意：加载数据请重写 onLazyLoad ！！！
     */
    @Override
    protected View k() {
        mContentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, mContentView);
        // Must be set before checkLazyLoad, which returns early until the view exists.
        mViewCreated = true;
        checkLazyLoad();
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    /**
     * 通过标记进行判断，满足条件时分发加载的事件
     */
    private void checkLazyLoad() {
        if (!mViewCreated) {
            return;
        }
        // mLazyLoaded is not checked here, so onLazyLoad runs again each time the page becomes
        // visible.
        if (getUserVisibleHint() || !shouldLazyLoad()) {
            onLazyLoad();
            mLazyLoaded = true;
        } else {
            // onInvisible fires only when a page that has loaded at least once is hidden.
            if (mLazyLoaded) {
                onInvisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these resets, a recreated view would still count as created and loaded.
        mViewCreated = false;
        mLazyLoaded = false;
    }

    protected void onInvisible() {
    }

    /**
     * true：等界面可见时才调用 onLazyLoad；false：界面创建好就调用
     */
    protected boolean shouldLazyLoad() {
        return true;
    }

    /**
     * 需要加载数据的回调，具体逻辑交由子类实现。
     */
    protected abstract void onLazyLoad();

    public void setRightDrawable(TextView textView, int resid) {
        Drawable drawable = getResources().getDrawable(resid);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its own
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 检查登录
     */
    public boolean checkLogin() {
        boolean loggedIn = AppContext.getInstance().isLoggedIn();
        if (!loggedIn) {
            // Returns false at once; the dialog's confirm action later logs out and opens the
            // login screen.
            DialogUtil.showConfirmDialog(getContext(), "您还没有登录，请先进行登录", v -> onLoginClick(v));
        }
        return loggedIn;
    }

    private void onLoginClick(View view) {
        AppContext.getInstance().logout();
        LoginActivity.start(getContext());
    }

}

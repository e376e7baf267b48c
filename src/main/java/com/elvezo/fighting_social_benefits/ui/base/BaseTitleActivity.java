/*
 * Builds each subclass screen on one shell layout. onCreate loads base_activity_title, sets up the
 * QMUI top bar, then inflates the subclass layout and hands it to the overridden setContentView.
 * That method binds ButterKnife, places the view inside root_layout, wraps the container in a
 * StateView and calls initContentView. The activity registers with AppManager on create and
 * removes itself on destroy. It also offers a login check that prompts for login and opens
 * LoginActivity, and a loading dialog that is built on first use.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.common.AppManager;
import com.elvezo.fighting_social_benefits.ui.activity.login.LoginActivity;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 包含标题栏的基类
 */
public abstract class BaseTitleActivity extends QMUIActivity implements StateView.b {
	protected Context context;
	protected BaseTitleActivity activity;
	protected StateView stateView;
	protected FrameLayout rootLayout;
	protected QMUITipDialog tipDialog;
	protected QMUITopBar topBar;
	protected abstract void initContentView(View contentView);

	public abstract int getLayoutId();
	public abstract String getTitleText();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		// The int overload is not overridden here, so this call installs the shell; the View
		// overload below only adds content into it.
		setContentView(R.layout.base_activity_title);
		AppManager.getInstance().addActivity(this);
		context = this;
		activity = this;
		// This runs before the subclass layout is added, so getTitleText and isTopBarEnabled must
		// not depend on anything set up in initContentView.
		initTopBar();
		// A layout id of 0 or less skips the content view entirely, and initContentView is then
		// never called.
		if (getLayoutId() > 0) {
			View view = View.inflate(this, getLayoutId(), null);
			setContentView(view);
		}
	}

	@Override
	public void setContentView(View contentView) {
		ButterKnife.bind(this, contentView);
		rootLayout = findViewById(R.id.root_layout);
		// Without root_layout in the current layout, the method returns right after binding, so no
		// StateView is made and initContentView is skipped.
		if(rootLayout == null) return;
		// -1 for both sizes is MATCH_PARENT, so the content fills the container.
		rootLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
		stateView = StateView.a(rootLayout);
		stateView.setLoadingResource(R.layout.view_loading);
		stateView.setEmptyResource(R.layout.view_empty);
		stateView.setRetryResource(R.layout.view_retry);
		stateView.setOnRetryClickListener(this);
		initContentView(contentView);
	}
	private void initTopBar() {
		topBar = findViewById(R.id.topbar);
		topBar.setVisibility(isTopBarEnabled() ? View.VISIBLE : View.GONE);
		topBar.c().setOnClickListener(v -> BaseTitleActivity.this.onBackClicked(v));
		topBar.a(getTitleText());
	}

	private void onBackClicked(View view) {
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}
	@Override
	public void a() {
	}
	protected boolean isTopBarEnabled() {
		return true;
	}

	public void setDrawableRight(TextView view, int resId) {
		Drawable arrow = getResources().getDrawable(resId);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
		// minimum size first; zero bounds would draw nothing.
		arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
		view.setCompoundDrawables(null, null, arrow, null);
	}

	public boolean checkLogin() {
		boolean login = AppContext.getInstance().isLoggedIn();
		// The login state is returned at once, and the dialog only offers a way to log in, so
		// callers should stop their action when this is false.
		if (!login) {
			DialogUtil.showConfirmDialog(context, "您还没有登录，请先进行登录", v -> BaseTitleActivity.this.goToLogin(v));
		}
		return login;
	}

	private void goToLogin(View v) {
		AppContext.getInstance().logout();
		LoginActivity.start(context);
	}


	public void showLoading() {
		// The dialog is built once on first use and reused; it needs the context field that
		// onCreate sets.
		if(null == tipDialog){
			tipDialog = new QMUITipDialog.Builder(context)
					.a(1)
					.a("正在加载")
					.a();
		}
		tipDialog.show();
	}
	public void hideLoading() {
		// Does nothing if showLoading has never built the dialog.
		if(null != tipDialog){
			tipDialog.dismiss();
		}
	}



}

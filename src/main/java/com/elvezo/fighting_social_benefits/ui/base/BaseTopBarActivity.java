/*
 * Gives subclasses the shared title shell without a state view. onCreate installs
 * base_activity_title, keeps the top bar in topBar, inflates the subclass layout and passes it to
 * setContentView. That method binds ButterKnife, adds the view into root_layout and calls
 * initView. The ButterKnife binding is kept and released in onDestroy.
 */
package com.elvezo.fighting_social_benefits.ui.base;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvezo.fighting_social_benefits.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 包含标题栏的基类
 */
public abstract class BaseTopBarActivity extends QMUIActivity {
	private Unbinder unbinder;
	private FrameLayout rootLayout;
	public QMUITopBar topBar;
	public abstract int getLayoutId();
	public abstract void initView(View rootView);
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		setContentView(R.layout.base_activity_title);
		// Only looked up here; nothing in this class sets its title or click handling.
		topBar = findViewById(R.id.topbar);
		if (getLayoutId() > 0) {
			View view = View.inflate(this, getLayoutId(), null);
			setContentView(view);
		}
	}

	@Override
	public void setContentView(View contentView) {
		unbinder = ButterKnife.bind(this, contentView);
		rootLayout = findViewById(R.id.root_layout);
		// If root_layout is missing, initView is not called, but the binding is still kept for
		// onDestroy.
		if(rootLayout == null) return;
		rootLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
		initView(contentView);
	}
	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard( IBinder binder){
		// A null token does nothing. HIDE_NOT_ALWAYS leaves the keyboard on screen if the user
		// opened it explicitly.
		if(binder != null){
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(unbinder != null) unbinder.unbind();
	}
}

/*
 * Hosts four tab fragments in R.id.content and switches between them with hide and show, so a
 * fragment that has been added is kept rather than rebuilt. Tabs two to four require checkLogin.
 * If it fails, restoreCheckedTab re-checks the tab of the fragment still on screen.
 * currentFragment tracks which fragment is visible. switchFragment updates it before its
 * transaction is committed, so every caller commits the returned transaction at once.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.goods.SearchGoodsActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class GlobalHomeActvity extends BaseTitleActivity {

    @BindView(R.id.radioButton1)
    AppCompatRadioButton radioButton1;
    @BindView(R.id.radioButton2)
    AppCompatRadioButton radioButton2;
    @BindView(R.id.radioButton3)
    AppCompatRadioButton radioButton3;
    @BindView(R.id.radioButton4)
    AppCompatRadioButton radioButton4;

    private GlobalHomeFragmentV1 homeFragmentV1 = new GlobalHomeFragmentV1();
    private GlobalHomeFragmentV2 homeFragmentV2 = new GlobalHomeFragmentV2();
    private GlobalHomeFragmentV3 homeFragmentV3 = new GlobalHomeFragmentV3();
    private GlobalHomeFragmentV4 homeFragmentV4 = new GlobalHomeFragmentV4();
    /**
     * Starts as a blank Fragment that is never added. switchFragment replaces it on its first
     * call.
     */
    private Fragment currentFragment = new Fragment();

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalHomeActvity.class);
        context.startActivity(intent);
    }

    public QMUITopBar initTopBar() {
        return topBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_home;
    }

    @Override
    public String getTitleText() {
        // The search icon calls goToLogin, which opens SearchGoodsActivity with argument 1.
        topBar.a(R.mipmap.icon_global_search, R.id.topbar_global_r1)
                .setOnClickListener(v -> goToLogin(v));
        return "拼搏全球购";
    }

    private void goToLogin(View v) {
        SearchGoodsActivity.start(context,1);
    }

    @Override
    protected void initContentView(View contentView) {
        // In the same transaction that adds the first tab, any fragments already attached to
        // R.id.content are removed, so only the new tab occupies the container. commitNow applies
        // this at once.
        FragmentTransaction transaction = switchFragment(homeFragmentV1);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getId() == R.id.content) transaction.remove(fragment);
        }
        transaction.commitNow();
    }

    @OnClick(R.id.radioButton1)
    public void radioButton1() {
        // Tab one has no login check and always switches.
        radioButton1.setChecked(true);
        switchFragment(homeFragmentV1).commitNow();
    }

    @OnClick(R.id.radioButton2)
    public void radioButton2() {
        // When checkLogin() fails, the previous tab is checked again and the visible fragment stays.
        if (!checkLogin()) { restoreCheckedTab(); return; }
        radioButton2.setChecked(true);
        switchFragment(homeFragmentV2).commitNow();
    }

    @OnClick(R.id.radioButton3)
    public void radioButton3() {
        if (!checkLogin()) { restoreCheckedTab(); return; }
        radioButton3.setChecked(true);
        switchFragment(homeFragmentV3).commitNow();
    }

    @OnClick(R.id.radioButton4)
    public void radioButton4() {
        if (!checkLogin()) { restoreCheckedTab(); return; }
        radioButton4.setChecked(true);
        switchFragment(homeFragmentV4).commitNow();
    }

    /**
     * Exactly one button ends up checked, the one whose fragment is currentFragment. If only the
     * blank placeholder has been shown, none is checked.
     */
    private void restoreCheckedTab() {
        radioButton1.setChecked(currentFragment == homeFragmentV1);
        radioButton2.setChecked(currentFragment == homeFragmentV2);
        radioButton3.setChecked(currentFragment == homeFragmentV3);
        radioButton4.setChecked(currentFragment == homeFragmentV4);
    }

    /**
     * A fragment not yet added is added after the current one is hidden. One already added is
     * shown while the current one is hidden. Tapping the visible tab again hides and shows the
     * same fragment in one transaction.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.content, targetFragment);
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        // Set before the caller commits, so a transaction that is never committed would leave this
        // out of step with the screen.
        currentFragment = targetFragment;
        return fragmentTransaction;
    }

}

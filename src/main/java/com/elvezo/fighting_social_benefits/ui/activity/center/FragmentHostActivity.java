/*
 * Hosts a single list fragment under a titled screen. Each nested subclass supplies the title and
 * the fragment, and initContentView places that fragment into fragment_container. The three nested
 * classes differ only in those two methods.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.v4.app.Fragment;
import android.view.View;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.FollowUserFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.IncomeDetailFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.WithdrawStatusItemFragment;

/**
 * 单个列表 Fragment 的标题页：我的关注、收入明细、拼搏币提现记录（由“我的”菜单的链接打开）
 */
public abstract class FragmentHostActivity extends BaseTitleActivity {

    /**
     * Each subclass builds a new fragment instance on every call.
     */
    protected abstract Fragment createFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initContentView(View contentView) {
        // replace, not add, leaves one fragment in the container even if this runs again. commit
        // schedules the transaction, so the fragment is not attached yet when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createFragment()).commit();
    }

    public static class MyFollow extends FragmentHostActivity {
        @Override
        public String getTitleText() {
            return "我的关注";
        }

        @Override
        protected Fragment createFragment() {
            return new FollowUserFragment();
        }
    }

    public static class IncomeDetail extends FragmentHostActivity {
        @Override
        public String getTitleText() {
            return "收入明细";
        }

        @Override
        protected Fragment createFragment() {
            return new IncomeDetailFragment();
        }
    }

    public static class WithdrawLog extends FragmentHostActivity {
        @Override
        public String getTitleText() {
            return "拼搏币提现记录";
        }

        @Override
        protected Fragment createFragment() {
            return new WithdrawStatusItemFragment();
        }
    }
}

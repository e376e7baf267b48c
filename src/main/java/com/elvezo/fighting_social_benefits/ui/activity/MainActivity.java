/*
 * Hosts the four bottom tabs and loads the app config at start. Each tab click goes through
 * showTab, which adds a fragment the first time it is shown and afterwards only shows or hides it.
 * loadConfig copies the config flags into ConfigKeys for other screens to read, then runs the
 * update check with the version code it got.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.ConfigBean;
import com.elvezo.fighting_social_benefits.ui.fragment.circle.CircleFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.home.ShopFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.my.MineFragment;
import com.elvezo.fighting_social_benefits.ui.fragment.video.VideoFragment;
import com.elvezo.fighting_social_benefits.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：底部标签切换各个页面，启动时读取 App 配置
 */
public class MainActivity extends BaseActivity {
    /**
     * One fragment per tab, created with the activity and reused for every later switch, so each
     * tab keeps its state while hidden.
     */
    private final Fragment shopFragment = new ShopFragment();
    private final Fragment circleFragment = new CircleFragment();
    private final Fragment mineFragment = new MineFragment();
    private final Fragment videoFragment = new VideoFragment();

    public static void start(Context context) {
        // Back to the start screen, made anew so that its tabs show the new login state.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        TextView shopTab = findViewById(R.id.tab_shop);
        shopTab.setOnClickListener(v -> showTab(shopFragment));
        TextView circleTab = findViewById(R.id.tab_circle);
        // The circle and video tabs go through the public circle() and video(), which do the same
        // as the other tabs' showTab calls.
        circleTab.setOnClickListener(v -> circle());
        TextView mineTab = findViewById(R.id.tab_mine);
        findViewById(R.id.tab_video).setOnClickListener(v -> video());
        mineTab.setOnClickListener(v -> showTab(mineFragment));
        // The shop tab is shown before the config request is sent.
        showTab(shopFragment);
        loadConfig();
    }

    /** Shows one tab; the others stay added but hidden, so their pending loads still find their views. */
    private void showTab(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> tabs = Arrays.asList(shopFragment, circleFragment, videoFragment, mineFragment);
        // Fragments in fl_content that are not these four fields are removed, such as ones the
        // fragment manager restored when the activity was recreated, since the fields then hold
        // new instances.
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (old != null && old.getId() == R.id.fl_content && !tabs.contains(old)) transaction.remove(old);
        }
        for (Fragment tab : tabs) {
            if (tab != fragment && tab.isAdded()) transaction.hide(tab);
        }
        // The first switch to a tab adds it to fl_content; later switches only show it again.
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(R.id.fl_content, fragment);
        // commit() is not immediate, so isAdded() can still be false if showTab runs twice before
        // the first transaction applies.
        transaction.commit();
    }

    /** 切换到同城圈子 */
    public void circle() {
        showTab(circleFragment);
    }

    /** 切换到短视频 */
    public void video() {
        showTab(videoFragment);
    }

    private void loadConfig() {
        ShopApi.getConfig(new BaseJsonCallback<ConfigBean>(this) {
            @Override
            public void onSuccess(ConfigBean config, int id) {
                // The config is null when the reply's "result" was empty; ConfigKeys then keeps
                // its defaults.
                if (config == null) return;
                ConfigKeys.cityWideIsOpenBonusKey = config.getCitywideisopenbonus();
                ConfigKeys.videoIsOpenBonusKey = config.getVideoisopenbonus();
                ConfigKeys.cityWideRewardKey = config.getCitywidereward();
                ConfigKeys.cityWideTimeKey = config.getCitywidetime();
                ConfigKeys.cityWideShowAlertKey = config.getCity_wide_show_aleart();
                ConfigKeys.bonusMinPeopleKey = config.getBonusminpeople();
                ConfigKeys.bonusMixPriceKey = config.getBonusmixprice();
                // A missing pay-type list keeps the previous one; otherwise the list is copied
                // into a new ArrayList.
                if (config.getBonuspaytype() != null) ConfigKeys.bonusPayTypeKey = new ArrayList<>(config.getBonuspaytype());
                ConfigKeys.clauseUrl = config.getCommercial();
                ConfigKeys.mwsHomeUrl = config.getAbount();
                ConfigKeys.androidDownloadUrl = config.getAndroid_download_url();
                // initialPage holds the version code from the config, which checkUpdate compares;
                // false is passed as its last argument.
                ConfigKeys.initialPage = config.getAndroid_versions_code();
                AppUtils.checkUpdate(MainActivity.this, ConfigKeys.initialPage, false);
            }
        });
    }
}

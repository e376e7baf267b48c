/*
 * Builds the circle screen: a title, a pager with tabs whose pages come from categories fetched
 * during view setup, an avatar, a switch button and a floating arc menu. initView requests the
 * category list. It then creates one CircleItemFragment for a leading all-categories tab plus one
 * for each category, and hands them to FPagerAdapter for the pager and TabLayout. Selecting a tab
 * or tapping the switch posts a MessageEvent over EventBus. cateList, titleList and fragments are
 * shared between the network callback and the tab listener, and tab position p maps to cateList
 * index p - 1. The release and avatar taps open their screens only when checkLogin returns true.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.circle;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.google.gson.reflect.TypeToken;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageEvent;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.circle.CircleReleaseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.circle.MyCircleActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.videorecord.TCVideoRecordActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.FPagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.CircleCateBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.FixBugViewpager;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    FixBugViewpager customVp;
    @BindView(R.id.left_button)
    AppCompatImageView mLeftButton;
    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.right_button)
    AppCompatImageView mRightButton;
    @BindView(R.id.switch_btn)
    AppCompatImageView switch_btn;
    @BindView(R.id.avatar)
    QMUIRadiusImageView avatar;
    @BindView(R.id.arcMenu)
    ArcMenu mArcMenu;
    private FPagerAdapter pagerAdapter;
    /**
     * Records which of the two images the switch button shows; toggleSwitch flips it.
     */
    private boolean switched=false;
    private String[] titles;
    /**
     * Empty until the category response arrives; the tab listener indexes it by tab position minus
     * one.
     */
    private List<CircleCateBean> cateList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public void initView() {
        mTitle.setText("推推");
        setupArcMenu();
        // When the result is empty or missing, no tabs or pages are created and the pager stays
        // without an adapter.
        ShopApi.getLocalCategories(new NetErrorCallback() {
            @Override
            public void onSuccess(String response, int code) {
                // The answer can come after the view is gone (its views are then unbound).
                if (customVp == null) return;
                String parseResultData = CommonUtilsKt.getResult(response);
                if (!TextUtils.isEmpty(parseResultData)) {
                    TypeToken<List<CircleCateBean>> typeToken = new TypeToken<List<CircleCateBean>>() {
                    };
                    cateList = GsonUtils.fromJson(parseResultData, typeToken);
                    fragments = new ArrayList<>();
                    // The limit covers every page, so all category fragments stay alive once
                    // created; for example, 4 categories give 5 pages and a limit of 5.
                    customVp.setOffscreenPageLimit(cateList.size() + 1);
                    // Titles and fragments are added in step, so index i in titles labels the
                    // fragment at index i.
                    titleList.add("全部");
                    // Category id "0" stands for all categories, matching the MessageEvent("0")
                    // posted when tab 0 is selected.
                    fragments.add(CircleItemFragment.newInstance(String.valueOf(0)));
                    for (int i = 0; i < cateList.size(); i++) {
                        titleList.add(cateList.get(i).getTitle());
                        fragments.add(CircleItemFragment.newInstance(String.valueOf(cateList.get(i).getId())));
                    }
                    titles = titleList.toArray(new String[titleList.size()]);
                    // Using the child fragment manager ties the page fragments to this fragment's
                    // lifecycle.
                    pagerAdapter = new FPagerAdapter(getChildFragmentManager(), fragments, titles);
                    customVp.setAdapter(pagerAdapter);
                    tabLayout.setTabTextColors(getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_e3294d));
                    // setupWithViewPager creates the tabs from the pager adapter's pages and
                    // titles.
                    tabLayout.setupWithViewPager(customVp);
                }
            }
        });
        mRightButton.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(ConfigKeys.avatarKey).apply(new RequestOptions().placeholder(R.mipmap.man_avatar))
                .into(avatar);
        Glide.with(getContext()).load(Integer.valueOf(R.mipmap.ic_release_white)).into(mRightButton);
        mRightButton.setOnClickListener(this);
        avatar.setOnClickListener(this);
        switch_btn.setOnClickListener(this);
        // The listener is added before the categories arrive, but selections can only happen once
        // tabs exist, so cateList is filled by then.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                customVp.setCurrentItem(tab.getPosition());
                // For example, with categories whose ids are 7 and 9, tab 0 posts "0", tab 1 posts
                // "7" and tab 2 posts "9".
                if (tab.getPosition() == 0) {
                    EventBus.getDefault().post(new MessageEvent("0"));
                } else {
                    EventBus.getDefault().post(new MessageEvent(cateList.get(tab.getPosition() - 1).getId() + ""));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_button:
                // checkLogin from BaseFragment decides whether the release screen opens.
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), CircleReleaseActivity.class));
                }
                break;
            case R.id.avatar:
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), MyCircleActivity.class));
                }
                break;
            case R.id.switch_btn:
                toggleSwitch();
                // "99" is posted after every toggle in either direction, so the event alone does
                // not tell receivers the new state.
                EventBus.getDefault().post(new MessageEvent("99"));
                break;
        }
    }
    /**
     * Flips switched and swaps the button image to match, so the flag and the image stay in step.
     */
    private void toggleSwitch(){
        if (switched){
            switched=false;
            switch_btn.setImageResource(R.mipmap.switch_normal);
        }else{
            switched=true;
            switch_btn.setImageResource(R.mipmap.switch_selected);
        }

    }
    /**
     * Gives the arc menu its icon and passes two images to mArcMenu.a, each with an empty string
     * and a click listener that checks login first.
     */
    private void setupArcMenu() {
        mArcMenu.setIcon(R.mipmap.float_button);
        ImageView releaseImageView = new ImageView(getContext());
        releaseImageView.setImageResource(R.mipmap.tongcheng_icon);
        // The first item opens CircleReleaseActivity, the same screen the right button opens.
        mArcMenu.a(releaseImageView,"",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), CircleReleaseActivity.class));
                }
            }


        });
        ImageView vcImageView = new ImageView(getContext());
        vcImageView.setImageResource(R.mipmap.shipin_icon);
        mArcMenu.a(vcImageView,"",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // The second item starts TCVideoRecordActivity through its static start method
                    // instead of a plain Intent.
                    TCVideoRecordActivity.start(getContext());
                }
            }


        });
    }
}

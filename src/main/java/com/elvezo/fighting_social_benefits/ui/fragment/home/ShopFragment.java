/*
 * Builds the shop home screen: a tab strip tied to a ViewPager whose pages come from the home
 * category request, plus a floating arc menu and header buttons for QR scanning, the shopping cart
 * and goods search. initView binds the views first and only then builds the tabs and the menu,
 * because both read the bound fields. The first page is always a ShopFragmentV1, followed by one
 * ShopFragmentV2 per returned category, each built with that category's id. A scan goes through a
 * camera permission request, then a capture screen started with request code 10001, then
 * onActivityResult, which matches that code and hands a decoded link to AppUtils.handleUrl.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.circle.CircleReleaseActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.SearchGoodsActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.ShoppingCartActivity;
import com.elvezo.fighting_social_benefits.ui.activity.video.videorecord.TCVideoRecordActivity;
import com.elvezo.fighting_social_benefits.ui.adapter.SimplePagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.LazyLoadFragment;
import com.elvezo.fighting_social_benefits.ui.bean.HomeCatBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends LazyLoadFragment {

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.arcMenu)
    ArcMenu mArcMenu;
    /**
     * Wraps the same list object that initTabs later fills from its network callback, so every
     * change to the pages must be followed by notifyDataSetChanged.
     */
    private SimplePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Must run before initTabs and setupArcMenu, which use mContentViewPager, mTabSegment and
        // mArcMenu; until binding these fields are null.
        ButterKnife.bind(this, view);
        initTabs();

        setupArcMenu();
    }


    private void initTabs() {
        // The adapter keeps this list and the callback below appends to it, so the pager has no
        // pages until that callback runs.
        final List<Fragment> pages = new ArrayList<>();
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager(), pages);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // 16dp converted to pixels, used both as the gap between tabs and as the strip's left and
        // right padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(false);
        // scrollable tab mode
        mTabSegment.setMode(0);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setDefaultNormalColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        mTabSegment.setDefaultSelectedColor(ContextCompat.getColor(getContext(), R.color.color_E9022D));
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);

        ShopApi.getHomeCategories(new BaseJsonCallback<HomeCatBean>(getContext()) {
            @Override
            public void onSuccess(HomeCatBean info, int id) {
                // The fixed first page is added before the null checks, so a success with no body
                // or no list still ends with exactly this one page.
                pages.add(new ShopFragmentV1());
                mTabSegment.a(new QMUITabSegment.f("首页"));
                pagerAdapter.notifyDataSetChanged();
                // The adapter already knows about the page added just above, so returning here is
                // safe.
                if (info == null) return;
                if (info.list == null) return;
                // Each category appends one ShopFragmentV2 carrying its id, in list order; with
                // three categories the pager ends with four pages.
                for (int i = 0; i < info.list.size(); i++) {
                    HomeCatBean.ListBean catBean = info.list.get(i);
                    pages.add(ShopFragmentV2.newInstance(catBean.id));
                    mTabSegment.a(new QMUITabSegment.f(catBean.name));
                }
                // A second notification covers the category pages appended after the first one.
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empty because the tab request already starts from initView.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @OnClick(R.id.ib_scan)
    public void scan(View view) {
        // Only a grant callback is registered, so if the camera permission is denied the tap does
        // nothing.
        AndPermission.with(getContext())
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(this::onCameraPermissionGranted)
                .start();
    }

    private void onCameraPermissionGranted(List<String> list) {
        // The request code 10001 is the value onActivityResult checks; both must change together.
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), 10001);
    }

    private void setupArcMenu() {
        mArcMenu.setIcon(R.mipmap.float_button);

        ImageView circleIcon = new ImageView(getContext());
        circleIcon.setImageResource(R.mipmap.tongcheng_icon);
        // Both menu entries call checkLogin first and start their screen only when it returns
        // true; otherwise the click does nothing here.
        mArcMenu.a(circleIcon, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    startActivity(new Intent(getContext(), CircleReleaseActivity.class));
                }
            }
        });

        ImageView videoIcon = new ImageView(getContext());
        videoIcon.setImageResource(R.mipmap.shipin_icon);
        mArcMenu.a(videoIcon, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    TCVideoRecordActivity.start(getContext());
                }
            }
        });

    }

    @OnClick(R.id.btn_shopping_cart)
    public void shoppingCart(View view) {
        // Opening the cart requires checkLogin to pass, unlike search below, which opens without
        // it.
        if (!checkLogin()) return;
        ShoppingCartActivity.start(getContext());
    }

    @OnClick(R.id.btn_search)
    public void search(View view) {
        SearchGoodsActivity.start(getContext(), 0);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Only the request code is checked; the result code in i1 is ignored, so a capture that
        // returns no intent or no extras ends at the null checks.
        if (i == 10001) {
            if (intent == null) return;
            Bundle mBundle = intent.getExtras();
            if (mBundle == null) return;
            // Any result type other than success or failure is ignored without feedback.
            if (mBundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String link = mBundle.getString(CodeUtils.RESULT_STRING);
                AppUtils.handleUrl(getContext(), link, "scan");
            } else if (mBundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                ToastUtils.showShort("解析二维码失败");
            }
        }
    }
}

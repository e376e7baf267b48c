/*
 * Shows a global-mall product detail page for the goods id passed to start. initViews sets up the
 * translucent status bar, the back and share buttons and a title that appears only when the header
 * collapses, then loadPurchaseData fetches the product with ShopApi.getGpsMallDetail. The response
 * fills the banner, prices, brand, delivery, tax and HTML detail views, and it is kept in
 * purchaseBean. That shared state is read by buying, adding to cart, opening evaluations,
 * previewing banner images and sharing, each of which does nothing while it is null. The parameter
 * bottom sheet uses an adapter that exists only once the detail response has arrived.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.AppBarStateChangeListener;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalGoodParametAdapter;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoaderG2;
import com.elvezo.fighting_social_benefits.widget.NormalLLRVDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.d;

public class GlobalPurchaseActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.app_bar)
    QMUIAppBarLayout mApp_bar;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView scrollView;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_goods_title)
    AppCompatTextView mGoodsTitle;
    @BindView(R.id.tv_marketprice)
    AppCompatTextView mMarketprice;
    @BindView(R.id.tv_memberprice)
    AppCompatTextView mMemberprice;
    @BindView(R.id.tv_brand_name)
    AppCompatTextView mBrandName;
    @BindView(R.id.tv_deliver_city)
    AppCompatTextView mDeliverCity;
    @BindView(R.id.tv_tariff)
    AppCompatTextView mTariff;

    @BindView(R.id.htv_html_content)
    HtmlTextView mHtmlContent;

    /**
     * Rebuilt on every call to toggleParameterSheet.
     */
    private View parameterView;
    private RecyclerView parameterList;
    /**
     * Null until the detail response arrives, so a parameter sheet opened earlier gets a list with
     * a null adapter.
     */
    private GlobalGoodParametAdapter parameterAdapter;

    /**
     * Set only on a non-null detail response, and null until then.
     */
    private GlobalPurchaseBean purchaseBean = null;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GlobalPurchaseActivity.class);
        // Read back under the same "goods_id" key in loadPurchaseData.
        intent.putExtra("goods_id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_purchase;
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The back button finishes the activity, and the share button opens the share sheet.
        mTopBar.b(R.mipmap.icon_title_back, R.id.topbar_goods_detail_l1).setOnClickListener(this::onBackClick);
        mTopBar.a(R.mipmap.icon_title_share, R.id.topbar_goods_detail_r1).setOnClickListener(this::onShareClick);
        // The "商品详情" title is shown only in the COLLAPSED state. EXPANDED and every other state
        // clear it.
        mApp_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mCollapsingTopBarLayout.setTitle("");
                } else if (state == State.COLLAPSED) {
                    mCollapsingTopBarLayout.setTitle("商品详情");
                    mCollapsingTopBarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                } else {
                    mCollapsingTopBarLayout.setTitle("");
                }
            }
        });
        loadPurchaseData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        showShareSheet();
    }

    private void loadPurchaseData() {
        // The listener is set before the request, so a click before the data arrives reaches
        // OnBannerClick, which ignores it while purchaseBean is null.
        banner.setOnBannerListener(this);
        ShopApi.getGpsMallDetail(getIntent().getStringExtra("goods_id"), new LoadingCallback<GlobalPurchaseBean>(this) {
            @Override
            public void onResponse(GlobalPurchaseBean response, int id) {
                if (response != null) {
                    purchaseBean = response;
                    // The banner is started only when mainImages is non-null, and otherwise stays
                    // empty.
                    if (response.mainImages != null) {
                        banner.setImages(response.mainImages).setImageLoader(new GlideBannerImageLoaderG2()).start();
                    }
                    mGoodsTitle.setText(response.skuName);
                    mMarketprice.setText("￥" + response.price);
                    // The member price text is always set but shown only when isMemberprice() is
                    // true.
                    mMemberprice.setText("（会员价:￥" + response.memberprice + ")");
                    mMemberprice.setVisibility(response.isMemberprice() ? View.VISIBLE : View.GONE);
                    mBrandName.setText(response.brandName);
                    // The delivery city and virtual warehouse are joined by one space.
                    mDeliverCity.setText(response.deliverCity + " " + response.virtualWarehouse);
                    mTariff.setText(response.tax);

                    mHtmlContent.setHtml(response.detailImages, new d(mHtmlContent,null,true));

                    parameterAdapter = new GlobalGoodParametAdapter();
                    // A new adapter is made per response and given the attrs list, and
                    // createParameterView attaches it.
                    parameterAdapter.setNewData(purchaseBean.attrs);
                }
            }
        });
    }

    @OnClick({R.id.iv_shopcart, R.id.ll_goods_params, R.id.scroll_top, R.id.tv_promptly_buy, R.id.tv_add_cart, R.id.ll_more_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            //购物车
            case R.id.iv_shopcart:
                // Cart, buy-now and add-to-cart return early when checkLogin() is false.
                // Parameters, scroll-to-top and evaluations need no login.
                if (!checkLogin()) return;
                GlobalCartActivity.start(this);
                break;
            case R.id.ll_goods_params:
                toggleParameterSheet();
                break;
            case R.id.scroll_top:
                // The app bar is expanded as well as the scroll view scrolled, so both the
                // collapsing header and the content return to the top.
                mApp_bar.setExpanded(true);
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
            case R.id.tv_promptly_buy:
                if (!checkLogin()) return;
                if (purchaseBean != null) {
                    GlobalOrderConfirmActivity.start(this, purchaseBean);
                }
                break;
            case R.id.tv_add_cart:
                if (!checkLogin()) return;
                if (purchaseBean != null) {
                    // Sends the product id and its buyCount. The success callback shows no
                    // feedback.
                    ShopApi.addGpsMallCart(purchaseBean.id, purchaseBean.buyCount, new LoadingCallback<String>(this) {
                        @Override
                        public void onResponse(String response, int id) {
                            if (response == null) return;
                        }
                    });
                }
                break;
            case R.id.ll_more_evaluate:
                if (purchaseBean != null) {
                    // Writes the goods id into the bean's nested comment_count object before
                    // handing that object to the evaluation screen.
                    purchaseBean.comment_count.setGoodsid(purchaseBean.id);
                    GlobalEvaluateActivity.start(this, purchaseBean.comment_count);
                }
                break;
            default:
                break;
        }
    }

    private void toggleParameterSheet() {
        // A fresh parameter view is inflated on every call, including calls that take the first
        // branch and do not use it.
        parameterView = createParameterView();
        if (bottomSheetLayout.d()) {
            bottomSheetLayout.c();
        } else {
            bottomSheetLayout.a(parameterView);
        }
    }

    private View createParameterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_parameter, bottomSheetLayout, false);
        final AppCompatTextView title = view.findViewById(R.id.title);
        title.setText("产品参数");
        parameterList = view.findViewById(R.id.parameter_list);
        parameterList.setLayoutManager(new LinearLayoutManager(this));
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(
                this, AppUtils.dpToPx(this, 0.1f), R.color.line);
        parameterList.addItemDecoration(decoration);
        parameterList.setAdapter(parameterAdapter);
        return view;
    }

    @Override
    public void OnBannerClick(int position) {
        if (purchaseBean != null) {
            // Acts only once the detail has loaded, and builds the preview intent from mainImages
            // and the clicked position.
            startActivity(new BGAPhotoPreviewActivity.a(this).a((ArrayList) purchaseBean.mainImages).a(position).a());
        }
    }

    private void showShareSheet() {
        ShareHelper.showShareSheet(this, (sheet, itemView) -> {
            onShareItemClick(sheet, itemView);
        });
    }

    private void onShareItemClick(QMUIBottomSheet sheet, View itemView) {
        sheet.dismiss();
        // Each sheet item's tag is read as an Integer index: 0 shares to WeChat friends, 1 to
        // WeChat Moments, and any other value is ignored.
        int index = (Integer) itemView.getTag();
        switch (index) {
            case 0:
                if (purchaseBean != null) {
                    // Shares skuName as the title with a null description, the bean's shareImage()
                    // and goods_url.
                    ShareHelper.shareLink(this, Wechat.NAME, purchaseBean.skuName, null,
                            purchaseBean.shareImage(), purchaseBean.goods_url);
                }
                break;
            case 1:
                if (purchaseBean != null) {
                    ShareHelper.shareLink(this, WechatMoments.NAME, purchaseBean.skuName, null,
                            purchaseBean.shareImage(), purchaseBean.goods_url);
                }
                break;
            default:
                break;
        }
    }


}

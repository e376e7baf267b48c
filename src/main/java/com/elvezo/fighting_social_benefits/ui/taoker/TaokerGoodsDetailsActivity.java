/*
 * Shows one Taobao goods item, identified by the id and commission rate taken from the starting
 * Intent. initContentView requests the detail and stores it in goods, and initTopBar then fills
 * the banner, two web views, prices and coupon text. The actions that use goods, such as buying,
 * sharing, collecting and previewing images, do nothing until that response has arrived. Buying
 * goes through ShopApi.goTaobaoPay and sharing through ShopApi.getSharePicture; a reply status of
 * 4002 sends the user to a web page instead. ButterKnife binds view fields and click handlers
 * through TaokerGoodsDetailsActivity_ViewBinding.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.CountEvent;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.center.OpenMemberActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerCollectBean;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerGoodsBean;
import com.elvezo.fighting_social_benefits.ui.taoker.bean.TaokerShareBean;
import com.elvezo.fighting_social_benefits.ui.webpage.OpenWebActivity;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebView;
import com.elvezo.fighting_social_benefits.utils.TradeUtil;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoaderG2;
import com.elvezo.fighting_social_benefits.widget.SlideDetailsLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the banner's click listener, so tapping an image opens a full-screen preview at that
 * position.
 */
public class TaokerGoodsDetailsActivity extends BaseTitleActivity implements OnBannerListener{

    @BindView(R.id.slidedetails)
    SlideDetailsLayout mSlideDetailsLayout;
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_coupon_zk_money)
    AppCompatTextView tvCouponZkMoney;
    @BindView(R.id.tv_wap_zk_price)
    AppCompatTextView tvWapPrice;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rb_recommendmoney)
    QMUIRoundButton rbRecommendmoney;
    @BindView(R.id.rb_createordermoney)
    QMUIRoundButton rbCreateordermoney;
    @BindView(R.id.tv_coupon_money)
    AppCompatTextView tvCouponMoney;
    @BindView(R.id.tv_coupon_info)
    AppCompatTextView tvCouponInfo;
    @BindView(R.id.tv_coupon_time)
    AppCompatTextView tvCouponTime;
    @BindView(R.id.x5_web_savemoney)
    WebView x5WebSavemoney;
    @BindView(R.id.rb_share_poster)
    QMUIRoundButton rbSharePoster;
    @BindView(R.id.rb_self_corners)
    QMUIRoundButton rbSelfCorners;
    @BindView(R.id.tv_collect)
    AppCompatImageView tvCollect;

    /**
     * Holds the detail returned by getTaobaoGoodsDetail. It is null until that response arrives,
     * and every handler that reads it checks for null first.
     */
    private TaokerGoodsBean.ListBean goods = null;
    /**
     * Created once in initContentView and reused for each poster share.
     */
    private TaokerSharePosterDialog sharePosterDialog;
    /**
     * Value sent with the next collect request; it starts as the opposite of the server's favorite
     * flag and is set to the opposite of each collect response.
     */
    private int favoriteStatus;

    /**
     * Callers pass the goods num_iid and tk_rate. initContentView reads them back under the keys
     * goodsid and tk_rate, so the keys here and there must match.
     */
    public static void start(Context context, String goodsId, String tk_rate) {
        Intent intent = new Intent(context, TaokerGoodsDetailsActivity.class);
        intent.putExtra("goodsid", goodsId);
        intent.putExtra("tk_rate", tk_rate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taoker_goods_details;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return false;
    }

    @Override
    protected void initContentView(View mContentView) {
        mBanner.setOnBannerListener(this);
        sharePosterDialog = new TaokerSharePosterDialog();
        // The detail is requested once, when the content view is set up. The goods views are
        // filled only after parseNetworkResponse stores the response and calls initTopBar.
        ShopApi.getTaobaoGoodsDetail(getIntent().getStringExtra("goodsid"), getIntent().getStringExtra("tk_rate"), new LoadingCallback<TaokerGoodsBean.ListBean>(context) {
            @Override
            public void parseNetworkResponse(TaokerGoodsBean.ListBean response, int id) {
                // A null response is stored as well; initTopBar then leaves every view untouched.
                goods = response;
                initTopBar();
            }
        });
    }

    public void initTopBar() {
        if (goods != null) {
            // Banner images come from small_images, and OnBannerClick previews the same list.
            mBanner.setImages(goods.small_images).setImageLoader(new GlideBannerImageLoaderG2()).start();
            // savemoney and content are HTML strings rendered in place, not pages loaded from a
            // URL.
            x5WebSavemoney.loadDataWithBaseURL(null, goods.savemoney, "text/html", "UTF-8", null);
            mWebView.loadDataWithBaseURL(null, goods.content, "text/html", "UTF-8", null);

            tvCouponZkMoney.setText("￥"+goods.coupon_zk_money);
            tvWapPrice.setText("￥"+goods.zk_final_price_wap);
            // setFlags replaces all existing paint flags, so ANTI_ALIAS_FLAG is passed along with
            // the strike-through to keep text smoothing.
            tvWapPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            tvTitle.setText(goods.getSimplifySpanTitle());

            rbRecommendmoney.setText("分享得￥" + goods.recommendmoney);
            rbCreateordermoney.setText("下单赚￥" + goods.createordermoney);
            rbSharePoster.setText("分享赚￥" + goods.recommendmoney);
            rbSelfCorners.setText("自买省￥" + goods.recommendmoney);

            tvCouponMoney.setText("￥" + goods.coupon_money);
            tvCouponInfo.setText(goods.coupon_info);
            tvCouponTime.setText(goods.getCouponTime());
            // the next collect request sets the opposite of the current flag
            favoriteStatus = goods.getIsfavorite() == 1 ? 0 : 1;
            // When the item is not a favorite, the collect icon is left as the layout set it.
            if (goods.isfavorite == 1) {
                tvCollect.setImageResource(R.mipmap.icon_xiangqing_shoucang_on);
            }
        }
    }

    @OnClick(R.id.tv_open_details)
    public void openDetails(View view) {
        mSlideDetailsLayout.open(true);
    }

    @OnClick(R.id.scroll_top)
    public void scrollTop(View view) {
        mSlideDetailsLayout.close(true);
    }

    @OnClick(R.id.tv_backhome)
    public void backHome(View view) {
        // The page finishes before the home screen starts, so going back from home does not return
        // to this detail.
        finish();
        TaokerHomeActivity.start(this);
    }

    @OnClick(R.id.iv_closepage)
    public void close(View view) {
        finish();
    }

    @OnClick(R.id.tv_check_look)
    public void checkLook(View view) {
        // When checkLogin from the base class returns false, the action stops here.
        if (!checkLogin()) {
            return;
        }
        OpenMemberActivity.start(context);
    }

    /**
     * Tapping the coupon area and tapping the self-buy button both lead to showCouponDialog.
     */
    @OnClick(R.id.ll_coupon_layout)
    public void couponLayout(View view) {
        if (!checkLogin()) {
            return;
        }
        showCouponDialog();
    }

    @OnClick(R.id.rb_self_corners)
    public void selfCorners(View view) {
        if (!checkLogin()) {
            return;
        }
        showCouponDialog();
    }

    /**
     * Asks ShopApi.goTaobaoPay for a link for the current goods and opens it; no dialog is built.
     * Returns at once if the detail has not loaded.
     */
    public void showCouponDialog() {
        if (goods == null) {
            return;
        }
        ShopApi.goTaobaoPay(goods.num_iid, new LoadingCallback<String>(context) {
            @Override
            public void parseNetworkResponse(String response, int id) {
                // The reply arrives as a raw string and is parsed here. A null parse result ends
                // the handler without opening anything.
                TaokerShareBean shareBean = GsonUtils.fromJson(response, TaokerShareBean.class);
                if (shareBean == null) {
                    return;
                }
                // Status 4002 opens the returned URL in OpenWebActivity. Any other status opens
                // the same URL through TradeUtil with OpenType.Auto.
                if (shareBean.status == 4002) {
                    OpenWebActivity.start(context, shareBean.getUrl());
                } else {
                    TradeUtil.openTrade(activity, OpenType.Auto, shareBean.getUrl());
                }
            }
        });
    }


    @OnClick(R.id.tv_collect)
    public void collect(View view) {
        if (goods != null) {
            // favoriteStatus is the flag the server is asked to set for this item.
            ShopApi.addCollection(goods.num_iid, favoriteStatus, new LoadingCallback<TaokerCollectBean>(context) {
                @Override
                public void parseNetworkResponse(TaokerCollectBean response, int id) {
                    if (response == null) {
                        return;
                    }
                    ToastUtils.showShort(response.msg);
                    // Posts the server's new flag in a CountEvent on the default EventBus for any
                    // subscribers.
                    EventBus.getDefault().post(new CountEvent(response.isfavorite));
                    // value sent with the next collect request
                    favoriteStatus = response.isfavorite == 1 ? 0 : 1;
                    // Example: a response with isfavorite 1 shows the on icon and stores 0, so the
                    // next tap asks the server to remove the favorite.
                    if (response.isfavorite == 1) {
                        tvCollect.setImageResource(R.mipmap.icon_xiangqing_shoucang_on);
                    } else {
                        tvCollect.setImageResource(R.mipmap.icon_xiangqing_shoucang);
                    }
                }
            });
        }
    }

    @OnClick(R.id.rb_share_poster)
    public void sharePoster(View view) {
        if (goods != null) {
            // The poster request sends the current goods' title, image, coupon link, id and three
            // price fields.
            ShopApi.getSharePicture(goods.title, goods.pict_url, goods.coupon_click_url, goods.num_iid, goods.coupon_zk_money, goods.zk_final_price_wap, goods.coupon_money, new LoadingCallback<String>(context) {
                @Override
                public void parseNetworkResponse(String response, int id) {
                    TaokerShareBean shareBean = GsonUtils.fromJson(response, TaokerShareBean.class);
                    if (shareBean == null) {
                        return;
                    }
                    // As in showCouponDialog, status 4002 opens the returned URL in a web page and
                    // no poster is shown.
                    if (shareBean.status == 4002) {
                        OpenWebActivity.start(context, shareBean.getUrl());
                        return;
                    }
                    // Otherwise the poster image URL is handed to the dialog created in
                    // initContentView, which is then shown.
                    sharePosterDialog.setPosterUrl(shareBean.getSharePicture());
                    sharePosterDialog.show(getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (goods != null) {
            // small_images is cast to ArrayList because the preview builder takes that type. The
            // preview opens at the tapped banner position.
            Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .previewPhotos((ArrayList<String>) goods.small_images)
                    .currentPosition(position).build();
            startActivity(intent);
        }
    }
}

/*
 * Loads a product from the goodsId extra and fires two requests together. The detail request fills
 * the banner, the texts and the visibility of each optional row, and the comments request shows
 * its first entry as a preview. The stored goodsDetail gates every row click except the cart icon.
 * The spec data is fetched on the first add-to-cart or buy tap and then kept in one dialog. The
 * public methods at the end act on the goods and options chosen there, and on the chosen gift,
 * whose giftId goes into both the cart request and the order.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivityV2;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsEvaluateBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsGiftsBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsSpecBean;
import com.elvezo.fighting_social_benefits.ui.dialog.GoodsCouponDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.GoodsEdareasDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.GoodsEnoughsDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.GoodsGiftsDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.GoodsParamsDialog;
import com.elvezo.fighting_social_benefits.ui.dialog.GoodsSpecDialog;
import com.elvezo.fighting_social_benefits.utils.DecimalUtil;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoaderG2;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.youth.banner.Banner;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.d;

/**
 * 商品详情：图片、标题、价格、服务、优惠券、满减、赠品、规格、参数、不配送区域、店铺、评价和图文详情；
 * 加入购物车和立即购买都先在规格对话框里选规格和数量。
 */
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_title)
    AppCompatTextView tvGoodsTitle;
    @BindView(R.id.tv_marketprice)
    AppCompatTextView tvMarketprice;
    @BindView(R.id.tv_sales)
    AppCompatTextView tvSales;
    @BindView(R.id.tv_dispatch)
    AppCompatTextView tvDispatch;
    @BindView(R.id.tv_ensure)
    AppCompatTextView tvEnsure;
    @BindView(R.id.tv_coupon)
    AppCompatTextView tvCoupon;
    @BindView(R.id.tv_enoughs)
    AppCompatTextView tvEnoughs;
    @BindView(R.id.tv_gift)
    AppCompatTextView tvGift;
    @BindView(R.id.tv_spec)
    AppCompatTextView tvSpec;
    @BindView(R.id.tv_params)
    AppCompatTextView tvParams;
    @BindView(R.id.tv_edareas)
    AppCompatTextView tvEdareas;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    AppCompatTextView tvShopName;
    @BindView(R.id.tv_comment_count)
    AppCompatTextView tvCommentCount;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.htv_html_content)
    HtmlTextView mHtmlContent;

    private String goodsId;
    /**
     * Null until the detail request succeeds; onClick ignores row taps while it is null.
     */
    private GoodsDetailBean goodsDetail = null;
    // 规格对话框只建一次，再次打开时保留已选的规格
    private GoodsSpecDialog specDialog = null;
    /**
     * Built on the first parameters tap from the params of the loaded detail, and reused after
     * that.
     */
    private GoodsParamsDialog paramsDialog = null;
    // 选中的赠品id，加入购物车和下单时带上
    private String giftId = "";

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Same as start; both put the id under the goodsId extra.
     */
    public static void startWithId(Context context, String goodsId) {
        start(context, goodsId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initViews() {
        mTopBar.c().setOnClickListener(v -> finish());
        mTopBar.a("商品详情");
        goodsId = getIntent().getStringExtra("goodsId");
        // Both requests go out together and may finish in either order, since each fills its own
        // views.
        ShopApi.getGoodsDetail(goodsId, new LoadingCallback<GoodsDetailBean>(this) {
            @Override
            public void onSuccess(GoodsDetailBean detail, int id) {
                if (detail != null) {
                    showGoodsDetail(detail);
                }
            }
        });
        ShopApi.getGoodsComments(1, goodsId, "all", new LoadingCallback<GoodsEvaluateBean>(this) {
            @Override
            public void onSuccess(GoodsEvaluateBean evaluate, int id) {
                // Only the first comment is previewed, as nickname：content. A missing or empty
                // list leaves the preview as laid out.
                if (evaluate != null && evaluate.list != null && evaluate.list.size() > 0) {
                    GoodsEvaluateBean.ListBean first = evaluate.list.get(0);
                    tvComment.setText(first.nickname + "：" + first.content);
                }
            }
        });
    }

    private void showGoodsDetail(GoodsDetailBean detail) {
        goodsDetail = detail;
        if (detail.thumb_url != null) {
            // setImages returns the banner, so the loader and start chain on it. With no thumb_url
            // list the banner stays empty.
            banner.setImages(detail.thumb_url).setImageLoader(new GlideBannerImageLoaderG2()).start();
        }
        tvGoodsTitle.setText(detail.getSimplifySpanTitle());
        tvMarketprice.setText(detail.getMarketPrice());
        // 与列表的"人付款"一样，已售件数是 sales 与 salesreal 之和
        tvSales.setText("已售" + (int) (DecimalUtil.parse(detail.sales) + DecimalUtil.parse(detail.salesreal)) + "件");
        tvDispatch.setText("快递：" + detail.getDispatch() + "  " + detail.getSendAddress());
        tvEnsure.setText(TextUtils.join(" · ", detail.getEnsureList()));
        // The coupon, gift and params rows show only for a non-null, non-empty list, so their
        // dialogs cannot be opened with nothing to show.
        tvCoupon.setVisibility(detail.coupon != null && detail.coupon.size() > 0 ? View.VISIBLE : View.GONE);
        String enoughsText = detail.getEnoughsText();
        tvEnoughs.setText(enoughsText);
        // getEnoughsText and getCitysText must return non-null strings, because isEmpty is called
        // on them to hide empty rows.
        tvEnoughs.setVisibility(enoughsText.isEmpty() ? View.GONE : View.VISIBLE);
        tvGift.setVisibility(detail.gifts != null && detail.gifts.size() > 0 ? View.VISIBLE : View.GONE);
        tvParams.setVisibility(detail.params != null && detail.params.size() > 0 ? View.VISIBLE : View.GONE);
        String citysText = detail.getCitysText();
        tvEdareas.setText("不配送区域：" + citysText);
        tvEdareas.setVisibility(citysText.isEmpty() ? View.GONE : View.VISIBLE);
        if (detail.shopdetail != null) {
            GlideLoader.loadImage(this, detail.shopdetail.logo, ivShopLogo);
            tvShopName.setText(detail.shopdetail.shopname);
        }
        if (detail.comment_count != null) {
            tvCommentCount.setText("评价(" + detail.comment_count.all + ")");
        }
        mHtmlContent.setHtml(detail.content, new d(mHtmlContent, null, true));
    }

    @OnClick({R.id.tv_coupon, R.id.tv_enoughs, R.id.tv_gift, R.id.tv_spec, R.id.tv_params, R.id.tv_edareas,
            R.id.iv_shopcart, R.id.tv_add_cart, R.id.tv_promptly_buy})
    public void onClick(View view) {
        // The cart icon is handled before the goodsDetail check because it needs only a login, not
        // the loaded detail.
        if (view.getId() == R.id.iv_shopcart) {
            if (checkLogin()) ShoppingCartActivity.start(this);
            return;
        }
        // 详情还没有加载出来时，其他按钮都不响应
        if (goodsDetail == null) return;
        switch (view.getId()) {
            case R.id.tv_coupon:
                // A new coupon dialog is made on every tap, unlike the params sheet below.
                GoodsCouponDialog couponDialog = new GoodsCouponDialog(this);
                couponDialog.setCoupons(goodsDetail.coupon);
                couponDialog.show();
                break;
            case R.id.tv_enoughs:
                GoodsEnoughsDialog enoughsDialog = new GoodsEnoughsDialog();
                enoughsDialog.setGoodsDetail(goodsDetail);
                enoughsDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_gift:
                GoodsGiftsDialog giftsDialog = new GoodsGiftsDialog();
                giftsDialog.setGifts(goodsDetail.gifts);
                giftsDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_params:
                // Once built, the sheet keeps its content, and later taps only toggle it open or
                // shut.
                if (paramsDialog == null) {
                    paramsDialog = new GoodsParamsDialog(this, bottomSheetLayout);
                    paramsDialog.setParamsData(goodsDetail.params);
                }
                paramsDialog.toggleSheet();
                break;
            case R.id.tv_edareas:
                GoodsEdareasDialog edareasDialog = new GoodsEdareasDialog();
                edareasDialog.setTags(goodsDetail.citys);
                edareasDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_add_cart:
                // Type 0 marks the add-to-cart flow; the default branch below uses type 1 for
                // buying.
                showSpecDialog(0, "加入购物车");
                break;
            default:
                // 规格行和立即购买：选好规格后去确认订单
                showSpecDialog(1, "立即购买");
                break;
        }
    }

    private void showSpecDialog(int type, String title) {
        // After the first fetch the spec data is not requested again; each tap only changes the
        // purchase type and title.
        if (specDialog != null) {
            specDialog.setPurchaseParams(type, title);
            specDialog.show(getSupportFragmentManager());
            return;
        }
        ShopApi.getGoodsPicker(goodsId, new LoadingCallback<GoodsSpecBean>(this) {
            @Override
            public void onSuccess(GoodsSpecBean spec, int id) {
                // If the picker data or its goods are missing, nothing opens and specDialog stays
                // null, so the next tap requests the data again.
                if (spec == null || spec.goods == null) return;
                // type and title are the values from the tap that started this request.
                specDialog = new GoodsSpecDialog();
                specDialog.setGoodsSpec(spec);
                specDialog.setPurchaseParams(type, title);
                specDialog.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * 规格对话框：把选好规格和数量的商品加入购物车
     */
    public void addToCart(GoodsBean goods) {
        // Nothing is sent unless checkLogin returns true.
        if (!checkLogin()) return;
        // Sends the chosen goods id, option, quantity and giftId; giftId is the empty string when
        // no gift was picked.
        ShopApi.submitCart(goods.id, goods.option_id, giftId, goods.buynumber, new LoadingCallback<String>(this) {
            @Override
            public void onSuccess(String response, int id) {
                ToastUtils.showShort("已加入购物车");
                // The dialog closes only after the server accepts the item.
                specDialog.dismiss();
            }
        });
    }

    /**
     * 规格对话框：带着选好规格和数量的商品去确认订单
     */
    public void goToOrderConfirm(GoodsBean goods) {
        if (!checkLogin()) return;
        // The gift is set on the goods object itself, since that object is all the confirm screen
        // receives.
        goods.setGift_id(giftId);
        specDialog.dismiss();
        OrderConfirmActivityV2.startWithGoods(this, goods);
    }

    /**
     * 规格对话框关闭时选中的规格
     */
    public void applySpecOption(GoodsSpecBean.OptionsBean option) {
        tvSpec.setText("已选：" + option.title);
        // The header price switches to the chosen option's market price with a ￥ prefix.
        tvMarketprice.setText("￥" + option.marketprice);
    }

    /**
     * 规格对话框关闭时还没有选中规格
     */
    public void applySpecTitle(String title) {
        tvSpec.setText(title);
    }

    /**
     * 赠品对话框选中的赠品
     */
    public void selectGift(GoodsGiftsBean gift) {
        if (gift == null) return;
        // A null gift is ignored and keeps any earlier choice.
        giftId = gift.id;
        tvGift.setText("赠品：" + gift.title);
    }
}

/*
 * Bottom dialog where the user picks one item per spec group; the chosen combination is matched to
 * a SKU option, and the goods are then added to the cart or sent to order confirmation in the host
 * activity. The host calls setGoodsSpec and setPurchaseParams before the views are set up.
 * initViews then fills the header and inflates one label row per spec group. Each label change
 * updates the shared selections list and calls applyWindowParams, which joins the selected ids
 * into a key and runs SpecFilter on it. The filter's result sets selectedOption and stockCount,
 * which promptlyBuy and buyGoods read, and onDismiss reports the final match back to the activity.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.TransitionToActivity;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsSpecBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *          desc   : 商品规格对话框
 * </pre>
 */
public class GoodsSpecDialog extends CommonDialogFragment implements Filterable {
    /**
     * Shows the goods thumbnail or the image of the last label that carried one; tapping it runs
     * transitionImage.
     */
    @BindView(R.id.iv_image) QMUIRadiusImageView mImageView;
    // 优惠价格
    @BindView(R.id.tv_marketprice) AppCompatTextView tvMarketprice;
    // 采购/ 计价 规格标识文字
    @BindView(R.id.tv_select_specs) AppCompatTextView tvSelectSpecs;
    // 商品库存文字
    @BindView(R.id.tv_stock) AppCompatTextView tvStock;
    /**
     * Receives one inflated item_goods_spec row per entry of goodsSpec.specs, in spec order.
     */
    @BindView(R.id.ll_spec_layout) LinearLayout llSpecLayout;
    // 商品 采购量 输入View
    @BindView(R.id.purchase_num) NumberPickerView mNumberPickerView;
    // 商品采购/计价 操作按钮、根据具体操作进行文字显示及点击回掉
    @BindView(R.id.tv_promptly_buy) QMUIRoundButton tvPromptlyBuy;
    // 商品 全局数据源
    private GoodsSpecBean goodsSpec = null;
    // 已选中的SKU信息
    private GoodsSpecBean.OptionsBean selectedOption = null;
    // SKU匹配工具
    private SpecFilter specFilter = null;
    // SKU编号字符
    private StringBuilder specBuilder = null;
    // 设置商品的最大可买项 & 最小可买项
    private int maxBuy = Integer.MAX_VALUE, minBuy = 1, stockCount = Integer.MAX_VALUE;
    // SKU选中状态集合
    private List<SpecSelection> selections = new ArrayList<>();
    // 实时切换的缩率图
    private String thumbUrl = "";
    /**
     * Goods-level price restored by applyWindowParams; a matched option's price is written
     * straight to tvMarketprice and never stored here.
     */
    private String marketPrice = "";
    // 当前操作类型 是采购 还是 下订单计价
    private int purchaseType;
    /**
     * Button text set through setPurchaseParams and reapplied on every applyWindowParams call.
     */
    private String purchaseTitle;
    /**
     * Host that receives the cart, order-confirm and spec results.
     */
    private GoodsDetailActivity goodsActivity;

    /**
     * The cast requires the dialog to be attached to a GoodsDetailActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
        this.goodsActivity = (GoodsDetailActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_spec;
    }

    @Override
    public void setupData() {
        setGravity(Gravity.BOTTOM);
        setAnimation(AnimInType.BOTTOM);
    }

    /**
     * Does nothing when setGoodsSpec was not called first. Otherwise it applies goods-level
     * limits, image, price and stock, then builds the spec rows; on first display selections is
     * still empty at the applyWindowParams call, so the filter gets an empty key and the stock
     * stays at the goods total.
     */
    @Override
    public void initViews(ViewHolder holder, CommonDialogFragment dialog) {
        if (goodsSpec == null) {
            return;
        }
        // 配置商品信息
        if (goodsSpec.goods != null) {
            // 商品采购数量
            maxBuy = goodsSpec.goods.getMaxbuy();
            minBuy = goodsSpec.goods.getMinbuy();
            // Must run after maxBuy and minBuy are read, because the picker is configured from
            // them.
            setupNumberPicker();
            // 默认加载的商品缩略图
            thumbUrl = goodsSpec.goods.thumb;
            marketPrice = goodsSpec.goods.marketprice;
            // total must be a decimal integer string, or Integer.parseInt throws here.
            stockCount = Integer.parseInt(goodsSpec.goods.total);
            applyWindowParams();
        }
        if (goodsSpec.specs != null) {
            // 移除已经存在的
            selections.clear();
            // Each spec group gets its own SpecSelection at the same index as the group, so
            // applyWindowParams walks selections in spec order when it builds the key.
            for (int i = 0; i < goodsSpec.specs.size(); i++) {
                // 初始化商品SKU配置、用于构建SKU编号
                final SpecSelection selection = new SpecSelection();
                selections.add(selection);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_spec, null);
                AppCompatTextView tvSpecTitle = view.findViewById(R.id.tv_spec_title);
                LabelsView lvSpecsView = view.findViewById(R.id.lv_specs_view);
                // The listener below uses this index to write back into this row's slot in
                // selections.
                int index = i;
                GoodsSpecBean.SpecsBean bean = goodsSpec.specs.get(i);
                tvSpecTitle.setText(bean.title);
                // Labels show each item's title; the item object itself comes back to the select
                // listener as item.
                lvSpecsView.setLabels(bean.items, (label, position, data) -> ((GoodsSpecBean.SpecsBean.ItemsBean) data).title);
                lvSpecsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                    @Override
                    public void onLabelSelectChange(TextView textView, Object item, boolean isSelect, int position) {
                        GoodsSpecBean.SpecsBean.ItemsBean bean = (GoodsSpecBean.SpecsBean.ItemsBean) item;
                        // An item without its own thumb keeps the previous thumbnail.
                        if (!TextUtils.isEmpty(bean.thumb)) {
                            thumbUrl = bean.thumb;
                        }
                        // 要根据当前配置信息进行SKU匹配
                        // 设置规格项的选中状态
                        selection.setSpecId(bean.id);
                        // A deselect keeps the id but clears selected, so that group drops out of
                        // the key.
                        selection.setSelected(isSelect);
                        // 替换到集合之中
                        selections.set(index, selection);
                        // Recomputes the key and rematches after every toggle, deselects included.
                        applyWindowParams();
                    }
                });
                llSpecLayout.addView(view);
            }
        }
    }

    /**
     * Resets the header to goods-level text, then builds the key from the selected groups in spec
     * order: ids 12 and 34 give "12_34", and only id 12 gives "12". Filter runs asynchronously, so
     * selectedOption and the option-specific texts change only when publishResults arrives after
     * this method returns.
     */
    public void applyWindowParams() {
        GlideLoader.loadImage(getContext(), thumbUrl, mImageView);
        tvMarketprice.setText(new StringBuilder().append("￥").append(marketPrice).toString());
        tvStock.setText(new StringBuilder().append("库存").append(stockCount).append("件").toString());
        // Overwritten by publishResults when the key matches an option; on a miss this prompt
        // stays.
        tvSelectSpecs.setText("请选择规格");
        tvPromptlyBuy.setText(purchaseTitle);
        specBuilder = new StringBuilder();
        for (int i = 0; i < selections.size(); i++) {
            SpecSelection selection = selections.get(i);
            if (selection.selected) {
                specBuilder.append(selection.specId).append("_");
            }
        }
        // Drops the trailing separator; with nothing selected the key stays empty, which the
        // filter treats as no match.
        if (specBuilder.length() > 0) {
            specBuilder.deleteCharAt(specBuilder.length() - 1);
        }
        // 通过筛选规格编号 计算出是否缺失的 匹配不到 或者 匹配的SKU项 进行数据变更
        getFilter().filter(specBuilder.toString());
    }

    private void setupNumberPicker() {
        mNumberPickerView.b(maxBuy)
                .a(minBuy)
                .c(minBuy)
                .a(new NumberPickerView.a() {
                    @Override
                    public void a(int max) {
                        ToastUtils.showShort("库存不足");
                    }

                    @Override
                    public void b(int min) {
                        ToastUtils.showShort("单次最小购买" + min);
                    }

                    @Override
                    public void c(int count) {
                        ToastUtils.showShort("单次最多购买" + count);
                    }
                });
    }

    /**
     * Opens TransitionToActivity with the current thumbnail as a shared-element transition from
     * the tapped view, named by R.string.transition_image; nothing happens while the URL is empty.
     */
    @OnClick(R.id.iv_image)
    public void transitionImage(View image) {
        // 判定是已经添加了图片地址 才进行页面跳转
        if (thumbUrl.length() > 0) {
            Intent intent = new Intent(getContext(), TransitionToActivity.class);
            // 传递转场动画及控件ID
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(goodsActivity, image,
                    getString(R.string.transition_image));
            intent.putExtra("thumb_url", thumbUrl);
            startActivity(intent, options.toBundle());
        }
    }

    @OnClick(R.id.tv_close)
    public void close(View view) {
        dismiss();
    }

    /**
     * Requires goodsSpec and its goods to be set. Goods with options need a matched SKU first, so
     * a partial or unmatched selection, which leaves selectedOption null, only shows a toast.
     */
    @OnClick(R.id.tv_promptly_buy)
    public void promptlyBuy(View view) {
        if (goodsSpec.goods.getHasoption()) {
            // 在需要进行规格匹配的情况下 如果未选择完整的 不能下采购单
            if (selectedOption != null) {
                buyGoods();
            } else {
                ToastUtils.showShort("请选择规格");
            }
        } else {
            buyGoods();
        }
    }

    public void buyGoods() {
        // stockCount is the matched option's stock or, without a match, the goods total; a count
        // of 5 against an option stock of 3 is refused.
        if (mNumberPickerView.getNumText() <= stockCount) {
            goodsSpec.goods.setBuynumber(mNumberPickerView.getNumText());
            // purchaseType 0, also the value when setPurchaseParams was never called, adds to the
            // cart; any other value goes to order confirmation.
            if (purchaseType == 0) {
                // 将采购商品添加到购物车列表之中
                goodsActivity.addToCart(goodsSpec.goods);
            } else {
                goodsActivity.goToOrderConfirm(goodsSpec.goods);
            }
        } else {
            ToastUtils.showShort("库存不足");
        }
    }

    /**
     * Hands the final match to the activity, or the prompt text when no option matched, so the
     * detail page reflects the last selection even after a plain close.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (specBuilder != null) {
            specBuilder.setLength(0);
            specBuilder = null;
        }
        if (selectedOption != null) {
            goodsActivity.applySpecOption(selectedOption);
        } else {
            goodsActivity.applySpecTitle("请选择规格");
        }
    }

    /**
     * Created once and cached, so the options list seen on the first call is used for the dialog's
     * lifetime; goodsSpec must be set by then.
     */
    @Override
    public Filter getFilter() {
        if (specFilter == null) {
            specFilter = new SpecFilter(goodsSpec.options);
        }
        return specFilter;
    }

    /**
     * <pre>
     *     desc   : 商品实时规格匹配器
     * </pre>
     */
    private class SpecFilter extends Filter {
        private List<GoodsSpecBean.OptionsBean> specOptions;

        public SpecFilter(List<GoodsSpecBean.OptionsBean> options) {
            // A null options list becomes an empty one, which matches no key.
            specOptions = options == null ? new ArrayList<GoodsSpecBean.OptionsBean>() : options;
        }

        /**
         * Returns the first option whose specs string equals the key after trimming both sides and
         * ignoring case, so key "12_34" matches specs " 12_34 ". An empty key, or no equal option,
         * leaves values null.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (!TextUtils.isEmpty(constraint)) {
                for (GoodsSpecBean.OptionsBean bean : specOptions) {
                    if (bean.specs.trim().equalsIgnoreCase(constraint.toString().trim())) {
                        results.values = bean;
                        return results;
                    }
                }
            }
            return results;
        }

        /**
         * A match stores the option, writes its id into the goods so the purchase carries it, and
         * shows its stock, price and title; stockCount then limits buyGoods.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A miss clears selectedOption and restores the goods-level stock.
            if (results.values == null) {
                selectedOption = null;
                if (goodsSpec.goods != null) {
                    stockCount = Integer.parseInt(goodsSpec.goods.total);
                    tvStock.setText(new StringBuilder().append("库存").append(stockCount).append("件").toString());
                }
                return;
            }

            selectedOption = (GoodsSpecBean.OptionsBean) results.values;
            // 更新页面信息为指定Option信息
            if (selectedOption != null) {
                // 更新页面价格、编码信息
                goodsSpec.goods.setOption_id(selectedOption.id);
                stockCount = Integer.parseInt(selectedOption.stock);
                tvStock.setText(new StringBuilder().append("库存").append(selectedOption.stock).append("件").toString());
                tvMarketprice.setText(new StringBuilder().append("￥").append(selectedOption.marketprice).toString());
                tvSelectSpecs.setText(new StringBuilder().append("已选：").append(selectedOption.title).toString());
            }
        }
    }

    /**
     * <pre>
     *     desc   : SKU邦定状态保存类
     * </pre>
     */
    private class SpecSelection {
        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String specId;
        public boolean selected;
    }

    /**
     * Must be called before the views are set up and before getFilter first runs; a later call
     * rebuilds neither the rows nor the cached filter.
     */
    public void setGoodsSpec(GoodsSpecBean goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    /**
     * type 0 selects the cart action in buyGoods and any other value order confirmation; title
     * becomes the action button's text.
     */
    public void setPurchaseParams(int type, String title) {
        this.purchaseType = type;
        this.purchaseTitle = title;
    }
}

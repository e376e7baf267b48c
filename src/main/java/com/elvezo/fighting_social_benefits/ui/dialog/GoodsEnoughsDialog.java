/*
 * Bottom dialog that shows a product's enoughs entries as a list, plus optional free and integral
 * text rows. The caller must pass the product through setGoodsDetail before the views are built.
 * initViews then fills the list through applyWindowParams and shows or hides the two text rows
 * from the same product. Tapping the dismiss view closes it.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsDetailBean;

public class GoodsEnoughsDialog extends CommonDialogFragment {

  @BindView(R.id.ll_free_layout) LinearLayout llFreeLayout;
  @BindView(R.id.tv_free_text) AppCompatTextView tvFreeText;
  @BindView(R.id.ll_integral_layout) LinearLayout llIntegralLayout;
  @BindView(R.id.tv_integral_text) AppCompatTextView tvIntegralText;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

  private BaseQuickAdapter<GoodsDetailBean.EnoughsBean, BaseViewHolder> adapter;
  /**
   * Stays null until setGoodsDetail is called. While it is null, the list stays empty and both
   * text rows keep whatever the layout defines.
   */
  private GoodsDetailBean goodsDetail = null;


  public GoodsEnoughsDialog() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_goods_enoughs;
  }

  @Override
  public void setupData() {
    setGravity(Gravity.BOTTOM);
    setAnimation(AnimInType.BOTTOM);
  }

  @Override
  public void initViews(ViewHolder holder, CommonDialogFragment fragment) {
    applyWindowParams();

    if (goodsDetail != null) {

      String freeText = goodsDetail.getFreeText();
      // An empty or null text hides the whole row, not just the label, so no blank row is left
      // behind.
      if (!TextUtils.isEmpty(freeText)) {
        tvFreeText.setText(freeText);
      } else {
        llFreeLayout.setVisibility(View.GONE);
      }

      String integralText = goodsDetail.getIntegralText();
      if (!TextUtils.isEmpty(integralText)) {
        tvIntegralText.setText(integralText);
      } else {
        llIntegralLayout.setVisibility(View.GONE);
      }
    }
    
  }


  private void applyWindowParams() {
    // The layout manager is set on every call, but the adapter is built only once and reused if
    // the views are rebuilt.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(true);

    if(adapter == null){
      adapter = new BaseQuickAdapter<GoodsDetailBean.EnoughsBean, BaseViewHolder>(R.layout.item_goods_enoughs) {
        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailBean.EnoughsBean item) {
          // Places the item's enough and money values inside fixed text. For example, enough 99
          // and money 10 give a line showing ￥99 and then ￥10.
          helper.setText(R.id.tv_reduce_text,"全场满￥"+item.enough+ " 立减￥"+item.money);
        }
      };

    }

    mRecyclerView.setAdapter(adapter);

    if (goodsDetail != null) {
      // Without a product, the adapter keeps its earlier data, or none on first use.
      adapter.setNewData(goodsDetail.enoughs);
    }

  }

  @OnClick(R.id.active_rule_dismiss)
  public void confirm(View view) {
    dismiss();
  }

  public void setGoodsDetail(GoodsDetailBean goodsDetail) {
    this.goodsDetail = goodsDetail;
  }



}

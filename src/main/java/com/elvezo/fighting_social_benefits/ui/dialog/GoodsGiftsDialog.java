/*
 * Bottom dialog where the user picks one gift from a list and then asks the server for that gift's
 * details. setGifts supplies the list before the views are built, and applyWindowParams shows it.
 * onItemClick keeps exactly one entry flagged as selected, and confirm sends that entry's gift_id
 * through ShopApi. The reply goes to the hosting GoodsDetailActivity via selectGift, and then the
 * dialog closes.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsDetailBean;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsGiftsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsGiftsDialog extends CommonDialogFragment implements BaseQuickAdapter.OnItemClickListener {


  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

  private BaseQuickAdapter<GoodsDetailBean.GiftsBean, BaseViewHolder> adapter;
  private List<GoodsDetailBean.GiftsBean> gifts;
  /**
   * Null until the first item tap; confirm does nothing while it is null.
   */
  private GoodsDetailBean.GiftsBean selectedGift = null;

  /**
   * Set in onAttachContext. The cast throws ClassCastException if any other context hosts the
   * dialog.
   */
  private GoodsDetailActivity activity;

  public GoodsGiftsDialog() {
  }

  @Override protected void onAttachContext(Context context) {
    super.onAttachContext(context);
    activity = (GoodsDetailActivity) context;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_goods_gifts;
  }

  @Override
  public void setupData() {
    setGravity(Gravity.BOTTOM);
    setAnimation(AnimInType.BOTTOM);
  }

  @Override
  public void initViews(ViewHolder holder, CommonDialogFragment fragment) {
    applyWindowParams();
  }


  private void applyWindowParams() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(true);

    if(adapter == null){
      adapter = new BaseQuickAdapter<GoodsDetailBean.GiftsBean, BaseViewHolder>(R.layout.item_goods_gifts) {
        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailBean.GiftsBean item) {
          ImageView ivThumb = (ImageView) helper.getView(R.id.iv_thumb);
          GlideLoader.loadImage(mContext,item.thumb,ivThumb);
          helper.setText(R.id.tv_title,item.gift_goods_title)
                  .setText(R.id.tv_price,"￥"+item.marketprice);

          // The icon follows the isSelect flag stored on the item itself, so the selection
          // survives rows being rebound.
          if (item.isSelect) {
            helper.setImageResource(R.id.iv_select, R.mipmap.select);
          } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.unselect);
          }
        }
      };

      // Registered only on the first adapter instance; later calls reuse that adapter, and the
      // listener stays attached.
      adapter.setOnItemClickListener(this);
    }

    mRecyclerView.setAdapter(adapter);
    adapter.setNewData(gifts);
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    // Walks every item so that exactly one ends up selected. With three gifts and position 1,
    // items 0 and 2 are cleared, and item 1 is set and remembered.
    for (int i = 0; i < adapter.getData().size(); i++) {
      GoodsDetailBean.GiftsBean gift = (GoodsDetailBean.GiftsBean) adapter.getItem(i);

      if(i == position){
        selectedGift = gift;
        gift.isSelect = true;
      } else {
        gift.isSelect = false;
      }

    }

    // Refreshes all rows because the previously selected row may be anywhere in the list.
    adapter.notifyDataSetChanged();

  }

  @OnClick(R.id.active_rule_dismiss)
  public void confirm(View view) {

    if(selectedGift == null) {
      return;
    }

    // The dialog is dismissed only inside the callback, after the response is parsed.
    ShopApi.getGoodsQueryGift(selectedGift.gift_id, new LoadingCallback<GoodsGiftsBean>(getContext()) {
      @Override public void parseNetworkResponse(GoodsGiftsBean response, int id) {

        GoodsGiftsDialog.this.activity.selectGift(response);
        GoodsGiftsDialog.this.dismiss();
      }
    });

  }

  public void setGifts(List<GoodsDetailBean.GiftsBean> gifts) {
    // A null list becomes an empty one, so the adapter always receives a list.
    this.gifts = gifts == null ? new ArrayList<>() : gifts;
  }



}

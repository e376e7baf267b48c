/*
 * Shows one managed order grouped by shop: each outer row has the shop avatar and name and an
 * inner list of that shop's goods. The constructor takes the order and uses its goods groups as
 * row data; each bind builds a new OrderGoodsListAdapterV3 for the inner list. Tapping any inner
 * goods item opens the details screen for the whole order.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderDetailsActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OrderManageBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;

/**
 * 店铺列表（订单管理）
 */
public class OrderShopListAdapter extends BaseQuickAdapter<OrderManageBean.ListBean.GoodsBeanX, BaseViewHolder> {
    /**
     * The order the rows belong to; every inner item click opens this same order.
     */
    private OrderManageBean.ListBean order;

    public OrderShopListAdapter(OrderManageBean.ListBean order) {
        // order must not be null, since order.goods is read before the field is stored.
        super(R.layout.item_order_shop, order.goods);
        this.order = order;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageBean.ListBean.GoodsBeanX item) {
        bindShop(helper, item);
    }

    protected void bindShop(BaseViewHolder holder, OrderManageBean.ListBean.GoodsBeanX bean) {
        ImageView img = (ImageView) holder.getView(R.id.iv_shop);
        GlideLoader.loadImage(mContext, bean.avatar, img);
        holder.setText(R.id.tv_shopname, bean.shopname);

        // A new inner adapter is created on every bind, so the inner list always shows this row's
        // goods.
        OrderGoodsListAdapterV3 adapter = new OrderGoodsListAdapterV3(bean.goods);
        // The click handler ignores which item was tapped.
        adapter.setOnItemClickListener(this::onGoodsItemClick);

        RecyclerView goods = (RecyclerView) holder.getView(R.id.rv_goods_list);
        // The inner list gets a fresh vertical layout manager on each bind.
        goods.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration is added only once per inner list, so a recycled row keeps the same spacing.
        if (goods.getTag(R.id.rv_goods_list) == null) {
            goods.addItemDecoration(new CustomItemDecoration(mContext, CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST, 10.0F, R.color.transparent));
            goods.setTag(R.id.rv_goods_list, Boolean.TRUE);
        }
        // Fixed size and disabled nested scrolling let the inner list lay out fully and scroll
        // with the outer list instead of on its own.
        goods.setHasFixedSize(true);
        goods.setNestedScrollingEnabled(false);
        goods.setAdapter(adapter);
    }

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Opens the details for the whole order, whatever the position i.
        OrderDetailsActivity.startByBean(mContext, order);
    }
}

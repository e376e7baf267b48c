/*
 * The shop and goods beans carry the selection and the counts. Every click changes a bean first
 * and then calls refresh, which derives the shop flags, the select-all box and the total from the
 * goods alone. So refresh is the single place where those derived values come from. The screen's
 * select-all box calls selectAll or unselectAll, and count changes go out through
 * OnChangeCountListener once they are shown.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.ShoppingCarBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表: groups are shops, children their goods. Selection lives on the beans
 * (is_select_shop / is_select_goods). The adapter keeps the screen's select-all box and total
 * price in step with the selection, and reports count changes to the screen, which saves them.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    public interface OnChangeCountListener {
        void onGoodsCountChanged(ShoppingCarBean.ListBean.GoodsBean goods);
    }

    private final Context context;
    private final CheckBox selectAllBox;
    private final TextView totalPriceView;
    /**
     * Starts as an empty list so the group methods work before setData. Whatever list setData
     * receives is used as is, not copied.
     */
    private List<ShoppingCarBean.ListBean> shops = new ArrayList<>();
    private OnChangeCountListener changeCountListener;
    /**
     * True while this adapter itself changes the select-all box, so the box's listener (which
     * calls selectAll/unselectAll) does not undo a single item's selection.
     */
    private boolean syncingSelectAll = false;

    public ShoppingCarAdapter(Context context, CheckBox cbSelectAll, TextView tvTotalPrice) {
        this.context = context;
        this.selectAllBox = cbSelectAll;
        this.totalPriceView = tvTotalPrice;
    }

    public void setData(List<ShoppingCarBean.ListBean> list) {
        // A null list becomes empty, so the other methods never see null. refresh then rebuilds
        // the flags and the total right away.
        shops = list == null ? new ArrayList<ShoppingCarBean.ListBean>() : list;
        refresh();
    }

    public void setOnChangeCountListener(OnChangeCountListener listener) {
        this.changeCountListener = listener;
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void unselectAll() {
        setAllSelected(false);
    }

    private void setAllSelected(boolean selected) {
        // Refusing to run while the adapter itself sets the box keeps a single goods click from
        // being turned into a select-all or clear-all.
        if (syncingSelectAll) {
            return;
        }
        for (ShoppingCarBean.ListBean shop : shops) {
            // The shop flags set here are recomputed in refresh from the goods, so only the goods
            // flags really decide the result.
            shop.setSelectedShop(selected);
            for (ShoppingCarBean.ListBean.GoodsBean goods : goodsOf(shop)) {
                goods.setSelectedGoods(selected);
            }
        }
        refresh();
    }

    /**
     * Recomputes shop flags, the select-all box and the total, then redraws the list.
     */
    private void refresh() {
        // An empty cart leaves the select-all box unchecked. A shop with no goods counts as
        // unselected, which also leaves the box unchecked.
        boolean allSelected = !shops.isEmpty();
        BigDecimal total = BigDecimal.ZERO;
        for (ShoppingCarBean.ListBean shop : shops) {
            List<ShoppingCarBean.ListBean.GoodsBean> goodsList = goodsOf(shop);
            boolean shopSelected = !goodsList.isEmpty();
            for (ShoppingCarBean.ListBean.GoodsBean goods : goodsList) {
                if (goods.getSelectedGoods()) {
                    // Price times count, with any value that will not parse counted as 0. For
                    // example, "12.5" with count "3" adds 37.5, which shows as "37.50" after the
                    // half-up rounding to 2 places.
                    total = total.add(toDecimal(goods.marketprice).multiply(toDecimal(goods.total)));
                } else {
                    shopSelected = false;
                }
            }
            shop.setSelectedShop(shopSelected);
            allSelected &= shopSelected;
        }
        // The flag has to be set before setChecked and cleared after it. If the box's listener
        // fires during setChecked, setAllSelected then returns at once.
        syncingSelectAll = true;
        selectAllBox.setChecked(allSelected);
        selectAllBox.setButtonDrawable(allSelected ? R.mipmap.select : R.mipmap.unselect);
        syncingSelectAll = false;
        totalPriceView.setText("合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        notifyDataSetChanged();
    }

    private static List<ShoppingCarBean.ListBean.GoodsBean> goodsOf(ShoppingCarBean.ListBean shop) {
        // A shop whose goods are null is treated as having none, which keeps getChildrenCount and
        // the loops safe.
        return shop.goods == null ? new ArrayList<ShoppingCarBean.ListBean.GoodsBean>() : shop.goods;
    }

    private static BigDecimal toDecimal(String value) {
        try {
            // Surrounding spaces are trimmed. Null, empty or malformed text gives 0, so a bad
            // value adds nothing to the total.
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int toInt(String value, int fallback) {
        try {
            // " 3 " gives 3. Null, empty or non-numeric text gives the fallback.
            return TextUtils.isEmpty(value) ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goodsOf(shops.get(groupPosition)).size();
    }

    @Override
    public ShoppingCarBean.ListBean getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public ShoppingCarBean.ListBean.GoodsBean getChild(int groupPosition, int childPosition) {
        return goodsOf(shops.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, and hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Goods rows handle their own clicks through their child views, so the rows themselves are
        // not selectable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_group, parent, false);
        }
        final ShoppingCarBean.ListBean shop = getGroup(groupPosition);
        ImageView select = (ImageView) convertView.findViewById(R.id.iv_select);
        select.setImageResource(shop.getSelectedShop() ? R.mipmap.select : R.mipmap.unselect);
        // Selecting a shop selects or clears all of its goods.
        select.setOnClickListener(v -> {
            // The new state is the opposite of the shop's current flag. refresh then recalculates
            // that flag from the goods, so a shop with no goods stays unselected.
            boolean selected = !shop.getSelectedShop();
            for (ShoppingCarBean.ListBean.GoodsBean goods : goodsOf(shop)) {
                goods.setSelectedGoods(selected);
            }
            refresh();
        });
        GlideLoader.loadImage(context, shop.avatar, (ImageView) convertView.findViewById(R.id.iv_shop_logo));
        ((TextView) convertView.findViewById(R.id.tv_shopname)).setText(shop.shopname);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_child, parent, false);
        }
        final ShoppingCarBean.ListBean.GoodsBean goods = getChild(groupPosition, childPosition);

        GlideLoader.loadImage(context, goods.thumb, (ImageView) convertView.findViewById(R.id.iv_photo));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(goods.getSimplifySpanTitle());
        ((TextView) convertView.findViewById(R.id.tv_price_value)).setText("￥" + goods.marketprice);
        ((TextView) convertView.findViewById(R.id.tv_edit_buy_number)).setText(goods.total);
        String option = goods.getOptiontitle();
        TextView optionView = (TextView) convertView.findViewById(R.id.tv_optiontitle);
        optionView.setText(option);
        optionView.setVisibility(TextUtils.isEmpty(option) ? View.GONE : View.VISIBLE);

        ImageView select = (ImageView) convertView.findViewById(R.id.iv_select);
        select.setImageResource(goods.getSelectedGoods() ? R.mipmap.select : R.mipmap.unselect);
        // Recycled views are rebound to other goods, so the listeners are set again on every call
        // and capture the current goods.
        select.setOnClickListener(v -> {
            goods.setSelectedGoods(!goods.getSelectedGoods());
            refresh();
        });
        convertView.findViewById(R.id.iv_edit_add).setOnClickListener(v -> changeCount(goods, 1));
        convertView.findViewById(R.id.iv_edit_subtract).setOnClickListener(v -> changeCount(goods, -1));
        return convertView;
    }

    /**
     * Adds delta to the goods count within its limits: at least max(1, minbuy), at most the stock
     * (the option's stock when it has options) and maxbuy when those are positive.
     */
    private void changeCount(ShoppingCarBean.ListBean.GoodsBean goods, int delta) {
        // An unreadable count counts as 1. With total "1", minbuy "0" and delta -1, count is 0 and
        // min is max(1, 0) = 1, so the toast shows and nothing changes.
        int count = toInt(goods.total, 1) + delta;
        int min = Math.max(1, toInt(goods.minbuy, 1));
        // Only hasoption "1" uses optionstock. A stock or maxbuy that is 0 or unreadable imposes
        // no upper limit.
        int stock = toInt("1".equals(goods.hasoption) ? goods.optionstock : goods.stock, 0);
        int maxBuy = toInt(goods.maxbuy, 0);
        if (count < min) {
            ToastUtils.showShort("商品不能再减少了");
            return;
        }
        // With stock "5" and total "5", adding gives 6 > 5, so the count stays at 5.
        if (delta > 0 && stock > 0 && count > stock) {
            ToastUtils.showShort("库存不足");
            return;
        }
        if (delta > 0 && maxBuy > 0 && count > maxBuy) {
            ToastUtils.showShort("超出最大购买数量");
            return;
        }
        // The new count is stored and shown before the listener runs, so the screen saves the
        // value the user sees.
        goods.total = String.valueOf(count);
        refresh();
        if (changeCountListener != null) {
            changeCountListener.onGoodsCountChanged(goods);
        }
    }
}

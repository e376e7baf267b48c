/*
 * Lists a shop's goods with a check box per row and filters them by title. A row's box is ticked
 * when its goods id appears in the selected list the caller sets with setSelectedGoods, and taps
 * on the box go through the base adapter's child-click handling. getFilter takes the adapter's
 * current list the first time it is called; the filter searches that list off the main thread and
 * publishes the matches back into the adapter and to an optional listener.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品列表（筛选）
 */
public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements Filterable {
    /**
     * Goods already added; only their ids matter for ticking boxes.
     */
    private List<GoodsBean> selectedGoods = new ArrayList<>();      //已添加的商品
    /**
     * Holds the list last shown by the filter.
     */
    private List<GoodsBean> allGoods = new ArrayList<>();
    private GoodsFilter filter = null;
    /**
     * Called with each published result when it is not null.
     */
    private OnFilterListener filterListener = null;

    public interface OnFilterListener {
        void onFiltered(List<GoodsBean> data);
    }

    public GoodsListAdapter() {
        super(R.layout.item_good_list, null);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * bind.
     */
    public void setSelectedGoods(List<GoodsBean> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, GoodsBean bean) {
        holder.setText(R.id.tv_good_name, bean.title)
                .setText(R.id.tv_good_price, bean.marketprice)
                .setText(R.id.tv_brokerage, bean.brokerage)
                .setText(R.id.tv_good_old_price, bean.productprice)
                .addOnClickListener(R.id.check);

        //判断是否为已添加的商品
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check);
        checkBox.setChecked(false);
        // Compares by id, so a different GoodsBean instance with the same id counts as added. The
        // box is cleared first, so a recycled row does not keep an old
        // tick.
        for (int i = 0; i < selectedGoods.size(); i++) {
            // The loop keeps scanning after a match, but a match only sets the box, so the result
            // is the same.
            if (bean.id.equals(selectedGoods.get(i).id)) {
                checkBox.setChecked(true);
            }
        }

        AppCompatImageView thumb = (AppCompatImageView) holder.getView(R.id.iv_good);
        Glide.with(mContext)
                .load(bean.thumb)
                .into(thumb);
    }

    @Override
    public Filter getFilter() {
        // Built once: the filter keeps a reference to the list held at the first call, so a later
        // setNewData with another list does not change what it searches.
        if (filter == null) {
            allGoods = getData();
            filter = new GoodsFilter(allGoods);
        }
        return filter;
    }

    class GoodsFilter extends Filter {
        private List<GoodsBean> goods = new ArrayList<>();

        public GoodsFilter(List<GoodsBean> goods) {
            this.goods = goods;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the whole list the filter was built with, restoring
            // every item.
            if (TextUtils.isEmpty(constraint)) {
                results.values = goods;
                results.count = goods.size();
            } else {
                List<GoodsBean> filterList = new ArrayList<>();

                for (GoodsBean bean : goods) {
                    // Case-insensitive substring match after trimming both sides, e.g. query "
                    // Tea" becomes "tea", which matches the title "Green tea".
                    if (bean.title.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        filterList.add(bean);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering; allGoods now points at the shown
            // result rather than the full list.
            allGoods = (List<GoodsBean>) results.values;
            if (filterListener != null) {
                filterListener.onFiltered(allGoods);
            }
            // setNewData swaps the adapter's list for the result, while the filter keeps its own
            // list, so the next query still searches all goods.
            setNewData(allGoods);
            notifyDataSetChanged();
        }
    }
}

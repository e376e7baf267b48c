/*
 * Binds shopping-cart rows from GlobalCartBean.ListBean items, each showing an image, name, price
 * and quantity, with a select toggle and plus and minus buttons. A selection click writes the new
 * state onto the item bean, then mirrors the whole list's state into the select-all CheckBox owned
 * by the hosting screen. A quantity click writes the new count into the bean's total string and
 * reports the bean through OnChangeCountListener. Each bind also refreshes the total-price label
 * from the GlobalCartBean last passed to setCartBean. selectAll and deselectAll set every item's
 * flag and redraw.
 */
package com.elvezo.fighting_social_benefits.ui.global.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalCartBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

public class GlobalCartAdapter extends BaseQuickAdapter {

    /**
     * Optional; while it is null, quantity clicks still update and redraw the row, but nothing
     * outside the adapter is told.
     */
    private OnChangeCountListener changeCountListener;
    /**
     * Source of the cart total; it stays null until setCartBean is called, and until then bindItem
     * leaves the total label untouched.
     */
    private GlobalCartBean         cartBean;
    /**
     * Views owned by the hosting screen; the adapter only changes this box's drawable and the
     * price view's text.
     */
    private CheckBox               selectAllBox;
    private TextView               totalPriceView;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast requires every data item to be a ListBean; any other type throws
        // ClassCastException here.
        bindItem(baseViewHolder, (GlobalCartBean.ListBean) o);
    }

    public GlobalCartAdapter(CheckBox selectAll, TextView totalPrice) {
        super(R.layout.item_shopping_car_child);
        this.selectAllBox = selectAll;
        this.totalPriceView = totalPrice;
    }

    protected void bindItem(BaseViewHolder holder, final GlobalCartBean.ListBean bean) {
        GlideLoader.loadImage(mContext, bean.mainImages, (ImageView) holder.getView(R.id.iv_photo));
        holder.setText(R.id.tv_name, bean.skuName)
                .setText(R.id.tv_price_value, bean.price)
                .setText(R.id.tv_edit_buy_number, bean.total)
                .setGone(R.id.tv_optiontitle, false)
                .addOnClickListener(R.id.ll);
        // Captured at bind time, so the click toggles from this snapshot; the notifyDataSetChanged
        // that follows rebinds the row, so the next click sees the new state.
        final boolean selected = bean.getSelectedGoods();
        holder.setImageResource(R.id.iv_select,
                selected ? R.mipmap.select : R.mipmap.unselect);
        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelectedGoods(!selected);
                // Recomputed after the bean changes, so deselecting one of three selected items
                // unchecks the box, and selecting the last unselected item checks it.
                updateSelectAllBox(isAllSelected());
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.iv_edit_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // total is kept as a string, so it is parsed, incremented and written back,
                // turning "2" into "3"; a non-numeric total throws NumberFormatException.
                Integer i = Integer.valueOf(bean.total);
                i++;
                bean.total = String.valueOf(i);
                notifyDataSetChanged();
                if (null != changeCountListener) {
                    changeCountListener.onCountChanged(bean);
                }
            }
        });
        holder.getView(R.id.iv_edit_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer i = Integer.valueOf(bean.total);
                // The quantity never goes below 1: at "1" the count and listener are left alone
                // and only a short toast is shown.
                if (i > 1) {
                    i--;
                    bean.total = String.valueOf(i);
                    notifyDataSetChanged();
                    if (null != changeCountListener) {
                        changeCountListener.onCountChanged(bean);
                    }
                } else {
                    ToastUtils.showShort("商品不能再减少了");
                }
            }
        });
        // Runs on every row bind, so each row writes the same label, and the shown total changes
        // only when the caller supplies a cart bean.
        if (cartBean != null) {
            totalPriceView.setText("合计：¥" + cartBean.getTotalPrice());
        }
    }

    /**
     * Only item flags change here; the select-all box drawable is not updated, so the caller keeps
     * it in step.
     */
    public void selectAll() {
        for (int i = 0; i < getData().size(); i++) {
            GlobalCartBean.ListBean item = (GlobalCartBean.ListBean) getItem(i);
            if (item != null) {
                item.setSelectedGoods(true);
            }
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < getData().size(); i++) {
            GlobalCartBean.ListBean item = (GlobalCartBean.ListBean) getItem(i);
            if (item != null) {
                item.setSelectedGoods(false);
            }
        }
        notifyDataSetChanged();
    }

    // True only if there is at least one item and every item is selected
    public boolean isAllSelected() {
        // Starting at false makes an empty list, or one holding only nulls, report false; null
        // entries are skipped, so [selected, null, selected] gives true.
        boolean selected = false;
        for (int i = 0; i < getData().size(); i++) {
            GlobalCartBean.ListBean data = (GlobalCartBean.ListBean) getItem(i);
            if (data != null) {
                if (!data.getSelectedGoods()) {
                    selected = false;
                    break;
                } else {
                    selected = true;
                }
            }
        }
        return selected;
    }

    /**
     * Swaps only the button drawable; the CheckBox's own checked state is not changed.
     */
    private void updateSelectAllBox(boolean isAllSelected) {
        if (isAllSelected) {
            selectAllBox.setButtonDrawable(R.mipmap.select);
        } else {
            selectAllBox.setButtonDrawable(R.mipmap.unselect);
        }
    }

    public void setCartBean(GlobalCartBean cartBean) {
        this.cartBean = cartBean;
    }

    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        this.changeCountListener = changeCountListener;
    }

    public interface OnChangeCountListener {
        void onCountChanged(GlobalCartBean.ListBean bean);
    }
}

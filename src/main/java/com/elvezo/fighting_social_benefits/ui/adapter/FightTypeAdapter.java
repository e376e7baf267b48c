/*
 * Shows the category strip of the group-buy home page and marks one selected category. Each row
 * gets a name and icon; the row whose adapter position equals selectedPosition shows view2, and
 * setSelectedPosition moves that mark by redrawing the list.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.FightHeadBean;

/**
 * 拼购首页分类
 */
public class FightTypeAdapter extends BaseQuickAdapter<FightHeadBean.CategoryBean, BaseViewHolder> {
    /**
     * Adapter position of the marked row; 0 marks the first category until setSelectedPosition is
     * called.
     */
    private int selectedPosition = 0;       //默认选中项

    public FightTypeAdapter() {
        // Passing null gives the base adapter no initial items.
        super(R.layout.item_fight_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightHeadBean.CategoryBean item) {
        bindCategory(helper, item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is redrawn, because both the previously marked row and the new one must
        // change.
        notifyDataSetChanged();
    }

    protected void bindCategory(BaseViewHolder holder, FightHeadBean.CategoryBean bean) {
        AppCompatTextView typeName = (AppCompatTextView) holder.getView(R.id.type_name);
        typeName.setText(bean.getName());
        AppCompatImageView icon = (AppCompatImageView) holder.getView(R.id.icon);
        Glide.with(mContext)
                .load(bean.getThumb())
                .into(icon);

        // Both branches set visibility, so a recycled row that was marked before loses view2
        // unless it is now at the selected position.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.view2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view2).setVisibility(View.GONE);
        }
    }
}

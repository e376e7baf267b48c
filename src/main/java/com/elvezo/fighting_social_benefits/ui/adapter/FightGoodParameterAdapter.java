/*
 * Shows a goods item's specification list, one title and value pair per row of
 * item_fight_good_parameter; convert hands each record to bindParameter.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.ParameterBean;

/**
 * 拼购详情 规格参数列表
 */
public class FightGoodParameterAdapter extends BaseQuickAdapter<ParameterBean, BaseViewHolder> {

    public FightGoodParameterAdapter() {
        super(R.layout.item_fight_good_parameter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParameterBean item) {
        bindParameter(helper, item);
    }

    protected void bindParameter(BaseViewHolder holder, ParameterBean bean) {
        // Both texts are set on every bind, so a recycled row never keeps the previous pair.
        holder.setText(R.id.parameter_name, bean.getTitle())
                .setText(R.id.tv_parameter, bean.getValue());
    }
}

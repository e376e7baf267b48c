/*
 * Shows read-only parameter pairs, one key and value per row of item_parameter2; convert passes
 * each record to bindSpec.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.SpecBean;

/**
 * 参数
 */
public class ParameterAdapter2 extends BaseQuickAdapter<SpecBean, BaseViewHolder> {
    public ParameterAdapter2() {
        super(R.layout.item_parameter2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecBean item) {
        bindSpec(helper, item);
    }

    protected void bindSpec(BaseViewHolder holder, SpecBean bean) {
        // The value column shows getType of the record.
        holder.setText(R.id.parameter_name, bean.getKey())
                .setText(R.id.tv_parameter, bean.getType());
    }
}

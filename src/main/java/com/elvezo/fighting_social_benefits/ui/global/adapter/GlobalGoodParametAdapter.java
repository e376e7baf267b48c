/*
 * Lists product attributes as rows, putting each AttrsBean's key into the name label and its val
 * into the value label.
 */
package com.elvezo.fighting_social_benefits.ui.global.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalPurchaseBean;

public class GlobalGoodParametAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every data item must be an AttrsBean, or the cast throws.
        bindItem(baseViewHolder, (GlobalPurchaseBean.AttrsBean) o);
    }

    public GlobalGoodParametAdapter() {
        super(R.layout.item_parameter2);
    }

    protected void bindItem(BaseViewHolder holder, GlobalPurchaseBean.AttrsBean bean) {
        holder.setText(R.id.parameter_name, bean.key)
                .setText(R.id.tv_parameter, bean.val);
    }

}

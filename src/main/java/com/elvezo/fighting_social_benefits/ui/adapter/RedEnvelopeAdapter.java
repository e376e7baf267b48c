/*
 * Lists red envelopes to send, showing each one's description, money and count; convert passes
 * each record to bindEnvelope.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.RedEnvelopeBean;

/**
 * 发红包
 */
public class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelopeBean, BaseViewHolder> {

    public RedEnvelopeAdapter() {
        super(R.layout.item_red_envelope);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelopeBean item) {
        bindEnvelope(helper, item);
    }

    protected void bindEnvelope(BaseViewHolder holder, RedEnvelopeBean bean) {
        // Fields are joined to fixed labels, e.g. amount 5 shows 数量:5 and the description gets a
        // leading #.
        holder.setText(R.id.desc, "#" + bean.getDescription())
                .setText(R.id.price, "金额:￥" + bean.getBonus_money())
                .setText(R.id.num, "数量:" + bean.getAmount());
    }
}

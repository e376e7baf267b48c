/*
 * Shows each explanation entry under the coupon page as a title with its content.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.SocialCouponBean;

/**
 * 社惠券页下方的说明：标题与内容
 */
public class SocialCouponContentAdapter extends BaseQuickAdapter<SocialCouponBean.DataBean, BaseViewHolder> {

    public SocialCouponContentAdapter() {
        super(R.layout.item_social_coupon_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialCouponBean.DataBean item) {
        // Both strings are shown as they arrive from the bean.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getContent());
    }
}

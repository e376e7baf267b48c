/*
 * Binds each balance withdrawal to a row with the method, the amount and the amount received, the
 * request date and time, and a status word.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.WithdrawListBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;

/**
 * 余额提现记录：方式、数额与扣除手续费后的到账、申请时间、状态（0 申请中，1 已提现，-1 无效）
 */
public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListBean, BaseViewHolder> {

    public WithdrawListAdapter() {
        super(R.layout.item_withdraw_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListBean item) {
        // Only "1" and "0" have their own words. Any other value, null included, shows 无效.
        String status = "1".equals(item.getStatus()) ? "已提现" : "0".equals(item.getStatus()) ? "申请中" : "无效";
        // Typename "X", money "100" and realmoney "98" give "X ￥100 到账￥98". The same addtime feeds
        // both the date view and the time view.
        helper.setText(R.id.price, item.getTypename() + " ￥" + item.getMoney() + " 到账￥" + item.getRealmoney())
                .setText(R.id.year, DateFormatUtils.formatDate(item.getAddtime() + "000"))
                .setText(R.id.time, DateFormatUtils.formatTime(item.getAddtime() + "000"))
                .setText(R.id.status, status);
    }
}

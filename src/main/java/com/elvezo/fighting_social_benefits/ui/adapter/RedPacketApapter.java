/*
 * Binds red packet records with a time and an amount in 元. The name and count columns depend on
 * direction: 1 shows who sent the packet, and any other value shows the blessing text and how many
 * were claimed.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.RedPacketBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;

/**
 * 红包记录：收到的（direction 1）显示发红包的人和抢到的金额，发出的（2）显示祝福语、总额和已领个数
 */
public class RedPacketApapter extends BaseQuickAdapter<RedPacketBean, BaseViewHolder> {

    /**
     * Defaults to the received view. Only 1 counts as received, and every other value takes the
     * sent branch.
     */
    private int direction = 1;

    public RedPacketApapter() {
        super(R.layout.item_red_packet);
    }

    /**
     * Rows already bound keep their old layout until they are rebound, because this setter does
     * not notify the adapter.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean item) {
        helper.setText(R.id.tv_time, DateFormatUtils.formatMonthDayTime(item.getCreate_time() + "000"))
                .setText(R.id.tv_price, item.getMoney() + "元");
        if (direction == 1) {
            // tv_num is cleared because a recycled view may still hold "已领…" text from a sent
            // record.
            helper.setText(R.id.tv_name, item.getNickname()).setText(R.id.tv_num, "");
        } else {
            // With win_number 3 and amount 10, this shows "已领3/10个".
            helper.setText(R.id.tv_name, item.getDescription())
                    .setText(R.id.tv_num, "已领" + item.getWin_number() + "/" + item.getAmount() + "个");
        }
    }
}

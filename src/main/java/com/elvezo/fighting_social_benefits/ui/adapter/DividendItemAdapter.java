/*
 * Binds each dividend record to a row with the member's avatar, nickname and level name, the
 * amount with a "+" sign, the status text and a month-day time.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.DividendDetailBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

/**
 * 分红记录：来自哪位成员（头像、昵称、等级）、数额、状态、时间
 */
public class DividendItemAdapter extends BaseQuickAdapter<DividendDetailBean, BaseViewHolder> {

    public DividendItemAdapter() {
        super(R.layout.item_dividend);
    }

    @Override
    protected void convert(BaseViewHolder helper, DividendDetailBean item) {
        GlideLoader.loadImage(mContext, item.avatar, (ImageView) helper.getView(R.id.avatar));
        // Given time 1600000000, appending "000" passes "1600000000000", the value times 1000 as
        // text, to formatMonthDayTime.
        helper.setText(R.id.nickname, item.nickname)
                .setText(R.id.level, item.levelname)
                .setText(R.id.num, "+" + item.num)
                .setText(R.id.status, item.status)
                .setText(R.id.time, DateFormatUtils.formatMonthDayTime(item.time + "000"));
    }
}

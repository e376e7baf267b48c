/*
 * Shows income records, each row with name, update time, direct and team profit, a tag and an
 * avatar; convert passes each record to bindIncome.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.IncomeDetailBean;
import com.elvezo.fighting_social_benefits.widget.RoundImageView;

import java.text.SimpleDateFormat;

/**
 * 收益列表
 */
public class IncomeAdapter extends BaseQuickAdapter<IncomeDetailBean.ListBean, BaseViewHolder> {

    public IncomeAdapter() {
        super(R.layout.item_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailBean.ListBean item) {
        bindIncome(helper, item);
    }

    protected void bindIncome(BaseViewHolder holder, IncomeDetailBean.ListBean bean) {
        // A new formatter per bind, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm");
        // update_time is taken as seconds: appending "000" makes milliseconds, e.g. 60 becomes
        // 60000, which is then formatted as month.day hour:minute with a leading space.
        holder.setText(R.id.name, bean.getName())
                .setText(R.id.time, " " + format.format(Long.valueOf(bean.getUpdate_time() + "000")))
                .setText(R.id.live_price, "直推:￥" + bean.getCom_profit())
                .setText(R.id.tag, bean.getCom_name())
                .setText(R.id.team_price, "团队:￥" + bean.getTeam_profit());

        RoundImageView img = (RoundImageView) holder.getView(R.id.avatar);
        // The loading image is the placeholder until the avatar arrives.
        Glide.with(mContext)
                .load(bean.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                .into(img);
    }
}

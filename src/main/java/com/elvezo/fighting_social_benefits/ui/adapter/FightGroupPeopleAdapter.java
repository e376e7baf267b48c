/*
 * Lists the people who joined a group, showing each one's nickname, join time text and avatar;
 * convert passes each record to bindGroupPeople.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupDetailBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 拼购详情页 参团人列表
 */
public class FightGroupPeopleAdapter extends BaseQuickAdapter<FightGroupDetailBean, BaseViewHolder> {

    public FightGroupPeopleAdapter() {
        super(R.layout.item_fight_group_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupDetailBean item) {
        bindGroupPeople(helper, item);
    }

    protected void bindGroupPeople(BaseViewHolder holder, FightGroupDetailBean bean) {
        // createtime is set exactly as the record holds it, with no date formatting.
        holder.setText(R.id.name, bean.getNickname())
                .setText(R.id.time, bean.getCreatetime());
        QMUIRadiusImageView img = (QMUIRadiusImageView) holder.getView(R.id.avatar);
        // The man_avatar image shows while the avatar loads.
        Glide.with(mContext)
                .load(bean.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.man_avatar))
                .into(img);
    }
}

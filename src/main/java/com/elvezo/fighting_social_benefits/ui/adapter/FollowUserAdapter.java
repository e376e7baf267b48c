/*
 * Shows followed users, one row each with nickname, following count, fan count and avatar; convert
 * passes each record to bindUser.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.FollowUserBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 关注用户
 */
public class FollowUserAdapter extends BaseQuickAdapter<FollowUserBean, BaseViewHolder> {

    public FollowUserAdapter() {
        super(R.layout.item_follow_user, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUserBean item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder holder, FollowUserBean bean) {
        // Counts are joined to their labels as text, e.g. attention_num 12 becomes 12关注 and
        // fans_num 5 becomes 5粉丝.
        holder.setText(R.id.nickname, bean.getNickname())
                .setText(R.id.follow_num, bean.getAttention_num() + "关注")
                .setText(R.id.fans_num, bean.getFans_num() + "粉丝");

        QMUIRadiusImageView img = (QMUIRadiusImageView) holder.getView(R.id.avatar);
        // The loading image is the placeholder until the avatar arrives.
        Glide.with(mContext)
                .load(bean.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.img_loading))
                .into(img);
    }
}

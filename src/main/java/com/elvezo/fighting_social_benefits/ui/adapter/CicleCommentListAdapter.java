/*
 * Binds each comment or like received on the user's own posts to a row with the sender's name and
 * avatar, the comment text or a fixed like message, a relative time and the post's text after a
 * "#". What a row shows depends on the type field, so setType redraws every row. Taps on the
 * delete view reach the screen as child clicks.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.MyCommentBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;

/**
 * 我的动态收到的评论（"comment"）或赞（"like"）：谁、评论内容或"赞了你的推推"、时间和那条动态，行内可删除动态
 */
public class CicleCommentListAdapter extends BaseQuickAdapter<MyCommentBean, BaseViewHolder> {

    private String type;

    public CicleCommentListAdapter(String currentTab) {
        super(R.layout.item_my_comment);
        this.type = currentTab;
    }

    public void setType(String tab) {
        this.type = tab;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean item) {
        // Only "like" shows the fixed message, and the equals call on the literal also works when
        // type is null. Any other value shows item.getComment().
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.content, "like".equals(type) ? "赞了你的推推" : item.getComment())
                .setText(R.id.tv_time, DateFormatUtils.formatRelativeTime(item.getTime() + "000"))
                .setText(R.id.tv_title, "#" + item.getContent())
                .addOnClickListener(R.id.delete);
        Glide.with(mContext).load(item.getHeadportrait())
                .apply(new RequestOptions().placeholder(R.mipmap.man_avatar)).into((ImageView) helper.getView(R.id.user_avatar));
    }
}

/*
 * Shows the replies under one comment as single lines of text, and reports taps on the text so the
 * screen can start another reply.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.CommentBean;

/**
 * 一条评论下的回复："回复人 回复 被回复人：内容"，点内容可再回复
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentBean.ReplyBean, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.item_comment_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ReplyBean item) {
        // If tonickname is null or empty, the " 回复 …" part is dropped. From A to B with "hi" gives
        // "A 回复 B：hi", and with no target it gives "A：hi".
        String to = TextUtils.isEmpty(item.getTonickname()) ? "" : " 回复 " + item.getTonickname();
        helper.setText(R.id.tv_content, item.getFormusernickname() + to + "：" + item.getContent())
                .addOnClickListener(R.id.tv_content);
    }
}

/*
 * Fills one row per post of the user's own with its text, a relative time, like and comment counts
 * and its first thumbnail. Taps on the del_layout and red_hot views reach the screen as child
 * clicks.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.CircleBean;
import com.elvezo.fighting_social_benefits.utils.DateFormatUtils;

/**
 * 我的推推：动态的内容、首图、时间、赞和评论数，行内有删除和加热
 */
public class CircleAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    public CircleAdapter() {
        super(R.layout.item_my_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        // Appending "000" multiplies the time by 1000 as text, so 1600000000 becomes
        // "1600000000000". Appending "" turns each count into text before setText.
        helper.setText(R.id.tv_title, "#" + item.getContent())
                .setText(R.id.tv_time, DateFormatUtils.formatRelativeTime(item.getAddtime() + "000"))
                .setText(R.id.zan, item.getPraisenum() + "")
                .setText(R.id.comment, item.getCommentnum() + "")
                .addOnClickListener(R.id.del_layout, R.id.red_hot);
        if (item.mapThumb().size() > 0) {
            Glide.with(mContext).load(item.mapThumb().get(0))
                    .apply(new RequestOptions().placeholder(R.mipmap.img_loading)).into((ImageView) helper.getView(R.id.img));
        } else {
            // Rows are recycled. Without clearing the pending Glide request and the drawable, a
            // post with no thumbnails would keep showing an earlier row's image.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img));
            helper.setImageDrawable(R.id.img, null);
        }
    }
}

/*
 * Lists the people currently running a group, each row with a nickname, a live countdown, the
 * number still needed and an avatar. Like the waiting-list adapter, it keeps a per-record map of
 * absolute deadlines so the countdown survives rebinding; bindPeople builds the deadline on the
 * first bind, then reuses it and restarts the timer with it.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.FightGroupDetailBean;
import com.elvezo.fighting_social_benefits.widget.TimerTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 拼购详情页 正在拼团人列表
 */
public class FightGroupDetailPeopleAdapter extends BaseQuickAdapter<FightGroupDetailBean, BaseViewHolder> {

    /**
     * Keyed by object identity rather than equals, so only the same record instance reuses its
     * deadline; a reloaded list with new instances gets new deadlines.
     */
    private final Map<FightGroupDetailBean, Long> deadlines = new IdentityHashMap<>();

    public FightGroupDetailPeopleAdapter() {
        super(R.layout.item_fight_group_detail_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupDetailBean item) {
        bindPeople(helper, item);
    }

    protected void bindPeople(BaseViewHolder holder, FightGroupDetailBean bean) {
        holder.setText(R.id.name, bean.getNickname());

        TimerTextView time = (TimerTextView) holder.getView(R.id.time);
        // The deadline is now plus remain_sec times 1000 ms, fixed at the first bind of the item. For
        // example, 60 s gives a deadline one minute after the row is first bound.
        Long deadline = deadlines.get(bean);
        if (deadline == null) {
            deadline = System.currentTimeMillis() + bean.getRemain_sec() * 1000;
            deadlines.put(bean, deadline);
        }
        // The same stored deadline goes to the timer on every rebind, so the remaining time keeps
        // shrinking instead of resetting to remain_sec.
        time.setLastMillis(deadline);
        time.setContentBeforAfter("剩余", "");
        time.setOutOfDateText("拼团已结束");
        time.start();

        // Three font runs: only the count gets the second color, e.g. more_need 2 colors just the
        // 2, while the words before and after share the first color.
        holder.setText(R.id.num, Html.fromHtml("<font color='#999999'>还差</font>" +
                "<font color='#e90909'>" + bean.getMore_need() + "</font>" +
                "<font color='#999999'>人拼成"));

        QMUIRadiusImageView img = (QMUIRadiusImageView) holder.getView(R.id.avatar);
        // The man_avatar image is the placeholder while the avatar loads.
        Glide.with(mContext)
                .load(bean.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.man_avatar))
                .into(img);
    }
}

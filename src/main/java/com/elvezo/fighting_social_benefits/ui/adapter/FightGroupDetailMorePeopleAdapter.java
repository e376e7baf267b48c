/*
 * Lists open groups still waiting for members; each row shows a nickname, a live countdown, how
 * many people are still needed and an avatar. The adapter keeps its own map from each bound record
 * to an absolute end time, so bindMorePeople fixes the deadline on the first bind and reuses it
 * when the row is rebound or scrolled back into view.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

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
 * 拼购详情页 正在拼团待拼购人列表
 */
public class FightGroupDetailMorePeopleAdapter extends BaseQuickAdapter<FightGroupDetailBean, BaseViewHolder> {

    /**
     * Keyed by object identity, not equals, so two records with equal fields get separate
     * deadlines, and a record replaced by a new instance starts a fresh countdown.
     */
    private final Map<FightGroupDetailBean, Long> deadlines = new IdentityHashMap<>();

    public FightGroupDetailMorePeopleAdapter() {
        super(R.layout.item_fight_group_detail_more_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupDetailBean item) {
        bindMorePeople(helper, item);
    }

    protected void bindMorePeople(BaseViewHolder holder, FightGroupDetailBean bean) {
        holder.setText(R.id.name, bean.getNickname());

        TimerTextView time = (TimerTextView) holder.getView(R.id.time);
        // Remaining seconds are turned into an absolute deadline at the first bind of the item, so
        // a rebind keeps counting down. For example, remain_sec 90 gives now + 90000 ms.
        Long deadline = deadlines.get(bean);
        if (deadline == null) {
            deadline = System.currentTimeMillis() + bean.getRemain_sec() * 1000;
            deadlines.put(bean, deadline);
        }
        // The deadline, the text before and after the count and the expired text are all handed
        // over before start is called.
        time.setLastMillis(deadline);
        time.setContentBeforAfter("剩余", "");
        time.setOutOfDateText("拼团已结束");
        time.start();

        // Shows the still-needed count between two fixed words, e.g. more_need 3 puts 3 in the
        // middle.
        holder.setText(R.id.num, "还差" + bean.getMore_need() + "人拼成");

        QMUIRadiusImageView img = (QMUIRadiusImageView) holder.getView(R.id.avatar);
        // The man_avatar image shows until the avatar URL has loaded.
        Glide.with(mContext)
                .load(bean.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.man_avatar))
                .into(img);
    }
}

/*
 * Shows task rows, each with its type text and a progress bar; convert passes each record to
 * bindMission.
 */
package com.elvezo.fighting_social_benefits.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.bean.MissionBean;
import com.elvezo.fighting_social_benefits.widget.RoundRectProgressBar;

/**
 * 任务列表
 */
public class MissionListAdapter extends BaseQuickAdapter<MissionBean, BaseViewHolder> {
    public MissionListAdapter() {
        super(R.layout.item_mission, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionBean item) {
        bindMission(helper, item);
    }

    protected void bindMission(BaseViewHolder holder, MissionBean bean) {
        holder.setText(R.id.type, bean.getType());

        RoundRectProgressBar progressBar = (RoundRectProgressBar) holder.getView(R.id.schedule);
        // The schedule value is multiplied by 10 before it reaches the bar, e.g. schedule 7 gives
        // progress 70.
        progressBar.setProgress(bean.getSchedule() * 10);
    }
}

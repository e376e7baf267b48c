/*
 * Shows origins as round labels: red with white text when a bean's isCheck is set, white with dark
 * text otherwise. The full set lives in the public origins list, which callers fill. resetData
 * shows every origin, and addTopFour shows the first four. The shown rows are the same bean
 * objects as in origins, so changing isCheck on one is seen by both.
 */
package com.elvezo.fighting_social_benefits.ui.global.adapter;

import android.support.v7.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalHomeBean;

import java.util.ArrayList;
import java.util.List;

public class GlobalTypeListAdapter extends BaseQuickAdapter {

    /**
     * Master list read by resetData and addTopFour and never written by them; it starts empty, so
     * either call on a fresh adapter shows no rows.
     */
    public List<GlobalHomeBean.OriginBean> origins;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (GlobalHomeBean.OriginBean) o);
    }

    public GlobalTypeListAdapter() {
        super(R.layout.item_global_type_list);
        origins = new ArrayList<>();
    }

    protected void bindItem(BaseViewHolder holder, GlobalHomeBean.OriginBean bean) {
        holder.setText(R.id.text, bean.originName);
        AppCompatTextView mTextView = (AppCompatTextView) holder.getView(R.id.text);
        if (bean.isCheck) {
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            mTextView.setBackgroundResource(R.drawable.red_circle_global);
        } else {
            mTextView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            mTextView.setBackgroundResource(R.drawable.white_circle_global);
        }
    }

    public void resetData() {
        // The current rows are cleared before appending, so repeated calls never duplicate
        // origins.
        getData().clear();
        addData(origins);
    }

    public void addTopFour() {
        getData().clear();
        for (int index = 0; index < origins.size(); index++) {
            // Each of the first four origins is added one by one, so six origins show indexes 0 to
            // 3, and two origins show both.
            if (index < 4) {
                addData(origins.get(index));
            }
        }
    }

}

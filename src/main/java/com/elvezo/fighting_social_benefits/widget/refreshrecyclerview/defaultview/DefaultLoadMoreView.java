/*
 * Default load-more footer with two child views: a loading container and a "no data" text.
 * setState picks which one shows, or hides the whole footer.
 */
package com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.defaultview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.refreshrecyclerview.base.refreshview.BaseLoadMoreView;

/**
 * 提示没有更多数据和正在加载
 */

public class DefaultLoadMoreView extends BaseLoadMoreView {
    private TextView noDataText;
    private LinearLayout loadMoreContainer;

    public DefaultLoadMoreView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_default_loading_more, null);
        // The inflated view is added with default LinearLayout params. Centering gravity then
        // places it in the middle of the full-width footer.
        this.addView(contentView);
        //让布局中的组件居中显示
        this.setGravity(Gravity.CENTER);
        noDataText = (TextView) contentView.findViewById(R.id.no_data);
        loadMoreContainer = (LinearLayout) contentView.findViewById(R.id.loadMore_Ll);

    }

    @Override
    public void setState(int state) {
        // Made visible first so states 0 and 2 show. An unknown state leaves the children as they
        // were but is still stored.
        this.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                loadMoreContainer.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the text's space while loading, unlike the GONE used for the
                // container in state 2.
                noDataText.setVisibility(View.INVISIBLE);

                break;
            case 1:
                // State 1 hides the whole footer, matching the default state of 1 in
                // BaseLoadMoreView.
                this.setVisibility(View.GONE);
                break;
            case 2:
                loadMoreContainer.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                break;
        }
        this.state = state;
    }
}

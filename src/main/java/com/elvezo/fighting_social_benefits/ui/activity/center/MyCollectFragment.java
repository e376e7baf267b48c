/*
 * A list page used by MyCollectActivity, built on CommonListFragment. It supplies a vertical
 * LinearLayoutManager and no item decoration. Its adapter inflates item_taoker_home_list for each
 * String item but binds no item fields in convert.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.utils.PagingUtils;

public class MyCollectFragment extends CommonListFragment<String> {


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_taoker_home_list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {


            }
        };
    }

    @Override
    public void loadData(final boolean refresh) {
        // Rows come from PagingUtils.getList and are passed to setData with a page size of 10,
        // rather than from a network request.
        setData(false, PagingUtils.getList(), 10, true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }
}

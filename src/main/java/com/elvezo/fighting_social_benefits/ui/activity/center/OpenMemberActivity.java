/*
 * Lists membership goods page by page and opens a goods detail page when a row is tapped.
 * CommonListActivity drives the paging. loadData asks ShopApi.getVipGoods for page mPage and
 * passes the result to setData with a page size of 10, along with the refresh flag. Each row shows
 * a thumbnail loaded through GlideLoader, the title, and the market price prefixed with ￥.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.OpenMemberBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;

import java.util.List;

/**
 * title: 开通拼搏会员页面
 */
public class OpenMemberActivity extends CommonListActivity<OpenMemberBean> {

    /**
     * Opens the page without extras; loadData needs only mPage, which CommonListActivity holds.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OpenMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<OpenMemberBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<OpenMemberBean, BaseViewHolder>(R.layout.item_open_member) {
            @Override
            protected void convert(BaseViewHolder holder, OpenMemberBean bean) {
                GlideLoader.loadImage(mContext, bean.thumb, (ImageView) holder.getView(R.id.iv_thumb));
                // The price is concatenated as is: a marketprice of "19.9" is shown as ￥19.9.
                holder.setText(R.id.tv_title, bean.title)
                        .setText(R.id.tv_marketprice, "￥" + bean.marketprice);

            }
        };
    }

    @Override
    public void loadData(final boolean refresh) {
        // The callback passes the caller's refresh flag through to setData, so a refreshed first
        // page can be told apart from an appended one.
        ShopApi.getVipGoods(mPage, new BaseJsonCallback<List<OpenMemberBean>>(context) {
            @Override
            public void onResponse(List<OpenMemberBean> result, int id) {
                setData(refresh, result, 10, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    public String getTitleText() {
        return "开通会员";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter.getItem returns null when the position is outside the data, and the
        // null check skips such taps.
        OpenMemberBean item = (OpenMemberBean) adapter.getItem(position);
        if (item != null) {
            GoodsDetailActivity.start(context, item.id);
        }
    }
}

/*
 * Shows paged search results as a two-column grid of goods for the keyword passed in the launching
 * intent, and opens the goods detail screen for a tapped card. The create overrides give the list
 * base a grid manager, no item decoration and the card adapter. loadData sends the keyword with
 * the base's mPage counter, parses the returned array and hands it to setData with the refresh
 * flag. The same keyword extra serves as the screen title and as the query.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.GoodsBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.b.c;

import java.util.List;

import okhttp3.Call;

/**
 * 商品搜索结果：按关键字分页列出商品，点击进入商品详情
 */
public class SearchGoodListActivity extends CommonListActivity<GoodsBean> {

    /**
     * The keywords extra set here is read again by getTitleText and by every loadData call, so a
     * missing extra gives a null title and a null query.
     */
    public static void start(Context context, String keywords) {
        Intent intent = new Intent(context, SearchGoodListActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("keywords");
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<GoodsBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_home_recommend) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                // setGone with false hides the member price view, so a search card shows only the
                // thumbnail, the title and the market price, e.g. marketprice 59 shows as ￥59.
                GlideLoader.loadImage(mContext, item.thumb, helper.<ImageView>getView(R.id.iv_banner));
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_price, "￥" + item.marketprice)
                        .setGone(R.id.tv_member_price, false);
            }
        };
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        // Attaches the layout shown when the adapter has no items, such as a search with no hits,
        // after the base listeners are set.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
    }

    @Override
    public void loadData(boolean isRefresh) {
        ShopApi.getGoodsBySearch(getIntent().getStringExtra("keywords"), mPage, new c() {
            @Override
            public void a(String response, int id) {
                // 搜索结果是商品数组
                String result = CommonUtilsKt.getResult(response);
                // An empty result string is not parsed at all; setData then gets a null list for
                // that page.
                List<GoodsBean> list = result.isEmpty() ? null : GsonUtils.fromJson(result, new TypeToken<List<GoodsBean>>() {
                });
                setData(isRefresh, list, false);
            }

            @Override
            public void a(Call call, Exception ex, int id) {
                // On failure only the refresh spinner stops; setData is not called, so the current
                // list stays as it was.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check skips positions that have no item behind them.
        GoodsBean item = (GoodsBean) adapter.getItem(position);
        if (item != null) {
            GoodsDetailActivity.start(context, item.id);
        }
    }
}

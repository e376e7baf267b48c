/*
 * Shows a two-column, paged grid of goods. The sort bar's choice sets order and by. Each change
 * calls onRefresh, and loadData then sends the current page and both sort fields to ShopApi. The
 * reply fills the list through setData, and tapping a cell opens the goods detail screen.
 */
package com.elvezo.fighting_social_benefits.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.ui.activity.goods.GoodsDetailActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.bean.HomeGoodsBean;
import com.elvezo.fighting_social_benefits.utils.CommonUtilsKt;
import com.elvezo.fighting_social_benefits.utils.GsonUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.widget.SortView;
import com.zhy.http.okhttp.b.c;

import okhttp3.Call;

/**
 * 全部商品：按排序栏选择的销量或价格（升序、降序）分页列出商品
 */
public class AllGoodsActivity extends CommonListActivity<HomeGoodsBean.ListBean> {

    /**
     * Set by AllGoodsActivity_ViewBinding, so it is only usable after the view is bound.
     */
    @BindView(R.id.sortView)
    SortView mSortView;
    // 排序字段（""推荐、"sales"销量、"price"价格）和方向（"asc"、"desc"）
    private String order = "";
    /**
     * Both fields stay "" until the sort bar is used, so the first load uses the server's default
     * order.
     */
    private String by = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, AllGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_goods;
    }

    @Override
    public String getTitleText() {
        return "全部商品";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two cells per row, matching the item_home_recommend cell.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder>(R.layout.item_home_recommend) {
            @Override
            protected void convert(BaseViewHolder helper, HomeGoodsBean.ListBean item) {
                // The member-price label is shown only for items whose isMemberprice() is true.
                GlideLoader.loadImage(mContext, item.thumb, helper.<ImageView>getView(R.id.iv_banner));
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_price, "￥" + item.marketprice)
                        .setVisible(R.id.tv_member_price, item.isMemberprice());
            }
        };
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<HomeGoodsBean.ListBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        // Only the index is used; the isDefault flag from the sort bar is ignored.
        mSortView.setOnClickChildListener((index, isDefault) -> onSortSelected(index));
    }

    /**
     * Codes pair a field with a direction: 1001 gives sales asc, 1002 sales desc, 2001 price asc,
     * 2002 price desc. Any other index clears both fields. For example, index 2002 sets order
     * "price" and by "desc", then onRefresh asks for the list again.
     */
    private void onSortSelected(int index) {
        switch (index) {
            case 1001:
                order = "sales";
                by = "asc";
                break;
            case 1002:
                order = "sales";
                by = "desc";
                break;
            case 2001:
                order = "price";
                by = "asc";
                break;
            case 2002:
                order = "price";
                by = "desc";
                break;
            default:
                order = "";
                by = "";
                break;
        }
        onRefresh();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The second argument is passed as "", so the list is not narrowed beyond the sort fields.
        ShopApi.getGoodsListByActivity(mPage, "", order, by, new c() {
            @Override
            public void a(String response, int id) {
                String result = CommonUtilsKt.getResult(response);
                // An empty result only stops the refresh spinner; the rows already shown stay.
                if (result.isEmpty()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                HomeGoodsBean bean = GsonUtils.fromJson(result, HomeGoodsBean.class);
                // The page size from the reply is handed to setData along with the rows.
                setData(isRefresh, bean.list, bean.pagesize, false);
            }

            @Override
            public void a(Call call, Exception ex, int id) {
                // Plain c callback, so a failed request shows no toast here; it only stops the
                // spinner.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null, for example for a position outside the data, so the click is
        // then ignored.
        HomeGoodsBean.ListBean item = (HomeGoodsBean.ListBean) adapter.getItem(position);
        if (item != null) {
            GoodsDetailActivity.start(context, item.id);
        }
    }
}

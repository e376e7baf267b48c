/*
 * Shows a grid of mall goods that is reached by keyword, category, group or brand and sorted by
 * three header tabs. Each start method puts its own set of extras into the intent. getTitleText
 * both picks the title and copies those extras into the fields that loadData sends to ShopApi, so
 * the filters only take effect after it has run. The sort tabs recolor themselves, set sortBy and
 * sortOrder, and call onRefresh to reload in the new order. Tapping a cell opens
 * GlobalPurchaseActivity with that item's id.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalGoodsBean;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;

import java.util.List;

public class GlobalGoodsListActivity extends CommonListActivity<GlobalGoodsBean> {

    @BindView(R.id.tv_comprehensive)
    AppCompatTextView tvComprehensive;
    @BindView(R.id.tv_sales_volume)
    AppCompatTextView tvSalesVolume;
    @BindView(R.id.tv_price_volume)
    AppCompatTextView tvPriceVolume;

    /**
     * Only the fields that match the launch path are filled in getTitleText. The rest stay null
     * and are sent to the request as null.
     */
    private String keywords;
    private String categoryId;
    private String categoryName;
    private String groupId;
    private String groupName;

    //排序
    private String sortBy;
    /**
     * The two sort fields together pick the order. Comprehensive sends "" and "", sales sends "1"
     * and "", and price sends "" with "1" for ascending or "2" for descending.
     */
    private String sortOrder;
    //筛选
    private String brandId;//品牌id
    private String originId;//发货地id
    private String title;

    /**
     * Remembers the last price direction so each price tap flips it. It starts false, so the first
     * tap sorts ascending with "1".
     */
    private boolean priceAscending = false;//商品价格排序类型

    /**
     * Carries only "keywords", the first key getTitleText checks.
     */
    public static void startByKeywords(Context context, String keywords) {
        Intent intent = new Intent(context, GlobalGoodsListActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    /**
     * Carries a category id and a category name. getTitleText matches it by the "categoryName"
     * key.
     */
    public static void startByCategory(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, GlobalGoodsListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    /**
     * Carries a group id and a group name. getTitleText matches it by the "groupName" key.
     */
    public static void startByGroup(Context context, String groupId, String groupName, String isUnit) {
        Intent intent = new Intent(context, GlobalGoodsListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("from", isUnit);
        context.startActivity(intent);
    }

    /**
     * Carries "title" with brand, category and origin ids. The title key is checked before
     * categoryName, so this path still filters by category even though it has no category name.
     */
    public static void startByBrand(Context context, String title, String brandId,String categoryId, String originId) {
        Intent intent = new Intent(context, GlobalGoodsListActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("brandId", brandId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("originId", originId);
        context.startActivity(intent);
    }


    @Override
    public void loadData(boolean isRefresh) {
        // Every filter and sort field goes out on each call, whatever the launch path. mPage
        // chooses the page.
        ShopApi.getGpsMallGoods(mPage, keywords, categoryId, groupId, brandId, originId, sortBy, sortOrder, new BaseJsonCallback<List<GlobalGoodsBean>>(context) {
            @Override
            public void onLoaded(List<GlobalGoodsBean> datalist, int totalNumber) {
                setData(isRefresh, datalist, 10, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_global_list;
    }

    @Override
    public String getTitleText() {
        // Checks the extras in a fixed order (keywords, title, categoryName, groupName), and the
        // first match wins. If none is present, the app name becomes the title and no filter field
        // is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("keywords")) {
            keywords = bundle.getString("keywords");
            return keywords;
        } else if (bundle.containsKey("title")){
            title = bundle.getString("title");
            brandId = bundle.getString("brandId");
            categoryId = bundle.getString("categoryId");
            originId = bundle.getString("originId");
            return title;
        } else if (bundle.containsKey("categoryName")) {
            categoryName = bundle.getString("categoryName");
            categoryId = bundle.getString("categoryId");
            return categoryName;
        } else if (bundle.containsKey("groupName")) {
            groupName = bundle.getString("groupName");
            groupId = bundle.getString("groupId");
            return groupName;
        }
        return getString(R.string.app_name);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid's span count is taken from mPageSize.
        return new GridLayoutManager(context, mPageSize);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Grid-type spacing from CustomItemDecoration with a transparent color.
        return new CustomItemDecoration(
                context, CustomItemDecoration.LAYOUT_TYPE.GRID_LIST, 5, R.color.transparent);
    }

    @Override
    public BaseQuickAdapter<GlobalGoodsBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<GlobalGoodsBean, BaseViewHolder>(R.layout.item_global_grid) {
            @Override
            protected void convert(BaseViewHolder helper, GlobalGoodsBean item) {
                bindItem(helper, item);
            }

            // Prices get a "￥" prefix, and the member price also gets a label. The member price
            // and origin views are shown or hidden by the bean's isMemberprice and isOriginName
            // results.
            protected void bindItem(BaseViewHolder helper, GlobalGoodsBean entity) {
                //加载图片
                GlideLoader.loadImage(mContext, entity.mainImages, (ImageView) helper.getView(R.id.iv_banner));
                //商品名称
                helper.setText(R.id.tv_title, entity.skuName)
                        .setText(R.id.tv_price, "￥" + entity.price)
                        .setText(R.id.tv_originName, entity.originName)
                        .setText(R.id.tv_member_price, "会员价:￥" + entity.memberprice)
                        .setGone(R.id.tv_member_price, entity.isMemberprice())
                        .setGone(R.id.tv_originName, entity.isOriginName());
            }
        };
    }

    @Override
    protected void setListeners(RecyclerView recyclerView, BaseQuickAdapter<GlobalGoodsBean, BaseViewHolder> adapter) {
        super.setListeners(recyclerView, adapter);
        // The empty layout sits in the RecyclerView's parent and shows when the search returns
        // nothing.
        adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) recyclerView.getParent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Null is skipped, so a tap with no item behind it opens nothing.
        GlobalGoodsBean goodsBean = (GlobalGoodsBean) adapter.getItem(position);
        if (null != goodsBean) {
            GlobalPurchaseActivity.start(this, goodsBean.id);
        }
    }

    @OnClick(R.id.tv_comprehensive)
    public void comprehensive(TextView tvComprehensive) {
        // Highlights this tab, greys the other two and puts the price icon back to its default.
        // priceAscending is not reset: after price ascending, then comprehensive, the next price
        // tap sorts descending.
        this.tvComprehensive.setTextColor(getResources().getColor(R.color.color_e3294d));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.color_999999));
        tvPriceVolume.setTextColor(getResources().getColor(R.color.color_999999));
        setDrawableRight(tvPriceVolume,R.mipmap.icon_moren);//默认排序
        sortBy = "";
        sortOrder = "";
        onRefresh();
    }

    @OnClick(R.id.tv_sales_volume)
    public void salesVolume(TextView tvSalesVolume) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_999999));
        this.tvSalesVolume.setTextColor(getResources().getColor(R.color.color_e3294d));
        tvPriceVolume.setTextColor(getResources().getColor(R.color.color_999999));
        setDrawableRight(tvPriceVolume,R.mipmap.icon_moren);//默认排序
        // Sales order is chosen by sortBy "1" with an empty sortOrder.
        sortBy = "1";
        sortOrder = "";
        onRefresh();
    }

    @OnClick(R.id.tv_price_volume)
    public void priceVolume(TextView tvPriceVolume) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_999999));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.color_999999));
        this.tvPriceVolume.setTextColor(getResources().getColor(R.color.color_e3294d));
        // Flips the direction on every tap. From false it becomes true with sortOrder "1" and the
        // ascending icon. The next tap returns it to false with "2" and the descending icon.
        // sortBy is cleared either way.
        if (priceAscending){ priceAscending = false; setDrawableRight(tvPriceVolume,R.mipmap.icon_daoxu); sortBy = "";sortOrder = "2";}else { priceAscending = true; setDrawableRight(tvPriceVolume,R.mipmap.icon_shunxu); sortBy = "";sortOrder = "1"; };//升序 降序
        // Reloads so the grid shows the new price order.
        onRefresh();
    }
}

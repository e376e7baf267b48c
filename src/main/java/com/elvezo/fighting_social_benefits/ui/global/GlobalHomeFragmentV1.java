/*
 * Shows a paged goods list whose adapter carries a header with an ad banner, a horizontal category
 * row, an origin grid, a sort bar and a layout switch. loadData requests the banner ads and the
 * category and origin data until each has once returned a non-null result. It requests one goods
 * page on every call, using the current categoryId, originId, sortType and sortOrder. The sort
 * handlers rewrite those fields and call onRefresh, and the switch button's key_to_tag tag decides
 * which item type each loaded goods row gets. setListeners must run before the first responses
 * arrive, because it creates the two header adapters and sets the initial tag that those callbacks
 * read.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.goods.SearchGoodsActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.ui.bean.AdvBean;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalGoodListAdapter;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalTopTypeItemAdapter;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalTypeListAdapter;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalGoodsBean;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalHomeBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideBannerImageLoaderG2;
import com.elvezo.fighting_social_benefits.widget.CustomItemDecoration;
import com.elvezo.fighting_social_benefits.widget.ItemOffsetDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class GlobalHomeFragmentV1 extends CommonListFragment<GlobalGoodsBean> implements OnBannerListener {

    private Banner banner;
    private AppCompatTextView tvComprehensive;
    private AppCompatTextView tvSalesVolume;
    private AppCompatTextView tvPriceVolume;
    private AppCompatImageView switchBtn;
    private RecyclerView rvCategory;
    private RecyclerView rvOrigin;

    private AppCompatTextView tvAllOrigin;

    private GlobalTopTypeItemAdapter topTypeAdapter;
    private GlobalTypeListAdapter typeListAdapter;
    private GlobalGoodListAdapter goodListAdapter;

    /**
     * These filter ids are sent with every goods request. No method of this class assigns them, so
     * they are passed as null.
     */
    private String categoryId;
    private String originId;
    /**
     * These are the sort parameters for the goods request. Sales sorting puts "1" or "2" in
     * sortType and leaves sortOrder empty, price sorting does the reverse, and the comprehensive
     * tab clears both.
     */
    private String sortType;
    private String sortOrder;

    /**
     * Each tap on the origin toggle flips this flag. While it is true, the next tap calls
     * resetData and relabels the toggle; while it is false, the next tap calls addTopFour.
     */
    private boolean originExpanded = true;

    /**
     * Each flag records the direction of the last tap on its own tab, so the next tap on that tab
     * sends the other direction. Tapping one tab does not reset the other tab's flag.
     */
    private boolean salesVolumeAsc = false;
    private boolean priceVolumeAsc = false;

    /**
     * These hold the cached responses. While a field is null, loadData requests it again, so a
     * fetch that fails or returns null is retried on the next load.
     */
    private GlobalHomeBean homeBean = null;
    private List<AdvBean> advList = null;

    /**
     * onAttachContext casts the context to this type, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    private GlobalHomeActvity activity;

    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
        this.activity = (GlobalHomeActvity) context;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid's span count comes from the inherited mPageSize, while onSwitchClick later
        // switches to a fixed two-column grid.
        return new GridLayoutManager(getContext(), mPageSize);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemOffsetDecoration(getContext(), R.dimen.dp_4);
    }

    @Override
    public BaseQuickAdapter<GlobalGoodsBean, BaseViewHolder> createAdapter() {
        // The header is attached while the adapter is built, so the header view fields are only
        // non-null after the base class has called createAdapter.
        this.goodListAdapter = new GlobalGoodListAdapter();
        goodListAdapter.addHeaderView(createHeaderView());
        return goodListAdapter;
    }

    public View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.fragment_global_home_v1, null);
        banner = headerView.findViewById(R.id.globalBanner);
        tvComprehensive = headerView.findViewById(R.id.tv_comprehensive);
        tvSalesVolume = headerView.findViewById(R.id.tv_sales_volume);
        tvPriceVolume = headerView.findViewById(R.id.tv_price_volume);
        switchBtn = headerView.findViewById(R.id.switch_btn);
        rvCategory = headerView.findViewById(R.id.rv_category);
        rvOrigin = headerView.findViewById(R.id.rv_origin);
        tvAllOrigin = headerView.findViewById(R.id.tv_all_origin);
        return headerView;
    }

    @Override
    public void loadData(final boolean isPullRefersh) {
        // The banner is started only when a non-null ad list arrives; until then it shows nothing.
        if (advList == null) {
            ShopApi.getSlideshow(2, new BaseJsonCallback<List<AdvBean>>(getContext()) {
                @Override
                public void onSuccess(List<AdvBean> result, int id) {
                    if (result == null) return;
                    advList = result;
                    // OnBannerClick maps a banner position back to an entry in advList by the same
                    // index, so this image list and advList must keep the same order.
                    List<String> images = AdvBean.getImageUrls(result);
                    banner.setImages(images).setImageLoader(new GlideBannerImageLoaderG2())
                            .start();
                }
            });
        }
        if (homeBean == null) {
            ShopApi.getGpsMalls(new BaseJsonCallback<GlobalHomeBean>(getContext()) {
                @Override
                public void onSuccess(GlobalHomeBean result, int id) {
                    if (result == null) return;

                    homeBean = result;
                    // These adapters are created in setListeners, which must already have run when
                    // this response arrives.
                    topTypeAdapter.setNewData(result.category);
                    // Origins are appended, not replaced. The homeBean guard means this append
                    // runs once, after the first non-null response.
                    typeListAdapter.origins.addAll(result.origin);
                    typeListAdapter.addTopFour();

                }
            });
        }
        ShopApi.getGpsMallGoods(mPage, "", categoryId, "", "", originId, sortType, sortOrder, new BaseJsonCallback<List<GlobalGoodsBean>>(getContext()) {
            @Override
            public void onSuccess(List<GlobalGoodsBean> result, int id) {
                if (result == null) return;

                // The tag is read when the response arrives, so each page gets the item type for
                // the layout shown at that moment.
                String to = switchBtn.getTag(R.id.key_to_tag).toString();
                setItemTypes(result, to);
                // The base setData uses isPullRefersh to decide how the new page is combined with
                // the rows already shown.
                setData(isPullRefersh, result, 10, true);
            }

        });
    }

    /**
     * Gives every goods row the item type for the layout named by to: "0" (cards) sets type 1 and
     * "1" sets type 0. Any other value leaves the rows untouched, and a null list does nothing.
     */
    public void setItemTypes(List<GlobalGoodsBean> result, String to) {
        if (result == null) {
            return;
        }
        switch (to) {
            case "0"://显示为卡片
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).setItemType(1);
                }
                break;
            case "1"://显示为表格
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).setItemType(0);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    /**
     * Selects the comprehensive tab: it highlights the tab, resets the icons of both other tabs
     * and clears both sort fields so the request carries no sort, then reloads. The sales and
     * price direction flags keep their values.
     */
    public void onLoginClick(View view) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_e3294d));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.color_999999));
        tvPriceVolume.setTextColor(getResources().getColor(R.color.color_999999));

        setRightDrawable(tvSalesVolume, R.mipmap.icon_moren);
        setRightDrawable(tvPriceVolume, R.mipmap.icon_moren);

        sortType = "";
        sortOrder = "";

        onRefresh();
    }

    public void sortBySalesVolume(View view) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_999999));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.color_e3294d));
        tvPriceVolume.setTextColor(getResources().getColor(R.color.color_999999));

        setRightDrawable(tvPriceVolume, R.mipmap.icon_moren);

        // For example, the first tap with salesVolumeAsc false sends sortType "1" and shows
        // icon_shunxu, the second sends "2" with icon_daoxu, and the third sends "1" again.
        if (salesVolumeAsc) {
            salesVolumeAsc = false;
            setRightDrawable(tvSalesVolume, R.mipmap.icon_daoxu);
            sortType = "2";
            sortOrder = "";
        } else {
            salesVolumeAsc = true;
            setRightDrawable(tvSalesVolume, R.mipmap.icon_shunxu);
            sortType = "1";
            sortOrder = "";
        }

        onRefresh();
    }

    public void sortByPriceVolume(View view) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_999999));
        tvSalesVolume.setTextColor(getResources().getColor(R.color.color_999999));
        tvPriceVolume.setTextColor(getResources().getColor(R.color.color_e3294d));

        setRightDrawable(tvSalesVolume, R.mipmap.icon_moren);

        // This works like sales sorting, but the direction goes into sortOrder and sortType is
        // cleared. The first tap sends "1" and the next tap sends "2".
        if (priceVolumeAsc) {
            priceVolumeAsc = false;
            setRightDrawable(tvPriceVolume, R.mipmap.icon_daoxu);
            sortType = "";
            sortOrder = "2";
        } else {
            priceVolumeAsc = true;
            setRightDrawable(tvPriceVolume, R.mipmap.icon_shunxu);
            sortType = "";
            sortOrder = "1";
        }

        onRefresh();
    }

    /**
     * The tag read here is the same one that loadData reads. Case "0" moves to a linear layout and
     * sets the tag to "1", and case "1" moves to a two-column grid and sets it to "0".
     * toggleItemType converts the rows already loaded, and setItemTypes handles later pages
     * through the new tag.
     */
    public void onSwitchClick(View view) {
        switch (view.getTag(R.id.key_to_tag).toString()) {
            case "0"://显示为卡片
                switchBtn.setTag(R.id.key_to_tag, "1");
                switchBtn.setImageResource(R.mipmap.liebiao_icon);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                goodListAdapter.toggleItemType();
                break;
            case "1"://显示为表格
                switchBtn.setTag(R.id.key_to_tag, "0");
                switchBtn.setImageResource(R.mipmap.kapian_icon);
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                goodListAdapter.toggleItemType();
                break;
        }
    }

    /**
     * The label and the adapter call alternate on each tap, driven only by originExpanded.
     */
    public void onToggleOriginClick(View view) {
        if (originExpanded) {
            originExpanded = false;
            tvAllOrigin.setText("收起");
            typeListAdapter.resetData();
        } else {
            originExpanded = true;
            tvAllOrigin.setText("全部");
            typeListAdapter.addTopFour();
        }
    }

    @Override
    protected void setListeners(RecyclerView mRecyclerView, final BaseQuickAdapter<GlobalGoodsBean, BaseViewHolder> adapter) {
        super.setListeners(mRecyclerView, adapter);
        // The initial tag "0" (cards) must exist before the first goods response, because loadData
        // calls toString on it.
        switchBtn.setTag(R.id.key_to_tag, "0");
        banner.setOnBannerListener(this);
        tvAllOrigin.setOnClickListener(this::onToggleOriginClick);
        tvComprehensive.setOnClickListener(this::onLoginClick);
        tvSalesVolume.setOnClickListener(this::sortBySalesVolume);
        tvPriceVolume.setOnClickListener(this::sortByPriceVolume);
        switchBtn.setOnClickListener(this::onSwitchClick);
        // The header adapters are built here, after createAdapter has found the header views that
        // they attach to.
        initTopTypeList();
        initOriginList();
    }

    private void initTopTypeList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategory.setLayoutManager(manager);
        topTypeAdapter = new GlobalTopTypeItemAdapter();
        topTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a category opens the goods list filtered by that category's id and name.
                GlobalHomeBean.CategoryBean bean = (GlobalHomeBean.CategoryBean) adapter.getItem(position);
                if (bean != null) {
                    GlobalGoodsListActivity.startByCategory(getContext(), bean.categoryId, bean.categoryName);
                }
            }
        });
        rvCategory.setAdapter(topTypeAdapter);
    }

    private void initOriginList() {
        rvOrigin.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The four-column origin grid gets a transparent 2.0 spacing decoration.
        rvOrigin.addItemDecoration(new CustomItemDecoration(getContext(), CustomItemDecoration.LAYOUT_TYPE.GRID_LIST, 2.0F, R.color.transparent));
        typeListAdapter = new GlobalTypeListAdapter();
        typeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an origin opens the goods list for that origin and passes empty strings
                // for the two middle arguments.
                GlobalHomeBean.OriginBean bean = (GlobalHomeBean.OriginBean) typeListAdapter.getData().get(position);
                if (bean != null) {
                    GlobalGoodsListActivity.startByBrand(getContext(), bean.originName, "", "", bean.originId);
                }
            }
        });
        rvOrigin.setAdapter(typeListAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is skipped; otherwise the purchase page opens for the goods id.
        GlobalGoodsBean bean = (GlobalGoodsBean) adapter.getItem(position);
        if (bean != null) {
            GlobalPurchaseActivity.start(getContext(), bean.id);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        String link;
        // Banner clicks before any ads have loaded do nothing. After that, the link of the ad at
        // the same index is passed to AppUtils.handleUrl.
        if (advList != null) {
            link = advList.get(position).link;
            AppUtils.handleUrl(getContext(), link, "banner");
        }
    }

    @Override
    protected void onLazyLoad() {
        // The top bar gets a search icon under id topbar_global_r1, and tapping it opens
        // SearchGoodsActivity with argument 1.
        activity.initTopBar().d();
        activity.initTopBar().a(R.mipmap.icon_global_search, R.id.topbar_global_r1).setOnClickListener(this::onSearchClicked);
    }

    private void onSearchClicked(View view) {
        SearchGoodsActivity.start(getContext(), 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The other fragments of the same activity also rewrite the top bar, so this fragment sets
        // up its search icon again each time it is unhidden.
        if (!hidden) {
            activity.initTopBar().d();
            activity.initTopBar().a(R.mipmap.icon_global_search, R.id.topbar_global_r1).setOnClickListener(this::onHiddenSearchClick);
        }
    }

    private void onHiddenSearchClick(View view) {
        SearchGoodsActivity.start(getContext(), 1);
    }
}

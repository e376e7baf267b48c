/*
 * Binds the list screen's views by resource id to the activity's fields and routes clicks on the
 * toggle icon and the four sort labels to the activity's handler methods. The constructor does all
 * lookups at once and calls the base binding first. unbind then nulls the activity fields,
 * detaches the click listeners and finally calls the base unbind. After unbind, target is null,
 * which is how a second unbind is detected.
 */
package com.elvezo.fighting_social_benefits.ui.taoker;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;

public class TaokerGoodsListActivity_ViewBinding extends CommonListActivity_ViewBinding {

    /**
     * Non-null from construction until unbind. Being null marks the bindings as already cleared.
     */
    private TaokerGoodsListActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners.
     */
    private View listToGridView;
    private View defaultSortView;
    private View couponSortView;
    private View salesSortView;
    private View priceSortView;

    @UiThread
    public TaokerGoodsListActivity_ViewBinding(TaokerGoodsListActivity mActivity, View mView) {
        super(mActivity, mView);
        this.target = mActivity;
        // The description string is used in the error message if the view is missing from the
        // layout or has the wrong type.
        View view1 = Utils.findRequiredView(mView, R.id.iv_list_to_grid, "field 'ivListToGrid' and method 'listToGrid'");
        mActivity.ivListToGrid = Utils.castView(view1, R.id.iv_list_to_grid, "field 'ivListToGrid'",
                AppCompatImageView.class);
        listToGridView = view1;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // fires listToGrid once.
        listToGridView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the handler's parameter type,
                // AppCompatImageView, before calling it.
                mActivity.listToGrid(Utils.castParam(p0, "doClick", 0, "listToGrid", 0, AppCompatImageView.class));
            }
        });

        mActivity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(mView, R.id.swipeRefreshLayout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        mActivity.mRecyclerView = Utils.findRequiredViewAsType(mView, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);

        // Each sort label is looked up once and serves both as the activity field and as the view
        // whose listener unbind removes later.
        defaultSortView = Utils.findRequiredView(mView, R.id.tv_sort_default, "field 'tvSortDefault' and method 'salesDefault'");
        mActivity.tvSortDefault = Utils.castView(defaultSortView, R.id.tv_sort_default,
                "field 'tvSortDefault'", AppCompatTextView.class);
        defaultSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mActivity.salesDefault(Utils.castParam(p0, "doClick", 0, "salesDefault", 0, AppCompatTextView.class));
            }
        });
        couponSortView = Utils.findRequiredView(mView, R.id.tv_sort_coupon, "field 'tvSortCoupon' and method 'salesCoupon'");
        mActivity.tvSortCoupon = Utils.castView(couponSortView, R.id.tv_sort_coupon,
                "field 'tvSortCoupon'", AppCompatTextView.class);
        couponSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mActivity.salesCoupon(Utils.castParam(p0, "doClick", 0, "salesCoupon", 0, AppCompatTextView.class));
            }
        });
        salesSortView = Utils.findRequiredView(mView, R.id.tv_sort_sales, "field 'tvSortSales' and method 'salesSales'");
        mActivity.tvSortSales = Utils.castView(salesSortView, R.id.tv_sort_sales,
                "field 'tvSortSales'", AppCompatTextView.class);
        salesSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mActivity.salesSales(Utils.castParam(p0, "doClick", 0, "salesSales", 0, AppCompatTextView.class));
            }
        });
        priceSortView = Utils.findRequiredView(mView, R.id.tv_sort_price, "field 'tvSortPrice' and method 'salesPrice'");
        mActivity.tvSortPrice = Utils.castView(priceSortView, R.id.tv_sort_price,
                "field 'tvSortPrice'", AppCompatTextView.class);
        priceSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mActivity.salesPrice(Utils.castParam(p0, "doClick", 0, "salesPrice", 0, AppCompatTextView.class));
            }
        });
    }

    @Override
    public void unbind() {
        TaokerGoodsListActivity mActivity = target;
        // Calling unbind twice throws, because the first call nulls target.
        if (mActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target before the fields, so a re-entrant unbind would also be refused.
        target = null;

        mActivity.ivListToGrid = null;
        mActivity.mSwipeRefreshLayout = null;
        mActivity.mRecyclerView = null;
        mActivity.tvSortDefault = null;
        mActivity.tvSortCoupon = null;
        mActivity.tvSortSales = null;
        mActivity.tvSortPrice = null;

        // Removing the listeners stops a stored binding from reaching the activity through its
        // click callbacks after unbind.
        listToGridView.setOnClickListener(null);
        listToGridView = null;
        defaultSortView.setOnClickListener(null);
        defaultSortView = null;
        couponSortView.setOnClickListener(null);
        couponSortView = null;
        salesSortView.setOnClickListener(null);
        salesSortView = null;
        priceSortView.setOnClickListener(null);
        priceSortView = null;
        // The base class is unbound last, after this subclass has cleared its own fields and
        // listeners.
        super.unbind();
    }
}

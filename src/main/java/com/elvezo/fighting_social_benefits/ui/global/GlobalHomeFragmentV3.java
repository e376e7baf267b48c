/*
 * Shows the shopping cart as a list with a select-all checkbox, a total price, and order and
 * delete buttons. Each load fetches the whole cart, passes it to GlobalCartAdapter with load-more
 * off and pull-to-refresh disabled, and syncs the checkbox and total from the response. cartBean
 * keeps the last response and supplies the ids for checkout and deletion, while each count change
 * is sent to the server for one row. The top-bar edit button switches the footer between checkout
 * mode and delete mode.
 */
package com.elvezo.fighting_social_benefits.ui.global;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseResponse;
import com.elvezo.fighting_social_benefits.ui.base.CommonListFragment;
import com.elvezo.fighting_social_benefits.ui.global.adapter.GlobalCartAdapter;
import com.elvezo.fighting_social_benefits.ui.global.bean.GlobalCartBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;

public class GlobalHomeFragmentV3 extends CommonListFragment<GlobalCartBean.ListBean>
        implements CompoundButton.OnCheckedChangeListener, GlobalCartAdapter.OnChangeCountListener {

    @BindView(R.id.cb_select_all)
    CheckBox  cbSelectAll;
    @BindView(R.id.tv_total_price)
    TextView  tvTotalPrice;
    @BindView(R.id.btn_order)
    Button    btnOrder;
    @BindView(R.id.btn_delete)
    Button    btnDelete;

    private GlobalCartAdapter cartAdapter;

    private Button editButton;

    /**
     * This holds the last cart response. It is null before the first successful load, which is why
     * the click and check handlers return early on null.
     */
    private GlobalCartBean cartBean;

    /**
     * The dialog is kept so the delete callback can dismiss it once the server has answered.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog deleteDialog = null;

    private GlobalHomeActvity  activity;

    @Override
    protected void onAttachContext(Context context) {
        super.onAttachContext(context);
        this.activity = (GlobalHomeActvity) context;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter<GlobalCartBean.ListBean, BaseViewHolder> createAdapter() {
        // The adapter is given the checkbox and the total view so it can update them itself.
        cartAdapter = new GlobalCartAdapter(cbSelectAll, tvTotalPrice);
        cartAdapter.setOnChangeCountListener(this);
        return cartAdapter;
    }

    @Override
    public void loadData(final boolean isPullRefresh) {
        ShopApi.getGpsMallCart(new LoadingCallback<GlobalCartBean>(getContext()) {
            @Override
            public void onSuccess(GlobalCartBean result, int id) {
                if (result == null) return;

                cartBean = result;
                cartAdapter.setCartBean(cartBean);
                cartAdapter.setNewData(result.list);
                // The whole cart arrives in one response, so there is never a further page to
                // load.
                cartAdapter.setEnableLoadMore(false);

                // setChecked fires onCheckedChanged only when the state actually changes. Since
                // cartBean is already set at this point, a change here also runs selectAll or
                // deselectAll on the new rows.
                cbSelectAll.setChecked(result.getIscheckall());
                setTotalPrice(result.totalprice);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_global_home_v3;
    }

    @Override
    protected void setListeners(RecyclerView mRecyclerView, final BaseQuickAdapter<GlobalCartBean.ListBean, BaseViewHolder> adapter) {
        super.setListeners(mRecyclerView, adapter);
        // Pull-to-refresh is disabled, so the list is reloaded only through onRefresh after a
        // delete or through the base class.
        mSwipeRefreshLayout.setEnabled(false);
        cbSelectAll.setOnCheckedChangeListener(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child click opens the purchase page with the row's goodsid, not its cart id.
        GlobalCartBean.ListBean bean = (GlobalCartBean.ListBean) adapter.getItem(position);
        if (bean != null) {
            GlobalPurchaseActivity.start(getContext(), bean.goodsid);
        }
    }

    @Override
    public void onCountChanged(GlobalCartBean.ListBean bean) {
        // The new total is sent for cart row bean.id. The response is ignored and the list is not
        // reloaded.
        ShopApi.updateGpsMallCart(bean.id, bean.total, new BaseJsonCallback<String>(getContext()) {
            @Override
            public void onSuccess(String result, int id) {
            }
        });
    }

    /**
     * Checkout goes ahead only when settlementIds is non-empty. A response status of 0 opens the
     * order confirmation, and any other status shows nothing here.
     */
    @OnClick(R.id.btn_order)
    public void settlement(View view) {
        if (cartBean == null) return;
        if (!TextUtils.isEmpty(cartBean.settlementIds())) {
            ShopApi.submitGpsMallCart(cartBean.settlementIds(), new LoadingCallback<BaseResponse>(getContext()) {
                @Override
                public void onSuccess(BaseResponse result, int id) {
                    if (result == null) return;
                    if (result.getStatus() == 0) {
                        GlobalOrderConfirmActivity.startFromCart(getContext());
                    }
                }
            });
        } else {
            ToastUtils.showShort("请选择要结算的商品");
        }
    }

    @OnClick(R.id.btn_delete)
    public void deleteGoods(View view) {
        if (cartBean == null) return;
        // At least one id must be selected; this::doDelete is passed to the confirm dialog as its
        // action.
        if (cartBean.deleteIds().size() > 0) {
            deleteDialog = DialogUtil.showConfirmDialog(getContext(), "确定要删除商品吗？", this::doDelete);
        } else {
            ToastUtils.showShort("请选择要删除的商品");
        }
    }

    /**
     * deleteIds is read again when doDelete runs, so the request reflects the selection at that
     * moment. On success the dialog is dismissed and the cart is reloaded.
     */
    private void doDelete(View view) {
        ShopApi.removeGpsMallCart(cartBean.deleteIds(), new LoadingCallback<String>(getContext()) {
            @Override
            public void onSuccess(String result, int id) {
                deleteDialog.dismiss();
                onRefresh();
            }
        });
    }

    /**
     * Sets ischeckall to 1 or 0 on the cached cart, swaps the checkbox icon, and selects or clears
     * every row through the adapter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the first cart load there is nothing to select.
        if (cartBean == null) return;
        if (isChecked) {
            cartBean.setIscheckall(1);
            cbSelectAll.setButtonDrawable(R.mipmap.select);
            cartAdapter.selectAll();
        } else {
            cartBean.setIscheckall(0);
            cbSelectAll.setButtonDrawable(R.mipmap.unselect);
            cartAdapter.deselectAll();
        }
    }

    public void setTotalPrice(String totalPrice) {
        // For example, a totalPrice of "12.50" is shown as "合计：¥12.50".
        tvTotalPrice.setText("合计：¥" + totalPrice);
    }

    @Override
    protected void onLazyLoad() {
        activity.initTopBar().d();
        // The edit button is created again on every lazy load and unhide, because the sibling
        // fragments rewrite the same top bar, and its click listener is attached again.
        editButton = activity.initTopBar().b("编辑", R.id.topbar_shopping_cart_r1);
        editButton.setOnClickListener(this::onLoginClick);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.initTopBar().d();
            editButton = activity.initTopBar().b("编辑", R.id.topbar_shopping_cart_r1);
            editButton.setOnClickListener(this::onLoginClick);
        }
    }

    public void onLoginClick(View view) {
        // The mode is read from the button label. While it reads "编辑", a tap relabels it "完成",
        // hides the total and order button and shows delete; the next tap restores checkout mode.
        if (editButton.getText().toString().trim().equals("编辑")) {
            editButton.setText("完成");
            tvTotalPrice.setVisibility(View.INVISIBLE);
            btnOrder.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            editButton.setText("编辑");
            tvTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        }
    }
}

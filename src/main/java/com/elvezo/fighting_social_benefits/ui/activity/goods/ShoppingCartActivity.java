/*
 * Shows the shopping cart as a grouped list that stays expanded, and lets the user check out or
 * delete the selected goods. loadCart fetches the cart through ShopApi, keeps the whole response
 * in cartBean and hands its list to ShoppingCarAdapter. Checkout, deletion and the select-all box
 * all act on that adapter and on the ids cartBean.deleteIds() reports. The top-bar edit button
 * switches the footer between a total price with an order button and a delete button, and each
 * successful reload returns to the order footer. Quantity changes reported by the adapter are sent
 * to the server one item at a time.
 */
package com.elvezo.fighting_social_benefits.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderConfirmActivityV2;
import com.elvezo.fighting_social_benefits.ui.adapter.ShoppingCarAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseResponse;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.bean.ShoppingCarBean;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseTitleActivity implements CompoundButton.OnCheckedChangeListener, ExpandableListView.OnGroupClickListener, ShoppingCarAdapter.OnChangeCountListener {
    @BindView(R.id.elv_shopping_car)
    ExpandableListView elvShoppingCar;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private ShoppingCarAdapter adapter;
    /**
     * Its label, 编辑 or 完成, is also the only record of which footer mode is showing; onEdit reads
     * it back.
     */
    private Button editButton; // 右上角编辑按钮

    public static void start(Context context) {
        Intent starter = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public String getTitleText() {
        // editButton is created only here, so onEdit and showCartList rely on the title having
        // been set up before they run.
        editButton = topBar.addRightTextButton("编辑", R.id.topbar_shopping_cart_r1);
        editButton.setOnClickListener(this::onEdit);
        return "购物车";
    }

    public void onEdit(View view) {
        // The label doubles as the mode flag: 编辑 means the order footer is showing, so a tap
        // switches to delete mode and relabels the button to 完成; any other label switches back.
        if (editButton.getText().toString().trim().equals("编辑")) {
            editButton.setText("完成");
            // INVISIBLE rather than GONE keeps the price's space in the footer while the delete
            // button takes the order button's place.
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

    @Override
    protected void onResume() {
        // Repeats initContentView's setup, so each return to the screen builds a new adapter and
        // fetches the cart again.
        super.onResume();
        stateView.setEmptyResource(R.layout.view_shopping_cart_no_content);
        cbSelectAll.setOnCheckedChangeListener(this);
        initTopBar();
        loadCart();
    }

    @Override
    protected void initContentView(View view) {
        stateView.setEmptyResource(R.layout.view_shopping_cart_no_content);
        cbSelectAll.setOnCheckedChangeListener(this);
        initTopBar();
        loadCart();
    }

    private void initTopBar() {
        // A new adapter replaces any earlier one, so the list starts from the freshly loaded data.
        // It is given the select-all box and the total label, and this activity receives its
        // quantity changes.
        adapter = new ShoppingCarAdapter(context, cbSelectAll, tvTotalPrice);
        adapter.setOnChangeCountListener(this);
        elvShoppingCar.setAdapter(adapter);
        elvShoppingCar.setOnGroupClickListener(this);
    }

    private void loadCart() {
        ShopApi.getCartList(new LoadingCallback<ShoppingCarBean>(context) {
            @Override
            public void onResponse(ShoppingCarBean response, int id) {
                // A null response leaves cartBean and the list as they were after the last load.
                if (response == null) {
                    return;
                }

                cartBean = response;
                showCartList(response.list);
            }
        });
    }

    private void showCartList(List<ShoppingCarBean.ListBean> list) {

        // A null or empty list shows the empty layout set up earlier; the edit button and footer
        // are left as they were in that case.
        if (list != null && list.size() > 0) {
            stateView.showContent();
            adapter.setData(list);
            // Every group is expanded, and onGroupClick consumes group clicks, so the goods under
            // each group stay visible.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                elvShoppingCar.expandGroup(i);
            }
            // After each successful load the screen returns to order mode, for example after a
            // deletion reloads the cart.
            editButton.setText("编辑");
            editButton.setVisibility(View.VISIBLE);
            tvTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        } else {
            stateView.showEmpty();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, which stops ExpandableListView from
        // collapsing the group.
        return true;
    }

    /**
     * Null until the first non-null cart response; checkout and delete do nothing while it is
     * null.
     */
    private ShoppingCarBean cartBean = null;
    /**
     * Held so goToLogin can close the confirmation once the removal request answers.
     */
    private QMUIDialog confirmDialog = null;

    @OnClick(R.id.btn_order)
    public void settlement(View v) {
        if (cartBean == null) return;

        // deleteIds() supplies the ids of the selected goods for checkout as well as for deletion;
        // an empty result only shows a toast.
        if (cartBean.deleteIds().size() > 0) {
            ShopApi.submitCartItems(cartBean.deleteIds(), new LoadingCallback<BaseResponse>(context) {
                @Override
                public void onResponse(BaseResponse response, int id) {
                    if (response == null) {
                        return;
                    }

                    // Only status 0 opens order confirmation; any other status, or a null
                    // response, leaves the user on the cart with no message from here.
                    if (response.getStatus() == 0) {
                        OrderConfirmActivityV2.startWithoutGoods(ShoppingCartActivity.this.context);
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

        if (cartBean.deleteIds().size() > 0) {
            // The removal is sent only when the user confirms in the dialog.
            confirmDialog = DialogUtil.showConfirmDialog(context, "确定要删除商品吗？", view1 -> goToLogin(view1));

        } else {
            ToastUtils.showShort("请选择要删除的商品");
        }
    }

    private void goToLogin(View view) {
        // deleteIds() is read again at confirm time, so it reflects the selection when the
        // dialog's button is pressed. On response the dialog closes and loadCart refetches the
        // list, which also returns the footer to order mode.
        ShopApi.removeCartItems(cartBean.deleteIds(), new LoadingCallback<String>(context) {
            @Override
            public void onResponse(String data, int id) {
                confirmDialog.dismiss();
                loadCart();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Swaps the box's drawable to match its state and selects or clears every item through the
        // adapter.
        if (isChecked) {
            cbSelectAll.setButtonDrawable(R.mipmap.select);
            adapter.selectAll();
        } else {
            cbSelectAll.setButtonDrawable(R.mipmap.unselect);
            adapter.unselectAll();
        }
    }

    @Override
    public void onGoodsCountChanged(ShoppingCarBean.ListBean.GoodsBean goods) {
        // Sends the item's new total and option to the server; the cart is not reloaded
        // afterwards, so the shown count is not checked against the server.
        ShopApi.updateCartItem(goods.id, goods.total, goods.option_id, new BaseJsonCallback<String>(context) {
            @Override
            public void onResponse(String data, int id) {
                // 无需处理返回结果
            }
        });
    }
}

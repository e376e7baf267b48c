/*
 * Adds OrderDetailsActivity's shop, price, order, address and status-button views on top of the
 * list bindings from CommonListActivity_ViewBinding. Each of the ten state buttons is looked up
 * once, cast to QMUIRoundButton for its field and given a debounced listener that calls the
 * matching activity method. Each button view is also stored in its own field here so the listener
 * can be removed later. unbind nulls every activity field set by the constructor and detaches the
 * ten listeners before handing over to the base unbind. A second call throws.
 */
package com.elvezo.fighting_social_benefits.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.CommonListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds the order details views on top of the list views bound by CommonListActivity_ViewBinding.
 * unbind clears this class's fields and listeners first and then calls the base unbind.
 */
public class OrderDetailsActivity_ViewBinding extends CommonListActivity_ViewBinding {
  /**
   * This class's own reference to the activity. unbind nulls it before touching any field, and the
   * null is what makes a repeated unbind fail.
   */
  private OrderDetailsActivity target;

  /**
   * This field and the nine like it below each hold one button view, used only by unbind to detach
   * that button's listener. The activity reaches the same view through its own button field.
   */
  private View deleteOrderView;

  private View cancelOrderView;

  private View checkLogisticsView;

  private View applyRefundView;

  private View applyAfterView;

  private View checkProgressView;

  private View canclProgressView;

  private View confirmPaymentView;

  private View confirmReceiveView;

  private View toEvaluateView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // The base bindings run first, so the list views are already set before these lookups. A
    // failed lookup in either class aborts construction.
    super(target, source);

    this.target = target;

    // Reused for each button in turn: it holds one button between its lookup, its cast and its
    // listener.
    View view;
    // Every id is required; a missing id or a view of another type throws here.
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tvSubtotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_price, "field 'tvSubtotalPrice'", AppCompatTextView.class);
    target.tvDispatchPrice = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_price, "field 'tvDispatchPrice'", AppCompatTextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", AppCompatTextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", AppCompatTextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", AppCompatTextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", AppCompatTextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvStatusstr = Utils.findRequiredViewAsType(source, R.id.tv_statusstr, "field 'tvStatusstr'", AppCompatTextView.class);
    target.llReplyLayout = Utils.findRequiredViewAsType(source, R.id.ll_reply_layout, "field 'llReplyLayout'", LinearLayout.class);
    target.tvReplyText = Utils.findRequiredViewAsType(source, R.id.tv_reply_text, "field 'tvReplyText'", AppCompatTextView.class);
    target.llStateLayout = Utils.findRequiredViewAsType(source, R.id.ll_state_layout, "field 'llStateLayout'", LinearLayout.class);
    target.rvExpressList = Utils.findRequiredViewAsType(source, R.id.rv_express_list, "field 'rvExpressList'", RecyclerView.class);
    // The state buttons are both bound fields and click targets: one lookup, cast for the field,
    // view kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tv_delete_order' and method 'deleteOrder'");
    // The view already found is cast rather than looked up again. The cast throws, naming the
    // field, if the layout uses a class that is not QMUIRoundButton.
    target.tv_delete_order = Utils.castView(view, R.id.tv_delete_order, "field 'tv_delete_order'", QMUIRoundButton.class);
    deleteOrderView = view;
    // Debounced, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteOrder(v);
      }
    });
    // Cancel button: cast for tv_cancel_order, kept in cancelOrderView, and its taps routed to
    // cancelOrder.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'cancelOrder'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", QMUIRoundButton.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder(v);
      }
    });
    // Logistics button: taps go to checkLogistics.
    view = Utils.findRequiredView(source, R.id.tv_check_logistics, "field 'tv_check_logistics' and method 'checkLogistics'");
    target.tv_check_logistics = Utils.castView(view, R.id.tv_check_logistics, "field 'tv_check_logistics'", QMUIRoundButton.class);
    checkLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkLogistics(v);
      }
    });
    // Refund button: taps go to applyRefund.
    view = Utils.findRequiredView(source, R.id.tv_apply_refund, "field 'tv_apply_refund' and method 'applyRefund'");
    target.tv_apply_refund = Utils.castView(view, R.id.tv_apply_refund, "field 'tv_apply_refund'", QMUIRoundButton.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyRefund(v);
      }
    });
    // The id tv_apply_after is handled by applyAftermark. The id, the field, the description
    // string and the called method must all match the activity's exact spellings, or binding fails
    // or the call does not compile.
    view = Utils.findRequiredView(source, R.id.tv_apply_after, "field 'tv_apply_after' and method 'applyAftermark'");
    target.tv_apply_after = Utils.castView(view, R.id.tv_apply_after, "field 'tv_apply_after'", QMUIRoundButton.class);
    applyAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyAftermark(v);
      }
    });
    // Progress button: taps go to checkProgress.
    view = Utils.findRequiredView(source, R.id.tv_check_progress, "field 'tv_check_progress' and method 'checkProgress'");
    target.tv_check_progress = Utils.castView(view, R.id.tv_check_progress, "field 'tv_check_progress'", QMUIRoundButton.class);
    checkProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkProgress(v);
      }
    });
    // tv_cancl_progress is routed to canalProgress. These spellings differ from each other and
    // must be kept as they are on both sides.
    view = Utils.findRequiredView(source, R.id.tv_cancl_progress, "field 'tv_cancl_progress' and method 'canalProgress'");
    target.tv_cancl_progress = Utils.castView(view, R.id.tv_cancl_progress, "field 'tv_cancl_progress'", QMUIRoundButton.class);
    canclProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canalProgress(v);
      }
    });
    // Payment button: taps go to confirmPayment.
    view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "field 'tv_confirm_payment' and method 'confirmPayment'");
    target.tv_confirm_payment = Utils.castView(view, R.id.tv_confirm_payment, "field 'tv_confirm_payment'", QMUIRoundButton.class);
    confirmPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmPayment(v);
      }
    });
    // Receive button: taps go to confirmReceive.
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'tv_confirm_receive' and method 'confirmReceive'");
    target.tv_confirm_receive = Utils.castView(view, R.id.tv_confirm_receive, "field 'tv_confirm_receive'", QMUIRoundButton.class);
    confirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmReceive(v);
      }
    });
    // tv_to_evaluate is routed to applyEvaluate, the last of the ten buttons released in unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_evaluate, "field 'tv_to_evaluate' and method 'applyEvaluate'");
    target.tv_to_evaluate = Utils.castView(view, R.id.tv_to_evaluate, "field 'tv_to_evaluate'", QMUIRoundButton.class);
    toEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyEvaluate(v);
      }
    });
    // The card and address views, and the name and phone texts, are plain fields with no listener,
    // so unbind only nulls them.
    target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", LinearLayout.class);
    target.cl_address = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'cl_address'", ConstraintLayout.class);
    target.address_recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerView, "field 'address_recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the activity's fields can still be cleared after this.target
    // is nulled.
    OrderDetailsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A new binding needs a
    // line in both places, or the activity keeps a reference to its view.
    target.tvShopname = null;
    target.ivAvatar = null;
    target.tvSubtotalPrice = null;
    target.tvDispatchPrice = null;
    target.tvActualPrice = null;
    target.tvOrderno = null;
    target.tvCreateTime = null;
    target.tvRealname = null;
    target.tvAddressDetails = null;
    target.tvTotalPrice = null;
    target.tvStatusstr = null;
    target.llReplyLayout = null;
    target.tvReplyText = null;
    target.llStateLayout = null;
    target.rvExpressList = null;
    target.tv_delete_order = null;
    target.tv_cancel_order = null;
    target.tv_check_logistics = null;
    target.tv_apply_refund = null;
    target.tv_apply_after = null;
    target.tv_check_progress = null;
    target.tv_cancl_progress = null;
    target.tv_confirm_payment = null;
    target.tv_confirm_receive = null;
    target.tv_to_evaluate = null;
    target.card_layout = null;
    target.cl_address = null;
    target.address_recyclerView = null;
    target.tv_name = null;
    target.tv_phone = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    checkLogisticsView.setOnClickListener(null);
    checkLogisticsView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    applyAfterView.setOnClickListener(null);
    applyAfterView = null;
    checkProgressView.setOnClickListener(null);
    checkProgressView = null;
    canclProgressView.setOnClickListener(null);
    canclProgressView = null;
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;
    confirmReceiveView.setOnClickListener(null);
    confirmReceiveView = null;
    toEvaluateView.setOnClickListener(null);
    toEvaluateView = null;

    // The base class's list bindings are released last.
    super.unbind();
  }
}

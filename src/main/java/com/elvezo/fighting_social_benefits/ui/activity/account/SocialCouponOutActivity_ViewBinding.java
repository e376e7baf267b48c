/*
 * Connects SocialCouponOutActivity to its layout. The constructor looks up each required view by
 * ID and stores it in the matching activity field, then makes the all_withdraw and transfer_out
 * views call the activity methods of the same names. unbind reverses this: it clears the fields
 * and detaches both listeners, then lets BaseListActivity_ViewBinding release its own bindings.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.base.BaseListActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SocialCouponOutActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SocialCouponOutActivity target;

  /**
   * Kept only so that unbind can detach the all_withdraw listener; the field below does the same
   * for transfer_out.
   */
  private View view2131296364;

  private View view2131297354;

  @UiThread
  public SocialCouponOutActivity_ViewBinding(SocialCouponOutActivity target, View source) {
    // The base binding runs first, so the list views it handles are bound before this class binds
    // its own fields.
    super(target, source);
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the ID or the view has another type, and the message
    // names the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBar.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tv_txt2'", AppCompatTextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'all_withdraw'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_out, "method 'transfer_out'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer_out();
      }
    });
  }

  @Override
  public void unbind() {
    SocialCouponOutActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_txt2 = null;
    target.et_phone = null;
    target.et_price = null;
    target.total_price = null;
    target.title = null;

    // Detaching the listeners drops the references they hold to the activity through target.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;

    super.unbind();
  }
}

/*
 * Connects the views of the circle release screen to fields of CircleReleaseActivity and wires
 * their clicks, then undoes both in unbind. The constructor looks up each view in the given root
 * and assigns it to the activity. Taps on the count field, the price field and the bouns_layout
 * container all go to target.bouns_layout(). The submit button goes to target.release(). Views
 * that got a listener are also kept in this object so unbind can detach them; unbind works once,
 * and a second call throws IllegalStateException.
 */
package com.elvezo.fighting_social_benefits.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.GridViewForScrollView;

public class CircleReleaseActivity_ViewBinding implements Unbinder {
  private CircleReleaseActivity target;

  /**
   * Each view that has a click listener is kept here as well as in the activity, so unbind can
   * still detach the listener after it has nulled the activity's fields.
   */
  private View viewTvCount;

  private View viewTvPrice;

  private View viewBounsLayout;

  private View viewBtnSubmit;

  @UiThread
  public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view is of another type, ButterKnife throws, and
    // the quoted text names the field in the message.
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", BGASortableNinePhotoLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_goodPhoto, "field 'mGridView'", GridViewForScrollView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
    // The view is fetched once as a plain View, so the same instance becomes the typed field and
    // receives the listener. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount' and method 'bouns_layout'");
    target.mTvCount = Utils.castView(view, R.id.tv_count, "field 'mTvCount'", AppCompatEditText.class);
    viewTvCount = view;
    // The debouncing listener ignores extra clicks that arrive before the first one has been
    // handled, so a fast double tap calls bouns_layout() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bouns_layout();
      }
    });
    // The price field is wired exactly like the count field, so both open the same bouns_layout()
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'bouns_layout'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", AppCompatEditText.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bouns_layout();
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", AppCompatTextView.class);
    target.mRedMsg = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'mRedMsg'", AppCompatEditText.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", AppCompatTextView.class);
    target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", LinearLayout.class);
    target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
    target.parameter_layout = Utils.findRequiredViewAsType(source, R.id.parameter_layout, "field 'parameter_layout'", RecyclerView.class);
    // The container has the same name as the handler and is the third view that calls
    // bouns_layout().
    view = Utils.findRequiredView(source, R.id.bouns_layout, "field 'bouns_layout' and method 'bouns_layout'");
    target.bouns_layout = Utils.castView(view, R.id.bouns_layout, "field 'bouns_layout'", LinearLayout.class);
    viewBounsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bouns_layout();
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'mAddress'", AppCompatTextView.class);
    target.cl_parameter = Utils.findRequiredViewAsType(source, R.id.cl_parameter, "field 'cl_parameter'", ConstraintLayout.class);
    // The submit button is the only view here that calls release().
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'release'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.release();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared at once, so a repeated unbind
    // stops at the null check instead of running again.
    CircleReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the old hierarchy.
    target.mPhotoLayout = null;
    target.mGridView = null;
    target.mEtContent = null;
    target.mTvCount = null;
    target.mTvPrice = null;
    target.num = null;
    target.mRedMsg = null;
    target.charge = null;
    target.tag_layout = null;
    target.cl_more = null;
    target.parameter_layout = null;
    target.bouns_layout = null;
    target.mAddress = null;
    target.cl_parameter = null;
    target.btn_submit = null;

    // The anonymous listeners capture target, so removing them breaks the reference from the views
    // back to the activity.
    viewTvCount.setOnClickListener(null);
    viewTvCount = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewBounsLayout.setOnClickListener(null);
    viewBounsLayout = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Binds the views of VideoReleaseActivity from a source view and wires their clicks. The
 * constructor looks up each required view by id, casts it to the declared type and stores it in
 * the activity's fields. The count, price and bonus-layout views all call bouns_layout() when
 * clicked, and the release button calls release(). The clickable views are kept here so that
 * unbind() can detach their listeners after it has cleared the activity's fields.
 */
package com.elvezo.fighting_social_benefits.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.widget.GridViewForScrollView;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), and that null is how a second unbind() call is detected.
     */
    private VideoReleaseActivity target;
    /**
     * Separate references to the clickable views, because unbind() nulls the activity's own fields
     * before it removes the listeners.
     */
    private View viewTvCount;
    private View viewTvPrice;
    private View viewBounsLayout;
    private View viewBtnRelease;

    @UiThread
    public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type, and the quoted text names
        // the field in that error.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_goodPhoto, "field 'mGridView'", GridViewForScrollView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
        // The view is fetched as a plain View first so that one reference can be both cast into
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'mTvCount' and method 'bouns_layout'");
        target.mTvCount = Utils.castView(view, R.id.tv_count, "field 'mTvCount'", AppCompatEditText.class);
        this.viewTvCount = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bouns_layout();
            }
        });
        // The price field goes to the same handler as the count field, so either one opens the
        // bonus handling.
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'bouns_layout'");
        target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", AppCompatEditText.class);
        this.viewTvPrice = view;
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
        // Here bouns_layout is both the LinearLayout field and the click method, and the listener
        // below calls the method.
        view = Utils.findRequiredView(source, R.id.bouns_layout, "field 'bouns_layout' and method 'bouns_layout'");
        target.bouns_layout = Utils.castView(view, R.id.bouns_layout, "field 'bouns_layout'", LinearLayout.class);
        this.viewBounsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bouns_layout();
            }
        });
        target.crop_img = Utils.findRequiredViewAsType(source, R.id.crop_img, "field 'crop_img'", AppCompatImageView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'mAddress'", AppCompatTextView.class);
        // Only this button triggers release().
        view = Utils.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'release'");
        target.btn_release = Utils.castView(view, R.id.btn_release, "field 'btn_release'", AppCompatButton.class);
        this.viewBtnRelease = view;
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
        VideoReleaseActivity target = this.target;
        // A second unbind() fails here instead of dereferencing the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.mEtContent = null;
        target.mTvCount = null;
        target.mTvPrice = null;
        target.num = null;
        target.mRedMsg = null;
        target.charge = null;
        target.tag_layout = null;
        target.cl_more = null;
        target.bouns_layout = null;
        target.crop_img = null;
        target.mAddress = null;
        target.btn_release = null;

        // The saved views are used because the matching activity fields were set to null just
        // above.
        this.viewTvCount.setOnClickListener(null);
        this.viewTvCount = null;
        this.viewTvPrice.setOnClickListener(null);
        this.viewTvPrice = null;
        this.viewBounsLayout.setOnClickListener(null);
        this.viewBounsLayout = null;
        this.viewBtnRelease.setOnClickListener(null);
        this.viewBtnRelease = null;
    }
}

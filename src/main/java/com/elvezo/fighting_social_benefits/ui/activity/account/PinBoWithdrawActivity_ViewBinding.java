/*
 * Generated ButterKnife binding for PinBoWithdrawActivity: the constructor first lets
 * BaseListActivity_ViewBinding bind the inherited views, then copies four views by id into the
 * activity's fields and wires the all_withdraw and exchange views to the activity's methods of the
 * same names. unbind reverses both steps and may run only once; a second call throws because
 * target is already null.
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

public class PinBoWithdrawActivity_ViewBinding extends BaseListActivity_ViewBinding {

    /**
     * Held only so unbind can clear the activity's fields; its null value after unbind is what
     * marks the bindings as cleared.
     */
    private PinBoWithdrawActivity target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View viewAllWithdraw;
    private View viewExchange;

    @UiThread
    public PinBoWithdrawActivity_ViewBinding(final PinBoWithdrawActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout mismatch fails when the activity is created rather than later as a null
        // field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmuiTopBar, "field 'mTopBar'", QMUITopBar.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", AppCompatEditText.class);
        target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.all_withdraw, "method 'all_withdraw'");
        viewAllWithdraw = view;
        // The debouncing listener drops clicks that arrive before the current one has been
        // handled, so a quick double tap calls all_withdraw once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all_withdraw();
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange, "method 'exchange'");
        viewExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange();
            }
        });
    }

    @Override
    public void unbind() {
        PinBoWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.et_price = null;
        target.total_price = null;
        target.title = null;

        viewAllWithdraw.setOnClickListener(null);
        viewAllWithdraw = null;
        viewExchange.setOnClickListener(null);
        viewExchange = null;

        // The parent's fields are cleared last, after this class has released its own views.
        super.unbind();
    }
}

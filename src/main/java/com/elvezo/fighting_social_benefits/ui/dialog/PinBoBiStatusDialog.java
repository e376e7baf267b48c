/*
 * One bottom-sheet layout serves both currencies: statusType decides the title, the exchange
 * label, whether the withdraw row exists and which screen each row opens. setStatusType has to be
 * called before initViews runs, because the type is read once there and captured in the click
 * listeners.
 */
package com.elvezo.fighting_social_benefits.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.ui.activity.account.PinBoOutActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.PinBoToSocialCouponActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.PinBoWithdrawActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.SocialCouponOutActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.SocialCouponToPinBoBiActivity;
import com.elvezo.fighting_social_benefits.ui.base.CommonDialogFragment;

/**
 * 社惠券页的操作菜单：type 0 社惠券（转赠、兑换拼搏币），type 1 拼搏币（转赠、兑换社惠券、提现）
 */
public class PinBoBiStatusDialog extends CommonDialogFragment {
    /**
     * Defaults to 0, so a dialog never given a type shows the coupon menu; every non-zero value
     * means Pinbo coin.
     */
    private int statusType;

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pin_bo_bi_status;
    }

    @Override
    public void initViews(ViewHolder holder, CommonDialogFragment cf) {
        boolean coupon = statusType == 0;
        ((TextView) holder.findView(R.id.title)).setText(coupon ? "社惠券" : "拼搏币");
        ((TextView) holder.findView(R.id.tv_exchange)).setText(coupon ? "兑换拼搏币" : "兑换社惠券");
        // Only the Pinbo coin menu offers withdrawal; GONE takes the row out of the layout so the
        // remaining rows close up.
        holder.findView(R.id.tv_withdraw).setVisibility(coupon ? View.GONE : View.VISIBLE);
        holder.findView(R.id.tv_out).setOnClickListener(v ->
                open(coupon ? SocialCouponOutActivity.class : PinBoOutActivity.class));
        holder.findView(R.id.tv_exchange).setOnClickListener(v ->
                open(coupon ? SocialCouponToPinBoBiActivity.class : PinBoToSocialCouponActivity.class));
        holder.findView(R.id.tv_withdraw).setOnClickListener(v -> open(PinBoWithdrawActivity.class));
        holder.findView(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void setupData() {
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Starts the chosen screen from the dialog's context and then closes the sheet, so going back
     * lands on the page underneath rather than on the menu.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(getContext(), screen));
        dismiss();
    }
}

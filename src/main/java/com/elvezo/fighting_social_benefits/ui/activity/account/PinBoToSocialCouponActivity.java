/*
 * Shows the balance and an exchange rate line, takes an amount to convert through
 * ShopApi.convertTicket, and hosts four tabbed ToCouponStatusItemFragment pages under a
 * collapsible app bar. initViews builds everything in turn: rate text, balance, app bar focus
 * listener, fragments, pager adapter and tab navigator, which ViewPagerHelper then keeps in step
 * with the pager. The titles array sets tab count and labels, and fragment i is created with index
 * i, so labels and pages line up by position. exchange handles the server status the same way as
 * the other account screens.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.AppBarStateChangeListener;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.adapter.FragmentTabAdapter;
import com.elvezo.fighting_social_benefits.ui.adapter.SimplePagerAdapter;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.fragment.ToCouponStatusItemFragment;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PinBoToSocialCouponActivity extends BaseActivity {

    /**
     * Position in this array is also the index passed to ToCouponStatusItemFragment.newInstance,
     * so reordering it changes which page each label sits on.
     */
    private String[] titles = {"全部", "待兑换", "已兑换", "无效"};

    @BindView(R.id.tv_txt2)
    AppCompatTextView tv_txt2;
    @BindView(R.id.magic_indicator)
    MagicIndicator tabLayout;
    @BindView(R.id.view_pager)
    ViewPager customVp;

    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.et_price)
    AppCompatEditText et_price;
    @BindView(R.id.app_bar)
    QMUIAppBarLayout mApp_bar;
    @BindView(R.id.top_bar)
    QMUITopBar mTopBar;

    private ArrayList<Fragment> fragments;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_to_social_coupon;
    }

    @Override
    public void initViews() {
        mTopBar.a("拼搏币兑换");
        // Numbers and labels are colored separately, and ConfigKeys.cashIncome is inserted as-is,
        // so a cashIncome of 2 reads as 1 coin equals 2 coupons.
        tv_txt2.setText(Html.fromHtml("<font color='#c8a14b'>1</font><font color='#333333'>拼搏币=</font><font color='#c8a14b'>" + ConfigKeys.cashIncome + "</font><font color='#333333'>社惠券"));

        total_price.setText(ConfigKeys.videoIncome);

        // Clicking the view from c() finishes the activity through goToLogin.
        mTopBar.c().setOnClickListener(v -> goToLogin(v));

        // The pager is focusable only while the app bar is fully expanded; intermediate states
        // leave focusability as it was.
        mApp_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    customVp.setFocusable(true);
                    customVp.setFocusableInTouchMode(true);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    customVp.setFocusable(false);
                    customVp.setFocusableInTouchMode(false);
                }
            }
        });

        fragments = new ArrayList<>();
        // A limit of titles.length (4) keeps every tab alive once created, so switching tabs does
        // not recreate fragments.
        customVp.setOffscreenPageLimit(titles.length);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ToCouponStatusItemFragment.newInstance(i));
        }
        customVp.setAdapter(new SimplePagerAdapter(getSupportFragmentManager(), fragments, titles));

        CommonNavigator tabNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs across the full width instead of scrolling them.
        tabNavigator.setAdjustMode(true);
        tabNavigator.setAdapter(new FragmentTabAdapter(fragments, titles, customVp));
        tabLayout.setNavigator(tabNavigator);

        // Links indicator and pager so page scrolls move the indicator.
        ViewPagerHelper.bind(tabLayout, customVp);
    }

    private void goToLogin(View view) {
        finish();
    }

    @OnClick(R.id.all_withdraw)
    public void all_withdraw(){
        et_price.setText(total_price.getText());
    }

    private boolean checkInput(){
        // Only emptiness is checked; the text is later parsed as a float.
        if(TextUtils.isEmpty(et_price.getText())){
            ToastUtils.showShort("请填写需要兑换的金额");
            return false;
        }
        return true;
    }

    @OnClick(R.id.exchange)
    public void exchange(){
        if(checkInput()){
            ShopApi.convertTicket(et_price.getText().toString(), new NetErrorCallback() {
                @Override
                public void onSuccess(String s, int i) {
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        // On 0 or 1001 the activity finishes, MyAccountActivity starts and
                        // MessageTextEvent("true") is posted before the total is reduced, e.g. "8"
                        // minus "2" shows "6.0"; finish only schedules destruction, so the views
                        // are still usable here.
                        if (status == 0 || status == 1001) {
                            finish();
                            MyAccountActivity.start(PinBoToSocialCouponActivity.this);
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText((Float.valueOf(total_price.getText().toString()) - Float.valueOf(et_price.getText().toString())) +"");
                        } else if (status == 1002) {
                            finish();
                            MyAccountActivity.start(PinBoToSocialCouponActivity.this);
                            EventBus.getDefault().post(new MessageTextEvent("true"));
                            total_price.setText((Float.valueOf(total_price.getText().toString()) - Float.valueOf(et_price.getText().toString())) +"");
                            ToastUtils.showShort(jsonObject.getString("message"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

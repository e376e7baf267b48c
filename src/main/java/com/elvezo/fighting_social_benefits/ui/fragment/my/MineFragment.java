/*
 * Shows the signed-in user's profile page. Once the view is set up, it registers for
 * MessageTextEvent, and each event or loadData call fetches member centre data when a token is
 * present. A response fills the avatar, name and level label and rebuilds the menu grid from the
 * returned list. It also copies many response values into static ConfigKeys fields, which the
 * collapse listener and other screens read. Taps on fixed views go through onClick and taps on
 * grid items through onItemClicked, and the EventBus registration made in initView is removed in
 * onDestroy.
 */
package com.elvezo.fighting_social_benefits.ui.fragment.my;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.event.MessageTextEvent;
import com.elvezo.fighting_social_benefits.listener.AppBarStateChangeListener;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.UserDetailActivity;
import com.elvezo.fighting_social_benefits.ui.activity.account.EditInformationActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.OpenMemberActivity;
import com.elvezo.fighting_social_benefits.ui.activity.center.SettingActivity;
import com.elvezo.fighting_social_benefits.ui.activity.order.OrderManageActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseFragment;
import com.elvezo.fighting_social_benefits.ui.bean.UserInfoBean;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.glide.GlideLoader;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.app_bar)
    QMUIAppBarLayout mApp_bar;

    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView iv_avatar;

    @BindView(R.id.tv_username)
    AppCompatTextView tv_username;

    @BindView(R.id.tv_user_desc)
    AppCompatTextView tv_user_desc;

    @BindView(R.id.floatLayout)
    QMUIFloatLayout mFloatLayout;

    /**
     * Last non-null response. It stays null until the first load, and onItemClicked reads it for
     * the homepage entry.
     */
    private UserInfoBean userInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; without it onUpdate never receives events.
        EventBus.getDefault().register(this);

        mFloatLayout.setGravity(Gravity.LEFT);

        // The object returned by a(...) for the setting icon gets a listener that opens settings.
        // The one returned for the message icon below only shows a toast.
        mTopBar.a(R.mipmap.setting, R.id.topbar_bargain_r1)
                .setOnClickListener( view -> {
            openSetting(view);
        });

        mTopBar.a(R.mipmap.msg, R.id.topbar_bargain_r2)
                .setOnClickListener( view -> {
            onLoginClick(view);
        });

        // On full expand an empty string goes to mTopBar.a, and on full collapse the stored
        // nickname goes there instead. The nickname is skipped while it is empty or equals the
        // literal "nickname", so before any load no nickname is passed. Intermediate states change
        // nothing.
        mApp_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mTopBar.a("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (!TextUtils.isEmpty(ConfigKeys.nicknameKey) && !ConfigKeys.nicknameKey.equals("nickname")){
                        mTopBar.a(ConfigKeys.nicknameKey);
                    }
                }
            }
        });
    }

    private void openSetting(View view){
        SettingActivity.start(getContext());
    }


    /**
     * It touches no fragment state, so it can be static; it shows the develop string resource as a
     * short toast.
     */
    private static void onLoginClick(View view){
        ToastUtils.showShort(R.string.develop);
    }


    /**
     * Delivered on the main thread. Any MessageTextEvent, whatever it carries, triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(MessageTextEvent event) {
        loadData();
    }

    @Override
    public void loadData() {
        // With an empty or null token nothing is requested and the current views stay as they are.
        // A null response is ignored too.
        if (!TextUtils.isEmpty(AppContext.getInstance().getToken())){
            ShopApi.getMemberCenter(new BaseJsonCallback<UserInfoBean>(getContext()){
                @Override
                public void onResponse(UserInfoBean userInfoBean, int position) {
                    if (userInfoBean != null){
                        // Assigned before renderItems, so any grid item click, which reads
                        // userInfo, finds it set.
                        userInfo = userInfoBean;
                        renderItems(mFloatLayout, userInfoBean.getData());
                        Glide.with(MineFragment.this.getContext())
                                .load(userInfoBean.getAvatar_url())
                                .into(iv_avatar);

                        // String.valueOf turns a null value into the text "null" instead of
                        // leaving the field null. The credit and income values below are stored
                        // exactly as returned.
                        ConfigKeys.userIdKey = String.valueOf(userInfoBean.getUser_id());
                        ConfigKeys.userIdValue = String.valueOf(userInfoBean.getOpenid_wxapp());
                        ConfigKeys.nicknameKey = String.valueOf(userInfoBean.getNickname());
                        ConfigKeys.avatarKey = String.valueOf(userInfoBean.getAvatar_url());

                        ConfigKeys.cashIncome = String.valueOf(userInfoBean.getMoney_price());
                        ConfigKeys.teamBalance = String.valueOf(userInfoBean.getTicketSwitchPbbRatio());
                        ConfigKeys.availableBalance = userInfoBean.getCredit1();
                        ConfigKeys.withdrawableBalance = userInfoBean.getCredit2();
                        ConfigKeys.frozenBalance = userInfoBean.getCredit3();

                        ConfigKeys.totalIncome = userInfoBean.getCredit4();
                        ConfigKeys.todayIncome = userInfoBean.getCredit5();
                        ConfigKeys.yesterdayIncome = userInfoBean.getTotal_dividends();
                        ConfigKeys.settledIncome = userInfoBean.getMincharge();
                        ConfigKeys.teamIncome = userInfoBean.getMin_ticket_convert();
                        ConfigKeys.orderIncome = userInfoBean.getGold_recharge();
                        ConfigKeys.commissionIncome = userInfoBean.getMin_gold_recharge();
                        ConfigKeys.pendingIncome = userInfoBean.getGold_convert();
                        ConfigKeys.totalWithdraw = userInfoBean.getMin_gold_convert();
                        ConfigKeys.todayWithdraw = userInfoBean.getWithdrawmoney();
                        ConfigKeys.monthIncome = userInfoBean.getWithdrawcharge();
                        ConfigKeys.withdrawTypeKey = userInfoBean.getWithdrawtype();

                        ConfigKeys.signUrlKey = userInfoBean.getSign_url();
                        ConfigKeys.couponUrlKey = userInfoBean.getCoupon_url();
                        ConfigKeys.myCouponUrlKey = userInfoBean.getMy_coupon_url();

                        tv_username.setText(userInfoBean.getNickname());
                        tv_user_desc.setText(userInfoBean.getLevelname());
                        tv_user_desc.setBackgroundResource(R.drawable.bg_tag_r10);
                        // setPadding takes pixels, so the level label gets 25 px left and right
                        // and 5 px top and bottom inside its tag background.
                        tv_user_desc.setPadding(25, 5, 25, 5);
                    }
                }
            });
        }
    }

    /**
     * Clears the container first, so repeated loads never duplicate items. Each menu entry yields
     * one inflated item with its image and key text. The list must be non-null, and an empty list
     * leaves the container empty.
     */
    private void renderItems(QMUIFloatLayout container, List<UserInfoBean.DataBean> userMenus){
        container.removeAllViews();
        for (int i = 0; i < userMenus.size(); i++){
            UserInfoBean.DataBean menu = userMenus.get(i);

            // Inflated without a parent, so the layout params passed to addView below decide the
            // size: full width, with height wrapping the content.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_item,null);
            // Ids follow list position; three menus get ids 0, 1 and 2. Their clicks go to the
            // per-item lambda, not to onClick.
            itemView.setId(i);

            final AppCompatImageView item_images = itemView.findViewById(R.id.iv_item_images);
            GlideLoader.loadImage(getContext(), menu.getImg(), item_images);

            final AppCompatTextView item_text = itemView.findViewById(R.id.tv_item_text);
            item_text.setText(menu.getKey());

            // menu is a fresh variable on each pass, so each listener captures its own entry.
            itemView.setOnClickListener(v-> onItemClicked(menu, v));
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Only an exact "/homepage/" URL opens the user detail screen with the loaded user's id and
     * nickname. Any other URL, null included, is passed to AppUtils.handleUrl with the "float"
     * tag.
     */
    private void onItemClicked(UserInfoBean.DataBean menu, View anchor){

        if ("/homepage/".equals(menu.getUrl())){
            UserDetailActivity.start(getContext(), userInfo.getUser_id(), userInfo.getNickname());
            return;
        }
        AppUtils.handleUrl(getContext(), menu.getUrl(), "float");
    }

    /**
     * The binding class wires each listed id to this method through debounced listeners, and the
     * switch tells them apart by id. The order views open the order screen at tab index 0 for all
     * orders, up to 4 for awaiting review.
     */
    @OnClick({R.id.open_vip, R.id.iv_avatar, R.id.qiandao,
            R.id.order_layout, R.id.daifuk, R.id.daifah, R.id.daishouhu, R.id.daipingj,})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_avatar://会员信息
                EditInformationActivity.start(getContext());
                break;
            case R.id.open_vip://开通会员
                OpenMemberActivity.start(getContext());
                break;
            case R.id.qiandao://签到链接
                // Uses the sign URL saved by the last load; before any load it holds whatever
                // ConfigKeys started with.
                AppUtils.handleUrl(getContext(), ConfigKeys.signUrlKey, "http");
                break;
            case R.id.order_layout://我的订单
                OrderManageActivity.startAtIndex(getContext(), 0);
                break;
            case R.id.daifuk://待付款
                OrderManageActivity.startAtIndex(getContext(), 1);
                break;
            case R.id.daifah://待发货
                OrderManageActivity.startAtIndex(getContext(), 2);
                break;
            case R.id.daishouhu://待收货
                OrderManageActivity.startAtIndex(getContext(), 3);
                break;
            case R.id.daipingj://待评价
                OrderManageActivity.startAtIndex(getContext(), 4);
                break;
            // Ids outside the annotation list do nothing.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

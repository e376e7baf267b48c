/*
 * Account hub that shows the member's balances and avatar and opens the related record and action
 * screens. initViews first shows the balances cached in static ConfigKeys fields. Each onResume
 * then refetches member data, writes the four credit values back to ConfigKeys, where other code
 * can read them, and refreshes the avatar and the two balance views. Each click handler starts one
 * other activity without extras.
 */
package com.elvezo.fighting_social_benefits.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.bean.UserInfoBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyAccountActivity extends BaseActivity {
    /**
     * Needs only a Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.avatar)
    QMUIRadiusImageView avatar;
    @BindView(R.id.total_price)
    AppCompatTextView total_price;
    @BindView(R.id.tv_jinbi)
    AppCompatTextView tv_jinbi;
    /**
     * tv_jinbi shows ConfigKeys.frozenBalance, not a separate value.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(this);
        title.setText(R.string.my_account);
        // These are the values cached by the last successful fetch, so the screen shows something
        // before the new request returns.
        total_price.setText(ConfigKeys.withdrawableBalance);
        tv_jinbi.setText(ConfigKeys.frozenBalance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not just in initViews, brings the balances up to date when
        // the user returns from the withdraw or record screens.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // BaseJsonCallback is given this activity and delivers the response already parsed as a
        // UserInfoBean.
        ShopApi.getMemberCenter(new BaseJsonCallback<UserInfoBean>(this) {
            @Override
            public void onSuccess(UserInfoBean response, int id) {
                UserInfoBean result = response;
                // A null result leaves both the views and the cached ConfigKeys values as they
                // were.
                if (result!=null){
                    // The credit fields map in order: credit1 to available, credit2 to
                    // withdrawable, credit3 to frozen and credit4 to total income; only
                    // withdrawable and frozen are shown here.
                    ConfigKeys.availableBalance = result.getCredit1();
                    ConfigKeys.withdrawableBalance = result.getCredit2();
                    ConfigKeys.frozenBalance = result.getCredit3();
                    ConfigKeys.totalIncome = result.getCredit4();
                    // Binding the Glide request to this activity ties the image load to the
                    // activity's lifecycle.
                    Glide.with(MyAccountActivity.this).load(result.getAvatar_url()).into(avatar);
                    total_price.setText(ConfigKeys.withdrawableBalance);
                    tv_jinbi.setText(ConfigKeys.frozenBalance);
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.withdraw)
    public void withdraw() {
        Intent intent = new Intent(this, WithdrawActivity.class);
        startActivity(intent);
    }

    /**
     * This handler and the four after it each open one detail screen for a section of the account
     * layout.
     */
    @OnClick(R.id.yue_layout)
    public void Yue() {
        Intent intent = new Intent(this, WithdrawalsRecordActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.gold_layout)
    public void Gold() {
        Intent intent = new Intent(this, GoldRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.wupiao_layout)
    public void WuPiao() {
        Intent intent = new Intent(this, SocialCouponActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.jifen_layout)
    public void JiFen() {
        Intent intent = new Intent(this, IntegralActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.yongjin_layout)
    public void YongJin() {
        Intent intent = new Intent(this, PinBoBiActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.team_layout)
    public void MyTeam() {
        Intent intent = new Intent(this, MyTeamActivity.class);
        startActivity(intent);
    }
}

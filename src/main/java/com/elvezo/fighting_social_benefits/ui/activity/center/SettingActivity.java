/*
 * Settings page. It shows the app version, the customer service contacts, and whether WeChat and
 * Taobao are bound, and it handles every row tap through one onClick switch. WeChat counts as
 * bound when ConfigKeys.userIdValue is non-empty. Taobao counts as bound when TradeUtil.isLoggedIn
 * is true. initContentView fills the rows only once, so each bind or unbind flow rewrites its row
 * text itself on success. Sign-out, WeChat unbind and both Taobao flows ask for confirmation
 * first; WeChat bind goes straight to authorization.
 */
package com.elvezo.fighting_social_benefits.ui.activity.center;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.listener.BaseJsonCallback;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.UpdatePhoneActivity;
import com.elvezo.fighting_social_benefits.ui.activity.login.UpdatePwdActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseTitleActivity;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.AppUtils;
import com.elvezo.fighting_social_benefits.utils.DialogUtil;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.elvezo.fighting_social_benefits.utils.TradeUtil;
import com.elvezo.fighting_social_benefits.widget.LineControllerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.HashMap;
import java.util.Locale;

public class SettingActivity extends BaseTitleActivity {


    @BindView(R.id.lv_check_version)
    LineControllerView mTvCheckVersion;
    @BindView(R.id.lv_service_hotline)
    LineControllerView mLvServiceHotline;
    @BindView(R.id.lv_service_wechat)
    LineControllerView mLvServiceWechat;
    @BindView(R.id.lv_bind_wechat)
    LineControllerView mLvBindWechat;
    @BindView(R.id.lv_bind_taobao)
    LineControllerView mLvBindTaobao;

    /**
     * Holds the dialog from the most recent sign-out tap so that goToLogin can dismiss it. It
     * stays null until the sign-out row is tapped.
     */
    private QMUIDialog signOutDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    /**
     * Fills each row's right-hand text once. For example, a version name of 1.2.0 gives
     * (当前版本v1.2.0). The two bind rows show the state at this moment and change later only through
     * the flows below.
     */
    @Override
    protected void initContentView(final View contentView) {
        //app版本号
        mTvCheckVersion.setContent(String.format(Locale.CHINA,
                "(当前版本v%s)", com.blankj.utilcode.util.AppUtils.getAppVersionName()));
        //客服热线
        mLvServiceHotline.setContent(String.format(Locale.CHINA,
                "%s", "13000000000"));
        //官方客服微信
        mLvServiceWechat.setContent(String.format(Locale.CHINA,
                "%s", "13000000000"));
        //是否绑定微信
        mLvBindWechat.setContent(!TextUtils.isEmpty(ConfigKeys.userIdValue) ? "已绑定" : "未绑定");
        //是否绑定淘宝
        mLvBindTaobao.setContent(TradeUtil.isLoggedIn() ? "已绑定" : "未绑定");
    }

    //页面点击事件
    @OnClick({R.id.lv_update_phone, R.id.lv_update_password, R.id.lv_check_version, R.id.lv_service_wechat
            , R.id.lv_service_hotline, R.id.lv_bind_wechat, R.id.lv_bind_taobao, R.id.lv_about
            , R.id.tv_login_sign_out})
    public void onClick(View v) {
        // There is one case for each of the nine ids in @OnClick. An id added there without a case
        // here would be ignored silently.
        switch (v.getId()) {
            case R.id.tv_login_sign_out://登出
                // The returned dialog is stored right away, before the user can tap confirm, so
                // goToLogin finds signOutDialog already set.
                signOutDialog = DialogUtil.showConfirmDialog(context, "确定要退出登录吗？", v1 -> SettingActivity.this.goToLogin(v1));
                break;
            case R.id.lv_about://关于我们
                X5WebExplorerActivity.startWebExplorer(context, ConfigKeys.mwsHomeUrl);
                break;
            case R.id.lv_bind_taobao:
                // Bound state is read again on every tap rather than taken from the row text, so
                // the branch follows TradeUtil even if the row is out of date.
                if (TradeUtil.isLoggedIn()) {//解绑淘宝
                    unbindTaobao();
                } else {//绑定淘宝
                    bindTaobao();
                }
                break;
            case R.id.lv_bind_wechat:
                // TextUtils.isEmpty treats both null and "" as unbound, so either value routes the
                // tap to bindWechat.
                if (!TextUtils.isEmpty(ConfigKeys.userIdValue)) {//解绑微信
                    unbindWechat();
                } else {//绑定微信
                    bindWechat();
                }
                break;
            case R.id.lv_update_password://修改密码
                UpdatePwdActivity.start(SettingActivity.this);
                break;
            case R.id.lv_update_phone://修改手机号
                UpdatePhoneActivity.start(SettingActivity.this);
                break;
            case R.id.lv_check_version://检测版本
                AppUtils.checkUpdate(context, ConfigKeys.initialPage, true);
                break;
            case R.id.lv_service_hotline://客服热线
                // Dials the number as it is displayed in the row, so changing the text set in
                // initContentView changes the number that is called.
                AppUtils.callPhone(context, mLvServiceHotline.getContent());
                break;
            case R.id.lv_service_wechat://官方客服微信
                // Copies the row's displayed text, the same value that initContentView set.
                AppUtils.copyToClipboard(context, mLvServiceWechat.getContent());
                break;
        }
    }

    //点击确定后退出登录
    private void goToLogin(View v) {
        // The session is logged out before MainActivity starts, and the dialog is dismissed last.
        // signOutDialog was set by the sign-out case before this confirm action could run.
        AppContext.getInstance().logout();
        MainActivity.start(context);
        signOutDialog.dismiss();
    }

    //微信授权
    public void bindWechat() {
        // Authorization comes first. Only in onAuthComplete is the server called, with type 1, the
        // platform user id and the unionid read from the platform's stored data.
        ShareHelper.getInstance(this).showAuthorizing(this).SSOWechatLogin(new ShareHelper.AuthCallback() {
            @Override
            public void onAuthComplete(final Platform platform, int action, HashMap<String, Object> res) {
                ToastUtils.showShort("授权成功正在绑定....");
                final PlatformDb db = platform.getDb();
                ShopApi.bindWechat(1, db.getUserId(), db.get("unionid"), new BaseJsonCallback<String>(context) {
                    @Override
                    public void onResponse(String s, int id) {
                        // A null response means the bind was not confirmed. userIdValue and the
                        // row stay unchanged, so the displayed state still matches the stored one.
                        if (s == null) {
                            return; //绑定失败
                        }
                        // Stores the user id before updating the row, so the next tap on the row
                        // is routed to unbindWechat.
                        ConfigKeys.userIdValue = db.getUserId();
                        ToastUtils.showShort("绑定成功");
                        mLvBindWechat.setContent("已绑定");
                    }
                });
            }
        });
    }

    //取消绑定微信
    public void unbindWechat() {
        new AlertView("提示", "确定解绑微信？", "取消",
                new String[]{"确定"}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                // Position -1 returns without a request. The only other position is 0, the single
                // 确定 button, which continues.
                if (position == -1) {
                    return;
                }
                // Type 2 with empty ids requests the unbind. On success userIdValue becomes "", so
                // isEmpty reports unbound on the next tap.
                ShopApi.bindWechat(2, "", "", new BaseJsonCallback<String>(context) {
                    @Override
                    public void onResponse(String s, int id) {
                        if (s == null) {
                            return; //解绑失败
                        }
                        ConfigKeys.userIdValue = "";
                        ToastUtils.showShort("解绑成功");
                        mLvBindWechat.setContent("未绑定");
                    }
                });
            }
        }).e();
    }


    //取消绑定淘宝
    public void unbindTaobao() {
        new AlertView("提示", "确定解绑淘宝？", "取消",
                new String[]{"确定"}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                if (position == -1) {
                    return;
                }
                // The loading indicator is shown before the asynchronous logout. Both callbacks
                // call hideLoading, so it is cleared on either outcome.
                showLoading();
                TradeUtil.logout2(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        hideLoading();
                        ToastUtils.showShort("取消授权成功");
                        // This class keeps no Taobao flag of its own; only the row text changes
                        // here, and the next tap reads TradeUtil.isLoggedIn again.
                        mLvBindTaobao.setContent("未绑定");

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // On failure the row keeps its previous text and only a toast is shown.
                        ToastUtils.showShort("取消授权失败");
                    }
                });
            }
        }).e();
    }

    //绑定淘宝
    public void bindTaobao() {
        new AlertView("提示", "确定绑定淘宝？", "取消",
                new String[]{"确定"}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                // Follows the same confirm and loading pattern as unbindTaobao. It calls
                // TradeUtil.login instead and sets the row to 已绑定 on success.
                if (position == -1) {
                    return;
                }
                showLoading();
                TradeUtil.login(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        hideLoading();
                        ToastUtils.showShort("授权成功");
                        mLvBindTaobao.setContent("已绑定");

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.showShort("授权失败");
                    }
                });
            }
        }).e();
    }
}

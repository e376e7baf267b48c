/*
 * Login screen that gets a session token in one of three ways: phone and password, WeChat
 * authorization through ShareHelper, or a token returned to onActivityResult. Each of these ends
 * in onLoginSuccess, which saves the token in AppContext, opens MainActivity and finishes this
 * screen. On a login click, validateInput copies the two bound fields into phoneNumber and
 * password before ShopApi.loginWithPassword sends them. Other clicks open the clause web page,
 * registration or password recovery.
 */
package com.elvezo.fighting_social_benefits.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvezo.fighting_social_benefits.R;
import com.elvezo.fighting_social_benefits.api.ConfigKeys;
import com.elvezo.fighting_social_benefits.api.ShopApi;
import com.elvezo.fighting_social_benefits.common.AppContext;
import com.elvezo.fighting_social_benefits.common.AppPaths;
import com.elvezo.fighting_social_benefits.listener.LoadingCallback;
import com.elvezo.fighting_social_benefits.listener.NetErrorCallback;
import com.elvezo.fighting_social_benefits.ui.activity.MainActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseActivity;
import com.elvezo.fighting_social_benefits.ui.base.BaseResponse;
import com.elvezo.fighting_social_benefits.ui.bean.UserTokenBean;
import com.elvezo.fighting_social_benefits.ui.webview.X5WebExplorerActivity;
import com.elvezo.fighting_social_benefits.utils.PermissionHelper;
import com.elvezo.fighting_social_benefits.utils.ShareHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.username)
    AppCompatEditText mEtUserPhone;
    @BindView(R.id.password)
    AppCompatEditText mPasswordView;

    /**
     * Filled by validateInput on each login click, so they hold the text as it was at the last
     * attempt.
     */
    private String phoneNumber, password;

    public static void start(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Requests the storage permissions listed in AppPaths during view setup, before any login
        // action can run.
        PermissionHelper.request(AppPaths.storagePermissions);
        QMUIStatusBarHelper.translucent(this);
    }

    @OnClick(R.id.ll_login_clause)
    public void clause(){
        X5WebExplorerActivity.startWebExplorer(this, ConfigKeys.clauseUrl);
    }

    @OnClick(R.id.sign_in_button)
    public void login(){
        // Nothing is sent unless both fields are non-empty, because validateInput has already
        // shown the matching toast otherwise.
        if(validateInput()){
            ShopApi.loginWithPassword(phoneNumber,password, new LoadingCallback<UserTokenBean>(this) {
                @Override
                public void onBefore(UserTokenBean result, int id) {
                    // A null result ends the flow with no navigation, so the user stays on this
                    // screen.
                    if(result == null)return;
                    onLoginSuccess(result.token);
                }
            });
        }
    }

    /**
     * Reads both fields into the instance fields first, then checks the phone before the password,
     * so only the first empty one is reported. A single space counts as non-empty, because
     * TextUtils.isEmpty only tests for null or zero length.
     */
    private boolean validateInput() {
        phoneNumber = mEtUserPhone.getText().toString();
        password = mPasswordView.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_doReg)
    public void goRegister(View view){
        RegisterActivity.start(this);
    }

    @OnClick(R.id.tv_findPass)
    public void goFindPass(View view){
        FindPassActivity.start(this);
    }

    @OnClick(R.id.iv_wechatLogin)
    public void goWechatLogin(View view){
        // Starts WeChat SSO through ShareHelper. On completion, the platform database's user id,
        // name, icon, unionid entry and token are sent to ShopApi.loginWithWechat.
        ShareHelper.getInstance(this).showAuthorizing(this).SSOWechatLogin(new ShareHelper.AuthCallback() {
            @Override
            public void onAuthComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("授权成功正在登录....");
                PlatformDb db = platform.getDb();
                ShopApi.loginWithWechat(db.getUserId(), db.getUserName(),
                        db.getUserIcon(), db.get("unionid"),
                        db.getToken(), new NetErrorCallback(){
                    @Override
                    public void onSuccess(String response, int id) {
                        // The raw response is parsed here so that status 2003 can be told apart
                        // from the other statuses. A null parse result does nothing.
                        BaseResponse baseResponse = GsonUtils.fromJson(response, BaseResponse.class);
                        if(baseResponse != null){
                            // status 2003: authorized, but a referrer must be bound first
                            if(baseResponse.getStatus() == 2003){
                                ToastUtils.showShort("授权成功请先绑定联系人");
                                BindReferrerActivity.start(LoginActivity.this,db.getUserId(), db.getToken());
                                return;
                            }
                            // The result object is turned back into a string and parsed again as
                            // UserTokenBean. Every status other than 2003 reaches this point, and
                            // its token is passed to onLoginSuccess.
                            UserTokenBean userTokenBean =  GsonUtils.fromJson(String.valueOf(baseResponse.getResult()),UserTokenBean.class);
                            onLoginSuccess(userTokenBean.token);
                        }
                    }

                });
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10002 with RESULT_OK and non-null data is handled, and its token extra
        // goes to onLoginSuccess. Any other result leaves the screen as it is.
        if(requestCode == 10002){
            if (resultCode == RESULT_OK && data != null) {
                String token = data.getStringExtra("token");
                onLoginSuccess(token);
            }
        }
    }

    /**
     * Shared end of the password, WeChat and activity-result routes. The token is saved before
     * MainActivity starts, and finish removes the login screen from the back stack.
     */
    public void onLoginSuccess(String token) {
        ToastUtils.showShort("登录成功");
        AppContext.getInstance().saveToken(token);
        MainActivity.start(this);
        finish();
    }
}

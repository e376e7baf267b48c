/*
 * Receives the WeChat SDK's callback intent, both at creation and when the running instance gets a
 * new one. A pay response becomes a success or failure notice through PayResultDispatcher, and
 * then the screen finishes. Responses of other types report nothing but still close the screen.
 */
package com.elvezo.fighting_social_benefits.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat hands back a payment's result (the SDK's <package>.wxapi.WXPayEntryActivity): the result goes to
 * PayResultDispatcher, which tells the screen that started the payment, and this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // When the SDK does not handle the intent, no onResp follows, so the screen closes at once
        // instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent delivered to this running instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as success; a cancel and every other error code go to
            // notifyFailure.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayResultDispatcher.notifySuccess();
            } else {
                PayResultDispatcher.notifyFailure();
            }
        }
        finish();
    }
}

/*
 * Receives the outcome of a WeChat payment. onCreate builds the SDK's IWXAPI and has it parse the
 * launching intent, and the SDK calls back onResp. onResp forwards the outcome to the callback
 * stored on MyApplication and then finishes the screen. If the activity is already running,
 * onNewIntent parses the new intent the same way.
 */
package com.torroro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torroro.nernjet.Interface.WeChatPayCallback;
import com.torroro.nernjet.MyApplication;

/**
 * WeChat's result screen: the WeChat SDK opens &lt;applicationId&gt;.wxapi.WXPayEntryActivity with a
 * payment's outcome, which goes to the screen held in MyApplication.weChatPayCallback (errCode 0
 * paid, -2 cancelled, anything else failed); then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WeChatPayCallback callback = MyApplication.getInstance().weChatPayCallback;
        // Responses of other types, and any response when no callback is registered, are dropped.
        // The screen still finishes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onWeChatPaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onWeChatPayCancel();
            } else {
                callback.onWeChatPayFailure();
            }
        }
        // Runs on every response, so the screen never stays open after a result.
        finish();
    }
}

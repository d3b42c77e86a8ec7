/*
 * Hands each incoming intent to the WeChat SDK, which calls back onResp. For a payment response it
 * maps the error code to one of three strings and posts a MyEvent on the default EventBus, then
 * closes. Any other response closes without posting. onNewIntent repeats the handling for an
 * intent that reaches the running instance.
 */
package com.syvidex.store.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment. The outcome is posted as a MyEvent ("pay_result_ok",
 * "pay_result_cancel" or "pay_result_err") to the screen that started the payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "");
        // handleIntent returns false for an intent the SDK cannot handle; finishing then keeps
        // this screen from staying open with no content.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String msg;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = "pay_result_ok";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = "pay_result_cancel";
            } else {
                msg = "pay_result_err";
            }
            EventBus.getDefault().post(new MyEvent(msg));
        }
        // Reached for every response type, so this activity always closes after one response.
        finish();
    }
}

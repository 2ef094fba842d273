/*
 * onCreate hands the launching intent to an IWXAPI, which calls back onResp with the response.
 * onResp broadcasts its errCode and closes the screen. If the SDK cannot handle the intent, the
 * activity finishes at once, and incoming requests are ignored.
 */
package com.rallelor.xjdhs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result entry: passes the result code on to the app's pay receivers.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any receiver of the result must register for this exact action string; the code travels
        // as an int extra named "result".
        Intent intent = new Intent("com.rallelor.xjdhs.wxapi.WXPay");
        intent.putExtra("result", resp.errCode);
        sendBroadcast(intent);
        finish();
    }
}

package com.rallelor.xjdhs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * WeChat's pay result entry: passes the result code on to the app's pay receivers.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("com.rallelor.xjdhs.wxapi.WXPay");
        intent.putExtra("result", getIntent().getIntExtra("errCode", -1));
        sendBroadcast(intent);
        finish();
    }
}

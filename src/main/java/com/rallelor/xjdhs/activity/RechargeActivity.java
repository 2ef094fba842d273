/*
 * Collects an amount and starts a payment through an Alipay or a WeChat Pay helper. onCreate sets
 * up the toolbar, binds the amount input, the two payment rows and the submit button to their
 * click listeners, then registers a receiver for the WeChat pay broadcast action. onDestroy
 * unregisters it. startAlipay and startWxPay are package-private entry points. Each takes an order
 * number and amount and hands them, with a dealer page URL under the server, to its helper.
 */
package com.rallelor.xjdhs.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jwenfeng.fastdev.view.NestRadioGroup;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.alipay.AlipayHelper;
import com.rallelor.xjdhs.pay.WeChatPayHelper;

public class RechargeActivity extends MyActivity {

    EditText moneyInput;
    private Button submitButton;
    private AlipayHelper alipayPayment;
    private WeChatPayHelper wxPayment;

    private RelativeLayout alipayLayout;
    private RelativeLayout wxPayLayout;

    RadioButton alipayRadio;
    RadioButton wxRadio;
    private NestRadioGroup payTypeGroup;

    /**
     * A new WeChat helper is made on every call. The amount is passed as text, so a double of 50
     * becomes "50.0". startPrepay then begins the flow.
     */
    void startWxPay(String orderSn, double amount) {
        wxPayment = new WeChatPayHelper(
                this,
                "充值订单支付",
                orderSn,
                amount + "",
                MyApplication.SERVER + "/cooperation/shifuhelp/wxpay/dealer.jsp"
        );
        wxPayment.startPrepay();
    }

    /**
     * The Alipay helper is created once and reused. setOrderInfo has to run before pay, which is
     * given a PaymentCallback. A Double amount of 50 is sent as "50.0".
     */
    void startAlipay(String orderSn, Double amount) {
        if (alipayPayment == null) {
            alipayPayment = new AlipayHelper(this);
        }
        alipayPayment.setOrderInfo("订单支付", orderSn, amount + "", MyApplication.SERVER + "/cooperation/shifuhelp/alipay/dealer.jsp");
        alipayPayment.pay(new PaymentCallback(this));
    }

    private void initViews() {
        moneyInput = (EditText) findViewById(R.id.recharge_money);
        submitButton = (Button) findViewById(R.id.recharge_submit);

        alipayLayout = (RelativeLayout) findViewById(R.id.recharge_alipay);
        alipayLayout.setOnClickListener(new FirstOptionClickListener(this));

        wxPayLayout = (RelativeLayout) findViewById(R.id.recharge_wx_pay);
        wxPayLayout.setOnClickListener(new SecondOptionClickListener(this));

        alipayRadio = (RadioButton) findViewById(R.id.recharge_rb1);
        wxRadio = (RadioButton) findViewById(R.id.recharge_rb2);

        payTypeGroup = (NestRadioGroup) findViewById(R.id.recharge_rg);
        submitButton.setOnClickListener(new RechargeSubmitClickListener(this));
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("账户充值");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(mToolbar);
        mToolbar.setNavigationOnClickListener(new RechargeBackClickListener(this));
    }

    /**
     * Created when the activity is constructed and registered in onCreate, so only this instance
     * receives the WeChat pay broadcast.
     */
    private BroadcastReceiver payResultReceiver = new PaymentResultReceiver(RechargeActivity.this);

    /**
     * Only the WeChat pay action is filtered. The Alipay path instead reports through the
     * PaymentCallback passed in startAlipay.
     */
    public void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallelor.xjdhs.wxapi.WXPay");
        registerReceiver(payResultReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        initToolbar();
        initViews();
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate so it does not outlive the activity.
        if (null != payResultReceiver) {
            unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }
}

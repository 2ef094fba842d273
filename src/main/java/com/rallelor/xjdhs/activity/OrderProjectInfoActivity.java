/*
 * Shows one project order fetched from the server and drives its next step: paying a stage,
 * writing a review, or only showing its status. onCreate reads the order id and binds the views,
 * and initViews ends by calling reloadOrder, whose callback is given this activity. showOrderInfo
 * then renders the orderInfo map into the labels and sets up the single action button from the
 * order status. Three payment routes share the server base: a WeChat prepay helper, an Alipay
 * helper with its own callback, and an offline #pay post that also uses the progress dialog. A
 * receiver for the WeChat pay broadcast stays registered from onCreate until onDestroy.
 */
package com.rallelor.xjdhs.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jwenfeng.fastdev.http.HttpUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.alipay.AlipayHelper;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.util.DateUtils;
import com.rallelor.xjdhs.pay.WeChatPayHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderProjectInfoActivity extends MyActivity {
    private TextView nameText, dateText, typeText, priceText, remarkText, timeText;
    private LinearLayout workerInfoLayout;
    private TextView workerNameText, workerPhoneText, workerScoreText, workerAddressText;
    private TextView payTypeText, pay1Text, pay2Text, pay3Text;
    private TextView submitButton;

    /**
     * Set once in onCreate from the intent and sent as the id in every reloadOrder request.
     */
    String orderId;

    /**
     * Shared by reloadOrder and payOffline; whichever runs first creates it.
     */
    SpotsDialog progressDialog;

    /**
     * showOrderInfo calls toString on each value it reads, so this map must be filled before that
     * call, and a missing key other than worker_id throws NullPointerException.
     */
    Map<String, Object> orderInfo;


    private AlipayHelper alipayHelper;
    private WeChatPayHelper wechatPayHelper;

    /**
     * Built in the field initializer, so registerReceiver and unregisterReceiver get the same
     * instance.
     */
    private BroadcastReceiver payReceiver = new OrderProjectPayReceiver(this);

    public void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallelor.xjdhs.wxapi.WXPay");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(payReceiver, filter);
    }

    /**
     * 微信预支付
     */
    final void payByWechat(String goods, double price) {
        // A new helper is built on every call, unlike the Alipay helper. The price goes as text,
        // so 1500 becomes "1500.0".
        wechatPayHelper = new WeChatPayHelper(this,
                "订单支付",
                goods,
                "" + price,
                MyApplication.SERVER + "/api/wxpay/order2.jsp");
        wechatPayHelper.startPrepay();
    }

    /*
     * 支付宝支付
     * */
    void payByAlipay(String goods, Double price) {
        // Created on first use and reused for later payments from this screen.
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(this);
        }
        alipayHelper.pay(
                "工程订单预付款支付", goods, "" + price,
                MyApplication.SERVER + "/api/alipay/order2.jsp");
        alipayHelper.setCallback(new OrderProjectPayCallback2(this));
    }


    /**
     * Posts to the same servlet as reloadOrder but with action #pay. The body and price go as
     * given, and the response goes to OrderProjectSelectCallback.
     */
    void payOffline(String body, double price) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#pay");
        params.put("price", "" + price);
        params.put("body", body);
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpUtil.post(MyApplication.SERVER + "/api/servlet.jspx", params, new OrderProjectSelectCallback(this));
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.order_project_info_order_name);
        dateText = (TextView) findViewById(R.id.order_project_info_order_date);
        typeText = (TextView) findViewById(R.id.order_project_info_order_type);
        priceText = (TextView) findViewById(R.id.order_project_info_order_price);
        remarkText = (TextView) findViewById(R.id.order_project_info_order_remark);
        timeText = (TextView) findViewById(R.id.order_project_info_order_time);
        workerInfoLayout = (LinearLayout) findViewById(R.id.order_project_info_worker_info);
        workerNameText = (TextView) findViewById(R.id.order_project_info_worker_name);
        workerPhoneText = (TextView) findViewById(R.id.order_project_info_worker_phone);
        workerScoreText = (TextView) findViewById(R.id.order_project_info_worker_score);
        workerAddressText = (TextView) findViewById(R.id.order_project_info_worker_address);
        payTypeText = (TextView) findViewById(R.id.order_project_info_pay_type);
        pay1Text = (TextView) findViewById(R.id.order_project_info_pay1_type);
        pay2Text = (TextView) findViewById(R.id.order_project_info_pay2_type);
        pay3Text = (TextView) findViewById(R.id.order_project_info_pay3_type);
        submitButton = (TextView) findViewById(R.id.order_project_info_order_submit);

        // Called last, so every label is bound before a response can reach showOrderInfo.
        reloadOrder();
    }

    /**
     * Package-private and final, so other classes in this package can refresh the screen; each
     * call shows the dialog again.
     */
    final void reloadOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#selectOrderById");
        params.put("id", orderId);
        params.put("type", "2");
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpUtil.post(MyApplication.SERVER + "/api/servlet.jspx", params, new OrderProjectInfoCallback(this));
    }

    /**
     * Parses several numeric fields from their text, so a non-numeric value throws
     * NumberFormatException. It can run again after each reload and overwrites every label it
     * sets.
     */
    final void showOrderInfo() {
        nameText.setText(orderInfo.get("order2_name").toString() + "(" + orderInfo.get("order2_area").toString() + ")");
        dateText.setText("安装时间：" + orderInfo.get("order2_date").toString());
        // The stored type is 1-based, so a value of 1 selects index 0 of order_project_type;
        // order2_method below follows the same rule.
        typeText.setText("门类型：" + getResources().getStringArray(R.array.order_project_type)[Integer.parseInt(orderInfo.get("order2_type").toString()) - 1]);
        priceText.setText("安装价格：¥" + orderInfo.get("order2_total").toString() + "(" + orderInfo.get("order2_number").toString() + "个)");
        remarkText.setText("备注：" + orderInfo.get("order2_remark").toString());
        // order2_time is parsed as a long, then formatted to the minute.
        timeText.setText(DateUtils.formatTime(Long.parseLong(orderInfo.get("order2_time").toString()), "yyyy-MM-dd HH:mm"));
        payTypeText.setText("交付方式：" + getResources().getStringArray(R.array.order_method)[Integer.parseInt(orderInfo.get("order2_method").toString()) - 1]);
        // pay type: 1 offline, 2 Alipay, 3 WeChat
        switch (Integer.parseInt(orderInfo.get("order2_pay1Type").toString())) {
            case 1:
                pay1Text.setText("预付款：已付" + orderInfo.get("order2_pay1Price").toString() + "(线下付款)");
                break;
            case 2:
                pay1Text.setText("预付款：已付" + orderInfo.get("order2_pay1Price").toString() + "(支付宝付款)");
                break;
            case 3:
                pay1Text.setText("预付款：已付" + orderInfo.get("order2_pay1Price").toString() + "(微信付款)");
                break;
        }
        // Same mapping as the first stage; any value outside 1 to 3 leaves the label as it was.
        switch (Integer.parseInt(orderInfo.get("order2_pay2Type").toString())) {
            case 1:
                pay2Text.setText("进度款：已付" + orderInfo.get("order2_pay2Price").toString() + "(线下付款)");
                break;
            case 2:
                pay2Text.setText("进度款：已付" + orderInfo.get("order2_pay2Price").toString() + "(支付宝付款)");
                break;
            case 3:
                pay2Text.setText("进度款：已付" + orderInfo.get("order2_pay2Price").toString() + "(微信付款)");
                break;
        }
        switch (Integer.parseInt(orderInfo.get("order2_pay3Type").toString())) {
            case 1:
                pay3Text.setText("尾款：已付" + orderInfo.get("order2_pay3Price").toString() + "(线下付款)");
                break;
            case 2:
                pay3Text.setText("尾款：已付" + orderInfo.get("order2_pay3Price").toString() + "(支付宝付款)");
                break;
            case 3:
                pay3Text.setText("尾款：已付" + orderInfo.get("order2_pay3Price").toString() + "(微信付款)");
                break;
        }
        // Map.get returns null both for an absent key and for a null value, so either case hides
        // the worker block and skips reading the worker fields.
        if (orderInfo.get("worker_id") == null) {
            workerInfoLayout.setVisibility(View.GONE);
        } else {
            workerInfoLayout.setVisibility(View.VISIBLE);
            workerNameText.setText("工人姓名：" + orderInfo.get("worker_name").toString());
            workerPhoneText.setText("联系方式：" + orderInfo.get("worker_phone").toString());
            // The score is shown as received, with a percent sign added and no scaling.
            workerScoreText.setText("满意度：" + orderInfo.get("worker_userScore").toString() + "%");
            workerAddressText.setText("地址：" + orderInfo.get("worker_address").toString());
        }
        // Status picks the button's label, colour and handler. Statuses 1 and 5 are grey and
        // disabled, while 2, 3 and 4 enable it with a fresh listener that replaces any set by an
        // earlier render. A disabled button keeps any old listener but gets no clicks, and any
        // other status leaves the button unchanged.
        switch (Integer.parseInt(orderInfo.get("order2_status").toString())) {
            case 1:
                submitButton.setText("等待分配工人");
                submitButton.setBackgroundColor(Color.parseColor("#cccccc"));
                submitButton.setEnabled(false);
                break;
            case 2:
                submitButton.setText("支付进度款");
                submitButton.setBackgroundColor(getResources().getColor(R.color.main));
                submitButton.setEnabled(true);
                submitButton.setOnClickListener(new OrderProjectPayChoiceListener(this));
                break;
            case 3:
                submitButton.setText("支付尾款");
                submitButton.setBackgroundColor(getResources().getColor(R.color.main));
                submitButton.setEnabled(true);
                submitButton.setOnClickListener(new OrderProjectPay3ChoiceListener(this));
                break;
            case 4:
                submitButton.setText("待评价");
                submitButton.setBackgroundColor(getResources().getColor(R.color.main));
                submitButton.setEnabled(true);
                submitButton.setOnClickListener(new OrderProjectAppraiseListener(this));
                break;
            case 5:
                submitButton.setText("已完成");
                submitButton.setBackgroundColor(Color.parseColor("#cccccc"));
                submitButton.setEnabled(false);
                break;
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("工程详情");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderProjectInfoFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_project_info);
        // Read before initViews, because initViews ends in reloadOrder, which sends orderId.
        orderId = getIntent().getStringExtra("orderId");
        initToolbar();
        initViews();
        registerPayReceiver();

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate before the activity is torn down.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }
}

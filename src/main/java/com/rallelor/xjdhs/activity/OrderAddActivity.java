/*
 * Builds and submits a service order, then starts payment for it. Every picker, sub-screen and
 * text edit writes its value into the shared params map and calls updateTotalPrice, which adds up
 * type, distance, maintenance and floor fees from the feeInfo row that loadFee fetches for the
 * city of the second address. submitOrder refuses to send until each field, the fee row and the
 * computed distance are present, posts params to the server, and passes the returned data and
 * totalFee to WeChat Pay or Alipay. The WeChat result arrives as a broadcast to payResultReceiver
 * and the Alipay result through a callback; success in either case opens MainActivity and closes
 * this screen.
 */
package com.rallelor.xjdhs.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.alipay.AlipayHelper;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.fragment.OrderAddProjectFragment;
import com.rallelor.xjdhs.fragment.OrderAddWorkerFragment;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;
import com.rallelor.xjdhs.pay.WeChatPayHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderAddActivity extends MyActivity implements View.OnClickListener {

    TextView address2Text, orderTypeText, orderTimesText, installTimeText, doorText, phoneText, nameText;
    private TextView address1Text, methodText, totalPriceText, lookTotalPriceText, remarkText;
    /**
     * Static reference to the most recently created instance, assigned in onCreate and readable
     * from any other class.
     */
    public static OrderAddActivity instance = null;

    private Button submitButton;

    private LinearLayout address1Layout, address2Layout, orderTypeLayout, orderTimesLayout,
            installTimeLayout, methodLayout;

    /**
     * Form values keyed by the names the server expects; the same map is sent as the body of the
     * insert request, so keys added at submit time stay in it afterwards.
     */
    Map<String, String> params;
    /**
     * Fee row for the current city, holding keys fee_id, fee_price2, fee_price3, fee_price4 and
     * fee_price11 to fee_price13; null until loadFee succeeds and again after its "200" or error
     * branch.
     */
    Map<String, Object> feeInfo;
    SpotsDialog progressDialog;
    /**
     * typeFee, distanceFee, serviceFee and floorFee are recalculated by updateTotalPrice; payType
     * chooses the payment route in submitOrder, with 1 meaning WeChat Pay and any other value
     * Alipay.
     */
    int mode, payType, typeFee, distanceFee, serviceFee, floorFee;
    /**
     * Total from the latest complete price calculation, which submitOrder hands to the payment
     * helper.
     */
    double totalFee;
    android.support.v7.app.AlertDialog dialog;

    private WeChatPayHelper wxPayer;
    private AlipayHelper alipayPayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add);
        instance = this;

        // Sent unchanged as the "mode" parameter of the order.
        mode = getIntent().getIntExtra("mode", 0);

        initToolbar();
        initViews();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerPayReceiver();
        // A positive "type" extra hides the plain form and shows a fragment instead: 1 shows the
        // worker form, any other positive value the project form, and 0 or a missing extra keeps
        // the plain form.
        int form = getIntent().getIntExtra("type", 0);
        if (form > 0) {
            // the popup's worker-order or project-order form, below the toolbar
            boolean workerForm = form == 1;
            findViewById(R.id.order_add_form).setVisibility(View.GONE);
            getSupportActionBar().setTitle(workerForm ? "工人订单" : "工程安装订单");
            getSupportFragmentManager().beginTransaction().add(R.id.order_add_content, workerForm
                    ? new OrderAddWorkerFragment() : new OrderAddProjectFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    // 初始化Toolbar
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("发布订单");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        params = new HashMap<>();

        doorText = (TextView) findViewById(R.id.order_add_door);
        // Each edit of the door text reruns the price calculation, which parses this text as an
        // integer.
        doorText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalPrice();
            }
        });

        totalPriceText = (TextView) findViewById(R.id.order_add_total_price);
        lookTotalPriceText = (TextView) findViewById(R.id.order_add_look_total_price);
        // Stays disabled until updateTotalPrice gets through all its checks and computes a total.
        lookTotalPriceText.setEnabled(false);
        
        address1Text = (TextView) findViewById(R.id.order_add_address1);
        address1Layout = (LinearLayout) findViewById(R.id.order_add_address1_ll);
        address1Layout.setOnClickListener(this);

        address2Text = (TextView) findViewById(R.id.order_add_address2);
        address2Layout = (LinearLayout) findViewById(R.id.order_add_address2_ll);
        address2Layout.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.order_add_name);
        phoneText = (TextView) findViewById(R.id.order_add_phone);

        orderTypeLayout = (LinearLayout) findViewById(R.id.order_add_order_type_ll);
        orderTypeText = (TextView) findViewById(R.id.order_add_order_type);
        orderTypeLayout.setOnClickListener(this);

        orderTimesLayout = (LinearLayout) findViewById(R.id.order_add_order_times_ll);
        orderTimesText = (TextView) findViewById(R.id.order_add_order_times);
        orderTimesLayout.setOnClickListener(this);

        installTimeLayout = (LinearLayout) findViewById(R.id.order_add_install_time_ll);
        installTimeText = (TextView) findViewById(R.id.order_add_install_time);
        installTimeLayout.setOnClickListener(this);

        methodLayout = (LinearLayout) findViewById(R.id.order_add_method_ll);
        methodText = (TextView) findViewById(R.id.order_add_method);
        methodLayout.setOnClickListener(this);

        remarkText = (TextView) findViewById(R.id.order_add_remark);

        submitButton = (Button) findViewById(R.id.order_add_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 获取地址1
            case R.id.order_add_address1_ll:
                // The request codes 101, 102 and 103 are matched in onActivityResult.
                startActivityForResult(new Intent(this, AddAddress1Activity.class), 101);
                break;
            // 获取地址2
            case R.id.order_add_address2_ll:
                startActivityForResult(new Intent(this, AddAddress2Activity.class), 102);
                break;
            // 设置订单类型
            case R.id.order_add_order_type_ll:
                showOrderTypePicker();
                break;
            // 设置订单时间
            case R.id.order_add_order_times_ll:
                showOrderTimePicker();
                break;
            // 设置安装时间
            case R.id.order_add_install_time_ll:
                showDatePicker();
                break;
            // 设置配送方式
            case R.id.order_add_method_ll:
                startActivityForResult(new Intent(this, OrderAddMethodActivity.class), 103);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled sub-screens change nothing, so earlier choices stay in params.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 获取地址1
                case 101:
                    address1Text.setText(data.getStringExtra("address"));
                    // The point string is read in updateTotalPrice as "longitude,latitude"
                    // separated by a comma.
                    params.put("address1Point", data.getStringExtra("addressPoint"));
                    params.put("address1", data.getStringExtra("address"));
                    updateTotalPrice();
                    break;
                // 获取地址2
                case 102:
                    address2Text.setText(data.getStringExtra("address"));

                    // Reduces the address to a city name for the fee lookup: for "中国浙江省杭州市西湖区"
                    // group 3 is "杭州市", and dropping "市" leaves "杭州". When the pattern does not
                    // match, the whole address is kept with every "市" removed.
                    String cityName = address2Text.getText().toString()
                            .replaceAll("^(中国)?(.+省)?(.+市).+$", "$3").replace("市", "");

                    nameText.setText(data.getStringExtra("name"));
                    phoneText.setText(data.getStringExtra("phone"));

                    nameText.setVisibility(View.VISIBLE);
                    phoneText.setVisibility(View.VISIBLE);

                    params.put("address2", data.getStringExtra("address"));
                    params.put("address2Point", data.getStringExtra("addressPoint"));
                    params.put("name", data.getStringExtra("name"));
                    params.put("phone", data.getStringExtra("phone"));

                    // loadFee answers asynchronously, so the update on the next line still works
                    // with the previous fee row (or returns because there is none); the response
                    // handler calls updateTotalPrice again with the new row.
                    loadFee(cityName);
                    updateTotalPrice();
                    break;
                // 配送方式
                case 103:
                    // 0 means elevator delivery and a positive value is the number of stair
                    // floors; updateTotalPrice multiplies that number by the floor price.
                    int method = data.getIntExtra("method", 0);
                    if (method == 0) {
                        methodText.setText("电梯配送");
                    } else if (method > 0) {
                        methodText.setText("楼梯配送(" + method + "层)");
                    }
                    params.put("method", method + "");
                    updateTotalPrice();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 安装时间选择
    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(OrderAddActivity.this,
                        R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at 0, so 1 is added; single-digit month and day
                        // get a leading zero so the stored text reads year-MM-dd.
                        String month = (monthOfYear + 1) + "";
                        if (month.length() == 1) month = "0" + month;
                        String day = dayOfMonth + "";
                        if (day.length() == 1) day = "0" + day;

                        installTimeText.setText(year + "-" + month + "-" + day);

                        params.put("date1", installTimeText.getText().toString());
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    // 订单类型选择
    private void showOrderTypePicker() {
        final String[] orderType = getResources().getStringArray(R.array.order_type);

        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAddActivity.this);
        builder.setTitle("请选择");
        builder.setItems(orderType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item positions start at 0 while order types start at 1, so the first item
                // becomes type 1; updateTotalPrice maps types 1, 2 and 3 to fee_price11,
                // fee_price12 and fee_price13.
                int orderTypeInt = which + 1;

                orderTypeText.setText(orderType[which]);

                params.put("type", orderTypeInt + "");

                updateTotalPrice();
            }
        });
        builder.show();
    }

    // 订单次数选择
    private void showOrderTimePicker() {
        final String[] orderTime = getResources().getStringArray(R.array.order_time);

        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAddActivity.this);
        builder.setTitle("请选择");
        builder.setItems(orderTime, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderTimesText.setText(orderTime[which]);

                // Stores the label text itself; updateTotalPrice strips "个月" and "维保" from it and
                // parses what is left as the number of maintenance visits.
                params.put("date2", orderTimesText.getText().toString());
                updateTotalPrice();
            }
        });
        builder.show();
    }

    // 提交
    final void submitOrder() {
        // Besides the user's fields, "distance" is set only at the end of a complete
        // updateTotalPrice run, so an order cannot be sent before a price has been calculated at
        // least once.
        if (params.get("address1") == null ||
                params.get("address2") == null ||
                params.get("name") == null ||
                params.get("phone") == null ||
                params.get("type") == null ||
                params.get("date2") == null ||
                params.get("method") == null ||
                params.get("date1") == null ||
                params.get("distance") == null ||
                doorText.getText() == null || doorText.getText().toString().equals("") ||
                feeInfo == null) {
            ToastUtil.show(this, "请填写完整");
            return;
        }
        params.put("action", "#insertOrder");
        // Ties the order to the fee row that was used to price it.
        params.put("feeId", feeInfo.get("fee_id").toString());
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("door", doorText.getText().toString());
        params.put("remark", remarkText.getText().toString());
        params.put("payType", payType + "");
        params.put("mode", mode + "");

        // One progress dialog is shared by this request and loadFee.
        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx",
                params, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                Map<String, Object> respData = HttpHelper.parse(response);

                // "200" carries a message to show, "1" means the order was created, and any other
                // result shows the message as an error.
                switch (respData.get("result").toString()) {
                    case "200":
                        ToastUtil.show(OrderAddActivity.this, respData.get("message"));
                        break;
                    case "1":
                        // The returned data is passed to the payment helper together with totalFee
                        // from the last price calculation.
                        String data = respData.get("data").toString();
                        if (payType == 1) {
                            startWxPay(data, totalFee);
                        } else {
                            startAlipay(data, totalFee);
                        }
                        break;
                    default:
                        ToastUtil.show(OrderAddActivity.this, (CharSequence) respData
                                .get("message"));
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                ToastUtil.show(OrderAddActivity.this, R.string.intent_error);
            }
        });
    }

    // 查询费用
    private void loadFee(String name) {
        // A separate local map, so the fee query never touches the order's params field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "#selectFee");
        params.put("name", name);

        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx",
                params, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                Map<String, Object> respData = HttpHelper.parse(response);

                switch (respData.get("result").toString()) {
                    case "200":
                        // Clearing the row disables the price link and makes submitOrder refuse
                        // until another city returns a fee row.
                        feeInfo = null;
                        ToastUtil.show(OrderAddActivity.this, respData.get("message"));
                        lookTotalPriceText.setEnabled(false);
                        break;
                    case "1":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) respData.get("data");
                        // Only the first row of the returned list is used.
                        feeInfo = data.get(0);
                        updateTotalPrice();
                        lookTotalPriceText.setEnabled(true);
                        break;
                    default:
                        ToastUtil.show(OrderAddActivity.this, (CharSequence) respData
                                .get("message"));
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // The fee row of an earlier city no longer applies.
                feeInfo = null;
                ToastUtil.show(OrderAddActivity.this, R.string.intent_error);
                lookTotalPriceText.setEnabled(false);
            }
        });
    }

    // 更新总价
    final void updateTotalPrice() {
        // Returns quietly until a type is chosen; after that, a missing fee row or missing field
        // disables the price link before returning.
        if (params.get("type") == null) return;

        if (feeInfo == null) {
            lookTotalPriceText.setEnabled(false);
            return;
        }
        if (params.get("address1") == null ||
                params.get("address2") == null ||
                params.get("method") == null ||
                params.get("date2") == null ||
                doorText.getText() == null || doorText.getText().toString().replace(" ", "").equals("")) {
            lookTotalPriceText.setEnabled(false);
            return;
        }
        String door = doorText.getText().toString();
        LogUtil.i(door);
        // Type fee is the door count times the price for the chosen type: 3 doors at a fee_price12
        // of 200 under type 2 give 600.
        switch (Integer.parseInt(params.get("type"))) {
            case 1:
                typeFee = Integer.parseInt(doorText.getText().toString()) *
                        Integer.parseInt(feeInfo.get("fee_price11").toString());
                break;
            case 2:
                typeFee = Integer.parseInt(doorText.getText().toString()) *
                        Integer.parseInt(feeInfo.get("fee_price12").toString());
                break;
            case 3:
                typeFee = Integer.parseInt(doorText.getText().toString()) *
                        Integer.parseInt(feeInfo.get("fee_price13").toString());
                break;
        }
        LogUtil.i(params.get("address1Point") + "----" +
                params.get("address2Point"));

        String address1Point = params.get("address1Point");
        String address2Point = params.get("address2Point");

        // Latitude is the second part of each point and longitude the first. The metre distance is
        // cast to int and then divided by 1000 with integer division, so 42,780 m becomes 42 km.
        int distance = (int) DistanceUtil.getDistance(new LatLng(
                Double.valueOf(address1Point.split(",")[1]),
                Double.valueOf(address1Point.split(",")[0])
        ), new LatLng(
                Double.valueOf(address2Point.split(",")[1]),
                Double.valueOf(address2Point.split(",")[0])
        )) / 1000;
        // Only kilometres beyond 30 are charged: 42 km at a fee_price4 of 5 gives (42 - 30) * 5 =
        // 60, and 30 km or less gives 0.
        if (distance > 30) {
            distanceFee = (distance - 30) *
                    Integer.parseInt(feeInfo.get("fee_price4").toString());
        } else {
            distanceFee = 0;
        }
        int times = Integer.parseInt(params.get("date2")
                .replace("个月", "")
                .replace("维保", ""));
        // Maintenance fee is fee_price3 times the number of visits: a label that parses to 12 at a
        // price of 10 gives 120.
        serviceFee = Integer.parseInt(feeInfo.get("fee_price3").toString()) * times;

        int method = Integer.parseInt(params.get("method"));

        if (method == 0) {
            floorFee = 0;
        } else {
            // Stair delivery costs fee_price2 per floor: 6 floors at 15 give 90.
            floorFee = Integer.parseInt(feeInfo.get("fee_price2").toString()) * method;
        }

        // With the sample figures above, 600 + 60 + 120 + 90 = 810, which is both stored and
        // shown.
        totalFee = (typeFee + distanceFee + serviceFee + floorFee);
        totalPriceText.setText("总费用￥" + (typeFee + distanceFee + serviceFee + floorFee));

        lookTotalPriceText.setEnabled(true);
        // The listener is replaced on every run and captures that run's distance, visits and
        // floors, so the price breakdown matches the last total shown.
        lookTotalPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PriceInfoClickListener(OrderAddActivity.this, distance, times, method).onClick(view);
            }
        });
        // Written last, after every parse has succeeded.
        params.put("distance", distance + "");
    }

    void startWxPay(String data, double fee) {
        // A new helper is built for each payment; its result comes back as the broadcast handled
        // by payResultReceiver.
        wxPayer = new WeChatPayHelper(this,
                "订单支付",
                data,
                fee + "",
                MyApplication.SERVER + "/cooperation/shifuhelp/wxpay/order.jsp");
        wxPayer.startPrepay();
    }

    void startAlipay(String data, Double fee) {
        // Created once and reused for later payments; its outcome is reported through the callback
        // below rather than the broadcast.
        if (alipayPayer == null) {
            alipayPayer = new AlipayHelper(this);
        }

        alipayPayer.pay("订单支付", data, fee + "",
                MyApplication.SERVER + "/cooperation/shifuhelp/alipay/order.jsp");

        alipayPayer.setPayCallback(new AlipayHelper.AlipayCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(OrderAddActivity.this, "支付成功");

                Intent intent = new Intent(OrderAddActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.show(OrderAddActivity.this, "支付失败");
            }

            @Override
            public void onTimeout() {
                ToastUtil.show(OrderAddActivity.this, "支付超时");
            }
        });
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "result" extra gets -10000 and is treated as a failure; only 0
            // counts as success.
            int result = intent.getIntExtra("result", -10000);
            if (result == 0) {
                ToastUtil.show(OrderAddActivity.this, "支付成功");

                Intent toMainIntent = new Intent(OrderAddActivity.this, MainActivity.class);
                startActivity(toMainIntent);
                finish();
            } else {
                ToastUtil.show(OrderAddActivity.this, "支付失败");
            }
        }
    };

    public void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        // The only action this receiver is registered for.
        filter.addAction("com.rallelor.xjdhs.wxapi.WXPay");
        registerReceiver(payResultReceiver, filter);
    }
}

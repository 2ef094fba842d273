/*
 * Shows the details of one order, using the order id from the launching intent, and lets that
 * order be cancelled. onCreate sets the layout, binds the toolbar and views, then calls loadOrder.
 * loadOrder shows a progress dialog and posts #selectOrderById to the server servlet, with
 * OrderInfo1DetailCallback as receiver. showOrder fills every view from a flat order map.
 * cancelOrder posts #updateOrderStatus for the same order id, through the same dialog and
 * endpoint.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jwenfeng.fastdev.http.HttpUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo1Activity extends MyActivity {

    /**
     * Created on first use by loadOrder or cancelOrder and then reused, so both requests share one
     * dialog instance.
     */
    SpotsDialog progressDialog;

    private TextView userNameView, userPhoneView;   //用户姓名
    private TextView date1View;
    private TextView remarkView;

    private TextView address1View, address2View;
    private TextView methodView;
    private TextView date2View;

    private TextView orderNoView, orderTimeView;
    private TextView installPriceView, installNumberView;   //安装费用
    private TextView distancePriceView, distanceNumberView;   //距离费用
    private TextView methodPriceView, methodNumberView;   //上楼费用
    private TextView date2PriceView, date2NumberView;
    private TextView totalPriceView;
    private TextView cancelButton;

    /**
     * Read from the intent extra "id". If the extra is absent, this stays null and is put into the
     * request parameters as a null value.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info1);

        orderId = getIntent().getStringExtra("id");

        // Views must be bound before loading starts, because showOrder writes to these fields
        // without null checks.
        initToolbar();
        initViews();
        loadOrder();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("订单信息");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderInfo1BackListener(this));
    }

    private void initViews() {
        userNameView = (TextView) findViewById(R.id.order_info1_user_name);
        userPhoneView = (TextView) findViewById(R.id.order_info1_user_phone);
        date1View = (TextView) findViewById(R.id.order_info1_date1);
        remarkView = (TextView) findViewById(R.id.order_info1_remark);

        address1View = (TextView) findViewById(R.id.order_info1_address1);
        address2View = (TextView) findViewById(R.id.order_info1_address2);
        methodView = (TextView) findViewById(R.id.order_info1_method);
        date2View = (TextView) findViewById(R.id.order_info1_date2);

        orderNoView = (TextView) findViewById(R.id.order_info1_order_id);
        orderTimeView = (TextView) findViewById(R.id.order_info1_order_time);
        installPriceView = (TextView) findViewById(R.id.order_info1_install_price);
        installNumberView = (TextView) findViewById(R.id.order_info1_install_number);
        distancePriceView = (TextView) findViewById(R.id.order_info1_distance_price);
        distanceNumberView = (TextView) findViewById(R.id.order_info1_distance_number);
        methodPriceView = (TextView) findViewById(R.id.order_info1_method_price);
        methodNumberView = (TextView) findViewById(R.id.order_info1_method_number);
        date2PriceView = (TextView) findViewById(R.id.order_info1_date2_price);
        date2NumberView = (TextView) findViewById(R.id.order_info1_date2_number);
        totalPriceView = (TextView) findViewById(R.id.order_info1_total_price);
        cancelButton = (TextView) findViewById(R.id.order_info1_cancel);
        // The cancel control is a plain TextView; its click handler receives this activity.
        cancelButton.setOnClickListener(new OrderInfo1ActionListener(this));
    }

    private void loadOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectOrderById");
        params.put("id", orderId);

        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();

        // The reply is handed to OrderInfo1DetailCallback, which is given this activity.
        HttpUtil.request(MyApplication.SERVER + "/app/servlet.jspx", params, new OrderInfo1DetailCallback(this));
    }

    /**
     * Asks the server to set this order's status to 6, using the same endpoint and dialog as
     * loadOrder. The reply goes to OrderInfo1CancelCallback. It is final and package-visible, so
     * other classes in this package can call it but subclasses cannot override it.
     */
    final void cancelOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#updateOrderStatus");
        params.put("orderId", orderId);
        params.put("status", "6");

        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();

        HttpUtil.request(MyApplication.SERVER + "/app/servlet.jspx", params, new OrderInfo1CancelCallback(this));
    }

    /**
     * Every key read here must be present and non-null, and the numeric ones must parse as
     * integers. Otherwise a NullPointerException or NumberFormatException stops the fill part-way,
     * leaving the later views unset.
     */
    void showOrder(Map<String, Object> map) {
        userNameView.setText(map.get("order_name").toString());
        userPhoneView.setText(map.get("order_phone").toString());

        date1View.setText(map.get("order_date1").toString());
        remarkView.setText(map.get("order_remark").toString());

        address1View.setText(map.get("order_address1").toString());
        address2View.setText(map.get("order_address2").toString());
        methodView.setText(map.get("order_method").toString() + "层");
        date2View.setText(map.get("order_date2").toString());

        orderNoView.setText("xjdh" + map.get("order_id").toString());
        // order_time must be a whole-number long timestamp; the app's DateUtil formats it to
        // minute precision.
        orderTimeView.setText(com.rallelor.xjdhs.util.DateUtil.format(Long
                .parseLong(map.get("order_time").toString()),
                "yyyy-MM-dd HH:mm"));

        // Install fee is unit price times door count. For example, order_price1 "150" with
        // order_door "2" gives "¥300".
        installPriceView.setText("¥" +
                Integer.parseInt(map.get("order_price1").toString())
                        * Integer.parseInt("" + map.get("order_door").toString()));
        installNumberView.setText("(" + map.get("order_door").toString() + "个)");

        // Both markers are stripped so only the month count is left to parse. "维保12个月" becomes
        // "12", and with order_price3 "20" this shows "¥240". The count label keeps "个月" and shows
        // "(12个月)".
        date2PriceView.setText("¥" +
                Integer.parseInt(map.get("order_price3").toString())
                        * Integer.parseInt(map.get("order_date2").toString()
                        .replace("维保", "").replace("个月","")));
        date2NumberView.setText("(" + map.get("order_date2").toString().replace("维保", "") + ")");

        // Floor fee is floor count times per-floor price. For example, order_method "3" with
        // order_price2 "10" gives "¥30".
        methodPriceView.setText("¥" +
                Integer.parseInt(map.get("order_method").toString())
                        * Integer.parseInt(map.get("order_price2").toString()));
        methodNumberView.setText("(" + map.get("order_method").toString() + "层)");

        // points are stored as "longitude,latitude"
        String address1Point = map.get("order_address1Point").toString();
        String address2Point = map.get("order_address2Point").toString();
        // DistanceUtil returns metres as a double. The cast to int binds before the division by
        // 1000, so kilometres are rounded down: 45,678 m becomes 45, and 30,999 m becomes 30.
        int distance = (int) DistanceUtil.getDistance(new LatLng(Double.valueOf(address1Point.split(",")[1]), Double.valueOf(address1Point.split(",")[0])), new LatLng(Double.valueOf(address2Point.split(",")[1]), Double.valueOf(address2Point.split(",")[0]))) / 1000;
        // Only whole kilometres beyond 30 are charged. At 45 km with order_price4 "5", the fee is
        // (45 - 30) * 5 = "¥75". Any distance up to 30 km shows "¥0".
        if (distance > 30) {
            distancePriceView.setText("¥" + (distance - 30) * Integer.parseInt(map.get("order_price4").toString()));

        }
        else {
            distancePriceView.setText("¥0");
        }
        distanceNumberView.setText("(" + distance + "公里)");

        // The total is shown exactly as the server sent it; it is not computed from the fee lines
        // above.
        totalPriceView.setText("¥" + map.get("order_total").toString());
    }


}

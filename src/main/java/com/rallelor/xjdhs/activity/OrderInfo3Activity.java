/*
 * Shows a completed order with its worker, using the order id from the launching intent, and
 * offers an appraise button unless the intent says the order was already appraised. onCreate reads
 * the id and the "isNote" flag, binds the toolbar and views, then loads the order through a lazily
 * created progress dialog; OrderInfo3LoadCallback receives the reply. showOrderInfo fills the
 * worker card, the fixed status text and the fee breakdown from one flat map. It also stores
 * workerId, sets the button's visibility, and only then makes the worker card clickable.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jwenfeng.fastdev.http.HttpUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo3Activity extends MyActivity {

    /**
     * Created on the first loadOrder call and then reused.
     */
    SpotsDialog progressDialog;

    /**
     * workerId is package-visible and stays null until showOrderInfo copies it from worker_id.
     */
    String orderId, workerId;
    /**
     * Comes from the intent extra "isNote", defaulting to false. It only decides whether the
     * appraise button is shown.
     */
    private boolean appraised;

    /**
     * The worker card. It gets its click listener in showOrderInfo, so taps made before the order
     * has loaded do nothing.
     */
    private RelativeLayout userInfoLayout;

    private ImageView workerImageView;
    private TextView workerNameView, workerPhoneView;
    private RatingBar workerRatingBar;
    private TextView workerScoreView;
    private TextView workerAddressView;

    private TextView statusView;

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

    private Button appraiseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_info3);

        orderId = getIntent().getStringExtra("id");

        appraised = getIntent().getBooleanExtra("isNote", false);

        initToolbar();
        initViews();

        // Views must be bound before loadOrder starts, because showOrderInfo writes to them
        // without null checks.
        loadOrder();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("订单信息");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderInfo3FinishListener(this));
    }

    private void initViews() {
        userInfoLayout = (RelativeLayout) findViewById(R.id.order_info3_user_info);

        workerImageView = (ImageView) findViewById(R.id.order_info3_worker_iv);
        workerNameView = (TextView) findViewById(R.id.order_info3_worker_name);
        workerPhoneView = (TextView) findViewById(R.id.order_info3_worker_phone);
        workerRatingBar = (RatingBar) findViewById(R.id.order_info3_worker_rb);
        workerScoreView = (TextView) findViewById(R.id.order_info3_worker_number);
        workerAddressView = (TextView) findViewById(R.id.order_info3_worker_address);

        statusView = (TextView) findViewById(R.id.order_info3_status);

        userNameView = (TextView) findViewById(R.id.order_info3_user_name);
        userPhoneView = (TextView) findViewById(R.id.order_info3_user_phone);
        date1View = (TextView) findViewById(R.id.order_info3_date1);
        remarkView = (TextView) findViewById(R.id.order_info3_remark);

        address1View = (TextView) findViewById(R.id.order_info3_address1);
        address2View = (TextView) findViewById(R.id.order_info3_address2);
        methodView = (TextView) findViewById(R.id.order_info3_method);
        date2View = (TextView) findViewById(R.id.order_info3_date2);

        orderNoView = (TextView) findViewById(R.id.order_info3_order_id);
        orderTimeView = (TextView) findViewById(R.id.order_info3_order_time);
        installPriceView = (TextView) findViewById(R.id.order_info3_install_price);
        installNumberView = (TextView) findViewById(R.id.order_info3_install_number);
        distancePriceView = (TextView) findViewById(R.id.order_info3_distance_price);
        distanceNumberView = (TextView) findViewById(R.id.order_info3_distance_number);
        methodPriceView = (TextView) findViewById(R.id.order_info3_method_price);
        methodNumberView = (TextView) findViewById(R.id.order_info3_method_number);
        date2PriceView = (TextView) findViewById(R.id.order_info3_date2_price);
        date2NumberView = (TextView) findViewById(R.id.order_info3_date2_number);
        totalPriceView = (TextView) findViewById(R.id.order_info3_total_price);

        appraiseButton = (Button) findViewById(R.id.order_info3_appraise);
        // The appraise listener is attached at bind time. Its visibility is settled only once the
        // order has been shown.
        appraiseButton.setOnClickListener(new OrderInfo3AppraiseListener(this));

    }

    private void loadOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectOrderById");
        params.put("id", orderId);

        if (progressDialog == null) {
            progressDialog = new SpotsDialog(this);
        }
        progressDialog.show();

        // The reply is handed to OrderInfo3LoadCallback, which is given this activity.
        HttpUtil.request(MyApplication.SERVER + "/app/servlet.jspx", params, new OrderInfo3LoadCallback(this));
    }

    /**
     * Every key read here must be present and non-null, and the numeric ones must parse. Otherwise
     * the fill stops part-way, before workerId, the button visibility and the worker-card listener
     * are set.
     */
    void showOrderInfo(Map<String, Object> map) {
        // Stored before anything can fail, so it is set even if a later parse throws.
        workerId = map.get("worker_id").toString();
        ImageLoader.getInstance().displayImage(map.get("worker_image").toString(), workerImageView);
        String name = map.get("worker_name").toString();
        workerNameView.setText(name);
        String phone = map.get("worker_phone").toString();
        workerPhoneView.setText(phone);
        String score = map.get("worker_dealerScore").toString();
        workerScoreView.setText(score);
        // The rating is the score divided by 20; for example, "80" gives 4.0.
        String address = map.get("worker_address").toString();
        workerAddressView.setText("地址：" + address);
        workerRatingBar.setMax(100);
        workerRatingBar.setRating(Float.parseFloat(score) / 20.0F);

        // The status is fixed text, not read from order_status like the other fields.
        statusView.setText("已完成");

        userNameView.setText(map.get("order_name").toString());
        userPhoneView.setText(map.get("order_phone").toString());

        date1View.setText(map.get("order_date1").toString());
        remarkView.setText(map.get("order_remark").toString());

        address1View.setText(map.get("order_address1").toString());
        address2View.setText(map.get("order_address2").toString());
        methodView.setText(map.get("order_method").toString() + "层");
        date2View.setText(map.get("order_date2").toString());

        orderNoView.setText("xjdh" + map.get("order_id").toString());
        orderTimeView.setText(com.rallelor.xjdhs.util.DateUtil.format(Long
                .parseLong(map.get("order_time").toString()),
                "yyyy-MM-dd HH:mm"));

        // Install fee is order_price1 times order_door. For example, 150 and 2 give "¥300".
        installPriceView.setText("¥" +
                Integer.parseInt(map.get("order_price1").toString())
                        * Integer.parseInt("" + map.get("order_door").toString()));
        installNumberView.setText("(" + map.get("order_door").toString() + "个)");

        // Stripping "维保" and "个月" leaves the month count. "维保12个月" with order_price3 "20" gives
        // "¥240", and the label shows "(12个月)".
        date2PriceView.setText("¥" +
                Integer.parseInt(map.get("order_price3").toString())
                        * Integer.parseInt(map.get("order_date2").toString()
                        .replace("维保", "").replace("个月","")));
        date2NumberView.setText("(" + map.get("order_date2").toString().replace("维保", "") + ")");

        // Floor fee is order_method floors times order_price2. For example, 4 and 10 give "¥40".
        methodPriceView.setText("¥" +
                Integer.parseInt(map.get("order_method").toString())
                        * Integer.parseInt(map.get("order_price2").toString()));
        methodNumberView.setText("(" + map.get("order_method").toString() + "层)");

        // points are stored as "longitude,latitude"
        String address1Point = map.get("order_address1Point").toString();
        String address2Point = map.get("order_address2Point").toString();
        // The metre distance is cast to int, then integer-divided by 1000, so 45,678 m gives 45
        // km.
        int distance = (int) DistanceUtil.getDistance(new LatLng(Double.valueOf(address1Point.split(",")[1]), Double.valueOf(address1Point.split(",")[0])), new LatLng(Double.valueOf(address2Point.split(",")[1]), Double.valueOf(address2Point.split(",")[0]))) / 1000;
        // Billing starts after 30 km. At 45 km with order_price4 "5", the fee is 15 * 5 = "¥75";
        // at 30 km or less it is "¥0".
        if (distance > 30) {
            distancePriceView.setText("¥" + (distance - 30) * Integer.parseInt(map.get("order_price4").toString()));

        }
        else {
            distancePriceView.setText("¥0");
        }
        distanceNumberView.setText("(" + distance + "公里)");

        totalPriceView.setText("¥" + map.get("order_total").toString());

        // The button is set on every fill, so its visibility always matches the flag read from the
        // intent.
        if (appraised) {
            appraiseButton.setVisibility(View.GONE);
        }
        else {
            appraiseButton.setVisibility(View.VISIBLE);
        }

        // The listener receives the whole order map, not just workerId.
        userInfoLayout.setOnClickListener(new OrderInfo3WorkerClickListener(this, map));
    }
}

/*
 * Builds a project (door installation) order: the user picks a door type, an install date and a
 * city, enters a quantity, name and remark, and sees a price split into three payments. Picking a
 * city opens OrderCityActivity and, on its result, requests that city's price policy, which
 * feeInfo then holds. updatePrice multiplies the unit price for the chosen type by the quantity.
 * validateAndPay checks every input and then offers offline, Alipay or WeChat payment. The choices
 * collected in the shared orderParams map are later sent to the server by submitOrder. A broadcast
 * receiver for WeChat pay results is registered in onCreate and removed in onDestroy.
 */
package com.rallelor.xjdhs.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jwenfeng.fastdev.http.HttpUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.jwenfeng.fastdev.view.NestRadioGroup;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.alipay.AlipayHelper;
import com.rallelor.xjdhs.pay.WeChatPayHelper;
import com.rallelor.xjdhs.util.EmptyChecker;
import com.rallelor.xjdhs.util.SerializableMap;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderAddProjectActivity extends MyActivity implements View.OnClickListener {

    private LinearLayout typeLayout;
    private LinearLayout installTimeLayout;
    private LinearLayout cityLayout;

    TextView typeText;
    TextView unitText;
    TextView installTimeText;
    TextView cityText;
    private TextView pay1Text;
    private TextView pay2Text;
    private TextView pay3Text;

    EditText numberEdit;
    private EditText nameEdit;
    private EditText remarkEdit;

    private NestRadioGroup moneyTypeGroup;

    /**
     * Shared form state sent to the server. validateAndPay requires the keys type, date, city and
     * method, which no method of this class puts. submitOrder adds the remaining fields to the
     * same map, so every key collected earlier goes out with the order.
     */
    HashMap<String, String> orderParams;

    /**
     * Price policy row for the chosen city. No method of this class assigns it. updatePrice and
     * validateAndPay treat null as meaning no policy covers the area.
     */
    Map<String, Object> feeInfo;

    SpotsDialog progressDialog;

    private Button submitButton;

    AlertDialog confirmDialog;

    private AlipayHelper alipayHelper;
    private WeChatPayHelper wxPayHelper;

    /**
     * Quantity times unit price, in whole units, as last computed by updatePrice.
     */
    int totalFee;

    /**
     * 从城市列表选择城市后，加载该城市的价格策略
     * @param cityName 城市名称
     */
    private void loadFee (String cityName) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectFee2");
        params.put("name", cityName);
        if (progressDialog == null)
            progressDialog = new SpotsDialog(this);
        HttpUtil.request(MyApplication.SERVER + "/cooperation/service/servlet.jspx", params, new OrderProjectCityCallback(this, cityName));
    }

    /**
     * A new helper is built for every payment. The amount is passed as its Double string form, so
     * 90.0 becomes "90.0".
     */
    void payByWeChat(String title, double money) {
        wxPayHelper = new WeChatPayHelper(this, "工程订单预付款支付", title, money+"", MyApplication.SERVER + "/cooperation/service/wxpay/order2.jsp");
        wxPayHelper.startPrepay();
    }

    /**
     * The helper is created once and then reused. Its callback is attached after pay() is called
     * on each attempt.
     */
    void payByAlipay(String title, Double money) {
        if(alipayHelper == null)
            alipayHelper=new AlipayHelper(this);
        alipayHelper.pay("工程订单预付款支付", title, money+"", MyApplication.SERVER + "/cooperation/service/alipay/order2.jsp");
        alipayHelper.setPayCallback(new OrderProjectPayCallback(this));
    }

    private void bindViews() {
        typeLayout = (LinearLayout) findViewById(R.id.order_add_project_type_ll);
        typeLayout.setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.order_add_project_type);
        installTimeLayout = (LinearLayout) findViewById(R.id.order_add_project_install_time_ll);
        installTimeLayout.setOnClickListener(this);
        unitText = (TextView) findViewById(R.id.order_add_project_unit);
        installTimeText = (TextView) findViewById(R.id.order_add_project_install_time);
        cityLayout = (LinearLayout) findViewById(R.id.order_add_project_city_ll);
        cityLayout.setOnClickListener(this);
        cityText = (TextView) findViewById(R.id.order_add_project_city);
        pay1Text = (TextView) findViewById(R.id.order_add_project_pay1);
        pay2Text = (TextView) findViewById(R.id.order_add_project_pay2);
        pay3Text = (TextView) findViewById(R.id.order_add_project_pay3);
        numberEdit = (EditText) findViewById(R.id.order_add_project_number);
        // Recomputes the price as the quantity is typed, through QuantityWatcher.
        numberEdit.addTextChangedListener(new QuantityWatcher(this));
        nameEdit = (EditText) findViewById(R.id.order_add_project_name);
        remarkEdit = (EditText) findViewById(R.id.order_add_project_remark);
        moneyTypeGroup = (NestRadioGroup) findViewById(R.id.order_add_project_money_type);
        moneyTypeGroup.setOnCheckedChangeListener(new OrderProjectMoneyTypeListener(this));
        submitButton = (Button) findViewById(R.id.order_add_project_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast. A null feeInfo
     * at this point means the selected city has no price policy.
     */
    private void validateAndPay() {
        if (EmptyChecker.isEmpty(numberEdit))
            ToastUtil.show(this, "数量不能为空");
        else if (EmptyChecker.isEmpty(nameEdit))
            ToastUtil.show(this, "项目名称不能为空");
        else if (orderParams.get("type") == null)
            ToastUtil.show(this, "请选择门的类型");
        else if (orderParams.get("date") == null)
            ToastUtil.show(this, "请选择安装时间");
        else if (orderParams.get("city") == null)
            ToastUtil.show(this, "请选择安装地区");
        else if (feeInfo == null)
            ToastUtil.show(this, "该地区还没有覆盖，敬请期待");
        else if (orderParams.get("method") == null)
            ToastUtil.show(this, "请选择交付方式");
        else {
            // The item index (0 offline, 1 Alipay, 2 WeChat) is what OrderProjectPayTypeListener
            // receives.
            String[] methods = {"线下付款", "支付宝付款", "微信付款"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(methods, new OrderProjectPayTypeListener(this))
                    .create().show();
        }
    }

    /**
     * Needs feeInfo to be non-null for fee2_id, which validateAndPay guarantees before the pay
     * chooser appears. The server reply goes to OrderProjectPriceCallback while the progress
     * dialog is shown.
     */
    final void submitOrder() {
        orderParams.put("action", "#insertOrder2");
        orderParams.put("number", numberEdit.getText().toString());
        orderParams.put("name", nameEdit.getText().toString());
        orderParams.put("remark", remarkEdit.getText().toString()+"");
        orderParams.put("fee2Id", feeInfo.get("fee2_id").toString());
        orderParams.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        if (progressDialog == null)
            progressDialog = new SpotsDialog(this);
        progressDialog.show();
        HttpUtil.request(MyApplication.SERVER + "/cooperation/service/servlet.jspx", orderParams, new OrderProjectPriceCallback(this));
    }

    /**
     * The dialog is kept in a field so that listeners holding this activity can reach it after it
     * is shown.
     */
    final void showConfirmDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_order_project_check, null);
        TextView confirm = (TextView) view.findViewById(R.id.order_check_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.order_check_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        confirm.setOnClickListener(new OrderProjectDismissListener(this));
        cancel.setOnClickListener(new OrderProjectCloseListener(this));
        builder.setView(view);
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    private void showDatePicker() {
        // Calendar months are zero-based, as DatePickerDialog expects, so the picker opens on
        // today's date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialog,
                new OrderProjectDateListener(this), year, month, day);
        datePickerDialog.show();
    }

    private void showTypePicker() {
        // The types array is also passed to the listener so it can map the picked index back to a
        // label.
        String[] types = getResources().getStringArray(R.array.order_project_type);
        new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setItems(types, new OrderProjectTypeListener(this, types))
                .show();
    }

    /**
     * 按类型单价和数量计算并显示三期付款金额
     */
    final void updatePrice() {
        // The three amounts are reset to ¥0 first, so they stay zero whenever the type, quantity
        // or fee data is missing.
        pay1Text.setText("¥0");
        pay2Text.setText("¥0");
        pay3Text.setText("¥0");
        if (orderParams.get("type") == null || numberEdit.getText() == null || numberEdit.getText().toString().equals(""))
            return;
        if (feeInfo == null)
            return;
        // Any type other than 1 to 4 leaves the price at 0, which makes every payment ¥0.
        int type = Integer.parseInt(orderParams.get("type"));
        int price=0;
        switch (type){
            case 1:
                price = Integer.parseInt(feeInfo.get("fee2_price1").toString());
                break;
            case 2:
                price = Integer.parseInt(feeInfo.get("fee2_price2").toString());
                break;
            case 3:
                price = Integer.parseInt(feeInfo.get("fee2_price3").toString());
                break;
            case 4:
                price = Integer.parseInt(feeInfo.get("fee2_price4").toString());
                break;
        }
        // Worked example: type 2 with fee2_price2 = 150 and quantity 3 gives totalFee 450, so the
        // payments are 20% = 90.0, 50% = 225.0 and 30% = 135.0. Rounding UP to two decimals never
        // changes an integer times a one-digit fraction. doubleValue drops trailing zeros, so the
        // label reads "¥90.0".
        totalFee = price*Integer.parseInt(numberEdit.getText().toString());
        pay1Text.setText("¥"+new BigDecimal(totalFee).multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.UP).doubleValue());
        pay2Text.setText("¥"+new BigDecimal(totalFee).multiply(new BigDecimal("0.5")).setScale(2, RoundingMode.UP).doubleValue());
        pay3Text.setText("¥"+new BigDecimal(totalFee).multiply(new BigDecimal("0.3")).setScale(2, RoundingMode.UP).doubleValue());
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("发布工程订单");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderProjectCancelListener(this));
    }

    /**
     * Listens for the WeChat pay result broadcast. It is registered in onCreate and unregistered
     * in onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver payReceiver = new OrderProjectPayResultReceiver(this);

    public void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallelor.xjdhs.wxapi.WXPay");
        registerReceiver(payReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    // Request code 201 matches the city picker started in onClick. The result
                    // carries the chosen area as a SerializableMap under "area", and its area_name
                    // drives loadFee.
                    SerializableMap map = (SerializableMap) data.getSerializableExtra("area");
                    String cityName = map.getData().get("area_name").toString();
                    loadFee(cityName);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_add_project_type_ll:
                showTypePicker();
                break;
            case R.id.order_add_project_install_time_ll:
                showDatePicker();
                break;
            case R.id.order_add_project_city_ll:
                Intent intent = new Intent(this, OrderCityActivity.class);
                startActivityForResult(intent, 201);
                break;
            case R.id.order_add_project_submit:
                validateAndPay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_project);
        initToolbar();
        bindViews();
        // orderParams must exist before any listener or submit path reads it, so it is created
        // right after the views are bound.
        orderParams = new HashMap<>();
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }
}

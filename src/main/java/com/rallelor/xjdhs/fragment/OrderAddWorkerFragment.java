/*
 * Builds the worker order form (type 1) and works like the project form, adding a stair count and
 * a choice of method. Choosing the start address loads that city's fee. Once both points are set,
 * it prices each whole kilometre beyond 30 with distanceUnitPrice. confirmSubmit asks before
 * sending; submitOrder posts the fields and hands the reply to OrderAddWorkerPriceCallback.
 * payOrder starts Alipay with OrderAddWorkerConfirmDialogCallback as its callback. The alertDialog
 * field is shared by the maintenance-time dialog and any dialog other code stores there.
 */
package com.rallelor.xjdhs.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.alipay.AlipayHelper;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OrderAddWorkerFragment extends Fragment{

	/**
	 * submitOrder sends these as plain text; stairsNumberEdit becomes the method value when the
	 * first method button is not checked, and doorEdit edits go to OrderAddWorkerCountWatcher.
	 */
	EditText nameEdit,
			doorEdit,
			phoneEdit,
			stairsNumberEdit,
			remarkEdit;
	
	//地址
	LinearLayout addressLayout;
	LinearLayout stairsRowLayout,
			stairsLayout,
			maintenanceLayout,
			distanceLayout;
	
	/**
	 * submitOrder sends the text of dateView, both address views and maintenanceTimeView; the
	 * stair and distance views show fees in their own rows.
	 */
	TextView dateView,//日期
	address1View,//地址1
	address2View,//地址2
	stairsNumberView,//楼层数
	stairsPriceView,//楼层费
	maintenanceTimeView,//保养时间
	maintenancePriceView,//保养费用
	installPriceView,
	distancePriceView,//超出30KM部分价格
	priceView;//价格
	
	//选择楼梯上下
    private RadioGroup workerRadioGroup;
    /**
     * With methodOneButton checked the method is 0; otherwise the stair count text is sent.
     */
    RadioButton methodOneButton,
    	methodTwoButton;
	
	private TextView maintenanceButton;
	
	/**
	 * Each point string is parsed as longitude before the comma and latitude after it; the empty
	 * string means not chosen yet, and distance is computed only when both are non-empty.
	 */
	private String address1Point = "";
	private String address2Point = "";
	/**
	 * Whole kilometres between the two points, truncated; stays 0 until both are chosen and is
	 * sent as distance.
	 */
	int distanceKm = 0; 
	
	/**
	 * Of these, this class reads only distanceUnitPrice, multiplying it by the whole kilometres
	 * beyond 30.
	 */
	int doorUnitPrice,
			floorUnitPrice,
			monthlyMaintenancePrice,
			distanceUnitPrice; //每KM距离单价
	String feeId;
	
	//日期选择
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    
    //支付
 	private AlipayHelper payHelper;
 	/**
 	 * Holds the last dialog created through it, such as the maintenance-time dialog, so it can be
 	 * dismissed elsewhere.
 	 */
 	android.support.v7.app.AlertDialog alertDialog;
 	/**
 	 * Created lazily by loadFee and reused for later lookups.
 	 */
 	SpotsDialog loadingDialog;
    
    /**
     * Handles address picker results by request code: 1 sets the start address and also loads
     * fees, 2 sets the end address; other codes or non-OK results change nothing before super is
     * called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String address = data.getStringExtra("address");
                    // The city is regex group 3 with 市 removed, e.g. 江苏省苏州市姑苏区 gives 苏州市 then 苏州;
                    // text with no 市 followed by more characters reaches loadFee unchanged.
                    address1View.setText(address);
            		//根据地址所在城市加载相应费用
                    loadFee(address.replaceAll("^(中国)?(.+省)?(.+市).+$", "$3").replace("市", ""));
                    //算距离
                    address1Point = data.getStringExtra("addressPoint");
                    LogUtil.d(address2Point);
                    if(!address2Point.equals("")){  //如果start和end都选了，就算一下距离
	        			// Index 1 becomes latitude and index 0 longitude; DistanceUtil returns
	        			// metres as a double, truncated here to int.
	        			int dis = (int) DistanceUtil.getDistance(
	        					new LatLng(Double.valueOf(address1Point.split(",")[1]), Double.valueOf(address1Point.split(",")[0])), 
	        					new LatLng(Double.valueOf(address2Point.split(",")[1]), Double.valueOf(address2Point.split(",")[0])));
	        			// Integer division floors to whole km: 42,500 m gives 42 km, shown as (42
	        			// − 30) × distanceUnitPrice, i.e. ￥60 at 5 per km; 29,999 m gives 29 km,
	        			// hides the row but still records 29.
	        			if(dis/1000>=30){
	        				distanceLayout.setVisibility(View.VISIBLE);
	        				distancePriceView.setText("￥" + (dis/1000-30)*distanceUnitPrice);
	        				distanceKm = dis/1000;
	        			} else {
	        				distanceLayout.setVisibility(View.GONE);
	        				distanceKm = dis/1000;
	        			}
                    }
                    break;
                // Same distance rule as case 1, but choosing the second address never reloads
                // fees.
                case 2:
                    address2View.setText(data.getStringExtra("address"));
                    address2Point = data.getStringExtra("addressPoint");
                    if(!address1Point.equals("")){  //如果start和end都选了，就算一下距离
                    	 int dis = (int) DistanceUtil.getDistance(
                    			new LatLng(Double.valueOf(address1Point.split(",")[1]), Double.valueOf(address1Point.split(",")[0])), 
                    			new LatLng(Double.valueOf(address2Point.split(",")[1]), Double.valueOf(address2Point.split(",")[0])));

         				if(dis/1000>=30){
	        				distanceLayout.setVisibility(View.VISIBLE);
	        				distancePriceView.setText("￥" + (dis/1000-30)*distanceUnitPrice);
	        				distanceKm = dis/1000;
	        			} else {
	        				distanceLayout.setVisibility(View.GONE);
	        				distanceKm = dis/1000;
	        			}
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
	/**
	 * Binds every view that the listeners and submitOrder use, so those paths need this to have
	 * run first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_worker, null);
		
		priceView = (TextView) view.findViewById(R.id.order_worker_price);
		
		bindInstallPrice(view);
		
		bindContactViews(view);
		
		bindDateAddressViews(view);
		
		bindStairsViews(view);
		return view;
	}
	
	/**
	 * 绑定楼梯数目和费用
	 */
	private void bindStairsViews(View view){
		// The stair fee row starts hidden; stairsNumberEdit edits go to
		// OrderAddWorkerFloorWatcher.
		stairsLayout = (LinearLayout) view.findViewById(R.id.order_worker_stairs_ll);
		stairsNumberView = (TextView) view.findViewById(R.id.order_worker_stairs_number);
		stairsPriceView = (TextView) view.findViewById(R.id.order_worker_stairs_price);
		stairsLayout.setVisibility(View.GONE);

		stairsRowLayout = (LinearLayout) view.findViewById(R.id.order_worker_stairs);
		stairsNumberEdit = (EditText) view.findViewById(R.id.order_worker_stairs_number_et);
		stairsNumberEdit.addTextChangedListener(new OrderAddWorkerFloorWatcher(this));
		
    	//楼梯出入方式选择
        workerRadioGroup = (RadioGroup) view.findViewById(R.id.order_worker_radioGroup);
        methodOneButton = (RadioButton) view.findViewById(R.id.order_worker_radioBtn_one);
        methodTwoButton = (RadioButton) view.findViewById(R.id.order_worker_radioBtn_two);
        
        // A click listener fires on every tap while the group listener fires only when the checked
        // button changes, so tapping an already checked second button still reaches
        // OrderAddWorkerAddressCheckListener.
        methodTwoButton.setOnClickListener(new OrderAddWorkerAddressCheckListener(this));
        workerRadioGroup.setOnCheckedChangeListener(new OrderAddWorkerAddressRadioListener(this));
	}
    
    
	/**
	 * 绑定安装费和提交按钮
	 */
	private void bindInstallPrice(View view) {
		installPriceView = (TextView) view.findViewById(R.id.order_worker_install_price);
		
		TextView submitButton = (TextView) view.findViewById(R.id.order_worker_submit);
		submitButton.setOnClickListener(new OrderAddWorkerSubmitListener(this));
	}
    
	/**
	 * 确认提交
	 */
    final void confirmSubmit() {
  		// Only the positive button goes to OrderAddWorkerConfirmListener; the negative one goes to
  		// OrderAddWorkerCancelListener.
  		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
  		builder.setMessage("确认发布订单么？");
  		builder.setTitle("提示");
  		builder.setPositiveButton("确定", new OrderAddWorkerConfirmListener(this));
  		builder.setNegativeButton("取消", new OrderAddWorkerCancelListener(this));
  		builder.create().show();
    }
    
	private void bindContactViews(View view) {
		nameEdit = (EditText) view.findViewById(R.id.order_worker_name);
		doorEdit = (EditText) view.findViewById(R.id.order_worker_door);
		doorEdit.addTextChangedListener(new OrderAddWorkerCountWatcher(this));
		phoneEdit = (EditText) view.findViewById(R.id.order_worker_phone);
		remarkEdit = (EditText) view.findViewById(R.id.order_worker_remark);
	}
	
	/**
	 * 绑定日期，地址，距离，保养
	 */
	private void bindDateAddressViews(View view){
		dateView = (TextView) view.findViewById(R.id.order_worker_date);
		dateView.setOnClickListener(new OrderAddWorkerClickListener(this));
		
		distanceLayout = (LinearLayout) view.findViewById(R.id.order_worker_distance_ll);
		distancePriceView = (TextView) view.findViewById(R.id.order_worker_distance_price);
		// Distance and maintenance rows start hidden; the distance row appears only at 30 km or
		// more.
		distanceLayout.setVisibility(View.GONE);

		// The first address is shown in address1View but chosen by tapping the surrounding
		// addressLayout, while address2View is itself the tap target for the second.
		address1View = (TextView) view.findViewById(R.id.order_worker_address);
		
		addressLayout = (LinearLayout) view.findViewById(R.id.order_worker_address_ll);
		addressLayout.setOnClickListener(new OrderAddWorkerChooseAddressListener(this));
		
		address2View = (TextView) view.findViewById(R.id.order_worker_address1);
		address2View.setOnClickListener(new OrderAddWorkerChooseAddressAltListener(this));
		
		maintenanceLayout = (LinearLayout) view.findViewById(R.id.order_worker_maintenance_ll);
		maintenanceLayout.setVisibility(View.GONE);

		maintenanceTimeView = (TextView) view.findViewById(R.id.order_worker_maintenance_time);
		
    	maintenancePriceView = (TextView) view.findViewById(R.id.order_worker_maintenance_price);
    	
    	maintenanceButton = (TextView) view.findViewById(R.id.order_worker_maintenance);
    	maintenanceButton.setOnClickListener(new OrderAddWorkerClickListener2(this));
	}
	
	/**
	 * 显示日期选择器
	 */
    final void showDatePicker() {
        // Opens on today's date; Calendar.MONTH is zero-based as DatePickerDialog expects, and
        // OrderAddWorkerDateListener receives the pick.
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(),
        	new OrderAddWorkerDateListener(this), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
    
    /**
     * 显示保养时间选择对话框
     */
    final void showMaintenanceTimeDialog(){
    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_maintenance_time, null);
		RadioGroup timeGroup = (RadioGroup) view.findViewById(R.id.order_maintenance_radioGroup);
		RadioButton oneButton = (RadioButton) view.findViewById(R.id.order_maintenance_radioBtn_one),
				twoButton = (RadioButton) view.findViewById(R.id.order_maintenance_radioBtn_two),
				threeButton = (RadioButton) view.findViewById(R.id.order_maintenance_radioBtn_three),
				fourButton = (RadioButton) view.findViewById(R.id.order_maintenance_radioBtn_four),
				fiveButton = (RadioButton) view.findViewById(R.id.order_maintenance_radioBtn_five),
				sixButton = (RadioButton) view.findViewById(R.id.order_maintenance_radioBtn_six);
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
		// The dialog is kept in the alertDialog field rather than a local so it can be dismissed
		// from outside this method.
		timeGroup.setOnCheckedChangeListener(new OrderAddWorkerMaintenanceListener(this));
    	builder.setView(view);
		alertDialog = builder.create();
		alertDialog.show();
    }
	
	/**
	 * 加载订单费用
	 * @param cityName 城市名
	 */
	private void loadFee(final String cityName) {
		// Requests the city's fee with action #selectFee; the spinner dialog is created once,
		// reused, shown before the request, and OrderAddWorkerFeeCallback receives the reply.
		Map<String, String> params = new HashMap<>();
		params.put("action", "#selectFee");
		params.put("name", cityName);
  		LogUtil.d(cityName);
		if(loadingDialog==null)
			loadingDialog = new SpotsDialog(getActivity());
		loadingDialog.show();
		HttpHelper.request(MyApplication.SERVER + "/cooperation/service/servlet.jspx", params, new OrderAddWorkerFeeCallback(this));
	}
	
    /**
     * 提交订单
     */
    final void submitOrder(){
		// Posts the form as a type 1 order; date2 drops full-width colons, e.g. 10：30 becomes
		// 1030, and distance is the truncated kilometre count.
		Map<String, String> params = new HashMap<>();
		params.put("action", "#insertOrder");
		params.put("dealerId", UserInfoPrefs.getUserInfoValue(getActivity(), "dealer_id"));
		params.put("type", "1");
		params.put("feeId", feeId);
		params.put("name", nameEdit.getText().toString());
		params.put("door", doorEdit.getText().toString());
		params.put("phone", phoneEdit.getText().toString());
		params.put("address1", address1View.getText().toString());
		params.put("address2", address2View.getText().toString());
		params.put("address1Point", address1Point);
		params.put("address2Point", address2Point);
		params.put("date1", dateView.getText().toString());
		params.put("date2", maintenanceTimeView.getText().toString().replace("：", ""));
		params.put("remark", remarkEdit.getText().toString());
		params.put("distance", distanceKm + "");
		// Method is 0 for the first option; otherwise the raw stair count text, e.g. 6, is sent,
		// and it is empty if nothing was typed.
		if(methodOneButton.isChecked()){
			params.put("method", "0");
		} else {
			params.put("method", stairsNumberEdit.getText().toString());
		}
		HttpHelper.request(MyApplication.SERVER + "/cooperation/service/servlet.jspx", params, new OrderAddWorkerPriceCallback(this));
    }
    
    /**
     * 发布订单成功跳转支付
     */
    final void payOrder(String orderId, Float price){
    	// The Alipay helper is created on first payment and then reused; pay receives the given
    	// order id and the literal amount 0.01, and OrderAddWorkerConfirmDialogCallback handles
    	// the outcome.
    	if(payHelper==null)
			payHelper = new AlipayHelper(getActivity());
		payHelper.pay("订单支付", orderId, "0.01", MyApplication.SERVER + "/cooperation/service/alipay/order.jsp");
		payHelper.setPayCallback(new OrderAddWorkerConfirmDialogCallback(this));
    }
}

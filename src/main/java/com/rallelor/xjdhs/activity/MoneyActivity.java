/*
 * Shows the dealer's wallet balance and links to the card, recharge and withdraw screens. Each
 * time the screen starts, it requests the dealer record from the server behind a loading dialog,
 * and MoneyCallback handles the reply. refreshMoney repaints the balance from the value cached in
 * UserInfoPrefs.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class MoneyActivity extends MyActivity implements View.OnClickListener {
	SpotsDialog loadingDialog;
	private TextView rechargeView;
	private TextView withdrawView;
	private TextView cardView;
	private TextView moneyView;

	private void bindViews() {
		moneyView = (TextView) findViewById(R.id.money_money);
		rechargeView = (TextView) findViewById(R.id.money_recharge);
		rechargeView.setOnClickListener(this);
		withdrawView = (TextView) findViewById(R.id.money_withdraw);
		withdrawView.setOnClickListener(this);
		cardView = (TextView) findViewById(R.id.money_card);
		cardView.setOnClickListener(this);
	}

	private void loadDealerInfo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "#selectDealerById");
		map.put("dealerId",
				UserInfoPrefs.getUserInfoValue(MoneyActivity.this, "dealer_id"));
		// The spinner is created once and reused, since onStart runs this on every return to the
		// screen, e.g. back from RechargeActivity.
		if (loadingDialog == null) {
			loadingDialog = new SpotsDialog(MoneyActivity.this);
		}
		loadingDialog.show();
		HttpHelper.request(
				MyApplication.SERVER + "/service/servlet.jspx",
				map, new MoneyCallback(this));
	}

	/**
	 * Reads preferences rather than a response, so it shows whatever was last stored under
	 * dealer_money.
	 */
	final void refreshMoney() {
		moneyView
				.setText(UserInfoPrefs.getUserInfoValue(this, "dealer_money"));
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("我的钱包");
		toolbar.setTitleTextColor(getResources().getColor(R.color.black));
		toolbar.setNavigationIcon(R.mipmap.ic_back);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new MoneyBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money);
		initToolbar();
		bindViews();
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.money_card:
			intent = new Intent(this, CardActivity.class);
			startActivity(intent);
			break;
		case R.id.money_recharge:
			intent = new Intent(this, RechargeActivity.class);
			startActivity(intent);
			break;
		case R.id.money_withdraw:
			intent = new Intent(this, WithdrawActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Loading here rather than in onCreate refetches the balance each time the activity becomes
	 * visible again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		loadDealerInfo();
	}
}

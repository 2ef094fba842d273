/*
 * Runs the main screen. A navigation drawer's header shows the dealer's name, avatar and
 * satisfaction score from UserInfoPrefs. A ViewPager of three order-list fragments is tied to a
 * TabLayout. Drawer items open other activities, the toolbar add action opens a three-choice
 * dialog, and showOrderTypePopup raises a bottom popup for picking an order type. The running
 * instance sits in the static mainInstance from onCreate until onDestroy, and the back key goes
 * through an exit confirmation dialog.
 */
package com.rallelor.xjdhs.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.adapter.ViewPagerAdapter;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.fragment.Order1Fragment;
import com.rallelor.xjdhs.fragment.Order2Fragment;
import com.rallelor.xjdhs.fragment.Order3Fragment;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.Map;

public class MainActivity extends MyActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ImageView avatarView;
	private TextView nameView;
	private RatingBar ratingBar;
	private TextView degreeView;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance; null
	 * before the first onCreate and after destruction.
	 */
	public static MainActivity mainInstance = null;
	PopupWindow orderTypePopup;

	/**
	 * Adding order fixes the page positions: 0 is Order1Fragment, 1 Order2Fragment and 2
	 * Order3Fragment. These titles are what the tabs show once setupWithViewPager runs.
	 */
	private void setupViewPager() {
		pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		pagerAdapter.addFragment(new Order1Fragment(), "未接单");
		pagerAdapter.addFragment(new Order2Fragment(), "正在处理");
		pagerAdapter.addFragment(new Order3Fragment(), "交易完成");
		viewPager.setAdapter(pagerAdapter);
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.AppCompatAlertDialogStyle);
		builder.setMessage("确认退出么？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new ExitDialogClickListener(this));
		builder.setNegativeButton("取消", new CancelDialogClickListener(this));
		builder.create().show();
	}

	/**
	 * Builds a fresh popup on each call and keeps it in orderTypePopup, replacing any earlier
	 * reference. The type argument reaches every add-order listener unchanged.
	 */
	public void showOrderTypePopup(int type) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_select_order_type, null);
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins));
		view.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in_2));
		Button btnNormal = (Button) view.findViewById(R.id.select_order_normal);
		Button btnService = (Button) view
				.findViewById(R.id.select_order_service);
		Button btnProject = (Button) view
				.findViewById(R.id.select_order_project);
		View btnView = view.findViewById(R.id.select_order_project_view);
		Button btnCancel = (Button) view.findViewById(R.id.select_order_type_cancel);
		// Type 1 removes the project button and its companion view with GONE, so no gap is left;
		// any other value, e.g. 2, shows them.
		if (type == 1) {
			btnProject.setVisibility(View.GONE);
			btnView.setVisibility(View.GONE);
		} else {
			btnProject.setVisibility(View.VISIBLE);
			btnView.setVisibility(View.VISIBLE);
		}

		// The plain button and the two form entries share one listener class; the forms add a
		// third argument, 1 for the worker form and 2 for the project form.
		btnNormal.setOnClickListener(new OrderAddClickListener(this, type));
		view.findViewById(R.id.select_order_worker_form).setOnClickListener(new OrderAddClickListener(this, type, 1));
		view.findViewById(R.id.select_order_project_form).setOnClickListener(new OrderAddClickListener(this, type, 2));
		btnService.setOnClickListener(new OrderAddServiceClickListener(this,
				type));
		btnProject.setOnClickListener(new OrderAddProjectClickListener(this,
				type));
		btnCancel.setOnClickListener(new DismissDialogClickListener(this));

		orderTypePopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		// Dims the activity's own window to 40% opacity behind the popup; this changes the
		// activity window's attributes, not the popup's.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		this.getWindow().setAttributes(lp);
		orderTypePopup.setTouchable(true);
		orderTypePopup.setFocusable(true);
		// An empty BitmapDrawable gives the popup a non-null background, which PopupWindow needs
		// on older platform versions before outside touches or the back key will dismiss it.
		orderTypePopup.setBackgroundDrawable(new BitmapDrawable());
		orderTypePopup.setOutsideTouchable(true);
		orderTypePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		orderTypePopup.update();
		orderTypePopup.setOnDismissListener(new WindowDismissListener(this));
	}

	/**
	 * An unrecognised id opens nothing, but the drawer is still closed and true returned, so every
	 * selection counts as handled.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.nav_user) {
			startActivity(new Intent(this, UserInfoActivity.class));
		} else if (id == R.id.nav_order_project) {
			startActivity(new Intent(this, OrderProjectActivity.class));
		} else if (id == R.id.nav_order_service) {
			startActivity(new Intent(this, OrderServiceActivity.class));
		} else if (id == R.id.nav_money) {
			startActivity(new Intent(this, MoneyActivity.class));
		} else if (id == R.id.nav_appraise) {
			startActivity(new Intent(this, AppraiseActivity.class));
		} else if (id == R.id.nav_message) {
			startActivity(new Intent(this, MessageActivity.class));
		} else if (id == R.id.nav_setting) {
			startActivity(new Intent(this, SettingActivity.class));
		}

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		item.setCheckable(false);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Writes into the header views, so it can only run after onCreate has looked them up; calling
	 * it again repaints the header from whatever is stored now.
	 */
	public void loadDealerInfo() {
		Map<String, String> dealerInfo = UserInfoPrefs
				.getUserInfo(this);
		nameView.setText(dealerInfo.get("dealer_name").toString());
		// An empty string or the literal text null falls back to the launcher icon; any other
		// value goes to the shared ImageLoader with the application-wide display options.
		if (dealerInfo.get("dealer_image").equals("")
				|| dealerInfo.get("dealer_image").equals("null")) {
			avatarView.setImageResource(R.mipmap.ic_launcher);
		} else {
			ImageLoader.getInstance().displayImage(
					dealerInfo.get("dealer_image"),
					avatarView, MyApplication.displayOptions);
		}
		ratingBar.setMax(100);
		// The score is treated as a percentage and divided by 20 for the stars, e.g. 85 gives
		// 4.25, while the text shows the raw value as 85%.
		ratingBar.setRating(Float.parseFloat(dealerInfo
				.get("dealer_workerScore")) / 20);
		degreeView
				.setText("满意度："
						+ dealerInfo.get("dealer_workerScore") + "%");
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainInstance = this;
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		View view = navigationView.getHeaderView(0);
		avatarView = (ImageView) view.findViewById(R.id.navigation_header_avatar);
		nameView = (TextView) view.findViewById(R.id.navigation_header_name);
		ratingBar = (RatingBar) view.findViewById(R.id.menu_rb);
		degreeView = (TextView) view.findViewById(R.id.menu_degree);
		// Must follow the four lookups above, since loadDealerInfo writes straight into those
		// views.
		loadDealerInfo();
		navigationView.setNavigationItemSelectedListener(this);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tabLayout);
		tabLayout.addTab(tabLayout.newTab().setText("未接单"));
		tabLayout.addTab(tabLayout.newTab().setText("正在处理"));
		tabLayout.addTab(tabLayout.newTab().setText("交易完成"));
		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		setupViewPager();
		// setupWithViewPager refills the TabLayout from the adapter's page titles, replacing the
		// hand-added tabs with same-labelled ones that follow swipes.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	protected void onDestroy() {
		// The identity check stops a newer MainActivity, created before this one is destroyed,
		// from losing its reference.
		if (mainInstance == this) {
			mainInstance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs before onBackPressed and shows the exit dialog on every back press; with the drawer
		// closed, the key is consumed here, so the activity does not finish on its own.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// with the drawer open, the key goes on and onBackPressed closes it
			if (!((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int rId = item.getItemId();
		// MainMenuClickListener receives the tapped index, 0 to 2 in the order listed; other items
		// fall through to default handling.
		if (rId == R.id.action_add) {
			new AlertDialog.Builder(this)
					.setItems(new String[] { "快速发单", "工人抢单", "联系工人" },
							new MainMenuClickListener(this))
					.create().show();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}

/*
 * Shows the dealer's message records in a ListView filled page by page from the server, eight
 * records per request. It has pull-to-refresh and a tap-to-load-more footer. initView sets up the
 * list and requests page 0, while loadMore asks for the page after the current one. The refreshing
 * flag records which kind of load is pending, and replies go to MessageListCallback with this
 * activity.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.fastdev.adapter.BaseListAdapter;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends MyActivity {
	private ListView listView;
	SwipeRefreshLayout refreshLayout;
	TextView footerText;
	LinearLayout footerLoading;
	boolean refreshing;
	private List<Map<String, Object>> items;
	BaseListAdapter<Map<String, Object>> adapter;
	int page;
	int pageCount;

	/**
	 * Sends the dealer id from UserInfoPrefs plus the page index and size as strings, e.g.
	 * current=1 and size=8, to the servlet under MyApplication.SERVER.
	 */
	final void loadRecords(int page, int size) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "#selectRecord");
		map.put("dealerId",
				UserInfoPrefs.getUserInfoValue(MessageActivity.this,
						"dealer_id"));
		map.put("current", page + "");
		map.put("size", size + "");

		HttpHelper.request(
				MyApplication.SERVER + "/service/servlet.jspx",
				map, new MessageListCallback(MessageActivity.this));
	}

	private void initView() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.message_swipe);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		refreshLayout.setProgressViewEndTarget(true, 200);
		refreshLayout
				.setOnRefreshListener(new MessageRefreshListener(
						MessageActivity.this));
		listView = (ListView) findViewById(R.id.message_lstv);
		items = new ArrayList<Map<String, Object>>();
		adapter = new MessageListAdapter(this, MessageActivity.this,
				R.layout.layout_message_item, items);
		View footView = LayoutInflater.from(this).inflate(
				R.layout.layout_lstv_footer, null);
		footerText = (TextView) footView.findViewById(R.id.footer_view_load);
		footerLoading = (LinearLayout) footView
				.findViewById(R.id.footer_view_loading);
		footerText.setOnClickListener(new MessageLoadMoreClickListener(this));
		listView.addFooterView(footView);
		// The footer starts disabled with loading text so it cannot start a second request while
		// the first page is loading.
		footerText.setEnabled(false);
		footerText.setText("正在加载...");
		listView.setAdapter(adapter);
		page = 0;
		refreshing = true;
		loadRecords(page, 8);
	}

	/**
	 * Does not advance page itself: with page at 0 it requests page 1, and repeated calls ask for
	 * that same page until page changes. The footer text gives way to the spinner meanwhile.
	 */
	final void loadMore() {
		refreshing = false;
		footerText.setVisibility(View.GONE);
		footerLoading.setVisibility(View.VISIBLE);
		loadRecords(page + 1, 8);
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("消息中心");
		toolbar.setTitleTextColor(getResources().getColor(R.color.black));
		toolbar.setNavigationIcon(R.mipmap.ic_back);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new MessageBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initToolbar();
		initView();
	}
}

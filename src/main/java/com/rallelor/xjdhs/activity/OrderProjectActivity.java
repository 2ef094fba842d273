/*
 * Lists the dealer's project orders in pages of 8, with swipe-to-refresh and a tap-to-load-more
 * footer. The dealer is identified by the dealer_id saved in preferences. initViews builds the
 * swipe layout, adapter and footer, then fires the first loadOrders request for page 1.
 * loadNextPage switches the footer to its loading row and requests page pageIndex + 1. Replies go
 * to OrderProjectLoadCallback; refresh, footer taps and item clicks are handled by listener
 * objects holding this activity.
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

import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.jwenfeng.fastdev.http.HttpUtil;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderProjectActivity extends MyActivity {

    private ListView listView;

    private List<Map<String, Object>> orders;
    CommonAdapter<Map<String, Object>> adapter;

    /**
     * pageIndex starts at 0, and each request asks for page pageIndex + 1, so pages are numbered
     * from 1.
     */
    int pageIndex, pageCount;
    /**
     * True for the initial load, set false by loadNextPage; this tells the two kinds of load
     * apart.
     */
    boolean refreshing;
    TextView footerLoadText;
    LinearLayout footerLoadingView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Six labels in fixed order: index 0 is "未付款" and index 5 is "已评价".
     */
    String[] statusNames = new String[] {
            "未付款", "待分配", "待付进度款", "待付尾款", "待评价", "已评价"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_project);


        initToolbar();
        initViews();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("工程订单");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderProjectFinishListener(this));
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.order_project_swipe);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setProgressViewEndTarget(true, 200);
        swipeRefreshLayout.setOnRefreshListener(new OrderProjectRefreshListener(this));

        listView = (ListView) findViewById(R.id.order_project_lstv);

        // The adapter wraps this same list object, so rows are added by changing the list rather
        // than replacing it.
        orders = new ArrayList<>();

        adapter = new OrderProjectAdapter(this,
                this, R.layout.layout_order_project_item, orders);


        View footer = LayoutInflater.from(this).inflate(R.layout.layout_lstv_footer, null);
        footerLoadText = (TextView) footer.findViewById(R.id.footer_view_load);
        footerLoadingView = (LinearLayout) footer.findViewById(R.id.footer_view_loading);
        footerLoadText.setOnClickListener(new OrderProjectLoadMoreListener(this));
        // The footer is added before setAdapter, and with isSelectable false it is not treated as
        // a selectable list item.
        listView.addFooterView(footer, null, false);
        // The footer starts disabled, showing "正在加载...", so the first page cannot be requested
        // twice while its load is pending.
        footerLoadText.setEnabled(false);
        footerLoadText.setText("正在加载...");

        listView.setAdapter(adapter);

        pageIndex = 0;
        refreshing = true;
        // The first request is for page 1 with 8 rows per page.
        loadOrders(pageIndex + 1, 8);

        listView.setOnItemClickListener(new OrderProjectItemClickListener(this));
    }

    /**
     * Sends #selectOrder2 with the dealer id from preferences and the page number and size as
     * strings. No progress dialog is shown, and the reply goes to OrderProjectLoadCallback.
     */
    final void loadOrders(int currentPage, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectOrder2");
        String dealerId = PrefsUtil.get(this, "dealer_id");
        params.put("dealerId", dealerId);
        params.put("current", currentPage + "");
        params.put("size", pageSize + "");

        HttpUtil.request(MyApplication.SERVER + "/app/servlet.jspx", params, new OrderProjectLoadCallback(this));
    }

    /**
     * The tappable text is hidden and the loading row shown before the request goes out, so the
     * footer cannot be tapped again while a page is in flight.
     */
    final void loadNextPage() {
        refreshing = false;
        footerLoadText.setVisibility(View.GONE);
        footerLoadingView.setVisibility(View.VISIBLE);
        loadOrders(pageIndex + 1, 8);
    }
}

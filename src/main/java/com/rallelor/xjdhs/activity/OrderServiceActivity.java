/*
 * Lists service orders for the dealer whose id is stored in user preferences, eight per page, with
 * pull-to-refresh and a tap-to-load-more footer. initViews builds the list and adapter over
 * orderList and at once requests page 1. loadOrders posts the dealer id, page and size to the
 * server and leaves the results to OrderListCallback. currentPage and refreshing are
 * package-visible state; loadMore sets refreshing and asks for page currentPage + 1.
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
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceActivity extends MyActivity {

    /**
     * currentPage is the last page loaded, 0 before any; both request paths ask for currentPage +
     * 1.
     */
    int pageCount, currentPage;
    /**
     * True for the first load and false once loadMore runs; package visibility lets other classes
     * read it.
     */
    boolean refreshing;

    TextView footerLoadText;
    LinearLayout footerLoadingLayout;

    SwipeRefreshLayout swipeRefresh;
    private ListView listView;

    private List<Map<String, Object>> orderList;

    CommonAdapter<Map<String, Object>> adapter;

    String[] statusNames = new String[]{"待审核", "未接单", "进行中", "已完成"};

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.order_service_swipe);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setProgressViewEndTarget(true, 200);
        swipeRefresh.setOnRefreshListener(new OrderServiceRefreshListener(this));

        listView = (ListView) findViewById(R.id.order_service_lstv);
        orderList = new ArrayList<>();
        adapter = new OrderServiceAdapter(this, this, R.layout.layout_order_service_item, orderList);
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_lstv_footer, null);
        footerLoadText = (TextView) footer.findViewById(R.id.footer_view_load);
        footerLoadingLayout = (LinearLayout) footer.findViewById(R.id.footer_view_loading);
        footerLoadText.setOnClickListener(new OrderServiceLoadMoreListener(this));
        // Passing false for isSelectable keeps the footer from firing the item click listener. It
        // is added before setAdapter, which older Android versions require for a footer to show.
        listView.addFooterView(footer, null, false);
        // Disabled and showing loading text while the first page is fetched, so the footer cannot
        // start a second request.
        footerLoadText.setEnabled(false);
        footerLoadText.setText("正在加载...");
        listView.setAdapter(adapter);
        // With currentPage at 0, the call below requests page 1 with size 8.
        currentPage = 0;
        refreshing = true;
        loadOrders(currentPage + 1, 8);

        listView.setOnItemClickListener(new OrderServiceItemClickListener(this));

    }

    /**
     * Builds a fresh parameter map on each call; page and size go as text, so 2 and 8 become "2"
     * and "8".
     */
    final void loadOrders(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectOrder3");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("current", "" + page);
        params.put("size", "" + pageSize);
        HttpUtil.post(MyApplication.SERVER + "/api/servlet.jspx", params, new OrderListCallback(this));
    }

    /**
     * Hides the tap text and shows the loading layout, so the footer cannot be tapped again while
     * this request is pending, then asks for the next page.
     */
    final void loadMore() {
        refreshing = false;
        footerLoadText.setVisibility(View.GONE);
        footerLoadingLayout.setVisibility(View.VISIBLE);
        loadOrders(currentPage + 1, 8);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("维修订单");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);
        initToolbar();
        initViews();
    }

}

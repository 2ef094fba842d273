/*
 * Shows a paged, pull-to-refresh list of the dealer's orders with status 4. onCreateView builds
 * the swipe layout and then the list, and the list setup immediately requests page 1 with 8 orders
 * per page. Order3LoadCallback, Order3RefreshListener, Order3ItemClickListener,
 * Order3ButtonClickListener and Order3Adapter each get this fragment, through which they read and
 * set its package-visible paging state and footer views.
 */
package com.rallelor.xjdhs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Order3Fragment extends Fragment {

    SwipeRefreshLayout swipeRefresh;
    private ListView listView;
    private List<Map<String, Object>> orders;
    CommonAdapter<Map<String, Object>> adapter;
    /**
     * pageNo is the last 1-based page requested; the next page asked for is pageNo + 1.
     */
    int pageNo, pageCount;
    boolean loading;
    TextView footerText;
    LinearLayout footerLoading;

    /**
     * Hides the footer text, shows the loading row and requests the following page. pageNo itself
     * is not moved forward here.
     */
    final void loadMore() {
        loading = false;
        footerText.setVisibility(View.GONE);
        footerLoading.setVisibility(View.VISIBLE);
        loadOrders(pageNo + 1, 8);
    }

    private void initListView(View v) {
        listView = (ListView) v.findViewById(R.id.order3_lstv);

        orders = new ArrayList<>();
        adapter = new Order3Adapter(this, getActivity(), R.layout.layout_order3_item, orders);

        listView.setOnItemClickListener(new Order3ItemClickListener(this));

        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_lstv_footer, null);
        footerText = (TextView) footer.findViewById(R.id.footer_view_load);
        footerLoading = (LinearLayout) footer.findViewById(R.id.footer_view_loading);
        footerText.setOnClickListener(new Order3ButtonClickListener(this));
        // Added before setAdapter, as older ListView versions require, and marked unselectable so
        // the item click listener never sees the footer.
        listView.addFooterView(footer, null, false);
        footerText.setEnabled(false);
        footerText.setText("正在加载...");

        listView.setAdapter(adapter);

        // Starting at 0 makes the first request page 1; the disabled footer text shows loading
        // until the reply is handled.
        pageNo = 0;
        loading = true;
        loadOrders(pageNo + 1, 8);
    }

    private void initSwipeRefresh(View v) {
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.order3_swipe);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);

        int endOffset = 200;
        // The spinner comes to rest this many pixels down, scaling in as it appears.
        swipeRefresh.setProgressViewEndTarget(true, endOffset);

        swipeRefresh.setOnRefreshListener(new Order3RefreshListener(this));
    }

    /**
     * Queries selectOrder for status code 4 and the dealer id from user prefs; current is the
     * 1-based page. The pageNo parameter shadows the field, so paging state stays untouched.
     */
    public void loadOrders(int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<>();
        param.put("action", "#selectOrder");
        param.put("dealerId", UserInfoPrefs.getUserInfoValue(getActivity(), "dealer_id"));
        param.put("status", "4");
        param.put("current", "" + pageNo);
        param.put("size", "" + pageSize);

        HttpHelper.request(MyApplication.SERVER + "/api/servlet.jspx", param, new Order3LoadCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order3, null);

        initSwipeRefresh(v);
        initListView(v);

        return v;
    }
}

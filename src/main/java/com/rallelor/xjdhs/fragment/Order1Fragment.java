/*
 * Shows a paged, pull-to-refresh list of the dealer's orders with status 0 or 1, and lets them be
 * cancelled or paid. onCreateView registers a receiver for the pay broadcast action, then builds
 * the swipe layout and the list. Building the list asks loadOrders for page 1 in pages of 8. The
 * load, refresh, click and pay callbacks each receive this fragment, so they reach its
 * package-visible fields: orders via the adapter, pageNo, pageCount, loading and the footer views.
 * The receiver registered on creation is unregistered in onDestroy.
 */
package com.rallelor.xjdhs.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.alipay.AlipayHelper;
import com.rallelor.xjdhs.pay.WeChatPayHelper;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待支付
 */
public class Order1Fragment extends Fragment {

    SwipeRefreshLayout swipeRefresh;
    private ListView listView;
    private List<Map<String, Object>> orders;
    CommonAdapter<Map<String, Object>> adapter;
    /**
     * pageNo is the last page asked for in the server's 1-based paging, and the next request is
     * always pageNo + 1; this class only ever sets it to 0.
     */
    int pageNo, pageCount;
    boolean loading;
    LinearLayout footerLoading;
    TextView footerText;

    private AlipayHelper alipayHelper;
    private WeChatPayHelper wxPayHelper;
    SpotsDialog progressDialog;
    private BroadcastReceiver payReceiver = new PaySuccessReceiver(this);

    /**
     * Swaps the footer text for its loading row and asks for the page after pageNo. pageNo is read
     * here but not advanced, so calling again before it changes requests the same page.
     */
    final void loadMore() {
        loading = false;
        footerText.setVisibility(View.GONE);
        footerLoading.setVisibility(View.VISIBLE);
        loadOrders(pageNo + 1, 8);
    }

    private void initSwipeRefresh(View v) {
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.order1_swipe);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);

        // Pixel offset where the refresh spinner stops; true lets it scale in as it appears.
        int endOffset = 200;
        swipeRefresh.setProgressViewEndTarget(true, endOffset);

        swipeRefresh.setOnRefreshListener(new OrderRefreshListener(this));
    }

    private void initListView(View v) {
        listView = (ListView) v.findViewById(R.id.order1_lstv);

        orders = new ArrayList<>();
        adapter = new OrderListAdapter(this, getActivity(), R.layout.layout_order1_item, orders);

        listView.setOnItemClickListener(new Order1ItemClickListener(this));

        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_lstv_footer, null);
        footerText = (TextView) footer.findViewById(R.id.footer_view_load);
        footerLoading = (LinearLayout) footer.findViewById(R.id.footer_view_loading);
        footerText.setOnClickListener(new Order1ButtonClickListener(this));
        // The footer is added before setAdapter, which older ListView versions require. The false
        // flag makes it unselectable, so the item click listener skips it and only footerText's
        // own listener reacts.
        listView.addFooterView(footer, null, false);
        // Disabled, with loading text, while page 1 is in flight.
        footerText.setEnabled(false);
        footerText.setText("正在加载...");

        listView.setAdapter(adapter);

        // Paging starts at 0 so the first request is page 1.
        pageNo = 0;
        loading = true;
        loadOrders(pageNo + 1, 8);
    }

    public void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallelor.xjdhs.wxapi.WXPay");
        getActivity().registerReceiver(payReceiver, filter);
    }

    /**
     * The pageNo parameter shadows the field, so this method never changes the fragment's paging
     * state. It filters on status codes 0,1 for the dealer id stored in user prefs, and
     * Order1LoadCallback handles the reply.
     */
    public void loadOrders(int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<>();
        param.put("action", "#selectOrder");
        param.put("dealerId", UserInfoPrefs.getUserInfoValue(getActivity(), "dealer_id"));
        param.put("status", "0,1");
        param.put("current", "" + pageNo);
        param.put("size", "" + pageSize);

        HttpHelper.request(MyApplication.SERVER + "/api/servlet.jspx", param, new Order1LoadCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order1, null);

        //init receiver
        registerPayReceiver();

        initSwipeRefresh(v);
        initListView(v);


        return v;
    }


    /**
     * Sends status 6 for the order. The spinner dialog is created on first use, then reused, and
     * is shown before the request starts.
     */
    void cancelOrder(String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("action", "#updateOrderStatus");
        param.put("orderId", orderId);
        param.put("status", "6");

        if (progressDialog == null) {
            progressDialog = new SpotsDialog(getActivity());
        }
        progressDialog.show();

        HttpHelper.request(MyApplication.SERVER + "/api/servlet.jspx", param, new Order1CancelCallback(this));
    }

    /**
     * A new helper is built for each payment. The price becomes its decimal text, e.g. 12.5 gives
     * "12.5", which WeChatPayHelper turns into 1250 for total_fee.
     */
    void payWithWeChat(String orderId, double price) {
        wxPayHelper = new WeChatPayHelper(getActivity(), "订单支付", orderId, price + "", MyApplication.SERVER + "/api/wxpay/order.jsp");
        wxPayHelper.startPrepay();
    }

    /**
     * The Alipay helper is created once and reused; its order info is replaced on every call
     * before pay.
     */
    void payWithAlipay(String orderId, Double price) {
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(getActivity());
        }
        alipayHelper.setOrderInfo("订单支付", orderId, price + "", MyApplication.SERVER + "/api/alipay/order.jsp");
        alipayHelper.pay(new Order1PayCallback(this));
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, while getActivity still returns the host.
        getActivity().unregisterReceiver(payReceiver);

        super.onDestroy();
    }
}

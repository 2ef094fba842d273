/*
 * Paged list of all workers with pull-to-refresh and a load-more footer. bindViews sets up the
 * swipe layout, the adapter over the workers list and the footer, then requests the first page of
 * 8. Refresh and load-more both go through loadWorkers. The refreshing flag records which kind of
 * load was started, and WorkerListLoadCallback receives every reply. Tapping a worker is handled
 * by WorkerListItemClickListener.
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
import com.jwenfeng.fastdev.http.HttpClient;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerListActivity extends MyActivity {

    private ListView workerListView;
    private List<Map<String, Object>> workers;
    CommonAdapter<Map<String, Object>> workerAdapter;
    /**
     * Starts at 0. Both the initial load and loadNextPage request page + 1, and nothing in this
     * file changes page.
     */
    int page;
    int pageCount;
    /**
     * Set to true before the initial load and to false in loadNextPage. It records whether the
     * pending load is the first one or a next-page request.
     */
    boolean refreshing;
    TextView footerLoadText;
    LinearLayout footerLoadingView;
    SwipeRefreshLayout swipeRefresh;

    final void loadWorkers(int current, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectWorker");
        params.put("current", "" + current);
        params.put("size", "" + size);

        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new WorkerListLoadCallback(this));
    }

    private void bindViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.worker_list_swipe);
        // Four colors cycle in the refresh spinner, which is drawn large and ends 200 pixels down,
        // scaled by the first argument.
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setProgressViewEndTarget(true, 200);
        swipeRefresh.setOnRefreshListener(new WorkerListRefreshListener(this));

        workerListView = (ListView) findViewById(R.id.worker_list_lstv);
        workers = new ArrayList<>();
        workerAdapter = new WorkerListAdapter(this, this, R.layout.layout_worker_list_item, workers);
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_lstv_footer, null);
        footerLoadText = (TextView) footerView.findViewById(R.id.footer_view_load);
        footerLoadingView = (LinearLayout) footerView.findViewById(R.id.footer_view_loading);
        footerLoadText.setOnClickListener(new WorkerListLoadMoreListener(this));
        // The footer is added as not selectable, so tapping it does not fire the item click
        // listener.
        workerListView.addFooterView(footerView, null, false);
        // Starts disabled with the loading text, so the footer cannot send a second request before
        // the first reply arrives.
        footerLoadText.setEnabled(false);
        footerLoadText.setText("正在加载...");
        workerListView.setAdapter(workerAdapter);
        page = 0;
        refreshing = true;
        // The first request asks for page 1, because page + 1 is used while page is 0.
        loadWorkers(page + 1, 8);

        workerListView.setOnItemClickListener(new WorkerListItemClickListener(this));
    }

    /**
     * Marks the load as a next-page load, swaps the load text for the spinner, and asks for the
     * page after the current one.
     */
    final void loadNextPage() {
        refreshing = false;
        footerLoadText.setVisibility(View.GONE);
        footerLoadingView.setVisibility(View.VISIBLE);
        loadWorkers(page + 1, 8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("工人列表");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new WorkerListBackListener(this));

        // The toolbar is configured first; bindViews then starts the first network request.
        bindViews();
    }
}

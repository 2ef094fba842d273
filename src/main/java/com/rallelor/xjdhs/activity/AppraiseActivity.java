/*
 * Lists the dealer's appraisals in pages of 8, with pull-to-refresh and a load-more footer.
 * initView requests page 0 with refreshing set to true. The swipe gesture goes to
 * AppraiseRefreshListener and the footer link to AppraiseReloadListener, while
 * AppraiseLoadCallback receives each page. currentPage, refreshing, the footer views and the
 * adapter are package-private state that these classes, holding this activity, can read and
 * change.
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
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppraiseActivity extends MyActivity {

    private ListView listView;
    SwipeRefreshLayout refreshLayout;
    TextView loadMoreView;
    LinearLayout loadingView;
    /**
     * Tells a page reply whether it answers a first load or refresh (true) or a load-more request
     * (false); initView sets it to true and loadNextPage sets it to false.
     */
    boolean refreshing;
    private List<Map<String, Object>> items;
    CommonAdapter<Map<String, Object>> adapter;
    int currentPage;
    int pageCount;

    /**
     * Sends the page index and size as strings: page 2 with size 8 gives current=2 and size=8,
     * along with the stored dealer id.
     */
    final void loadPage(int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectNote");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("current", page + "");
        params.put("size", size + "");
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new AppraiseLoadCallback(this));
    }

    private void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.appraise_swipe);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // The pull-down spinner comes to rest 200 px from the top; true lets it scale as it moves.
        refreshLayout.setProgressViewEndTarget(true, 200);
        refreshLayout.setOnRefreshListener(new AppraiseRefreshListener(this));
        listView = (ListView) findViewById(R.id.appraise_lstv);
        items = new ArrayList<>();
        // The adapter is given the same list object held in items, so changes to that list appear
        // once the adapter is notified.
        adapter = new AppraiseAdapter(this, this, R.layout.layout_appraise_item, items);
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_lstv_footer, null);
        loadMoreView = (TextView) footView.findViewById(R.id.footer_view_load);
        loadingView = (LinearLayout) footView.findViewById(R.id.footer_view_loading);
        loadMoreView.setOnClickListener(new AppraiseReloadListener(this));
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        listView.addFooterView(footView);
        // The load-more link starts disabled and reads as loading while the first page is fetched.
        loadMoreView.setEnabled(false);
        loadMoreView.setText("正在加载...");
        listView.setAdapter(adapter);
        currentPage = 0;
        refreshing = true;
        loadPage(currentPage, 8);
    }

    final void loadNextPage() {
        refreshing = false;
        // Swaps the link for the spinner, so the link cannot be tapped again while this request
        // runs.
        loadMoreView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Requests currentPage + 1 without changing currentPage: with currentPage 0 it asks for
        // page 1, and currentPage is not advanced here.
        loadPage(currentPage + 1, 8);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的评价");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AppraiseCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        initToolbar();
        initView();
    }
}

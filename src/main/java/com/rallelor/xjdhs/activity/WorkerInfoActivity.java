/*
 * Profile page for one worker, with a paged list of that worker's appraisals. onCreate copies the
 * worker's fields from intent extras. bindViews then fills the header, sets up the list with a
 * load-more footer, and requests the first page of 8. WorkerInfoLoadCallback handles each
 * selectNote reply. The footer's WorkerInfoRefreshListener is wired to loadNextPage, which
 * requests the page after page. page and pageCount are shared fields, and nothing in this file
 * advances them after the first request.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jwenfeng.fastdev.adapter.CommonAdapter;
import com.jwenfeng.fastdev.http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerInfoActivity extends MyActivity {

    /**
     * All of these are read from intent extras in onCreate. workerSex and workerScore must hold
     * numbers, because bindViews parses them.
     */
    private String workerId;
    private String workerName;
    private String workerPhone;
    private String workerAddress;
    private String workerSex;
    private String workerScore;
    private String avatarUrl;

    private ImageView avatarView;
    private RatingBar ratingBar;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView sexView;

    private ScrollListView appraiseListView;
    /**
     * Backing list for appraiseAdapter. It starts empty, and the adapter reads whatever it holds.
     */
    private List<Map<String, Object>> appraises;
    CommonAdapter<Map<String, Object>> appraiseAdapter;
    int page;
    int pageCount;
    TextView footerLoadText;
    LinearLayout footerLoadingView;

    /**
     * Sends workerId with the page index and page size as strings. WorkerInfoLoadCallback receives
     * the reply.
     */
    private void loadAppraises(int current, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#selectNote");
        params.put("workerId", workerId);
        params.put("current", "" + current);
        params.put("size", "" + size);

        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new WorkerInfoLoadCallback(this));
    }

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.worker_info_iv);
        nameView = (TextView) findViewById(R.id.worker_info_name);
        ratingBar = (RatingBar) findViewById(R.id.worker_info_rb);
        phoneView = (TextView) findViewById(R.id.worker_info_phone);
        addressView = (TextView) findViewById(R.id.worker_info_address);
        sexView = (TextView) findViewById(R.id.worker_info_sex);

        nameView.setText(workerName);
        phoneView.setText("联系电话：" + workerPhone);
        addressView.setText("地址：" + workerAddress);
        // A value of "1" shows 女 and any other integer shows 男. A non-numeric value throws
        // NumberFormatException.
        sexView.setText("性别：" + (Integer.parseInt(workerSex) == 1 ? "女" : "男"));

        ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
        ratingBar.setMax(100);
        // 100 / 5 is integer division giving 20, so a score of "85" becomes a rating of 4.25.
        ratingBar.setRating(Float.parseFloat(workerScore) / (100 / 5));

        appraiseListView = (ScrollListView) findViewById(R.id.worker_info_appraise_lstv);
        appraises = new ArrayList<>();
        appraiseAdapter = new WorkerInfoAppraiseAdapter(this, this, R.layout.layout_appraise_item, appraises);
        // Inflated with no parent. The footer's load text acts as the load-more button, and
        // footerLoadingView is the spinner shown while a page loads.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_lstv_footer, null);
        footerLoadText = (TextView) footerView.findViewById(R.id.footer_view_load);
        footerLoadingView = (LinearLayout) footerView.findViewById(R.id.footer_view_loading);
        footerLoadText.setOnClickListener(new WorkerInfoRefreshListener(this));
        appraiseListView.addFooterView(footerView);
        // The button starts disabled and shows the loading text, so it cannot trigger a second
        // request while the first page is pending.
        footerLoadText.setEnabled(false);
        footerLoadText.setText("正在加载...");
        appraiseListView.setAdapter(appraiseAdapter);
        page = 0;
        // The first request asks for page index 0 with 8 items.
        loadAppraises(page, 8);
    }

    /**
     * Hides the load-more text and shows the spinner. It then asks for page + 1 without changing
     * page here.
     */
    final void loadNextPage() {
        footerLoadText.setVisibility(View.GONE);
        footerLoadingView.setVisibility(View.VISIBLE);
        loadAppraises(page + 1, 8);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("工人信息");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new WorkerInfoBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_info);

        Intent intent = getIntent();
        workerId = intent.getStringExtra("id");
        workerName = intent.getStringExtra("name");
        workerPhone = intent.getStringExtra("phone");
        workerAddress = intent.getStringExtra("address");
        workerSex = intent.getStringExtra("sex");
        workerScore = intent.getStringExtra("score");
        avatarUrl = intent.getStringExtra("image");

        initToolbar();
        bindViews();
    }
}

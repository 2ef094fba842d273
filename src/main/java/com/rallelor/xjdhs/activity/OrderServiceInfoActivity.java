/*
 * Shows one repair order fetched from the server by the id carried in the launching intent.
 * onCreate reads that id and sets up the toolbar, then initViews binds every view and calls
 * loadOrderDetail, which shows the loading dialog and posts the request with an OrderInfoCallback.
 * showOrderDetail needs orderData to be filled first. It builds a looping picture pager, fills the
 * order and worker text, and styles the status label. A status of 2 attaches a
 * CompleteOrderClickListener to that label, and completeOrder posts a status change to the same
 * servlet, reusing the one loading dialog.
 */
package com.rallelor.xjdhs.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jwenfeng.fastdev.cycleviewpager.CycleViewListener;
import com.jwenfeng.fastdev.cycleviewpager.CycleViewPager;
import com.jwenfeng.fastdev.cycleviewpager.ImageInfo;
import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.util.BannerViews;
import com.rallelor.xjdhs.util.DateUtils;
import com.rallelor.xjdhs.view.BannerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServiceInfoActivity extends MyActivity {

    private TextView orderNameText;
    private TextView orderPriceText;
    private TextView orderDateText;
    private TextView orderTimeText;
    private TextView orderAddressText;
    private TextView orderRemarkText;
    private TextView orderSubmitView;
    private TextView orderStatusView;

    private LinearLayout workerInfoLayout;
    private TextView workerNameText;
    private TextView workerPhoneText;
    private TextView workerScoreText;
    private TextView workerAddressText;
    private String orderId;

    /**
     * Order fields keyed by server field names. It must be set before showOrderDetail runs. Each
     * key read there must hold a non-null value because toString is called on it, except
     * worker_id, whose null only hides the worker panel.
     */
    Map<String, Object> orderData;

    CycleViewPager cycleViewPager;
    /**
     * Pages handed to the pager; cleared and rebuilt on every showOrderDetail call, together with
     * pictures.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<ImageInfo> pictures = new ArrayList<>();
    /**
     * Built once with this activity and passed to the pager in setData each time the pictures are
     * rebuilt.
     */
    private CycleViewListener pageChangeListener = new ImagePreviewClickListener(this);

    /**
     * Created by whichever request runs first, then reused by both loadOrderDetail and
     * completeOrder.
     */
    SpotsDialog loadingDialog;

    /**
     * Returns a full-size image view that ImageLoader fills asynchronously from the URL, using the
     * app-wide display options.
     */
    BannerImageView createPreviewView(String imageUrl) {
        BannerImageView mImageView = new BannerImageView(OrderServiceInfoActivity.this);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(imageUrl, mImageView, MyApplication.displayOptions);
        return mImageView;
    }

    private void initViews() {
        // The pager is a fragment, so it is found through the fragment manager rather than
        // findViewById.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.order_service_info_vp);
        orderNameText = (TextView) findViewById(R.id.order_service_info_order_name);
        orderPriceText = (TextView) findViewById(R.id.order_service_info_order_price);
        orderDateText = (TextView) findViewById(R.id.order_service_info_order_date);
        orderTimeText = (TextView) findViewById(R.id.order_service_info_order_time);
        orderAddressText = (TextView) findViewById(R.id.order_service_info_order_address);
        orderRemarkText = (TextView) findViewById(R.id.order_service_info_order_remark);
        orderSubmitView = (TextView) findViewById(R.id.order_service_info_order_submit);

        workerInfoLayout = (LinearLayout) findViewById(R.id.order_service_info_worker_info);
        workerNameText = (TextView) findViewById(R.id.order_service_info_worker_name);
        workerPhoneText = (TextView) findViewById(R.id.order_service_info_worker_phone);
        workerScoreText = (TextView) findViewById(R.id.order_service_info_worker_score);
        workerAddressText = (TextView) findViewById(R.id.order_service_info_worker_address);

        orderStatusView = (TextView) findViewById(R.id.order_service_info_order_submit);

        // Called last, after every view field has been assigned.
        loadOrderDetail();
    }

    /**
     * Posts the action name, the order id from the intent and a fixed type value to the servlet.
     * The dialog is shown before the request goes out.
     */
    final void loadOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#selectOrderById");
        params.put("id", orderId);
        params.put("type", "3");
        if (null == loadingDialog) {
            loadingDialog = new SpotsDialog(OrderServiceInfoActivity.this);
        }
        loadingDialog.show();
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new OrderInfoCallback(this));
    }

    final void showOrderDetail() {
        // The picture field is a comma-separated URL list, so "a.jpg,b.jpg" yields two ImageInfo
        // entries. The first and last entries are read below, so at least one is needed.
        String pictureUrls = orderData.get("picture").toString();
        String[] splitUrls = pictureUrls.split(",");
        pictures.clear();
        imageViews.clear();
        for (int i = 0; i < splitUrls.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setUrl(splitUrls[i]);
            pictures.add(info);
        }

        // The last and first images are added again at both ends so the pager can loop.
        imageViews.add(BannerViews.createBannerView(OrderServiceInfoActivity.this, pictures.get(pictures.size() - 1).getUrl()));
        // For pictures A, B and C the pages become C, A, B, C, A: five views for three pictures,
        // with the real pages in the middle.
        for (int i = 0; i < pictures.size(); i++) {
            imageViews.add(BannerViews.createBannerView(OrderServiceInfoActivity.this, pictures.get(i).getUrl()));
        }

        imageViews.add(BannerViews.createBannerView(OrderServiceInfoActivity.this, pictures.get(0).getUrl()));
        // Cycle mode matches the padded page list built above. Once start is called, pages advance
        // on a 4000 ms interval.
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(imageViews, pictures, pageChangeListener);
        cycleViewPager.setAutoPlay(true);
        cycleViewPager.setInterval(4000);
        cycleViewPager.start();

        orderNameText.setText(orderData.get("order3_name").toString());
        orderDateText.setText("维修时间：" + orderData.get("order3_date").toString());
        orderPriceText.setText("预计价格：¥" + orderData.get("order3_price").toString());
        orderAddressText.setText("维修地址：" + orderData.get("order3_address").toString());
        orderRemarkText.setText("备注：" + orderData.get("order3_remark").toString());
        // order3_time is parsed as a long timestamp and formatted with the pattern yyyy-MM-dd
        // HH:mm. A non-numeric value throws NumberFormatException.
        orderTimeText.setText(DateUtils.formatTime(Long.parseLong(orderData.get("order3_time").toString()), "yyyy-MM-dd HH:mm"));

        // A missing or null worker_id hides the whole worker panel. Otherwise all four worker
        // fields must be present.
        if (orderData.get("worker_id") == null) {
            workerInfoLayout.setVisibility(View.GONE);
        } else {
            workerInfoLayout.setVisibility(View.VISIBLE);
            workerNameText.setText("工人姓名：" + orderData.get("worker_name").toString());
            workerPhoneText.setText("联系方式：" + orderData.get("worker_phone").toString());
            // The score is shown as a percentage by appending a percent sign, so 95 displays as
            // 95%.
            workerScoreText.setText("满意度：" + orderData.get("worker_userScore").toString() + "%");
            workerAddressText.setText("地址：" + orderData.get("worker_address").toString());
        }

        // Status 1 and 3 get a grey background and no listener, while 2 gets the main colour and a
        // click listener. Any other value leaves the label as it was.
        int status = Integer.parseInt(orderData.get("order3_status").toString());
        switch (status) {
            case 1:
                orderStatusView.setText("等待接单");
                orderStatusView.setBackgroundColor(Color.parseColor("#cccccc"));
                break;
            case 2:
                orderStatusView.setText("完成订单");
                orderStatusView.setBackgroundColor(getResources().getColor(R.color.main));
                orderStatusView.setOnClickListener(new CompleteOrderClickListener(this));
                break;
            case 3:
                orderStatusView.setText("已完成");
                orderStatusView.setBackgroundColor(Color.parseColor("#cccccc"));
                break;
        }
    }

    /**
     * Posts the order id with status 3 to the same servlet used for loading. The loading dialog is
     * created if no earlier request made it, and the reply goes to a CompleteOrderCallback.
     */
    final void completeOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#updateOrder3Status");
        params.put("order3Id", orderId);
        params.put("status", "3");
        if (null == loadingDialog) {
            loadingDialog = new SpotsDialog(OrderServiceInfoActivity.this);
        }
        loadingDialog.show();
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new CompleteOrderCallback(this));
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("维修订单详情");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OrderInfoBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_info);

        // Read before initViews, because loadOrderDetail sends it. It is null when the intent has
        // no orderId extra.
        orderId = getIntent().getStringExtra("orderId");

        initToolbar();
        initViews();
    }
}

/*
 * Collects four star ratings and a written review for a project order and posts them to the
 * server. onCreate reads the order and worker ids from the launching intent, then binds the
 * toolbar and the views, building the submit button's listener with this activity. submitAppraise
 * checks the inputs in a fixed order and stops at the first problem with a toast. Only when every
 * rating is non-zero and the text is non-empty does it build the request and show the progress
 * dialog, leaving the response to OrderProjectAppraiseCallback.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.jwenfeng.fastdev.http.HttpUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;
import com.rallelor.xjdhs.util.EmptyChecker;

import java.util.HashMap;

public class OrderProjectAppraiseActivity extends MyActivity {

    private RatingBar ratingWorker, ratingProgress, ratingQuality, ratingCooperation;
    private EditText contentEdit;
    private Button submitButton;

    private String orderId, workerId;

    private void initViews() {
        ratingWorker = (RatingBar) findViewById(R.id.order_project_appraise_rb1);
        ratingProgress = (RatingBar) findViewById(R.id.order_project_appraise_rb2);
        ratingQuality = (RatingBar) findViewById(R.id.order_project_appraise_rb3);
        ratingCooperation = (RatingBar) findViewById(R.id.order_project_appraise_rb4);
        contentEdit = (EditText) findViewById(R.id.order_project_appraise_content);
        submitButton = (Button) findViewById(R.id.order_project_appraise_submit);
        submitButton.setOnClickListener(new OrderProjectAppraiseSubmitListener(this));
    }

    /**
     * Created on the first valid submission and reused after that; package visibility lets other
     * classes in this package reach it.
     */
    SpotsDialog progressDialog;

    /**
     * Package-private, unlike the init methods, so classes in this package can call it. Each
     * branch shows one toast and ends, so a form with two gaps reports only the first one.
     */
    final void submitAppraise() {
        // A RatingBar the user never touched reports 0, which counts here as not rated.
        if (ratingWorker.getRating() == 0) {
            ToastUtil.show(this, "请对工人素质评分");
        } else if (ratingProgress.getRating() == 0) {
            ToastUtil.show(this, "请对安装进度评分");
        } else if (ratingQuality.getRating() == 0) {
            ToastUtil.show(this, "请对安装质量评分");
        } else if (ratingCooperation.getRating() == 0) {
            ToastUtil.show(this, "请对积极配合度评分");
        } else if (EmptyChecker.isEmpty(contentEdit)) {
            ToastUtil.show(this, "请输入评价内容");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "#insertNote2");
            params.put("order2Id", orderId);
            params.put("workerId", workerId);
            // dealerId comes from the stored user preferences, not from the intent.
            params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
            // star ratings (0-5) are sent as scores out of 100
            params.put("score1", "" + ratingWorker.getRating() * 20);
            // getRating returns a float, so 3.5 stars gives 3.5 * 20 = 70.0 and the sent text is
            // "70.0", not "70".
            params.put("score2", "" + ratingProgress.getRating() * 20);
            params.put("score3", "" + ratingQuality.getRating() * 20);
            params.put("score4", "" + ratingCooperation.getRating() * 20);
            params.put("content", contentEdit.getText().toString());
            if (progressDialog == null) {
                progressDialog = new SpotsDialog(this);
            }
            progressDialog.show();
            HttpUtil.post(MyApplication.SERVER + "/api/servlet.jspx", params, new OrderProjectAppraiseCallback(this));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("评价");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OrderProjectAppraiseFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initToolbar and initViews, whose findViewById calls would otherwise
        // find no views.
        setContentView(R.layout.activity_order_project_appraise);
        Intent intent = getIntent();
        // Read once here and sent unchanged with the review; a missing extra leaves the field
        // null, which HashMap accepts.
        orderId = intent.getStringExtra("orderId");
        workerId = intent.getStringExtra("workerId");
        initToolbar();
        initViews();

    }

}

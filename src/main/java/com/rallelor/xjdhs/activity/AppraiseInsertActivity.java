/*
 * Lets the user rate an order's worker and write a comment. onCreate reads orderId and the worker
 * id (extra "id") from the launching intent. The submit listener calls submitAppraise, which
 * checks the inputs, shows a progress dialog and posts an #insertNote request that
 * AppraiseInsertCallback handles.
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

public class AppraiseInsertActivity extends MyActivity {

    private RatingBar ratingBar;
    private EditText contentEdit;
    private Button submitButton;

    private String orderId, workerId;

    SpotsDialog progressDialog;

    private void initViews() {
        ratingBar = (RatingBar) findViewById(R.id.appraise_insert_rb);
        contentEdit = (EditText) findViewById(R.id.appraise_insert_content);
        submitButton = (Button) findViewById(R.id.appraise_insert_submit);
        submitButton.setOnClickListener(new AppraiseInsertSubmitListener(this));
    }

    final void submitAppraise() {
        // A rating of zero means no stars were chosen. This check comes before the text check, so
        // each tap shows only one prompt.
        if (ratingBar.getRating() == 0) {
            ToastUtil.show(this, "请评分");
        } else if (EmptyChecker.isEmpty(contentEdit)) {
            ToastUtil.show(this, "请输入评价内容");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "#insertNote");
            params.put("orderId", orderId);
            params.put("workerId", workerId);
            params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
            // The score is the rating times 20: 4 stars give 80.0 and 3.5 give 70.0. getRating
            // returns a float, so the string keeps its decimal part.
            params.put("score", "" + ratingBar.getRating() * 20);
            params.put("content", contentEdit.getText().toString());
            // The dialog is created on the first submit and reused afterwards.
            if (progressDialog == null) {
                progressDialog = new SpotsDialog(this);
            }
            progressDialog.show();
            HttpUtil.post(MyApplication.SERVER + "/api/servlet.jspx", params, new AppraiseInsertCallback(this));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("评价");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AppraiseInsertCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_insert);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // The worker id arrives under the extra "id"; either id is null if the starting intent did
        // not supply it.
        workerId = intent.getStringExtra("id");
        initToolbar();
        initViews();
    }
}

/*
 * Sends user feedback. The submit button's AdviceSubmitListener calls submit, which posts the
 * typed text, the stored dealer id and the action #insertAdvice to the service servlet;
 * AdviceSubmitCallback handles the reply. The toolbar's back arrow goes to AdviceCloseListener.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.jwenfeng.fastdev.http.HttpClient;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class AdviceActivity extends MyActivity {

    EditText contentEdit;
    private Button submitButton;

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.advice_content);
        submitButton = (Button) findViewById(R.id.advice_submit);
        submitButton.setOnClickListener(new AdviceSubmitListener(this));
    }

    /**
     * Package-private so the submit listener in this package can call it; the content is sent as
     * typed, including empty text, because no check is made here.
     */
    final void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "#insertAdvice");
        // The dealer id comes from the saved user info preferences under the dealer_id key.
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("content", contentEdit.getText().toString());
        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new AdviceSubmitCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("意见反馈");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AdviceCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        initToolbar();
        initViews();
    }
}

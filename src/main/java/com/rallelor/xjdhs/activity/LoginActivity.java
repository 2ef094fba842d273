/*
 * Logs a user in with phone and password. The submit, register and forgot views each get a
 * listener holding this activity. submitLogin validates the input, shows a progress dialog and
 * posts the phone and hashed password to the server, with a callback that also receives this
 * activity.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.security.Hasher;
import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends MyActivity {

    EditText phoneInput;
    EditText passwordInput;
    TextView submitButton;

    SpotsDialog progressDialog;

    Map<String, String> userInfo;

    private void bindViews() {
        phoneInput = (EditText) findViewById(R.id.login_phone);
        passwordInput = (EditText) findViewById(R.id.login_password);
        submitButton = (TextView) findViewById(R.id.login_submit);
        submitButton.setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.login_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.login_forgot).setOnClickListener(new ForgotClickListener(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("登录");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(toolbar);
    }

    /**
     * Checks run in this order: phone non-empty, phone exactly 11 characters after trimming,
     * password non-empty. The first failure shows a toast and returns before any dialog or
     * request.
     */
    final void submitLogin() {
        if (phoneInput.getText() == null || phoneInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (phoneInput.getText().toString().trim().length() != 11) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (passwordInput.getText() == null || passwordInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Created on first use and reused on later attempts. This class shows it but never
        // dismisses it.
        if (progressDialog == null)
            progressDialog = new SpotsDialog(this);
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("action", "#loginDealer");
        params.put("phone", phoneInput.getText().toString());
        // Hashed with Hasher so the plain password never enters the request parameters.
        params.put("password", new Hasher().hash(passwordInput.getText().toString()));
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new LoginCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initToolbar();
        bindViews();
    }
}

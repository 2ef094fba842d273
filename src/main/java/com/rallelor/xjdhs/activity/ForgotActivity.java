/*
 * Resets a password through phone verification. Tapping the get-code view validates the phone,
 * starts a two-minute countdown, sends a code request and disables the view. Tapping submit
 * validates phone, code and password, then posts the phone, the code and the hashed password to
 * the server. Responses go to callback objects that are given this activity, and the toolbar's
 * back icon is handled by a listener given it too.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.security.Hasher;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgotActivity extends MyActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    TextView getCodeView;
    private TextView submitButton;

    private CountDownTimer countDownTimer;

    private void bindViews() {
        phoneInput = (EditText) findViewById(R.id.forgot_phone);
        codeInput = (EditText) findViewById(R.id.forgot_code);
        passwordInput = (EditText) findViewById(R.id.forgot_password);
        getCodeView = (TextView) findViewById(R.id.forgot_get_code);
        getCodeView.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.forgot_submit);
        submitButton.setOnClickListener(this);
        // 120000 ms in total with 1000 ms ticks gives 120 ticks over two minutes. The same timer
        // object is started again on every later code request.
        countDownTimer = new ForgotCodeCountDownTimer(this, 120000L, 1000L);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("忘记密码");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ForgotBackClickListener(this));
    }

    /**
     * Checks only that the trimmed text is non-empty and exactly 11 characters long. For example,
     * " 12345678901 " trims to 11 characters and passes. The first failing check shows a toast and
     * returns false.
     */
    private boolean checkPhone() {
        if (phoneInput.getText() == null || phoneInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (phoneInput.getText().toString().trim().length() != 11) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void resetPassword() {
        if (!checkPhone())
            return;

        // Code and password are only checked for being non-empty after trimming. Each failure
        // shows a toast and sends nothing.
        if (codeInput.getText() == null || codeInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (passwordInput.getText() == null || passwordInput.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "#forgetDealerPassword");
        params.put("phone", phoneInput.getText().toString());
        params.put("code", codeInput.getText().toString());
        // The password is hashed with Hasher before it goes into the parameters, so the plain text
        // is not among them.
        params.put("password", new Hasher().hash(passwordInput.getText().toString()));
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new ResetPasswordCallback(this));
    }

    /**
     * Does no validation of its own; onClick runs checkPhone before calling it.
     */
    private void requestCode() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "code");
        params.put("project", "shifuhelp");
        params.put("phone", phoneInput.getText().toString());
        params.put("version", "1");
        HttpHelper.request(MyApplication.SERVER + "/projects/demo/common_servlet.jspx", params, new ForgotSendCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_get_code:
                if (!checkPhone())
                    return;
                // The countdown, the request and the disabling all happen before any response
                // arrives. Nothing in this class enables getCodeView again.
                countDownTimer.start();
                requestCode();
                getCodeView.setEnabled(false);
                break;
            case R.id.forgot_submit:
                resetPassword();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        initToolbar();
        bindViews();
    }
}

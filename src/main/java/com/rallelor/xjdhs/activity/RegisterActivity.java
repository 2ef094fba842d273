/*
 * Registers an account from a phone number, an SMS code and a password. The get-code button checks
 * the phone, starts a 120-second countdown, requests a code and disables itself. Submit checks all
 * three inputs and then posts the registration with the password hashed. Replies go to
 * SendCodeCallback2 and RegisterCallback. The timer is created in initButtons and cancelled in
 * onDestroy.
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

public class RegisterActivity extends MyActivity implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    TextView getCodeButton;
    private TextView submitButton;

    private CountDownTimer countDownTimer;

    private void initInputs() {
        phoneInput = (EditText) findViewById(R.id.register_phone);
        codeInput = (EditText) findViewById(R.id.register_code);
        passwordInput = (EditText) findViewById(R.id.register_password);
    }

    private void initButtons() {
        getCodeButton = (TextView) findViewById(R.id.register_get_code);
        getCodeButton.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.register_submit);
        submitButton.setOnClickListener(this);
        // Runs for 120000 ms and ticks every 1000 ms, which gives about 120 ticks. The timer is
        // given this activity.
        countDownTimer = new RegisterCountDownTimer(this, 120000L, 1000L);
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("注册");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(mToolbar);
        mToolbar.setNavigationOnClickListener(new RegisterBackClickListener(this));
    }

    private void register() {
        // Checks run in a fixed order: phone empty, phone length, code empty, password empty. The
        // first failure shows a toast and returns before any request is sent.
        if (phoneInput.getText() == null || phoneInput.getText().toString().trim().equals("")) {
            Toast.makeText(RegisterActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the trimmed length is checked, so any 11 characters pass, digits or not.
        if (phoneInput.getText().toString().trim().length() != 11) {
            Toast.makeText(RegisterActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (codeInput.getText() == null || codeInput.getText().toString().trim().equals("")) {
            Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (passwordInput.getText() == null || passwordInput.getText().toString().trim().equals("")) {
            Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "#registerDealer");
        params.put("phone", phoneInput.getText().toString());
        params.put("code", codeInput.getText().toString());
        // The password is sent only as the Hasher digest of the untrimmed input.
        params.put("password", new Hasher().hash(passwordInput.getText().toString()));
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new RegisterCallback(this));
    }

    /**
     * Posts to a shared servlet path that differs from the registration one, with fixed project
     * and version values. It does no checks itself and relies on onClick having validated the
     * phone.
     */
    private void requestCode() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "code");
        params.put("project", "shifuhelp");
        params.put("phone", phoneInput.getText().toString());
        params.put("version", "1");
        HttpHelper.request(MyApplication.SERVER + "/projects/demo/common_servlet.jspx", params, new SendCodeCallback2(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_code:
                if (phoneInput.getText() == null || phoneInput.getText().toString().trim().equals("")) {
                    Toast.makeText(RegisterActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (phoneInput.getText().toString().trim().length() != 11) {
                    Toast.makeText(RegisterActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The timer starts, the request is sent and the button is disabled, all before any
                // reply can arrive.
                countDownTimer.start();
                requestCode();
                getCodeButton.setEnabled(false);

                break;
            case R.id.register_submit:
                register();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initToolbar();
        initInputs();
        initButtons();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer stops ticking once the activity is gone. initButtons always
        // assigns it during onCreate.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

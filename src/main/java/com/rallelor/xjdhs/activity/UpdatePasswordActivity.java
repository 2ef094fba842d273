/*
 * Screen where a dealer changes their password. onCreate builds the toolbar, binds the old, new
 * and confirm fields, and attaches the forgot-password and submit listeners. submitPasswordChange
 * checks the input locally, stopping at the first failing check with a toast. It then posts a
 * reset request carrying the encrypted old and new passwords and the dealer id from UserInfoPrefs.
 * UpdatePasswordCallback receives the reply.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import com.jwenfeng.fastdev.http.HttpClient;
import com.jwenfeng.fastdev.util.Encryptor;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends MyActivity {

    private EditText oldPasswordView;
    private EditText newPasswordView;
    private EditText confirmPasswordView;

    private void bindViews() {
        oldPasswordView = (EditText) findViewById(R.id.update_password_old);
        newPasswordView = (EditText) findViewById(R.id.update_password_new);
        confirmPasswordView = (EditText) findViewById(R.id.update_password_confirm);
    }

    private void setListeners() {
        findViewById(R.id.update_password_forgot).setOnClickListener(new UpdatePasswordForgotListener(this));

        findViewById(R.id.update_password_submit).setOnClickListener(new UpdatePasswordSubmitListener(this));
    }

    /**
     * 修改密码
     */
    final void submitPasswordChange() {
        // The typed old password is encrypted before comparing because it is matched against the
        // dealer_password value stored in UserInfoPrefs. A mismatch stops here, before any network
        // request is made.
        String oldPassword = new Encryptor().encrypt(oldPasswordView.getText().toString());
        if (!oldPassword.equals(UserInfoPrefs.getUserInfoValue(this, "dealer_password"))) {
            Toast.makeText(this, "原密码不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Because of trim, a field holding only spaces counts as empty.
        if (newPasswordView.getText().toString().trim().equals("") || newPasswordView.getText() == null) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (confirmPasswordView.getText().toString().trim().equals("") || confirmPasswordView.getText() == null) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields are trimmed before comparison, so "abc " and "abc" match. On a mismatch the
        // confirm field also shows an inline error next to the toast.
        if (!newPasswordView.getText().toString().trim().equals(confirmPasswordView.getText().toString().trim())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            confirmPasswordView.setError("两次密码不一致！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Every request in these screens posts to the same servlet path, and the action value
        // selects the server operation.
        params.put("action", "#resetDealerPassword");
        params.put("dealerId", UserInfoPrefs.getUserInfoValue(this, "dealer_id"));
        params.put("oldPassword", oldPassword);
        // The value sent is encrypted from the untrimmed confirm text. Leading or trailing spaces
        // that passed the trimmed checks above are therefore part of the new password.
        String password = new Encryptor().encrypt(confirmPasswordView.getText().toString());
        params.put("password", password);

        HttpClient.request(MyApplication.SERVER + "/service/servlet.jspx", params, new UpdatePasswordCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("修改密码");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new UpdatePasswordBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        // The toolbar is built before bindViews and setListeners, which only look up the form
        // fields and buttons.
        initToolbar();
        bindViews();
        setListeners();
    }
}

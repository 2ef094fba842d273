/*
 * Handles the login reply for LoginActivity. A reply of "no" or "[]" means bad credentials. Any
 * other reply is taken as success: the typed phone and password are saved, the first user record
 * is stored and read back into activity.userInfo, and its dealer_certificate value picks the next
 * step. The progress dialog is closed at the end of onResponse.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.prefs.LoginPrefs;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.Map;

import org.json.JSONException;

// 登录
  class LoginCallback extends ResultCallback<String> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
      activity.progressDialog.dismiss();
      LogUtil.d(e.getMessage());
      ToastUtil.show(activity, R.string.intent_error);
    }

    @Override
    public void onResponse(String response) {
      Log.e("LoginActivity", response);
      // Only these two exact replies count as a failed login; every other reply is handled as a
      // user list.
      if (response.equals("no") || response.equals("[]")) {
        Toast.makeText(activity, "登录失败,用户名或密码错误", Toast.LENGTH_SHORT).show();
      } else {
        String mobile = activity.phoneInput.getText().toString();
        String pwd = activity.passwordInput.getText().toString();
        // Credentials are saved before the reply is parsed, so they are stored even when parsing
        // fails.
        LoginPrefs.saveLogin(activity, mobile, pwd);
        // If parsing fails, the save is skipped but userInfo is still read from preferences below.
        try {
          Map<String, Object> info = JsonUtil.toList(response).get(0);
          UserInfoPrefs.saveUserInfo(activity, info);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        activity.userInfo = UserInfoPrefs.getUserInfo(activity);

        // Values 0 (not submitted) and 3 (rejected) both open AuditingActivity with dealer_id.
        // Value 1 (pending) only shows a toast. Value 2 (approved) registers the push alias and
        // opens MainActivity. Any other value does nothing beyond closing the dialog.
        String certificate = activity.userInfo.get("dealer_certificate");
        switch (certificate) {
          case "0":
            Toast.makeText(activity, "资料未提交！请审核", Toast.LENGTH_SHORT).show();
            Intent auditingIntent = new Intent(activity, AuditingActivity.class);
            auditingIntent.putExtra("id", activity.userInfo.get("dealer_id").toString());
            activity.startActivity(auditingIntent);
            break;
          case "1":
            Toast.makeText(activity, "正在审核，请耐心等待", Toast.LENGTH_SHORT).show();
            break;
          case "2":
            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
            // The JPush alias is the stored dealer_id with no tags, so pushes can be addressed to
            // this dealer.
            JPushInterface.setAliasAndTags(activity, UserInfoPrefs.getUserInfoValue(activity, "dealer_id"), null);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // Only the approved path finishes the login screen; the other cases leave it open
            // behind any screen they start.
            activity.finish();
            break;
          case "3":
            Toast.makeText(activity, "审核失败，请重新提交资料", Toast.LENGTH_SHORT).show();
            Intent resubmitIntent = new Intent(activity, AuditingActivity.class);
            resubmitIntent.putExtra("id", activity.userInfo.get("dealer_id").toString());
            activity.startActivity(resubmitIntent);
            break;
        }
      }
      activity.progressDialog.dismiss();
    }
  }

/*
 * Routes the startup auto-login reply: failed requests, refused credentials and unreadable replies
 * go to the login screen, while a readable user record is routed by its dealer_certificate value
 * to the login, auditing or main screen. The startup activity is finished in each of these handled
 * branches, so back does not return to it.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class LoginCallback2 extends ResultCallback<String> {
    private final StartupActivity activity;

    LoginCallback2(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        // A failed request shows the network error and falls back to manual login.
        ToastUtil.show(activity, R.string.intent_error);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void onResponse(String loginData) {
        // These three replies mean the login was refused; any other text is parsed as a JSON list
        // of users.
        if (loginData.equals("no") || loginData.equals("[]") || loginData.equals("")) {
            ToastUtil.show(activity, "用户名或密码错误！");
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else {
            try {
                List<Map<String, Object>> users = JsonUtil.toList(loginData);
                // Only the first user is read; "[]" has already been excluded above.
                Map<String, Object> userInfoMap = users.get(0);

                int certificate = Integer.parseInt(userInfoMap.get("dealer_certificate").toString());

                // Values other than 0 to 3 match no case, so no screen is opened and the startup
                // activity stays.
                switch (certificate) {
                    case 0:
                        Toast.makeText(activity, "资料未提交！请审核", Toast.LENGTH_SHORT).show();
                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        Intent auditingIntent = new Intent(activity, AuditingActivity.class);
                        auditingIntent.putExtra("id", userInfoMap.get("dealer_id").toString());
                        // startActivities puts the auditing screen on top of login, so backing out
                        // of auditing lands on login; the dealer id travels along as "id".
                        activity.startActivities(new Intent[]{loginIntent, auditingIntent});
                        activity.finish();
                        break;
                    case 1:
                        Toast.makeText(activity, "正在审核，请耐心等待", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        break;
                    case 2:
                        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                        // The push alias comes from the dealer_id saved in user prefs, not from
                        // this reply, and tags are left null.
                        JPushInterface.setAliasAndTags(activity, UserInfoPrefs.getUserInfoValue(activity, "dealer_id"), null);
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        break;
                    case 3:
                        Toast.makeText(activity, "审核失败，请重新提交资料", Toast.LENGTH_SHORT).show();
                        Intent backToLogin = new Intent(activity, LoginActivity.class);
                        Intent resubmitIntent = new Intent(activity, AuditingActivity.class);
                        resubmitIntent.putExtra("id", userInfoMap.get("dealer_id").toString());
                        // Same two-screen stack as case 0, sending the user to resubmit their
                        // details.
                        activity.startActivities(new Intent[]{backToLogin, resubmitIntent});
                        activity.finish();
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // An unreadable reply falls back to the login screen, as a failed request does.
                ToastUtil.show(activity, R.string.intent_error);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        }
    }
}

/*
 * Handles the server's reply after an avatar change. An exact "ok" shows a success toast and calls
 * loadDealerInfo, so the screen reloads the profile from the server. Any other text shows a
 * failure toast, and a network error shows the shared intent_error string.
 */
package com.rallelor.xjdhs.activity;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;

class UserInfoAvatarUpdateCallback extends ResultCallback<String> {

    private final UserInfoActivity activity;

    UserInfoAvatarUpdateCallback(UserInfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request request, Exception e) {

        ToastUtil.show(activity, R.string.intent_error);

    }

    @Override
    public void onResponse(String response) {

        LogUtil.d(response);

        if (response.equals("ok")) {

            Toast.makeText(activity, "修改头像成功", Toast.LENGTH_SHORT).show();
            activity.loadDealerInfo();

        } else {

            Toast.makeText(activity, "修改头像失败，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }
}

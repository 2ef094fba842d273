/*
 * Handles the user info reply on the wallet screen. The first record is saved to user preferences
 * and the balance display is refreshed. The loading dialog is closed on both success and error.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.Map;

import org.json.JSONException;

//保存返回的用户信息并刷新余额
  class MoneyCallback extends ResultCallback<String> {
    final MoneyActivity activity;

    MoneyCallback(MoneyActivity activity) {
      this.activity = activity;
    }
    /**
     * Errors only close the dialog; no message is shown and the balance is not refreshed.
     */
    @Override
    public void onError(Request request, Exception e) {
      activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
      activity.loadingDialog.dismiss();
      LogUtil.d(response);
      try {
        Map<String, Object> map = JsonUtil.toList(response).get(0);
        UserInfoPrefs.saveUserInfo(activity,map);
        activity.refreshMoney();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // This runs after the try, so the balance is redrawn from stored info even when the reply
      // cannot be parsed.
      activity.refreshMoney();
    }
  }

/*
 * Refreshes the dealer's balance on the withdrawal screen. The first object in the reply is saved
 * to UserInfoPrefs, and the stored dealer_money is then shown with 元 appended. The progress dialog
 * is dismissed on both success and error. A non-null resultKey finishes the screen after the
 * update.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.Map;

import org.json.JSONException;

class WithdrawCardInfoCallback extends ResultCallback<String> {

    private final WithdrawActivity activity;
    private final String resultKey;

    WithdrawCardInfoCallback(WithdrawActivity activity, String resultKey) {

        this.activity = activity;
        this.resultKey = resultKey;

    }

    @Override
    public void onError(Request request, Exception e) {

        activity.progressDialog.dismiss();
        LogUtil.d(e.getMessage());
        ToastUtil.show(activity, R.string.intent_error);

    }

    @Override
    public void onResponse(String response) {

        activity.progressDialog.dismiss();
        LogUtil.i(response);

        try {

            Map<String, Object> map = JsonUtil.toList(response).get(0);
            UserInfoPrefs.saveUserInfo(activity, map);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The balance is read back from prefs rather than from the parsed map, so after a parse
        // failure the last saved balance is shown. For example, a stored 250.5 displays as
        // "250.5元".
        activity.priceView.setText(UserInfoPrefs.getUserInfoValue(activity, "dealer_money") + "元");

        // Any key passed in means the screen is done after refreshing the balance
        if (resultKey != null) {

            activity.finish();

        }

    }
}

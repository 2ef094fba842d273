/*
 * Handles a profile reload. The first JSON object in the reply is saved to UserInfoPrefs. The user
 * info screen then redraws its dealer info, and so does the main screen's static instance when one
 * exists.
 */
package com.rallelor.xjdhs.activity;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.squareup.okhttp.Request;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.util.Map;

import org.json.JSONException;

class UserInfoLoadCallback extends ResultCallback<String> {

    private final UserInfoActivity activity;

    UserInfoLoadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(String response) {

        LogUtil.d(response);

        try {

            // Only element 0 of the parsed array is used; any further elements are ignored.
            Map<String, Object> map = JsonUtil.toList(response).get(0);
            UserInfoPrefs.saveUserInfo(activity, map);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even when parsing failed, so the screen then shows whatever values were stored
        // before.
        activity.showDealerInfo();

        if (MainActivity.mainInstance != null) {
            MainActivity.mainInstance.loadDealerInfo();
        }

    }

}

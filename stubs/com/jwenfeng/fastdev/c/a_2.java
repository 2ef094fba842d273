// Stand-in for com.jwenfeng.fastdev (not served by any registry): obfuscated HTTP helper (request and JSON object parse).
package com.jwenfeng.fastdev.c;

import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;

import java.util.Map;

public class a_2 {
    public static void a(String url, Map<String, String> params, ResultCallback<String> callback) {
        HttpHelper.request(url, params, callback);
    }

    public static void a(String url, Map<String, String> params, final StringCallback callback) {
        HttpHelper.request(url, params, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(null, e, 0);
            }

            @Override
            public void onResponse(String response) {
                callback.onResponse(response, 0);
            }
        });
    }

    public static Map<String, Object> b(String json) {
        try {
            return JsonUtil.toMap(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

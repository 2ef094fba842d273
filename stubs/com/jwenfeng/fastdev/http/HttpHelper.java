// Stand-in for com.jwenfeng.fastdev (not served by any registry): form POST on OkHttp's worker thread, reply on the main
// thread (to a ResultCallback or an okhttputils StringCallback); parse reads a reply's JSON object.
package com.jwenfeng.fastdev.http;

import android.os.Handler;
import android.os.Looper;

import com.jwenfeng.fastdev.util.JsonUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;

public class HttpHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void request(String url, Map<String, String> params, final ResultCallback<String> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliver(callback, null, request, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, body, response.request(),
                            response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    deliver(callback, null, response.request(), e);
                }
            }
        });
    }

    public static void request(String url, Map<String, String> params, final StringCallback callback) {
        request(url, params, new ResultCallback<String>() {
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

    /** The reply's JSON object; a reply that is no JSON object throws IllegalArgumentException. */
    public static Map<String, Object> parse(String response) {
        try {
            return JsonUtil.toMap(response);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void deliver(final ResultCallback<String> callback, final String body,
                                final Request request, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onResponse(body);
                } else {
                    callback.onError(request, error);
                }
            }
        });
    }
}

// Stand-in for com.jwenfeng.fastdev (not served by any registry): form POST on OkHttp's worker thread, reply on the main thread.
package com.jwenfeng.fastdev.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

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

// Stand-in for com.zhy.http.okhttp / okhttputils (not served by any registry): string reply callback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}

// Stand-in for com.jwenfeng.fastdev (not served by any registry): callback for the HTTP helpers.
package com.jwenfeng.fastdev.http;

import com.squareup.okhttp.Request;

public abstract class ResultCallback<T> {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}

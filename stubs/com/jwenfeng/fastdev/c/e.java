// Stand-in for com.jwenfeng.fastdev (not served by any registry): obfuscated name of ResultCallback.
package com.jwenfeng.fastdev.c;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.squareup.okhttp.Request;

public abstract class e<T> extends ResultCallback<T> {
    public abstract void a(Request request, Exception e);

    public abstract void a(T response);

    @Override
    public void onError(Request request, Exception e) {
        a(request, e);
    }

    @Override
    public void onResponse(T response) {
        a(response);
    }
}

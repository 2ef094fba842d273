// Stand-in for com.jwenfeng.fastdev (not served by any registry): obfuscated name of the list adapter.
package com.jwenfeng.fastdev.a;

import android.content.Context;

import com.jwenfeng.fastdev.adapter.CommonAdapter;

import java.util.List;

public abstract class c<T> extends CommonAdapter<T> {
    public c(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }
}

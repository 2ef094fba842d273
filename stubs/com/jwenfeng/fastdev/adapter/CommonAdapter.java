// Stand-in for com.jwenfeng.fastdev (not served by any registry): the list adapter that the app's adapters extend.
package com.jwenfeng.fastdev.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseListAdapter<T> {
    protected CommonAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }
}

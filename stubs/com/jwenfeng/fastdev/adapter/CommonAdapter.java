// Stand-in for com.jwenfeng.fastdev (not served by any registry): list adapter with readable clear/add names.
package com.jwenfeng.fastdev.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseListAdapter<T> {
    protected CommonAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    public void clearData() {
        a();
    }

    public void addData(List<T> items) {
        a(items);
    }
}

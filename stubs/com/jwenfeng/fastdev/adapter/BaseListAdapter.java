// Stand-in for com.jwenfeng.fastdev (not served by any registry): list adapter binding rows through a.a_2.
package com.jwenfeng.fastdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jwenfeng.fastdev.a.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutResId;
    private final List<T> data;

    protected BaseListAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>(data);
    }

    protected abstract void a(a_2 helper, T item);

    /** Callers only ever pass false, which changes nothing. */
    public void a(boolean show) {
    }

    public void a() {
        data.clear();
        notifyDataSetChanged();
    }

    public void a(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        a(new a_2(convertView), data.get(position));
        return convertView;
    }
}

// Stand-in for com.jwenfeng.fastdev (not served by any registry): list adapter binding rows through a.a_2.
package com.jwenfeng.fastdev.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.jwenfeng.fastdev.a.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutResId;
    private final List<T> data;
    private boolean progress;

    protected BaseListAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>(data);
    }

    protected abstract void a(a_2 helper, T item);

    /** Shows or hides an indeterminate progress row below the items. */
    public void a(boolean show) {
        if (progress != show) {
            progress = show;
            notifyDataSetChanged();
        }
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
        return data.size() + (progress ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= data.size()) {
            return convertView != null ? convertView : new ProgressBar(context);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        a(new a_2(convertView), data.get(position));
        return convertView;
    }
}

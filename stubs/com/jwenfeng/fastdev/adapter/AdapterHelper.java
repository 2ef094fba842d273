// Stand-in for com.jwenfeng.fastdev (not served by any registry): row helper that binds values to a row's views.
package com.jwenfeng.fastdev.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AdapterHelper {
    private final View row;

    public AdapterHelper(View row) {
        this.row = row;
    }

    public AdapterHelper setText(int viewId, String text) {
        ((TextView) row.findViewById(viewId)).setText(text);
        return this;
    }

    public AdapterHelper setImageUrl(int viewId, String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) row.findViewById(viewId));
        return this;
    }

    public AdapterHelper setImageResource(int viewId, int resId) {
        ((ImageView) row.findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public AdapterHelper setRating(int viewId, float rating, int max) {
        RatingBar bar = (RatingBar) row.findViewById(viewId);
        bar.setMax(max);
        bar.setRating(rating);
        return this;
    }

    public AdapterHelper setRating(int viewId, float rating) {
        ((RatingBar) row.findViewById(viewId)).setRating(rating);
        return this;
    }

    public AdapterHelper setVisible(int viewId, boolean visible) {
        row.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        row.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}

// Stand-in for com.jwenfeng.fastdev (not served by any registry): row helper that binds values to a row's views.
package com.jwenfeng.fastdev.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class a_2 {
    private final View row;

    public a_2(View row) {
        this.row = row;
    }

    public a_2 a(int viewId, String text) {
        ((TextView) row.findViewById(viewId)).setText(text);
        return this;
    }

    public a_2 b(int viewId, String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) row.findViewById(viewId));
        return this;
    }

    public a_2 a(int viewId, int resId) {
        ((ImageView) row.findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public a_2 a(int viewId, float rating, int max) {
        RatingBar bar = (RatingBar) row.findViewById(viewId);
        bar.setMax(max);
        bar.setRating(rating);
        return this;
    }

    public a_2 a(int viewId, float rating) {
        ((RatingBar) row.findViewById(viewId)).setRating(rating);
        return this;
    }

    public a_2 a(int viewId, boolean visible) {
        row.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public a_2 a(int viewId, View.OnClickListener listener) {
        row.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}

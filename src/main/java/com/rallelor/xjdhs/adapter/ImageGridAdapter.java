/*
 * Feeds a grid with one square, center-cropped image per path, loading each through the shared
 * Universal Image Loader. Positions double as item IDs. The list is kept as passed in, so changes
 * to it appear once the grid is notified.
 */
package com.rallelor.xjdhs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private final List<String> paths;
    private final Context context;

    public ImageGridAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused after a cast, which holds because this adapter only ever
        // creates SquareImageView cells.
        ImageView imageView = convertView != null ? (ImageView) convertView : new SquareImageView(context);
        ImageLoader.getInstance().displayImage(paths.get(position), imageView);
        return imageView;
    }

    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes each cell as tall as it is wide; for
            // example, a 240px column gives a 240x240 image.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

/*
 * Builds a full-size banner image view and starts loading the URL into it.
 */
package com.rallelor.xjdhs.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.view.BannerImageView;

public class BannerViews {

    public static ImageView createBannerView(Context context, String url) {
        BannerImageView imageView = new BannerImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Uses the shared cached display options, which are null until MyApplication.onCreate has
        // run.
        ImageLoader.getInstance().displayImage(url, imageView, MyApplication.displayOptions);
        return imageView;
    }
}

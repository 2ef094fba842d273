/*
 * An ImageView made in code that center-crops its image to fill its bounds.
 */
package com.rallelor.xjdhs.view;

import android.content.Context;
import android.widget.ImageView;

public class BannerImageView extends ImageView {

    public BannerImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}

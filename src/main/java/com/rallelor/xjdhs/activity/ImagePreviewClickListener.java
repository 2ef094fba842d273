/*
 * Opens a full-screen dialog previewing the tapped image from the order's image pager, with the
 * content view built by the activity from the image's URL.
 */
package com.rallelor.xjdhs.activity;

import android.app.Dialog;
import android.view.View;

import com.jwenfeng.fastdev.cycleviewpager.CycleViewListener;
import com.jwenfeng.fastdev.cycleviewpager.ImageInfo;

class ImagePreviewClickListener implements CycleViewListener {
    private final OrderServiceInfoActivity activity;

    ImagePreviewClickListener(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(ImageInfo info, int position, View imageView) {
        // The preview opens only while the pager cycles.
        if (activity.cycleViewPager.isCycle()) {
            // A new dialog is built on every tap, using the platform's full-screen theme with no
            // action bar.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
            dialog.setContentView(activity.createPreviewView(info.getUrl()));
            dialog.show();
        }
    }
}

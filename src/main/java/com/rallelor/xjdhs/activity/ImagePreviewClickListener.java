package com.rallelor.xjdhs.activity;

import android.app.Dialog;
import android.view.View;

import com.jwenfeng.fastdev.cycleviewpager.a_2;
import com.jwenfeng.fastdev.cycleviewpager.d;

/**
 * Opens a fullscreen preview of the tapped image.
 */
class ImagePreviewClickListener implements d {
    private final OrderServiceInfoActivity activity;

    ImagePreviewClickListener(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 info, int position, View imageView) {
        // The preview opens only while the pager's b() check holds.
        if (activity.cycleViewPager.b()) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
            dialog.setContentView(activity.createPreviewView(info.a()));
            dialog.show();
        }
    }
}

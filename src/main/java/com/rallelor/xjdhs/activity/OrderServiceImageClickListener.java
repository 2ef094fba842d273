/*
 * Opens the multi-image selector when the trailing add item of the photo grid is tapped while the
 * grid is not full. Taps on photos do nothing.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class OrderServiceImageClickListener implements AdapterView.OnItemClickListener {
    private final OrderAddServiceActivity activity;

    OrderServiceImageClickListener(OrderAddServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.photoPaths.size() - 1 == position && !activity.photoFull) {
            // 打开选择,本次允许选择的数量
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // Set maximum selectable image
            intent.putExtra("max_select_count", 5 - activity.photoPaths.size() + 1);
            // Select mode
            intent.putExtra("select_count_mode", 1);
            activity.startActivityForResult(intent, 2);
        }
    }
}

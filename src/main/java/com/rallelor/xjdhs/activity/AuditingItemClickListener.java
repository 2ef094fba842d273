package com.rallelor.xjdhs.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class AuditingItemClickListener implements AdapterView.OnItemClickListener {

    final AuditingActivity activity;

    AuditingItemClickListener(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // the last cell opens the image picker unless three images are picked; others show the image full screen
        if (activity.imagePaths.size() - 1 == position && !activity.imagesFull) {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // With up to three images, the slot itself is subtracted: a size of 2 (one image plus
            // the slot) allows 2 more.
            intent.putExtra("max_select_count", 3 - activity.imagePaths.size() + 1);
            intent.putExtra("select_count_mode", 1);
            // Request code 2 identifies the picker result.
            activity.startActivityForResult(intent, 2);
        } else {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar_Fullscreen);
            // The image view is supplied by the activity for the position and is shown full screen.
            ImageView imageView = activity.getImageView(position);
            dialog.setContentView(imageView);
            dialog.show();
            imageView.setOnClickListener(new ImageDialogDismissListener(this, dialog));
        }
    }
}

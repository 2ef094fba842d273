package com.rallelor.xjdhs.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.R;

class AuditingItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AuditingActivity activity;

    AuditingItemLongClickListener(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The add-image slot, shown until three images are picked, offers no delete prompt.
        if (!activity.imagesFull && position == activity.imagePaths.size() - 1) {
            return false;
        }

        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle("提示")
            .setMessage("是否删除此张图片？")
            .setPositiveButton("删除", new RemoveItemDialogListener(this, position))
            .setNegativeButton("否", new NoOpDialogListener(this)).show();

        // The long press is consumed, so no normal click follows it.
        return true;
    }
}

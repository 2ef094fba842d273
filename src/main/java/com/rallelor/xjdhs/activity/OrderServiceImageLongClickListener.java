/*
 * Shows a delete confirmation for a long-pressed photo in OrderAddServiceActivity's grid. The
 * delete and cancel buttons are wired to listeners that receive this object, and the delete
 * listener also receives the pressed position.
 */
package com.rallelor.xjdhs.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.R;

class OrderServiceImageLongClickListener implements AdapterView.OnItemLongClickListener {
    final OrderAddServiceActivity activity;

    OrderServiceImageLongClickListener(OrderAddServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // the trailing "add more" item cannot be deleted
        if (!activity.photoFull && position == activity.photoPaths.size()-1){
            return false;
        }else {
            new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle("提示")
                    .setMessage("是否删除此张图片？")
                    .setPositiveButton("删除", new OrderServiceImageDeleteListener(this, position))
                    .setNegativeButton("否", new OrderServiceImageCancelListener(this))
                    .show();
        }
        // Both branches return false, so the long press is not reported to the grid as consumed.
        return false;
    }
}

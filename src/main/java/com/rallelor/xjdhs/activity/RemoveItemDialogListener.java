/*
 * Dialog button listener that removes the image at a stored position from the owning
 * AuditingActivity's imagePaths list, keeps the add placeholder in place, and then refreshes the
 * image adapter.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class RemoveItemDialogListener implements DialogInterface.OnClickListener {
    final AuditingItemLongClickListener owner;
    final int position;

    RemoveItemDialogListener(AuditingItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 从imagePaths中移除选择位置的元素
        if (owner.activity.imagesFull) {
            // A full list holds no placeholder, so freeing one slot clears the full flag and
            // appends the add placeholder at the end.
            owner.activity.imagePaths.remove(position);
            owner.activity.imagesFull = false;
            owner.activity.imagePaths.add(owner.activity.addPlaceholder);
        } else {
            // Otherwise the last entry is the placeholder and is never removed. For example, with
            // [a, b, placeholder], position 2 leaves the list as it is.
            if (position != owner.activity.imagePaths.size() - 1) {
                owner.activity.imagePaths.remove(position);
            }
        }

        owner.activity.imageAdapter.notifyDataSetChanged();
    }
}

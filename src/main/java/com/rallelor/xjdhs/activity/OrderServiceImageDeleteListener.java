/*
 * Deletes the long-pressed photo after the user confirms. When the grid was full, the photo is
 * removed and the add placeholder is appended again, restoring the add item. Otherwise any
 * position except the trailing placeholder is removed. The grid adapter is refreshed in every
 * case.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

import com.rallelor.xjdhs.R;

class OrderServiceImageDeleteListener implements DialogInterface.OnClickListener{
    private final OrderServiceImageLongClickListener owner;
    private final int position;
    OrderServiceImageDeleteListener(OrderServiceImageLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.activity.photoFull){
            owner.activity.photoPaths.remove(position);
            owner.activity.photoFull = false;
            owner.activity.photoPaths.add("drawable://" + R.mipmap.ic_photo);
        }else if (position!=owner.activity.photoPaths.size()-1){
            owner.activity.photoPaths.remove(position);
        }
        owner.activity.photoAdapter.notifyDataSetChanged();
    }
}

/*
 * Starts avatar selection by delegating the click to UserInfoActivity.openImagePicker; the
 * listener keeps no state of its own.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class UserInfoEditListener implements View.OnClickListener {

    private final UserInfoActivity activity;

    UserInfoEditListener(UserInfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.openImagePicker();

    }
}

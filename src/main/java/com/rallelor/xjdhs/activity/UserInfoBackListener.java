/*
 * Finishes the user info screen when the attached view is clicked; nothing is saved first.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class UserInfoBackListener implements View.OnClickListener {

    private final UserInfoActivity activity;

    UserInfoBackListener(UserInfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}

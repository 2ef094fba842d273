/*
 * Finishes the password-change screen when the attached view is clicked, with nothing else done
 * first.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class UpdatePasswordBackListener implements View.OnClickListener {

    private final UpdatePasswordActivity activity;

    UpdatePasswordBackListener(UpdatePasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}

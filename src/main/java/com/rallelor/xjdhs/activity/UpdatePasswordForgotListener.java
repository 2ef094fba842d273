/*
 * Opens the forgot-password screen on click and finishes the password-change screen, so going back
 * from ForgotActivity does not return here.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class UpdatePasswordForgotListener implements View.OnClickListener {

    private final UpdatePasswordActivity activity;

    UpdatePasswordForgotListener(UpdatePasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.startActivity(new Intent(activity, ForgotActivity.class));
        activity.finish();

    }

}

/*
 * Forwards a click to UpdatePasswordActivity.submitPasswordChange; the listener checks nothing
 * itself before delegating.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class UpdatePasswordSubmitListener implements View.OnClickListener {

    private final UpdatePasswordActivity activity;

    UpdatePasswordSubmitListener(UpdatePasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.submitPasswordChange();

    }
}

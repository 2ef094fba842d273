/*
 * Finishes the registration screen on click, returning the user to the screen beneath it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

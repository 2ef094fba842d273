/*
 * Opens the address chooser for a result; request code 1 tells its result apart from the image
 * picker's, which uses 2.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class AuditingChooseAddressListener implements View.OnClickListener {

    final AuditingActivity activity;

    AuditingChooseAddressListener(AuditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ChooseAddressActivity.class), 1);
    }
}

/*
 * Click handler that closes the address-adding screen by finishing the activity it was built with.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class AddAddress2CloseListener implements View.OnClickListener {

    final AddAddress2Activity activity;

    AddAddress2CloseListener(AddAddress2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

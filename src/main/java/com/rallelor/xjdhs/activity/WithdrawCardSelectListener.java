/*
 * Opens CardActivity with choose set to true and request code 101. This is the same request the
 * two card-area listeners make, so all three launches return under one code.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class WithdrawCardSelectListener implements View.OnClickListener {

    private final WithdrawActivity activity;

    WithdrawCardSelectListener(WithdrawActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, CardActivity.class);
        intent.putExtra("choose", true);
        activity.startActivityForResult(intent, 101);

    }

}

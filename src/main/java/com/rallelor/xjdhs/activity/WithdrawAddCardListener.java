/*
 * Opens CardActivity in choose mode when the no-card text is clicked. The pick comes back to
 * WithdrawActivity under request code 101.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class WithdrawAddCardListener implements View.OnClickListener {

    private final WithdrawBankCardCallback parent;

    WithdrawAddCardListener(WithdrawBankCardCallback parent) {

        this.parent = parent;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(parent.activity, CardActivity.class);
        intent.putExtra("choose", true);
        parent.activity.startActivityForResult(intent, 101);

    }

}

/*
 * Opens CardActivity in choose mode with request code 101 when the shown card is clicked, so the
 * user can pick a different card.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

class WithdrawBindCardListener implements View.OnClickListener {

    private final WithdrawBankCardCallback parent;

    WithdrawBindCardListener(WithdrawBankCardCallback parent) {

        this.parent = parent;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(parent.activity, CardActivity.class);
        intent.putExtra("choose", true);
        parent.activity.startActivityForResult(intent, 101);

    }
}

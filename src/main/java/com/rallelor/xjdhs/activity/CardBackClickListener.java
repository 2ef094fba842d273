/*
 * Closes the card list screen when its back button is pressed, whether or not the list was opened
 * to pick a card.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

/**
 * 返回键
 */
class CardBackClickListener implements View.OnClickListener {

    final CardActivity activity;

    CardBackClickListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

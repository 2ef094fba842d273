/*
 * Opens the first card-adding screen from the card list; the list activity is held only to serve
 * as the launching context.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.view.View;

/**
 * 添加一张卡
 */
class AddCardClickListener implements View.OnClickListener {

    final CardActivity activity;

    AddCardClickListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CardAddActivity.class));
    }
}

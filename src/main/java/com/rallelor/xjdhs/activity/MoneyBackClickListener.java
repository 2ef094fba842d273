/*
 * Back button handler that finishes MoneyActivity and does nothing else.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class MoneyBackClickListener implements View.OnClickListener {
    final MoneyActivity activity;

    MoneyBackClickListener(MoneyActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }
  }

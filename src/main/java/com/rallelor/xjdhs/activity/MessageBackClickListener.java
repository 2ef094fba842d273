/*
 * Back button handler that finishes MessageActivity with no other cleanup.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageBackClickListener(MessageActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }
  }

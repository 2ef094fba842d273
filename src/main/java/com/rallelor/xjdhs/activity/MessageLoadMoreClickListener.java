/*
 * Footer click handler that hands the click to MessageActivity.loadMore; the footer is enabled
 * only while pages remain.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class MessageLoadMoreClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageLoadMoreClickListener(MessageActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.loadMore();
    }
  }

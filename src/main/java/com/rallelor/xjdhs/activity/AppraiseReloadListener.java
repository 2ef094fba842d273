package com.rallelor.xjdhs.activity;

import android.view.View;

class AppraiseReloadListener implements View.OnClickListener {

    final AppraiseActivity activity;

    AppraiseReloadListener(AppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Loads the next page when the footer's load-more button is tapped.
        activity.loadNextPage();
    }
}

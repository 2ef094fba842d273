package com.rallelor.xjdhs.activity;

import android.view.View;

class AppraiseReloadListener implements View.OnClickListener {

    final AppraiseActivity activity;

    AppraiseReloadListener(AppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity's reload, triggered from a clickable view.
        activity.reload();
    }
}

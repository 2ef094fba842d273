/*
 * Finishes the web view screen when the attached view is clicked, without stepping back through
 * the page history first.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {

    private final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}

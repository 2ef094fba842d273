/*
 * Hands downloads started in the web view to another app through an ACTION_VIEW intent, instead of
 * downloading them in place.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener {

    private final WebViewActivity activity;

    WebViewDownloadListener(WebViewActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        // Only http and https URLs are forwarded; null URLs and other schemes are ignored without
        // any message.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        }

    }
}

/*
 * Full-screen web page viewer. The toolbar title and the URL both come from the launching intent's
 * "name" and "url" extras. The ProgressWebView runs with JavaScript enabled, and downloads are
 * passed to WebViewDownloadListener.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;

import com.jwenfeng.fastdev.view.ProgressWebView;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;

public class WebViewActivity extends MyActivity {

    /**
     * The empty default is replaced in onCreate by the "name" extra, which is null if the intent
     * lacks it.
     */
    private String title = "";
    private String url;
    private ProgressWebView webView;

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new WebViewBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // The extras are read before initToolbar because the toolbar title uses title.
        title = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");

        initToolbar();

        webView = (ProgressWebView) findViewById(R.id.webview_wv);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is off by default in WebView, so pages that rely on scripts need this line.
        webSettings.setJavaScriptEnabled(true);
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.loadUrl(url);
    }
}

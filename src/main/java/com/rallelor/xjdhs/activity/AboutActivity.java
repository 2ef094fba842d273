/*
 * Shows an about screen. onCreate inflates the layout, then sets up a toolbar whose back arrow is
 * handled by AboutCloseListener, then fills in the app label and version name read from the
 * package manager.
 */
package com.rallelor.xjdhs.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;

/**
 * 关于我们
 */
public class AboutActivity extends MyActivity {

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("关于我们");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AboutCloseListener(this));
    }

    private void initViews() {
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Reads the version name from this app's own package info; if NameNotFoundException is
        // thrown, the stack trace is printed and the version TextView keeps its layout text.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Both init methods call findViewById, so they must run after setContentView.
        initToolbar();
        initViews();
    }
}

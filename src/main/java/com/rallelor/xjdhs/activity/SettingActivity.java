/*
 * Settings screen with entries for changing the password, feedback, about, a cache row and logout.
 * On creation refreshCacheSize starts a CacheSizeThread paired with a CacheSizeHandler for this
 * activity. Tapping the cache row opens a confirmation dialog whose positive button gets a
 * ClearCacheConfirmListener. clearCache starts a CacheClearThread whose CacheClearHandler also
 * holds the dialog it is given.
 */
package com.rallelor.xjdhs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jwenfeng.fastdev.view.spotsdialog.SpotsDialog;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;

public class SettingActivity extends MyActivity implements View.OnClickListener {

    private TextView passwordItem;
    private TextView adviceItem;
    private TextView aboutItem;
    private Button logoutButton;

    /**
     * Bound before refreshCacheSize starts its thread, so the field is set by the time that work
     * begins.
     */
    TextView cacheText;
    private RelativeLayout cacheLayout;

    /**
     * Starts a new thread on every call and passes the given dialog to the handler together with
     * this activity.
     */
    void clearCache(SpotsDialog dialog) {
        CacheClearHandler handler = new CacheClearHandler(SettingActivity.this, dialog);
        new CacheClearThread(SettingActivity.this, handler).start();
    }

    private void initViews() {
        adviceItem = (TextView) findViewById(R.id.setting_advice);
        adviceItem.setOnClickListener(this);
        aboutItem = (TextView) findViewById(R.id.setting_about);
        aboutItem.setOnClickListener(this);
        passwordItem = (TextView) findViewById(R.id.setting_update_password);
        passwordItem.setOnClickListener(this);

        cacheLayout = (RelativeLayout) findViewById(R.id.setting_cache_rl);
        cacheText = (TextView) findViewById(R.id.setting_cache);
        // Runs only after cacheText is bound.
        refreshCacheSize();
        cacheLayout.setOnClickListener(this);

        logoutButton = (Button) findViewById(R.id.setting_logout);
        logoutButton.setOnClickListener(new LogoutClickListener(SettingActivity.this));
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("设置中心");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        setupToolbar(mToolbar);
        mToolbar.setNavigationOnClickListener(new SettingBackClickListener(this));
    }

    /**
     * Each call starts a fresh thread with its own handler, so repeated calls can overlap.
     */
    final void refreshCacheSize() {
        CacheSizeHandler handler = new CacheSizeHandler(SettingActivity.this);
        new CacheSizeThread(SettingActivity.this, handler).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The password entry finishes this screen after starting the next one. The advice and
            // about entries leave it on the back stack.
            case R.id.setting_update_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                finish();
                break;
            case R.id.setting_advice:
                startActivity(new Intent(this, AdviceActivity.class));
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_cache_rl:
                // Nothing is cleared here. The work depends on the listeners attached to the
                // dialog's two buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage("确认清空缓存吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("清除", new ClearCacheConfirmListener(this));
                builder.setNegativeButton("取消", new ClearCacheCancelListener(this));
                builder.create().show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolbar();
        initViews();
    }
}

/*
 * Deletes the app's internal and external cache and file directories on its own thread, then posts
 * an empty message to the handler so the screen can react.
 */
package com.rallelor.xjdhs.activity;

import android.os.Handler;
import android.os.Message;

import com.rallelor.xjdhs.util.CacheUtils;

class CacheClearThread extends Thread {
    private final SettingActivity activity;
    private final Handler handler;

    CacheClearThread(SettingActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The message carries no data and what stays 0.
        Message msg = new Message();
        CacheUtils.clearCache(activity);
        CacheUtils.clearExternalCache(activity);
        CacheUtils.clearFiles(activity);
        CacheUtils.clearExternalFiles(activity);
        handler.sendMessage(msg);
    }
}

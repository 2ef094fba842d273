/*
 * Measures the app's cache and files directories on a worker thread and reports the formatted
 * total to the handler, with what 1 on success and -1 on failure.
 */
package com.rallelor.xjdhs.activity;

import android.os.Handler;
import android.os.Message;

import com.rallelor.xjdhs.util.CacheUtils;

class CacheSizeThread extends Thread {
    private final SettingActivity activity;
    private final Handler handler;

    CacheSizeThread(SettingActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        long fileSize;
        String cacheSize = "";
        Message msg = new Message();

        try {
            fileSize = CacheUtils.getDirSize(activity.getCacheDir());
            // Both sizes are added before formatting, so the label shows one combined figure.
            fileSize += CacheUtils.getDirSize(activity.getFilesDir());
            cacheSize = CacheUtils.formatSize(fileSize);
            msg.what = 1;
            msg.obj = cacheSize;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
        }

        // Sent in both cases, so the handler always gets a reply.
        handler.sendMessage(msg);
    }
}

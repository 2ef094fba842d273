/*
 * Shows the cache size worked out by CacheSizeThread: a message with what 1 carries the formatted
 * text in obj; any other what, such as -1, leaves the text unchanged.
 */
package com.rallelor.xjdhs.activity;

import android.os.Handler;
import android.os.Message;

class CacheSizeHandler extends Handler {
    private final SettingActivity activity;

    CacheSizeHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.cacheText.setText(msg.obj.toString());
                break;
        }
    }
}

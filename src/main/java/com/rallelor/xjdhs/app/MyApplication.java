package com.rallelor.xjdhs.app;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.bmob.v3.Bmob;
import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    public static final String SERVER = System.getProperty("xjdhs.server", "http://203.0.113.10");

    public static DisplayImageOptions displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        SDKInitializer.initialize(this);
        JPushInterface.init(this);
    }
}
